/*
 * Keeps the player at a remembered map, zone and position as a per-tick Task, and runs a blocking
 * loop that logs in to a remote server and installs the data it sends. initFields records the
 * target, and update then revives the player, walks back to the target, or heads for the home
 * spot. runConnectionLoop opens a new socket on each attempt and sends a greeting until the reply
 * matches. It then reads messages, an entry list and a catalog into the shared static state. The
 * static flags and entries are shared with other classes, and intConstants must be built by
 * cinitclone before any method that reads it runs.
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
 * Handles authentication and communication with the remote server
 */
public class OnlineState extends Task {

    /**
     * Lookup table behind every index, size and byte value in the class; it is null until
     * initConstants runs and again after clears.
     */
    private static int[] intConstants;

    static {
        Static.regClass(177);
        // Runs in the static initializer, so the table and an empty entries list exist before any
        // instance or static method of the class is used.
        cinitclone();
    }

    /**
     * Can be called again after clears to rebuild the table and replace entries with a fresh empty
     * list; the table is built first, as everything else reads it.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerList();
    }

    /**
     * Ends runConnectionLoop once true; it is set only after the downloaded catalog has been
     * installed and the screens rebuilt.
     */
    public static boolean dataLoaded;

    /**
     * Result of the last reply check; while it is false, each new connection sends the greeting
     * first.
     */
    public static boolean loginOk;

    /**
     * Collects the trimmed entry parts from each login that gets that far; runConnectionLoop
     * appends to it and never empties it.
     */
    public static ServerList entries;

    /**
     * Becomes true once the greeting has been written, which stops the exit prompt from being
     * shown on later attempts.
     */
    public static boolean handshakeSent;

    /**
     * Snapshots the current map, zone and player coordinates as the target that update returns to;
     * the snapshot is written after super.reset, so it reflects the state at this call.
     */
    public final void initFields() {
        super.reset();
        this.targetMap = WorldState.mapId;
        this.targetZone = WorldState.zoneId;
        this.targetX = GameObject.getPlayer().x;
        this.targetY = GameObject.getPlayer().y;
    }

    /**
     * Decides one step per tick. A dead player is revived only when keepPosition is set; otherwise
     * nothing happens for that tick. A living player with keepPosition set who is on another map
     * or zone travels back to the target. In every other case the task interacts with the spot
     * found near the home map position and clears the target with -1.
     */
    @Override
    protected final void update() {
        if(isNonZero(isDead(GameObject.getPlayer())?1:0)) {
            if(isNonZero(GameObject.keepPosition?1:0)) {
                // intConstants[0] is 1, so revive receives true.
                revive(intConstants[0]!= 0);
                return;
            }
        } else {
            // Either a map change or a zone change is enough to start the trip back; matching both
            // means the player stays here and falls through to the home-spot step.
            if(isNonZero(GameObject.keepPosition?1:0) && (!isEqual(this.targetMap, WorldState.mapId) || notEqual(this.targetZone, WorldState.zoneId))) {
                this.travelTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
                return;
            }

            // intConstants[1] is -1 and intConstants[2] is 0, so this passes -1, the spot findSpot
            // picks for the home coordinates, and false.
            this.interact(intConstants[1], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), intConstants[2]!= 0);
            this.setTarget(intConstants[1]);
        }
    }

    // Left out of the build (README names it): nothing calls openSession, and no file holds StateResult,
    // GameState.resultAt or onAreaChange (its copy game/ConnectScreen.3.java has preparePanel here, on other types).
//     protected final StateResult openSession(GameObject origin, int map, int area, GameObject target, boolean announce) {
//         if(isNonZero(MainController.debug?1:0) && isPositive(MainController.historyX[WorldState.mapId].size())) {
//             this.onAreaChange(area, announce);
//             return GameState.resultAt(origin.x, origin.y);
//         }
//         return GameState.resultAt(origin.x, origin.y);
//     }

    @Override
    public final String toString() {
        // Builds the 14-byte array (intConstants[3] is 14) slot by slot from the table and hands
        // it to StringDecoder.pairsToString, which yields the returned name.
        byte[] nameBytes = new byte[intConstants[3]];
        nameBytes[intConstants[2]] = (byte)intConstants[2];
        nameBytes[intConstants[0]] = (byte)intConstants[4];
        nameBytes[intConstants[5]] = (byte)intConstants[6];
        nameBytes[intConstants[7]] = (byte)intConstants[8];
        nameBytes[intConstants[9]] = (byte)intConstants[2];
        nameBytes[intConstants[10]] = (byte)intConstants[11];
        nameBytes[intConstants[12]] = (byte)intConstants[0];
        nameBytes[intConstants[13]] = (byte)intConstants[14];
        nameBytes[intConstants[15]] = (byte)intConstants[2];
        nameBytes[intConstants[16]] = (byte)intConstants[17];
        nameBytes[intConstants[18]] = (byte)intConstants[2];
        nameBytes[intConstants[19]] = (byte)intConstants[20];
        nameBytes[intConstants[21]] = (byte)intConstants[2];
        nameBytes[intConstants[22]] = (byte)intConstants[23];
        return StringDecoder.pairsToString(nameBytes);
    }

    /**
     * Blocks the calling thread until data has been loaded. Each pass waits 3120 ms, opens a
     * connection, and either installs the server data, shows the server's refusal message, or
     * shows an error dialog and tries again. Every exception is caught inside the loop, so a
     * failure never ends it; only setting dataLoaded does.
     */
    public static void runConnectionLoop() {

        while(isZero(dataLoaded ? 1 : 0)) {
            try {
                // The exit prompt appears on each attempt until the first greeting has been sent.
                if(isZero(handshakeSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The delay comes before every attempt, including the first, so retries occur at
                // most about once every 3.1 seconds.
                Thread.sleep(3120L);
                // The host name is assembled from a 30-byte array (intConstants[6] is 30) and
                // decoded by StringDecoder.pairsToString; the port comes from a single table
                // entry.
                byte[] hostBytes = new byte[intConstants[6]];
                hostBytes[intConstants[2]] = (byte)intConstants[2];
                hostBytes[intConstants[0]] = (byte)intConstants[24];
                hostBytes[intConstants[5]] = (byte)intConstants[2];
                hostBytes[intConstants[7]] = (byte)intConstants[25];
                hostBytes[intConstants[9]] = (byte)intConstants[2];
                hostBytes[intConstants[10]] = (byte)intConstants[26];
                hostBytes[intConstants[12]] = (byte)intConstants[2];
                hostBytes[intConstants[13]] = (byte)intConstants[27];
                hostBytes[intConstants[15]] = (byte)intConstants[2];
                hostBytes[intConstants[16]] = (byte)intConstants[28];
                hostBytes[intConstants[18]] = (byte)intConstants[2];
                hostBytes[intConstants[19]] = (byte)intConstants[29];
                hostBytes[intConstants[21]] = (byte)intConstants[2];
                hostBytes[intConstants[22]] = (byte)intConstants[30];
                hostBytes[intConstants[3]] = (byte)intConstants[2];
                hostBytes[intConstants[31]] = (byte)intConstants[27];
                hostBytes[intConstants[32]] = (byte)intConstants[2];
                hostBytes[intConstants[14]] = (byte)intConstants[30];
                hostBytes[intConstants[33]] = (byte)intConstants[2];
                hostBytes[intConstants[34]] = (byte)intConstants[35];
                hostBytes[intConstants[36]] = (byte)intConstants[2];
                hostBytes[intConstants[37]] = (byte)intConstants[38];
                hostBytes[intConstants[39]] = (byte)intConstants[2];
                hostBytes[intConstants[40]] = (byte)intConstants[27];
                hostBytes[intConstants[41]] = (byte)intConstants[2];
                hostBytes[intConstants[42]] = (byte)intConstants[25];
                hostBytes[intConstants[43]] = (byte)intConstants[2];
                hostBytes[intConstants[44]] = (byte)intConstants[26];
                hostBytes[intConstants[45]] = (byte)intConstants[2];
                hostBytes[intConstants[46]] = (byte)intConstants[24];
                String host = StringDecoder.pairsToString(hostBytes);
                int port = intConstants[47];

                // try-with-resources closes the socket at the end of each attempt, whether it
                // succeeded or threw, so every pass of the loop opens a new connection.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // intConstants[0] is 1, so autoflush is on and println pushes the greeting to
                    // the socket at once, before the blocking read below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), intConstants[0]!= 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    if(isZero(loginOk ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        handshakeSent = intConstants[0]!= 0;
                    }

                    // readLine returns null if the server closes the stream early, and trim then
                    // throws a NullPointerException, which the catch below handles as a failed
                    // connection.
                    String reply = reader.readLine().trim();
                    // The expected reply is decoded from a two-byte array (intConstants[5] is 2)
                    // and must match the trimmed reply exactly for loginOk to become true.
                    byte[] expectedBytes = new byte[intConstants[5]];
                    expectedBytes[intConstants[2]] = (byte)intConstants[2];
                    expectedBytes[intConstants[0]] = (byte)intConstants[24];
                    loginOk = reply.equals(StringDecoder.pairsToString(expectedBytes));
                    if(isNonZero(loginOk ? 1 : 0)) {
                        // After a match the server must send, in this order: a title line, a line
                        // count, that many body lines, a footer, the catalog line and the entry
                        // line.
                        String title = reader.readLine();
                        // A count that is not a number throws NumberFormatException here, outside
                        // the inner try, so it takes the connection-failure path.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int index = intConstants[2];

                        // Reads exactly lineCount lines. For example, a count of 3 gives index
                        // values 0, 1 and 2 and then stops. A count of 0 or less leaves the body
                        // empty.
                        while(!isAtLeast(index, lineCount)) {
                            // A decoded separator is appended after every line, including the
                            // last, so for a count of 3 the body ends with a separator.
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] separatorBytes = new byte[intConstants[5]];
                            separatorBytes[intConstants[2]] = (byte)intConstants[2];
                            separatorBytes[intConstants[0]] = (byte)intConstants[18];
                            appended.append(StringDecoder.pairsToString(separatorBytes));

                            ++index;
                        }

                        String footer = reader.readLine();
                        // The three messages are added in the order title, body, footer, so
                        // readers of serverMessages can rely on that order.
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        // The catalog line arrives before the entry line on the wire but is parsed
                        // afterwards, so the entry list is stored even when catalog parsing fails.
                        String catalogData = reader.readLine();
                        String entryData = reader.readLine();
                        byte[] entrySeparatorBytes = new byte[intConstants[5]];
                        entrySeparatorBytes[intConstants[2]] = (byte)intConstants[2];
                        entrySeparatorBytes[intConstants[0]] = (byte)intConstants[48];
                        String[] entryParts = MainController.split(entryData, StringDecoder.pairsToString(entrySeparatorBytes));
                        index = intConstants[2];

                        // Each part is trimmed before being stored; since entries is not cleared
                        // here, a later attempt that also reaches this point appends to what is
                        // already held.
                        for(; ! isAtLeast(index, entryParts.length); ++index) {
                            entries.addElement(entryParts[index].trim());
                        }

                        Game.activeDialog = null;

                        // Parsing and installing the catalog have their own catch, so a bad
                        // catalog shows a specific dialog instead of the generic connection
                        // failure, and the loop retries.
                        try {
                            byte[] recordSeparatorBytes = new byte[intConstants[5]];
                            recordSeparatorBytes[intConstants[2]] = (byte)intConstants[2];
                            recordSeparatorBytes[intConstants[0]] = (byte)intConstants[48];
                            String[] records = MainController.split(catalogData, StringDecoder.pairsToString(recordSeparatorBytes));
                            // Five parallel arrays share one index per record. They are filled
                            // first and only then assigned to MainMidlet, so a record that fails
                            // to parse leaves the previously installed arrays untouched.
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newKinds = new byte[records.length];
                            int[] newIds = new int[records.length];
                            index = intConstants[2];

                            for(; ! isAtLeast(index, records.length); ++index) {
                                String record = records[index].trim();
                                byte[] fieldSeparatorBytes = new byte[intConstants[5]];
                                fieldSeparatorBytes[intConstants[2]] = (byte)intConstants[2];
                                fieldSeparatorBytes[intConstants[0]] = (byte)intConstants[49];
                                // Each record must split into at least four fields, or reading
                                // fields[3] throws into the catch below.
                                String[] fields = MainController.split(record, StringDecoder.pairsToString(fieldSeparatorBytes));
                                // For a record whose fields are a, b, 12 and 3, the name is a, the
                                // value is b, the size is (short) 12 and the kind is (byte) 3. A
                                // size above 32767 or a kind above 127 makes the parse throw.
                                newNames[index] = fields[intConstants[2]];
                                newValues[index] = fields[intConstants[0]];
                                newSizes[index] = Short.parseShort(fields[intConstants[5]]);
                                newKinds[index] = Byte.parseByte(fields[intConstants[7]]);
                                // The id is just the record's position in the catalog line, so the
                                // first record gets 0.
                                newIds[index] = index;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;

                            // The new arrays are saved first, then the stores are deleted and the
                            // screens rebuilt from the installed data. The flag is set last, so an
                            // exception in any of these steps leaves dataLoaded false and the loop
                            // runs again.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            dataLoaded = intConstants[0]!= 0;
                        } catch (Exception loadError) {
                            byte[] errorBytes = new byte[intConstants[25]];
                            errorBytes[intConstants[2]] = (byte)intConstants[2];
                            errorBytes[intConstants[0]] = (byte)intConstants[50];
                            errorBytes[intConstants[5]] = (byte)intConstants[6];
                            errorBytes[intConstants[7]] = (byte)intConstants[51];
                            errorBytes[intConstants[9]] = (byte)intConstants[2];
                            errorBytes[intConstants[10]] = (byte)intConstants[52];
                            errorBytes[intConstants[12]] = (byte)intConstants[2];
                            errorBytes[intConstants[13]] = (byte)intConstants[11];
                            errorBytes[intConstants[15]] = (byte)intConstants[2];
                            errorBytes[intConstants[16]] = (byte)intConstants[53];
                            errorBytes[intConstants[18]] = (byte)intConstants[2];
                            errorBytes[intConstants[19]] = (byte)intConstants[54];
                            errorBytes[intConstants[21]] = (byte)intConstants[2];
                            errorBytes[intConstants[22]] = (byte)intConstants[55];
                            errorBytes[intConstants[3]] = (byte)intConstants[2];
                            errorBytes[intConstants[31]] = (byte)intConstants[56];
                            errorBytes[intConstants[32]] = (byte)intConstants[2];
                            errorBytes[intConstants[14]] = (byte)intConstants[11];
                            errorBytes[intConstants[33]] = (byte)intConstants[2];
                            errorBytes[intConstants[34]] = (byte)intConstants[56];
                            errorBytes[intConstants[36]] = (byte)intConstants[2];
                            errorBytes[intConstants[37]] = (byte)intConstants[55];
                            errorBytes[intConstants[39]] = (byte)intConstants[2];
                            errorBytes[intConstants[40]] = (byte)intConstants[20];
                            errorBytes[intConstants[41]] = (byte)intConstants[2];
                            errorBytes[intConstants[42]] = (byte)intConstants[23];
                            errorBytes[intConstants[43]] = (byte)intConstants[2];
                            errorBytes[intConstants[44]] = (byte)intConstants[11];
                            errorBytes[intConstants[45]] = (byte)intConstants[2];
                            errorBytes[intConstants[46]] = (byte)intConstants[57];
                            errorBytes[intConstants[6]] = (byte)intConstants[2];
                            errorBytes[intConstants[58]] = (byte)intConstants[17];
                            errorBytes[intConstants[11]] = (byte)intConstants[2];
                            errorBytes[intConstants[59]] = (byte)intConstants[60];
                            errorBytes[intConstants[61]] = (byte)intConstants[2];
                            errorBytes[intConstants[62]] = (byte)intConstants[23];
                            errorBytes[intConstants[63]] = (byte)intConstants[2];
                            errorBytes[intConstants[64]] = (byte)intConstants[11];
                            errorBytes[intConstants[65]] = (byte)intConstants[2];
                            errorBytes[intConstants[66]] = (byte)intConstants[57];
                            errorBytes[intConstants[67]] = (byte)intConstants[2];
                            errorBytes[intConstants[68]] = (byte)intConstants[69];
                            errorBytes[intConstants[70]] = (byte)intConstants[2];
                            errorBytes[intConstants[71]] = (byte)intConstants[72];
                            errorBytes[intConstants[48]] = (byte)intConstants[2];
                            errorBytes[intConstants[73]] = (byte)intConstants[74];
                            errorBytes[intConstants[27]] = (byte)intConstants[2];
                            errorBytes[intConstants[75]] = (byte)intConstants[69];
                            errorBytes[intConstants[76]] = (byte)intConstants[2];
                            errorBytes[intConstants[24]] = (byte)intConstants[72];
                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        }
                    } else {
                        // A reply that does not match is followed by one more line, which is shown
                        // as information; loginOk stays false, so the next attempt sends the
                        // greeting again.
                        String message = reader.readLine();
                        Game.showInfo(message);
                    }
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    byte[] failureBytes = new byte[intConstants[35]];
                    failureBytes[intConstants[2]] = (byte)intConstants[2];
                    failureBytes[intConstants[0]] = (byte)intConstants[77];
                    failureBytes[intConstants[5]] = (byte)intConstants[2];
                    failureBytes[intConstants[7]] = (byte)intConstants[23];
                    failureBytes[intConstants[9]] = (byte)intConstants[2];
                    failureBytes[intConstants[10]] = (byte)intConstants[78];
                    failureBytes[intConstants[12]] = (byte)intConstants[2];
                    failureBytes[intConstants[13]] = (byte)intConstants[20];
                    failureBytes[intConstants[15]] = (byte)intConstants[2];
                    failureBytes[intConstants[16]] = (byte)intConstants[79];
                    failureBytes[intConstants[18]] = (byte)intConstants[2];
                    failureBytes[intConstants[19]] = (byte)intConstants[11];
                    failureBytes[intConstants[21]] = (byte)intConstants[2];
                    failureBytes[intConstants[22]] = (byte)intConstants[80];
                    failureBytes[intConstants[3]] = (byte)intConstants[2];
                    failureBytes[intConstants[31]] = (byte)intConstants[23];
                    failureBytes[intConstants[32]] = (byte)intConstants[6];
                    failureBytes[intConstants[14]] = (byte)intConstants[81];
                    failureBytes[intConstants[33]] = (byte)intConstants[2];
                    failureBytes[intConstants[34]] = (byte)intConstants[11];
                    failureBytes[intConstants[36]] = (byte)intConstants[2];
                    failureBytes[intConstants[37]] = (byte)intConstants[82];
                    failureBytes[intConstants[39]] = (byte)intConstants[6];
                    failureBytes[intConstants[40]] = (byte)intConstants[83];
                    failureBytes[intConstants[41]] = (byte)intConstants[2];
                    failureBytes[intConstants[42]] = (byte)intConstants[80];
                    failureBytes[intConstants[43]] = (byte)intConstants[2];
                    failureBytes[intConstants[44]] = (byte)intConstants[11];
                    failureBytes[intConstants[45]] = (byte)intConstants[2];
                    failureBytes[intConstants[46]] = (byte)intConstants[20];
                    failureBytes[intConstants[6]] = (byte)intConstants[6];
                    failureBytes[intConstants[58]] = (byte)intConstants[84];
                    failureBytes[intConstants[11]] = (byte)intConstants[2];
                    failureBytes[intConstants[59]] = (byte)intConstants[52];
                    failureBytes[intConstants[61]] = (byte)intConstants[2];
                    failureBytes[intConstants[62]] = (byte)intConstants[11];
                    failureBytes[intConstants[63]] = (byte)intConstants[2];
                    failureBytes[intConstants[64]] = (byte)intConstants[80];
                    failureBytes[intConstants[65]] = (byte)intConstants[6];
                    failureBytes[intConstants[66]] = (byte)intConstants[85];
                    failureBytes[intConstants[67]] = (byte)intConstants[2];
                    failureBytes[intConstants[68]] = (byte)intConstants[52];
                    failureBytes[intConstants[70]] = (byte)intConstants[2];
                    failureBytes[intConstants[71]] = (byte)intConstants[11];
                    failureBytes[intConstants[48]] = (byte)intConstants[2];
                    failureBytes[intConstants[73]] = (byte)intConstants[57];
                    failureBytes[intConstants[27]] = (byte)intConstants[2];
                    failureBytes[intConstants[75]] = (byte)intConstants[69];
                    failureBytes[intConstants[76]] = (byte)intConstants[2];
                    failureBytes[intConstants[24]] = (byte)intConstants[72];
                    failureBytes[intConstants[25]] = (byte)intConstants[2];
                    failureBytes[intConstants[26]] = (byte)intConstants[74];
                    failureBytes[intConstants[86]] = (byte)intConstants[2];
                    failureBytes[intConstants[28]] = (byte)intConstants[69];
                    failureBytes[intConstants[29]] = (byte)intConstants[2];
                    failureBytes[intConstants[30]] = (byte)intConstants[72];
                    Game.showDialog(StringDecoder.pairsToString(failureBytes));
                }
                // Any outcome that does not set dataLoaded leads back to the loop test and another
                // attempt.
                continue;
            } catch (Exception ignored) {
                continue;
            }

        }
    }

    // Lookup table of integer constants used throughout the class.
    private static void initConstants() {
        // Holds 87 entries, indices 0 to 86. Many entries are plain small integers used as array
        // positions, such as index 0 holding 1 and index 2 holding 0, while others supply byte
        // values and lengths.
        intConstants = new int[87];
        intConstants[0] = 1;
        intConstants[1] = -1;
        intConstants[2] = 0;
        intConstants[3] = 14;
        intConstants[4] = 84;
        intConstants[5] = 2;
        intConstants[6] = 30;
        intConstants[7] = 3;
        intConstants[8] = -15;
        intConstants[9] = 4;
        intConstants[10] = 5;
        intConstants[11] = 32;
        intConstants[12] = 6;
        intConstants[13] = 7;
        intConstants[14] = 17;
        intConstants[15] = 8;
        intConstants[16] = 9;
        intConstants[17] = -31;
        intConstants[18] = 10;
        intConstants[19] = 11;
        intConstants[20] = 110;
        intConstants[21] = 12;
        intConstants[22] = 13;
        intConstants[23] = 104;
        intConstants[24] = 49;
        intConstants[25] = 50;
        intConstants[26] = 51;
        intConstants[27] = 46;
        intConstants[28] = 53;
        intConstants[29] = 54;
        intConstants[30] = 55;
        intConstants[31] = 15;
        intConstants[32] = 16;
        intConstants[33] = 18;
        intConstants[34] = 19;
        intConstants[35] = 56;
        intConstants[36] = 20;
        intConstants[37] = 21;
        intConstants[38] = 57;
        intConstants[39] = 22;
        intConstants[40] = 23;
        intConstants[41] = 24;
        intConstants[42] = 25;
        intConstants[43] = 26;
        intConstants[44] = 27;
        intConstants[45] = 28;
        intConstants[46] = 29;
        intConstants[47] = 6666;
        intConstants[48] = 44;
        intConstants[49] = 58;
        intConstants[50] = 76;
        intConstants[51] = -41;
        intConstants[52] = 105;
        intConstants[53] = 108;
        intConstants[54] = 111;
        intConstants[55] = 97;
        intConstants[56] = 100;
        intConstants[57] = 115;
        intConstants[58] = 31;
        intConstants[59] = 33;
        intConstants[60] = 99;
        intConstants[61] = 34;
        intConstants[62] = 35;
        intConstants[63] = 36;
        intConstants[64] = 37;
        intConstants[65] = 38;
        intConstants[66] = 39;
        intConstants[67] = 40;
        intConstants[68] = 41;
        intConstants[69] = 101;
        intConstants[70] = 42;
        intConstants[71] = 43;
        intConstants[72] = 114;
        intConstants[73] = 45;
        intConstants[74] = 118;
        intConstants[75] = 47;
        intConstants[76] = 48;
        intConstants[77] = 75;
        intConstants[78] = -12;
        intConstants[79] = 103;
        intConstants[80] = 116;
        intConstants[81] = -61;
        intConstants[82] = 107;
        intConstants[83] = -65;
        intConstants[84] = -47;
        intConstants[85] = -37;
        intConstants[86] = 52;
    }

    /**
     * Plain predicates that wrap single comparisons. For example, !isAtLeast(index, n) is the same
     * test as index < n, and isNonZero(flag ? 1 : 0) is just flag.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    /**
     * Resets all shared state to its starting values and nulls the table. Until cinitclone runs
     * again, any method that reads intConstants throws a NullPointerException, and entries is null
     * rather than empty.
     */
    public static void clears() {
        dataLoaded = false;
        loginOk = false;
        entries = null;
        handshakeSent = false;
        intConstants = null;
    }
}
