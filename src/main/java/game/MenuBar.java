/*
 * Shows a horizontal, scrollable row of captioned buttons near the bottom of the screen, driven by
 * keys or touch, and also polls a server for a catalog update. setItems lays out a list and opens
 * the bar. After that, update reads input once per tick, animate advances the fling, the easing,
 * the slide-in and the delayed activation of the chosen button, and paint draws from the state
 * those two leave. Scroll state lives in static fields, so every instance shares one goal offset
 * (scrollPos), one drawn offset (targetScroll) and one limit (maxScroll). handleCommand rebuilds
 * the server list after a delete, and fetchData repeats its poll until a reply's catalog has been
 * parsed and stored.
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
 * Implements ActionHandler so that a button can name this bar as its handler; the delete button
 * built in update does so, and its command is routed to handleCommand.
 */
public final class MenuBar implements ActionHandler {
    /**
     * Built during field initialization from the constants table, which the static block has
     * already filled; update runs its action when keyPressed entry 12 is set and actionId is
     * positive, and otherwise starts the same two-frame activation used elsewhere.
     */
    private MenuButton focusItem = new MenuButton(Texts.selectLabel, MenuBar.constants[0]);
    /**
     * Buttons shown in the bar; setItems replaces them only for a non-empty list, and
     * handleCommand refills them in place.
     */
    private ServerList items;
    /**
     * Close button, created only on devices without a pointer; update's close branch passes it to
     * Screen.canMoveTo, as null on pointer devices.
     */
    private MenuButton homeItem;
    /**
     * Delete action for the highlighted server entry; it is rebuilt at the end of every update
     * pass and used by the keyPressed entry 11 branch on the next pass.
     */
    private MenuButton pendingItem;
    /**
     * Index of the highlighted button, or -1 (constants[8]) for none; pointer devices stay at -1
     * until a tap or a long press picks a button.
     */
    public int selected;
    /**
     * Scroll goal in pixels, kept within 0..maxScroll by every writer; because it is static, every
     * bar shares it.
     */
    private static int scrollPos;
    /**
     * Drawn scroll offset that paint translates by; animate eases it toward scrollPos, and it may
     * leave 0..maxScroll while a drag pulls the row past an end.
     */
    private static int targetScroll;
    /**
     * Largest scrollPos, equal to total item width minus screen width and never below 0; for
     * example, 8 items of 60 on a 240 pixel screen give 240.
     */
    private static int maxScroll;
    /**
     * Set to 50 when items are set, then halved by each animate call until it reaches 0.
     */
    private static int fadeTimer;
    public boolean active;
    private int itemWidth;
    private int startX;
    private int startY;
    private int viewHeight;
    private int scrollY;
    private static Image iconNormal;
    private static Image iconHighlight;
    /**
     * While true, update skips both its close branch and the outside-release check; setItems
     * resets it to false.
     */
    boolean touching;
    /**
     * While set, closing the bar by key or home button sends one four-byte packet and then clears
     * this flag.
     */
    public boolean soundPending;
    /**
     * Width of the touch rectangle: item count times 60 minus 1, capped at screen width minus 2.
     */
    private int scrollLimit;
    /**
     * Number of frames the current drag has lasted; more than 5 without movement counts as a long
     * press.
     */
    private int dragFrames;
    /**
     * X where the current press began, or the sentinel -1000 once a long press or tap has picked a
     * button, so the long-press test stops matching.
     */
    private int lastScroll;
    /**
     * Last three pointer x positions, newest at index 0, used for per-frame movement and for
     * release speed.
     */
    private int[] history;
    /**
     * True while a pointer drag that began inside the bar is in progress; while true, it blocks
     * both the fling and the easing in animate.
     */
    private boolean flinging;
    /**
     * True when the press landed during a fling; such a press only stops the fling and never
     * selects or flings on release.
     */
    private boolean edgeBounce;
    private int fadeFrames;
    /**
     * Easing step in sixteenths of a pixel, equal to four times the gap between the two scroll
     * offsets.
     */
    private int delta;
    /**
     * Sixteenths of a pixel left over from easing, kept in 0..15 between frames.
     */
    private int subPixel;
    /**
     * Fling speed in hundredths of a pixel per frame; a release sets it to -1000, 0 or 1000.
     */
    private int velocity;
    /**
     * Counted down once per active update; while it is above 0, a release outside the bar does not
     * close it.
     */
    public byte timeout;
    /**
     * fetchData keeps polling only while this is true, and sets it to false after a catalog is
     * stored.
     */
    public static boolean stopped;
    /**
     * Result of the last reply's first-line check; while it is false, the greeting is sent on each
     * connection.
     */
    public static boolean connected;
    /**
     * Entries taken from one reply line and appended by fetchData; clears nulls it and cinitclone
     * recreates it.
     */
    public static ServerList messages;
    /**
     * Set once the greeting has been sent; while it is false, each poll first shows the exit
     * prompt.
     */
    public static boolean pendingUpdate;
    // Shared numeric values, filled by initConstants().
    private static int[] constants;

    static {
        // Calls Static.regClass and then builds the static state, so the table exists before any
        // instance's field initializers read it.
        Static.regClass(53);
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears empties; the constants must be filled first because
     * everything else here indexes them.
     */
    public static void cinitclone() {
        initConstants();
        MenuBar.iconNormal = Game.loadImage(StringDecoder.decode(""));
        MenuBar.iconHighlight = Game.loadImage(StringDecoder.decode(""));
        MenuBar.messages = new ServerList();
    }

    public MenuBar() {
        // Without a pointer, a close button sits 71 pixels left of the right edge at y = screen
        // height minus tileHeight plus 1; with a pointer there is none.
        this.homeItem = Game.pointerEnabled ? null : new MenuButton(Texts.closeLabel, MenuBar.constants[0], Game.screenWidth - MenuBar.constants[1], Game.screenHeight - Screen.tileHeight + MenuBar.constants[2]);
        this.pendingItem = null;
        // Three slots, matching the release speed, which spans the last three frames.
        this.history = new int[MenuBar.constants[3]];
    }

    /**
     * Opens the bar on a list and lays it out; for an empty list it returns after the resets,
     * leaving the previous items and active flag unchanged.
     */
    public final void setItems(ServerList list) {
        this.touching = (MenuBar.constants[0] != 0);
        this.soundPending = (MenuBar.constants[0] != 0);
        SpeechBubble.current = null;
        Screen.updateHeight();
        if (list.size() == 0) {
            return;
        }
        this.items = list;
        // Each button is a 60 pixel square.
        this.itemWidth = MenuBar.constants[4];
        this.viewHeight = MenuBar.constants[4];
        for (int i = MenuBar.constants[0]; i < list.size(); ++i) {
            final MenuButton item = (MenuButton) list.elementAt(i);
            // Captions wider than 52 pixels (60 minus 8) are wrapped once here, and paint draws
            // the wrapped lines instead of the caption.
            if (Fonts.regular.stringWidth(item.caption) > this.itemWidth - MenuBar.constants[5]) {
                item.items = Fonts.regular.wrap(item.caption, this.itemWidth - MenuBar.constants[5]);
            }
        }
        // Centers the row: 3 items on a 240 pixel screen give (240 - 180) / 2 = 30, while 5 items
        // give -30, which the next lines raise to 1.
        this.startX = (Game.screenWidth - list.size() * this.itemWidth) / MenuBar.constants[6];
        if (this.startX < MenuBar.constants[2]) {
            this.startX = MenuBar.constants[2];
        }
        // Aligns the bar above one tile row plus one pixel, and places it 3 pixels higher on
        // pointer devices.
        this.startY = Game.screenHeight - this.viewHeight - (Screen.tileHeight + MenuBar.constants[2]);
        if (Game.pointerEnabled) {
            this.startY -= MenuBar.constants[3];
        }
        this.scrollY = this.startY;
        // constants[2] is 1, so this line opens the bar.
        this.active = (MenuBar.constants[2] != 0);
        this.selected = MenuBar.constants[0];
        maxScroll = this.items.size() * this.itemWidth - Game.screenWidth;
        if (maxScroll < 0) {
            maxScroll = MenuBar.constants[0];
        }
        scrollPos = MenuBar.constants[0];
        MenuBar.targetScroll = MenuBar.constants[0];
        fadeTimer = MenuBar.constants[7];
        this.scrollLimit = list.size() * this.itemWidth - MenuBar.constants[2];
        if (this.scrollLimit > Game.screenWidth - MenuBar.constants[6]) {
            this.scrollLimit = Game.screenWidth - MenuBar.constants[6];
        }
        if (Game.pointerEnabled) {
            // Pointer devices start with no highlight.
            this.selected = MenuBar.constants[8];
        }
    }

    /**
     * Runs once per tick while the bar is open: key navigation, the pending delete, closing, then
     * touch drag and release, and finally resets Game's selection state.
     */
    public final void update() {
        if (!this.active) {
            return;
        }
        if (this.timeout > 0) {
            --this.timeout;
        }
        boolean touched = MenuBar.constants[0] != 0;
        // while a list is over the world (World.panel) up and down move its row (World.onTick), not the bar's
        if (Game.keyPressed[MenuBar.constants[6]] && World.panel == null || Game.keyPressed[MenuBar.constants[9]]) {
            touched = (MenuBar.constants[2] != 0);
            --this.selected;
            if (this.selected < 0) {
                this.selected = this.items.size() - MenuBar.constants[2];
            }
        } else if (Game.keyPressed[MenuBar.constants[5]] && World.panel == null || Game.keyPressed[MenuBar.constants[10]]) {
            touched = (MenuBar.constants[2] != 0);
            ++this.selected;
            if (this.selected > this.items.size() - MenuBar.constants[2]) {
                this.selected = MenuBar.constants[0];
            }
        } else if (Game.keyPressed[MenuBar.constants[11]]) {
            // pendingItem still holds what the previous pass built, because it is only rebuilt
            // further down.
            if (this.pendingItem != null) {
                if (this.pendingItem.actionId > 0) {
                    if (this.pendingItem.handler == Game.getInstance()) {
                        // Game's own commands go to Game; all others run here, which for the
                        // delete button means handleCommand.
                        Game.getInstance().handleCommand(this.pendingItem.actionId, this.pendingItem.data);
                    } else {
                        handleCommand(this.pendingItem.actionId, this.pendingItem.data);
                    }
                }
            } else {
                // With no delete action, the highlighted button is activated two animate frames
                // from now.
                this.fadeFrames = MenuBar.constants[6];
            }
        } else if (Game.keyPressed[MenuBar.constants[12]]) {
            if (this.focusItem.actionId > 0) {
                handleCommand(this.focusItem.actionId, this.focusItem.data);
            } else {
                this.fadeFrames = MenuBar.constants[6];
            }
        } else if (!this.touching && (Game.keyPressed[MenuBar.constants[13]] || Screen.canMoveTo(this.homeItem))) {
            this.active = (MenuBar.constants[0] != 0);
            Screen.updateHeight();
            if (this.soundPending) {
                // Reports the close once with the template id of the player's npcTarget and the
                // input handler's selection, so the player must have an npcTarget here.
                PacketSender.getInstance().sendFourBytes((byte) MenuBar.constants[2], GameObject.getPlayer().npcTarget.template.id, Game.inputHandler.selected, MenuBar.constants[0]);
                this.soundPending = (MenuBar.constants[0] != 0);
            }
        }
        this.pendingItem = null;
        // A removable server entry gets a delete action on the fire key.
        if (Game.serverListMode && !Game.pointerEnabled && this.selected != MenuBar.constants[8]) {
            final MenuButton item = (MenuButton) this.items.elementAt(this.selected);
            final ChatChannel channel;
            if ((channel = ChannelManager.getInstance().findEntry(item.caption)) != null && channel.port == MenuBar.constants[6]) {
                this.pendingItem = new MenuButton(Texts.deleteLabel, this, MenuBar.constants[14], channel);
            }
        }
        // Moves the goal so the selected button's right edge lands at screen center: with selected
        // 4, a 240 pixel screen and 8 items, 4*60 + 60 - 120 = 180, which lies within 0..240.
        if (touched) {
            scrollPos = this.selected * this.itemWidth + this.itemWidth - Game.screenWidth / MenuBar.constants[6];
            if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            }
            if (scrollPos < 0) {
                scrollPos = MenuBar.constants[0];
            }
            // At the first or last index the drawn offset jumps instead of easing, so a wrap from
            // one end to the other is immediate.
            if (this.selected == this.items.size() - MenuBar.constants[2] || this.selected == 0) {
                MenuBar.targetScroll = scrollPos;
            }
        }
        // A release outside the bar closes the menu.
        if (this.timeout <= 0 && !this.touching && Game.pointerHeld && !Game.isTouchInRect(this.startX, this.startY, this.scrollLimit, this.viewHeight) && !this.flinging) {
            this.dragFrames = (this.lastScroll = MenuBar.constants[0]);
            this.flinging = (MenuBar.constants[0] != 0);
            this.active = (MenuBar.constants[0] != 0);
            Game.pointerHeld = (MenuBar.constants[0] != 0);
            return;
        }
        if (Game.pointerActive) {
            // A press inside the bar starts a drag: history is filled with the press x so the
            // first movement reads 0, and any fling in motion is stopped and recorded in
            // edgeBounce.
            if (!this.flinging && Game.isTouchInRect(this.startX, this.startY, this.scrollLimit, this.viewHeight)) {
                for (int i = MenuBar.constants[0]; i < this.history.length; ++i) {
                    this.history[i] = Game.pointerX;
                }
                this.lastScroll = Game.pointerX;
                this.flinging = (MenuBar.constants[2] != 0);
                this.edgeBounce = this.velocity != 0;
                this.velocity = MenuBar.constants[0];
            } else if (this.flinging) {
                this.dragFrames += MenuBar.constants[2];
                // Holding more than 5 frames at the press x selects the button under the finger:
                // scrollPos 120, pointer x 100 and startX 1 give (120 + 100 - 1) / 60 = 3.
                if (this.dragFrames > MenuBar.constants[11] && Game.pointerX == this.lastScroll && !this.edgeBounce) {
                    this.lastScroll = MenuBar.constants[15];
                    this.selected = (MenuBar.scrollPos + Game.pointerX - this.startX) / this.itemWidth;
                }
                // Movement since the last frame; any movement drops the highlight, so the release
                // is then treated as a scroll.
                int delta = Game.pointerX - this.history[MenuBar.constants[0]];
                if (delta != 0 && this.selected != MenuBar.constants[8]) {
                    this.selected = MenuBar.constants[8];
                }
                // Shifts history one slot older before storing the new x at index 0.
                for (int j = this.history.length - MenuBar.constants[2]; j > 0; --j) {
                    this.history[j] = this.history[j - MenuBar.constants[2]];
                }
                this.history[MenuBar.constants[0]] = Game.pointerX;
                // The goal follows the finger fully but stays in range, while targetScroll below
                // is left unclamped so the drawn row can be pulled past an end.
                MenuBar.scrollPos -= delta;
                if (MenuBar.scrollPos < 0) {
                    MenuBar.scrollPos = MenuBar.constants[0];
                }
                if (MenuBar.scrollPos > maxScroll) {
                    MenuBar.scrollPos = maxScroll;
                }
                // Dragging past either end moves the view at half speed.
                if (MenuBar.targetScroll < 0 || MenuBar.targetScroll > maxScroll) {
                    delta /= MenuBar.constants[6];
                }
                MenuBar.targetScroll -= delta;
            }
        }
        // A release has three outcomes: a tap selects and activates, a finished long press
        // activates, and a plain drag may fling.
        if (Game.pointerHeld && this.flinging) {
            final int releaseDelta = Game.pointerX - this.history[MenuBar.constants[0]];
            Game.pointerHeld = (MenuBar.constants[0] != 0);
            // A tap requires GameUtil.negate of both the last-frame movement and the movement
            // since the press to be below 20, and the press must not have stopped a fling; the
            // button under the finger then activates after 10 frames.
            if (GameUtil.negate(releaseDelta) < MenuBar.constants[16] && GameUtil.negate(Game.pointerX - this.lastScroll) < MenuBar.constants[16] && !this.edgeBounce) {
                this.velocity = MenuBar.constants[0];
                // Copying targetScroll into scrollPos holds the view still, so the hit test below
                // matches what was drawn.
                MenuBar.scrollPos = MenuBar.targetScroll;
                this.lastScroll = MenuBar.constants[15];
                this.selected = (MenuBar.scrollPos + Game.pointerX - this.startX) / this.itemWidth;
                this.dragFrames = MenuBar.constants[0];
                this.fadeFrames = MenuBar.constants[17];
            } else if (this.selected != MenuBar.constants[8] && this.dragFrames > MenuBar.constants[11]) {
                this.dragFrames = MenuBar.constants[0];
                this.fadeFrames = MenuBar.constants[2];
            } else if (this.selected == MenuBar.constants[8] && !this.edgeBounce) {
                // When released past an end, the goal snaps to that end and animate eases the row
                // back.
                if (MenuBar.targetScroll < 0) {
                    MenuBar.scrollPos = MenuBar.constants[0];
                } else if (MenuBar.targetScroll > maxScroll) {
                    MenuBar.scrollPos = maxScroll;
                } else {
                    // The terms reduce to pointer x minus history[2], the movement over the last
                    // three frames; only beyond ±10 does the row fling, always at 1000 with the
                    // opposite sign, so speed 25 gives step 10 and velocity -1000.
                    final int speed = Game.pointerX - this.history[MenuBar.constants[0]] + (this.history[MenuBar.constants[0]] - this.history[MenuBar.constants[2]]) + (this.history[MenuBar.constants[2]] - this.history[MenuBar.constants[6]]);
                    final int step;
                    if (speed > MenuBar.constants[17]) {
                        step = MenuBar.constants[17];
                    } else if (speed < MenuBar.constants[18]) {
                        step = MenuBar.constants[18];
                    } else {
                        step = MenuBar.constants[0];
                    }
                    this.velocity = -step * MenuBar.constants[19];
                }
            }
            // The drag ends in every case, and the release is consumed.
            this.flinging = (MenuBar.constants[0] != 0);
            this.dragFrames = MenuBar.constants[0];
            Game.pointerHeld = (MenuBar.constants[0] != 0);
        }
        Game.resetSelectionState();
        Game.clearSelectionState();
    }

    /**
     * Draws the buttons from the screen origin shifted left by targetScroll; the two branches
     * differ only in that keyed devices draw everything 23 pixels higher.
     */
    public final void paint(final ScaledGraphics graphics) {
        try {
            // Cancels any translation left by earlier drawing, so positions are absolute.
            graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
            graphics.translateScaled(-MenuBar.targetScroll, MenuBar.constants[0]);
            if (Game.pointerEnabled) {
                for (int i = MenuBar.constants[0]; i < this.items.size(); ++i) {
                    if (i == this.selected) {
                        graphics.drawScaledImage(MenuBar.iconHighlight, this.startX + i * this.itemWidth + MenuBar.constants[2], this.scrollY + MenuBar.constants[2], MenuBar.constants[0]);
                    } else {
                        graphics.drawScaledImage(MenuBar.iconNormal, this.startX + i * this.itemWidth + MenuBar.constants[2], this.scrollY + MenuBar.constants[2], MenuBar.constants[0]);
                    }
                    String[] lines;
                    // An unwrapped caption is drawn as a one-line array.
                    if ((lines = ((MenuButton) this.items.elementAt(i)).items) == null) {
                        lines = new String[MenuBar.constants[2]];
                        lines[MenuBar.constants[0]] = ((MenuButton) this.items.elementAt(i)).caption;
                    }
                    // Centers the text block in the 60 pixel square at 14 pixels per line: two
                    // lines give scrollY + (60 - 28) / 2 + 1 = scrollY + 17.
                    final int textY = this.scrollY + (this.viewHeight - lines.length * MenuBar.constants[20]) / MenuBar.constants[6] + MenuBar.constants[2];
                    for (int j = MenuBar.constants[0]; j < lines.length; ++j) {
                        // Marked server names blink between the two fonts.
                        if (Game.serverListMode && ChannelManager.getInstance().containsName(lines[j])) {
                            // In every 10 frames, counts 6 to 9 use the white font.
                            if (Game.frameCount % MenuBar.constants[17] > MenuBar.constants[11]) {
                                // The x position is the button's center minus 2.
                                Fonts.whiteFont.drawString(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            } else {
                                Fonts.regular.drawString(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            }
                        } else {
                            Fonts.regular.drawString(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                        }
                    }
                }
            } else {
                for (int i = MenuBar.constants[0]; i < this.items.size(); ++i) {
                    if (i == this.selected) {
                        graphics.drawScaledImage(MenuBar.iconHighlight, this.startX + i * this.itemWidth + MenuBar.constants[2], this.scrollY + MenuBar.constants[2] - MenuBar.constants[21], MenuBar.constants[0]);
                    } else {
                        graphics.drawScaledImage(MenuBar.iconNormal, this.startX + i * this.itemWidth + MenuBar.constants[2], this.scrollY + MenuBar.constants[2] - MenuBar.constants[21], MenuBar.constants[0]);
                    }
                    String[] lines;
                    if ((lines = ((MenuButton) this.items.elementAt(i)).items) == null) {
                        lines = new String[MenuBar.constants[2]];
                        lines[MenuBar.constants[0]] = ((MenuButton) this.items.elementAt(i)).caption;
                    }
                    final int textY = this.scrollY + (this.viewHeight - lines.length * MenuBar.constants[20]) / MenuBar.constants[6] + MenuBar.constants[2] - MenuBar.constants[21];
                    for (int j = MenuBar.constants[0]; j < lines.length; ++j) {
                        if (Game.serverListMode && ChannelManager.getInstance().containsName(lines[j])) {
                            if (Game.frameCount % MenuBar.constants[17] > MenuBar.constants[11]) {
                                Fonts.whiteFont.drawString(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            } else {
                                Fonts.regular.drawString(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            }
                        } else {
                            Fonts.regular.drawString(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                        }
                    }
                }
            }
            // Undoes the scroll shift so that later drawing is not displaced.
            graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
        } catch (Exception e) {
            // Any exception ends this frame's bar drawing and is printed rather than rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Called once per frame: advances a fling, eases the drawn offset, slides the bar, halves
     * fadeTimer and counts down a pending activation.
     */
    public final void animate() {
        if (this.velocity != 0 && !this.flinging) {
            // A velocity of 1000 moves 10 pixels and decays to 900, which then moves 9 pixels and
            // decays to 810; the row stops once velocity falls strictly between -100 and 100.
            final int scrollPos = MenuBar.scrollPos + this.velocity / MenuBar.constants[19];
            MenuBar.scrollPos = scrollPos;
            if (scrollPos < 0) {
                MenuBar.scrollPos = MenuBar.constants[0];
            } else if (MenuBar.scrollPos > maxScroll) {
                MenuBar.scrollPos = maxScroll;
            } else {
                // While in range, targetScroll tracks the fling directly; after a clamp it is left
                // behind so the easing below carries it to the end.
                MenuBar.targetScroll = MenuBar.scrollPos;
            }
            this.velocity = this.velocity * MenuBar.constants[22] / MenuBar.constants[17];
            if (this.velocity < MenuBar.constants[19] && this.velocity > MenuBar.constants[23]) {
                this.velocity = MenuBar.constants[0];
            }
        }
        // Ease the drawn offset towards the scroll position in sixteenths of a pixel.
        if (MenuBar.targetScroll != MenuBar.scrollPos && !this.flinging) {
            // The shift applies to the difference, so each frame moves a quarter of the gap: a gap
            // of 40 adds 160 sixteenths, or 10 pixels, while a gap of 3 adds 12, moves nothing and
            // carries the 12 so that the next frame moves 1.
            this.delta = MenuBar.scrollPos - MenuBar.targetScroll << MenuBar.constants[6];
            this.subPixel += this.delta;
            MenuBar.targetScroll += this.subPixel >> MenuBar.constants[9];
            this.subPixel &= MenuBar.constants[24];
        }
        if (this.scrollY > this.startY) {
            // scrollY halves its distance to startY each frame, moving at least one pixel, so a
            // gap of 10 goes 5, 3, 2, 1, 0.
            int step = (this.scrollY - this.startY) >> MenuBar.constants[2];
            if (step < MenuBar.constants[2]) {
                step = MenuBar.constants[2];
            }
            this.scrollY -= step;
        }
        if (fadeTimer != 0) {
            // A value of 50 becomes 25, 12, 6, 3, 1 and then 0.
            fadeTimer >>= MenuBar.constants[2];
            if (fadeTimer < 0) {
                fadeTimer = MenuBar.constants[0];
            }
        }
        if (this.fadeFrames > 0) {
            --this.fadeFrames;
            // Server list mode is switched off on every countdown frame.
            Game.serverListMode = false;
            if (this.fadeFrames == 0) {
                this.active = (MenuBar.constants[0] != 0);
                final MenuButton item;
                // At zero the bar closes and the selected button is activated; with no selection
                // (-1), the bar just closes.
                if (this.selected >= 0 && (item = (MenuButton) this.items.elementAt(this.selected)) != null) {
                    item.activate();
                }
            }
        }
    }

    /**
     * Acts only on the delete command 1000, removing the channel and rebuilding the whole list
     * from the remaining entries; any other command does nothing.
     */
    @Override
    public final void handleCommand(final int command, final Object data) {
        if (command == MenuBar.constants[14]) {
            final ChatChannel channel = (ChatChannel) data;
            this.items.removeAllElements();
            ChannelManager.getInstance().removeName(channel.host);
            ChannelManager.getInstance().entries.removeElement(channel);
            // Each remaining entry becomes a button with command 12001 and its index as data, so
            // the indexes match the entries vector after the removal.
            for (int i = MenuBar.constants[0]; i < ChannelManager.getInstance().entries.size(); ++i) {
                final ChatChannel entry = (ChatChannel) ChannelManager.getInstance().entries.elementAt(i);
                this.items.addElement(new MenuButton(entry.host, null, MenuBar.constants[25], new Integer(i)));
            }
            // Two fixed buttons always end the list, with commands 12006 and 12008.
            this.items.addElement(new MenuButton(Texts.listExtraLabel, null, MenuBar.constants[26], null));
            this.items.addElement(new MenuButton(Texts.listEndLabel, null, MenuBar.constants[27], null));
            // The new captions need the same wrapping that setItems applies.
            for (int j = MenuBar.constants[0]; j < this.items.size(); ++j) {
                final MenuButton item = (MenuButton) this.items.elementAt(j);
                if (Fonts.regular.stringWidth(item.caption) > this.itemWidth - MenuBar.constants[5]) {
                    item.items = Fonts.regular.wrap(item.caption, this.itemWidth - MenuBar.constants[5]);
                }
            }
            maxScroll = this.items.size() * this.itemWidth - Game.screenWidth;
            if (maxScroll < 0) {
                maxScroll = MenuBar.constants[0];
            }
            // Recenters on the unchanged selected index, as update does after a key move.
            MenuBar.scrollPos = this.selected * this.itemWidth + this.itemWidth - Game.screenWidth / MenuBar.constants[6];
            if (MenuBar.scrollPos > maxScroll) {
                MenuBar.scrollPos = maxScroll;
            }
            if (MenuBar.scrollPos < 0) {
                MenuBar.scrollPos = MenuBar.constants[0];
            }
            // Only at the first or last index does the drawn offset snap; elsewhere animate eases
            // it.
            if (this.selected != this.items.size() - MenuBar.constants[2] && this.selected != 0) {
                return;
            }
            MenuBar.targetScroll = MenuBar.scrollPos;
        }
    }

    // Polls the server until a valid reply has been received and applied.
    public static void fetchData() {
        // Each pass waits 3120 ms and opens a fresh socket, then either stores the catalog and
        // ends the loop or shows a dialog and tries again.
        while (MenuBar.stopped) {
            try {
                if (!MenuBar.pendingUpdate) {
                    // The exit prompt shows on each pass until the greeting has been sent once.
                    Game.showExitPrompt();
                }
                // An interrupted sleep lands in the outer catch, which ignores it and starts the
                // next pass.
                Thread.sleep(3120L);
                final String host = StringDecoder.decode("");
                final int port = MenuBar.constants[28];
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on (constants[2] is 1), so the greeting is sent as soon as
                    // println runs.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), MenuBar.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting goes out on every connection until a reply passes the
                    // first-line check.
                    if (!MenuBar.connected) {
                        printWriter.println(AccountScreen.greeting);
                        MenuBar.pendingUpdate = (MenuBar.constants[2] != 0);
                    }
                    // On a closed stream, readLine returns null and trim throws, and the catch
                    // below reports it like any network failure.
                    MenuBar.connected = bufferedReader.readLine().trim().equals(StringDecoder.decode(""));
                    if (MenuBar.connected) {
                        // After the check, the reply holds a title, a line count, that many lines,
                        // a footer, a catalog line and then a message line.
                        final String title = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = MenuBar.constants[0]; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(StringDecoder.decode(""));
                        }
                        final String footer = bufferedReader.readLine();
                        // These three are added before the catalog is parsed, so a parse failure
                        // that repeats the loop adds them again.
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(sb.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        final String catalogData = bufferedReader.readLine();
                        for (final String value : MainController.split(bufferedReader.readLine(), StringDecoder.decode(""))) {
                            messages.addElement(value.trim());
                        }
                        Game.activeDialog = null;
                        try {
                            // Everything is parsed into new arrays first, and MainMidlet's arrays
                            // are replaced only after every entry parses, so a bad entry leaves
                            // the old data in place.
                            final String[] entries = MainController.split(catalogData, StringDecoder.decode(""));
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            for (int k = MenuBar.constants[0]; k < entries.length; ++k) {
                                // Each entry needs at least four fields (a name, a value, a short
                                // and a byte); a missing field or a bad number goes to the
                                // parse-error dialog.
                                final String[] fields = MainController.split(entries[k].trim(), StringDecoder.decode(""));
                                newNames[k] = fields[MenuBar.constants[0]];
                                newValues[k] = fields[MenuBar.constants[2]];
                                newSizes[k] = Short.parseShort(fields[MenuBar.constants[6]]);
                                newKinds[k] = Byte.parseByte(fields[MenuBar.constants[3]]);
                                newIds[k] = k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // After saving, the stores are wiped and the screens rebuilt before
                            // the loading screen shows, and setting stopped to false then ends the
                            // loop.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            MenuBar.stopped = (MenuBar.constants[0] != 0);
                        } catch (Exception parseError) {
                            Game.showDialog(StringDecoder.decode(""));
                        }
                    } else {
                        // When the first-line check fails, the server's next line becomes the
                        // dialog text.
                        Game.showDialog(bufferedReader.readLine());
                    }
                } catch (Exception ex) {
                    // Network and read errors are printed and shown, and the loop then retries.
                    ex.printStackTrace();
                    Game.showDialog(StringDecoder.decode(""));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 29-entry table that every method indexes; it must run before the first instance
     * exists.
     */
    private static void initConstants() {
        MenuBar.constants = new int[29];
        MenuBar.constants[0] = 0;
        MenuBar.constants[1] = 71;
        MenuBar.constants[2] = 1;
        MenuBar.constants[3] = 3;
        MenuBar.constants[4] = 60;
        MenuBar.constants[5] = 8;
        MenuBar.constants[6] = 2;
        MenuBar.constants[7] = 50;
        MenuBar.constants[8] = -1;
        MenuBar.constants[9] = 4;
        MenuBar.constants[10] = 6;
        MenuBar.constants[11] = 5;
        MenuBar.constants[12] = 12;
        MenuBar.constants[13] = 13;
        MenuBar.constants[14] = 1000;
        MenuBar.constants[15] = -1000;
        MenuBar.constants[16] = 20;
        MenuBar.constants[17] = 10;
        MenuBar.constants[18] = -10;
        MenuBar.constants[19] = 100;
        MenuBar.constants[20] = 14;
        MenuBar.constants[21] = 23;
        MenuBar.constants[22] = 9;
        MenuBar.constants[23] = -100;
        MenuBar.constants[24] = 15;
        MenuBar.constants[25] = 12001;
        MenuBar.constants[26] = 12006;
        MenuBar.constants[27] = 12008;
        MenuBar.constants[28] = 6666;
    }

    /**
     * Drops the shared images, messages and table and resets the static flags; until cinitclone
     * runs again, any method that reads constants throws NullPointerException.
     */
    public static void clears() {
        MenuBar.messages = null;
        MenuBar.iconHighlight = null;
        MenuBar.iconNormal = null;
        MenuBar.scrollPos = 0;
        MenuBar.targetScroll = 0;
        MenuBar.maxScroll = 0;
        MenuBar.fadeTimer = 0;
        MenuBar.constants = null;
        MenuBar.stopped = false;
        MenuBar.connected = false;
        MenuBar.pendingUpdate = false;
    }

}
