/*
 * An NPC entity that picks an effect animation above itself from the player's action, quest stage,
 * conversation and current target, then draws itself. Three type ids get a single fixed frame; all
 * other types are drawn from three sprite parts, mirrored by facing, followed by the effect, the
 * name and a target marker. A static polling loop, runNetworkLoop, connects to a server on each
 * pass, sends a handshake until the reply authenticates, reads info text, messages and a row-based
 * data table, installs the table and stops once it parses. Every index and numeric literal comes
 * from the static constants table, which the static initializer fills through cinitclone and which
 * clears sets to null.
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

/*
 * NPC entity.
 * Extends the base Entity.
 */
public final class Npc extends Entity {

    /**
     * Set in the constructor from types[species]. Its id selects the effect logic in update and
     * the special-case images in draw, its name is drawn above the head, and its three part
     * indexes pick sprite sets.
     */
    public NpcType type;

    /**
     * Indexed by species in the constructor, so it must be filled before any Npc is built. If it
     * is null (initially, or after clears), construction throws NullPointerException, and a
     * species outside its bounds throws ArrayIndexOutOfBoundsException.
     */
    public static NpcType[] types;

    // the polling loop in runNetworkLoop keeps running while this is set
    public static boolean stopped;

    /**
     * Recomputed from the status line on every connection. While it is false, each new connection
     * sends the handshake before reading, so a later mismatch makes the next pass authenticate
     * again.
     */
    public static boolean authenticated;

    /**
     * Collects the trimmed parts of every message line received, appending across polls without
     * clearing. cinitclone creates it and clears sets it to null.
     */
    public static StringList messages;

    /**
     * While false, each loop pass calls GameCanvas.showDefaultInfo before sleeping. It becomes
     * true (1 != 0) when the handshake is sent and nothing in the loop sets it back to false.
     */
    public static boolean flushPending;

    /**
     * Holds 90 ints that every method here reads for array indexes, ids, frame numbers and byte
     * values. Changing one entry silently changes many unrelated lines. After clears it is null,
     * and update, draw and resetFrames then throw NullPointerException.
     */
    private static int[] constants;

    static {
        // Runs once at class initialization. cinitclone must follow because no other member works
        // until constants is filled.
        Static.regClass(32);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and a new empty messages list, so it can restore a working
     * state after clears. It does not restore types or the three flags.
     */
    public static void cinitclone() {
        initConstants();
        messages = new StringList();
    }

    /**
     * Copies the position and state, then resolves the type from the static types table using
     * species.
     */
    public Npc(int id, int state, int x, int y, int species) {
        this.x = x;
        this.y = y;
        this.state = state;
        this.type = types[species];
    }

    // Clears the effect animation of every NPC in the world.
    public static void resetFrames() {
        // Starts at constants[0] = 0 and sets effectFrame to constants[1] = -1, which draw treats
        // as no animation because it requires effectFrame >= 0. The cast throws ClassCastException
        // if World.npcs holds anything other than an Npc.
        for (int i = constants[0]; i < World.npcs.size(); i++) {
            Npc e = (Npc) World.npcs.elementAt(i);
            e.effect = null;
            e.effectFrame = constants[1];
        }
    }

    // Chooses the effect shown above the NPC from the player's action, progress and conversation.
    @Override
    public final void update() {
        // An effect is only chosen while none is set. Once chosen it stays, and its frame keeps
        // advancing in draw, until resetFrames clears it, so update does not restart the animation
        // every tick.
        if (effect == null) {
            // NPC id expected for each progress stage
            byte[] tags = new byte[constants[2]];
            tags[constants[0]] = (byte) constants[1];
            tags[constants[3]] = (byte) constants[4];
            tags[constants[5]] = (byte) constants[4];
            tags[constants[6]] = (byte) constants[7];
            tags[constants[8]] = (byte) constants[7];
            tags[constants[9]] = (byte) constants[10];
            tags[constants[11]] = (byte) constants[10];
            // Requires an action from 9 to 10 inclusive and a stage above 0. Because &&
            // short-circuits, tags is indexed only for stages of 1 or more. Example: action 9 and
            // stage 3 give tags[3] = 10, so only an NPC whose type id is 10 takes this branch.
            if (player().action >= constants[4] && player().action <= constants[7] && player().progress.stage > constants[0]
                    && tags[player().progress.stage] == type.id) {
                // In the matched case, an open conversation gets effect 62 only on its last line
                // (position + 1 == lines.length, e.g. position 3 of 4 lines), and gets nothing on
                // earlier lines. With no conversation the NPC gets effect 57.
                if (player().conversation != null) {
                    if (player().conversation != null && player().conversation.position + constants[3] == player().conversation.lines.length) {
                        effect = World.effects[constants[12]];
                        effectFrame = constants[0];
                    }
                } else {
                    effect = World.effects[constants[13]];
                    effectFrame = constants[0];
                }
            } else {
                // Otherwise the world is refreshed before World.targetNpcId is read, and the
                // returned id is compared with this NPC's type id.
                World.refresh();
                short code = World.targetNpcId();
                // The four cases: no conversation with a matching id gives effect 57. A
                // conversation with a matching id gives 62 on the last line and 57 before it. A
                // non-matching id gives no effect, whether or not a conversation is open.
                if (player().conversation != null || code != type.id) {
                    if (player().conversation != null && code == type.id) {
                        if (player().conversation.position + constants[3] == player().conversation.lines.length) {
                            effect = World.effects[constants[12]];
                        } else {
                            effect = World.effects[constants[13]];
                        }
                        // Each newly chosen effect starts from frame constants[0] = 0 so that draw
                        // indexes a valid frame.
                        effectFrame = constants[0];
                    }
                } else {
                    effect = World.effects[constants[13]];
                    effectFrame = constants[0];
                }
            }
        }
        // The base update runs on every call, whether or not an effect was chosen above.
        super.update();
    }

    /** Draws the NPC: a special image or its three sprite parts, the effect animation, the name and the target marker. */
    @Override
    public final void draw(GameGraphics g) {
        // Nothing is drawn while hidden or while state equals constants[14] = 15.
        if (!isVisible() || state == constants[14]) {
            return;
        }
        // A non-zero baseDrawMode hands the whole drawing to Entity.draw, so no effect, name or
        // marker is drawn here in that mode.
        if (baseDrawMode != 0) {
            super.draw(g);
            return;
        }
        // Guards the type.id and part lookups below when no type was resolved.
        if (type == null) {
            return;
        }
        // Type id 13 draws the target frame (constants[16]) at y - height - 1 when this NPC is
        // targeted, then frame constants[18] at the NPC's position. Stats.count is drawn above it
        // at y - 10 - 2 - the main font height. The early return skips the effect and the name.
        if (type.id == constants[15]) {
            if (player().target != null && player().target.equals(this)) {
                ImageRenderer.drawFrame(g, constants[16], x, y - height - constants[3], constants[0], constants[17]);
            }
            ImageRenderer.drawFrame(g, constants[18], x, y, constants[0], constants[17]);
            Fonts.countFont.drawString(g, String.valueOf(Stats.count), x, y - constants[7] - constants[5] - Fonts.mainFont.getHeight(), constants[5]);
            return;
        }
        // Type id 31 follows the same pattern as id 13 with frame constants[20] and no count text,
        // and also returns before the effect and the name.
        if (type.id == constants[19]) {
            if (player().target != null && player().target.equals(this)) {
                ImageRenderer.drawFrame(g, constants[16], x, y - height - constants[3], constants[0], constants[17]);
            }
            ImageRenderer.drawFrame(g, constants[20], x, y, constants[0], constants[17]);
            return;
        }
        // Type id 27 follows the same pattern with frame constants[22], again returning early.
        if (type.id == constants[21]) {
            if (player().target != null && player().target.equals(this)) {
                ImageRenderer.drawFrame(g, constants[16], x, y - height - constants[3], constants[0], constants[17]);
            }
            ImageRenderer.drawFrame(g, constants[22], x, y, constants[0], constants[17]);
            return;
        }
        // Each part's frame index is partOffsets[pose][part][0], its x offset is [1] and its y
        // offset is [2]. Parts 0, 1 and 2 are drawn in that order, so later parts overlap earlier
        // ones.
        SpriteSet anim1 = World.spriteSets[type.firstPart];
        SpriteSet anim2 = World.spriteSets[type.secondPart];
        SpriteSet anim3 = World.spriteSets[type.thirdPart];
        // For facing 1, each x offset is added and the last two drawFrame arguments are 0 and 0.
        // Example: x = 100, a part offset of 5 and a sprite offsetX of 3 give 108.
        if (facing == constants[3]) {
            ImageRenderer.drawFrame(g, anim1.parts[Entity.partOffsets[pose][constants[0]][constants[0]]].image,
                    x + Entity.partOffsets[pose][constants[0]][constants[3]] + anim1.parts[Entity.partOffsets[pose][constants[0]][constants[0]]].offsetX,
                    y - Entity.partOffsets[pose][constants[0]][constants[5]] + anim1.parts[Entity.partOffsets[pose][constants[0]][constants[0]]].offsetY,
                    constants[0], constants[0]);
            ImageRenderer.drawFrame(g, anim2.parts[Entity.partOffsets[pose][constants[3]][constants[0]]].image,
                    x + Entity.partOffsets[pose][constants[3]][constants[3]] + anim2.parts[Entity.partOffsets[pose][constants[3]][constants[0]]].offsetX,
                    y - Entity.partOffsets[pose][constants[3]][constants[5]] + anim2.parts[Entity.partOffsets[pose][constants[3]][constants[0]]].offsetY,
                    constants[0], constants[0]);
            ImageRenderer.drawFrame(g, anim3.parts[Entity.partOffsets[pose][constants[5]][constants[0]]].image,
                    x + Entity.partOffsets[pose][constants[5]][constants[3]] + anim3.parts[Entity.partOffsets[pose][constants[5]][constants[0]]].offsetX,
                    y - Entity.partOffsets[pose][constants[5]][constants[5]] + anim3.parts[Entity.partOffsets[pose][constants[5]][constants[0]]].offsetY,
                    constants[0], constants[0]);
        } else {
            // For any other facing, the x offsets are subtracted (100 - 5 - 3 = 92 in the same
            // example) and the last two arguments become 2 and 24. The y arithmetic is unchanged.
            ImageRenderer.drawFrame(g, anim1.parts[Entity.partOffsets[pose][constants[0]][constants[0]]].image,
                    x - Entity.partOffsets[pose][constants[0]][constants[3]] - anim1.parts[Entity.partOffsets[pose][constants[0]][constants[0]]].offsetX,
                    y - Entity.partOffsets[pose][constants[0]][constants[5]] + anim1.parts[Entity.partOffsets[pose][constants[0]][constants[0]]].offsetY,
                    constants[5], constants[23]);
            ImageRenderer.drawFrame(g, anim2.parts[Entity.partOffsets[pose][constants[3]][constants[0]]].image,
                    x - Entity.partOffsets[pose][constants[3]][constants[3]] - anim2.parts[Entity.partOffsets[pose][constants[3]][constants[0]]].offsetX,
                    y - Entity.partOffsets[pose][constants[3]][constants[5]] + anim2.parts[Entity.partOffsets[pose][constants[3]][constants[0]]].offsetY,
                    constants[5], constants[23]);
            ImageRenderer.drawFrame(g, anim3.parts[Entity.partOffsets[pose][constants[5]][constants[0]]].image,
                    x - Entity.partOffsets[pose][constants[5]][constants[3]] - anim3.parts[Entity.partOffsets[pose][constants[5]][constants[0]]].offsetX,
                    y - Entity.partOffsets[pose][constants[5]][constants[5]] + anim3.parts[Entity.partOffsets[pose][constants[5]][constants[0]]].offsetY,
                    constants[5], constants[23]);
        }

        // effect animation advances every second frame
        if (effectFrame >= constants[0] && effect != null && baseDrawMode == 0) {
            // Draws the current frame at the position plus that frame's own offsets. When
            // GameCanvas.frameCounter is even, the frame index advances by 1 and wraps to 0 after
            // the last frame. With 4 frames this cycles 0,1,2,3,0 over successive even counter
            // values.
            ImageRenderer.drawFrame(g, effect.frames[effectFrame].image, x + effect.frames[effectFrame].offsetX, y + effect.frames[effectFrame].offsetY, constants[0], constants[6]);
            if (GameCanvas.frameCounter % constants[5] == 0) {
                effectFrame += constants[3];
                if (effectFrame >= effect.frames.length) {
                    effectFrame = constants[0];
                }
            }
        }

        // An untargeted NPC's name sits at y - height - 3 - the font height. A targeted one is
        // raised by 7 instead of 3, with the target frame drawn at y - height - 2.
        if (player().target == null || !player().target.equals(this)) {
            Fonts.nameFont.drawColoredString(g, type.name, x, y - height - constants[6] - Fonts.mainFont.getHeight(), constants[5], Fonts.nameColor);
        } else {
            Fonts.nameFont.drawColoredString(g, type.name, x, y - height - Fonts.mainFont.getHeight() - constants[2], constants[5], Fonts.nameColor);
            ImageRenderer.drawFrame(g, constants[16], x, y - height - constants[5], constants[0], constants[17]);
        }
    }

    // Polls the server every 3120 ms while the flag is set; loading the data table clears it.
    public static void runNetworkLoop() {
        // The loop exits only once stopped is false. Any exception reaching the outer catch,
        // including an interrupt during the sleep, just moves on to the next pass.
        while (stopped) {
            try {
                // The default info is refreshed on every pass until a handshake has been sent.
                if (!flushPending) {
                    GameCanvas.showDefaultInfo();
                }
                // The sleep comes before the connection, so even the first attempt waits 3120 ms.
                Thread.sleep(3120L);
                // The host text is rebuilt from a 30-byte array through ByteText.bytesToString on
                // every pass. The port is constants[48].
                byte[] seed = new byte[constants[24]];
                seed[constants[0]] = (byte) constants[0];
                seed[constants[3]] = (byte) constants[25];
                seed[constants[5]] = (byte) constants[0];
                seed[constants[6]] = (byte) constants[26];
                seed[constants[8]] = (byte) constants[0];
                seed[constants[9]] = (byte) constants[27];
                seed[constants[11]] = (byte) constants[0];
                seed[constants[2]] = (byte) constants[28];
                seed[constants[29]] = (byte) constants[0];
                seed[constants[4]] = (byte) constants[30];
                seed[constants[7]] = (byte) constants[0];
                seed[constants[10]] = (byte) constants[31];
                seed[constants[32]] = (byte) constants[0];
                seed[constants[15]] = (byte) constants[33];
                seed[constants[34]] = (byte) constants[0];
                seed[constants[14]] = (byte) constants[28];
                seed[constants[35]] = (byte) constants[0];
                seed[constants[36]] = (byte) constants[33];
                seed[constants[37]] = (byte) constants[0];
                seed[constants[38]] = (byte) constants[39];
                seed[constants[40]] = (byte) constants[0];
                seed[constants[41]] = (byte) constants[13];
                seed[constants[42]] = (byte) constants[0];
                seed[constants[43]] = (byte) constants[28];
                seed[constants[23]] = (byte) constants[0];
                seed[constants[44]] = (byte) constants[26];
                seed[constants[45]] = (byte) constants[0];
                seed[constants[21]] = (byte) constants[27];
                seed[constants[46]] = (byte) constants[0];
                seed[constants[47]] = (byte) constants[25];
                String host = ByteText.bytesToString(seed);
                int port = constants[48];
                // try-with-resources closes the socket after each exchange, whether it succeeds or
                // fails, so every pass opens a fresh connection.
                try (Socket connection = Net.openSocket(host, port)) {
                    OutputStream out = connection.getOutputStream();
                    // The autoflush argument is 1 != 0, which is true, so println sends the
                    // handshake immediately without an explicit flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        writer.println(ClientInfo.handshake);
                        flushPending = constants[3] != 0;
                    }
                    // readLine returns null at end of stream, and the trim then throws
                    // NullPointerException, which the catch below handles.
                    String status = reader.readLine().trim();
                    // The status must equal the text made from this 2-byte array exactly, after
                    // trimming.
                    byte[] expected = new byte[constants[5]];
                    expected[constants[0]] = (byte) constants[0];
                    expected[constants[3]] = (byte) constants[25];
                    authenticated = status.equals(ByteText.bytesToString(expected));
                    // The reply is read strictly in this order: title, line count, that many info
                    // lines, dialog title, tile data line, message data line. Changing the order
                    // misreads every following line.
                    if (authenticated) {
                        String infoTitle = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the connection
                        // catch. A count of 0 or less leaves the info text empty.
                        int lines = Integer.parseInt(reader.readLine());
                        StringBuffer info = new StringBuffer();
                        // Each info line is followed by the text made from the lf bytes, so the
                        // joined info ends with that separator too.
                        for (int i = constants[0]; i < lines; i++) {
                            info.append(reader.readLine());
                            byte[] lf = new byte[constants[5]];
                            lf[constants[0]] = (byte) constants[0];
                            lf[constants[3]] = (byte) constants[7];
                            info.append(ByteText.bytesToString(lf));
                        }
                        String dialogTitle = reader.readLine();
                        // Three entries are appended to Inbox.messages37 on every authenticated
                        // pass, so repeated polls accumulate them.
                        Inbox.messages37.addElement(infoTitle);
                        Inbox.messages37.addElement(info.toString());
                        Inbox.messages37.addElement(dialogTitle);
                        String tileData = reader.readLine();
                        String messageData = reader.readLine();
                        byte[] separator = new byte[constants[5]];
                        separator[constants[0]] = (byte) constants[0];
                        separator[constants[3]] = (byte) constants[49];
                        // The message line is split on the separator bytes, and every trimmed part
                        // is appended to messages. The message cache is then set to null after the
                        // list has changed.
                        String[] parts = TextUtil.split(messageData, ByteText.bytesToString(separator));
                        for (int j = constants[0]; j < parts.length; j++) {
                            messages.addElement(parts[j].trim());
                        }
                        GameCanvas.messageCache = null;
                        // A parsing or installing failure lands in the inner catch, which shows a
                        // dialog but leaves stopped set, so the whole exchange repeats on the next
                        // pass. The messages already appended stay.
                        try {
                            byte[] rowSep = new byte[constants[5]];
                            rowSep[constants[0]] = (byte) constants[0];
                            rowSep[constants[3]] = (byte) constants[49];
                            String[] rows = TextUtil.split(tileData, ByteText.bytesToString(rowSep));
                            String[] newKeys = new String[rows.length];
                            String[] newValues = new String[rows.length];
                            short[] newWeights = new short[rows.length];
                            byte[] newFlags = new byte[rows.length];
                            // Each index simply records the row's own position, 0 to rows.length -
                            // 1.
                            int[] newIndexes = new int[rows.length];
                            for (int r = constants[0]; r < rows.length; r++) {
                                String row = rows[r].trim();
                                byte[] cellSep = new byte[constants[5]];
                                cellSep[constants[0]] = (byte) constants[0];
                                cellSep[constants[3]] = (byte) constants[50];
                                // Each row needs at least four cells. Weights must fit a short
                                // (-32768..32767) and flags a byte (-128..127). Anything else
                                // throws into the catch below, leaving the arrays as they were.
                                String[] cells = TextUtil.split(row, ByteText.bytesToString(cellSep));
                                newKeys[r] = cells[constants[0]];
                                newValues[r] = cells[constants[3]];
                                newWeights[r] = Short.parseShort(cells[constants[5]]);
                                newFlags[r] = Byte.parseByte(cells[constants[6]]);
                                newIndexes[r] = r;
                            }
                            // The five arrays are replaced only after every row has parsed, so
                            // DataTable never holds a partly built table. If saveData or a later
                            // step throws, the new arrays are already in place but stopped stays
                            // true.
                            DataTable.keys = newKeys;
                            DataTable.values = newValues;
                            DataTable.weights = newWeights;
                            DataTable.flags = newFlags;
                            DataTable.indexes = newIndexes;
                            // The table is saved, the legacy stores are deleted, the managers are
                            // re-initialised and the screen is reloaded, in that order.
                            DataTable.saveData();
                            RecordStores.deleteLegacyStores();
                            GameCanvas.initManagers();
                            GameCanvas.screen.reload();
                            // Evaluates to 0 != 0, which is false, ending the loop once this pass
                            // finishes.
                            stopped = constants[0] != 0;
                        } catch (Exception e) {
                            // Builds the 50-byte dialog text shown when the tile data cannot be
                            // parsed or installed.
                            byte[] errBytes = new byte[constants[26]];
                            errBytes[constants[0]] = (byte) constants[0];
                            errBytes[constants[3]] = (byte) constants[51];
                            errBytes[constants[5]] = (byte) constants[24];
                            errBytes[constants[6]] = (byte) constants[52];
                            errBytes[constants[8]] = (byte) constants[0];
                            errBytes[constants[9]] = (byte) constants[53];
                            errBytes[constants[11]] = (byte) constants[0];
                            errBytes[constants[2]] = (byte) constants[54];
                            errBytes[constants[29]] = (byte) constants[0];
                            errBytes[constants[4]] = (byte) constants[55];
                            errBytes[constants[7]] = (byte) constants[0];
                            errBytes[constants[10]] = (byte) constants[56];
                            errBytes[constants[32]] = (byte) constants[0];
                            errBytes[constants[15]] = (byte) constants[57];
                            errBytes[constants[34]] = (byte) constants[0];
                            errBytes[constants[14]] = (byte) constants[58];
                            errBytes[constants[35]] = (byte) constants[0];
                            errBytes[constants[36]] = (byte) constants[54];
                            errBytes[constants[37]] = (byte) constants[0];
                            errBytes[constants[38]] = (byte) constants[58];
                            errBytes[constants[40]] = (byte) constants[0];
                            errBytes[constants[41]] = (byte) constants[57];
                            errBytes[constants[42]] = (byte) constants[0];
                            errBytes[constants[43]] = (byte) constants[59];
                            errBytes[constants[23]] = (byte) constants[0];
                            errBytes[constants[44]] = (byte) constants[60];
                            errBytes[constants[45]] = (byte) constants[0];
                            errBytes[constants[21]] = (byte) constants[54];
                            errBytes[constants[46]] = (byte) constants[0];
                            errBytes[constants[47]] = (byte) constants[61];
                            errBytes[constants[24]] = (byte) constants[0];
                            errBytes[constants[19]] = (byte) constants[62];
                            errBytes[constants[54]] = (byte) constants[0];
                            errBytes[constants[17]] = (byte) constants[63];
                            errBytes[constants[64]] = (byte) constants[0];
                            errBytes[constants[65]] = (byte) constants[60];
                            errBytes[constants[66]] = (byte) constants[0];
                            errBytes[constants[67]] = (byte) constants[54];
                            errBytes[constants[68]] = (byte) constants[0];
                            errBytes[constants[69]] = (byte) constants[61];
                            errBytes[constants[70]] = (byte) constants[0];
                            errBytes[constants[71]] = (byte) constants[72];
                            errBytes[constants[73]] = (byte) constants[0];
                            errBytes[constants[74]] = (byte) constants[75];
                            errBytes[constants[49]] = (byte) constants[0];
                            errBytes[constants[76]] = (byte) constants[77];
                            errBytes[constants[28]] = (byte) constants[0];
                            errBytes[constants[78]] = (byte) constants[72];
                            errBytes[constants[79]] = (byte) constants[0];
                            errBytes[constants[25]] = (byte) constants[75];
                            GameCanvas.showInfoDialog(ByteText.bytesToString(errBytes));
                        }
                    } else {
                        // When authentication fails, the next line of the reply is shown as a
                        // dialog and the loop keeps polling.
                        GameCanvas.showInfoDialog(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] pingBytes = new byte[constants[39]];
                    pingBytes[constants[0]] = (byte) constants[0];
                    pingBytes[constants[3]] = (byte) constants[80];
                    pingBytes[constants[5]] = (byte) constants[0];
                    pingBytes[constants[6]] = (byte) constants[60];
                    pingBytes[constants[8]] = (byte) constants[0];
                    pingBytes[constants[9]] = (byte) constants[81];
                    pingBytes[constants[11]] = (byte) constants[0];
                    pingBytes[constants[2]] = (byte) constants[59];
                    pingBytes[constants[29]] = (byte) constants[0];
                    pingBytes[constants[4]] = (byte) constants[82];
                    pingBytes[constants[7]] = (byte) constants[0];
                    pingBytes[constants[10]] = (byte) constants[54];
                    pingBytes[constants[32]] = (byte) constants[0];
                    pingBytes[constants[15]] = (byte) constants[83];
                    pingBytes[constants[34]] = (byte) constants[0];
                    pingBytes[constants[14]] = (byte) constants[60];
                    pingBytes[constants[35]] = (byte) constants[24];
                    pingBytes[constants[36]] = (byte) constants[84];
                    pingBytes[constants[37]] = (byte) constants[0];
                    pingBytes[constants[38]] = (byte) constants[54];
                    pingBytes[constants[40]] = (byte) constants[0];
                    pingBytes[constants[41]] = (byte) constants[85];
                    pingBytes[constants[42]] = (byte) constants[24];
                    pingBytes[constants[43]] = (byte) constants[86];
                    pingBytes[constants[23]] = (byte) constants[0];
                    pingBytes[constants[44]] = (byte) constants[83];
                    pingBytes[constants[45]] = (byte) constants[0];
                    pingBytes[constants[21]] = (byte) constants[54];
                    pingBytes[constants[46]] = (byte) constants[0];
                    pingBytes[constants[47]] = (byte) constants[59];
                    pingBytes[constants[24]] = (byte) constants[24];
                    pingBytes[constants[19]] = (byte) constants[87];
                    pingBytes[constants[54]] = (byte) constants[0];
                    pingBytes[constants[17]] = (byte) constants[53];
                    pingBytes[constants[64]] = (byte) constants[0];
                    pingBytes[constants[65]] = (byte) constants[54];
                    pingBytes[constants[66]] = (byte) constants[0];
                    pingBytes[constants[67]] = (byte) constants[83];
                    pingBytes[constants[68]] = (byte) constants[24];
                    pingBytes[constants[69]] = (byte) constants[88];
                    pingBytes[constants[70]] = (byte) constants[0];
                    pingBytes[constants[71]] = (byte) constants[53];
                    pingBytes[constants[73]] = (byte) constants[0];
                    pingBytes[constants[74]] = (byte) constants[54];
                    pingBytes[constants[49]] = (byte) constants[0];
                    pingBytes[constants[76]] = (byte) constants[61];
                    pingBytes[constants[28]] = (byte) constants[0];
                    pingBytes[constants[78]] = (byte) constants[72];
                    pingBytes[constants[79]] = (byte) constants[0];
                    pingBytes[constants[25]] = (byte) constants[75];
                    pingBytes[constants[26]] = (byte) constants[0];
                    pingBytes[constants[27]] = (byte) constants[77];
                    pingBytes[constants[89]] = (byte) constants[0];
                    pingBytes[constants[30]] = (byte) constants[72];
                    pingBytes[constants[31]] = (byte) constants[0];
                    pingBytes[constants[33]] = (byte) constants[75];
                    GameCanvas.showInfoDialog(ByteText.bytesToString(pingBytes));
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    // Assigns the indexing/numeric constants[0..89] in order.
    private static void initConstants() {
        // The size of 90 covers the highest index used, 89. Many entries are used both as array
        // positions and as values, so each value must stay within the arrays it indexes.
        constants = new int[90];
    	constants[0] = 0;
    	constants[1] = -1;
    	constants[2] = 7;
    	constants[3] = 1;
    	constants[4] = 9;
    	constants[5] = 2;
    	constants[6] = 3;
    	constants[7] = 10;
    	constants[8] = 4;
    	constants[9] = 5;
    	constants[10] = 11;
    	constants[11] = 6;
    	constants[12] = 62;
    	constants[13] = 57;
    	constants[14] = 15;
    	constants[15] = 13;
    	constants[16] = 988;
    	constants[17] = 33;
    	constants[18] = 1060;
    	constants[19] = 31;
    	constants[20] = 1291;
    	constants[21] = 27;
    	constants[22] = 1224;
    	constants[23] = 24;
    	constants[24] = 30;
    	constants[25] = 49;
    	constants[26] = 50;
    	constants[27] = 51;
    	constants[28] = 46;
    	constants[29] = 8;
    	constants[30] = 53;
    	constants[31] = 54;
    	constants[32] = 12;
    	constants[33] = 55;
    	constants[34] = 14;
    	constants[35] = 16;
    	constants[36] = 17;
    	constants[37] = 18;
    	constants[38] = 19;
    	constants[39] = 56;
    	constants[40] = 20;
    	constants[41] = 21;
    	constants[42] = 22;
    	constants[43] = 23;
    	constants[44] = 25;
    	constants[45] = 26;
    	constants[46] = 28;
    	constants[47] = 29;
    	constants[48] = 6666;
    	constants[49] = 44;
    	constants[50] = 58;
    	constants[51] = 76;
    	constants[52] = -41;
    	constants[53] = 105;
    	constants[54] = 32;
    	constants[55] = 108;
    	constants[56] = 111;
    	constants[57] = 97;
    	constants[58] = 100;
    	constants[59] = 110;
    	constants[60] = 104;
    	constants[61] = 115;
    	constants[62] = -31;
    	constants[63] = 99;
    	constants[64] = 34;
    	constants[65] = 35;
    	constants[66] = 36;
    	constants[67] = 37;
    	constants[68] = 38;
    	constants[69] = 39;
    	constants[70] = 40;
    	constants[71] = 41;
    	constants[72] = 101;
    	constants[73] = 42;
    	constants[74] = 43;
    	constants[75] = 114;
    	constants[76] = 45;
    	constants[77] = 118;
    	constants[78] = 47;
    	constants[79] = 48;
    	constants[80] = 75;
    	constants[81] = -12;
    	constants[82] = 103;
    	constants[83] = 116;
    	constants[84] = -61;
    	constants[85] = 107;
    	constants[86] = -65;
    	constants[87] = -47;
    	constants[88] = -37;
    	constants[89] = 52;
    }

    /**
     * Resets all static state to its defaults. Afterwards runNetworkLoop returns at once because
     * stopped is false, while update, draw, resetFrames and construction fail until cinitclone
     * runs and types is refilled.
     */
    public static void clears() {
        types = null;
        stopped = false;
        authenticated = false;
        messages = null;
        flushPending = false;
        constants = null;
    }
}
