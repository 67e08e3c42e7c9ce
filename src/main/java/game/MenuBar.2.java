/*
 * Shows a horizontal strip of menu cells, moves its selection by keys, taps, long presses, drags
 * and flings, and draws it shifted by a scroll offset. setItems lays out the cells and resets the
 * scroll state. Each frame, update reads input, animate eases the drawn offset toward its target
 * and counts down to activating the chosen item, and draw paints the cells. The static
 * scrollTarget, scrollPos and maxScroll are shared by these methods and by onEvent, which rebuilds
 * the list after a server entry is deleted. A separate static loop talks to a server over a
 * socket, stores update notes and platform names, and replaces the Catalog arrays when it receives
 * a valid reply.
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
 * Also an EventHandler, so items it creates, such as the delete entry for a server, can route
 * their command back to its own onEvent.
 */
public final class MenuBar implements EventHandler {

    public boolean active;
    /**
     * Set by setItems only when the given list is non-empty; update, draw, animate and onEvent all
     * index into it without a null check.
     */
    private ObjectList items;
    /**
     * Index of the highlighted cell; -1 (constants[8]) means nothing is selected, which is the
     * touch starting state and the state while dragging.
     */
    public int selected;
    /**
     * Left edge of cell 0 in strip coordinates; cell i starts at offsetX + i * rowHeight.
     */
    private int offsetX;
    /**
     * Resting top of the strip; animate pulls scrollY back down to this whenever scrollY is
     * larger.
     */
    private int baseY;
    /**
     * Horizontal pitch of one cell, also used as the wrap width for labels (less an 8 px margin).
     */
    private int rowHeight;
    /**
     * Vertical size of the strip, used both for the pointer hit area and for centring label lines.
     */
    private int listHeight;
    private int scrollY;
    /**
     * Offset the strip should settle at, kept within 0..maxScroll by every writer.
     */
    private static int scrollTarget;
    /**
     * Offset actually used by draw; animate eases it toward scrollTarget, and while dragging it
     * can run past either end.
     */
    private static int scrollPos;
    /**
     * Largest scroll offset: total cell width minus screen width, or 0 when all cells fit.
     */
    private static int maxScroll;
    /**
     * Set by setItems and halved on every animate call until it reaches 0.
     */
    private static int fadeTimer;
    /**
     * Fired by the key at index 12 when its command is positive; otherwise that key schedules
     * activation of the selected cell.
     */
    private MenuItem defaultItem = new MenuItem(Texts.selectLabel, constants[0]);
    /**
     * Built only for key-driven devices, placed near the lower right corner using the soft key
     * offset; update closes the menu when SoftKeys reports it reachable.
     */
    private MenuItem headerItem;
    /**
     * Rebuilt on every update; only set in server mode, as a delete entry for the selected server,
     * and fired by the key at index constants[11].
     */
    private MenuItem pendingItem;
    private static Image normalIcon;
    private static Image selectedIcon;
    /**
     * The close key, the soft-key close and tap-outside close only take effect while this is
     * false.
     */
    boolean touchActive;
    /**
     * When true, closing the menu opens the navigator for the player's current location once and
     * then clears the flag.
     */
    public boolean repaint;
    /**
     * Width passed for the pointer hit area, capped at two pixels less than the screen width.
     */
    private int contentHeight;
    /**
     * Frames counted while a press is held; passing constants[11] turns a still press into a long
     * press.
     */
    private int scrollSteps;
    /**
     * Pointer x where the press began; set to the sentinel constants[15] once a tap or long press
     * has been consumed, so the same press cannot select twice.
     */
    private int targetOffset;
    /**
     * Last pointer x samples, newest at index 0; drag deltas and fling speed are taken from it.
     */
    private int[] history;
    /**
     * True between a press inside the strip and its release; animate pauses fling and easing while
     * it is set.
     */
    private boolean moving;
    /**
     * Records that the press started while a fling was running; such a press only stops the fling
     * and never selects.
     */
    private boolean reversed;
    /**
     * Frames left before the selected cell is activated; animate counts it down.
     */
    private int delay;
    /**
     * Fling speed scaled by constants[19]; animate adds velocity / constants[19] to scrollTarget
     * each frame.
     */
    private int velocity;
    /**
     * Counted down by one per update while positive; tap-outside close is only allowed once it is
     * no longer positive.
     */
    public byte alpha;
    /**
     * deltaPos and subPixel carry the fixed-point easing of scrollPos between frames.
     */
    private int deltaPos;
    private int subPixel;
    /**
     * The connection loop keeps running only while this is true.
     */
    public static boolean shutdown;
    public static boolean connected;
    /**
     * Platform names read by the connection loop, one trimmed entry per name.
     */
    public static ObjectList messages;
    public static boolean handshakeSent;
    /**
     * Filled by initConstants; every other member reads it, so it must be built first.
     */
    private static int[] constants;

    /**
     * Builds the constants table before anything else because the icon loads and all later code
     * read it; runs from the static initializer.
     */
    public static void cinitclone() {
        initConstants();
        normalIcon = MainCanvas.loadImage(TextDecoder.decode(""));
        selectedIcon = MainCanvas.loadImage(TextDecoder.decode(""));
        messages = new ObjectList();
    }

    public MenuBar() {
        // On touch devices there is no soft-key close item, so headerItem stays null.
        this.headerItem = (isNonZero(MainCanvas.hasTouchInput ? 1 : 0) ? null : new MenuItem(Texts.closeLabel, constants[0], MainCanvas.screenWidth - constants[1], MainCanvas.screenHeight - SoftKeys.offsetY + constants[2]));
        this.pendingItem = null;
        // Three pointer samples are kept, enough for the three-step fling estimate in update.
        this.history = new int[constants[3]];
    }

    /**
     * Resets touchActive and repaint, drops any popup and queued input even for an empty list, but
     * lays out and activates the strip only when the list has items.
     */
    public final void setItems(ObjectList items) {
        this.touchActive = (constants[0] != 0);
        this.repaint = (constants[0] != 0);
        Popup.current = null;
        InputQueue.reset();
        if (isNonZero(items.size())) {
            this.items = items;
            this.rowHeight = constants[4];
            this.listHeight = constants[4];
            int index = constants[0];
            while (!isAtLeast(index, items.size())) {
                MenuItem item = (MenuItem)items.elementAt(index);
                // Labels wider than the cell minus an 8 px margin are wrapped once here and cached
                // in item.lines for draw.
                if (isGreater(Fonts.regular.stringWidth(item.label), this.rowHeight - constants[5])) {
                    item.lines = Fonts.regular.wrap(item.label, this.rowHeight - constants[5]);
                }
                ++index;
            }
            // Centres the strip: with a 240 px screen, three cells of 60 give (240 - 180) / 2 =
            // 30.
            this.offsetX = (MainCanvas.screenWidth - items.size() * this.rowHeight) / constants[6];
            // A strip wider than the screen would give a negative offset, so it is clamped to 1
            // px.
            if (isLess(this.offsetX, constants[2])) {
                this.offsetX = constants[2];
            }
            // Sits the strip above the info bar divider, with a further 3 px lift on touch
            // devices.
            this.baseY = MainCanvas.screenHeight - this.listHeight - (InfoBar.dividerOffset + constants[2]);
            if (isNonZero(MainCanvas.hasTouchInput ? 1 : 0)) {
                this.baseY -= constants[3];
            }
            this.scrollY = this.baseY;
            this.active = (constants[2] != 0);
            this.selected = constants[0];
            // With six cells of 60 on a 240 px screen this is 360 - 240 = 120; a negative result
            // means no scrolling, so it becomes 0.
            MenuBar.maxScroll = this.items.size() * this.rowHeight - MainCanvas.screenWidth;
            if (isNegative(MenuBar.maxScroll)) {
                MenuBar.maxScroll = constants[0];
            }
            MenuBar.scrollTarget = constants[0];
            MenuBar.scrollPos = constants[0];
            MenuBar.fadeTimer = constants[7];
            // The hit-area width is the total cell width less one pixel, limited to the screen.
            this.contentHeight = items.size() * this.rowHeight - constants[2];
            if (isGreater(this.contentHeight, MainCanvas.screenWidth - constants[6])) {
                this.contentHeight = MainCanvas.screenWidth - constants[6];
            }
            if (isNonZero(MainCanvas.hasTouchInput ? 1 : 0)) {
                // Touch devices start with nothing selected; a tap or long press picks a cell
                // later.
                this.selected = constants[8];
            }
        }
    }

    /**
     * Key input is checked in a fixed order: left keys (2 or 4), right keys (8 or 6), then the
     * pending-item key, the default key and the close keys; pointer handling follows, and it is
     * skipped when a tap outside closes the menu.
     */
    public final void update() {
        if (isNonZero(this.active ? 1 : 0)) {
            if (isPositive(this.alpha)) {
                this.alpha -= (byte)constants[2];
            }
            int moved = constants[0];
            if (isZero(MainCanvas.keyHeld[constants[6]] ? 1 : 0) && isZero(MainCanvas.keyHeld[constants[9]] ? 1 : 0)) {
                if (isZero(MainCanvas.keyHeld[constants[5]] ? 1 : 0) && isZero(MainCanvas.keyHeld[constants[10]] ? 1 : 0)) {
                    if (isNonZero(MainCanvas.keyHeld[constants[11]] ? 1 : 0)) {
                        // A pending delete entry goes to MainMenu's handler when MainMenu owns it,
                        // otherwise to this onEvent; with no pending entry, delay 2 makes animate
                        // activate the selected cell two frames later.
                        if (isNotNull(this.pendingItem)) {
                            if (isPositive(this.pendingItem.command)) {
                                if (isSame(this.pendingItem.owner, MainMenu.getInstance())) {
                                    MainMenu.getInstance().handleEvent(this.pendingItem.command, this.pendingItem.argument);
                                } else {
                                    this.onEvent(this.pendingItem.command, this.pendingItem.argument);
                                }
                            }
                        } else {
                            this.delay = constants[6];
                        }
                    } else if (isNonZero(MainCanvas.keyHeld[constants[12]] ? 1 : 0)) {
                        if (isPositive(this.defaultItem.command)) {
                            this.onEvent(this.defaultItem.command, this.defaultItem.argument);
                        } else {
                            this.delay = constants[6];
                        }
                    } else if (isZero(this.touchActive ? 1 : 0) && (!isZero(MainCanvas.keyHeld[constants[13]] ? 1 : 0) || isNonZero(SoftKeys.isReachable(this.headerItem) ? 1 : 0))) {
                        this.active = (constants[0] != 0);
                        InputQueue.reset();
                        if (isNonZero(this.repaint ? 1 : 0)) {
                            Navigator.getInstance().open((byte)constants[2], GameData.getInstance().profile.location.id, MainCanvas.transitionScreen.id, constants[0]);
                            this.repaint = (constants[0] != 0);
                        }
                    }
                } else {
                    // Moving right wraps: with four cells, 3 + 1 = 4 is beyond the last index 3,
                    // so selection returns to 0.
                    moved = constants[2];
                    this.selected += constants[2];
                    if (isGreater(this.selected, this.items.size() - constants[2])) {
                        this.selected = constants[0];
                    }
                }
            } else {
                moved = constants[2];
                // Moving left from 0 gives -1, which wraps to the last cell.
                this.selected -= constants[2];
                if (isNegative(this.selected)) {
                    this.selected = this.items.size() - constants[2];
                }
            }
            // Cleared each frame so a delete entry exists only while a matching server cell is
            // selected.
            this.pendingItem = null;
            if (isNonZero(MainMenu.serverMode ? 1 : 0) && isZero(MainCanvas.hasTouchInput ? 1 : 0)) {
                ServerEntry server = null;
                ServerEntry be = null;
                if (notEqual(this.selected, constants[8])) {
                    MenuItem item = (MenuItem)this.items.elementAt(this.selected);
                    // Only servers whose stored type is 2 get a delete entry, with command
                    // constants[14], which this onEvent handles.
                    if (isNotNull(server = ServerStore.getInstance().findItem(item.label)) && isEqual(server.type, constants[6])) {
                        this.pendingItem = new MenuItem(Texts.deleteLabel, this, constants[14], server);
                    }
                }
            }
            if (isNonZero(moved)) {
                // Brings the selected cell's right edge to mid-screen: cell 5 of width 60 on a 240
                // px screen gives 300 + 60 - 120 = 240, then clamped to maxScroll.
                int w = MainCanvas.screenWidth / constants[6];
                MenuBar.scrollTarget = this.selected * this.rowHeight + this.rowHeight - w;
                if (isGreater(MenuBar.scrollTarget, MenuBar.maxScroll)) {
                    MenuBar.scrollTarget = MenuBar.maxScroll;
                }
                if (isNegative(MenuBar.scrollTarget)) {
                    MenuBar.scrollTarget = constants[0];
                }
                // After wrapping to the first or last cell the view jumps at once instead of
                // easing across the whole strip.
                if (!notEqual(this.selected, this.items.size() - constants[2]) || isZero(this.selected)) {
                    MenuBar.scrollPos = MenuBar.scrollTarget;
                }
            }
            // A tap that lands outside the strip while no drag is in progress closes the menu and
            // resets the drag state.
            if (isNotPositive(this.alpha) && isZero(this.touchActive ? 1 : 0) && isNonZero(MainCanvas.pointerActive ? 1 : 0) && isZero(MainCanvas.isPointerInArea(this.offsetX, this.baseY, this.contentHeight, this.listHeight) ? 1 : 0) && isZero(this.moving ? 1 : 0)) {
                this.targetOffset = (this.scrollSteps = constants[0]);
                this.moving = (constants[0] != 0);
                this.active = (constants[0] != 0);
                MainCanvas.pointerActive = (constants[0] != 0);
            } else {
                if (isNonZero(MainCanvas.pointerHeld ? 1 : 0)) {
                    // A press starting inside the strip seeds every history slot with the current
                    // x so the first drag delta is zero, and stops any fling.
                    if (isZero(this.moving ? 1 : 0) && isNonZero(MainCanvas.isPointerInArea(this.offsetX, this.baseY, this.contentHeight, this.listHeight) ? 1 : 0)) {
                        for (int i = constants[0]; !isAtLeast(i, this.history.length); ++i) {
                            this.history[i] = MainCanvas.pointerX;
                        }
                        this.targetOffset = MainCanvas.pointerX;
                        this.moving = (constants[2] != 0);
                        int flag = isNonZero(this.velocity) ? constants[2] : constants[0];
                        this.reversed = ((flag & 0x1) != 0x0);
                        this.velocity = constants[0];
                    } else if (isNonZero(this.moving ? 1 : 0)) {
                        ++this.scrollSteps;
                        // A press held past constants[11] frames on its start point, and not
                        // stopping a fling, selects the cell under the pointer: (scrollTarget + x
                        // - offsetX) / rowHeight.
                        if (isGreater(this.scrollSteps, constants[11]) && isEqual(this.targetOffset, MainCanvas.pointerX) && isZero(this.reversed ? 1 : 0)) {
                            this.targetOffset = constants[15];
                            int start = (MenuBar.scrollTarget + MainCanvas.pointerX - this.offsetX) / this.rowHeight;
                            this.selected = start;
                        }
                        int diff;
                        // Any horizontal movement since the last sample cancels the selection, so
                        // a drag never activates a cell.
                        if (isNonZero(diff = MainCanvas.pointerX - this.history[constants[0]]) && notEqual(this.selected, constants[8])) {
                            this.selected = constants[8];
                        }
                        // Shifts samples one slot older before storing the new x at index 0.
                        int i2 = this.history.length - constants[2];
                        while (!isNotPositive(i2)) {
                            this.history[i2] = this.history[i2 - constants[2]];
                            --i2;
                        }
                        this.history[constants[0]] = MainCanvas.pointerX;
                        // scrollTarget is clamped to the ends but scrollPos follows the raw
                        // movement, so the visible strip can be pulled past an end and eased back
                        // later.
                        MenuBar.scrollTarget -= diff;
                        if (isNegative(MenuBar.scrollTarget)) {
                            MenuBar.scrollTarget = constants[0];
                        }
                        if (isGreater(MenuBar.scrollTarget, MenuBar.maxScroll)) {
                            MenuBar.scrollTarget = MenuBar.maxScroll;
                        }
                        // Dragging past either end moves at half speed
                        if (!isNotNegative(MenuBar.scrollPos) || isGreater(MenuBar.scrollPos, MenuBar.maxScroll)) {
                            diff /= constants[6];
                        }
                        MenuBar.scrollPos -= diff;
                    }
                }
                // Handles release of a press that started inside the strip.
                if (isNonZero(MainCanvas.pointerActive ? 1 : 0) && isNonZero(this.moving ? 1 : 0)) {
                    int diff = MainCanvas.pointerX - this.history[constants[0]];
                    MainCanvas.pointerActive = (constants[0] != 0);
                    // A tap means little movement since both the last sample and the press start
                    // (under constants[16] each); it selects the cell under the pointer and
                    // activates it after constants[17] frames.
                    if (isLess(MathUtil.absolute(diff), constants[16]) && isLess(MathUtil.absolute(MainCanvas.pointerX - this.targetOffset), constants[16]) && isZero(this.reversed ? 1 : 0)) {
                        this.velocity = constants[0];
                        MenuBar.scrollTarget = MenuBar.scrollPos;
                        this.targetOffset = constants[15];
                        int start = (MenuBar.scrollTarget + MainCanvas.pointerX - this.offsetX) / this.rowHeight;
                        this.selected = start;
                        this.scrollSteps = constants[0];
                        this.delay = constants[17];
                    } else if (notEqual(this.selected, constants[8]) && isGreater(this.scrollSteps, constants[11])) {
                        this.scrollSteps = constants[0];
                        this.delay = constants[2];
                    } else if (isEqual(this.selected, constants[8]) && isZero(this.reversed ? 1 : 0)) {
                        // A drag released past an end sets the target to that end so animate eases
                        // the strip back.
                        if (isNegative(MenuBar.scrollPos)) {
                            MenuBar.scrollTarget = constants[0];
                        } else if (isGreater(MenuBar.scrollPos, MenuBar.maxScroll)) {
                            MenuBar.scrollTarget = MenuBar.maxScroll;
                        } else {
                            // The three differences telescope to pointerX - history[2], the
                            // movement over the last three samples; it is clamped to
                            // [constants[18], constants[17]].
                            int velDelta = MainCanvas.pointerX - this.history[constants[0]] + (this.history[constants[0]] - this.history[constants[2]]) + (this.history[constants[2]] - this.history[constants[6]]);
                            int min;
                            if (isGreater(velDelta, constants[17])) {
                                min = constants[17];
                            } else if (isLess(velDelta, constants[18])) {
                                min = constants[18];
                            } else {
                                min = constants[0];
                            }
                            // Negated because moving the pointer right should lower the scroll
                            // offset.
                            this.velocity = -min * constants[19];
                        }
                    }
                    this.moving = (constants[0] != 0);
                    this.scrollSteps = constants[0];
                    MainCanvas.pointerActive = (constants[0] != 0);
                }
                // Key state is cleared only on this path; the tap-outside close above skips these
                // calls.
                MainCanvas.clearKeyFlags();
                MainCanvas.clearKeyStates();
            }
        }
    }

    /**
     * Resets any existing translation, shifts by -scrollPos so cells are placed in strip
     * coordinates, and resets again at the end; exceptions are printed and the frame carries on.
     */
    public final void draw(Painter graphics) {
        try {
            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());

            graphics.translate(-MenuBar.scrollPos, constants[0]);
            // The two branches differ only in the key-driven layout being lifted by constants[21].
            if (isNonZero(MainCanvas.hasTouchInput ? 1 : 0)) {
                int i = constants[0];
                while (!isAtLeast(i, this.items.size())) {
                    if (isEqual(i, this.selected)) {
                        graphics.drawImage(MenuBar.selectedIcon, this.offsetX + i * this.rowHeight + constants[2], this.scrollY + constants[2], constants[0]);
                    } else {
                        graphics.drawImage(MenuBar.normalIcon, this.offsetX + i * this.rowHeight + constants[2], this.scrollY + constants[2], constants[0]);
                    }
                    String[] lines;
                    // An unwrapped label is drawn as a single line.
                    if (isNull(lines = ((MenuItem)this.items.elementAt(i)).lines)) {
                        lines = new String[] { ((MenuItem)this.items.elementAt(i)).label };
                    }
                    // Centres the block of lines vertically, with each line constants[20] pixels
                    // tall.
                    int startY = this.scrollY + (this.listHeight - lines.length * constants[20]) / constants[6] + constants[2];
                    for (int j = constants[0]; !isAtLeast(j, lines.length); ++j) {
                        // In server mode, names known to ServerStore blink between the highlight
                        // and regular fonts, depending on frameCounter modulo constants[17].
                        if (isNonZero(MainMenu.serverMode ? 1 : 0)) {
                            if (isNonZero(ServerStore.getInstance().containsName(lines[j]) ? 1 : 0)) {
                                if (isGreater(MainCanvas.frameCounter % constants[17], constants[11])) {
                                    Fonts.highlight.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                                } else {
                                    Fonts.regular.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                                }
                            } else {
                                Fonts.regular.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                            }
                        } else {
                            Fonts.regular.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                        }
                    }
                    ++i;
                }
            } else {
                int i = constants[0];
                while (!isAtLeast(i, this.items.size())) {
                    if (isEqual(i, this.selected)) {
                        graphics.drawImage(MenuBar.selectedIcon, this.offsetX + i * this.rowHeight + constants[2], this.scrollY + constants[2] - constants[21], constants[0]);
                    } else {
                        graphics.drawImage(MenuBar.normalIcon, this.offsetX + i * this.rowHeight + constants[2], this.scrollY + constants[2] - constants[21], constants[0]);
                    }
                    String[] lines;
                    if (isNull(lines = ((MenuItem)this.items.elementAt(i)).lines)) {
                        lines = new String[] { ((MenuItem)this.items.elementAt(i)).label };
                    }
                    int startY = this.scrollY + (this.listHeight - lines.length * constants[20]) / constants[6] + constants[2] - constants[21];
                    for (int j = constants[0]; !isAtLeast(j, lines.length); ++j) {
                        if (isNonZero(MainMenu.serverMode ? 1 : 0)) {
                            if (isNonZero(ServerStore.getInstance().containsName(lines[j]) ? 1 : 0)) {
                                if (isGreater(MainCanvas.frameCounter % constants[17], constants[11])) {
                                    Fonts.highlight.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                                } else {
                                    Fonts.regular.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                                }
                            } else {
                                Fonts.regular.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                            }
                        } else {
                            Fonts.regular.drawString(graphics, lines[j], this.offsetX + i * this.rowHeight + this.rowHeight / constants[6] - constants[6], startY + j * constants[20], constants[6]);
                        }
                    }
                    ++i;
                }
            }
            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the fling, eases scrollPos, slides scrollY to rest, halves fadeTimer and counts down to
     * activation.
     */
    public final void animate() {
        if (isNonZero(this.velocity) && isZero(this.moving ? 1 : 0)) {
            // When the fling hits an end only the target is clamped; scrollPos is then brought
            // there by the easing below.
            MenuBar.scrollTarget += this.velocity / constants[19];
            if (isNegative(MenuBar.scrollTarget)) {
                MenuBar.scrollTarget = constants[0];
            } else if (isGreater(MenuBar.scrollTarget, MenuBar.maxScroll)) {
                MenuBar.scrollTarget = MenuBar.maxScroll;
            } else {
                MenuBar.scrollPos = MenuBar.scrollTarget;
            }
            // Decays the fling by constants[22] / constants[17] each frame and zeroes it once it
            // falls strictly between constants[23] and constants[19].
            this.velocity = this.velocity * constants[22] / constants[17];
            if (isLess(this.velocity, constants[19]) && isGreater(this.velocity, constants[23])) {
                this.velocity = constants[0];
            }
        }
        if (notEqual(MenuBar.scrollPos, MenuBar.scrollTarget) && isZero(this.moving ? 1 : 0)) {
            // Fixed point: the gap is shifted left by 2, accumulated, and shifted right by 4, so
            // each frame covers a quarter of the gap; from subPixel 0, a gap of 40 gives 160, and
            // 160 >> 4 = 10.
            this.deltaPos = (MenuBar.scrollTarget - MenuBar.scrollPos) << constants[6];
            this.subPixel += this.deltaPos;
            MenuBar.scrollPos += this.subPixel >> constants[9];
            // The mask keeps the leftover fraction in subPixel for the next frame.
            this.subPixel &= constants[24];
        }
        if (isGreater(this.scrollY, this.baseY)) {
            // Halves the remaining drop, with at least 1 px: a gap of 9 moves 4, and a gap of 1
            // moves 1.
            int step = this.scrollY - this.baseY >> constants[2];
            if (isLess(step, constants[2])) step = constants[2];
            this.scrollY -= step;
        }
        if (isNonZero(MenuBar.fadeTimer) && isNegative(MenuBar.fadeTimer >>= constants[2])) {
            MenuBar.fadeTimer = constants[0];
        }
        // Each counting frame switches serverMode off; at zero the menu closes and the selected
        // cell activates, unless the selection is -1.
        if (isPositive(this.delay)) {
            this.delay -= constants[2];
            MainMenu.serverMode = (constants[0] != 0);
            if (isZero(this.delay)) {
                this.active = (constants[0] != 0);
                if (isNotNegative(this.selected)) {
                    MenuItem item;
                    if (isNotNull(item = (MenuItem)this.items.elementAt(this.selected))) {
                        item.activate();
                    }
                }
            }
        }
    }

    /**
     * Only the delete command constants[14] is handled: the server is removed from ServerStore and
     * the whole list is rebuilt from what remains.
     */
    @Override
	public final void onEvent(final int n, final Object o) {
        if (isEqual(n, constants[14])) {
            ServerEntry server;
            int index;
            int i;
            server = (ServerEntry)o;
            this.items.removeAllElements();
            ServerStore.getInstance().removeName(server.host);
            ServerStore.getInstance().items.removeElement(server);
            for (index = constants[0]; !isAtLeast(index, ServerStore.getInstance().items.size()); ++index) {
                server = (ServerEntry)ServerStore.getInstance().items.elementAt(index);
                // Each host cell carries its store index as an Integer argument with command
                // constants[25].
                this.items.addElement(new MenuItem(server.host, null, constants[25], new Integer(index)));
            }
            // Two fixed cells always follow the server hosts.
            this.items.addElement(new MenuItem(Texts.extraEntryLabel, null, constants[26], null));
            this.items.addElement(new MenuItem(Texts.finalEntryLabel, null, constants[27], null));
            for (i = constants[0]; !isAtLeast(i, this.items.size()); ++i) {
                final MenuItem item;
                if (isGreater(Fonts.regular.stringWidth((item = (MenuItem)this.items.elementAt(i)).label), this.rowHeight - constants[5])) {
                    item.lines = Fonts.regular.wrap(item.label, this.rowHeight - constants[5]);
                }
            }
            // Recomputes wrapping, maxScroll and the centring target exactly as setItems and
            // update do, since the list length has changed.
            MenuBar.maxScroll = this.items.size() * this.rowHeight - MainCanvas.screenWidth;
            if (isNegative(MenuBar.maxScroll)) {
                MenuBar.maxScroll = constants[0];
            }
            MenuBar.scrollTarget = this.selected * this.rowHeight + this.rowHeight - MainCanvas.screenWidth / constants[6];
            if (isGreater(MenuBar.scrollTarget, MenuBar.maxScroll)) {
                MenuBar.scrollTarget = MenuBar.maxScroll;
            }
            if (isNegative(MenuBar.scrollTarget)) {
                MenuBar.scrollTarget = constants[0];
            }
            // As in update, the view jumps to the target only when the first or last cell is
            // selected.
            if (notEqual(this.selected, this.items.size() - constants[2]) && !isZero(this.selected)) {
                return;
            }
            MenuBar.scrollPos = MenuBar.scrollTarget;
        }
    }

    // Polls the remote server until it delivers the catalog, then stores it and stops.
    public static void runConnectionLoop() {
        // The loop repeats while shutdown is true; a full catalog load reassigns shutdown from
        // constants[0].
        while (!isZero(MenuBar.shutdown ? 1 : 0)) {
            try {
                if (isZero(MenuBar.handshakeSent ? 1 : 0)) {
                    // A default notice is shown on each pass until the version line has been sent.
                    MainCanvas.showDefaultNotice();
                }
                // Waits 3120 ms before every attempt, including the first.
                Thread.sleep(3120L);
                String serverAddr = TextDecoder.decode("");
                int serverPort = constants[28];
                try (Socket socket = NetUtil.openSocket(serverAddr, serverPort)) {
                    final OutputStream getOutputStream = socket.getOutputStream();
                    // Auto-flush is on, so println sends the version line at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(getOutputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream getInputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(getInputStream, StandardCharsets.UTF_8));
                    // The build version is sent only while not yet connected; the first reply line
                    // then decides whether the server accepted it.
                    if (isZero(MenuBar.connected ? 1 : 0)) {
                        writer.println(BuildInfo.version);
                        MenuBar.handshakeSent = (constants[2] != 0);
                    }
                    // A closed stream makes readLine return null, so trim throws and the inner
                    // catch shows a notice and the loop tries again.
                    MenuBar.connected = reader.readLine().trim().equals(TextDecoder.decode(""));
                    if (isNonZero(MenuBar.connected ? 1 : 0)) {
                        // Accepted replies follow this order: title, message count, that many
                        // message lines, current version, catalog line and platforms line.
                        String versionTitle = reader.readLine();
                        int messagesNumber = Integer.parseInt(reader.readLine());
                        StringBuffer messageBuilder = new StringBuffer();
                        for (int i = constants[0]; !isAtLeast(i, messagesNumber); ++i) {
                            String message = reader.readLine();
                            messageBuilder.append(message).append(TextDecoder.decode(""));
                        }
                        String currentVersion = reader.readLine();
                        // Update notes are stored as three consecutive entries: title, joined
                        // messages and current version.
                        UpdateNotes.entries.addElement(versionTitle);
                        UpdateNotes.entries.addElement(messageBuilder.toString());
                        UpdateNotes.entries.addElement(currentVersion);
                        final String platformTitle = reader.readLine();
                        final String platformsString = reader.readLine();
                        final String[] platforms = StringUtil.splitString(platformsString, TextDecoder.decode(""));
                        for (int j = constants[0]; !isAtLeast(j, platforms.length); ++j) {
                            MenuBar.messages.addElement(platforms[j].trim());
                        }
                        // Clears any pending dialog once the platform names have been stored.
                        MainCanvas.pendingDialog = null;
                        try {
                            // Each catalog entry splits into name, value, a short size and a byte
                            // type; its id is its position.
                            final String[] split = StringUtil.splitString(platformTitle, TextDecoder.decode(""));
                            String[] newNames = new String[split.length];
                            String[] newValues = new String[split.length];
                            short[] newSizes = new short[split.length];
                            byte[] newTypes = new byte[split.length];
                            int[] newIds = new int[split.length];
                            final int length;
                            String[] array3;
                            for (int j = length = constants[0]; !isAtLeast(j, split.length); ++j) {
                                array3 = StringUtil.splitString(split[j].trim(), TextDecoder.decode(""));
                                newNames[j] = array3[constants[0]];
                                newValues[j] = array3[constants[2]];
                                newSizes[j] = Short.parseShort(array3[constants[6]]);
                                newTypes[j] = Byte.parseByte(array3[constants[3]]);
                                newIds[j] = j;
                            }
                            // The Catalog arrays are replaced only after every entry has parsed,
                            // so a bad entry leaves the old catalog in place.
                            Catalog.names = newNames;
                            Catalog.values = newValues;
                            Catalog.sizes = newSizes;
                            Catalog.types = newTypes;
                            Catalog.ids = newIds;
                            // Saves the new catalog, clears the record cache, then rebuilds
                            // screens and reloads the renderer.
                            Catalog.saveRecords();
                            RecordCache.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.renderer.reload();
                            MenuBar.shutdown = (length != 0);
                        } catch (Exception e2) {
                            // A malformed catalog shows a notice and leaves shutdown as it was, so
                            // the loop keeps going while shutdown is still true.
                            MainCanvas.showNotice(TextDecoder.decode(""));
                        }
                    } else {
                        // A rejected handshake is followed by one line that is shown to the player
                        // as a notice.
                        String noticeText = reader.readLine();
                        MainCanvas.showNotice(noticeText);
                    }
                } catch (Exception e5) {
                    // Socket and read failures are printed and reported, then the next pass
                    // retries.
                    e5.printStackTrace();
                    MainCanvas.showNotice(TextDecoder.decode(""));
                }
            } catch (Exception ignored) {
                // retried on the next pass
            }
        }
    }

    /**
     * Must run before any constructor or method reads constants; cinitclone calls it first.
     */
    private static void initConstants() {
        constants = new int[29];
        constants[0] = ((148 ^ 141) << 1 & ~((75 ^ 82) << 1));
        constants[1] = ((45 ^ 8) << 1 ^ (101 ^ 104));
        constants[2] = 1;
        constants[3] = 3;
        constants[4] = ((103 ^ 108 ^ 1 << 2) << 2);
        constants[5] = 1 << 3;
        constants[6] = 1 << 1;
        constants[7] = ((94 ^ 77 ^ (151 ^ 146) << 1) << 1);
        constants[8] = -1;
        constants[9] = 1 << 2;
        constants[10] = 3 << 1;
        constants[11] = ((148 ^ 161) << 1 ^ (73 ^ 38));
        constants[12] = 3 << 2;
        constants[13] = 164 ^ 135 ^ (41 ^ 62) << 1;
        constants[14] = (49 ^ 76) << 3;
        constants[15] = -(139 + 527 - -324 + 10);
        constants[16] = (80 ^ 85) << (1 << 1);
        constants[17] = (90 ^ 95) << 1;
        constants[18] = -(47 ^ 37);
        constants[19] = ((157 ^ 166 ^ (124 ^ 109) << 1) << (1 << 1));
        constants[20] = (140 ^ 139) << 1;
        constants[21] = ((171 ^ 154) << 1 ^ (218 ^ 175));
        constants[22] = 54 ^ 79 ^ (42 ^ 45) << (1 << (1 << 1));
        constants[23] = -(97 ^ 5);
        constants[24] = (114 ^ 47) << 1 ^ (8 + 127 - -17 + 29);
        constants[25] = 3488 + 8683 - 3284 + 1630 + (388 + 255 - 431 + 179 << 3) - (684 + 590 - 745 + 1064 << 3) + (782 + 2773 - 1001 + 221 << (1 << 1));
        constants[26] = (237 + 254 - 85 + 325 + (275 + 404 - 258 + 40) - -(632 + 792 - -700 + 402) + (905 + 985 - 52 + 447) << 1);
        constants[27] = (115 ^ 74) + (796 + 602 - 684 + 727) - (540 + 149 - 504 + 482 << 1) + (209 + 902 - 348 + 574) << 3;
        constants[28] = (655 + 992 - 790 + 310 << 1) + (131 + 65 - 89 + 124 << 1) - (29 + 103 - -191 + 80) + (37 + 33 - -154 + 11 << (1 << 1)) << 1;
    }

    // Comparison helpers used throughout the menu logic.
    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object o, Object o1) {
        return o == o1;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNegative(int i) {
        return i >= 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean notEqual(int i, int i1) {
        return i != i1;
    }

    /**
     * Resets all static state and nulls constants, so the class cannot be used again until
     * cinitclone runs.
     */
    public static void clears() {
        scrollTarget = 0;
        scrollPos = 0;
        maxScroll = 0;
        fadeTimer = 0;
        normalIcon = null;
        selectedIcon = null;
        shutdown = false;
        connected = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }

    static {
        // On first load, Static.regClass is called with 0x35 before cinitclone builds the static
        // state.
        Static.regClass(0x35);
        cinitclone();
    }
}
