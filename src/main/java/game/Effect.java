/*
 * Runs two kinds of animated effect objects and also holds the static routine that fetches game
 * configuration from a server. An instance is either a single point that rises and then homes in
 * on a target GameObject, or a group of points that drift sideways while climbing. World.effects
 * owns the live instances: update moves one and removes it from that Vector when it finishes, and
 * draw renders it with SpriteStore frames picked by Game.frameCount. The static connect loop works
 * separately. It opens a socket, checks the reply, and fills ServerConnectScreen.serverMessages,
 * Effect.messages and the MainMidlet tables before rebuilding the screens. Every member reads the
 * shared constants table, so initConstants must run before anything else.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class Effect {
    /**
     * Current position of a homing effect; the group constructor leaves both at their default of
     * zero and never uses them.
     */
    private int x;
    private int y;
    /**
     * For a homing effect, originX keeps the spawn x and originY is the height the point rises to;
     * for a group it is the centre the particles swing around.
     */
    private int originX;
    private int originY;
    /**
     * Phase of a homing effect: constants[2] while it is still rising, then constants[3] once it
     * has reached originY and starts homing.
     */
    private int state;
    /**
     * Frame countdown. The rising phase keeps resetting it, and the homing phase counts it down to
     * decide when to snap onto the target and when to give up.
     */
    private int timer;
    /**
     * Picks the behaviour: constants[2] for a homing effect, constants[3] for a particle group.
     * update and draw both branch on it.
     */
    private int mode;
    /**
     * Object the homing effect flies toward; if it becomes null, the next update removes the
     * effect.
     */
    private GameObject target;
    /**
     * Per-particle positions and horizontal directions for a group effect; the three arrays share
     * one length set in the group constructor.
     */
    private int[] xs;
    private int[] ys;
    private int[] dirs;
    /**
     * Keeps the connect loop running while set; the configuration branch of connect resets it
     * after a full load.
     */
    public static boolean loaded;
    /**
     * Records whether the last server reply matched the expected token. Once true, later passes
     * through the loop skip sending the greeting.
     */
    public static boolean authenticated;
    /**
     * Trimmed message strings split out of the server's message line, appended on each successful
     * exchange without clearing earlier ones.
     */
    public static Vector messages;
    /**
     * Set after the greeting is sent; while it is false, each connect pass starts with
     * Game.showExitPrompt.
     */
    public static boolean pingPending;
    /**
     * Shared lookup table of ints that every method reads in place of literal numbers; it is null
     * until initConstants runs and again after clears.
     */
    private static int[] constants;

    static {
        // Registers the class with Static under id 27 before its static state is built.
        Static.regClass(27);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and starts a new empty message list. clears nulls both, so this
     * must be called again before the class is used after a reset.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Vector();
    }

    /**
     * Homing effect that starts at (x, y) and will chase target. It begins in the rising state,
     * and its turn-around height lies above the start by a random amount.
     */
    public Effect(int x, int y, GameObject target) {
        this.x = x;
        this.y = y;
        this.originX = x;
        // Turn-around height: y minus (GameUtil.randomInt(constants[0]) + constants[1]), so every
        // effect rises at least constants[1] and a random extra on top.
        this.originY = y - (GameUtil.randomInt(constants[0]) + constants[1]);
        this.state = constants[2];
        this.mode = constants[2];
        this.target = target;
    }

    /**
     * Particle-group effect centred on (x, y). It builds constants[4] particles spread around x
     * and starts them just above y.
     */
    public Effect(int x, int y) {
        this.state = constants[2];
        this.mode = constants[3];
        this.originX = x;
        this.originY = y;
        this.xs = new int[constants[4]];
        this.ys = new int[constants[4]];
        this.dirs = new int[constants[4]];
        // The timer is set here, but the group branch of update never reads it; particles end by
        // position alone.
        this.timer = constants[5];
        int i = constants[6];
        // Fills the arrays in index order. The isAtLeast test stops the loop once i reaches
        // xs.length, so all three arrays are filled up to that same length.
        while (!isAtLeast(i, xs.length)) {
            // Each particle gets a random x inside the band from x - constants[1] to x +
            // constants[1]. This is the same band that update bounces them off.
            this.xs[i] = GameUtil.randomRange(x - constants[1], x + constants[1]);
            this.ys[i] = y - constants[7];
            // Particles with an index divisible by constants[3] start with direction constants[2],
            // and the rest start with constants[8], so neighbours drift opposite ways.
            // constants[8] is built as the negation of constants[2], so flipping the sign later
            // toggles between the two.
            this.dirs[i] = (i % constants[3] == 0) ? constants[2] : constants[8];
            i++;
        }
    }

    /**
     * Advances the effect by one frame. Finished effects remove themselves from World.effects
     * here, so callers should not assume the instance is still listed after the call.
     */
    public final void update() {
        if (isEqual(this.mode, constants[2])) {
            // A homing effect without a target is dropped at once, before any of its fields are
            // read.
            if (isNull(this.target)) {
                World.effects.removeElement(this);
                return;
            }
            // Rising phase: move up by constants[3] per frame until y is no longer below originY,
            // and only then switch state.
            if (isEqual(this.state, constants[2])) {
                if (isGreater(this.y, this.originY)) {
                    this.y -= constants[3];
                    // Horizontal wobble: x shifts by constants[2] minus Game.frameCount modulo
                    // constants[9]. The shift changes with the frame counter, so the path sways
                    // instead of going straight up.
                    this.x += constants[2] - Game.frameCount % constants[9];
                } else {
                    this.state = constants[3];
                }
                // The timer is refilled on every rising frame, including the one that flips state,
                // so homing always starts with a full constants[10] count.
                this.timer = constants[10];
                return;
            }
            // Homing phase: each frame the effect closes a fraction of the gap to the target, and
            // the divisor depends on how far away it is.
            this.timer -= constants[2];
            // When GameUtil.negate of both the x gap and the y gap is at least constants[11], the
            // effect takes the constants[7] divisor. Otherwise it takes the constants[12] divisor,
            // so the step size changes once the target is close.
            if (isAtLeast(GameUtil.negate(this.target.x - this.x), constants[11]) && isAtLeast(GameUtil.negate(this.target.y - this.y), constants[11])) {
                // Integer division truncates toward zero, so once a gap is smaller than the
                // divisor the step is zero and that axis stops moving by this rule alone.
                this.x += (this.target.x - this.x) / constants[7];
                this.y += (this.target.y - this.y) / constants[7];
            } else {
                this.x += (this.target.x - this.x) / constants[12];
                this.y += (this.target.y - this.y) / constants[12];
            }
            // When the countdown goes negative, the effect stops interpolating and sits on the
            // target, even if the gap never closed.
            if (isNegative(this.timer)) {
                this.x = this.target.x;
                // Pinned x matches the target and y sits half the target's height above target.y,
                // using integer division by constants[3].
                this.y = this.target.y - this.target.height / constants[3];
                // It stays pinned for a few more frames and is removed only once timer falls below
                // constants[13].
                if (isLess(this.timer, constants[13])) {
                    World.effects.removeElement(this);
                    return;
                }
            } else if (isLess(GameUtil.negate(this.target.x - this.x), constants[7]) && isLess(GameUtil.negate(this.target.y - this.y), constants[7])) {
                World.effects.removeElement(this);
                return;
            }
        } else if (isEqual(this.mode, constants[3])) {
            int i = constants[6];
            while (!isAtLeast(i, this.xs.length)) {
                // The climb per frame is Game.frameCount modulo constants[4], so the particles
                // rise at a speed that cycles with the global frame counter.
                this.ys[i] -= Game.frameCount % constants[4];
                if (isEqual(this.dirs[i], constants[8])) {
                    this.xs[i] -= constants[2];
                } else {
                    this.xs[i] += constants[2];
                }
                // A particle turns around when it is at or left of originX - constants[1], or at
                // or right of originX + constants[1]. This keeps it inside the band it started in.
                if (!isGreater(this.xs[i], this.originX - constants[1]) || isAtLeast(this.xs[i], this.originX + constants[1])) {
                    this.dirs[i] = -this.dirs[i];
                }
                // The group leaves World.effects as soon as any particle goes above the top edge
                // (y below zero). The loop still finishes moving the rest, and later removeElement
                // calls find nothing left to remove.
                if (isNegative(this.ys[i])) {
                    World.effects.removeElement(this);
                }
                i++;
            }
        }
    }

    /**
     * Renders the effect with one of two sprite frames, alternating with Game.frameCount. A group
     * draws every particle, and a homing effect draws its single point.
     */
    public final void draw(ScaledGraphics g) {
        if (!isEqual(this.mode, constants[2])) {
            int i = constants[6];
            while (!isAtLeast(i, this.xs.length)) {
                // The frame choice depends on whether Game.frameCount modulo constants[4] is above
                // constants[3]. So for each cycle of constants[4] frames, one image shows for part
                // of it and the other image for the rest.
                if (isGreater(Game.frameCount % constants[4], constants[3])) {
                    SpriteStore.drawFrame(g, constants[14], this.xs[i], this.ys[i], constants[6], constants[9]);
                } else {
                    SpriteStore.drawFrame(g, constants[15], this.xs[i], this.ys[i], constants[6], constants[9]);
                }
                i++;
            }
        } else if (isGreater(Game.frameCount % constants[4], constants[3])) {
            SpriteStore.drawFrame(g, constants[14], this.x, this.y, constants[6], constants[9]);
        } else {
            SpriteStore.drawFrame(g, constants[15], this.x, this.y, constants[6], constants[9]);
        }
    }

    // Retries the server exchange while the flag stays set; a successful configuration load clears it.
    public static void connect() {
        // Each pass runs one full request and reply. Any failure shows a dialog and leaves the
        // flag set, so the next pass retries after the same pause.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // The exit prompt appears only before the greeting has gone out; after that,
                // retries go straight to the delay.
                if (isZero(pingPending ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Fixed 3120 ms pause before every attempt, including the first. If the sleep is
                // interrupted, the outermost empty catch swallows it and the loop tests the flag
                // again.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte into an array and turned into a string
                // by StringDecoder.pairsToString. The error texts further down are built the same
                // way.
                byte[] cfgBytes = new byte[constants[16]];
                cfgBytes[constants[6]] = (byte) constants[6];
                cfgBytes[constants[2]] = (byte) constants[17];
                cfgBytes[constants[3]] = (byte) constants[6];
                cfgBytes[constants[9]] = (byte) constants[11];
                cfgBytes[constants[12]] = (byte) constants[6];
                cfgBytes[constants[4]] = (byte) constants[18];
                cfgBytes[constants[19]] = (byte) constants[6];
                cfgBytes[constants[20]] = (byte) constants[21];
                cfgBytes[constants[22]] = (byte) constants[6];
                cfgBytes[constants[23]] = (byte) constants[24];
                cfgBytes[constants[7]] = (byte) constants[6];
                cfgBytes[constants[25]] = (byte) constants[26];
                cfgBytes[constants[27]] = (byte) constants[6];
                cfgBytes[constants[28]] = (byte) constants[29];
                cfgBytes[constants[30]] = (byte) constants[6];
                cfgBytes[constants[31]] = (byte) constants[21];
                cfgBytes[constants[32]] = (byte) constants[6];
                cfgBytes[constants[33]] = (byte) constants[29];
                cfgBytes[constants[34]] = (byte) constants[6];
                cfgBytes[constants[35]] = (byte) constants[36];
                cfgBytes[constants[1]] = (byte) constants[6];
                cfgBytes[constants[37]] = (byte) constants[38];
                cfgBytes[constants[39]] = (byte) constants[6];
                cfgBytes[constants[40]] = (byte) constants[21];
                cfgBytes[constants[41]] = (byte) constants[6];
                cfgBytes[constants[42]] = (byte) constants[11];
                cfgBytes[constants[43]] = (byte) constants[6];
                cfgBytes[constants[44]] = (byte) constants[18];
                cfgBytes[constants[45]] = (byte) constants[6];
                cfgBytes[constants[46]] = (byte) constants[17];
                String host = StringDecoder.pairsToString(cfgBytes);
                int port = constants[47];
                // try-with-resources closes the socket on every path, including when reading or
                // parsing throws.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    // The second argument turns on auto-flush, so each println goes out at once
                    // instead of waiting in the writer's buffer.
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                            constants[2] != 0);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The greeting from AccountScreen.greeting is sent only while not
                    // authenticated; after a matching reply, later passes just read.
                    if (isZero(authenticated ? 1 : 0)) {
                        out.println(AccountScreen.greeting);
                        pingPending = constants[2] != 0;
                    }
                    // The first reply line decides everything. If the stream ends, readLine
                    // returns null, the trim throws, and the outer catch shows the connection
                    // error.
                    String response = in.readLine().trim();
                    byte[] expectedBytes = new byte[constants[3]];
                    expectedBytes[constants[6]] = (byte) constants[6];
                    expectedBytes[constants[2]] = (byte) constants[17];
                    // authenticated holds the outcome of this one comparison, so a non-matching
                    // reply sets it back to false.
                    authenticated = response.equals(StringDecoder.pairsToString(expectedBytes));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // On a match, the reply continues in a fixed line order: post content, an
                        // item count, that many navigation lines, footer, globals spec, messages
                        // spec.
                        String postContent = in.readLine();
                        // A non-numeric count throws NumberFormatException, which skips to the
                        // outer catch before any shared state has been changed.
                        int navItems = Integer.parseInt(in.readLine());
                        StringBuffer navBuf = new StringBuffer();
                        int navIndex = constants[6];
                        // Each navigation line is followed by a short separator string from
                        // StringDecoder, so navBuf ends with that separator after the last item
                        // too. A count of zero yields an empty string.
                        while (!isAtLeast(navIndex, navItems)) {
                            navBuf.append(in.readLine());
                            byte[] navSuffixBytes = new byte[constants[3]];
                            navSuffixBytes[constants[6]] = (byte) constants[6];
                            navSuffixBytes[constants[2]] = (byte) constants[7];
                            navBuf.append(StringDecoder.pairsToString(navSuffixBytes));
                            navIndex++;
                        }
                        String footer = in.readLine();
                        // The three display strings are appended in order post, navigation,
                        // footer. Consumers of serverMessages rely on that position order.
                        ServerConnectScreen.serverMessages.addElement(postContent);
                        ServerConnectScreen.serverMessages.addElement(navBuf.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        String globalsSpec = in.readLine();
                        String messagesSpec = in.readLine();
                        byte[] msgSepBytes = new byte[constants[3]];
                        msgSepBytes[constants[6]] = (byte) constants[6];
                        msgSepBytes[constants[2]] = (byte) constants[48];
                        // The messages spec is split on a separator string and each piece is
                        // trimmed into Effect.messages. These are added before the globals are
                        // parsed, so they stay even if that parse fails.
                        String[] messagesList = Utils.splitString(messagesSpec,
                                StringDecoder.pairsToString(msgSepBytes));
                        int msgIndex = constants[6];
                        while (!isAtLeast(msgIndex, messagesList.length)) {
                            messages.addElement(messagesList[msgIndex].trim());
                            msgIndex++;
                        }
                        // Any open dialog is cleared before the globals are applied; a parse
                        // failure below opens a new one.
                        Game.activeDialog = null;
                        try {
                            byte[] gSepBytes = new byte[constants[3]];
                            gSepBytes[constants[6]] = (byte) constants[6];
                            gSepBytes[constants[2]] = (byte) constants[48];
                            String[] entries = Utils.splitString(globalsSpec,
                                    StringDecoder.pairsToString(gSepBytes));
                            // Parsed fields go into fresh arrays first. If an entry is malformed,
                            // the existing MainMidlet tables are not touched.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            int entryIndex = constants[6];
                            while (!isAtLeast(entryIndex, entries.length)) {
                                String entry = entries[entryIndex].trim();
                                byte[] gEntrySepBytes = new byte[constants[3]];
                                gEntrySepBytes[constants[6]] = (byte) constants[6];
                                gEntrySepBytes[constants[2]] = (byte) constants[49];
                                // Each entry is split again on a second separator into at least
                                // four fields: name, value, a short size and a byte kind. If there
                                // are fewer fields, or a number fails to parse, the code jumps to
                                // the catch below.
                                String[] parts = Utils.splitString(entry,
                                        StringDecoder.pairsToString(gEntrySepBytes));
                                newNames[entryIndex] = parts[constants[6]];
                                newValues[entryIndex] = parts[constants[2]];
                                newSizes[entryIndex] = Short.parseShort(parts[constants[3]]);
                                newKinds[entryIndex] = Byte.parseByte(parts[constants[9]]);
                                // Ids are just the entry's position in the spec, so the first
                                // entry gets 0 and the third gets 2.
                                newIds[entryIndex] = entryIndex;
                                entryIndex++;
                            }
                            // All five tables are swapped in together, and only after every entry
                            // has parsed, so they always have matching lengths.
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Order matters here: the new tables are saved, the stores are wiped,
                            // and the screens are rebuilt from the new data before the loading
                            // screen appears.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // Setting the flag here is the only way the connect loop ends.
                            loaded = constants[6] != 0;
                        } catch (Exception e) {
                            // Reached only when the globals spec cannot be parsed. The flag stays
                            // set, so the whole exchange is repeated on the next pass.
                            byte[] errorMsgBytes = new byte[constants[11]];
                            errorMsgBytes[constants[6]] = (byte) constants[6];
                            errorMsgBytes[constants[2]] = (byte) constants[50];
                            errorMsgBytes[constants[3]] = (byte) constants[16];
                            errorMsgBytes[constants[9]] = (byte) constants[51];
                            errorMsgBytes[constants[12]] = (byte) constants[6];
                            errorMsgBytes[constants[4]] = (byte) constants[52];
                            errorMsgBytes[constants[19]] = (byte) constants[6];
                            errorMsgBytes[constants[20]] = (byte) constants[53];
                            errorMsgBytes[constants[22]] = (byte) constants[6];
                            errorMsgBytes[constants[23]] = (byte) constants[54];
                            errorMsgBytes[constants[7]] = (byte) constants[6];
                            errorMsgBytes[constants[25]] = (byte) constants[55];
                            errorMsgBytes[constants[27]] = (byte) constants[6];
                            errorMsgBytes[constants[28]] = (byte) constants[56];
                            errorMsgBytes[constants[30]] = (byte) constants[6];
                            errorMsgBytes[constants[31]] = (byte) constants[10];
                            errorMsgBytes[constants[32]] = (byte) constants[6];
                            errorMsgBytes[constants[33]] = (byte) constants[53];
                            errorMsgBytes[constants[34]] = (byte) constants[6];
                            errorMsgBytes[constants[35]] = (byte) constants[10];
                            errorMsgBytes[constants[1]] = (byte) constants[6];
                            errorMsgBytes[constants[37]] = (byte) constants[56];
                            errorMsgBytes[constants[39]] = (byte) constants[6];
                            errorMsgBytes[constants[40]] = (byte) constants[57];
                            errorMsgBytes[constants[41]] = (byte) constants[6];
                            errorMsgBytes[constants[42]] = (byte) constants[58];
                            errorMsgBytes[constants[43]] = (byte) constants[6];
                            errorMsgBytes[constants[44]] = (byte) constants[53];
                            errorMsgBytes[constants[45]] = (byte) constants[6];
                            errorMsgBytes[constants[46]] = (byte) constants[59];
                            errorMsgBytes[constants[16]] = (byte) constants[6];
                            errorMsgBytes[constants[60]] = (byte) constants[61];
                            errorMsgBytes[constants[53]] = (byte) constants[6];
                            errorMsgBytes[constants[62]] = (byte) constants[63];
                            errorMsgBytes[constants[64]] = (byte) constants[6];
                            errorMsgBytes[constants[65]] = (byte) constants[58];
                            errorMsgBytes[constants[66]] = (byte) constants[6];
                            errorMsgBytes[constants[67]] = (byte) constants[53];
                            errorMsgBytes[constants[68]] = (byte) constants[6];
                            errorMsgBytes[constants[69]] = (byte) constants[59];
                            errorMsgBytes[constants[0]] = (byte) constants[6];
                            errorMsgBytes[constants[70]] = (byte) constants[71];
                            errorMsgBytes[constants[72]] = (byte) constants[6];
                            errorMsgBytes[constants[73]] = (byte) constants[74];
                            errorMsgBytes[constants[48]] = (byte) constants[6];
                            errorMsgBytes[constants[75]] = (byte) constants[76];
                            errorMsgBytes[constants[21]] = (byte) constants[6];
                            errorMsgBytes[constants[77]] = (byte) constants[71];
                            errorMsgBytes[constants[78]] = (byte) constants[6];
                            errorMsgBytes[constants[17]] = (byte) constants[74];
                            Game.showDialog(StringDecoder.pairsToString(errorMsgBytes));
                        }
                    } else {
                        // When the first line does not match, the server's next line is shown as
                        // the dialog text, and the loop tries again after the delay.
                        Game.showDialog(in.readLine());
                    }
                } catch (Exception e) {
                    // Any network or protocol failure in the exchange ends here; the trace is
                    // printed, and a fixed message is shown before the next retry.
                    e.printStackTrace();
                    byte[] errorMsgBytes = new byte[constants[36]];
                    errorMsgBytes[constants[6]] = (byte) constants[6];
                    errorMsgBytes[constants[2]] = (byte) constants[79];
                    errorMsgBytes[constants[3]] = (byte) constants[6];
                    errorMsgBytes[constants[9]] = (byte) constants[58];
                    errorMsgBytes[constants[12]] = (byte) constants[6];
                    errorMsgBytes[constants[4]] = (byte) constants[80];
                    errorMsgBytes[constants[19]] = (byte) constants[6];
                    errorMsgBytes[constants[20]] = (byte) constants[57];
                    errorMsgBytes[constants[22]] = (byte) constants[6];
                    errorMsgBytes[constants[23]] = (byte) constants[81];
                    errorMsgBytes[constants[7]] = (byte) constants[6];
                    errorMsgBytes[constants[25]] = (byte) constants[53];
                    errorMsgBytes[constants[27]] = (byte) constants[6];
                    errorMsgBytes[constants[28]] = (byte) constants[82];
                    errorMsgBytes[constants[30]] = (byte) constants[6];
                    errorMsgBytes[constants[31]] = (byte) constants[58];
                    errorMsgBytes[constants[32]] = (byte) constants[16];
                    errorMsgBytes[constants[33]] = (byte) constants[83];
                    errorMsgBytes[constants[34]] = (byte) constants[6];
                    errorMsgBytes[constants[35]] = (byte) constants[53];
                    errorMsgBytes[constants[1]] = (byte) constants[6];
                    errorMsgBytes[constants[37]] = (byte) constants[84];
                    errorMsgBytes[constants[39]] = (byte) constants[16];
                    errorMsgBytes[constants[40]] = (byte) constants[85];
                    errorMsgBytes[constants[41]] = (byte) constants[6];
                    errorMsgBytes[constants[42]] = (byte) constants[82];
                    errorMsgBytes[constants[43]] = (byte) constants[6];
                    errorMsgBytes[constants[44]] = (byte) constants[53];
                    errorMsgBytes[constants[45]] = (byte) constants[6];
                    errorMsgBytes[constants[46]] = (byte) constants[57];
                    errorMsgBytes[constants[16]] = (byte) constants[16];
                    errorMsgBytes[constants[60]] = (byte) constants[86];
                    errorMsgBytes[constants[53]] = (byte) constants[6];
                    errorMsgBytes[constants[62]] = (byte) constants[52];
                    errorMsgBytes[constants[64]] = (byte) constants[6];
                    errorMsgBytes[constants[65]] = (byte) constants[53];
                    errorMsgBytes[constants[66]] = (byte) constants[6];
                    errorMsgBytes[constants[67]] = (byte) constants[82];
                    errorMsgBytes[constants[68]] = (byte) constants[16];
                    errorMsgBytes[constants[69]] = (byte) constants[87];
                    errorMsgBytes[constants[0]] = (byte) constants[6];
                    errorMsgBytes[constants[70]] = (byte) constants[52];
                    errorMsgBytes[constants[72]] = (byte) constants[6];
                    errorMsgBytes[constants[73]] = (byte) constants[53];
                    errorMsgBytes[constants[48]] = (byte) constants[6];
                    errorMsgBytes[constants[75]] = (byte) constants[59];
                    errorMsgBytes[constants[21]] = (byte) constants[6];
                    errorMsgBytes[constants[77]] = (byte) constants[71];
                    errorMsgBytes[constants[78]] = (byte) constants[6];
                    errorMsgBytes[constants[17]] = (byte) constants[74];
                    errorMsgBytes[constants[11]] = (byte) constants[6];
                    errorMsgBytes[constants[18]] = (byte) constants[76];
                    errorMsgBytes[constants[88]] = (byte) constants[6];
                    errorMsgBytes[constants[24]] = (byte) constants[71];
                    errorMsgBytes[constants[26]] = (byte) constants[6];
                    errorMsgBytes[constants[29]] = (byte) constants[74];
                    Game.showDialog(StringDecoder.pairsToString(errorMsgBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 89-slot table that every other method indexes. The constructors, update, draw and
     * connect all fail while it is null.
     */
    private static void initConstants() {
        constants = new int[89];
        constants[0] = ((0x37 ^ 8) << " ".length() ^ (0xdc ^ 0xa7)) << "   ".length();
        constants[1] = (60 + 138 - 183 + 124 ^ (0x78 ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
        // This slot and the next are the small step values used across the class; constants[8]
        // below is built as the negation of this one.
        constants[2] = " ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = 0xa2 ^ 0xa7;
        constants[5] = (0x3d ^ 0x60 ^ (0x96 ^ 0x9d) << " ".length()) << (" ".length() << " ".length());
        constants[6] = ((0x86 ^ 0x8b) << (" ".length() << (" ".length() << " ".length())) ^ 64 + 107 - -15 + 13) << (" ".length() << " ".length()) & ((0x5e ^ 0x57 ^ (0x21 ^ 0x2e) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
        constants[7] = (0x4d ^ 0x2a ^ (0x31 ^ 0) << " ".length()) << " ".length();
        constants[8] = -" ".length();
        constants[9] = "   ".length();
        constants[10] = ((0x5a ^ 0x73) << (" ".length() << " ".length()) ^ 49 + 153 - 194 + 181) << (" ".length() << " ".length());
        constants[11] = (0x29 ^ 0x30) << " ".length();
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = -(0x8b ^ 0xc0 ^ (0x7e ^ 0x59) << " ".length());
        constants[14] = (45 + 164 - 125 + 517 << " ".length()) + (424 + 70 - 222 + 293 << " ".length()) - (1195 + 516 - 725 + 905) + ((0x15 ^ 0xa) << (0xa ^ 0xf));
        constants[15] = 338 + 7 - 149 + 191 + (141 + 149 - 132 + 9 << (" ".length() << " ".length())) - (863 + 651 - 790 + 269) + (389 + 652 - 429 + 43) << " ".length();
        constants[16] = (91 + 119 - 156 + 105 ^ (0xb9 ^ 0xb0) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[17] = 0xb9 ^ 0xc2 ^ (0x10 ^ 0x35) << " ".length();
        constants[18] = 0x41 ^ 0x72;
        constants[19] = "   ".length() << " ".length();
        constants[20] = 142 + 72 - 176 + 127 ^ (0xe8 ^ 0xb9) << " ".length();
        constants[21] = (0x47 ^ 0x50) << " ".length();
        constants[22] = " ".length() << "   ".length();
        constants[23] = 0xa5 ^ 0xac;
        constants[24] = 0x4a ^ 0x7f;
        constants[25] = 0x29 ^ 0x22;
        constants[26] = (0x54 ^ 0x4f) << " ".length();
        constants[27] = "   ".length() << (" ".length() << " ".length());
        constants[28] = 0xb4 ^ 0xb9;
        constants[29] = 0xac ^ 0x9b;
        constants[30] = (0x2b ^ 0x2c) << " ".length();
        constants[31] = 0x7d ^ 0x72;
        constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[33] = (0x48 ^ 0x4d) << " ".length() ^ (0x22 ^ 0x39);
        constants[34] = (0x3e ^ 0x37) << " ".length();
        constants[35] = 0x9c ^ 0x8f;
        constants[36] = (0x39 ^ 0x3e) << "   ".length();
        constants[37] = 67 + 107 - 66 + 19 ^ (0x97 ^ 0xa2) << " ".length();
        constants[38] = 38 + 82 - 83 + 104 ^ (0xea ^ 0xc7) << (" ".length() << " ".length());
        constants[39] = (0xa5 ^ 0xaa ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[40] = 0x1d ^ 0xa;
        constants[41] = "   ".length() << "   ".length();
        constants[42] = 0x5e ^ 0x47;
        constants[43] = (116 + 103 - 131 + 39 ^ (0x5a ^ 0x63) << " ".length()) << " ".length();
        constants[44] = 0x43 ^ 0x52 ^ (0x8f ^ 0x8a) << " ".length();
        constants[45] = (0x77 ^ 0x70) << (" ".length() << " ".length());
        constants[46] = "   ".length() << " ".length() ^ (0xd8 ^ 0xc3);
        constants[47] = 2410 + 66 - 622 + 1479 << " ".length();
        constants[48] = ("   ".length() << (0x5e ^ 0x5b) ^ (0xd7 ^ 0xbc)) << (" ".length() << " ".length());
        constants[49] = ((5 ^ 0x16) << "   ".length() ^ 75 + 25 - 49 + 82) << " ".length();
        constants[50] = (0x63 ^ 0x70) << (" ".length() << " ".length());
        constants[51] = -("   ".length() << (" ".length() << " ".length()) ^ (0xbd ^ 0x98));
        constants[52] = "   ".length() << (0x24 ^ 0x21) ^ (0x34 ^ 0x3d);
        constants[53] = " ".length() << (61 + 15 - -37 + 52 ^ (0x69 ^ 0x6c) << (0xb6 ^ 0xb3));
        constants[54] = (0xb9 ^ 0xb2 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[55] = (0x16 ^ 0x2b) << (" ".length() << " ".length()) ^ 69 + 110 - 80 + 56;
        constants[56] = 0x78 ^ 0x19;
        constants[57] = (0x5b ^ 0x6c) << " ".length();
        constants[58] = (176 + 104 - 156 + 57 ^ (0x86 ^ 0x91) << "   ".length()) << "   ".length();
        constants[59] = 0xfb ^ 0x88;
        constants[60] = 0x90 ^ 0xc7 ^ (0x83 ^ 0x8a) << "   ".length();
        constants[61] = -(" ".length() << ("   ".length() << " ".length()) ^ (0x5e ^ 1));
        constants[62] = " ".length() << (" ".length() << " ".length()) ^ (0xb3 ^ 0x96);
        constants[63] = " ".length() << (" ".length() << " ".length()) ^ (0x63 ^ 4);
        constants[64] = (0xd4 ^ 0xc5) << " ".length();
        constants[65] = 0xc6 ^ 0x87 ^ (9 ^ 0x38) << " ".length();
        constants[66] = ((0x9e ^ 0x93) << " ".length() ^ (0x50 ^ 0x43)) << (" ".length() << " ".length());
        constants[67] = 195 + 73 - 63 + 20 ^ (0xa8 ^ 0x99) << (" ".length() << " ".length());
        constants[68] = (0x60 ^ 0x73) << " ".length();
        constants[69] = 0x4c ^ 0x6b;
        constants[70] = (0x12 ^ 0x47) << " ".length() ^ 26 + 37 - -49 + 19;
        constants[71] = 0xe2 ^ 0x87;
        constants[72] = (0x56 ^ 0x43) << " ".length();
        constants[73] = 0x3f ^ 0x14;
        constants[74] = ((0x21 ^ 0x28) << " ".length() ^ (0x4e ^ 0x65)) << " ".length();
        constants[75] = 0x71 ^ 0x5c ^ (0x94 ^ 0xbb) & ~(0x81 ^ 0xae);
        constants[76] = (0x3e ^ 0x6f ^ (0xad ^ 0x98) << " ".length()) << " ".length();
        constants[77] = 0x66 ^ 0x49;
        constants[78] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[79] = (0x68 ^ 0x7d) << " ".length() ^ (0x5b ^ 0x3a);
        constants[80] = -("   ".length() << (" ".length() << " ".length()) ^ (0xf1 ^ 0xbc) & ~(0x15 ^ 0x58));
        constants[81] = 0x3e ^ 0x59;
        constants[82] = (0x14 ^ 9) << (" ".length() << " ".length());
        constants[83] = -((0x7b ^ 0x60) << " ".length() ^ (0xb4 ^ 0xbf));
        constants[84] = 0xf3 ^ 0x80 ^ "   ".length() << "   ".length();
        constants[85] = -("   ".length() ^ (0x1d ^ 0x3c) << " ".length());
        constants[86] = -(61 + 17 - -49 + 16 ^ (0x48 ^ 0x4d) << (0xc7 ^ 0xc2));
        constants[87] = -(0x22 ^ 7);
        constants[88] = (0 ^ 0x11 ^ (0x21 ^ 0x26) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * The small helpers below each wrap a single comparison on int or Object values, so every
     * branch in the class reads through one of them.
     */
    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    /**
     * Inclusive bound, so loops written as while not isAtLeast(i, n) run i from the start value up
     * to n - 1.
     */
    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    private static boolean isGreater(int first, int second) {
        return first > second;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Booleans are turned into 1 or 0 before reaching these two helpers, so isNonZero(b ? 1 : 0)
     * is true exactly when b is true.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Resets all static state. Because the constants table becomes null, any later constructor,
     * update, draw or connect call throws until cinitclone runs again.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        pingPending = false;
        // Clearing the table also means the next cinitclone rebuilds it from scratch instead of
        // reusing the old array.
        constants = null;
    }
}
