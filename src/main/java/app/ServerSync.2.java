/*
 * Polls a server over a plain socket and, once the server accepts it, loads an item catalog and a
 * list of messages from the reply. pollLoop keeps running only while the static ready flag is
 * true, so a caller must set ready before calling it. Each pass sleeps, connects, sends
 * Settings.handshake if not yet authenticated, and reads a status line. On acceptance it reads a
 * text block into MessageBox.messages13, splits a message line into messages, and swaps parsed
 * item arrays into ItemCatalog. Every string the loop sends or compares is built from the
 * constants table, so the static initializer must have run, and clears not called since, before
 * any method here is used.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    /**
     * Stored as given by the constructor; nothing in this class reads it afterwards.
     */
    public int index;
    /**
     * Shared table that the constructor indexes by entryIndex; it must be assigned before any
     * instance is built, and clears sets it to null.
     */
    public static Entity[] entries;
    /**
     * Holds whole seconds, truncated from the millisecond argument.
     */
    public int delay;
    public short flags;
    /**
     * Set to the entries slot at construction, so it is the same object the table holds, not a new
     * one.
     */
    public Entity owner;
    /**
     * pollLoop repeats only while this is true; it starts false, so the loop does nothing unless a
     * caller sets it first. The success path reassigns it from constants[2].
     */
    public static boolean ready;
    /**
     * Reassigned on every connection from the status line, so one rejected reply undoes an earlier
     * acceptance and brings back the handshake on the next pass.
     */
    public static boolean authenticated;
    /**
     * Grows by one element per message part on each successful pass and is not cleared between
     * passes, so repeated successes add duplicates.
     */
    public static MessageList messages;
    /**
     * False until the first handshake is sent; while false, each pass shows the title dialog
     * first.
     */
    public static boolean greeted;
    // Obfuscated lookup table of small integers used throughout this class.
    private static int[] constants;

    static {
        // Runs once when the class loads; the registration call comes before the table is filled,
        // and nothing here reads the table until cinitclone runs.
        Static.regClass(163);
        cinitclone();
    }

    /**
     * Public so it can rebuild state after clears; it restores the table and a fresh, empty
     * message list, but leaves entries as it was.
     */
    public static void cinitclone() {
        initConstants();
        ServerSync.messages = new MessageList();
    }

    /**
     * A negative or out-of-range entryIndex throws ArrayIndexOutOfBoundsException, and a null
     * entries table throws NullPointerException, before any field is set.
     */
    public ServerSync(final byte entryIndex, final int index, final int delayMillis, final short flags) {
        this.owner = ServerSync.entries[entryIndex];
        this.index = index;
        // constants[0] is 1000, so the delay is kept in seconds
        this.delay = delayMillis / ServerSync.constants[0];
        this.flags = flags;
    }

    // Polls the server every few seconds until the item catalog has been received.
    public static void pollLoop() {
        try {
            // Because the condition negates isZero, this reads as "while ready is true", not
            // "until ready".
            while (!isZero(ServerSync.ready ? 1 : 0)) {
                try {
                    if (isZero(ServerSync.greeted ? 1 : 0)) {
                        // Shown on every pass until a handshake has gone out and greeted is set.
                        MainScreen.showTitleDialog();
                    }
                    // The pause comes before the connection, so even the first attempt waits about
                    // three seconds. An interrupt here is caught by the catch at the bottom of the
                    // loop, and the loop carries on.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from the table on each pass and turned into text by
                    // TextCodec.pairsToString, as are all the byte arrays below.
                    final byte[] hostBytes = new byte[ServerSync.constants[1]];
                    hostBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[4];
                    hostBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[6]] = (byte)ServerSync.constants[7];
                    hostBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[10];
                    hostBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[13];
                    hostBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[16];
                    hostBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[18]] = (byte)ServerSync.constants[19];
                    hostBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[21]] = (byte)ServerSync.constants[22];
                    hostBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[13];
                    hostBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[22];
                    hostBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[28]] = (byte)ServerSync.constants[29];
                    hostBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[31]] = (byte)ServerSync.constants[32];
                    hostBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[13];
                    hostBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[7];
                    hostBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[10];
                    hostBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[2];
                    hostBytes[ServerSync.constants[40]] = (byte)ServerSync.constants[4];
                    final String host = TextCodec.pairsToString(hostBytes);
                    final int port = ServerSync.constants[41];
                    // Try-with-resources closes the socket at the end of each pass, so every
                    // attempt opens a new connection, whether it succeeds or fails.
                    try (final Socket socket = Network.openSocket(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // constants[3] is " ".length(), which is 1, so autoflush is on and println
                        // sends the handshake without an explicit flush.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[3] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated. Once a reply has
                        // been accepted, later connections go straight to reading the status line.
                        if (isZero(ServerSync.authenticated ? 1 : 0)) {
                            printWriter.println(Settings.handshake);
                            // constants[3] is 1, so this sets greeted to true and stops the title
                            // dialog from showing on later passes.
                            ServerSync.greeted = (ServerSync.constants[3] != 0);
                        }
                        // If the server closes the stream, readLine returns null and trim throws
                        // NullPointerException; the catch at the end of this try then shows the
                        // failure text.
                        final String status = bufferedReader.readLine().trim();
                        final byte[] okBytes = new byte[ServerSync.constants[5]];
                        okBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                        okBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[4];
                        // Authentication holds only if the trimmed status equals the expected
                        // reply exactly; any other text counts as a rejection.
                        ServerSync.authenticated = status.equals(TextCodec.pairsToString(okBytes));
                        if (isZero(ServerSync.authenticated ? 1 : 0)) {
                            // On rejection the server's next line is shown as a wait message, and
                            // the loop tries again after the next sleep.
                            MainScreen.showWait(bufferedReader.readLine());
                        }
                        else {
                            // The lines come in a fixed order: header, line count, that many body
                            // lines, footer, item line, message line. Reading them out of order
                            // would send the wrong text to each parser.
                            final String header = bufferedReader.readLine();
                            // A non-numeric or missing count throws NumberFormatException, which
                            // goes to the outer catch. A count of zero or less gives an empty
                            // body.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            // Reads exactly lineCount lines. A line missing at end of stream comes
                            // back as null, and StringBuffer.append adds the text "null" in its
                            // place.
                            for (int lineIndex = ServerSync.constants[2]; !isAtLeast(lineIndex, lineCount); ++lineIndex) {
                                sb.append(bufferedReader.readLine());
                                final byte[] suffixBytes = new byte[ServerSync.constants[5]];
                                suffixBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                                suffixBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[17];
                                // A separator built from the table follows every body line,
                                // including the last one.
                                sb.append(TextCodec.pairsToString(suffixBytes));
                            }
                            final String footer = bufferedReader.readLine();
                            // Three elements go into messages13 on each accepted reply, in the
                            // order header, joined body, footer. Readers of that list must rely on
                            // that grouping.
                            MessageBox.messages13.addElement(header);
                            MessageBox.messages13.addElement(sb.toString());
                            MessageBox.messages13.addElement(footer);
                            final String itemLine = bufferedReader.readLine();
                            final String messageLine = bufferedReader.readLine();
                            final byte[] delimiterBytes = new byte[ServerSync.constants[5]];
                            delimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                            delimiterBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[42];
                            // Each part is trimmed before storing. The split comes from
                            // StringUtil, so its handling of empty parts is whatever that method
                            // does.
                            final String[] messageParts = StringUtil.split(messageLine, TextCodec.pairsToString(delimiterBytes));
                            for (int partIndex = ServerSync.constants[2]; !isAtLeast(partIndex, messageParts.length); ++partIndex) {
                                ServerSync.messages.addElement(messageParts[partIndex].trim());
                            }
                            // The dialog is cleared before the items are parsed, so it stays
                            // cleared even if parsing fails below.
                            MainScreen.dialog = null;
                            try {
                                final byte[] itemDelimiterBytes = new byte[ServerSync.constants[5]];
                                itemDelimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                                itemDelimiterBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[42];
                                // Uses the same delimiter entry, constants[42], as the message
                                // line.
                                final String[] itemParts = StringUtil.split(itemLine, TextCodec.pairsToString(itemDelimiterBytes));
                                // All five arrays are filled first and replace the old ones only
                                // once every item has parsed. If an item fails, the old ones
                                // stay as they were.
                                String[] newItemNames = new String[itemParts.length];
                                String[] newItemLabels = new String[itemParts.length];
                                short[] newItemSizes = new short[itemParts.length];
                                byte[] newItemFlags = new byte[itemParts.length];
                                int[] newItemIndexes = new int[itemParts.length];
                                for (int itemIndex = ServerSync.constants[2]; !isAtLeast(itemIndex, itemParts.length); ++itemIndex) {
                                    final String item = itemParts[itemIndex].trim();
                                    final byte[] fieldDelimiterBytes = new byte[ServerSync.constants[5]];
                                    fieldDelimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                                    fieldDelimiterBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[43];
                                    // Each item needs at least four fields. Fewer throws
                                    // ArrayIndexOutOfBoundsException, which the catch at the end
                                    // of this try handles.
                                    final String[] fields = StringUtil.split(item, TextCodec.pairsToString(fieldDelimiterBytes));
                                    newItemNames[itemIndex] = fields[ServerSync.constants[2]];
                                    newItemLabels[itemIndex] = fields[ServerSync.constants[3]];
                                    // constants[5] is 1 << 1, which is 2, and constants[6] is "
                                    // ".length(), which is 3. So fields "x", "y", "12", "3" give
                                    // size 12 and flags 3. A flags field of "300" throws
                                    // NumberFormatException because a byte holds only -128 to 127.
                                    newItemSizes[itemIndex] = Short.parseShort(fields[ServerSync.constants[5]]);
                                    newItemFlags[itemIndex] = Byte.parseByte(fields[ServerSync.constants[6]]);
                                    // Stores the item's position in the line, so the indexes run
                                    // 0, 1, 2 and so on in the order the server sent the items.
                                    newItemIndexes[itemIndex] = itemIndex;
                                }
                                ItemCatalog.itemNames = newItemNames;
                                ItemCatalog.itemLabels = newItemLabels;
                                ItemCatalog.itemSizes = newItemSizes;
                                ItemCatalog.itemFlags = newItemFlags;
                                ItemCatalog.itemIndexes = newItemIndexes;
                                // These four calls are still inside the try. If one of them
                                // throws, the error text is shown even though the arrays above
                                // have already been replaced.
                                ItemCatalog.saveData();
                                RecordStorage.removeAllStores();
                                MainScreen.initLayout();
                                MainScreen.screenTransition.start();
                                // This is the only assignment that can end pollLoop. Its value
                                // depends on constants[2], the same entry used as the first array
                                // index and as every loop's start.
                                ServerSync.ready = (ServerSync.constants[2] != 0);
                            }
                            catch (Exception e) {
                                // Built only when the item block or the steps after it fail; the
                                // connection itself succeeded, so authenticated stays as set
                                // above.
                                final byte[] errorBytes = new byte[ServerSync.constants[7]];
                                errorBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[44];
                                errorBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[1];
                                errorBytes[ServerSync.constants[6]] = (byte)ServerSync.constants[45];
                                errorBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[46];
                                errorBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[47];
                                errorBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[48];
                                errorBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[18]] = (byte)ServerSync.constants[49];
                                errorBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[21]] = (byte)ServerSync.constants[50];
                                errorBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[51];
                                errorBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[47];
                                errorBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[28]] = (byte)ServerSync.constants[51];
                                errorBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[31]] = (byte)ServerSync.constants[50];
                                errorBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[52];
                                errorBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[53];
                                errorBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[47];
                                errorBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[40]] = (byte)ServerSync.constants[54];
                                errorBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[55]] = (byte)ServerSync.constants[56];
                                errorBytes[ServerSync.constants[47]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[57]] = (byte)ServerSync.constants[58];
                                errorBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[60]] = (byte)ServerSync.constants[53];
                                errorBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[62]] = (byte)ServerSync.constants[47];
                                errorBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[54];
                                errorBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[66]] = (byte)ServerSync.constants[67];
                                errorBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[69]] = (byte)ServerSync.constants[70];
                                errorBytes[ServerSync.constants[42]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[71]] = (byte)ServerSync.constants[72];
                                errorBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[73]] = (byte)ServerSync.constants[67];
                                errorBytes[ServerSync.constants[74]] = (byte)ServerSync.constants[2];
                                errorBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[70];
                                MainScreen.showWait(TextCodec.pairsToString(errorBytes));
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        final byte[] failureBytes = new byte[ServerSync.constants[29]];
                        failureBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[75];
                        failureBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[6]] = (byte)ServerSync.constants[53];
                        failureBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[76];
                        failureBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[52];
                        failureBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[77];
                        failureBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[18]] = (byte)ServerSync.constants[47];
                        failureBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[21]] = (byte)ServerSync.constants[78];
                        failureBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[53];
                        failureBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[1];
                        failureBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[79];
                        failureBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[28]] = (byte)ServerSync.constants[47];
                        failureBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[31]] = (byte)ServerSync.constants[80];
                        failureBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[1];
                        failureBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[81];
                        failureBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[78];
                        failureBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[47];
                        failureBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[40]] = (byte)ServerSync.constants[52];
                        failureBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                        failureBytes[ServerSync.constants[55]] = (byte)ServerSync.constants[82];
                        failureBytes[ServerSync.constants[47]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[57]] = (byte)ServerSync.constants[46];
                        failureBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[60]] = (byte)ServerSync.constants[47];
                        failureBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[62]] = (byte)ServerSync.constants[78];
                        failureBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[1];
                        failureBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[83];
                        failureBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[66]] = (byte)ServerSync.constants[46];
                        failureBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[69]] = (byte)ServerSync.constants[47];
                        failureBytes[ServerSync.constants[42]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[71]] = (byte)ServerSync.constants[54];
                        failureBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[73]] = (byte)ServerSync.constants[67];
                        failureBytes[ServerSync.constants[74]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[70];
                        failureBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[72];
                        failureBytes[ServerSync.constants[84]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[67];
                        failureBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[2];
                        failureBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[70];
                        MainScreen.showWait(TextCodec.pairsToString(failureBytes));
                    }
                }
                catch (Exception e) {
                    // Catches exceptions from outside the socket block, such as an interrupted
                    // sleep or a failing title dialog, and goes straight to the next check of
                    // ready without showing anything.
                    continue;
                }
            }
        }
        catch (Throwable t) {
            // Every Exception is caught inside the loop, so only an Error can reach this point.
            // Java's precise rethrow lets it pass on unchanged without a throws clause.
            throw t;
        }
    }

    /**
     * Fills all 85 entries, indexes 0 to 84, from constant expressions that use XOR, shifts and
     * string lengths. Every index used elsewhere in this class falls in that range. It must run
     * before the constructor or pollLoop, and cinitclone makes sure it does.
     */
    private static void initConstants() {
        ServerSync.constants = new int[85];
        ServerSync.constants[0] = (0x7b ^ 6) << "   ".length();
        ServerSync.constants[1] = ((0x39 ^ 0x76) << " ".length() ^ 139 + 35 - 60 + 31) << " ".length();
        ServerSync.constants[2] = (0x70 ^ 0x67 ^ " ".length() << " ".length()) << " ".length() & (((0x54 ^ 0x59) << (" ".length() << (" ".length() << " ".length())) ^ 63 + 142 - 103 + 95) << " ".length() ^ -" ".length());
        // " ".length() is 1, so this entry serves as index 1 and as the true value for autoflush
        // and greeted.
        ServerSync.constants[3] = " ".length();
        ServerSync.constants[4] = 0xb9 ^ 0x88;
        // 1 << 1 is 2. It is the length of every two-byte array in pollLoop, and the size field's
        // position.
        ServerSync.constants[5] = " ".length() << " ".length();
        // "   ".length() is 3, the flags field's position.
        ServerSync.constants[6] = "   ".length();
        ServerSync.constants[7] = (0x8a ^ 0xc3 ^ (0x41 ^ 0x44) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerSync.constants[8] = " ".length() << (" ".length() << " ".length());
        ServerSync.constants[9] = 4 ^ 1;
        ServerSync.constants[10] = 0x4c ^ 0x7f;
        ServerSync.constants[11] = "   ".length() << " ".length();
        ServerSync.constants[12] = 0xa6 ^ 0xa1;
        ServerSync.constants[13] = (2 ^ 0x15) << " ".length();
        ServerSync.constants[14] = " ".length() << "   ".length();
        ServerSync.constants[15] = 0x1a ^ 0xd ^ (0xb7 ^ 0xb8) << " ".length();
        ServerSync.constants[16] = 0x11 ^ 0x52 ^ (0xfe ^ 0xc5) << " ".length();
        ServerSync.constants[17] = (" ".length() << (0x3a ^ 0x3d) ^ 23 + 83 - 94 + 121) << " ".length();
        ServerSync.constants[18] = 0x61 ^ 0x6a;
        ServerSync.constants[19] = (97 + 21 - 43 + 52 ^ (0x15 ^ 0xc) << (" ".length() << " ".length())) << " ".length();
        ServerSync.constants[20] = "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[21] = 0x70 ^ 0x7d;
        ServerSync.constants[22] = 9 ^ 0x3e;
        ServerSync.constants[23] = (0x30 ^ 0x37) << " ".length();
        ServerSync.constants[24] = 62 + 10 - -50 + 7 ^ (0xe1 ^ 0xa6) << " ".length();
        ServerSync.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[26] = 0x27 ^ 0x36;
        ServerSync.constants[27] = (1 ^ 8) << " ".length();
        ServerSync.constants[28] = 0xa0 ^ 0xb3;
        ServerSync.constants[29] = (120 + 14 - -27 + 34 ^ (0x92 ^ 0xa3) << (" ".length() << " ".length())) << "   ".length();
        ServerSync.constants[30] = (0x1a ^ 0x2b ^ (0 ^ 0xd) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ServerSync.constants[31] = 0x17 ^ 2;
        ServerSync.constants[32] = 0x72 ^ 0x4b;
        ServerSync.constants[33] = ((0xa2 ^ 0xb5) << (" ".length() << " ".length()) ^ (0xd5 ^ 0x82)) << " ".length();
        ServerSync.constants[34] = 0x9c ^ 0x8b;
        ServerSync.constants[35] = "   ".length() << "   ".length();
        ServerSync.constants[36] = 0xb7 ^ 0x8a ^ (0x69 ^ 0x60) << (" ".length() << " ".length());
        ServerSync.constants[37] = (0xcf ^ 0xc2) << " ".length();
        ServerSync.constants[38] = 0xbd ^ 0xa6;
        ServerSync.constants[39] = ((0x3e ^ 0x73) << " ".length() ^ 57 + 123 - 61 + 38) << (" ".length() << " ".length());
        ServerSync.constants[40] = (0x2e ^ 0x41) << " ".length() ^ 6 + 28 - -150 + 11;
        ServerSync.constants[41] = 2970 + 635 - 2449 + 2177 << " ".length();
        ServerSync.constants[42] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
        ServerSync.constants[43] = (0x8c ^ 0xab ^ (0x72 ^ 0x6f) << " ".length()) << " ".length();
        ServerSync.constants[44] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
        ServerSync.constants[45] = -((0x62 ^ 0x71) << (" ".length() << " ".length()) ^ (0xd2 ^ 0xb7));
        ServerSync.constants[46] = "   ".length() << "   ".length() ^ (0xe ^ 0x7f);
        ServerSync.constants[47] = " ".length() << (64 + 161 - 219 + 171 ^ (3 ^ 0x2e) << (" ".length() << " ".length()));
        ServerSync.constants[48] = (0x7b ^ 0x40 ^ " ".length() << (0x66 ^ 0x63)) << (" ".length() << " ".length());
        ServerSync.constants[49] = 0xd0 ^ 0xbf;
        ServerSync.constants[50] = (0x55 ^ 0x52) << (" ".length() << " ".length()) ^ (0xda ^ 0xa7);
        ServerSync.constants[51] = (0xb7 ^ 0xae) << (" ".length() << " ".length());
        ServerSync.constants[52] = (0x73 ^ 0x44) << " ".length();
        ServerSync.constants[53] = (124 + 14 - 13 + 80 ^ "   ".length() << ("   ".length() << " ".length())) << "   ".length();
        ServerSync.constants[54] = (0x33 ^ 0xa) << (" ".length() << " ".length()) ^ 104 + 125 - 180 + 102;
        ServerSync.constants[55] = 81 + 109 - 60 + 1 ^ (0x3c ^ 0x1b) << (" ".length() << " ".length());
        ServerSync.constants[56] = -((0x37 ^ 0x24) << " ".length() ^ (4 ^ 0x3d));
        ServerSync.constants[57] = 0x77 ^ 0x56;
        ServerSync.constants[58] = 0x72 ^ 0x11;
        ServerSync.constants[59] = (0x70 ^ 0x61) << " ".length();
        ServerSync.constants[60] = 0x4e ^ 0x6d;
        ServerSync.constants[61] = (0x8e ^ 0x87) << (" ".length() << " ".length());
        ServerSync.constants[62] = 0x27 ^ 2;
        ServerSync.constants[63] = (0x95 ^ 0x86) << " ".length();
        ServerSync.constants[64] = 0xa4 ^ 0x95 ^ (0x80 ^ 0x8b) << " ".length();
        ServerSync.constants[65] = (0x9b ^ 0x9e) << "   ".length();
        ServerSync.constants[66] = 0x13 ^ 0xe ^ (0x53 ^ 0x5e) << (" ".length() << " ".length());
        ServerSync.constants[67] = (0x8b ^ 0xa2) << " ".length() ^ (0x94 ^ 0xa3);
        ServerSync.constants[68] = (0x1c ^ 9) << " ".length();
        ServerSync.constants[69] = 0xa7 ^ 0x8c;
        ServerSync.constants[70] = ((0x23 ^ 0xa) << (" ".length() << " ".length()) ^ 110 + 90 - 98 + 55) << " ".length();
        ServerSync.constants[71] = 0x78 ^ 0x55;
        ServerSync.constants[72] = (0x68 ^ 0x53) << " ".length();
        ServerSync.constants[73] = 176 + 131 - 183 + 61 ^ (0xcd ^ 0x86) << " ".length();
        ServerSync.constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[75] = 0xd8 ^ 0x93;
        ServerSync.constants[76] = -(0x15 ^ 0x19);
        ServerSync.constants[77] = 153 + 61 - 48 + 63 ^ (0xe3 ^ 0xa2) << " ".length();
        ServerSync.constants[78] = ((0x9e ^ 0x87) << " ".length() ^ (0x92 ^ 0xbd)) << (" ".length() << " ".length());
        ServerSync.constants[79] = -(0x55 ^ 0x68);
        ServerSync.constants[80] = (0x2e ^ 0x2b) << (" ".length() << (" ".length() << " ".length())) ^ (0x88 ^ 0xb3);
        ServerSync.constants[81] = -(0x84 ^ 0xc5);
        ServerSync.constants[82] = -(0x35 ^ 4 ^ (0x4c ^ 0x43) << " ".length());
        ServerSync.constants[83] = -(0x2f ^ 0xa);
        ServerSync.constants[84] = ((0xa7 ^ 0xbe) << "   ".length() ^ 180 + 124 - 178 + 71) << (" ".length() << " ".length());
    }

    private static boolean isAtLeast(final int value, final int limit) {
        // Loops call this negated, so !isAtLeast(i, n) is the same as i < n, and a limit of zero
        // or less runs no passes.
        return value >= limit;
    }

    private static boolean isZero(final int value) {
        // Used with booleans turned into 1 or 0, so isZero(flag ? 1 : 0) is true just when the
        // flag is false.
        return value == 0;
    }

    /**
     * Drops entries, messages and the table. After this, the constructor and pollLoop throw
     * NullPointerException until cinitclone runs again, and entries must be assigned again
     * separately.
     */
    public static void clears() {
        ServerSync.entries = null;
        ServerSync.ready = false;
        ServerSync.authenticated = false;
        ServerSync.messages = null;
        ServerSync.greeted = false;
        ServerSync.constants = null;
    }
}
