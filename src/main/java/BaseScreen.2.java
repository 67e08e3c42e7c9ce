/*
 * Base for the game's screens. Each instance holds three soft-key tiles. processInput turns key
 * flags or pointer taps that canMoveTo accepts into tile activations, and render draws the
 * soft-key bar plus extra text on non-play and info screens. Shared static layout sizes, flags and
 * the message list are set by cinitclone from an integer table that initConstants fills first;
 * clears empties them again. networkLoop repeats while polling is set: it connects, sends a
 * handshake until authenticated, stores the reply in Responses, messages and Catalog, then
 * rebuilds the screens and stops polling.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * enter makes an instance the current screen; subclasses override the empty hooks onTick, onUpdate
 * and exit.
 */
public class BaseScreen {
    /**
     * Soft-key tiles: render passes them to SoftKeyBar.draw in the order upper, left, right, and
     * processInput activates them when their key flag or tap region fires.
     */
    public Tile upperTile;
    public Tile leftTile;
    public Tile rightTile;
    /**
     * Set in cinitclone to the regular text height plus a table offset.
     */
    public static int originX;
    /**
     * Width of each soft-key touch region tested by canMoveTo: a table entry multiplied by
     * GraphicsContext.scale, so regions grow with the display scale.
     */
    public static int tileWidth;
    /**
     * Bar height used in every canMoveTo region; resetOriginY switches it between two table
     * values.
     */
    public static int originY;
    /**
     * canMoveTo writes the index of the region the pointer lies in, even before a release;
     * processInput writes constants[4] back after handling a key or tap.
     */
    public static int moveDirection;
    /**
     * Read only by pickRandomPalette.
     */
    private static Random rng;
    /**
     * render divides this by constants[6] and passes the result to pickPalette to choose the
     * colour of the non-play text.
     */
    public static int seed;
    /**
     * Loop condition of networkLoop; the loop clears it only after a downloaded item list has been
     * fully applied.
     */
    public static boolean polling;
    /**
     * Set from the first reply line on each connection; while it is false, every connection sends
     * the handshake line first.
     */
    public static boolean authenticated;
    /**
     * networkLoop appends each trimmed entry of the reply's message line here.
     */
    public static MessageList messages;
    /**
     * While false, networkLoop calls Game.showRetry before each wait; it is set once the handshake
     * line has been written.
     */
    public static boolean handshakeSent;
    /**
     * Every other static member reads from this table, so initConstants must run before them.
     * After clears nulls it, any such read throws NullPointerException until cinitclone runs
     * again.
     */
    private static int[] constants;

    static {
        Static.regClass(130);
        // Runs on first use of the class, so the table and fields are ready before any screen is
        // built.
        cinitclone();
    }

    /**
     * initConstants comes first because each later assignment indexes the table. Calling this
     * again after clears restores the defaults, with a fresh Random and a new empty message list.
     */
    public static void cinitclone() {
        initConstants();
        rng = new Random();
        seed = constants[0];
        originX = TextStyle.regular.getHeight() + constants[1];
        tileWidth = constants[2] * GraphicsContext.scale;
        originY = constants[3];
        moveDirection = constants[4];
        messages = new MessageList();
    }

    /**
     * The array length sets the range of nextInt, so each slot has a 1 in constants[5] chance of
     * being chosen.
     */
    private static TextStyle pickRandomPalette() {
        TextStyle[] palettes = new TextStyle[constants[5]];
        palettes[constants[0]] = TextStyle.shade1;
        palettes[constants[6]] = TextStyle.shade2;
        palettes[constants[7]] = TextStyle.shade3;
        palettes[constants[8]] = TextStyle.shade4;
        palettes[constants[9]] = TextStyle.shade5;
        palettes[constants[10]] = TextStyle.shade6;
        return palettes[rng.nextInt(palettes.length)];
    }

    /**
     * Clearing keys first stops the press that opened this screen from being handled again here.
     * exit runs on the outgoing screen before the switch, and also runs when this screen is
     * already current.
     */
    public void enter() {
        Game.resetKeys();
        Game.clearKeyHeld();
        if (Game.currentScreen != null) Game.currentScreen.exit();
        Game.currentScreen = this;
        GameCanvas.instance.setFullScreenMode(constants[6] != 0);
    }

    /**
     * Called by enter on the screen being replaced.
     */
    public void exit() {
    }

    /**
     * Because canMoveTo builds every touch region from originY, calling this after Game.tallBar
     * changes moves the tap regions to match the bar.
     */
    public static void resetOriginY() {
        if (Game.tallBar) {
            originY = constants[11];
        } else {
            originY = constants[12];
        }
    }

    /**
     * Receives the elapsed time from its caller.
     */
    public void onTick(int elapsed) {
    }

    public void onUpdate() {
    }

    /**
     * Handled in the order left, upper, right. Each block fires on its key flag or on a tap that
     * canMoveTo accepts for the current screen's tile, but it activates this instance's tile.
     * Clearing pointerPending in a handled block means a single tap cannot also satisfy a later
     * block, since canMoveTo needs pointerPending for a tap to count.
     */
    public void processInput() {
        if (Game.keys[constants[10]] || canMoveTo(Game.currentScreen.leftTile)) {
            Game.keys[constants[10]] = constants[0] != 0;
            moveDirection = constants[4];
            Game.pointerPending = constants[0] != 0;
            if (leftTile != null) leftTile.activate();
        }
        // While the overlay is active, its startTile takes the place of upperTile.
        if (Game.keys[constants[13]] || canMoveTo(Game.currentScreen.upperTile)) {
            Game.keys[constants[13]] = constants[0] != 0;
            moveDirection = constants[4];
            Game.pointerPending = constants[0] != 0;
            if (Overlay.getInstance().active) {
                if (Overlay.getInstance().startTile != null) Overlay.getInstance().startTile.activate();
            } else if (upperTile != null) {
                upperTile.activate();
            }
        }
        // While the overlay is active, its endTile takes the place of rightTile.
        if (Game.keys[constants[14]] || canMoveTo(Game.currentScreen.rightTile)) {
            Game.keys[constants[14]] = constants[0] != 0;
            moveDirection = constants[4];
            Game.pointerPending = constants[0] != 0;
            if (Overlay.getInstance().active) {
                if (Overlay.getInstance().endTile != null) Overlay.getInstance().endTile.activate();
            } else if (rightTile != null) {
                rightTile.activate();
            }
        }
    }

    /**
     * Returns constants[6] != 0 for a hit and constants[0] != 0 for a miss, and a null tile gets
     * the miss value. Each region spans tileWidth across and originY + constants[15] down from
     * screenHeight - originY - constants[10]. A hit needs the pointer inside, pointerReleased and
     * pointerPending all at once. For example, with screenWidth 240 and tileWidth 60, the
     * right-hand region covers x 180 to 239.
     */
    public static boolean canMoveTo(Tile tile) {
        if (tile == null) return constants[0] != 0;
        // A tile with its own position decides the hit itself
        if (tile.posX != constants[0] && tile.posY != constants[0]) return tile.isTouched();
        // With a dialog open, the regions map to the dialog's items, caption and handler rather
        // than to the screen's tiles. Regions are checked in order, so where they overlap, the
        // last match sets moveDirection.
        if (Game.dialog != null) {
            if (Game.dialog.items != null && Game.isPointerInside(Game.screenWidth - tileWidth >> constants[6], Game.screenHeight - originY - constants[10], tileWidth, originY + constants[15])) {
                moveDirection = constants[6];
                if (tile == Game.dialog.items && Game.pointerReleased && Game.pointerPending) return constants[6] != 0;
            }
            if (Game.dialog.caption != null && Game.isPointerInside(constants[0], Game.screenHeight - originY - constants[10], tileWidth, originY + constants[15])) {
                moveDirection = constants[0];
                if (tile == Game.dialog.caption && Game.pointerReleased && Game.pointerPending) return constants[6] != 0;
            }
            if (Game.dialog.handler != null && Game.isPointerInside(Game.screenWidth - tileWidth, Game.screenHeight - originY - constants[10], tileWidth, originY + constants[15])) {
                moveDirection = constants[7];
                // The right-hand region also accepts the overlay's endTile, so that tile can be
                // tapped while a dialog is open.
                if ((tile == Game.dialog.handler || tile == Overlay.getInstance().endTile) && Game.pointerReleased && Game.pointerPending) return constants[6] != 0;
            }
        } else {
            // Without a dialog, each region is tested only when the tile passed in is the current
            // screen's matching tile.
            if (tile == Game.currentScreen.upperTile && Game.isPointerInside(constants[0], Game.screenHeight - originY - constants[10], tileWidth, originY + constants[15])) {
                moveDirection = constants[0];
                if (Game.pointerReleased && Game.pointerPending) return constants[6] != 0;
            }
            if (tile == Game.currentScreen.rightTile && Game.isPointerInside(Game.screenWidth - tileWidth, Game.screenHeight - originY - constants[10], tileWidth, originY + constants[15])) {
                moveDirection = constants[7];
                if (Game.pointerReleased && Game.pointerPending) return constants[6] != 0;
            }
            // While a popup is showing, this region counts a tap for any tile passed in, not only
            // leftTile.
            if ((tile == Game.currentScreen.leftTile || Popup.current != null) && Game.isPointerInside(Game.screenWidth - tileWidth >> constants[6], Game.screenHeight - originY - constants[10], tileWidth, originY + constants[15])) {
                moveDirection = constants[6];
                if (Game.pointerReleased && Game.pointerPending) return constants[6] != 0;
            }
        }
        return constants[0] != 0;
    }

    /**
     * The bounds form back-to-back half-open ranges from constants[0] up to constants[20], and the
     * first match wins. A tick below constants[0], or at or above constants[20], falls through to
     * shade6. A tick equal to constants[16] fails the first two tests and returns shade3.
     */
    private static TextStyle pickPalette(int tick) {
        if (tick >= constants[0] && tick < constants[15]) {
            return TextStyle.shade1;
        } else if (tick >= constants[15] && tick < constants[16]) {
            return TextStyle.shade2;
        } else if (tick >= constants[16] && tick < constants[17]) {
            return TextStyle.shade3;
        } else if (tick >= constants[17] && tick < constants[18]) {
            return TextStyle.shade4;
        } else if (tick >= constants[18] && tick < constants[19]) {
            return TextStyle.shade5;
        } else if (tick >= constants[19] && tick < constants[20]) {
            return TextStyle.shade6;
        }
        return TextStyle.shade6;
    }

    /**
     * Undoing the current translation puts drawing back at screen origin. The clip covers the
     * whole screen plus constants[6] extra rows.
     */
    public void render(GraphicsContext g) {
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.setClip(constants[0], constants[0], Game.screenWidth, Game.screenHeight + constants[6]);
        SoftKeyBar.drawBackground(g);
        // A popup takes precedence over the overlay, which takes precedence over this screen's
        // tiles. The popup fills only the middle slot with its sprite. With a dialog open or the
        // input handler busy, only the bar background is drawn.
        if (Popup.current != null) {
            SoftKeyBar.draw(g, null, Popup.current.sprite, null);
        } else if (Overlay.getInstance().active) {
            SoftKeyBar.draw(g, Overlay.getInstance().startTile, Overlay.getInstance().middleTile, Overlay.getInstance().endTile);
        } else if (Game.dialog == null && !Game.inputHandler.busy) {
            SoftKeyBar.draw(g, upperTile, leftTile, rightTile);
        }
        // On every screen except PlayScreen, text built from table bytes is drawn in a palette
        // that changes as seed changes.
        if (!(Game.currentScreen instanceof PlayScreen)) {
            TextStyle pal = pickPalette(seed / constants[6]);
            pal.drawString(g, ByteText.packBytesAsChars(new byte[] {
                (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[23], (byte) constants[0], (byte) constants[24],
                (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[30],
                (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[22],
                (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[40], (byte) constants[0], (byte) constants[42],
                (byte) constants[0], (byte) constants[23], (byte) constants[0], (byte) constants[45],
            }), Game.cellWidth - constants[46], constants[47], constants[0], TextStyle.shadow);
        }
        // Three lines share panelX + constants[10] but differ in vertical offset. They show
        // primaryValue, secondaryValue, and the major and minor numbers joined by a table-built
        // separator.
        if (Game.currentScreen instanceof InfoScreen) {
            TextStyle.info.drawString(g, ByteText.packBytesAsChars(new byte[] {
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50],
                (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
            }) + InfoPanel.primaryValue, InfoPanel.panelX + constants[10], InfoPanel.panelY + constants[10], constants[0], TextStyle.shadow);
            TextStyle.info.drawString(g, ByteText.packBytesAsChars(new byte[] {
                (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[54], (byte) constants[0], (byte) constants[55],
                (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
            }) + InfoPanel.secondaryValue, InfoPanel.panelX + constants[10], InfoPanel.panelY + constants[32], constants[0], TextStyle.shadow);
            TextStyle.info.drawString(g, ByteText.packBytesAsChars(new byte[] {
                (byte) constants[0], (byte) constants[56], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[51],
                (byte) constants[0], (byte) constants[52],
            }) + AppInfo.getInstance().major + ByteText.packBytesAsChars(new byte[] {
                (byte) constants[0], (byte) constants[58]
            }) + AppInfo.getInstance().minor, InfoPanel.panelX + constants[10], InfoPanel.panelY + constants[43], constants[0], TextStyle.shadow);
        }
    }

    /**
     * Blocks the calling thread, sleeping between passes, and stops only when polling is cleared.
     * A new socket is opened on each pass.
     */
    public static void networkLoop() {
        // Keeps polling the server until a full reply has been loaded
        while (polling) {
            // The outer catch swallows anything thrown by showRetry, the sleep (including
            // InterruptedException) or building the host, so the loop keeps running.
            try {
                if (!handshakeSent) Game.showRetry();
                // The wait comes before every connection attempt, including the first, so passes
                // start at most about once every 3.12 seconds plus connection time.
                Thread.sleep(3120L);
                String host = ByteText.packBytesAsChars(new byte[] {
                    (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[60],
                    (byte) constants[0], (byte) constants[40], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[62],
                    (byte) constants[0], (byte) constants[63], (byte) constants[0], (byte) constants[40], (byte) constants[0], (byte) constants[63],
                    (byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[40],
                    (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[60], (byte) constants[0], (byte) constants[59],
                });
                // The port comes from table entry 67.
                int port = constants[67];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or fails.
                try (Socket socket = Sockets.open(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    // The autoflush flag comes from a table test. With autoflush on, println
                    // pushes the handshake out before readLine waits for the reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[6] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // Once authenticated is set, it carries over to later passes, so their
                    // connections skip the handshake.
                    if (!authenticated) {
                        writer.println(Session.handshakeLine);
                        handshakeSent = constants[6] != 0;
                    }
                    // The first reply line must match a fixed table-built token. If the stream
                    // ends first, readLine returns null and trim throws, which the catch below
                    // reports.
                    authenticated = reader.readLine().trim().equals(ByteText.packBytesAsChars(new byte[] {
                        (byte) constants[0], (byte) constants[59]
                    }));
                    if (authenticated) {
                        // After the token, the reply is read as: a category line, a count line,
                        // that many question lines, an answers line, an items line and a messages
                        // line. A non-numeric count throws NumberFormatException into the catch
                        // below.
                        String category = reader.readLine();
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer questions = new StringBuffer();
                        // Each question line gets a separator appended, so a count of 3 gives
                        // three lines, each followed by the separator.
                        for (int i = constants[0]; !(i >= count); i++) {
                            questions.append(reader.readLine()).append(ByteText.packBytesAsChars(new byte[] {
                                (byte) constants[0], (byte) constants[15]
                            }));
                        }
                        String answers = reader.readLine();
                        // These three entries are stored before the item list is parsed, so they
                        // remain if parsing fails, and the retry pass appends another three.
                        Responses.responseLines.addElement(category);
                        Responses.responseLines.addElement(questions.toString());
                        Responses.responseLines.addElement(answers);
                        String itemsLine = reader.readLine();
                        String msgsLine = reader.readLine();
                        // Messages are split and stored before item parsing too, so they are also
                        // kept when the item list is rejected.
                        String[] msgs = StringUtil.split(msgsLine, ByteText.packBytesAsChars(new byte[] {
                            (byte) constants[0], (byte) constants[68]
                        }));
                        for (int i = constants[0]; !(i >= msgs.length); i++) {
                            messages.addElement(msgs[i].trim());
                        }
                        // Any authenticated reply closes the current dialog, whether or not the
                        // item list then parses.
                        Game.dialog = null;
                        try {
                            String[] items = StringUtil.split(itemsLine, ByteText.packBytesAsChars(new byte[] {
                                (byte) constants[0], (byte) constants[68]
                            }));
                            // All five arrays are filled first and replace the old ones only once
                            // every item has parsed. A bad item leaves the old ones in place, and
                            // polling stays on so the next pass tries again.
                            String[] newItemNames = new String[items.length];
                            String[] newItemLabels = new String[items.length];
                            short[] newItemFlags = new short[items.length];
                            byte[] newItemTypes = new byte[items.length];
                            int[] newItemIds = new int[items.length];
                            // Each item is split into at least four fields: name, label, flags
                            // parsed as a short, and type parsed as a byte. Too few fields throw
                            // ArrayIndexOutOfBoundsException, and bad numbers throw
                            // NumberFormatException; both land in the catch below. The id is the
                            // item's position, so the third item gets 2.
                            for (int i = constants[0]; !(i >= items.length); i++) {
                                String[] parts = StringUtil.split(items[i].trim(), ByteText.packBytesAsChars(new byte[] {
                                    (byte) constants[0], (byte) constants[51]
                                }));
                                newItemNames[i] = parts[constants[0]];
                                newItemLabels[i] = parts[constants[6]];
                                newItemFlags[i] = Short.parseShort(parts[constants[7]]);
                                newItemTypes[i] = Byte.parseByte(parts[constants[8]]);
                                newItemIds[i] = i;
                            }
                            // If saveItems or any later step throws, the Catalog arrays have
                            // already been replaced, but polling stays on, so the next pass
                            // downloads and applies the list again.
                            Catalog.itemNames = newItemNames;
                            Catalog.itemLabels = newItemLabels;
                            Catalog.itemFlags = newItemFlags;
                            Catalog.itemTypes = newItemTypes;
                            Catalog.itemIds = newItemIds;
                            Catalog.saveItems();
                            Storage.deleteAllRecords();
                            // Rebuilding the screens and refreshing the renderer after the stored
                            // records are wiped makes the new catalog visible. Clearing polling
                            // afterwards ends the while loop.
                            Game.initScreens();
                            Game.renderer.refresh();
                            polling = constants[0] != 0;
                        } catch (Exception ex) {
                            // Shows a fixed table-built message; polling stays on, so the list is
                            // fetched again.
                            Game.showLoading(ByteText.packBytesAsChars(new byte[] {
                                (byte) constants[0], (byte) constants[69], (byte) constants[17], (byte) constants[70], (byte) constants[0], (byte) constants[71],
                                (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[72], (byte) constants[0], (byte) constants[73],
                                (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52],
                                (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[75],
                                (byte) constants[0], (byte) constants[54], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[76],
                                (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[54],
                                (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[87],
                                (byte) constants[0], (byte) constants[90], (byte) constants[0], (byte) constants[91], (byte) constants[0], (byte) constants[87],
                                (byte) constants[0], (byte) constants[90],
                            }));
                        }
                    } else {
                        // When the token does not match, the next line is shown as the server's
                        // message. authenticated stays false, so the next pass sends the handshake
                        // again.
                        String message = reader.readLine();
                        Game.showLoading(message);
                    }
                } catch (Exception ex) {
                    // Any connection, read or parse failure outside the item block is printed and
                    // reported with a fixed message, and the loop carries on.
                    ex.printStackTrace();
                    Game.showLoading(ByteText.packBytesAsChars(new byte[] {
                        (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[54], (byte) constants[0], (byte) constants[93],
                        (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[94], (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[95], (byte) constants[0], (byte) constants[54], (byte) constants[17], (byte) constants[96],
                        (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[97], (byte) constants[17], (byte) constants[98],
                        (byte) constants[0], (byte) constants[95], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75],
                        (byte) constants[17], (byte) constants[99], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[95], (byte) constants[17], (byte) constants[100], (byte) constants[0], (byte) constants[71],
                        (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[87],
                        (byte) constants[0], (byte) constants[90], (byte) constants[0], (byte) constants[91], (byte) constants[0], (byte) constants[87],
                        (byte) constants[0], (byte) constants[90],
                    }));
                }
            } catch (Exception ex) {
                // try again on the next pass
            }
        }
    }

    // Table of small integer constants used throughout this class
    private static void initConstants() {
        // Sized for entries 0 through 101; each entry is computed once here and never changed
        // elsewhere in this class.
        constants = new int[102];
        constants[0] = (0xBB ^ 0x86) & ~(9 ^ 0x34);
        // " ".length() is 1 and "   ".length() is 3, so these entries are shifts by small counts.
        constants[1] = " ".length() << "   ".length();
        constants[2] = (0x4F ^ 0x6C) << " ".length();
        constants[3] = (0x9F ^ 0x94) << " ".length();
        constants[4] = -" ".length();
        constants[5] = "   ".length() << " ".length();
        constants[6] = " ".length();
        constants[7] = " ".length() << " ".length();
        constants[8] = "   ".length();
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = 0xB8 ^ 0xBD;
        constants[11] = (0x4D ^ 0x40) << " ".length();
        constants[12] = "   ".length() << "   ".length();
        constants[13] = "   ".length() << (" ".length() << " ".length());
        constants[14] = 0x56 ^ 0x5B;
        constants[15] = (0x31 ^ 0x34) << " ".length();
        constants[16] = (0x8E ^ 0x8B) << (" ".length() << " ".length());
        constants[17] = (0x30 ^ 0x3F) << " ".length();
        constants[18] = (0x15 ^ 0x10) << "   ".length();
        constants[19] = (0x74 ^ 0x6D) << " ".length();
        constants[20] = (0x61 ^ 0x6E) << (" ".length() << " ".length());
        constants[21] = (0x83 ^ 0x84) << (" ".length() << " ".length());
        constants[22] = (0xD ^ 0x18) << (" ".length() << " ".length());
        constants[23] = (0x9A ^ 0xB3) << " ".length();
        // Java applies + and - before <<, and << before ^, so the sum is XORed with the shifted
        // term.
        constants[24] = 169 + 21 - 22 + 35 ^ (0x1C ^ 0x53) << " ".length();
        constants[25] = 0x96 ^ 0x91;
        constants[26] = (0x93 ^ 0xB4) << " ".length();
        constants[27] = 0x11 ^ 0x18;
        constants[28] = 0x4E ^ 9;
        constants[29] = 2 ^ 9;
        constants[30] = (0x43 ^ 0x52) << (" ".length() << " ".length());
        constants[31] = (0x17 ^ 0x10) << " ".length();
        constants[32] = 0x2D ^ 0x54 ^ (0xBA ^ 0x81) << " ".length();
        constants[33] = (0x67 ^ 0x7C) << (" ".length() << " ".length()) ^ (0xBC ^ 0x93);
        constants[34] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[35] = 0x1B ^ 0xA;
        constants[36] = (76 + 81 - 1 + 3 ^ (0x1D ^ 0x56) << " ".length()) << " ".length();
        constants[37] = (0x82 ^ 0x95) << " ".length() ^ (0xAE ^ 0x93);
        constants[38] = ((0x26 ^ 0x35) << (" ".length() << " ".length()) ^ (0x2D ^ 0x4A)) << " ".length();
        constants[39] = 0x8B ^ 0xC6 ^ (0x93 ^ 0x98) << "   ".length();
        constants[40] = (0x90 ^ 0x87) << " ".length();
        constants[41] = 27 + 67 - -32 + 37 ^ (0x14 ^ 0x39) << (" ".length() << " ".length());
        constants[42] = (0x20 ^ 0x15 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << (" ".length() << " ".length()));
        constants[43] = 0x86 ^ 0x9F;
        constants[44] = (0x3B ^ 0x16) << " ".length() ^ (0x80 ^ 0xC1);
        // & binds tighter than ^, so the masked pair is combined first and the result is then
        // XORed into the first two values.
        constants[45] = 0x2D ^ 0x62 ^ (0x3A ^ 0x3D) & ~(0x13 ^ 0x14);
        constants[46] = 0x1A ^ 0x37;
        constants[47] = (0x66 ^ 0x45) << " ".length() ^ (0x2B ^ 0x4E);
        constants[48] = 0xC6 ^ 0x8B;
        constants[49] = (0x6B ^ 0x5C) << " ".length() ^ (0x41 ^ 0x4E);
        constants[50] = ((0xA7 ^ 0xBE) << " ".length() ^ (0xAC ^ 0x99)) << (" ".length() << (" ".length() << " ".length()));
        constants[51] = (0x6F ^ 0x72) << " ".length();
        constants[52] = " ".length() << (0xB4 ^ 0xA5 ^ (0xAA ^ 0xAF) << (" ".length() << " ".length()));
        constants[53] = 0x89 ^ 0xC2;
        constants[54] = (0x45 ^ 0x3E ^ (0xD ^ 0x36) << " ".length()) << "   ".length();
        constants[55] = 0x16 ^ 0x63;
        constants[56] = (0x2A ^ 0x21) << "   ".length();
        constants[57] = 0x4E ^ 0x17;
        constants[58] = " ".length() << (" ".length() << " ".length()) ^ (0x1D ^ 0x36);
        constants[59] = 0xB9 ^ 0x88;
        constants[60] = 0x77 ^ 0x44;
        constants[61] = (0xC3 ^ 0x8E) << " ".length() ^ 49 + 173 - 73 + 26;
        constants[62] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xAC ^ 0x87)) << " ".length();
        constants[63] = 0xB2 ^ 0x85;
        constants[64] = (0x16 ^ 0x11) << "   ".length();
        constants[65] = 0x7F ^ 0x46;
        constants[66] = 0x1D ^ 0;
        // Read as the port number in networkLoop.
        constants[67] = 397 + 560 - -2066 + 310 << " ".length();
        constants[68] = (0x29 ^ 0x22) << (" ".length() << " ".length());
        constants[69] = (0xC1 ^ 0xC4 ^ (0xE ^ 5) << " ".length()) << (" ".length() << " ".length());
        constants[70] = -(93 + 29 - -21 + 46 ^ (0x79 ^ 0x5C) << (" ".length() << " ".length()));
        constants[71] = 168 + 80 - 174 + 143 ^ (0xBB ^ 0xB0) << (" ".length() << (" ".length() << " ".length()));
        constants[72] = (0x4B ^ 0x50) << (" ".length() << " ".length());
        constants[73] = 0xDB ^ 0xB4;
        constants[74] = (7 ^ 0x3A ^ (0xE ^ 7) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[75] = ((0x28 ^ 0xD) << (" ".length() << " ".length()) ^ 47 + 40 - 30 + 106) << " ".length();
        constants[76] = (0x1E ^ 0x13) << (" ".length() << " ".length()) ^ (0x7B ^ 0x3C);
        constants[77] = (0xF9 ^ 0xAA) << " ".length() ^ 174 + 184 - 357 + 184;
        constants[78] = -((0xBF ^ 0x84) << " ".length() ^ (0x58 ^ 0x31));
        constants[79] = (0x67 ^ 0x42) << (" ".length() << " ".length()) ^ 5 + 158 - -6 + 12;
        constants[80] = 0x69 ^ 2 ^ " ".length() << "   ".length();
        constants[81] = (0x76 ^ 0x67) << " ".length();
        constants[82] = ((0x2B ^ 0x2C) << (" ".length() << (" ".length() << " ".length())) ^ (0x3B ^ 0x42)) << (" ".length() << " ".length());
        constants[83] = 0x52 ^ 0x77;
        constants[84] = (58 + 51 - 70 + 88 ^ (0x70 ^ 0x6B) << (" ".length() << " ".length())) << " ".length();
        constants[85] = (0x7E ^ 0x33) << " ".length() ^ 86 + 34 - 54 + 123;
        constants[86] = (0x6E ^ 0x51) << " ".length() ^ (0x1A ^ 0x4D);
        constants[87] = 0x7A ^ 0x1F;
        constants[88] = ((0x70 ^ 0x77) << (" ".length() << " ".length()) ^ (0x7D ^ 0x74)) << " ".length();
        constants[89] = 61 + 129 - 168 + 169 ^ (0x2B ^ 0xE) << (" ".length() << " ".length());
        constants[90] = (0x1B ^ 0x22) << " ".length();
        constants[91] = ((0x9E ^ 0xB5) << (" ".length() << " ".length()) ^ 78 + 25 - 85 + 133) << " ".length();
        constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[93] = -(0x18 ^ 0x14);
        constants[94] = 0xFB ^ 0x9C;
        constants[95] = (0x23 ^ 0x3E) << (" ".length() << " ".length());
        constants[96] = -(0x5F ^ 0x62);
        constants[97] = 0xA ^ 0x61;
        constants[98] = -(" ".length() << (0xC0 ^ 0xC5) ^ (0x2D ^ 0x4C));
        constants[99] = -(0x66 ^ 0x6D ^ (0x84 ^ 0x8D) << (" ".length() << " ".length()));
        constants[100] = -(0xB0 ^ 0x95);
        constants[101] = (0x41 ^ 0x4C) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field to its default, but leaves instance tiles alone. Clearing polling
     * ends networkLoop once its current pass finishes, and cinitclone must run again before any
     * method that reads the table.
     */
    public static void clears() {
        originX = 0;
        tileWidth = 0;
        originY = 0;
        moveDirection = 0;
        rng = null;
        seed = 0;
        polling = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }
}
