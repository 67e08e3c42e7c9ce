/*
 * Runs a login and registration form: the constructor lays out four InputBox fields and soft-key
 * Actions, update animates and picks soft keys every frame, handleInput moves a cursor between
 * fields, paint draws the form or wrapped tip text, and onAction dispatches numeric Action codes
 * to validation, dialogs, storage and NetClient calls. The extended flag decides whether the
 * confirmation and hint fields take part in each of these steps. Most numeric settings are read
 * from constants53, which the static initialiser fills through cinitclone before any instance
 * exists, and which clears empties again. The static pollServer loop fetches a reply over a socket
 * and, on success, replaces the MainMidlet tables and shows the lobby.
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

public final class LoginScreen extends Screen implements ActionHandler
{
    /**
     * Account name field; handleInput focuses it when cursor is zero (the isFalse3 test), and
     * onAction validates, saves or sends its text.
     */
    private InputBox nameBox;
    /**
     * Password field; onAction saves or sends its text, and registration requires it to be
     * non-empty and equal to extraBox.
     */
    private InputBox passBox;
    /**
     * Confirmation field; it is updated, painted and given keys only while extended is set, and
     * registration compares its text with passBox.
     */
    private InputBox extraBox;
    /**
     * Extra registration field; its text goes to sendAccount, and whether it is empty decides
     * which confirmation dialog the registration path opens.
     */
    private InputBox hintBox;
    /**
     * Most recently constructed screen, returned by getInstance; null until the first constructor
     * call and again after clears.
     */
    private static LoginScreen instance;
    /**
     * Selected field slot; handleInput wraps it and maps it to focus flags, and update reads it to
     * pick the left soft key in collapsed non-touch mode.
     */
    private int cursor;
    /**
     * Common width of all four boxes, clamped between two table bounds in the constructor.
     */
    private int boxWidth;
    /**
     * Current slide position, reset by show and restart and moved toward slideTarget in update.
     */
    private int slideOffset;
    /**
     * Slide destination computed once in the constructor from the screen centre.
     */
    private int slideTarget;
    /**
     * Toggled by one action code and by a tap region in collapsed mode; update shows its state
     * through the second button's label.
     */
    private boolean flashing = LoginScreen.constants53[1] != 0;
    /**
     * Whether the confirmation and hint fields are active; set by the constructor, show, restart
     * and the expand and collapse action codes.
     */
    private boolean extended = LoginScreen.constants53[1] != 0;
    /**
     * Primary button; the constructor and update place it on the left or right soft key depending
     * on touch mode and extended.
     */
    private Action mainButton;
    /**
     * Button whose label update rewrites to match flashing; it is placed on a soft key only for
     * one cursor slot in collapsed non-touch mode.
     */
    private Action secondButton;
    /**
     * Button used as a soft key while extended, on the right in touch mode and on the left
     * otherwise.
     */
    private Action thirdButton;
    /**
     * Centre action created by show and the constructor; the collapse action code puts this same
     * object back as centerAction.
     */
    private Action activeButton;
    /**
     * Drawn above the form only when non-null and the screen is taller than a table threshold.
     */
    public static Image logo;
    /**
     * Running y used while laying out boxes; each += step both advances it and places the next
     * box, so the four boxes stack at equal spacing.
     */
    private int rowY;
    /**
     * Current tip wrapped to the screen width; null until update first wraps a tip, and paint
     * draws it only while a dialog is open.
     */
    private String[] messages17;
    /**
     * Index into Texts.tips; update advances it only while it is zero or more, so a negative value
     * keeps tip rotation off.
     */
    private int textIndex = LoginScreen.constants53[6];
    /**
     * Amount added to or taken from velocity on each bounce step in update.
     */
    private int accel = LoginScreen.constants53[2];
    /**
     * Bounce speed; update runs the bounce only while it is zero or more, so once it goes negative
     * the motion stops for good.
     */
    private int velocity = LoginScreen.constants53[1];
    /**
     * Bounce position, moved by direction times velocity on each step.
     */
    private int position = LoginScreen.constants53[7];
    /**
     * Sign factor of the bounce; negated whenever velocity reaches zero or position becomes
     * positive.
     */
    private int direction = LoginScreen.constants53[4];
    public static boolean loaded;
    /**
     * Text taken from the input dialog and kept between the confirm step and the send step in
     * onAction; starts empty.
     */
    private String pendingText = "";
    /**
     * Set by cinitclone from StringDecoder and nulled by clears.
     */
    public static String serverAddress;
    /**
     * pollServer keeps looping while this is true; only its fully successful path assigns it.
     */
    public static boolean stopRequested;
    /**
     * Whether the server's first reply line matched the expected token; while false, each
     * pollServer pass writes the greeting again.
     */
    public static boolean connected;
    /**
     * Trimmed entries appended by pollServer on each successful reply; replaced by an empty vector
     * in cinitclone and nulled by clears.
     */
    public static ItemVector messageList;
    /**
     * Set once the greeting has been written; while false, pollServer shows the connecting
     * indicator before each attempt.
     */
    public static boolean sendPending;
    /**
     * Numeric table built by initConstants; field initialisers and methods index it, so it must be
     * filled before construction, and any use after clears fails until cinitclone runs again.
     */
    private static int[] constants53;

    static {
        // Class initialisation registers the class and then runs cinitclone, so constants53 is
        // filled before any instance field initialiser reads it.
        Static.regClass(93);
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears removes: the constants table, serverAddress and an
     * empty messageList; instance, logo and the boolean flags are not restored here.
     */
    public static void cinitclone() {
        initConstants();
        serverAddress = StringDecoder.decodeHexString("");
        // A new vector drops any entries gathered by earlier polls.
        messageList = new ItemVector();
    }
    
    /**
     * Rebuilds screen state each time it is shown: seeds stored account data if missing, resets
     * the slide and extended, chooses music, runs Screen.show, clears leftover selection, menu and
     * events, and installs a fresh centre action.
     */
    @Override
    public final void show() {
        // Storage.load returning null means no record exists under this key, so
        // Account.defaultValue() is stored and later loads find a value.
        if (isNull59(Storage.load(StringDecoder.decodeHexString("")))) {
            Storage.save(StringDecoder.decodeHexString(""), Account.defaultValue());
        }
        // Putting slideOffset back at its start makes update replay the slide toward slideTarget.
        this.slideOffset = LoginScreen.constants53[0];
        this.extended = (LoginScreen.constants53[1] != 0);
        GameView.viewHeight = Game.screenHeight;
        // In the table-selected Game.mode a fixed track plays; in any other mode the track the
        // constructor picked from the clock plays.
        if (isEqual(Game.mode, LoginScreen.constants53[2])) {
            Game.playMusic(LoginScreen.constants53[1]);
           "".length();
           if (((160 + 75 - 123 + 63 ^ (0xd ^ 0x18) << "   ".length()) & (0xfe ^ 0x8f ^ (0x74 ^ 0x4f) << " ".length() ^ -" ".length())) >= " ".length() << (" ".length() << " ".length())) {
               return;
           }
        }
        else {
            Game.playMusic(Music.track);
        }
        // Screen.show runs after music and view height are set and before the cleanup below.
        super.show();
        // A selection left over from GameView is cleared so it does not carry into this screen.
        if (isNotNull49(GameView.selection)) {
            GameView.selection = null;
        }
        // An existing menu is swapped for an empty PopupMenu; a null menu stays null here.
        if (isNotNull49(Game.menu)) {
            Game.menu = new PopupMenu();
        }
        Game.optionEnabled = (LoginScreen.constants53[1] != 0);
        // centerAction and activeButton get the same new Action, so the collapse code in onAction
        // can restore exactly this object.
        this.centerAction = (this.activeButton = new Action(Texts.moreLabel, this, LoginScreen.constants53[3], null));
        // Pending GameView events are dropped so they cannot fire while this screen is up.
        GameView.events.removeAllElements();
    }
    
    /**
     * Same sequence as show except that it skips the storage seeding and event clearing, sets
     * extended from a different table entry, and installs a centre action with a decoded label and
     * its own code.
     */
    public final void restart(final boolean flag) {
        this.extended = (LoginScreen.constants53[4] != 0);
        this.slideOffset = LoginScreen.constants53[0];
        GameView.viewHeight = Game.screenHeight;
        if (isEqual(Game.mode, LoginScreen.constants53[2])) {
            Game.playMusic(LoginScreen.constants53[1]);
           "".length();
           if (((0xde ^ 0xc5 ^ "   ".length() << " ".length()) << " ".length() & (((0x49 ^ 0x64) << " ".length() ^ (0xe5 ^ 0xa2)) << " ".length() ^ -" ".length())) < 0) {
               return;
           }
        }
        else {
            Game.playMusic(Music.track);
        }
        super.show();
        if (isNotNull49(GameView.selection)) {
            GameView.selection = null;
        }
        if (isNotNull49(Game.menu)) {
            Game.menu = new PopupMenu();
        }
        Game.optionEnabled = (LoginScreen.constants53[1] != 0);
        this.centerAction = (this.activeButton = new Action(StringDecoder.decodeHexString(""), this, LoginScreen.constants53[5], null));
    }
    
    /**
     * Builds the layout once: picks a track from the clock, places four equal-width boxes in a
     * column from rowY, prefills name and password from Account, creates the buttons and assigns
     * soft keys by extended and touch mode.
     */
    public LoginScreen() {
        // Each construction replaces the static instance, so getInstance returns the latest
        // screen.
        LoginScreen.instance = this;
        this.extended = (LoginScreen.constants53[1] != 0);
        // The track is the clock in milliseconds modulo 9, giving 0 to 8; for example 1234567 ms
        // gives 1 because 9 × 137174 = 1234566. If the result equals either of two table values it
        // is replaced by a third.
        if (!notEqual(Music.track = (byte)(System.currentTimeMillis() % 9L), LoginScreen.constants53[8]) || isEqual(Music.track, LoginScreen.constants53[9])) {
            Music.track = (byte)LoginScreen.constants53[10];
        }
        GameView.setActive(LoginScreen.constants53[4] != 0);
        // Starting scroll position; update wraps scrollX back to this same value.
        GameView.scrollX = LoginScreen.constants53[11];
        // slideTarget sits above centerY by one of two table offsets, chosen by whether the screen
        // height exceeds a table threshold.
        if (isGreater(Game.screenHeight, LoginScreen.constants53[12])) {
            this.slideTarget = Game.centerY - LoginScreen.constants53[13];
           "".length();
           if ((((0xd7 ^ 0x8c) << " ".length() ^ 36 + 23 - -14 + 98) & (64 + 26 - 77 + 172 ^ (0x58 ^ 0x71) << (" ".length() << " ".length()) ^ -" ".length())) >= "   ".length()) {
               throw null;
           }
        }
        else {
            this.slideTarget = Game.centerY - LoginScreen.constants53[14];
        }
        this.slideOffset = LoginScreen.constants53[0];
        // Width is the screen width minus a margin, then clamped; the lower bound is applied
        // before the upper, so the upper bound wins if the two ever conflict.
        this.boxWidth = Game.screenWidth - LoginScreen.constants53[15];
        if (isLess(this.boxWidth, LoginScreen.constants53[16])) {
            this.boxWidth = LoginScreen.constants53[16];
        }
        if (isGreater(this.boxWidth, LoginScreen.constants53[17])) {
            this.boxWidth = LoginScreen.constants53[17];
        }
        // The first row sits one line height plus an offset above the centre; screens at or below
        // a height threshold use a fixed row instead.
        this.rowY = Game.centerY - Screen.lineHeight - LoginScreen.constants53[8];
        if (isAtMost(Game.screenHeight, LoginScreen.constants53[18])) {
            this.rowY = LoginScreen.constants53[19];
        }
        (this.nameBox = new InputBox()).label = Texts.nameLabel;
        // All four boxes share this x, width and height, so they form one left-aligned column.
        this.nameBox.x = Game.centerX - LoginScreen.constants53[19] - LoginScreen.constants53[20];
        this.nameBox.y = this.rowY;
        this.nameBox.width = this.boxWidth;
        // Height is one text line plus table padding.
        this.nameBox.height = Screen.lineHeight + LoginScreen.constants53[2];
        // The name box takes its initial focus flag from one table entry, while the other three
        // boxes use another.
        this.nameBox.focused = (LoginScreen.constants53[4] != 0);
        // Name and hint boxes share one input-mode entry; password and confirmation share another.
        this.nameBox.setInputMode(LoginScreen.constants53[21]);
        // InputBox keeps the midlet and canvas in static fields; they are set once the first box
        // exists and before any box handles a key.
        InputBox.midlet = MainMidlet.instance;
        InputBox.canvas = MainCanvas.instance;
        (this.passBox = new InputBox()).label = Texts.passwordLabel;
        this.passBox.x = Game.centerX - LoginScreen.constants53[19] - LoginScreen.constants53[20];
        // The compound assignment moves rowY down by the row step and places this box there; the
        // next two boxes repeat it.
        this.passBox.y = this.rowY += LoginScreen.constants53[22];
        this.passBox.width = this.boxWidth;
        this.passBox.height = Screen.lineHeight + LoginScreen.constants53[2];
        this.passBox.focused = (LoginScreen.constants53[1] != 0);
        this.passBox.setInputMode(LoginScreen.constants53[2]);
        (this.extraBox = new InputBox()).label = Texts.confirmPasswordLabel;
        this.extraBox.x = Game.centerX - LoginScreen.constants53[19] - LoginScreen.constants53[20];
        this.extraBox.y = this.rowY += LoginScreen.constants53[22];
        this.extraBox.width = this.boxWidth;
        this.extraBox.height = Screen.lineHeight + LoginScreen.constants53[2];
        this.extraBox.focused = (LoginScreen.constants53[1] != 0);
        this.extraBox.setInputMode(LoginScreen.constants53[2]);
        (this.hintBox = new InputBox()).label = StringDecoder.decodeHexString("");
        this.hintBox.x = Game.centerX - LoginScreen.constants53[19] - LoginScreen.constants53[20];
        this.hintBox.y = this.rowY += LoginScreen.constants53[22];
        this.hintBox.width = this.boxWidth;
        this.hintBox.height = Screen.lineHeight + LoginScreen.constants53[2];
        this.hintBox.focused = (LoginScreen.constants53[1] != 0);
        this.hintBox.setInputMode(LoginScreen.constants53[21]);
        this.flashing = (LoginScreen.constants53[4] != 0);
        // With a saved user name, a name starting with a decoded prefix leaves both fields blank,
        // and any other saved name is filled in with its saved password; with no saved name both
        // fields stay as created.
        if (isNotNull49(Account.userName)) {
            if (isTrue3(Account.userName.startsWith(StringDecoder.decodeHexString("")) ? 1 : 0)) {
                this.nameBox.setText("");
                this.passBox.setText("");
               "".length();
               if (" ".length() == "   ".length()) {
                   throw null;
               }
            }
            else {
                this.nameBox.setText(Account.userName);
                this.passBox.setText(Account.password);
            }
        }
        // Cursor starts at a table value; handleInput reassigns focus from it only when an up or
        // down key is held.
        this.cursor = LoginScreen.constants53[1];
        // Each Action carries this screen as handler and a code that onAction dispatches on.
        this.mainButton = new Action(Texts.okLabel, this, LoginScreen.constants53[23], null);
        this.secondButton = new Action(Texts.toggleOffLabel, this, LoginScreen.constants53[24], null);
        this.thirdButton = new Action(Texts.registerLabel, this, LoginScreen.constants53[25], null);
        new Action(Texts.moreLabel, this, LoginScreen.constants53[26], null);
        // A collapsed screen gets a More centre action and an extended one a Back action, either
        // way stored in activeButton.
        if (isFalse3(this.extended ? 1 : 0)) {
            this.centerAction = (this.activeButton = new Action(Texts.moreLabel, this, LoginScreen.constants53[3], null));
           "".length();
           if (" ".length() == 0) {
               throw null;
           }
        }
        else {
            this.centerAction = (this.activeButton = new Action(Texts.backLabel, this, LoginScreen.constants53[5], null));
        }
        // Wide touch screens put only mainButton on the right soft key; other devices put it on
        // the left and the name box's action on the right. update overwrites these choices every
        // frame.
        if (isTrue3(Game.touchMode ? 1 : 0) && isAtLeast(Game.screenWidth, LoginScreen.constants53[27])) {
            this.leftAction = null;
            this.rightAction = this.mainButton;
           "".length();
           if (("   ".length() & ~"   ".length()) != 0x0) {
               throw null;
           }
        }
        else {
            this.leftAction = this.mainButton;
            this.rightAction = this.nameBox.action;
        }
    }
    
    /**
     * Returns the latest constructed screen, or null before the first one and after clears.
     */
    public static LoginScreen getInstance() {
        return LoginScreen.instance;
    }
    
    /**
     * Sets Game.optionEnabled and persists it as one of two table integers under a decoded key;
     * two action codes call it and then close the dialog.
     */
    private static void storeFlag(final boolean enabled) {
        Game.optionEnabled = enabled;
        final String key = StringDecoder.decodeHexString("");
        int n;
        if (isTrue3(enabled ? 1 : 0)) {
            n = LoginScreen.constants53[4];
           "".length();
           if ((("   ".length() << (" ".length() << " ".length()) ^ (0xb3 ^ 0xae)) << (" ".length() << " ".length()) & ((0x6e ^ 0x57 ^ (0x65 ^ 0x60) << "   ".length()) << (" ".length() << " ".length()) ^ -" ".length())) >= " ".length() << " ".length()) {
               return;
           }
        }
        else {
            n = LoginScreen.constants53[2];
        }
        Storage.saveInt(key, n);
    }
    
    /**
     * Starts registration: selects a MainMidlet value by a table index, shows waiting status, then
     * sends client info before the name s, the password and the hint text.
     */
    private void showMessage(final String s) {
        // MainMidlet.values can be replaced by pollServer, so the table index must stay within
        // whatever array is current.
        MainMidlet.selectedValue = MainMidlet.values[LoginScreen.constants53[1]];
        Game.setStatusText(Texts.pleaseWaitText);
        Game.setStatusStep(LoginScreen.constants53[21]);
        // The waiting text is set before the status step and the registering text after it.
        Game.setStatusText(Texts.registeringText);
        // Client info is sent first, so the server receives it before the account data from
        // sendAccount.
        NetClient.getInstance().sendClientInfo();
        NetClient.getInstance().sendAccount(s, this.passBox.getText(), this.hintBox.getText());
    }
    
    /**
     * Advances one frame: scrolls the background, updates the active boxes, eases the slide, picks
     * soft keys, steps the bounce and rotates the tip text.
     */
    @Override
    public final void update() {
        // scrollX advances by a table step per frame and wraps back to its start once it passes
        // screenWidth times a table factor plus that start.
        if (isGreater(GameView.scrollX += LoginScreen.constants53[4], Game.screenWidth * LoginScreen.constants53[21] + LoginScreen.constants53[11])) {
            GameView.scrollX = LoginScreen.constants53[11];
        }
        this.nameBox.update();
        this.passBox.update();
        // Confirmation and hint boxes update only while extended.
        if (isTrue3(this.extended ? 1 : 0)) {
            this.extraBox.update();
            this.hintBox.update();
        }
        // Eases the slide by the gap shifted right by a table bit count; with a one-bit shift a
        // gap of 40 moves 20, 10, 5, 2, 1, 1 and then 0, so a gap of 1 stops one short. A negative
        // gap rounds toward minus infinity and keeps moving.
        if (notEqual(this.slideTarget, this.slideOffset)) {
            this.slideOffset += this.slideTarget - this.slideOffset >> LoginScreen.constants53[4];
        }
        // Soft keys are recomputed every frame and overwrite the constructor's and handleInput's
        // choices: touch puts thirdButton (extended) or mainButton on the right; non-touch puts
        // thirdButton on the left when extended, secondButton for one cursor slot when collapsed,
        // else mainButton.
        if (isTrue3(Game.touchMode ? 1 : 0)) {
            this.leftAction = null;
            if (isTrue3(this.extended ? 1 : 0)) {
                this.rightAction = this.thirdButton;
               "".length();
               if (((75 + 54 - 119 + 181 ^ (0xb7 ^ 0xbe) << (" ".length() << (" ".length() << " ".length()))) << " ".length() & ((0x1c ^ 0x67 ^ (0xbe ^ 0xab) << (" ".length() << " ".length())) << " ".length() ^ -" ".length())) >= " ".length() << (" ".length() << " ".length())) {
                   return;
               }
            }
            else {
                this.rightAction = this.mainButton;
               "".length();
               if (" ".length() < 0) {
                   return;
               }
            }
        }
        else if (isTrue3(this.extended ? 1 : 0)) {
            this.leftAction = this.thirdButton;
           "".length();
           if (" ".length() << (" ".length() << " ".length()) < ((77 + 190 - 250 + 186 ^ (3 ^ 0x4c) << " ".length()) & (0x96 ^ 0xa1 ^ (0xa2 ^ 0x93) << " ".length() ^ -" ".length()))) {
               return;
           }
        }
        else if (isEqual(this.cursor, LoginScreen.constants53[2])) {
            this.leftAction = this.secondButton;
            if (isTrue3(this.flashing ? 1 : 0)) {
                // The label is written into the shared Action, so it follows flashing every frame.
                this.leftAction.label = Texts.toggleOnLabel;
               "".length();
               if (" ".length() << (" ".length() << " ".length()) == 0) {
                   return;
               }
            }
            else {
                this.leftAction.label = Texts.toggleOffLabel;
               "".length();
               if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                   return;
               }
            }
        }
        else {
            this.leftAction = this.mainButton;
        }
        // While velocity is zero or more, position moves by direction × velocity and velocity by
        // direction × accel; reaching zero velocity flips direction, and a positive position flips
        // it and takes a table multiple of accel off velocity.
        if (isNonNegative11(this.velocity)) {
            this.position += this.direction * this.velocity;
            this.velocity += this.direction * this.accel;
            if (isNonPositive(this.velocity)) {
                this.direction = -this.direction;
            }
            if (isPositive(this.position)) {
                this.direction = -this.direction;
                this.velocity -= LoginScreen.constants53[2] * this.accel;
            }
        }
        // On frames where frameCount is divisible by a table period and textIndex is non-negative,
        // the index advances, wraps to a table start past the end of Texts.tips, and the new tip
        // is wrapped to the screen width minus a margin.
        if (isNonNegative11(this.textIndex) && isFalse3(Game.frameCount % LoginScreen.constants53[11])) {
            this.textIndex += LoginScreen.constants53[4];
            if (isAtLeast(this.textIndex, Texts.tips.length)) {
                this.textIndex = LoginScreen.constants53[1];
            }
            this.messages17 = Fonts.messageFont.wrap(Texts.tips[this.textIndex], Game.screenWidth - LoginScreen.constants53[28]);
        }
    }
    
    /**
     * Sends the key to the first focused box in the order name, password, confirmation, hint, the
     * last two only while extended, then always passes it on to Screen.keyPressed.
     */
    @Override
    public final void keyPressed(final int i) {
        if (isTrue3(this.nameBox.focused ? 1 : 0)) {
            this.nameBox.keyPressed(i);
           "".length();
           "".length();
           if ("   ".length() < 0) {
               return;
           }
        }
        else if (isTrue3(this.passBox.focused ? 1 : 0)) {
            this.passBox.keyPressed(i);
           "".length();
           "".length();
           if ((" ".length() << ("   ".length() << " ".length()) & (" ".length() << ("   ".length() << " ".length()) ^ -" ".length())) < 0) {
               return;
           }
        }
        else if (isTrue3(this.extended ? 1 : 0) && isTrue3(this.extraBox.focused ? 1 : 0)) {
            this.extraBox.keyPressed(i);
           "".length();
           "".length();
           if (-"   ".length() >= 0) {
               return;
           }
        }
        else if (isTrue3(this.extended ? 1 : 0) && isTrue3(this.hintBox.focused ? 1 : 0)) {
            this.hintBox.keyPressed(i);
           "".length();
        }
        super.keyPressed(i);
    }
    
    /**
     * Delegates to Screen with no cleanup of its own; field contents and statics are kept while
     * hidden.
     */
    @Override
    public final void onHide() {
        super.onHide();
    }
    
    /**
     * Draws the background, then either the form (no dialog open) or the wrapped tip lines (dialog
     * open), and finally Screen.paint.
     */
    @Override
    public final void paint(final GraphicsContext g) {
        // The whole screen is filled with a table colour before the background is drawn over it.
        g.setColor(LoginScreen.constants53[1]);
        g.fillRect(LoginScreen.constants53[1], LoginScreen.constants53[1], Game.screenWidth, Game.screenHeight);
        Game.drawBackground(g);
        // n anchors the logo above the name box; on screens at or below a height threshold it
        // moves 5 pixels down.
        int n = this.nameBox.y - LoginScreen.constants53[29];
        if (isAtMost(Game.screenHeight, LoginScreen.constants53[30])) {
            n += 5;
        }
        if (isNull59(Game.activeDialog)) {
            // Extended and collapsed forms use frame heights from different table entries;
            // position and width are the same.
            if (isTrue3(this.extended ? 1 : 0)) {
                Panels.drawFrame(Game.centerX - LoginScreen.constants53[31], this.nameBox.y - LoginScreen.constants53[32], LoginScreen.constants53[33], LoginScreen.constants53[34], g);
               "".length();
               if (" ".length() << " ".length() == 0) {
                   return;
               }
            }
            else {
                Panels.drawFrame(Game.centerX - LoginScreen.constants53[31], this.nameBox.y - LoginScreen.constants53[32], LoginScreen.constants53[33], LoginScreen.constants53[35], g);
            }
            // The logo needs both a tall enough screen and a loaded image.
            if (isGreater(Game.screenHeight, LoginScreen.constants53[18]) && isNotNull49(LoginScreen.logo)) {
                g.drawImage(LoginScreen.logo, Game.centerX, n - LoginScreen.constants53[2], LoginScreen.constants53[21]);
            }
            this.nameBox.paint(g);
            this.passBox.paint(g);
            if (isTrue3(this.extended ? 1 : 0)) {
                this.extraBox.paint(g);
                this.hintBox.paint(g);
            }
            // The clip is reset to the whole screen after the boxes paint, so the placeholder text
            // is not limited by any clip they set.
            g.setClip(LoginScreen.constants53[1], LoginScreen.constants53[1], Game.screenWidth, Game.screenHeight);
            int row = LoginScreen.constants53[1];
            if (isGreater(Game.screenWidth, LoginScreen.constants53[12])) {
                // Placeholders appear only for empty fields; wide screens draw them inside the
                // box, in activeFont when that box is focused and plainFont otherwise.
                if (isTrue3(this.nameBox.getText().equals("") ? 1 : 0)) {
                    if (isFalse3(this.nameBox.focused ? 1 : 0)) {
                        Fonts.plainFont.drawText(g, Texts.nameLabel, this.nameBox.x + LoginScreen.constants53[8], this.nameBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                       "".length();
                       if (-"  ".length() > 0) {
                           return;
                       }
                    }
                    else {
                        Fonts.activeFont.drawText(g, Texts.nameLabel, this.nameBox.x + LoginScreen.constants53[8], this.nameBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                    }
                }
                if (isTrue3(this.passBox.getText().equals("") ? 1 : 0)) {
                    if (isFalse3(this.passBox.focused ? 1 : 0)) {
                        Fonts.plainFont.drawText(g, Texts.passwordLabel, this.passBox.x + LoginScreen.constants53[8], this.passBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                       "".length();
                       if (" ".length() <= ((0x34 ^ 0x5d ^ (0xbb ^ 0xa4) << (" ".length() << " ".length())) << (" ".length() << " ".length()) & (((0xa4 ^ 0xa1) << (" ".length() << (" ".length() << " ".length())) ^ (0x3b ^ 0x7e)) << (" ".length() << " ".length()) ^ -" ".length()))) {
                           return;
                       }
                    }
                    else {
                        Fonts.activeFont.drawText(g, Texts.passwordLabel, this.passBox.x + LoginScreen.constants53[8], this.passBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                    }
                }
                if (isTrue3(this.extended ? 1 : 0)) {
                    if (isTrue3(this.extraBox.getText().equals("") ? 1 : 0)) {
                        if (isFalse3(this.extraBox.focused ? 1 : 0)) {
                            // The confirmation placeholder is two strings, the repeat word and the
                            // password word, drawn on one line at two x offsets.
                            Fonts.plainFont.drawText(g, Texts.repeatLabel, this.extraBox.x + LoginScreen.constants53[8], this.extraBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                            Fonts.plainFont.drawText(g, Texts.passwordLabel, this.extraBox.x + LoginScreen.constants53[37], this.extraBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                           "".length();
                           if ("   ".length() < " ".length() << " ".length()) {
                               return;
                           }
                        }
                        else {
                            Fonts.activeFont.drawText(g, Texts.repeatLabel, this.extraBox.x + LoginScreen.constants53[8], this.extraBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                            Fonts.activeFont.drawText(g, Texts.passwordLabel, this.extraBox.x + LoginScreen.constants53[37], this.extraBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                        }
                    }
                    if (isTrue3(this.hintBox.getText().equals("") ? 1 : 0)) {
                        if (isFalse3(this.hintBox.focused ? 1 : 0)) {
                            // The hint placeholder uses a different y offset from the other three
                            // boxes.
                            Fonts.plainFont.drawText(g, StringDecoder.decodeHexString(""), this.hintBox.x + LoginScreen.constants53[8], this.hintBox.y + LoginScreen.constants53[8], LoginScreen.constants53[1]);
                           "".length();
                           if ("   ".length() == 0) {
                               return;
                           }
                        }
                        else {
                            Fonts.activeFont.drawText(g, StringDecoder.decodeHexString(""), this.hintBox.x + LoginScreen.constants53[8], this.hintBox.y + LoginScreen.constants53[8], LoginScreen.constants53[1]);
                           "".length();
                           if ((((0xaf ^ 0x9e) << " ".length() ^ (0x7a ^ 0x1d)) << " ".length() & (((0x62 ^ 0x57) << " ".length() ^ (0xff ^ 0x90)) << " ".length() ^ -" ".length())) != 0x0) {
                               return;
                           }
                        }
                    }
                }
            }
            else {
                // Narrow screens draw short labels to the left of the boxes; name and password
                // labels need an empty field, while the extended labels are drawn whatever the
                // fields hold.
                if (isTrue3(this.nameBox.getText().equals("") ? 1 : 0)) {
                    Fonts.plainFont.drawText(g, Texts.nameShortLabel, this.nameBox.x - LoginScreen.constants53[22], this.nameBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                }
                if (isTrue3(this.passBox.getText().equals("") ? 1 : 0)) {
                    Fonts.plainFont.drawText(g, Texts.passwordShortLabel, this.passBox.x - LoginScreen.constants53[22], this.passBox.y + LoginScreen.constants53[36], LoginScreen.constants53[1]);
                }
                if (isTrue3(this.extended ? 1 : 0)) {
                    // The confirmation label is split into two strings drawn at two y offsets from
                    // the box.
                    Fonts.plainFont.drawText(g, Texts.repeatShortLabel, this.extraBox.x - LoginScreen.constants53[22], this.extraBox.y - LoginScreen.constants53[4], LoginScreen.constants53[1]);
                    Fonts.plainFont.drawText(g, Texts.passwordShortLabel, this.extraBox.x - LoginScreen.constants53[22], this.extraBox.y + LoginScreen.constants53[38], LoginScreen.constants53[1]);
                    Fonts.plainFont.drawText(g, StringDecoder.decodeHexString(""), this.hintBox.x - LoginScreen.constants53[22], this.hintBox.y + LoginScreen.constants53[8], LoginScreen.constants53[1]);
                   "".length();
                   if (" ".length() == -" ".length()) {
                       return;
                   }
                }
            }
        }
        else if (isNotNull49(this.messages17)) {
            int n2 = LoginScreen.constants53[1];
           "".length();
           if ("   ".length() == 0) {
               return;
           }
            for (; !isAtLeast(n2, this.messages17.length); n2++) {
                // x is the screen width divided by a table value, and the anchor argument comes
                // from the table, so each line is placed relative to that x.
                Fonts.messageFont.drawTextWithOutline(g, this.messages17[n2], Game.screenWidth / LoginScreen.constants53[2], this.nameBox.y - LoginScreen.constants53[32] + n2 * LoginScreen.constants53[39], LoginScreen.constants53[2], Fonts.activeFont);
            }
        }
        // Screen.paint runs last, so whatever it draws lies over the form.
        super.paint(g);
    }
    
    /**
     * Reads held keys and the pointer: up and down step the cursor with wrap-around and move
     * focus, a tap picks a field, then Screen.handleInput runs and keys are cleared.
     */
    @Override
    public final void handleInput() {
        // One key steps the cursor back and wraps a negative value to the top slot; the other
        // steps forward and wraps past the top to the table's start value. For example, stepping
        // back from slot zero gives -1, which becomes the top slot.
        if (isTrue3(Game.keyHeld[LoginScreen.constants53[2]] ? 1 : 0)) {
            this.cursor -= LoginScreen.constants53[4];
            if (isNegative(this.cursor)) {
                this.cursor = LoginScreen.constants53[21];
               "".length();
               if (" ".length() << " ".length() != " ".length() << " ".length()) {
                   return;
               }
            }
        }
        else if (isTrue3(Game.keyHeld[LoginScreen.constants53[40]] ? 1 : 0)) {
            this.cursor += LoginScreen.constants53[4];
            if (isGreater(this.cursor, LoginScreen.constants53[21])) {
                this.cursor = LoginScreen.constants53[1];
            }
        }
        // Keys are cleared once a move is seen, before focus is reassigned from the new cursor.
        if (!isFalse3(Game.keyHeld[LoginScreen.constants53[2]] ? 1 : 0) || isTrue3(Game.keyHeld[LoginScreen.constants53[40]] ? 1 : 0)) {
            Game.clearKeys();
            // Focus follows the cursor and rightAction becomes the focused box's action; in
            // collapsed mode, slots past the password leave name and password unfocused and
            // rightAction unchanged.
            if (isEqual(this.cursor, LoginScreen.constants53[4])) {
                this.nameBox.focused = (LoginScreen.constants53[1] != 0);
                this.passBox.focused = (LoginScreen.constants53[4] != 0);
                this.extraBox.focused = (LoginScreen.constants53[1] != 0);
                this.hintBox.focused = (LoginScreen.constants53[1] != 0);
                this.rightAction = this.passBox.action;
               "".length();
               if (-" ".length() != -" ".length()) {
                   return;
               }
            }
            else if (isFalse3(this.cursor)) {
                this.nameBox.focused = (LoginScreen.constants53[4] != 0);
                this.passBox.focused = (LoginScreen.constants53[1] != 0);
                this.extraBox.focused = (LoginScreen.constants53[1] != 0);
                this.hintBox.focused = (LoginScreen.constants53[1] != 0);
                this.rightAction = this.nameBox.action;
               "".length();
               if (" ".length() <= 0) {
                   return;
               }
            }
            else {
                this.nameBox.focused = (LoginScreen.constants53[1] != 0);
                this.passBox.focused = (LoginScreen.constants53[1] != 0);
                if (isTrue3(this.extended ? 1 : 0)) {
                    if (isEqual(this.cursor, LoginScreen.constants53[2])) {
                        this.extraBox.focused = (LoginScreen.constants53[4] != 0);
                        this.hintBox.focused = (LoginScreen.constants53[1] != 0);
                        this.rightAction = this.extraBox.action;
                       "".length();
                       if (null != null) {
                           return;
                       }
                    }
                    else if (isEqual(this.cursor, LoginScreen.constants53[21])) {
                        this.hintBox.focused = (LoginScreen.constants53[4] != 0);
                        this.extraBox.focused = (LoginScreen.constants53[1] != 0);
                        this.rightAction = this.hintBox.action;
                    }
                }
            }
        }
        // In this method a tap sets only the cursor; the focus flags change only in the key branch
        // above.
        if (isTrue3(Game.pointerPressed ? 1 : 0)) {
            if (isTrue3(Game.isPointerInRect(this.nameBox.x, this.nameBox.y, this.nameBox.width, this.nameBox.height) ? 1 : 0)) {
                this.cursor = LoginScreen.constants53[1];
               "".length();
               if (" ".length() << (" ".length() << " ".length()) < " ".length() << (" ".length() << " ".length())) {
                   return;
               }
            }
            else if (isTrue3(Game.isPointerInRect(this.passBox.x, this.passBox.y, this.passBox.width, this.passBox.height) ? 1 : 0)) {
                this.cursor = LoginScreen.constants53[4];
               "".length();
               if (" ".length() < 0) {
                   return;
               }
            }
            else {
                // Extended mode maps taps on the confirmation and hint boxes to their slots;
                // collapsed mode sets the cursor to a table slot for any other tap and also
                // toggles flashing when the tap lands in a fixed rectangle left of the name box
                // below the centre.
                if (isTrue3(this.extended ? 1 : 0)) {
                    if (isTrue3(Game.isPointerInRect(this.extraBox.x, this.extraBox.y, this.extraBox.width, this.extraBox.height) ? 1 : 0)) {
                        this.cursor = LoginScreen.constants53[2];
                       "".length();
                       if (null != null) {
                           return;
                       }
                    }
                    else if (isTrue3(Game.isPointerInRect(this.hintBox.x, this.hintBox.y, this.hintBox.width, this.hintBox.height) ? 1 : 0)) {
                        this.cursor = LoginScreen.constants53[21];
                       "".length();
                       if ((((0x26 ^ 3) << (" ".length() << " ".length()) ^ 15 + 103 - 78 + 145) << " ".length() & (((0xdc ^ 0xc5) << " ".length() ^ (0xa4 ^ 0xbb)) << " ".length() ^ -" ".length())) == " ".length()) {
                           return;
                       }
                    }
                }
                else {
                    if (isTrue3(Game.isPointerInRect(this.nameBox.x - LoginScreen.constants53[19], Game.centerY + LoginScreen.constants53[28], LoginScreen.constants53[13], LoginScreen.constants53[19]) ? 1 : 0)) {
                        int flashing;
                        if (isTrue3(this.flashing ? 1 : 0)) {
                            flashing = LoginScreen.constants53[1];
                           "".length();
                           if (" ".length() << (" ".length() << " ".length()) == 0) {
                               return;
                           }
                        }
                        else {
                            flashing = LoginScreen.constants53[4];
                        }
                        // The new flag is the low bit of one of two table values, picked by the
                        // current flag.
                        this.flashing = ((flashing & 0x1) != 0x0);
                    }
                    this.cursor = LoginScreen.constants53[2];
                }
            }
        }
        // Screen.handleInput runs before the final clearKeys, so it still sees this frame's keys.
        super.handleInput();
        Game.clearKeys();
    }
    
    /**
     * Dispatches on the Action code n: a chain of notEqual tests picks expand, a platform request,
     * the options menu, two confirm prompts, a storage wipe, the lobby, the flashing toggle or the
     * registration checks, and any other code goes to the second series of equality tests.
     */
    @Override
    public final void onAction(final int n, final Object o) {
        // The first code skips every branch and reaches the expand step at the end of the method.
        if (notEqual(n, 73 + 406 - 1 + 23 << " ".length())) {
            if (notEqual(n, 17 + 592 - 405 + 799)) {
                if (notEqual(n, 123 + 129 - 244 + 243 << (" ".length() << " ".length()))) {
                    if (notEqual(n, 759 + 132 - 361 + 475)) {
                        if (notEqual(n, 196 + 367 - 304 + 244 << " ".length())) {
                            if (notEqual(n, 888 + 509 - 1300 + 912)) {
                                if (notEqual(n, (0xe9 ^ 0x94) << (" ".length() << (" ".length() << " ".length())))) {
                                    if (notEqual(n, 1631 + 503 - 897 + 764)) {
                                        if (notEqual(n, 701 + 8 - 364 + 656 << " ".length())) {
                                            // Second series: each matching code runs one step and
                                            // returns; a code matching none of them ends the call
                                            // with no effect.
                                            if (!notEqual(n, 1927 + 361 - 2025 + 1740)) {
                                                MainMidlet.openUrl(StringDecoder.decodeHexString(""));
                                                return;
                                            }
                                            // Opens the input dialog; its OK action carries a
                                            // table code back to this method.
                                            if (!notEqual(n, 474 + 202 - 671 + 496 << (" ".length() << " ".length()))) {
                                                Game.inputDialog.showInput(Texts.inputPrompt, new Action(Texts.okLabel, this, LoginScreen.constants53[52], null), LoginScreen.constants53[1]);
                                                return;
                                            }
                                            // Confirm prompt whose OK carries a table code back
                                            // here, while cancel goes to Game.cancelHandler.
                                            if (!notEqual(n, 274 + 924 - 1073 + 1880)) {
                                                Game.showConfirm(StringDecoder.decodeHexString(""), new Action(Texts.okLabel, this, LoginScreen.constants53[53], null), new Action(Texts.cancelLabel, Game.cancelHandler, LoginScreen.constants53[49], null));
                                                return;
                                            }
                                            // Two codes persist the flag from two different table
                                            // entries through storeFlag and close the dialog.
                                            if (!notEqual(n, 111 + 83 - -147 + 34 << "   ".length())) {
                                                storeFlag(LoginScreen.constants53[1] != 0);
                                                Game.closeDialog();
                                                return;
                                            }
                                            if (!notEqual(n, 2272 + 704 - 33 + 58)) {
                                                storeFlag(LoginScreen.constants53[4] != 0);
                                                Game.closeDialog();
                                                return;
                                            }
                                            // Both this code and the else branch further down
                                            // start registration through showMessage with the
                                            // current name.
                                            if (!notEqual(n, (0x25 ^ 0x58) << (0xaa ^ 0xaf))) {
                                                this.showMessage(this.nameBox.getText());
                                                return;
                                            }
                                            // The remaining codes cover collapse, two stored
                                            // settings, exit, input capture, return to the game
                                            // view, a link, sending the captured text and a result
                                            // alert.
                                            if (notEqual(n, 3197 + 3408 - 3437 + 833)) {
                                                if (!notEqual(n, 5248 + 6175 - 7598 + 6196)) {
                                                    // Collapse: extended comes from the table, the name
                                                    // box is focused, password and confirmation lose
                                                    // focus, and the saved activeButton is restored as
                                                    // the centre action.
                                                    this.extended = (LoginScreen.constants53[1] != 0);
                                                    this.extraBox.focused = (LoginScreen.constants53[1] != 0);
                                                    this.passBox.focused = (LoginScreen.constants53[1] != 0);
                                                    this.nameBox.focused = (LoginScreen.constants53[4] != 0);
                                                    this.rightAction = this.nameBox.action;
                                                    this.centerAction = this.activeButton;
                                                    return;
                                                }
                                                // These two codes store different table integers
                                                // under the same decoded key and show the same timed
                                                // confirmation.
                                                if (!notEqual(n, 5706 + 8298 - 8516 + 4553)) {
                                                    Storage.saveInt(StringDecoder.decodeHexString(""), LoginScreen.constants53[1]);
                                                    Game.showTimedAlert(Texts.settingSavedText, LoginScreen.constants53[54], null);
                                                    return;
                                                }
                                                if (!notEqual(n, 3018 + 1477 - 1726 + 2252 << " ".length())) {
                                                    Storage.saveInt(StringDecoder.decodeHexString(""), LoginScreen.constants53[4]);
                                                    Game.showTimedAlert(Texts.settingSavedText, LoginScreen.constants53[54], null);
                                                    return;
                                                }
                                                // Exit: closes the dialog, calls Kind.kindFromValue
                                                // and then notifyDestroyed on the midlet.
                                                if (!notEqual(n, 5253 + 5481 - 1209 + 536)) {
                                                    Game.closeDialog();
                                                    Kind.kindFromValue(LoginScreen.constants53[6]);
                                                    MainMidlet.instance.notifyDestroyed();
                                                    return;
                                                }
                                                // Copies the input dialog text into pendingText
                                                // before closing it; empty text shows an alert,
                                                // otherwise a confirm whose send and cancel actions
                                                // both return here.
                                                if (!notEqual(n, 2073 + 7875 - -9887 + 206)) {
                                                    this.pendingText = Game.inputDialog.inputBox.getText().toString();
                                                    Game.closeDialog();
                                                    if (isTrue3(this.pendingText.equals("") ? 1 : 0)) {
                                                        Game.showAlert(Texts.emptyInputText);
                                                        return;
                                                    }
                                                    Game.showConfirm(Texts.confirmInputText, new Action(Texts.sendLabel, this, LoginScreen.constants53[55], null), new Action(Texts.cancelLabel, this, LoginScreen.constants53[56], null));
                                                    return;
                                                }
                                                else if (!notEqual(n, 13005 + 10943 - 5591 + 1694)) {
                                                    GameView.getInstance().show();
                                                    return;
                                                }
                                                else if (!notEqual(n, 4732 + 1793 - 2323 + 811 << (" ".length() << " ".length()))) {
                                                    MainMidlet.openUrl(StringDecoder.decodeHexString(""));
                                                    return;
                                                }
                                                else if (!notEqual(n, 35550 + 78555 - -74420 + 11896)) {
                                                    Game.closeDialog();
                                                    final String pendingText = this.pendingText;
                                                    MainMidlet.selectedValue = MainMidlet.values[LoginScreen.constants53[1]];
                                                    Game.setStatusText(Texts.pleaseWaitText);
                                                    Game.setStatusStep(LoginScreen.constants53[4]);
                                                    Game.setStatusText(Texts.requestingText);
                                                    NetClient.getInstance().sendText(pendingText);
                                                    return;
                                                }
                                                else if (!notEqual(n, 83988 + 3350 - 49491 + 62364 << " ".length())) {
                                                    // Shows pendingText inserted into the result format.
                                                    Game.showAlert(Texts.format(Texts.inputResultFormat, this.pendingText));
                                                    return;
                                                }
                                               "".length();
                                               if (-(0x76 ^ 0x72) > 0) {
                                                   return;
                                               }
                                            }
                                            else {
                                                this.showMessage(this.nameBox.getText());
                                               "".length();
                                               if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                                   return;
                                               }
                                            }
                                        }
                                        else {
                                            // Registration checks run in this order, and the first
                                            // failure shows its alert and returns: every name
                                            // character passes InputBox.isAllowedChar, password
                                            // non-empty, confirmation non-empty, name at least a
                                            // table length, password equal to confirmation.
                                            if (!isTrue3(this.nameBox.getText().equals("") ? 1 : 0)) {
                                                final char[] charArray = this.nameBox.getText().toCharArray();
                                                int n2 = LoginScreen.constants53[1];
                                               "".length();
                                               if (-(0x20 ^ 0x24) > 0) {
                                                   return;
                                               }
                                                for (; !isAtLeast(n2, charArray.length); n2++) {
                                                    if (isFalse3(InputBox.isAllowedChar(charArray[n2]) ? 1 : 0)) {
                                                        Game.showAlert(Texts.invalidNameText);
                                                        return;
                                                    }
                                                }
                                                if (isTrue3(this.passBox.getText().equals("") ? 1 : 0)) {
                                                    Game.showAlert(Texts.emptyPasswordText);
                                                   "".length();
                                                   if (" ".length() << (" ".length() << " ".length()) <= ((0x71 ^ 0x4 ^ (0x49 ^ 0x58) << (" ".length() << " ".length())) & ((0x68 ^ 0x49) << " ".length() ^ (0x54 ^ 0x27) ^ -" ".length()))) {
                                                       return;
                                                   }
                                                    return;
                                                }
                                                else {
                                                    if (isTrue3(this.extraBox.getText().equals("") ? 1 : 0)) {
                                                        Game.showAlert(Texts.emptyConfirmText);
                                                       "".length();
                                                       if (((0x78 ^ 0x55) & ~(0x7c ^ 0x51)) >= " ".length()) {
                                                           return;
                                                       }
                                                        return;
                                                    }
                                                    this.extraBox.getText().equals("");
                                                   "".length();
                                                   if (isLess(this.nameBox.getText().length(), LoginScreen.constants53[8])) {
                                                        Game.showAlert(Texts.nameTooShortText);
                                                       "".length();
                                                       if (((0x42 ^ 0x45) << "   ".length() & ~((0x7 ^ 0x4) << "   ".length())) != 0x0) {
                                                           return;
                                                       }
                                                        return;
                                                    }
                                                    else if (isFalse3(this.passBox.getText().equals(this.extraBox.getText()) ? 1 : 0)) {
                                                        Game.showAlert(Texts.passwordMismatchText);
                                                       "".length();
                                                       if (null != null) {
                                                           return;
                                                       }
                                                        return;
                                                    }
                                                    else if (isFalse3(this.hintBox.getText().equals("") ? 1 : 0)) {
                                                        Game.messageDialog.showMessage(String.valueOf(Texts.registerConfirmParts[LoginScreen.constants53[1]]) + StringDecoder.decodeHexString("") + this.nameBox.getText() + StringDecoder.decodeHexString("") + Texts.registerConfirmParts[LoginScreen.constants53[4]], new Action(Texts.acceptLabel, this, LoginScreen.constants53[50], null), null, new Action(Texts.cancelLabel, Game.cancelHandler, LoginScreen.constants53[49], null));
                                                        Game.activeDialog = Game.messageDialog;
                                                        return;
                                                    }
                                                    else {
                                                        Game.showConfirm(StringDecoder.decodeHexString(""), new Action(Texts.continueLabel, this, LoginScreen.constants53[51], null), new Action(Texts.cancelLabel, Game.cancelHandler, LoginScreen.constants53[49], null));
                                                       "".length();
                                                       if ((((0x71 ^ 0x58) << (" ".length() << " ".length()) ^ 38 + 43 - -41 + 53) << " ".length() & (((0xaf ^ 0x88) << " ".length() ^ (0x3f ^ 0x7a)) << " ".length() ^ -" ".length())) != 0x0) {
                                                           return;
                                                       }
                                                        return;
                                                    }
                                                }
                                            }
                                            // An empty name skips all checks and shows the
                                            // empty-input alert.
                                            Game.showAlert(Texts.emptyInputText);
                                           "".length();
                                           if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                                               return;
                                           }
                                        }
                                        return;
                                    }
                                    // Flips flashing between two table-derived values.
                                    if (isTrue3(this.flashing ? 1 : 0)) {
                                        this.flashing = (LoginScreen.constants53[1] != 0);
                                        return;
                                    }
                                    this.flashing = (LoginScreen.constants53[4] != 0);
                                    return;
                                }
                                else {
                                    // Name and password are saved to Account only when both are
                                    // non-empty; the lobby opens either way.
                                    if (isFalse3(this.nameBox.getText().equals("") ? 1 : 0) && isFalse3(this.passBox.getText().equals("") ? 1 : 0)) {
                                        Account.savedName = this.nameBox.getText();
                                        Account.savedPassword = this.passBox.getText();
                                    }
                                    Game.lobbyScreen.show();
                                    return;
                                }
                            }
                            else {
                                // Deletes all stored records, with no confirmation at this step.
                                Storage.deleteAll();
                                return;
                            }
                        }
                        else {
                            // Exit prompt: accept returns here with a table code, cancel goes to
                            // Game.getCancelHandler().
                            Game.showConfirm(Texts.exitPrompt, new Action(Texts.acceptLabel, this, LoginScreen.constants53[48], null), new Action(Texts.cancelLabel, Game.getCancelHandler(), LoginScreen.constants53[49], null));
                            return;
                        }
                    }
                    else {
                        // Option prompt with two decoded labels whose codes both return here.
                        Game.showConfirm(Texts.optionPrompt, new Action(StringDecoder.decodeHexString(""), this, LoginScreen.constants53[46], null), new Action(StringDecoder.decodeHexString(""), this, LoginScreen.constants53[47], null));
                        return;
                    }
                }
                else {
                    // Builds the options menu: non-touch devices get an enable or disable item
                    // depending on the stored integer, every device gets exit, and reset appears
                    // only while this screen is current.
                    final ItemVector items = new ItemVector();
                    final int storedValue = Storage.loadInt(StringDecoder.decodeHexString(""));
                    if (isFalse3(Game.touchMode ? 1 : 0)) {
                        if (isEqual(storedValue, LoginScreen.constants53[4])) {
                            items.addElement(new Action(Texts.disableItem, this, LoginScreen.constants53[42], null));
                           "".length();
                           if (-"  ".length() > 0) {
                               return;
                           }
                        }
                        else {
                            items.addElement(new Action(Texts.enableItem, this, LoginScreen.constants53[43], null));
                        }
                    }
                    items.addElement(new Action(Texts.exitItem, this, LoginScreen.constants53[44], null));
                    if (refEquals(Game.currentScreen, this)) {
                        items.addElement(new Action(Texts.resetItem, this, LoginScreen.constants53[45], null));
                    }
                    Game.menu.setItems(items);
                    return;
                }
            }
            else {
                // Platform request with a decoded argument; any exception is printed and the
                // action ends.
                try {
                    MainMidlet.instance.platformRequest(StringDecoder.decodeHexString(""));
                   "".length();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
        // Expand: extended comes from the table, all boxes except the name box lose focus, and a
        // new Back centre action is installed whose code returns to onAction.
        this.extended = (LoginScreen.constants53[4] != 0);
        this.extraBox.focused = (LoginScreen.constants53[1] != 0);
        this.hintBox.focused = (LoginScreen.constants53[1] != 0);
        this.passBox.focused = (LoginScreen.constants53[1] != 0);
        this.nameBox.focused = (LoginScreen.constants53[4] != 0);
        this.rightAction = this.nameBox.action;
        this.centerAction = new Action(Texts.backLabel, this, LoginScreen.constants53[41], null);
    }
    
    // Polls the configuration service until a valid reply has been applied.
    public static void pollServer() {
        "".length();
        if (" ".length() << (" ".length() << " ".length()) < 0) {
            return;
        }
        // Loops while stopRequested is true: optional connecting indicator, a 3120 ms sleep before
        // every attempt including the first, then one socket exchange; try-with-resources closes
        // the socket at the end of each pass.
        while (!isFalse3(LoginScreen.stopRequested ? 1 : 0)) {
            try {
                if (isFalse3(LoginScreen.sendPending ? 1 : 0)) {
                    Game.showConnecting();
                }
                Thread.sleep(3120L);
                final String host = StringDecoder.decodeHexString("");
                final int port = LoginScreen.constants53[57];
                // The host comes from StringDecoder and the port from the table;
                // Connections.openSocket opens the connection.
                try (Socket socket = Connections.openSocket(host, port)) {
                    parse: {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Both directions use UTF-8; the writer's autoflush argument comes from
                        // the table.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), LoginScreen.constants53[4] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The greeting is written only while not connected, and setting
                        // sendPending stops the connecting indicator on later passes.
                        if (isFalse3(LoginScreen.connected ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            LoginScreen.sendPending = (LoginScreen.constants53[4] != 0);
                        }
                        // The first reply line, trimmed, must equal a decoded token; at end of
                        // stream readLine returns null, and the resulting NullPointerException
                        // lands in the catch below.
                        LoginScreen.connected = bufferedReader.readLine().trim().equals(StringDecoder.decodeHexString(""));
                        if (isTrue3(LoginScreen.connected ? 1 : 0)) {
                            // Reply order is title, line count, that many body lines, footer,
                            // server list line, entries line; a non-numeric count throws
                            // NumberFormatException, and a count of zero or less leaves the body
                            // empty.
                            final String title = bufferedReader.readLine();
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            int n = LoginScreen.constants53[1];
                           "".length();
                           if (-(0x3f ^ 0xa ^ (0x7 ^ 0x36)) >= 0) {
                               return;
                           }
                            for (; !isAtLeast(n, lineCount); n++) {
                                // Each body line is followed by a decoded separator.
                                sb.append(bufferedReader.readLine()).append(StringDecoder.decodeHexString(""));
                               "".length();
                            }
                            final String footer = bufferedReader.readLine();
                            // Title, body and footer reach Inbox before the server list is parsed,
                            // so they remain even when parsing fails.
                            Inbox.messages19.addElement(title);
                            Inbox.messages19.addElement(sb.toString());
                            Inbox.messages19.addElement(footer);
                            final String serverList = bufferedReader.readLine();
                            final String[] entries = TextUtil.splitString(bufferedReader.readLine(), StringDecoder.decodeHexString(""));
                            int n3 = LoginScreen.constants53[1];
                           "".length();
                           if (((0x34 ^ 0x61) & ~(0xd6 ^ 0x83)) != 0x0) {
                               return;
                           }
                            for (; !isAtLeast(n3, entries.length); n3++) {
                                LoginScreen.messageList.addElement(entries[n3].trim());
                            }
                            // activeDialog is cleared before the tables are replaced.
                            Game.activeDialog = null;
                            try {
                                // Each server record splits into name, value, short size and byte
                                // type, with its position as id; a size of 40000 overflows
                                // parseShort (maximum 32767) and a record with too few fields
                                // throws, both handled by the catch below.
                                final String[] servers = TextUtil.splitString(serverList, StringDecoder.decodeHexString(""));
                                String[] newNames = new String[servers.length];
                                String[] newValues = new String[servers.length];
                                short[] newSizes = new short[servers.length];
                                byte[] newTypes = new byte[servers.length];
                                int[] newIds = new int[servers.length];
                                int index = LoginScreen.constants53[1];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) > " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }
                                for (; !isAtLeast(index, servers.length); index++) {
                                    final String[] fields = TextUtil.splitString(servers[index].trim(), StringDecoder.decodeHexString(""));
                                    newNames[index] = fields[LoginScreen.constants53[1]];
                                    newValues[index] = fields[LoginScreen.constants53[4]];
                                    newSizes[index] = Short.parseShort(fields[LoginScreen.constants53[2]]);
                                    newTypes[index] = Byte.parseByte(fields[LoginScreen.constants53[21]]);
                                    newIds[index] = index;
                                }
                                // The new arrays are published only after every record has parsed,
                                // so MainMidlet never holds a partly filled set; then records are
                                // saved, storage wiped, screens rebuilt and the lobby shown.
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.types = newTypes;
                                MainMidlet.ids = newIds;
                                MainMidlet.saveRecords();
                                Storage.deleteAll();
                                Game.initScreens();
                                Game.lobbyScreen.show();
                                // This is the only assignment to stopRequested inside the loop.
                                LoginScreen.stopRequested = (LoginScreen.constants53[1] != 0);
                            }
                            catch (Exception ex2) {
                                // A parse failure shows a decoded notice and leaves the labelled
                                // block, keeping the old MainMidlet tables; the loop then tries
                                // again.
                                Game.showNotice(StringDecoder.decodeHexString(""));
                                "".length();
                                if (((66 + 112 - 149 + 98 ^ (0x6c ^ 0x61) << "   ".length()) & ((0xd8 ^ 0x93) << " ".length() ^ 12 + 26 - 33 + 124 ^ -" ".length())) < 0) {
                                    return;
                                }
                                break parse;
                            }
                            "".length();
                            if (((" ".length() << ("   ".length() << " ".length()) ^ (0x5b ^ 0x16)) << (" ".length() << " ".length()) & (((0xb0 ^ 0xbd) << "   ".length() ^ (0x72 ^ 0x17)) << (" ".length() << " ".length()) ^ -" ".length())) != (((0x3e ^ 0xb) << (" ".length() << " ".length()) ^ 10 + 19 - 22 + 188) << (" ".length() << " ".length()) & (((0x78 ^ 0x4b) << " ".length() ^ (0x38 ^ 0x49)) << (" ".length() << " ".length()) ^ -" ".length()))) {
                                return;
                            }
                        }
                        else {
                            // A non-matching first line is followed by a message line, shown as a
                            // notice.
                            Game.showNotice(bufferedReader.readLine());
                        }
                    }
                    "".length();
                    if (" ".length() > " ".length()) {
                        return;
                    }
                    // A completed exchange goes straight to the next pass.
                    continue;
                }
                catch (Exception ex3) {
                    // Connection or read failures print the stack trace, show a notice and retry
                    // on the next pass.
                    ex3.printStackTrace();
                    Game.showNotice(StringDecoder.decodeHexString(""));
                }
            }
            catch (Exception ex4) {
                continue;
            }
            "".length();
            if (" ".length() << (" ".length() << " ".length()) == 0) {
                return;
            }
        }
    }

    // Builds the table of numeric constants used by this screen.
    private static void initConstants() {
        // 58 entries, indices 0 to 57: index 57 is the poll port, index 54 is an argument to
        // showTimedAlert, and most others from 41 up are Action codes, so resizing or reordering
        // must keep each reader's index.
        constants53 = new int[58];
        constants53[0] = -(148 + 148 - 175 + 66 ^ 44 + 43 - -39 + 11);
        constants53[1] = (0x9f ^ 0xbc) << " ".length() & ~((0xe2 ^ 0xc1) << " ".length());
        constants53[2] = " ".length() << " ".length();
        // Indices 3, 5 and 23 to 26 are the Action codes given to the centre and soft-key buttons.
        constants53[3] = 308 + 826 - -314 + 557;
        constants53[4] = " ".length();
        constants53[5] = 7677 + 4959 - 12250 + 9133 + (948 + 1527 - -5249 + 8799) - (8681 + 3280 - 11569 + 9847)
                + (213 + 219 - -97 + 2 << "   ".length());
        constants53[6] = -" ".length();
        constants53[7] = -(0x51 ^ 0x6e ^ (0x7c ^ 0x6b));
        constants53[8] = 0x97 ^ 0x92;
        constants53[9] = "   ".length() << " ".length();
        constants53[10] = " ".length() << (" ".length() << " ".length());
        constants53[11] = (0xa ^ 0x13) << (" ".length() << " ".length());
        constants53[12] = ((0x74 ^ 0x67) << (" ".length() << " ".length()) ^ (0x53 ^ 6)) << "   ".length();
        constants53[13] = (0x11 ^ 0x14) << (" ".length() << (" ".length() << " ".length()));
        constants53[14] = 0x61 ^ 0x20;
        constants53[15] = ((1 ^ 0x2a) << (" ".length() << " ".length()) ^ 3 + 92 - -10 + 58) << " ".length();
        constants53[16] = (0xea ^ 0xaf) + ((0xd5 ^ 0xc2) << (" ".length() << " ".length()))
                - (" ".length() << (0x32 ^ 0x35)) + ((0x25 ^ 0x16) << " ".length());
        constants53[17] = 107 + 100 - 147 + 95;
        constants53[18] = (0x50 ^ 0x3b ^ (0x25 ^ 0x12) << " ".length()) << (" ".length() << (0x8c ^ 0x89) ^ (0x10 ^ 0x35));
        constants53[19] = (0x4c ^ 0x49) << (" ".length() << " ".length());
        constants53[20] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1f ^ 0x36);
        constants53[21] = "   ".length();
        constants53[22] = (0xa6 ^ 0xa3) << (" ".length() << (" ".length() << " ".length())) ^ (0x6b ^ 0x18);
        constants53[23] = (0x58 ^ 0x25) << (" ".length() << (" ".length() << " ".length()));
        constants53[24] = 999 + 1706 - 1738 + 1034;
        constants53[25] = 2 + 846 - 650 + 803 << " ".length();
        constants53[26] = 116 + 222 - 115 + 278 << (" ".length() << " ".length());
        constants53[27] = (0x64 ^ 0x61) << ("   ".length() << " ".length());
        constants53[28] = ((0x4b ^ 0x56) << " ".length() ^ (0xb6 ^ 0x89)) << "   ".length();
        constants53[29] = 0x46 ^ 0x6b;
        constants53[30] = (0x78 ^ 0x4f) << (" ".length() << " ".length());
        constants53[31] = 0x37 ^ 0x62;
        constants53[32] = 0x37 ^ 0x38;
        constants53[33] = ((0x95 ^ 0x98) << (" ".length() << (" ".length() << " ".length())) ^ 79 + 97 - 154 + 111)
                << " ".length();
        constants53[34] = (0x1f ^ 0x54) << " ".length();
        constants53[35] = (0x32 ^ 0x1f) << " ".length();
        constants53[36] = 0x9c ^ 0xa3 ^ (0x79 ^ 0x7e) << "   ".length();
        constants53[37] = (0x2b ^ 0x32) << " ".length();
        constants53[38] = 0x5b ^ 0x56;
        constants53[39] = (0x48 ^ 0x4d) << " ".length();
        constants53[40] = " ".length() << "   ".length();
        constants53[41] = 2802 + 2153 - 4281 + 3667 + (200 + 833 - 763 + 1313 << " ".length())
                - ((0xcc ^ 0xad) << (" ".length() << " ".length())) + (382 + 439 - -550 + 80 << " ".length());
        constants53[42] = 3964 + 1525 - 3817 + 2363 + (1983 + 1172 - 800 + 1378 << " ".length())
                - (4817 + 7497 - 3781 + 1024) + (2400 + 1855 - 299 + 4141);
        constants53[43] = 2993 + 1099 - 850 + 1779 << " ".length();
        constants53[44] = 367 + 453 - 443 + 126 << " ".length();
        constants53[45] = 847 + 217 - 777 + 722;
        constants53[46] = 221 + 286 - 424 + 292 << "   ".length();
        constants53[47] = (210 + 143 - 195 + 63 << (" ".length() << " ".length())) + (880 + 556 - -486 + 9)
                - (488 + 116 - 123 + 188 << " ".length()) + (230 + 68 - -56 + 27 << (" ".length() << " ".length()));
        constants53[48] = (917 + 900 - 1634 + 954 << "   ".length()) + ((0x8c ^ 0xaf) << " ".length())
                - (1461 + 860 - 1450 + 1512 << " ".length()) + (4765 + 1020 - 2802 + 2678);
        constants53[49] = 3462 + 279 - 2187 + 2163 + (1268 + 1037 - 745 + 155) - (107 + 87 - 64 + 39 << (0x54 ^ 0x51))
                + (2605 + 2649 - 4204 + 3367) << " ".length();
        constants53[50] = (0x5d ^ 0x20) << (0x3a ^ 0x3f);
        constants53[51] = ((0xa0 ^ 0xb5) << " ".length()) + (3322 + 2856 - 5942 + 3251) - (444 + 845 - 461 + 1669)
                + (1060 + 1917 - 2581 + 2573);
        constants53[52] = 9662 + 16776 - 13401 + 7004;
        constants53[53] = 3234 + 511 - 833 + 2101 << (" ".length() << " ".length());
        constants53[54] = 6272 + 4151 - 3884 + 226 + (28 + 88 - -504 + 69 << " ".length())
                - (790 + 768 - 1344 + 923 << " ".length()) + (285 + 150 - 354 + 296 << "   ".length());
        constants53[55] = (4081 + 4646 - 3975 + 1613 << (" ".length() << " ".length())) + (62981 + 87154 - 84516 + 23240)
                - (1256 + 7624 - -6694 + 6965) + (51422 + 93829 - 118262 + 81652);
        constants53[56] = 7252 + 82832 - 36050 + 46177 << " ".length();
        constants53[57] = 555 + 669 - 1180 + 3289 << " ".length();
    }

    /**
     * Each comparison helper wraps a single operator and behaves exactly like it.
     */
    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isNotNull49(Object o) {
        return o != null;
    }

    private static boolean refEquals(Object o, Object o1) {
        return o == o1;
    }

    private static boolean isNull59(Object o) {
        return o == null;
    }

    /**
     * Treats an int as a flag; callers turn booleans into 1 or 0 with a conditional before passing
     * them.
     */
    private static boolean isTrue3(int i) {
        return i != 0;
    }

    /**
     * Also used directly as a zero test on the cursor and on frameCount modulo the tip period.
     */
    private static boolean isFalse3(int i) {
        return i == 0;
    }

    /**
     * Gates both the bounce and tip rotation in update.
     */
    private static boolean isNonNegative11(int i) {
        return i >= 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isNonPositive(int i) {
        return i <= 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean notEqual(int i, int i1) {
        return i != i1;
    }

    /**
     * Resets every static field; constants53 becomes null, so later construction or any method
     * indexing the table throws NullPointerException until cinitclone rebuilds it, and instance,
     * logo and the poll flags stay at these defaults.
     */
    public static void clears() {
        instance = null;
        logo = null;
        loaded = false;
        serverAddress = null;
        stopRequested = false;
        connected = false;
        messageList = null;
        sendPending = false;
        constants53 = null;
    }
}
