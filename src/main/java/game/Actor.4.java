/*
 * Holds one actor's position, animation frame and two-phase attack state, and draws its sprite
 * parts from the shared definitions table, indexed by action. updatePosition first runs the near
 * phase. In it the actor faces and drifts toward an anchor actor or linked combatant, steps
 * through attack frames and spawns an effect at a set frame index counted back from the sequence
 * end. Once posX leaves the range around targetX, the return phase eases the actor back to
 * targetX/targetY and resets. The three draw methods walk a SpriteFrame's parts, clip each region
 * to the first image and pass it to Renderer. The static finders scan World.actors from the end,
 * and connectToServer keeps polling a server until an item catalog loads into ItemCatalog.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Actor extends GameObject {
    /**
     * Every update and draw method indexes this with action, so action must be a valid index
     * before any of them runs.
     */
    public static ActorDefinition[] definitions;
    public int baseX;
    public int baseY;
    public int posX;
    public int posY;
    private int frame;
    /**
     * updatePosition sets this from whether posX is at or past the attack point; drawMirrored
     * flips parts when it equals constants[4].
     */
    public int mirrored = Actor.constants[4];
    private int baseFrame = Actor.constants[4];
    public int state;
    // 0 while attacking near the target, 1 while returning to the home position
    private int attackPhase;
    private int attackStep;
    public int targetX;
    public int targetY;
    /**
     * Key matched by findByKey.
     */
    public short jitter;
    public boolean canMove;
    public boolean active2;
    public boolean blocked2;
    public boolean arrived;
    public int action;
    public int hitPoints;
    private int currentAttackType;
    /**
     * Key matched by findActiveByKey, which also requires moving to be false.
     */
    public short defense;
    public boolean moving;
    /**
     * Position in the current attack frame sequence; it advances only while moving is set and
     * resets on wrap or on arrival home.
     */
    private int frameIndex = Actor.constants[1];
    /**
     * Attack point; when linkedTarget is also set, it takes precedence because updatePosition
     * reads it second. Both are cleared when the sequence wraps.
     */
    private Actor anchor;
    private Combatant linkedTarget;
    private short bonus;
    private byte attackType;
    private byte effectKind;
    /**
     * Per-action rows read by tableValue at row action - constants[125].
     */
    private static byte[][] frameTableC;
    /**
     * Index into the current definition's payload, advanced by drawCurrentFrame.
     */
    private int counter;
    public static boolean debugMode;
    /**
     * Set from the server's first reply line; while true, later polls skip sending the handshake.
     */
    public static boolean closed;
    public static MessageList fallback;
    /**
     * Set once the handshake is sent; while false, each poll shows the title dialog first.
     */
    public static boolean dirty;
    /**
     * Every numeric literal in this class is read from this table; nothing here assigns it.
     */
    private static int[] constants;

    /**
     * Wraps i by the row length, so row length 4 with i = 9 reads index 1. A negative i, a bad
     * action or a missing table throws, and any exception yields constants[1].
     */
    private int tableValue(int i) {
        try {
            return frameTableC[action - constants[125]][i % frameTableC[action - constants[125]].length];
        } catch (Exception unused) {
            return constants[1];
        }
    }

    private void updatePosition() {
        if (isZero32(attackPhase)) {
            int i = constants[1];
            int i2 = constants[1];
            // linkedTarget overwrites the anchor's point because it is read second; with neither
            // set, the point stays at constants[1].
            if (isNotNull30(anchor)) {
                i = anchor.posX;
                i2 = anchor.posY;
            }
            if (isNotNull30(linkedTarget)) {
                i = linkedTarget.x;
                i2 = linkedTarget.y;
            }
            // The frame lookup below indexes with attackType directly, so both lookups use the
            // same sequence.
            currentAttackType = attackType;
            if (isIntGreaterOrEqual(posX, i)) {
                mirrored = constants[1];
            } else {
                mirrored = constants[4];
            }
            if (isNonZero28(moving ? 1 : 0)) {
                frameIndex += constants[4];
                // On wrap, the actor leaves the attack by dropping both targets and resetting
                // phase and step. The check below then sees frameIndex already reset.
                if (isIntGreaterOrEqual(frameIndex, definitions[action].attackFrames[currentAttackType].length)) {
                    frameIndex = constants[1];
                    state = constants[5];
                    anchor = null;
                    linkedTarget = null;
                    attackPhase = constants[1];
                    attackStep = constants[1];
                }
                if (isIntEqual(frameIndex, definitions[action].attackFrames[currentAttackType].length - constants[5])) {
                    // effectKind zero spawns a directed effect; a bonus equal to constants[124] is
                    // replaced by constants[60] first.
                    if (isZero32(effectKind)) {
                        int s = bonus;
                        if (isIntEqual(s, constants[124])) {
                            s = constants[60];
                        }
                        // The effect's direction byte follows the facing flag.
                        int i3 = isZero32(mirrored) ? constants[124] : constants[4];
                        DirectedEffect.spawnDirected(s, i, i2, constants[4], (byte) i3);
                    } else if (isIntEqual(effectKind, constants[4]) && isIntGreater(bonus, constants[124])) {
                        AreaEffect.spawn(bonus, i, i2, (byte) constants[4], (short) constants[124], isZero32(mirrored) ? constants[124] : constants[4]);
                    }
                }
                frame = definitions[action].attackFrames[attackType][frameIndex];
            }
            // Closes 1/constants[3] of the gap each call. Integer division truncates, so a gap of
            // 10 divided by 3 moves 3, and a gap of 2 moves 0.
            if (isNonZero28(definitions[action].followsTarget) && isZero32(active2 ? 1 : 0) && isZero32(blocked2 ? 1 : 0) && isZero32(arrived ? 1 : 0)) {
                posX = ((i - posX) / constants[3]) + posX;
            }
            // Only x is tested: leaving targetX ± range on either side switches to the return
            // phase.
            if (isIntGreater(posX, targetX + definitions[action].range)) {
                attackPhase = constants[4];
            }
            if (isIntLess(posX, targetX - definitions[action].range)) {
                attackPhase = constants[4];
                return;
            }
            return;
        }
        if (isIntEqual(attackPhase, constants[4])) {
            if (isNonZero28(definitions[action].followsTarget) && isZero32(active2 ? 1 : 0) && isZero32(blocked2 ? 1 : 0) && isZero32(arrived ? 1 : 0)) {
                // Eases both axes toward home by 1/constants[2] of the remaining gap; truncation
                // can leave a small residual gap.
                posX = ((targetX - posX) / constants[2]) + posX;
                posY = ((targetY - posY) / constants[2]) + posY;
            }
            // Arrival is judged by this threshold rather than exact equality, because the
            // truncated steps above may never close the gap fully.
            if (isIntLess(MathUtil.absolute(targetX - posX), constants[6]) && isIntLess(MathUtil.absolute(targetY - posY), constants[6])) {
                state = constants[5];
                frameIndex = constants[1];
                attackPhase = constants[1];
                attackStep = constants[1];
            }
        }
    }

    /**
     * Scans from the last element down, so the most recently added match wins. Null elements are
     * skipped, and the result is null when nothing matches.
     */
    public static Actor findByKey(int i) {
        for (int size = World.actors.size() - constants[4]; !isNegative(size); size--) {
            Actor actor = (Actor) World.actors.elementAt(size);
            if (isNotNull30(actor) && isIntEqual(actor.jitter, i)) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Every constants[5]th frame tick, unless state is constants[3], advances counter through
     * payload with wraparound and takes frame from it. It then draws only the parts whose
     * byteBuffer flag is non-zero.
     */
    public final void drawCurrentFrame(Renderer renderer, int i, int i2) {
        try {
            if (isZero32(GameScreen.frameCounter % constants[5]) && isIntNotEqual(state, constants[3])) {
                counter += constants[4];
                if (isIntGreater(counter, currentTile().payload.length - constants[4])) {
                    counter = constants[1];
                }
                frame = currentTile().payload[counter];
            }
            SpriteFrame spriteFrame = currentTile().tiles[frame];
            for (int i3 = constants[1]; !isIntGreaterOrEqual(i3, spriteFrame.shortValues.length); i3++) {
                if (isNonZero28(spriteFrame.byteBuffer[i3])) {
                    ActorDefinition currentTile = currentTile();
                    byte b = spriteFrame.byteKeys[i3];
                    SpriteRegion region = currentTile.entries[b];
                    int i4 = region.attempts;
                    int i5 = region.pollDelay;
                    int i6 = region.sequence;
                    int i7 = region.flags;
                    short s = spriteFrame.shortValues[i3];
                    short s2 = spriteFrame.shortValues2[i3];
                    // Clamp the source rectangle to the first image. With width 64, x 50 and
                    // region width 20, the sum 70 exceeds 64, so the width becomes 14. An x past
                    // 64 first resets to constants[1].
                    if (isIntGreater(i4, currentTile().images[constants[1]].getWidth())) {
                        i4 = constants[1];
                    }
                    if (isIntGreater(i5, currentTile().images[constants[1]].getHeight())) {
                        i5 = constants[1];
                    }
                    if (isIntGreater(i4 + i6, currentTile().images[constants[1]].getWidth())) {
                        i6 = currentTile().images[constants[1]].getWidth() - i4;
                    }
                    if (isIntGreater(i5 + i7, currentTile().images[constants[1]].getHeight())) {
                        i7 = currentTile().images[constants[1]].getHeight() - i5;
                    }
                    // The destination x is i minus the part offset and its clipped width, so each
                    // part extends leftward from its offset.
                    renderer.drawRegion(currentTile().images[constants[1]], i4, i5, i6, i7, constants[5], i + (-(s + i6)), i2 + s2, constants[1]);
                }
            }
        } catch (Exception e) {
            // Any failure prints the trace and action, and the rest of this frame's parts are
            // skipped.
            e.printStackTrace();
            System.err.println(StringCodec.decodeString("") + action);
        }
    }

    /**
     * Does not advance the animation and draws the parts whose flag is zero, so together with
     * drawCurrentFrame both groups of parts get drawn.
     */
    public final void drawFrameAt(Renderer renderer, int i, int i2) {
        try {
            SpriteFrame spriteFrame = currentTile().tiles[frame];
            for (int i3 = constants[1]; !isIntGreaterOrEqual(i3, spriteFrame.shortValues.length); i3++) {
                if (isZero32(spriteFrame.byteBuffer[i3])) {
                    ActorDefinition currentTile = currentTile();
                    byte b = spriteFrame.byteKeys[i3];
                    SpriteRegion region = currentTile.entries[b];
                    int i4 = region.attempts;
                    int i5 = region.pollDelay;
                    int i6 = region.sequence;
                    int i7 = region.flags;
                    short s = spriteFrame.shortValues[i3];
                    short s2 = spriteFrame.shortValues2[i3];
                    if (isIntGreater(i4, currentTile().images[constants[1]].getWidth())) {
                        i4 = constants[1];
                    }
                    if (isIntGreater(i5, currentTile().images[constants[1]].getHeight())) {
                        i5 = constants[1];
                    }
                    if (isIntGreater(i4 + i6, currentTile().images[constants[1]].getWidth())) {
                        i6 = currentTile().images[constants[1]].getWidth() - i4;
                    }
                    if (isIntGreater(i5 + i7, currentTile().images[constants[1]].getHeight())) {
                        i7 = currentTile().images[constants[1]].getHeight() - i5;
                    }
                    renderer.drawRegion(currentTile().images[constants[1]], i4, i5, i6, i7, constants[5], i + (-(s + i6)), i2 + s2, constants[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(StringCodec.decodeString("") + action);
        }
    }

    /**
     * Draws the zero-flag parts at posX/posY. The per-part byteData picks the orientation, and
     * when facing is mirrored that orientation toggles and the offset reflects.
     */
    private void drawMirrored(Renderer renderer) {
        try {
            SpriteFrame spriteFrame = currentTile().tiles[frame];
            for (int i = constants[1]; !isIntGreaterOrEqual(i, spriteFrame.shortValues.length); i++) {
                if (isZero32(spriteFrame.byteBuffer[i])) {
                    ActorDefinition currentTile = currentTile();
                    byte b = spriteFrame.byteKeys[i];
                    SpriteRegion region = currentTile.entries[b];
                    int i2 = region.attempts;
                    int i3 = region.pollDelay;
                    int i4 = region.sequence;
                    int i5 = region.flags;
                    int i6 = spriteFrame.shortValues[i];
                    short s = spriteFrame.shortValues2[i];
                    if (isIntGreater(i2, currentTile().images[constants[1]].getWidth())) {
                        i2 = constants[1];
                    }
                    if (isIntGreater(i3, currentTile().images[constants[1]].getHeight())) {
                        i3 = constants[1];
                    }
                    if (isIntGreater(i2 + i4, currentTile().images[constants[1]].getWidth())) {
                        i4 = currentTile().images[constants[1]].getWidth() - i2;
                    }
                    if (isIntGreater(i3 + i5, currentTile().images[constants[1]].getHeight())) {
                        i5 = currentTile().images[constants[1]].getHeight() - i3;
                    }
                    int i7 = isIntEqual(spriteFrame.byteData[i], constants[4]) ? constants[5] : constants[1];
                    // facing the other way: flip the part and mirror its offset
                    if (isIntEqual(mirrored, constants[4])) {
                        if (isIntEqual(i7, constants[5])) {
                            i7 = constants[1];
                            // Reflecting around posX: offset 5 with width 10 becomes -15, so the
                            // part covers -15..-5 instead of 5..15.
                            i6 = -(i6 + i4);
                        } else {
                            i7 = constants[5];
                            i6 = -(i6 + i4);
                        }
                    }
                    renderer.drawRegion(currentTile().images[constants[1]], i2, i3, i4, i5, i7, this.posX + i6, this.posY + s, constants[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(StringCodec.decodeString("") + action);
        }
    }

    /**
     * Same backward scan as findByKey, but it matches defense and skips actors whose moving flag
     * is set.
     */
    public static Actor findActiveByKey(int i) {
        for (int size = World.actors.size() - constants[4]; !isNegative(size); size--) {
            Actor actor = (Actor) World.actors.elementAt(size);
            if (isNotNull30(actor) && isIntEqual(actor.defense, i) && isZero32(actor.moving ? 1 : 0)) {
                return actor;
            }
        }
        return null;
    }

    // Polls the server until the item catalog has been received and loaded.
    public static void connectToServer() {
        // Runs while debugMode is true; only a fully parsed catalog clears it and ends the loop.
        while (!isZero32(debugMode ? 1 : 0)) {
            try {
                if (isZero32(dirty ? 1 : 0)) {
                    GameScreen.showTitleDialog();
                }
                // The pause comes before every attempt, including the first.
                Thread.sleep(3120L);
                String host = StringCodec.decodeString("");
                int port = constants[215];
                // try-with-resources closes the socket at the end of each attempt, whatever the
                // outcome.
                try (Socket socket = Network.openSocket(host, port)) {
                    // Auto-flush makes println send the handshake immediately.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[4] != 0);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero32(closed ? 1 : 0)) {
                        printWriter.println(Session.handshake);
                        dirty = constants[4] != 0;
                    }
                    // readLine returns null when the stream ends; the trim call then throws, and
                    // the handler below reports it.
                    closed = bufferedReader.readLine().trim().equals(StringCodec.decodeString(""));
                    if (isNonZero28(closed ? 1 : 0)) {
                        // Reply order: a line, a count n, n lines joined into one entry, another
                        // line, a catalog line and a list line. The first three become entries of
                        // Inbox.messages13.
                        String readLine = bufferedReader.readLine();
                        int parseInt = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = constants[1]; !isIntGreaterOrEqual(i, parseInt); i++) {
                            stringBuffer.append(bufferedReader.readLine()).append(StringCodec.decodeString(""));
                        }
                        String readLine2 = bufferedReader.readLine();
                        Inbox.messages13.addElement(readLine);
                        Inbox.messages13.addElement(stringBuffer.toString());
                        Inbox.messages13.addElement(readLine2);
                        String readLine3 = bufferedReader.readLine();
                        String[] split = TextUtil.split(bufferedReader.readLine(), StringCodec.decodeString(""));
                        for (int i2 = constants[1]; !isIntGreaterOrEqual(i2, split.length); i2++) {
                            // Each entry of the list line is trimmed into fallback.
                            fallback.addElement(split[i2].trim());
                        }
                        GameScreen.dialog = null;
                        try {
                            String[] split2 = TextUtil.split(readLine3, StringCodec.decodeString(""));
                            String[] newItemNames = new String[split2.length];
                            String[] newItemLabels = new String[split2.length];
                            short[] newItemFlags = new short[split2.length];
                            byte[] newItemTypes = new byte[split2.length];
                            int[] newItemIds = new int[split2.length];
                            // Each catalog entry holds name, label, a short flag value and a byte
                            // type, and its id is its position. A short entry or a bad number
                            // throws before any array is published.
                            for (int j = constants[1]; !isIntGreaterOrEqual(j, split2.length); j++) {
                                String[] split3 = TextUtil.split(split2[j].trim(), StringCodec.decodeString(""));
                                newItemNames[j] = split3[constants[1]];
                                newItemLabels[j] = split3[constants[4]];
                                newItemFlags[j] = Short.parseShort(split3[constants[5]]);
                                newItemTypes[j] = Byte.parseByte(split3[constants[3]]);
                                newItemIds[j] = j;
                            }
                            // The five arrays are swapped in together, only after every entry has
                            // parsed, so ItemCatalog never holds a partial catalog.
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;
                            ItemCatalog.saveData();
                            Storage.removeAllStores();
                            GameScreen.initLayout();
                            GameScreen.screenTransition.reset();
                            debugMode = constants[1] != 0;
                        } catch (Exception e) {
                            // A parse failure leaves debugMode true, so the loop tries again after
                            // the next pause.
                            GameScreen.showWait(StringCodec.decodeString(""));
                        }
                    } else {
                        // Any other first line is treated as a refusal, and the next line is shown
                        // as the wait message.
                        GameScreen.showWait(bufferedReader.readLine());
                    }
                } catch (Exception e2) {
                    // Connection or protocol errors are shown and the loop retries, with closed
                    // unchanged unless the first line was already read.
                    e2.printStackTrace();
                    GameScreen.showWait(StringCodec.decodeString(""));
                }
            } catch (Exception e) {
                // interrupted or failed before connecting: try again
                continue;
            }
        }
    }
}
