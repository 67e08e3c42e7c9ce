/*
 * Runs one screen of the game. It draws and handles the three soft buttons on the bottom bar,
 * draws a ranked label and an info panel over the scene, and polls a server for a catalogue. show
 * makes an instance the current scene and paint draws its bar and text. handleInput turns a
 * pressed key, or a tap that canMoveTo finds, into a fire on the matching button, and uses Popup's
 * buttons instead while a popup is active. The static fields are shared by all screens: facing
 * records which bar area is under the pointer, baseY and boxWidth size those areas, and
 * connectToServer loops while loaded is set until a full reply replaces the Catalog arrays. Every
 * number comes from the constants table, which cinitclone must fill before anything else reads it
 * and which clears empties.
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

public class Screen {
    // Soft buttons drawn at the left, centre and right of the bottom bar
    public Button topEdge;
    /**
     * topEdge above is the left button, with its area at x 0 and key index 12. This one acts as
     * the centre button: paint passes it second to drawButtons, canMoveTo tests it against the
     * middle area, and key index 5 fires it.
     */
    public Button leftEdge;
    /**
     * Right button, with its area starting at screenWidth - boxWidth and fired by key index 13.
     */
    public Button rightEdge;

    /**
     * Set to the regular font's height plus 8 when the statics are initialised.
     */
    public static int originX;
    /**
     * Set to 70 times Painter.scale, for example 140 at scale 2.
     */
    public static int boxWidth;  // width of one soft button area
    /**
     * Starts at 22; resetBaseY later picks 26 or 24.
     */
    public static int baseY;     // height of the soft button bar
    /**
     * canMoveTo writes this whenever the pointer is over an area, even if nothing fires;
     * handleInput puts it back to -1 after any fire.
     */
    public static int facing;    // soft button under the pointer: 0 left, 1 centre, 2 right, -1 none
    /**
     * Source for pickRandomKind; clears sets it to null.
     */
    private static Random random;
    /**
     * Starts at 0; paint maps it to one of six fonts through kindForIndex.
     */
    public static int seed;
    /**
     * connectToServer keeps looping only while this is true, and sets it false after a reply has
     * been fully applied.
     */
    public static boolean loaded;
    /**
     * Kept across passes of the server loop: while it is true, no handshake line is sent on a new
     * connection.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed names from the server reply; names are appended, never replaced.
     */
    public static EntryList entries;
    /**
     * Set once a handshake has been sent; while it is set, the server loop skips Game.showDefault.
     */
    public static boolean pendingSend;
    /**
     * Shared table of values read by every member; null until cinitclone runs and again after
     * clears.
     */
    private static int[] constants;

    static {
        Static.regClass(130);
        cinitclone();
    }

    /**
     * The table is filled first because each later assignment reads it. originX and boxWidth also
     * depend on GameFont.regular and Painter.scale as they stand at this moment. Calling this
     * again after clears restores the same starting values.
     */
    public static void cinitclone() {
        initConstants();
        random = new Random();
        seed = constants[0];
        originX = GameFont.regular.getHeight() + constants[1];
        boxWidth = constants[2] * Painter.scale;
        baseY = constants[3];
        facing = constants[4];
        entries = new EntryList();
    }

    /**
     * Chooses one of the six ranked fonts with equal chance from the shared Random, unlike
     * kindForIndex, which maps a value to the same fonts in a fixed way.
     */
    private static GameFont pickRandomKind() {
        GameFont[] kinds = new GameFont[]{
            GameFont.rankOne,
            GameFont.rankTwo,
            GameFont.rankThree,
            GameFont.rankFour,
            GameFont.rankFive,
            GameFont.rankSix
        };
        return kinds[random.nextInt(kinds.length)];
    }

    /**
     * Keys and pointer are cleared before the switch, so a press made on the previous scene is not
     * handled by this one.
     */
    public void show() {
        Game.clearKeys();
        Game.clearPointer();
        // The previous scene gets hide before it is replaced; on the first call there is none.
        if (isNotNull(Game.currentScene)) {
            Game.currentScene.hide();
        }
        Game.currentScene = this;
        // constants[6] is 1, so full-screen mode is always switched on.
        MainCanvas.instance.setFullScreenMode(constants[6] != 0);
    }

    /**
     * Does nothing here; show calls it on the outgoing scene.
     */
    public void hide() {}

    /**
     * Picks the bar height by input type: 26 when the device reports pointer events, 24 otherwise,
     * which changes every bar hit area in canMoveTo.
     */
    public static void resetBaseY() {
        if (isNonZero(Game.hasPointerEvents ? 1 : 0)) {
            baseY = constants[11];
        } else {
            baseY = constants[12];
        }
    }

    public void onKey(int key) {}

    public void update() {}

    /**
     * Fires the soft button whose key was pressed or whose area was tapped.
     */
    public void handleInput() {
        // Centre button: key index 5, or a tap on the current scene's leftEdge. When the key is
        // set, the || short-circuits, so canMoveTo is not called and facing is not updated.
        if (!isZero(Game.keyPressed[constants[10]] ? 1 : 0)
            || isNonZero(canMoveTo(Game.currentScene.leftEdge) ? 1 : 0)) {
            // The key flag, facing and pointerHeld are reset before firing, so one press or tap
            // fires only once and the next two blocks do not see the same tap.
            Game.keyPressed[constants[10]] = constants[0] != 0;
            facing = constants[4];
            Game.pointerHeld = constants[0] != 0;
            if (isNotNull(leftEdge)) {
                leftEdge.fire();
            }
        }

        // Left button: key index 12, or a tap on the current scene's topEdge area.
        if (!isZero(Game.keyPressed[constants[13]] ? 1 : 0)
            || isNonZero(canMoveTo(Game.currentScene.topEdge) ? 1 : 0)) {
            Game.keyPressed[constants[13]] = constants[0] != 0;
            facing = constants[4];
            Game.pointerHeld = constants[0] != 0;
            // While a popup is active, its primary button takes the press instead of the scene's
            // button; if that button is null, nothing fires.
            if (isNonZero(Popup.getInstance().active ? 1 : 0)) {
                if (isNotNull(Popup.getInstance().primaryBuffer)) {
                    Popup.getInstance().primaryBuffer.fire();
                }
            } else if (isNotNull(topEdge)) {
                topEdge.fire();
            }
        }

        // Right button: key index 13, or a tap on the right area.
        if (!isZero(Game.keyPressed[constants[14]] ? 1 : 0)
            || isNonZero(canMoveTo(Game.currentScene.rightEdge) ? 1 : 0)) {
            Game.keyPressed[constants[14]] = constants[0] != 0;
            facing = constants[4];
            Game.pointerHeld = constants[0] != 0;
            // Same popup rule as above, using the popup's secondary button.
            if (isNonZero(Popup.getInstance().active ? 1 : 0)) {
                if (isNotNull(Popup.getInstance().secondaryBuffer)) {
                    Popup.getInstance().secondaryBuffer.fire();
                    return;
                }
            } else if (isNotNull(rightEdge)) {
                rightEdge.fire();
            }
        }
    }

    /**
     * Checks whether the pointer has released over the area of the given button.
     * Also records in {@code facing} which button area the pointer is over.
     */
    public static boolean canMoveTo(Button overlay) {
        // A null button never counts as hit, which lets handleInput pass scenes whose button slots
        // are empty.
        if (isNull(overlay)) {
            return constants[0] != 0;
        }
        // A button with both a non-zero posX and posY is tested at its own position by checkHit;
        // all others are tested against the bottom bar areas below.
        if (isNonZero(overlay.posX) && isNonZero(overlay.posY)) {
            return overlay.checkHit();
        }

        if (isNotNull(Game.overlay)) {
            // Every bar area is boxWidth wide, starts at screenHeight - baseY - 5 and is baseY +
            // 10 tall. With screenHeight 320 and baseY 22, that is y 293 to 325. Shift binds
            // looser than minus, so the centre area's x is (screenWidth - boxWidth) >> 1; for
            // example (240 - 140) >> 1 = 50.
            if (isNotNull(Game.overlay.lines)
                && isNonZero(Game.isPointerInArea(Game.screenWidth - boxWidth >> constants[6],
                    Game.screenHeight
                        - baseY
                        - constants[10],
                    boxWidth,
                    baseY + constants[15]) ? 1 : 0)) {
                // With an overlay, facing follows the pointer whichever button is being asked
                // about; a hit is only returned for the matching overlay part.
                facing = constants[6];
                // A hit needs both Game.pointerMoved and Game.pointerHeld set; merely hovering
                // only updates facing.
                if (isSame(overlay, Game.overlay.lines)
                    && isNonZero(Game.pointerMoved ? 1 : 0)
                    && isNonZero(Game.pointerHeld ? 1 : 0)) {
                    return constants[6] != 0;
                }
            }
            // Overlay label: left area, facing 0.
            if (isNotNull(Game.overlay.label)
                && isNonZero(Game.isPointerInArea(constants[0],
                    Game.screenHeight
                        - baseY
                        - constants[10],
                    boxWidth,
                    baseY + constants[15]) ? 1 : 0)) {
                facing = constants[0];
                if (isSame(overlay, Game.overlay.label)
                    && isNonZero(Game.pointerMoved ? 1 : 0)
                    && isNonZero(Game.pointerHeld ? 1 : 0)) {
                    return constants[6] != 0;
                }
            }
            // Overlay owner: right area, facing 2. It also matches the popup's secondary button,
            // so a popup's right button can be tapped over an overlay.
            if (isNotNull(Game.overlay.owner)
                && isNonZero(Game.isPointerInArea(Game.screenWidth - boxWidth,
                    Game.screenHeight
                        - baseY
                        - constants[10],
                    boxWidth,
                    baseY + constants[15]) ? 1 : 0)) {
                facing = constants[7];
                if ((!isDifferent(overlay, Game.overlay.owner)
                    || isSame(overlay, Popup.getInstance().secondaryBuffer))
                    && isNonZero(Game.pointerMoved ? 1 : 0)
                    && isNonZero(Game.pointerHeld ? 1 : 0)) {
                    return constants[6] != 0;
                }
            }
        } else {
            // Without an overlay, each area sets facing only when the asked button is the one
            // drawn there.
            if (isSame(overlay, Game.currentScene.topEdge)
                && isNonZero(Game.isPointerInArea(constants[0],
                    Game.screenHeight
                        - baseY
                        - constants[10],
                    boxWidth,
                    baseY + constants[15]) ? 1 : 0)) {
                facing = constants[0];
                if (isNonZero(Game.pointerMoved ? 1 : 0)
                    && isNonZero(Game.pointerHeld ? 1 : 0)) {
                    return constants[6] != 0;
                }
            }
            if (isSame(overlay, Game.currentScene.rightEdge)
                && isNonZero(Game.isPointerInArea(Game.screenWidth - boxWidth,
                    Game.screenHeight
                        - baseY
                        - constants[10],
                    boxWidth,
                    baseY + constants[15]) ? 1 : 0)) {
                facing = constants[7];
                if (isNonZero(Game.pointerMoved ? 1 : 0)
                    && isNonZero(Game.pointerHeld ? 1 : 0)) {
                    return constants[6] != 0;
                }
            }
            // The centre area also answers while a Prompt is showing, whichever button was asked
            // about, because paint then draws only the prompt's centre button.
            if ((!isDifferent(overlay, Game.currentScene.leftEdge)
                || isNotNull(Prompt.current))
                && isNonZero(Game.isPointerInArea(Game.screenWidth - boxWidth >> constants[6],
                    Game.screenHeight
                        - baseY
                        - constants[10],
                    boxWidth,
                    baseY + constants[15]) ? 1 : 0)) {
                facing = constants[6];
                if (isNonZero(Game.pointerMoved ? 1 : 0)
                    && isNonZero(Game.pointerHeld ? 1 : 0)) {
                    return constants[6] != 0;
                }
            }
        }

        // Reached when no area matched or the pointer flags were not both set.
        return constants[0] != 0;
    }

    /**
     * Picks a font by ranges of ten over the given value.
     */
    private static GameFont kindForIndex(int index) {
        // Bands of ten: 0–9 gives rankOne, 10–19 rankTwo, and so on up to 50–59 rankSix. For
        // example, 37 falls in 30–39 and gives rankFour.
        if (isNotNegative(index) && isBelow(index, constants[15])) {
            return GameFont.rankOne;
        } else if (isAtLeast(index, constants[15]) && isBelow(index, constants[16])) {
            return GameFont.rankTwo;
        } else if (isAtLeast(index, constants[16]) && isBelow(index, constants[17])) {
            return GameFont.rankThree;
        } else if (isAtLeast(index, constants[17]) && isBelow(index, constants[18])) {
            return GameFont.rankFour;
        } else if (isAtLeast(index, constants[18]) && isBelow(index, constants[19])) {
            return GameFont.rankFive;
        } else if (isAtLeast(index, constants[19]) && isBelow(index, constants[20])) {
            return GameFont.rankSix;
        } else {
            // Negative values and values of 60 or more also get rankSix.
            return GameFont.rankSix;
        }
    }

    public void paint(Painter g) {
        // Undoes any translation left by earlier drawing, so the coordinates below are screen
        // coordinates.
        g.translate(-g.getScaledTranslateX(), -g.getScaledTranslateY());
        // The clip covers the whole screen plus one extra row.
        g.setScaledClip(constants[0], constants[0],
            Game.screenWidth, Game.screenHeight + constants[6]);

        SoftKeyBar.drawBackground(g);

        // Bar contents by priority: a Prompt shows only its centre animation, an active popup
        // shows its three buttons, and otherwise the scene's own buttons appear only when there is
        // no overlay and input is not locked.
        if (isNotNull(Prompt.current)) {
            SoftKeyBar.drawButtons(g, null, Prompt.current.animation, null);
        } else if (isNonZero(Popup.getInstance().active ? 1 : 0)) {
            SoftKeyBar.drawButtons(g, Popup.getInstance().primaryBuffer,
                Popup.getInstance().pendingBuffer, Popup.getInstance().secondaryBuffer);
        } else if (isNull(Game.overlay)
            && isZero(Game.inputController.locked ? 1 : 0)) {
            SoftKeyBar.drawButtons(g, topEdge, leftEdge, rightEdge);
        }

        // The ranked label is drawn on every scene except the splash screen.
        if (isZero(Game.currentScene instanceof SplashScreen ? 1 : 0)) {
            // Dividing by constants[6], which is 1, leaves seed as it is, so seed 37 selects
            // rankFour.
            int index = seed / constants[6];
            GameFont kind = kindForIndex(index);
            // The label text is rebuilt from its byte-pair table on each paint.
            String label = StringCodec.decodeBytePairs(new byte[]{
                (byte) constants[0], (byte) constants[22],
                (byte) constants[0], (byte) constants[23],
                (byte) constants[0], (byte) constants[24],
                (byte) constants[0], (byte) constants[26],
                (byte) constants[0], (byte) constants[28],
                (byte) constants[0], (byte) constants[30],
                (byte) constants[0], (byte) constants[24],
                (byte) constants[0], (byte) constants[33],
                (byte) constants[0], (byte) constants[22],
                (byte) constants[0], (byte) constants[38],
                (byte) constants[0], (byte) constants[40],
                (byte) constants[0], (byte) constants[42],
                (byte) constants[0], (byte) constants[23],
                (byte) constants[0], (byte) constants[45]
            });
            // Drawn near the top right, at x tileWidth - 45 and y 35, with an outline.
            kind.drawString(g, label,
                Game.tileWidth - constants[46], constants[47],
                constants[0], GameFont.outline);
        }

        // The info panel appears only on an InfoScreen: three lines, each a decoded caption
        // followed by a value.
        if (isNonZero(Game.currentScene instanceof InfoScreen ? 1 : 0)) {
            GameFont firstFont = GameFont.info;
            String firstLabel = StringCodec.decodeBytePairs(new byte[]{
                (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[49],
                (byte) constants[0], (byte) constants[50],
                (byte) constants[0], (byte) constants[51],
                (byte) constants[0], (byte) constants[52]
            });
            // Lines sit 5 pixels in from InfoPanel.x and at y offsets 5, 15 and 25.
            firstFont.drawString(g, firstLabel + InfoPanel.firstValue, InfoPanel.x + constants[10],
                InfoPanel.y + constants[10], constants[0], GameFont.outline);
            GameFont secondFont = GameFont.info;
            String secondLabel = StringCodec.decodeBytePairs(new byte[]{
                (byte) constants[0], (byte) constants[53],
                (byte) constants[0], (byte) constants[54],
                (byte) constants[0], (byte) constants[55],
                (byte) constants[0], (byte) constants[51],
                (byte) constants[0], (byte) constants[52]
            });
            secondFont.drawString(g, secondLabel + InfoPanel.secondValue, InfoPanel.x + constants[10],
                InfoPanel.y + constants[32], constants[0], GameFont.outline);
            GameFont thirdFont = GameFont.info;
            String thirdLabel = StringCodec.decodeBytePairs(new byte[]{
                (byte) constants[0], (byte) constants[56],
                (byte) constants[0], (byte) constants[57],
                (byte) constants[0], (byte) constants[51],
                (byte) constants[0], (byte) constants[52]
            });
            String separator = StringCodec.decodeBytePairs(new byte[]{
                (byte) constants[0], (byte) constants[58]
            });
            // The third line joins the two Session parts with a decoded one-character separator.
            thirdFont.drawString(g, thirdLabel + Session.getInstance().firstPart + separator
                    + Session.getInstance().secondPart,
                InfoPanel.x + constants[10], InfoPanel.y + constants[43], constants[0],
                GameFont.outline);
        }
    }

    /**
     * Contacts the server every 3120 ms while {@code loaded} is set; a complete
     * reply fills the catalogue and clears the flag.
     */
    public static void connectToServer() {
        // Blocks the calling thread for the whole exchange, so it has to run off the paint and
        // input thread.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // Game.showDefault is called on each pass until a handshake has been sent.
                if (isZero(pendingSend ? 1 : 0)) {
                    Game.showDefault();
                }
                // An interruption here ends up in the outer catch, and the loop simply goes round
                // again.
                Thread.sleep(3120L);
                String host = StringCodec.decodeBytePairs(new byte[]{
                    (byte) constants[0], (byte) constants[59],
                    (byte) constants[0], (byte) constants[19],
                    (byte) constants[0], (byte) constants[60],
                    (byte) constants[0], (byte) constants[40],
                    (byte) constants[0], (byte) constants[61],
                    (byte) constants[0], (byte) constants[62],
                    (byte) constants[0], (byte) constants[63],
                    (byte) constants[0], (byte) constants[40],
                    (byte) constants[0], (byte) constants[63],
                    (byte) constants[0], (byte) constants[64],
                    (byte) constants[0], (byte) constants[65],
                    (byte) constants[0], (byte) constants[40],
                    (byte) constants[0], (byte) constants[19],
                    (byte) constants[0], (byte) constants[60],
                    (byte) constants[0], (byte) constants[59]
                });
                // The port is read from constants[67]; the host is decoded from the byte pairs
                // above.
                int port = constants[67];

                // try-with-resources closes the socket at the end of each pass, whatever the
                // outcome.
                try (Socket socket = Net.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on (constants[6] is 1), so println sends each line at once.
                    PrintWriter writer =
                        new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants[6] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader =
                        new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake line is sent only while no earlier reply has matched, and
                    // sending it sets pendingSend.
                    if (isZero(handshakeDone ? 1 : 0)) {
                        writer.println(Protocol.handshake);
                        pendingSend = constants[6] != 0;
                    }

                    // A closed connection makes readLine return null, so trim throws; the inner
                    // catch then reports the failure.
                    String response = reader.readLine().trim();
                    // handshakeDone is reset from every reply, so a non-matching reply makes the
                    // next pass send the handshake again.
                    handshakeDone =
                        response.equals(StringCodec.decodeBytePairs(new byte[]{
                            (byte) constants[0], (byte) constants[59]
                        }));
                    // Reply layout after the status line: a label, a line count, that many
                    // description lines, a summary line, a line of catalogue records, and a
                    // comma-style list of names.
                    if (isNonZero(handshakeDone ? 1 : 0)) {
                        String entryLabel = reader.readLine();
                        // A count that is not a number throws, and the inner catch reports it.
                        int descLineCount = Integer.parseInt(reader.readLine());
                        StringBuffer descBuilder = new StringBuffer();

                        // Each description line gets a decoded separator appended, so three lines
                        // produce three separators.
                        for (int i = constants[0]; !isAtLeast(i, descLineCount); i++) {
                            descBuilder.append(reader.readLine()).append(StringCodec.decodeBytePairs(new byte[]{
                                (byte) constants[0], (byte) constants[15]
                            }));
                        }

                        String entryDesc = reader.readLine();
                        // Label, description and summary are pushed in this order, three entries
                        // per successful reply.
                        Inbox.messages.addElement(entryLabel);
                        Inbox.messages.addElement(descBuilder.toString());
                        Inbox.messages.addElement(entryDesc);
                        String entriesLine = reader.readLine();
                        String archivesLine = reader.readLine();
                        // The names line is split and trimmed into entries. These appends, and the
                        // Inbox ones, happen before the records are parsed, so a later parse
                        // failure keeps them and the next pass adds another set.
                        String[] entryNames =
                            StringUtil.split(archivesLine, StringCodec.decodeBytePairs(new byte[]{
                                (byte) constants[0], (byte) constants[68]
                            }));

                        for (int ix = constants[0]; !isAtLeast(ix, entryNames.length); ix++) {
                            entries.addElement(entryNames[ix].trim());
                        }

                        // Clears the overlay, so the bar hit tests fall back to the scene's own
                        // buttons.
                        Game.overlay = null;

                        try {
                            // Each record is split on another decoded separator into name, label,
                            // size and flag, in that order.
                            String[] cacheEntries =
                                StringUtil.split(entriesLine, StringCodec.decodeBytePairs(new byte[]{
                                    (byte) constants[0], (byte) constants[68]
                                }));
                            // All five arrays replace the old ones only once they are filled, so
                            // a failure part way leaves the old ones in place.
                            String[] newNames = new String[cacheEntries.length];
                            String[] newLabels = new String[cacheEntries.length];
                            short[] newSizes = new short[cacheEntries.length];
                            byte[] newFlags = new byte[cacheEntries.length];
                            int[] newOffsets = new int[cacheEntries.length];

                            for (int i2 = constants[0]; !isAtLeast(i2, cacheEntries.length); i2++) {
                                String cacheLine = cacheEntries[i2].trim();
                                String[] parts =
                                    StringUtil.split(cacheLine, StringCodec.decodeBytePairs(new byte[]{
                                        (byte) constants[0], (byte) constants[51]
                                    }));
                                // A record with fewer than four parts throws
                                // ArrayIndexOutOfBoundsException; a size outside short range or a
                                // flag outside byte range throws NumberFormatException; either
                                // goes to the catch below.
                                newNames[i2] = parts[constants[0]];
                                newLabels[i2] = parts[constants[6]];
                                newSizes[i2] = Short.parseShort(parts[constants[7]]);
                                newFlags[i2] = Byte.parseByte(parts[constants[8]]);
                                // Offsets are simply the record's position, 0 for the first record
                                // and 1 for the second.
                                newOffsets[i2] = i2;
                            }
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;

                            // After the swap, the index is saved, the stores are cleared, and
                            // screens and resources are rebuilt from the new catalogue in this
                            // order.
                            Catalog.saveIndex();
                            Storage.clearStores();
                            Game.initScreens();
                            Game.resourceLoader.reload();
                            // Clearing loaded ends the loop after this pass.
                            loaded = constants[0] != 0;
                        } catch (Exception err) {
                            // A parse failure shows a fixed decoded message, leaves loaded set and
                            // keeps the old Catalog arrays, so the next pass tries again.
                            Game.showStatus(StringCodec.decodeBytePairs(new byte[]{
                                (byte) constants[0], (byte) constants[69],
                                (byte) constants[17], (byte) constants[70],
                                (byte) constants[0], (byte) constants[71],
                                (byte) constants[0], (byte) constants[52],
                                (byte) constants[0], (byte) constants[72],
                                (byte) constants[0], (byte) constants[73],
                                (byte) constants[0], (byte) constants[49],
                                (byte) constants[0], (byte) constants[74],
                                (byte) constants[0], (byte) constants[52],
                                (byte) constants[0], (byte) constants[74],
                                (byte) constants[0], (byte) constants[49],
                                (byte) constants[0], (byte) constants[75],
                                (byte) constants[0], (byte) constants[54],
                                (byte) constants[0], (byte) constants[52],
                                (byte) constants[0], (byte) constants[76],
                                (byte) constants[0], (byte) constants[78],
                                (byte) constants[0], (byte) constants[80],
                                (byte) constants[0], (byte) constants[54],
                                (byte) constants[0], (byte) constants[52],
                                (byte) constants[0], (byte) constants[76],
                                (byte) constants[0], (byte) constants[87],
                                (byte) constants[0], (byte) constants[90],
                                (byte) constants[0], (byte) constants[91],
                                (byte) constants[0], (byte) constants[87],
                                (byte) constants[0], (byte) constants[90]
                            }));
                        }
                    } else {
                        // Any other status line is followed by a line that is shown to the user as
                        // is.
                        Game.showStatus(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Connection and reading errors are printed and reported, then the loop
                    // retries after the next sleep.
                    ex.printStackTrace();
                    Game.showStatus(StringCodec.decodeBytePairs(new byte[]{
                        (byte) constants[0], (byte) constants[53],
                        (byte) constants[0], (byte) constants[54],
                        (byte) constants[0], (byte) constants[93],
                        (byte) constants[0], (byte) constants[75],
                        (byte) constants[0], (byte) constants[94],
                        (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[95],
                        (byte) constants[0], (byte) constants[54],
                        (byte) constants[17], (byte) constants[96],
                        (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[97],
                        (byte) constants[17], (byte) constants[98],
                        (byte) constants[0], (byte) constants[95],
                        (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[75],
                        (byte) constants[17], (byte) constants[99],
                        (byte) constants[0], (byte) constants[71],
                        (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[95],
                        (byte) constants[17], (byte) constants[100],
                        (byte) constants[0], (byte) constants[71],
                        (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[76],
                        (byte) constants[0], (byte) constants[87],
                        (byte) constants[0], (byte) constants[90],
                        (byte) constants[0], (byte) constants[91],
                        (byte) constants[0], (byte) constants[87],
                        (byte) constants[0], (byte) constants[90]
                    }));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 102 shared values that every other member reads; cinitclone calls it before
     * assigning any static field.
     */
    private static void initConstants() {
        constants = new int[102];
        constants[0] = 0;
        constants[1] = 8;
        constants[2] = 70;
        constants[3] = 22;
        constants[4] = -1;
        constants[5] = 6;
        constants[6] = 1;
        constants[7] = 2;
        constants[8] = 3;
        constants[9] = 4;
        constants[10] = 5;
        constants[11] = 26;
        constants[12] = 24;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 10;
        constants[16] = 20;
        constants[17] = 30;
        constants[18] = 40;
        constants[19] = 50;
        constants[20] = 60;
        constants[21] = 28;
        constants[22] = 84;
        constants[23] = 82;
        constants[24] = 85;
        constants[25] = 7;
        constants[26] = 78;
        constants[27] = 9;
        constants[28] = 71;
        constants[29] = 11;
        constants[30] = 68;
        constants[31] = 14;
        constants[32] = 15;
        constants[33] = 67;
        constants[34] = 16;
        constants[35] = 17;
        constants[36] = 18;
        constants[37] = 19;
        constants[38] = 86;
        constants[39] = 21;
        constants[40] = 46;
        constants[41] = 23;
        constants[42] = 80;
        constants[43] = 25;
        constants[44] = 27;
        constants[45] = 79;
        constants[46] = 45;
        constants[47] = 35;
        constants[48] = 77;
        constants[49] = 97;
        constants[50] = 112;
        constants[51] = 58;
        constants[52] = 32;
        constants[53] = 75;
        constants[54] = 104;
        constants[55] = 117;
        constants[56] = 88;
        constants[57] = 89;
        constants[58] = 47;
        constants[59] = 49;
        constants[60] = 51;
        constants[61] = 53;
        constants[62] = 54;
        constants[63] = 55;
        constants[64] = 56;
        constants[65] = 57;
        constants[66] = 29;
        constants[67] = 6666;
        constants[68] = 44;
        constants[69] = 76;
        constants[70] = -41;
        constants[71] = 105;
        constants[72] = 108;
        constants[73] = 111;
        constants[74] = 100;
        constants[75] = 110;
        constants[76] = 115;
        constants[77] = 31;
        constants[78] = -31;
        constants[79] = 33;
        constants[80] = 99;
        constants[81] = 34;
        constants[82] = 36;
        constants[83] = 37;
        constants[84] = 38;
        constants[85] = 39;
        constants[86] = 41;
        constants[87] = 101;
        constants[88] = 42;
        constants[89] = 43;
        constants[90] = 114;
        constants[91] = 118;
        constants[92] = 48;
        constants[93] = -12;
        constants[94] = 103;
        constants[95] = 116;
        constants[96] = -61;
        constants[97] = 107;
        constants[98] = -65;
        constants[99] = -47;
        constants[100] = -37;
        constants[101] = 52;
    }

    /**
     * Small comparison helpers used by the logic above; each returns the plain Java comparison.
     */
    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isBelow(int i, int i1) {
        return i < i1;
    }

    private static boolean isDifferent(Object o, Object o1) {
        return o != o1;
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

    /**
     * Resets every static field to its default and drops the constants table and Random. Until
     * cinitclone runs again, any member that reads constants throws NullPointerException.
     */
    public static void clears() {
        originX = 0;
        boxWidth = 0;
        baseY = 0;
        facing = 0;
        random = null;
        seed = 0;
        loaded = false;
        handshakeDone = false;
        entries = null;
        pendingSend = false;
        constants = null;
    }
}
