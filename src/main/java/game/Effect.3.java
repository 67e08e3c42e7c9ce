package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Floating sprite effect with two modes picked by phase: a single sprite that rises and then homes
 * in on an Actor, or a group of particles that drift upward. The static part runs the connect loop
 * and holds its state.
 */
public final class Effect
{
    private int x;
    private int y;
    private int baseX;
    private int baseY;
    private int waiting;
    private int timer;
    private int phase;
    private Actor target;
    /**
     * Only the particle constructor allocates xs, ys and dirs. They stay null for homing effects,
     * so only those may take the single-sprite paths in update and draw.
     */
    private int[] xs;
    private int[] ys;
    private int[] dirs;
    /**
     * connect() keeps looping while this is false.
     */
    public static boolean done;
    /**
     * Set from the first reply line on each pass. While false, every pass sends the handshake
     * again.
     */
    public static boolean authenticated;
    public static ItemList queue;
    /**
     * While true, connect() skips Game.showDefault() before sleeping. It is set once a handshake
     * has been sent.
     */
    public static boolean refreshPending;
    private static int[] constants;

    static
    {
        Static.regClass(27);
        // initConstants must run before anything reads the constants table, including both
        // constructors.
        cinitclone();
    }
    
    public static void cinitclone() {
        initConstants();
        Effect.queue = new ItemList();
    }
    
    public Effect(final int x, final int y, final Actor target) {
        this.x = x;
        this.y = y;
        this.baseX = x;
        // The rise height is a random amount plus a fixed minimum, so effects spawned together
        // peak at different heights.
        this.baseY = y - (MathUtil.randomInt(Effect.constants[0]) + Effect.constants[1]);
        this.waiting = Effect.constants[2];
        this.phase = Effect.constants[2];
        this.target = target;
    }
    
    public Effect(final int x, final int y) {
        this.waiting = Effect.constants[2];
        this.phase = Effect.constants[3];
        this.baseX = x;
        this.baseY = y;
        // Every particle array gets the same length (0xa2 ^ 0xa7 = 5). update and draw loop over
        // xs.length and index ys and dirs with the same i.
        this.xs = new int[Effect.constants[4]];
        this.ys = new int[Effect.constants[4]];
        this.dirs = new int[Effect.constants[4]];
        this.timer = Effect.constants[5];
        for (int i = Effect.constants[6]; !isGreaterOrEqual(i, this.xs.length); ++i) {
            this.xs[i] = MathUtil.randomInRange(x - Effect.constants[1], x + Effect.constants[1]);
            this.ys[i] = y - Effect.constants[7];
            // Even indices start moving right (+1) and odd ones left (-1). With 5 particles that
            // is three right and two left.
            this.dirs[i] = (isZero(i % Effect.constants[3]) ? Effect.constants[2] : Effect.constants[8]);
        }
    }
    
    public final void update() {
        if (isEqual(this.phase, Effect.constants[2])) {
            if (isNull(this.target)) {
                Scene.effects.removeElement(this);
                return;
            }
            if (isEqual(this.waiting, Effect.constants[2])) {
                // Rise until the base height is reached, then start homing in on the target
                if (isGreater(this.y, this.baseY)) {
                    this.y -= Effect.constants[3];
                    // Sideways jitter of 1 - frameCount % 3, giving +1, 0 or -1. For example,
                    // frame 7 gives 7 % 3 = 1, so no shift.
                    this.x += Effect.constants[2] - Game.frameCount % Effect.constants[9];
                }
                else {
                    this.waiting = Effect.constants[3];
                }
                // The countdown is reset every rising frame. It only starts running once homing
                // begins.
                this.timer = Effect.constants[10];
                return;
            }
            else {
                this.timer -= Effect.constants[2];
                // The fast step needs both axes to be far. If either axis is already close, the
                // slower quarter step is used for both.
                if (isGreaterOrEqual(MathUtil.abs(this.target.x - this.x), Effect.constants[11]) && isGreaterOrEqual(MathUtil.abs(this.target.y - this.y), Effect.constants[11])) {
                    this.x += (this.target.x - this.x) / Effect.constants[7];
                    this.y += (this.target.y - this.y) / Effect.constants[7];
                }
                else {
                    // Integer division truncates. A remaining gap of 3 divided by 4 moves 0, so
                    // the effect can stall short of the target. The timer below covers that case.
                    this.x += (this.target.x - this.x) / Effect.constants[12];
                    this.y += (this.target.y - this.y) / Effect.constants[12];
                }
                // After the timer expires, the effect snaps to the target at half its height and
                // follows it. It is only removed once the timer falls below a further negative
                // limit.
                if (isNegative(this.timer)) {
                    this.x = this.target.x;
                    this.y = this.target.y - this.target.height / Effect.constants[3];
                    if (isLess(this.timer, Effect.constants[13])) {
                        Scene.effects.removeElement(this);
                    }
                    return;
                }
                // Normal finish: the effect is removed once it is within a small box around the
                // target on both axes.
                if (isLess(MathUtil.abs(this.target.x - this.x), Effect.constants[7]) && isLess(MathUtil.abs(this.target.y - this.y), Effect.constants[7])) {
                    Scene.effects.removeElement(this);
                    return;
                }
                return;
            }
        }
        else {
            if (!isEqual(this.phase, Effect.constants[3])) {
                return;
            }
            for (int i = Effect.constants[6]; !isGreaterOrEqual(i, this.xs.length); ++i) {
                // Rise speed is frameCount % 5, so it varies from 0 to 4 each frame and is the
                // same for all particles.
                this.ys[i] -= Game.frameCount % Effect.constants[4];
                if (isEqual(this.dirs[i], Effect.constants[8])) {
                    final int[] xs = this.xs;
                    final int n = i;
                    xs[n] -= Effect.constants[2];
                }
                else {
                    final int[] xs2 = this.xs;
                    final int n2 = i;
                    xs2[n2] += Effect.constants[2];
                }
                // A particle reverses at or beyond either edge of the band around baseX. That
                // keeps it within roughly one step of the band.
                if (!isGreater(this.xs[i], this.baseX - Effect.constants[1]) || isGreaterOrEqual(this.xs[i], this.baseX + Effect.constants[1])) {
                    this.dirs[i] = -this.dirs[i];
                }
                // The whole effect is removed as soon as any particle passes y = 0. The loop still
                // finishes the remaining particles for this frame.
                if (isNegative(this.ys[i])) {
                    Scene.effects.removeElement(this);
                }
            }
        }
    }
    
    public final void draw(final GraphicsContext graphics) {
        if (!isEqual(this.phase, Effect.constants[2])) {
            for (int i = Effect.constants[6]; !isGreaterOrEqual(i, this.xs.length); ++i) {
                // frameCount % 5 above 2 picks the first tile on 2 of every 5 frames and the
                // second tile on the other 3, which makes the flicker.
                if (isGreater(Game.frameCount % Effect.constants[4], Effect.constants[3])) {
                    Sprites.drawTile(graphics, Effect.constants[14], this.xs[i], this.ys[i], Effect.constants[6], Effect.constants[9]);
                }
                else {
                    Sprites.drawTile(graphics, Effect.constants[15], this.xs[i], this.ys[i], Effect.constants[6], Effect.constants[9]);
                }
            }
            return;
        }
        if (isGreater(Game.frameCount % Effect.constants[4], Effect.constants[3])) {
            Sprites.drawTile(graphics, Effect.constants[14], this.x, this.y, Effect.constants[6], Effect.constants[9]);
            return;
        }
        Sprites.drawTile(graphics, Effect.constants[15], this.x, this.y, Effect.constants[6], Effect.constants[9]);
    }
    
    public static void connect() {
        // Retries until done is set. Each pass opens a fresh socket, which try-with-resources
        // closes even on continue.
        while (isZero(Effect.done ? 1 : 0)) {
            try {
                if (isZero(Effect.refreshPending ? 1 : 0)) {
                    Game.showDefault();
                }
                Thread.sleep(3120L);
                final String decodeBytePairs = TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[17], 0, (byte)Effect.constants[11], 0, (byte)Effect.constants[18], 0, (byte)Effect.constants[21], 0, (byte)Effect.constants[24], 0, (byte)Effect.constants[26], 0, (byte)Effect.constants[29], 0, (byte)Effect.constants[21], 0, (byte)Effect.constants[29], 0, (byte)Effect.constants[36], 0, (byte)Effect.constants[38], 0, (byte)Effect.constants[21], 0, (byte)Effect.constants[11], 0, (byte)Effect.constants[18], 0, (byte)Effect.constants[17] });
                final int n = Effect.constants[47];
                try (final Socket socket = Network.openSocket(decodeBytePairs, n)) {
                    // The second argument is true, so println flushes. The handshake must reach
                    // the server before readLine blocks waiting for the reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), Effect.constants[2] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero(Effect.authenticated ? 1 : 0)) {
                        printWriter.println(Account.handshake);
                        Effect.refreshPending = (Effect.constants[2] != 0);
                    }
                    // readLine returns null at end of stream, so trim throws here. The throw is
                    // caught below and the error status is shown.
                    Effect.authenticated = bufferedReader.readLine().trim().equals(TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[17] }));
                    if (isNonZero(Effect.authenticated ? 1 : 0)) {
                        final String messageTitle = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException. A count of zero or
                        // less leaves the body empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each body line is followed by the separator, including the last one.
                        for (int i = Effect.constants[6]; !isGreaterOrEqual(i, lineCount); ++i) {
                            sb.append(bufferedReader.readLine()).append(TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[7] }));
                        }
                        final String messageFooter = bufferedReader.readLine();
                        // Title, body and footer are stored before the catalog is parsed, so a
                        // catalog failure still leaves the message in place.
                        MessageBoard.messages.addElement(messageTitle);
                        MessageBoard.messages.addElement(sb.toString());
                        MessageBoard.messages.addElement(messageFooter);
                        final String catalogData = bufferedReader.readLine();
                        final String[] queueItems = StringUtil.split(bufferedReader.readLine(), TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[48] }));
                        for (int j = Effect.constants[6]; !isGreaterOrEqual(j, queueItems.length); ++j) {
                            // Entries are appended and never cleared here, so the queue grows
                            // across successful passes.
                            Effect.queue.addElement(queueItems[j].trim());
                        }
                        Game.overlay = null;
                        try {
                            final String[] catalogEntries = StringUtil.split(catalogData, TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[48] }));
                            // The arrays replace the old ones only once every entry has
                            // parsed. If an entry fails, the old ones stay as they were.
                            String[] newNames = new String[catalogEntries.length];
                            String[] newLabels = new String[catalogEntries.length];
                            short[] newSizes = new short[catalogEntries.length];
                            byte[] newFlags = new byte[catalogEntries.length];
                            int[] newOffsets = new int[catalogEntries.length];
                            for (int k = Effect.constants[6]; !isGreaterOrEqual(k, catalogEntries.length); ++k) {
                                final String entry = catalogEntries[k].trim();
                                // Each entry needs at least four fields: name, label, size and
                                // flags.
                                final String[] parts = StringUtil.split(entry, TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[49] }));
                                newNames[k] = parts[Effect.constants[6]];
                                newLabels[k] = parts[Effect.constants[2]];
                                // Size must fit a short and flags a byte. Values such as 40000 or
                                // 200 throw NumberFormatException and go to the catch below.
                                newSizes[k] = Short.parseShort(parts[Effect.constants[3]]);
                                newFlags[k] = Byte.parseByte(parts[Effect.constants[9]]);
                                // Offsets simply mirror the entry position: entry k gets k.
                                newOffsets[k] = k;
                            }
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;
                            // The index is saved before the stores are cleared, and screens and
                            // resources are rebuilt only afterwards, from the new catalog.
                            Catalog.saveIndex();
                            Storage.clearStores();
                            Game.initScreens();
                            Game.resourceLoader.reload();
                            Effect.done = (Effect.constants[6] != 0);
                            continue;
                        }
                        catch (Exception ex) {
                            Game.showStatus(TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[50], (byte)Effect.constants[16], (byte)Effect.constants[51], 0, (byte)Effect.constants[52], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[54], 0, (byte)Effect.constants[55], 0, (byte)Effect.constants[56], 0, (byte)Effect.constants[10], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[10], 0, (byte)Effect.constants[56], 0, (byte)Effect.constants[57], 0, (byte)Effect.constants[58], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[59], 0, (byte)Effect.constants[61], 0, (byte)Effect.constants[63], 0, (byte)Effect.constants[58], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[59], 0, (byte)Effect.constants[71], 0, (byte)Effect.constants[74], 0, (byte)Effect.constants[76], 0, (byte)Effect.constants[71], 0, (byte)Effect.constants[74] }));
                            continue;
                        }
                    }
                    // When the reply token does not match, the next line is shown as the status
                    // text.
                    Game.showStatus(bufferedReader.readLine());
                }
                catch (Exception ex2) {
                    // Socket, protocol and parse errors other than catalog parsing end up here.
                    // The loop then tries again after the next sleep.
                    ex2.printStackTrace();
                    Game.showStatus(TextCodec.decodeBytePairs(new byte[] { 0, (byte)Effect.constants[79], 0, (byte)Effect.constants[58], 0, (byte)Effect.constants[80], 0, (byte)Effect.constants[57], 0, (byte)Effect.constants[81], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[82], 0, (byte)Effect.constants[58], (byte)Effect.constants[16], (byte)Effect.constants[83], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[84], (byte)Effect.constants[16], (byte)Effect.constants[85], 0, (byte)Effect.constants[82], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[57], (byte)Effect.constants[16], (byte)Effect.constants[86], 0, (byte)Effect.constants[52], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[82], (byte)Effect.constants[16], (byte)Effect.constants[87], 0, (byte)Effect.constants[52], 0, (byte)Effect.constants[53], 0, (byte)Effect.constants[59], 0, (byte)Effect.constants[71], 0, (byte)Effect.constants[74], 0, (byte)Effect.constants[76], 0, (byte)Effect.constants[71], 0, (byte)Effect.constants[74] }));
                }
            }
            catch (Exception ex3) {
                // Any other failure simply retries on the next pass
            }
        }
    }
    
    // Table of numeric constants used throughout the class
    private static void initConstants() {
        (Effect.constants = new int[89])[0] = ((0x37 ^ 8) << " ".length() ^ (0xdc ^ 0xa7)) << "   ".length();
        Effect.constants[1] = (60 + 138 - 183 + 124 ^ (0x78 ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
        Effect.constants[2] = " ".length();
        Effect.constants[3] = " ".length() << " ".length();
        Effect.constants[4] = 0xa2 ^ 0xa7;
        Effect.constants[5] = (0x3d ^ 0x60 ^ (0x96 ^ 0x9d) << " ".length()) << (" ".length() << " ".length());
        Effect.constants[6] = ((0x86 ^ 0x8b) << (" ".length() << (" ".length() << " ".length())) ^ 64 + 107 - -15 + 13)
                << (" ".length() << " ".length())
                & ((0x5e ^ 0x57 ^ (0x21 ^ 0x2e) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
        Effect.constants[7] = (0x4d ^ 0x2a ^ (0x31 ^ 0) << " ".length()) << " ".length();
        Effect.constants[8] = -" ".length();
        Effect.constants[9] = "   ".length();
        Effect.constants[10] = ((0x5a ^ 0x73) << (" ".length() << " ".length()) ^ 49 + 153 - 194 + 181)
                << (" ".length() << " ".length());
        Effect.constants[11] = (0x29 ^ 0x30) << " ".length();
        Effect.constants[12] = " ".length() << (" ".length() << " ".length());
        Effect.constants[13] = -(0x8b ^ 0xc0 ^ (0x7e ^ 0x59) << " ".length());
        Effect.constants[14] = (45 + 164 - 125 + 517 << " ".length()) + (424 + 70 - 222 + 293 << " ".length())
                - (1195 + 516 - 725 + 905) + ((0x15 ^ 0xa) << (0xa ^ 0xf));
        Effect.constants[15] = 338 + 7 - 149 + 191 + (141 + 149 - 132 + 9 << (" ".length() << " ".length()))
                - (863 + 651 - 790 + 269) + (389 + 652 - 429 + 43) << " ".length();
        Effect.constants[16] = (91 + 119 - 156 + 105 ^ (0xb9 ^ 0xb0) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        Effect.constants[17] = 0xb9 ^ 0xc2 ^ (0x10 ^ 0x35) << " ".length();
        Effect.constants[18] = 0x41 ^ 0x72;
        Effect.constants[19] = "   ".length() << " ".length();
        Effect.constants[20] = 142 + 72 - 176 + 127 ^ (0xe8 ^ 0xb9) << " ".length();
        Effect.constants[21] = (0x47 ^ 0x50) << " ".length();
        Effect.constants[22] = " ".length() << "   ".length();
        Effect.constants[23] = 0xa5 ^ 0xac;
        Effect.constants[24] = 0x4a ^ 0x7f;
        Effect.constants[25] = 0x29 ^ 0x22;
        Effect.constants[26] = (0x54 ^ 0x4f) << " ".length();
        Effect.constants[27] = "   ".length() << (" ".length() << " ".length());
        Effect.constants[28] = 0xb4 ^ 0xb9;
        Effect.constants[29] = 0xac ^ 0x9b;
        Effect.constants[30] = (0x2b ^ 0x2c) << " ".length();
        Effect.constants[31] = 0x7d ^ 0x72;
        Effect.constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Effect.constants[33] = (0x48 ^ 0x4d) << " ".length() ^ (0x22 ^ 0x39);
        Effect.constants[34] = (0x3e ^ 0x37) << " ".length();
        Effect.constants[35] = 0x9c ^ 0x8f;
        Effect.constants[36] = (0x39 ^ 0x3e) << "   ".length();
        Effect.constants[37] = 67 + 107 - 66 + 19 ^ (0x97 ^ 0xa2) << " ".length();
        Effect.constants[38] = 38 + 82 - 83 + 104 ^ (0xea ^ 0xc7) << (" ".length() << " ".length());
        Effect.constants[39] = (0xa5 ^ 0xaa ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        Effect.constants[40] = 0x1d ^ 0xa;
        Effect.constants[41] = "   ".length() << "   ".length();
        Effect.constants[42] = 0x5e ^ 0x47;
        Effect.constants[43] = (116 + 103 - 131 + 39 ^ (0x5a ^ 0x63) << " ".length()) << " ".length();
        Effect.constants[44] = 0x43 ^ 0x52 ^ (0x8f ^ 0x8a) << " ".length();
        Effect.constants[45] = (0x77 ^ 0x70) << (" ".length() << " ".length());
        Effect.constants[46] = "   ".length() << " ".length() ^ (0xd8 ^ 0xc3);
        Effect.constants[47] = 2410 + 66 - 622 + 1479 << " ".length();
        Effect.constants[48] = ("   ".length() << (0x5e ^ 0x5b) ^ (0xd7 ^ 0xbc)) << (" ".length() << " ".length());
        Effect.constants[49] = ((5 ^ 0x16) << "   ".length() ^ 75 + 25 - 49 + 82) << " ".length();
        Effect.constants[50] = (0x63 ^ 0x70) << (" ".length() << " ".length());
        Effect.constants[51] = -("   ".length() << (" ".length() << " ".length()) ^ (0xbd ^ 0x98));
        Effect.constants[52] = "   ".length() << (0x24 ^ 0x21) ^ (0x34 ^ 0x3d);
        Effect.constants[53] = " ".length() << (61 + 15 - -37 + 52 ^ (0x69 ^ 0x6c) << (0xb6 ^ 0xb3));
        Effect.constants[54] = (0xb9 ^ 0xb2 ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        Effect.constants[55] = (0x16 ^ 0x2b) << (" ".length() << " ".length()) ^ 69 + 110 - 80 + 56;
        Effect.constants[56] = 0x78 ^ 0x19;
        Effect.constants[57] = (0x5b ^ 0x6c) << " ".length();
        Effect.constants[58] = (176 + 104 - 156 + 57 ^ (0x86 ^ 0x91) << "   ".length()) << "   ".length();
        Effect.constants[59] = 0xfb ^ 0x88;
        Effect.constants[60] = 0x90 ^ 0xc7 ^ (0x83 ^ 0x8a) << "   ".length();
        Effect.constants[61] = -(" ".length() << ("   ".length() << " ".length()) ^ (0x5e ^ 1));
        Effect.constants[62] = " ".length() << (" ".length() << " ".length()) ^ (0xb3 ^ 0x96);
        Effect.constants[63] = " ".length() << (" ".length() << " ".length()) ^ (0x63 ^ 4);
        Effect.constants[64] = (0xd4 ^ 0xc5) << " ".length();
        Effect.constants[65] = 0xc6 ^ 0x87 ^ (9 ^ 0x38) << " ".length();
        Effect.constants[66] = ((0x9e ^ 0x93) << " ".length() ^ (0x50 ^ 0x43)) << (" ".length() << " ".length());
        Effect.constants[67] = 195 + 73 - 63 + 20 ^ (0xa8 ^ 0x99) << (" ".length() << " ".length());
        Effect.constants[68] = (0x60 ^ 0x73) << " ".length();
        Effect.constants[69] = 0x4c ^ 0x6b;
        Effect.constants[70] = (0x12 ^ 0x47) << " ".length() ^ 26 + 37 - -49 + 19;
        Effect.constants[71] = 0xe2 ^ 0x87;
        Effect.constants[72] = (0x56 ^ 0x43) << " ".length();
        Effect.constants[73] = 0x3f ^ 0x14;
        Effect.constants[74] = ((0x21 ^ 0x28) << " ".length() ^ (0x4e ^ 0x65)) << " ".length();
        Effect.constants[75] = 0x71 ^ 0x5c ^ (0x94 ^ 0xbb) & ~(0x81 ^ 0xae);
        Effect.constants[76] = (0x3e ^ 0x6f ^ (0xad ^ 0x98) << " ".length()) << " ".length();
        Effect.constants[77] = 0x66 ^ 0x49;
        Effect.constants[78] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Effect.constants[79] = (0x68 ^ 0x7d) << " ".length() ^ (0x5b ^ 0x3a);
        Effect.constants[80] = -("   ".length() << (" ".length() << " ".length()) ^ (0xf1 ^ 0xbc) & ~(0x15 ^ 0x58));
        Effect.constants[81] = 0x3e ^ 0x59;
        Effect.constants[82] = (0x14 ^ 9) << (" ".length() << " ".length());
        Effect.constants[83] = -((0x7b ^ 0x60) << " ".length() ^ (0xb4 ^ 0xbf));
        Effect.constants[84] = 0xf3 ^ 0x80 ^ "   ".length() << "   ".length();
        Effect.constants[85] = -("   ".length() ^ (0x1d ^ 0x3c) << " ".length());
        Effect.constants[86] = -(61 + 17 - -49 + 16 ^ (0x48 ^ 0x4d) << (0xc7 ^ 0xc2));
        Effect.constants[87] = -(0x22 ^ 7);
        Effect.constants[88] = (0 ^ 0x11 ^ (0x21 ^ 0x26) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }
    
    private static boolean isEqual(final int i, final int j) {
        return i == j;
    }
    
    private static boolean isGreaterOrEqual(final int i, final int j) {
        return i >= j;
    }
    
    private static boolean isLess(final int i, final int j) {
        return i < j;
    }
    
    private static boolean isGreater(final int i, final int j) {
        return i > j;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int i) {
        return i != 0;
    }
    
    private static boolean isZero(final int i) {
        return i == 0;
    }
    
    private static boolean isNegative(final int i) {
        return i < 0;
    }
    
    /**
     * Nulls constants and queue. Constructors, update and connect then throw NullPointerException
     * until cinitclone runs again.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        queue = null;
        refreshPending = false;
        constants = null;
    }
    
}
