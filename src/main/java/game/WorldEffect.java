/*
 * Runs short sprite animations over the game world and, through static members, polls a server for
 * updated game data. The spawn methods build an effect with an animation, a fixed point or an
 * anchor actor, and either a pass count or a deadline, and append it to BaseHandler.firstList.
 * handle draws the current frame at the anchored or fixed position. refresh advances the frame and
 * removes the effect from that list when its passes run out, its deadline passes or its anchor
 * leaves World.characters. loadFromServer loops while loading is set, exchanges lines over a
 * socket and, on success, installs new MainMidlet tables. Every literal comes from the constants
 * table, which cinitclone builds and clears sets to null.
 */
package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A drawable that plays an animation either a set number of times or until a wall-clock deadline,
 * optionally following an actor. It removes itself from BaseHandler.firstList when done.
 */
public final class WorldEffect extends BaseHandler {
    /**
     * Supplies the per-frame handlers, each with offsetX, offsetY and imageId, and the slot that
     * refresh compares with 120 before removing the effect.
     */
    private Animation animation;
    /**
     * Index into animation.handlers, starting at 0. After any refresh that leaves the effect in
     * firstList it is below handlers.length, so handle reads a valid entry.
     */
    private int frameIndex;
    /**
     * Fixed draw origin for unanchored effects. For anchored ones, handle overwrites it from the
     * anchor each call.
     */
    private int posX;
    private int posY;
    /**
     * Scales only offsetX and also picks the draw transform in handle. For example, multiplier -1
     * with offsetX 4 draws 4 pixels left of posX instead of right.
     */
    private int multiplier;
    /**
     * When non-null, the effect follows this object's x and y, and refresh may drop the effect
     * once the object leaves World.characters.
     */
    private GameObject anchor;
    /**
     * Number of full passes through the animation in untimed mode. It is stored as a short, so
     * larger int arguments wrap when cast.
     */
    private short lifetime;
    /**
     * Deadline in System.currentTimeMillis terms. Any nonzero value switches refresh into timed
     * mode.
     */
    private long expireTime;
    /**
     * Loop condition of loadFromServer. The only place that method clears it is after a fully
     * successful load.
     */
    public static boolean loading;
    /**
     * Set from the server's first reply line. While it is true, later connections skip sending the
     * greeting.
     */
    public static boolean authenticated;
    /**
     * Receives each trimmed entry of the server's list line. cinitclone creates it and clears sets
     * it to null.
     */
    public static Vector lines;
    /**
     * Set once the greeting has been printed. While it is false, every loop pass first calls
     * Game.showExitPrompt.
     */
    public static boolean greetingSent;
    // lookup table used for the numbers and encoded texts of this class
    private static int[] constants;

    /**
     * Defaults are multiplier 1, lifetime 0 and expireTime 0. expireTime 0 means the effect is not
     * timed. constants must be built before the first WorldEffect is created, or this throws.
     */
    public WorldEffect() {
        this.multiplier = constants[0];
        this.lifetime = (short)constants[1];
        this.expireTime = 0L;
    }

    /**
     * Creates a fixed-position effect that plays lifetime passes. For example, lifetime 3 plays
     * three passes, and lifetime 1, 0 or any negative value plays exactly one, because the first
     * decrement already reaches zero or below.
     */
    public static void spawn(int animationIndex, int x, int y, int lifetime) {
        WorldEffect effect = new WorldEffect();
        // animationIndex must be a valid index into World.animations, or the array access throws
        // before anything is added.
        effect.animation = World.animations[animationIndex];
        effect.posX = x;
        effect.posY = y;
        effect.lifetime = (short)lifetime;
        BaseHandler.firstList.addElement(effect);
    }

    /**
     * Same as spawn but also sets the offsetX multiplier. As a byte, it ranges from -128 to 127,
     * and any value other than 1 selects the alternate transform in handle.
     */
    public static void spawnWithStep(int animationIndex, int x, int y, int lifetime, byte multiplier) {
        WorldEffect effect = new WorldEffect();
        effect.animation = World.animations[animationIndex];
        effect.posX = x;
        effect.posY = y;
        effect.lifetime = (short)lifetime;
        effect.multiplier = multiplier;
        BaseHandler.firstList.addElement(effect);
    }

    /**
     * posX and posY stay 0 until the first handle call copies the actor's position. The effect
     * plays lifetime passes like spawn.
     */
    public static void spawnOnTarget(int animationIndex, GameObject actor, int lifetime) {
        WorldEffect effect = new WorldEffect();
        effect.animation = World.animations[animationIndex];
        effect.anchor = actor;
        effect.lifetime = (short)lifetime;
        BaseHandler.firstList.addElement(effect);
    }

    /**
     * Because expireTime is nonzero, step runs in timed mode and lifetime is ignored. For example,
     * seconds = 5 expires 5000 ms after the call. seconds * 1000 is int arithmetic, so seconds
     * must stay below about 2,147,483.
     */
    public static void spawnDelayed(int animationIndex, GameObject actor, int seconds) {
        WorldEffect effect = new WorldEffect();
        effect.animation = World.animations[animationIndex];
        effect.anchor = actor;
        effect.expireTime = System.currentTimeMillis() + seconds * constants[2];
        BaseHandler.firstList.addElement(effect);
    }

    @Override
    public final void handle(ScaledGraphics graphics) {
        if (WorldEffect.isNotNull(this.anchor)) {
            this.posX = this.anchor.x;
            this.posY = this.anchor.y;
        }
        // Example: posX 100, offsetX 4 and multiplier 1 give drawX 104. With multiplier 2 they
        // give 108. offsetY is never scaled.
        int drawX = this.posX + this.animation.handlers[this.frameIndex].offsetX * this.multiplier;
        int drawY = this.posY + this.animation.handlers[this.frameIndex].offsetY;
        // Frames whose computed point fails Game.isInView are skipped entirely, but refresh still
        // advances them.
        if (WorldEffect.isNonZero(Game.isInView(drawX, drawY) ? 1 : 0)) {
            int imageId = this.animation.handlers[this.frameIndex].imageId;
            // constants[0] is 1, constants[1] is 0 and constants[3] is 2. So multiplier 1 gives
            // transform 0, and any other multiplier gives transform 2.
            int transform = WorldEffect.intEquals(this.multiplier, constants[0]) ? constants[1] : constants[3];
            // The last argument is constants[4], which is 3, for every effect.
            SpriteStore.drawFrame(graphics, imageId, drawX, drawY, transform, constants[4]);
        }
    }

    @Override
    public final void refresh() {
        // Long.compare returns zero only for equal values, so this branch runs for any nonzero
        // expireTime, including a negative one.
        if (WorldEffect.isNonZero(Long.compare(this.expireTime, 0L))) {
            ++this.frameIndex;
            if (WorldEffect.isAtLeast(this.frameIndex, this.animation.handlers.length)) {
                // In timed mode the animation wraps to frame 0 indefinitely, and only the clock
                // ends it.
                this.frameIndex = constants[1];
            }
            // Removal needs the current time to be strictly past expireTime. At the exact
            // millisecond of the deadline, the effect survives one more refresh.
            if (WorldEffect.isPositive(Long.compare(System.currentTimeMillis() - this.expireTime, 0L))) {
                // Removing an effect from animation slot 120 also resets Game.flashing to
                // false. The same rule is repeated in the lifetime branch below.
                if (WorldEffect.intEquals(this.animation.slot, constants[5])) {
                    Game.flashing = constants[1] != 0;
                }
                BaseHandler.firstList.removeElement(this);
            }
        } else {
            // Trace with 4 handlers and lifetime 2: calls 1 to 3 move the frame to 3, call 4
            // reaches 4, lifetime drops to 1 and the frame resets to 0. Calls 5 to 8 repeat this,
            // lifetime reaches 0 and the effect is removed after eight refreshes.
            ++this.frameIndex;
            if (WorldEffect.isAtLeast(this.frameIndex, this.animation.handlers.length)) {
                // constants[0] is 1, so each completed pass costs one unit. The result is cast
                // back to short.
                this.lifetime = (short)(this.lifetime - constants[0]);
                if (WorldEffect.isNotPositive(this.lifetime)) {
                    if (WorldEffect.intEquals(this.animation.slot, constants[5])) {
                        Game.flashing = constants[1] != 0;
                    }
                    BaseHandler.firstList.removeElement(this);
                } else {
                    // Resets to frame 0 for the next pass. The effect is not removed while
                    // lifetime is still positive.
                    this.frameIndex = constants[1];
                }
            }
        }
        // Every 11th game frame, an anchored effect is dropped once its actor is gone from
        // World.characters. The current actor is exempt from this check.
        if (WorldEffect.isZero(Game.frameCount % constants[6]) && WorldEffect.isNotNull(this.anchor) && WorldEffect.notSame(this.anchor, GameObject.getPlayer()) && WorldEffect.isZero(World.characters.contains(this.anchor) ? 1 : 0)) {
            // This can run in the same refresh that already removed the effect in a branch above.
            BaseHandler.firstList.removeElement(this);
        }
    }

    // polls the server while loading is set; a successful load clears it
    public static void loadFromServer() {
        // Each pass checks loading again, so clearing it stops the loop after the current pass
        // ends.
        while (!WorldEffect.isZero(loading ? 1 : 0)) {
            try {
                // Until the greeting has been sent once, each attempt is preceded by the exit
                // prompt.
                if (WorldEffect.isZero(greetingSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The 3120 ms pause comes before every attempt, including the first, which spaces
                // out retries after failures.
                Thread.sleep(3120L);
                // A 30-byte table that StringDecoder.pairsToString turns into the first argument
                // of NetUtil.openSocket. The same pattern of table then decode builds each
                // separator and message below.
                byte[] bytes = new byte[constants[7]];
                bytes[constants[1]] = (byte)constants[1];
                bytes[constants[0]] = (byte)constants[8];
                bytes[constants[3]] = (byte)constants[1];
                bytes[constants[4]] = (byte)constants[9];
                bytes[constants[10]] = (byte)constants[1];
                bytes[constants[11]] = (byte)constants[12];
                bytes[constants[13]] = (byte)constants[1];
                bytes[constants[14]] = (byte)constants[15];
                bytes[constants[16]] = (byte)constants[1];
                bytes[constants[17]] = (byte)constants[18];
                bytes[constants[19]] = (byte)constants[1];
                bytes[constants[6]] = (byte)constants[20];
                bytes[constants[21]] = (byte)constants[1];
                bytes[constants[22]] = (byte)constants[23];
                bytes[constants[24]] = (byte)constants[1];
                bytes[constants[25]] = (byte)constants[15];
                bytes[constants[26]] = (byte)constants[1];
                bytes[constants[27]] = (byte)constants[23];
                bytes[constants[28]] = (byte)constants[1];
                bytes[constants[29]] = (byte)constants[30];
                bytes[constants[31]] = (byte)constants[1];
                bytes[constants[32]] = (byte)constants[33];
                bytes[constants[34]] = (byte)constants[1];
                bytes[constants[35]] = (byte)constants[15];
                bytes[constants[36]] = (byte)constants[1];
                bytes[constants[37]] = (byte)constants[9];
                bytes[constants[38]] = (byte)constants[1];
                bytes[constants[39]] = (byte)constants[12];
                bytes[constants[40]] = (byte)constants[1];
                bytes[constants[41]] = (byte)constants[8];
                String string = StringDecoder.pairsToString(bytes);
                // n holds constants[42] for openSocket here and is reused later as a loop index.
                int n = constants[42];
                // try-with-resources closes the socket on every exit from this block, including
                // the continue statements and thrown exceptions.
                try (Socket socket = NetUtil.openSocket(string, n);){
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true because constants[0] is 1, so the writer
                    // auto-flushes and each println is sent at once without an explicit flush.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting goes out only while not authenticated. greetingSent then stops
                    // the exit prompt on later passes.
                    if (WorldEffect.isZero(authenticated ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        greetingSent = constants[0] != 0;
                    }
                    // A closed stream makes readLine return null, so trim throws a
                    // NullPointerException. The catch below handles it and shows its dialog.
                    String string2 = bufferedReader.readLine().trim();
                    byte[] replyBytes = new byte[constants[3]];
                    replyBytes[constants[1]] = (byte)constants[1];
                    replyBytes[constants[0]] = (byte)constants[8];
                    // authenticated is true only when the trimmed reply matches the decoded
                    // two-byte string exactly. Otherwise it is reset to false.
                    authenticated = string2.equals(StringDecoder.pairsToString(replyBytes));
                    // After a match, the reply must continue in this order: a header line, a
                    // count, that many body lines, a trailer line, a data line and a list line.
                    if (WorldEffect.isNonZero(authenticated ? 1 : 0)) {
                        String string3 = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, which the outer catch
                        // below handles.
                        int n2 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int n3 = constants[1];
                        // Reads exactly n2 lines. A count of 0 or less reads none and leaves the
                        // body empty. Each line is followed by a decoded separator in the buffer.
                        while (!WorldEffect.isAtLeast(n3, n2)) {
                            byte[] lineEndBytes = new byte[constants[3]];
                            lineEndBytes[constants[1]] = (byte)constants[1];
                            lineEndBytes[constants[0]] = (byte)constants[19];
                            String line = bufferedReader.readLine();
                            // Running out of lines before the count is reached ends the pass
                            // through the catch below, not with a short body.
                            if (line == null) {
                                throw new EOFException();
                            }
                            stringBuffer.append(line).append(StringDecoder.pairsToString(lineEndBytes));
                            ++n3;
                        }
                        String string4 = bufferedReader.readLine();
                        // The header, joined body and trailer are appended to serverMessages in
                        // this order, which keeps the three entries adjacent.
                        ServerConnectScreen.serverMessages.addElement(string3);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(string4);
                        String string5 = bufferedReader.readLine();
                        String string6 = bufferedReader.readLine();
                        byte[] separatorBytes = new byte[constants[3]];
                        separatorBytes[constants[1]] = (byte)constants[1];
                        separatorBytes[constants[0]] = (byte)constants[43];
                        // Entries accumulate in lines across passes, because lines is only
                        // replaced by cinitclone.
                        String[] stringArray = Utils.splitString(string6, StringDecoder.pairsToString(separatorBytes));
                        n = constants[1];
                        while (!WorldEffect.isAtLeast(n, stringArray.length)) {
                            lines.addElement(stringArray[n].trim());
                            ++n;
                        }
                        // The active dialog is cleared before parsing, so a parse failure below
                        // replaces it with the error dialog.
                        Game.activeDialog = null;
                        // Failures while parsing or installing the data land in the catch below.
                        // loading stays set there, so the loop tries again after the next pause.
                        try {
                            byte[] itemSeparatorBytes = new byte[constants[3]];
                            itemSeparatorBytes[constants[1]] = (byte)constants[1];
                            itemSeparatorBytes[constants[0]] = (byte)constants[43];
                            String[] stringArray2 = Utils.splitString(string5, StringDecoder.pairsToString(itemSeparatorBytes));
                            // The arrays replace the old ones only once every entry has
                            // parsed. A failure partway leaves the old ones in place.
                            String[] newNames = new String[stringArray2.length];
                            String[] newValues = new String[stringArray2.length];
                            short[] newSizes = new short[stringArray2.length];
                            byte[] newKinds = new byte[stringArray2.length];
                            int[] newIds = new int[stringArray2.length];
                            for (int i = constants[1]; !WorldEffect.isAtLeast(i, stringArray2.length); ++i) {
                                byte[] fieldSeparatorBytes = new byte[constants[3]];
                                fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                fieldSeparatorBytes[constants[0]] = (byte)constants[44];
                                // Each entry must split into at least four fields: a name, a
                                // value, a short and a byte. Fewer fields throw an index error,
                                // and out-of-range numbers throw NumberFormatException, both
                                // caught below.
                                String[] stringArray3 = Utils.splitString(stringArray2[i].trim(), StringDecoder.pairsToString(fieldSeparatorBytes));
                                newNames[i] = stringArray3[constants[1]];
                                newValues[i] = stringArray3[constants[0]];
                                newSizes[i] = Short.parseShort(stringArray3[constants[3]]);
                                newKinds[i] = Byte.parseByte(stringArray3[constants[4]]);
                                // Each id is just the entry's position, so the first entry gets 0.
                                newIds[i] = i;
                            }
                            // From here on the tables are replaced. An exception in saveData or
                            // the calls after it still reaches the catch below, with the new
                            // tables already installed.
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[1] is 0, so loading becomes false and the while loop ends
                            // at its next check.
                            loading = constants[1] != 0;
                        }
                        catch (Exception exception) {
                            // Builds the parse-failure message from a 50-byte table and shows it.
                            // The pass then continues to the next attempt.
                            byte[] messageBytes = new byte[constants[9]];
                            messageBytes[constants[1]] = (byte)constants[1];
                            messageBytes[constants[0]] = (byte)constants[45];
                            messageBytes[constants[3]] = (byte)constants[7];
                            messageBytes[constants[4]] = (byte)constants[46];
                            messageBytes[constants[10]] = (byte)constants[1];
                            messageBytes[constants[11]] = (byte)constants[47];
                            messageBytes[constants[13]] = (byte)constants[1];
                            messageBytes[constants[14]] = (byte)constants[48];
                            messageBytes[constants[16]] = (byte)constants[1];
                            messageBytes[constants[17]] = (byte)constants[49];
                            messageBytes[constants[19]] = (byte)constants[1];
                            messageBytes[constants[6]] = (byte)constants[50];
                            messageBytes[constants[21]] = (byte)constants[1];
                            messageBytes[constants[22]] = (byte)constants[51];
                            messageBytes[constants[24]] = (byte)constants[1];
                            messageBytes[constants[25]] = (byte)constants[52];
                            messageBytes[constants[26]] = (byte)constants[1];
                            messageBytes[constants[27]] = (byte)constants[48];
                            messageBytes[constants[28]] = (byte)constants[1];
                            messageBytes[constants[29]] = (byte)constants[52];
                            messageBytes[constants[31]] = (byte)constants[1];
                            messageBytes[constants[32]] = (byte)constants[51];
                            messageBytes[constants[34]] = (byte)constants[1];
                            messageBytes[constants[35]] = (byte)constants[53];
                            messageBytes[constants[36]] = (byte)constants[1];
                            messageBytes[constants[37]] = (byte)constants[54];
                            messageBytes[constants[38]] = (byte)constants[1];
                            messageBytes[constants[39]] = (byte)constants[48];
                            messageBytes[constants[40]] = (byte)constants[1];
                            messageBytes[constants[41]] = (byte)constants[55];
                            messageBytes[constants[7]] = (byte)constants[1];
                            messageBytes[constants[56]] = (byte)constants[57];
                            messageBytes[constants[48]] = (byte)constants[1];
                            messageBytes[constants[58]] = (byte)constants[59];
                            messageBytes[constants[60]] = (byte)constants[1];
                            messageBytes[constants[61]] = (byte)constants[54];
                            messageBytes[constants[62]] = (byte)constants[1];
                            messageBytes[constants[63]] = (byte)constants[48];
                            messageBytes[constants[64]] = (byte)constants[1];
                            messageBytes[constants[65]] = (byte)constants[55];
                            messageBytes[constants[66]] = (byte)constants[1];
                            messageBytes[constants[67]] = (byte)constants[68];
                            messageBytes[constants[69]] = (byte)constants[1];
                            messageBytes[constants[70]] = (byte)constants[71];
                            messageBytes[constants[43]] = (byte)constants[1];
                            messageBytes[constants[72]] = (byte)constants[73];
                            messageBytes[constants[15]] = (byte)constants[1];
                            messageBytes[constants[74]] = (byte)constants[68];
                            messageBytes[constants[75]] = (byte)constants[1];
                            messageBytes[constants[8]] = (byte)constants[71];
                            Game.showDialog(StringDecoder.pairsToString(messageBytes));
                        }
                        // Skips the rest of the pass. The socket is still closed by the
                        // try-with-resources block.
                        continue;
                    }
                    // On a mismatch, the next server line is shown as a dialog. Because
                    // authenticated is now false, the next pass sends the greeting again.
                    Game.showDialog(bufferedReader.readLine());
                    continue;
                }
                catch (Exception exception) {
                    // Any connection, read or count error ends up here. The trace is printed, a
                    // 56-byte message table is decoded and shown, and the loop retries.
                    exception.printStackTrace();
                    byte[] messageBytes = new byte[constants[30]];
                    messageBytes[constants[1]] = (byte)constants[1];
                    messageBytes[constants[0]] = (byte)constants[76];
                    messageBytes[constants[3]] = (byte)constants[1];
                    messageBytes[constants[4]] = (byte)constants[54];
                    messageBytes[constants[10]] = (byte)constants[1];
                    messageBytes[constants[11]] = (byte)constants[77];
                    messageBytes[constants[13]] = (byte)constants[1];
                    messageBytes[constants[14]] = (byte)constants[53];
                    messageBytes[constants[16]] = (byte)constants[1];
                    messageBytes[constants[17]] = (byte)constants[78];
                    messageBytes[constants[19]] = (byte)constants[1];
                    messageBytes[constants[6]] = (byte)constants[48];
                    messageBytes[constants[21]] = (byte)constants[1];
                    messageBytes[constants[22]] = (byte)constants[79];
                    messageBytes[constants[24]] = (byte)constants[1];
                    messageBytes[constants[25]] = (byte)constants[54];
                    messageBytes[constants[26]] = (byte)constants[7];
                    messageBytes[constants[27]] = (byte)constants[80];
                    messageBytes[constants[28]] = (byte)constants[1];
                    messageBytes[constants[29]] = (byte)constants[48];
                    messageBytes[constants[31]] = (byte)constants[1];
                    messageBytes[constants[32]] = (byte)constants[81];
                    messageBytes[constants[34]] = (byte)constants[7];
                    messageBytes[constants[35]] = (byte)constants[82];
                    messageBytes[constants[36]] = (byte)constants[1];
                    messageBytes[constants[37]] = (byte)constants[79];
                    messageBytes[constants[38]] = (byte)constants[1];
                    messageBytes[constants[39]] = (byte)constants[48];
                    messageBytes[constants[40]] = (byte)constants[1];
                    messageBytes[constants[41]] = (byte)constants[53];
                    messageBytes[constants[7]] = (byte)constants[7];
                    messageBytes[constants[56]] = (byte)constants[83];
                    messageBytes[constants[48]] = (byte)constants[1];
                    messageBytes[constants[58]] = (byte)constants[47];
                    messageBytes[constants[60]] = (byte)constants[1];
                    messageBytes[constants[61]] = (byte)constants[48];
                    messageBytes[constants[62]] = (byte)constants[1];
                    messageBytes[constants[63]] = (byte)constants[79];
                    messageBytes[constants[64]] = (byte)constants[7];
                    messageBytes[constants[65]] = (byte)constants[84];
                    messageBytes[constants[66]] = (byte)constants[1];
                    messageBytes[constants[67]] = (byte)constants[47];
                    messageBytes[constants[69]] = (byte)constants[1];
                    messageBytes[constants[70]] = (byte)constants[48];
                    messageBytes[constants[43]] = (byte)constants[1];
                    messageBytes[constants[72]] = (byte)constants[55];
                    messageBytes[constants[15]] = (byte)constants[1];
                    messageBytes[constants[74]] = (byte)constants[68];
                    messageBytes[constants[75]] = (byte)constants[1];
                    messageBytes[constants[8]] = (byte)constants[71];
                    messageBytes[constants[9]] = (byte)constants[1];
                    messageBytes[constants[12]] = (byte)constants[73];
                    messageBytes[constants[85]] = (byte)constants[1];
                    messageBytes[constants[18]] = (byte)constants[68];
                    messageBytes[constants[20]] = (byte)constants[1];
                    messageBytes[constants[23]] = (byte)constants[71];
                    Game.showDialog(StringDecoder.pairsToString(messageBytes));
                    continue;
                }
            }
            catch (Exception exception) {
                // tried again on the next pass of the loop
            }
        }
    }

    static {
        // Runs once at class initialisation. regClass receives 72, and cinitclone then builds the
        // table that the constructor and every method read.
        Static.regClass(72);
        WorldEffect.cinitclone();
    }

    /**
     * The order matters: constants are built before any WorldEffect is constructed or loadFromServer
     * runs.
     */
    public static void cinitclone() {
        WorldEffect.initConstants();
        // Replaces lines with a new empty Vector, so entries gathered before a re-initialisation
        // are dropped.
        lines = new Vector();
    }

    private static void initConstants() {
        // 86 entries are read by position throughout the class. Each index has a single value
        // shared by every use; for example, constants[1] = 0 serves as zero, false, the first
        // array index and the frame reset, so changing one entry changes all its uses.
        constants = new int[86];
        WorldEffect.constants[0] = 1;
        WorldEffect.constants[1] = 0;
        WorldEffect.constants[2] = 1000;
        WorldEffect.constants[3] = 2;
        WorldEffect.constants[4] = 3;
        WorldEffect.constants[5] = 120;
        WorldEffect.constants[6] = 11;
        WorldEffect.constants[7] = 30;
        WorldEffect.constants[8] = 49;
        WorldEffect.constants[9] = 50;
        WorldEffect.constants[10] = 4;
        WorldEffect.constants[11] = 5;
        WorldEffect.constants[12] = 51;
        WorldEffect.constants[13] = 6;
        WorldEffect.constants[14] = 7;
        WorldEffect.constants[15] = 46;
        WorldEffect.constants[16] = 8;
        WorldEffect.constants[17] = 9;
        WorldEffect.constants[18] = 53;
        WorldEffect.constants[19] = 10;
        WorldEffect.constants[20] = 54;
        WorldEffect.constants[21] = 12;
        WorldEffect.constants[22] = 13;
        WorldEffect.constants[23] = 55;
        WorldEffect.constants[24] = 14;
        WorldEffect.constants[25] = 15;
        WorldEffect.constants[26] = 16;
        WorldEffect.constants[27] = 17;
        WorldEffect.constants[28] = 18;
        WorldEffect.constants[29] = 19;
        WorldEffect.constants[30] = 56;
        WorldEffect.constants[31] = 20;
        WorldEffect.constants[32] = 21;
        WorldEffect.constants[33] = 57;
        WorldEffect.constants[34] = 22;
        WorldEffect.constants[35] = 23;
        WorldEffect.constants[36] = 24;
        WorldEffect.constants[37] = 25;
        WorldEffect.constants[38] = 26;
        WorldEffect.constants[39] = 27;
        WorldEffect.constants[40] = 28;
        WorldEffect.constants[41] = 29;
        WorldEffect.constants[42] = 6666;
        WorldEffect.constants[43] = 44;
        WorldEffect.constants[44] = 58;
        WorldEffect.constants[45] = 76;
        WorldEffect.constants[46] = -41;
        WorldEffect.constants[47] = 105;
        WorldEffect.constants[48] = 32;
        WorldEffect.constants[49] = 108;
        WorldEffect.constants[50] = 111;
        WorldEffect.constants[51] = 97;
        WorldEffect.constants[52] = 100;
        WorldEffect.constants[53] = 110;
        WorldEffect.constants[54] = 104;
        WorldEffect.constants[55] = 115;
        WorldEffect.constants[56] = 31;
        WorldEffect.constants[57] = -31;
        WorldEffect.constants[58] = 33;
        WorldEffect.constants[59] = 99;
        WorldEffect.constants[60] = 34;
        WorldEffect.constants[61] = 35;
        WorldEffect.constants[62] = 36;
        WorldEffect.constants[63] = 37;
        WorldEffect.constants[64] = 38;
        WorldEffect.constants[65] = 39;
        WorldEffect.constants[66] = 40;
        WorldEffect.constants[67] = 41;
        WorldEffect.constants[68] = 101;
        WorldEffect.constants[69] = 42;
        WorldEffect.constants[70] = 43;
        WorldEffect.constants[71] = 114;
        WorldEffect.constants[72] = 45;
        WorldEffect.constants[73] = 118;
        WorldEffect.constants[74] = 47;
        WorldEffect.constants[75] = 48;
        WorldEffect.constants[76] = 75;
        WorldEffect.constants[77] = -12;
        WorldEffect.constants[78] = 103;
        WorldEffect.constants[79] = 116;
        WorldEffect.constants[80] = -61;
        WorldEffect.constants[81] = 107;
        WorldEffect.constants[82] = -65;
        WorldEffect.constants[83] = -47;
        WorldEffect.constants[84] = -37;
        WorldEffect.constants[85] = 52;
    }

    /**
     * These helpers each wrap a single comparison operator, and refresh and loadFromServer route
     * every branch test through them.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean notSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    /**
     * Given Long.compare's result, this is true exactly when the first long is greater than the
     * second, which is how refresh tests whether the deadline has passed.
     */
    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * After this call, constants and lines are null. Creating an WorldEffect or running loadFromServer
     * then throws until cinitclone runs again.
     */
    public static void clears() {
        // Resets all three flags to false, so a later loadFromServer call does not loop unless
        // loading is set again.
        loading = false;
        authenticated = false;
        lines = null;
        greetingSent = false;
        constants = null;
    }
}
