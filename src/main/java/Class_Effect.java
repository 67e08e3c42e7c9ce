/*
 * Animates small sprite effects and runs a polling loop that pulls a new item table from a server.
 * Each instance keeps a position, a mode and a frame counter: advance steps the frame at a rate
 * set by the mode, and draw picks the sprite sheet and cell size for that mode. The static side
 * shares the flags finished, authenticated and awaitingReply with runConnectionLoop. That loop
 * sleeps, connects, optionally sends a handshake, reads a fixed sequence of lines, fills messages
 * and the server data list, then swaps in the parsed item arrays and clears finished. Every method
 * reads the constants table, so cinitclone must have run before any of them, and clears drops that
 * table again.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One instance is one animated effect at a fixed spot; the static members belong to the shared
 * connection loop, not to any instance.
 */
public final class Class_Effect {
    /**
     * Screen position passed to draw; modes 2 to 5 draw with a further offset added to it.
     */
    private int posX;
    private int posY;
    /**
     * Index of the current animation cell; draw multiplies it by the cell width, so frame 2 of a
     * 20-wide mode starts at 40.
     */
    public int frame;
    /**
     * Selects both the stepping rate in advance and the sheet used in draw; values outside 0 to 5
     * neither step nor draw.
     */
    private int mode;
    /**
     * Counts calls to advance for the slowed modes; it only grows, and its parity decides when
     * frame moves.
     */
    private int frameTicks;
    /**
     * The loop runs only while this is true, so something must set it before runConnectionLoop is
     * called; a fully parsed item list sets it back to false.
     */
    public static boolean finished;
    /**
     * Holds whether the latest reply matched the expected token; while true, the next connection
     * skips sending the handshake line.
     */
    public static boolean authenticated;
    /**
     * Trimmed message strings from each successful reply, appended in order and never cleared by
     * this loop.
     */
    public static Class_ElementList messages;
    /**
     * Set once a handshake has been sent; from then on the loop stops calling showRetry before
     * each wait.
     */
    public static boolean awaitingReply;
    /**
     * Every index, size, byte and count in this class is read from this table, so it must be
     * filled before any instance is built or any method runs.
     */
    private static int[] constants;

    static {
        Static.regClass(76);
        // Runs the same setup that cinitclone exposes, so the table and message list exist as soon
        // as the class loads.
        Class_Effect.cinitclone();
    }

    /**
     * Can be called again after clears to rebuild state; the table is filled before the message
     * list because the constructor and all methods index into it.
     */
    public static void cinitclone() {
        Class_Effect.initConstants();
        Class_Effect.messages = new Class_ElementList();
    }

    /**
     * frame and frameTicks start at constants[0], which is 0, so a new effect draws its first cell
     * and the slowed modes first step on the second advance.
     */
    public Class_Effect(final int posX, final int posY, final int mode) {
        this.frame = Class_Effect.constants[0];
        this.frameTicks = Class_Effect.constants[0];
        this.posX = posX;
        this.posY = posY;
        this.mode = mode;
    }

    // mode 0 steps on every call, modes 1 to 5 on every second call
    public final void advance() {
        // Mode 1 gets its own branch but the same halved rate as modes 2 to 5.
        if (isEqual(this.mode, Class_Effect.constants[1])) {
            this.frameTicks += Class_Effect.constants[1];
            // frameTicks is incremented before this test, so ticks 1, 2, 3, 4 give frame steps on
            // 2 and 4, ending at frame 2.
            if (isZero(this.frameTicks % Class_Effect.constants[2])) {
                this.frame += Class_Effect.constants[1];
            }
        }
        else if (isZero(this.mode)) {
            this.frame += Class_Effect.constants[1];
        }
        else if (!isNotEqual(this.mode, Class_Effect.constants[2]) || !isNotEqual(this.mode, Class_Effect.constants[3]) || !isNotEqual(this.mode, Class_Effect.constants[4]) || isEqual(this.mode, Class_Effect.constants[5])) {
            this.frameTicks += Class_Effect.constants[1];
            if (isZero(this.frameTicks % Class_Effect.constants[2])) {
                this.frame += Class_Effect.constants[1];
            }
        }
    }

    /**
     * Nothing bounds frame here, so callers decide when an effect has run past its last cell;
     * modes outside 0 to 5 draw nothing.
     */
    public final void draw(final Class_Painter painter) {
        if (isZero(this.mode)) {
            // Mode 0 uses 3 by 3 cells at the bare position; the source coordinate is frame times
            // 3, so frame 4 reads from 12.
            painter.drawRegion(Class_Images.frames3x3, Class_Effect.constants[0], this.frame * Class_Effect.constants[3], Class_Effect.constants[3], Class_Effect.constants[3], Class_Effect.constants[0], this.posX, this.posY, Class_Effect.constants[0]);
        }
        else if (isEqual(this.mode, Class_Effect.constants[1])) {
            // Mode 1 uses 20 by 20 cells, constants[6] being 20, with the position unshifted.
            painter.drawRegion(Class_Images.frames20x20, Class_Effect.constants[0], this.frame * Class_Effect.constants[6], Class_Effect.constants[6], Class_Effect.constants[6], Class_Effect.constants[0], this.posX, this.posY, Class_Effect.constants[7]);
        }
        else if (isEqual(this.mode, Class_Effect.constants[2])) {
            // constants[8] is 15 and constants[9] is 14, so this cell is 14 wide and 15 tall and
            // steps 15 per frame; the position is shifted by 20 and 4.
            painter.drawRegion(Class_Images.frames14x15, Class_Effect.constants[0], this.frame * Class_Effect.constants[8], Class_Effect.constants[9], Class_Effect.constants[8], Class_Effect.constants[0], this.posX + Class_Effect.constants[6], this.posY + Class_Effect.constants[4], Class_Effect.constants[6]);
        }
        else if (isEqual(this.mode, Class_Effect.constants[3])) {
            // Shifting frame left by 3 multiplies it by 8, matching the 8 by 8 cell size; mode 4
            // below does the same on a second sheet.
            painter.drawRegion(Class_Images.frames8x8, Class_Effect.constants[0], this.frame << Class_Effect.constants[3], Class_Effect.constants[10], Class_Effect.constants[10], Class_Effect.constants[0], this.posX + Class_Effect.constants[6], this.posY + Class_Effect.constants[4], Class_Effect.constants[6]);
        }
        else if (isEqual(this.mode, Class_Effect.constants[4])) {
            painter.drawRegion(Class_Images.altFrames8x8, Class_Effect.constants[0], this.frame << Class_Effect.constants[3], Class_Effect.constants[10], Class_Effect.constants[10], Class_Effect.constants[0], this.posX + Class_Effect.constants[6], this.posY + Class_Effect.constants[4], Class_Effect.constants[6]);
        }
        else if (isEqual(this.mode, Class_Effect.constants[5])) {
            // Mode 5 steps 14 per frame over 14 by 14 cells, with the same 20 and 4 offset as
            // modes 2 to 4.
            painter.drawRegion(Class_Images.frames14x14, Class_Effect.constants[0], this.frame * Class_Effect.constants[9], Class_Effect.constants[9], Class_Effect.constants[9], Class_Effect.constants[0], this.posX + Class_Effect.constants[6], this.posY + Class_Effect.constants[4], Class_Effect.constants[6]);
        }
    }
    
    // repeats while finished is set; a fully parsed reply clears it
    public static void runConnectionLoop() {
        // Tests finished through isZero on a 1 or 0, so this is simply a loop while finished is
        // true.
        while (!isZero(Class_Effect.finished ? 1 : 0)) {
            try {
                // The first pass shows the retry screen; once a handshake has set awaitingReply,
                // later passes skip it.
                if (isZero(Class_Effect.awaitingReply ? 1 : 0)) {
                    Class_Game.showRetry();
                }
                // Every pass, retries included, waits about three seconds before connecting; an
                // interrupt lands in the outermost catch, which ignores it and loops again.
                Thread.sleep(3120L);
                // The host name is built at run time from a 30-element byte array, constants[11]
                // being 30, whose indexes and values all come from the table.
                final byte[] array = new byte[Class_Effect.constants[11]];
                array[Class_Effect.constants[0]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[1]] = (byte)Class_Effect.constants[12];
                array[Class_Effect.constants[2]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[3]] = (byte)Class_Effect.constants[13];
                array[Class_Effect.constants[4]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[5]] = (byte)Class_Effect.constants[14];
                array[Class_Effect.constants[15]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[16]] = (byte)Class_Effect.constants[17];
                array[Class_Effect.constants[10]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[18]] = (byte)Class_Effect.constants[19];
                array[Class_Effect.constants[20]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[21]] = (byte)Class_Effect.constants[22];
                array[Class_Effect.constants[23]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[24]] = (byte)Class_Effect.constants[25];
                array[Class_Effect.constants[9]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[8]] = (byte)Class_Effect.constants[17];
                array[Class_Effect.constants[26]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[27]] = (byte)Class_Effect.constants[25];
                array[Class_Effect.constants[28]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[29]] = (byte)Class_Effect.constants[30];
                array[Class_Effect.constants[6]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[31]] = (byte)Class_Effect.constants[32];
                array[Class_Effect.constants[33]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[34]] = (byte)Class_Effect.constants[17];
                array[Class_Effect.constants[35]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[36]] = (byte)Class_Effect.constants[13];
                array[Class_Effect.constants[37]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[38]] = (byte)Class_Effect.constants[14];
                array[Class_Effect.constants[39]] = (byte)Class_Effect.constants[0];
                array[Class_Effect.constants[40]] = (byte)Class_Effect.constants[12];
                // The host is rebuilt from the same bytes on every pass, so it never changes while
                // the loop runs.
                final String host = Class_ByteText.packBytesAsChars(array);
                final int port = Class_Effect.constants[41];
                // try-with-resources closes the socket at the end of every pass, including the
                // continue taken after a parse failure.
                try (Socket socket = Class_Connection.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[1] is 1, so the boolean is true and the writer flushes on println,
                    // sending the handshake before the blocking read below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Class_Effect.constants[1] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake goes out only while not authenticated; after a matching reply,
                    // later connections go straight to reading.
                    if (isZero(Class_Effect.authenticated ? 1 : 0)) {
                        printWriter.println(Class_Session.handshakeLine);
                        Class_Effect.awaitingReply = (Class_Effect.constants[1] != 0);
                    }
                    // Blocks until the server sends a line; a closed stream returns null, and the
                    // trim then throws into the catch below, which shows a message.
                    final String reply = bufferedReader.readLine().trim();
                    final byte[] array2 = new byte[Class_Effect.constants[2]];
                    array2[Class_Effect.constants[0]] = (byte)Class_Effect.constants[0];
                    array2[Class_Effect.constants[1]] = (byte)Class_Effect.constants[12];
                    // Any reply other than the expected token clears authenticated, so the next
                    // pass sends the handshake again.
                    Class_Effect.authenticated = reply.equals(Class_ByteText.packBytesAsChars(array2));
                    // A matching reply must be followed by a fixed order of lines: a first line, a
                    // line count, that many lines, another line, the item list and the message
                    // list.
                    if (isNonZero(Class_Effect.authenticated ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // A non-number throws into the catch below; zero or a negative count skips
                        // the loop and leaves the joined text empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // The negated isAtLeast means the loop runs while j is below lineCount.
                        for (int j = Class_Effect.constants[0]; !isAtLeast(j, lineCount); ++j) {
                            // Each read line is followed by a separator string, so three lines
                            // yield three separators, one of them trailing.
                            final StringBuffer appended = sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[Class_Effect.constants[2]];
                            array3[Class_Effect.constants[0]] = (byte)Class_Effect.constants[0];
                            array3[Class_Effect.constants[1]] = (byte)Class_Effect.constants[20];
                            appended.append(Class_ByteText.packBytesAsChars(array3));
                        }
                        final String line2 = bufferedReader.readLine();
                        // These three entries, and the messages below, are added before the item
                        // list is parsed, so they stay even if that parse fails and the pass is
                        // repeated.
                        Class_ServerData.responseLines.addElement(line);
                        Class_ServerData.responseLines.addElement(sb.toString());
                        Class_ServerData.responseLines.addElement(line2);
                        // line3 carries the item table and line4 the message list; both are split
                        // on the same separator string.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] array4 = new byte[Class_Effect.constants[2]];
                        array4[Class_Effect.constants[0]] = (byte)Class_Effect.constants[0];
                        array4[Class_Effect.constants[1]] = (byte)Class_Effect.constants[42];
                        final String s = Class_ByteText.packBytesAsChars(array4);
                        final String[] split = Class_StringUtil.split(line4, s);
                        for (int k = Class_Effect.constants[0]; !isAtLeast(k, split.length); ++k) {
                            // Each piece is trimmed before storing, so spaces around the
                            // separators are dropped.
                            Class_Effect.messages.addElement(split[k].trim());
                        }
                        // Clears the game's dialog before the item table is applied.
                        Class_Game.dialog = null;
                        try {
                            final byte[] array5 = new byte[Class_Effect.constants[2]];
                            array5[Class_Effect.constants[0]] = (byte)Class_Effect.constants[0];
                            array5[Class_Effect.constants[1]] = (byte)Class_Effect.constants[42];
                            final String[] split2 = Class_StringUtil.split(line3, Class_ByteText.packBytesAsChars(array5));
                            // The parsed values go into fresh arrays first, so a failure in any
                            // entry leaves the current item arrays untouched.
                            String[] newItemNames = new String[split2.length];
                            String[] newItemLabels = new String[split2.length];
                            short[] newItemFlags = new short[split2.length];
                            byte[] newItemTypes = new byte[split2.length];
                            int[] newItemIds = new int[split2.length];
                            for (int l = Class_Effect.constants[0]; !isAtLeast(l, split2.length); ++l) {
                                // Each item entry is trimmed and split into fields; fewer than
                                // four fields throws an index error, handled by the catch below.
                                final String[] split3 = Class_StringUtil.split(split2[l].trim(), Class_ByteText.packBytesAsChars(new byte[] { (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[43] }));
                                newItemNames[l] = split3[Class_Effect.constants[0]];
                                newItemLabels[l] = split3[Class_Effect.constants[1]];
                                // Flags must fit a short and types a byte, from -128 to 127;
                                // out-of-range or non-numeric text throws and aborts the whole
                                // table.
                                newItemFlags[l] = Short.parseShort(split3[Class_Effect.constants[2]]);
                                newItemTypes[l] = Byte.parseByte(split3[Class_Effect.constants[3]]);
                                // Ids are the entry positions, so the first item gets 0, the
                                // second 1, in the order the server sent them.
                                newItemIds[l] = l;
                            }
                            // All five arrays are replaced together, so they always share the same
                            // length and indexing.
                            Class_Items.itemNames = newItemNames;
                            Class_Items.itemLabels = newItemLabels;
                            Class_Items.itemFlags = newItemFlags;
                            Class_Items.itemTypes = newItemTypes;
                            Class_Items.itemIds = newItemIds;
                            // The new table is saved, then all stored records are deleted, and
                            // only then are screens rebuilt and redrawn from the new items.
                            Class_Items.saveItems();
                            Class_Storage.deleteAllRecords();
                            Class_Game.initScreens();
                            Class_Game.renderer.refresh();
                            // constants[0] is 0, so this sets finished to false and the while test
                            // ends the loop after this pass.
                            Class_Effect.finished = (Class_Effect.constants[0] != 0);
                        }
                        catch (Exception ex) {
                            // A bad item table shows a fixed message built from table bytes;
                            // finished stays true, so the loop waits and tries again.
                            Class_Game.showLoading(Class_ByteText.packBytesAsChars(new byte[] { (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[44], (byte)Class_Effect.constants[11], (byte)Class_Effect.constants[45], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[46], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[48], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[49], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[50], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[51], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[51], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[50], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[52], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[53], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[54], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[56], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[57], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[53], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[54], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[66], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[69], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[71], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[66], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[69] }));
                            // Skips to the next pass; the socket is still closed by
                            // try-with-resources on the way out.
                            continue;
                        }
                    }
                    else {
                        // When the token does not match, the server's next line is shown on the
                        // loading screen as is.
                        Class_Game.showLoading(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Any network or parse error outside the item table prints its trace and shows
                    // a fixed message, then the loop retries after the usual wait.
                    ex2.printStackTrace();
                    Class_Game.showLoading(Class_ByteText.packBytesAsChars(new byte[] { (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[74], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[53], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[75], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[52], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[76], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[77], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[53], (byte)Class_Effect.constants[11], (byte)Class_Effect.constants[78], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[79], (byte)Class_Effect.constants[11], (byte)Class_Effect.constants[80], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[77], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[52], (byte)Class_Effect.constants[11], (byte)Class_Effect.constants[81], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[46], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[77], (byte)Class_Effect.constants[11], (byte)Class_Effect.constants[82], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[46], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[47], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[54], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[66], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[69], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[71], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[66], (byte)Class_Effect.constants[0], (byte)Class_Effect.constants[69] }));
                }
            }
            catch (Exception ex3) {}
        }
    }

    // table of integer constants used throughout this class
    private static void initConstants() {
        (Class_Effect.constants = new int[84])[0] = (0x81 ^ 0x9a) << " ".length() & ~((0x49 ^ 0x52) << " ".length());
        // constants[0] above works out to 0: 0x81 ^ 0x9a is 27, shifted left once is 54, and 54 &
        // ~54 is 0.
        Class_Effect.constants[1] = " ".length();
        // One shifted left by one is 2, the divisor that halves the stepping rate in advance.
        Class_Effect.constants[2] = " ".length() << " ".length();
        Class_Effect.constants[3] = "   ".length();
        Class_Effect.constants[4] = " ".length() << (" ".length() << " ".length());
        // 0x2b ^ 0x2e is 5, so constants[1] to constants[5] hold 1 to 5 and serve as the mode
        // numbers in advance and draw.
        Class_Effect.constants[5] = 0x2b ^ 0x2e;
        // 5 shifted left by 2 is 20, used as the 20 cell size and as the x offset added in draw.
        Class_Effect.constants[6] = (0x8a ^ 0x8f) << (" ".length() << " ".length());
        Class_Effect.constants[7] = 0x6d ^ 0x58 ^ (0x43 ^ 0x46) << (" ".length() << " ".length());
        // 0xd3 ^ 0x8c is 95 and 5 shifted left by 4 is 80, so this is 95 ^ 80, which is 15.
        Class_Effect.constants[8] = 0xd3 ^ 0x8c ^ (0x51 ^ 0x54) << (" ".length() << (" ".length() << " ".length()));
        // 0x11 ^ 0x16 is 7, doubled to 14, the width used by modes 2 and 5.
        Class_Effect.constants[9] = (0x11 ^ 0x16) << " ".length();
        // 1 shifted left by 3 is 8, the cell size for modes 3 and 4.
        Class_Effect.constants[10] = " ".length() << "   ".length();
        // 189 ^ 178 is 15, doubled to 30, the length of the host byte array.
        Class_Effect.constants[11] = (34 + 173 - 24 + 6 ^ (0x14 ^ 0x4d) << " ".length()) << " ".length();
        Class_Effect.constants[12] = 0x21 ^ 0x10;
        Class_Effect.constants[13] = (0xaa ^ 0xb3) << " ".length();
        Class_Effect.constants[14] = 0x9c ^ 0xaf;
        Class_Effect.constants[15] = "   ".length() << " ".length();
        Class_Effect.constants[16] = (0xa4 ^ 0x87) << " ".length() ^ (0x56 ^ 0x17);
        Class_Effect.constants[17] = ((0x5b ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ (0xc ^ 0x4b)) << " ".length();
        Class_Effect.constants[18] = 0x12 ^ 0x1b;
        Class_Effect.constants[19] = 0xa ^ 0x3f;
        Class_Effect.constants[20] = (93 + 104 - 149 + 97 ^ (0x31 ^ 0x14) << (" ".length() << " ".length())) << " ".length();
        Class_Effect.constants[21] = (0xff ^ 0xc0) << " ".length() ^ (0x60 ^ 0x15);
        Class_Effect.constants[22] = (" ".length() << ("   ".length() << " ".length()) ^ (0xd4 ^ 0x8f)) << " ".length();
        Class_Effect.constants[23] = "   ".length() << (" ".length() << " ".length());
        Class_Effect.constants[24] = (0x8e ^ 0x83) << (" ".length() << " ".length()) ^ (0x32 ^ 0xb);
        Class_Effect.constants[25] = (0xb5 ^ 0xb0) << "   ".length() ^ (0x82 ^ 0x9d);
        Class_Effect.constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_Effect.constants[27] = 0x31 ^ 0x20;
        Class_Effect.constants[28] = (129 + 57 - 85 + 42 ^ (0x2d ^ 0x6e) << " ".length()) << " ".length();
        Class_Effect.constants[29] = 0xd5 ^ 0x9c ^ (0x99 ^ 0xb4) << " ".length();
        Class_Effect.constants[30] = (0x71 ^ 0x76) << "   ".length();
        Class_Effect.constants[31] = 0x2f ^ 0x3a;
        Class_Effect.constants[32] = (0x42 ^ 0x4d) << "   ".length() ^ (0x57 ^ 0x16);
        Class_Effect.constants[33] = (0x55 ^ 0x5e) << " ".length();
        Class_Effect.constants[34] = 0xb1 ^ 0xa6;
        Class_Effect.constants[35] = "   ".length() << "   ".length();
        Class_Effect.constants[36] = 0x72 ^ 0x2b ^ " ".length() << ("   ".length() << " ".length());
        Class_Effect.constants[37] = ((0x2d ^ 0x34) << (" ".length() << " ".length()) ^ (0x4c ^ 0x25)) << " ".length();
        Class_Effect.constants[38] = 0x24 ^ 0x3f;
        Class_Effect.constants[39] = ((0x1d ^ 0x3a) << " ".length() ^ (0x14 ^ 0x5d)) << (" ".length() << " ".length());
        Class_Effect.constants[40] = 0x8f ^ 0x92;
        Class_Effect.constants[41] = 28 + 3135 - 1173 + 1343 << " ".length();
        Class_Effect.constants[42] = ((0xbf ^ 0x8a) << " ".length() ^ (0xd ^ 0x6c)) << (" ".length() << " ".length());
        Class_Effect.constants[43] = ((0x62 ^ 0x49) << (" ".length() << " ".length()) ^ 31 + 42 - -104 + 0) << " ".length();
        Class_Effect.constants[44] = (0xa4 ^ 0xbd ^ (0x59 ^ 0x5c) << " ".length()) << (" ".length() << " ".length());
        Class_Effect.constants[45] = -(0xac ^ 0x85);
        Class_Effect.constants[46] = 0xe9 ^ 0x80;
        Class_Effect.constants[47] = " ".length() << (0x8e ^ 0x8b);
        Class_Effect.constants[48] = ((3 ^ 0x1c) << " ".length() ^ (0xab ^ 0x8e)) << (" ".length() << " ".length());
        Class_Effect.constants[49] = 0x43 ^ 0x10 ^ (5 ^ 0xa) << (" ".length() << " ".length());
        Class_Effect.constants[50] = (0x4a ^ 0x5b) << " ".length() ^ (0x61 ^ 0x22);
        Class_Effect.constants[51] = ((0x1f ^ 0x38) << " ".length() ^ (0x66 ^ 0x31)) << (" ".length() << " ".length());
        Class_Effect.constants[52] = (0x6b ^ 0x5c) << " ".length();
        Class_Effect.constants[53] = (0x4e ^ 0x1f ^ (0x61 ^ 0x76) << (" ".length() << " ".length())) << "   ".length();
        Class_Effect.constants[54] = 0x23 ^ 0x50;
        Class_Effect.constants[55] = 0x8c ^ 0x93;
        Class_Effect.constants[56] = -((0x94 ^ 0xa9) << " ".length() ^ (0x75 ^ 0x10));
        Class_Effect.constants[57] = (0x36 ^ 1) << " ".length() ^ (0x27 ^ 0x2a);
        Class_Effect.constants[58] = (0x62 ^ 0x75 ^ "   ".length() << " ".length()) << " ".length();
        Class_Effect.constants[59] = (0x2d ^ 0x7e) << " ".length() ^ 131 + 90 - 97 + 9;
        Class_Effect.constants[60] = (75 + 45 - 16 + 57 ^ (0x8f ^ 0x9a) << "   ".length()) << (" ".length() << " ".length());
        Class_Effect.constants[61] = 0xff ^ 0xac ^ (0xbe ^ 0x85) << " ".length();
        Class_Effect.constants[62] = (0x2f ^ 0 ^ (0xb4 ^ 0xbb) << (" ".length() << " ".length())) << " ".length();
        Class_Effect.constants[63] = 0x57 ^ 0x70;
        Class_Effect.constants[64] = (0x20 ^ 0x25) << "   ".length();
        Class_Effect.constants[65] = 0x5f ^ 0x76 ^ (0xbe ^ 0x95) << " ".length() & ~((0x74 ^ 0x5f) << " ".length());
        Class_Effect.constants[66] = 0xc7 ^ 0xa2;
        Class_Effect.constants[67] = ((0x46 ^ 0x63) << " ".length() ^ (0x7e ^ 0x21)) << " ".length();
        Class_Effect.constants[68] = 0x84 ^ 0xaf;
        Class_Effect.constants[69] = (0xa1 ^ 0x98) << " ".length();
        Class_Effect.constants[70] = 0x4e ^ 0x1b ^ (0xb3 ^ 0xbc) << "   ".length();
        Class_Effect.constants[71] = ((0x3c ^ 0x29) << (" ".length() << " ".length()) ^ (0xd0 ^ 0xbf)) << " ".length();
        Class_Effect.constants[72] = 0xc4 ^ 0xa7 ^ (0x9d ^ 0x8e) << (" ".length() << " ".length());
        Class_Effect.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_Effect.constants[74] = (0x7b ^ 0x1e) << " ".length() ^ 40 + 124 - 115 + 80;
        Class_Effect.constants[75] = -(0x3e ^ 0x6d ^ (0xf0 ^ 0xaf));
        Class_Effect.constants[76] = 0x4f ^ 0x28;
        Class_Effect.constants[77] = (0x6e ^ 0x73) << (" ".length() << " ".length());
        Class_Effect.constants[78] = -("   ".length() << (0x47 ^ 0x42) ^ (0x10 ^ 0x4d));
        Class_Effect.constants[79] = (0x75 ^ 0x7e) << (" ".length() << " ".length()) ^ (0x45 ^ 2);
        Class_Effect.constants[80] = -((0xa9 ^ 0x9a) << (" ".length() << " ".length()) ^ 109 + 114 - 205 + 123);
        Class_Effect.constants[81] = -(0xed ^ 0xc2);
        Class_Effect.constants[82] = -("   ".length() << " ".length() ^ (0xa5 ^ 0x86));
        Class_Effect.constants[83] = (6 ^ 0xb) << (" ".length() << " ".length());
    }

    /**
     * Used as the stop test in every loop here, negated so the loop runs while the counter is
     * below the limit.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Flags are turned into 1 or 0 and passed here, so a true flag makes this false.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every static to its default and nulls the table and message list; cinitclone must run
     * again before the constructor, advance, draw or the loop is used, or they throw a
     * NullPointerException.
     */
    public static void clears() {
        Class_Effect.finished = false;
        Class_Effect.authenticated = false;
        Class_Effect.messages = null;
        Class_Effect.awaitingReply = false;
        Class_Effect.constants = null;
    }
}
