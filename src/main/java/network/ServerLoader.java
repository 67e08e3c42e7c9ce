/*
 * Runs two separate jobs off shared static state: a moving effect that step() advances one tick at
 * a time, and a blocking polling loop in runNetwork() that fetches start-up data from a server.
 * step(), runNetwork() and cinitclone() take their numbers from the constants table, so
 * cinitclone() (run by the static block) must fill it, along with steps and messages, before
 * either job is used; clears() nulls them again. runNetwork() loops while connected is true. It
 * sends a handshake, then reads notices, a message list and a catalog. Only a fully parsed catalog
 * replaces Catalog's arrays and ends the loop. Every failure shows a dialog and the loop tries
 * again.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLoader
{
    /**
     * Position of this effect, moved by dx and dy on every step() call in both branches.
     */
    private int x;
    private int y;
    /**
     * Per-tick velocity. In the falling phase dy grows by 2 each tick and dx is pulled back toward
     * -2..2 one unit at a time. While homing, both are recomputed from the angle to the target.
     */
    private int dx;
    private int dy;
    /**
     * Counter advanced only while homing. It wraps to 0 on reaching steps[0], which cinitclone
     * sets to 4, so it runs 0, 1, 2, 3.
     */
    private int frame;
    /**
     * Point the effect steers at. It is refreshed each homing tick from the first actor and offset
     * by that actor's halfHeight. It is 0 until the homing branch first runs.
     */
    private int targetX;
    private int targetY;
    /**
     * Second argument to FixedMath.cosScaled and sinScaled. It is set to 11 when the falling phase
     * ends and raised by one on each homing tick.
     */
    private int heading;
    /**
     * Chooses the branch in step(): values 1 to 3 run the falling motion, and any other value,
     * including 0 and 4, homes on the actor.
     */
    private int phase;
    /**
     * Built by cinitclone as {4, 1, 4}; step() reads only steps[0], as the frame wrap value.
     */
    private static int[] steps;
    /**
     * Loop condition for runNetwork(). The loop itself sets it false after a catalog parses, which
     * is what ends it.
     */
    public static boolean connected;
    /**
     * Recomputed on every pass from the server's first reply line. While it is false, the
     * handshake is sent again on the next connection.
     */
    public static boolean handshaken;
    /**
     * Receives each trimmed part of the server's message line. Parts are only appended, and the
     * list is replaced only when cinitclone() runs or nulled by clears().
     */
    public static MessageList messages;
    /**
     * Once true, GameCanvas.onConnectAttempt() is no longer called at the top of each pass.
     */
    public static boolean sentHello;
    /**
     * Table of the numeric literals used here, filled by initConstants(). The subscripts used most
     * are constants[1]=0, [3]=1, [5]=2 and [0]=3.
     */
    private static int[] constants;
    
    static {
        // Runs once at class load. cinitclone() must follow, because step() and runNetwork() index
        // constants and would fail while it is null.
        Static.regClass(73);
        cinitclone();
    }
    
    /**
     * Rebuilds the static state. It fills constants first, because every later line indexes it,
     * then steps and a fresh messages list. Being public, it can be called again after clears() to
     * restore what clears() nulled.
     */
    public static void cinitclone() {
        initConstants();
        final int[] initialSteps = new int[constants[0]];
        initialSteps[constants[1]] = constants[2];
        initialSteps[constants[3]] = constants[4];
        initialSteps[constants[5]] = constants[6];
        final int[] initialStepsCopy = new int[constants[0]];
        initialStepsCopy[constants[1]] = constants[2];
        initialStepsCopy[constants[3]] = constants[4];
        initialStepsCopy[constants[5]] = constants[6];
        // steps has length constants[0]=3 and ends up holding {4, 1, 4}.
        ServerLoader.steps = new int[constants[0]];
        ServerLoader.steps[constants[1]] = constants[7];
        ServerLoader.steps[constants[3]] = constants[3];
        ServerLoader.steps[constants[5]] = constants[7];
        // A new empty list on each call, so messages gathered earlier are dropped.
        ServerLoader.messages = new MessageList();
    }
    
    /**
     * Advances the effect by one tick. Phases 1 to 3 follow a falling arc until dy reaches 6 and
     * then aim at the stored target. Other phases chase the first actor and remove this object
     * from World.effects once it is inside the actor's box.
     */
    public final void step() {
        // constants[7] is 4, so only phases 1, 2 and 3 take this branch.
        if (this.phase > 0 && this.phase < constants[7]) {
            this.x += this.dx;
            this.y += this.dy;
            // Gravity: dy grows by 2 per tick. Starting from dy = -4 it reads -2, 0, 2, 4, 6, so
            // the check below fires on the fifth tick.
            this.dy += constants[5];
            // constants[8] is -2 and constants[5] is 2, so dx moves one unit per tick toward the
            // range -2..2; for example dx = -5 becomes -4 on the next tick.
            if (this.dx < constants[8]) {
                ++this.dx;
            }
            if (this.dx > constants[5]) {
                --this.dx;
            }
            // Exact match on 6, tested right after the increment, so the switch happens on the
            // tick dy is raised to that value.
            if (this.dy == constants[9]) {
                // Phase 2 goes to 0, and phases 1 and 3 go to 4. Both values enter the homing
                // branch from the next tick on.
                if (this.phase == constants[5]) {
                    this.phase = constants[1];
                }
                else {
                    this.phase = constants[7];
                }
                this.heading = constants[6];
                // Both axes use the same angle from the current position to targetX/targetY, which
                // hold whatever the homing branch last stored.
                this.dx = FixedMath.cosScaled(FixedMath.arctan(this.targetX - this.x, this.targetY - this.y), this.heading);
                this.dy = FixedMath.sinScaled(FixedMath.arctan(this.targetX - this.x, this.targetY - this.y), this.heading);
            }
        }
        else {
            // Home in on the first actor and disappear once inside its bounds
            final Actor actor = (Actor) World.actors.elementAt(constants[1]);
            // The target is recomputed every tick, so the effect follows the actor as it moves.
            // World.actors must hold at least one element, or elementAt throws.
            this.targetX = actor.x;
            this.targetY = actor.y - actor.halfHeight;
            // Moves with the old velocity before steering, so the new direction applies from the
            // next tick.
            this.x += this.dx;
            this.y += this.dy;
            // heading rises by one on every homing tick, so the value passed to cosScaled and
            // sinScaled keeps growing the longer the chase lasts.
            ++this.heading;
            this.dx = FixedMath.cosScaled(FixedMath.arctan(this.targetX - this.x, this.targetY - this.y), this.heading);
            this.dy = FixedMath.sinScaled(FixedMath.arctan(this.targetX - this.x, this.targetY - this.y), this.heading);
            ++this.frame;
            // Wraps at steps[0] = 4.
            if (this.frame == ServerLoader.steps[constants[1]]) {
                this.frame = constants[1];
            }
            // Strict box test around the target point: within halfWidth horizontally and
            // halfHeight vertically. A point exactly on an edge does not count.
            if (this.x < this.targetX + actor.halfWidth && this.x > this.targetX - actor.halfWidth && this.y < this.targetY + actor.halfHeight && this.y > this.targetY - actor.halfHeight) {
                // Removal from World.effects is the only exit from the chase; the object's own
                // fields are left as they are.
                World.effects.removeElement(this);
            }
        }
    }
    
    /**
     * Blocks its thread until a catalog is loaded. Each pass sleeps, connects to a fixed host and
     * port, and walks the reply protocol. It returns only when connected becomes false. Every
     * failure path leaves connected true, so the pass is retried.
     */
    public static void runNetwork() {
        while (ServerLoader.connected) {
            try {
                if (!ServerLoader.sentHello) {
                    // Called on every pass until the handshake line has been written once.
                    GameCanvas.onConnectAttempt();
                }
                // A 3120 ms pause comes before each attempt, the first included. An interrupt here
                // lands in the outermost catch, and the loop continues.
                Thread.sleep(3120L);
                // The host name is built from a 30-byte table read in pairs by
                // ByteText.pairsToString; the port comes from constants[41].
                final byte[] hostBytes = new byte[constants[10]];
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
                final String host = ByteText.pairsToString(hostBytes);
                final int port = constants[41];
                // try-with-resources closes the socket at the end of every pass, success or
                // failure, so each pass opens a new connection.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument is constants[3] != 0, which is true. println therefore
                    // flushes at once, so the handshake is sent before the blocking readLine
                    // below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while it has not been accepted. sentHello is set
                    // right after writing, before any reply is seen.
                    if (!ServerLoader.handshaken) {
                        printWriter.println(ClientInfo.handshake);
                        ServerLoader.sentHello = constants[3] != 0;
                    }
                    // readLine() returns null if the server closes first. trim() then throws, and
                    // the catch below handles that as a connection failure.
                    final String reply = bufferedReader.readLine().trim();
                    final byte[] expectedReplyBytes = new byte[constants[5]];
                    expectedReplyBytes[constants[1]] = (byte)constants[1];
                    expectedReplyBytes[constants[3]] = (byte)constants[11];
                    // The reply is compared with a fixed string built from a byte-pair table. Any
                    // other line clears handshaken, so the next pass sends the handshake again.
                    ServerLoader.handshaken = reply.equals(ByteText.pairsToString(expectedReplyBytes));
                    if (ServerLoader.handshaken) {
                        // Reply layout: a first line, a line count N, N body lines, a last line, a
                        // catalog line and a message line. A count that is not a number throws
                        // NumberFormatException into the connection-failure catch.
                        final String firstLine = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // A fixed join string follows every body line, the last one included. N =
                        // 0 gives an empty body.
                        for (int i = constants[1]; i < lineCount; ++i) {
                            body.append(bufferedReader.readLine());
                            final byte[] joinBytes = new byte[constants[5]];
                            joinBytes[constants[1]] = (byte)constants[1];
                            joinBytes[constants[3]] = (byte)constants[2];
                            body.append(ByteText.pairsToString(joinBytes));
                        }
                        final String lastLine = bufferedReader.readLine();
                        // Three notices are appended on each accepted pass; earlier ones are never
                        // replaced.
                        NoticeBoard.notices.addElement(firstLine);
                        NoticeBoard.notices.addElement(body.toString());
                        NoticeBoard.notices.addElement(lastLine);
                        final String catalogLine = bufferedReader.readLine();
                        final String messageLine = bufferedReader.readLine();
                        final byte[] listDelimiterBytes = new byte[constants[5]];
                        listDelimiterBytes[constants[1]] = (byte)constants[1];
                        listDelimiterBytes[constants[3]] = (byte)constants[42];
                        // The message line is split on a fixed delimiter. This happens before the
                        // catalog is parsed, so a later catalog failure still leaves these parts
                        // added to messages.
                        final String[] messageParts = TextUtil.split(messageLine, ByteText.pairsToString(listDelimiterBytes));
                        for (int j = constants[1]; j < messageParts.length; ++j) {
                            ServerLoader.messages.addElement(messageParts[j].trim());
                        }
                        // Clears any dialog left by an earlier failed pass.
                        GameCanvas.activeDialog = null;
                        try {
                            final byte[] entryDelimiterBytes = new byte[constants[5]];
                            entryDelimiterBytes[constants[1]] = (byte)constants[1];
                            entryDelimiterBytes[constants[3]] = (byte)constants[42];
                            // The catalog line is split with the same delimiter table as the
                            // message line. Each entry then splits on a second delimiter into at
                            // least four fields: name, value, size and kind.
                            final String[] entries = TextUtil.split(catalogLine, ByteText.pairsToString(entryDelimiterBytes));
                            // All five arrays replace the old ones only once every entry has
                            // parsed. If an entry fails partway, the old ones stay as they
                            // were.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            // An entry with fewer than four fields throws
                            // ArrayIndexOutOfBoundsException. A size outside -32768..32767 or a
                            // kind outside -128..127 throws NumberFormatException. Both land in
                            // the catch below.
                            for (int k = constants[1]; k < entries.length; ++k) {
                                final String entry = entries[k].trim();
                                final byte[] fieldDelimiterBytes = new byte[constants[5]];
                                fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                                fieldDelimiterBytes[constants[3]] = (byte)constants[43];
                                final String[] fields = TextUtil.split(entry, ByteText.pairsToString(fieldDelimiterBytes));
                                newNames[k] = fields[constants[1]];
                                newValues[k] = fields[constants[3]];
                                newSizes[k] = Short.parseShort(fields[constants[5]]);
                                newKinds[k] = Byte.parseByte(fields[constants[0]]);
                                // ids are simply positions 0..n-1 in the order the entries
                                // arrived.
                                newIds[k] = k;
                            }
                            Catalog.names = newNames;
                            Catalog.values = newValues;
                            Catalog.sizes = newSizes;
                            Catalog.kinds = newKinds;
                            Catalog.ids = newIds;
                            // The new catalog is saved before the stores are deleted and the
                            // screens rebuilt, and loadingScreen.finish() runs last.
                            Catalog.saveData();
                            StoreManager.deleteAllStores();
                            GameCanvas.initScreens();
                            GameCanvas.loadingScreen.finish();
                            // constants[1] != 0 is false. This is the only assignment in the loop
                            // that ends it.
                            ServerLoader.connected = constants[1] != 0;
                        }
                        catch (Exception ex) {
                            // The parse-failure text is built from a 50-byte table. connected
                            // stays true, so the whole exchange, notices and messages included,
                            // repeats after the next sleep.
                            final byte[] parseFailureBytes = new byte[constants[12]];
                            parseFailureBytes[constants[1]] = (byte)constants[1];
                            parseFailureBytes[constants[3]] = (byte)constants[44];
                            parseFailureBytes[constants[5]] = (byte)constants[10];
                            parseFailureBytes[constants[0]] = (byte)constants[45];
                            parseFailureBytes[constants[7]] = (byte)constants[1];
                            parseFailureBytes[constants[4]] = (byte)constants[46];
                            parseFailureBytes[constants[9]] = (byte)constants[1];
                            parseFailureBytes[constants[14]] = (byte)constants[47];
                            parseFailureBytes[constants[16]] = (byte)constants[1];
                            parseFailureBytes[constants[17]] = (byte)constants[48];
                            parseFailureBytes[constants[2]] = (byte)constants[1];
                            parseFailureBytes[constants[6]] = (byte)constants[49];
                            parseFailureBytes[constants[20]] = (byte)constants[1];
                            parseFailureBytes[constants[21]] = (byte)constants[50];
                            parseFailureBytes[constants[23]] = (byte)constants[1];
                            parseFailureBytes[constants[24]] = (byte)constants[51];
                            parseFailureBytes[constants[25]] = (byte)constants[1];
                            parseFailureBytes[constants[26]] = (byte)constants[47];
                            parseFailureBytes[constants[27]] = (byte)constants[1];
                            parseFailureBytes[constants[28]] = (byte)constants[51];
                            parseFailureBytes[constants[30]] = (byte)constants[1];
                            parseFailureBytes[constants[31]] = (byte)constants[50];
                            parseFailureBytes[constants[33]] = (byte)constants[1];
                            parseFailureBytes[constants[34]] = (byte)constants[52];
                            parseFailureBytes[constants[35]] = (byte)constants[1];
                            parseFailureBytes[constants[36]] = (byte)constants[53];
                            parseFailureBytes[constants[37]] = (byte)constants[1];
                            parseFailureBytes[constants[38]] = (byte)constants[47];
                            parseFailureBytes[constants[39]] = (byte)constants[1];
                            parseFailureBytes[constants[40]] = (byte)constants[54];
                            parseFailureBytes[constants[10]] = (byte)constants[1];
                            parseFailureBytes[constants[55]] = (byte)constants[56];
                            parseFailureBytes[constants[47]] = (byte)constants[1];
                            parseFailureBytes[constants[57]] = (byte)constants[58];
                            parseFailureBytes[constants[59]] = (byte)constants[1];
                            parseFailureBytes[constants[60]] = (byte)constants[53];
                            parseFailureBytes[constants[61]] = (byte)constants[1];
                            parseFailureBytes[constants[62]] = (byte)constants[47];
                            parseFailureBytes[constants[63]] = (byte)constants[1];
                            parseFailureBytes[constants[64]] = (byte)constants[54];
                            parseFailureBytes[constants[65]] = (byte)constants[1];
                            parseFailureBytes[constants[66]] = (byte)constants[67];
                            parseFailureBytes[constants[68]] = (byte)constants[1];
                            parseFailureBytes[constants[69]] = (byte)constants[70];
                            parseFailureBytes[constants[42]] = (byte)constants[1];
                            parseFailureBytes[constants[71]] = (byte)constants[72];
                            parseFailureBytes[constants[15]] = (byte)constants[1];
                            parseFailureBytes[constants[73]] = (byte)constants[67];
                            parseFailureBytes[constants[74]] = (byte)constants[1];
                            parseFailureBytes[constants[11]] = (byte)constants[70];
                            GameCanvas.showDialog(ByteText.pairsToString(parseFailureBytes));
                        }
                    }
                    else {
                        // When the reply is not accepted, the next line is shown as a dialog.
                        // handshaken is now false, so the next pass resends the handshake.
                        GameCanvas.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Covers socket, read and count-parsing errors. The stack trace goes to
                    // standard error, and a fixed text built from a 56-byte table is shown
                    // instead.
                    ex2.printStackTrace();
                    final byte[] connectFailureBytes = new byte[constants[29]];
                    connectFailureBytes[constants[1]] = (byte)constants[1];
                    connectFailureBytes[constants[3]] = (byte)constants[75];
                    connectFailureBytes[constants[5]] = (byte)constants[1];
                    connectFailureBytes[constants[0]] = (byte)constants[53];
                    connectFailureBytes[constants[7]] = (byte)constants[1];
                    connectFailureBytes[constants[4]] = (byte)constants[76];
                    connectFailureBytes[constants[9]] = (byte)constants[1];
                    connectFailureBytes[constants[14]] = (byte)constants[52];
                    connectFailureBytes[constants[16]] = (byte)constants[1];
                    connectFailureBytes[constants[17]] = (byte)constants[77];
                    connectFailureBytes[constants[2]] = (byte)constants[1];
                    connectFailureBytes[constants[6]] = (byte)constants[47];
                    connectFailureBytes[constants[20]] = (byte)constants[1];
                    connectFailureBytes[constants[21]] = (byte)constants[78];
                    connectFailureBytes[constants[23]] = (byte)constants[1];
                    connectFailureBytes[constants[24]] = (byte)constants[53];
                    connectFailureBytes[constants[25]] = (byte)constants[10];
                    connectFailureBytes[constants[26]] = (byte)constants[79];
                    connectFailureBytes[constants[27]] = (byte)constants[1];
                    connectFailureBytes[constants[28]] = (byte)constants[47];
                    connectFailureBytes[constants[30]] = (byte)constants[1];
                    connectFailureBytes[constants[31]] = (byte)constants[80];
                    connectFailureBytes[constants[33]] = (byte)constants[10];
                    connectFailureBytes[constants[34]] = (byte)constants[81];
                    connectFailureBytes[constants[35]] = (byte)constants[1];
                    connectFailureBytes[constants[36]] = (byte)constants[78];
                    connectFailureBytes[constants[37]] = (byte)constants[1];
                    connectFailureBytes[constants[38]] = (byte)constants[47];
                    connectFailureBytes[constants[39]] = (byte)constants[1];
                    connectFailureBytes[constants[40]] = (byte)constants[52];
                    connectFailureBytes[constants[10]] = (byte)constants[10];
                    connectFailureBytes[constants[55]] = (byte)constants[82];
                    connectFailureBytes[constants[47]] = (byte)constants[1];
                    connectFailureBytes[constants[57]] = (byte)constants[46];
                    connectFailureBytes[constants[59]] = (byte)constants[1];
                    connectFailureBytes[constants[60]] = (byte)constants[47];
                    connectFailureBytes[constants[61]] = (byte)constants[1];
                    connectFailureBytes[constants[62]] = (byte)constants[78];
                    connectFailureBytes[constants[63]] = (byte)constants[10];
                    connectFailureBytes[constants[64]] = (byte)constants[83];
                    connectFailureBytes[constants[65]] = (byte)constants[1];
                    connectFailureBytes[constants[66]] = (byte)constants[46];
                    connectFailureBytes[constants[68]] = (byte)constants[1];
                    connectFailureBytes[constants[69]] = (byte)constants[47];
                    connectFailureBytes[constants[42]] = (byte)constants[1];
                    connectFailureBytes[constants[71]] = (byte)constants[54];
                    connectFailureBytes[constants[15]] = (byte)constants[1];
                    connectFailureBytes[constants[73]] = (byte)constants[67];
                    connectFailureBytes[constants[74]] = (byte)constants[1];
                    connectFailureBytes[constants[11]] = (byte)constants[70];
                    connectFailureBytes[constants[12]] = (byte)constants[1];
                    connectFailureBytes[constants[13]] = (byte)constants[72];
                    connectFailureBytes[constants[84]] = (byte)constants[1];
                    connectFailureBytes[constants[18]] = (byte)constants[67];
                    connectFailureBytes[constants[19]] = (byte)constants[1];
                    connectFailureBytes[constants[22]] = (byte)constants[70];
                    GameCanvas.showDialog(ByteText.pairsToString(connectFailureBytes));
                }
            }
            catch (Exception ex3) {
                // retried on the next pass of the loop
            }
        }
    }
    
    /**
     * Allocates and fills the 85-slot table. It must run before any other code here reads
     * constants, which is why cinitclone() calls it first.
     */
    private static void initConstants() {
        constants = new int[85];
        constants[0] = 3;
        constants[1] = 0;
        constants[2] = 10;
        constants[3] = 1;
        constants[4] = 5;
        constants[5] = 2;
        constants[6] = 11;
        constants[7] = 4;
        constants[8] = -2;
        constants[9] = 6;
        constants[10] = 30;
        constants[11] = 49;
        constants[12] = 50;
        constants[13] = 51;
        constants[14] = 7;
        constants[15] = 46;
        constants[16] = 8;
        constants[17] = 9;
        constants[18] = 53;
        constants[19] = 54;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 55;
        constants[23] = 14;
        constants[24] = 15;
        constants[25] = 16;
        constants[26] = 17;
        constants[27] = 18;
        constants[28] = 19;
        constants[29] = 56;
        constants[30] = 20;
        constants[31] = 21;
        constants[32] = 57;
        constants[33] = 22;
        constants[34] = 23;
        constants[35] = 24;
        constants[36] = 25;
        constants[37] = 26;
        constants[38] = 27;
        constants[39] = 28;
        constants[40] = 29;
        constants[41] = 6666;
        constants[42] = 44;
        constants[43] = 58;
        constants[44] = 76;
        constants[45] = -41;
        constants[46] = 105;
        constants[47] = 32;
        constants[48] = 108;
        constants[49] = 111;
        constants[50] = 97;
        constants[51] = 100;
        constants[52] = 110;
        constants[53] = 104;
        constants[54] = 115;
        constants[55] = 31;
        constants[56] = -31;
        constants[57] = 33;
        constants[58] = 99;
        constants[59] = 34;
        constants[60] = 35;
        constants[61] = 36;
        constants[62] = 37;
        constants[63] = 38;
        constants[64] = 39;
        constants[65] = 40;
        constants[66] = 41;
        constants[67] = 101;
        constants[68] = 42;
        constants[69] = 43;
        constants[70] = 114;
        constants[71] = 45;
        constants[72] = 118;
        constants[73] = 47;
        constants[74] = 48;
        constants[75] = 75;
        constants[76] = -12;
        constants[77] = 103;
        constants[78] = 116;
        constants[79] = -61;
        constants[80] = 107;
        constants[81] = -65;
        constants[82] = -47;
        constants[83] = -37;
        constants[84] = 52;
    }
    
    /**
     * Drops all static state. The flags go false, and steps, messages and constants go null.
     * step() and runNetwork() will throw NullPointerException until cinitclone() runs again.
     */
    public static void clears() {
        ServerLoader.steps = null;
        ServerLoader.connected = false;
        ServerLoader.handshaken = false;
        ServerLoader.messages = null;
        ServerLoader.sentHello = false;
        ServerLoader.constants = null;
    }
}
