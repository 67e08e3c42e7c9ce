/*
 * Runs one game task step and a separate server polling loop. update() revives a dead player, or
 * sends any non-home target to travelTo(), or, while the trade screen is open, offers an empty
 * 12-slot array, sets state 1, waits for the partner to reach state 1, pauses 1.5 s, then calls
 * sendEmptyAH() and sets state 2. connectLoop() reconnects about every 3.1 s. It sends
 * AccountScreen.greeting until a status line matches, then reads messages, entries and an item
 * table, installs the table in MainMidlet and clears loaded to stop. The host, expected status,
 * delimiters and dialog texts are all built from the constants table, so initConstants() must run
 * before any other method.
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
 * Every field here is static, so the polling loop and all ServerAction tasks share it. Per-action
 * data lives only in the targetMap and targetZone fields inherited from Task.
 */
public class ServerAction extends Task {
    /**
     * connectLoop() runs only while this is true. The one write shown sets it to false, after a
     * full item table has been installed, so the loop depends on some other code setting it true
     * first.
     */
    public static boolean loaded;
    /**
     * Holds the result of the latest status comparison. While it is false, each new connection
     * writes the greeting before reading. A status that does not match sets it back to false, so
     * the next connection sends the greeting again.
     */
    public static boolean authenticated;
    /**
     * Holds trimmed entries from every successfully parsed entry line. New parts are appended and
     * the list is never emptied here, so repeated successful reads add duplicates. cinitclone()
     * creates it and clears() sets it to null.
     */
    public static ServerList entries;
    /**
     * Becomes true once the greeting has been written. Until then, every pass of connectLoop()
     * calls Game.showExitPrompt() before it sleeps.
     */
    public static boolean helloSent;
    /**
     * Holds the sizes, array indices, byte values, booleans and the port used by every method
     * here. For example, index 0 is 0, index 1 is 12, index 2 is 1, index 3 is 2 and index 4 is
     * -1.
     */
    private static int[] constants;

    static {
        Static.regClass(169);
        cinitclone();
    }

    /**
     * Fills constants before creating entries, because every other method indexes the table.
     * Calling it after clears() rebuilds both fields.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerList();
    }

    /**
     * Starting with the default targetMap and targetZone makes update() handle the action itself. Any
     * other pair is forwarded.
     */
    ServerAction() {
        // reset() runs before the targets are set, so the action starts with the home pair.
        // update() compares against GameObject.homeMap and homeZone as they are when it runs. If
        // those change after construction, the stored pair no longer matches and the action is
        // forwarded to travelTo().
        super.reset();
        targetMap = GameObject.homeMap;
        targetZone = GameObject.homeZone;
    }

    @Override
    protected void update() {
        // The boolean is turned into 1 or 0 and back through isNonZero(). revive() gets false,
        // because constants[0] is 0. This check runs before the target test, so a dead player is
        // revived even when the action targets another map.
        if (isNonZero(isDead(GameObject.getPlayer()) ? 1 : 0)) {
            revive(constants[0] != 0);
            return;
        }

        // Only the default targetMap/targetZone pair is handled below. Any other pair is passed on
        // with -1 for both trailing arguments (constants[4] is -1).
        if (!intEquals(targetMap, GameObject.homeMap) || !intEquals(targetZone, GameObject.homeZone)) {
            travelTo(targetMap, targetZone, constants[4], constants[4]);
            return;
        }

        // If the trade screen is not open, update() returns without calling revive(). Only the cancel
        // branch completes the action.
        if (isNonZero(TradeScreen.visible ? 1 : 0)) {
            // constants[0] is 0, so the trade selection is reset to the first index before the
            // offer is built.
            TradeScreen.getInstance().selectedIndex = constants[0];

            // The slot array is sized from constants[1], which is 3 << 2 = 12. The offer sends it
            // starting at index 0.
            TradeScreen.offeredItems = new Item[constants[1]];
            // Every slot is null because the array was just created. The same array also stays in
            // TradeScreen.offeredItems after it is sent.
            PacketSender.getInstance().sendIntPairB(constants[0], TradeScreen.offeredItems);
            // The request is raised to state 1 (constants[2]). The loop below waits until
            // partnerState matches that value.
            TradeScreen.getInstance().state = constants[2];

            // Wait for the response state, then give it 1.5 s before finishing.
            do {
                // The partner state is checked once per 100 ms pass, while the screen stays
                // visible.
                if (intEquals(TradeScreen.getInstance().partnerState, constants[2])) {
                    // Timing starts only after the partner reached state 1. Time spent waiting for
                    // the partner does not count toward the 1.5 s.
                    long startTime = System.currentTimeMillis();

                    // compareLong() returns -1 while elapsed time is below 1500, so the loop keeps
                    // sleeping. For example, at 1400 ms it returns -1 and loops again, and at 1500
                    // ms or more it returns 0 or 1 and the loop ends. Each 100 ms sleep is
                    // followed by a visibility check.
                    while (!isNonNegative(compareLong(System.currentTimeMillis() - startTime, 1500L))) {
                        NetUtil.sleep(100L);
                        // If the trade closes mid-wait, the method returns without sendEmptyAH() and
                        // leaves state at 1.
                        if (isZero(TradeScreen.visible ? 1 : 0)) return;
                    }

                    PacketSender.getInstance().sendEmptyAH();
                    // State 2 (constants[3]) is raised only after sendEmptyAH() has run.
                    TradeScreen.getInstance().state = constants[3];

                    // This blocks the calling thread until TradeScreen.visible clears. update() does
                    // not return while the trade screen stays visible.
                    while (!isZero(TradeScreen.visible ? 1 : 0)) {
                        NetUtil.sleep(100L);
                    }
                    // Returning here means the do-while never runs again after a completed
                    // exchange, even if a new trade opens later in the same call.
                    return;
                }
                // If TradeScreen.visible clears before any response arrives, the loop ends with no
                // sendEmptyAH() and no state change.
                NetUtil.sleep(100L);
            } while (!isZero(TradeScreen.visible ? 1 : 0));
        }
    }

    @Override
    public String toString() {

        // constants[5] is 3 << 3 = 24. The assignments write each index from 0 to 23 exactly once,
        // and the finished array goes to StringDecoder.pairsToString(), whose text is the
        // description this method returns.
        byte[] bytes = new byte[constants[5]];
        bytes[constants[0]] = (byte) constants[0];
        bytes[constants[2]] = (byte) constants[6];
        bytes[constants[3]] = (byte) constants[0];
        bytes[constants[7]] = (byte) constants[8];
        bytes[constants[9]] = (byte) constants[0];
        bytes[constants[10]] = (byte) constants[11];
        bytes[constants[12]] = (byte) constants[0];
        bytes[constants[13]] = (byte) constants[14];
        bytes[constants[15]] = (byte) constants[0];
        bytes[constants[16]] = (byte) constants[17];
        bytes[constants[18]] = (byte) constants[0];
        bytes[constants[19]] = (byte) constants[20];
        bytes[constants[1]] = (byte) constants[0];
        bytes[constants[21]] = (byte) constants[22];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[26];
        bytes[constants[27]] = (byte) constants[0];
        bytes[constants[28]] = (byte) constants[20];
        bytes[constants[29]] = (byte) constants[0];
        bytes[constants[30]] = (byte) constants[17];
        bytes[constants[31]] = (byte) constants[2];
        bytes[constants[32]] = (byte) constants[28];
        bytes[constants[33]] = (byte) constants[24];
        bytes[constants[34]] = (byte) constants[35];

        return StringDecoder.pairsToString(bytes);
    }

    // Keeps polling the server while the flag is set; a fully parsed response clears it.
    public static void connectLoop() {
        // The outer try wraps each whole pass. An exception from the sleep, or from building and
        // showing a dialog, is swallowed and the loop checks loaded again.
        while (loaded)
        {
            try
            {
                // Before any greeting has gone out, the exit prompt is shown on each pass.
                if (isZero(helloSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }

                // Each pass waits 3120 ms before connecting, including the first one. A fast
                // server reply therefore still cannot be acted on sooner than about 3.1 s.
                Thread.sleep(3120L);

                // constants[24] is 30. The writes below cover indices 0 through 29 once each, and
                // pairsToString() turns the array into the host name passed to openSocket().
                byte[] hostBytes = new byte[constants[24]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[2]] = (byte) constants[36];
                hostBytes[constants[3]] = (byte) constants[0];
                hostBytes[constants[7]] = (byte) constants[37];
                hostBytes[constants[9]] = (byte) constants[0];
                hostBytes[constants[10]] = (byte) constants[38];
                hostBytes[constants[12]] = (byte) constants[0];
                hostBytes[constants[13]] = (byte) constants[39];
                hostBytes[constants[15]] = (byte) constants[0];
                hostBytes[constants[16]] = (byte) constants[40];
                hostBytes[constants[18]] = (byte) constants[0];
                hostBytes[constants[19]] = (byte) constants[41];
                hostBytes[constants[1]] = (byte) constants[0];
                hostBytes[constants[21]] = (byte) constants[42];
                hostBytes[constants[23]] = (byte) constants[0];
                hostBytes[constants[25]] = (byte) constants[39];
                hostBytes[constants[27]] = (byte) constants[0];
                hostBytes[constants[28]] = (byte) constants[42];
                hostBytes[constants[29]] = (byte) constants[0];
                hostBytes[constants[30]] = (byte) constants[43];
                hostBytes[constants[31]] = (byte) constants[0];
                hostBytes[constants[32]] = (byte) constants[44];
                hostBytes[constants[33]] = (byte) constants[0];
                hostBytes[constants[34]] = (byte) constants[39];
                hostBytes[constants[5]] = (byte) constants[0];
                hostBytes[constants[45]] = (byte) constants[37];
                hostBytes[constants[46]] = (byte) constants[0];
                hostBytes[constants[47]] = (byte) constants[38];
                hostBytes[constants[48]] = (byte) constants[0];
                hostBytes[constants[49]] = (byte) constants[36];
                String host = StringDecoder.pairsToString(hostBytes);

                int port = constants[50];

                // try-with-resources closes the socket on every path, including after the catch
                // blocks below have shown their dialogs.
                try (Socket socket = NetUtil.openSocket(host, port))
                {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so auto-flush is on. println() sends the greeting at
                    // once, before the blocking readLine() below, which would otherwise wait on a
                    // reply the server never asked for.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        // Marked only after println(), so a connection that fails before writing
                        // keeps the exit prompt showing.
                        helloSent = constants[2] != 0;
                    }

                    // The status line decides whether a message block, entry list and item table follow.
                    String status = reader.readLine().trim();
                    // The expected status comes from a 2-byte array (constants[3] is 2).
                    byte[] expectedBytes = new byte[constants[3]];
                    expectedBytes[constants[0]] = (byte) constants[0];
                    expectedBytes[constants[2]] = (byte) constants[36];
                     // Reassigned on every response, so a matched status from an earlier pass does
                     // not carry over.
                     authenticated = status.equals(StringDecoder.pairsToString(expectedBytes));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        // The reply is read in a fixed order: a head line, a count, that many body
                        // lines, a tail line, the item line and the entry line.
                        String messageHead = reader.readLine();
                        // A count that is not a number throws NumberFormatException, handled by
                        // the outer catch. A count of 0 or less reads no body lines and leaves the
                        // body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int lineIndex = constants[0];

                        // Reads exactly lineCount lines and appends a fixed 2-byte separator after
                        // each one. For a count of 3 the buffer holds line, separator, line,
                        // separator, line, separator.
                        while (!intAtLeast(lineIndex, lineCount)) {
                            StringBuffer appended = stringBuffer.append(reader.readLine());
                            byte[] suffixBytes = new byte[constants[3]];
                            suffixBytes[constants[0]] = (byte) constants[0];
                            suffixBytes[constants[2]] = (byte) constants[18];
                            appended.append(StringDecoder.pairsToString(suffixBytes));
                            ++lineIndex;
                        }

                        String messageTail = reader.readLine();
                        // The three messages are appended in head, body, tail order. They stay in
                        // the list even if item parsing fails below, so a retry adds a second set.
                        ServerConnectScreen.serverMessages.addElement(messageHead);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(messageTail);

                        String itemData = reader.readLine();
                        String entryData = reader.readLine();
                        byte[] entryDelimiterBytes = new byte[constants[3]];
                        entryDelimiterBytes[constants[0]] = (byte) constants[0];
                        entryDelimiterBytes[constants[2]] = (byte) constants[51];
                        // The entry line is split on the delimiter built from constants[51], and
                        // each part is trimmed before it is stored.
                        String[] entryParts = Utils.splitString(entryData, StringDecoder.pairsToString(entryDelimiterBytes));
                        int entryIndex = constants[0];

                        while (!intAtLeast(entryIndex, entryParts.length)) {
                            entries.addElement(entryParts[entryIndex].trim());
                            ++entryIndex;
                        }

                        // Any open dialog is dropped before parsing, so a parse error dialog
                        // replaces it rather than stacking on it.
                        Game.activeDialog = null;

                        try {
                            byte[] recordDelimiterBytes = new byte[constants[3]];
                            recordDelimiterBytes[constants[0]] = (byte) constants[0];
                            recordDelimiterBytes[constants[2]] = (byte) constants[51];
                            // Records use the same delimiter byte, constants[51], as the entry
                            // line.
                            String[] records = Utils.splitString(itemData, StringDecoder.pairsToString(recordDelimiterBytes));
                            // All five ItemTable arrays are filled first and replace the old ones
                            // only once every record has parsed. A failure part-way leaves
                            // ItemTable holding the old arrays.
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newKinds = new byte[records.length];
                            int[] newIds = new int[records.length];

                            int recordIndex = constants[0];

                            while (!intAtLeast(recordIndex, records.length)) {
                                String record = records[recordIndex].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[3]];
                                fieldDelimiterBytes[constants[0]] = (byte) constants[0];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[52];
                                // Each record needs at least four fields: name, value, size and
                                // kind. With fewer, indexing throws, and the inner catch shows the
                                // error dialog. The size must fit a short and the kind must fit a
                                // byte, so a kind of 300 fails Byte.parseByte().
                                String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldDelimiterBytes));
                                newNames[recordIndex] = fields[constants[0]];
                                newValues[recordIndex] = fields[constants[2]];
                                newSizes[recordIndex] = Short.parseShort(fields[constants[3]]);
                                newKinds[recordIndex] = Byte.parseByte(fields[constants[7]]);
                                // Ids are just record positions. Three records get ids 0, 1 and 2.
                                newIds[recordIndex] = recordIndex;
                                ++recordIndex;
                            }
                            // The five arrays are all assigned one after another, so they always
                            // have the same length and record order.
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;

                                // Saves the new table first, then deletes every store, rebuilds
                                // the screens and shows the loading screen. A failure in any of
                                // these steps is caught below and shows the error dialog, even
                                // though the arrays are already installed.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // constants[0] is 0, so this clears loaded and the while loop ends
                                // after this pass. The error path below leaves loaded unchanged,
                                // so the loop tries again.
                                loaded = constants[0] != 0;
                        }
                        catch (Exception ex) {
                            // Builds the dialog text from a byte array of length constants[37] and
                            // shows it. The loop continues because loaded is unchanged.
                            byte[] errorBytes = new byte[constants[37]];
                            errorBytes[constants[0]] = (byte) constants[0];
                            errorBytes[constants[2]] = (byte) constants[53];
                            errorBytes[constants[3]] = (byte) constants[24];
                            errorBytes[constants[7]] = (byte) constants[54];
                            errorBytes[constants[9]] = (byte) constants[0];
                            errorBytes[constants[10]] = (byte) constants[55];
                            errorBytes[constants[12]] = (byte) constants[0];
                            errorBytes[constants[13]] = (byte) constants[17];
                            errorBytes[constants[15]] = (byte) constants[0];
                            errorBytes[constants[16]] = (byte) constants[56];
                            errorBytes[constants[18]] = (byte) constants[0];
                            errorBytes[constants[19]] = (byte) constants[14];
                            errorBytes[constants[1]] = (byte) constants[0];
                            errorBytes[constants[21]] = (byte) constants[57];
                            errorBytes[constants[23]] = (byte) constants[0];
                            errorBytes[constants[25]] = (byte) constants[58];
                            errorBytes[constants[27]] = (byte) constants[0];
                            errorBytes[constants[28]] = (byte) constants[17];
                            errorBytes[constants[29]] = (byte) constants[0];
                            errorBytes[constants[30]] = (byte) constants[58];
                            errorBytes[constants[31]] = (byte) constants[0];
                            errorBytes[constants[32]] = (byte) constants[57];
                            errorBytes[constants[33]] = (byte) constants[0];
                            errorBytes[constants[34]] = (byte) constants[20];
                            errorBytes[constants[5]] = (byte) constants[0];
                            errorBytes[constants[45]] = (byte) constants[22];
                            errorBytes[constants[46]] = (byte) constants[0];
                            errorBytes[constants[47]] = (byte) constants[17];
                            errorBytes[constants[48]] = (byte) constants[0];
                            errorBytes[constants[49]] = (byte) constants[59];
                            errorBytes[constants[24]] = (byte) constants[0];
                            errorBytes[constants[60]] = (byte) constants[61];
                            errorBytes[constants[17]] = (byte) constants[0];
                            errorBytes[constants[62]] = (byte) constants[63];
                            errorBytes[constants[64]] = (byte) constants[0];
                            errorBytes[constants[65]] = (byte) constants[22];
                            errorBytes[constants[66]] = (byte) constants[0];
                            errorBytes[constants[67]] = (byte) constants[17];
                            errorBytes[constants[68]] = (byte) constants[0];
                            errorBytes[constants[69]] = (byte) constants[59];
                            errorBytes[constants[70]] = (byte) constants[0];
                            errorBytes[constants[71]] = (byte) constants[72];
                            errorBytes[constants[73]] = (byte) constants[0];
                            errorBytes[constants[74]] = (byte) constants[75];
                            errorBytes[constants[51]] = (byte) constants[0];
                            errorBytes[constants[76]] = (byte) constants[77];
                            errorBytes[constants[39]] = (byte) constants[0];
                            errorBytes[constants[78]] = (byte) constants[72];
                            errorBytes[constants[79]] = (byte) constants[0];
                            errorBytes[constants[36]] = (byte) constants[75];
                            String errorText = StringDecoder.pairsToString(errorBytes);
                            Game.showDialog(errorText);
                        }
                    }
                    else{
                        // When the status does not match, exactly one more line is read and shown
                        // as a dialog, and the next pass reconnects.
                        String serverText = reader.readLine();
                        Game.showDialog(serverText);
                    }
                }
                catch (Exception e) {
                    // Socket, I/O and parsing failures outside the inner try all end here. The
                    // stack trace is printed, then a fixed failure text is shown. loaded is
                    // untouched, so polling continues.
                    e.printStackTrace();
                    byte[] failureBytes = new byte[constants[43]];
                    failureBytes[constants[0]] = (byte) constants[0];
                    failureBytes[constants[2]] = (byte) constants[80];
                    failureBytes[constants[3]] = (byte) constants[0];
                    failureBytes[constants[7]] = (byte) constants[22];
                    failureBytes[constants[9]] = (byte) constants[0];
                    failureBytes[constants[10]] = (byte) constants[81];
                    failureBytes[constants[12]] = (byte) constants[0];
                    failureBytes[constants[13]] = (byte) constants[20];
                    failureBytes[constants[15]] = (byte) constants[0];
                    failureBytes[constants[16]] = (byte) constants[82];
                    failureBytes[constants[18]] = (byte) constants[0];
                    failureBytes[constants[19]] = (byte) constants[17];
                    failureBytes[constants[1]] = (byte) constants[0];
                    failureBytes[constants[21]] = (byte) constants[11];
                    failureBytes[constants[23]] = (byte) constants[0];
                    failureBytes[constants[25]] = (byte) constants[22];
                    failureBytes[constants[27]] = (byte) constants[24];
                    failureBytes[constants[28]] = (byte) constants[83];
                    failureBytes[constants[29]] = (byte) constants[0];
                    failureBytes[constants[30]] = (byte) constants[17];
                    failureBytes[constants[31]] = (byte) constants[0];
                    failureBytes[constants[32]] = (byte) constants[84];
                    failureBytes[constants[33]] = (byte) constants[24];
                    failureBytes[constants[34]] = (byte) constants[85];
                    failureBytes[constants[5]] = (byte) constants[0];
                    failureBytes[constants[45]] = (byte) constants[11];
                    failureBytes[constants[46]] = (byte) constants[0];
                    failureBytes[constants[47]] = (byte) constants[17];
                    failureBytes[constants[48]] = (byte) constants[0];
                    failureBytes[constants[49]] = (byte) constants[20];
                    failureBytes[constants[24]] = (byte) constants[24];
                    failureBytes[constants[60]] = (byte) constants[86];
                    failureBytes[constants[17]] = (byte) constants[0];
                    failureBytes[constants[62]] = (byte) constants[55];
                    failureBytes[constants[64]] = (byte) constants[0];
                    failureBytes[constants[65]] = (byte) constants[17];
                    failureBytes[constants[66]] = (byte) constants[0];
                    failureBytes[constants[67]] = (byte) constants[11];
                    failureBytes[constants[68]] = (byte) constants[24];
                    failureBytes[constants[69]] = (byte) constants[87];
                    failureBytes[constants[70]] = (byte) constants[0];
                    failureBytes[constants[71]] = (byte) constants[55];
                    failureBytes[constants[73]] = (byte) constants[0];
                    failureBytes[constants[74]] = (byte) constants[17];
                    failureBytes[constants[51]] = (byte) constants[0];
                    failureBytes[constants[76]] = (byte) constants[59];
                    failureBytes[constants[39]] = (byte) constants[0];
                    failureBytes[constants[78]] = (byte) constants[72];
                    failureBytes[constants[79]] = (byte) constants[0];
                    failureBytes[constants[36]] = (byte) constants[75];
                    failureBytes[constants[37]] = (byte) constants[0];
                    failureBytes[constants[38]] = (byte) constants[77];
                    failureBytes[constants[88]] = (byte) constants[0];
                    failureBytes[constants[40]] = (byte) constants[72];
                    failureBytes[constants[41]] = (byte) constants[0];
                    failureBytes[constants[42]] = (byte) constants[75];
                    String failureText = StringDecoder.pairsToString(failureBytes);
                    Game.showDialog(failureText);
                }
            }
            catch (Exception ignored) {}
        }
    }

    // Table of sizes, indices and character values used throughout this class.
    private static void initConstants() {
        // Holds 89 values, indexed 0 to 88. Each is written once below, and none change afterwards
        // until clears() drops the table.
        constants = new int[89];
        // Both operands come to 17 << 2 = 68, and 68 & ~68 is 0. This is the 0 used as the first
        // index, as the false flag and as the filler byte.
        constants[0] = (0x74 ^ 0x65) << (" ".length() << " ".length()) & ~((0xBA ^ 0xAB) << (" ".length() << " ".length()));
        // 3 << 2 = 12, the size of the trade offer array.
        constants[1] = "   ".length() << (" ".length() << " ".length());
        constants[2] = " ".length();
        constants[3] = " ".length() << " ".length();
        // This is -1, the value passed for both trailing arguments of travelTo().
        constants[4] = -" ".length();
        // 3 << 3 = 24, the length of the array built in toString().
        constants[5] = "   ".length() << "   ".length();
        constants[6] = 0x1E ^ 0x7D ^ (0xA3 ^ 0xB2) << " ".length();
        constants[7] = "   ".length();
        constants[8] = (0xA3 ^ 0x9E) << (" ".length() << " ".length()) ^ 81 + 70 - 119 + 97;
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = 0x90 ^ 0x95;
        constants[11] = (0x27 ^ 0x34 ^ (0x8C ^ 0x8B) << " ".length()) << (" ".length() << " ".length());
        constants[12] = "   ".length() << " ".length();
        constants[13] = (0x27 ^ 0x20) << "   ".length() ^ 0x80 ^ 0xBF;
        constants[14] = "   ".length() << ("   ".length() << " ".length()) ^ 61 + 135 - 35 + 14;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x7B ^ 0x28 ^ (0x13 ^ 0x3E) << " ".length();
        constants[17] = " ".length() << (1 ^ 0x4);
        constants[18] = (0x20 ^ 0x25) << " ".length();
        constants[19] = (0x73 ^ 0x22) << " ".length() ^ 62 + 123 - 104 + 88;
        constants[20] = ((0x56 ^ 0x75) << " ".length() ^ 0xFE ^ 0x8F) << " ".length();
        constants[21] = 0x71 ^ 0x7C;
        constants[22] = (0x33 ^ 0x7A ^ (0x2E ^ 0x3F) << (" ".length() << " ".length())) << "   ".length();
        constants[23] = (" ".length() << ("   ".length() << " ".length()) ^ 0x1D ^ 0x5A) << " ".length();
        // (0x1C ^ 0x13) is 15, and 15 << 1 gives 30, the length of the host byte array.
        constants[24] = (0x1C ^ 0x13) << " ".length();
        constants[25] = 0x2A ^ 0x25;
        constants[26] = -(0x7 ^ 0x54);
        constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[28] = 0x11 + 0x66 - 0x17 + 0x21 ^ (0x90 ^ 0x99) << (" ".length() << (" ".length() << " ".length()));
        constants[29] = (0x2F ^ 0xE ^ (0x19 ^ 0x1C) << "   ".length()) << " ".length();
        constants[30] = 0x6F ^ 0x7C;
        constants[31] = (0x65 ^ 0x60) << (" ".length() << " ".length());
        constants[32] = 0x56 ^ 0x43;
        constants[33] = (0x5D + 0x20 - 0x58 + 0x88 ^ (0x3B ^ 0x68) << " ".length()) << " ".length();
        constants[34] = 0x79 ^ 0x62 ^ "   ".length() << (" ".length() << " ".length());
        constants[35] = -(0x9 ^ 0x24);
        constants[36] = 0x69 ^ 0x58;
        constants[37] = ((0x10 ^ 0xD) << " ".length() ^ (0x78 ^ 0x5B)) << " ".length();
        constants[38] = 18 + 184 - -39 + 0 ^ (0x78 ^ 0x19) << " ".length();
        constants[39] = (0x16 ^ 0x3F ^ (0x28 ^ 0x37) << " ".length()) << " ".length();
        constants[40] = 0x55 ^ 0xE ^ (0x8 ^ 0x3F) << " ".length();
        constants[41] = ((0xA0 ^ 0x81) << (" ".length() << " ".length()) ^ 7 + 46 - -1 + 105) << " ".length();
        constants[42] = 129 + 60 - 151 + 129 ^ (0x1B ^ 0x12) << (" ".length() << (" ".length() << " ".length()));
        constants[43] = (0x5D ^ 0x5A) << "   ".length();
        constants[44] = (0x47 ^ 0x40) << " ".length() ^ 0x80 ^ 0xB7;
        constants[45] = (0x64 ^ 0x35) << " ".length() ^ 3 + 26 - -124 + 34;
        constants[46] = (0xCA ^ 0xC7) << " ".length();
        constants[47] = 0x55 ^ 0x28 ^ (0xA5 ^ 0x96) << " ".length();
        constants[48] = (0xD ^ 0xA) << (" ".length() << " ".length());
        constants[49] = 0x29 ^ 0x34;
        constants[50] = (53 + 163 - 188 + 219 << (" ".length() << " ".length())) + (579 + 159 - 185 + 180) - ((0xFD ^ 0x94) << (" ".length() << " ".length())) + (79 + 5 - -39 + 4 << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[51] = (0x51 ^ 0x5A) << (" ".length() << " ".length());
        constants[52] = (7 ^ 0x60 ^ (0x1C ^ 0x21) << " ".length()) << " ".length();
        constants[53] = (0xB9 ^ 0xAA) << (" ".length() << " ".length());
        constants[54] = -(0xB3 ^ 0x9A);
        constants[55] = 16 + 30 - -66 + 61 ^ (0xF2 ^ 0xC3) << (" ".length() << " ".length());
        constants[56] = (4 ^ 0x1F) << (" ".length() << " ".length());
        constants[57] = 0x62 ^ 0x3;
        constants[58] = (0x35 ^ 0x2C) << (" ".length() << " ".length());
        constants[59] = (0x39 ^ 0x36) << (" ".length() << (" ".length() << " ".length())) ^ 28 + 82 - 55 + 76;
        constants[60] = 0x7D ^ 0x62;
        constants[61] = -(0x89 ^ 0x96);
        constants[62] = 0x43 ^ 0x8 ^ (0x7F ^ 0x4A) << " ".length();
        constants[63] = " ".length() << (0xAA ^ 0xAF) ^ 0x1D ^ 0x5E;
        constants[64] = ((0x5F ^ 0x46) << " ".length() ^ (0xB5 ^ 0x96)) << " ".length();
        constants[65] = 0x50 ^ 0x73;
        constants[66] = ((0x46 ^ 0x6B) << (" ".length() << " ".length()) ^ 45 + 167 - 71 + 48) << (" ".length() << " ".length());
        constants[67] = 0x22 ^ 0x7;
        constants[68] = (0x5A + 0x26 - 0x3C + 0x4D ^ (0x70 ^ 0x31) << " ".length()) << " ".length();
        constants[69] = 0x39 ^ 0x30 ^ (0x23 ^ 0x34) << " ".length();
        constants[70] = (0x9B ^ 0x9E) << "   ".length();
        constants[71] = 0x6F ^ 0x3E ^ (0xBD ^ 0xB2) << "   ".length();
        constants[72] = 0xE3 ^ 0x86;
        constants[73] = (0x38 ^ 0x2D) << " ".length();
        constants[74] = (0x2E ^ 0x27) << (" ".length() << (" ".length() << " ".length())) ^ 153 + 157 - 125 + 2;
        constants[75] = (0x40 ^ 0x35 ^ (0x10 ^ 0x3) << (" ".length() << " ".length())) << " ".length();
        constants[76] = 0x33 ^ 0x1E;
        constants[77] = (0x11 ^ 0x2A) << " ".length();
        constants[78] = 74 + 12 - -38 + 47 ^ (0xE5 ^ 0xC4) << (" ".length() << " ".length());
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0xE0 ^ 0xAB;
        constants[81] = -(0x38 ^ 0x7 ^ (0x21 ^ 0x12));
        constants[82] = 0x10 ^ 0x6B ^ (0x33 ^ 0x34) << (" ".length() << " ".length());
        constants[83] = -(" ".length() << (" ".length() << " ".length()) ^ 0x6 ^ 0x3F);
        constants[84] = 0x58 ^ 0x33;
        constants[85] = -(0x25 ^ 0x64);
        constants[86] = -(0xB5 ^ 0x9A);
        constants[87] = -((0x57 ^ 0x40) << " ".length() ^ 0x25 ^ 0x2E);
        constants[88] = ((0x5C ^ 0x7D) << (" ".length() << " ".length()) ^ 135 + 11 - 35 + 26) << (" ".length() << " ".length());
    }

    /**
     * This and the helpers below take ints, so callers turn booleans into 1 or 0 with a
     * conditional before calling them.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Paired with compareLong(): a result of 0 or 1 means the left value has reached the right
     * one.
     */
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Returns -1, 0 or 1 as left is below, equal to or above right, the same ordering as Long.compare.
     */
    private static int compareLong(long left, long right) {
        // The comparison never subtracts, so it cannot overflow even for extreme long values.
        return left < right ? -1 : left == right ? 0 : 1;
    }

    /**
     * Resets every static field. Afterwards constants and entries are null, so any method that
     * indexes the table throws NullPointerException until cinitclone() runs again. With loaded
     * false, connectLoop() exits at its next check.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        entries = null;
        helloSent = false;
        constants = null;
    }
}
