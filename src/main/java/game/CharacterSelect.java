/*
 * Runs a character-selection screen with three slots, plus a static routine that polls a server
 * for a catalog. A single shared instance lays out the slot row in its constructor from the screen
 * size and touch support. updateButtons moves selectedIndex from keys or touches, and onUpdate
 * counts down enterDelay before either sending the chosen slot's name to the server or opening
 * character creation. render draws each named slot from four World.parts layers plus its texts,
 * and handleCommand maps two button ids to entering or disconnecting. runConnection loops while
 * the static polling flag is set, reconnecting each round; on a good reply it stores messages,
 * servers and catalog data before showing the loading screen.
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
 * One instance is shared through randomTile; its buttons are built with this instance as their
 * handler and carry the ids that handleCommand tests.
 */
public final class CharacterSelect extends Screen implements ActionHandler {
    /**
     * Created lazily by randomTile and reset to null by clears.
     */
    private static CharacterSelect instance;
    /**
     * Slot box width, height and spacing, and the top-left corner of the three-slot row. The
     * constructor sets them once; updateButtons uses them for hit tests and render for drawing, so
     * both agree on where each slot lies.
     */
    private int slotWidth;
    private int slotHeight;
    private int slotGap;
    private int startX;
    private int startY;
    /**
     * Slot under focus: 0 to 2 after key or touch input, or -1 after a release outside the row,
     * which onUpdate treats as no selection and render shows with no highlighted box.
     */
    public int selectedIndex;
    /**
     * Per-slot indices into World.parts for the four drawn layers, indexed by column 0 to 2. Like
     * the other slot arrays they are never assigned in this class and must hold at least three
     * entries before render runs.
     */
    public int[] firstLayers;
    public int[] secondLayers;
    public int[] thirdLayers;
    public int[] fourthLayers;
    /**
     * slotValues and slotDetails are shown as text, slotNames is null for an empty slot and
     * decides between entering and character creation, and slotTypes picks the fallback part set
     * in render.
     */
    public int[] slotValues;
    public String[] slotNames;
    public String[] slotDetails;
    public byte[] slotTypes;
    /**
     * Button with id 1000, which handleCommand answers by entering the selected slot; it becomes
     * secondButton only on non-touch screens.
     */
    private MenuButton enterButton;
    /**
     * Ticks left before a touch release enters the slot, with 0 meaning nothing is pending; set to
     * 5 in updateButtons and counted down in onUpdate.
     */
    private int enterDelay;
    /**
     * Starts true, because constants[0] is 1. show clears it as soon as one slot has a name.
     */
    public boolean allEmpty = CharacterSelect.constants[0] != 0;
    /**
     * centerLeft is half the screen height minus 2 and centerRight the same plus 2; for a height
     * of 320 that gives 158 and 162, computed once per instance.
     */
    private int centerLeft = Game.screenHeight / CharacterSelect.constants[1] - CharacterSelect.constants[1];
    private int centerRight = Game.screenHeight / CharacterSelect.constants[1] + CharacterSelect.constants[1];
    /**
     * Name of the slot last entered, set by enterSelected; an empty string after cinitclone and
     * null after clears.
     */
    public static String selectedName;
    /**
     * Keeps runConnection looping while true. This class only ever sets it to false, after a
     * catalog is loaded or in clears, so a caller must set it before starting the loop.
     */
    public static boolean polling;
    /**
     * Result of comparing the latest status line from the server; while false, each round writes
     * the greeting again.
     */
    public static boolean accepted;
    /**
     * Collects trimmed server entries from every accepted reply in runConnection; created by
     * cinitclone and dropped by clears.
     */
    public static ServerList serverList;
    /**
     * Set once the greeting has been written; until then each polling round calls
     * Game.showExitPrompt before it sleeps.
     */
    public static boolean handshakeSent;
    // Integer table shared by the whole class, filled by initConstants()
    private static int[] constants;

    static {
        // Runs once at class load, before any instance exists, so the constants table is filled
        // when field initialisers such as allEmpty and the constructor read it.
        Static.regClass(41);
        cinitclone();
    }

    /**
     * Fills constants first, since everything else in the class reads it, then resets selectedName
     * to an empty string and serverList to a new empty ServerList. After clears this must run
     * again before the class is used.
     */
    public static void cinitclone() {
        initConstants();
        selectedName = "";
        serverList = new ServerList();
    }

    /**
     * The first call builds the instance, so the layout is fixed from the screen size known at
     * that moment; later calls return the same object until clears sets it to null.
     */
    public static CharacterSelect randomTile() {
        if (isNull(instance)) {
            instance = new CharacterSelect();
        }
        return instance;
    }

    /**
     * Picks the slot layout from screen width and touch support, then builds the buttons.
     * Game.screenWidth, Game.screenHeight, Game.cellHeight and Game.pointerEnabled must already be
     * set, because the layout is computed once here.
     */
    public CharacterSelect() {
        // Default layout: slots 48 wide and 85 high.
        slotWidth = constants[2];
        slotHeight = constants[3];
        // Screens narrower than 160 get 32-wide slots.
        if (isBelow(Game.screenWidth, constants[4])) {
            slotWidth = constants[5];
        }
        // Gap of 7 between neighbouring slots.
        slotGap = constants[6];
        // Shift binds looser than minus, so this is ((width - 3 * slotWidth) >> 1) - 5. With width
        // 240 and slotWidth 48: (240 - 144) >> 1 = 48, minus 5 gives 43.
        startX = (Game.screenWidth - constants[7] * slotWidth >> constants[0]) - constants[8];
        // Centres the slot box on Game.cellHeight, then moves it down by constants[9], which is 10.
        startY = Game.cellHeight - (slotHeight >> constants[0]) + constants[9];
        // Wider touch screens use a larger slot layout
        if (isNonZero(Game.pointerEnabled ? 1 : 0) && isAbove(Game.screenWidth, constants[10])) {
            // Touch layout wider than 200: slots 74 wide and 110 high with a gap of 25.
            slotWidth = constants[11];
            slotGap = constants[12];
            slotHeight = constants[13];
            // With width 360: (360 - 222) >> 1 = 69, minus 20 gives 49. startY then centres the
            // taller slot on cellHeight with no extra shift.
            startX = (Game.screenWidth - constants[7] * slotWidth >> constants[0]) - constants[14];
            startY = Game.cellHeight - (slotHeight >> constants[0]);
            // Touch screens from 201 to 319 wide keep the large slots but narrow the gap to 6;
            // with width 240, startX is ((240 - 222) >> 1) - 6 = 3.
            if (isBelow(Game.screenWidth, constants[15])) {
                slotGap = constants[16];
                startX = (Game.screenWidth - constants[7] * slotWidth >> constants[0]) - constants[16];
            }
        }
        secondButton = null;
        // The enter button and the unlabeled firstButton both carry id 1000, and the back button
        // carries 1001; handleCommand branches on exactly these two ids.
        enterButton = new MenuButton(Texts.enterLabel, this, constants[17], null);
        firstButton = new MenuButton("", this, constants[17], null);
        thirdButton = new MenuButton(Texts.backLabel, this, constants[18], null);
        // Non-touch screens show the enter button as secondButton.
        secondButton = enterButton;
        // On touch screens the slots themselves are tapped, so first and second buttons are
        // removed and only the back button stays.
        if (isNonZero(Game.pointerEnabled ? 1 : 0)) {
            firstButton = null;
            secondButton = null;
        }
        // Touch screens at least 320 wide move the back button to x = screenHeight / 2 + 88 and y
        // = screenHeight - 26; with a height of 240 that is (208, 214).
        if (isNonZero(Game.pointerEnabled ? 1 : 0) && isAtLeast(Game.screenWidth, constants[15])) {
            thirdButton.posX = Game.screenWidth / constants[1] + constants[19];
            thirdButton.posY = Game.screenHeight - constants[20];
        }
    }

    // Enters the selected slot, or opens character creation when the slot is empty
    private void enterSelected() {
        // Requires selectedIndex within the bounds of slotNames; onUpdate tests for a non-negative
        // index before calling.
        if (isNotNull(slotNames[selectedIndex])) {
            selectedName = slotNames[selectedIndex];
            // the server places the character at the middle of the world's view (the whole screen)
            PacketSender.getInstance().sendViewSize(Game.screenWidth, Game.screenHeight);
            // View size goes out before the name, both through the same PacketSender instance.
            PacketSender.getInstance().sendText(slotNames[selectedIndex]);
            Game.showInfo(Texts.connectingText);
            // constants[0] is 1, so this sets Game.isHighlighted to true.
            Game.isHighlighted = constants[0] != 0;
            "".length();
            if ("   ".length() == -" ".length()) {
                return;
            }
        } else {
            // A null name marks an empty slot, which leads to character creation instead of a
            // server request.
            CreateCharacterScreen.getInstance().show();
        }
    }

    /**
     * Runs the base button handling first, then adjusts selectedIndex from keys and the pointer,
     * and after all input checks calls Game.clearSelectionState and then Game.resetSelectionState.
     */
    @Override
    public final void updateButtons() {
        super.updateButtons();
        // keyState[6] steps right: from 2, adding 1 gives 3, which reaches the slot count and
        // wraps to 0.
        if (isNonZero(Game.keyState[constants[16]] ? 1 : 0)) {
            selectedIndex += constants[0];
            if (isAtLeast(selectedIndex, constants[7])) {
                selectedIndex = constants[21];
            }
        }
        // keyState[4] steps left: 0 - 1 = -1 wraps to 2; from a cleared -1 it goes to -2 and also
        // wraps to 2.
        if (isNonZero(Game.keyState[constants[22]] ? 1 : 0)) {
            selectedIndex -= constants[0];
            if (isNegative(selectedIndex)) {
                selectedIndex = constants[1];
            }
        }
        // While the pointer is active inside the row, which spans 3 * (slotWidth + slotGap) from
        // startX and slotHeight from startY, the slot under it becomes selected.
        if (isNonZero(Game.pointerActive ? 1 : 0) && isNonZero(Game.isTouchInRect(startX, startY, constants[7] * (slotWidth + slotGap), slotHeight) ? 1 : 0)) {
            int slot;
            // Integer division by the slot pitch picks the column: with startX 43, width 48 and
            // gap 7 the pitch is 55, so pointerX 100 gives 57 / 55 = 1. Results above 2 are
            // clamped to 2 and negatives to 0.
            if (isAbove(slot = (Game.pointerX - startX) / (slotWidth + slotGap), constants[1])) {
                slot = constants[1];
            }
            if (isNegative(slot)) {
                slot = constants[21];
            }
            selectedIndex = slot;
        }
        // On a release, a hit inside the row schedules entry, while a miss clears the selection to
        // -1 so no pending entry can fire in onUpdate.
        if (isNonZero(Game.pointerHeld ? 1 : 0)) {
            if (isNonZero(Game.isTouchInRect(startX, startY, constants[7] * (slotWidth + slotGap), slotHeight) ? 1 : 0)) {
                // A release inside the row schedules entry after constants[8] ticks, which is 5,
                // counted down in onUpdate.
                enterDelay = constants[8];
                "".length();
                if (" ".length() << " ".length() < -" ".length()) {
                    return;
                }
            } else {
                selectedIndex = constants[23];
            }
        }
        Game.clearSelectionState();
        Game.resetSelectionState();
    }

    /**
     * Called once per tick: scrolls World.cameraX and fires a pending touch entry.
     */
    @Override
    public final void onUpdate() {
        // World.cameraX counts up once per tick. Past 3 * screenWidth + 100 it jumps back to 100.
        // With a width of 320 it wraps after 1060.
        if (isAbove(World.cameraX += constants[0], Game.screenWidth * constants[7] + constants[24])) {
            World.cameraX = constants[24];
        }
        // When enterDelay falls from 1 to 0 the slot is entered, unless the selection was cleared
        // to -1 in the meantime; starting from 5 that happens on the fifth tick.
        if (isPositive(enterDelay)) {
            enterDelay -= constants[0];
            if (isZero(enterDelay) && isNonNegative(selectedIndex)) {
                enterSelected();
            }
        }
    }

    /**
     * Frees cached images and requests garbage collection before the base show runs, then decides
     * between staying on this screen and going to character creation.
     */
    @Override
    public final void show() {
        ImageCache.release();
        System.gc();
        super.show();
        int index = constants[21];
        "".length();
        if (((0xac ^ 0xa1 ^ (0x86 ^ 0xa3) << " ".length())
                & ((0xc3 ^ 0xa8) << " ".length() ^ 20 + 140 - 71 + 56 ^ -" ".length())) < -" ".length()) {
            return;
        }
        // Stops at the first slot that has a name; null entries are skipped.
        while (!isAtLeast(index, slotNames.length)) {
            if (!isNotNull(slotNames[index])) {
                index++;
                continue;
            }
            // constants[21] is 0, so this clears allEmpty. Nothing in this class sets allEmpty
            // back to true.
            allEmpty = constants[21] != 0;
            "".length();
            if (" ".length() << (" ".length() << " ".length()) > " ".length() << (" ".length() << " ".length())) {
                return;
            }
            break;
        }
        // With no named slot the player goes straight to character creation; an empty slotNames
        // array has the same effect.
        if (isNonZero(allEmpty ? 1 : 0)) {
            CreateCharacterScreen.getInstance().show();
        }
    }

    /**
     * Draws the background, the three slot boxes, then the characters and texts of named slots,
     * and the base screen content last so it lies on top.
     */
    @Override
    public final void render(ScaledGraphics graphics) {
        Game.drawBackground(graphics);
        int box = constants[21];
        "".length();
        if (-"   ".length() >= 0) {
            return;
        }
        // The selected box uses fill B and the others fill A, each at x = startX + box *
        // (slotWidth + slotGap); with selectedIndex -1 no box is highlighted.
        for (; !isAtLeast(box, constants[7]); box++) {
            if (isEqual(selectedIndex, box)) {
                UiKit.drawFillB(startX + box * (slotWidth + slotGap), startY, slotWidth, slotHeight, graphics);
                "".length();
                if (-(0x5e ^ 0x2b ^ (0xd6 ^ 0xa7)) >= 0) {
                    return;
                }
            } else {
                UiKit.drawFillA(startX + box * (slotWidth + slotGap), startY, slotWidth, slotHeight, graphics);
            }
            // Every box gets the same frame after its fill, so the frame is drawn over the fill.
            UiKit.drawFrameAlt(startX + box * (slotWidth + slotGap), startY, slotWidth, slotHeight, graphics);
        }
        int column = constants[21];
        "".length();
        if ((((0xf1 ^ 0xa2) << " ".length() ^ 31 + 133 - 85 + 58) << " ".length()
                & (((0x4f ^ 0) << " ".length() ^ 106 + 118 - 166 + 119) << " ".length() ^ -" ".length())) != 0) {
            return;
        }
        // Empty slots draw nothing beyond their box. Columns 0 to 2 are read from every slot
        // array, so each must hold at least three entries.
        for (; !isAtLeast(column, constants[7]); column++) {
            if (isNotNull(slotNames[column])) {
                // Only first can be swapped for a default set below; second, third and fourth are
                // drawn from World.parts as they are.
                Animation first = World.parts[firstLayers[column]];
                Animation second = World.parts[secondLayers[column]];
                Animation third = World.parts[thirdLayers[column]];
                Animation fourth = World.parts[fourthLayers[column]];
                // Fall back to the default set when a frame is missing or not loaded yet
                if (isNotNull(first.handlers) && isAtLeast(first.handlers.length, constants[25])) {
                    int frameIndex = constants[21];
                    "".length();
                    if ((" ".length() << "   ".length() & ~(" ".length() << "   ".length()))
                            != (" ".length() << " ".length() & ~(" ".length() << " ".length()))) {
                        return;
                    }
                    while (true) {
                        if (isAtLeast(frameIndex, first.handlers.length)) {
                            "".length();
                            if (-((0x29 ^ 0x1a) << " ".length() ^ (0x47 ^ 0x24)) >= 0) {
                                return;
                            }
                            break;
                        }
                        // Each frame in turn must be non-null and reported loaded by
                        // SpriteStore.requestLoad. The first that fails switches to the default
                        // set built from slotTypes[column]; when all pass, the loop ends with the
                        // original part. No frame array, or fewer than 8 frames, takes the default
                        // set directly.
                        if (isNotNull(first.handlers[frameIndex]) && !isZero(SpriteStore.requestLoad(first.handlers[frameIndex].imageId) ? 1 : 0)) {
                            frameIndex++;
                            continue;
                        }
                        GameObject.reset();
                        "".length();
                        first = GameObject.defaultSet(slotTypes[column]);
                        "".length();
                        if ((" ".length() << (119 + 111 - 180 + 103 ^ (0x19 ^ 0x3e) << (" ".length() << " ".length()))
                                & (" ".length() << ((0x23 ^ 0x28) << "   ".length() ^ (0x99 ^ 0xc4)) ^ -" ".length()))
                                >= "   ".length()) {
                            return;
                        }
                        break;
                    }
                } else {
                    GameObject.reset();
                    "".length();
                    first = GameObject.defaultSet(slotTypes[column]);
                }
                // Horizontal centre of the slot: with startX 43, width 48 and gap 7, column 1
                // gives 43 + 55 + 24 = 122.
                int centerX = startX + column * (slotWidth + slotGap) + slotWidth / constants[1];
                if (isZero(Game.pointerEnabled ? 1 : 0)) {
                    // Non-touch layout: characters stand 16 below the slot's vertical centre. With
                    // startY 100 and height 85, baseY is 100 + 42 + 16 = 158.
                    int baseY = startY + slotHeight / constants[1] + constants[26];
                    // Layers are drawn back to front: fourth, second, third, then first on top.
                    // GameObject.partOffsets[0][layer] holds the frame index at [0], an x shift at [1] and a
                    // y shift at [2]. The y shift is subtracted, so a positive value moves the
                    // sprite up.
                    SpriteStore.drawFrame(graphics, fourth.handlers[GameObject.partOffsets[constants[21]][constants[7]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[7]][constants[0]]
                            + fourth.handlers[GameObject.partOffsets[constants[21]][constants[7]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[7]][constants[1]]
                            + fourth.handlers[GameObject.partOffsets[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteStore.drawFrame(graphics, second.handlers[GameObject.partOffsets[constants[21]][constants[0]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[0]][constants[0]]
                            + second.handlers[GameObject.partOffsets[constants[21]][constants[0]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[0]][constants[1]]
                            + second.handlers[GameObject.partOffsets[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteStore.drawFrame(graphics, third.handlers[GameObject.partOffsets[constants[21]][constants[1]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[1]][constants[0]]
                            + third.handlers[GameObject.partOffsets[constants[21]][constants[1]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[1]][constants[1]]
                            + third.handlers[GameObject.partOffsets[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteStore.drawFrame(graphics, first.handlers[GameObject.partOffsets[constants[21]][constants[21]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[21]][constants[0]]
                            + first.handlers[GameObject.partOffsets[constants[21]][constants[21]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[21]][constants[1]]
                            + first.handlers[GameObject.partOffsets[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    // Without a touch screen, only the selected slot's name, value and details are
                    // drawn, above the slots at Game.cellWidth.
                    if (isEqual(selectedIndex, column)) {
                        Fonts large = Fonts.largeFont;
                        // Name line: label 0, a separator decoded from a byte table, then the slot
                        // name, in the large font at x Game.cellWidth and 45 above startY. The
                        // value line sits 28 above startY and the details 16 above, both in the
                        // accent colour.
                        StringBuilder builder = new StringBuilder(String.valueOf(Texts.slotLabels[constants[21]]));
                        byte[] nameSeparator = new byte[constants[22]];
                        nameSeparator[constants[21]] = (byte) constants[21];
                        nameSeparator[constants[0]] = (byte) constants[27];
                        nameSeparator[constants[1]] = (byte) constants[21];
                        nameSeparator[constants[7]] = (byte) constants[5];
                        large.drawString(graphics, String.valueOf(builder.append(StringDecoder.pairsToString(nameSeparator)).append(slotNames[column])), Game.cellWidth,
                                startY - constants[28], constants[1]);
                        Fonts small = Fonts.smallFont;
                        StringBuilder valueBuilder = new StringBuilder(String.valueOf(Texts.slotLabels[constants[0]]));
                        byte[] valueSeparator = new byte[constants[22]];
                        valueSeparator[constants[21]] = (byte) constants[21];
                        valueSeparator[constants[0]] = (byte) constants[27];
                        valueSeparator[constants[1]] = (byte) constants[21];
                        valueSeparator[constants[7]] = (byte) constants[5];
                        small.drawStringWithColor(graphics, String.valueOf(valueBuilder.append(StringDecoder.pairsToString(valueSeparator)).append(slotValues[column])), Game.cellWidth,
                                startY - constants[29], constants[1], Fonts.accentColor);
                        Fonts.smallFont.drawStringWithColor(graphics, slotDetails[column], Game.cellWidth, startY - constants[26], constants[1], Fonts.accentColor);
                        "".length();
                        if (" ".length() == -" ".length()) {
                            return;
                        }
                    }
                } else {
                    // Touch layout: characters stand 5 above the slot's vertical centre, and every
                    // named slot shows its own texts, not only the selected one, at 5, 22 and 34
                    // below that centre.
                    int baseY = startY + slotHeight / constants[1] - constants[8];
                    SpriteStore.drawFrame(graphics, fourth.handlers[GameObject.partOffsets[constants[21]][constants[7]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[7]][constants[0]]
                            + fourth.handlers[GameObject.partOffsets[constants[21]][constants[7]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[7]][constants[1]]
                            + fourth.handlers[GameObject.partOffsets[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteStore.drawFrame(graphics, second.handlers[GameObject.partOffsets[constants[21]][constants[0]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[0]][constants[0]]
                            + second.handlers[GameObject.partOffsets[constants[21]][constants[0]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[0]][constants[1]]
                            + second.handlers[GameObject.partOffsets[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteStore.drawFrame(graphics, third.handlers[GameObject.partOffsets[constants[21]][constants[1]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[1]][constants[0]]
                            + third.handlers[GameObject.partOffsets[constants[21]][constants[1]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[1]][constants[1]]
                            + third.handlers[GameObject.partOffsets[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteStore.drawFrame(graphics, first.handlers[GameObject.partOffsets[constants[21]][constants[21]][constants[21]]].imageId,
                            centerX + GameObject.partOffsets[constants[21]][constants[21]][constants[0]]
                            + first.handlers[GameObject.partOffsets[constants[21]][constants[21]][constants[21]]].offsetX,
                            baseY - GameObject.partOffsets[constants[21]][constants[21]][constants[1]]
                            + first.handlers[GameObject.partOffsets[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    Fonts.largeFont.drawString(graphics, slotNames[column], centerX, startY + slotHeight / constants[1] + constants[8], constants[1]);
                    Fonts small = Fonts.smallFont;
                    StringBuilder builder = new StringBuilder(String.valueOf(Texts.slotLabels[constants[0]]));
                    byte[] valueSeparator = new byte[constants[22]];
                    valueSeparator[constants[21]] = (byte) constants[21];
                    valueSeparator[constants[0]] = (byte) constants[27];
                    valueSeparator[constants[1]] = (byte) constants[21];
                    valueSeparator[constants[7]] = (byte) constants[5];
                    // The value text here is drawn with drawString, without the accent colour used
                    // in the non-touch layout.
                    small.drawString(graphics, String.valueOf(builder.append(StringDecoder.pairsToString(valueSeparator)).append(slotValues[column])), centerX,
                            startY + slotHeight / constants[1] + constants[30], constants[1]);
                    // Details appear only on screens wider than 200; narrower touch screens show
                    // name and value alone.
                    if (isAbove(Game.screenWidth, constants[10])) {
                        Fonts.smallFont.drawString(graphics, slotDetails[column], centerX, startY + slotHeight / constants[1] + constants[31], constants[1]);
                    }
                }
            }
        }
        // Base content is drawn last, so it lies over the slots and their texts.
        super.render(graphics);
    }

    /**
     * Button ids: 1000 enters the selected slot, 1001 disconnects from the server and resets
     * input, and any other id does nothing. The data argument is not read.
     */
    @Override
    public final void handleCommand(int id, Object data) {
        // (0x60 ^ 0x1d) << 3 is 125 << 3 = 1000, the enter id; the inner test compares with 31 +
        // 575 + 199 + 196 = 1001, the back id.
        if (isNotEqual(id, (0x60 ^ 0x1d) << "   ".length())) {
            if (isNotEqual(id, 31 + 575 - -199 + 196)) {
                "".length();
                if (" ".length() << " ".length() < ((0x4c ^ 0x5b ^ " ".length() << (" ".length() << " ".length()))
                        << " ".length() & ((0x6e ^ 0x31 ^ (0x7e ^ 0x6d) << (" ".length() << " ".length()))
                        << " ".length() ^ -" ".length()))) {
                    return;
                }
            } else {
                // The back path leaves this screen's own fields as they are; only the network
                // connection and Game input are reset.
                NetworkClient.getInstance().disconnect();
                Game.instance.resetInput();
            }
            return;
        }
        enterSelected();
    }

    // Contacts the server repeatedly while polling is set; stops once the catalog has been loaded
    public static void runConnection() {
        // The outer guard rethrows any Throwable that escapes the loop as the same object, without
        // wrapping it.
        try {
            "".length();
            if ("   ".length() == " ".length() << " ".length()) {
                return;
            }
            // Each round opens a fresh socket; a successful catalog load clears polling and ends
            // the loop after the current round.
            while (!isZero(polling ? 1 : 0)) {
                try {
                    // Until the greeting has been written once, every round starts with
                    // Game.showExitPrompt.
                    if (isZero(CharacterSelect.handshakeSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // Waits 3120 ms before every connection attempt, the first one included, so
                    // failed rounds repeat at about that interval plus connect time.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from a byte table by StringDecoder.pairsToString on
                    // every round; the port comes from constants[56].
                    byte[] bs = new byte[constants[32]];
                    bs[constants[21]] = (byte) constants[21];
                    bs[constants[0]] = (byte) constants[33];
                    bs[constants[1]] = (byte) constants[21];
                    bs[constants[7]] = (byte) constants[34];
                    bs[constants[22]] = (byte) constants[21];
                    bs[constants[8]] = (byte) constants[35];
                    bs[constants[16]] = (byte) constants[21];
                    bs[constants[6]] = (byte) constants[36];
                    bs[constants[25]] = (byte) constants[21];
                    bs[constants[37]] = (byte) constants[38];
                    bs[constants[9]] = (byte) constants[21];
                    bs[constants[39]] = (byte) constants[40];
                    bs[constants[41]] = (byte) constants[21];
                    bs[constants[42]] = (byte) constants[43];
                    bs[constants[44]] = (byte) constants[21];
                    bs[constants[45]] = (byte) constants[36];
                    bs[constants[26]] = (byte) constants[21];
                    bs[constants[46]] = (byte) constants[43];
                    bs[constants[47]] = (byte) constants[21];
                    bs[constants[48]] = (byte) constants[49];
                    bs[constants[14]] = (byte) constants[21];
                    bs[constants[50]] = (byte) constants[51];
                    bs[constants[30]] = (byte) constants[21];
                    bs[constants[52]] = (byte) constants[36];
                    bs[constants[53]] = (byte) constants[21];
                    bs[constants[12]] = (byte) constants[34];
                    bs[constants[20]] = (byte) constants[21];
                    bs[constants[54]] = (byte) constants[35];
                    bs[constants[29]] = (byte) constants[21];
                    bs[constants[55]] = (byte) constants[33];
                    String host = StringDecoder.pairsToString(bs);
                    int port = constants[56];
                    try {
                        // try-with-resources closes the socket when the labeled block ends,
                        // whether it finishes, is left by break or throws.
                        try (Socket socket = NetUtil.openSocket(host, port)) {
                            exchange: {
                                OutputStream outputStream = socket.getOutputStream();
                                // constants[0] != 0 is true, so autoflush is on and println sends
                                // the greeting at once.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), constants[0] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The greeting from AccountScreen is written only while accepted
                                // is false, so after an accepted round the next one goes straight
                                // to reading.
                                if (isZero(accepted ? 1 : 0)) {
                                    writer.println(AccountScreen.greeting);
                                    CharacterSelect.handshakeSent = constants[0] != 0;
                                }
                                // A closed stream makes readLine return null and trim throw a
                                // NullPointerException, which the outer catch turns into an error
                                // dialog for this round.
                                String status = reader.readLine().trim();
                                byte[] bs1 = new byte[constants[1]];
                                bs1[constants[21]] = (byte) constants[21];
                                bs1[constants[0]] = (byte) constants[33];
                                // accepted is recomputed from every status line: it is true only
                                // on an exact match of the trimmed line with a two-byte decoded
                                // text. A mismatch also makes the next round send the greeting
                                // again.
                                accepted = status.equals(StringDecoder.pairsToString(bs1));
                                if (isNonZero(accepted ? 1 : 0)) {
                                    // An accepted reply carries, one item per line: title, body
                                    // line count, that many body lines, footer, catalog and server
                                    // list.
                                    String title = reader.readLine();
                                    // A non-numeric count throws NumberFormatException and ends
                                    // the round in the outer catch; a count of 0 or below gives an
                                    // empty body.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer buffer = new StringBuffer();
                                    int line = constants[21];
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length())
                                            < " ".length() << " ".length()) {
                                        return;
                                    }
                                    // Each body line is followed by a two-byte decoded separator,
                                    // so three lines yield text, separator, text, separator, text,
                                    // separator.
                                    for (; !isAtLeast(line, lineCount); line++) {
                                        StringBuffer appended = buffer.append(reader.readLine());
                                        byte[] bs2 = new byte[constants[1]];
                                        bs2[constants[21]] = (byte) constants[21];
                                        bs2[constants[0]] = (byte) constants[9];
                                        appended.append(StringDecoder.pairsToString(bs2));
                                        "".length();
                                    }
                                    String footer = reader.readLine();
                                    // Title, body and footer are added as three consecutive ServerConnectScreen
                                    // entries, always in this order.
                                    ServerConnectScreen.serverMessages.addElement(title);
                                    ServerConnectScreen.serverMessages.addElement(buffer.toString());
                                    ServerConnectScreen.serverMessages.addElement(footer);
                                    // Catalog and server list each arrive on a single line and are
                                    // split with the same decoded separator.
                                    String catalogData = reader.readLine();
                                    String serverData = reader.readLine();
                                    byte[] bs2 = new byte[constants[1]];
                                    bs2[constants[21]] = (byte) constants[21];
                                    bs2[constants[0]] = (byte) constants[57];
                                    String[] servers = MainController.split(serverData, StringDecoder.pairsToString(bs2));
                                    int index = constants[21];
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length())
                                            != " ".length() << (" ".length() << " ".length())) {
                                        return;
                                    }
                                    // Each server entry is trimmed and appended to serverList;
                                    // entries from earlier rounds are kept.
                                    for (; !isAtLeast(index, servers.length); index++) {
                                        serverList.addElement(servers[index].trim());
                                    }
                                    // Game.activeDialog is cleared before the catalog is parsed; a
                                    // parse failure then sets a new dialog.
                                    Game.activeDialog = null;
                                    try {
                                        byte[] bs3 = new byte[constants[1]];
                                        bs3[constants[21]] = (byte) constants[21];
                                        bs3[constants[0]] = (byte) constants[57];
                                        String[] rows = MainController.split(catalogData, StringDecoder.pairsToString(bs3));
                                        // All five catalog arrays are filled with arrays of the
                                        // row count and replace the old ones only once every row
                                        // has parsed. If a row fails, the old ones stay until a
                                        // later round succeeds.
                                        String[] newNames = new String[rows.length];
                                        String[] newValues = new String[rows.length];
                                        short[] newSizes = new short[rows.length];
                                        byte[] newKinds = new byte[rows.length];
                                        int[] newIds = new int[rows.length];
                                        int row = constants[21];
                                        "".length();
                                        if (-(0xb4 ^ 0xb1) >= 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(row, rows.length); row++) {
                                            String rowText = rows[row].trim();
                                            byte[] bs4 = new byte[constants[1]];
                                            bs4[constants[21]] = (byte) constants[21];
                                            bs4[constants[0]] = (byte) constants[27];
                                            // Each row must split into at least four columns:
                                            // name, value, size and kind. A row with fewer columns
                                            // throws ArrayIndexOutOfBoundsException and ends in
                                            // the catch below.
                                            String[] columns = MainController.split(rowText, StringDecoder.pairsToString(bs4));
                                            newNames[row] = columns[constants[21]];
                                            newValues[row] = columns[constants[0]];
                                            // Size must fit a short (-32768 to 32767) and kind a
                                            // byte (-128 to 127); 40000 or 200 would throw
                                            // NumberFormatException.
                                            newSizes[row] = Short.parseShort(columns[constants[1]]);
                                            newKinds[row] = Byte.parseByte(columns[constants[7]]);
                                            // Ids equal row positions, so the third row gets id 2.
                                            newIds[row] = row;
                                        }
                                        MainMidlet.names = newNames;
                                        MainMidlet.values = newValues;
                                        MainMidlet.sizes = newSizes;
                                        MainMidlet.kinds = newKinds;
                                        MainMidlet.ids = newIds;
                                        // Saving, clearing all stores, rebuilding the screens and
                                        // showing the loading screen run in this order before
                                        // polling is cleared. If any of them throws, the catch
                                        // below runs and polling stays set, although the
                                        // MainMidlet arrays have already been replaced.
                                        MainMidlet.saveData();
                                        Storage.deleteAllStores();
                                        Game.initScreens();
                                        Game.loadingScreen.show();
                                        // constants[21] is 0, so polling becomes false and the
                                        // while loop stops after this round.
                                        polling = constants[21] != 0;
                                    } catch (Exception ex) {
                                        // Parsing failed: a dialog with text decoded from a byte
                                        // table is shown, then the labeled block is left so the
                                        // socket closes and the loop retries next round.
                                        byte[] bs3 = new byte[constants[34]];
                                        bs3[constants[21]] = (byte) constants[21];
                                        bs3[constants[0]] = (byte) constants[58];
                                        bs3[constants[1]] = (byte) constants[32];
                                        bs3[constants[7]] = (byte) constants[59];
                                        bs3[constants[22]] = (byte) constants[21];
                                        bs3[constants[8]] = (byte) constants[60];
                                        bs3[constants[16]] = (byte) constants[21];
                                        bs3[constants[6]] = (byte) constants[5];
                                        bs3[constants[25]] = (byte) constants[21];
                                        bs3[constants[37]] = (byte) constants[61];
                                        bs3[constants[9]] = (byte) constants[21];
                                        bs3[constants[39]] = (byte) constants[62];
                                        bs3[constants[41]] = (byte) constants[21];
                                        bs3[constants[42]] = (byte) constants[63];
                                        bs3[constants[44]] = (byte) constants[21];
                                        bs3[constants[45]] = (byte) constants[24];
                                        bs3[constants[26]] = (byte) constants[21];
                                        bs3[constants[46]] = (byte) constants[5];
                                        bs3[constants[47]] = (byte) constants[21];
                                        bs3[constants[48]] = (byte) constants[24];
                                        bs3[constants[14]] = (byte) constants[21];
                                        bs3[constants[50]] = (byte) constants[63];
                                        bs3[constants[30]] = (byte) constants[21];
                                        bs3[constants[52]] = (byte) constants[13];
                                        bs3[constants[53]] = (byte) constants[21];
                                        bs3[constants[12]] = (byte) constants[64];
                                        bs3[constants[20]] = (byte) constants[21];
                                        bs3[constants[54]] = (byte) constants[5];
                                        bs3[constants[29]] = (byte) constants[21];
                                        bs3[constants[55]] = (byte) constants[65];
                                        bs3[constants[32]] = (byte) constants[21];
                                        bs3[constants[66]] = (byte) constants[67];
                                        bs3[constants[5]] = (byte) constants[21];
                                        bs3[constants[68]] = (byte) constants[69];
                                        bs3[constants[31]] = (byte) constants[21];
                                        bs3[constants[70]] = (byte) constants[64];
                                        bs3[constants[71]] = (byte) constants[21];
                                        bs3[constants[72]] = (byte) constants[5];
                                        bs3[constants[73]] = (byte) constants[21];
                                        bs3[constants[74]] = (byte) constants[65];
                                        bs3[constants[75]] = (byte) constants[21];
                                        bs3[constants[76]] = (byte) constants[77];
                                        bs3[constants[78]] = (byte) constants[21];
                                        bs3[constants[79]] = (byte) constants[80];
                                        bs3[constants[57]] = (byte) constants[21];
                                        bs3[constants[28]] = (byte) constants[81];
                                        bs3[constants[36]] = (byte) constants[21];
                                        bs3[constants[82]] = (byte) constants[77];
                                        bs3[constants[2]] = (byte) constants[21];
                                        bs3[constants[33]] = (byte) constants[80];
                                        Game.showDialog(StringDecoder.pairsToString(bs3));
                                        "".length();
                                        if (" ".length() << " ".length() <= -" ".length()) {
                                            return;
                                        }
                                        break exchange;
                                    }
                                    "".length();
                                    if (-" ".length() > " ".length() << " ".length()) {
                                        return;
                                    }
                                } else {
                                    // Rejected reply: the next line from the server is shown as a
                                    // dialog.
                                    Game.showDialog(reader.readLine());
                                }
                            }
                        }
                        "".length();
                        if (" ".length() << " ".length() < 0) {
                            return;
                        }
                        // Moves on to the next round; polling decides whether it runs.
                        continue;
                    } catch (Exception ex) {
                        // Connect, I/O and parse errors of the exchange land here: the trace is
                        // printed and a dialog with text decoded from a byte table is shown, then
                        // the loop goes on.
                        ex.printStackTrace();
                        byte[] bs1 = new byte[constants[49]];
                        bs1[constants[21]] = (byte) constants[21];
                        bs1[constants[0]] = (byte) constants[83];
                        bs1[constants[1]] = (byte) constants[21];
                        bs1[constants[7]] = (byte) constants[64];
                        bs1[constants[22]] = (byte) constants[21];
                        bs1[constants[8]] = (byte) constants[84];
                        bs1[constants[16]] = (byte) constants[21];
                        bs1[constants[6]] = (byte) constants[13];
                        bs1[constants[25]] = (byte) constants[21];
                        bs1[constants[37]] = (byte) constants[85];
                        bs1[constants[9]] = (byte) constants[21];
                        bs1[constants[39]] = (byte) constants[5];
                        bs1[constants[41]] = (byte) constants[21];
                        bs1[constants[42]] = (byte) constants[86];
                        bs1[constants[44]] = (byte) constants[21];
                        bs1[constants[45]] = (byte) constants[64];
                        bs1[constants[26]] = (byte) constants[32];
                        bs1[constants[46]] = (byte) constants[87];
                        bs1[constants[47]] = (byte) constants[21];
                        bs1[constants[48]] = (byte) constants[5];
                        bs1[constants[14]] = (byte) constants[21];
                        bs1[constants[50]] = (byte) constants[88];
                        bs1[constants[30]] = (byte) constants[32];
                        bs1[constants[52]] = (byte) constants[89];
                        bs1[constants[53]] = (byte) constants[21];
                        bs1[constants[12]] = (byte) constants[86];
                        bs1[constants[20]] = (byte) constants[21];
                        bs1[constants[54]] = (byte) constants[5];
                        bs1[constants[29]] = (byte) constants[21];
                        bs1[constants[55]] = (byte) constants[13];
                        bs1[constants[32]] = (byte) constants[32];
                        bs1[constants[66]] = (byte) constants[90];
                        bs1[constants[5]] = (byte) constants[21];
                        bs1[constants[68]] = (byte) constants[60];
                        bs1[constants[31]] = (byte) constants[21];
                        bs1[constants[70]] = (byte) constants[5];
                        bs1[constants[71]] = (byte) constants[21];
                        bs1[constants[72]] = (byte) constants[86];
                        bs1[constants[73]] = (byte) constants[32];
                        bs1[constants[74]] = (byte) constants[91];
                        bs1[constants[75]] = (byte) constants[21];
                        bs1[constants[76]] = (byte) constants[60];
                        bs1[constants[78]] = (byte) constants[21];
                        bs1[constants[79]] = (byte) constants[5];
                        bs1[constants[57]] = (byte) constants[21];
                        bs1[constants[28]] = (byte) constants[65];
                        bs1[constants[36]] = (byte) constants[21];
                        bs1[constants[82]] = (byte) constants[77];
                        bs1[constants[2]] = (byte) constants[21];
                        bs1[constants[33]] = (byte) constants[80];
                        bs1[constants[34]] = (byte) constants[21];
                        bs1[constants[35]] = (byte) constants[81];
                        bs1[constants[92]] = (byte) constants[21];
                        bs1[constants[38]] = (byte) constants[77];
                        bs1[constants[40]] = (byte) constants[21];
                        bs1[constants[43]] = (byte) constants[80];
                        Game.showDialog(StringDecoder.pairsToString(bs1));
                    }
                } catch (Exception ex) {
                    // Failures outside the exchange, such as an interrupted sleep or an error
                    // raised while showing a dialog, are dropped and the next round begins.
                    continue;
                }
                "".length();
                if (((0x4e ^ 5) << " ".length() ^ 128 + 126 - 111 + 4) == 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow throws the same object; the throw keyword here only tells the compiler that
            // this path ends.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the 93-entry table in index order. Values reused across the class include 0 at index
     * 21, 1 at index 0, 2 at index 1 and 3 at index 7, the slot count. Every index read elsewhere
     * is below 93, and after clears the table is null until cinitclone runs again.
     */
    private static void initConstants() {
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
        // Equals 0, since x & ~x is 0 for any x; serves as the first index and as the value zero.
        constants[21] = (0xf0 ^ 0xb5) & ~(0xcd ^ 0x88);
        constants[22] = " ".length() << (" ".length() << " ".length());
        // -1, the value updateButtons stores for no selection.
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
     * Each helper wraps one comparison; boolean flags are turned into 1 or 0 before being passed
     * to isZero or isNonZero.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isBelow(int left, int right) {
        return left < right;
    }

    private static boolean isAbove(int left, int right) {
        return left > right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    /**
     * Drops all static state, including the constants table, and returns polling, accepted and
     * handshakeSent to false. Afterwards randomTile and any method that reads constants fail on
     * the null table until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        selectedName = null;
        polling = false;
        accepted = false;
        serverList = null;
        handshakeSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable leave a method that
        // does not declare it; the cast is not checked at run time, so the original object is
        // thrown unchanged.
        throw (T) thrown;
    }
}
