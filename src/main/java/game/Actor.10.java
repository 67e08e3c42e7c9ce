/*
 * Holds the animation, position and movement state of one world actor and draws its current sprite
 * frame from a SpriteSet atlas. updateMotion drives two phases chosen by counter: it steps
 * frameIndex through a packetChunks row of cells[action], spawns an effect or projectile near the
 * end of that row, and eases the position toward a parent, an owner or the target point. The three
 * render methods share one pattern: take the SpriteFrame for frame, walk its parts, clamp each
 * part's atlas rectangle to the first icon's size and draw it. Static lookups scan World.actors
 * from the end, and loadFromServer runs a blocking retry loop that reads catalog data from a
 * socket and installs it.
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

public final class Actor extends Entity {
    /**
     * Sprite sets indexed by action; updateMotion reads cells[action] for chunk rows, statusCode
     * and versionCode.
     */
    public static SpriteSet[] cells;
    public int health;
    public int delay;
    public int posX;
    public int posY;
    /**
     * Index into currentCell().pageViews read by every render method; written by updateMotion and
     * by renderFrame's idle sequence.
     */
    private int frame;
    /**
     * Set by updateMotion from posX versus the goal, and read by renderCells to mirror parts.
     */
    public int facing = constants120[4];
    private int defaultState = constants120[4];
    public int mode;
    /**
     * Phase selector for updateMotion: the isFlagSet branch follows a parent or owner, and the
     * branch equal to constants120[4] eases back toward targetX/targetY; each phase ends by
     * clearing it to constants120[1].
     */
    private int counter;
    private int accelX;
    public int targetX;
    public int targetY;
    /**
     * Key matched by findByKey.
     */
    public short cycle;
    public boolean active;
    public boolean active2;
    public boolean attacking;
    public boolean airborne;
    public int action;
    public int anchorX;
    private int hitCount;
    /**
     * Tag matched by findByTag, which also requires active3.
     */
    public short cooldown;
    public boolean active3;
    /**
     * Position within cells[action].packetChunks[hitCount]; reset to constants120[1] when it runs
     * off the row.
     */
    private int frameIndex = constants120[1];
    /**
     * Goal source for the following phase; owner is read after parent, and both are dropped when a
     * sequence finishes.
     */
    private Actor parent;
    private Creature owner;
    /**
     * Kind passed to the effect or projectile spawn; the value constants120[124] makes the effect
     * use constants120[60] instead.
     */
    private short fallSpeed;
    /**
     * Row of packetChunks to play; copied into hitCount on every following tick.
     */
    private byte bodyParam;
    private byte attackBox;
    /**
     * Per-action frame rows, indexed by action minus constants120[125] in lookupFrame2.
     */
    private static byte[][] blocks;
    /**
     * Position in currentCell().payloadBytes for renderFrame's timed frame cycle.
     */
    private int sequenceIndex;
    /**
     * loadFromServer loops while isFlagSet reports this unset, and assigns it from constants120[1]
     * once a catalog is installed.
     */
    public static boolean debugMode;
    /**
     * Set from the server's first reply line; when flagged, the next attempt sends
     * Session.handshake first.
     */
    public static boolean connected;
    public static EntryList entries;
    /**
     * Set right after the handshake is written; when flagged at the start of an attempt,
     * Game.showDefault runs.
     */
    public static boolean closed;
    /**
     * Source of every numeric constant in this class; entries are read by fixed index, so changing
     * one entry changes every use of that index.
     */
    private static int constants120[];

    /**
     * Wraps index by the row length, so a row of 5 and index 12 gives slot 2. A negative index, an
     * empty row (division by zero) or an action below the offset throws and falls back to
     * constants120[1].
     */
    private int lookupFrame2(int index) {
        try {
            int wrapped = index % blocks[action - constants120[125]].length;
            return blocks[action - constants120[125]][wrapped];
        } catch (Exception ex) {
            return constants120[1];
        }
    }

    /**
     * Called once per tick; does nothing unless counter is in one of its two phases.
     */
    private void updateMotion() {
        if (isFlagSet(counter)) {
            int goalX = constants120[1];
            int goalY = constants120[1];

            // The owner is checked second, so when both are set its position wins; with neither,
            // the goal stays at constants120[1].
            if (isNonNull(parent)) {
                goalX = parent.posX;
                goalY = parent.posY;
            }
            if (isNonNull(owner)) {
                goalX = owner.posX;
                goalY = owner.posY;
            }
            hitCount = bodyParam;

            facing = intAtLeast3(posX, goalX) ? constants120[1] : constants120[4];

            if (isNonZero100(active3 ? 1 : 0)) {
                frameIndex += constants120[4];
                // Running off the row ends the sequence: mode moves to constants120[5], both goal
                // links and the phase are cleared. Later lines in this same call still use the old
                // goal and can set counter again.
                if (intAtLeast3(frameIndex, cells[action].packetChunks[hitCount].length)) {
                    frameIndex = constants120[1];
                    mode = constants120[5];
                    parent = null;
                    owner = null;
                    counter = constants120[1];
                    accelX = constants120[1];
                }

                // Fires when frameIndex reaches the row length minus constants120[5], so the spawn
                // lands a fixed number of frames before the row ends, at the goal position.
                if (intsEqual(frameIndex, cells[action].packetChunks[hitCount].length - constants120[5])) {
                    if (isFlagSet(attackBox)) {
                        int kind = intsEqual(fallSpeed, constants120[124]) ? constants120[60] : fallSpeed;
                        // The direction byte follows facing: constants120[124] when isFlagSet
                        // holds for it, otherwise constants120[4].
                        Effects.spawnAtFacing(kind, goalX, goalY, constants120[4], (byte) (isFlagSet(facing) ? constants120[124] : constants120[4]));
                    } else if (intsEqual(attackBox, constants120[4]) && intGreaterThan(fallSpeed, constants120[124])) {
                        Projectiles.spawn(fallSpeed, goalX, goalY, (byte) constants120[4], (short) constants120[124], isFlagSet(facing) ? constants120[124] : constants120[4]);
                    }
                }
                // Read after the wrap check, so frameIndex has already been reset if it ran off
                // the row; bodyParam equals hitCount here because of the copy above.
                frame = cells[action].packetChunks[bodyParam][frameIndex];
            }

            if (isNonZero100(cells[action].statusCode) && isFlagSet(active2 ? 1 : 0)
                    && isFlagSet(attacking ? 1 : 0) && isFlagSet(airborne ? 1 : 0)) {
                // Closes a fraction of the remaining gap each tick; if the divisor were 4, posX
                // 100 toward goalX 40 steps by -15 to 85. Integer division stops movement once the
                // gap is smaller than the divisor.
                posX += (goalX - posX) / constants120[3];
            }

            // Leaving the window of versionCode on either side of targetX switches to the
            // returning phase.
            if (intGreaterThan(posX, targetX + cells[action].versionCode)) {
                counter = constants120[4];
            }
            if (intLessThan(posX, targetX - cells[action].versionCode)) {
                counter = constants120[4];
            }
        } else if (intsEqual(counter, constants120[4])) {
            if (isNonZero100(cells[action].statusCode) && isFlagSet(active2 ? 1 : 0)
                    && isFlagSet(attacking ? 1 : 0) && isFlagSet(airborne ? 1 : 0)) {
                // Same fractional easing as the following phase, but on both axes and with the
                // divisor at constants120[2].
                posX += (targetX - posX) / constants120[2];
                posY += (targetY - posY) / constants120[2];
            }

            // The phase ends only when both gaps fall below constants120[6]; once a gap is under
            // the easing divisor it no longer shrinks, so this threshold must exceed that divisor
            // or the phase never ends.
            if (intLessThan(MathUtil.abs(targetX - posX), constants120[6])
                    && intLessThan(MathUtil.abs(targetY - posY), constants120[6])) {
                mode = constants120[5];
                frameIndex = constants120[1];
                counter = constants120[1];
                accelX = constants120[1];
            }
        }
    }

    /**
     * Scans from the highest index down, skipping null slots, and returns the first actor whose
     * cycle equals key, or null. A non-Actor element throws ClassCastException.
     */
    public static Actor findByKey(int key) {
        for (int index = World.actors.size() - constants120[4]; !isNegative(index); index--) {
            Actor candidate;
            if (isNonNull(candidate = (Actor) World.actors.elementAt(index)) && intsEqual(candidate.cycle, key)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Steps sequenceIndex through payloadBytes only on ticks where isFlagSet holds for
     * Game.frameCount modulo constants120[5] and mode differs from constants120[3], then draws the
     * frame at x,y. Parts are filtered with isNonZero100 here, unlike the other two renderers.
     */
    public final void renderFrame(Renderer graphics, int x, int y) {
        try {
            if (isFlagSet(Game.frameCount % constants120[5]) && intsDiffer(mode, constants120[3])) {
                sequenceIndex += constants120[4];
                // Wraps to constants120[1] once the index passes the last byte.
                if (intGreaterThan(sequenceIndex, currentCell().payloadBytes.length - constants120[4])) {
                    sequenceIndex = constants120[1];
                }
                frame = currentCell().payloadBytes[sequenceIndex];
            }

            // An out-of-range frame or region throws into the catch, which logs and prints the
            // action, so the draw is skipped rather than stopping the caller.
            SpriteFrame shapeData = currentCell().pageViews[frame];

            for (int partIndex = constants120[1]; !intAtLeast3(partIndex, shapeData.shortTableA.length); partIndex++) {
                if (isNonZero100(shapeData.byteTableE[partIndex])) {
                    // load source rectangle from atlas
                    SpriteSet cell = currentCell();
                    SpriteRegion region = cell.pageHandlers[shapeData.byteTableC[partIndex]];
                    int srcX = region.counterA;
                    int srcY = region.counterB;
                    int w = region.counterC;
                    int h = region.counterD;
                    int offsetX = shapeData.shortTableA[partIndex];
                    short offsetY = shapeData.shortTableB[partIndex];

                    // clamp to atlas bounds
                    if (intGreaterThan(srcX, currentCell().icons[constants120[1]].getWidth())) {
                        srcX = constants120[1];
                    }
                    if (intGreaterThan(srcY, currentCell().icons[constants120[1]].getHeight())) {
                        srcY = constants120[1];
                    }
                    // Trims width to fit the icon; with an icon 256 wide, srcX 240 and w 32, w
                    // becomes 16.
                    if (intGreaterThan(srcX + w, currentCell().icons[constants120[1]].getWidth())) {
                        w = currentCell().icons[constants120[1]].getWidth() - srcX;
                    }
                    if (intGreaterThan(srcY + h, currentCell().icons[constants120[1]].getHeight())) {
                        h = currentCell().icons[constants120[1]].getHeight() - srcY;
                    }

                    // Places the part mirrored around x: offsetX 10 and width 20 draw from x-30 to
                    // x-10.
                    graphics.drawScaledRegion(currentCell().icons[constants120[1]], srcX, srcY, w, h,
                            constants120[5], x + -(offsetX + w), y + offsetY, constants120[1]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(TextCodec.decode("") + action);
        }
    }

    /**
     * Draws the current frame as it stands, without advancing the payloadBytes sequence.
     */
    public final void renderSprite(Renderer graphics, int x, int y) {
        try {
            SpriteFrame shapeData = currentCell().pageViews[frame];

            for (int partIndex = constants120[1]; !intAtLeast3(partIndex, shapeData.shortTableA.length); partIndex++) {
                if (isFlagSet(shapeData.byteTableE[partIndex])) {
                    SpriteSet cell = currentCell();
                    SpriteRegion region = cell.pageHandlers[shapeData.byteTableC[partIndex]];
                    int srcX = region.counterA;
                    int srcY = region.counterB;
                    int w = region.counterC;
                    int h = region.counterD;
                    int offsetX = shapeData.shortTableA[partIndex];
                    short offsetY = shapeData.shortTableB[partIndex];

                    if (intGreaterThan(srcX, currentCell().icons[constants120[1]].getWidth())) {
                        srcX = constants120[1];
                    }
                    if (intGreaterThan(srcY, currentCell().icons[constants120[1]].getHeight())) {
                        srcY = constants120[1];
                    }
                    if (intGreaterThan(srcX + w, currentCell().icons[constants120[1]].getWidth())) {
                        w = currentCell().icons[constants120[1]].getWidth() - srcX;
                    }
                    if (intGreaterThan(srcY + h, currentCell().icons[constants120[1]].getHeight())) {
                        h = currentCell().icons[constants120[1]].getHeight() - srcY;
                    }

                    graphics.drawScaledRegion(currentCell().icons[constants120[1]], srcX, srcY, w, h,
                            constants120[5], x + -(offsetX + w), y + offsetY, constants120[1]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(TextCodec.decode("") + action);
        }
    }

    /**
     * Draws at the actor's own posX/posY, and flips each part according to facing and its
     * byteTableD entry.
     */
    private void renderCells(Renderer graphics) {
        try {
            SpriteFrame shapeData = currentCell().pageViews[frame];

            for (int partIndex = constants120[1]; !intAtLeast3(partIndex, shapeData.shortTableA.length); partIndex++) {
                if (isFlagSet(shapeData.byteTableE[partIndex])) {
                    SpriteSet cell = currentCell();
                    SpriteRegion region = cell.pageHandlers[shapeData.byteTableC[partIndex]];
                    int srcX = region.counterA;
                    int srcY = region.counterB;
                    int w = region.counterC;
                    int h = region.counterD;
                    int offsetX = shapeData.shortTableA[partIndex];
                    short offsetY = shapeData.shortTableB[partIndex];

                    if (intGreaterThan(srcX, currentCell().icons[constants120[1]].getWidth())) {
                        srcX = constants120[1];
                    }
                    if (intGreaterThan(srcY, currentCell().icons[constants120[1]].getHeight())) {
                        srcY = constants120[1];
                    }
                    if (intGreaterThan(srcX + w, currentCell().icons[constants120[1]].getWidth())) {
                        w = currentCell().icons[constants120[1]].getWidth() - srcX;
                    }
                    if (intGreaterThan(srcY + h, currentCell().icons[constants120[1]].getHeight())) {
                        h = currentCell().icons[constants120[1]].getHeight() - srcY;
                    }

                    int orientation = intsEqual(shapeData.byteTableD[partIndex], constants120[4])
                            ? constants120[5] : constants120[1];
                    int drawMode = orientation;

                    // Facing equal to constants120[4] swaps the draw mode between constants120[5]
                    // and constants120[1] and mirrors offsetX, so parts already flipped in data
                    // are drawn unflipped and the rest flipped.
                    if (intsEqual(facing, constants120[4])) {
                        if (intsEqual(drawMode, constants120[5])) {
                            drawMode = constants120[1];
                            offsetX = -(offsetX + w);
                        } else {
                            drawMode = constants120[5];
                            offsetX = -(offsetX + w);
                        }
                    }

                    graphics.drawScaledRegion(currentCell().icons[constants120[1]], srcX, srcY, w, h,
                            drawMode, posX + offsetX, posY + offsetY, constants120[1]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(TextCodec.decode("") + action);
        }
    }

    /**
     * Same reverse scan as findByKey, matching cooldown and requiring active3 to be flagged.
     */
    public static Actor findByTag(int tag) {
        for (int index = World.actors.size() - constants120[4]; !isNegative(index); index--) {
            Actor candidate;
            if (isNonNull(candidate = (Actor) World.actors.elementAt(index))
                    && intsEqual(candidate.cooldown, tag)
                    && isFlagSet(candidate.active3 ? 1 : 0)) {
                return candidate;
            }
        }
        return null;
    }

    // Polls the server until the received catalog has been applied.
    public static void loadFromServer() {
        // Each pass sleeps 3120 ms before connecting, so retries come roughly three seconds apart.
        // The outer catch also swallows InterruptedException, so an interrupt does not end the
        // loop.
        while (!isFlagSet(debugMode ? 1 : 0)) {
            try {
                if (isFlagSet(closed ? 1 : 0)) {
                    Game.showDefault();
                }
                Thread.sleep(3120L);

                String host = TextCodec.decode("");
                int port = constants120[215];

                // try-with-resources closes the socket at the end of every attempt, success or
                // failure.
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush comes from constants120[4] being non-zero; only with it on does
                    // the handshake leave before the blocking read below.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants120[4] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (isFlagSet(connected ? 1 : 0)) {
                        writer.println(Session.handshake);
                        closed = constants120[4] != 0;
                    }

                    // A closed stream makes readLine return null, and the resulting exception
                    // reaches the catch that reports a status.
                    connected = reader.readLine().trim().equals(TextCodec.decode(""));

                    if (isNonZero100(connected ? 1 : 0)) {
                        String dotSprites = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which ends this
                        // attempt through the same catch.
                        int linesCount = Integer.parseInt(reader.readLine());

                        StringBuffer buffer = new StringBuffer();
                        for (int line = constants120[1]; !intAtLeast3(line, linesCount); line++) {
                            buffer.append(reader.readLine()).append(TextCodec.decode(""));
                        }

                        String dotMap = reader.readLine();
                        // Added before the atlas is parsed, so a later parse failure leaves them
                        // in place and the next retry appends them again.
                        MessageBoard.messages.addElement(dotSprites);
                        MessageBoard.messages.addElement(buffer.toString());
                        MessageBoard.messages.addElement(dotMap);

                        String atlasLine = reader.readLine();
                        String[] atlasLines = TextUtil.split(reader.readLine(), TextCodec.decode(""));
                        for (int i = constants120[1]; !intAtLeast3(i, atlasLines.length); i++) {
                            entries.addElement(atlasLines[i].trim());
                        }

                        Game.overlay = null;
                        try {
                            String[] atlasParts = TextUtil.split(atlasLine, TextCodec.decode(""));
                            String[] newNames = new String[atlasParts.length];
                            String[] newLabels = new String[atlasParts.length];
                            short[] newSizes = new short[atlasParts.length];
                            byte[] newFlags = new byte[atlasParts.length];
                            int[] newOffsets = new int[atlasParts.length];

                            // Each atlas part must split into at least four fields: name, label,
                            // size as a short, flag as a byte; offsets are just the positions. Too
                            // few fields or a bad number jumps to parseError.
                            for (int i = constants120[1]; !intAtLeast3(i, atlasParts.length); i++) {
                                String[] parts = TextUtil.split(atlasParts[i].trim(), TextCodec.decode(""));
                                newNames[i] = parts[constants120[1]];
                                newLabels[i] = parts[constants120[4]];
                                newSizes[i] = Short.parseShort(parts[constants120[5]]);
                                newFlags[i] = Byte.parseByte(parts[constants120[3]]);
                                newOffsets[i] = i;
                            }
                            // Assigned only after the loop finishes, so a parse failure leaves the
                            // old catalog whole, and the five arrays stay equal in length.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;

                            // These run only after all five arrays are assigned.
                            Catalog.saveIndex();
                            Storage.clearStores();
                            Game.initScreens();
                            Game.resourceLoader.refresh();
                            debugMode = constants120[1] != 0;
                        } catch (Exception parseError) {
                            Game.showStatus(TextCodec.decode(""));
                        }
                    } else {
                        // A reply that fails the check carries its message on the next line, shown
                        // as the status.
                        Game.showStatus(reader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Game.showStatus(TextCodec.decode(""));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
