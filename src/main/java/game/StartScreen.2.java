/*
 * Shows a start menu panel with a title and a list of entries, and runs a polling loop that
 * fetches a catalog from a server and installs it. show lays out the panel and buttons, render
 * draws them each frame, and updateButtons turns key and touch input into a selected row and fires
 * the confirm message. onMessage then wipes stored data and restarts through the loading screen.
 * runConnection shares the static flags loaded, greeted and authorized with other code: it repeats
 * while loaded is true, and a fully parsed catalog clears that flag to stop it. Every method reads
 * the constants table by index, so cinitclone must have run, as the static initializer does,
 * before any of them.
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

/**
 * The screen is its own message listener: the confirm button created in show is given this screen,
 * so that button's id reaches onMessage.
 */
public final class StartScreen extends Screen implements MessageListener {
    /**
     * Panel size in pixels, chosen in show and read by render and updateButtons for the row layout
     * and the touch area.
     */
    private int width;
    private int height;
    private int x; // top-left corner of the panel
    private int y;
    // index of the highlighted menu entry
    private int selected = constants[0];
    /**
     * runConnection sets it to false after a catalog installs, and that ends its loop.
     */
    public static boolean loaded; // the connection loop keeps polling while this is set
    /**
     * Also decides whether the handshake is sent: while it stays true from an earlier round,
     * runConnection skips the handshake line.
     */
    public static boolean authorized; // whether the last server reply was accepted
    // entries received from the server
    public static TextList lines;
    /**
     * While false, each round of runConnection also calls Game.updateWaiting before sleeping.
     */
    public static boolean greeted; // set once the handshake line was sent
    /**
     * Built by initConstants and set to null by clears; every method reads it by fixed index.
     */
    private static int[] constants; // consolidated integer literals

    @Override
    public final void show() {
        Backdrop.height = Game.screenHeight;
        // constants[1] is 2; in that screen state layer set 0 is loaded, otherwise the set for the
        // current Scenery.variant, which is then picked again further down for the next show.
        if(intEquals(Game.screenState, constants[1])) {
            Game.loadLayers(constants[2]);
        } else {
            Game.loadLayers(Scenery.variant);
        }
        super.show();
        if(isNotNull(Backdrop.cached)) {
            Backdrop.cached = null;
        }
        // The clock modulo 9 gives a variant from 0 to 8; two of those values are then swapped for
        // a fixed third one, so they are never kept.
        Scenery.variant = (byte)(int)(System.currentTimeMillis() % 9L);
        if(!notEqual(Scenery.variant, constants[3]) || intEquals(Scenery.variant, constants[4])) {
            Scenery.variant = (byte)constants[5];
        }
        Backdrop.setActive(constants[6] != 0);
        Backdrop.scroll = constants[7];
        // Default panel size; a screen width equal to one fixed value, or a height at or below a
        // limit, switches to the second size below.
        this.width = constants[8];
        this.height = constants[9];
        if(!notEqual(Game.screenWidth, constants[10]) || isAtMost(Game.screenHeight, constants[11])) {
            this.width = constants[12];
            this.height = constants[13];
        }
        // Centres the panel by halving each side separately; e.g. a screen 240 wide and a panel
        // 200 wide give x = 120 - 100 = 20. Integer division can shift odd sizes by a pixel.
        this.x = (Game.screenWidth / constants[1] - this.width / constants[1]);
        this.y = (Game.screenHeight / constants[1] - this.height / constants[1]);
        // Short screens lift the panel by a fixed offset above the centred position.
        if(isAtMost(Game.screenHeight, constants[14])) {
            this.y -= constants[15];
        }
        String label;
        // With skipIntro set the confirm button gets an empty label.
        if(isNonZero(Game.skipIntro?1:0)) {
            label = "";
        } else {
            label = Texts.confirmLabel;
        }
        // The second button posts its id to this screen's onMessage; the third posts its own id to
        // Game.instance.
        super.secondButton = new Button(label, this, constants[16], null);
        super.thirdButton = new Button(Texts.backLabel, Game.instance, constants[17], null);
        // -1 matches no row index, so with skipIntro nothing is highlighted; otherwise the first
        // row starts highlighted.
        this.selected = constants[0];
        if(isZero(Game.skipIntro?1:0)) {
            this.selected = constants[2];
        }
        // Only with skipIntro and a wide enough screen are the two buttons placed either side of
        // the centre, sharing one y near the bottom edge.
        if(isNonZero(Game.skipIntro?1:0) && isAtLeast(Game.screenWidth, constants[18])) {
            super.secondButton.x = Game.screenWidth / constants[1] - constants[19];
            super.thirdButton.x = Game.screenWidth / constants[1] + constants[20];
            super.secondButton.y = (Game.screenHeight - constants[21]);
            super.thirdButton.y = super.secondButton.y;
        }
    }
    
    @Override
    public final void render(Painter painter) {
        // Clears the whole screen with colour 0 before the background and frame are drawn over it.
        painter.setColor(constants[2]);
        painter.fillRect(constants[2], constants[2], Game.screenWidth, Game.screenHeight);
        Game.drawBackground(painter);
        Ui.drawFrameBorder(this.x, this.y, this.width, this.height, painter);
        painter.setColor(Ui.shadowColor);
        // The title box is centred on Game.cellWidth, not on the panel: its left edge is cellWidth
        // minus half the title width minus a margin, and its width is the title width plus
        // padding. The fill and the outline use the same arguments so they line up.
        painter.fillRoundRect(Game.cellWidth - Fonts.large.stringWidth(Texts.title) / constants[1] - constants[22], this.y + constants[23], Fonts.large.stringWidth(Texts.title) + constants[24], constants[25], constants[4], constants[4]);
        painter.setColor(Ui.highlightColor);
        painter.drawRoundRect(Game.cellWidth - Fonts.large.stringWidth(Texts.title) / constants[1] - constants[22], this.y + constants[23], Fonts.large.stringWidth(Texts.title) + constants[24], constants[25], constants[4], constants[4]);
        // The title text is drawn at cellWidth with the same trailing argument 2 the row labels
        // use, matching the box centre.
        Fonts.large.draw(painter, Texts.title, Game.cellWidth, this.y + constants[22], constants[1]);
        String[] entries = Texts.menuEntries;
        // Rows start a fixed distance under the panel top; row i sits at top + i * constants[19],
        // so row 1 is one step below row 0.
        int top = this.y + constants[26];
        for(int index = constants[2]; !isAtLeast(index, entries.length); ++index) {
            // each row is filled and outlined, the selected one again in the highlight colours
            painter.setColor(Ui.shadowColor);
            painter.fillRect(this.x + constants[15], top + index * constants[19], this.width - constants[27], constants[28]);
            painter.setColor(constants[29]);
            painter.drawRect(this.x + constants[15], top + index * constants[19], this.width - constants[27], constants[28]);
            if(intEquals(index, this.selected)) {
                painter.setColor(Ui.highlightColor);
                painter.fillRect(this.x + constants[15], top + index * constants[19], this.width - constants[27], constants[28]);
                painter.setColor(constants[30]);
                painter.drawRect(this.x + constants[15], top + index * constants[19], this.width - constants[27], constants[28]);
            }
            // Labels are drawn at the panel's horizontal middle, a fixed distance down inside each
            // row.
            Fonts.small.draw(painter, entries[index], this.x + this.width / constants[1], top + index * constants[19] + constants[31], constants[1]);
        }
        // Rows are painted before super.render and the buttons, so those end up on top.
        super.render(painter);
        Ui.drawButtons(painter, super.firstButton, super.secondButton, super.thirdButton);
    }
    
    @Override
    public final void updateButtons() {
        // Any of four key slots toggles the selection: 0 becomes 1, and any other value, including
        // -1 from show, becomes 0. Keys therefore only ever reach the first two rows.
        if(!isZero(Game.keyState[constants[1]]?1:0) || !isZero(Game.keyState[constants[5]]?1:0) || !isZero(Game.keyState[constants[4]]?1:0) || isNonZero(Game.keyState[constants[31]]?1:0)) {
            this.selected = isZero(this.selected) ? constants[6] : constants[2];
        }
        // A press inside the list area always confirms, whether or not a row change was recorded.
        if(isNonZero(Game.pressed?1:0) && isNonZero(Game.isTouchInRect(this.x + constants[15], this.y + constants[50], this.width - constants[15], constants[51])?1:0)) {
            if(isNonZero(Game.touched?1:0)) {
                // The row is the pointer's offset from the list top divided by the row step; e.g.
                // an offset of one and a half steps gives row 1 by integer division. Without
                // Game.touched the current selection is kept.
                this.selected = (Game.pointerY - (this.y + constants[50])) / constants[19];
            }
            // onMessage does not read the selected row, so confirming works the same whichever row
            // is hit.
            this.onMessage(constants[16], null);
        }
        super.updateButtons();
        // Runs after super.updateButtons, so the base class handles this frame's input before the
        // reset.
        Game.resetSelectionState();
    }
    
    @Override
    public final void onMessage(int message, Object payload) {
        // Only the confirm id given to the second button in show acts; other messages are ignored.
        // The steps run in order: dialog closed, stores deleted, screens rebuilt, progress reset
        // to 0, then the loading screen shown, so it starts from empty storage.
        if(!notEqual(message, constants[16])) {
            Game.activeDialog = null;
            Storage.deleteAllStores();
            Game.initScreens();
            Progress.reset(constants[2]);
            Game.loadingScreen.show();
        }
    }
    
    /**
     * Stores value as a byte under a key built from a byte table; pickRandomTerrain reads from the
     * same key, so the two tables have to stay identical.
     */
    public static void terrainForRoll(int value) {
        Storage.saveByte(Codec.pairsToString(new byte[]{(byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[35], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[43], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[49]}), value);
    }
    
    /**
     * Returns what terrainForRoll last stored under the shared key; with nothing stored the result
     * is whatever Storage.loadByte gives.
     */
    public static int pickRandomTerrain() {
        return Storage.loadByte(Codec.pairsToString(new byte[]{(byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[35], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[43], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[49]}));
    }
    
    @Override
    public final void onUpdate() {
        // advance the backdrop scroll, wrapping once it passes three screen widths
        if(intGreater(Backdrop.scroll += constants[6], Game.screenWidth * constants[33] + constants[7])) {
            Backdrop.scroll = constants[7];
        }
        super.onUpdate();
    }

    /**
     * Resets all shared static state; with constants null, any method that reads the table fails
     * until cinitclone runs again, so that call has to follow before any other use.
     */
    public static void clears() {
        loaded = false;
        authorized = false;
        lines = null;
        greeted = false;
        constants = null;
    }

    /**
     * Fills the hundred entries from fixed arithmetic on string lengths and literals, so each
     * index always holds the same value; every other method depends on these exact positions.
     */
    private static void initConstants() {
        constants = new int[100];
        // Entry 0 is -1, used as the no-row selection.
        constants[0] = -" ".length();
        // 1 << 1 gives 2, the divisor used for centring and the field index of the size.
        constants[1] = " ".length() << " ".length();
        // 6 & ~6 leaves 0, used as the start index of every loop, colour 0 and the false flag.
        constants[2] = "   ".length() << " ".length() & ("   ".length() << " ".length() ^ -" ".length());
        constants[3] = 0x38 ^ 0x13 ^ (0xba ^ 0xad) << " ".length();
        constants[4] = "   ".length() << " ".length();
        constants[5] = " ".length() << (" ".length() << " ".length());
        // 1, used for true flags, the scroll step and the field index of the value.
        constants[6] = " ".length();
        constants[7] = (0x94 ^ 0x8d) << (" ".length() << " ".length());
        constants[8] = (6 ^ 0x17 ^ (0x1a ^ 0xb) << (" ".length() << " ".length())) << " ".length();
        constants[9] = (0xd ^ 0x1c) + (0x3a ^ 0x1b) - ((7 ^ 0) << (" ".length() << " ".length())) + (57 + 94 - 96 + 98);
        constants[10] = " ".length() << ((0x4e ^ 0x5b) << (" ".length() << " ".length()) ^ (8 ^ 0x5b));
        constants[11] = (0x40 ^ 0x4d) << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0x70 ^ 0x4f) << " ".length();
        constants[13] = (0xa5 ^ 0xa0) << (0xa ^ 0xf);
        constants[14] = (0x61 ^ 0x1c) << " ".length();
        constants[15] = (0x2f ^ 0x6a ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[16] = ((0x7d ^ 0x4c) << " ".length() ^ (0xd ^ 0x12)) << "   ".length();
        constants[17] = 6122 + 4865 - 3320 + 1218;
        constants[18] = (0x50 ^ 0x3d ^ (0x1a ^ 0x17) << "   ".length()) << ("   ".length() << " ".length());
        constants[19] = 0x31 ^ 0x12;
        constants[20] = (0x19 ^ 0x7a ^ (0x7f ^ 0x72) << "   ".length()) << "   ".length();
        constants[21] = (0xe6 ^ 0xbf ^ (0xa3 ^ 0xb6) << (" ".length() << " ".length())) << " ".length();
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0x95 ^ 0x92;
        constants[24] = (0x90 ^ 0x9b) << " ".length();
        constants[25] = "   ".length() << "   ".length();
        constants[26] = (0x21 ^ 0x38) << " ".length();
        constants[27] = (0xb2 ^ 0xb7) << (" ".length() << " ".length());
        constants[28] = (0x35 ^ 0x32) << (" ".length() << " ".length());
        constants[29] = 168079 + 1622443 - 828642 + 868687 + (3116184 + 227051 - 249023 + 212055) - (163903 + 231463 - -58364 + 324025) + (87434 + 92181 - -331150 + 169892 << " ".length());
        constants[30] = 1124208 + 1094934 - 1687964 + 838883 + (299230 + 523277 - 813074 + 614560 << " ".length()) - (923531 + 1710492 - 2090803 + 1199265) + (292554 + 383042 - 639875 + 470370) << "   ".length();
        constants[31] = " ".length() << "   ".length();
        constants[32] = 0x22 ^ 0x4b;
        // 3, the field index of the kind and the screen-width factor of the scroll wrap.
        constants[33] = "   ".length();
        constants[34] = (9 ^ 0x1e ^ " ".length() << (0xb0 ^ 0xb5)) << " ".length();
        constants[35] = (0x2b ^ 0x38) << (" ".length() << " ".length());
        constants[36] = 0x47 ^ 0x4e;
        constants[37] = 0xa4 ^ 0xc5;
        constants[38] = 105 + 40 - 138 + 152 ^ (0xa2 ^ 0x87) << (" ".length() << " ".length());
        constants[39] = " ".length() << (0xc7 ^ 0xc0) ^ 47 + 116 - 102 + 80;
        constants[40] = 132 + 123 - 162 + 124 ^ (9 ^ 0x56) << " ".length();
        constants[41] = (0xb9 ^ 0xbe) << " ".length();
        constants[42] = 0x5b ^ 0x1c ^ (0xe ^ 7) << "   ".length();
        constants[43] = 0xc7 ^ 0xc0 ^ (0x37 ^ 0xe) << " ".length();
        constants[44] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[45] = 8 + 135 - 107 + 115 ^ (0x5a ^ 0x19) << " ".length();
        constants[46] = (70 + 108 - -4 + 5 ^ (0xe3 ^ 0xba) << " ".length()) << " ".length();
        constants[47] = 0x99 ^ 0x8a;
        constants[48] = (8 ^ 0x47) << " ".length() ^ 92 + 132 - 215 + 130;
        constants[49] = (0x87 ^ 0x88) << (" ".length() << " ".length()) ^ (0x6d ^ 0x34);
        constants[50] = 0xfb ^ 0x92 ^ (0x71 ^ 0x60) << (" ".length() << " ".length());
        constants[51] = (0x3c ^ 0x1f) << " ".length();
        constants[52] = ((0x88 ^ 0x87) << "   ".length() ^ (0x7c ^ 0xb)) << " ".length();
        constants[53] = 0x6d ^ 0x5c;
        constants[54] = 0x75 ^ 0x1a ^ (0x93 ^ 0x84) << (" ".length() << " ".length());
        constants[55] = ((0x50 ^ 0x55) << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        constants[56] = (5 ^ 2) << (" ".length() << " ".length()) ^ (0x23 ^ 0xa);
        constants[57] = (0x1e ^ 5) << " ".length();
        constants[58] = 0x96 ^ 0xa1;
        constants[59] = (0xb1 ^ 0xb6) << "   ".length();
        constants[60] = 0xbd ^ 0x84;
        constants[61] = (0xa5 ^ 0x9a) << " ".length() ^ (0x3c ^ 0x55);
        constants[62] = (0xbc ^ 0xb5) << " ".length() ^ (0x85 ^ 0x8e);
        constants[63] = 0x7e ^ 0x65;
        constants[64] = 0xf ^ 0x12;
        constants[65] = 1436 + 1319 - 1362 + 1516 + (150 + 1601 - 968 + 2162) - (410 + 6 - 80 + 187 << "   ".length()) + (1285 + 1459 - 2468 + 1387) << " ".length();
        constants[66] = (" ".length() << " ".length() ^ (0x44 ^ 0x4d)) << (" ".length() << " ".length());
        constants[67] = (0x7f ^ 0x62) << " ".length();
        constants[68] = -(0x4f ^ 0x66);
        constants[69] = " ".length() << (7 ^ 0x54 ^ (0xac ^ 0x87) << " ".length());
        constants[70] = (0xb4 ^ 0x99 ^ (0x83 ^ 0x98) << " ".length()) << (" ".length() << " ".length());
        constants[71] = 0x3f ^ 0x50;
        constants[72] = (0x73 ^ 0x7e) << "   ".length();
        constants[73] = " ".length() << " ".length() ^ (0xd5 ^ 0xa4);
        constants[74] = 0x68 ^ 0x2f ^ (0x8f ^ 0x84) << "   ".length();
        constants[75] = -(17 + 90 - 34 + 110 ^ (0xd5 ^ 0xc0) << "   ".length());
        constants[76] = "   ".length() << (" ".length() << " ".length()) ^ (0x3b ^ 0x16);
        constants[77] = 0x13 ^ 0x52 ^ (0x15 ^ 4) << " ".length();
        constants[78] = (0xfd ^ 0x9e ^ (0x8b ^ 0xb2) << " ".length()) << " ".length();
        constants[79] = ((0xa8 ^ 0xb7) << " ".length() ^ (0x81 ^ 0xb6)) << (" ".length() << " ".length());
        constants[80] = 0x98 ^ 0xbd;
        constants[81] = ("   ".length() << " ".length() ^ (0x97 ^ 0x82)) << " ".length();
        constants[82] = 0xe4 ^ 0xc3;
        constants[83] = (0xe2 ^ 0xbb ^ (0x73 ^ 0x64) << (" ".length() << " ".length())) << "   ".length();
        constants[84] = (0x5b ^ 0x5e) << " ".length() ^ (0xb ^ 0x28);
        constants[85] = (0xb ^ 0x1e) << " ".length();
        constants[86] = (0x92 ^ 0x85) << "   ".length() ^ 51 + 55 - 84 + 125;
        constants[87] = ("   ".length() << "   ".length() ^ (0x72 ^ 0x53)) << " ".length();
        constants[88] = (0x6e ^ 0x55) << " ".length();
        constants[89] = (0xb6 ^ 0x8b) << " ".length() ^ (0xe3 ^ 0xb6);
        constants[90] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[91] = 0xf0 ^ 0xbb;
        constants[92] = -((0xfa ^ 0xaf) << " ".length() ^ (0x50 ^ 3) << " ".length());
        constants[93] = (85 + 110 - 113 + 49 ^ (0x4d ^ 2) << " ".length()) << (" ".length() << " ".length());
        constants[94] = -(0x65 ^ 0x58);
        constants[95] = 0x7a ^ 0xf ^ (0xc ^ 3) << " ".length();
        constants[96] = -(0x33 ^ 0x4e ^ (0x8f ^ 0x80) << (" ".length() << " ".length()));
        constants[97] = -(0x9e ^ 0xb1);
        constants[98] = -(0x9d ^ 0xb8);
        constants[99] = (0xc ^ 1) << (" ".length() << " ".length());
    }
    
    /**
     * The helpers below wrap plain comparison operators; callers turn booleans into 1 or 0 with a
     * ternary before testing them.
     */
    private static boolean intEquals(int first, int second) {
        return first == second;
    }
    
    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }
    
    private static boolean isAtMost(int first, int second) {
        return first <= second;
    }
    
    private static boolean intGreater(int first, int second) {
        return first > second;
    }
    
    private static boolean isNotNull(Object value) {
        return value != null;
    }
    
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    
    private static boolean isZero(int value) {
        return value == 0;
    }
    
    private static boolean notEqual(int first, int second) {
        return first != second;
    }
    
    static {
        // Registration comes first, then the constants and the lines list are built, so both exist
        // before any method of the class runs.
        Static.regClass(2);
        cinitclone();
    }
    
    /**
     * Rebuilds the constants table and starts a new empty lines list, dropping entries gathered
     * earlier; calling clears and then this restores the initial state.
     */
    public static void cinitclone() {
        initConstants();
        StartScreen.lines = new TextList();
    }
    
    /**
     * Blocks the calling thread until loaded turns false.
     */
    public static void runConnection() {
        // loaded is tested at the top of every round, so if it is false on entry no connection is
        // made.
        while(!isZero(StartScreen.loaded ? 1 : 0)) {
            try {
                // Until the handshake has been sent once, each round also refreshes the waiting
                // state.
                if(isZero(StartScreen.greeted ? 1 : 0)) {
                    Game.updateWaiting();
                }
                // Sleeping comes before connecting, so even the first attempt starts 3120 ms after
                // the call; an interrupt lands in the outermost catch and the loop moves on to the
                // next round.
                Thread.sleep(3120L);
                String host = Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[53], (byte)constants[2], (byte)constants[26], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[57], (byte)constants[2], (byte)constants[58], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[58], (byte)constants[2], (byte)constants[59], (byte)constants[2], (byte)constants[60], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[26], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[53] });
                int port = constants[65];
                // try-with-resources closes the socket at the end of each round, on success or
                // failure, so every round opens a new connection.
                try(Socket socket = Connections.open(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // Auto-flush is on, so println sends the handshake at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[6] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake is sent only while authorized is false; after an accepted
                    // reply whose catalog failed to parse, later rounds skip it.
                    if(isZero(StartScreen.authorized ? 1 : 0)) {
                        writer.println(ClientInfo.handshake);
                        StartScreen.greeted = (constants[6] != 0);
                    }
                    // The first reply line, trimmed, must equal one fixed short string to count as
                    // accepted; any other text takes the else branch.
                    String reply = reader.readLine().trim();
                    StartScreen.authorized = reply.equals(Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[53] }));
                    if(isNonZero(StartScreen.authorized ? 1 : 0)) {
                        // an accepted reply continues with a header, a line count, the body lines,
                        // a footer, the catalog line and the entry line
                        String header = reader.readLine();
                        // A non-numeric count throws here and reaches the catch at the end of the
                        // socket block, which shows the general failure dialog, not the catalog
                        // one. A count of 0 or less leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for(int i = constants[2]; !isAtLeast(i, lineCount); ++i) {
                            // Each body line is followed by the same separator, so a count of 3
                            // yields three lines, each ending in it.
                            body.append(reader.readLine()).append(Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[15] }));
                        }
                        String footer = reader.readLine();
                        // Header, body and footer are queued in that order before the catalog is
                        // parsed, so they stay queued even if parsing fails.
                        Inbox.messages.addElement(header);
                        Inbox.messages.addElement(body.toString());
                        Inbox.messages.addElement(footer);
                        String catalogLine = reader.readLine();
                        String entriesLine = reader.readLine();
                        // Entries are split on one separator and trimmed, then appended to lines,
                        // so entries from earlier accepted rounds stay in the list.
                        String[] entries = TextUtil.split(entriesLine, Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[66] }));
                        for(int k = constants[2]; !isAtLeast(k, entries.length); ++k) {
                            StartScreen.lines.addElement(entries[k].trim());
                        }
                        // Any dialog shown earlier is dismissed before parsing starts.
                        Game.activeDialog = null;
                        try {
                            String[] records = TextUtil.split(catalogLine, Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[66] }));
                            // All five arrays replace the old ones only once every record has
                            // parsed. A bad record throws part-way and leaves the old ones in
                            // place.
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newKinds = new byte[records.length];
                            int[] newIds = new int[records.length];
                            for(int l = constants[2]; !isAtLeast(l, records.length); ++l) {
                                String record = records[l].trim();
                                // Each record needs at least four fields split on a second
                                // separator: name, value, a size that must fit a short and a kind
                                // that must fit a byte. A size of 40000, a kind of 200 or too few
                                // fields throw, and each case lands in the catch below.
                                String[] fields = TextUtil.split(record, Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[67] }));
                                newNames[l] = fields[constants[2]];
                                newValues[l] = fields[constants[6]];
                                newSizes[l] = Short.parseShort(fields[constants[1]]);
                                newKinds[l] = Byte.parseByte(fields[constants[33]]);
                                // Ids are the record positions 0, 1, 2 and so on.
                                newIds[l] = l;
                            }
                            Catalog.names = newNames;
                            Catalog.values = newValues;
                            Catalog.sizes = newSizes;
                            Catalog.kinds = newKinds;
                            Catalog.ids = newIds;
                            Catalog.saveData();
                            // After the new catalog is saved, stores are wiped and screens rebuilt
                            // before the loading screen shows, the same order onMessage uses but
                            // without the progress reset.
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[2] is 0, so this sets loaded to false and the while test
                            // ends the loop after this round.
                            StartScreen.loaded = (constants[2] != 0);
                        }
                        catch(Exception ex) {
                            // loaded stays true here, so the next round tries again, without the
                            // handshake because authorized is already true.
                            Game.showDialog(Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[35], (byte)constants[52], (byte)constants[68], (byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[70], (byte)constants[2], (byte)constants[71], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[72], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[73], (byte)constants[2], (byte)constants[75], (byte)constants[2], (byte)constants[77], (byte)constants[2], (byte)constants[72], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[73], (byte)constants[2], (byte)constants[49], (byte)constants[2], (byte)constants[87], (byte)constants[2], (byte)constants[88], (byte)constants[2], (byte)constants[49], (byte)constants[2], (byte)constants[87] }));
                        }
                    } else {
                        // On a rejected reply the next line is shown as a dialog, and the loop
                        // goes on.
                        Game.showDialog(reader.readLine());
                    }
                }
                catch(Exception ex) {
                    // Connection, read and count failures end up here: the trace is printed, a
                    // fixed dialog is shown and loaded is unchanged, so the loop retries.
                    ex.printStackTrace();
                    Game.showDialog(Codec.pairsToString(new byte[] { (byte)constants[2], (byte)constants[91], (byte)constants[2], (byte)constants[72], (byte)constants[2], (byte)constants[92], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[93], (byte)constants[2], (byte)constants[72], (byte)constants[52], (byte)constants[94], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[95], (byte)constants[52], (byte)constants[96], (byte)constants[2], (byte)constants[93], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[34], (byte)constants[52], (byte)constants[97], (byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[93], (byte)constants[52], (byte)constants[98], (byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[73], (byte)constants[2], (byte)constants[49], (byte)constants[2], (byte)constants[87], (byte)constants[2], (byte)constants[88], (byte)constants[2], (byte)constants[49], (byte)constants[2], (byte)constants[87] }));
                }
            }
            catch(Exception ex) {
                // any other failure just waits for the next round
                continue;
            }
        }
    }
    
}
