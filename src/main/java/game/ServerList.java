/*
 * Runs a blocking polling loop that keeps opening a socket to a fixed host and port, may send a
 * greeting, and reads a line-based reply. The reply either gives a dialog message or a full
 * catalog. A loaded catalog queues three message texts, appends item strings to the shared
 * singleton list, and replaces five parallel arrays held by MainMidlet before saving and
 * rebuilding screens. Every literal string and number is rebuilt at run time from the constants
 * table, so initConstants must have run, through the static initializer or cinitclone, before
 * pollServer. The static flags carry state from one pass of the loop to the next, and clears
 * resets all of them.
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
import java.util.Vector;

/**
 * Vector subclass used as one shared list of item strings; the instance field holds it and
 * pollServer appends trimmed item names to it.
 */
public final class ServerList extends Vector {

    /**
     * Loop flag for pollServer: the loop runs only while this is true, so it must be set before
     * the call for any pass to happen. It is reassigned from a table slot only after a catalog has
     * been fully committed.
     */
    public static boolean connected;
    /**
     * Set on every pass from the status-line comparison. While it is false, the next pass sends
     * the greeting before reading, so a rejected status makes the client greet again.
     */
    public static boolean authenticated;
    /**
     * Shared list that receives item names. cinitclone replaces it with a fresh empty list and
     * clears sets it to null.
     */
    public static ServerList instance;
    /**
     * Set right after the greeting is written. Until then, every pass calls Game.showExitPrompt
     * before sleeping.
     */
    public static boolean greeted;
    /**
     * Filled by initConstants. Every array size, index, byte value and the port used in pollServer
     * come from here, so it must be non-null before pollServer reads it.
     */
    private static int[] constants;

    static {
        Static.regClass(3);
        // Loading the class fills the table and creates the list, so pollServer can run without an
        // explicit cinitclone call.
        cinitclone();
    }

    /**
     * The table is built first and then a new empty list is created. Calling this after clears
     * restores the state pollServer needs. Calling it while items are loaded discards them,
     * because the old list object is replaced.
     */
    public static void cinitclone() {
        initConstants();
        instance = new ServerList();
    }

    // Polls the server while the flag is set; a fully loaded catalog clears it.
    public static void pollServer() {
        // connected is turned into 0 or 1 and tested with isZero, so the test reads as "while
        // connected". Exceptions inside a pass are swallowed at the bottom, so only clearing the
        // flag or an Error ends the loop.
        while (!isZero(connected ? 1 : 0)) {
            try {
                // Until a greeting has gone out, each pass first shows the exit prompt. Once
                // greeted is set, this step is skipped.
                if (isZero(greeted ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Fixed pause of 3120 ms before every connection attempt, including the first. An
                // InterruptedException here reaches the outermost catch, and the loop goes round
                // again.
                Thread.sleep(3120L);
                // The host name is assembled as a byte array in which alternate writes store the
                // same table value (slot 1) and the others store varying slots.
                // StringDecoder.pairsToString then turns the filled array into the host text.
                byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[2]] = (byte)constants[3];
                hostBytes[constants[4]] = (byte)constants[1];
                hostBytes[constants[5]] = (byte)constants[6];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[8]] = (byte)constants[9];
                hostBytes[constants[10]] = (byte)constants[1];
                hostBytes[constants[11]] = (byte)constants[12];
                hostBytes[constants[13]] = (byte)constants[1];
                hostBytes[constants[14]] = (byte)constants[15];
                hostBytes[constants[16]] = (byte)constants[1];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[19]] = (byte)constants[1];
                hostBytes[constants[20]] = (byte)constants[21];
                hostBytes[constants[22]] = (byte)constants[1];
                hostBytes[constants[23]] = (byte)constants[12];
                hostBytes[constants[24]] = (byte)constants[1];
                hostBytes[constants[25]] = (byte)constants[21];
                hostBytes[constants[26]] = (byte)constants[1];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[1];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[1];
                hostBytes[constants[33]] = (byte)constants[12];
                hostBytes[constants[34]] = (byte)constants[1];
                hostBytes[constants[35]] = (byte)constants[6];
                hostBytes[constants[36]] = (byte)constants[1];
                hostBytes[constants[37]] = (byte)constants[9];
                hostBytes[constants[38]] = (byte)constants[1];
                hostBytes[constants[39]] = (byte)constants[3];
                String host = StringDecoder.pairsToString(hostBytes);
                // The port is a single table slot, not a decoded string.
                int port = constants[40];

                try {
                    // Any failure to connect jumps to the catch that prints the trace and shows
                    // the failure dialog. The loop then retries after the next sleep.
                    Socket socket = NetUtil.openSocket(host, port);

                    try {
                        OutputStream output = socket.getOutputStream();
                        // The second argument is PrintWriter's autoFlush flag, read from a table
                        // slot. When it is true, println flushes, so the greeting is sent before
                        // the blocking read below.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        // Only an unauthenticated client sends the greeting. After a matching
                        // status line, later passes go straight to reading the reply.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            // greeted is set from a table slot as soon as println returns, whether
                            // or not the server then replies.
                            greeted = constants[2] != 0;
                        }

                        // readLine returns null when the server closes the stream. The trim on the
                        // next line then throws; the socket is closed below and the failure dialog
                        // is shown.
                        String line = reader.readLine();
                        String status = line.trim();
                        // The expected status is built the same way as the host, from one byte
                        // pair. authenticated becomes true only when the trimmed line equals the
                        // decoded text exactly.
                        byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte)constants[1];
                        expectedBytes[constants[2]] = (byte)constants[3];
                        authenticated = status.equals(StringDecoder.pairsToString(expectedBytes));
                        // On a match, the reply is read in this order: header line, a decimal line
                        // count, that many body lines, a footer, an index line and an items line.
                        // Any other status means the next line is an error text to show.
                        if (isNonZero(authenticated ? 1 : 0)) {
                            String header = reader.readLine();
                            // A non-numeric count throws NumberFormatException here. This line is
                            // outside the catch that covers entry parsing, so the exception closes
                            // the socket and shows the failure dialog.
                            int lineCount = Integer.parseInt(reader.readLine());

                            // The label lets a parse failure leave this block and still reach the
                            // normal socket close after the if/else.
                            handleData: {
                                StringBuffer body = new StringBuffer();

                                // Reads exactly lineCount lines and appends a fixed decoded suffix
                                // after each. With a count of 3 and lines a, b, c, body becomes
                                // a+s+b+s+c+s. A count of 0 or less leaves it empty. A null line
                                // is appended as the text "null".
                                for(int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                                    StringBuffer appended = body.append(reader.readLine());
                                    byte[] suffixBytes = new byte[constants[4]];
                                    suffixBytes[constants[1]] = (byte)constants[1];
                                    suffixBytes[constants[2]] = (byte)constants[16];
                                    appended.append(StringDecoder.pairsToString(suffixBytes));
                                }

                                String footer = reader.readLine();
                                // The three texts are queued in the order header, body, footer on
                                // a list owned by ServerConnectScreen.
                                ServerConnectScreen.serverMessages.addElement(header);
                                ServerConnectScreen.serverMessages.addElement(body.toString());
                                ServerConnectScreen.serverMessages.addElement(footer);
                                String indexLine = reader.readLine();
                                String itemsLine = reader.readLine();
                                byte[] itemSeparatorBytes = new byte[constants[4]];
                                itemSeparatorBytes[constants[1]] = (byte)constants[1];
                                itemSeparatorBytes[constants[2]] = (byte)constants[41];
                                // Utils.splitString splits the items line on a decoded separator.
                                // The same separator, from slot 41, is built again below for
                                // splitting the index line.
                                String[] items = Utils.splitString(itemsLine, StringDecoder.pairsToString(itemSeparatorBytes));

                                // Each item is trimmed and appended to the shared list. Nothing
                                // here clears the list first, so every catalog read adds to
                                // whatever the list already holds.
                                for(int j = constants[1]; !isAtLeast(j, items.length); ++j) {
                                    instance.addElement(items[j].trim());
                                }

                                // Drops the current dialog before parsing, so a parse failure
                                // below is the dialog left showing.
                                Game.activeDialog = null;

                                try {
                                    byte[] entrySeparatorBytes = new byte[constants[4]];
                                    entrySeparatorBytes[constants[1]] = (byte)constants[1];
                                    entrySeparatorBytes[constants[2]] = (byte)constants[41];
                                    String[] entries = Utils.splitString(indexLine, StringDecoder.pairsToString(entrySeparatorBytes));
                                    // These five arrays run in parallel: position i in each
                                    // describes entry i. They replace the old ones only once
                                    // every entry has parsed, so a failure part-way leaves the
                                    // old ones in place.
                                    String[] newNames = new String[entries.length];
                                    String[] newValues = new String[entries.length];
                                    short[] newSizes = new short[entries.length];
                                    byte[] newKinds = new byte[entries.length];
                                    int[] newIds = new int[entries.length];
                                    int index = constants[1];

                                    while (!isAtLeast(index, entries.length)) {
                                        // Each entry is trimmed and split on a field separator
                                        // from a different slot than the entry separator. Four
                                        // fields are read at fixed table positions. An entry with
                                        // too few fields throws ArrayIndexOutOfBoundsException,
                                        // and a size or kind outside the short or byte range
                                        // throws NumberFormatException; both end in the error
                                        // dialog below.
                                        String entry = entries[index].trim();
                                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                                        fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                        fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                        String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                                        newNames[index] = fields[constants[1]];
                                        newValues[index] = fields[constants[2]];
                                        newSizes[index] = Short.parseShort(fields[constants[4]]);
                                        newKinds[index] = Byte.parseByte(fields[constants[5]]);
                                        // ids only record each entry's position, so ids[i] == i in
                                        // the new arrays.
                                        newIds[index] = index;
                                        ++index;
                                    }
                                    // saveData and the calls after it run only once all five
                                    // MainMidlet fields hold the new arrays.
                                    MainMidlet.names = newNames;
                                    MainMidlet.values = newValues;
                                    MainMidlet.sizes = newSizes;
                                    MainMidlet.kinds = newKinds;
                                    MainMidlet.ids = newIds;

                                    // Order here: save, delete all stores, rebuild screens, show
                                    // the loading screen, and only then set connected from a table
                                    // slot. If any of these throws, the flag is left unchanged,
                                    // the error dialog is shown, and polling continues.
                                    MainMidlet.saveData();
                                    Storage.deleteAllStores();
                                    Game.initScreens();
                                    Game.loadingScreen.show();
                                    connected = constants[1] != 0;
                                } catch (Exception e) {
                                    // Error text is built as a byte array like the host and shown
                                    // as a dialog. The labeled break then skips to closing the
                                    // socket, and connected keeps its value, so the loop polls
                                    // again.
                                    byte[] errorBytes = new byte[constants[6]];
                                    errorBytes[constants[1]] = (byte)constants[1];
                                    errorBytes[constants[2]] = (byte)constants[43];
                                    errorBytes[constants[4]] = (byte)constants[0];
                                    errorBytes[constants[5]] = (byte)constants[44];
                                    errorBytes[constants[7]] = (byte)constants[1];
                                    errorBytes[constants[8]] = (byte)constants[45];
                                    errorBytes[constants[10]] = (byte)constants[1];
                                    errorBytes[constants[11]] = (byte)constants[46];
                                    errorBytes[constants[13]] = (byte)constants[1];
                                    errorBytes[constants[14]] = (byte)constants[47];
                                    errorBytes[constants[16]] = (byte)constants[1];
                                    errorBytes[constants[17]] = (byte)constants[48];
                                    errorBytes[constants[19]] = (byte)constants[1];
                                    errorBytes[constants[20]] = (byte)constants[49];
                                    errorBytes[constants[22]] = (byte)constants[1];
                                    errorBytes[constants[23]] = (byte)constants[50];
                                    errorBytes[constants[24]] = (byte)constants[1];
                                    errorBytes[constants[25]] = (byte)constants[46];
                                    errorBytes[constants[26]] = (byte)constants[1];
                                    errorBytes[constants[27]] = (byte)constants[50];
                                    errorBytes[constants[29]] = (byte)constants[1];
                                    errorBytes[constants[30]] = (byte)constants[49];
                                    errorBytes[constants[32]] = (byte)constants[1];
                                    errorBytes[constants[33]] = (byte)constants[51];
                                    errorBytes[constants[34]] = (byte)constants[1];
                                    errorBytes[constants[35]] = (byte)constants[52];
                                    errorBytes[constants[36]] = (byte)constants[1];
                                    errorBytes[constants[37]] = (byte)constants[46];
                                    errorBytes[constants[38]] = (byte)constants[1];
                                    errorBytes[constants[39]] = (byte)constants[53];
                                    errorBytes[constants[0]] = (byte)constants[1];
                                    errorBytes[constants[54]] = (byte)constants[55];
                                    errorBytes[constants[46]] = (byte)constants[1];
                                    errorBytes[constants[56]] = (byte)constants[57];
                                    errorBytes[constants[58]] = (byte)constants[1];
                                    errorBytes[constants[59]] = (byte)constants[52];
                                    errorBytes[constants[60]] = (byte)constants[1];
                                    errorBytes[constants[61]] = (byte)constants[46];
                                    errorBytes[constants[62]] = (byte)constants[1];
                                    errorBytes[constants[63]] = (byte)constants[53];
                                    errorBytes[constants[64]] = (byte)constants[1];
                                    errorBytes[constants[65]] = (byte)constants[66];
                                    errorBytes[constants[67]] = (byte)constants[1];
                                    errorBytes[constants[68]] = (byte)constants[69];
                                    errorBytes[constants[41]] = (byte)constants[1];
                                    errorBytes[constants[70]] = (byte)constants[71];
                                    errorBytes[constants[12]] = (byte)constants[1];
                                    errorBytes[constants[72]] = (byte)constants[66];
                                    errorBytes[constants[73]] = (byte)constants[1];
                                    errorBytes[constants[3]] = (byte)constants[69];
                                    Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                    break handleData;
                                }
                            }
                        } else {
                            // Any status other than the expected one makes the next line the
                            // dialog text. authenticated is now false, so the next pass sends the
                            // greeting again.
                            Game.showDialog(reader.readLine());
                        }
                    } catch (Throwable failure) {
                        if (isNotNull(socket)) {
                            try {
                                socket.close();
                            } catch (Throwable closeFailure) {
                                if (isNotSame(failure, closeFailure)) {
                                    failure.addSuppressed(closeFailure);
                                }
                            }
                        }

                        // Exceptions go on to the catch below. An Error is caught by neither
                        // Exception handler and leaves pollServer.
                        throw failure;
                    }

                    // Normal-path close, reached after either branch above and after the labeled
                    // break. An IOException from close also goes to the failure dialog.
                    if (isNotNull(socket)) {
                        socket.close();
                    }
                } catch (Exception e) {
                    // Any connect, read or count failure prints the stack trace and shows a fixed
                    // failure dialog, built like the other strings. The loop then continues with
                    // the next sleep.
                    e.printStackTrace();
                    byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte)constants[1];
                    failureBytes[constants[2]] = (byte)constants[74];
                    failureBytes[constants[4]] = (byte)constants[1];
                    failureBytes[constants[5]] = (byte)constants[52];
                    failureBytes[constants[7]] = (byte)constants[1];
                    failureBytes[constants[8]] = (byte)constants[75];
                    failureBytes[constants[10]] = (byte)constants[1];
                    failureBytes[constants[11]] = (byte)constants[51];
                    failureBytes[constants[13]] = (byte)constants[1];
                    failureBytes[constants[14]] = (byte)constants[76];
                    failureBytes[constants[16]] = (byte)constants[1];
                    failureBytes[constants[17]] = (byte)constants[46];
                    failureBytes[constants[19]] = (byte)constants[1];
                    failureBytes[constants[20]] = (byte)constants[77];
                    failureBytes[constants[22]] = (byte)constants[1];
                    failureBytes[constants[23]] = (byte)constants[52];
                    failureBytes[constants[24]] = (byte)constants[0];
                    failureBytes[constants[25]] = (byte)constants[78];
                    failureBytes[constants[26]] = (byte)constants[1];
                    failureBytes[constants[27]] = (byte)constants[46];
                    failureBytes[constants[29]] = (byte)constants[1];
                    failureBytes[constants[30]] = (byte)constants[79];
                    failureBytes[constants[32]] = (byte)constants[0];
                    failureBytes[constants[33]] = (byte)constants[80];
                    failureBytes[constants[34]] = (byte)constants[1];
                    failureBytes[constants[35]] = (byte)constants[77];
                    failureBytes[constants[36]] = (byte)constants[1];
                    failureBytes[constants[37]] = (byte)constants[46];
                    failureBytes[constants[38]] = (byte)constants[1];
                    failureBytes[constants[39]] = (byte)constants[51];
                    failureBytes[constants[0]] = (byte)constants[0];
                    failureBytes[constants[54]] = (byte)constants[81];
                    failureBytes[constants[46]] = (byte)constants[1];
                    failureBytes[constants[56]] = (byte)constants[45];
                    failureBytes[constants[58]] = (byte)constants[1];
                    failureBytes[constants[59]] = (byte)constants[46];
                    failureBytes[constants[60]] = (byte)constants[1];
                    failureBytes[constants[61]] = (byte)constants[77];
                    failureBytes[constants[62]] = (byte)constants[0];
                    failureBytes[constants[63]] = (byte)constants[82];
                    failureBytes[constants[64]] = (byte)constants[1];
                    failureBytes[constants[65]] = (byte)constants[45];
                    failureBytes[constants[67]] = (byte)constants[1];
                    failureBytes[constants[68]] = (byte)constants[46];
                    failureBytes[constants[41]] = (byte)constants[1];
                    failureBytes[constants[70]] = (byte)constants[53];
                    failureBytes[constants[12]] = (byte)constants[1];
                    failureBytes[constants[72]] = (byte)constants[66];
                    failureBytes[constants[73]] = (byte)constants[1];
                    failureBytes[constants[3]] = (byte)constants[69];
                    failureBytes[constants[6]] = (byte)constants[1];
                    failureBytes[constants[9]] = (byte)constants[71];
                    failureBytes[constants[83]] = (byte)constants[1];
                    failureBytes[constants[15]] = (byte)constants[66];
                    failureBytes[constants[18]] = (byte)constants[1];
                    failureBytes[constants[21]] = (byte)constants[69];
                    Game.showDialog(StringDecoder.pairsToString(failureBytes));
                }
            } catch (Exception ignored) {
            }
        }

    }

    // Table of sizes, indices and character codes used to build the encoded strings.
    private static void initConstants() {
        // All 84 slots are filled from constant expressions built from XOR, shifts, sums and the
        // lengths of one- and three-space literals. Nothing depends on input, so the table is
        // identical on every call, and any slot index used in pollServer must stay below 84.
        constants = new int[84];
        constants[0] = (0x69 ^ 0x66) << " ".length();
        constants[1] = (" ".length() << "   ".length() ^ (0x4d ^ 0x1a))
              & ((0x7e ^ 0x4b) << " ".length() ^ (0x4f ^ 0x7a) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0xf7 ^ 0xc6;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0xbe ^ 0xb3) << " ".length() ^ "   ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x36 ^ 0x33;
        constants[9] = 9 ^ 0x3a;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x20 ^ 0x35 ^ (0x10 ^ 0x19) << " ".length();
        constants[12] = (0x3b ^ 0x2c) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 4 + 50 - -1 + 118 ^ (0x74 ^ 0x5d) << (" ".length() << " ".length());
        constants[15] = (0xa ^ 0x13) << (" ".length() << " ".length()) ^ (0xd1 ^ 0x80);
        constants[16] = ((0x69 ^ 0x50) << " ".length() ^ (0x47 ^ 0x30)) << " ".length();
        constants[17] = " ".length() << " ".length() ^ (0x55 ^ 0x5c);
        constants[18] = (0x5d ^ 0x46) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x41 ^ 0x26) << " ".length() ^ 192 + 44 - 203 + 162;
        constants[21] = 0x8a ^ 0xbd;
        constants[22] = (0x91 ^ 0x96) << " ".length();
        constants[23] = 0x99 ^ 0x96;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x79 ^ 0x34) << " ".length() ^ 35 + 104 - 24 + 24;
        constants[26] = ((1 ^ 8) << (" ".length() << (" ".length() << " ".length())) ^ 49 + 78 - 111 + 137) << " ".length();
        constants[27] = 0x4b ^ 0x58;
        constants[28] = ("   ".length() << (0x20 ^ 0x25) ^ (0x43 ^ 0x24)) << "   ".length();
        constants[29] = (0x1d ^ 0x18) << (" ".length() << " ".length());
        constants[30] = 0x47 ^ 0x52;
        constants[31] = 0x2f ^ 0x16;
        constants[32] = (0x10 ^ 0x1b) << " ".length();
        constants[33] = 0xd1 ^ 0xc6;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0xc8 ^ 0xc3) << (" ".length() << (" ".length() << " ".length())) ^ 164 + 148 - 221 + 78;
        constants[36] = (0x82 ^ 0x8f) << " ".length();
        constants[37] = 0x2d ^ 0x36;
        constants[38] = (0x50 ^ 0x11 ^ (0x55 ^ 0x76) << " ".length()) << (" ".length() << " ".length());
        constants[39] = (0x58 ^ 0x11) << " ".length() ^ 26 + 25 - 11 + 103;
        // Slot 40 is the value pollServer uses as the port.
        constants[40] = (43 + 124 - 56 + 74 << "   ".length()) + (14 + 74 - -28 + 111 << "   ".length())
              - (65 + 18 - 1 + 119 << " ".length()) + (153 + 6 - -143 + 137) << " ".length();
        constants[41] = (0x49 ^ 0x42) << (" ".length() << " ".length());
        constants[42] = (0x27 ^ 0x3a) << " ".length();
        constants[43] = ((0xd6 ^ 0xc1) << (" ".length() << " ".length()) ^ (0xff ^ 0xb0)) << (" ".length() << " ".length());
        constants[44] = -(0x18 ^ 0x31);
        constants[45] = 0x80 ^ 0xa5 ^ (0x9e ^ 0x8d) << (" ".length() << " ".length());
        constants[46] = " ".length() << (0x8d ^ 0x88);
        constants[47] = (0x50 ^ 0x4b) << (" ".length() << " ".length());
        constants[48] = 0x4a ^ 0x25;
        constants[49] = 0x20 ^ 0x41;
        constants[50] = (0x22 ^ 0x3b) << (" ".length() << " ".length());
        constants[51] = ((0x37 ^ 0x1a) << (" ".length() << " ".length()) ^ 71 + 121 - 175 + 114) << " ".length();
        constants[52] = (0x9e ^ 0x93) << "   ".length();
        constants[53] = 0x67 ^ 0x14;
        constants[54] = (0x38 ^ 0x35) << "   ".length() ^ (2 ^ 0x75);
        constants[55] = -((0x5b ^ 0x5c) << (" ".length() << " ".length()) ^ "   ".length());
        constants[56] = 0x75 ^ 2 ^ (0x23 ^ 8) << " ".length();
        constants[57] = 0x39 ^ 0x5a;
        constants[58] = (0x55 ^ 0x44) << " ".length();
        constants[59] = 0x23 ^ 0;
        constants[60] = ((0xc3 ^ 0xa4) << " ".length() ^ 187 + 80 - 79 + 11) << (" ".length() << " ".length());
        constants[61] = 0x9f ^ 0xba;
        constants[62] = (" ".length() << "   ".length() ^ (0x35 ^ 0x2e)) << " ".length();
        constants[63] = (0x59 ^ 2) << " ".length() ^ 64 + 55 - 93 + 119;
        constants[64] = (0x49 ^ 0x40 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 76 + 154 - 211 + 140 ^ (0x44 ^ 0x1f) << " ".length();
        constants[66] = 96 + 1 - 57 + 87 << " ".length() ^ 106 + 121 - 106 + 34;
        constants[67] = (0xbb ^ 0xa6 ^ " ".length() << "   ".length()) << " ".length();
        constants[68] = 0x9e ^ 0xb5;
        constants[69] = (0x8d ^ 0xb4) << " ".length();
        constants[70] = 0x41 ^ 0x6c;
        constants[71] = (0xb1 ^ 0xb4 ^ (0x15 ^ 0xa) << " ".length()) << " ".length();
        constants[72] = 0xb9 ^ 0x96;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xeb ^ 0xa0;
        constants[75] = -(0x10 ^ 0x2f ^ (0x22 ^ 0x11));
        constants[76] = 0xf0 ^ 0x97;
        constants[77] = (0xff ^ 0xba ^ (0xb ^ 0) << "   ".length()) << (" ".length() << " ".length());
        constants[78] = -(0x75 ^ 0x48);
        constants[79] = 0x69 ^ 2;
        constants[80] = -(0xeb ^ 0xaa);
        constants[81] = -(0xa4 ^ 0x8b);
        constants[82] = -((0x52 ^ 0x73) << (" ".length() << " ".length()) ^ 136 + 114 - 233 + 144);
        constants[83] = (0xca ^ 0xc7) << (" ".length() << " ".length());
        constants[0] = (0x69 ^ 0x66) << " ".length();
        constants[1] = (" ".length() << "   ".length() ^ (0x4d ^ 0x1a)) & ((0x7e ^ 0x4b) << " ".length() ^ (0x4f ^ 0x7a) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0xf7 ^ 0xc6;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((120 ^ 117) << " ".length() ^ "   ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x36 ^ 0x33;
        constants[9] = 9 ^ 0x3a;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x20 ^ 0x35 ^ (0x10 ^ 0x19) << " ".length();
        constants[12] = (0x49 ^ 0x5E) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 4 + 50 - -1 + 118 ^ (0x74 ^ 0x5d) << (" ".length() << " ".length());
        constants[15] = (0xa ^ 0x13) << (" ".length() << " ".length()) ^ (0xd1 ^ 0x80);
        constants[16] = ((0x69 ^ 0x50) << " ".length() ^ (0x47 ^ 0x30)) << " ".length();
        constants[17] = " ".length() << " ".length() ^ (0x55 ^ 0x5c);
        constants[18] = (0x5d ^ 0x46) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x41 ^ 0x26) << " ".length() ^ 192 + 44 - 203 + 162;
        constants[21] = 0x8a ^ 0xbd;
        constants[22] = (0x91 ^ 0x96) << " ".length();
        constants[23] = 0x99 ^ 0x96;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x79 ^ 0x34) << " ".length() ^ 35 + 104 - 24 + 24;
        constants[26] = ((1 ^ 8) << (" ".length() << (" ".length() << " ".length())) ^ 49 + 78 - 111 + 137) << " ".length();
        constants[27] = 0x4b ^ 0x58;
        constants[28] = ("   ".length() << (0x20 ^ 0x25) ^ (0x43 ^ 0x24)) << "   ".length();
        constants[29] = (0x1d ^ 0x18) << (" ".length() << " ".length());
        constants[30] = 0x47 ^ 0x52;
        constants[31] = 0x2f ^ 0x16;
        constants[32] = (0x1 ^ 0xA) << " ".length();
        constants[33] = 0xd1 ^ 0xc6;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0xc8 ^ 0xc3) << (" ".length() << (" ".length() << " ".length())) ^ 164 + 148 - 221 + 78;
        constants[36] = (0x82 ^ 0x8f) << " ".length();
        constants[37] = 0x2d ^ 0x36;
        constants[38] = (0x50 ^ 0x11 ^ (0x55 ^ 0x76) << " ".length()) << (" ".length() << " ".length());
        constants[39] = (0x58 ^ 0x11) << " ".length() ^ 26 + 25 - 11 + 103;
        constants[40] = (43 + 124 - 56 + 74 << "   ".length()) + (14 + 74 - -28 + 111 << "   ".length()) - (65 + 18 - 1 + 119 << " ".length()) + (153 + 6 - -143 + 137) << " ".length();
        constants[41] = (0x49 ^ 0x42) << (" ".length() << " ".length());
        constants[42] = (0x27 ^ 0x3a) << " ".length();
        constants[43] = ((0xd6 ^ 0xc1) << (" ".length() << " ".length()) ^ (0xff ^ 0xb0)) << (" ".length() << " ".length());
        constants[44] = -(0x18 ^ 0x31);
        constants[45] = 0x80 ^ 0xa5 ^ (0x9e ^ 0x8d) << (" ".length() << " ".length());
        constants[46] = " ".length() << (0x8d ^ 0x88);
        constants[47] = (0x50 ^ 0x4b) << (" ".length() << " ".length());
        constants[48] = 0x4a ^ 0x25;
        constants[49] = 0x20 ^ 0x41;
        constants[50] = (0x22 ^ 0x3b) << (" ".length() << " ".length());
        constants[51] = ((0x37 ^ 0x1a) << (" ".length() << " ".length()) ^ 71 + 121 - 175 + 114) << " ".length();
        constants[52] = (0x9e ^ 0x93) << "   ".length();
        constants[53] = 0x67 ^ 0x14;
        constants[54] = (0x38 ^ 0x35) << "   ".length() ^ (2 ^ 0x75);
        constants[55] = -((0x5b ^ 0x5c) << (" ".length() << " ".length()) ^ "   ".length());
        constants[56] = 0x75 ^ 2 ^ (0x23 ^ 8) << " ".length();
        constants[57] = 0x39 ^ 0x5a;
        constants[58] = (0x55 ^ 0x44) << " ".length();
        constants[59] = 0x23 ^ 0;
        constants[60] = ((0xc3 ^ 0xa4) << " ".length() ^ 187 + 80 - 79 + 11) << (" ".length() << " ".length());
        constants[61] = 0x9f ^ 0xba;
        constants[62] = (" ".length() << "   ".length() ^ (0x35 ^ 0x2e)) << " ".length();
        constants[63] = (0x59 ^ 2) << " ".length() ^ 64 + 55 - 93 + 119;
        constants[64] = (0x49 ^ 0x40 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 76 + 154 - 211 + 140 ^ (0x44 ^ 0x1f) << " ".length();
        constants[66] = 96 + 1 - 57 + 87 << " ".length() ^ 106 + 121 - 106 + 34;
        constants[67] = (0xbb ^ 0xa6 ^ " ".length() << "   ".length()) << " ".length();
        constants[68] = 0x9e ^ 0xb5;
        constants[69] = (0x8d ^ 0xb4) << " ".length();
        constants[70] = 0x41 ^ 0x6c;
        constants[71] = (0xb1 ^ 0xb4 ^ (0x15 ^ 0xa) << " ".length()) << " ".length();
        constants[72] = 0xb9 ^ 0x96;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xeb ^ 0xa0;
        constants[75] = -(0x10 ^ 0x2f ^ (0x22 ^ 0x11));
        constants[76] = 0xf0 ^ 0x97;
        constants[77] = (0xff ^ 0xba ^ (0xb ^ 0) << "   ".length()) << (" ".length() << " ".length());
        constants[78] = -(0x75 ^ 0x48);
        constants[79] = 0x69 ^ 2;
        constants[80] = -(0xeb ^ 0xaa);
        constants[81] = -(0xa4 ^ 0x8b);
        constants[82] = -((0x52 ^ 0x73) << (" ".length() << " ".length()) ^ 136 + 114 - 233 + 144);
        constants[83] = (0xca ^ 0xc7) << (" ".length() << " ".length());
    }

    /**
     * Each override is synchronized and final and only delegates to the matching Vector method, so
     * the list keeps Vector's own behaviour and locking.
     */
    @Override
    public final synchronized void addElement(Object element) {
        super.addElement(element);
    }

    @Override
    public final synchronized Object elementAt(int index) {
        return super.elementAt(index);
    }

    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    @Override
    public final synchronized boolean removeElement(Object element) {
        return super.removeElement(element);
    }

    @Override
    public final synchronized void insertElementAt(Object element, int index) {
        super.insertElementAt(element, index);
    }

    @Override
    public final synchronized void removeElementAt(int index) {
        super.removeElementAt(index);
    }

    /**
     * isAtLeast(i, n) is the loop test above: each loop stops once i reaches n, so a zero or
     * negative n runs no iterations.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Used only to avoid passing a Throwable to its own addSuppressed.
     */
    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets all static state: the flags become false and the list and table become null. If
     * connected is set again, pollServer needs cinitclone first, because its first table read
     * would otherwise throw, and that throw is swallowed by its outer catch on every pass.
     */
    public static void clears() {
        connected = false;
        authenticated = false;
        instance = null;
        greeted = false;
        constants = null;
    }
}
