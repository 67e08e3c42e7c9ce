/*
 * Manages one shared list of ChatChannel tabs with a wrapping cursor and a duplicate-free list of
 * names, and runs a static polling loop that pulls messages, pending names and item records from a
 * server. getInstance builds the single instance lazily, and its constructor adds four fixed tabs
 * and seeds them with lines. addEntry and setEntryValue append further tabs on demand. runSession
 * waits, connects, sends a greeting while connected is false, then reads a fixed sequence of reply
 * lines and hands them to ServerConnectScreen, the pending list and MainMidlet. Every index,
 * length and literal comes from the constants table, so cinitclone must run before an instance is
 * created or the loop starts, and clears nulls that table along with the other static state.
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
 * Holds the chat tabs as ChatChannel entries with a cursor into them, plus a duplicate-free list of
 * names. The static state drives the polling loop in runSession. The four fixed tabs are rebuilt
 * on every new instance.
 */
public final class ChannelManager {
    /**
     * Tabs in insertion order; index is a position in this list, and findEntry searches it front
     * to back.
     */
    public ServerList entries = new ServerList();
    /**
     * Shared instance; getInstance creates it, and resetInstance and clears drop it.
     */
    private static ChannelManager instance;
    /**
     * Starts at 0 (constants[1]); only next and previous wrap it, while setIndex and selectEntry
     * store values unchecked.
     */
    public int index = ChannelManager.constants[1];
    /**
     * These four flags are only reset to false in clears, within this class.
     */
    public static boolean busy;
    public static boolean active;
    public static boolean paused;
    public static boolean ready;
    /**
     * Holds Strings; addName keeps equal strings out, so removeName needs to remove only one
     * match.
     */
    public ServerList names = new ServerList();
    /**
     * Guard of the runSession loop, checked once at the top of each round.
     */
    public static boolean loaded;
    /**
     * Result of the last status comparison; while it is false, each round sends the greeting.
     */
    public static boolean connected;
    /**
     * Receives the trimmed parts of the pending line on each successful round; created by
     * cinitclone and nulled by clears.
     */
    public static ServerList pending;
    /**
     * Set to true once a greeting has been written; while it is false, every round starts with the
     * exit prompt.
     */
    public static boolean sent;
    /**
     * Lookup table read by every method here; it is null after clears until cinitclone runs.
     */
    private static int[] constants;

    static {
       // Runs once when the class is loaded; cinitclone has to finish before the first instance
       // exists, because the index field initializer and the constructor both read constants.
       Static.regClass(122);
       cinitclone();
    }

    /**
     * Rebuilds the constants table and a fresh empty pending list; clears nulls both, so this must
     * run again after clears before getInstance, a constructor call or runSession, each of which
     * reads constants.
     */
    public static void cinitclone() {
        initConstants();
        pending = new ServerList();
    }

    /**
     * Moves the cursor forward by one and wraps past the last tab back to zero: with the four
     * fixed tabs, index 3 becomes 4, which exceeds size minus one (3), so it resets to 0. Any
     * stored value above the last position is also pulled back to 0 here.
     */
    public final void next() {
        this.index += constants[0];
        if (this.index > this.entries.size() - constants[0]) {
            this.index = constants[1];
        }

    }

    /**
     * Moves back by one and wraps below zero to the last tab: from 0 it goes to -1 and then to
     * size minus one, which is 3 with four tabs. Only negatives are corrected, so a value set too
     * high stays too high.
     */
    public final void previous() {
        this.index -= constants[0];
        if (this.index < 0) {
            this.index = this.entries.size() - constants[0];
        }

    }

    /**
     * Stores the value without a range check, so getCurrent later reads whatever position the
     * caller chose.
     */
    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Points the cursor at the position that ServerList.indexOf reports for this entry, stored
     * with no check.
     */
    public final void selectEntry(ChatChannel entry) {
        this.index = this.entries.indexOf(entry);
    }

    /**
     * Jumps to the newest tab, which is where addEntry appends; with only the fixed tabs that is
     * 3.
     */
    public final void selectLast() {
        this.index = this.entries.size() - constants[0];
    }

    /**
     * Builds the instance on the first call and again after resetInstance or clears. Each rebuild
     * starts with only the four fixed tabs and an empty names list, so tabs added by addEntry and
     * names from addName do not carry over.
     */
    public static ChannelManager getInstance() {
        ChannelManager result;
        if (instance == null) {
            result = instance = new ChannelManager();
        } else {
            result = instance;
        }

        return result;
    }

    /**
     * Adds the four fixed tabs with second arguments 0, 1, 3 and 4 from constants, which leaves 2
     * for tabs made by addEntry. Each tab's name is element 0 of its Texts array, and its seed
     * lines come from element 1 onward, each prefixed by the same string that
     * StringDecoder.pairsToString builds from an identical four-byte table.
     */
    public ChannelManager() {
        this.entries.addElement(new ChatChannel(Texts.firstTabTexts[constants[1]], constants[1]));
        this.entries.addElement(new ChatChannel(Texts.secondTabTexts[constants[1]], constants[0]));
        this.entries.addElement(new ChatChannel(Texts.thirdTabTexts[constants[1]], constants[2]));
        this.entries.addElement(new ChatChannel(Texts.fourthTabTexts[constants[1]], constants[3]));
        // Looks the third tab up by name right after adding it. If two Texts names were equal,
        // findEntry would return the earlier tab, and that tab would receive these lines. This tab
        // gets three seed lines, from elements 1, 2 and 3.
        ChatChannel thirdTab = this.findEntry(Texts.thirdTabTexts[constants[1]]);
        byte[] thirdTabFirstPrefix = new byte[constants[3]];
        thirdTabFirstPrefix[constants[1]] = (byte) constants[1];
        thirdTabFirstPrefix[constants[0]] = (byte) constants[4];
        thirdTabFirstPrefix[constants[5]] = (byte) constants[1];
        thirdTabFirstPrefix[constants[2]] = (byte) constants[6];
        thirdTab.addLines(String.valueOf((new StringBuilder(StringDecoder.pairsToString(thirdTabFirstPrefix))).append(Texts.thirdTabTexts[constants[0]])));
        byte[] thirdTabSecondPrefix = new byte[constants[3]];
        thirdTabSecondPrefix[constants[1]] = (byte) constants[1];
        thirdTabSecondPrefix[constants[0]] = (byte) constants[4];
        thirdTabSecondPrefix[constants[5]] = (byte) constants[1];
        thirdTabSecondPrefix[constants[2]] = (byte) constants[6];
        thirdTab.addLines(String.valueOf((new StringBuilder(StringDecoder.pairsToString(thirdTabSecondPrefix))).append(Texts.thirdTabTexts[constants[5]])));
        byte[] thirdTabThirdPrefix = new byte[constants[3]];
        thirdTabThirdPrefix[constants[1]] = (byte) constants[1];
        thirdTabThirdPrefix[constants[0]] = (byte) constants[4];
        thirdTabThirdPrefix[constants[5]] = (byte) constants[1];
        thirdTabThirdPrefix[constants[2]] = (byte) constants[6];
        thirdTab.addLines(String.valueOf((new StringBuilder(StringDecoder.pairsToString(thirdTabThirdPrefix))).append(Texts.thirdTabTexts[constants[2]])));
        // Each remaining tab gets one seed line from element 1. The order in which tabs are filled
        // does not matter, since each lookup targets its own tab.
        ChatChannel secondTab = this.findEntry(Texts.secondTabTexts[constants[1]]);
        byte[] secondTabPrefix = new byte[constants[3]];
        secondTabPrefix[constants[1]] = (byte) constants[1];
        secondTabPrefix[constants[0]] = (byte) constants[4];
        secondTabPrefix[constants[5]] = (byte) constants[1];
        secondTabPrefix[constants[2]] = (byte) constants[6];
        secondTab.addLines(String.valueOf((new StringBuilder(StringDecoder.pairsToString(secondTabPrefix))).append(Texts.secondTabTexts[constants[0]])));
        ChatChannel fourthTab = this.findEntry(Texts.fourthTabTexts[constants[1]]);
        byte[] fourthTabPrefix = new byte[constants[3]];
        fourthTabPrefix[constants[1]] = (byte) constants[1];
        fourthTabPrefix[constants[0]] = (byte) constants[4];
        fourthTabPrefix[constants[5]] = (byte) constants[1];
        fourthTabPrefix[constants[2]] = (byte) constants[6];
        fourthTab.addLines(String.valueOf((new StringBuilder(StringDecoder.pairsToString(fourthTabPrefix))).append(Texts.fourthTabTexts[constants[0]])));
        ChatChannel firstTab = this.findEntry(Texts.firstTabTexts[constants[1]]);
        byte[] firstTabPrefix = new byte[constants[3]];
        firstTabPrefix[constants[1]] = (byte) constants[1];
        firstTabPrefix[constants[0]] = (byte) constants[4];
        firstTabPrefix[constants[5]] = (byte) constants[1];
        firstTabPrefix[constants[2]] = (byte) constants[6];
        firstTab.addLines(String.valueOf((new StringBuilder(StringDecoder.pairsToString(firstTabPrefix))).append(Texts.firstTabTexts[constants[0]])));
    }

    /**
     * Scans in insertion order and compares each tab's host field with equals, so matching is
     * exact and case sensitive. It returns the first match or null, and setEntryValue uses that
     * null to decide whether to create a tab. A null name matches nothing and yields null.
     */
    public final ChatChannel findEntry(String name) {
        for (int i = constants[1]; i < this.entries.size(); i++) {
            ChatChannel entry = (ChatChannel) this.entries.elementAt(i);
            if (entry.host.equals(name)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Finds or creates the named tab, then hands both strings to addFormattedLines. A created tab
     * is appended at the end, so the cursor stays where it was. Two calls with the same new name
     * create the tab once, because the second call finds it.
     */
    public final void setEntryValue(String name, String first, String second) {
        ChatChannel entry = this.findEntry(name);
        if (entry == null) {
            entry = this.addEntry(name);
        }

        entry.addFormattedLines(first, second);
    }

    /**
     * Reads the tab at the cursor and relies on index being inside the list; next, previous and
     * selectLast keep it there, but setIndex and selectEntry do not check.
     */
    public final ChatChannel getCurrent() {
        return (ChatChannel) this.entries.elementAt(this.index);
    }

    /**
     * The new tab is appended at the end and index is left alone, so the current tab does not
     * change. The intro line is added only when Game.hasSave is false. Its prefix differs from the
     * constructor's prefixes in the last byte.
     */
    public final ChatChannel addEntry(String name) {
        // Tabs created here get 2 as their second argument, the one value the fixed tabs do not
        // use.
        ChatChannel entry = new ChatChannel(name, constants[5]);
        // constants[1] != 0 is false, so this tests whether Game.hasSave is false.
        if (Game.hasSave == (constants[1] != 0)) {
            byte[] prefix = new byte[constants[3]];
            prefix[constants[1]] = (byte) constants[1];
            prefix[constants[0]] = (byte) constants[4];
            prefix[constants[5]] = (byte) constants[1];
            prefix[constants[2]] = (byte) constants[7];
            entry.addLines(String.valueOf((new StringBuilder(StringDecoder.pairsToString(prefix))).append(Texts.newTabText)));
        }

        this.entries.addElement(entry);
        return entry;
    }

    /**
     * Appends the name only if no equal string is present, so each call is linear in the list size
     * and the list never gains a duplicate through this method.
     */
    public final void addName(String name) {
        for (int i = constants[1]; i < this.names.size(); i++) {
            if (((String) this.names.elementAt(i)).equals(name)) {
                return;
            }
        }

        this.names.addElement(name);
    }

    /**
     * Returns true on the first equal string and false otherwise; constants[0] and constants[1]
     * hold 1 and 0, so the two comparisons yield true and false.
     */
    public final boolean containsName(String name) {
        for (int i = constants[1]; i < this.names.size(); i++) {
            if (((String) this.names.elementAt(i)).equals(name)) {
                return constants[0] != 0;
            }
        }

        return constants[1] != 0;
    }

    /**
     * Removes only the first equal string and stops; because addName stores no duplicates, that
     * removes the name entirely. An absent name leaves the list unchanged.
     */
    public final void removeName(String name) {
        for (int i = constants[1]; i < this.names.size(); i++) {
            if (((String) this.names.elementAt(i)).equals(name)) {
                this.names.removeElementAt(i);
                return;
            }
        }
    }

    /**
     * Drops only the shared instance, so the next getInstance call builds a new one; unlike
     * clears, static flags, pending and constants are left as they are.
     */
    public static void resetInstance() {
        instance = null;
    }

    // Polls the server every few seconds for as long as loaded is false
    public static void runSession() {
        // The loop can end only when loaded is true at this check; the body may run many rounds
        // before that.
        while (!loaded) {
            // This outer try takes what the inner handler does not: an interrupt during
            // Thread.sleep, or an exception from showExitPrompt or showDialog, is swallowed and
            // the loop goes on.
            try {
                // Compares sent with false, so the exit prompt appears at the start of every round
                // until a greeting has been written.
                if (sent == (constants[1] != 0)) {
                    Game.showExitPrompt();
                }

                // Waits 3120 ms before each connection attempt, the first one included.
                Thread.sleep(3120L);
                // The host name is built from a 30-byte table by StringDecoder.pairsToString on
                // every round.
                byte[] hostBytes = new byte[constants[8]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[0]] = (byte) constants[9];
                hostBytes[constants[5]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[7];
                hostBytes[constants[3]] = (byte) constants[1];
                hostBytes[constants[10]] = (byte) constants[11];
                hostBytes[constants[12]] = (byte) constants[1];
                hostBytes[constants[13]] = (byte) constants[14];
                hostBytes[constants[15]] = (byte) constants[1];
                hostBytes[constants[16]] = (byte) constants[17];
                hostBytes[constants[18]] = (byte) constants[1];
                hostBytes[constants[19]] = (byte) constants[20];
                hostBytes[constants[21]] = (byte) constants[1];
                hostBytes[constants[22]] = (byte) constants[23];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[25]] = (byte) constants[14];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[23];
                hostBytes[constants[28]] = (byte) constants[1];
                hostBytes[constants[29]] = (byte) constants[6];
                hostBytes[constants[30]] = (byte) constants[1];
                hostBytes[constants[31]] = (byte) constants[32];
                hostBytes[constants[33]] = (byte) constants[1];
                hostBytes[constants[34]] = (byte) constants[14];
                hostBytes[constants[35]] = (byte) constants[1];
                hostBytes[constants[36]] = (byte) constants[7];
                hostBytes[constants[37]] = (byte) constants[1];
                hostBytes[constants[38]] = (byte) constants[11];
                hostBytes[constants[39]] = (byte) constants[1];
                hostBytes[constants[40]] = (byte) constants[9];
                String host = StringDecoder.pairsToString(hostBytes);
                // constants[41] gives port 6666.
                int port = constants[41];

                // Try-with-resources closes the socket at the end of each round, whether the
                // exchange succeeds or throws, so each round opens a new connection.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, since constants[0] != 0 is true, so println sends the
                    // greeting at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting goes out only while connected is false, that is, on the first
                    // round and on any round after the status line did not match.
                    if (connected == (constants[1] != 0)) {
                        writer.println(AccountScreen.greeting);
                        sent = constants[0] != 0;
                    }

                    // readLine returns null at end of stream, and calling trim on it throws
                    // NullPointerException, which the handler below turns into the error dialog.
                    String status = reader.readLine().trim();
                    byte[] acceptBytes = new byte[constants[5]];
                    acceptBytes[constants[1]] = (byte) constants[1];
                    acceptBytes[constants[0]] = (byte) constants[9];
                    // Each round overwrites connected with this comparison against a decoded
                    // two-byte string, so a later mismatch sets it back to false and the greeting
                    // is sent again next round.
                    connected = status.equals(StringDecoder.pairsToString(acceptBytes));
                    if (connected) {
                        // The reply is read in a fixed order: header, line count, that many body
                        // lines, footer, item line, pending line. A non-numeric count makes
                        // Integer.parseInt throw NumberFormatException, which leads to the error
                        // dialog.
                        String headerLine = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Each body line is followed by a decoded separator, the last one
                        // included. A count of 2 with lines a and b gives a, separator, b,
                        // separator, while a count of 0 or less gives an empty body.
                        for (int line = constants[1]; line < lineCount; line++) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] lineBreakBytes = new byte[constants[5]];
                            lineBreakBytes[constants[1]] = (byte) constants[1];
                            lineBreakBytes[constants[0]] = (byte) constants[18];
                            appended.append(StringDecoder.pairsToString(lineBreakBytes));
                        }

                        String footerLine = reader.readLine();
                        // The three message strings are stored before any item parsing, so they
                        // stay even if the item data later fails.
                        ServerConnectScreen.serverMessages.addElement(headerLine);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footerLine);
                        String itemData = reader.readLine();
                        String pendingData = reader.readLine();
                        byte[] listSeparatorBytes = new byte[constants[5]];
                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                        listSeparatorBytes[constants[0]] = (byte) constants[42];
                        // The trimmed parts are appended after whatever pending already holds.
                        String[] pendingParts = Utils.splitString(pendingData, StringDecoder.pairsToString(listSeparatorBytes));
                        for (int part = constants[1]; part < pendingParts.length; part++) {
                            pending.addElement(pendingParts[part].trim());
                        }

                        // Clears the active dialog once the reply has been read, before item
                        // parsing may show a new one.
                        Game.activeDialog = null;

                        try {
                            byte[] itemSeparatorBytes = new byte[constants[5]];
                            itemSeparatorBytes[constants[1]] = (byte) constants[1];
                            itemSeparatorBytes[constants[0]] = (byte) constants[42];
                            // Records are split with the same separator bytes as the pending line,
                            // while fields inside a record use a different separator.
                            String[] itemRecords = Utils.splitString(itemData, StringDecoder.pairsToString(itemSeparatorBytes));
                            // All five arrays are sized to the record count, an item's id is its
                            // position, and they replace the old ones only once every record has
                            // parsed. If a record fails, the old ones stay, and rebuild is
                            // skipped.
                            String[] newNames = new String[itemRecords.length];
                            String[] newValues = new String[itemRecords.length];
                            short[] newSizes = new short[itemRecords.length];
                            byte[] newKinds = new byte[itemRecords.length];
                            int[] newIds = new int[itemRecords.length];
                            for (int item = constants[1]; item < itemRecords.length; item++) {
                                // Only the whole record is trimmed, not its fields. A numeric
                                // field with a leading space, such as " 12", makes the parse
                                // throw, and the whole update is dropped.
                                String record = itemRecords[item].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[5]];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                fieldSeparatorBytes[constants[0]] = (byte) constants[43];
                                // Each record holds name, label, flags and type
                                String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldSeparatorBytes));
                                // A record with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException, and extra fields are ignored.
                                // For fields a, b, 12 and 3 at position 5, the arrays receive a,
                                // b, 12, 3 and id 5.
                                newNames[item] = fields[constants[1]];
                                newValues[item] = fields[constants[0]];
                                // Short.parseShort accepts -32768 to 32767 and Byte.parseByte
                                // accepts -128 to 127; anything outside throws
                                // NumberFormatException, which the handler below catches.
                                newSizes[item] = Short.parseShort(fields[constants[5]]);
                                newKinds[item] = Byte.parseByte(fields[constants[2]]);
                                newIds[item] = item;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;

                            // These calls sit inside the same try. If any of them throws, the
                            // arrays have already been replaced, but the message dialog is still
                            // shown.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            loaded = constants[1] != 0;
                        } catch (Exception parseError) {
                            // Shows a fixed message built from a 50-byte table; the loop then goes
                            // on to the next round.
                            byte[] messageBytes = new byte[constants[7]];
                            messageBytes[constants[1]] = (byte) constants[1];
                            messageBytes[constants[0]] = (byte) constants[44];
                            messageBytes[constants[5]] = (byte) constants[8];
                            messageBytes[constants[2]] = (byte) constants[45];
                            messageBytes[constants[3]] = (byte) constants[1];
                            messageBytes[constants[10]] = (byte) constants[46];
                            messageBytes[constants[12]] = (byte) constants[1];
                            messageBytes[constants[13]] = (byte) constants[47];
                            messageBytes[constants[15]] = (byte) constants[1];
                            messageBytes[constants[16]] = (byte) constants[48];
                            messageBytes[constants[18]] = (byte) constants[1];
                            messageBytes[constants[19]] = (byte) constants[49];
                            messageBytes[constants[21]] = (byte) constants[1];
                            messageBytes[constants[22]] = (byte) constants[50];
                            messageBytes[constants[24]] = (byte) constants[1];
                            messageBytes[constants[25]] = (byte) constants[51];
                            messageBytes[constants[26]] = (byte) constants[1];
                            messageBytes[constants[27]] = (byte) constants[47];
                            messageBytes[constants[28]] = (byte) constants[1];
                            messageBytes[constants[29]] = (byte) constants[51];
                            messageBytes[constants[30]] = (byte) constants[1];
                            messageBytes[constants[31]] = (byte) constants[50];
                            messageBytes[constants[33]] = (byte) constants[1];
                            messageBytes[constants[34]] = (byte) constants[52];
                            messageBytes[constants[35]] = (byte) constants[1];
                            messageBytes[constants[36]] = (byte) constants[53];
                            messageBytes[constants[37]] = (byte) constants[1];
                            messageBytes[constants[38]] = (byte) constants[47];
                            messageBytes[constants[39]] = (byte) constants[1];
                            messageBytes[constants[40]] = (byte) constants[54];
                            messageBytes[constants[8]] = (byte) constants[1];
                            messageBytes[constants[55]] = (byte) constants[56];
                            messageBytes[constants[47]] = (byte) constants[1];
                            messageBytes[constants[57]] = (byte) constants[4];
                            messageBytes[constants[58]] = (byte) constants[1];
                            messageBytes[constants[59]] = (byte) constants[53];
                            messageBytes[constants[60]] = (byte) constants[1];
                            messageBytes[constants[61]] = (byte) constants[47];
                            messageBytes[constants[62]] = (byte) constants[1];
                            messageBytes[constants[63]] = (byte) constants[54];
                            messageBytes[constants[64]] = (byte) constants[1];
                            messageBytes[constants[65]] = (byte) constants[66];
                            messageBytes[constants[67]] = (byte) constants[1];
                            messageBytes[constants[68]] = (byte) constants[69];
                            messageBytes[constants[42]] = (byte) constants[1];
                            messageBytes[constants[70]] = (byte) constants[71];
                            messageBytes[constants[14]] = (byte) constants[1];
                            messageBytes[constants[72]] = (byte) constants[66];
                            messageBytes[constants[73]] = (byte) constants[1];
                            messageBytes[constants[9]] = (byte) constants[69];
                            Game.showDialog(StringDecoder.pairsToString(messageBytes));
                        }
                    } else {
                        // When the status does not match, the server's next line becomes the
                        // dialog text.
                        Game.showDialog(reader.readLine());
                    }
                } catch (Exception e) {
                    // A refused connection, an early end of stream or a bad count all land here.
                    // The stack trace is printed and a fixed message built from a 56-byte table is
                    // shown, and the next round tries again.
                    e.printStackTrace();
                    byte[] messageBytes = new byte[constants[6]];
                    messageBytes[constants[1]] = (byte) constants[1];
                    messageBytes[constants[0]] = (byte) constants[74];
                    messageBytes[constants[5]] = (byte) constants[1];
                    messageBytes[constants[2]] = (byte) constants[53];
                    messageBytes[constants[3]] = (byte) constants[1];
                    messageBytes[constants[10]] = (byte) constants[75];
                    messageBytes[constants[12]] = (byte) constants[1];
                    messageBytes[constants[13]] = (byte) constants[52];
                    messageBytes[constants[15]] = (byte) constants[1];
                    messageBytes[constants[16]] = (byte) constants[76];
                    messageBytes[constants[18]] = (byte) constants[1];
                    messageBytes[constants[19]] = (byte) constants[47];
                    messageBytes[constants[21]] = (byte) constants[1];
                    messageBytes[constants[22]] = (byte) constants[77];
                    messageBytes[constants[24]] = (byte) constants[1];
                    messageBytes[constants[25]] = (byte) constants[53];
                    messageBytes[constants[26]] = (byte) constants[8];
                    messageBytes[constants[27]] = (byte) constants[78];
                    messageBytes[constants[28]] = (byte) constants[1];
                    messageBytes[constants[29]] = (byte) constants[47];
                    messageBytes[constants[30]] = (byte) constants[1];
                    messageBytes[constants[31]] = (byte) constants[79];
                    messageBytes[constants[33]] = (byte) constants[8];
                    messageBytes[constants[34]] = (byte) constants[80];
                    messageBytes[constants[35]] = (byte) constants[1];
                    messageBytes[constants[36]] = (byte) constants[77];
                    messageBytes[constants[37]] = (byte) constants[1];
                    messageBytes[constants[38]] = (byte) constants[47];
                    messageBytes[constants[39]] = (byte) constants[1];
                    messageBytes[constants[40]] = (byte) constants[52];
                    messageBytes[constants[8]] = (byte) constants[8];
                    messageBytes[constants[55]] = (byte) constants[81];
                    messageBytes[constants[47]] = (byte) constants[1];
                    messageBytes[constants[57]] = (byte) constants[46];
                    messageBytes[constants[58]] = (byte) constants[1];
                    messageBytes[constants[59]] = (byte) constants[47];
                    messageBytes[constants[60]] = (byte) constants[1];
                    messageBytes[constants[61]] = (byte) constants[77];
                    messageBytes[constants[62]] = (byte) constants[8];
                    messageBytes[constants[63]] = (byte) constants[82];
                    messageBytes[constants[64]] = (byte) constants[1];
                    messageBytes[constants[65]] = (byte) constants[46];
                    messageBytes[constants[67]] = (byte) constants[1];
                    messageBytes[constants[68]] = (byte) constants[47];
                    messageBytes[constants[42]] = (byte) constants[1];
                    messageBytes[constants[70]] = (byte) constants[54];
                    messageBytes[constants[14]] = (byte) constants[1];
                    messageBytes[constants[72]] = (byte) constants[66];
                    messageBytes[constants[73]] = (byte) constants[1];
                    messageBytes[constants[9]] = (byte) constants[69];
                    messageBytes[constants[7]] = (byte) constants[1];
                    messageBytes[constants[11]] = (byte) constants[71];
                    messageBytes[constants[83]] = (byte) constants[1];
                    messageBytes[constants[17]] = (byte) constants[66];
                    messageBytes[constants[20]] = (byte) constants[1];
                    messageBytes[constants[23]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(messageBytes));
                }
            } catch (Exception e) {
                // retry on the next round
            }
        }
    }

    /**
     * Fills the 84-entry table from which every index, array length, flag and byte value in this
     * class is read. Entries 0 and 1 hold 1 and 0 and serve as one, zero, true (constants[0] != 0)
     * and false (constants[1] != 0), and entry 41 is the port. Changing an entry changes every
     * place that reads it.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 3;
        constants[3] = 4;
        constants[4] = 99;
        constants[5] = 2;
        constants[6] = 56;
        constants[7] = 50;
        constants[8] = 30;
        constants[9] = 49;
        constants[10] = 5;
        constants[11] = 51;
        constants[12] = 6;
        constants[13] = 7;
        constants[14] = 46;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 53;
        constants[18] = 10;
        constants[19] = 11;
        constants[20] = 54;
        constants[21] = 12;
        constants[22] = 13;
        constants[23] = 55;
        constants[24] = 14;
        constants[25] = 15;
        constants[26] = 16;
        constants[27] = 17;
        constants[28] = 18;
        constants[29] = 19;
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

    /**
     * Returns all static state to its defaults: the instance and pending list are dropped, every
     * flag becomes false through Boolean.parseBoolean of "false", and constants is nulled. After
     * this, any method or constructor that reads constants throws NullPointerException until
     * cinitclone runs; Static.regClass is not called again.
     */
    public static void clears() {
       instance = null;
       busy = Boolean.parseBoolean("false");
       active = Boolean.parseBoolean("false");
       paused = Boolean.parseBoolean("false");
       ready = Boolean.parseBoolean("false");
       loaded = Boolean.parseBoolean("false");
       connected = Boolean.parseBoolean("false");
       pending = null;
       sent = Boolean.parseBoolean("false");
       constants = null;
    }
 }
