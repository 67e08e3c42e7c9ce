/*
 * Steers an on-screen cursor toward a target taken from the scene and draws it, and also runs a
 * polling loop that fetches messages and a catalog from a server. Each frame, moveTowardTarget
 * eases posX and posY toward the target point with fixed-point momentum, and it hands control back
 * to the scene through reset once the cursor arrives or its delay runs out. render picks a sprite
 * frame from the angle between the cursor and its target. runNetworkLoop is static and shares only
 * the static flags and lists with the cursor code. The static tables are built from CONST, so
 * initConstants must run before any table or instance is used.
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
 * One instance per active cursor; the scene points to it through context.cursor until reset clears
 * that link.
 */
public final class Class_Cursor {
    /**
     * Frames left before the cursor may give up and reset. It starts at CONST[39], which is 0, so
     * a cursor that no caller changes resets on its first moveTowardTarget call. Reading CONST
     * here means that constructing an instance after clears() throws a NullPointerException.
     */
    public int delay = CONST[39];
    public int posX;
    public int posY;
    /**
     * Point the cursor moves toward. It is refreshed from the scene on each move and also feeds
     * the angle in render.
     */
    private int targetX;
    private int targetY;
    /**
     * Per-step pull toward the target, equal to the remaining distance shifted left by 2.
     */
    private int velocityX;
    private int velocityY;
    /**
     * Accumulated movement in fixed point. Whole units are shifted out into posX or posY, and the
     * low 4 bits are kept as a carry for the next step.
     */
    private int momentumX;
    private int momentumY;
    private Class_Scene context;
    private Class_SpriteSheet sheet = null;
    /**
     * Indexes into sheet.intSlots that select the sprite for each angle segment. Only indices 0 to
     * 15 are reached, because render keeps index below 16.
     */
    private static byte[] frameOrder;
    /**
     * Sorted angle bounds that split the result of atan2 into segments. Segment i covers
     * thresholds[i] up to thresholds[i+1].
     */
    private static int[] thresholds;
    /**
     * Per-segment frame value passed to drawFrame. Its 16 entries match the largest index render
     * can produce.
     */
    private static int[] frameValues;
    /**
     * Keeps runNetworkLoop running. The loop clears it only after a full catalog update succeeds.
     */
    public static boolean polling;
    /**
     * Set from the server's first reply line on each connection. While it is false, every
     * connection sends the handshake again.
     */
    public static boolean authenticated;
    /**
     * Trimmed names from the server header line. Each successful poll appends to this list, and
     * nothing here clears it.
     */
    public static Class_ElementList messages;
    /**
     * Set once a handshake has been sent. Until then, each loop pass calls Class_App.showDefault
     * before sleeping.
     */
    public static boolean greeted;
    /**
     * Table of precomputed ints filled by initConstants. The tables and the movement and network
     * code all read their numbers from it.
     */
    private static int[] CONST;


    static {
        Static.regClass(18);
        // Initialize static constants
        cinitclone();
    }

    /**
     * Rebuilds the static tables and the shared message list. initConstants must come first
     * because every table entry reads CONST. Calling this after clears() restores the class to a
     * usable state.
     */
    public static void cinitclone() {
        initConstants();
        frameOrder = new byte[]{(byte)CONST[39], (byte)CONST[1], (byte)CONST[2], (byte)CONST[1], (byte)CONST[39], (byte)CONST[1], (byte)CONST[2], (byte)CONST[1], (byte)CONST[39], (byte)CONST[1], (byte)CONST[2], (byte)CONST[1], (byte)CONST[39], (byte)CONST[1], (byte)CONST[2], (byte)CONST[1], (byte)CONST[39], (byte)CONST[1], (byte)CONST[2], (byte)CONST[1], (byte)CONST[39], (byte)CONST[1], (byte)CONST[2], (byte)CONST[1], (byte)CONST[39]};
        // 18 bounds give 17 segments. render's search stops at the last pair, and any segment from
        // 16 upward falls back to 0.
        thresholds = new int[]{CONST[39], CONST[12], CONST[19], CONST[20], CONST[22], CONST[23], CONST[24], CONST[25], CONST[27], CONST[28], CONST[29], CONST[30], CONST[32], CONST[33], CONST[34], CONST[35], CONST[37], CONST[38]};
        frameValues = new int[]{CONST[39], CONST[39], CONST[39], CONST[6], CONST[5], CONST[5], CONST[5], CONST[2], CONST[2], CONST[3], CONST[3], CONST[21], CONST[4], CONST[4], CONST[4], CONST[1]};
        messages = new Class_ElementList();
    }

    /**
     * Stores the scene and sprite sheet. Every later method reads both fields without a null
     * check, so neither may be null.
     */
    public Class_Cursor(Class_Scene context, Class_SpriteSheet sheet) {
        this.context = context;
        this.sheet = sheet;
    }

    /**
     * Advances the cursor one step, and calls reset when there is no target, when the cursor is
     * inside the target box, or when delay has reached zero. The primary target wins over the
     * secondary one. The aim point is the target's x and its y raised by a quarter of its height,
     * since CONST[21] is 4. For example, y 200 and height 40 give an aim y of 190.
     */
    public final void moveTowardTarget() {
        // True when either target is present. When both are null, the code goes straight to reset
        // without moving.
        if (!isAbsent(this.context.primaryTarget) || isPresent(this.context.secondaryTarget)) {
            if (isPresent(this.context.primaryTarget)) {
                this.targetX = this.context.primaryTarget.x;
                this.targetY = this.context.primaryTarget.y - this.context.primaryTarget.height / CONST[21];
                "".length();
                if (null != null) {
                    return;
                }
            } else if (isPresent(this.context.secondaryTarget)) {
                this.targetX = this.context.secondaryTarget.x;
                this.targetY = this.context.secondaryTarget.y - this.context.secondaryTarget.height / CONST[21];
            }

            // These deltas are signed, so their sum below can be negative and then always selects
            // the smaller shift.
            int deltaX = this.targetX - this.posX;
            int deltaY = this.targetY - this.posY;
            // The default shift of 4 means each step moves 1/16 of the accumulated momentum. When
            // deltaX plus deltaY is under 60, the shift drops to 3, so steps get larger near the
            // target.
            int shiftAmount = CONST[21];

            if (isLess(deltaX + deltaY, CONST[40])) {
                shiftAmount = CONST[3];
                "".length();
                if (null != null) {
                    return;
                }
            } else if (isLess(deltaX + deltaY, CONST[41])) {
                shiftAmount = CONST[2];
            }

            // Within 4 units of the target on either side, the cursor snaps onto it. This stops
            // the fixed-point easing from crawling through the last few units.
            if (notEqual(this.posX, this.targetX)) {
                if (isPositive(deltaX) && isLess(deltaX, CONST[4])) {
                    this.posX = this.targetX;
                    "".length();
                    if (" ".length() <= ((0xb8 ^ 0xa5) << " ".length() & ~((0x69 ^ 0x74) << " ".length()))) {
                        return;
                    }
                } else if (isNegative(deltaX) && isGreater(deltaX, CONST[42])) {
                    this.posX = this.targetX;
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    // Worked example with shift 4, deltaX 37 and momentum 0: the velocity is 148,
                    // the momentum becomes 148, posX grows by 148>>4 = 9, and the momentum keeps
                    // 148&15 = 4 as the carry.
                    this.velocityX = this.targetX - this.posX << CONST[2];
                    this.momentumX += this.velocityX;
                    this.posX += this.momentumX >> shiftAmount;
                    // Keeping only the low 4 bits carries the remainder from the right shift into
                    // the next step. Without it, the momentum would keep growing and the cursor
                    // would overshoot.
                    this.momentumX &= CONST[12];
                }
            }

            // Mirrors the X easing, with the same snap window and the same shift.
            if (notEqual(this.posY, this.targetY)) {
                if (isPositive(deltaY) && isLess(deltaY, CONST[4])) {
                    this.posY = this.targetY;
                    "".length();
                    if ("   ".length() <= 0) {
                        return;
                    }
                } else if (isNegative(deltaY) && isGreater(deltaY, CONST[42])) {
                    this.posY = this.targetY;
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    this.velocityY = this.targetY - this.posY << CONST[2];
                    this.momentumY += this.velocityY;
                    this.posY += this.momentumY >> shiftAmount;
                    this.momentumY &= CONST[12];
                }
            }

            // Box the cursor must enter, centred on the aim point, spanning the target's width and
            // height divided by 4 on each side. With no target, the box stays at 0,0.
            int leftBound = CONST[39];
            int topBound = CONST[39];
            int rightBound = CONST[39];
            int bottomBound = CONST[39];

            if (isPresent(this.context.primaryTarget)) {
                leftBound = this.targetX - this.context.primaryTarget.width / CONST[21];
                rightBound = this.targetX + this.context.primaryTarget.width / CONST[21];
                topBound = this.targetY - this.context.primaryTarget.height / CONST[21];
                bottomBound = this.targetY + this.context.primaryTarget.height / CONST[21];
                "".length();
                if ((" ".length() << ("   ".length() << " ".length())
                        & (" ".length() << ("   ".length() << " ".length()) ^ -" ".length())) != (((0x7c ^ 0x77)
                        << " ".length() ^ (0xf ^ 0x46))
                        & (13 + 128 - 135 + 187 ^ (0x48 ^ 7) << " ".length() ^ -" ".length()))) {
                    return;
                }
            } else if (isPresent(this.context.secondaryTarget)) {
                leftBound = this.targetX - this.context.secondaryTarget.width / CONST[21];
                rightBound = this.targetX + this.context.secondaryTarget.width / CONST[21];
                topBound = this.targetY - this.context.secondaryTarget.height / CONST[21];
                bottomBound = this.targetY + this.context.secondaryTarget.height / CONST[21];
            }

            // Counts down but never below zero, so a delay of zero stays at zero.
            if (isPositive(this.delay)) {
                --this.delay;
            }

            // Keeps moving only while the delay is nonzero and the cursor is outside the box.
            // Either condition failing ends the cursor through reset.
            if (isNonZero(this.delay) && (!isAtLeast(this.posX, leftBound) || !isAtMost(this.posX, rightBound)
                    || !isAtLeast(this.posY, topBound) || isGreater(this.posY, bottomBound))) {
                return;
            }
        }
        // Reached when there is no target, when the cursor is inside the box, or when the delay
        // has expired.
        this.reset();
    }

    /**
     * Detaches the cursor from the scene and zeroes every coordinate and accumulator before
     * calling onCursorDone. A reused instance therefore starts from 0,0. When the scene's
     * autoAdvance is set, it then advances the scene.
     */
    private void reset() {
        this.context.cursor = null;
        this.targetX = this.posX = this.targetY = this.posY = this.velocityX = this.velocityY = this.momentumX = this.momentumY = CONST[39];
        this.context.onCursorDone();
        if (isNonZero(this.context.autoAdvance ? 1 : 0)) {
            this.context.advance();
        }
    }

    /**
     * Draws the cursor sprite that faces its target. The angle comes from the remaining offset,
     * with y negated so that up is negative screen y.
     */
    public final void render(Class_DrawContext canvas) {
        int angle = Class_MathUtil.atan2(this.targetX - this.posX, -(this.targetY - this.posY));
        int index = CONST[39];

        // Linear search for the segment that contains the angle. When no pair matches, or when the
        // match is segment 16 or later, it uses index 0. A cursor already on its target has a zero
        // offset and is drawn with whatever frame that angle picks.
        while (true) {
            if (isAtLeast(index, thresholds.length - CONST[1])) {
                index = CONST[39];
                "".length();
                if (null != null) {
                    return;
                }
                break;
            }
            if (isAtLeast(angle, thresholds[index]) && isAtMost(angle, thresholds[index + CONST[1]])) {
                // Only 16 frames exist in frameValues, so segment 16, the last pair, shares frame
                // 0.
                if (isAtLeast(index, CONST[36])) {
                    index = CONST[39];
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                "".length();
                if (((0x50 ^ 0x47) & ~(0x36 ^ 0x21)) != 0) {
                    return;
                }
                break;
            }
            ++index;
            "".length();
            if ((" ".length() & (" ".length() ^ -" ".length())) != 0) {
                return;
            }
        }

        try {
            // Any failure here, such as a missing slot, skips drawing for this frame instead of
            // propagating.
            Class_SpriteDrawer.drawFrame(canvas, this.sheet.intSlots[frameOrder[index]], this.posX, this.posY, frameValues[index], CONST[3]);
        } catch (Exception e) {
            return;
        }

        "".length();
        if (" ".length() << " ".length() >= "   ".length()) {
            return;
        }
    }

    /**
     * Polls the server until a catalog update succeeds. Each pass waits 3120 ms, opens a socket,
     * sends the handshake if not yet authenticated, and reads a line-based reply. Any Exception in
     * a pass is reported through showStatus and the loop retries, while Errors escape through
     * rethrow. Failed passes leave polling true, so the loop runs until a server reply parses
     * fully.
     */
    public static void runNetworkLoop() {
        try {
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < 0) {
                return;
            }

            while (!isZero(polling ? 1 : 0)) {
                try {
                    // Shows the default screen on every pass until the first handshake is sent.
                    if (isZero(greeted ? 1 : 0)) {
                        Class_App.showDefault();
                    }

                    // Runs before every connection attempt, including the first, so there is
                    // always a pause before contact. An interrupt here is caught by the outermost
                    // per-pass handler and just starts the next pass.
                    Thread.sleep(3120L);
                    String host = Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[43], (byte)CONST[39], (byte)CONST[44], 
                            (byte)CONST[39], (byte)CONST[45], (byte)CONST[39], (byte)CONST[46], (byte)CONST[39], (byte)CONST[47], 
                            (byte)CONST[39], (byte)CONST[48], (byte)CONST[39], (byte)CONST[49], (byte)CONST[39], (byte)CONST[46], 
                            (byte)CONST[39], (byte)CONST[49], (byte)CONST[39], (byte)CONST[50], (byte)CONST[39], (byte)CONST[52], 
                            (byte)CONST[39], (byte)CONST[46], (byte)CONST[39], (byte)CONST[44], (byte)CONST[39], (byte)CONST[45], 
                            (byte)CONST[39], (byte)CONST[43]});
                    int port = CONST[58];

                    try {
                        // failure holds the first throwable of the exchange so that a later one
                        // from closing can be attached to it with addSuppressed instead of
                        // replacing it.
                        Throwable failure = null;
                        Object networkTransfer = null;

                        try {
                            Socket socket = Class_Network.connect(host, port);

                            exchange: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is true, which turns on autoflush, so
                                    // println sends the handshake at once, before the blocking
                                    // readLine.
                                    PrintWriter output = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), CONST[1] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader input = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    String response;
                                    // The handshake is sent only until the server accepts one.
                                    // greeted is set as soon as it is written, whether or not the
                                    // server accepts it.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        output.println(Class_Session.handshake);
                                        greeted = CONST[1] != 0;
                                    }

                                    // A closed stream makes readLine return null, and trim then
                                    // throws. That failure lands in the outer catch, which shows a
                                    // status and retries.
                                    response = input.readLine().trim();
                                    // The trimmed first line must equal the decoded token exactly.
                                    // Any other reply leaves authenticated false, and the next
                                    // line is shown as the status.
                                    authenticated = response.equals(Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[43]}));

                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        // Expected reply after acceptance, one value per line: a
                                        // status, a message line count, that many body lines, a
                                        // date, the user totals and the header. A count that does
                                        // not parse throws NumberFormatException, which ends this
                                        // pass.
                                        String msgStatus = input.readLine();
                                        int msgCount = Integer.parseInt(input.readLine());
                                        StringBuffer msgBuffer = new StringBuffer();
                                        int i = CONST[39];
                                        "".length();
                                        if (" ".length() << " ".length() == -" ".length()) {
                                            return;
                                        }

                                        // Each body line gets the decoded separator appended, so
                                        // the body ends with one separator. A count of zero gives
                                        // an empty body.
                                        while (!isAtLeast(i, msgCount)) {
                                            msgBuffer.append(input.readLine()).append(Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[8]}));
                                            "".length();
                                            ++i;
                                        }

                                        String msgDate = input.readLine();
                                        // Three entries are added per poll in a fixed order,
                                        // status then body then date, so readers can take them in
                                        // groups of three.
                                        Class_Inbox.messages.addElement(msgStatus);
                                        Class_Inbox.messages.addElement(msgBuffer.toString());
                                        Class_Inbox.messages.addElement(msgDate);
                                        String userTotalStr = input.readLine();
                                        String header = input.readLine();
                                        // Every piece of the header is trimmed and added to
                                        // messages. An empty header still adds whatever the split
                                        // returns.
                                        String[] players = Class_StringUtil.split(header, Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[59]}));
                                        int j = CONST[39];

                                        "".length();
                                        if (-"  ".length() >= 0) {
                                            return;
                                        }

                                        while (!isAtLeast(j, players.length)) {
                                            messages.addElement(players[j].trim());
                                            ++j;
                                        }

                                        // The overlay is cleared before the catalog parse, so it
                                        // stays cleared even if the parse fails.
                                        Class_App.overlay = null;

                                        try {
                                            String[] userTotals = Class_StringUtil.split(userTotalStr, Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[59]}));
                                            // All five catalog arrays are sized from the same
                                            // split so index k lines up across them; they replace
                                            // the old ones only once every entry has parsed, so a
                                            // failure partway leaves the old ones in place.
                                            String[] newNames = new String[userTotals.length];
                                            String[] newLabels = new String[userTotals.length];
                                            short[] newSizes = new short[userTotals.length];
                                            byte[] newFlags = new byte[userTotals.length];
                                            int[] newOffsets = new int[userTotals.length];
                                            int k = CONST[39];

                                            "".length();
                                            if (" ".length() << " ".length() <= 0) {
                                                return;
                                            }

                                            while (!isAtLeast(k, userTotals.length)) {
                                                String detail = userTotals[k].trim();
                                                // Each entry needs at least four fields: name,
                                                // label, a size that fits a short, and a flag that
                                                // fits a byte. A shorter entry or an out-of-range
                                                // number throws and takes the catch below.
                                                String[] parts = Class_StringUtil.split(detail, Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[60]}));
                                                newNames[k] = parts[CONST[39]];
                                                newLabels[k] = parts[CONST[1]];
                                                newSizes[k] = Short.parseShort(parts[CONST[2]]);
                                                newFlags[k] = Byte.parseByte(parts[CONST[3]]);
                                                // Offsets are simply the entry positions 0, 1, 2 and
                                                // so on.
                                                newOffsets[k] = k;
                                                ++k;
                                                "".length();
                                            }
                                            // Swapping the arrays in one after another is not
                                            // atomic. Code reading Class_Catalog from another
                                            // thread could briefly see the new names with the old
                                            // labels.
                                            Class_Catalog.names = newNames;
                                            Class_Catalog.labels = newLabels;
                                            Class_Catalog.sizes = newSizes;
                                            Class_Catalog.flags = newFlags;
                                            Class_Catalog.offsets = newOffsets;

                                            // These follow-ups run only after all five arrays have
                                            // been replaced, so they work from the new catalog.
                                            Class_Catalog.saveIndex();
                                            Class_Storage.clearStores();
                                            Class_App.initScreens();
                                            Class_App.resourceLoader.reload();
                                            // Success is the only way polling turns false, which
                                            // ends the loop after this socket is closed.
                                            polling = CONST[39] != 0;
                                        } catch (Exception ex) {
                                            Class_App.showStatus(Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[61], (byte)CONST[41], (byte)CONST[62], 
                                                    (byte)CONST[39], (byte)CONST[23], (byte)CONST[39], (byte)CONST[63], (byte)CONST[39], (byte)CONST[64], 
                                                    (byte)CONST[39], (byte)CONST[65], (byte)CONST[39], (byte)CONST[66], (byte)CONST[39], (byte)CONST[67], 
                                                    (byte)CONST[39], (byte)CONST[63], (byte)CONST[39], (byte)CONST[67], (byte)CONST[39], (byte)CONST[66], 
                                                    (byte)CONST[39], (byte)CONST[68], (byte)CONST[39], (byte)CONST[69], (byte)CONST[39], (byte)CONST[63], 
                                                    (byte)CONST[39], (byte)CONST[70], (byte)CONST[39], (byte)CONST[72], (byte)CONST[39], (byte)CONST[74], 
                                                    (byte)CONST[39], (byte)CONST[69], (byte)CONST[39], (byte)CONST[63], (byte)CONST[39], (byte)CONST[70], 
                                                    (byte)CONST[39], (byte)CONST[82], (byte)CONST[39], (byte)CONST[85], (byte)CONST[39], (byte)CONST[87], 
                                                    (byte)CONST[39], (byte)CONST[82], (byte)CONST[39], (byte)CONST[85]}));
                                            "".length();
                                            if (-" ".length() > 0) {
                                                return;
                                            }

                                            // Leaves the labeled block so the socket is still
                                            // closed at the shared close below before the loop
                                            // continues.
                                            break exchange;
                                        }

                                        "".length();
                                        if (-" ".length() > 0) {
                                            return;
                                        }
                                    } else {
                                        Class_App.showStatus(input.readLine());
                                    }
                                } catch (Throwable th) {
                                    failure = th;
                                    if (isPresent(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }

                            if (isPresent(socket)) {
                                socket.close();
                                "".length();
                                if ("   ".length() > "   ".length()) {
                                    return;
                                }
                            }
                            // Starts the next pass right after a normal close.
                            continue;
                        } catch (Throwable th) {
                            if (isAbsent(failure)) {
                                failure = th;
                                "".length();
                                if (("   ".length() << "   ".length() & ("   ".length() << "   ".length() ^ -" ".length())) > 0) {
                                    return;
                                }
                            } else if (notSame(failure, th)) {
                                failure.addSuppressed(th);
                            }
                            throw failure;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Class_App.showStatus(Class_TextCodec.decodeBytePairs(new byte[]{(byte)CONST[39], (byte)CONST[22], (byte)CONST[39], (byte)CONST[69], (byte)CONST[39], 
                                (byte)CONST[90], (byte)CONST[39], (byte)CONST[68], (byte)CONST[39], (byte)CONST[91], (byte)CONST[39], (byte)CONST[63], 
                                (byte)CONST[39], (byte)CONST[92], (byte)CONST[39], (byte)CONST[69], (byte)CONST[41], (byte)CONST[93], (byte)CONST[39], (byte)CONST[63], 
                                (byte)CONST[39], (byte)CONST[94], (byte)CONST[41], (byte)CONST[95], (byte)CONST[39], (byte)CONST[92], (byte)CONST[39], 
                                (byte)CONST[63], (byte)CONST[39], (byte)CONST[68], (byte)CONST[41], (byte)CONST[96], (byte)CONST[39], (byte)CONST[23], 
                                (byte)CONST[39], (byte)CONST[63], (byte)CONST[39], (byte)CONST[92], (byte)CONST[41], (byte)CONST[97], (byte)CONST[39], 
                                (byte)CONST[23], (byte)CONST[39], (byte)CONST[63], (byte)CONST[39], (byte)CONST[70], (byte)CONST[39], (byte)CONST[82], 
                                (byte)CONST[39], (byte)CONST[85], (byte)CONST[39], (byte)CONST[87], (byte)CONST[39], (byte)CONST[82], (byte)CONST[39], 
                                (byte)CONST[85]}));
                    }
                } catch (Exception ex) {
                    // Catches whatever escapes the pass, including an interrupted sleep, and keeps
                    // polling.
                    continue;
                }

                "".length();
                if (-"   ".length() >= 0) {
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Fills the 98 CONST slots. It must run before the tables in cinitclone are built and before
     * any instance is constructed.
     */
    private static void initConstants() {
        CONST = new int[98];
        CONST[0] = 0x1c ^ 5;
        CONST[1] = " ".length();
        CONST[2] = " ".length() << " ".length();
        CONST[3] = "   ".length();
        CONST[4] = (0x94 ^ 0x8f) << (" ".length() << " ".length()) ^ (0x40 ^ 0x29);
        CONST[5] = "   ".length() << " ".length();
        CONST[6] = 0x9b ^ 0x9c;
        CONST[7] = 0x17 ^ 0x1e;
        CONST[8] = (0x84 ^ 0x81) << " ".length();
        CONST[9] = 0x14 ^ 0xf ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        CONST[10] = 60 + 9 - -18 + 56 ^ (0xf6 ^ 0xb7) << " ".length();
        CONST[11] = ((0x17 ^ 0x1a) << (" ".length() << " ".length()) ^ (0x7f ^ 0x4c)) << " ".length();
        CONST[12] = (0xa4 ^ 0xb5) << (" ".length() << " ".length()) ^ (0x56 ^ 0x1d);
        CONST[13] = 0x4c ^ 0x5d;
        CONST[14] = (0x4e ^ 0x47) << " ".length();
        CONST[15] = 0x72 ^ 0x61;
        CONST[16] = 0x22 ^ 0x37;
        CONST[17] = (0x9e ^ 0x95) << " ".length();
        CONST[18] = 0x24 ^ 0x33;
        CONST[19] = 0x77 ^ 0x24 ^ (0x7e ^ 0x45) << " ".length();
        CONST[20] = ((0xc ^ 0x35) << " ".length() ^ 25 + 48 - -15 + 39) << (" ".length() << " ".length());
        CONST[21] = " ".length() << (" ".length() << " ".length());
        CONST[22] = 0x20 ^ 0x61 ^ (0x37 ^ 0x32) << " ".length();
        CONST[23] = 0x4d ^ 0x24;
        CONST[24] = 33 + 24 - 48 + 118;
        CONST[25] = (0x56 ^ 0x69 ^ (0x2c ^ 0x23) << "   ".length()) << " ".length();
        CONST[26] = " ".length() << "   ".length();
        CONST[27] = 32 + 0 - -73 + 28 + (54 + 53 - -49 + 5) - (148 + 132 - 268 + 279) + ((0xf6 ^ 0xa7) << " ".length());
        CONST[28] = 75 + 147 - 135 + 108;
        CONST[29] = 68 + 73 - 87 + 163;
        CONST[30] = (0x9b ^ 0x86) << "   ".length();
        CONST[31] = "   ".length() << (" ".length() << " ".length());
        CONST[32] = 7 + 22 - -31 + 101 + (164 + 149 - 199 + 71) - (0x3f ^ 0x58)
                + ("   ".length() << (" ".length() << " ".length()));
        CONST[33] = (0x40 ^ 0x33) + ((0x66 ^ 0x51) << (" ".length() << " ".length())) - (23 + 118 - 98 + 116)
                + (0x45 ^ 0x28);
        CONST[34] = ((0xf0 ^ 0xbb) << " ".length()) + ((0x70 ^ 0x75) << " ".length()) - -(1 + 17 - -14 + 101)
                + ((0x2e ^ 0x29) << " ".length());
        CONST[35] = 141 + 82 - 159 + 97 << " ".length();
        CONST[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        CONST[37] = (0x59 ^ 0x22) + " ".length() - -(0x31 ^ 0x6b) + (11 + 81 - 19 + 58);
        CONST[38] = 131 + 109 - 130 + 75 << " ".length();
        CONST[39] = (0xd2 ^ 0x9f) & ~(0x5d ^ 0x10);
        CONST[40] = (9 ^ 6) << (" ".length() << " ".length());
        CONST[41] = (0x79 ^ 0x76) << " ".length();
        CONST[42] = -((0x13 ^ 0x40) << " ".length() ^ 121 + 29 - 55 + 68);
        CONST[43] = (0xa2 ^ 0xa7) << " ".length() ^ (0x9b ^ 0xa0);
        CONST[44] = ((0x2d ^ 0x36) << (" ".length() << " ".length()) ^ (0 ^ 0x75)) << " ".length();
        CONST[45] = 39 + 140 - 46 + 16 ^ (0xd0 ^ 0x83) << " ".length();
        CONST[46] = (2 ^ 0x67 ^ (0x3e ^ 7) << " ".length()) << " ".length();
        CONST[47] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x99 ^ 0xbc);
        CONST[48] = (98 + 15 - -48 + 30 ^ (0x39 ^ 0x10) << (" ".length() << " ".length())) << " ".length();
        CONST[49] = (0x48 ^ 0x61) << " ".length() ^ (0xc7 ^ 0xa2);
        CONST[50] = (0x5e ^ 0x59) << "   ".length();
        CONST[51] = (0xb4 ^ 0xb1) << (" ".length() << " ".length());
        CONST[52] = 0x2c ^ 0x15;
        CONST[53] = "   ".length() << "   ".length();
        CONST[54] = (0x22 ^ 0x2f) << " ".length();
        CONST[55] = 0x8b ^ 0x90;
        CONST[56] = ((0x99 ^ 0xb6) << " ".length() ^ (0x13 ^ 0x4a)) << (" ".length() << " ".length());
        CONST[57] = " ".length() << (0x82 ^ 0x85) ^ 64 + 31 - 89 + 151;
        CONST[58] = 1516 + 1947 - 307 + 177 << " ".length();
        CONST[59] = (0x89 ^ 0x82) << (" ".length() << " ".length());
        CONST[60] = (0x47 ^ 0x26 ^ (0x26 ^ 0x39) << (" ".length() << " ".length())) << " ".length();
        CONST[61] = ((0x3f ^ 0xc) << " ".length() ^ (0xf ^ 0x7a)) << (" ".length() << " ".length());
        CONST[62] = -(0xbc ^ 0x95);
        CONST[63] = " ".length() << ((0xe1 ^ 0xc2) << " ".length() ^ (0x2e ^ 0x6d));
        CONST[64] = ((0x38 ^ 0x23) << "   ".length() ^ 17 + 175 - 142 + 145) << (" ".length() << " ".length());
        CONST[65] = 0xc3 ^ 0xac;
        CONST[66] = 0xd6 ^ 0xb7;
        CONST[67] = (0x3b ^ 0x22) << (" ".length() << " ".length());
        CONST[68] = (0xad ^ 0x9a) << " ".length();
        CONST[69] = (0xca ^ 0xc7 ^ (0x1f ^ 0x18) << "   ".length() & ~((0x10 ^ 0x17) << "   ".length()))
                << "   ".length();
        CONST[70] = 0x61 ^ 0x7e ^ (0x1f ^ 4) << (" ".length() << " ".length());
        CONST[71] = 0x4b ^ 0x5e ^ (0x7e ^ 0x7b) << " ".length();
        CONST[72] = -(" ".length() << (0x8f ^ 0x88) ^ 156 + 120 - 149 + 32);
        CONST[73] = 0x1e ^ 0x3f;
        CONST[74] = 0x24 ^ 0x3d ^ (0x50 ^ 0x6d) << " ".length();
        CONST[75] = ((0x42 ^ 0x45) << " ".length() ^ (0x18 ^ 7)) << " ".length();
        CONST[76] = 0x10 ^ 0x3d ^ (0x37 ^ 0x30) << " ".length();
        CONST[77] = (0x14 ^ 0x1d) << (" ".length() << " ".length());
        CONST[78] = (0x83 ^ 0x90) << " ".length();
        CONST[79] = 0x3f ^ 0x18;
        CONST[80] = (0xc5 ^ 0xc0) << "   ".length();
        CONST[81] = 0x11 ^ 0x22 ^ (4 ^ 9) << " ".length();
        CONST[82] = 0x51 ^ 0x34;
        CONST[83] = (0x22 ^ 0x61 ^ (0x6d ^ 0x46) << " ".length()) << " ".length();
        CONST[84] = 0x89 ^ 0xa2;
        CONST[85] = (0x5a ^ 0x63) << " ".length();
        CONST[86] = 0x49 ^ 0x64;
        CONST[87] = ((0xc8 ^ 0xc1) << " ".length() ^ (0x26 ^ 0xf)) << " ".length();
        CONST[88] = (0xd ^ 8) << " ".length() ^ (0x6b ^ 0x4e);
        CONST[89] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        CONST[90] = -((0xbf ^ 0xac) << "   ".length() ^ (0x36 ^ 0x13) << (" ".length() << " ".length()));
        CONST[91] = (0x6d ^ 0x62) << "   ".length() ^ (0x80 ^ 0x9f);
        CONST[92] = (15 + 72 - -57 + 25 ^ (0x96 ^ 0xbb) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        CONST[93] = -(0x8f ^ 0xb2);
        CONST[94] = 0x2e ^ 0x45;
        CONST[95] = -(0xdd ^ 0x9c);
        CONST[96] = -(0x6d ^ 0x42);
        CONST[97] = -(0xa4 ^ 0x81);
    }

    // Comparison helpers used by the movement, rendering and network code.
    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    private static boolean isLess(int value, int bound) {
        return value < bound;
    }

    private static boolean isAtMost(int value, int bound) {
        return value <= bound;
    }

    private static boolean isGreater(int value, int bound) {
        return value > bound;
    }

    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isPresent(Object value) {
        return value != null;
    }

    private static boolean isAbsent(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean notEqual(int first, int second) {
        return first != second;
    }

    /**
     * Drops every static table and resets the flags, which also stops a running poll loop at its
     * next check. After this call, the tables and constructor throw until cinitclone runs again.
     */
    public static void clears() {
        frameOrder = null;
        thresholds = null;
        frameValues = null;
        polling = false;
        authenticated = false;
        messages = null;
        greeted = false;
        CONST = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast compiles to no runtime check, so the original throwable reaches the
        // caller unchanged. The declared return value is never produced.
        throw (T) thrown;
    }

}
