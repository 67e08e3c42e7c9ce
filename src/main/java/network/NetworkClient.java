/*
 * A per-tick game task and a static server-sync loop share this class. configure stores the
 * instance flags that update and toString read, and update calls configure again whenever the
 * current code or screen no longer matches the expected ones. When its checks pass, update picks
 * one idle persona, walks the player's creature to a target, acts, and walks back. connectLoop
 * repeatedly connects to a server, reads a fixed sequence of reply lines, and installs the news
 * messages, a server list and five replacement Tables arrays. The static flags, serverList and the
 * constant table are shared state that initStatics builds and clears discards.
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

public final class NetworkClient
        extends Task {
    /**
     * Set from the telemetryOnly argument of configure. It gates the skill branch of update and
     * helps choose the toString result.
     */
    private boolean useFallback;
    /**
     * Time in milliseconds of the last challenge that found its target engaged. It starts at 0, so
     * the first 3000 ms gap check in update passes.
     */
    private long lastAttemptTime;
    /**
     * Set from the autoRetry argument of configure. It gates the challenge branch of update and
     * helps choose the toString result.
     */
    private boolean retryOnFail;
    /**
     * Loop condition of connectLoop, so it must already be true when connectLoop starts or the
     * loop body never runs.
     */
    public static boolean dataLoaded;
    /**
     * Recomputed from the server's first reply line on each pass. While it is true, the handshake
     * line is not sent again.
     */
    public static boolean authenticated;
    /**
     * Filled by connectLoop, which only appends. Each successful pass therefore adds its servers
     * after any already present.
     */
    public static ElementList serverList;
    /**
     * Once the handshake has been written, the connecting screen is no longer shown before later
     * attempts.
     */
    public static boolean helloSent;
    /**
     * Built by initConstants and nulled by clears. Any method that indexes it after clears throws
     * NullPointerException until initStatics runs again.
     */
    private static int[] intConstants;

    static {
        Static.regClass(92);
        // The table must exist before any instance is configured or any static method reads it, so
        // it is built while the class loads.
        initStatics();
    }

    public NetworkClient() {
        lastAttemptTime = 0L;
    }

    /**
     * Rebuilds the constant table and starts an empty server list, restoring the state that clears
     * discards.
     */
    public static void initStatics() {
        initConstants();
        serverList = new ElementList();
    }

    /**
     * The fields are assigned after super.reset(), so they replace whatever the reset leaves in
     * code, screen, restricted and active.
     */
    public final void configure(int taskCode, int screenCode, boolean telemetryOnly, boolean autoRetry) {
        super.reset();
        code = taskCode;
        screen = screenCode;
        restricted = Codes.isRestricted(taskCode);
        useFallback = telemetryOnly;
        retryOnFail = autoRetry;
        // active comes from table entry 0 rather than a literal. hasPendingTarget only looks at
        // the target list while active is true.
        active = (intConstants[0] != 0);
    }

    /**
     * When active is true and the first target is not the player's own creature, it returns entry
     * 0's truth value. In every other case, including an empty target list or a first target that
     * is the player, it returns entry 1's truth value.
     */
    public boolean hasPendingTarget() {
        if ((active) && (GameState.targets.size() > 0)) {
            Target task = (Target) GameState.targets.firstElement();
            // Compares ids, so the player's own creature at the head of the list never counts as
            // pending.
            if (task.id != Creature.self().id) {
                return intConstants[0] != 0;
            }
        }
        return intConstants[1] != 0;
    }

    @Override
    public final void update() {
        // While the player's creature is engaged, the tick only writes the engaged flag from entry
        // 0 and returns, so neither branch below runs.
        if (Task.isEngaged(Creature.self())) {
            Task.setEngaged(intConstants[0] != 0);
            return;
        }
        // If the code differs from Codes.autoTask, the task resets itself through configure and
        // returns. If it is unrestricted and the screen differs from Codes.autoScreen, the same
        // happens. Restricted tasks skip the screen check. Both flags are then set from entry 7's
        // truth value.
        if ((code != Codes.autoTask) || ((!restricted) && (screen != Codes.autoScreen))) {
            configure(code, screen, intConstants[7] != 0, intConstants[7] != 0);
            return;
        }
        // Pending input is cleared before either branch can move the creature.
        Tools.clearInput();
        Creature creature = Creature.self();
        // The challenge branch needs retryOnFail, more targets than entry 0, and the creature's
        // mode equal to entry 2.
        if ((retryOnFail) && (GameState.targets.size() > intConstants[0]) && (creature.state.mode == intConstants[2])) {
            for (int idx = intConstants[1]; idx < creature.personas.size(); idx++) {
                Persona persona = (Persona) creature.personas.elementAt(idx);
                // Only the first non-null, idle persona of kind entry 3 is considered. The break
                // after this block ends the scan whether or not anything happened.
                if ((persona != null) && (persona.info.kind == intConstants[3]) && (!persona.isBusy())) {

                    // Throttle worked through: with lastAttemptTime 10000 and a clock at 12500,
                    // the gap of 2500 is not above 3000, so the loop breaks. At 13001 the gap is
                    // 3001 and the candidate search runs.
                    if (System.currentTimeMillis() - lastAttemptTime > 3000L) {
                        for (int j = intConstants[1]; j < GameState.targets.size(); j++) {
                            Target candidate = (Target) GameState.targets.elementAt(j);
                            // A candidate must not be the player, must have a creature, and its hp
                            // must be at most entry 1.
                            if ((candidate.id != creature.id) && (candidate.creature != null) && (candidate.creature.hp <= intConstants[1])) {

                                // The starting position is saved so the creature returns there
                                // once this tick's attempt ends, whether or not the target
                                // engaged.
                                int px = creature.x;
                                int py = creature.y;
                                Creature neighbor = candidate.creature;
                                Creature.moveTo(neighbor.x, neighbor.y);
                                Utils.sleep(300L);
                                Creature.moveTo(neighbor.x, neighbor.y);
                                // The timestamp, challenge, persona bookkeeping and label happen
                                // only when the target is engaged. Otherwise lastAttemptTime is
                                // unchanged, and the next tick may try again at once.
                                if (Task.isEngaged(neighbor)) {
                                    lastAttemptTime = System.currentTimeMillis();
                                    Actions.get().challenge(candidate.id);
                                    persona.lastUsed = System.currentTimeMillis();
                                    persona.used = (intConstants[0] != 0);
                                    // persona.info.index must be a valid index into
                                    // GameState.labels, or this throws.
                                    creature.showLabel(GameState.labels[persona.info.index], intConstants[1]);
                                    Utils.sleep(1000L);
                                }
                                Creature.moveTo(px, py);
                                // Returns after the first eligible candidate, so at most one
                                // candidate is tried per tick.
                                return;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Stays null when the target list is empty or its first target has no creature, which
        // turns off the skill branch.
        Creature targetBubble = null;
        if (GameState.targets.size() > 0) {
            Target bubble = (Target) GameState.targets.firstElement();
            targetBubble = bubble.creature;
        }
        // The skill branch needs useFallback, a true hasPendingTarget, a first target with a
        // creature, and the creature's mode equal to entry 2.
        if ((useFallback) && (hasPendingTarget()) && (targetBubble != null) && (creature.state.mode == intConstants[2])) {
            for (int idx = intConstants[1]; idx < creature.personas.size(); idx++) {
                Persona persona = (Persona) creature.personas.elementAt(idx);
                // The persona must be idle and of kind entry 4. Its index must lie outside the
                // inclusive range from entry 5 to entry 6.
                if ((persona != null) && (!persona.isBusy()) && (persona.info.kind == intConstants[4]) && ((persona.info.index < intConstants[5]) || (persona.info.index > intConstants[6]))) {

                    System.currentTimeMillis();
                    for (int j = intConstants[1]; j < targetBubble.personas.size(); j++) {
                        targetBubble.personas.elementAt(j);
                    }
                    // The position is saved here too and restored at the end, after the skill has
                    // been used on the first target's creature.
                    int px = creature.x;
                    int py = creature.y;
                    Creature neighbor = targetBubble;
                    Creature.moveTo(neighbor.x, neighbor.y);
                    Utils.sleep(200L);
                    Creature.moveTo(neighbor.x, neighbor.y);
                    // The skill is selected first and then confirmed. Unlike the challenge branch,
                    // there is no engaged check and no 3000 ms throttle.
                    Actions.get().useSkill(persona.info.index);
                    Actions.get().confirm();
                    // The same bookkeeping as the challenge branch: the use time, the used flag
                    // from entry 0, and the label for the persona index.
                    persona.lastUsed = System.currentTimeMillis();
                    persona.used = (intConstants[0] != 0);
                    creature.showLabel(GameState.labels[persona.info.index], intConstants[1]);
                    Utils.sleep(1000L);
                    Creature.moveTo(px, py);
                    return;
                }
            }
        }
    }

    @Override
    public final String toString() {
        // Three byte tables are chosen by the flags: both flags set, retryOnFail alone, and any
        // other case, including useFallback alone. Strings.pairsToString turns the chosen table
        // into the text.
        if ((useFallback) && (retryOnFail)) {
            return Strings.pairsToString(new byte[]{
                    (byte) intConstants[1], (byte) intConstants[9],
                    (byte) intConstants[1], (byte) intConstants[11],
                    (byte) intConstants[1], (byte) intConstants[13],
                    (byte) intConstants[1], (byte) intConstants[13],
                    (byte) intConstants[1], (byte) intConstants[17],
                    (byte) intConstants[1], (byte) intConstants[6],
                    (byte) intConstants[1], (byte) intConstants[22],
                    (byte) intConstants[1], (byte) intConstants[17],
                    (byte) intConstants[1], (byte) intConstants[27],
                    (byte) intConstants[1], (byte) intConstants[30]
            });
        }
        // Reached only when useFallback is false, because the case with both flags set has already
        // returned.
        if (retryOnFail) {
            return Strings.pairsToString(new byte[]{
                    (byte) intConstants[1], (byte) intConstants[6],
                    (byte) intConstants[1], (byte) intConstants[22],
                    (byte) intConstants[1], (byte) intConstants[31],
                    (byte) intConstants[1], (byte) intConstants[32],
                    (byte) intConstants[1], (byte) intConstants[33],
                    (byte) intConstants[1], (byte) intConstants[17],
                    (byte) intConstants[1], (byte) intConstants[27],
                    (byte) intConstants[1], (byte) intConstants[30]
            });
        }
        return Strings.pairsToString(new byte[]{
                (byte) intConstants[1], (byte) intConstants[9],
                (byte) intConstants[1], (byte) intConstants[11],
                (byte) intConstants[1], (byte) intConstants[13],
                (byte) intConstants[1], (byte) intConstants[13],
                (byte) intConstants[1], (byte) intConstants[17],
                (byte) intConstants[1], (byte) intConstants[27],
                (byte) intConstants[1], (byte) intConstants[30]
        });
    }


    // Keeps contacting the server while dataLoaded is set; a complete table download clears it.
    public static void connectLoop() {
        // Each pass opens, reads and closes its own socket. Failures are caught inside the pass,
        // so the loop simply tries again after the delay until dataLoaded is false.
        while (dataLoaded) {
            try {
                // The connecting screen appears before each attempt only until a handshake has
                // been written.
                if (!helloSent) {
                    Screens.showConnecting();
                }
                // The 3120 ms pause comes before every attempt, including the first. An
                // interruption falls to the outer catch and the loop continues.
                Thread.sleep(3120L);

                // The host text is rebuilt from its byte table on every pass.
                String serverHost = Strings.pairsToString(new byte[]{
                        (byte) intConstants[1], (byte) intConstants[35],
                        (byte) intConstants[1], (byte) intConstants[36],
                        (byte) intConstants[1], (byte) intConstants[37],
                        (byte) intConstants[1], (byte) intConstants[38],
                        (byte) intConstants[1], (byte) intConstants[39],
                        (byte) intConstants[1], (byte) intConstants[40],
                        (byte) intConstants[1], (byte) intConstants[41],
                        (byte) intConstants[1], (byte) intConstants[38],
                        (byte) intConstants[1], (byte) intConstants[41],
                        (byte) intConstants[1], (byte) intConstants[42],
                        (byte) intConstants[1], (byte) intConstants[44],
                        (byte) intConstants[1], (byte) intConstants[38],
                        (byte) intConstants[1], (byte) intConstants[36],
                        (byte) intConstants[1], (byte) intConstants[37],
                        (byte) intConstants[1], (byte) intConstants[35]
                });
                // The port is also read from the constant table, where the whole sum in its
                // expression is shifted because + binds tighter than <<.
                int port = intConstants[53];

                // Try-with-resources closes the socket when the pass ends, including when a read
                // or parse throws.
                try (Socket socket = Utils.connect(serverHost, port)) {

                    OutputStream outToServer = socket.getOutputStream();
                    // Autoflush follows entry 0's truth value. When it is true, each println
                    // reaches the socket at once.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(outToServer, StandardCharsets.UTF_8), intConstants[0] != 0);

                    InputStream inFromServer = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inFromServer, StandardCharsets.UTF_8));

                    // The handshake is written only while not authenticated, and helloSent is then
                    // set from entry 0.
                    if (!authenticated) {
                        out.println(Session.handshake);
                        helloSent = intConstants[0] != 0;
                    }

                    // readLine returns null at end of stream, and trim then throws
                    // NullPointerException. The catch below handles it by showing the failure
                    // dialog.
                    String serverResponse = in.readLine().trim();
                    // Authentication is re-evaluated on every pass, so an unexpected first line
                    // turns it back to false and the next pass sends the handshake again.
                    authenticated = serverResponse.equals(Strings.pairsToString(new byte[]{
                            (byte) intConstants[1], (byte) intConstants[35]}));

                    // Reply order after acceptance: one news line, a count, that many lines, a
                    // version line, a tables line and a servers line.
                    if (authenticated) {
                        String serverNews = in.readLine();
                        // A non-numeric count throws NumberFormatException, which lands in the
                        // outer catch of this pass. A count of zero or less adds no lines.
                        int newsCount = Integer.parseInt(in.readLine());
                        // Each counted line is followed by a separator built from entry 18, so the
                        // text ends with a separator whenever the count is positive.
                        StringBuffer newsText = new StringBuffer();
                        for (int i = intConstants[1]; i < newsCount; i++) {
                            newsText.append(in.readLine()).append(Strings.pairsToString(new byte[]{
                                    (byte) intConstants[1], (byte) intConstants[18]}));
                        }
                        String updateVersion = in.readLine();

                        // The three entries are appended in order on every successful pass, so
                        // messages27 grows by three each time.
                        Messages.messages27.addElement(serverNews);
                        Messages.messages27.addElement(newsText.toString());
                        Messages.messages27.addElement(updateVersion);

                        String tablesString = in.readLine();
                        String servers = in.readLine();

                        // The servers line is split on the separator from entry 54, and each part
                        // is trimmed before it is stored.
                        String[] servers_list = Tools.split(servers, Strings.pairsToString(new byte[]{
                                (byte) intConstants[1], (byte) intConstants[54]}));

                        for (int i = intConstants[1]; i < servers_list.length; i++) {
                            serverList.addElement(servers_list[i].trim());
                        }
                        // The active dialog is dismissed before table parsing, so a table failure
                        // shows only its own dialog.
                        Screens.activeDialog = null;

                        try {

                            // The tables line uses the same separator as the server list. Each
                            // resulting entry yields one row in all five arrays.
                            String[] tables = Tools.split(tablesString, Strings.pairsToString(new byte[]{
                                    (byte) intConstants[1], (byte) intConstants[54]}));
                            // All five arrays replace the old ones only once every entry has
                            // parsed. A failure partway leaves the old ones in place until
                            // the next pass replaces them.
                            String[] newNames = new String[tables.length];
                            String[] newValues = new String[tables.length];
                            short[] newSizes = new short[tables.length];
                            byte[] newKinds = new byte[tables.length];
                            int[] newIds = new int[tables.length];

                            // Each entry is split on the entry 55 separator, and its fields are
                            // read at positions given by entries 1, 0, 4 and 10. Too few parts
                            // throws ArrayIndexOutOfBoundsException, and a non-numeric or
                            // out-of-range size or kind throws NumberFormatException.
                            for (int i = intConstants[1]; i < tables.length; i++) {
                                String tableData = tables[i].trim();
                                String[] tableParts = Tools.split(tableData, Strings.pairsToString(new byte[]{
                                        (byte) intConstants[1], (byte) intConstants[55]}));
                                newNames[i] = tableParts[intConstants[1]];
                                newValues[i] = tableParts[intConstants[0]];
                                newSizes[i] = Short.parseShort(tableParts[intConstants[4]]);
                                newKinds[i] = Byte.parseByte(tableParts[intConstants[10]]);
                                // An id is simply the entry's position in the received list.
                                newIds[i] = i;
                            }
                            Tables.names = newNames;
                            Tables.values = newValues;
                            Tables.sizes = newSizes;
                            Tables.kinds = newKinds;
                            Tables.ids = newIds;

                            // After the arrays are replaced, the data is saved, all stores are
                            // deleted, the screens are rebuilt and loading starts. If any step
                            // throws, dataLoaded stays unchanged and the loop repeats.
                            Tables.saveData();
                            Storage.deleteAllStores();
                            Screens.initScreens();
                            Screens.loadingScreen.start();
                            // Set last, so the loop can end only after every earlier step of this
                            // pass succeeded.
                            dataLoaded = intConstants[1] != 0;

                        } catch (Exception ex) {
                            // A table parse failure shows this dialog, leaves dataLoaded
                            // unchanged, and lets the loop retry.
                            Screens.showDialog(Strings.pairsToString(new byte[]{
                                    (byte) intConstants[1], (byte) intConstants[56]
                                    , (byte) intConstants[34], (byte) intConstants[57]
                                    , (byte) intConstants[1], (byte) intConstants[31]
                                    , (byte) intConstants[1], (byte) intConstants[17]
                                    , (byte) intConstants[1], (byte) intConstants[58]
                                    , (byte) intConstants[1], (byte) intConstants[59]
                                    , (byte) intConstants[1], (byte) intConstants[30]
                                    , (byte) intConstants[1], (byte) intConstants[60]
                                    , (byte) intConstants[1], (byte) intConstants[17]
                                    , (byte) intConstants[1], (byte) intConstants[60]
                                    , (byte) intConstants[1], (byte) intConstants[30]
                                    , (byte) intConstants[1], (byte) intConstants[32]
                                    , (byte) intConstants[1], (byte) intConstants[33]
                                    , (byte) intConstants[1], (byte) intConstants[17]
                                    , (byte) intConstants[1], (byte) intConstants[61]
                                    , (byte) intConstants[1], (byte) intConstants[63]
                                    , (byte) intConstants[1], (byte) intConstants[65]
                                    , (byte) intConstants[1], (byte) intConstants[33]
                                    , (byte) intConstants[1], (byte) intConstants[17]
                                    , (byte) intConstants[1], (byte) intConstants[61]
                                    , (byte) intConstants[1], (byte) intConstants[74]
                                    , (byte) intConstants[1], (byte) intConstants[77]
                                    , (byte) intConstants[1], (byte) intConstants[79]
                                    , (byte) intConstants[1], (byte) intConstants[74]
                                    , (byte) intConstants[1], (byte) intConstants[77]
                            }));
                        }
                    } else {
                        // The server's rejection text is shown as is. It is null if the stream
                        // ended there.
                        String errorMessage = in.readLine();
                        Screens.showDialog(errorMessage);
                    }

                } catch (Exception e) {
                    // Any connection, read or reply-parse failure outside the table block is
                    // printed and reported in a dialog. The next pass follows the delay.
                    e.printStackTrace();
                    Screens.showDialog(Strings.pairsToString(new byte[]{
                            (byte) intConstants[1], (byte) intConstants[82],
                            (byte) intConstants[1], (byte) intConstants[33],
                            (byte) intConstants[1], (byte) intConstants[83],
                            (byte) intConstants[1], (byte) intConstants[32],
                            (byte) intConstants[1], (byte) intConstants[84],
                            (byte) intConstants[1], (byte) intConstants[17],
                            (byte) intConstants[1], (byte) intConstants[85],
                            (byte) intConstants[1], (byte) intConstants[33],
                            (byte) intConstants[34], (byte) intConstants[86],
                            (byte) intConstants[1], (byte) intConstants[17],
                            (byte) intConstants[1], (byte) intConstants[87],
                            (byte) intConstants[34], (byte) intConstants[88],
                            (byte) intConstants[1], (byte) intConstants[85],
                            (byte) intConstants[1], (byte) intConstants[17],
                            (byte) intConstants[1], (byte) intConstants[32],
                            (byte) intConstants[34], (byte) intConstants[89],
                            (byte) intConstants[1], (byte) intConstants[31],
                            (byte) intConstants[1], (byte) intConstants[17],
                            (byte) intConstants[1], (byte) intConstants[85],
                            (byte) intConstants[34], (byte) intConstants[90],
                            (byte) intConstants[1], (byte) intConstants[31],
                            (byte) intConstants[1], (byte) intConstants[17],
                            (byte) intConstants[1], (byte) intConstants[61],
                            (byte) intConstants[1], (byte) intConstants[74],
                            (byte) intConstants[1], (byte) intConstants[77],
                            (byte) intConstants[1], (byte) intConstants[79],
                            (byte) intConstants[1], (byte) intConstants[74],
                            (byte) intConstants[1], (byte) intConstants[77]
                    }));
                }

            } catch (Exception ex) {
                // ignored; the next pass tries again
            }
        }
    }

    // Fills the table of integer constants used by this class.
    private static void initConstants() {
        // Ninety-two slots, indices 0 to 91. Every entry is computed here once per call, so this
        // must run before anything reads the table.
        intConstants = new int[92];
        // In these expressions Java applies + and - before <<, << before &, and & before ^. For
        // example, an arithmetic chain is summed first, then shifted, and only then XORed.
        intConstants[0] = " ".length();
        intConstants[1] = (0x3e ^ 0x11) & ~(0x8f ^ 0xa0);
        intConstants[2] = "   ".length() << " ".length();
        intConstants[3] = " ".length() << (" ".length() << " ".length());
        intConstants[4] = " ".length() << " ".length();
        intConstants[5] = 0x1b ^ 0x7c ^ (0x92 ^ 0x9b) << (" ".length() << " ".length());
        intConstants[6] = (0xc1 ^ 0x9a ^ (0x13 ^ 0x3a) << " ".length()) << "   ".length();
        intConstants[7] = -" ".length();
        intConstants[8] = (0x8e ^ 0x8b) << (" ".length() << " ".length());
        intConstants[9] = (0x18 ^ 0x39) << " ".length();
        intConstants[10] = 0x2B ^ 0x28;
        intConstants[11] = 26 + 66 - 91 + 204 ^ (0xf ^ 0x18) << "   ".length();
        intConstants[12] = 0x36 ^ 0x4b ^ (0xa2 ^ 0xad) << "   ".length();
        intConstants[13] = (0x7a ^ 0x49) << " ".length();
        intConstants[14] = 120 + 52 - 48 + 3 ^ (0xad ^ 0xa2) << "   ".length();
        intConstants[15] = " ".length() << "   ".length();
        intConstants[16] = 0x0 ^ 0x9;
        intConstants[17] = " ".length() << ((0x48 ^ 0x4f) << (" ".length() << (" ".length() << " ".length())) ^ (0x71 ^ 4));
        intConstants[18] = (0xbc ^ 0xb5 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        intConstants[19] = 0x92 ^ 0x99;
        intConstants[20] = (0xA9 ^ 0xAA) << (" ".length() << " ".length());
        intConstants[21] = 0xb ^ 6;

        intConstants[22] = 0x56 ^ 0x2d ^ (0xc7 ^ 0xc2) << "   ".length();
        intConstants[23] = (4 ^ 3) << " ".length();
        intConstants[24] = (0x39 ^ 0x76) << " ".length() ^ 134 + 28 - 90 + 73;
        intConstants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intConstants[26] = 0x2a ^ 0x3b;
        intConstants[27] = (183 + 173 - 248 + 99 ^ (0xbc ^ 0x8d) << (" ".length() << " ".length())) << "   ".length();
        intConstants[28] = (0x1d ^ 0x14) << " ".length();
        intConstants[29] = 0x6c ^ 0x21 ^ (0xb8 ^ 0x97) << " ".length();
        intConstants[30] = 7 ^ 0x3c ^ (0x32 ^ 0x1f) << " ".length();
        intConstants[31] = 0x10 ^ 0x79;
        intConstants[32] = (0x32 ^ 0x19 ^ (0x6b ^ 0x6c) << (" ".length() << " ".length())) << " ".length();
        intConstants[33] = (68 + 138 - 60 + 9 ^ (0xef ^ 0xa4) << " ".length()) << "   ".length();

        intConstants[34] = (0xd ^ 0x4a ^ (0x25 ^ 0x2c) << "   ".length()) << " ".length();
        intConstants[35] = 0x2c ^ 0x1d;
        intConstants[36] = (0xbe ^ 0xa7) << " ".length();
        intConstants[37] = (0x9b ^ 0xc2) << " ".length() ^ 66 + 106 - 106 + 63;
        intConstants[38] = (0x70 ^ 0x67) << " ".length();
        intConstants[39] = 0xaa ^ 0x9f;
        intConstants[40] = (0x7a ^ 0x61) << " ".length();
        intConstants[41] = 59 + 69 - 27 + 54 ^ (0x51 ^ 0x7a) << (" ".length() << " ".length());


        intConstants[42] = (0xeb ^ 0x92 ^ (0xb3 ^ 0x8c) << " ".length()) << "   ".length();
        intConstants[43] = 0xc5 ^ 0x9c ^ (0xb2 ^ 0xa1) << (" ".length() << " ".length());
        intConstants[44] = 0x70 ^ 0x49;
        intConstants[45] = ("   ".length() << "   ".length() ^ (0x68 ^ 0x7b)) << " ".length();
        intConstants[46] = 0x34 ^ 0x23;
        intConstants[47] = "   ".length() << (" ".length() << " ".length()) << " ".length();
        intConstants[48] = 1 ^ 0x18;
        intConstants[49] = (0x95 ^ 0x98) << " ".length();
        intConstants[50] = 78 + 58 - 118 + 151 ^ (0x6b ^ 0x32) << " ".length();
        intConstants[51] = (0xa0 ^ 0xa7) << (" ".length() << " ".length());

        intConstants[52] = 0x51 ^ 0x4c;
        intConstants[53] = 201 + 959 - 616 + 689 + (476 + 1171 - 1435 + 1141) - (263 + 98 - -175 + 33 << " ".length())
                + (525 + 1448 - 526 + 438) << " ".length();
        intConstants[54] = (0xb3 ^ 0xb8) << (" ".length() << " ".length());
        intConstants[55] = (0 ^ 0x1d) << " ".length();
        intConstants[56] = (0x78 ^ 0x6b) << (" ".length() << " ".length());
        // Negative entries like this one, and any entry beyond -128 to 127, wrap when the byte
        // tables above cast them with (byte).
        intConstants[57] = -(0xe ^ 0x27);
        intConstants[58] = ((0x22 ^ 0x29) << (" ".length() << (" ".length() << " ".length())) ^ 68 + 153 - 157 + 107)
                << (" ".length() << " ".length());
        intConstants[59] = 0x61 ^ 0xe;
        intConstants[60] = (0x72 ^ 0x6b) << (" ".length() << " ".length());
        intConstants[61] = 0xe1 ^ 0x92;
        intConstants[62] = (0x96 ^ 0xb3) << (" ".length() << " ".length()) ^ 3 + 87 - 34 + 83;
        intConstants[63] = -(0x59 ^ 0x46);
        intConstants[64] = 0x12 ^ 0x33;
        intConstants[65] = 0xa9 ^ 0x96 ^ (0x98 ^ 0x8f) << (" ".length() << " ".length());
        intConstants[66] = (0x7e ^ 0x2d ^ (0xb9 ^ 0x98) << " ".length()) << " ".length();
        intConstants[67] = "   ".length() << (0x26 ^ 0x23) ^ (0xdc ^ 0x9f);
        intConstants[68] = (0x65 ^ 0x52 ^ (0x9a ^ 0x85) << " ".length()) << (" ".length() << " ".length());
        intConstants[69] = 0x8c ^ 0xa9;
        intConstants[70] = (0x8c ^ 0x9f) << " ".length();
        intConstants[71] = 0x4f ^ 0x68;

        intConstants[72] = (0x7f ^ 0x7a) << "   ".length();
        intConstants[73] = 0x70 ^ 0x6b ^ (0xdb ^ 0xc2) << " ".length();
        intConstants[74] = (0xab ^ 0xa2) << "   ".length() ^ (0xa8 ^ 0x85);
        intConstants[75] = (0x9f ^ 0x8a) << " ".length();
        intConstants[76] = 0x15 ^ 0x3e;
        intConstants[77] = (0x5f ^ 0x66) << " ".length();
        intConstants[78] = (0x31 ^ 0x16) << (" ".length() << " ".length()) ^ 92 + 58 - 77 + 104;
        intConstants[79] = (0x86 ^ 0xbd) << " ".length();
        intConstants[80] = 8 ^ 0x27;
        intConstants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        intConstants[82] = 8 ^ 0x43;
        intConstants[83] = -(8 ^ 4);
        intConstants[84] = 0x17 ^ 0x70;
        intConstants[85] = ((0xcb ^ 0x80) << " ".length() ^ 96 + 14 - 36 + 65) << (" ".length() << " ".length());
        intConstants[86] = -(0x59 ^ 0x64);
        intConstants[87] = 0x25 ^ 0x4e;
        intConstants[88] = -(58 + 24 - -22 + 103 ^ (0x31 ^ 0x76) << " ".length());
        intConstants[89] = -(0xd7 ^ 0xb6 ^ (0x3c ^ 0x1b) << " ".length());
        intConstants[90] = -(0xcc ^ 0x9d ^ (0x3e ^ 0x23) << (" ".length() << " ".length()));
        intConstants[91] = (0xa9 ^ 0xa4) << (" ".length() << " ".length());

    }

    /**
     * Resets every static field. dataLoaded becomes false, which stops connectLoop at its next
     * check, and serverList and the table become null. update, toString, configure and connectLoop
     * then need initStatics again before their next use.
     */
    public static void clears() {
        dataLoaded = false;
        authenticated = false;
        serverList = null;
        helloSent = false;
        intConstants = null;
    }

}
