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
 * Holds drawable layer items per instance; the static fields carry update-loop state shared by
 * every instance and are reset together by clears().
 */
public class UpdateManager {
    public ServerList items = new ServerList();
    public static boolean ready;
    public static boolean authorized;
    public static ServerList names;
    public static boolean greeted;

    /**
     * Filled by initConstants() from the static initializer. Every method below indexes into it,
     * so it must be set before any of them runs; clears() nulls it, and later calls then throw
     * until cinitclone() runs again.
     */
    private static int[] constants;

    static {
        Static.regClass(64);
        cinitclone();
    }

    /**
     * Constants are built before names so that nothing reading the table ever sees it unset.
     */
    public static void cinitclone() {
        initConstants();
        names = new ServerList();
    }

    /**
     * Draws each item's primary layer. A lowered item is pushed below the band to y + bandHeight + 4; with
     * y = 10 and bandHeight = 20 it is drawn at 34. Null entries are skipped.
     */
    public final void paintPrimary(ScaledGraphics g, int x, int y, int bandHeight) {
        // The size is read again on every pass, so the bound follows the list if it changes during
        // the loop.
        for (int i = constants[0]; !isAtLeast(i, this.items.size()); i++) {
            LayerItem item = (LayerItem) this.items.elementAt(i);
            if (isNotNull(item)) {
                int itemY = y;
                if (isNonZero(item.lowered ? 1 : 0)) {
                    itemY = y + bandHeight + constants[1];
                }
                item.paintPrimary(g, x, itemY);
            }
        }
    }

    /**
     * Same placement rule as paintPrimary, applied to each item's secondary layer.
     */
    public final void paintSecondary(ScaledGraphics g, int x, int y, int bandHeight) {
        for (int i = constants[0]; !isAtLeast(i, this.items.size()); i++) {
            LayerItem item = (LayerItem) this.items.elementAt(i);
            if (isNotNull(item)) {
                int itemY = y;
                if (isNonZero(item.lowered ? 1 : 0)) {
                    itemY = y + bandHeight + constants[1];
                }
                item.paintSecondary(g, x, itemY);
            }
        }
    }

    /**
     * Advances every item once and drops those that report finished. Kind 0 with code 14, or kind
     * 1 with code 0, then empties the list whatever the items' state.
     */
    public final void pruneItems(byte kind, int code) {
        for (int i = constants[0]; !isAtLeast(i, this.items.size()); i++) {
            LayerItem item = (LayerItem) this.items.elementAt(i);
            if (isNotNull(item)) {
                // update() must run before the finished check, because an item can finish during
                // this very update and must leave in the same pass.
                item.update();
                if (isNonZero(item.finished ? 1 : 0)) {
                    this.items.removeElement(item);
                    i--;
                }
            }
        }
        // This runs after the per-item pass, so the items have already been updated once before
        // the list is cleared.
        if (isZero(kind) && isEqual(code, constants[2])) {
            this.items.removeAllElements();
        }
        if (isEqual(kind, constants[3]) && isZero(code)) {
            this.items.removeAllElements();
        }
    }

    /**
     * Same behaviour as pruneItems, including both clearing conditions.
     */
    public final void pruneItemsAlt(byte kind, int code) {
        for (int i = constants[0]; !isAtLeast(i, this.items.size()); i++) {
            LayerItem item = (LayerItem) this.items.elementAt(i);
            if (isNotNull(item)) {
                item.update();
                if (isNonZero(item.finished ? 1 : 0)) {
                    this.items.removeElement(item);
                    i--;
                }
            }
        }
        if (isZero(kind) && isEqual(code, constants[2])) {
            this.items.removeAllElements();
        }
        if (isEqual(kind, constants[3]) && isZero(code)) {
            this.items.removeAllElements();
        }
    }

    // Polls the server while ready is set; a successfully loaded catalog clears it.
    public static void runUpdateLoop() {
        // ready starts false, so the loop runs only after some caller has set it. Only a fully
        // parsed catalog clears it here; every failure path leaves it set and retries.
        while (!isZero(ready ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Waits about three seconds before each attempt, the first one included, so
                // failures retry at that pace rather than in a tight loop.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[constants[4]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[3]] = (byte) constants[5];
                hostBytes[constants[6]] = (byte) constants[0];
                hostBytes[constants[7]] = (byte) constants[8];
                hostBytes[constants[1]] = (byte) constants[0];
                hostBytes[constants[9]] = (byte) constants[10];
                hostBytes[constants[11]] = (byte) constants[0];
                hostBytes[constants[12]] = (byte) constants[13];
                hostBytes[constants[14]] = (byte) constants[0];
                hostBytes[constants[15]] = (byte) constants[16];
                hostBytes[constants[17]] = (byte) constants[0];
                hostBytes[constants[18]] = (byte) constants[19];
                hostBytes[constants[20]] = (byte) constants[0];
                hostBytes[constants[21]] = (byte) constants[22];
                hostBytes[constants[2]] = (byte) constants[0];
                hostBytes[constants[23]] = (byte) constants[13];
                hostBytes[constants[24]] = (byte) constants[0];
                hostBytes[constants[25]] = (byte) constants[22];
                hostBytes[constants[26]] = (byte) constants[0];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[0];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[0];
                hostBytes[constants[33]] = (byte) constants[13];
                hostBytes[constants[34]] = (byte) constants[0];
                hostBytes[constants[35]] = (byte) constants[8];
                hostBytes[constants[36]] = (byte) constants[0];
                hostBytes[constants[37]] = (byte) constants[10];
                hostBytes[constants[38]] = (byte) constants[0];
                hostBytes[constants[39]] = (byte) constants[5];
                String ip = StringDecoder.pairsToString(hostBytes);
                int port = constants[40];
                try (Socket socket = NetUtil.openSocket(ip, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constants[3] is 1. println therefore pushes the
                    // greeting out before the blocking readLine below, which would otherwise wait
                    // on a server that never got it.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting is sent only until a reply authorizes; after that, later passes
                    // connect and read without sending anything first.
                    if (isZero(authorized ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        greeted = constants[3] != 0;
                    }
                    // A closed connection makes readLine return null, and trim then throws. That
                    // lands in the catch below and shows the connection error dialog.
                    String response = bufferedReader.readLine().trim();
                    byte[] expectedBytes = new byte[constants[6]];
                    expectedBytes[constants[0]] = (byte) constants[0];
                    expectedBytes[constants[3]] = (byte) constants[5];
                    // The first line must match this two-byte string exactly after trimming; any
                    // other reply leaves authorized false.
                    authorized = response.equals(StringDecoder.pairsToString(expectedBytes));
                    if (isNonZero(authorized ? 1 : 0)) {
                        // Expected reply order after the match: header line, line count, that many
                        // body lines, footer line, catalog line, user line. Reading them in any
                        // other order misassigns every later line.
                        String headerLine = bufferedReader.readLine();
                        // A count that is not an integer throws, which is handled as a connection
                        // error, not a parse error.
                        int i = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        // A separator is appended after every body line, the last one included, so
                        // N lines give N separators. A count of zero or less yields an empty body.
                        for (int j = constants[0]; !isAtLeast(j, i); j++) {
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] separatorBytes = new byte[constants[6]];
                            separatorBytes[constants[0]] = (byte) constants[0];
                            separatorBytes[constants[3]] = (byte) constants[17];
                            stringBuffer.append(StringDecoder.pairsToString(separatorBytes));
                        }
                        String footerLine = bufferedReader.readLine();
                        ServerConnectScreen.serverMessages.addElement(headerLine);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(footerLine);
                        String catalogLine = bufferedReader.readLine();
                        String userLine = bufferedReader.readLine();
                        byte[] listDelimiterBytes = new byte[constants[6]];
                        listDelimiterBytes[constants[0]] = (byte) constants[0];
                        listDelimiterBytes[constants[3]] = (byte) constants[41];
                        // The user list and the catalog below are split with the same delimiter;
                        // fields inside a catalog block use a different one.
                        String[] userParts = Utils.splitString(userLine, StringDecoder.pairsToString(listDelimiterBytes));
                        for (int k = constants[0]; !isAtLeast(k, userParts.length); k++) {
                            String user = userParts[k].trim();
                            // Names are appended on each successful pass and never removed here,
                            // so repeated successes can add duplicates.
                            names.addElement(user);
                        }
                        // Cleared before the catalog is parsed, so the waiting dialog is gone even
                        // if parsing fails and an error dialog follows.
                        Game.activeDialog = null;
                        try {
                            byte[] blockDelimiterBytes = new byte[constants[6]];
                            blockDelimiterBytes[constants[0]] = (byte) constants[0];
                            blockDelimiterBytes[constants[3]] = (byte) constants[41];
                            String[] blocks = Utils.splitString(catalogLine, StringDecoder.pairsToString(blockDelimiterBytes));
                            // All five arrays are filled first and replace the old ones only once
                            // every block has parsed. If a block fails, the old ones stay as they
                            // were.
                            String[] newNames = new String[blocks.length];
                            String[] newValues = new String[blocks.length];
                            short[] newSizes = new short[blocks.length];
                            byte[] newKinds = new byte[blocks.length];
                            int[] newIds = new int[blocks.length];
                            // Each block needs at least four fields: key, value, weight, flag.
                            // Fewer fields throw on index and go to the parse error path.
                            for (int m = constants[0]; !isAtLeast(m, blocks.length); m++) {
                                String block = blocks[m].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[6]];
                                fieldDelimiterBytes[constants[0]] = (byte) constants[0];
                                fieldDelimiterBytes[constants[3]] = (byte) constants[42];
                                String[] fields = Utils.splitString(block, StringDecoder.pairsToString(fieldDelimiterBytes));
                                newNames[m] = fields[constants[0]];
                                newValues[m] = fields[constants[3]];
                                // Only the whole block is trimmed, not each field. A weight or
                                // flag with spaces around it, or outside the short or byte range,
                                // throws here.
                                newSizes[m] = Short.parseShort(fields[constants[6]]);
                                newKinds[m] = Byte.parseByte(fields[constants[7]]);
                                // The index records the block's position in the server's order.
                                newIds[m] = m;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Saving, store cleanup and manager setup run only after every block
                            // has parsed. A failure at any point skips all of them.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[0] is 0, so this sets ready to false and ends the loop
                            // after this pass.
                            ready = (constants[0] != 0);
                        } catch (Exception exception) {
                            // A parse failure shows its dialog but keeps ready set, so the whole
                            // exchange, greeting rules included, runs again on the next pass.
                            byte[] parseErrorBytes = new byte[constants[8]];
                            parseErrorBytes[constants[0]] = (byte) constants[0];
                            parseErrorBytes[constants[3]] = (byte) constants[43];
                            parseErrorBytes[constants[6]] = (byte) constants[4];
                            parseErrorBytes[constants[7]] = (byte) constants[44];
                            parseErrorBytes[constants[1]] = (byte) constants[0];
                            parseErrorBytes[constants[9]] = (byte) constants[45];
                            parseErrorBytes[constants[11]] = (byte) constants[0];
                            parseErrorBytes[constants[12]] = (byte) constants[46];
                            parseErrorBytes[constants[14]] = (byte) constants[0];
                            parseErrorBytes[constants[15]] = (byte) constants[47];
                            parseErrorBytes[constants[17]] = (byte) constants[0];
                            parseErrorBytes[constants[18]] = (byte) constants[48];
                            parseErrorBytes[constants[20]] = (byte) constants[0];
                            parseErrorBytes[constants[21]] = (byte) constants[49];
                            parseErrorBytes[constants[2]] = (byte) constants[0];
                            parseErrorBytes[constants[23]] = (byte) constants[50];
                            parseErrorBytes[constants[24]] = (byte) constants[0];
                            parseErrorBytes[constants[25]] = (byte) constants[46];
                            parseErrorBytes[constants[26]] = (byte) constants[0];
                            parseErrorBytes[constants[27]] = (byte) constants[50];
                            parseErrorBytes[constants[29]] = (byte) constants[0];
                            parseErrorBytes[constants[30]] = (byte) constants[49];
                            parseErrorBytes[constants[32]] = (byte) constants[0];
                            parseErrorBytes[constants[33]] = (byte) constants[51];
                            parseErrorBytes[constants[34]] = (byte) constants[0];
                            parseErrorBytes[constants[35]] = (byte) constants[52];
                            parseErrorBytes[constants[36]] = (byte) constants[0];
                            parseErrorBytes[constants[37]] = (byte) constants[46];
                            parseErrorBytes[constants[38]] = (byte) constants[0];
                            parseErrorBytes[constants[39]] = (byte) constants[53];
                            parseErrorBytes[constants[4]] = (byte) constants[0];
                            parseErrorBytes[constants[54]] = (byte) constants[55];
                            parseErrorBytes[constants[46]] = (byte) constants[0];
                            parseErrorBytes[constants[56]] = (byte) constants[57];
                            parseErrorBytes[constants[58]] = (byte) constants[0];
                            parseErrorBytes[constants[59]] = (byte) constants[52];
                            parseErrorBytes[constants[60]] = (byte) constants[0];
                            parseErrorBytes[constants[61]] = (byte) constants[46];
                            parseErrorBytes[constants[62]] = (byte) constants[0];
                            parseErrorBytes[constants[63]] = (byte) constants[53];
                            parseErrorBytes[constants[64]] = (byte) constants[0];
                            parseErrorBytes[constants[65]] = (byte) constants[66];
                            parseErrorBytes[constants[67]] = (byte) constants[0];
                            parseErrorBytes[constants[68]] = (byte) constants[69];
                            parseErrorBytes[constants[41]] = (byte) constants[0];
                            parseErrorBytes[constants[70]] = (byte) constants[71];
                            parseErrorBytes[constants[13]] = (byte) constants[0];
                            parseErrorBytes[constants[72]] = (byte) constants[66];
                            parseErrorBytes[constants[73]] = (byte) constants[0];
                            parseErrorBytes[constants[5]] = (byte) constants[69];
                            Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                        }
                        // Skips the line read below. The socket is still closed by
                        // try-with-resources before the next pass.
                        continue;
                    }
                    // Without a match, the server's next line is shown to the user as the reason.
                    Game.showDialog(bufferedReader.readLine());
                } catch (Exception exception) {
                    // This covers connect failures, closed streams and a bad line count. ready is
                    // unchanged, so the loop keeps trying.
                    exception.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[28]];
                    connectErrorBytes[constants[0]] = (byte) constants[0];
                    connectErrorBytes[constants[3]] = (byte) constants[74];
                    connectErrorBytes[constants[6]] = (byte) constants[0];
                    connectErrorBytes[constants[7]] = (byte) constants[52];
                    connectErrorBytes[constants[1]] = (byte) constants[0];
                    connectErrorBytes[constants[9]] = (byte) constants[75];
                    connectErrorBytes[constants[11]] = (byte) constants[0];
                    connectErrorBytes[constants[12]] = (byte) constants[51];
                    connectErrorBytes[constants[14]] = (byte) constants[0];
                    connectErrorBytes[constants[15]] = (byte) constants[76];
                    connectErrorBytes[constants[17]] = (byte) constants[0];
                    connectErrorBytes[constants[18]] = (byte) constants[46];
                    connectErrorBytes[constants[20]] = (byte) constants[0];
                    connectErrorBytes[constants[21]] = (byte) constants[77];
                    connectErrorBytes[constants[2]] = (byte) constants[0];
                    connectErrorBytes[constants[23]] = (byte) constants[52];
                    connectErrorBytes[constants[24]] = (byte) constants[4];
                    connectErrorBytes[constants[25]] = (byte) constants[78];
                    connectErrorBytes[constants[26]] = (byte) constants[0];
                    connectErrorBytes[constants[27]] = (byte) constants[46];
                    connectErrorBytes[constants[29]] = (byte) constants[0];
                    connectErrorBytes[constants[30]] = (byte) constants[79];
                    connectErrorBytes[constants[32]] = (byte) constants[4];
                    connectErrorBytes[constants[33]] = (byte) constants[80];
                    connectErrorBytes[constants[34]] = (byte) constants[0];
                    connectErrorBytes[constants[35]] = (byte) constants[77];
                    connectErrorBytes[constants[36]] = (byte) constants[0];
                    connectErrorBytes[constants[37]] = (byte) constants[46];
                    connectErrorBytes[constants[38]] = (byte) constants[0];
                    connectErrorBytes[constants[39]] = (byte) constants[51];
                    connectErrorBytes[constants[4]] = (byte) constants[4];
                    connectErrorBytes[constants[54]] = (byte) constants[81];
                    connectErrorBytes[constants[46]] = (byte) constants[0];
                    connectErrorBytes[constants[56]] = (byte) constants[45];
                    connectErrorBytes[constants[58]] = (byte) constants[0];
                    connectErrorBytes[constants[59]] = (byte) constants[46];
                    connectErrorBytes[constants[60]] = (byte) constants[0];
                    connectErrorBytes[constants[61]] = (byte) constants[77];
                    connectErrorBytes[constants[62]] = (byte) constants[4];
                    connectErrorBytes[constants[63]] = (byte) constants[82];
                    connectErrorBytes[constants[64]] = (byte) constants[0];
                    connectErrorBytes[constants[65]] = (byte) constants[45];
                    connectErrorBytes[constants[67]] = (byte) constants[0];
                    connectErrorBytes[constants[68]] = (byte) constants[46];
                    connectErrorBytes[constants[41]] = (byte) constants[0];
                    connectErrorBytes[constants[70]] = (byte) constants[53];
                    connectErrorBytes[constants[13]] = (byte) constants[0];
                    connectErrorBytes[constants[72]] = (byte) constants[66];
                    connectErrorBytes[constants[73]] = (byte) constants[0];
                    connectErrorBytes[constants[5]] = (byte) constants[69];
                    connectErrorBytes[constants[8]] = (byte) constants[0];
                    connectErrorBytes[constants[10]] = (byte) constants[71];
                    connectErrorBytes[constants[83]] = (byte) constants[0];
                    connectErrorBytes[constants[16]] = (byte) constants[66];
                    connectErrorBytes[constants[19]] = (byte) constants[0];
                    connectErrorBytes[constants[22]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
                }
            } catch (Exception exception) {
                // ignored; the next pass of the loop tries again
            }
        }
    }

    // Indexes, lengths and byte values used by the methods above.
    private static void initConstants() {
        // Size 84 matches the highest index used, 83. Entries are read both as array indexes and
        // as byte values, so changing one can affect several places at once.
        constants = new int[84];
        constants[0] = 0;
        constants[1] = 4;
        constants[2] = 14;
        constants[3] = 1;
        constants[4] = 30;
        constants[5] = 49;
        constants[6] = 2;
        constants[7] = 3;
        constants[8] = 50;
        constants[9] = 5;
        constants[10] = 51;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 46;
        constants[14] = 8;
        constants[15] = 9;
        constants[16] = 53;
        constants[17] = 10;
        constants[18] = 11;
        constants[19] = 54;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 55;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    private static boolean isEqual(int first, int second) {
        return (first == second);
    }

    private static boolean isAtLeast(int first, int second) {
        return (first >= second);
    }

    private static boolean isNotNull(Object value) {
        return (value != null);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    private static boolean isZero(int value) {
        return (value == 0);
    }

    /**
     * Resets all shared state. After this, ready is false, so the loop exits on its next check,
     * and names and constants are null until cinitclone() runs again.
     */
    public static void clears() {
        ready = false;
        authorized = false;
        names = null;
        greeted = false;
        constants = null;
    }
}
