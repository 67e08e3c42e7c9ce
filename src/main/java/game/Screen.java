/*
 * Provides the common base for game screens. It holds three soft buttons per screen, plus static
 * layout sizes and touch state that every screen shares. It also draws the button bar and overlay
 * text, and runs a polling loop that exchanges lines with a server. Loading the class runs
 * cinitclone, which builds the integer table in initConstants; every other method reads that
 * table, so after clears() nulls it nothing may be called until cinitclone runs again. Input runs
 * from updateButtons into canMoveTo, which checks touches against three bottom-edge zones and
 * records moveDirection, then activates a button by priority: speech bubble, input bar, then the
 * screen's own buttons, the same priority render uses when drawing.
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
import java.util.Random;

/**
 * Each instance owns only its three buttons; all other state is static, so every screen sees the
 * same zone sizes, roll, direction and network flags.
 */
public class Screen
{
    /**
     * Left soft button, fired by Game.keyPressed slot 12 or a completed press in the bottom-left
     * zone. While the input bar is visible, that bar's send button takes the press instead.
     */
    public MenuButton firstButton;
    /**
     * Middle soft button, fired by Game.keyPressed slot 5 or the bottom-centre zone. While a
     * speech bubble is showing, the bubble's button replaces it for both input and drawing.
     */
    public MenuButton secondButton;
    /**
     * Right soft button, fired by Game.keyPressed slot 13 or the bottom-right zone. While the
     * input bar is visible, the bar's clear button replaces it.
     */
    public MenuButton thirdButton;
    public static int fieldHeight;
    /**
     * Width of each bottom touch zone: 70 times ScaledGraphics.scale, so 140 at scale 2. canMoveTo
     * uses it for all three zones and centres the middle one at (screenWidth - tileWidth) / 2.
     */
    public static int tileWidth;
    /**
     * Zone height before canMoveTo enlarges it by 10: 22 after cinitclone, then 26 or 24 once
     * updateHeight has run.
     */
    public static int tileHeight;
    /**
     * Zone last touched: 0 left, 1 centre, 2 right, as set by canMoveTo, and -1 after any button
     * fires from updateButtons. canMoveTo sets it on any touch inside a zone, even when the press
     * does not count yet.
     */
    public static int moveDirection;
    /**
     * Source for pickRandomTerrain's uniform choice among six fonts; nulled by clears.
     */
    private static Random random;
    /**
     * render divides this by 1 and passes it to terrainForRoll; at its starting value of 0 that
     * selects Fonts.redFont from the band [0, 10).
     */
    public static int randomRoll;
    /**
     * runNetworkLoop keeps iterating while this is true. The loop sets it to false after a
     * successful catalog update, which ends the loop.
     */
    public static boolean stopped;
    /**
     * True once the server's first reply line matches the expected token. While it is false, each
     * loop pass writes AccountScreen.greeting again.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed entries split from the server's message line. Each successful pass
     * appends to it; only clears removes the entries, by nulling the list.
     */
    public static ServerList messages;
    /**
     * Set to true once the greeting has been written. While it is false, each loop pass first
     * calls Game.showExitPrompt.
     */
    public static boolean sendPending;
    /**
     * Table of 102 ints built by initConstants. Indices into it stand in for every literal number
     * used below, including 0, 1 and -1.
     */
    private static int[] constants;
    
    static {
        // cinitclone runs right after registration, so the constants table exists before any
        // static method of this class can be called.
        Static.regClass(130);
        cinitclone();
    }
    
    /**
     * Sets every static to its starting value. initConstants must run first, because every
     * following line reads the table. Fonts.titleFont must already be initialized.
     */
    public static void cinitclone() {
        initConstants();
        // Created again each time cinitclone runs. The no-argument constructor picks its own seed,
        // so pickRandomTerrain's choices vary between runs.
        Screen.random = new Random();
        // The table's index 0 holds 0, so the roll starts at 0.
        Screen.randomRoll = Screen.constants[0];
        // fieldHeight is the title height plus 8.
        Screen.fieldHeight = Fonts.titleFont.getHeight() + Screen.constants[1];
        // Uses the scale in effect when this runs; a later change to ScaledGraphics.scale does not
        // reach tileWidth until cinitclone runs again.
        Screen.tileWidth = Screen.constants[2] * ScaledGraphics.scale;
        // 22 here; updateHeight later replaces it with 26 or 24.
        Screen.tileHeight = Screen.constants[3];
        // -1 means no zone is selected yet.
        Screen.moveDirection = Screen.constants[4];
        // A fresh empty list, so any entries collected before a rerun of cinitclone are dropped.
        Screen.messages = new ServerList();
    }
    
    /**
     * Fills a six-slot array, one font per index from 0 to 5, and returns one at random. It reads
     * both random and constants, so calling it after clears throws NullPointerException.
     */
    private static Fonts pickRandomTerrain() {
        final Fonts[] terrains = new Fonts[Screen.constants[5]];
        int index = Screen.constants[0];
        // The table supplies the indices 0, 1, 2, 3, 4 and 5 in turn, so each of the six fonts
        // gets its own slot and none is overwritten.
        terrains[index] = Fonts.redFont;
        index = Screen.constants[6];
        terrains[index] = Fonts.yellowFont;
        index = Screen.constants[7];
        terrains[index] = Fonts.greenFont;
        index = Screen.constants[8];
        terrains[index] = Fonts.blueFont;
        index = Screen.constants[9];
        terrains[index] = Fonts.whiteFont;
        index = Screen.constants[10];
        terrains[index] = Fonts.grayFont;
        // nextInt(6) is uniform over 0 to 5, so each font has a one-in-six chance.
        index = Screen.random.nextInt(terrains.length);
        return terrains[index];
    }
    
    /**
     * Runs in a fixed order: selection state is reset and cleared, the outgoing screen gets
     * hide(), then this screen becomes Game.currentScreen. If this screen is already current, its
     * own hide() still runs first. Full-screen mode is requested with true on every switch,
     * because the table's index 6 is 1.
     */
    public void show() {
        Game.resetSelectionState();
        Game.clearSelectionState();
        if (isNotNull(Game.currentScreen)) {
            Game.currentScreen.hide();
        }
        Game.currentScreen = this;
        GameCanvas.instance.setFullScreenMode(Screen.constants[6] != 0);
    }
    
    /**
     * Empty here; show() calls it on the screen being replaced, so subclasses can release state at
     * that point.
     */
    public void hide() {
    }
    
    /**
     * Picks the touch-zone height from the input mode: 26 when Game.pointerEnabled is set,
     * otherwise 24. For example, on a 320-tall screen with pointer input, the zones start at y =
     * 320 - 26 - 5 = 289 and are 36 tall.
     */
    public static void updateHeight() {
        if (isNonZero(Game.pointerEnabled ? 1 : 0)) {
            Screen.tileHeight = Screen.constants[11];
        }
        else {
            Screen.tileHeight = Screen.constants[12];
        }
    }
    
    /**
     * Empty in this class; keyCode is ignored.
     */
    public void onTick(final int keyCode) {
    }
    
    /**
     * Empty in this class.
     */
    public void onUpdate() {
    }
    
    /**
     * Checks the middle, left and right slots in that order during one pass. If several keys or
     * touches are active, one call can fire more than one button.
     */
    public void updateButtons() {
        // The touch test uses the current screen's buttons, while activation below uses this
        // screen's buttons.
        // While a paged speech bubble is up, its button takes the middle key, where render draws it.
        final MenuButton middleButton = isNotNull(SpeechBubble.current) ? SpeechBubble.current.animation : this.secondButton;
        // Either a set key flag or a completed touch counts. The touch test sees the bubble's
        // button while a bubble is up, otherwise the current screen's secondButton.
        if (!isZero(Game.keyPressed[Screen.constants[10]] ? 1 : 0) || isNonZero(canMoveTo(isNotNull(SpeechBubble.current) ? middleButton : Game.currentScreen.secondButton) ? 1 : 0)) {
            // The key flag is cleared so a held key fires once per press. moveDirection goes back
            // to -1 and Game.pointerMoved to false before the button runs.
            Game.keyPressed[Screen.constants[10]] = (Screen.constants[0] != 0);
            Screen.moveDirection = Screen.constants[4];
            Game.pointerMoved = (Screen.constants[0] != 0);
            // With neither a bubble nor a secondButton, the key flag and direction are still reset
            // but nothing fires.
            if (isNotNull(middleButton)) {
                middleButton.activate();
            }
        }
        // Left slot: key slot 12, or a completed press on the current screen's firstButton zone.
        if (!isZero(Game.keyPressed[Screen.constants[13]] ? 1 : 0) || isNonZero(canMoveTo(Game.currentScreen.firstButton) ? 1 : 0)) {
            Game.keyPressed[Screen.constants[13]] = (Screen.constants[0] != 0);
            Screen.moveDirection = Screen.constants[4];
            Game.pointerMoved = (Screen.constants[0] != 0);
            // While the input bar is visible it takes the left slot. If the bar has no send
            // button, the press is consumed and firstButton is not used as a fallback.
            if (isNonZero(InputBar.getInstance().visible ? 1 : 0)) {
                if (isNotNull(InputBar.getInstance().sendButton)) {
                    InputBar.getInstance().sendButton.activate();
                }
            }
            else if (isNotNull(this.firstButton)) {
                this.firstButton.activate();
            }
        }
        // Right slot: key slot 13, or a completed press on the current screen's thirdButton zone.
        if (!isZero(Game.keyPressed[Screen.constants[14]] ? 1 : 0) || isNonZero(canMoveTo(Game.currentScreen.thirdButton) ? 1 : 0)) {
            Game.keyPressed[Screen.constants[14]] = (Screen.constants[0] != 0);
            Screen.moveDirection = Screen.constants[4];
            Game.pointerMoved = (Screen.constants[0] != 0);
            // As with the left slot, a visible input bar without a clear button consumes the press
            // without firing thirdButton.
            if (isNonZero(InputBar.getInstance().visible ? 1 : 0)) {
                if (isNotNull(InputBar.getInstance().clearButton)) {
                    InputBar.getInstance().clearButton.activate();
                }
            }
            else if (isNotNull(this.thirdButton)) {
                this.thirdButton.activate();
            }
        }
    }
    
    /**
     * Returns true only for a completed press: the pointer must be held and have moved inside the
     * zone tied to this button. Null gives false. A button with both posX and posY nonzero
     * delegates to its own checkHover instead of the zones. With a dialog open the zones map to
     * the dialog's buttons; otherwise they map to the current screen's buttons. moveDirection
     * changes whenever a zone is touched, even when the button does not match or the press is not
     * complete.
     */
    public static boolean canMoveTo(final MenuButton button) {
        if (isNull(button)) {
            return Screen.constants[0] != 0;
        }
        // Both coordinates must be nonzero. A button sitting at x 0 or y 0 falls through to the
        // soft-bar zone checks.
        if (isNonZero(button.posX) && isNonZero(button.posY)) {
            return button.checkHover();
        }
        if (isNotNull(Game.activeDialog)) {
            // Centre zone: x = (screenWidth - tileWidth) >> 1, because minus binds tighter than
            // the shift. y = screenHeight - tileHeight - 5, and the height is tileHeight + 10. On
            // a 240 by 320 screen with tileWidth 70 and tileHeight 24, the zone is at x 85 and y
            // 291, 70 wide and 34 tall, reaching 5 below the bottom edge.
            if (isNotNull(Game.activeDialog.centerButton) && isNonZero(Game.isTouchInRect(Game.screenWidth - Screen.tileWidth >> Screen.constants[6], Game.screenHeight - Screen.tileHeight - Screen.constants[10], Screen.tileWidth, Screen.tileHeight + Screen.constants[15]) ? 1 : 0)) {
                Screen.moveDirection = Screen.constants[6];
                // The result is true only when the zone matches this exact button object, and
                // Game.pointerHeld and Game.pointerMoved are both set. Matching is by identity, not equals.
                if (isSame(button, Game.activeDialog.centerButton) && isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.pointerMoved ? 1 : 0)) {
                    return Screen.constants[6] != 0;
                }
            }
            // Left zone starts at x 0 with the same y and size. In the dialog branch the centre,
            // left and right checks run in that order. On a screen narrower than three zone
            // widths, a touch in an overlap leaves the direction of the last matching check.
            if (isNotNull(Game.activeDialog.leftButton) && isNonZero(Game.isTouchInRect(Screen.constants[0], Game.screenHeight - Screen.tileHeight - Screen.constants[10], Screen.tileWidth, Screen.tileHeight + Screen.constants[15]) ? 1 : 0)) {
                Screen.moveDirection = Screen.constants[0];
                if (isSame(button, Game.activeDialog.leftButton) && isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.pointerMoved ? 1 : 0)) {
                    return Screen.constants[6] != 0;
                }
            }
            // Right zone starts at screenWidth - tileWidth, so it ends flush with the right edge;
            // on a 240-wide screen with tileWidth 70 that is x 170.
            if (isNotNull(Game.activeDialog.rightButton) && isNonZero(Game.isTouchInRect(Game.screenWidth - Screen.tileWidth, Game.screenHeight - Screen.tileHeight - Screen.constants[10], Screen.tileWidth, Screen.tileHeight + Screen.constants[15]) ? 1 : 0)) {
                Screen.moveDirection = Screen.constants[7];
                // The right zone also accepts the InputBar secondary button, not just the dialog's
                // listener.
                if ((!isNotSame(button, Game.activeDialog.rightButton) || isSame(button, InputBar.getInstance().clearButton)) && isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.pointerMoved ? 1 : 0)) {
                    return Screen.constants[6] != 0;
                }
            }
        }
        else {
            // Without a dialog, the left and right zones respond only when the button is exactly
            // the current screen's own object, compared by identity.
            if (isSame(button, Game.currentScreen.firstButton) && isNonZero(Game.isTouchInRect(Screen.constants[0], Game.screenHeight - Screen.tileHeight - Screen.constants[10], Screen.tileWidth, Screen.tileHeight + Screen.constants[15]) ? 1 : 0)) {
                Screen.moveDirection = Screen.constants[0];
                if (isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.pointerMoved ? 1 : 0)) {
                    return Screen.constants[6] != 0;
                }
            }
            if (isSame(button, Game.currentScreen.thirdButton) && isNonZero(Game.isTouchInRect(Game.screenWidth - Screen.tileWidth, Game.screenHeight - Screen.tileHeight - Screen.constants[10], Screen.tileWidth, Screen.tileHeight + Screen.constants[15]) ? 1 : 0)) {
                Screen.moveDirection = Screen.constants[7];
                if (isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.pointerMoved ? 1 : 0)) {
                    return Screen.constants[6] != 0;
                }
            }
            // The centre zone accepts the current screen's secondButton. While a speech bubble is
            // showing it accepts any button, which matches the bubble substitution in
            // updateButtons.
            if ((!isNotSame(button, Game.currentScreen.secondButton) || isNotNull(SpeechBubble.current)) && isNonZero(Game.isTouchInRect(Game.screenWidth - Screen.tileWidth >> Screen.constants[6], Game.screenHeight - Screen.tileHeight - Screen.constants[10], Screen.tileWidth, Screen.tileHeight + Screen.constants[15]) ? 1 : 0)) {
                Screen.moveDirection = Screen.constants[6];
                if (isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.pointerMoved ? 1 : 0)) {
                    return Screen.constants[6] != 0;
                }
            }
        }
        // Reached when no zone matched with a held, moved pointer, or when a dialog is open but
        // this button belongs to none of its zones.
        return Screen.constants[0] != 0;
    }
    
    /**
     * Maps a roll to a style through bands bounded by constants 15 to 20. A roll below the first
     * band's lower bound of 0, or outside every band, falls back to Fonts.grayFont.
     */
    private static Fonts terrainForRoll(final int roll) {
        // Bands are half-open, with bounds 10, 20, 30, 40, 50 and 60. For a roll of 25, the first
        // test fails on 25 < 10, the second on 25 < 20, and the third passes, returning
        // Fonts.greenFont.
        if (isNonNegative(roll) && isBelow(roll, Screen.constants[15])) {
            return Fonts.redFont;
        }
        if (isAtLeast(roll, Screen.constants[15]) && isBelow(roll, Screen.constants[16])) {
            return Fonts.yellowFont;
        }
        if (isAtLeast(roll, Screen.constants[16]) && isBelow(roll, Screen.constants[17])) {
            return Fonts.greenFont;
        }
        if (isAtLeast(roll, Screen.constants[17]) && isBelow(roll, Screen.constants[18])) {
            return Fonts.blueFont;
        }
        if (isAtLeast(roll, Screen.constants[18]) && isBelow(roll, Screen.constants[19])) {
            return Fonts.whiteFont;
        }
        if (isAtLeast(roll, Screen.constants[19]) && isBelow(roll, Screen.constants[20])) {
            return Fonts.grayFont;
        }
        // Rolls of 60 or more, and negative rolls, end here.
        return Fonts.grayFont;
    }
    
    /**
     * Draws the button bar, then overlay text, in absolute screen coordinates. The bar follows the
     * input priority: the bubble's middle button alone, else the input bar's three buttons, else
     * the screen's own buttons. The screen's buttons are drawn only when no dialog is open and
     * Game.inputHandler is inactive; otherwise no bar is drawn.
     */
    public void render(final ScaledGraphics graphics) {
        // Cancels any translation left on the graphics, so the bar and text land at absolute
        // positions. The clip then covers the whole screen plus one extra row (screenHeight + 1).
        graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.setScaledClip(Screen.constants[0], Screen.constants[0], Game.screenWidth, Game.screenHeight + Screen.constants[6]);
        UiKit.drawSelection(graphics);
        if (isNotNull(SpeechBubble.current)) {
            UiKit.drawButtons(graphics, null, SpeechBubble.current.animation, null);
        }
        else if (isNonZero(InputBar.getInstance().visible ? 1 : 0)) {
            UiKit.drawButtons(graphics, InputBar.getInstance().sendButton, InputBar.getInstance().centerButton, InputBar.getInstance().clearButton);
        }
        else if (isNull(Game.activeDialog) && isZero(Game.inputHandler.active ? 1 : 0)) {
            UiKit.drawButtons(graphics, this.firstButton, this.secondButton, this.thirdButton);
        }
        // Every screen except StartScreen gets one line of text styled by terrainForRoll; with the
        // roll at 0 that style is Fonts.redFont.
        if (isZero(Game.currentScreen instanceof StartScreen ? 1 : 0)) {
            // Dividing by the table's index 6, which is 1, leaves the roll unchanged.
            final int roll = Screen.randomRoll / Screen.constants[6];
            final Fonts style = terrainForRoll(roll);
            // 28 bytes, filled at indices 0 through 27 in order. Each even index gets 0 and each
            // odd index a value from the table, giving 14 pairs for StringDecoder.pairsToString.
            // The array and string are rebuilt on every render call.
            final byte[] textBytes = new byte[Screen.constants[21]];
            int index = Screen.constants[0];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[6];
            textBytes[index] = (byte)Screen.constants[22];
            index = Screen.constants[7];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[8];
            textBytes[index] = (byte)Screen.constants[23];
            index = Screen.constants[9];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[10];
            textBytes[index] = (byte)Screen.constants[24];
            index = Screen.constants[5];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[25];
            textBytes[index] = (byte)Screen.constants[26];
            index = Screen.constants[1];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[27];
            textBytes[index] = (byte)Screen.constants[28];
            index = Screen.constants[15];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[29];
            textBytes[index] = (byte)Screen.constants[30];
            index = Screen.constants[13];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[14];
            textBytes[index] = (byte)Screen.constants[24];
            index = Screen.constants[31];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[32];
            textBytes[index] = (byte)Screen.constants[33];
            index = Screen.constants[34];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[35];
            textBytes[index] = (byte)Screen.constants[22];
            index = Screen.constants[36];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[37];
            textBytes[index] = (byte)Screen.constants[38];
            index = Screen.constants[16];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[39];
            textBytes[index] = (byte)Screen.constants[40];
            index = Screen.constants[3];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[41];
            textBytes[index] = (byte)Screen.constants[42];
            index = Screen.constants[12];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[43];
            textBytes[index] = (byte)Screen.constants[23];
            index = Screen.constants[11];
            textBytes[index] = (byte)Screen.constants[0];
            index = Screen.constants[44];
            textBytes[index] = (byte)Screen.constants[45];
            final String text = StringDecoder.pairsToString(textBytes);
            // x is Game.cellWidth minus a fixed table offset and y is fixed. The zero argument and
            // Fonts.shadowFont go to drawString unchanged.
            final int textX = Game.cellWidth - Screen.constants[46];
            final int textY = Screen.constants[47];
            index = Screen.constants[0];
            style.drawString(graphics, text, textX, textY, index, Fonts.shadowFont);
        }
        // InfoScreen also gets three Fonts.textFont lines, each a prefix from StringDecoder
        // followed by InfoScreen data. They are drawn at x textX + 5 and at y textY + 5, + 15 and
        // + 25, so they sit 10 apart.
        if (isNonZero(Game.currentScreen instanceof InfoScreen ? 1 : 0)) {
            final Fonts firstLineStyle = Fonts.textFont;
            // 10 bytes, so five pairs, with zeros at even indices as in the text above.
            final byte[] firstPrefixBytes = new byte[Screen.constants[15]];
            int firstIndex = Screen.constants[0];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[0];
            firstIndex = Screen.constants[6];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[48];
            firstIndex = Screen.constants[7];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[0];
            firstIndex = Screen.constants[8];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[49];
            firstIndex = Screen.constants[9];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[0];
            firstIndex = Screen.constants[10];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[50];
            firstIndex = Screen.constants[5];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[0];
            firstIndex = Screen.constants[25];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[51];
            firstIndex = Screen.constants[1];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[0];
            firstIndex = Screen.constants[27];
            firstPrefixBytes[firstIndex] = (byte)Screen.constants[52];
            final StringBuilder firstLineBuilder = new StringBuilder(StringDecoder.pairsToString(firstPrefixBytes));
            // Appended as is; StringBuilder writes the text "null" if InfoScreen.firstLine is
            // null.
            final StringBuilder firstLineFilled = firstLineBuilder.append(InfoScreen.firstLine);
            final String firstLineText = firstLineFilled.toString();
            firstLineStyle.drawString(graphics, firstLineText, InfoScreen.textX + Screen.constants[10], InfoScreen.textY + Screen.constants[10], Screen.constants[0], Fonts.shadowFont);
            final Fonts secondLineStyle = Fonts.textFont;
            // Same five-pair layout as the first prefix but with different odd-index values.
            final byte[] secondPrefixBytes = new byte[Screen.constants[15]];
            int secondIndex = Screen.constants[0];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[0];
            secondIndex = Screen.constants[6];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[53];
            secondIndex = Screen.constants[7];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[0];
            secondIndex = Screen.constants[8];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[54];
            secondIndex = Screen.constants[9];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[0];
            secondIndex = Screen.constants[10];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[55];
            secondIndex = Screen.constants[5];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[0];
            secondIndex = Screen.constants[25];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[51];
            secondIndex = Screen.constants[1];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[0];
            secondIndex = Screen.constants[27];
            secondPrefixBytes[secondIndex] = (byte)Screen.constants[52];
            final StringBuilder secondLineBuilder = new StringBuilder(StringDecoder.pairsToString(secondPrefixBytes));
            final StringBuilder secondLineFilled = secondLineBuilder.append(InfoScreen.secondLine);
            final String secondLineText = secondLineFilled.toString();
            secondLineStyle.drawString(graphics, secondLineText, InfoScreen.textX + Screen.constants[10], InfoScreen.textY + Screen.constants[32], Screen.constants[0], Fonts.shadowFont);
            final Fonts thirdLineStyle = Fonts.textFont;
            // 8 bytes, so four pairs.
            final byte[] thirdPrefixBytes = new byte[Screen.constants[1]];
            int thirdIndex = Screen.constants[0];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[0];
            thirdIndex = Screen.constants[6];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[56];
            thirdIndex = Screen.constants[7];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[0];
            thirdIndex = Screen.constants[8];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[57];
            thirdIndex = Screen.constants[9];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[0];
            thirdIndex = Screen.constants[10];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[51];
            thirdIndex = Screen.constants[5];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[0];
            thirdIndex = Screen.constants[25];
            thirdPrefixBytes[thirdIndex] = (byte)Screen.constants[52];
            final StringBuilder thirdLineBuilder = new StringBuilder(StringDecoder.pairsToString(thirdPrefixBytes));
            final StringBuilder thirdWithLabel = thirdLineBuilder.append(InfoScreen.label);
            // A single pair placed between InfoScreen.label and InfoScreen.value, so the third
            // line reads prefix, label, separator, value.
            final byte[] separatorBytes = new byte[Screen.constants[7]];
            int separatorIndex = Screen.constants[0];
            separatorBytes[separatorIndex] = (byte)Screen.constants[0];
            separatorIndex = Screen.constants[6];
            separatorBytes[separatorIndex] = (byte)Screen.constants[58];
            final StringBuilder thirdWithSeparator = thirdWithLabel.append(StringDecoder.pairsToString(separatorBytes));
            final StringBuilder thirdLineFilled = thirdWithSeparator.append(InfoScreen.value);
            final String thirdLineText = thirdLineFilled.toString();
            thirdLineStyle.drawString(graphics, thirdLineText, InfoScreen.textX + Screen.constants[10], InfoScreen.textY + Screen.constants[43], Screen.constants[0], Fonts.shadowFont);
        }
    }
    
    /**
     * Repeats while stopped is true, making one server exchange per pass after a 3120 ms pause.
     * Each pass shows an optional exit prompt, sleeps, builds the host, connects and sends the
     * greeting if the handshake is not done. It then checks the reply and either parses the
     * payload or shows the server's message. Failures inside the connection show a fixed message
     * and the loop continues; anything escaping that, including an interrupt during the sleep, is
     * swallowed and the next pass starts.
     */
    public static void runNetworkLoop() {
        while (!isZero(Screen.stopped ? 1 : 0)) {
            try {
                if (isZero(Screen.sendPending ? 1 : 0)) {
                    // sendPending is set only after a greeting is written, so this prompt appears
                    // on every pass until the first greeting goes out.
                    Game.showExitPrompt();
                }
                // An InterruptedException thrown here reaches the outermost catch, which starts
                // the next pass.
                Thread.sleep(3120L);
                // 30 bytes at indices 0 through 29, zeros at even indices, giving 15 pairs. The
                // host string and port are rebuilt on every pass.
                final byte[] array = new byte[Screen.constants[17]];
                int index = Screen.constants[0];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[6];
                array[index] = (byte)Screen.constants[59];
                index = Screen.constants[7];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[8];
                array[index] = (byte)Screen.constants[19];
                index = Screen.constants[9];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[10];
                array[index] = (byte)Screen.constants[60];
                index = Screen.constants[5];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[25];
                array[index] = (byte)Screen.constants[40];
                index = Screen.constants[1];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[27];
                array[index] = (byte)Screen.constants[61];
                index = Screen.constants[15];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[29];
                array[index] = (byte)Screen.constants[62];
                index = Screen.constants[13];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[14];
                array[index] = (byte)Screen.constants[63];
                index = Screen.constants[31];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[32];
                array[index] = (byte)Screen.constants[40];
                index = Screen.constants[34];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[35];
                array[index] = (byte)Screen.constants[63];
                index = Screen.constants[36];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[37];
                array[index] = (byte)Screen.constants[64];
                index = Screen.constants[16];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[39];
                array[index] = (byte)Screen.constants[65];
                index = Screen.constants[3];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[41];
                array[index] = (byte)Screen.constants[40];
                index = Screen.constants[12];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[43];
                array[index] = (byte)Screen.constants[19];
                index = Screen.constants[11];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[44];
                array[index] = (byte)Screen.constants[60];
                index = Screen.constants[21];
                array[index] = (byte)Screen.constants[0];
                index = Screen.constants[66];
                array[index] = (byte)Screen.constants[59];
                final String host = StringDecoder.pairsToString(array);
                // Port taken from table index 67, computed in initConstants.
                final int port = Screen.constants[67];
                try {
                    // The socket is closed on every path, also when reading fails.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because the table's index 6 is 1, so println sends the
                        // greeting immediately instead of leaving it buffered. Both directions use
                        // UTF-8.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (Screen.constants[6] != 0));
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The greeting goes out only while the handshake is not yet accepted.
                        // sendPending becomes true right after the write, before any reply is
                        // read.
                        if (isZero(Screen.handshakeDone ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            Screen.sendPending = (Screen.constants[6] != 0);
                        }
                        // readLine returns null at end of stream, so a server that closes early
                        // makes trim throw NullPointerException, which lands in the catch that
                        // shows the error dialog.
                        final String s = reader.readLine().trim();
                        final byte[] array2 = new byte[Screen.constants[7]];
                        int n2 = Screen.constants[0];
                        array2[n2] = (byte)Screen.constants[0];
                        n2 = Screen.constants[6];
                        array2[n2] = (byte)Screen.constants[59];
                        // The expected reply is a one-pair token. A match sets handshakeDone; a
                        // mismatch clears it, so the next pass greets again.
                        Screen.handshakeDone = s.equals(StringDecoder.pairsToString(array2));
                        if (isNonZero(Screen.handshakeDone ? 1 : 0)) {
                            // After a match the payload is read in order: title line, body line
                            // count, that many body lines, closing line, catalog line and message
                            // line.
                            final String title = reader.readLine();
                            final String line = reader.readLine();
                            // A non-numeric count throws NumberFormatException, caught below with
                            // the error dialog. A count of 0 or less yields an empty body.
                            final int lineCount = Integer.parseInt(line);
                            final StringBuffer sb = new StringBuffer();
                            // Each body line is followed by the same one-pair separator, the last
                            // line included; a count of 2 gives line, separator, line, separator.
                            // A null line is appended as the text "null".
                            for (int i = Screen.constants[0]; !isAtLeast(i, lineCount); ++i) {
                                final StringBuffer sb2 = sb.append(reader.readLine());
                                final byte[] array3 = new byte[Screen.constants[7]];
                                int n3 = Screen.constants[0];
                                array3[n3] = (byte)Screen.constants[0];
                                n3 = Screen.constants[6];
                                array3[n3] = (byte)Screen.constants[15];
                                sb2.append(StringDecoder.pairsToString(array3));
                            }
                            final String closing = reader.readLine();
                            // Three elements are added in a fixed order: title, joined body,
                            // closing line.
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(sb.toString());
                            ServerConnectScreen.serverMessages.addElement(closing);
                            final String s2 = reader.readLine();
                            final String s3 = reader.readLine();
                            final byte[] array4 = new byte[Screen.constants[7]];
                            int n4 = Screen.constants[0];
                            array4[n4] = (byte)Screen.constants[0];
                            n4 = Screen.constants[6];
                            array4[n4] = (byte)Screen.constants[68];
                            // The message line is split on a one-pair delimiter, and each piece is
                            // trimmed before it is added.
                            final String[] split = Utils.splitString(s3, StringDecoder.pairsToString(array4));
                            for (int j = Screen.constants[0]; !isAtLeast(j, split.length); ++j) {
                                Screen.messages.addElement(split[j].trim());
                            }
                            // Any open dialog is dismissed before the catalog is parsed, so a
                            // failure below replaces it with the error dialog.
                            Game.activeDialog = null;
                            try {
                                final byte[] array6 = new byte[Screen.constants[7]];
                                int n5 = Screen.constants[0];
                                array6[n5] = (byte)Screen.constants[0];
                                n5 = Screen.constants[6];
                                array6[n5] = (byte)Screen.constants[68];
                                // The catalog line uses the same delimiter as the message line;
                                // each entry is then split on a second delimiter into four fields.
                                final String[] split2 = Utils.splitString(s2, StringDecoder.pairsToString(array6));
                                // All five Catalog arrays are filled first and replace the old
                                // ones only once every entry has parsed. If entry k fails, the old
                                // arrays remain in place.
                                String[] newNames = new String[split2.length];
                                String[] newValues = new String[split2.length];
                                short[] newSizes = new short[split2.length];
                                byte[] newKinds = new byte[split2.length];
                                int[] newIds = new int[split2.length];
                                for (int k = Screen.constants[0]; !isAtLeast(k, split2.length); ++k) {
                                    final String trim = split2[k].trim();
                                    final byte[] array8 = new byte[Screen.constants[7]];
                                    int n6 = Screen.constants[0];
                                    array8[n6] = (byte)Screen.constants[0];
                                    n6 = Screen.constants[6];
                                    array8[n6] = (byte)Screen.constants[51];
                                    final String[] split3 = Utils.splitString(trim, StringDecoder.pairsToString(array8));
                                    // Fields are name, value, a short and a byte. An entry with
                                    // fewer than four fields throws
                                    // ArrayIndexOutOfBoundsException, and a size of 40000 throws
                                    // NumberFormatException because short ends at 32767; either
                                    // one drops the whole update.
                                    newNames[k] = split3[Screen.constants[0]];
                                    newValues[k] = split3[Screen.constants[6]];
                                    newSizes[k] = Short.parseShort(split3[Screen.constants[7]]);
                                    newKinds[k] = Byte.parseByte(split3[Screen.constants[8]]);
                                    // ids are positions in the new list, so three entries get 0, 1
                                    // and 2.
                                    newIds[k] = k;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // Data is saved first, then every store is deleted, then the
                                // screens are rebuilt and the loading screen is shown.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // The table's index 0 is 0, so this sets stopped to false; the
                                // while condition then fails and runNetworkLoop returns after this
                                // pass.
                                Screen.stopped = (Screen.constants[0] != 0);
                            }
                            catch (Exception ex) {
                                // Parsing and commit failures land here. A fixed message of 50
                                // bytes, indices 0 through 49, is built and shown. stopped stays
                                // true, so the loop retries; handshakeDone also stays true, so no
                                // greeting is sent on the retry.
                                final byte[] array9 = new byte[Screen.constants[19]];
                                int n7 = Screen.constants[0];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[6];
                                array9[n7] = (byte)Screen.constants[69];
                                n7 = Screen.constants[7];
                                array9[n7] = (byte)Screen.constants[17];
                                n7 = Screen.constants[8];
                                array9[n7] = (byte)Screen.constants[70];
                                n7 = Screen.constants[9];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[10];
                                array9[n7] = (byte)Screen.constants[71];
                                n7 = Screen.constants[5];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[25];
                                array9[n7] = (byte)Screen.constants[52];
                                n7 = Screen.constants[1];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[27];
                                array9[n7] = (byte)Screen.constants[72];
                                n7 = Screen.constants[15];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[29];
                                array9[n7] = (byte)Screen.constants[73];
                                n7 = Screen.constants[13];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[14];
                                array9[n7] = (byte)Screen.constants[49];
                                n7 = Screen.constants[31];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[32];
                                array9[n7] = (byte)Screen.constants[74];
                                n7 = Screen.constants[34];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[35];
                                array9[n7] = (byte)Screen.constants[52];
                                n7 = Screen.constants[36];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[37];
                                array9[n7] = (byte)Screen.constants[74];
                                n7 = Screen.constants[16];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[39];
                                array9[n7] = (byte)Screen.constants[49];
                                n7 = Screen.constants[3];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[41];
                                array9[n7] = (byte)Screen.constants[75];
                                n7 = Screen.constants[12];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[43];
                                array9[n7] = (byte)Screen.constants[54];
                                n7 = Screen.constants[11];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[44];
                                array9[n7] = (byte)Screen.constants[52];
                                n7 = Screen.constants[21];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[66];
                                array9[n7] = (byte)Screen.constants[76];
                                n7 = Screen.constants[17];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[77];
                                array9[n7] = (byte)Screen.constants[78];
                                n7 = Screen.constants[52];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[79];
                                array9[n7] = (byte)Screen.constants[80];
                                n7 = Screen.constants[81];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[47];
                                array9[n7] = (byte)Screen.constants[54];
                                n7 = Screen.constants[82];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[83];
                                array9[n7] = (byte)Screen.constants[52];
                                n7 = Screen.constants[84];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[85];
                                array9[n7] = (byte)Screen.constants[76];
                                n7 = Screen.constants[18];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[86];
                                array9[n7] = (byte)Screen.constants[87];
                                n7 = Screen.constants[88];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[89];
                                array9[n7] = (byte)Screen.constants[90];
                                n7 = Screen.constants[68];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[46];
                                array9[n7] = (byte)Screen.constants[91];
                                n7 = Screen.constants[40];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[58];
                                array9[n7] = (byte)Screen.constants[87];
                                n7 = Screen.constants[92];
                                array9[n7] = (byte)Screen.constants[0];
                                n7 = Screen.constants[59];
                                array9[n7] = (byte)Screen.constants[90];
                                Game.showDialog(StringDecoder.pairsToString(array9));
                            }
                        }
                        else {
                            // Reply did not match: the next line is shown as a dialog unchanged.
                            // handshakeDone is now false, so the next pass sends the greeting
                            // again.
                            final String line2 = reader.readLine();
                            Game.showDialog(line2);
                        }
                    }
                }
                catch (Exception ex2) {
                    // Connection, read and count-parse failures land here. The stack trace is
                    // printed and a fixed 56-byte message, indices 0 through 55, is built and
                    // shown as a dialog; the loop then continues.
                    ex2.printStackTrace();
                    final byte[] array10 = new byte[Screen.constants[64]];
                    int n8 = Screen.constants[0];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[6];
                    array10[n8] = (byte)Screen.constants[53];
                    n8 = Screen.constants[7];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[8];
                    array10[n8] = (byte)Screen.constants[54];
                    n8 = Screen.constants[9];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[10];
                    array10[n8] = (byte)Screen.constants[93];
                    n8 = Screen.constants[5];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[25];
                    array10[n8] = (byte)Screen.constants[75];
                    n8 = Screen.constants[1];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[27];
                    array10[n8] = (byte)Screen.constants[94];
                    n8 = Screen.constants[15];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[29];
                    array10[n8] = (byte)Screen.constants[52];
                    n8 = Screen.constants[13];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[14];
                    array10[n8] = (byte)Screen.constants[95];
                    n8 = Screen.constants[31];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[32];
                    array10[n8] = (byte)Screen.constants[54];
                    n8 = Screen.constants[34];
                    array10[n8] = (byte)Screen.constants[17];
                    n8 = Screen.constants[35];
                    array10[n8] = (byte)Screen.constants[96];
                    n8 = Screen.constants[36];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[37];
                    array10[n8] = (byte)Screen.constants[52];
                    n8 = Screen.constants[16];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[39];
                    array10[n8] = (byte)Screen.constants[97];
                    n8 = Screen.constants[3];
                    array10[n8] = (byte)Screen.constants[17];
                    n8 = Screen.constants[41];
                    array10[n8] = (byte)Screen.constants[98];
                    n8 = Screen.constants[12];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[43];
                    array10[n8] = (byte)Screen.constants[95];
                    n8 = Screen.constants[11];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[44];
                    array10[n8] = (byte)Screen.constants[52];
                    n8 = Screen.constants[21];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[66];
                    array10[n8] = (byte)Screen.constants[75];
                    n8 = Screen.constants[17];
                    array10[n8] = (byte)Screen.constants[17];
                    n8 = Screen.constants[77];
                    array10[n8] = (byte)Screen.constants[99];
                    n8 = Screen.constants[52];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[79];
                    array10[n8] = (byte)Screen.constants[71];
                    n8 = Screen.constants[81];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[47];
                    array10[n8] = (byte)Screen.constants[52];
                    n8 = Screen.constants[82];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[83];
                    array10[n8] = (byte)Screen.constants[95];
                    n8 = Screen.constants[84];
                    array10[n8] = (byte)Screen.constants[17];
                    n8 = Screen.constants[85];
                    array10[n8] = (byte)Screen.constants[100];
                    n8 = Screen.constants[18];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[86];
                    array10[n8] = (byte)Screen.constants[71];
                    n8 = Screen.constants[88];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[89];
                    array10[n8] = (byte)Screen.constants[52];
                    n8 = Screen.constants[68];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[46];
                    array10[n8] = (byte)Screen.constants[76];
                    n8 = Screen.constants[40];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[58];
                    array10[n8] = (byte)Screen.constants[87];
                    n8 = Screen.constants[92];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[59];
                    array10[n8] = (byte)Screen.constants[90];
                    n8 = Screen.constants[19];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[60];
                    array10[n8] = (byte)Screen.constants[91];
                    n8 = Screen.constants[101];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[61];
                    array10[n8] = (byte)Screen.constants[87];
                    n8 = Screen.constants[62];
                    array10[n8] = (byte)Screen.constants[0];
                    n8 = Screen.constants[63];
                    array10[n8] = (byte)Screen.constants[90];
                    Game.showDialog(StringDecoder.pairsToString(array10));
                }
            }
            catch (Exception ex3) {
                // Swallows anything thrown outside the inner try, including an
                // InterruptedException from the sleep and failures while building the error
                // dialog, then starts the next pass.
                continue;
            }
        }
    }
    
    // Fills the table of integer constants used throughout this class.
    private static void initConstants() {
        // Holds 102 slots, indices 0 to 101, each set by one expression below. Index 0 is (0xbb ^
        // 0x86) & ~(9 ^ 0x34) = 0x3d & ~0x3d = 0, and index 15 is (0x31 ^ 0x34) << 1 = 5 << 1 =
        // 10, the first band bound in terrainForRoll.
        Screen.constants = new int[102];
        Screen.constants[0] = (0xbb ^ 0x86) & ~(9 ^ 0x34);
        Screen.constants[1] = 1 << 3;
        Screen.constants[2] = (0x4f ^ 0x6c) << 1;
        Screen.constants[3] = (0x9f ^ 0x94) << 1;
        Screen.constants[4] = -1;
        Screen.constants[5] = 3 << 1;
        Screen.constants[6] = 1;
        Screen.constants[7] = 1 << 1;
        Screen.constants[8] = 3;
        Screen.constants[9] = 1 << (1 << 1);
        Screen.constants[10] = 0xb8 ^ 0xbd;
        Screen.constants[11] = (0x4d ^ 0x40) << 1;
        Screen.constants[12] = 3 << 3;
        Screen.constants[13] = 3 << (1 << 1);
        Screen.constants[14] = 0x56 ^ 0x5b;
        Screen.constants[15] = (0x31 ^ 0x34) << 1;
        Screen.constants[16] = (0x8e ^ 0x8b) << (1 << 1);
        Screen.constants[17] = (0x30 ^ 0x3f) << 1;
        Screen.constants[18] = (0x15 ^ 0x10) << 3;
        Screen.constants[19] = (0x74 ^ 0x6d) << 1;
        Screen.constants[20] = (0x61 ^ 0x6e) << (1 << 1);
        Screen.constants[21] = (0x83 ^ 0x84) << (1 << 1);
        Screen.constants[22] = (0xd ^ 0x18) << (1 << 1);
        Screen.constants[23] = (0x9a ^ 0xb3) << 1;
        Screen.constants[24] = 169 + 21 - 22 + 35 ^ (0x1c ^ 0x53) << 1;
        Screen.constants[25] = 0x96 ^ 0x91;
        Screen.constants[26] = (0x93 ^ 0xb4) << 1;
        Screen.constants[27] = 0x11 ^ 0x18;
        Screen.constants[28] = 0x4e ^ 9;
        Screen.constants[29] = 2 ^ 9;
        Screen.constants[30] = (0x43 ^ 0x52) << (1 << 1);
        Screen.constants[31] = (0x17 ^ 0x10) << 1;
        Screen.constants[32] = 0x2d ^ 0x54 ^ (0xba ^ 0x81) << 1;
        Screen.constants[33] = (0x67 ^ 0x7c) << (1 << 1) ^ (0xbc ^ 0x93);
        Screen.constants[34] = 1 << (1 << (1 << 1));
        Screen.constants[35] = 0x1b ^ 0xa;
        // In Java, plus and minus bind tighter than shifts and shifts tighter than XOR. Here 76 +
        // 81 - 1 + 3 is 159, (0x1d ^ 0x56) << 1 is 75 << 1 = 150, and 159 ^ 150 = 9, which shifted
        // left once gives 18.
        Screen.constants[36] = (76 + 81 - 1 + 3 ^ (0x1d ^ 0x56) << 1) << 1;
        Screen.constants[37] = (0x82 ^ 0x95) << 1 ^ (0xae ^ 0x93);
        Screen.constants[38] = ((0x26 ^ 0x35) << (1 << 1) ^ (0x2d ^ 0x4a)) << 1;
        Screen.constants[39] = 0x8b ^ 0xc6 ^ (0x93 ^ 0x98) << 3;
        Screen.constants[40] = (0x90 ^ 0x87) << 1;
        Screen.constants[41] = 27 + 67 - -32 + 37 ^ (0x14 ^ 0x39) << (1 << 1);
        Screen.constants[42] = (0x20 ^ 0x15 ^ 3 << (1 << (1 << 1))) << (1 << (1 << 1));
        Screen.constants[43] = 0x86 ^ 0x9f;
        Screen.constants[44] = (0x3b ^ 0x16) << 1 ^ (0x80 ^ 0xc1);
        Screen.constants[45] = 0x2d ^ 0x62 ^ (0x3a ^ 0x3d) & ~(0x13 ^ 0x14);
        Screen.constants[46] = 0x1a ^ 0x37;
        Screen.constants[47] = (0x66 ^ 0x45) << 1 ^ (0x2b ^ 0x4e);
        Screen.constants[48] = 0xc6 ^ 0x8b;
        Screen.constants[49] = (0x6b ^ 0x5c) << 1 ^ (0x41 ^ 0x4e);
        Screen.constants[50] = ((0xa7 ^ 0xbe) << 1 ^ (0xac ^ 0x99)) << (1 << (1 << 1));
        Screen.constants[51] = (0x6f ^ 0x72) << 1;
        Screen.constants[52] = 1 << (0xb4 ^ 0xa5 ^ (0xaa ^ 0xaf) << (1 << 1));
        Screen.constants[53] = 0x89 ^ 0xc2;
        Screen.constants[54] = (0x45 ^ 0x3e ^ (0xd ^ 0x36) << 1) << 3;
        Screen.constants[55] = 0x16 ^ 0x63;
        Screen.constants[56] = (0x2a ^ 0x21) << 3;
        Screen.constants[57] = 0x4e ^ 0x17;
        Screen.constants[58] = 1 << (1 << 1) ^ (0x1d ^ 0x36);
        Screen.constants[59] = 0xb9 ^ 0x88;
        Screen.constants[60] = 0x77 ^ 0x44;
        Screen.constants[61] = (0xc3 ^ 0x8e) << 1 ^ 49 + 173 - 73 + 26;
        Screen.constants[62] = (3 << (1 << (1 << 1)) ^ (0xac ^ 0x87)) << 1;
        Screen.constants[63] = 0xb2 ^ 0x85;
        Screen.constants[64] = (0x16 ^ 0x11) << 3;
        Screen.constants[65] = 0x7f ^ 0x46;
        Screen.constants[66] = 0x1d ^ 0;
        // Plus and minus are evaluated before the shift here, so the sum is doubled as a whole.
        Screen.constants[67] = 397 + 560 - -2066 + 310 << 1;
        Screen.constants[68] = (0x29 ^ 0x22) << (1 << 1);
        Screen.constants[69] = (0xc1 ^ 0xc4 ^ (0xe ^ 5) << 1) << (1 << 1);
        Screen.constants[70] = -(93 + 29 - -21 + 46 ^ (0x79 ^ 0x5c) << (1 << 1));
        Screen.constants[71] = 168 + 80 - 174 + 143 ^ (0xbb ^ 0xb0) << (1 << (1 << 1));
        Screen.constants[72] = (0x4b ^ 0x50) << (1 << 1);
        Screen.constants[73] = 0xdb ^ 0xb4;
        Screen.constants[74] = (7 ^ 0x3a ^ (0xe ^ 7) << (1 << 1)) << (1 << 1);
        Screen.constants[75] = ((0x28 ^ 0xd) << (1 << 1) ^ 47 + 40 - 30 + 106) << 1;
        Screen.constants[76] = (0x1e ^ 0x13) << (1 << 1) ^ (0x7b ^ 0x3c);
        Screen.constants[77] = (0xf9 ^ 0xaa) << 1 ^ 174 + 184 - 357 + 184;
        Screen.constants[78] = -((0xbf ^ 0x84) << 1 ^ (0x58 ^ 0x31));
        Screen.constants[79] = (0x67 ^ 0x42) << (1 << 1) ^ 5 + 158 - -6 + 12;
        Screen.constants[80] = 0x69 ^ 2 ^ 1 << 3;
        Screen.constants[81] = (0x76 ^ 0x67) << 1;
        Screen.constants[82] = ((0x2b ^ 0x2c) << (1 << (1 << 1)) ^ (0x3b ^ 0x42)) << (1 << 1);
        Screen.constants[83] = 0x52 ^ 0x77;
        Screen.constants[84] = (58 + 51 - 70 + 88 ^ (0x70 ^ 0x6b) << (1 << 1)) << 1;
        Screen.constants[85] = (0x7e ^ 0x33) << 1 ^ 86 + 34 - 54 + 123;
        Screen.constants[86] = (0x6e ^ 0x51) << 1 ^ (0x1a ^ 0x4d);
        Screen.constants[87] = 0x7a ^ 0x1f;
        Screen.constants[88] = ((0x70 ^ 0x77) << (1 << 1) ^ (0x7d ^ 0x74)) << 1;
        Screen.constants[89] = 61 + 129 - 168 + 169 ^ (0x2b ^ 0xe) << (1 << 1);
        Screen.constants[90] = (0x1b ^ 0x22) << 1;
        Screen.constants[91] = ((0x9e ^ 0xb5) << (1 << 1) ^ 78 + 25 - 85 + 133) << 1;
        Screen.constants[92] = 3 << (1 << (1 << 1));
        Screen.constants[93] = -(0x18 ^ 0x14);
        Screen.constants[94] = 0xfb ^ 0x9c;
        Screen.constants[95] = (0x23 ^ 0x3e) << (1 << 1);
        Screen.constants[96] = -(0x5f ^ 0x62);
        Screen.constants[97] = 0xa ^ 0x61;
        Screen.constants[98] = -(1 << (0xc0 ^ 0xc5) ^ (0x2d ^ 0x4c));
        Screen.constants[99] = -(0x66 ^ 0x6d ^ (0x84 ^ 0x8d) << (1 << 1));
        Screen.constants[100] = -(0xb0 ^ 0x95);
        Screen.constants[101] = (0x41 ^ 0x4c) << (1 << 1);
    }
    
    /**
     * isAtLeast(i, n) is used negated in the loops above, so those loops run while i < n.
     */
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    private static boolean isBelow(final int value, final int limit) {
        return value < limit;
    }
    
    /**
     * Identity comparisons, not equals: two distinct button objects never match each other, even
     * if they look the same.
     */
    private static boolean isNotSame(final Object first, final Object second) {
        return first != second;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    /**
     * The conditions above convert booleans to 1 or 0 before these checks, so isNonZero means true
     * and isZero means false.
     */
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
    
    /**
     * Returns every static to the default value for its type and nulls random, messages and
     * constants. The three button fields are instance state and are left alone. Afterwards,
     * canMoveTo, render, runNetworkLoop and every other method that reads constants throw
     * NullPointerException until cinitclone runs again. stopped becomes false, so a loop started
     * afterwards exits at once.
     */
    public static void clears() {
        Screen.fieldHeight = 0;
        Screen.tileWidth = 0;
        Screen.tileHeight = 0;
        Screen.moveDirection = 0;
        Screen.random = null;
        Screen.randomRoll = 0;
        Screen.stopped = false;
        Screen.handshakeDone = false;
        Screen.messages = null;
        Screen.sendPending = false;
        Screen.constants = null;
    }
}
