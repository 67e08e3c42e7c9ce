/*
 * Draws the game's shared screen elements and runs a server polling loop. The drawing methods
 * cover soft-key labels along the bottom bar, a divider line, tiled bars, framed panels and filled
 * rectangles, with every colour, offset and anchor read by position from one integer table. The
 * static initializer registers the class with Static and then calls cinitclone. cinitclone builds
 * that table through initConstants and copies a few entries into named fields, so it must run
 * before any drawing method. runConnectionLoop repeats while done is set, filling News.entries,
 * messageList and the Catalog arrays from each reply, and clears drops all of this state again.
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
 * Holds only static state apart from drawPanel and the constructor, so every caller shares the
 * same table, colours and connection flags.
 */
public final class Ui {
    /**
     * Fill colour used by drawFrame and fillShadow; copied from the table by cinitclone and reset
     * to zero by clears.
     */
    public static int shadowColor;
    /**
     * Fill colour used by fillHighlight, read from the table once in cinitclone.
     */
    public static int highlightColor;
    public static int lightColor;
    public static int borderWidth;
    public static int cornerRadius;
    /**
     * Height of the band drawDivider paints above the bottom edge; cinitclone sets it from
     * constants[5], which is 3 << 3, so 24 pixels.
     */
    public static int dividerOffset;
    /**
     * Scratch slot that drawSoftKeys overwrites with each label's measured width; the value
     * matters only for the nonzero test made in the same expression.
     */
    private static int slotIndex;
    // The connection loop keeps polling while this is set; it is cleared once the catalog is loaded.
    public static boolean done;

    /**
     * Recomputed on every pass from the server's first reply line; while it is false each pass
     * sends the login request before reading.
     */
    public static boolean authenticated;
    /**
     * Receives one trimmed entry per message parsed from a successful reply; cinitclone replaces
     * it with an empty list and clears sets it to null.
     */
    public static TextList messageList;
    /**
     * Set once a login request has gone out; while it is set the loop skips MainCanvas.onIdle
     * before sleeping.
     */
    public static boolean pendingRequest;
    // Integer constants used throughout this class, filled by initConstants().
    private static int[] constants;

    static {
        // Registration runs before cinitclone, so it must not depend on the table or the fields
        // filled below.
        Static.regClass(22);
        cinitclone();
    }

    /**
     * Builds the table and then copies table entries into the public fields. Calling it again
     * rebuilds everything and also replaces messageList, which discards any messages gathered so
     * far.
     */
    public static void cinitclone() {
        // Must come first, because every assignment below indexes the freshly built array and
        // would throw a NullPointerException on a null table.
        initConstants();
        shadowColor = constants[0];
        highlightColor = constants[1];
        lightColor = constants[2];
        borderWidth = constants[3];
        cornerRadius = constants[4];
        dividerOffset = constants[5];
        slotIndex = constants[6];
        messageList = new TextList();
    }

    public Ui() {
        int[] table = new int[constants[7]];
        table[constants[6]] = constants[8];
        table[constants[9]] = constants[10];
        table[constants[11]] = constants[12];
        table[constants[13]] = constants[14];
        table[constants[15]] = constants[16];
        table[constants[17]] = constants[18];
        table[constants[19]] = constants[20];
        int[] tableRef = table;
    }

    /**
     * Paints up to three soft keys, skipping any null argument. In plain mode each label is drawn
     * as text at a fixed x: left at constants[17], centre at MainCanvas.centerX, right measured
     * from the screen width. In skin mode each key with a non-empty label either paints itself or
     * gets a background image, using the pressed variant when SoftKeyBar.pressed names its slot: 0
     * for left, 1 for centre, 2 for right. Text y is screenHeight - SoftKeyBar.height + 4 +
     * yOffset, so a 320-pixel screen with a 20-pixel bar puts skinned labels at y 307.
     */
    public static void drawSoftKeys(Painter gp, SoftKey leftButton, SoftKey centerButton, SoftKey rightButton) {
        int yOffset;
        // The font and yOffset both follow MainCanvas.skinEnabled, so the skinned font sits two
        // pixels lower: constants[13] is 3 and constants[9] is 1.
        TextFont font = MainCanvas.skinEnabled ? TextFont.skinFont : TextFont.plainFont;
        if (MainCanvas.skinEnabled) {
            yOffset = constants[13];
        } else {
            yOffset = constants[9];
        }

        if (!MainCanvas.skinEnabled) {
            if (leftButton != null) {
                font.drawString(gp, leftButton.label, constants[17], MainCanvas.screenHeight - SoftKeyBar.height + constants[15] + yOffset, constants[6]);
            }

            if (centerButton != null) {
                font.drawString(gp, centerButton.label, MainCanvas.centerX, MainCanvas.screenHeight - SoftKeyBar.height + constants[15] + yOffset, constants[11]);
            }

            if (rightButton != null) {
                // A right key with an icon shows the icon in place of its label, anchored by its
                // distance from the bottom-right corner and not from the bar top, so
                // SoftKeyBar.height does not move it.
                if (rightButton.icon != null) {
                    gp.drawImage(rightButton.icon, MainCanvas.screenWidth - constants[17], MainCanvas.screenHeight - constants[21], constants[22]);
                } else {
                    font.drawString(gp, rightButton.label, MainCanvas.screenWidth - constants[17], MainCanvas.screenHeight - SoftKeyBar.height + constants[15] + yOffset, constants[9]);
                }
            }
        } else {
            // The assignment stores the label width and tests it in one step. A key whose label
            // measures zero pixels draws nothing, not even its background or its own paint method.
            if (leftButton != null
                    && (slotIndex = font.stringWidth(leftButton.label)) > 0) {
                // A key with positive width and height has its own bounds and draws itself; the
                // default background and label are used only when either size is zero or negative.
                if (leftButton.width > 0 && leftButton.height > 0) {
                    leftButton.paint(gp);
                } else {
                    // Slot 0 is the left key; a match swaps in the pressed background image at the
                    // same position.
                    if (SoftKeyBar.pressed == 0) {
                        gp.drawImage(Images.keyBackgroundPressed, constants[9], MainCanvas.screenHeight - SoftKeyBar.height + constants[9], constants[6]);
                    } else {
                        gp.drawImage(Images.keyBackground, constants[9], MainCanvas.screenHeight - SoftKeyBar.height + constants[9], constants[6]);
                    }

                    font.drawString(gp, leftButton.label, constants[23], MainCanvas.screenHeight - SoftKeyBar.height + constants[15] + yOffset, constants[11]);
                }
            }

            if (centerButton != null
                    && (slotIndex = font.stringWidth(centerButton.label)) > 0) {
                if (centerButton.width > 0 && centerButton.height > 0) {
                    centerButton.paint(gp);
                } else {
                    // Centre slot is constants[9], i.e. 1; the background is placed constants[23]
                    // left of the screen centre while the label is drawn at the centre itself.
                    if (SoftKeyBar.pressed == constants[9]) {
                        gp.drawImage(Images.keyBackgroundPressed, MainCanvas.centerX - constants[23], MainCanvas.screenHeight - SoftKeyBar.height + constants[9], constants[6]);
                    } else {
                        gp.drawImage(Images.keyBackground, MainCanvas.centerX - constants[23], MainCanvas.screenHeight - SoftKeyBar.height + constants[9], constants[6]);
                    }

                    font.drawString(gp, centerButton.label, MainCanvas.centerX, MainCanvas.screenHeight - SoftKeyBar.height + constants[15] + yOffset, constants[11]);
                }
            }

            if (rightButton != null
                    && (slotIndex = font.stringWidth(rightButton.label)) > 0) {
                if (rightButton.width > 0 && rightButton.height > 0) {
                    rightButton.paint(gp);
                } else {
                    // Right slot is constants[11], i.e. 2. The background is offset from the right
                    // edge by constants[24] and the label by constants[23].
                    if (SoftKeyBar.pressed == constants[11]) {
                        gp.drawImage(Images.keyBackgroundPressed, MainCanvas.screenWidth - constants[24], MainCanvas.screenHeight - SoftKeyBar.height + constants[9], constants[6]);
                    } else {
                        gp.drawImage(Images.keyBackground, MainCanvas.screenWidth - constants[24], MainCanvas.screenHeight - SoftKeyBar.height + constants[9], constants[6]);
                    }

                    font.drawString(gp, rightButton.label, MainCanvas.screenWidth - constants[23], MainCanvas.screenHeight - SoftKeyBar.height + constants[15] + yOffset, constants[11]);
                }
            }
        }

    }

    /**
     * Draws only when skinning is off, where skinned frames have no bottom band. It first fills a
     * band dividerOffset + 1 tall starting dividerOffset above the bottom, then paints a one-pixel
     * line in the second colour one pixel lower. With dividerOffset 24 on a 320-pixel screen, the
     * band starts at y 296 and the line sits at y 297.
     */
    public static void drawDivider(Painter gp) {
        if (!MainCanvas.skinEnabled) {
            gp.setColor(constants[6]);
            gp.fillRect(constants[6], MainCanvas.screenHeight - dividerOffset, MainCanvas.screenWidth, dividerOffset + constants[9]);
            gp.setColor(constants[25]);
            gp.fillRect(constants[6], MainCanvas.screenHeight - (dividerOffset - constants[9]), MainCanvas.screenWidth, constants[9]);
        }

    }

    /**
     * Builds a horizontal bar from Images.barTiles: a left cap at x, a right cap at x + width -
     * constants[27], a piece at x + width - constants[31], then middle tiles of width
     * constants[27] stepping right from x + constants[27]. The highlighted look reads its pieces
     * from different source offsets than the normal look. The tile count is (width -
     * constants[31]) / constants[27] in integer division, so any remainder narrower than one tile
     * adds no tile, and a width below constants[31] draws no middle tiles.
     */
    public static void drawLabeledBar(Painter gp, boolean isHighlighted, int x, int y, int width, int height, int barX, int barY, String text) {
        gp.setColor(constants[6]);
        if (isHighlighted) {
            gp.drawRegion(Images.barTiles, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[29], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[30], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; ++tile) {
                gp.drawRegion(Images.barTiles, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + tile * constants[27], y, constants[6]);
            }
        } else {
            gp.drawRegion(Images.barTiles, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[32], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[28], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; ++tile) {
                gp.drawRegion(Images.barTiles, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + tile * constants[27], y, constants[6]);
            }
        }

        // Clips the label to the bar interior, inset 3 on the left and 1 on top and narrowed by 4
        // on each axis. The clip is left in place on gp, so the caller must reset it before
        // drawing anything else.
        gp.setClip(x + constants[13], y + constants[9], width - constants[15], height - constants[15]);
        // barX and barY place the text independently of the bar, so the caller positions the label
        // inside the clip.
        TextFont.plainFont.drawString(gp, text, barX, barY, constants[6]);
    }

    /**
     * Paints the same tiles as drawLabeledBar, but sets no clip and takes no height, so a long
     * label can run past the bar ends. Edits to the tiling should be made in both methods so the
     * two bars look alike.
     */
    public static void drawBar(Painter gp, boolean isHighlighted, int x, int y, int width, int barX, int barY, String text) {
        gp.setColor(constants[6]);
        if (isHighlighted) {
            gp.drawRegion(Images.barTiles, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[29], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[30], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; ++tile) {
                gp.drawRegion(Images.barTiles, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + tile * constants[27], y, constants[6]);
            }
        } else {
            gp.drawRegion(Images.barTiles, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[32], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
            gp.drawRegion(Images.barTiles, constants[6], constants[28], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; ++tile) {
                gp.drawRegion(Images.barTiles, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + tile * constants[27], y, constants[6]);
            }
        }

        TextFont.plainFont.drawString(gp, text, barX, barY, constants[6]);
    }

    /**
     * The only drawing method that needs an instance. Lines are centred at x + width / 2, starting
     * at y + constants[33] minus one font height and stepping down one font height each. With a
     * 12-pixel font the first three lines sit at y + constants[33] - 12, + 0 and + 12. A null
     * lines array throws a NullPointerException.
     */
    public final void drawPanel(Painter gp, int x, int y, int width, int height, String[] lines, Image iconImage) {
        int lineY;
        if (iconImage == null) {
            drawFrame(x, y, width, height, gp);
            lineY = y + constants[33] - TextFont.plainFont.getHeight();

            for (int i = constants[6]; i < lines.length; ++i) {
                TextFont.plainFont.drawString(gp, lines[i], x + width / constants[11], lineY, constants[11]);
                lineY += TextFont.plainFont.getHeight();
            }
        } else {
            // With an icon the frame grows upward by the icon height while keeping its bottom
            // edge, so the text is lifted by that same height to stay inside.
            drawFrame(x, y - iconImage.getHeight(), width, height + iconImage.getHeight(), gp);
            // The icon is anchored by constants[34] near the frame's centre, four pixels above the
            // middle of the original height.
            gp.drawImage(iconImage, x + width / constants[11], y + height / constants[11] - constants[15], constants[34]);
            lineY = y + constants[33] - TextFont.plainFont.getHeight();

            for (int i = constants[6]; i < lines.length; ++i) {
                TextFont.plainFont.drawString(gp, lines[i], x + width / constants[11], lineY - iconImage.getHeight(), constants[11]);
                lineY += TextFont.plainFont.getHeight();
            }
        }

    }

    /**
     * Fills the area with shadowColor, then draws three nested outlines at offsets 2, 1 and 0 from
     * the edge, each in its own colour, so the border lies just outside and along the filled area.
     * With skinning on, it also places one corner image at all four corners, passing a different
     * transform value each time, and a header image centred on the top edge.
     */
    public static void drawFrame(int x, int y, int width, int height, Painter gp) {
        gp.setColor(shadowColor);
        gp.fillRect(x, y, width, height);
        gp.setColor(constants[6]);
        // The outer rectangle starts two pixels out and is widened by 3, the middle one starts one
        // pixel out and is widened by 1, and the inner one is narrowed by 1. Each outline
        // therefore ends one pixel further out on the right and bottom, matching its start offset.
        gp.drawRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
        gp.setColor(constants[35]);
        gp.drawRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
        gp.setColor(constants[36]);
        gp.drawRect(x, y, width - constants[9], height - constants[9]);
        if (MainCanvas.skinEnabled) {
            gp.drawImage(MainCanvas.frameImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
            // The same source image is reused for all four corners, so replacing frameImages[0]
            // changes every corner at once. The anchors keep each copy flush with its own corner.
            gp.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameImageWidth, MainCanvas.frameImageHeight,
                    constants[11], x + width + constants[15], y - constants[13], Anchors.topRight);
            gp.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameImageWidth, MainCanvas.frameImageHeight,
                    constants[9], x - constants[15], y + height + constants[13], Anchors.bottomLeft);
            gp.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameImageWidth, MainCanvas.frameImageHeight,
                    constants[13], x + width + constants[15], y + height + constants[13], Anchors.bottomRight);
            gp.drawImage(MainCanvas.frameImages[constants[9]], x + width / constants[11], y - constants[15], Anchors.header);
        }

    }

    /**
     * Same outlines and skin images as drawFrame without the shadow fill, for areas whose
     * background is already painted; the two must be kept in step.
     */
    public static void drawBorder(int x, int y, int width, int height, Painter gp) {
        gp.setColor(constants[6]);
        gp.drawRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
        gp.setColor(constants[35]);
        gp.drawRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
        gp.setColor(constants[36]);
        gp.drawRect(x, y, width - constants[9], height - constants[9]);
        if (MainCanvas.skinEnabled) {
            gp.drawImage(MainCanvas.frameImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
            gp.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameImageWidth, MainCanvas.frameImageHeight,
                    constants[11], x + width + constants[15], y - constants[13], Anchors.topRight);
            gp.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameImageWidth, MainCanvas.frameImageHeight,
                    constants[9], x - constants[15], y + height + constants[13], Anchors.bottomLeft);
            gp.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameImageWidth, MainCanvas.frameImageHeight,
                    constants[13], x + width + constants[15], y + height + constants[13], Anchors.bottomRight);
            gp.drawImage(MainCanvas.frameImages[constants[9]], x + width / constants[11], y - constants[15], Anchors.header);
        }

    }

    /**
     * Plain shadowColor fill with none of the outlines, for a shaded area with no border.
     */
    public static void fillShadow(int x, int y, int width, int height, Painter gp) {
        gp.setColor(shadowColor);
        gp.fillRect(x, y, width, height);
    }

    /**
     * Fills with highlightColor; gp keeps that colour afterward until the caller changes it.
     */
    public static void fillHighlight(int x, int y, int width, int height, Painter gp) {
        gp.setColor(highlightColor);
        gp.fillRect(x, y, width, height);
    }

    /*
     * Polls the server: reads a status line; on success reads a header, a counted body,
     * a footer, then the catalog line and the message line. Otherwise shows the server's reply.
     */
    public static void runConnectionLoop() {
        while (done) {
            try {
                // While a login request is outstanding the idle callback is skipped, so idle work
                // pauses until a reply arrives.
                if (!pendingRequest) {
                    MainCanvas.onIdle();
                }

                // The pause runs before every attempt, the first included, so data can appear no
                // sooner than about three seconds after the loop starts.
                Thread.sleep(3120L);
                // The host name is assembled from table entries on every pass and turned into a
                // String by Strings.decode; the port comes from constants[62].
                byte serverAddressBytes[] = new byte[constants[37]];
                serverAddressBytes[constants[6]] = (byte) constants[6];
                serverAddressBytes[constants[9]] = (byte) constants[38];
                serverAddressBytes[constants[11]] = (byte) constants[6];
                serverAddressBytes[constants[13]] = (byte) constants[39];
                serverAddressBytes[constants[15]] = (byte) constants[6];
                serverAddressBytes[constants[17]] = (byte) constants[40];
                serverAddressBytes[constants[19]] = (byte) constants[6];
                serverAddressBytes[constants[7]] = (byte) constants[41];
                serverAddressBytes[constants[42]] = (byte) constants[6];
                serverAddressBytes[constants[43]] = (byte) constants[44];
                serverAddressBytes[constants[22]] = (byte) constants[6];
                serverAddressBytes[constants[21]] = (byte) constants[32];
                serverAddressBytes[constants[45]] = (byte) constants[6];
                serverAddressBytes[constants[46]] = (byte) constants[47];
                serverAddressBytes[constants[48]] = (byte) constants[6];
                serverAddressBytes[constants[49]] = (byte) constants[41];
                serverAddressBytes[constants[50]] = (byte) constants[6];
                serverAddressBytes[constants[51]] = (byte) constants[47];
                serverAddressBytes[constants[52]] = (byte) constants[6];
                serverAddressBytes[constants[53]] = (byte) constants[54];
                serverAddressBytes[constants[33]] = (byte) constants[6];
                serverAddressBytes[constants[55]] = (byte) constants[56];
                serverAddressBytes[constants[57]] = (byte) constants[6];
                serverAddressBytes[constants[58]] = (byte) constants[41];
                serverAddressBytes[constants[5]] = (byte) constants[6];
                serverAddressBytes[constants[59]] = (byte) constants[39];
                serverAddressBytes[constants[60]] = (byte) constants[6];
                serverAddressBytes[constants[28]] = (byte) constants[40];
                serverAddressBytes[constants[61]] = (byte) constants[6];
                serverAddressBytes[constants[27]] = (byte) constants[38];
                String serverAddress = Strings.decode(serverAddressBytes);
                int port = constants[62];

                // try-with-resources closes the socket at the end of every pass, so each poll uses
                // a new connection and a new login request if not yet authenticated.
                try (Socket socket = Net.open(serverAddress, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The flag constants[9] != 0 is true, so the writer auto-flushes on println
                    // and the login request leaves before the blocking read below.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[9] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Once a pass authenticates, later passes send nothing and simply read
                    // whatever the server sends first.
                    if (!authenticated) {
                        printWriter.println(Login.request);
                        pendingRequest = constants[9] != 0;
                    }

                    // A connection closed before any line makes readLine return null, and trim
                    // then throws. The outer handler catches it and shows the connection error.
                    String challengeResponse = bufferedReader.readLine().trim();
                    byte validationBytes[] = new byte[constants[11]];
                    validationBytes[constants[6]] = (byte) constants[6];
                    validationBytes[constants[9]] = (byte) constants[38];
                    // Compares the trimmed reply with a short decoded string. Any other reply sets
                    // authenticated to false, so the next pass resends the login request.
                    authenticated = challengeResponse.equals(Strings.decode(validationBytes));
                    if (authenticated) {
                        // The reply is framed as an opening line, a decimal line count, that many
                        // body lines and a closing line. The count must parse as an int or the
                        // whole pass falls to the connection error. For a count of 2 followed by
                        // lines a and b, content becomes a, separator, b, separator.
                        String frame = bufferedReader.readLine();
                        int contentLength = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer content = new StringBuffer();

                        for (int i = constants[6]; i < contentLength; ++i) {
                            // append returns the same buffer, so lineBuffer is content itself and
                            // the separator follows every body line, the last one included.
                            StringBuffer lineBuffer = content.append(bufferedReader.readLine());
                            byte separatorBytes[] = new byte[constants[11]];
                            separatorBytes[constants[6]] = (byte) constants[6];
                            separatorBytes[constants[9]] = (byte) constants[22];
                            lineBuffer.append(Strings.decode(separatorBytes));
                        }

                        String closeFrame = bufferedReader.readLine();
                        // The three pieces are added in this order, so readers of News.entries see
                        // opening line, body, closing line as consecutive entries per successful
                        // pass.
                        News.entries.addElement(frame);
                        News.entries.addElement(content.toString());
                        News.entries.addElement(closeFrame);
                        // The title line comes before the message line on the wire even though
                        // messages are parsed first.
                        String encryptedTitles = bufferedReader.readLine();
                        String encryptedMessages = bufferedReader.readLine();
                        byte delimiterBytes[] = new byte[constants[11]];
                        delimiterBytes[constants[6]] = (byte) constants[6];
                        delimiterBytes[constants[9]] = (byte) constants[63];
                        // Messages are split on a decoded delimiter, and each piece is trimmed
                        // before it is added to messageList.
                        String messages[] = StringTools.split(encryptedMessages, Strings.decode(delimiterBytes));

                        for (int i = constants[6]; i < messages.length; ++i) {
                            messageList.addElement(messages[i].trim());
                        }

                        // Cleared as soon as the messages are in, before catalog parsing, so a
                        // later catalog failure still leaves it null.
                        MainCanvas.cachedState = null;

                        try {
                            byte validationBytes2[] = new byte[constants[11]];
                            validationBytes2[constants[6]] = (byte) constants[6];
                            validationBytes2[constants[9]] = (byte) constants[63];
                            // Titles use the same delimiter bytes as the messages, constants[63].
                            // Each title is then split again on a second delimiter built from
                            // constants[31].
                            String titles[] = StringTools.split(encryptedTitles, Strings.decode(validationBytes2));
                            // All five arrays are sized to the title count and replace the old
                            // ones only once every entry is filled. A failure partway through
                            // leaves the old ones in place until a later pass succeeds.
                            String[] newKeys = new String[titles.length];
                            String[] newLabels = new String[titles.length];
                            short[] newAmounts = new short[titles.length];
                            byte[] newKinds = new byte[titles.length];
                            int[] newOrder = new int[titles.length];

                            for (int i = constants[6]; i < titles.length; ++i) {
                                // Each title needs at least four fields: key, label, a short
                                // amount and a byte kind. Fewer fields throw
                                // ArrayIndexOutOfBoundsException. An amount outside -32768 to
                                // 32767 or a kind outside -128 to 127 throws
                                // NumberFormatException, and either sends control to the
                                // parseError handler.
                                String typeInfo = titles[i].trim();
                                byte dataBytes[] = new byte[constants[11]];
                                dataBytes[constants[6]] = (byte) constants[6];
                                dataBytes[constants[9]] = (byte) constants[31];
                                String typeData[] = StringTools.split(typeInfo, Strings.decode(dataBytes));
                                newKeys[i] = typeData[constants[6]];
                                newLabels[i] = typeData[constants[9]];
                                newAmounts[i] = Short.parseShort(typeData[constants[11]]);
                                newKinds[i] = Byte.parseByte(typeData[constants[13]]);
                                // order starts as the identity mapping, entry i pointing at title
                                // i; Catalog.rebuild runs after it is installed.
                                newOrder[i] = i;
                            }
                            Catalog.keys = newKeys;
                            Catalog.labels = newLabels;
                            Catalog.amounts = newAmounts;
                            Catalog.kinds = newKinds;
                            Catalog.order = newOrder;

                            // The arrays are all in place before rebuild, cache reload and screen
                            // refresh run, so those calls see one consistent catalog.
                            Catalog.rebuild();
                            DataCache.reload();
                            MainCanvas.onDataLoaded();
                            MainCanvas.currentScreen.refresh();
                            // Clearing done ends the while loop after this pass, so the catalog is
                            // fetched successfully at most once per run of the loop.
                            done = constants[6] != 0;
                        } catch (Exception parseError) {
                            // On a catalog parse failure the decoded message is shown and done
                            // stays set, so polling retries after the next pause.
                            byte errorBytes[] = new byte[constants[39]];
                            errorBytes[constants[6]] = (byte) constants[6];
                            errorBytes[constants[9]] = (byte) constants[64];
                            errorBytes[constants[11]] = (byte) constants[37];
                            errorBytes[constants[13]] = (byte) constants[65];
                            errorBytes[constants[15]] = (byte) constants[6];
                            errorBytes[constants[17]] = (byte) constants[66];
                            errorBytes[constants[19]] = (byte) constants[6];
                            errorBytes[constants[7]] = (byte) constants[67];
                            errorBytes[constants[42]] = (byte) constants[6];
                            errorBytes[constants[43]] = (byte) constants[30];
                            errorBytes[constants[22]] = (byte) constants[6];
                            errorBytes[constants[21]] = (byte) constants[68];
                            errorBytes[constants[45]] = (byte) constants[6];
                            errorBytes[constants[46]] = (byte) constants[69];
                            errorBytes[constants[48]] = (byte) constants[6];
                            errorBytes[constants[49]] = (byte) constants[70];
                            errorBytes[constants[50]] = (byte) constants[6];
                            errorBytes[constants[51]] = (byte) constants[67];
                            errorBytes[constants[52]] = (byte) constants[6];
                            errorBytes[constants[53]] = (byte) constants[70];
                            errorBytes[constants[33]] = (byte) constants[6];
                            errorBytes[constants[55]] = (byte) constants[69];
                            errorBytes[constants[57]] = (byte) constants[6];
                            errorBytes[constants[58]] = (byte) constants[71];
                            errorBytes[constants[5]] = (byte) constants[6];
                            errorBytes[constants[59]] = (byte) constants[72];
                            errorBytes[constants[60]] = (byte) constants[6];
                            errorBytes[constants[28]] = (byte) constants[67];
                            errorBytes[constants[61]] = (byte) constants[6];
                            errorBytes[constants[27]] = (byte) constants[73];
                            errorBytes[constants[37]] = (byte) constants[6];
                            errorBytes[constants[74]] = (byte) constants[75];
                            errorBytes[constants[67]] = (byte) constants[6];
                            errorBytes[constants[34]] = (byte) constants[76];
                            errorBytes[constants[77]] = (byte) constants[6];
                            errorBytes[constants[23]] = (byte) constants[72];
                            errorBytes[constants[78]] = (byte) constants[6];
                            errorBytes[constants[79]] = (byte) constants[67];
                            errorBytes[constants[80]] = (byte) constants[6];
                            errorBytes[constants[81]] = (byte) constants[73];
                            errorBytes[constants[82]] = (byte) constants[6];
                            errorBytes[constants[83]] = (byte) constants[84];
                            errorBytes[constants[85]] = (byte) constants[6];
                            errorBytes[constants[86]] = (byte) constants[87];
                            errorBytes[constants[63]] = (byte) constants[6];
                            errorBytes[constants[88]] = (byte) constants[89];
                            errorBytes[constants[41]] = (byte) constants[6];
                            errorBytes[constants[90]] = (byte) constants[84];
                            errorBytes[constants[91]] = (byte) constants[6];
                            errorBytes[constants[38]] = (byte) constants[87];
                            String errorReporting = Strings.decode(errorBytes);
                            MainCanvas.showMessage(errorReporting);
                        }
                    } else {
                        // When the first line does not match, the following line is shown to the
                        // user as the server's explanation. A missing line passes null to
                        // showMessage.
                        MainCanvas.showMessage(bufferedReader.readLine());
                    }
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    byte errorMessageBytes[] = new byte[constants[54]];
                    errorMessageBytes[constants[6]] = (byte) constants[6];
                    errorMessageBytes[constants[9]] = (byte) constants[92];
                    errorMessageBytes[constants[11]] = (byte) constants[6];
                    errorMessageBytes[constants[13]] = (byte) constants[72];
                    errorMessageBytes[constants[15]] = (byte) constants[6];
                    errorMessageBytes[constants[17]] = (byte) constants[93];
                    errorMessageBytes[constants[19]] = (byte) constants[6];
                    errorMessageBytes[constants[7]] = (byte) constants[71];
                    errorMessageBytes[constants[42]] = (byte) constants[6];
                    errorMessageBytes[constants[43]] = (byte) constants[94];
                    errorMessageBytes[constants[22]] = (byte) constants[6];
                    errorMessageBytes[constants[21]] = (byte) constants[67];
                    errorMessageBytes[constants[45]] = (byte) constants[6];
                    errorMessageBytes[constants[46]] = (byte) constants[95];
                    errorMessageBytes[constants[48]] = (byte) constants[6];
                    errorMessageBytes[constants[49]] = (byte) constants[72];
                    errorMessageBytes[constants[50]] = (byte) constants[37];
                    errorMessageBytes[constants[51]] = (byte) constants[96];
                    errorMessageBytes[constants[52]] = (byte) constants[6];
                    errorMessageBytes[constants[53]] = (byte) constants[67];
                    errorMessageBytes[constants[33]] = (byte) constants[6];
                    errorMessageBytes[constants[55]] = (byte) constants[97];
                    errorMessageBytes[constants[57]] = (byte) constants[37];
                    errorMessageBytes[constants[58]] = (byte) constants[98];
                    errorMessageBytes[constants[5]] = (byte) constants[6];
                    errorMessageBytes[constants[59]] = (byte) constants[95];
                    errorMessageBytes[constants[60]] = (byte) constants[6];
                    errorMessageBytes[constants[28]] = (byte) constants[67];
                    errorMessageBytes[constants[61]] = (byte) constants[6];
                    errorMessageBytes[constants[27]] = (byte) constants[71];
                    errorMessageBytes[constants[37]] = (byte) constants[37];
                    errorMessageBytes[constants[74]] = (byte) constants[99];
                    errorMessageBytes[constants[67]] = (byte) constants[6];
                    errorMessageBytes[constants[34]] = (byte) constants[66];
                    errorMessageBytes[constants[77]] = (byte) constants[6];
                    errorMessageBytes[constants[23]] = (byte) constants[67];
                    errorMessageBytes[constants[78]] = (byte) constants[6];
                    errorMessageBytes[constants[79]] = (byte) constants[95];
                    errorMessageBytes[constants[80]] = (byte) constants[37];
                    errorMessageBytes[constants[81]] = (byte) constants[100];
                    errorMessageBytes[constants[82]] = (byte) constants[6];
                    errorMessageBytes[constants[83]] = (byte) constants[66];
                    errorMessageBytes[constants[85]] = (byte) constants[6];
                    errorMessageBytes[constants[86]] = (byte) constants[67];
                    errorMessageBytes[constants[63]] = (byte) constants[6];
                    errorMessageBytes[constants[88]] = (byte) constants[73];
                    errorMessageBytes[constants[41]] = (byte) constants[6];
                    errorMessageBytes[constants[90]] = (byte) constants[84];
                    errorMessageBytes[constants[91]] = (byte) constants[6];
                    errorMessageBytes[constants[38]] = (byte) constants[87];
                    errorMessageBytes[constants[39]] = (byte) constants[6];
                    errorMessageBytes[constants[40]] = (byte) constants[89];
                    errorMessageBytes[constants[101]] = (byte) constants[6];
                    errorMessageBytes[constants[44]] = (byte) constants[84];
                    errorMessageBytes[constants[32]] = (byte) constants[6];
                    errorMessageBytes[constants[47]] = (byte) constants[87];
                    MainCanvas.showMessage(Strings.decode(errorMessageBytes));
                }
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Rebuilds the whole table from fixed integer expressions each time it is called. Every user
     * reads entries by position, so indices must never be reordered, and a new entry needs the
     * array size raised past its index.
     */
    private static void initConstants() {
        constants = new int[102];
        constants[0] = 1314 + 3633 - -3165 + 4705 << (0x24 ^ 0x2d);
        constants[1] = 14862 + 9569 - 6488 + 770 << (0x30 ^ 0x39);
        constants[2] = (78 + 94 - 65 + 32 << 3) + (980 + 441 - 271 + 1595)
                - (1538 + 1365 - 1643 + 343 << 1) + (70 + 64 - -66 + 1397 << 1)
                << ((0xa ^ 0x13 ^ (5 ^ 2) << (1 << 1)) << 1);
        constants[3] = 9283 + 9945 - 17647 + 17070 + (4131 + 6136 - 4293 + 605 << 1)
                - (3939 + 2416 - 4479 + 2849 << 1) + (4070 + 201 - 3755 + 4123 << 3)
                << (1 << 3);
        constants[4] = 13656150 + 16363879 - 13454886 + 212072;
        constants[5] = 3 << 3;
        constants[6] = (0xa ^ 0x51) & ~(0x4f ^ 0x14);
        constants[7] = 0x4a ^ 0x4d;
        constants[8] = (27095 + 99905 - 107649 + 83366 << (1 << 1))
                + (49407 + 30016 - 42609 + 20875 << 1)
                - (46113 + 18250 - 57672 + 67800 << (1 << 1)) + (108437 + 186933 - 98999 + 74422)
                << (1 << (1 << (1 << 1)) ^ (0x36 ^ 0x23));
        // Used throughout both as index 1 and as the true value in the constants[9] != 0 flag
        // assignments.
        constants[9] = 1;
        constants[10] = -(228606882 + 467924170 - 452822685 + 231025426
                + (13335871 + 19554299 - 29306847 + 16595220 << (0xb4 ^ 0xb1))
                - (596777532 + 150162962 - -35044996 + 30749105) + (37527019 + 508979347 - 362390617 + 352281538));
        // Value 2: the divisor for centring in drawPanel, the centre-slot press code, and the
        // length of the two-byte decode buffers.
        constants[11] = 1 << 1;
        constants[12] = 441354 + 247265 - 431962 + 305856 << (1 << 1);
        constants[13] = 3;
        constants[14] = (3507239 + 2262336 - 5489729 + 4083669 << 1) + (15399092 + 6658619 - 9184243 + 3202405)
                - (693481 + 6146233 - -902617 + 2043894 << 1)
                + (1740040 + 48771 - -952120 + 2831172 << 1);
        constants[15] = 1 << (1 << 1);
        constants[16] = 10893741 + 9599483 - 13366867 + 8780312;
        constants[17] = 0x64 ^ 0x5f ^ (0x55 ^ 0x4a) << 1;
        constants[18] = 3302159 + 5747823 - 6118509 + 3456420 + (265828 + 115466 - 318930 + 256327 << 3)
                - (50985 + 4753120 - 3068945 + 4597679) + (5580278 + 9554334 - 10098749 + 5290680);
        constants[19] = 3 << 1;
        constants[20] = 265161 + 1204546 - 1022360 + 1107130 << 1;
        constants[21] = (0x66 ^ 0x63) << 1 ^ 1;
        constants[22] = (3 << (1 << 1) ^ (0x1c ^ 0x15)) << 1;
        constants[23] = 0x6a ^ 0x49;
        constants[24] = 0x21 ^ 0x66;
        constants[25] = 923709 + 163304 - 1072754 + 918584 + (30788 + 44910 - 58966 + 28181)
                - (176762 + 182800 - 223492 + 198547 << 1) + (623058 + 542709 - 909843 + 554035)
                << 3;
        constants[26] = 0x24 ^ 0x75;
        constants[27] = 0x5f ^ 0x42;
        constants[28] = 0x67 ^ 0x2e ^ (0x4f ^ 0x66) << 1;
        constants[29] = 107 + 96 - 132 + 64;
        constants[30] = (0x8f ^ 0x94) << (1 << 1);
        constants[31] = (0x37 ^ 0x2a) << 1;
        constants[32] = (0x5a ^ 0x41) << 1;
        constants[33] = ((0xad ^ 0xa0) << 3 ^ (0x15 ^ 0x78)) << (1 << 1);
        constants[34] = 0xe4 ^ 0xc5;
        constants[35] = 3137435 + 3039570 - 2766987 + 77011 << (1 << 1);
        constants[36] = 4229836 + 1013668 - 513233 + 990122;
        constants[37] = (0x2b ^ 0x24) << 1;
        constants[38] = 22 + 67 - 58 + 154 ^ (0x1f ^ 0xe) << 3;
        constants[39] = (0xa4 ^ 0xbd) << 1;
        constants[40] = (0x46 ^ 0x59) << (1 << 1) ^ (0x27 ^ 0x68);
        constants[41] = (0x91 ^ 0x86) << 1;
        constants[42] = 1 << 3;
        constants[43] = (0xe4 ^ 0xc5) << (1 << 1) ^ 34 + 89 - 99 + 117;
        constants[44] = 0x60 ^ 0x55;
        constants[45] = 3 << (1 << 1);
        constants[46] = 0x19 ^ 0x14;
        constants[47] = 0x45 ^ 0x72;
        constants[48] = (0x21 ^ 0x26) << 1;
        constants[49] = 0x47 ^ 0x48;
        constants[50] = 1 << (1 << (1 << 1));
        constants[51] = (0x2d ^ 0x3e) << 3 ^ 82 + 91 - 113 + 77;
        constants[52] = (0x1f ^ 0x16) << 1;
        constants[53] = 0xd2 ^ 0xc1;
        constants[54] = ((0x45 ^ 0x1e) << 1 ^ 163 + 35 - 64 + 43) << 3;
        constants[55] = 0x87 ^ 0x88 ^ (0xb1 ^ 0xbc) << 1;
        constants[56] = 0xa9 ^ 0x90;
        constants[57] = (0xc0 ^ 0x87 ^ (0x94 ^ 0x87) << (1 << 1)) << 1;
        constants[58] = (0x12 ^ 0x19) << 1 ^ 1;
        constants[59] = 0x4d ^ 0x54;
        constants[60] = (0xaf ^ 0xa2) << 1;
        constants[61] = ((0xa0 ^ 0xbb) << (1 << 1) ^ (0xc3 ^ 0xa8)) << (1 << 1);
        constants[62] = (101 + 62 - -6 + 242 << (1 << 1)) + (2356 + 442 - 2612 + 2679)
                - ((0x96 ^ 0xbd) << (0x7d ^ 0x78)) + ((0xdf ^ 0xc6) << 3) << 1;
        constants[63] = (0x2c ^ 0x27) << (1 << 1);
        constants[64] = ((0xb6 ^ 0x87) << 1 ^ (0x31 ^ 0x40)) << (1 << 1);
        constants[65] = -(0xf7 ^ 0xbe ^ 3 << (0x6f ^ 0x6a));
        constants[66] = 0x66 ^ 0xf;
        constants[67] = 1 << (0x40 ^ 0x45);
        constants[68] = 0x9a ^ 0x97 ^ (0xa4 ^ 0x95) << 1;
        constants[69] = 0x8e ^ 0x87 ^ (0x1a ^ 0x17) << 3;
        constants[70] = (0x8e ^ 0xab ^ (0x43 ^ 0x4c) << (1 << 1)) << (1 << 1);
        constants[71] = ((0x83 ^ 0x84) << (1 << 1) ^ (0x5d ^ 0x76)) << 1;
        constants[72] = (0x30 ^ 0xd ^ 3 << (1 << (1 << 1))) << 3;
        constants[73] = 0x50 ^ 0x23;
        constants[74] = 0xea ^ 0x9b ^ (0x9c ^ 0xab) << 1;
        constants[75] = -(0x93 ^ 0x8c);
        constants[76] = 3 ^ 0x60;
        constants[77] = (0xa7 ^ 0xb6) << 1;
        constants[78] = ((8 ^ 7) << 1 ^ (0x48 ^ 0x5f)) << (1 << 1);
        constants[79] = 0x4c ^ 0x69;
        constants[80] = ((0xb4 ^ 0xbf) << 3 ^ (0x79 ^ 0x32)) << 1;
        constants[81] = 1 << (3 << 1) ^ (0xd6 ^ 0xb1);
        constants[82] = (0x39 ^ 0x3c) << 3;
        constants[83] = 0x2b ^ 2;
        constants[84] = 0xec ^ 0x89;
        constants[85] = ((0x55 ^ 6) << 1 ^ 131 + 122 - 76 + 2) << 1;
        constants[86] = 0x9c ^ 0xb7;
        constants[87] = (0x71 ^ 0x2e ^ (0xb9 ^ 0x8a) << 1) << 1;
        constants[88] = 0xa1 ^ 0x8c;
        constants[89] = (0x1c ^ 0x27) << 1;
        constants[90] = 3 ^ (0x5d ^ 0x56) << (1 << 1);
        constants[91] = 3 << (1 << (1 << 1));
        constants[92] = 3 << (1 << (1 << 1)) ^ (0x55 ^ 0x2e);
        constants[93] = -((0x3f ^ 0x24) << (1 << 1) ^ 3 << (0xa8 ^ 0xad));
        constants[94] = 1 ^ 0x66;
        constants[95] = (0xe3 ^ 0x80 ^ (0xf8 ^ 0xc7) << 1) << (1 << 1);
        constants[96] = -(0x1e ^ 0x31 ^ (7 ^ 0xe) << 1);
        constants[97] = 0xc ^ 0x67;
        constants[98] = -(3 ^ 0x42);
        constants[99] = -(0xe ^ 0x21);
        constants[100] = -((0x79 ^ 0x32) << 1 ^ 115 + 101 - 154 + 117);
        constants[101] = (0x2b ^ 0x26) << (1 << 1);
    }

    /**
     * Returns every static field to its default and drops the table and messageList. Drawing
     * afterward throws until cinitclone runs again. Setting done to false makes a running loop
     * exit when it next checks the condition, after its current pass.
     */
    public static void clears() {
        shadowColor = 0;
        highlightColor = 0;
        lightColor = 0;
        borderWidth = 0;
        cornerRadius = 0;
        dividerOffset = 0;
        slotIndex = 0;
        done = false;
        authenticated = false;
        messageList = null;
        pendingRequest = false;
        constants = null;
    }

}
