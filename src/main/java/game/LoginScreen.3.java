/*
 * Runs a credential form with a name field and a password field, plus a repeat field and a host
 * field that appear only in extended mode. The constructor lays out the fields and the soft-key
 * commands. onReset advances the animation each frame and chooses the command on each soft key.
 * paint draws the frame, logo, fields and placeholder labels, while handleInput and onTimer move
 * focus and send key codes to the focused field. Every button, menu entry and dialog reports back
 * through onCommand with an integer id taken from the constants table, so validation,
 * confirmation, connecting and text recovery each run as chains of ids. The static pollServer loop
 * runs on its own, fetching a news block, a lobby list and a resource table over a socket,
 * installing them into GameMidlet, and then stopping.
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
 * Keeps the latest instance in current. The inherited fields topEdge, leftEdge and rightEdge hold
 * the commands placed on the three soft-key edges, and this class reassigns them as focus and mode
 * change.
 */
public final class LoginScreen extends Screen implements CommandHandler {
    /**
     * The four fields are stacked 35 pixels apart in this order, and selectedIndex 0 to 3 refers
     * to them in the same order.
     */
    private InputField nameField;
    private InputField passwordField;
    private InputField repeatField;
    private InputField hostField;
    /**
     * Set by the constructor, returned by pickRandomKind and reset to null by clears.
     */
    private static LoginScreen current;
    /**
     * Selection index from 0 to 3, which wraps at both ends during key navigation. In compact
     * mode, index 2 marks the mode-toggle row: onReset then puts modeCommand on the left soft key.
     */
    private int selectedIndex;
    /**
     * Used as the width of every input field: screen width minus 30, clamped to the range 135 to
     * 155.
     */
    private int fieldHeight;
    /**
     * Starts at -50 and moves halfway toward scrollTarget on every onReset call.
     */
    private int scrollOffset;
    private int scrollTarget;
    /**
     * Flipped by command 2001 and by a tap in the compact-mode toggle area. It chooses whether
     * modeCommand shows the on label or the off label.
     */
    private boolean blinkOn = constants[1] != 0;
    /**
     * When true, the repeat and host fields are ticked, painted, focusable and given key input.
     * When false, only name and password take part.
     */
    private boolean extended = constants[1] != 0;
    private MenuCommand startCommand;
    private MenuCommand modeCommand;
    private MenuCommand nextCommand;
    /**
     * Holds the top-edge command so that command 10021 can put it back when leaving extended mode.
     */
    private MenuCommand currentCommand;
    public static Image logo;
    private int rowY;
    /**
     * Wrapped lines of the current tip. paint draws them only while Engine.overlay is set.
     */
    private String[] messages;
    /**
     * tipIndex indexes Texts.tips and starts at -1. The next four fields form a bounce animation:
     * offset -40, velocity 0, direction 1 and speed 2.
     */
    private int tipIndex = constants[6];
    private int speed = constants[2];
    private int velocity = constants[1];
    private int offset = constants[7];
    private int direction = constants[4];
    public static boolean online;
    /**
     * Text taken from the recovery editor by command 20041 and reused by commands 200421 and
     * 200422.
     */
    private String enteredText = "";
    /**
     * Line that pollServer writes to the server before it reads the reply.
     */
    public static String handshake;
    /**
     * Keeps pollServer looping. The loop itself sets it to false once a resource table has been
     * parsed and installed.
     */
    public static boolean polling;
    /**
     * True when the server's first reply line matched the expected token. While it is false, each
     * pass writes the handshake.
     */
    public static boolean loggedIn;
    public static ItemList lobbyList;
    /**
     * Set once the handshake has been written, after which pollServer no longer shows its waiting
     * indicator.
     */
    public static boolean hasSent;
    /**
     * Table filled by initConstants. Instance field initializers read it, so it must exist before
     * any LoginScreen is constructed.
     */
    private static int[] constants;

    static {
        // Registers the class first and then builds constants, handshake and lobbyList, so the
        // table is ready before any instance field initializer runs.
        Static.regClass(93);
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears wipes. It must run again after clears before anything
     * reads constants.
     */
    public static void cinitclone() {
        initConstants();
        handshake = StringCodec.decodeString("");
        lobbyList = new ItemList();
    }

    /**
     * Re-enters compact mode: it keeps a device code stored, restarts the slide-in, applies the
     * theme, drops any session, and puts command 2005 on the top edge before clearing queued game
     * events.
     */
    @Override
    public final void show() {
        // A random code is written only when nothing is stored under this key yet, so later visits
        // keep the first code.
        if (Storage.loadText(StringCodec.decodeString("")) == null) {
            Storage.saveText(StringCodec.decodeString(""), Profile.makeRandomCode());
        }
        // Resetting to -50 replays the slide toward scrollTarget, because onReset eases from this
        // value.
        this.scrollOffset = constants[0];
        this.extended = constants[1] != 0;
        GameState.viewHeight = Engine.screenHeight;
        // Theme mode 2 forces theme 0. Any other mode applies the Theme.index picked in the
        // constructor.
        if (Engine.themeMode == constants[2]) {
            Engine.setTheme(constants[1]);
        } else {
            Engine.setTheme(Theme.index);
        }
        super.show();
        // A session left over from an earlier game is discarded whenever this screen is shown.
        if (GameState.session != null) {
            GameState.session = null;
        }
        // The popup controller is created only once and is then reused by later screens.
        if (Engine.inputController == null) {
            Engine.inputController = new PopupMenu();
        }
        Engine.legacyInput = constants[1] != 0;
        this.topEdge = new MenuCommand(Texts.linkText, this, constants[3], null);
        this.currentCommand = this.topEdge;
        // Game events queued before returning here are dropped so they are not replayed.
        GameState.pendingEvents.removeAllElements();
    }

    /**
     * Performs the same reset as show but leaves the screen in extended mode with command 20051 on
     * the top edge. Unlike show, it neither checks the stored code nor clears pending events.
     */
    public final void restart(boolean z) {
        this.extended = constants[4] != 0;
        this.scrollOffset = constants[0];
        GameState.viewHeight = Engine.screenHeight;
        if (Engine.themeMode == constants[2]) {
            Engine.setTheme(constants[1]);
        } else {
            Engine.setTheme(Theme.index);
        }
        super.show();
        if (GameState.session != null) {
            GameState.session = null;
        }
        if (Engine.inputController == null) {
            Engine.inputController = new PopupMenu();
        }
        Engine.legacyInput = constants[1] != 0;
        this.topEdge = new MenuCommand(StringCodec.decodeString(""), this, constants[5], null);
        this.currentCommand = this.topEdge;
    }

    /**
     * Builds the layout from the screen size, picks a theme, creates the four fields, pre-fills
     * stored credentials and assigns the soft keys. It relies on the static block having already
     * filled constants.
     */
    public LoginScreen() {
        current = this;
        this.extended = constants[1] != 0;
        // currentTimeMillis % 9 yields 0 to 8, and the values 5 and 6 are replaced by 4. For
        // example, a time ending in a remainder of 6 gives theme 4.
        Theme.index = (byte) (System.currentTimeMillis() % 9);
        if (Theme.index == constants[8] || Theme.index == constants[9]) {
            Theme.index = (byte) constants[10];
        }
        GameState.setActive(constants[4] != 0);
        GameState.scrollX = constants[11];
        // Screens taller than 200 pixels aim the slide 80 pixels above centerY; shorter screens
        // aim 65 pixels above it.
        if (Engine.screenHeight > constants[12]) {
            this.scrollTarget = Engine.centerY - constants[13];
        } else {
            this.scrollTarget = Engine.centerY - constants[14];
        }
        this.scrollOffset = constants[0];
        // For example, a 240-wide screen gives 210, which is clamped down to 155, and a 128-wide
        // screen gives 98, which is raised to 135.
        this.fieldHeight = Engine.screenWidth - constants[15];
        if (this.fieldHeight < constants[16]) {
            this.fieldHeight = constants[16];
        }
        if (this.fieldHeight > constants[17]) {
            this.fieldHeight = constants[17];
        }
        // The first row sits 5 pixels above centerY minus originX, except on screens 160 pixels or
        // shorter, where it is fixed at 20.
        this.rowY = (Engine.centerY - Screen.originX) - constants[8];
        if (Engine.screenHeight <= constants[18]) {
            this.rowY = constants[19];
        }
        this.nameField = new InputField();
        this.nameField.title = Texts.nameLabel;
        // Every field is left-aligned at centerX - 77 (20 plus 57).
        this.nameField.left = (Engine.centerX - constants[19]) - constants[20];
        this.nameField.top = this.rowY;
        this.nameField.width = this.fieldHeight;
        // Field height is originX + 2, and the same height is used for all four fields.
        this.nameField.height = Screen.originX + constants[2];
        this.nameField.focused = constants[4] != 0;
        this.nameField.setInputMode(constants[21]);
        // The midlet and canvas are static on InputField, so they are set once here for every
        // field.
        InputField.midlet = GameMidlet.instance;
        InputField.canvas = MainCanvas.instance;
        this.passwordField = new InputField();
        this.passwordField.title = Texts.passwordLabel;
        this.passwordField.left = (Engine.centerX - constants[19]) - constants[20];
        // rowY grows by 35 before each later field. With rowY 60, the rows sit at 60, 95, 130 and
        // 165.
        this.passwordField.top = (this.rowY += constants[22]);
        this.passwordField.width = this.fieldHeight;
        this.passwordField.height = Screen.originX + constants[2];
        this.passwordField.focused = constants[1] != 0;
        this.passwordField.setInputMode(constants[2]);
        this.repeatField = new InputField();
        this.repeatField.title = Texts.repeatLabel;
        this.repeatField.left = (Engine.centerX - constants[19]) - constants[20];
        this.repeatField.top = (this.rowY += constants[22]);
        this.repeatField.width = this.fieldHeight;
        this.repeatField.height = Screen.originX + constants[2];
        this.repeatField.focused = constants[1] != 0;
        this.repeatField.setInputMode(constants[2]);
        this.hostField = new InputField();
        this.hostField.title = StringCodec.decodeString("");
        this.hostField.left = (Engine.centerX - constants[19]) - constants[20];
        this.hostField.top = (this.rowY += constants[22]);
        this.hostField.width = this.fieldHeight;
        this.hostField.height = Screen.originX + constants[2];
        this.hostField.focused = constants[1] != 0;
        this.hostField.setInputMode(constants[21]);
        this.blinkOn = constants[4] != 0;
        // A stored player name that starts with the decoded prefix leaves both fields empty. Any
        // other stored name pre-fills the name field, and the password field gets playerAlias.
        if (Profile.playerName != null) {
            if (Profile.playerName.startsWith(StringCodec.decodeString(""))) {
                this.nameField.setText("");
                this.passwordField.setText("");
            } else {
                this.nameField.setText(Profile.playerName);
                this.passwordField.setText(Profile.playerAlias);
            }
        }
        // Selection starts on the name field, which is also the only field created with focus.
        this.selectedIndex = constants[1];
        this.startCommand = new MenuCommand(Texts.okText, this, constants[23], null);
        this.modeCommand = new MenuCommand(Texts.toggleOffText, this, constants[24], null);
        this.nextCommand = new MenuCommand(Texts.signUpText, this, constants[25], null);
        new MenuCommand(Texts.linkText, this, constants[26], null);
        if (!this.extended) {
            this.topEdge = new MenuCommand(Texts.linkText, this, constants[3], null);
            this.currentCommand = this.topEdge;
        } else {
            this.topEdge = new MenuCommand(Texts.backText, this, constants[5], null);
            this.currentCommand = this.topEdge;
        }
        // On touch screens at least 320 pixels wide, only the right soft key is used, and it
        // carries the start command. Otherwise the left key starts and the right key opens the
        // name field's menu.
        if (Engine.touchScreen && Engine.screenWidth >= constants[27]) {
            this.leftEdge = null;
            this.rightEdge = this.startCommand;
        } else {
            this.leftEdge = this.startCommand;
            this.rightEdge = this.nameField.menu;
        }
    }

    /**
     * Returns the last constructed screen. It is null before any construction and after clears.
     */
    public static LoginScreen pickRandomKind() {
        return current;
    }

    /**
     * Copies the choice into Engine.legacyInput and stores it as 1 for true or 2 for false.
     */
    private static void setOnline(boolean z) {
        Engine.legacyInput = z;
        Storage.saveByte(StringCodec.decodeString(""), z ? constants[4] : constants[2]);
    }

    /**
     * Drops any open connection and logs in with the given name plus the current password and host
     * texts. The two showLoading calls bracket setting loading step 3, and keyText takes the first
     * label.
     */
    private void connectTo(String str) {
        GameMidlet.keyText = GameMidlet.labels[constants[1]];
        Engine.showLoading(Texts.connectingText);
        Engine.setLoadingStep(constants[21]);
        Engine.showLoading(Texts.loginText);
        NetClient.getInstance().disconnect();
        NetClient.getInstance().login(str, this.passwordField.getText(), this.hostField.getText());
    }

    /**
     * Called once per frame. It advances the background scroll, ticks the active fields, eases the
     * slide-in, reassigns the soft keys and steps the two animations.
     */
    @Override
    public final void onReset() {
        // scrollX rises by 1 per frame and wraps back to 100 after passing 100 + 3 * screenWidth.
        // On a 240-wide screen, it wraps after 820.
        GameState.scrollX += constants[4];
        if (GameState.scrollX > constants[11] + (Engine.screenWidth * constants[21])) {
            GameState.scrollX = constants[11];
        }
        this.nameField.tick();
        this.passwordField.tick();
        if (this.extended) {
            this.repeatField.tick();
            this.hostField.tick();
        }
        // Each step moves half of the remaining gap. From -50 toward 80, the offset goes 15, 47,
        // 63, 71, 75, 77, 78, 79, and it stays at 79 because a gap of 1 shifted right by 1 is 0.
        if (this.scrollTarget != this.scrollOffset) {
            this.scrollOffset += (this.scrollTarget - this.scrollOffset) >> constants[4];
        }
        // Touch screens use only the right key: next in extended mode, start otherwise. Keypad
        // screens use the left key: next in extended mode, the mode toggle at index 2, and start
        // for any other index.
        if (Engine.touchScreen) {
            this.leftEdge = null;
            if (this.extended) {
                this.rightEdge = this.nextCommand;
            } else {
                this.rightEdge = this.startCommand;
            }
        } else if (this.extended) {
            this.leftEdge = this.nextCommand;
        } else if (this.selectedIndex == constants[2]) {
            this.leftEdge = this.modeCommand;
            if (this.blinkOn) {
                this.leftEdge.label = Texts.toggleOnText;
            } else {
                this.leftEdge.label = Texts.toggleOffText;
            }
        } else {
            this.leftEdge = this.startCommand;
        }
        // Runs while velocity is non-negative. Starting from offset -40, it climbs -38, -34, -28,
        // -20, -10, 2. Passing 0 reverses direction and cuts velocity from 14 to 10. The offset
        // then falls -8, -16, -22, -26, -28 until velocity reaches 0, which flips direction again.
        if (this.velocity >= constants[1]) {
            this.offset += this.direction * this.velocity;
            this.velocity += this.direction * this.speed;
            if (this.velocity <= constants[1]) {
                this.direction = -this.direction;
            }
            if (this.offset > constants[1]) {
                this.direction = -this.direction;
                this.velocity -= constants[2] * this.speed;
            }
        }
        // When tipIndex is non-negative, every 100th frame moves to the next tip, wraps to 0 past
        // the last one, and rewraps it to screen width minus 40.
        if (this.tipIndex >= constants[1]) {
            if (Engine.frameCount % constants[11] == constants[1]) {
                this.tipIndex += constants[4];
                if (this.tipIndex >= Texts.tips.length) {
                    this.tipIndex = constants[1];
                }
                this.messages = Fonts.tipFont.wrap(Texts.tips[this.tipIndex], Engine.screenWidth - constants[28]);
            }
        }
    }

    /**
     * The key code goes to the first focused field in the order name, password, repeat, host. The
     * last two are checked only in extended mode, and the base handler always runs afterwards.
     */
    @Override
    public final void onTimer(int i) {
        if (this.nameField.focused) {
            this.nameField.handleKey(i);
        } else if (this.passwordField.focused) {
            this.passwordField.handleKey(i);
        } else if (this.extended && this.repeatField.focused) {
            this.repeatField.handleKey(i);
        } else if (this.extended && this.hostField.focused) {
            this.hostField.handleKey(i);
        }
        super.onTimer(i);
    }

    @Override
    public final void hide() {
        super.hide();
    }

    /**
     * Fills the screen with color 0 and the engine background. It then draws either the form (with
     * no overlay) or the wrapped tip lines (with an overlay), and finally the base screen.
     */
    @Override
    public final void paint(ScaledGraphics g) {
        g.setColor(constants[1]);
        g.fillScaledRect(constants[1], constants[1], Engine.screenWidth, Engine.screenHeight);
        Engine.drawBackground(g);
        // The logo's vertical anchor is 45 pixels above the name field, or 40 pixels above it on
        // screens 220 pixels or shorter.
        int i = this.nameField.top - constants[29];
        if (Engine.screenHeight <= constants[30]) {
            i += 5;
        }
        if (Engine.overlay == null) {
            if (this.extended) {
                // The frame is 170 pixels wide, placed at centerX - 85 and 15 pixels above the
                // name field. Its height is 150 in extended mode and 90 in compact mode.
                Frames.draw(Engine.centerX - constants[31], this.nameField.top - constants[32], constants[33], constants[34], g);
            } else {
                Frames.draw(Engine.centerX - constants[31], this.nameField.top - constants[32], constants[33], constants[35], g);
            }
            // The logo is drawn only on screens taller than 160 pixels, and only after it has been
            // loaded.
            if (Engine.screenHeight > constants[18] && logo != null) {
                g.drawScaledImage(logo, Engine.centerX, i - constants[2], constants[21]);
            }
            this.nameField.paint(g);
            this.passwordField.paint(g);
            if (this.extended) {
                this.repeatField.paint(g);
                this.hostField.paint(g);
            }
            g.drawScaledRect(constants[1], constants[1], Engine.screenWidth, Engine.screenHeight);
            int i4 = constants[1];
            // On screens wider than 200 pixels, placeholders sit inside each empty field at left +
            // 5, top + 7, in labelFont when the field is unfocused and textFont when it is
            // focused. Narrower screens put hints 35 pixels to the left of the field instead.
            if (Engine.screenWidth > constants[12]) {
                if (this.nameField.getText().equals("")) {
                    if (!this.nameField.focused) {
                        Fonts.labelFont.drawString(g, Texts.nameLabel, this.nameField.left + constants[8], this.nameField.top + constants[36], constants[1]);
                    } else {
                        Fonts.textFont.drawString(g, Texts.nameLabel, this.nameField.left + constants[8], this.nameField.top + constants[36], constants[1]);
                    }
                }
                if (this.passwordField.getText().equals("")) {
                    if (!this.passwordField.focused) {
                        Fonts.labelFont.drawString(g, Texts.passwordLabel, this.passwordField.left + constants[8], this.passwordField.top + constants[36], constants[1]);
                    } else {
                        Fonts.textFont.drawString(g, Texts.passwordLabel, this.passwordField.left + constants[8], this.passwordField.top + constants[36], constants[1]);
                    }
                }
                if (this.extended) {
                    if (this.repeatField.getText().equals("")) {
                        if (!this.repeatField.focused) {
                            // The repeat placeholder is split into two pieces: the prefix at left
                            // + 5 and the password label at left + 50.
                            Fonts.labelFont.drawString(g, Texts.repeatPrefix, this.repeatField.left + constants[8], this.repeatField.top + constants[36], constants[1]);
                            Fonts.labelFont.drawString(g, Texts.passwordLabel, this.repeatField.left + constants[37], this.repeatField.top + constants[36], constants[1]);
                        } else {
                            Fonts.textFont.drawString(g, Texts.repeatPrefix, this.repeatField.left + constants[8], this.repeatField.top + constants[36], constants[1]);
                            Fonts.textFont.drawString(g, Texts.passwordLabel, this.repeatField.left + constants[37], this.repeatField.top + constants[36], constants[1]);
                        }
                    }
                    if (this.hostField.getText().equals("")) {
                        if (!this.hostField.focused) {
                            // The host placeholder sits 5 pixels below the field top, not 7 like
                            // the others.
                            Fonts.labelFont.drawString(g, StringCodec.decodeString(""), this.hostField.left + constants[8], this.hostField.top + constants[8], constants[1]);
                        } else {
                            Fonts.textFont.drawString(g, StringCodec.decodeString(""), this.hostField.left + constants[8], this.hostField.top + constants[8], constants[1]);
                        }
                    }
                }
            } else {
                if (this.nameField.getText().equals("")) {
                    Fonts.labelFont.drawString(g, Texts.nameHint, this.nameField.left - constants[22], this.nameField.top + constants[36], constants[1]);
                }
                if (this.passwordField.getText().equals("")) {
                    Fonts.labelFont.drawString(g, Texts.passwordHint, this.passwordField.left - constants[22], this.passwordField.top + constants[36], constants[1]);
                }
                if (this.extended) {
                    // On narrow screens, these extended-mode hints are drawn whether or not the
                    // fields hold text. The repeat hint sits 1 pixel above its field, and a second
                    // password hint sits 13 pixels below it.
                    Fonts.labelFont.drawString(g, Texts.repeatHint, this.repeatField.left - constants[22], this.repeatField.top - constants[4], constants[1]);
                    Fonts.labelFont.drawString(g, Texts.passwordHint, this.repeatField.left - constants[22], this.repeatField.top + constants[38], constants[1]);
                    Fonts.labelFont.drawString(g, StringCodec.decodeString(""), this.hostField.left - constants[22], this.hostField.top + constants[8], constants[1]);
                }
            }
        } else if (this.messages != null) {
            for (int i3 = constants[1]; i3 < this.messages.length; i3++) {
                Fonts.tipFont.drawText(g, this.messages[i3], Engine.screenWidth / constants[2], (this.nameField.top - constants[32]) + (i3 * constants[39]), constants[2], Fonts.textFont);
            }
        }
        super.paint(g);
    }

    @Override
    public final void handleInput() {
        // Key slot 2 moves the selection back and slot 8 moves it forward, wrapping within 0 to 3.
        // For example, going back from 0 gives 3, and going forward from 3 gives 0.
        if (Engine.keyPressed[constants[2]]) {
            this.selectedIndex -= constants[4];
            if (this.selectedIndex < constants[1]) {
                this.selectedIndex = constants[21];
            }
        } else if (Engine.keyPressed[constants[40]]) {
            this.selectedIndex += constants[4];
            if (this.selectedIndex > constants[21]) {
                this.selectedIndex = constants[1];
            }
        }
        // Focus flags and the right soft key change only on these key presses. Index 0 or 1
        // focuses exactly one field. Index 2 or 3 clears name and password, and it focuses repeat
        // or host only in extended mode.
        if (Engine.keyPressed[constants[2]] || Engine.keyPressed[constants[40]]) {
            Engine.clearKeys();
            if (this.selectedIndex == constants[4]) {
                this.nameField.focused = constants[1] != 0;
                this.passwordField.focused = constants[4] != 0;
                this.repeatField.focused = constants[1] != 0;
                this.hostField.focused = constants[1] != 0;
                this.rightEdge = this.passwordField.menu;
            } else if (this.selectedIndex == constants[1]) {
                this.nameField.focused = constants[4] != 0;
                this.passwordField.focused = constants[1] != 0;
                this.repeatField.focused = constants[1] != 0;
                this.hostField.focused = constants[1] != 0;
                this.rightEdge = this.nameField.menu;
            } else {
                this.nameField.focused = constants[1] != 0;
                this.passwordField.focused = constants[1] != 0;
                if (this.extended) {
                    if (this.selectedIndex == constants[2]) {
                        this.repeatField.focused = constants[4] != 0;
                        this.hostField.focused = constants[1] != 0;
                        this.rightEdge = this.repeatField.menu;
                    } else if (this.selectedIndex == constants[21]) {
                        this.hostField.focused = constants[4] != 0;
                        this.repeatField.focused = constants[1] != 0;
                        this.rightEdge = this.hostField.menu;
                    }
                }
            }
        }
        // A tap only records the index of the field it hits. Focus flags are updated by the key
        // branch above, not here.
        if (Engine.pointerPressed) {
            if (Engine.isPointerInArea(this.nameField.left, this.nameField.top, this.nameField.width, this.nameField.height)) {
                this.selectedIndex = constants[1];
            } else if (Engine.isPointerInArea(this.passwordField.left, this.passwordField.top, this.passwordField.width, this.passwordField.height)) {
                this.selectedIndex = constants[4];
            } else {
                if (this.extended) {
                    if (Engine.isPointerInArea(this.repeatField.left, this.repeatField.top, this.repeatField.width, this.repeatField.height)) {
                        this.selectedIndex = constants[2];
                    } else if (Engine.isPointerInArea(this.hostField.left, this.hostField.top, this.hostField.width, this.hostField.height)) {
                        this.selectedIndex = constants[21];
                    }
                } else {
                    // In compact mode, a tap outside both fields toggles blinkOn if it lands in
                    // the 80x20 area at nameField.left - 20, centerY + 40. Any such tap selects
                    // index 2.
                    if (Engine.isPointerInArea(this.nameField.left - constants[19], Engine.centerY + constants[28], constants[13], constants[19])) {
                        this.blinkOn = (this.blinkOn ? constants[1] : constants[4]) != 0;
                    }
                    this.selectedIndex = constants[2];
                }
            }
        }
        // Keys are cleared after the base handler so the same presses are not seen again on the
        // next frame.
        super.handleInput();
        Engine.clearKeys();
    }

    /**
     * Dispatches every command id created in this class. Several ids open dialogs whose buttons
     * carry further ids, so most flows pass through here more than once.
     */
    @Override
    public final void onCommand(int i, Object obj) {
        switch (i) {
            // Switches to extended mode with the name field focused, and puts a back command with
            // id 10021 on the top edge.
            case 1002:
                this.extended = constants[4] != 0;
                this.repeatField.focused = constants[1] != 0;
                this.hostField.focused = constants[1] != 0;
                this.passwordField.focused = constants[1] != 0;
                this.nameField.focused = constants[4] != 0;
                this.rightEdge = this.nameField.menu;
                this.topEdge = new MenuCommand(Texts.backText, this, constants[41], null);
                return;
            // A failed platform request is only printed, and the screen stays as it is.
            case 1003:
                try {
                    GameMidlet.instance.platformRequest(StringCodec.decodeString(""));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Builds the popup menu. Keypad devices get an enable or disable entry, every device
            // gets exit, and reset is added only while this screen is the current one.
            case 1004:
                ItemList items = new ItemList();
                int loadByte = Storage.loadByte(StringCodec.decodeString(""));
                if (!Engine.touchScreen) {
                    // A stored value of 1 offers disable (10041, which stores 0). Any other value
                    // offers enable (10042, which stores 1).
                    if (loadByte == constants[4]) {
                        items.addElement(new MenuCommand(Texts.disableText, this, constants[42], null));
                    } else {
                        items.addElement(new MenuCommand(Texts.enableText, this, constants[43], null));
                    }
                }
                items.addElement(new MenuCommand(Texts.exitText, this, constants[44], null));
                if (Engine.currentScreen == this) {
                    items.addElement(new MenuCommand(Texts.resetText, this, constants[45], null));
                }
                Engine.inputController.setItems(items);
                return;
            // A two-choice prompt: the first choice leads to 3000 (setOnline false) and the second
            // to 3001 (setOnline true).
            case 1005:
                Engine.showPrompt(Texts.onlinePrompt, new MenuCommand(StringCodec.decodeString(""), this, constants[46], null), new MenuCommand(StringCodec.decodeString(""), this, constants[47], null));
                return;
            // The yes button returns here as 10061 to quit. Cancel sends 8882 to the engine
            // instance instead of this screen.
            case 1006:
                Engine.showPrompt(Texts.exitPrompt, new MenuCommand(Texts.yesText, this, constants[48], null), new MenuCommand(Texts.cancelText, Engine.getInstance(), constants[49], null));
                return;
            case 1009:
                Storage.clearStores();
                return;
            case 2000:
                // Credentials are copied into Profile only when both fields hold text. The
                // resource reload runs either way.
                if (!this.nameField.getText().equals("") && !this.passwordField.getText().equals("")) {
                    Profile.loginName = this.nameField.getText();
                    Profile.loginPassword = this.passwordField.getText();
                }
                Engine.resourceLoader.reload();
                return;
            case 2001:
                this.blinkOn = !this.blinkOn;
                return;
            // Checks run in a fixed order and stop at the first failure: empty name, any
            // disallowed character, empty password, empty repeat, name shorter than 5, and
            // password mismatch.
            case 2002:
                if (this.nameField.getText().equals("")) {
                    Engine.showMessage(Texts.emptyInputText);
                    return;
                }
                char[] charArray = this.nameField.getText().toCharArray();
                for (int i2 = constants[1]; i2 < charArray.length; i2++) {
                    if (!InputField.isAllowedChar(charArray[i2])) {
                        Engine.showMessage(Texts.invalidCharText);
                        return;
                    }
                }
                if (this.passwordField.getText().equals("")) {
                    Engine.showMessage(Texts.emptyPasswordText);
                    return;
                }
                if (this.repeatField.getText().equals("")) {
                    Engine.showMessage(Texts.emptyRepeatText);
                    return;
                }
                this.repeatField.getText().equals("");
                // For example, the four-character name "abcd" is rejected here, while "abcde"
                // passes.
                if (this.nameField.getText().length() < constants[8]) {
                    Engine.showMessage(Texts.shortNameText);
                    return;
                }
                if (!this.passwordField.getText().equals(this.repeatField.getText())) {
                    Engine.showMessage(Texts.mismatchText);
                    return;
                }
                // A non-empty host shows a confirm dialog whose yes button sends 4000. An empty
                // host shows a prompt whose button sends 4001. Both ids end in connectTo.
                if (!this.hostField.getText().equals("")) {
                    // The message joins confirmParts[0], the name and confirmParts[1] with decoded
                    // separators, and the dialog is installed as Engine.overlay.
                    Engine.confirmDialog.show(Texts.confirmParts[constants[1]] + StringCodec.decodeString("") + this.nameField.getText() + StringCodec.decodeString("") + Texts.confirmParts[constants[4]], new MenuCommand(Texts.yesText, this, constants[50], null), null, new MenuCommand(Texts.cancelText, Engine.backHandler, constants[49], null));
                    Engine.overlay = Engine.confirmDialog;
                    return;
                } else {
                    Engine.showPrompt(StringCodec.decodeString(""), new MenuCommand(Texts.registerText, this, constants[51], null), new MenuCommand(Texts.cancelText, Engine.backHandler, constants[49], null));
                    return;
                }
            case 2003:
                GameMidlet.openUrl(StringCodec.decodeString(""));
                return;
            case 2004:
                Engine.textPanel.open(Texts.recoveryPrompt, new MenuCommand(Texts.okText, this, constants[52], null), constants[1]);
                return;
            case 2005:
                Engine.showPrompt(StringCodec.decodeString(""), new MenuCommand(Texts.okText, this, constants[53], null), new MenuCommand(Texts.cancelText, Engine.backHandler, constants[49], null));
                return;
            // Both choices close the dialog after storing the online flag through setOnline.
            case 3000:
                setOnline(constants[1] != 0);
                Engine.closeDialog();
                return;
            case 3001:
                setOnline(constants[4] != 0);
                Engine.closeDialog();
                return;
            // Both confirmation paths log in the same way, using the name field as the login name.
            case 4000:
                connectTo(this.nameField.getText());
                return;
            case 4001:
                connectTo(this.nameField.getText());
                return;
            // Leaves extended mode with the name field focused and restores the top-edge command
            // saved in currentCommand.
            case 10021:
                this.extended = constants[1] != 0;
                this.repeatField.focused = constants[1] != 0;
                this.passwordField.focused = constants[1] != 0;
                this.nameField.focused = constants[4] != 0;
                this.rightEdge = this.nameField.menu;
                this.topEdge = this.currentCommand;
                return;
            // Both ids store a flag (0 for 10041, 1 for 10042) and show a saved notice with id
            // 8885.
            case 10041:
                Storage.saveByte(StringCodec.decodeString(""), constants[1]);
                Engine.showNotice(Texts.savedText, constants[54], null);
                return;
            case 10042:
                Storage.saveByte(StringCodec.decodeString(""), constants[4]);
                Engine.showNotice(Texts.savedText, constants[54], null);
                return;
            // Closes the dialog, calls Sound with -1 and then ends the midlet.
            case 10061:
                Engine.closeDialog();
                Sound.kindForIndex(constants[6]);
                GameMidlet.instance.notifyDestroyed();
                return;
            // Reads the recovery editor's text and closes the panel. Empty text shows a message;
            // otherwise the user confirms with send (200421) or cancel (200422).
            case 20041:
                this.enteredText = Engine.textPanel.editor.getContent().toString();
                Engine.closeDialog();
                if (this.enteredText.equals("")) {
                    Engine.showMessage(Texts.emptyInputText);
                    return;
                } else {
                    Engine.showPrompt(Texts.recoveryConfirm, new MenuCommand(Texts.sendLabel, this, constants[55], null), new MenuCommand(Texts.cancelText, this, constants[56], null));
                    return;
                }
            // Starts the game state directly, without any credential checks.
            case 20051:
                GameState.getInstance().start();
                return;
            case 20052:
                GameMidlet.openUrl(StringCodec.decodeString(""));
                return;
            // Sends the saved recovery text through NetClient after showing loading with step 1.
            case 200421:
                Engine.closeDialog();
                String str = this.enteredText;
                GameMidlet.keyText = GameMidlet.labels[constants[1]];
                Engine.showLoading(Texts.connectingText);
                Engine.setLoadingStep(constants[4]);
                Engine.showLoading(Texts.recoveryText);
                NetClient.getInstance().sendText(str);
                return;
            // Shows the recovery notice formatted with the entered text.
            case 200422:
                Engine.showMessage(Texts.format(Texts.recoveryNotice, this.enteredText));
                return;
            default:
                return;
        }
    }

    // Polls the server until a valid configuration has been received.
    public static void pollServer() {
        // Each pass sleeps 3120 ms, opens a fresh socket to port 6666 and closes it through
        // try-with-resources. The loop ends only when a table has been parsed and installed, which
        // sets polling to false.
        while (polling) {
            try {
                if (!hasSent) {
                    // The waiting indicator appears only until the handshake has been written
                    // once.
                    Engine.showWaiting();
                }
                Thread.sleep(3120L);
                String str = StringCodec.decodeString("");
                int i = constants[57];
                try (Socket socket = Sockets.open(str, i)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!loggedIn) {
                        writer.println(handshake);
                        hasSent = constants[4] != 0;
                    }
                    // A null first line throws at trim. The catch below then shows an error, and
                    // the next pass tries again.
                    loggedIn = bufferedReader.readLine().trim().equals(StringCodec.decodeString(""));
                    if (loggedIn) {
                        // After a match, the reply holds a headline, a line count N, N body lines,
                        // a trailer line, a resource-table line and a lobby line, in that order.
                        String readLine = bufferedReader.readLine();
                        int parseInt = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        // For example, N = 3 joins three body lines, each followed by the decoded
                        // separator. A count that is not a number throws and is handled like a
                        // connection failure.
                        for (int i2 = constants[1]; i2 < parseInt; i2++) {
                            stringBuffer.append(bufferedReader.readLine()).append(StringCodec.decodeString(""));
                        }
                        String readLine2 = bufferedReader.readLine();
                        // Each successful reply adds exactly three News entries: headline, joined
                        // body, trailer.
                        News.messages.addElement(readLine);
                        News.messages.addElement(stringBuffer.toString());
                        News.messages.addElement(readLine2);
                        String readLine3 = bufferedReader.readLine();
                        String[] split = TextUtil.split(bufferedReader.readLine(), StringCodec.decodeString(""));
                        for (int i3 = constants[1]; i3 < split.length; i3++) {
                            // Lobby entries are trimmed and appended; lobbyList is not emptied
                            // first.
                            lobbyList.addElement(split[i3].trim());
                        }
                        Engine.overlay = null;
                        try {
                            // The table is parsed into new arrays first, so a bad entry leaves the
                            // GameMidlet tables untouched.
                            String[] split2 = TextUtil.split(readLine3, StringCodec.decodeString(""));
                            String[] newNames = new String[split2.length];
                            String[] newLabels = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newFlags = new byte[split2.length];
                            int[] newOffsets = new int[split2.length];
                            for (int i4 = constants[1]; i4 < split2.length; i4++) {
                                // Each entry needs at least four fields: name, label, a short size
                                // and a byte flag. An entry such as name, label, 120, 1 in fourth
                                // position gives size 120, flag 1 and offset 3. Fewer fields, or
                                // sizes out of range, throw into the catch below.
                                String[] split3 = TextUtil.split(split2[i4].trim(), StringCodec.decodeString(""));
                                newNames[i4] = split3[constants[1]];
                                newLabels[i4] = split3[constants[4]];
                                newSizes[i4] = Short.parseShort(split3[constants[2]]);
                                newFlags[i4] = Byte.parseByte(split3[constants[21]]);
                                newOffsets[i4] = i4;
                            }
                            // The new tables are swapped in only after every entry has parsed.
                            // They are then saved, stores are cleared, and the engine refreshes
                            // and reloads before polling stops.
                            GameMidlet.names = newNames;
                            GameMidlet.labels = newLabels;
                            GameMidlet.sizes = newSizes;
                            GameMidlet.flags = newFlags;
                            GameMidlet.offsets = newOffsets;
                            GameMidlet.saveIndex();
                            Storage.clearStores();
                            Engine.refresh();
                            Engine.resourceLoader.reload();
                            polling = constants[1] != 0;
                        } catch (Exception e) {
                            Engine.showError(StringCodec.decodeString(""));
                        }
                    } else {
                        // If the status line does not match, the next line is shown as the error
                        // text.
                        Engine.showError(bufferedReader.readLine());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Engine.showError(StringCodec.decodeString(""));
                }
            } catch (Exception e3) {
                // try again on the next pass
            }
        }
    }

    /**
     * Fills the 58 entries. They serve as pixel offsets, key slots and the command ids that
     * onCommand switches on; for example, entries 23 to 26 are 2000, 2001, 2002 and 2004, and
     * entry 57 is the port 6666.
     */
    private static void initConstants() {
        constants = new int[58];
        constants[0] = -50;
        constants[1] = 0;
        constants[2] = 2;
        constants[3] = 2005;
        constants[4] = 1;
        constants[5] = 20051;
        constants[6] = -1;
        constants[7] = -40;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 4;
        constants[11] = 100;
        constants[12] = 200;
        constants[13] = 80;
        constants[14] = 65;
        constants[15] = 30;
        constants[16] = 135;
        constants[17] = 155;
        constants[18] = 160;
        constants[19] = 20;
        constants[20] = 57;
        constants[21] = 3;
        constants[22] = 35;
        constants[23] = 2000;
        constants[24] = 2001;
        constants[25] = 2002;
        constants[26] = 2004;
        constants[27] = 320;
        constants[28] = 40;
        constants[29] = 45;
        constants[30] = 220;
        constants[31] = 85;
        constants[32] = 15;
        constants[33] = 170;
        constants[34] = 150;
        constants[35] = 90;
        constants[36] = 7;
        constants[37] = 50;
        constants[38] = 13;
        constants[39] = 10;
        constants[40] = 8;
        constants[41] = 10021;
        constants[42] = 10041;
        constants[43] = 10042;
        constants[44] = 1006;
        constants[45] = 1009;
        constants[46] = 3000;
        constants[47] = 3001;
        constants[48] = 10061;
        constants[49] = 8882;
        constants[50] = 4000;
        constants[51] = 4001;
        constants[52] = 20041;
        constants[53] = 20052;
        constants[54] = 8885;
        constants[55] = 200421;
        constants[56] = 200422;
        constants[57] = 6666;
    }

    /**
     * Resets every static to its default, including constants. cinitclone must run again before
     * any instance is built or any member reads the table.
     */
    public static void clears() {
        current = null;
        logo = null;
        online = false;
        handshake = null;
        polling = false;
        loggedIn = false;
        lobbyList = null;
        hasSent = false;
        constants = null;
    }
}
