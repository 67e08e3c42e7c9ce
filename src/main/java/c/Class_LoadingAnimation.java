/*
 * Runs a small frame-stepped sprite animation and also a static routine that polls a server over a
 * socket and installs what it sends back. Each instance keeps a position, a state and a frame.
 * update advances the frame at a pace set by the state, and draw uses the state to pick one of the
 * Class_Resources image sets. runLoader runs apart from any instance and shares the static flags
 * stopped, handshakeDone and sendPending, and the messages list, with other code. Every method
 * reads the constants table, so cinitclone (called from the static initializer) must have filled
 * it first, and clears empties it again.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * An instance's state is fixed when it is built. Only the frame and tick counters change
 * afterwards, and only through update.
 */
public final class Class_LoadingAnimation {
    /**
     * Horizontal drawing position; states 2 to 5 add constants[6] to it before drawing.
     */
    private  int posX;
    /**
     * Vertical drawing position; states 2 to 5 add constants[4] to it before drawing.
     */
    private  int posY;
    /**
     * Starts at constants[0], which is 0. Within this class only update changes it, always by
     * adding 1, and draw multiplies or shifts it to find which region of the image to show.
     */
    public int frame = Class_LoadingAnimation.constants[0];
    /**
     * Values 0 to 5 each select a pace in update and an image set in draw; any other value makes
     * both methods do nothing.
     */
    private  int state;
    /**
     * Counts update calls for states 1 to 5 so the frame can move on only when the count is even.
     */
    private int tick = Class_LoadingAnimation.constants[0];
    /**
     * runLoader keeps looping only while this is true and sets it to false after a reply has been
     * fully installed.
     */
    public static boolean stopped;
    /**
     * Recomputed from the first reply line on every connection; while it is true, the next
     * connection skips sending Class_Settings.serverAddress.
     */
    public static boolean handshakeDone;
    /**
     * runLoader appends each trimmed entry of the reply's second list line here and never clears
     * it, so entries from several successful reads build up.
     */
    public static Class_ElementList messages;
    /**
     * While false, every loop pass in runLoader shows the default notice; it becomes true once the
     * address line has been sent.
     */
    public static boolean sendPending;
    /**
     * Shared table of small integers used as array indexes, sizes, byte values and draw arguments;
     * null until initConstants runs and again after clears.
     */
    private static int[] constants;
    
    static {
        // Runs before cinitclone, so Static.regClass is called before the table and list exist.
        Static.regClass(76);
        cinitclone();
    }
    
    /**
     * Builds the constants table first, then puts a fresh empty list in messages. Instance field
     * initializers read constants[0], so no instance can be built before this runs.
     */
    public static void cinitclone() {
        initConstants();
        final Class_ElementList messages = new Class_ElementList();
        Class_LoadingAnimation.messages = messages;
    }
    
    /**
     * Stores the arguments as given, with no range check on state.
     */
    public Class_LoadingAnimation(final int posX, final int posY, final int state) {
        this.posX = posX;
        this.posY = posY;
        this.state = state;
    }
    
    /**
     * The pace depends on the state. State 0 advances one frame on every call. States 1 to 5 raise
     * tick by 1 and advance only when tick is even. For example, starting at tick 0, the first
     * call gives tick 1 and no step, and the second gives tick 2 and frame + 1.
     */
    public final void update() {
        // constants[1] is " ".length(), which is 1, so this branch handles state 1.
        if (isEqual(this.state, constants[1])) {
            tick += constants[1];
            // constants[2] is 1 << 1, which is 2, so this tests whether tick is even.
            if (isZero(tick % constants[2])) {
                this.frame += constants[1];
                // Returns only after a step; when tick is odd the method falls out of the if block
                // and ends the same way.
                return;
            }
        }
        else {
            // State 0 skips tick entirely and steps on every call.
            if (isZero(this.state)) {
                this.frame += constants[1];
                return;
            }
            // With constants 2 to 5 equal to 2, 3, 4 and 5, each negated isNotEqual is a plain
            // equality test, so this is true exactly for states 2, 3, 4 and 5.
            if (!isNotEqual(this.state, constants[2]) || !isNotEqual(this.state, constants[3]) || !isNotEqual(this.state, constants[4]) || isEqual(this.state, constants[5])) {
                tick += constants[1];
                if (isZero(tick % constants[2])) {
                    this.frame += constants[1];
                }
            }
        }
    }
    
    /**
     * Draws nothing for states outside 0 to 5. For each state, the frame times a cell size gives
     * the third argument, so frame n picks the region n cells along the image.
     */
    public final void draw(final Class_GraphicsContext g) {
        if (isZero(this.state)) {
            // With constants[3] equal to 3, frame 2 gives an offset of 6 with a 3 by 3 region,
            // placed at the raw position.
            g.drawRegion(Class_Resources.dotFrames, constants[0], this.frame * constants[3], constants[3], constants[3], constants[0], this.posX, this.posY, constants[0]);
        }
        else if (isEqual(this.state, constants[1])) {
            // The spinner uses constants[6] for both the cell size and the frame step, and passes
            // constants[7] as the last argument where the other branches pass 0 or constants[6].
            g.drawRegion(Class_Resources.spinnerFrames, constants[0], this.frame * constants[6], constants[6], constants[6], constants[0], this.posX, this.posY, constants[7]);
        }
        else if (isEqual(this.state, constants[2])) {
            // This region is constants[9] wide and constants[8] high, and the frame steps by
            // constants[8].
            g.drawRegion(Class_Resources.wideIconFrames, constants[0], this.frame * constants[8], constants[9], constants[8], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        }
        else if (isEqual(this.state, constants[3])) {
            // The shift by constants[3] (3) is frame * 8, which matches the constants[10] size of
            // 1 << 3 = 8. For example, frame 4 gives an offset of 32.
            g.drawRegion(Class_Resources.smallIconFrames, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        }
        else if (isEqual(this.state, constants[4])) {
            // Same geometry as state 3, drawn from the alternate image set.
            g.drawRegion(Class_Resources.smallIconFramesAlt, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        }
        else if (isEqual(this.state, constants[5])) {
            // A square region whose size and frame step are both constants[9].
            g.drawRegion(Class_Resources.squareIconFrames, constants[0], this.frame * constants[9], constants[9], constants[9], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        }
    }
    
    /* Polls the server until its reply has been loaded successfully. */
    public static void runLoader() {
        // The test is true while stopped is true, so the loop never runs if stopped is false on
        // entry. Each pass sleeps, opens a new connection, and either installs the reply and
        // clears stopped or shows a notice and tries again.
        while (!isZero(Class_LoadingAnimation.stopped ? 1 : 0)) {
            try {
                // Until the address line has been sent once, every pass shows the default notice
                // first.
                if (isZero(Class_LoadingAnimation.sendPending ? 1 : 0)) {
                    Class_Game.showDefaultNotice();
                }
                // Waits 3120 ms before every attempt, including the first, so a failed attempt is
                // retried about that often.
                Thread.sleep(3120L);
                // The bytes from this table become, through Class_TextCodec.bytesToString, the
                // string passed to Class_Connection.openSocket along with the integer
                // constants[41].
                final byte[] sa = new byte[constants[11]];
                sa[constants[0]] = (byte)constants[0];
                sa[constants[1]] = (byte)constants[12];
                sa[constants[2]] = (byte)constants[0];
                sa[constants[3]] = (byte)constants[13];
                sa[constants[4]] = (byte)constants[0];
                sa[constants[5]] = (byte)constants[14];
                sa[constants[15]] = (byte)constants[0];
                sa[constants[16]] = (byte)constants[17];
                sa[constants[10]] = (byte)constants[0];
                sa[constants[18]] = (byte)constants[19];
                sa[constants[20]] = (byte)constants[0];
                sa[constants[21]] = (byte)constants[22];
                sa[constants[23]] = (byte)constants[0];
                sa[constants[24]] = (byte)constants[25];
                sa[constants[9]] = (byte)constants[0];
                sa[constants[8]] = (byte)constants[17];
                sa[constants[26]] = (byte)constants[0];
                sa[constants[27]] = (byte)constants[25];
                sa[constants[28]] = (byte)constants[0];
                sa[constants[29]] = (byte)constants[30];
                sa[constants[6]] = (byte)constants[0];
                sa[constants[31]] = (byte)constants[32];
                sa[constants[33]] = (byte)constants[0];
                sa[constants[34]] = (byte)constants[17];
                sa[constants[35]] = (byte)constants[0];
                sa[constants[36]] = (byte)constants[13];
                sa[constants[37]] = (byte)constants[0];
                sa[constants[38]] = (byte)constants[14];
                sa[constants[39]] = (byte)constants[0];
                sa[constants[40]] = (byte)constants[12];
                final String s = Class_TextCodec.bytesToString(sa);
                final int n = constants[41];
                // try-with-resources closes the socket at the end of every pass, whether the reply
                // is read fully or an exception is thrown.
                try (final Socket socket = Class_Connection.openSocket(s, n)) {
                    final OutputStream os = socket.getOutputStream();
                    // The second argument is constants[1] != 0, which is true, so println flushes
                    // at once and the address line is sent before the reply is read.
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[1] != 0);
                    final InputStream is = socket.getInputStream();
                    final BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // Sends the address only when the previous reply did not match the expected
                    // token, or on the first pass.
                    if (isZero(Class_LoadingAnimation.handshakeDone ? 1 : 0)) {
                        out.println(Class_Settings.serverAddress);
                        Class_LoadingAnimation.sendPending = (constants[1] != 0);
                    }
                    // If the server closes the connection without a line, readLine returns null
                    // and trim throws, which leads to the error notice in the outer catch below.
                    final String response = in.readLine().trim();
                    final byte[] sa2 = new byte[constants[2]];
                    sa2[constants[0]] = (byte)constants[0];
                    sa2[constants[1]] = (byte)constants[12];
                    // The expected token is decoded from a two-byte table. Any other first line
                    // sends control to the else branch, which shows the server's next line.
                    Class_LoadingAnimation.handshakeDone = response.equals(Class_TextCodec.bytesToString(sa2));
                    if (isNonZero(Class_LoadingAnimation.handshakeDone ? 1 : 0)) {
                        final String date = in.readLine();
                        // A line that is not an integer throws NumberFormatException, which the
                        // outer catch handles. A count of 0 or less reads no body lines.
                        final int count = Integer.parseInt(in.readLine());
                        final StringBuffer buffer = new StringBuffer();
                        // Reads count lines and appends the sa3 separator after each one, so the
                        // joined text ends with a separator whenever count is at least 1.
                        for (int I = constants[0]; !isAtLeast(I, count); ++I) {
                            final StringBuffer sb = buffer.append(in.readLine());
                            final byte[] sa3 = new byte[constants[2]];
                            sa3[constants[0]] = (byte)constants[0];
                            sa3[constants[1]] = (byte)constants[20];
                            sb.append(Class_TextCodec.bytesToString(sa3));
                        }
                        final String notice = in.readLine();
                        // Adds the date, the joined body and the notice to
                        // Class_NewsBoard.messages19 in that order. They are added before the
                        // lists below are parsed, so a later parse failure still leaves them
                        // there.
                        Class_NewsBoard.messages19.addElement(date);
                        Class_NewsBoard.messages19.addElement(buffer.toString());
                        Class_NewsBoard.messages19.addElement(notice);
                        // The reply must go on with two more lines in a fixed order: first the
                        // list that is parsed into Class_ServerList, then the list whose entries
                        // go to messages.
                        final String goodmessages = in.readLine();
                        final String realms = in.readLine();
                        final byte[] sa4 = new byte[constants[2]];
                        sa4[constants[0]] = (byte)constants[0];
                        sa4[constants[1]] = (byte)constants[42];
                        // Entries are split on the separator from sa4 and trimmed before being
                        // appended.
                        final String[] msgArray = Class_StringUtil.splitString(realms, Class_TextCodec.bytesToString(sa4));
                        int J = constants[0];
                        while (!isAtLeast(J, msgArray.length)) {
                            Class_LoadingAnimation.messages.addElement(msgArray[J].trim());
                            ++J;
                        }
                        // Clears any pending dialog before parsing begins, so it is cleared even
                        // if parsing fails.
                        Class_Game.pendingDialog = null;
                        try {
                            final byte[] sa5 = new byte[constants[2]];
                            sa5[constants[0]] = (byte)constants[0];
                            sa5[constants[1]] = (byte)constants[42];
                            // Uses the same two-byte separator as the realms line above.
                            final String[] realmArray = Class_StringUtil.splitString(goodmessages, Class_TextCodec.bytesToString(sa5));
                            // All five arrays are filled first and replace the old ones only
                            // once every entry has parsed. A failure partway through leaves the
                            // old ones in place.
                            String[] newNames = new String[realmArray.length];
                            String[] newValues = new String[realmArray.length];
                            short[] newSizes = new short[realmArray.length];
                            byte[] newTypes = new byte[realmArray.length];
                            int[] newIds = new int[realmArray.length];
                            // Each entry must have at least four fields separated by the sa6
                            // separator. A shorter entry, or a size outside the short range, or a
                            // type outside the byte range, throws into the catch below.
                            for (int i = constants[0]; !isAtLeast(i, realmArray.length); ++i) {
                                final String s2 = realmArray[i].trim();
                                final byte[] sa6 = new byte[constants[2]];
                                sa6[constants[0]] = (byte)constants[0];
                                sa6[constants[1]] = (byte)constants[43];
                                final String[] values = Class_StringUtil.splitString(s2, Class_TextCodec.bytesToString(sa6));
                                newNames[i] = values[constants[0]];
                                newValues[i] = values[constants[1]];
                                newSizes[i] = Short.parseShort(values[constants[2]]);
                                newTypes[i] = Byte.parseByte(values[constants[3]]);
                                // Ids are simply the entry positions, so the first entry gets 0
                                // and the third gets 2.
                                newIds[i] = i;
                            }
                            Class_ServerList.names = newNames;
                            Class_ServerList.values = newValues;
                            Class_ServerList.sizes = newSizes;
                            Class_ServerList.types = newTypes;
                            Class_ServerList.ids = newIds;
                            // Saves the new records first, then clears storage, rebuilds the
                            // screens and refreshes the renderer; these calls follow after all
                            // five arrays have been swapped in.
                            Class_ServerList.saveRecords();
                            Class_Storage.deleteAll();
                            Class_Game.initScreens();
                            Class_Game.renderer.refresh();
                            // constants[0] is 0, so this sets stopped to false, and the loop ends
                            // after this pass.
                            Class_LoadingAnimation.stopped = (constants[0] != 0);
                        }
                        catch (Exception e3) {
                            // Reached when the list could not be parsed. handshakeDone stays true,
                            // so the next pass does not send the address line again and asks for
                            // the data once more.
                            final byte[] sa7 = new byte[constants[13]];
                            sa7[constants[0]] = (byte)constants[0];
                            sa7[constants[1]] = (byte)constants[44];
                            sa7[constants[2]] = (byte)constants[11];
                            sa7[constants[3]] = (byte)constants[45];
                            sa7[constants[4]] = (byte)constants[0];
                            sa7[constants[5]] = (byte)constants[46];
                            sa7[constants[15]] = (byte)constants[0];
                            sa7[constants[16]] = (byte)constants[47];
                            sa7[constants[10]] = (byte)constants[0];
                            sa7[constants[18]] = (byte)constants[48];
                            sa7[constants[20]] = (byte)constants[0];
                            sa7[constants[21]] = (byte)constants[49];
                            sa7[constants[23]] = (byte)constants[0];
                            sa7[constants[24]] = (byte)constants[50];
                            sa7[constants[9]] = (byte)constants[0];
                            sa7[constants[8]] = (byte)constants[51];
                            sa7[constants[26]] = (byte)constants[0];
                            sa7[constants[27]] = (byte)constants[47];
                            sa7[constants[28]] = (byte)constants[0];
                            sa7[constants[29]] = (byte)constants[51];
                            sa7[constants[6]] = (byte)constants[0];
                            sa7[constants[31]] = (byte)constants[50];
                            sa7[constants[33]] = (byte)constants[0];
                            sa7[constants[34]] = (byte)constants[52];
                            sa7[constants[35]] = (byte)constants[0];
                            sa7[constants[36]] = (byte)constants[53];
                            sa7[constants[37]] = (byte)constants[0];
                            sa7[constants[38]] = (byte)constants[47];
                            sa7[constants[39]] = (byte)constants[0];
                            sa7[constants[40]] = (byte)constants[54];
                            sa7[constants[11]] = (byte)constants[0];
                            sa7[constants[55]] = (byte)constants[56];
                            sa7[constants[47]] = (byte)constants[0];
                            sa7[constants[7]] = (byte)constants[57];
                            sa7[constants[58]] = (byte)constants[0];
                            sa7[constants[59]] = (byte)constants[53];
                            sa7[constants[60]] = (byte)constants[0];
                            sa7[constants[61]] = (byte)constants[47];
                            sa7[constants[62]] = (byte)constants[0];
                            sa7[constants[63]] = (byte)constants[54];
                            sa7[constants[64]] = (byte)constants[0];
                            sa7[constants[65]] = (byte)constants[66];
                            sa7[constants[67]] = (byte)constants[0];
                            sa7[constants[68]] = (byte)constants[69];
                            sa7[constants[42]] = (byte)constants[0];
                            sa7[constants[70]] = (byte)constants[71];
                            sa7[constants[17]] = (byte)constants[0];
                            sa7[constants[72]] = (byte)constants[66];
                            sa7[constants[73]] = (byte)constants[0];
                            sa7[constants[12]] = (byte)constants[69];
                            // Shows the notice decoded from the table above; stopped is unchanged,
                            // so polling goes on.
                            Class_Game.showNotice(Class_TextCodec.bytesToString(sa7));
                        }
                    }
                    else {
                        // A non-matching first line means the next line is shown to the user as it
                        // is; a null here is passed straight to showNotice.
                        final String serverMsg = in.readLine();
                        Class_Game.showNotice(serverMsg);
                    }
                }
                catch (Exception e) {
                    // Handles connection failures, missing lines and bad counts. It prints the
                    // trace, then shows a fixed notice built from the table below.
                    e.printStackTrace();
                    final byte[] sa8 = new byte[constants[30]];
                    sa8[constants[0]] = (byte)constants[0];
                    sa8[constants[1]] = (byte)constants[74];
                    sa8[constants[2]] = (byte)constants[0];
                    sa8[constants[3]] = (byte)constants[53];
                    sa8[constants[4]] = (byte)constants[0];
                    sa8[constants[5]] = (byte)constants[75];
                    sa8[constants[15]] = (byte)constants[0];
                    sa8[constants[16]] = (byte)constants[52];
                    sa8[constants[10]] = (byte)constants[0];
                    sa8[constants[18]] = (byte)constants[76];
                    sa8[constants[20]] = (byte)constants[0];
                    sa8[constants[21]] = (byte)constants[47];
                    sa8[constants[23]] = (byte)constants[0];
                    sa8[constants[24]] = (byte)constants[77];
                    sa8[constants[9]] = (byte)constants[0];
                    sa8[constants[8]] = (byte)constants[53];
                    sa8[constants[26]] = (byte)constants[11];
                    sa8[constants[27]] = (byte)constants[78];
                    sa8[constants[28]] = (byte)constants[0];
                    sa8[constants[29]] = (byte)constants[47];
                    sa8[constants[6]] = (byte)constants[0];
                    sa8[constants[31]] = (byte)constants[79];
                    sa8[constants[33]] = (byte)constants[11];
                    sa8[constants[34]] = (byte)constants[80];
                    sa8[constants[35]] = (byte)constants[0];
                    sa8[constants[36]] = (byte)constants[77];
                    sa8[constants[37]] = (byte)constants[0];
                    sa8[constants[38]] = (byte)constants[47];
                    sa8[constants[39]] = (byte)constants[0];
                    sa8[constants[40]] = (byte)constants[52];
                    sa8[constants[11]] = (byte)constants[11];
                    sa8[constants[55]] = (byte)constants[81];
                    sa8[constants[47]] = (byte)constants[0];
                    sa8[constants[7]] = (byte)constants[46];
                    sa8[constants[58]] = (byte)constants[0];
                    sa8[constants[59]] = (byte)constants[47];
                    sa8[constants[60]] = (byte)constants[0];
                    sa8[constants[61]] = (byte)constants[77];
                    sa8[constants[62]] = (byte)constants[11];
                    sa8[constants[63]] = (byte)constants[82];
                    sa8[constants[64]] = (byte)constants[0];
                    sa8[constants[65]] = (byte)constants[46];
                    sa8[constants[67]] = (byte)constants[0];
                    sa8[constants[68]] = (byte)constants[47];
                    sa8[constants[42]] = (byte)constants[0];
                    sa8[constants[70]] = (byte)constants[54];
                    sa8[constants[17]] = (byte)constants[0];
                    sa8[constants[72]] = (byte)constants[66];
                    sa8[constants[73]] = (byte)constants[0];
                    sa8[constants[12]] = (byte)constants[69];
                    sa8[constants[13]] = (byte)constants[0];
                    sa8[constants[14]] = (byte)constants[71];
                    sa8[constants[83]] = (byte)constants[0];
                    sa8[constants[19]] = (byte)constants[66];
                    sa8[constants[22]] = (byte)constants[0];
                    sa8[constants[25]] = (byte)constants[69];
                    // The notice text comes from the byte table through
                    // Class_TextCodec.bytesToString, like the other fixed texts in this method.
                    final String errorMsg = Class_TextCodec.bytesToString(sa8);
                    Class_Game.showNotice(errorMsg);
                }
            }
            catch (Exception e2) {
                // Catches errors outside the socket block, such as an interrupted sleep or a
                // failure in showDefaultNotice or in opening the socket, and goes on to the next
                // pass without showing anything.
                continue;
            }
        }
    }
    
    private static void initConstants() {
        // Each entry is worked out from string lengths (" " gives 1 and "   " gives 3), XOR and
        // shifts. Shifts bind tighter than & and ^, and & binds tighter than ^.
        constants = new int[84];
        // Both XORs give 0x1b, so this is x & ~x, which is 0.
        constants[0] = (0x81 ^ 0x9a) << " ".length() & ~((0x49 ^ 0x52) << " ".length());
        // Gives 1; constants[1] != 0 is used elsewhere as the boolean true.
        constants[1] = " ".length();
        // 1 << 1 gives 2, the size of the two-byte separator tables in runLoader.
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        // 1 << (1 << 1) gives 4.
        constants[4] = " ".length() << (" ".length() << " ".length());
        // 0x2b ^ 0x2e gives 5, the highest state that update and draw handle.
        constants[5] = 0x2b ^ 0x2e;
        constants[6] = (0x8a ^ 0x8f) << (" ".length() << " ".length());
        constants[7] = 0x6d ^ 0x58 ^ (0x43 ^ 0x46) << (" ".length() << " ".length());
        constants[8] = 0xd3 ^ 0x8c ^ (0x51 ^ 0x54) << (" ".length() << (" ".length() << " ".length()));
        constants[9] = (0x11 ^ 0x16) << " ".length();
        // 1 << 3 gives 8, the size of the state 3 and state 4 regions.
        constants[10] = " ".length() << "   ".length();
        constants[11] = (34 + 173 - 24 + 6 ^ (0x14 ^ 0x4d) << " ".length()) << " ".length();
        constants[12] = 0x21 ^ 0x10;
        constants[13] = (0xaa ^ 0xb3) << " ".length();
        constants[14] = 0x9c ^ 0xaf;
        constants[15] = "   ".length() << " ".length();
        constants[16] = (0xa4 ^ 0x87) << " ".length() ^ (0x56 ^ 0x17);
        constants[17] = ((0x5b ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ (0xc ^ 0x4b)) << " ".length();
        constants[18] = 0x12 ^ 0x1b;
        constants[19] = 0xa ^ 0x3f;
        constants[20] = (93 + 104 - 149 + 97 ^ (0x31 ^ 0x14) << (" ".length() << " ".length())) << " ".length();
        constants[21] = (0xff ^ 0xc0) << " ".length() ^ (0x60 ^ 0x15);
        constants[22] = (" ".length() << ("   ".length() << " ".length()) ^ (0xd4 ^ 0x8f)) << " ".length();
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = (0x8e ^ 0x83) << (" ".length() << " ".length()) ^ (0x32 ^ 0xb);
        constants[25] = (0xb5 ^ 0xb0) << "   ".length() ^ (0x82 ^ 0x9d);
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 0x31 ^ 0x20;
        constants[28] = (129 + 57 - 85 + 42 ^ (0x2d ^ 0x6e) << " ".length()) << " ".length();
        constants[29] = 0xd5 ^ 0x9c ^ (0x99 ^ 0xb4) << " ".length();
        constants[30] = (0x71 ^ 0x76) << "   ".length();
        constants[31] = 0x2f ^ 0x3a;
        constants[32] = (0x42 ^ 0x4d) << "   ".length() ^ (0x57 ^ 0x16);
        constants[33] = (0x55 ^ 0x5e) << " ".length();
        constants[34] = 0xb1 ^ 0xa6;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x72 ^ 0x2b ^ " ".length() << ("   ".length() << " ".length());
        constants[37] = ((0x2d ^ 0x34) << (" ".length() << " ".length()) ^ (0x4c ^ 0x25)) << " ".length();
        constants[38] = 0x24 ^ 0x3f;
        constants[39] = ((0x1d ^ 0x3a) << " ".length() ^ (0x14 ^ 0x5d)) << (" ".length() << " ".length());
        constants[40] = 0x8f ^ 0x92;
        constants[41] = 28 + 3135 - 1173 + 1343 << " ".length();
        constants[42] = ((0xbf ^ 0x8a) << " ".length() ^ (0xd ^ 0x6c)) << (" ".length() << " ".length());
        constants[43] = ((0x62 ^ 0x49) << (" ".length() << " ".length()) ^ 31 + 42 - -104 + 0) << " ".length();
        constants[44] = (0xa4 ^ 0xbd ^ (0x59 ^ 0x5c) << " ".length()) << (" ".length() << " ".length());
        constants[45] = -(0xac ^ 0x85);
        constants[46] = 0xe9 ^ 0x80;
        constants[47] = " ".length() << (0x8e ^ 0x8b);
        constants[48] = ((3 ^ 0x1c) << " ".length() ^ (0xab ^ 0x8e)) << (" ".length() << " ".length());
        constants[49] = 0x43 ^ 0x10 ^ (5 ^ 0xa) << (" ".length() << " ".length());
        constants[50] = (0x4a ^ 0x5b) << " ".length() ^ (0x61 ^ 0x22);
        constants[51] = ((0x1f ^ 0x38) << " ".length() ^ (0x66 ^ 0x31)) << (" ".length() << " ".length());
        constants[52] = (0x6b ^ 0x5c) << " ".length();
        constants[53] = (0x4e ^ 0x1f ^ (0x61 ^ 0x76) << (" ".length() << " ".length())) << "   ".length();
        constants[54] = 0x23 ^ 0x50;
        constants[55] = 0x8c ^ 0x93;
        constants[56] = -((0x94 ^ 0xa9) << " ".length() ^ (0x75 ^ 0x10));
        constants[57] = (0x36 ^ 1) << " ".length() ^ (0x27 ^ 0x2a);
        constants[58] = (0x62 ^ 0x75 ^ "   ".length() << " ".length()) << " ".length();
        constants[59] = (0x2d ^ 0x7e) << " ".length() ^ 131 + 90 - 97 + 9;
        constants[60] = (75 + 45 - 16 + 57 ^ (0x8f ^ 0x9a) << "   ".length()) << (" ".length() << " ".length());
        constants[61] = 0xff ^ 0xac ^ (0xbe ^ 0x85) << " ".length();
        constants[62] = (0x2f ^ 0 ^ (0xb4 ^ 0xbb) << (" ".length() << " ".length())) << " ".length();
        constants[63] = 0x57 ^ 0x70;
        constants[64] = (0x20 ^ 0x25) << "   ".length();
        constants[65] = 0x5f ^ 0x76 ^ (0xbe ^ 0x95) << " ".length() & ~((0x74 ^ 0x5f) << " ".length());
        constants[66] = 0xc7 ^ 0xa2;
        constants[67] = ((0x46 ^ 0x63) << " ".length() ^ (0x7e ^ 0x21)) << " ".length();
        constants[68] = 0x84 ^ 0xaf;
        constants[69] = (0xa1 ^ 0x98) << " ".length();
        constants[70] = 0x4e ^ 0x1b ^ (0xb3 ^ 0xbc) << "   ".length();
        constants[71] = ((0x3c ^ 0x29) << (" ".length() << " ".length()) ^ (0xd0 ^ 0xbf)) << " ".length();
        constants[72] = 0xc4 ^ 0xa7 ^ (0x9d ^ 0x8e) << (" ".length() << " ".length());
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x7b ^ 0x1e) << " ".length() ^ 40 + 124 - 115 + 80;
        constants[75] = -(0x3e ^ 0x6d ^ (0xf0 ^ 0xaf));
        constants[76] = 0x4f ^ 0x28;
        constants[77] = (0x6e ^ 0x73) << (" ".length() << " ".length());
        constants[78] = -("   ".length() << (0x47 ^ 0x42) ^ (0x10 ^ 0x4d));
        constants[79] = (0x75 ^ 0x7e) << (" ".length() << " ".length()) ^ (0x45 ^ 2);
        constants[80] = -((0xa9 ^ 0x9a) << (" ".length() << " ".length()) ^ 109 + 114 - 205 + 123);
        constants[81] = -(0xed ^ 0xc2);
        constants[82] = -("   ".length() << " ".length() ^ (0xa5 ^ 0x86));
        constants[83] = (6 ^ 0xb) << (" ".length() << " ".length());
    }
    
    /**
     * Plain comparison helpers used in place of direct operators across the class.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    /**
     * Used as the stopping test of each loop, so a loop runs while the index is below the bound.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    /**
     * Resets the static state to defaults and drops the list and the constants table. After this,
     * building an instance or calling update, draw or runLoader throws until cinitclone runs
     * again.
     */
    public static void clears() {
        Class_LoadingAnimation.stopped = false;
        Class_LoadingAnimation.handshakeDone = false;
        Class_LoadingAnimation.messages = null;
        Class_LoadingAnimation.sendPending = false;
        // Dropping the table last has no effect on the other resets, since none of them read it.
        Class_LoadingAnimation.constants = null;
    }
}
