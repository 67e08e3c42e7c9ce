/*
 * Shows a row of character slots, moves a highlight across them by key or pointer, and on
 * confirmation sends the chosen name through RequestSender or opens NewEntryScreen for an empty
 * slot. The constructor fixes cell geometry; updateButtons moves selectedIndex and arms
 * confirmDelay, update counts it down to confirmSelection, and paint draws cells, sprite parts and
 * labels from the per-slot arrays. The static pollServer loop contacts a server until a reply is
 * accepted, then stores messages and names and replaces RecordTable's arrays. All numbers come
 * from the static constants table, which must be filled before any instance exists.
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
 * Plugs into the Screen lifecycle (show, updateButtons, update, paint) and receives button events
 * through handleEvent, because each MenuButton built in the constructor is given this object as
 * its handler.
 */
public final class CharacterSelectScreen extends Screen implements ActionHandler {
    /**
     * Created lazily by getInstance and set back to null by clears, so the next getInstance builds
     * a fresh screen with the screen size current at that moment.
     */
    private static CharacterSelectScreen instance;
    /**
     * Cell size, spacing and the top-left corner of the slot row are fixed once in the constructor
     * and read by both the hit tests in updateButtons and the drawing in paint, so changing one of
     * them moves the drawn cells and the touch areas together.
     */
    private int cellWidth;
    private int cellHeight;
    private int cellGap;
    private int originX;
    private int originY;
    /**
     * Highlighted slot. Key input keeps it inside the row by wrapping, a pointer hold outside the
     * row sets it to constants[23], and update only confirms when it is zero or more;
     * confirmSelection uses it directly as an index into names.
     */
    public int selectedIndex;
    /**
     * Per-slot indices into Scene.sprites for four body parts; paint reads them for every slot
     * whose name is non-null, so each array needs an entry for each slot paint visits.
     */
    public int[] leftSpriteIds;
    public int[] rightSpriteIds;
    public int[] topSpriteIds;
    public int[] bottomSpriteIds;
    /**
     * Per-slot data: a null entry in names marks an empty slot, which paint skips, show treats as
     * no character, and confirmSelection answers by opening NewEntryScreen.
     */
    public int[] levels;
    public String[] names;
    public String[] descriptions;
    /**
     * Type passed to SpriteFactory.createSprite when a slot's left sprite has too few frames or a
     * frame whose image is not ready.
     */
    public byte[] fallbackSpriteTypes;
    /**
     * Kept as a field so the constructor can attach it to leftPanel after the panels are first
     * built.
     */
    private MenuButton startButton;
    /**
     * Starts as constants[0] != 0 and is only ever cleared, by show when it finds a non-null name;
     * once cleared it stays false for this instance.
     */
    public boolean noEntries = CharacterSelectScreen.constants[0] != 0;
    private int centerTop = MainCanvas.screenHeight / CharacterSelectScreen.constants[1] - CharacterSelectScreen.constants[1];
    private int centerBottom = MainCanvas.screenHeight / CharacterSelectScreen.constants[1] + CharacterSelectScreen.constants[1];
    // Frames left until a pointer release on a slot confirms the selection.
    private int confirmDelay;
    /**
     * Name of the slot most recently confirmed, stored before the request for it is sent; clears
     * sets it to null.
     */
    public static String selectedName;
    /**
     * pollServer keeps looping while this is true; the loop itself sets it false only after a full
     * record table has been parsed and installed.
     */
    public static boolean polling;
    /**
     * Result of comparing the last reply line with the expected token. While false, each
     * connection first sends ClientInfo.serverAddress; once true, later connections go straight to
     * reading.
     */
    public static boolean accepted;
    /**
     * Trimmed names from the server's names line. Each accepted reply appends to it; nothing in
     * this class empties it before appending.
     */
    public static ItemList entries;
    /**
     * Set once the address line has been written. Until then every pass of pollServer shows the
     * default notice before sleeping.
     */
    public static boolean requestSent;
    /**
     * Shared numeric table filled by initConstants; instance field initialisers and every method
     * read it, and clears sets it to null.
     */
    private static int[] constants;

    static {
        // Registers the class with Static and then runs the same reset used by cinitclone, so the
        // table exists before any instance field initialiser reads it.
        Static.regClass(41);
        cinitclone();
    }

    /**
     * Refills the constant table first, because everything else in the class reads it, then
     * restores the name and list that clears sets to null. Calling it after clears brings the
     * static state back to its starting values apart from instance and the flags.
     */
    public static void cinitclone() {
        initConstants();
        selectedName = "";
        entries = new ItemList();
    }

    /**
     * Returns the one shared screen, building it on first use; the constructor reads MainCanvas
     * sizes, so those must be set before the first call.
     */
    public static CharacterSelectScreen getInstance() {
        if (isNull(instance)) {
            instance = new CharacterSelectScreen();
        }
        return instance;
    }

    /**
     * Chooses cell geometry in two tiers: a default size with a narrower width below constants[4],
     * then, for touch input on screens wider than constants[10], a separate size, gap and origin,
     * with a smaller gap on screens narrower than constants[15].
     */
    public CharacterSelectScreen() {
        // Default size, replaced below when the screen is narrow or touch input is present.
        cellWidth = constants[2];
        cellHeight = constants[3];
        if (intBelow(MainCanvas.screenWidth, constants[4])) {
            cellWidth = constants[5];
        }
        cellGap = constants[6];
        // Subtraction binds tighter than the shift, so the width left over after constants[7]
        // cells is shifted as a whole and constants[8] is subtracted afterwards. Gaps are not part
        // of the subtracted width, so the row is only centred ignoring spacing.
        originX = (MainCanvas.screenWidth - constants[7] * cellWidth >> constants[0]) - constants[8];
        // Places the row so its middle sits on MainCanvas.cellHeight, the canvas's own value and
        // not this class's cellHeight, shifted down by constants[9].
        originY = MainCanvas.cellHeight - (cellHeight >> constants[0]) + constants[9];
        // The touch layout repeats the origin formulas with its own size and offset; it overrides
        // everything set above, including the narrow-screen width.
        if (isNonZero(MainCanvas.hasTouchInput ? 1 : 0) && intAbove(MainCanvas.screenWidth, constants[10])) {
            cellWidth = constants[11];
            cellGap = constants[12];
            cellHeight = constants[13];
            originX = (MainCanvas.screenWidth - constants[7] * cellWidth >> constants[0]) - constants[14];
            originY = MainCanvas.cellHeight - (cellHeight >> constants[0]);
            // On touch screens narrower than constants[15] both the gap and the horizontal offset
            // switch to constants[16].
            if (intBelow(MainCanvas.screenWidth, constants[15])) {
                cellGap = constants[16];
                originX = (MainCanvas.screenWidth - constants[7] * cellWidth >> constants[0]) - constants[16];
            }
        }
        // Soft-key panels: select on the left, an empty label on top, back on the right. leftPanel
        // is cleared before the buttons are built and filled in afterwards.
        leftPanel = null;
        startButton = new MenuButton(Texts.selectLabel, this, constants[17], null);
        topPanel = new MenuButton("", this, constants[17], null);
        rightPanel = new MenuButton(Texts.backLabel, this, constants[18], null);
        leftPanel = startButton;
        // With touch input only the back button stays; slots are picked by touching the row
        // instead.
        if (isNonZero(MainCanvas.hasTouchInput ? 1 : 0)) {
            topPanel = null;
            leftPanel = null;
        }
        // On wide touch screens the back button moves beside the horizontal centre, constants[20]
        // above the bottom edge.
        if (isNonZero(MainCanvas.hasTouchInput ? 1 : 0) && intAtLeast(MainCanvas.screenWidth, constants[15])) {
            rightPanel.posX = MainCanvas.screenWidth / constants[1] + constants[19];
            rightPanel.posY = MainCanvas.screenHeight - constants[20];
        }
    }

    /**
     * Confirms the highlighted slot. A filled slot records selectedName, passes the name to
     * RequestSender, shows the connecting text and sets the overlay flag; an empty slot opens
     * NewEntryScreen. selectedIndex must be a valid index into names when this runs.
     */
    private void confirmSelection() {
        if (isNotNull(names[selectedIndex])) {
            // Stored before the request goes out so anything reading selectedName afterwards sees
            // the name just sent.
            selectedName = names[selectedIndex];
            RequestSender.getInstance().sendRequest(names[selectedIndex]);
            MainCanvas.showInfo(Texts.connectingText);
            MainCanvas.isOverlayActive = constants[0] != 0;
            "".length();
            if ("   ".length() == -" ".length()) {
                return;
            }
        } else {
            NewEntryScreen.getInstance().show();
        }
    }

    @Override
    public final void updateButtons() {
        super.updateButtons();
        // Key slot constants[16] moves right and wraps from the last column back to constants[21],
        // the column paint starts from.
        if (isNonZero(MainCanvas.keyHeld[constants[16]] ? 1 : 0)) {
            selectedIndex += constants[0];
            if (intAtLeast(selectedIndex, constants[7])) {
                selectedIndex = constants[21];
            }
        }
        // Key slot constants[22] moves left; going below zero wraps to constants[1].
        if (isNonZero(MainCanvas.keyHeld[constants[22]] ? 1 : 0)) {
            selectedIndex -= constants[0];
            if (isNegative(selectedIndex)) {
                selectedIndex = constants[1];
            }
        }
        // The hit area spans constants[7] pitches of cellWidth plus cellGap, so each slot owns its
        // cell and the gap to its right.
        if (isNonZero(MainCanvas.pointerActive ? 1 : 0) && isNonZero(MainCanvas.isPointerInRect(originX, originY, constants[7] * (cellWidth + cellGap), cellHeight) ? 1 : 0)) {
            int newIndex;
            // Column is the pointer's offset from originX divided by the pitch and clamped to
            // constants[1] above and constants[21] below. For example, with cellWidth 50 and
            // cellGap 10 a pointer 125 pixels right of originX gives 125 / 60 = 2.
            if (intAbove(newIndex = (MainCanvas.pointerX - originX) / (cellWidth + cellGap), constants[1])) {
                newIndex = constants[1];
            }
            if (isNegative(newIndex)) {
                newIndex = constants[21];
            }
            selectedIndex = newIndex;
        }
        // A hold inside the row re-arms confirmDelay on every call, so the countdown in update
        // only runs out once the pointer stops being held.
        if (isNonZero(MainCanvas.pointerHeld ? 1 : 0)) {
            if (isNonZero(MainCanvas.isPointerInRect(originX, originY, constants[7] * (cellWidth + cellGap), cellHeight) ? 1 : 0)) {
                confirmDelay = constants[8];
                "".length();
                if (" ".length() << " ".length() < -" ".length()) {
                    return;
                }
            } else {
                // A hold outside the row sets a negative index, so a countdown already running
                // ends without confirming and no cell is drawn as selected.
                selectedIndex = constants[23];
            }
        }
        MainCanvas.clearKeyStates();
        MainCanvas.clearKeyFlags();
    }

    @Override
    public final void update() {
        // The compound assignment increments first and the sum is tested afterwards; past
        // screenWidth times constants[7] plus constants[24] the offset restarts at constants[24],
        // not at zero.
        if (intAbove(Scene.scrollOffset += constants[0], MainCanvas.screenWidth * constants[7] + constants[24])) {
            Scene.scrollOffset = constants[24];
        }
        // Only a positive delay counts down, so the confirmation fires once, on the call that
        // brings it from one to zero.
        if (isPositive(confirmDelay)) {
            confirmDelay -= constants[0];
            // A negative index here means the last hold ended outside the row, so nothing is
            // confirmed.
            if (isZero(confirmDelay) && isNonNegative(selectedIndex)) {
                confirmSelection();
            }
        }
    }

    @Override
    public final void show() {
        ResourceCache.clear();
        System.gc();
        super.show();
        int index = constants[21];
        "".length();
        if (((0xac ^ 0xa1 ^ (0x86 ^ 0xa3) << " ".length())
                & ((0xc3 ^ 0xa8) << " ".length() ^ 20 + 140 - 71 + 56 ^ -" ".length())) < -" ".length()) {
            return;
        }
        // Stops at the first filled slot; empty slots are skipped one by one.
        while (!intAtLeast(index, names.length)) {
            if (!isNotNull(names[index])) {
                index++;
                continue;
            }
            noEntries = constants[21] != 0;
            "".length();
            if (" ".length() << (" ".length() << " ".length()) > " ".length() << (" ".length() << " ".length())) {
                return;
            }
            break;
        }
        if (isNonZero(noEntries ? 1 : 0)) {
            NewEntryScreen.getInstance().show();
        }
    }

    @Override
    public final void paint(GraphicsContext graphics) {
        MainCanvas.paintLevel(graphics);
        int column = constants[21];
        "".length();
        if (-"   ".length() >= 0) {
            return;
        }
        // The selected column gets the secondary fill and the rest the primary fill; every column
        // then gets the same shadow frame at the same rectangle.
        for (; !intAtLeast(column, constants[7]); column++) {
            if (intEquals(selectedIndex, column)) {
                PanelPainter.fillSecondary(originX + column * (cellWidth + cellGap), originY, cellWidth, cellHeight, graphics);
                "".length();
                if (-(0x5e ^ 0x2b ^ (0xd6 ^ 0xa7)) >= 0) {
                    return;
                }
            } else {
                PanelPainter.fillPrimary(originX + column * (cellWidth + cellGap), originY, cellWidth, cellHeight, graphics);
            }
            PanelPainter.drawShadowFrame(originX + column * (cellWidth + cellGap), originY, cellWidth, cellHeight, graphics);
        }
        int itemIndex = constants[21];
        "".length();
        if ((((0xf1 ^ 0xa2) << " ".length() ^ 31 + 133 - 85 + 58) << " ".length()
                & (((0x4f ^ 0) << " ".length() ^ 106 + 118 - 166 + 119) << " ".length() ^ -" ".length())) != 0) {
            return;
        }
        // Only slots with a name draw anything, so empty cells stay blank.
        for (; !intAtLeast(itemIndex, constants[7]); itemIndex++) {
            if (isNotNull(names[itemIndex])) {
                // The four part sprites come from the shared Scene.sprites table through this
                // slot's id arrays.
                Sprite leftSprite = Scene.sprites[leftSpriteIds[itemIndex]];
                Sprite rightSprite = Scene.sprites[rightSpriteIds[itemIndex]];
                Sprite topSprite = Scene.sprites[topSpriteIds[itemIndex]];
                Sprite bottomSprite = Scene.sprites[bottomSpriteIds[itemIndex]];
                // Only the left sprite is checked. It is rebuilt when its frames are missing,
                // fewer than constants[25], or any frame is null or has an image that is not
                // ready; the other three parts are drawn as they are.
                if (isNotNull(leftSprite.frames) && intAtLeast(leftSprite.frames.length, constants[25])) {
                    int frameIndex = constants[21];
                    "".length();
                    if ((" ".length() << "   ".length() & ~(" ".length() << "   ".length()))
                            != (" ".length() << " ".length() & ~(" ".length() << " ".length()))) {
                        return;
                    }
                    while (true) {
                        if (intAtLeast(frameIndex, leftSprite.frames.length)) {
                            "".length();
                            if (-((0x29 ^ 0x1a) << " ".length() ^ (0x47 ^ 0x24)) >= 0) {
                                return;
                            }
                            break;
                        }
                        // A frame counts as usable only when it is non-null and DrawUtil reports
                        // its image ready; the first failure leaves the loop through the rebuild
                        // below.
                        if (isNotNull(leftSprite.frames[frameIndex]) && !isZero(DrawUtil.isImageReady(leftSprite.frames[frameIndex].image) ? 1 : 0)) {
                            frameIndex++;
                            continue;
                        }
                        // A missing frame image: rebuild the sprite from its fallback type.
                        SpriteFactory.resetCache();
                        "".length();
                        // The rebuilt sprite lives in a local only, so Scene.sprites keeps the old
                        // one and the rebuild repeats on every paint while that sprite stays
                        // unready.
                        leftSprite = SpriteFactory.createSprite(fallbackSpriteTypes[itemIndex]);
                        "".length();
                        if ((" ".length() << (119 + 111 - 180 + 103 ^ (0x19 ^ 0x3e) << (" ".length() << " ".length()))
                                & (" ".length() << ((0x23 ^ 0x28) << "   ".length() ^ (0x99 ^ 0xc4)) ^ -" ".length()))
                                >= "   ".length()) {
                            return;
                        }
                        break;
                    }
                } else {
                    // Same rebuild when the frame array is null or too short to check.
                    SpriteFactory.resetCache();
                    "".length();
                    leftSprite = SpriteFactory.createSprite(fallbackSpriteTypes[itemIndex]);
                }
                // Horizontal centre of the slot's cell. For slot 1 with originX 10, cellWidth 50,
                // cellGap 10 and a divisor of 2: 10 + 1 * 60 + 25 = 95.
                int posX = originX + itemIndex * (cellWidth + cellGap) + cellWidth / constants[1];
                int shiftY = constants[21];
                // Without touch input the sprites sit constants[26] below the cell's middle and
                // labels are shown only for the selected slot, centred on the screen above the
                // row.
                if (isZero(MainCanvas.hasTouchInput ? 1 : 0)) {
                    int baseY = originY + cellHeight / constants[1] + constants[26];
                    // Parts are drawn bottom, right, top, left, so the left part lands on top. For
                    // each part, partLayout[constants[21]][part] gives the frame index in its
                    // first entry, an x offset added to posX in its second and a y offset
                    // subtracted from baseY in its third; the frame's own offsets are added to
                    // both.
                    DrawUtil.drawFrame(graphics, bottomSprite.frames[SpriteFactory.partLayout[constants[21]][constants[7]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[7]][constants[0]]
                            + bottomSprite.frames[SpriteFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[7]][constants[1]]
                            + bottomSprite.frames[SpriteFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
                    DrawUtil.drawFrame(graphics, rightSprite.frames[SpriteFactory.partLayout[constants[21]][constants[0]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[0]][constants[0]]
                            + rightSprite.frames[SpriteFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[0]][constants[1]]
                            + rightSprite.frames[SpriteFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
                    DrawUtil.drawFrame(graphics, topSprite.frames[SpriteFactory.partLayout[constants[21]][constants[1]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[1]][constants[0]]
                            + topSprite.frames[SpriteFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[1]][constants[1]]
                            + topSprite.frames[SpriteFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
                    DrawUtil.drawFrame(graphics, leftSprite.frames[SpriteFactory.partLayout[constants[21]][constants[21]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[21]][constants[0]]
                            + leftSprite.frames[SpriteFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[21]][constants[1]]
                            + leftSprite.frames[SpriteFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    // Only the selected slot's name, level and description are drawn, at
                    // constants[28], constants[29] and constants[26] above the row.
                    if (intEquals(selectedIndex, itemIndex)) {
                        BitmapFont font = BitmapFont.largeFont;
                        // Each label is a stat caption from Texts.statLabels, a separator that
                        // TextCodec builds from a byte array, and then the value.
                        StringBuilder builder = new StringBuilder(String.valueOf(Texts.statLabels[constants[21]]));
                        byte[] hintBytes = new byte[constants[22]];
                        hintBytes[constants[21]] = (byte) constants[21];
                        hintBytes[constants[0]] = (byte) constants[27];
                        hintBytes[constants[1]] = (byte) constants[21];
                        hintBytes[constants[7]] = (byte) constants[5];
                        font.drawString(graphics, String.valueOf(builder.append(TextCodec.bytesToString(hintBytes)).append(names[itemIndex])), MainCanvas.cellWidth,
                                originY - constants[28], constants[1]);
                        BitmapFont smallFont = BitmapFont.smallFont;
                        StringBuilder builder1 = new StringBuilder(String.valueOf(Texts.statLabels[constants[0]]));
                        byte[] hintBytes1 = new byte[constants[22]];
                        hintBytes1[constants[21]] = (byte) constants[21];
                        hintBytes1[constants[0]] = (byte) constants[27];
                        hintBytes1[constants[1]] = (byte) constants[21];
                        hintBytes1[constants[7]] = (byte) constants[5];
                        smallFont.drawStringStyled(graphics, String.valueOf(builder1.append(TextCodec.bytesToString(hintBytes1)).append(levels[itemIndex])), MainCanvas.cellWidth,
                                originY - constants[29], constants[1], BitmapFont.defaultStyle);
                        BitmapFont.smallFont.drawStringStyled(graphics, descriptions[itemIndex], MainCanvas.cellWidth, originY - constants[26], constants[1], BitmapFont.defaultStyle);
                        "".length();
                        if (" ".length() == -" ".length()) {
                            return;
                        }
                    }
                } else {
                    // With touch input the sprites sit constants[8] above the cell's middle and
                    // every filled slot gets its own name and level below its cell, centred on
                    // posX.
                    int baseY = originY + cellHeight / constants[1] - constants[8];
                    DrawUtil.drawFrame(graphics, bottomSprite.frames[SpriteFactory.partLayout[constants[21]][constants[7]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[7]][constants[0]]
                            + bottomSprite.frames[SpriteFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[7]][constants[1]]
                            + bottomSprite.frames[SpriteFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
                    DrawUtil.drawFrame(graphics, rightSprite.frames[SpriteFactory.partLayout[constants[21]][constants[0]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[0]][constants[0]]
                            + rightSprite.frames[SpriteFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[0]][constants[1]]
                            + rightSprite.frames[SpriteFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
                    DrawUtil.drawFrame(graphics, topSprite.frames[SpriteFactory.partLayout[constants[21]][constants[1]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[1]][constants[0]]
                            + topSprite.frames[SpriteFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[1]][constants[1]]
                            + topSprite.frames[SpriteFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
                    DrawUtil.drawFrame(graphics, leftSprite.frames[SpriteFactory.partLayout[constants[21]][constants[21]][constants[21]]].image,
                            posX + SpriteFactory.partLayout[constants[21]][constants[21]][constants[0]]
                            + leftSprite.frames[SpriteFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetX,
                            baseY - SpriteFactory.partLayout[constants[21]][constants[21]][constants[1]]
                            + leftSprite.frames[SpriteFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    BitmapFont.largeFont.drawString(graphics, names[itemIndex], posX, originY + cellHeight / constants[1] + constants[8], constants[1]);
                    BitmapFont smallFont = BitmapFont.smallFont;
                    StringBuilder builder = new StringBuilder(String.valueOf(Texts.statLabels[constants[0]]));
                    byte[] hintBytes = new byte[constants[22]];
                    hintBytes[constants[21]] = (byte) constants[21];
                    hintBytes[constants[0]] = (byte) constants[27];
                    hintBytes[constants[1]] = (byte) constants[21];
                    hintBytes[constants[7]] = (byte) constants[5];
                    smallFont.drawString(graphics, String.valueOf(builder.append(TextCodec.bytesToString(hintBytes)).append(levels[itemIndex])), posX,
                            originY + cellHeight / constants[1] + constants[30], constants[1]);
                    // Descriptions are added only on screens wider than constants[10], since there
                    // is less room under each cell on narrower ones.
                    if (intAbove(MainCanvas.screenWidth, constants[10])) {
                        BitmapFont.smallFont.drawString(graphics, descriptions[itemIndex], posX, originY + cellHeight / constants[1] + constants[31], constants[1]);
                    }
                }
            }
        }
        // Base paint runs after the slots so its panels draw over them.
        super.paint(graphics);
    }

    @Override
    public final void handleEvent(int event, Object payload) {
        int eventCode = event;
        if (intDiffers(eventCode, (0x60 ^ 0x1d) << "   ".length())) {
            if (intDiffers(eventCode, 31 + 575 - -199 + 196)) {
                "".length();
                if (" ".length() << " ".length() < ((0x4c ^ 0x5b ^ " ".length() << (" ".length() << " ".length()))
                        << " ".length() & ((0x6e ^ 0x31 ^ (0x7e ^ 0x6d) << (" ".length() << " ".length()))
                        << " ".length() ^ -" ".length()))) {
                    return;
                }
            } else {
                // Disconnects before resetting the flags, so the reset state does not depend on an
                // open session.
                NetworkSession.getInstance().disconnect();
                MainCanvas.instance.resetFlags();
            }
            return;
        }
        confirmSelection();
    }

    // Polls the server until the entry list has been received and stored.
    public static void pollServer() {
        try {
            "".length();
            if ("   ".length() == " ".length() << " ".length()) {
                return;
            }
            while (!isZero(polling ? 1 : 0)) {
                try {
                    // While no address has been sent yet, the default notice is shown again on
                    // every pass.
                    if (isZero(requestSent ? 1 : 0)) {
                        MainCanvas.showDefaultNotice();
                    }
                    // An interrupt during this sleep is caught by the outer per-pass handler,
                    // which just starts the next pass.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[32]];
                    hostBytes[constants[21]] = (byte) constants[21];
                    hostBytes[constants[0]] = (byte) constants[33];
                    hostBytes[constants[1]] = (byte) constants[21];
                    hostBytes[constants[7]] = (byte) constants[34];
                    hostBytes[constants[22]] = (byte) constants[21];
                    hostBytes[constants[8]] = (byte) constants[35];
                    hostBytes[constants[16]] = (byte) constants[21];
                    hostBytes[constants[6]] = (byte) constants[36];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[37]] = (byte) constants[38];
                    hostBytes[constants[9]] = (byte) constants[21];
                    hostBytes[constants[39]] = (byte) constants[40];
                    hostBytes[constants[41]] = (byte) constants[21];
                    hostBytes[constants[42]] = (byte) constants[43];
                    hostBytes[constants[44]] = (byte) constants[21];
                    hostBytes[constants[45]] = (byte) constants[36];
                    hostBytes[constants[26]] = (byte) constants[21];
                    hostBytes[constants[46]] = (byte) constants[43];
                    hostBytes[constants[47]] = (byte) constants[21];
                    hostBytes[constants[48]] = (byte) constants[49];
                    hostBytes[constants[14]] = (byte) constants[21];
                    hostBytes[constants[50]] = (byte) constants[51];
                    hostBytes[constants[30]] = (byte) constants[21];
                    hostBytes[constants[52]] = (byte) constants[36];
                    hostBytes[constants[53]] = (byte) constants[21];
                    hostBytes[constants[12]] = (byte) constants[34];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[54]] = (byte) constants[35];
                    hostBytes[constants[29]] = (byte) constants[21];
                    hostBytes[constants[55]] = (byte) constants[33];
                    // The host name is assembled from a byte array by TextCodec and the port comes
                    // from constants[56].
                    String host = TextCodec.bytesToString(hostBytes);
                    int port = constants[56];
                    try {
                        Throwable primary = null;
                        Object placeholder = null;
                        try {
                            // Together with the two handlers below this closes the socket on both
                            // the normal and the failing path and, if closing also fails, keeps
                            // the first error with the second added as suppressed.
                            Socket socket = SocketOpener.open(host, port);
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is set from constants[0], so each println is
                                    // pushed to the socket without an explicit flush.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // Only the first connection, or one after a rejected reply,
                                    // sends the address line; requestSent is set right after
                                    // writing it.
                                    if (isZero(accepted ? 1 : 0)) {
                                        writer.println(ClientInfo.serverAddress);
                                        CharacterSelectScreen.requestSent = constants[0] != 0;
                                    }
                                    // A closed connection returns null here, and trim then throws;
                                    // that lands in the outer handler, which shows the fatal
                                    // notice and lets the loop retry.
                                    String reply = reader.readLine().trim();
                                    byte[] checkBytes = new byte[constants[1]];
                                    checkBytes[constants[21]] = (byte) constants[21];
                                    checkBytes[constants[0]] = (byte) constants[33];
                                    // The reply must equal the token decoded from checkBytes
                                    // exactly after trimming; anything else counts as a rejection.
                                    accepted = reply.equals(TextCodec.bytesToString(checkBytes));
                                    if (isNonZero(accepted ? 1 : 0)) {
                                        // Accepted replies continue with a header line, a line
                                        // holding a count, that many body lines, then a tail line.
                                        String header = reader.readLine();
                                        // A count that is not a number throws here and ends the
                                        // pass through the outer handler, after the header has
                                        // already been read.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer body = new StringBuffer();
                                        int lineIndex = constants[21];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length())
                                                < " ".length() << " ".length()) {
                                            return;
                                        }
                                        // Each body line is followed by a separator from
                                        // TextCodec, so with a count of zero the body is an empty
                                        // string.
                                        for (; !intAtLeast(lineIndex, lineCount); lineIndex++) {
                                            StringBuffer bodyPart = body.append(reader.readLine());
                                            byte[] lineBytes = new byte[constants[1]];
                                            lineBytes[constants[21]] = (byte) constants[21];
                                            lineBytes[constants[0]] = (byte) constants[9];
                                            bodyPart.append(TextCodec.bytesToString(lineBytes));
                                            "".length();
                                        }
                                        String tail = reader.readLine();
                                        // Header, joined body and tail become three messages,
                                        // appended in that order.
                                        MessageBoard.messages.addElement(header);
                                        MessageBoard.messages.addElement(body.toString());
                                        MessageBoard.messages.addElement(tail);
                                        // Two more lines follow: the item list first, then the
                                        // names list, both split on the same separator.
                                        String itemsLine = reader.readLine();
                                        String namesLine = reader.readLine();
                                        byte[] separatorBytes = new byte[constants[1]];
                                        separatorBytes[constants[21]] = (byte) constants[21];
                                        separatorBytes[constants[0]] = (byte) constants[57];
                                        String[] nameParts = StringUtil.splitString(namesLine, TextCodec.bytesToString(separatorBytes));
                                        int nameIndex = constants[21];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length())
                                                != " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        for (; !intAtLeast(nameIndex, nameParts.length); nameIndex++) {
                                            // Names are trimmed before being appended, so stray
                                            // spaces around separators do not end up in entries.
                                            entries.addElement(nameParts[nameIndex].trim());
                                        }
                                        // Cleared before the item list is parsed, so it is null
                                        // even if parsing fails below.
                                        MainCanvas.pendingData = null;
                                        try {
                                            byte[] itemsKeyBytes = new byte[constants[1]];
                                            itemsKeyBytes[constants[21]] = (byte) constants[21];
                                            itemsKeyBytes[constants[0]] = (byte) constants[57];
                                            String[] itemParts = StringUtil.splitString(itemsLine, TextCodec.bytesToString(itemsKeyBytes));
                                            // These arrays replace the old ones only once every
                                            // item has parsed. If parsing stops part-way, the old
                                            // ones stay until a later attempt succeeds.
                                            String[] newNames = new String[itemParts.length];
                                            String[] newValues = new String[itemParts.length];
                                            short[] newSizes = new short[itemParts.length];
                                            byte[] newTypes = new byte[itemParts.length];
                                            int[] newIds = new int[itemParts.length];
                                            int itemIndex = constants[21];
                                            "".length();
                                            if (-(0xb4 ^ 0xb1) >= 0) {
                                                return;
                                            }
                                            for (; !intAtLeast(itemIndex, itemParts.length); itemIndex++) {
                                                String itemLine = itemParts[itemIndex].trim();
                                                byte[] fieldBytes = new byte[constants[1]];
                                                fieldBytes[constants[21]] = (byte) constants[21];
                                                fieldBytes[constants[0]] = (byte) constants[27];
                                                // Each item needs at least four fields after
                                                // splitting: name, value, a short size and a byte
                                                // type; fewer fields or non-numeric size or type
                                                // throw and go to the loadError handler.
                                                String[] fields = StringUtil.splitString(itemLine, TextCodec.bytesToString(fieldBytes));
                                                newNames[itemIndex] = fields[constants[21]];
                                                newValues[itemIndex] = fields[constants[0]];
                                                newSizes[itemIndex] = Short.parseShort(fields[constants[1]]);
                                                newTypes[itemIndex] = Byte.parseByte(fields[constants[7]]);
                                                // Ids are the item's position in the list, so they
                                                // run from zero up in the order the server sent
                                                // them.
                                                newIds[itemIndex] = itemIndex;
                                            }
                                            // Installed one after another once parsing is
                                            // complete, so readers see the new table only after
                                            // the loop has finished.
                                            RecordTable.names = newNames;
                                            RecordTable.values = newValues;
                                            RecordTable.sizes = newSizes;
                                            RecordTable.types = newTypes;
                                            RecordTable.ids = newIds;
                                            // Records are saved and old save data is deleted
                                            // before the screens and renderer are rebuilt, so the
                                            // new screens start from the new table.
                                            RecordTable.saveRecords();
                                            SaveData.deleteAll();
                                            MainCanvas.initScreens();
                                            MainCanvas.renderer.reset();
                                            // Clearing the flag ends the outer loop after this
                                            // pass closes its socket.
                                            polling = constants[21] != 0;
                                        } catch (Exception loadError) {
                                            byte[] errorBytes = new byte[constants[34]];
                                            errorBytes[constants[21]] = (byte) constants[21];
                                            errorBytes[constants[0]] = (byte) constants[58];
                                            errorBytes[constants[1]] = (byte) constants[32];
                                            errorBytes[constants[7]] = (byte) constants[59];
                                            errorBytes[constants[22]] = (byte) constants[21];
                                            errorBytes[constants[8]] = (byte) constants[60];
                                            errorBytes[constants[16]] = (byte) constants[21];
                                            errorBytes[constants[6]] = (byte) constants[5];
                                            errorBytes[constants[25]] = (byte) constants[21];
                                            errorBytes[constants[37]] = (byte) constants[61];
                                            errorBytes[constants[9]] = (byte) constants[21];
                                            errorBytes[constants[39]] = (byte) constants[62];
                                            errorBytes[constants[41]] = (byte) constants[21];
                                            errorBytes[constants[42]] = (byte) constants[63];
                                            errorBytes[constants[44]] = (byte) constants[21];
                                            errorBytes[constants[45]] = (byte) constants[24];
                                            errorBytes[constants[26]] = (byte) constants[21];
                                            errorBytes[constants[46]] = (byte) constants[5];
                                            errorBytes[constants[47]] = (byte) constants[21];
                                            errorBytes[constants[48]] = (byte) constants[24];
                                            errorBytes[constants[14]] = (byte) constants[21];
                                            errorBytes[constants[50]] = (byte) constants[63];
                                            errorBytes[constants[30]] = (byte) constants[21];
                                            errorBytes[constants[52]] = (byte) constants[13];
                                            errorBytes[constants[53]] = (byte) constants[21];
                                            errorBytes[constants[12]] = (byte) constants[64];
                                            errorBytes[constants[20]] = (byte) constants[21];
                                            errorBytes[constants[54]] = (byte) constants[5];
                                            errorBytes[constants[29]] = (byte) constants[21];
                                            errorBytes[constants[55]] = (byte) constants[65];
                                            errorBytes[constants[32]] = (byte) constants[21];
                                            errorBytes[constants[66]] = (byte) constants[67];
                                            errorBytes[constants[5]] = (byte) constants[21];
                                            errorBytes[constants[68]] = (byte) constants[69];
                                            errorBytes[constants[31]] = (byte) constants[21];
                                            errorBytes[constants[70]] = (byte) constants[64];
                                            errorBytes[constants[71]] = (byte) constants[21];
                                            errorBytes[constants[72]] = (byte) constants[5];
                                            errorBytes[constants[73]] = (byte) constants[21];
                                            errorBytes[constants[74]] = (byte) constants[65];
                                            errorBytes[constants[75]] = (byte) constants[21];
                                            errorBytes[constants[76]] = (byte) constants[77];
                                            errorBytes[constants[78]] = (byte) constants[21];
                                            errorBytes[constants[79]] = (byte) constants[80];
                                            errorBytes[constants[57]] = (byte) constants[21];
                                            errorBytes[constants[28]] = (byte) constants[81];
                                            errorBytes[constants[36]] = (byte) constants[21];
                                            errorBytes[constants[82]] = (byte) constants[77];
                                            errorBytes[constants[2]] = (byte) constants[21];
                                            errorBytes[constants[33]] = (byte) constants[80];
                                            // The failure notice is shown and the session block is
                                            // left, which closes the socket and starts a new pass;
                                            // polling stays true, so parsing is tried again on the
                                            // next connection.
                                            MainCanvas.showNotice(TextCodec.bytesToString(errorBytes));
                                            "".length();
                                            if (" ".length() << " ".length() <= -" ".length()) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (-" ".length() > " ".length() << " ".length()) {
                                            return;
                                        }
                                    } else {
                                        // On rejection the server's next line is shown as the
                                        // notice, and accepted stays false, so the next pass sends
                                        // the address again.
                                        MainCanvas.showNotice(reader.readLine());
                                    }
                                } catch (Throwable error) {
                                    // Remembered so the outer handler can attach a later close
                                    // failure to it instead of losing it.
                                    primary = error;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // Normal path: the socket is closed here because the failing path
                            // closed it in the handler above.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() < 0) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable error) {
                            // When the error came from the close itself or from opening the
                            // socket, it becomes the primary one; a different later error is kept
                            // as suppressed on the first.
                            if (isNull(primary)) {
                                primary = error;
                                "".length();
                                if (" ".length() << " ".length() <= -" ".length()) {
                                    return;
                                }
                            } else if (notSame(primary, error)) {
                                primary.addSuppressed(error);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
                        // Connection and protocol failures are printed and shown as a notice built
                        // by TextCodec, and the loop continues with the next pass.
                        ex.printStackTrace();
                        byte[] fatalBytes = new byte[constants[49]];
                        fatalBytes[constants[21]] = (byte) constants[21];
                        fatalBytes[constants[0]] = (byte) constants[83];
                        fatalBytes[constants[1]] = (byte) constants[21];
                        fatalBytes[constants[7]] = (byte) constants[64];
                        fatalBytes[constants[22]] = (byte) constants[21];
                        fatalBytes[constants[8]] = (byte) constants[84];
                        fatalBytes[constants[16]] = (byte) constants[21];
                        fatalBytes[constants[6]] = (byte) constants[13];
                        fatalBytes[constants[25]] = (byte) constants[21];
                        fatalBytes[constants[37]] = (byte) constants[85];
                        fatalBytes[constants[9]] = (byte) constants[21];
                        fatalBytes[constants[39]] = (byte) constants[5];
                        fatalBytes[constants[41]] = (byte) constants[21];
                        fatalBytes[constants[42]] = (byte) constants[86];
                        fatalBytes[constants[44]] = (byte) constants[21];
                        fatalBytes[constants[45]] = (byte) constants[64];
                        fatalBytes[constants[26]] = (byte) constants[32];
                        fatalBytes[constants[46]] = (byte) constants[87];
                        fatalBytes[constants[47]] = (byte) constants[21];
                        fatalBytes[constants[48]] = (byte) constants[5];
                        fatalBytes[constants[14]] = (byte) constants[21];
                        fatalBytes[constants[50]] = (byte) constants[88];
                        fatalBytes[constants[30]] = (byte) constants[32];
                        fatalBytes[constants[52]] = (byte) constants[89];
                        fatalBytes[constants[53]] = (byte) constants[21];
                        fatalBytes[constants[12]] = (byte) constants[86];
                        fatalBytes[constants[20]] = (byte) constants[21];
                        fatalBytes[constants[54]] = (byte) constants[5];
                        fatalBytes[constants[29]] = (byte) constants[21];
                        fatalBytes[constants[55]] = (byte) constants[13];
                        fatalBytes[constants[32]] = (byte) constants[32];
                        fatalBytes[constants[66]] = (byte) constants[90];
                        fatalBytes[constants[5]] = (byte) constants[21];
                        fatalBytes[constants[68]] = (byte) constants[60];
                        fatalBytes[constants[31]] = (byte) constants[21];
                        fatalBytes[constants[70]] = (byte) constants[5];
                        fatalBytes[constants[71]] = (byte) constants[21];
                        fatalBytes[constants[72]] = (byte) constants[86];
                        fatalBytes[constants[73]] = (byte) constants[32];
                        fatalBytes[constants[74]] = (byte) constants[91];
                        fatalBytes[constants[75]] = (byte) constants[21];
                        fatalBytes[constants[76]] = (byte) constants[60];
                        fatalBytes[constants[78]] = (byte) constants[21];
                        fatalBytes[constants[79]] = (byte) constants[5];
                        fatalBytes[constants[57]] = (byte) constants[21];
                        fatalBytes[constants[28]] = (byte) constants[65];
                        fatalBytes[constants[36]] = (byte) constants[21];
                        fatalBytes[constants[82]] = (byte) constants[77];
                        fatalBytes[constants[2]] = (byte) constants[21];
                        fatalBytes[constants[33]] = (byte) constants[80];
                        fatalBytes[constants[34]] = (byte) constants[21];
                        fatalBytes[constants[35]] = (byte) constants[81];
                        fatalBytes[constants[92]] = (byte) constants[21];
                        fatalBytes[constants[38]] = (byte) constants[77];
                        fatalBytes[constants[40]] = (byte) constants[21];
                        fatalBytes[constants[43]] = (byte) constants[80];
                        MainCanvas.showNotice(TextCodec.bytesToString(fatalBytes));
                    }
                } catch (Exception ignored) {
                    // Any other Exception in a pass, including an interrupted sleep, is dropped
                    // and the next pass begins.
                    continue;
                }
                "".length();
                if (((0x4e ^ 5) << " ".length() ^ 128 + 126 - 111 + 4) == 0) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Only Errors and other non-Exception throwables reach here; they are passed on
            // unchanged without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Fills the shared table of numeric constants used throughout this class.
    private static void initConstants() {
        // Builds a 93-entry table once from string lengths and bit operations. Entries serve both
        // as layout sizes and as positions and values in byte arrays, so changing one affects
        // every place that reads that index.
        constants = new int[93];
        constants[0] = " ".length();
        constants[1] = " ".length() << " ".length();
        constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[3] = (5 ^ 0x16) << (" ".length() << " ".length()) ^ (0x2f ^ 0x36);
        constants[4] = (0x62 ^ 0x67) << (0x1c ^ 0x19);
        constants[5] = " ".length() << (77 + 43 - 44 + 57 ^ " ".length() << (2 ^ 5));
        constants[6] = (0x27 ^ 8) << " ".length() ^ (0xe0 ^ 0xb9);
        constants[7] = "   ".length();
        constants[8] = (6 ^ 0x67) << " ".length() ^ 43 + 60 - 83 + 179;
        constants[9] = (0xc ^ 9) << " ".length();
        constants[10] = (103 + 117 - 118 + 43 ^ (0x44 ^ 0x55) << "   ".length()) << "   ".length();
        constants[11] = (0x77 ^ 0x36 ^ (0x97 ^ 0x8e) << (" ".length() << " ".length())) << " ".length();
        constants[12] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x67 ^ 0x6e);
        constants[13] = (0x3a ^ 0x11 ^ (0x86 ^ 0x81) << (" ".length() << " ".length())) << " ".length();
        constants[14] = (60 + 56 - 108 + 123 ^ (0xc2 ^ 0x81) << " ".length()) << (" ".length() << " ".length());
        constants[15] = (0x5d ^ 0x58) << ("   ".length() << " ".length());
        constants[16] = "   ".length() << " ".length();
        constants[17] = (0xe8 ^ 0x95) << "   ".length();
        constants[18] = 903 + 868 - 1602 + 832;
        constants[19] = (0xaa ^ 0xa1) << "   ".length();
        constants[20] = (0x84 ^ 0x9f ^ (0x89 ^ 0x82) << " ".length()) << " ".length();
        constants[21] = (0xf0 ^ 0xb5) & ~(0xcd ^ 0x88);
        constants[22] = " ".length() << (" ".length() << " ".length());
        constants[23] = -" ".length();
        constants[24] = ((0xae ^ 0xa1) << "   ".length() ^ (0x6f ^ 0xe)) << (" ".length() << " ".length());
        constants[25] = " ".length() << "   ".length();
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = (0x9b ^ 0xaa ^ (0xcc ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
        constants[28] = 0x6b ^ 0x46;
        constants[29] = ((0xb1 ^ 0x8e) << " ".length() ^ (0x36 ^ 0x4f)) << (" ".length() << " ".length());
        constants[30] = (129 + 19 - 14 + 17 ^ (0xa3 ^ 0x84) << (" ".length() << " ".length())) << " ".length();
        constants[31] = ((0x5c ^ 1) << " ".length() ^ 135 + 127 - 237 + 146) << " ".length();
        constants[32] = (0x9d ^ 0x92) << " ".length();
        constants[33] = 0xaa ^ 0x9b;
        constants[34] = (0x4b ^ 0x52) << " ".length();
        constants[35] = 0x1a ^ 0x29;
        constants[36] = (61 + 55 - -11 + 34 ^ (0xc ^ 0x57) << " ".length()) << " ".length();
        constants[37] = (0x89 ^ 0xa4) << " ".length() ^ (0x29 ^ 0x7a);
        constants[38] = 0x3e ^ 0xb;
        constants[39] = 0x59 ^ 0x52;
        constants[40] = (0x31 ^ 0x2a) << " ".length();
        constants[41] = "   ".length() << (" ".length() << " ".length());
        constants[42] = 0xb5 ^ 0xb8;
        constants[43] = 0xb9 ^ 0x8e;
        constants[44] = (167 + 99 - 149 + 52 ^ (0xa ^ 0x5d) << " ".length()) << " ".length();
        constants[45] = 0x5b ^ 0x54;
        constants[46] = "   ".length() << (" ".length() << " ".length()) ^ (0x4b ^ 0x56);
        constants[47] = (67 + 0 - 6 + 70 ^ (0x2c ^ 0x69) << " ".length()) << " ".length();
        constants[48] = 52 + 109 - 63 + 89 ^ (9 ^ 0x1c) << "   ".length();
        constants[49] = (0xc0 ^ 0xc7) << "   ".length();
        constants[50] = 0x22 ^ 0x37;
        constants[51] = 0 ^ 0x39;
        constants[52] = 0x33 ^ 0x24;
        constants[53] = "   ".length() << "   ".length();
        constants[54] = 0xb7 ^ 0xac;
        constants[55] = 0x24 ^ 0x39;
        constants[56] = ((0x14 ^ 0x79) << (" ".length() << " ".length())) + (92 + 321 - 346 + 292 << "   ".length())
                - (221 + 191 - 321 + 232 << (" ".length() << " ".length())) + (833 + 652 - 1005 + 837) << " ".length();
        constants[57] = (0x19 ^ 0x12) << (" ".length() << " ".length());
        constants[58] = (26 + 123 - 148 + 190 ^ (0x1a ^ 0x31) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[59] = -(0xba ^ 0x93);
        constants[60] = 0xfd ^ 0x94;
        constants[61] = (5 ^ 0x1e) << (" ".length() << " ".length());
        constants[62] = 0xbc ^ 0x81 ^ (0x1b ^ 0x32) << " ".length();
        constants[63] = 0x52 ^ 0x33;
        constants[64] = ((0x66 ^ 0x6f) << (" ".length() << (" ".length() << " ".length())) ^ 17 + 124 - 6 + 22)
                << "   ".length();
        constants[65] = 117 + 91 - 189 + 218 ^ (0x4a ^ 5) << " ".length();
        constants[66] = 0x2e ^ 0x31;
        constants[67] = -((0xc6 ^ 0x9f) << " ".length() ^ 136 + 9 - 97 + 125);
        constants[68] = (0x50 ^ 0x7f) << (" ".length() << " ".length()) ^ 51 + 36 - -47 + 23;
        constants[69] = 0x50 ^ 0x33;
        constants[70] = 0xbc ^ 0x9f;
        constants[71] = (0x2f ^ 0x26) << (" ".length() << " ".length());
        constants[72] = 66 + 44 - 105 + 130 ^ (0x97 ^ 0xc6) << " ".length();
        constants[73] = (0xd1 ^ 0xc2) << " ".length();
        constants[74] = 0x9c ^ 0xbb;
        constants[75] = ((0xe2 ^ 0xc7) << (" ".length() << " ".length()) ^ 134 + 96 - 212 + 127) << "   ".length();
        constants[76] = 0x57 ^ 0x7e;
        constants[77] = 0xe0 ^ 0xb7 ^ (0x7d ^ 0x64) << " ".length();
        constants[78] = (0x78 ^ 0x6d) << " ".length();
        constants[79] = (0x49 ^ 0x46) << (" ".length() << " ".length()) ^ (0xbb ^ 0xac);
        constants[80] = (0x68 ^ 0x63 ^ (0xdb ^ 0xc2) << " ".length()) << " ".length();
        constants[81] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x6f ^ 0x44)) << " ".length();
        constants[82] = (0x53 ^ 0x5e) << " ".length() ^ (0x66 ^ 0x53);
        constants[83] = 11 + 90 - -8 + 146 ^ (0x62 ^ 0x4f) << (" ".length() << " ".length());
        constants[84] = -(0x54 ^ 0x7d ^ (0x12 ^ 0x37));
        constants[85] = (0x8f ^ 0x88) << (" ".length() << (" ".length() << " ".length())) ^ (0x43 ^ 0x54);
        constants[86] = (0x30 ^ 0x2d) << (" ".length() << " ".length());
        constants[87] = -(0x26 ^ 0x1b);
        constants[88] = 0x5b ^ 0x30;
        constants[89] = -(0xdd ^ 0xa8 ^ (0x69 ^ 0x64) << (" ".length() << " ".length()));
        constants[90] = -(0x56 ^ 0x1b ^ (0x52 ^ 0x63) << " ".length());
        constants[91] = -((0xc8 ^ 0xc1) << " ".length() ^ (0xbb ^ 0x8c));
        constants[92] = (0x15 ^ 0x74 ^ (0x93 ^ 0x88) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * Comparison wrappers used instead of the operators; each returns the plain result of its
     * single operator and has no other effect.
     */
    private static boolean intEquals(int i, int i1) {
        return i == i1;
    }

    private static boolean intAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean intBelow(int i, int i1) {
        return i < i1;
    }

    private static boolean intAbove(int i, int i1) {
        return i > i1;
    }

    private static boolean notSame(Object o, Object o1) {
        return o != o1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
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

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean intDiffers(int i, int i1) {
        return i != i1;
    }

    /**
     * Drops every static reference, including the constant table. After this the field
     * initialisers and all methods fail on the null table until cinitclone runs again, so it must
     * be called before getInstance or pollServer is used.
     */
    public static void clears() {
        instance = null;
        selectedName = null;
        polling = false;
        accepted = false;
        entries = null;
        requestSent = false;
        constants = null;
    }

    /**
     * The unchecked cast to T is erased, so the same throwable is thrown as it is without being
     * declared or wrapped; the RuntimeException return type only lets callers write throw in front
     * of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
