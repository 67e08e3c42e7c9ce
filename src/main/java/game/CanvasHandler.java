/*
 * Runs a repeating, line-based network session for a MIDP game and holds the shared static state
 * that session uses. Each round waits, opens a socket to a host and port taken from the constant
 * table, sends the account greeting if no handshake has succeeded yet, and reads the server's
 * reply. On a matching reply it collects a header, a counted block of lines and a footer for
 * ServerConnectScreen, splits a message line into the shared messages list, and parses a catalog
 * line into five parallel MainMidlet arrays before saving and rebuilding the screens. Any failure
 * shows a dialog and the loop tries again. The constant table is filled by cinitclone and emptied
 * by clears, and runSession reads it at almost every step, so cinitclone must have run since the
 * last clears.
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

import javax.microedition.lcdui.Graphics;

public abstract class CanvasHandler {
    /**
     * Loop flag for runSession. The loop tests it only at the top of each round, so setting it
     * from another thread stops the session only after the current round, including its sleep, has
     * finished.
     */
    public static boolean done;
    /**
     * True once a reply line has matched the expected handshake text. It is recomputed on every
     * round, and while it is true the next round skips resending the greeting.
     */
    public static boolean handshakeOk;
    /**
     * Shared list that collects the trimmed parts of each round's message line. runSession only
     * appends to it, so successive successful rounds add to the same list until cinitclone
     * replaces it or clears sets it to null.
     */
    public static ServerList messages;
    /**
     * Set once the greeting has been written. While it is false, every round first opens the exit
     * prompt.
     */
    public static boolean helloSent;
    /**
     * Lookup table used for array sizes, indices, byte values and the port. Every branch of
     * runSession reads it, so it must be filled before a session starts.
     */
    private static int[] constants;


    static {
        // The class registers itself and then builds its static state once, when it is loaded.
        Static.regClass(81);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and gives the shared message list a fresh, empty instance. Call
     * this again after clears and before runSession, because clears sets both fields to null.
     */
    public static void cinitclone() {
        CanvasHandler.initConstants();
        messages = new ServerList();
    }

    /**
     * Subclasses supply only drawing and input handling. The class has no instance fields, so all
     * session state lives in the static fields above and is shared by every subclass.
     */
    protected abstract void paint(Graphics graphics);

    protected abstract void keyPressed(int keyCode);

    protected abstract void keyReleased(int keyCode);

    protected abstract void pointerPressed(int x, int y);

    protected abstract void pointerReleased(int x, int y);

    protected abstract void pointerDragged(int x, int y);

    /**
     * Runs connection rounds until done is set. Exceptions are turned into dialogs and the loop
     * retries. Only a Throwable that is not an Exception leaves the method, and rethrow passes it
     * on unchanged.
     */
    public static void runSession() {
        try {
            // Booleans are turned into 0 or 1 and tested through the small helper predicates. Each
            // test gives the same result as testing the flag itself.
            while (!CanvasHandler.isZero(CanvasHandler.done ? 1 : 0)) {
                try {
                    // Until the first greeting has gone out, each round opens the exit prompt
                    // before it tries to connect.
                    if (CanvasHandler.isZero(CanvasHandler.helloSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // Every attempt, including the first and each one after a failure, waits about
                    // three seconds first. This keeps a failing server from being retried in a
                    // tight loop.
                    Thread.sleep(3120L);
                    // The host name is written into a byte array of constants[0] = 30 slots, two
                    // neighbouring indices at a time (0 and 1, then 2 and 3, and so on up to 29),
                    // and then handed to StringDecoder.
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
                    // The port comes from the constant table, so cinitclone must have filled the
                    // table before this line runs.
                    int port = constants[40];
                    try {
                        // failure records the first Throwable raised while the socket is open. The
                        // catch at the end of this block uses it to tell the original error apart
                        // from one thrown while closing the socket.
                        Throwable failure = null;
                        try {
                            Socket socket = NetUtil.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
                                // constants[2] is 1, so autoFlush is true. Without it, the
                                // greeting written below would stay in the buffer while readLine
                                // waits for a reply, and both ends would block.
                                boolean autoFlush = constants[2] != 0;
                                PrintWriter printWriter = new PrintWriter(outputStreamWriter, autoFlush);
                                InputStream inputStream = socket.getInputStream();
                                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                // The greeting is sent only while no handshake has succeeded.
                                // After one success, later rounds read the reply without sending
                                // anything first.
                                if (CanvasHandler.isZero(CanvasHandler.handshakeOk ? 1 : 0)) {
                                    printWriter.println(AccountScreen.greeting);
                                    CanvasHandler.helloSent = constants[2] != 0;
                                }
                                // If the server closes the connection at once, readLine returns
                                // null and trim throws NullPointerException. The catch further
                                // down treats that like any other exception and shows the
                                // connection-error dialog.
                                String reply = bufferedReader.readLine().trim();
                                // The expected reply is a two-byte array decoded through
                                // StringDecoder; the match is exact and case-sensitive after
                                // trimming.
                                byte[] expectedReplyBytes = new byte[constants[4]];
                                expectedReplyBytes[constants[1]] = (byte)constants[1];
                                expectedReplyBytes[constants[2]] = (byte)constants[3];
                                // constants[4] is 2 and constants[1] and constants[2] are 0 and 1,
                                // so the expected reply fills a two-slot array at indices 0 and 1.
                                CanvasHandler.handshakeOk = reply.equals(StringDecoder.pairsToString(expectedReplyBytes));
                                if (CanvasHandler.isNonZero(CanvasHandler.handshakeOk ? 1 : 0)) {
                                    // The reply after the handshake has a fixed order: a header
                                    // line, a line count, that many body lines, a footer line, a
                                    // catalog line and a message line. Each is read with a plain
                                    // readLine, so a line missing from this order makes later
                                    // reads return the wrong lines.
                                    String header = bufferedReader.readLine();
                                    // A count that is not a number throws NumberFormatException,
                                    // which ends the round with the connection-error dialog. A
                                    // count of zero or less skips the loop, and the body is then
                                    // empty.
                                    int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    StringBuffer stringBuffer = new StringBuffer();
                                    // Each body line gets a separator decoded from a two-byte
                                    // array, so a count of 3 gives line, separator, line,
                                    // separator, line, separator. There is one separator after
                                    // each line, the last one included.
                                    for (int i = constants[1]; !CanvasHandler.isAtLeast(i, lineCount); ++i) {
                                        StringBuffer appended = stringBuffer.append(bufferedReader.readLine());
                                        byte[] separatorBytes = new byte[constants[4]];
                                        separatorBytes[constants[1]] = (byte)constants[1];
                                        separatorBytes[constants[2]] = (byte)constants[16];
                                        appended.append(StringDecoder.pairsToString(separatorBytes));
                                    }
                                    String footer = bufferedReader.readLine();
                                    // Three entries are appended to
                                    // ServerConnectScreen.serverMessages on every successful
                                    // round: the header, the joined body and the footer.
                                    ServerConnectScreen.serverMessages.addElement(header);
                                    ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                                    ServerConnectScreen.serverMessages.addElement(footer);
                                    String catalogLine = bufferedReader.readLine();
                                    String messageLine = bufferedReader.readLine();
                                    byte[] delimiterBytes = new byte[constants[4]];
                                    delimiterBytes[constants[1]] = (byte)constants[1];
                                    delimiterBytes[constants[2]] = (byte)constants[41];
                                    // The message line is split on a delimiter decoded from a
                                    // two-byte array. Each part is trimmed before it is added to
                                    // messages. If the line is missing, messageLine is null and
                                    // the splitString call receives null.
                                    String[] messageParts = Utils.splitString(messageLine, StringDecoder.pairsToString(delimiterBytes));
                                    for (int i = constants[1]; !CanvasHandler.isAtLeast(i, messageParts.length); ++i) {
                                        messages.addElement(messageParts[i].trim());
                                    }
                                    // Any open dialog is cleared before the catalog is parsed. The
                                    // parse-error branch below then opens a new one if parsing
                                    // fails.
                                    Game.activeDialog = null;
                                    try {
                                        byte[] entryDelimiterBytes = new byte[constants[4]];
                                        entryDelimiterBytes[constants[1]] = (byte)constants[1];
                                        entryDelimiterBytes[constants[2]] = (byte)constants[41];
                                        // Catalog entries are split with the same delimiter bytes
                                        // (constants[41]) as the message line. Each entry is then
                                        // split again on a second delimiter built from
                                        // constants[42].
                                        String[] entries = Utils.splitString(catalogLine, StringDecoder.pairsToString(entryDelimiterBytes));
                                        // The five arrays are filled in parallel, so index j
                                        // describes the same entry in each of them.
                                        String[] newNames = new String[entries.length];
                                        String[] newValues = new String[entries.length];
                                        short[] newSizes = new short[entries.length];
                                        byte[] newKinds = new byte[entries.length];
                                        int[] newIds = new int[entries.length];
                                        // Any entry with fewer than four fields, or with a count
                                        // outside -32768..32767 or a kind outside -128..127,
                                        // throws here. The five catalog arrays are replaced only
                                        // after the loop, so they stay as they were and the save
                                        // below is skipped.
                                        for (int j = constants[1]; !CanvasHandler.isAtLeast(j, entries.length); ++j) {
                                            String entry = entries[j].trim();
                                            byte[] fieldDelimiterBytes = new byte[constants[4]];
                                            fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                                            fieldDelimiterBytes[constants[2]] = (byte)constants[42];
                                            String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldDelimiterBytes));
                                            // Fields 0 to 3 go to names, values, sizes and kinds.
                                            // constants[4] and constants[5] are 2 and 3, so sizes
                                            // comes from fields[2] and kinds from fields[3].
                                            newNames[j] = fields[constants[1]];
                                            newValues[j] = fields[constants[2]];
                                            newSizes[j] = Short.parseShort(fields[constants[4]]);
                                            newKinds[j] = Byte.parseByte(fields[constants[5]]);
                                            // ids holds each entry's position in the catalog line.
                                            // Three entries give ids 0, 1 and 2.
                                            newIds[j] = j;
                                        }
                                        // All five MainMidlet arrays are assigned together and
                                        // only after every entry has parsed. saveData therefore
                                        // runs with a complete new catalog in place.
                                        MainMidlet.names = newNames;
                                        MainMidlet.values = newValues;
                                        MainMidlet.sizes = newSizes;
                                        MainMidlet.kinds = newKinds;
                                        MainMidlet.ids = newIds;
                                        MainMidlet.saveData();
                                        // After the save, all stores are deleted, the screens are
                                        // rebuilt, and the loading screen is shown, in that order.
                                        Storage.deleteAllStores();
                                        Game.initScreens();
                                        Game.loadingScreen.show();
                                        CanvasHandler.done = constants[1] != 0;
                                    } catch (Exception parseError) {
                                        // Builds the parse-failure text in a byte array of
                                        // constants[6] = 50 slots, using the same index-pair
                                        // pattern as the host name, and shows it as a dialog. The
                                        // socket is still closed normally afterwards.
                                        byte[] message = new byte[constants[6]];
                                        message[constants[1]] = (byte)constants[1];
                                        message[constants[2]] = (byte)constants[43];
                                        message[constants[4]] = (byte)constants[0];
                                        message[constants[5]] = (byte)constants[44];
                                        message[constants[7]] = (byte)constants[1];
                                        message[constants[8]] = (byte)constants[45];
                                        message[constants[10]] = (byte)constants[1];
                                        message[constants[11]] = (byte)constants[46];
                                        message[constants[13]] = (byte)constants[1];
                                        message[constants[14]] = (byte)constants[47];
                                        message[constants[16]] = (byte)constants[1];
                                        message[constants[17]] = (byte)constants[48];
                                        message[constants[19]] = (byte)constants[1];
                                        message[constants[20]] = (byte)constants[49];
                                        message[constants[22]] = (byte)constants[1];
                                        message[constants[23]] = (byte)constants[50];
                                        message[constants[24]] = (byte)constants[1];
                                        message[constants[25]] = (byte)constants[46];
                                        message[constants[26]] = (byte)constants[1];
                                        message[constants[27]] = (byte)constants[50];
                                        message[constants[29]] = (byte)constants[1];
                                        message[constants[30]] = (byte)constants[49];
                                        message[constants[32]] = (byte)constants[1];
                                        message[constants[33]] = (byte)constants[51];
                                        message[constants[34]] = (byte)constants[1];
                                        message[constants[35]] = (byte)constants[52];
                                        message[constants[36]] = (byte)constants[1];
                                        message[constants[37]] = (byte)constants[46];
                                        message[constants[38]] = (byte)constants[1];
                                        message[constants[39]] = (byte)constants[53];
                                        message[constants[0]] = (byte)constants[1];
                                        message[constants[54]] = (byte)constants[55];
                                        message[constants[46]] = (byte)constants[1];
                                        message[constants[56]] = (byte)constants[57];
                                        message[constants[58]] = (byte)constants[1];
                                        message[constants[59]] = (byte)constants[52];
                                        message[constants[60]] = (byte)constants[1];
                                        message[constants[61]] = (byte)constants[46];
                                        message[constants[62]] = (byte)constants[1];
                                        message[constants[63]] = (byte)constants[53];
                                        message[constants[64]] = (byte)constants[1];
                                        message[constants[65]] = (byte)constants[66];
                                        message[constants[67]] = (byte)constants[1];
                                        message[constants[68]] = (byte)constants[69];
                                        message[constants[41]] = (byte)constants[1];
                                        message[constants[70]] = (byte)constants[71];
                                        message[constants[12]] = (byte)constants[1];
                                        message[constants[72]] = (byte)constants[66];
                                        message[constants[73]] = (byte)constants[1];
                                        message[constants[3]] = (byte)constants[69];
                                        Game.showDialog(StringDecoder.pairsToString(message));
                                    }
                                } else {
                                    // If the reply does not match, the next line is shown as a
                                    // dialog. If that line is missing, the dialog receives null.
                                    Game.showDialog(bufferedReader.readLine());
                                }
                            } catch (Throwable error) {
                                // Records the error, closes the socket, and rethrows, so that the
                                // catch below can merge it with any error raised while closing.
                                failure = error;
                                if (CanvasHandler.isNotNull(socket)) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            // On normal completion the socket is closed and the loop moves to its
                            // next round. An exception from close is caught just below with
                            // failure still null.
                            if (CanvasHandler.isNotNull(socket)) {
                                socket.close();
                            }
                            continue;
                        } catch (Throwable closeError) {
                            // When failure is null, the close error becomes the one that is
                            // thrown. When the error is the same object rethrown from above, it
                            // passes through unchanged. Only a different close error is attached
                            // as suppressed, because Throwable.addSuppressed rejects adding an
                            // exception to itself.
                            if (CanvasHandler.isNull(failure)) {
                                failure = closeError;
                            } else if (CanvasHandler.isDifferent(failure, closeError)) {
                                failure.addSuppressed(closeError);
                            }
                            throw failure;
                        }
                    }
                    catch (Exception exception) {
                        // Any Exception from connecting, reading or parsing is printed, then shown
                        // to the user as a dialog built from a byte array of constants[28] = 56
                        // slots, and the loop goes on to its next round.
                        exception.printStackTrace();
                        byte[] errorBytes = new byte[constants[28]];
                        errorBytes[constants[1]] = (byte)constants[1];
                        errorBytes[constants[2]] = (byte)constants[74];
                        errorBytes[constants[4]] = (byte)constants[1];
                        errorBytes[constants[5]] = (byte)constants[52];
                        errorBytes[constants[7]] = (byte)constants[1];
                        errorBytes[constants[8]] = (byte)constants[75];
                        errorBytes[constants[10]] = (byte)constants[1];
                        errorBytes[constants[11]] = (byte)constants[51];
                        errorBytes[constants[13]] = (byte)constants[1];
                        errorBytes[constants[14]] = (byte)constants[76];
                        errorBytes[constants[16]] = (byte)constants[1];
                        errorBytes[constants[17]] = (byte)constants[46];
                        errorBytes[constants[19]] = (byte)constants[1];
                        errorBytes[constants[20]] = (byte)constants[77];
                        errorBytes[constants[22]] = (byte)constants[1];
                        errorBytes[constants[23]] = (byte)constants[52];
                        errorBytes[constants[24]] = (byte)constants[0];
                        errorBytes[constants[25]] = (byte)constants[78];
                        errorBytes[constants[26]] = (byte)constants[1];
                        errorBytes[constants[27]] = (byte)constants[46];
                        errorBytes[constants[29]] = (byte)constants[1];
                        errorBytes[constants[30]] = (byte)constants[79];
                        errorBytes[constants[32]] = (byte)constants[0];
                        errorBytes[constants[33]] = (byte)constants[80];
                        errorBytes[constants[34]] = (byte)constants[1];
                        errorBytes[constants[35]] = (byte)constants[77];
                        errorBytes[constants[36]] = (byte)constants[1];
                        errorBytes[constants[37]] = (byte)constants[46];
                        errorBytes[constants[38]] = (byte)constants[1];
                        errorBytes[constants[39]] = (byte)constants[51];
                        errorBytes[constants[0]] = (byte)constants[0];
                        errorBytes[constants[54]] = (byte)constants[81];
                        errorBytes[constants[46]] = (byte)constants[1];
                        errorBytes[constants[56]] = (byte)constants[45];
                        errorBytes[constants[58]] = (byte)constants[1];
                        errorBytes[constants[59]] = (byte)constants[46];
                        errorBytes[constants[60]] = (byte)constants[1];
                        errorBytes[constants[61]] = (byte)constants[77];
                        errorBytes[constants[62]] = (byte)constants[0];
                        errorBytes[constants[63]] = (byte)constants[82];
                        errorBytes[constants[64]] = (byte)constants[1];
                        errorBytes[constants[65]] = (byte)constants[45];
                        errorBytes[constants[67]] = (byte)constants[1];
                        errorBytes[constants[68]] = (byte)constants[46];
                        errorBytes[constants[41]] = (byte)constants[1];
                        errorBytes[constants[70]] = (byte)constants[53];
                        errorBytes[constants[12]] = (byte)constants[1];
                        errorBytes[constants[72]] = (byte)constants[66];
                        errorBytes[constants[73]] = (byte)constants[1];
                        errorBytes[constants[3]] = (byte)constants[69];
                        errorBytes[constants[6]] = (byte)constants[1];
                        errorBytes[constants[9]] = (byte)constants[71];
                        errorBytes[constants[83]] = (byte)constants[1];
                        errorBytes[constants[15]] = (byte)constants[66];
                        errorBytes[constants[18]] = (byte)constants[1];
                        errorBytes[constants[21]] = (byte)constants[69];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        continue;
                    }
                }
                catch (Exception exception) {
                    // Catches exceptions raised in the error handling or the sleep above, for
                    // example an interrupted sleep. The round is ignored without any message, and
                    // the loop continues.
                    continue;
                }
            }
        } catch (Throwable undeclared) {
            // Non-Exception throwables, such as errors from the virtual machine, leave runSession
            // here unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills all 84 slots, indices 0 through 83. Several slots are written as expressions:
     * constants[4] = 1 << 1 = 2, constants[5] = 2 | 1 = 3, constants[7] = 4, constants[24] = 1 <<
     * (1 << 2) = 16, and constants[3] = 0x6f ^ 0x5e = 0x31 = 49. Changing an entry affects every
     * place that uses it as a size, an index or a byte value.
     */
    private static void initConstants() {
        constants = new int[84];
        CanvasHandler.constants[0] = 30;
        CanvasHandler.constants[1] = 0;
        CanvasHandler.constants[2] = 1;
        CanvasHandler.constants[3] = 0x6f ^ 0x5e;
        CanvasHandler.constants[4] = 1 << 1;
        CanvasHandler.constants[5] = 1 << 1 | 1;
        CanvasHandler.constants[6] = 50;
        CanvasHandler.constants[7] = 1 << 1 << 1;
        CanvasHandler.constants[8] = 5;
        CanvasHandler.constants[9] = 51;
        CanvasHandler.constants[10] = 6;
        CanvasHandler.constants[11] = 7;
        CanvasHandler.constants[12] = 46;
        CanvasHandler.constants[13] = 8;
        CanvasHandler.constants[14] = 9;
        CanvasHandler.constants[15] = 53;
        CanvasHandler.constants[16] = 10;
        CanvasHandler.constants[17] = 11;
        CanvasHandler.constants[18] = 54;
        CanvasHandler.constants[19] = 12;
        CanvasHandler.constants[20] = 13;
        CanvasHandler.constants[21] = 55;
        CanvasHandler.constants[22] = 14;
        CanvasHandler.constants[23] = 15;
        CanvasHandler.constants[24] = 1 << (1 << (1 << 1));
        CanvasHandler.constants[25] = 17;
        CanvasHandler.constants[26] = 18;
        CanvasHandler.constants[27] = 19;
        CanvasHandler.constants[28] = 56;
        CanvasHandler.constants[29] = 20;
        CanvasHandler.constants[30] = 21;
        CanvasHandler.constants[31] = 57;
        CanvasHandler.constants[32] = 22;
        CanvasHandler.constants[33] = 23;
        CanvasHandler.constants[34] = 24;
        CanvasHandler.constants[35] = 25;
        CanvasHandler.constants[36] = 26;
        CanvasHandler.constants[37] = 27;
        CanvasHandler.constants[38] = 28;
        CanvasHandler.constants[39] = 29;
        CanvasHandler.constants[40] = 6666;
        CanvasHandler.constants[41] = 44;
        CanvasHandler.constants[42] = 58;
        CanvasHandler.constants[43] = 76;
        CanvasHandler.constants[44] = -41;
        CanvasHandler.constants[45] = 105;
        CanvasHandler.constants[46] = 32;
        CanvasHandler.constants[47] = 108;
        CanvasHandler.constants[48] = 111;
        CanvasHandler.constants[49] = 97;
        CanvasHandler.constants[50] = 100;
        CanvasHandler.constants[51] = 110;
        CanvasHandler.constants[52] = 104;
        CanvasHandler.constants[53] = 115;
        CanvasHandler.constants[54] = 31;
        CanvasHandler.constants[55] = -31;
        CanvasHandler.constants[56] = 33;
        CanvasHandler.constants[57] = 99;
        CanvasHandler.constants[58] = 34;
        CanvasHandler.constants[59] = 35;
        CanvasHandler.constants[60] = 36;
        CanvasHandler.constants[61] = 37;
        CanvasHandler.constants[62] = 38;
        CanvasHandler.constants[63] = 39;
        CanvasHandler.constants[64] = 40;
        CanvasHandler.constants[65] = 41;
        CanvasHandler.constants[66] = 101;
        CanvasHandler.constants[67] = 42;
        CanvasHandler.constants[68] = 43;
        CanvasHandler.constants[69] = 114;
        CanvasHandler.constants[70] = 45;
        CanvasHandler.constants[71] = 118;
        CanvasHandler.constants[72] = 47;
        CanvasHandler.constants[73] = 48;
        CanvasHandler.constants[74] = 75;
        CanvasHandler.constants[75] = -12;
        CanvasHandler.constants[76] = 103;
        CanvasHandler.constants[77] = 116;
        CanvasHandler.constants[78] = -61;
        CanvasHandler.constants[79] = 107;
        CanvasHandler.constants[80] = -65;
        CanvasHandler.constants[81] = -47;
        CanvasHandler.constants[82] = -37;
        CanvasHandler.constants[83] = 52;
    }

    /**
     * True once actual has reached expected. The loops negate it, which gives an ordinary i <
     * count bound.
     */
    private static boolean isAtLeast(int actual, int expected) {
        return actual >= expected;
    }

    /**
     * Compares identity, not equality. It is used to avoid attaching a throwable to itself as
     * suppressed.
     */
    private static boolean isDifferent(Object first, Object second) {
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
     * Resets all static state, including nulling constants and messages. Any later runSession
     * fails as soon as it reads the table, unless cinitclone runs again first.
     */
    public static void clears() {
        CanvasHandler.done = false;
        CanvasHandler.handshakeOk = false;
        messages = null;
        CanvasHandler.helloSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown unchanged. At the
        // call site T is inferred as RuntimeException, which lets runSession throw any Throwable
        // without declaring it. The method never returns normally, so the throw at the call site
        // is never reached.
        throw (T) thrown;
    }
}
