/*
 * Implements a polling client that keeps opening a socket to a fixed host and port, sends a
 * greeting and, once the server accepts, reads a fixed sequence of reply lines. The reply supplies
 * server messages, playlist items and a variable table, which are stored in static state on
 * ServerConnectScreen, MainMidlet and this class before the game screens are built. A separate
 * instance method turns a delimited message string into formatted text in the response field.
 * Every separator, host name and dialog text is decoded at run time from byte arrays filled from
 * the shared constants table. That table must exist before any method runs, so clears must be
 * followed by cinitclone before reuse.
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

public final class Session {

    /**
     * Loop flag for connectLoop, which keeps iterating only while this is true. It defaults to
     * false, so the loop does not run until it is set to true. A fully loaded reply sets it back
     * to false, and clears also resets it.
     */
    public static boolean stopped;

    /**
     * Holds the result of the most recent accept check. While it is false, each new connection
     * sends the greeting again before reading the reply.
     */
    public static boolean loggedIn;

    /**
     * Shared list that receives the trimmed playlist items from every accepted reply. It is
     * created in cinitclone and set to null by clears, so cinitclone must run again before
     * connectLoop can add items to it.
     */
    public static ServerList playlist;

    /**
     * Becomes true once the greeting has been written to a socket. While it is false, every pass
     * of connectLoop calls Game.showExitPrompt before sleeping.
     */
    public static boolean greeted;

    /**
     * Lookup table filled by initConstants. Its entries serve as array sizes, array positions and
     * byte values alike, so changing one entry changes every array built from it. It is null after
     * clears.
     */
    private static int[] constants;

    static {
        // Static.regClass runs first, and cinitclone then fills the constants table and the
        // playlist before any static or instance method can use them.
        Static.regClass(24);
        cinitclone();

    }

    /**
     * Rebuilds the constants table and a fresh playlist. Call it after clears, because
     * parseMessage and connectLoop index the table immediately.
     */
    public static void cinitclone() {
        initConstants();
        playlist = new ServerList();
    }

    public String label = "";

    public int port, timeout, retryCount, sessionId, index, total, cursor, lineCount;

    public String user = "";

    public String password = "";

    /**
     * Output of parseMessage. Each call rebuilds it from scratch, one formatted entry per input
     * entry, each followed by the line-end separator.
     */
    public String response = "";

    public String hostName = "";

    public int errorCount, attempts;

    public Class_Entry tracks[];

    public Session() {
        new ServerList();
    }

    /*
    Rebuilds response from the delimited entries of the given text.
    */
    public final void parseMessage(String line) {
        // Both the entry separator used for splitting and the line end appended at the bottom are
        // two-byte arrays built from constants[1] and constants[3]. Output entries are therefore
        // joined with the same separator that split the input. The array is built outside the try,
        // so a null constants table throws straight out of this method.
        byte lineSep[] = new byte[constants[0]];
        lineSep[constants[1]] = (byte) constants[1];
        lineSep[constants[2]] = (byte) constants[3];
        String tokens[] = Utils.splitString(line, StringDecoder.pairsToString(lineSep));
        // Clearing before the loop makes each call replace the previous result. If the outer try
        // ends early, response keeps whatever entries were already built.
        response = "";
        try {
            // The negated isAtLeast makes this an ordinary i < tokens.length loop starting from
            // constants[1], which is 0.
            for (int i = constants[1]; !isAtLeast(i, tokens.length); i++) {
                String entry = tokens[i].trim();
                // Entries that are empty after trimming are skipped without touching response.
                if (isNonZero(entry.equals("") ? 1 : 0))
                    continue;
                try {
                    byte fieldSep[] = new byte[constants[0]];
                    fieldSep[constants[1]] = (byte) constants[1];
                    // The field separator uses constants[4], the same byte that connectLoop uses
                    // to split playlist items and variable entries.
                    fieldSep[constants[2]] = (byte) constants[4];
                    // Field 0 starts the result, field 1 is a numeric type, field 2 is passed
                    // through Utils.groupDigits, and field 3 is appended raw. Types 0 to 5 read all four
                    // fields, so a shorter entry throws and the catch below drops the whole entry.
                    String fields[] = Utils.splitString(entry, StringDecoder.pairsToString(fieldSep));
                    String entryText = fields[constants[1]];
                    // A type that is not a number throws NumberFormatException, and the inner
                    // catch drops the entry. A type outside 0 to 5 matches no branch, so entryText
                    // stays as the raw field 0 and only fields 0 and 1 are required.
                    int msgType = Integer.parseInt(fields[constants[2]]);
                    // Type 0 branch. Every branch builds its text in the same order: prefix, field
                    // 0, a label, groupDigits of field 2, Texts.labels[0], then field 3. For types
                    // 1, 2, 3 and 5, each piece after field 0 is preceded by a two-byte separator
                    // from constants[1] and constants[9]. Types 0 and 4 add the label with no
                    // separator before it.
                    if (isZero(msgType)) {
                        // Prefix arrays are four bytes long (constants[5] is 4), with positions 0
                        // and 2 set from constants[1]. Only position 3 differs between types: type
                        // 0 uses constants[8], types 1, 3 and 4 use constants[10], and types 2 and
                        // 5 use constants[11].
                        byte prefix[] = new byte[constants[5]];
                        prefix[constants[1]] = (byte) constants[1];
                        prefix[constants[2]] = (byte) constants[6];
                        prefix[constants[0]] = (byte) constants[1];
                        prefix[constants[7]] = (byte) constants[8];
                        entryText = StringDecoder.pairsToString(prefix) + entryText;
                        byte headSep[] = new byte[constants[0]];
                        headSep[constants[1]] = (byte) constants[1];
                        headSep[constants[2]] = (byte) constants[9];
                        // Type 0 appends Texts.labels[1] directly after field 0. The separator
                        // here comes before the grouped field 2.
                        entryText = entryText + Texts.labels[constants[2]]
                            + StringDecoder.pairsToString(headSep) + Utils.groupDigits(fields[constants[0]]);
                        byte bodySep[] = new byte[constants[0]];
                        bodySep[constants[1]] = (byte) constants[1];
                        bodySep[constants[2]] = (byte) constants[9];
                        entryText = entryText + StringDecoder.pairsToString(bodySep) + Texts.labels[constants[1]];
                        byte tailSep[] = new byte[constants[0]];
                        tailSep[constants[1]] = (byte) constants[1];
                        tailSep[constants[2]] = (byte) constants[9];
                        entryText = entryText + StringDecoder.pairsToString(tailSep) + fields[constants[7]];
                    } else if (isEqual(msgType, constants[2])) {
                        byte prefix[] = new byte[constants[5]];
                        prefix[constants[1]] = (byte) constants[1];
                        prefix[constants[2]] = (byte) constants[6];
                        prefix[constants[0]] = (byte) constants[1];
                        prefix[constants[7]] = (byte) constants[10];
                        entryText = StringDecoder.pairsToString(prefix) + entryText;
                        byte nameSep[] = new byte[constants[0]];
                        nameSep[constants[1]] = (byte) constants[1];
                        nameSep[constants[2]] = (byte) constants[9];
                        entryText = entryText + StringDecoder.pairsToString(nameSep) + Texts.labels[constants[0]];
                        byte headSep[] = new byte[constants[0]];
                        headSep[constants[1]] = (byte) constants[1];
                        headSep[constants[2]] = (byte) constants[9];
                        entryText = entryText + StringDecoder.pairsToString(headSep) + Utils.groupDigits(fields[constants[0]]);
                        byte bodySep[] = new byte[constants[0]];
                        bodySep[constants[1]] = (byte) constants[1];
                        bodySep[constants[2]] = (byte) constants[9];
                        entryText = entryText + StringDecoder.pairsToString(bodySep) + Texts.labels[constants[1]];
                        byte tailSep[] = new byte[constants[0]];
                        tailSep[constants[1]] = (byte) constants[1];
                        tailSep[constants[2]] = (byte) constants[9];
                        entryText = entryText + StringDecoder.pairsToString(tailSep) + fields[constants[7]];
                    } else {
                        // Type 2 (constants[0] is 2) uses labels[3] after a separator, together
                        // with the prefix byte it shares with type 5.
                        if (isEqual(msgType, constants[0])) {
                            byte prefix[] = new byte[constants[5]];
                            prefix[constants[1]] = (byte) constants[1];
                            prefix[constants[2]] = (byte) constants[6];
                            prefix[constants[0]] = (byte) constants[1];
                            prefix[constants[7]] = (byte) constants[11];
                            entryText = StringDecoder.pairsToString(prefix) + entryText;
                            byte nameSep[] = new byte[constants[0]];
                            nameSep[constants[1]] = (byte) constants[1];
                            nameSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(nameSep) + Texts.labels[constants[7]];
                            byte headSep[] = new byte[constants[0]];
                            headSep[constants[1]] = (byte) constants[1];
                            headSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(headSep) + Utils.groupDigits(fields[constants[0]]);
                            byte bodySep[] = new byte[constants[0]];
                            bodySep[constants[1]] = (byte) constants[1];
                            bodySep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(bodySep) + Texts.labels[constants[1]];
                            byte tailSep[] = new byte[constants[0]];
                            tailSep[constants[1]] = (byte) constants[1];
                            tailSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(tailSep) + fields[constants[7]];
                        } else if (isEqual(msgType, constants[7])) {
                            byte prefix[] = new byte[constants[5]];
                            prefix[constants[1]] = (byte) constants[1];
                            prefix[constants[2]] = (byte) constants[6];
                            prefix[constants[0]] = (byte) constants[1];
                            prefix[constants[7]] = (byte) constants[10];
                            entryText = StringDecoder.pairsToString(prefix) + entryText;
                            byte nameSep[] = new byte[constants[0]];
                            nameSep[constants[1]] = (byte) constants[1];
                            nameSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(nameSep) + Texts.labels[constants[5]];
                            byte headSep[] = new byte[constants[0]];
                            headSep[constants[1]] = (byte) constants[1];
                            headSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(headSep) + Utils.groupDigits(fields[constants[0]]);
                            byte bodySep[] = new byte[constants[0]];
                            bodySep[constants[1]] = (byte) constants[1];
                            bodySep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(bodySep) + Texts.labels[constants[1]];
                            byte tailSep[] = new byte[constants[0]];
                            tailSep[constants[1]] = (byte) constants[1];
                            tailSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(tailSep) + fields[constants[7]];
                        } else if (isEqual(msgType, constants[5])) {
                            byte prefix[] = new byte[constants[5]];
                            prefix[constants[1]] = (byte) constants[1];
                            prefix[constants[2]] = (byte) constants[6];
                            prefix[constants[0]] = (byte) constants[1];
                            prefix[constants[7]] = (byte) constants[10];
                            entryText = StringDecoder.pairsToString(prefix) + entryText;
                            byte headSep[] = new byte[constants[0]];
                            headSep[constants[1]] = (byte) constants[1];
                            headSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + Texts.labels[constants[12]]
                                + StringDecoder.pairsToString(headSep) + Utils.groupDigits(fields[constants[0]]);
                            byte bodySep[] = new byte[constants[0]];
                            bodySep[constants[1]] = (byte) constants[1];
                            bodySep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(bodySep) + Texts.labels[constants[1]];
                            byte tailSep[] = new byte[constants[0]];
                            tailSep[constants[1]] = (byte) constants[1];
                            tailSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(tailSep) + fields[constants[7]];
                        } else if (isEqual(msgType, constants[12])) {
                            byte prefix[] = new byte[constants[5]];
                            prefix[constants[1]] = (byte) constants[1];
                            prefix[constants[2]] = (byte) constants[6];
                            prefix[constants[0]] = (byte) constants[1];
                            prefix[constants[7]] = (byte) constants[11];
                            entryText = StringDecoder.pairsToString(prefix) + entryText;
                            byte nameSep[] = new byte[constants[0]];
                            nameSep[constants[1]] = (byte) constants[1];
                            nameSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(nameSep) + Texts.labels[constants[13]];
                            byte headSep[] = new byte[constants[0]];
                            headSep[constants[1]] = (byte) constants[1];
                            headSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(headSep) + Utils.groupDigits(fields[constants[0]]);
                            byte bodySep[] = new byte[constants[0]];
                            bodySep[constants[1]] = (byte) constants[1];
                            bodySep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(bodySep) + Texts.labels[constants[1]];
                            byte tailSep[] = new byte[constants[0]];
                            tailSep[constants[1]] = (byte) constants[1];
                            tailSep[constants[2]] = (byte) constants[9];
                            entryText = entryText + StringDecoder.pairsToString(tailSep) + fields[constants[7]];
                        }
                    }
                    // Every kept entry, including the last one, is followed by the line-end
                    // separator.
                    byte lineEnd[] = new byte[constants[0]];
                    lineEnd[constants[1]] = (byte) constants[1];
                    lineEnd[constants[2]] = (byte) constants[3];
                    response = response + entryText + StringDecoder.pairsToString(lineEnd);
                } catch (Exception ex) {
                    // Any failure inside one entry, such as missing fields or a bad type, drops
                    // only that entry. The loop then continues with the next token.
                    continue;
                }
            }

        } catch (Exception ex) {
        }
    }

    /*
    Polls the server every few seconds; on acceptance loads the messages,
    the playlist and the variable table sent by the server.
    */
    public static void connectLoop() {
        // The loop repeats while stopped is true. The only place inside the loop that clears it is
        // the successful variable load, so any failure leads to another attempt after the next
        // sleep.
        while (isNonZero(stopped ? 1 : 0)) {
            try {
                // Until a greeting has been sent, the exit prompt is shown again on every pass.
                if (isZero(greeted ? 1 : 0))
                    Game.showExitPrompt();
                // The wait of 3120 ms comes before each connection attempt, including the first.
                // An InterruptedException from it, or any exception from showExitPrompt, reaches
                // the empty outer catch, and the loop goes on.
                Thread.sleep(3120L);
                // The host name is decoded from a 30-byte array (constants[14] is 30) that is
                // rebuilt on every pass.
                byte hostBytes[] = new byte[constants[14]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[10];
                hostBytes[constants[0]] = (byte) constants[1];
                hostBytes[constants[7]] = (byte) constants[11];
                hostBytes[constants[5]] = (byte) constants[1];
                hostBytes[constants[12]] = (byte) constants[15];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[16]] = (byte) constants[17];
                hostBytes[constants[18]] = (byte) constants[1];
                hostBytes[constants[19]] = (byte) constants[20];
                hostBytes[constants[3]] = (byte) constants[1];
                hostBytes[constants[21]] = (byte) constants[22];
                hostBytes[constants[23]] = (byte) constants[1];
                hostBytes[constants[24]] = (byte) constants[25];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[17];
                hostBytes[constants[28]] = (byte) constants[1];
                hostBytes[constants[29]] = (byte) constants[25];
                hostBytes[constants[30]] = (byte) constants[1];
                hostBytes[constants[31]] = (byte) constants[32];
                hostBytes[constants[33]] = (byte) constants[1];
                hostBytes[constants[34]] = (byte) constants[35];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[17];
                hostBytes[constants[38]] = (byte) constants[1];
                hostBytes[constants[39]] = (byte) constants[11];
                hostBytes[constants[40]] = (byte) constants[1];
                hostBytes[constants[41]] = (byte) constants[15];
                hostBytes[constants[42]] = (byte) constants[1];
                hostBytes[constants[43]] = (byte) constants[10];
                final String name = StringDecoder.pairsToString(hostBytes);
                // Port 6666 is taken from constants[44].
                final int port = constants[44];
                try {
                    // Try-with-resources closes the socket on every path, including after a dialog
                    // is shown or an exception is thrown inside.
                    try (Socket socket = NetUtil.openSocket(name, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on (constants[2] is nonzero), so println pushes the
                        // greeting out at once, before the first readLine waits for the reply.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[2] != 0));
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The greeting is sent only while not logged in. After a failed variable
                        // load, loggedIn is still true, so the retry reads the reply without
                        // sending the greeting again.
                        if (isZero(loggedIn ? 1 : 0)) {
                            printWriter.println(AccountScreen.greeting);
                            greeted = (constants[2] != 0);
                        }
                        byte acceptBytes[] = new byte[constants[0]];
                        acceptBytes[constants[1]] = (byte) constants[1];
                        acceptBytes[constants[2]] = (byte) constants[10];
                        // The first reply line is trimmed and compared with a two-byte decoded
                        // string. If the server closes the stream first, readLine returns null and
                        // trim throws. The outer catch then shows the generic error dialog.
                        loggedIn = (in.readLine().trim()).equals(StringDecoder.pairsToString(acceptBytes));
                        if (isNonZero(loggedIn ? 1 : 0)) {
                            // An accepted reply must follow this line order: title, line count,
                            // that many body lines, message count, variable table line, playlist
                            // line.
                            String title = in.readLine();
                            // A count that is not a number is handled by the outer catch. A count
                            // of zero or a negative count makes the loop read no lines and leaves
                            // the body empty.
                            int noOfLines = Integer.parseInt(in.readLine());
                            StringBuffer sbf = new StringBuffer();
                            // Each body line is followed by the same two-byte line end that
                            // parseMessage appends.
                            for (int i = constants[1]; !isAtLeast(i, noOfLines); i++) {
                                sbf.append(in.readLine());
                                byte lineEnd[] = new byte[constants[0]];
                                lineEnd[constants[1]] = (byte) constants[1];
                                lineEnd[constants[2]] = (byte) constants[3];
                                sbf.append(StringDecoder.pairsToString(lineEnd));
                            }
                            String noOfmessages = in.readLine();
                            // Three elements are pushed in order: the title, the joined body, and
                            // the message-count line, which is kept as unparsed text.
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(sbf.toString());
                            ServerConnectScreen.serverMessages.addElement(noOfmessages);
                            String variables = in.readLine();
                            String playList = in.readLine();
                            byte itemSep[] = new byte[constants[0]];
                            itemSep[constants[1]] = (byte) constants[1];
                            itemSep[constants[2]] = (byte) constants[4];
                            String aux_plist[] = Utils.splitString(playList, StringDecoder.pairsToString(itemSep));
                            // Items are appended without clearing the list first, so every
                            // accepted reply adds its items after those from earlier replies.
                            for (int j = constants[1]; !isAtLeast(j, aux_plist.length); j++)
                                playlist.addElement(aux_plist[j].trim());
                            // Any open dialog is cleared before the variable table is parsed. The
                            // failure path below may set a new dialog.
                            Game.activeDialog = null;
                            try {
                                byte entrySep[] = new byte[constants[0]];
                                entrySep[constants[1]] = (byte) constants[1];
                                entrySep[constants[2]] = (byte) constants[4];
                                String lines[] = Utils.splitString(variables, StringDecoder.pairsToString(entrySep));
                                // All five arrays are filled together with one shared length, so
                                // index i names the same variable in each. If a later entry fails,
                                // the old arrays stay as they were.
                                String[] newNames = new String[lines.length];
                                String[] newValues = new String[lines.length];
                                short[] newSizes = new short[lines.length];
                                byte[] newKinds = new byte[lines.length];
                                int[] newIds = new int[lines.length];
                                // Each entry must split into at least four parts: name, value, a
                                // size that fits in a short, and a kind that fits in a byte. For
                                // example, a size of 40000 exceeds 32767 and throws, as does an
                                // entry with only three parts. Any such entry sends control to the
                                // failure dialog. Each ids entry is simply its own position.
                                for (int i = constants[1]; !isAtLeast(i, lines.length); i++) {
                                    String line = lines[i].trim();
                                    byte fieldSep[] = new byte[constants[0]];
                                    fieldSep[constants[1]] = (byte) constants[1];
                                    fieldSep[constants[2]] = (byte) constants[45];
                                    String parts[] = Utils.splitString(line, StringDecoder.pairsToString(fieldSep));
                                    newNames[i] = parts[constants[1]];
                                    newValues[i] = parts[constants[2]];
                                    newSizes[i] = Short.parseShort(parts[constants[0]]);
                                    newKinds[i] = Byte.parseByte(parts[constants[7]]);
                                    newIds[i] = i;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // The arrays above are already replaced before saveData,
                                // Storage.deleteAllStores, initScreens and loadingScreen.show run
                                // in this order. An exception from any of these calls still
                                // reaches the failure dialog, with the new tables in place.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();

                                Game.initScreens();

                                Game.loadingScreen.show();
                                // Setting stopped to false (constants[1] is 0) ends connectLoop
                                // after this pass. This is the loop's only exit.
                                stopped = (constants[1] != 0);
                            } catch (Exception ex) {
                                // A variable-table failure shows a fixed message decoded from a
                                // 50-byte array (constants[11] is 50). Because stopped stays true,
                                // the whole exchange is retried on the next pass.
                                byte failBytes[] = new byte[constants[11]];
                                failBytes[constants[1]] = (byte) constants[1];
                                failBytes[constants[2]] = (byte) constants[46];
                                failBytes[constants[0]] = (byte) constants[14];
                                failBytes[constants[7]] = (byte) constants[47];
                                failBytes[constants[5]] = (byte) constants[1];
                                failBytes[constants[12]] = (byte) constants[48];
                                failBytes[constants[13]] = (byte) constants[1];
                                failBytes[constants[16]] = (byte) constants[9];
                                failBytes[constants[18]] = (byte) constants[1];
                                failBytes[constants[19]] = (byte) constants[49];
                                failBytes[constants[3]] = (byte) constants[1];
                                failBytes[constants[21]] = (byte) constants[50];
                                failBytes[constants[23]] = (byte) constants[1];
                                failBytes[constants[24]] = (byte) constants[51];
                                failBytes[constants[26]] = (byte) constants[1];
                                failBytes[constants[27]] = (byte) constants[52];
                                failBytes[constants[28]] = (byte) constants[1];
                                failBytes[constants[29]] = (byte) constants[9];
                                failBytes[constants[30]] = (byte) constants[1];
                                failBytes[constants[31]] = (byte) constants[52];
                                failBytes[constants[33]] = (byte) constants[1];
                                failBytes[constants[34]] = (byte) constants[51];
                                failBytes[constants[36]] = (byte) constants[1];
                                failBytes[constants[37]] = (byte) constants[53];
                                failBytes[constants[38]] = (byte) constants[1];
                                failBytes[constants[39]] = (byte) constants[54];
                                failBytes[constants[40]] = (byte) constants[1];
                                failBytes[constants[41]] = (byte) constants[9];
                                failBytes[constants[42]] = (byte) constants[1];
                                failBytes[constants[43]] = (byte) constants[55];
                                failBytes[constants[14]] = (byte) constants[1];
                                failBytes[constants[56]] = (byte) constants[57];
                                failBytes[constants[9]] = (byte) constants[1];
                                failBytes[constants[58]] = (byte) constants[6];
                                failBytes[constants[59]] = (byte) constants[1];
                                failBytes[constants[60]] = (byte) constants[54];
                                failBytes[constants[61]] = (byte) constants[1];
                                failBytes[constants[62]] = (byte) constants[9];
                                failBytes[constants[63]] = (byte) constants[1];
                                failBytes[constants[64]] = (byte) constants[55];
                                failBytes[constants[65]] = (byte) constants[1];
                                failBytes[constants[66]] = (byte) constants[67];
                                failBytes[constants[68]] = (byte) constants[1];
                                failBytes[constants[69]] = (byte) constants[70];
                                failBytes[constants[4]] = (byte) constants[1];
                                failBytes[constants[71]] = (byte) constants[72];
                                failBytes[constants[17]] = (byte) constants[1];
                                failBytes[constants[73]] = (byte) constants[67];
                                failBytes[constants[8]] = (byte) constants[1];
                                failBytes[constants[10]] = (byte) constants[70];
                                Game.showDialog(StringDecoder.pairsToString(failBytes));
                            }
                        } else {
                            // On rejection, the server's next line is shown as the dialog text.
                            // Since loggedIn is now false, the greeting is sent again on the next
                            // pass.
                            Game.showDialog(in.readLine());
                        }

                    }
                } catch (Exception ev) {
                    // This catch covers connection failures, a closed stream and unparsable header
                    // lines. It prints the stack trace, shows a fixed message decoded from a
                    // 56-byte array (constants[32] is 56), and the loop continues.
                    ev.printStackTrace();
                    byte errorBytes[] = new byte[constants[32]];
                    errorBytes[constants[1]] = (byte) constants[1];
                    errorBytes[constants[2]] = (byte) constants[74];
                    errorBytes[constants[0]] = (byte) constants[1];
                    errorBytes[constants[7]] = (byte) constants[54];
                    errorBytes[constants[5]] = (byte) constants[1];
                    errorBytes[constants[12]] = (byte) constants[75];
                    errorBytes[constants[13]] = (byte) constants[1];
                    errorBytes[constants[16]] = (byte) constants[53];
                    errorBytes[constants[18]] = (byte) constants[1];
                    errorBytes[constants[19]] = (byte) constants[76];
                    errorBytes[constants[3]] = (byte) constants[1];
                    errorBytes[constants[21]] = (byte) constants[9];
                    errorBytes[constants[23]] = (byte) constants[1];
                    errorBytes[constants[24]] = (byte) constants[77];
                    errorBytes[constants[26]] = (byte) constants[1];
                    errorBytes[constants[27]] = (byte) constants[54];
                    errorBytes[constants[28]] = (byte) constants[14];
                    errorBytes[constants[29]] = (byte) constants[78];
                    errorBytes[constants[30]] = (byte) constants[1];
                    errorBytes[constants[31]] = (byte) constants[9];
                    errorBytes[constants[33]] = (byte) constants[1];
                    errorBytes[constants[34]] = (byte) constants[79];
                    errorBytes[constants[36]] = (byte) constants[14];
                    errorBytes[constants[37]] = (byte) constants[80];
                    errorBytes[constants[38]] = (byte) constants[1];
                    errorBytes[constants[39]] = (byte) constants[77];
                    errorBytes[constants[40]] = (byte) constants[1];
                    errorBytes[constants[41]] = (byte) constants[9];
                    errorBytes[constants[42]] = (byte) constants[1];
                    errorBytes[constants[43]] = (byte) constants[53];
                    errorBytes[constants[14]] = (byte) constants[14];
                    errorBytes[constants[56]] = (byte) constants[81];
                    errorBytes[constants[9]] = (byte) constants[1];
                    errorBytes[constants[58]] = (byte) constants[48];
                    errorBytes[constants[59]] = (byte) constants[1];
                    errorBytes[constants[60]] = (byte) constants[9];
                    errorBytes[constants[61]] = (byte) constants[1];
                    errorBytes[constants[62]] = (byte) constants[77];
                    errorBytes[constants[63]] = (byte) constants[14];
                    errorBytes[constants[64]] = (byte) constants[82];
                    errorBytes[constants[65]] = (byte) constants[1];
                    errorBytes[constants[66]] = (byte) constants[48];
                    errorBytes[constants[68]] = (byte) constants[1];
                    errorBytes[constants[69]] = (byte) constants[9];
                    errorBytes[constants[4]] = (byte) constants[1];
                    errorBytes[constants[71]] = (byte) constants[55];
                    errorBytes[constants[17]] = (byte) constants[1];
                    errorBytes[constants[73]] = (byte) constants[67];
                    errorBytes[constants[8]] = (byte) constants[1];
                    errorBytes[constants[10]] = (byte) constants[70];
                    errorBytes[constants[11]] = (byte) constants[1];
                    errorBytes[constants[15]] = (byte) constants[72];
                    errorBytes[constants[83]] = (byte) constants[1];
                    errorBytes[constants[20]] = (byte) constants[67];
                    errorBytes[constants[22]] = (byte) constants[1];
                    errorBytes[constants[25]] = (byte) constants[70];
                    Game.showDialog(StringDecoder.pairsToString(errorBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Allocates all 84 entries. Many low entries are used both as array sizes or positions and as
     * byte values. For example, constants[3] is 10: it is a byte value in every separator and also
     * a position in the longer arrays.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 2;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 10;
        constants[4] = 44;
        constants[5] = 4;
        constants[6] = 99;
        constants[7] = 3;
        constants[8] = 48;
        constants[9] = 32;
        constants[10] = 49;
        constants[11] = 50;
        constants[12] = 5;
        constants[13] = 6;
        constants[14] = 30;
        constants[15] = 51;
        constants[16] = 7;
        constants[17] = 46;
        constants[18] = 8;
        constants[19] = 9;
        constants[20] = 53;
        constants[21] = 11;
        constants[22] = 54;
        constants[23] = 12;
        constants[24] = 13;
        constants[25] = 55;
        constants[26] = 14;
        constants[27] = 15;
        constants[28] = 16;
        constants[29] = 17;
        constants[30] = 18;
        constants[31] = 19;
        constants[32] = 56;
        constants[33] = 20;
        constants[34] = 21;
        constants[35] = 57;
        constants[36] = 22;
        constants[37] = 23;
        constants[38] = 24;
        constants[39] = 25;
        constants[40] = 26;
        constants[41] = 27;
        constants[42] = 28;
        constants[43] = 29;
        constants[44] = 6666;
        constants[45] = 58;
        constants[46] = 76;
        constants[47] = -41;
        constants[48] = 105;
        constants[49] = 108;
        constants[50] = 111;
        constants[51] = 97;
        constants[52] = 100;
        constants[53] = 110;
        constants[54] = 104;
        constants[55] = 115;
        constants[56] = 31;
        constants[57] = -31;
        constants[58] = 33;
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
     * Used for the message-type dispatch in parseMessage.
     */
    private static boolean isEqual(int first, int second) {
        return (first == second);
    }

    /**
     * Callers negate it, so a loop condition written as !isAtLeast(i, n) means i < n.
     */
    private static boolean isAtLeast(int value, int bound) {
        return (value >= bound);
    }

    /**
     * Callers pass booleans turned into 1 or 0, so this is true exactly when the boolean is true.
     */
    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    /**
     * Also used for the message type 0 check, and for boolean flags turned into 1 or 0.
     */
    private static boolean isZero(int value) {
        return (value == 0);
    }


    /**
     * Resets all static state to its defaults and drops the constants table. After this,
     * parseMessage throws at its first line until cinitclone runs. connectLoop does not iterate,
     * because stopped is false.
     */
    public static void clears() {
        stopped = false;
        loggedIn = false;
        playlist = null;
        greeted = false;
        constants = null;
    }
}
