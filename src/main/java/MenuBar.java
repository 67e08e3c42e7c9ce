/*
 * Shows a horizontal strip of menu items above the soft keys and moves through it with keys, taps,
 * drags and flings, then fires the chosen item after a short countdown. setItems lays out a list.
 * Each frame, update reads input and sets the wanted scroll, advance eases the drawn scroll toward
 * it and runs the countdown, and paint draws the strip at the eased offset. All instances share
 * the scroll state, which lives in static fields. handleEvent rebuilds the list after a save slot
 * is deleted. A static loop, pollServer, polls a server and, on an accepted reply, replaces the
 * catalog arrays and reloads the screens that depend on them.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class MenuBar implements EventHandler {
    /**
     * update does nothing while this is false; closing the bar or firing an item clears it.
     */
    public boolean active;
    private ItemList items;
    /**
     * -1 means no item is selected: compact mode starts that way, and any drag movement resets to
     * it.
     */
    public int selectedIndex;
    private int startX;
    private int baseY;
    /**
     * Used as each item's horizontal width when laying out, hit-testing and drawing; setItems sets
     * it to 60.
     */
    private int itemHeight;
    private int listHeight;
    /**
     * Drawn vertical position; advance slides it down to baseY whenever it is larger.
     */
    private int scrollY;
    /**
     * Wanted horizontal scroll, always clamped to 0..maxScroll where it is written.
     */
    private static int scrollOffset;
    /**
     * Drawn horizontal scroll that paint shifts by; while dragging past an end it may leave
     * 0..maxScroll, and advance eases it back toward scrollOffset.
     */
    private static int targetScroll;
    /**
     * Strip width minus screen width, never below 0; for example, 5 items of 60 on a 240 screen
     * give 60.
     */
    private static int maxScroll;
    /**
     * Starts at 50 in setItems and is halved by each advance: 25, 12, 6, 3, 1, 0.
     */
    private static int decay;
    /**
     * Built with id 0, so the cancel key takes the countdown branch in update rather than calling
     * handleEvent.
     */
    private MenuItem cancelItem;
    /**
     * On-screen close button that is tapped to close the bar; it is null in compact mode.
     */
    private MenuItem lastInteraction;
    /**
     * Delete action rebuilt by every update while in edit mode; the confirm key reads the one
     * built on the previous frame, because the check comes before the reset.
     */
    private MenuItem pressedItem;
    private static Image itemIcon;
    private static Image selectedIcon;
    /**
     * While true, neither the close key, the close button nor a release outside the bar closes it.
     */
    boolean locked;
    public boolean redraw;
    /**
     * Width of the pointer hit area: strip width minus 1, capped at screen width minus 2.
     */
    private int scrollLimit;
    /**
     * Counts frames a drag has stayed pressed; more than 5 with the pointer still at its start
     * counts as a long press.
     */
    private int pendingSteps;
    /**
     * Pointer x where the drag began; -1000 marks that this drag has already selected an item.
     */
    private int lastTarget;
    /**
     * Last three pointer x samples, newest at index 0; used for per-frame movement and fling
     * speed.
     */
    private int[] history;
    private boolean scrolling;
    /**
     * Set when a press lands while a fling is still moving; such a press only stops the fling and
     * never selects.
     */
    private boolean oscillating;
    /**
     * Frames left before the selected item fires; 10 after a tap, 2 for a confirm or cancel key, 1
     * after a long press.
     */
    private int bounceTimer;
    /**
     * Fling speed in hundredths of a pixel per frame; a release sets it to 0 or plus or minus
     * 1000.
     */
    private int velocity;
    /**
     * While positive, a release outside the bar does not close it; update counts it down once per
     * frame.
     */
    public byte cooldown;
    private int delta;
    /**
     * Carries the remainder of the easing step, in sixteenths of a pixel, from one frame to the
     * next.
     */
    private int momentum;
    /**
     * pollServer loops until this is true.
     */
    public static boolean stopped;
    /**
     * Set from the server's first reply line; the client key is sent only while it is false.
     */
    public static boolean authorized;
    /**
     * Trimmed message lines that pollServer appends on each accepted reply; nothing here clears
     * them.
     */
    public static ItemList messages;
    /**
     * Once the key has been sent, pollServer no longer calls Engine.prepareNetwork before each
     * attempt.
     */
    public static boolean handshakeSent;

    static {
        // Runs cinitclone once at class load, so the icons and the message list exist before any
        // instance is used.
        Static.regClass(53);
        cinitclone();
    }

    /**
     * clears sets these to null, so this must run again after clears before paint or pollServer
     * uses them.
     */
    public static void cinitclone() {
        MenuBar.itemIcon = Engine.loadImage(StringCodec.decode(""));
        MenuBar.selectedIcon = Engine.loadImage(StringCodec.decode(""));
        MenuBar.messages = new ItemList();
    }
    
    /**
     * The close button sits 71 pixels in from the right edge and one pixel below the top of the
     * HUD bar.
     */
    public MenuBar() {
        this.cancelItem = new MenuItem(Texts.back, 0);
        Object lastInteraction;
        if (Engine.compactMode) {
            lastInteraction = null;
        }
        else {
            lastInteraction = new MenuItem(Texts.close, 0, Engine.screenWidth - 71, Engine.screenHeight - Hud.barHeight + 1);
        }
        this.lastInteraction = (MenuItem)lastInteraction;
        this.pressedItem = null;
        this.history = new int[3];
    }
    
    /**
     * An empty list only resets the flags and returns, so the previous items and active state stay
     * in place.
     */
    public final void setItems(final ItemList list) {
        this.redraw = (this.locked = false);
        Popup.current = null;
        Overlay.resetState();
        if (list.size() == 0) {
            return;
        }
        this.items = list;
        this.itemHeight = 60;
        this.listHeight = 60;
        for (int i = 0; i < list.size(); ++i) {
            final MenuItem item = (MenuItem)list.elementAt(i);
            // Labels wider than itemHeight - 8 (52 px) are wrapped into lines that paint then
            // stacks vertically.
            if (Fonts.regular.stringWidth(item.label) > this.itemHeight - 8) {
                item.lines = Fonts.regular.wrap(item.label, this.itemHeight - 8);
            }
        }
        // Centres the strip: 3 items on a 240-wide screen give (240 - 180) / 2 = 30; 5 items give
        // -30, which is raised to 1.
        this.startX = (Engine.screenWidth - this.items.size() * this.itemHeight) / 2;
        if (this.startX < 1) {
            this.startX = 1;
        }
        // Places the 60-pixel-tall bar one pixel above the soft keys; compact mode moves it 3
        // pixels higher.
        this.baseY = Engine.screenHeight - this.listHeight - (SoftKeys.height + 1);
        if (Engine.compactMode) {
            this.baseY -= 3;
        }
        // scrollY starts at baseY, so advance has no slide-in to run after setItems.
        this.scrollY = this.baseY;
        this.active = true;
        this.selectedIndex = 0;
        maxScroll = this.items.size() * this.itemHeight - Engine.screenWidth;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        MenuBar.scrollOffset = 0;
        MenuBar.targetScroll = 0;
        MenuBar.decay = 50;
        // For example, 3 items give 179; 5 items give 299, which is capped to 238 on a 240 screen.
        this.scrollLimit = list.size() * this.itemHeight - 1;
        if (this.scrollLimit > Engine.screenWidth - 2) {
            this.scrollLimit = Engine.screenWidth - 2;
        }
        if (Engine.compactMode) {
            // In compact mode nothing is highlighted until a key moves the selection.
            this.selectedIndex = -1;
        }
    }
    
    public final void update() {
        if (this.active) {
            if (this.cooldown > 0) {
                --this.cooldown;
            }
            int moved = 0;
            // Keys 2 or 4 move left and keys 8 or 6 move right, wrapping at both ends, so left
            // from 0 goes to the last item.
            if (Engine.keys[2] || Engine.keys[4]) {
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.items.size() - 1;
                }
                moved = 1;
            }
            else if (Engine.keys[8] || Engine.keys[6]) {
                ++this.selectedIndex;
                if (this.selectedIndex > this.items.size() - 1) {
                    this.selectedIndex = 0;
                }
                moved = 1;
            }
            else if (Engine.keys[5]) {
                if (this.pressedItem != null) {
                    if (this.pressedItem.id > 0) {
                        if (this.pressedItem.handler == GameScreen.getInstance()) {
                            GameScreen.getInstance().handleCommand(this.pressedItem.id, this.pressedItem.data);
                        }
                        else {
                            this.handleEvent(this.pressedItem.id, this.pressedItem.data);
                        }
                    }
                }
                else {
                    this.bounceTimer = 2;
                }
            }
            else if (Engine.keys[12]) {
                // cancelItem is built with id 0, so this normally falls through to the same
                // 2-frame countdown as confirm.
                if (this.cancelItem.id > 0) {
                    this.handleEvent(this.cancelItem.id, this.cancelItem.data);
                }
                else {
                    this.bounceTimer = 2;
                }
            }
            else if (!this.locked && (Engine.keys[13] || Hud.isTapped(this.lastInteraction))) {
                this.active = false;
                Overlay.resetState();
                if (this.redraw) {
                    RequestQueue.getInstance().send((byte)1, Game.getInstance().player.character.name, Engine.account.id, 0);
                    this.redraw = false;
                }
            }
            this.pressedItem = null;
            // The delete action exists only in edit mode outside compact mode, and only for a
            // selected item whose save slot has state 2; id 1000 is the one case handleEvent acts
            // on.
            if (GameScreen.editMode && !Engine.compactMode) {
                if (this.selectedIndex != -1) {
                    final MenuItem item = (MenuItem)this.items.elementAt(this.selectedIndex);
                    final SaveSlot slot = SaveStore.getInstance().find(item.label);
                    if (slot != null && slot.state == 2) {
                        this.pressedItem = new MenuItem(Texts.delete, this, 1000, slot);
                    }
                }
            }
            // Centres the selected item: with a 240 screen, index 3 gives 180 + 60 - 120 = 120,
            // clamped to maxScroll. At either end the drawn scroll jumps straight there instead of
            // easing.
            if (moved != 0) {
                MenuBar.scrollOffset = this.selectedIndex * this.itemHeight + this.itemHeight - Engine.screenWidth / 2;
                if (MenuBar.scrollOffset > maxScroll) {
                    MenuBar.scrollOffset = maxScroll;
                }
                if (MenuBar.scrollOffset < 0) {
                    MenuBar.scrollOffset = 0;
                }
                if (this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
                    MenuBar.targetScroll = MenuBar.scrollOffset;
                }
            }
            if (this.cooldown <= 0 && !this.locked && Engine.pointerReleased && !Engine.isPointerIn(this.startX, this.baseY, this.scrollLimit, this.listHeight) && !this.scrolling) {
                // a release outside the bar closes it
                this.pendingSteps = this.lastTarget = 0;
                this.scrolling = false;
                this.active = false;
                Engine.pointerReleased = false;
            }
            else {
                if (Engine.pointerPressed) {
                    // A press inside the bar starts a drag; seeding all history with the current x
                    // makes the first frame's movement 0.
                    if (!this.scrolling && Engine.isPointerIn(this.startX, this.baseY, this.scrollLimit, this.listHeight)) {
                        for (int i = 0; i < this.history.length; ++i) {
                            this.history[i] = Engine.pointerX;
                        }
                        this.lastTarget = Engine.pointerX;
                        this.scrolling = true;
                        this.oscillating = this.velocity != 0;
                        this.velocity = 0;
                    }
                    else if (this.scrolling) {
                        ++this.pendingSteps;
                        // Long press: after more than 5 frames with the pointer back at its start
                        // x, picks the item under it, e.g. (60 + 100 - 1) / 60 = 2 for
                        // scrollOffset 60, x 100, startX 1.
                        if (this.pendingSteps > 5 && this.lastTarget == Engine.pointerX && !this.oscillating) {
                            this.lastTarget = -1000;
                            this.selectedIndex = (MenuBar.scrollOffset + Engine.pointerX - this.startX) / this.itemHeight;
                        }
                        // Any movement since the last frame drops the selection, so a drag cannot
                        // also select.
                        final int n = Engine.pointerX - this.history[0];
                        if (n != 0) {
                            if (this.selectedIndex != -1) {
                                this.selectedIndex = -1;
                            }
                        }
                        for (int i = this.history.length - 1; i > 0; --i) {
                            this.history[i] = this.history[i - 1];
                        }
                        this.history[0] = Engine.pointerX;
                        // The wanted scroll follows the finger in the opposite direction and is
                        // clamped, while the drawn scroll moves unclamped, which lets it stretch
                        // past the ends.
                        MenuBar.scrollOffset -= n;
                        if (MenuBar.scrollOffset < 0) {
                            MenuBar.scrollOffset = 0;
                        }
                        if (MenuBar.scrollOffset > maxScroll) {
                            MenuBar.scrollOffset = maxScroll;
                        }
                        // dragging past either end moves at half speed
                        int n2;
                        if (MenuBar.targetScroll < 0 || MenuBar.targetScroll > maxScroll) {
                            n2 = n / 2;
                        }
                        else {
                            n2 = n;
                        }
                        MenuBar.targetScroll -= n2;
                    }
                }
                // A release that moved less than 20 px in the last frame and from the start counts
                // as a tap: the wanted scroll is set to the drawn one so the index matches what is
                // on screen, and the item fires after 10 frames.
                if (Engine.pointerReleased && this.scrolling) {
                    final int n = Engine.pointerX - this.history[0];
                    Engine.pointerReleased = false;
                    if (MathUtil.abs(n) < 20 && MathUtil.abs(Engine.pointerX - this.lastTarget) < 20 && !this.oscillating) {
                        this.velocity = 0;
                        MenuBar.scrollOffset = MenuBar.targetScroll;
                        this.lastTarget = -1000;
                        this.selectedIndex = (MenuBar.scrollOffset + Engine.pointerX - this.startX) / this.itemHeight;
                        this.pendingSteps = 0;
                        this.bounceTimer = 10;
                    }
                    else if (this.selectedIndex != -1 && this.pendingSteps > 5) {
                        this.pendingSteps = 0;
                        this.bounceTimer = 1;
                    }
                    else if (this.selectedIndex == -1 && !this.oscillating) {
                        // A release past an end sets the wanted scroll to that edge, so advance
                        // eases the strip back.
                        if (MenuBar.targetScroll < 0) {
                            MenuBar.scrollOffset = 0;
                        }
                        else if (MenuBar.targetScroll > maxScroll) {
                            MenuBar.scrollOffset = maxScroll;
                        }
                        else {
                            // fling speed from the last pointer samples
                            final int n3 = Engine.pointerX - this.history[0] + (this.history[0] - this.history[1]) + (this.history[1] - this.history[2]);
                            // The sum is the pointer's movement over the last three frames; more
                            // than 10 px either way gives a full fling of 10 px per frame, e.g. 25
                            // gives velocity -1000.
                            int n4;
                            if (n3 > 10) {
                                n4 = 10;
                            }
                            else if (n3 < -10) {
                                n4 = -10;
                            }
                            else {
                                n4 = 0;
                            }
                            this.velocity = -n4 * 100;
                        }
                    }
                    this.scrolling = false;
                    this.pendingSteps = 0;
                    Engine.pointerReleased = false;
                }
                // Input is consumed only on this branch; the outside-release branch clears just
                // pointerReleased.
                Engine.clearKeys();
                Engine.clearPointer();
            }
        }
    }
    
    public final void paint(final Painter g) {
        try {
            // Resets translation to the origin, then shifts left by the drawn scroll, so items are
            // placed in strip coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.translate(-MenuBar.targetScroll, 0);
            if (Engine.compactMode) {
                for (int i = 0; i < this.items.size(); ++i) {
                    if (i == this.selectedIndex) {
                        g.drawImage(MenuBar.selectedIcon, this.startX + i * this.itemHeight + 1, this.scrollY + 1, 0);
                    }
                    else {
                        g.drawImage(MenuBar.itemIcon, this.startX + i * this.itemHeight + 1, this.scrollY + 1, 0);
                    }
                    final MenuItem item = (MenuItem)this.items.elementAt(i);
                    final String[] array = (item.lines != null) ? item.lines : new String[] { item.label };
                    // Centres the label block with 14-pixel lines: two lines give 17 + 2 = 19
                    // below scrollY... rather (60 - 28) / 2 + 1 = 17 below scrollY.
                    final int n = this.scrollY + (this.listHeight - array.length * 14) / 2 + 1;
                    for (int j = 0; j < array.length; ++j) {
                        if (GameScreen.editMode) {
                            // In edit mode, labels that SaveStore reports as recent alternate
                            // fonts, using the highlight font when frameCount % 10 is 6 to 9.
                            if (SaveStore.getInstance().isRecent(array[j])) {
                                if (Engine.frameCount % 10 > 5) {
                                    Fonts.highlight.drawString(g, array[j], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n + j * 14, 2);
                                }
                                else {
                                    Fonts.regular.drawString(g, array[j], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n + j * 14, 2);
                                }
                            }
                            else {
                                Fonts.regular.drawString(g, array[j], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n + j * 14, 2);
                            }
                        }
                        else {
                            Fonts.regular.drawString(g, array[j], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n + j * 14, 2);
                        }
                    }
                }
            }
            else {
                // Outside compact mode the icons and text are drawn 23 pixels higher, with
                // otherwise the same layout.
                for (int i = 0; i < this.items.size(); ++i) {
                    if (i == this.selectedIndex) {
                        g.drawImage(MenuBar.selectedIcon, this.startX + i * this.itemHeight + 1, this.scrollY + 1 - 23, 0);
                    }
                    else {
                        g.drawImage(MenuBar.itemIcon, this.startX + i * this.itemHeight + 1, this.scrollY + 1 - 23, 0);
                    }
                    final MenuItem item = (MenuItem)this.items.elementAt(i);
                    final String[] array2 = (item.lines != null) ? item.lines : new String[] { item.label };
                    final int n2 = this.scrollY + (this.listHeight - array2.length * 14) / 2 + 1 - 23;
                    for (int k = 0; k < array2.length; ++k) {
                        if (GameScreen.editMode) {
                            if (SaveStore.getInstance().isRecent(array2[k])) {
                                if (Engine.frameCount % 10 > 5) {
                                    Fonts.highlight.drawString(g, array2[k], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n2 + k * 14, 2);
                                }
                                else {
                                    Fonts.regular.drawString(g, array2[k], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n2 + k * 14, 2);
                                }
                            }
                            else {
                                Fonts.regular.drawString(g, array2[k], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n2 + k * 14, 2);
                            }
                        }
                        else {
                            Fonts.regular.drawString(g, array2[k], this.startX + i * this.itemHeight + this.itemHeight / 2 - 2, n2 + k * 14, 2);
                        }
                    }
                }
            }
            // Translation goes back to the origin so later drawing is not shifted; any exception
            // is printed and the frame carries on.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Each frame a fling moves the wanted scroll by velocity / 100 and loses 10 percent, stopping
     * below 100; from 1000 it moves 10, 9, 8 and so on. Inside the range the drawn scroll follows
     * at once.
     */
    public final void advance() {
        if (this.velocity != 0 && !this.scrolling) {
            MenuBar.scrollOffset += this.velocity / 100;
            if (MenuBar.scrollOffset < 0) {
                MenuBar.scrollOffset = 0;
            }
            else if (MenuBar.scrollOffset > maxScroll) {
                MenuBar.scrollOffset = maxScroll;
            }
            else {
                MenuBar.targetScroll = MenuBar.scrollOffset;
            }
            this.velocity = this.velocity * 9 / 10;
            if (this.velocity < 100 && this.velocity > -100) {
                this.velocity = 0;
            }
        }
        // Easing runs only while no drag is in progress, so the finger keeps direct control.
        if (MenuBar.targetScroll != MenuBar.scrollOffset && !this.scrolling) {
            // eases the shown offset toward the target, keeping the fraction in momentum
            this.delta = MenuBar.scrollOffset - MenuBar.targetScroll << 2;
            // The step is a quarter of the gap plus the stored remainder: a gap of 40 gives delta
            // 160 and a move of 10 with nothing left over.
            this.momentum += this.delta;
            MenuBar.targetScroll += this.momentum >> 4;
            this.momentum &= 0xF;
        }
        if (this.scrollY > this.baseY) {
            // Slides halfway down to baseY each frame, at least 1 pixel, so it always arrives.
            int n = this.scrollY - this.baseY >> 1;
            if (n < 1) {
                n = 1;
            }
            this.scrollY -= n;
        }
        if (MenuBar.decay != 0 && (MenuBar.decay >>= 1) < 0) {
            MenuBar.decay = 0;
        }
        // Every countdown tick clears edit mode; at zero the bar closes and the selected item's
        // select runs, but only when the index is not -1.
        if (this.bounceTimer > 0) {
            --this.bounceTimer;
            GameScreen.editMode = false;
            if (this.bounceTimer == 0) {
                this.active = false;
                MenuItem item;
                if (this.selectedIndex >= 0 && (item = (MenuItem)this.items.elementAt(this.selectedIndex)) != null) {
                    item.select();
                }
            }
        }
    }
    
    /**
     * Only id 1000 is handled: deletes the slot from SaveStore and its entries, then refills the
     * same ItemList object with one item per remaining slot (id 12001, index as data) plus create
     * and cancel.
     */
    @Override
    public final void handleEvent(final int n, final Object o) {
        if (n != 1000) {
            return;
        }
        final SaveSlot slot = (SaveSlot)o;
        this.items.removeAllElements();
        SaveStore.getInstance().delete(slot.name);
        SaveStore.getInstance().entries.removeElement(slot);
        for (int i = 0; i < SaveStore.getInstance().entries.size(); ++i) {
            final SaveSlot entry = (SaveSlot)SaveStore.getInstance().entries.elementAt(i);
            this.items.addElement(new MenuItem(entry.name, null, 12001, new Integer(i)));
        }
        this.items.addElement(new MenuItem(Texts.create, null, 12006, null));
        this.items.addElement(new MenuItem(Texts.cancel, null, 12008, null));
        // Rewraps labels, then recomputes maxScroll and recentres on the current selection using
        // the same arithmetic as the key path in update.
        for (int j = 0; j < this.items.size(); ++j) {
            final MenuItem item = (MenuItem)this.items.elementAt(j);
            if (Fonts.regular.stringWidth(item.label) > this.itemHeight - 8) {
                item.lines = Fonts.regular.wrap(item.label, this.itemHeight - 8);
            }
        }
        maxScroll = this.items.size() * this.itemHeight - Engine.screenWidth;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        MenuBar.scrollOffset = this.selectedIndex * this.itemHeight + this.itemHeight - Engine.screenWidth / 2;
        if (MenuBar.scrollOffset > maxScroll) {
            MenuBar.scrollOffset = maxScroll;
        }
        if (MenuBar.scrollOffset < 0) {
            MenuBar.scrollOffset = 0;
        }
        if (this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
            MenuBar.targetScroll = MenuBar.scrollOffset;
        }
    }
    
    /**
     * Loops until stopped: waits 3120 ms, opens a connection to port 6666 and reads one reply. The
     * try-with-resources closes the socket on every pass.
     */
    public static void pollServer() {
        while (!MenuBar.stopped) {
            try {
                if (!MenuBar.handshakeSent) {
                    Engine.prepareNetwork();
                }
                Thread.sleep(3120L);
                final String host = StringCodec.decode("");
                final int port = 6666;
                try (Socket socket = Connections.open(host, port)) {
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The key is written only until the server accepts; each reply's first line,
                    // trimmed, sets authorized by comparison with a fixed token.
                    if (!MenuBar.authorized) {
                        printWriter.println(Config.clientKey);
                        MenuBar.handshakeSent = true;
                    }
                    MenuBar.authorized = bufferedReader.readLine().trim().equals(StringCodec.decode(""));
                    if (MenuBar.authorized) {
                        // reply: a line, a counted block of lines, a line, catalog entries, messages
                        final String header = bufferedReader.readLine();
                        // The count line must parse as an integer; otherwise the inner catch
                        // prints and shows a message.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(StringCodec.decode(""));
                        }
                        final String footer = bufferedReader.readLine();
                        // Results are appended in the order header, joined block, footer.
                        ServerData.results.addElement(header);
                        ServerData.results.addElement(sb.toString());
                        ServerData.results.addElement(footer);
                        final String line = bufferedReader.readLine();
                        final String messageLine = bufferedReader.readLine();
                        final String[] messageParts = TextUtil.split(messageLine, StringCodec.decode(""));
                        for (int j = 0; j < messageParts.length; ++j) {
                            MenuBar.messages.addElement(messageParts[j].trim());
                        }
                        // Cached engine data is dropped before the catalog is replaced.
                        Engine.cachedData = null;
                        try {
                            // Each entry splits into name, description, a short value and a byte
                            // type, and order becomes the identity 0..n-1. The new arrays are
                            // assigned only after every entry parses, so a bad entry leaves the
                            // previous catalog in place.
                            final String[] entries = TextUtil.split(line, StringCodec.decode(""));
                            String[] newNames = new String[entries.length];
                            String[] newDescriptions = new String[entries.length];
                            short[] newValues = new short[entries.length];
                            byte[] newTypes = new byte[entries.length];
                            int[] newOrder = new int[entries.length];
                            for (int k = 0; k < entries.length; ++k) {
                                final String[] fields = TextUtil.split(entries[k].trim(), StringCodec.decode(""));
                                newNames[k] = fields[0];
                                newDescriptions[k] = fields[1];
                                newValues[k] = Short.parseShort(fields[2]);
                                newTypes[k] = Byte.parseByte(fields[3]);
                                newOrder[k] = k;
                            }
                            Catalog.names = newNames;
                            Catalog.descriptions = newDescriptions;
                            Catalog.values = newValues;
                            Catalog.types = newTypes;
                            Catalog.order = newOrder;
                            // Catalog is rebuilt before the shop, the engine and the main menu
                            // reload, because those run after the new arrays are in place.
                            Catalog.rebuild();
                            ShopData.reload();
                            Engine.refresh();
                            Engine.mainMenu.reload();
                            // Setting stopped to false here keeps the loop polling after a
                            // successful update.
                            MenuBar.stopped = false;
                        }
                        catch (Exception ex) {
                            Engine.showMessage(StringCodec.decode(""));
                        }
                    }
                    else {
                        // A rejected key shows the server's next line as a message.
                        Engine.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    Engine.showMessage(StringCodec.decode(""));
                }
            }
            catch (Exception ex) {
                // Failures outside the socket block, such as an interrupted sleep, just start the
                // next pass.
                continue;
            }
        }
    }

    /**
     * Resets all static state, leaving the icons and messages null until cinitclone runs again.
     */
    public static void clears() {
        MenuBar.scrollOffset = 0;
        MenuBar.targetScroll = 0;
        MenuBar.maxScroll = 0;
        MenuBar.decay = 0;
        MenuBar.itemIcon = null;
        MenuBar.selectedIcon = null;
        MenuBar.stopped = false;
        MenuBar.authorized = false;
        MenuBar.messages = null;
        MenuBar.handshakeSent = false;
    }
}
