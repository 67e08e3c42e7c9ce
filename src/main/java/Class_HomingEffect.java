/*
 * Moves a homing effect toward a world actor each frame and removes it on contact, and separately
 * runs a blocking connect loop that fetches a response, messages and an item list from a server.
 * update works on per-instance position, velocity, heading and state fields, while connect works
 * only on the static flags and the shared constants table. Every number on both paths is read from
 * constants, which the static initializer fills through cinitclone and initConstants before
 * anything else here runs, and clears nulls that table along with the other statics. connect hands
 * parsed data to Class_Responses, pendingMessages and Class_ItemStore, then resets the game
 * screens.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_HomingEffect {
    /**
     * Position of the effect. Each branch of update adds the velocity before it recomputes the
     * velocity, so every move uses the velocity from the previous frame.
     */
    private int posX;
    private int posY;
    /**
     * Per-frame step. The launch branch changes it by fixed increments, while the homing branch
     * replaces it every frame from the angle to the target.
     */
    private int velX;
    private int velY;
    /**
     * Advanced one step per homing frame and wrapped back to constants[1] when it equals
     * frameLimits[constants[1]]. Neither branch reads it when computing movement.
     */
    private int frameCounter;
    /**
     * Aim point. It is refreshed from the actor on every homing frame, so a moving actor is
     * tracked, while the launch branch only reads the last stored value.
     */
    private int targetX;
    private int targetY;
    /**
     * Passed as the second argument to cosScaled and sinScaled. It is reset to constants[6] when
     * the launch ends and grows by constants[3] on each homing frame.
     */
    private int heading;
    /**
     * Selects the branch in update: values above zero and below constants[7] run the launch
     * branch, and any other value runs the homing branch.
     */
    private int state;
    /**
     * Assigned in cinitclone. Only element constants[1] is read, as the wrap point for
     * frameCounter.
     */
    private static int[] frameLimits;
    /**
     * Written by connect only after a full item list has been stored, and reset by clears.
     */
    public static boolean connected;
    /**
     * Holds the result of the most recent status comparison. While it is true, a new attempt skips
     * sending the handshake line.
     */
    public static boolean authenticated;
    /**
     * Queue that connect appends trimmed server messages to. It is created in cinitclone and
     * nulled by clears, so appending after clears throws until cinitclone runs again.
     */
    public static Class_ElementList pendingMessages;
    /**
     * Set once the handshake line has been written. While it is false, each attempt shows the
     * connecting screen before sleeping.
     */
    public static boolean helloSent;
    /**
     * Lookup table of 85 ints that stands in for every literal used in this class. It must be
     * filled by initConstants before any other member runs.
     */
    private static int[] constants;

    /**
     * Advances the effect by one frame. It either drifts under a per-frame pull until velY reaches
     * a trigger value, or flies at the actor with rising speed until it enters the actor's box and
     * removes itself.
     */
    public final void update() {
        if (isPositive(state) && isLess(state, constants[7])) {
            posX += velX;
            posY += velY;
            // velY moves by constants[5] every frame. The transition below tests for equality, so
            // it fires only on the frame where velY lands exactly on constants[9].
            velY += constants[5];
            // These two checks push velX back toward the range between constants[8] and
            // constants[5], by at most one constants[3] step per check per frame.
            if (isLess(velX, constants[8])) {
                velX += constants[3];
            }
            if (isGreater(velX, constants[5])) {
                velX -= constants[3];
            }
            if (isEqual(velY, constants[9])) {
                // A state equal to constants[5] becomes constants[1], and any other state becomes
                // constants[7]. constants[7] fails the isLess test above, so that state runs the
                // homing branch from the next frame on.
                if (isEqual(state, constants[5])) {
                    state = constants[1];
                } else {
                    state = constants[7];
                }
                heading = constants[6];
                // Both calls get the same angle, computed from the offset between the effect and
                // the stored aim point, and the freshly reset heading.
                velX = Class_MathUtil.cosScaled(Class_MathUtil.angle(targetX - posX, targetY - posY), heading);
                velY = Class_MathUtil.sinScaled(Class_MathUtil.angle(targetX - posX, targetY - posY), heading);
            }
        } else {
            // Home in on the first entity of the world.
            Class_Entity target = (Class_Entity)Class_World.actors.elementAt(constants[1]);
            // The aim point sits halfHeight above the actor's y. The hit box below is centred on
            // this point, not on target.y.
            this.targetX = target.x;
            this.targetY = target.y - target.halfHeight;
            this.posX += this.velX;
            this.posY += this.velY;
            // heading grows before the new velocity is computed, so the step length fed to
            // cosScaled and sinScaled increases every homing frame.
            this.heading += constants[3];
            // The velocity is recomputed after the move, so it takes effect on the next call.
            this.velX = Class_MathUtil.cosScaled(Class_MathUtil.angle(this.targetX - this.posX, this.targetY - this.posY), this.heading);
            this.velY = Class_MathUtil.sinScaled(Class_MathUtil.angle(this.targetX - this.posX, this.targetY - this.posY), this.heading);
            this.frameCounter += constants[3];
            // The wrap uses equality with frameLimits[constants[1]], so frameLimits must be filled
            // before the first homing frame.
            if (isEqual(this.frameCounter, frameLimits[constants[1]])) {
                this.frameCounter = constants[1];
            }
            // This is a strict inside test on a box of halfWidth by halfHeight around the aim
            // point. For example, an actor at x=100, y=50 with halfWidth 8 and halfHeight 10 gives
            // the aim point (100, 40), and a hit needs 92 < posX < 108 and 30 < posY < 50. A point
            // exactly on an edge does not count.
            if (isLess(this.posX, this.targetX + target.halfWidth) && isGreater(this.posX, this.targetX - target.halfWidth) && isLess(this.posY, this.targetY + target.halfHeight) && isGreater(this.posY, this.targetY - target.halfHeight)) {
                // Removal happens inside update and is the last step, so this instance stops being
                // updated once the list no longer holds it.
                Class_World.effects.removeElement(this);
            }
        }
    }

    /**
     * Blocking loop that repeats a whole attempt each time round: sleep, build the host, open a
     * socket, optionally send the handshake, then read a fixed sequence of lines and store them.
     * It returns only when the loop condition on connected fails.
     */
    public static void connect() {
        // Keeps retrying until the item list has been received and stored.
        while (!isZero(connected ? 1 : 0)) {
            try {
                // Shows the connecting screen before each attempt until a handshake has been sent,
                // and not afterwards.
                if (isZero(helloSent ? 1 : 0)) {
                    Class_Game.showConnecting();
                }
                // Waits 3120 ms before every attempt, including the first, which also spaces out
                // retries. An InterruptedException lands in the outermost catch, and the loop goes
                // on.
                Thread.sleep(3120L);
                // The host name is rebuilt from a byte table through packBytesAsChars on every
                // attempt, and the port is taken from constants[41].
                byte[] hostBytes = new byte[constants[10]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[3]] = (byte)constants[11];
                hostBytes[constants[5]] = (byte)constants[1];
                hostBytes[constants[0]] = (byte)constants[12];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[4]] = (byte)constants[13];
                hostBytes[constants[9]] = (byte)constants[1];
                hostBytes[constants[14]] = (byte)constants[15];
                hostBytes[constants[16]] = (byte)constants[1];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[2]] = (byte)constants[1];
                hostBytes[constants[6]] = (byte)constants[19];
                hostBytes[constants[20]] = (byte)constants[1];
                hostBytes[constants[21]] = (byte)constants[22];
                hostBytes[constants[23]] = (byte)constants[1];
                hostBytes[constants[24]] = (byte)constants[15];
                hostBytes[constants[25]] = (byte)constants[1];
                hostBytes[constants[26]] = (byte)constants[22];
                hostBytes[constants[27]] = (byte)constants[1];
                hostBytes[constants[28]] = (byte)constants[29];
                hostBytes[constants[30]] = (byte)constants[1];
                hostBytes[constants[31]] = (byte)constants[32];
                hostBytes[constants[33]] = (byte)constants[1];
                hostBytes[constants[34]] = (byte)constants[15];
                hostBytes[constants[35]] = (byte)constants[1];
                hostBytes[constants[36]] = (byte)constants[12];
                hostBytes[constants[37]] = (byte)constants[1];
                hostBytes[constants[38]] = (byte)constants[13];
                hostBytes[constants[39]] = (byte)constants[1];
                hostBytes[constants[40]] = (byte)constants[11];
                String host = Class_StringCodec.packBytesAsChars(hostBytes);
                int port = constants[41];

                // try-with-resources closes the socket at the end of every attempt, whether the
                // reads succeed or throw.
                try (Socket socket = Class_Network.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // With auto-flush on, println pushes the handshake out before the blocking
                    // readLine below waits for the reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake is sent only while not authenticated, so an attempt after a
                    // successful status goes straight to reading.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(Class_Session.handshakeLine);
                        helloSent = constants[3] != 0;
                    }

                    // If the server closes the stream, readLine returns null and trim throws. That
                    // is caught by the catch at the end of the socket block, which shows its error
                    // text.
                    String status = reader.readLine().trim();
                    byte[] statusBytes = new byte[constants[5]];
                    statusBytes[constants[1]] = (byte)constants[1];
                    statusBytes[constants[3]] = (byte)constants[11];
                    // authenticated is reassigned on every attempt from an exact comparison with a
                    // short packed string, so any other reply clears it.
                    authenticated = status.equals(Class_StringCodec.packBytesAsChars(statusBytes));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // The reply must be read in this exact order: header, line count, that
                        // many body lines, footer, item list, message list. Skipping a read would
                        // shift every later field.
                        String header = reader.readLine();
                        // A count that is not a number throws here, before the inner try, so it is
                        // handled by the socket block's catch.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // !isAtLeast(line, lineCount) means line < lineCount, so the loop reads
                        // exactly lineCount lines and reads none when the count is zero or
                        // negative.
                        for(int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] lineBreakBytes = new byte[constants[5]];
                            lineBreakBytes[constants[1]] = (byte)constants[1];
                            lineBreakBytes[constants[3]] = (byte)constants[2];
                            // A separator follows every line, including the last. For example, the
                            // lines "a" and "b" give "a", separator, "b", separator.
                            appended.append(Class_StringCodec.packBytesAsChars(lineBreakBytes));
                        }

                        String footer = reader.readLine();
                        // Each authenticated attempt adds three entries to responseLines, always
                        // in the order header, body, footer.
                        Class_Responses.responseLines.addElement(header);
                        Class_Responses.responseLines.addElement(body.toString());
                        Class_Responses.responseLines.addElement(footer);
                        String itemList = reader.readLine();
                        String messageList = reader.readLine();
                        byte[] listSeparatorBytes = new byte[constants[5]];
                        listSeparatorBytes[constants[1]] = (byte)constants[1];
                        listSeparatorBytes[constants[3]] = (byte)constants[42];
                        // The messages are split, trimmed and queued before the item list is
                        // parsed, so they stay queued even when the item parsing below fails.
                        String[] messages = Class_StringUtil.split(messageList, Class_StringCodec.packBytesAsChars(listSeparatorBytes));

                        for(int index = constants[1]; !isAtLeast(index, messages.length); ++index) {
                            pendingMessages.addElement(messages[index].trim());
                        }

                        Class_Game.dialog = null;

                        try {
                            byte[] itemSeparatorBytes = new byte[constants[5]];
                            itemSeparatorBytes[constants[1]] = (byte)constants[1];
                            itemSeparatorBytes[constants[3]] = (byte)constants[42];
                            // The item list is split with the same packed separator as the message
                            // list.
                            String[] items = Class_StringUtil.split(itemList, Class_StringCodec.packBytesAsChars(itemSeparatorBytes));
                            // All five arrays are filled first and replace the old ones only once
                            // every entry has parsed, so a failure partway through leaves the old
                            // ones in place.
                            String[] newItemNames = new String[items.length];
                            String[] newItemLabels = new String[items.length];
                            short[] newItemFlags = new short[items.length];
                            byte[] newItemTypes = new byte[items.length];
                            int[] newItemIds = new int[items.length];

                            for(int index = constants[1]; !isAtLeast(index, items.length); ++index) {
                                // Each entry must split into at least four fields. With fewer, the
                                // index access throws into the inner catch, and fields past the
                                // fourth are ignored.
                                String entry = items[index].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[5]];
                                fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                fieldSeparatorBytes[constants[3]] = (byte)constants[43];
                                String[] fields = Class_StringUtil.split(entry, Class_StringCodec.packBytesAsChars(fieldSeparatorBytes));
                                newItemNames[index] = fields[constants[1]];
                                newItemLabels[index] = fields[constants[3]];
                                // A value outside the short or byte range, or not a number, throws
                                // NumberFormatException into the inner catch, before any stored
                                // array is replaced.
                                newItemFlags[index] = Short.parseShort(fields[constants[5]]);
                                newItemTypes[index] = Byte.parseByte(fields[constants[0]]);
                                // Item ids are just the positions in the received list, so the id
                                // of an item changes if the server reorders the entries.
                                newItemIds[index] = index;
                            }
                            Class_ItemStore.itemNames = newItemNames;
                            Class_ItemStore.itemLabels = newItemLabels;
                            Class_ItemStore.itemFlags = newItemFlags;
                            Class_ItemStore.itemTypes = newItemTypes;
                            Class_ItemStore.itemIds = newItemIds;

                            // The items are saved first, then all records are deleted and the
                            // screens and renderer are reset. connected is written only after all
                            // four calls return without throwing.
                            Class_ItemStore.saveItems();
                            Class_RecordStorage.deleteAllRecords();
                            Class_Game.initScreens();
                            Class_Game.renderer.reset();
                            connected = constants[1] != 0;
                        } catch (Exception itemError) {
                            byte[] errorBytes = new byte[constants[12]];
                            errorBytes[constants[1]] = (byte)constants[1];
                            errorBytes[constants[3]] = (byte)constants[44];
                            errorBytes[constants[5]] = (byte)constants[10];
                            errorBytes[constants[0]] = (byte)constants[45];
                            errorBytes[constants[7]] = (byte)constants[1];
                            errorBytes[constants[4]] = (byte)constants[46];
                            errorBytes[constants[9]] = (byte)constants[1];
                            errorBytes[constants[14]] = (byte)constants[47];
                            errorBytes[constants[16]] = (byte)constants[1];
                            errorBytes[constants[17]] = (byte)constants[48];
                            errorBytes[constants[2]] = (byte)constants[1];
                            errorBytes[constants[6]] = (byte)constants[49];
                            errorBytes[constants[20]] = (byte)constants[1];
                            errorBytes[constants[21]] = (byte)constants[50];
                            errorBytes[constants[23]] = (byte)constants[1];
                            errorBytes[constants[24]] = (byte)constants[51];
                            errorBytes[constants[25]] = (byte)constants[1];
                            errorBytes[constants[26]] = (byte)constants[47];
                            errorBytes[constants[27]] = (byte)constants[1];
                            errorBytes[constants[28]] = (byte)constants[51];
                            errorBytes[constants[30]] = (byte)constants[1];
                            errorBytes[constants[31]] = (byte)constants[50];
                            errorBytes[constants[33]] = (byte)constants[1];
                            errorBytes[constants[34]] = (byte)constants[52];
                            errorBytes[constants[35]] = (byte)constants[1];
                            errorBytes[constants[36]] = (byte)constants[53];
                            errorBytes[constants[37]] = (byte)constants[1];
                            errorBytes[constants[38]] = (byte)constants[47];
                            errorBytes[constants[39]] = (byte)constants[1];
                            errorBytes[constants[40]] = (byte)constants[54];
                            errorBytes[constants[10]] = (byte)constants[1];
                            errorBytes[constants[55]] = (byte)constants[56];
                            errorBytes[constants[47]] = (byte)constants[1];
                            errorBytes[constants[57]] = (byte)constants[58];
                            errorBytes[constants[59]] = (byte)constants[1];
                            errorBytes[constants[60]] = (byte)constants[53];
                            errorBytes[constants[61]] = (byte)constants[1];
                            errorBytes[constants[62]] = (byte)constants[47];
                            errorBytes[constants[63]] = (byte)constants[1];
                            errorBytes[constants[64]] = (byte)constants[54];
                            errorBytes[constants[65]] = (byte)constants[1];
                            errorBytes[constants[66]] = (byte)constants[67];
                            errorBytes[constants[68]] = (byte)constants[1];
                            errorBytes[constants[69]] = (byte)constants[70];
                            errorBytes[constants[42]] = (byte)constants[1];
                            errorBytes[constants[71]] = (byte)constants[72];
                            errorBytes[constants[15]] = (byte)constants[1];
                            errorBytes[constants[73]] = (byte)constants[67];
                            errorBytes[constants[74]] = (byte)constants[1];
                            errorBytes[constants[11]] = (byte)constants[70];
                            Class_Game.showLoading(Class_StringCodec.packBytesAsChars(errorBytes));
                        }
                    } else {
                        // On a rejected status, the next line from the server is shown as the
                        // loading text as it stands.
                        Class_Game.showLoading(reader.readLine());
                    }
                } catch (Exception connectError) {
                    // Covers socket, read and parse failures outside the inner try. It prints the
                    // stack trace, then shows a packed message through showLoading.
                    connectError.printStackTrace();
                    byte[] errorBytes = new byte[constants[29]];
                    errorBytes[constants[1]] = (byte)constants[1];
                    errorBytes[constants[3]] = (byte)constants[75];
                    errorBytes[constants[5]] = (byte)constants[1];
                    errorBytes[constants[0]] = (byte)constants[53];
                    errorBytes[constants[7]] = (byte)constants[1];
                    errorBytes[constants[4]] = (byte)constants[76];
                    errorBytes[constants[9]] = (byte)constants[1];
                    errorBytes[constants[14]] = (byte)constants[52];
                    errorBytes[constants[16]] = (byte)constants[1];
                    errorBytes[constants[17]] = (byte)constants[77];
                    errorBytes[constants[2]] = (byte)constants[1];
                    errorBytes[constants[6]] = (byte)constants[47];
                    errorBytes[constants[20]] = (byte)constants[1];
                    errorBytes[constants[21]] = (byte)constants[78];
                    errorBytes[constants[23]] = (byte)constants[1];
                    errorBytes[constants[24]] = (byte)constants[53];
                    errorBytes[constants[25]] = (byte)constants[10];
                    errorBytes[constants[26]] = (byte)constants[79];
                    errorBytes[constants[27]] = (byte)constants[1];
                    errorBytes[constants[28]] = (byte)constants[47];
                    errorBytes[constants[30]] = (byte)constants[1];
                    errorBytes[constants[31]] = (byte)constants[80];
                    errorBytes[constants[33]] = (byte)constants[10];
                    errorBytes[constants[34]] = (byte)constants[81];
                    errorBytes[constants[35]] = (byte)constants[1];
                    errorBytes[constants[36]] = (byte)constants[78];
                    errorBytes[constants[37]] = (byte)constants[1];
                    errorBytes[constants[38]] = (byte)constants[47];
                    errorBytes[constants[39]] = (byte)constants[1];
                    errorBytes[constants[40]] = (byte)constants[52];
                    errorBytes[constants[10]] = (byte)constants[10];
                    errorBytes[constants[55]] = (byte)constants[82];
                    errorBytes[constants[47]] = (byte)constants[1];
                    errorBytes[constants[57]] = (byte)constants[46];
                    errorBytes[constants[59]] = (byte)constants[1];
                    errorBytes[constants[60]] = (byte)constants[47];
                    errorBytes[constants[61]] = (byte)constants[1];
                    errorBytes[constants[62]] = (byte)constants[78];
                    errorBytes[constants[63]] = (byte)constants[10];
                    errorBytes[constants[64]] = (byte)constants[83];
                    errorBytes[constants[65]] = (byte)constants[1];
                    errorBytes[constants[66]] = (byte)constants[46];
                    errorBytes[constants[68]] = (byte)constants[1];
                    errorBytes[constants[69]] = (byte)constants[47];
                    errorBytes[constants[42]] = (byte)constants[1];
                    errorBytes[constants[71]] = (byte)constants[54];
                    errorBytes[constants[15]] = (byte)constants[1];
                    errorBytes[constants[73]] = (byte)constants[67];
                    errorBytes[constants[74]] = (byte)constants[1];
                    errorBytes[constants[11]] = (byte)constants[70];
                    errorBytes[constants[12]] = (byte)constants[1];
                    errorBytes[constants[13]] = (byte)constants[72];
                    errorBytes[constants[84]] = (byte)constants[1];
                    errorBytes[constants[18]] = (byte)constants[67];
                    errorBytes[constants[19]] = (byte)constants[1];
                    errorBytes[constants[22]] = (byte)constants[70];
                    Class_Game.showLoading(Class_StringCodec.packBytesAsChars(errorBytes));
                }
            } catch (Exception ignored) {
                ;
            }
        }

    }

    /**
     * Fills constants from string lengths, XORs, shifts and sums. In Java, + and - bind before <<,
     * << binds before &, and & binds before ^, so changing an entry means following that
     * precedence rather than the left-to-right layout.
     */
    private static void initConstants() {
        constants = new int[85];
        constants[0] = "   ".length();
        constants[1] = ((0xA8 ^ 0xAD) << " ".length() ^ (0x30 ^ 0x1F)) << " ".length() & ((0xE0 ^ 0xA9 ^ (0x32 ^ 0x29) << (" ".length() << " ".length())) << " ".length() ^ -" ".length());
        constants[2] = (71 + 120 - 114 + 54 ^ (0xD3 ^ 0x90) << " ".length()) << " ".length();
        constants[3] = " ".length();
        constants[4] = (0xC7 ^ 0xC0) << "   ".length() ^ (0x75 ^ 0x48);
        constants[5] = " ".length() << " ".length();
        constants[6] = (0xA4 ^ 0xAD) << (" ".length() << (" ".length() << " ".length())) ^ 45 + 25 - 49 + 134;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = -"  ".length();
        constants[9] = "   ".length() << " ".length();
        constants[10] = (0x18 ^ 0x17) << " ".length();
        constants[11] = 0xD6 ^ 0xC3 ^ (0xB ^ 2) << (" ".length() << " ".length());
        constants[12] = ((0x3D ^ 0x2E) << "   ".length() ^ 84 + 22 - -20 + 3) << " ".length();
        constants[13] = 0xC5 ^ 0xAE ^ (0x30 ^ 0x3B) << "   ".length();
        constants[14] = 0x68 ^ 0x6F;
        constants[15] = (0x63 ^ 0x74) << " ".length();
        constants[16] = " ".length() << "   ".length();
        constants[17] = (0x43 ^ 0x26) << " ".length() ^ 45 + 114 - 18 + 54;
        constants[18] = 0x8D ^ 0xB8;
        constants[19] = (0x2A ^ 0x31) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = (8 ^ 0xD) << (" ".length() << " ".length()) ^ (0x92 ^ 0x8B);
        constants[22] = 57 + 94 - 2 + 32 ^ (0x17 ^ 0x56) << " ".length();
        constants[23] = (0x27 ^ 0x14 ^ (0x3F ^ 0x32) << (" ".length() << " ".length())) << " ".length();
        constants[24] = 0xA2 ^ 0xAD;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x4E ^ 0xD) << " ".length() ^ 81 + 12 - 85 + 143;
        constants[27] = (0x23 ^ 0x2A) << " ".length();
        constants[28] = 110 + 3 - -21 + 37 ^ (0x2D ^ 0x3A) << "   ".length();
        constants[29] = (0xA6 ^ 0xA1) << "   ".length();
        constants[30] = ((0x62 ^ 0x49) << (" ".length() << " ".length()) ^ 56 + 144 - 186 + 155) << (" ".length() << " ".length());
        constants[31] = 0x82 ^ 0x97;
        constants[32] = 0x96 ^ 0xAF;
        constants[33] = (0x43 ^ 0x48) << " ".length();
        constants[34] = 0x98 ^ 0x8F;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0xD8 ^ 0xC1;
        constants[37] = (0x90 ^ 0x9D) << " ".length();
        constants[38] = 0x6D ^ 0x28 ^ (0xBA ^ 0x95) << " ".length();
        constants[39] = (" ".length() << "   ".length() ^ (0xAA ^ 0xA5)) << (" ".length() << " ".length());
        constants[40] = 0x42 ^ 0x5F;
        constants[41] = 763 + 1902 - 1389 + 2057 << " ".length();
        constants[42] = ((0x5D ^ 0x40) << (" ".length() << " ".length()) ^ 30 + 60 - 32 + 69) << (" ".length() << " ".length());
        constants[43] = (0x34 ^ 0x29) << " ".length();
        constants[44] = (0x4A ^ 0x59) << (" ".length() << " ".length());
        constants[45] = -(87 + 62 - 65 + 95 ^ (0x25 ^ 0x68) << " ".length());
        constants[46] = 0xE9 ^ 0x80;
        constants[47] = " ".length() << (0x95 ^ 0x90);
        constants[48] = (0x44 ^ 0x5F) << (" ".length() << " ".length());
        constants[49] = 0x57 ^ 0x38;
        constants[50] = 0xD8 ^ 0xB9;
        constants[51] = (0xBE ^ 0xA7) << (" ".length() << " ".length());
        constants[52] = (0xCA ^ 0x8F ^ (0x5A ^ 0x63) << " ".length()) << " ".length();
        constants[53] = ((0x32 ^ 0x37) << (0x98 ^ 0x9D) ^ 101 + 44 - 77 + 105) << "   ".length();
        constants[54] = 0x66 ^ 0x15;
        constants[55] = (0x57 ^ 0x46) << " ".length() ^ (0x35 ^ 8);
        constants[56] = -(0x8C ^ 0x93);
        constants[57] = 0x3E ^ 0x1F;
        constants[58] = 0x24 ^ 0x47;
        constants[59] = (0xE2 ^ 0xAF ^ (0x75 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
        constants[60] = 0xA ^ 0x29;
        constants[61] = (98 + 45 - 3 + 23 ^ (0xD7 ^ 0x82) << " ".length()) << (" ".length() << " ".length());
        constants[62] = (0x54 ^ 0x53) << (0x2F ^ 0x2A) ^ 112 + 182 - 256 + 159;
        constants[63] = (0x40 ^ 0x53) << " ".length();
        constants[64] = 0x6C ^ 0x4B;
        constants[65] = (0x92 ^ 0x97) << "   ".length();
        constants[66] = 0x88 ^ 0xA1;
        constants[67] = (0x48 ^ 0x77) << " ".length() ^ (0x11 ^ 0xA);
        constants[68] = (0x46 ^ 0x53) << " ".length();
        constants[69] = 0xC6 ^ 0xAD ^ " ".length() << ("   ".length() << " ".length());
        constants[70] = (0x15 ^ 0x2C) << " ".length();
        constants[71] = (0x22 ^ 0x3D) << " ".length() ^ (0x7E ^ 0x6D);
        constants[72] = (7 + 53 - -71 + 56 ^ " ".length() << (0x6C ^ 0x6B)) << " ".length();
        constants[73] = 0xF ^ 0x20;
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 4 ^ 0x4F;
        constants[76] = -(94 + 129 - 210 + 148 ^ 125 + 71 - 84 + 61);
        constants[77] = 0x79 ^ 0x22 ^ (0xA1 ^ 0xAE) << (" ".length() << " ".length());
        constants[78] = (96 + 50 - 23 + 56 ^ (0xFE ^ 0xA9) << " ".length()) << (" ".length() << " ".length());
        constants[79] = -(0xFA ^ 0xC1 ^ "   ".length() << " ".length());
        constants[80] = 0x70 ^ 0x1B;
        constants[81] = -(9 ^ 0x48);
        constants[82] = -((0xAD ^ 0xA8) << (" ".length() << (" ".length() << " ".length())) ^ 31 + 79 - 16 + 33);
        constants[83] = -(60 + 154 - 207 + 152 ^ (0x17 ^ 0x4A) << " ".length());
        constants[84] = (0x3A ^ 0x37) << (" ".length() << " ".length());
    }

    private static boolean isEqual(final int n, final int i) {
        return n == i;
    }

    /**
     * Used as a loop stop in the form !isAtLeast(i, n), which equals i < n.
     */
    private static boolean isAtLeast(final int index, final int length) {
        return index >= length;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    /**
     * connect calls this and isZero on boolean flags mapped to 1 or 0, so isNonZero(x ? 1 : 0) is
     * true exactly when x is true.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    /**
     * Resets every static of this class. After this, update and connect throw on the null
     * constants table, and appending to pendingMessages throws, until cinitclone runs again.
     */
    public static void clears() {
        Class_HomingEffect.frameLimits = null;
        Class_HomingEffect.connected = false;
        Class_HomingEffect.authenticated = false;
        Class_HomingEffect.pendingMessages = null;
        Class_HomingEffect.helloSent = false;
        Class_HomingEffect.constants = null;
    }

    static {
        // Runs the registration call and then cinitclone when the class loads, so constants,
        // frameLimits and pendingMessages are ready before any instance or connect uses them.
        Static.regClass(73);
        cinitclone();
    }

    /**
     * Rebuilds the static state in a fixed order: constants first, because every array size and
     * index below reads it, then frameLimits and a new pendingMessages list, which drops any
     * messages queued before.
     */
    public static void cinitclone() {
        initConstants();
        final int[] firstLimits = new int[constants[0]];
        firstLimits[constants[1]] = constants[2];
        firstLimits[constants[3]] = constants[4];
        firstLimits[constants[5]] = constants[6];
        // This local shadows the static field of the same name, so the static field is only
        // changed through the class-qualified assignment below.
        final int[] frameLimits = firstLimits;
        final int[] secondLimits = new int[constants[0]];
        secondLimits[constants[1]] = constants[2];
        secondLimits[constants[3]] = constants[4];
        secondLimits[constants[5]] = constants[6];
        final int[] limits = new int[constants[0]];
        limits[constants[1]] = constants[7];
        limits[constants[3]] = constants[3];
        limits[constants[5]] = constants[7];
        // Only this array reaches the static field. Its element at constants[1] becomes the wrap
        // point for frameCounter in update.
        Class_HomingEffect.frameLimits = limits;
        Class_HomingEffect.pendingMessages = new Class_ElementList();
    }
}
