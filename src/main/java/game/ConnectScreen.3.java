/*
 * Holds a connection screen and a static loop that loads the first data from a server. As a
 * screen, it saves the selected server, the selected channel and the canvas size, and update
 * compares these against the current Settings to choose between closing, reconnecting and showing
 * a panel. connectLoop repeats while finished is true. Each pass opens a socket, sends
 * Protocol.handshake if not yet authenticated, and checks a status line. On a match it fills
 * Inbox.messages13, the messages list and ItemTable, then clears finished. Almost every number
 * comes from the constants table, so initConstants must have run before any other method.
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

public class ConnectScreen extends Screen {
    /**
     * Guard for connectLoop: the loop does nothing unless this is set true from outside, and it is
     * set to false only after a full load, since constants[2] is 0 and 0 != 0 is false.
     */
    public static boolean finished;
    /**
     * Reassigned on every pass from the status line, so one non-matching reply makes the next pass
     * send the handshake again.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of the last line of a successful response; cinitclone creates
     * it and clears sets it to null.
     */
    public static MessageList messages;
    /**
     * Set true (constants[0] is 1) once a handshake is sent; while it is set, connectLoop stops
     * calling UiManager.showTitleDialog.
     */
    public static boolean sendPending;
    /**
     * The 87-entry table from initConstants, used for indices, boolean flags, the port and the
     * bytes passed to TextCodec.pairsToString.
     */
    private static int[] constants;

    static {
        Static.regClass(177);
        // Runs when the class is first initialized, so the table and list exist before any static
        // or instance method indexes them.
        cinitclone();
    }

    /**
     * Builds the table and a new MessageList; calling it again after clears restores both.
     */
    public static void cinitclone() {
        initConstants();
        messages = new MessageList();
    }

    /**
     * Saves the selection and canvas size into the inherited fields after super.init(); update
     * later compares serverId and channelId against Settings to detect a change of server or
     * channel.
     */
    public final void initConnection() {
        super.init();
        this.serverId = Settings.selectedServer;
        this.channelId = Settings.selectedChannel;
        this.viewWidth = GameCanvas.getInstance().width;
        this.viewHeight = GameCanvas.getInstance().height;
    }

    /**
     * Uses three cases. If checkInput is true while online, it closes the screen, and while
     * offline it does nothing. Otherwise, online with a changed selection it reconnects, and in
     * any other case it shows and selects panel -1.
     */
    @Override
    public final void update() {
        if (checkInput(GameCanvas.getInstance())) {
            if (GameCanvas.online) {
                // constants[0] is 1, so close always receives true here.
                this.close(constants[0] != 0);
                return;
            }
        } else {
            if (GameCanvas.online && (serverId != Settings.selectedServer || channelId != Settings.selectedChannel)) {
                // Passes the values saved by initConnection, not the server and channel now in
                // Settings.
                this.reconnect(this.serverId, this.channelId, this.viewWidth, this.viewHeight);
                return;
            }
            // constants[1] is -1 and constants[2] != 0 is false, so panel -1 is shown with a false
            // flag and then selected on the next line.
            this.showPanel(constants[1], buildPanel(GameCanvas.panelWidth, GameCanvas.panelHeight, GameCanvas.panelStyle), constants[2] != 0);
            this.setSelection(constants[1]);
        }
    }

    /**
     * Creates a panel the size of canvas in both branches. The debug branch only calls select(n,
     * b) first, when the history for the selected server has entries. Settings.selectedServer must
     * be a valid index into Common.historyX.
     */
    protected final Panel preparePanel(final GameCanvas canvas, final int port, final int n, final GameCanvas canvas2, final boolean b) {
        Panel panel;
        if (Common.debug && Common.historyX[Settings.selectedServer].size() > 0) {
            this.select(n, b);
            panel = Screen.createPanel(canvas.width, canvas.height);
        } else {
            panel = Screen.createPanel(canvas.width, canvas.height);
        }
        return panel;
    }

    @Override
    public final String toString() {
        // Builds the text from fourteen table bytes taken in pairs, so changing any listed table
        // entry changes this string.
        return TextCodec.pairsToString(new byte[]{(byte)constants[2], (byte)constants[4], (byte)constants[6], (byte)constants[8], (byte)constants[2], (byte)constants[11], (byte)constants[0], (byte)constants[14], (byte)constants[2], (byte)constants[17], (byte)constants[2], (byte)constants[20], (byte)constants[2], (byte)constants[23]});
    }

    public static void connectLoop() {
        // Runs while the flag stays set; a successful load clears it.
        while (ConnectScreen.finished) {
            // The outer catch takes anything that gets past the inner one, including an
            // InterruptedException from the sleep, and ignores it, so the loop goes straight on to
            // its next pass.
            try {
                if (!ConnectScreen.sendPending) {
                    // The title dialog appears on every pass until a handshake has been sent.
                    UiManager.showTitleDialog();
                }
                // Waits 3120 ms before every attempt, so failed connections are retried about
                // every three seconds and not in a tight loop.
                Thread.sleep(3120L);
                // The host text is built at run time from table bytes; changing entries 24 to 38
                // of the table changes the address.
                final String host = TextCodec.pairsToString(new byte[]{
                        (byte)constants[2],
                        (byte)constants[24],
                        (byte)constants[2],
                        (byte)constants[25],
                        (byte)constants[2],
                        (byte)constants[26],
                        (byte)constants[2],
                        (byte)constants[27],
                        (byte)constants[2],
                        (byte)constants[28],
                        (byte)constants[2],
                        (byte)constants[29],
                        (byte)constants[2],
                        (byte)constants[30],
                        (byte)constants[2],
                        (byte)constants[27],
                        (byte)constants[2],
                        (byte)constants[30],
                        (byte)constants[2],
                        (byte)constants[35],
                        (byte)constants[2],
                        (byte)constants[38],
                        (byte)constants[2],
                        (byte)constants[27],
                        (byte)constants[2],
                        (byte)constants[25],
                        (byte)constants[2],
                        (byte)constants[26],
                        (byte)constants[2],
                        (byte)constants[24],
                });
                // constants[47] is 6666, the port used for every attempt.
                final int prot = constants[47];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or fails, so every retry opens a new connection.
                try (Socket socket = Network.connect(host, prot)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[0] is 1, so autoflush is on and println sends the handshake at
                    // once without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!ConnectScreen.authenticated) {
                        printWriter.println(Protocol.handshake);
                        ConnectScreen.sendPending = (constants[0] != 0);
                    }
                    // readLine returns null at end of stream, and trim then throws a
                    // NullPointerException, which the catch below handles by showing failText.
                    final String trim = bufferedReader.readLine().trim();
                    ConnectScreen.authenticated = trim.equals(TextCodec.pairsToString(
                            new byte[]{(byte)constants[2],
                                    (byte)constants[24]
                            }));
                    if (ConnectScreen.authenticated) {
                        // After a matching status the response is read in this order: a header
                        // line, a count, that many lines, a trailer line, the item line, then the
                        // message line.
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException and ends the pass in
                        // the catch below. A count of 0 or less reads no lines and leaves the
                        // buffer empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int lineIndex = constants[2];
                        while (true) {

                            if (lineIndex >= lineCount) {
                                break;
                            }
                            // The separator is added after every line, including the last one, so
                            // a count of 3 gives three lines, each followed by the separator.
                            // StringBuffer.append writes "null" for a null line.
                            sb.append(bufferedReader.readLine()).append(TextCodec.pairsToString(
                                    new byte[]{(byte)constants[2],
                                            (byte)constants[18]
                                    }));
                            ++lineIndex;
                        }
                        final String line2 = bufferedReader.readLine();
                        // Adds the header, the joined block and the trailer in that order, before
                        // any item parsing, so they stay even if parsing fails below.
                        Inbox.messages13.addElement(line);
                        Inbox.messages13.addElement(sb.toString());
                        Inbox.messages13.addElement(line2);
                        // The item line is read before the message line, but the messages are
                        // stored first; the read order must match the stream.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        // Splits on the text built from constants[2] and constants[48], and trims
                        // each entry as it is added to messages.
                        final String[] split = Common.split(line4, TextCodec.pairsToString(
                                new byte[]{(byte)constants[2],
                                        (byte)constants[48]
                                }));
                        int entryIndex = constants[2];
                        while (true) {

                            if (entryIndex >= split.length) {
                                break;
                            }
                            ConnectScreen.messages.addElement(split[entryIndex].trim());
                            ++entryIndex;
                        }
                        // The dialog is cleared before item parsing, so a parse failure leaves
                        // showWait as the only feedback.
                        UiManager.dialog = null;
                        try {
                            final String[] split2 = Common.split(line3, TextCodec.pairsToString(
                                    new byte[]{(byte)constants[2],
                                            (byte)constants[48]
                                    }));
                            // All five arrays are sized to the entry count and replace the old
                            // ones only once every entry has parsed. If an entry fails, the old
                            // ones stay and the refresh steps below are skipped.
                            String[] newNames = new String[split2.length];
                            String[] newInfos = new String[split2.length];
                            short[] newAmounts = new short[split2.length];
                            byte[] newKinds = new byte[split2.length];
                            int[] newIndices = new int[split2.length];
                            int n = constants[2];
                            while (true) {
                                if (n >= split2.length) {
                                    break;
                                }
                                // Each record must split into at least four fields. Field 0 is the
                                // name, field 1 the info (constants[0] is 1), field 2 the amount
                                // (constants[5] is 2) and field 3 the kind (constants[7] is 3).
                                // Fewer fields throw and the catch runs.
                                final String[] split3 = Common.split(split2[n].trim(), TextCodec.pairsToString(
                                        new byte[]{(byte)constants[2],
                                                (byte)constants[49]
                                        }));
                                newNames[n] = split3[constants[2]];
                                newInfos[n] = split3[constants[0]];
                                // parseShort accepts -32768 to 32767 and parseByte accepts -128 to
                                // 127. For example, an amount of 40000 or a kind of 200 throws
                                // NumberFormatException.
                                newAmounts[n] = Short.parseShort(split3[constants[5]]);
                                newKinds[n] = Byte.parseByte(split3[constants[7]]);
                                // The indices are the identity mapping: three records give 0, 1
                                // and 2.
                                newIndices[n] = n;
                                ++n;
                            }
                            // The five arrays are assigned before refresh, so ItemTable.refresh
                            // and the reloads that follow see the new data.
                            ItemTable.names = newNames;
                            ItemTable.infos = newInfos;
                            ItemTable.amounts = newAmounts;
                            ItemTable.kinds = newKinds;
                            ItemTable.indices = newIndices;
                            ItemTable.refresh();
                            DataCache.reload();
                            UiManager.reloadScreens();
                            UiManager.screenTransition.start();
                            // constants[2] != 0 is false, so the loop stops after this pass; it is
                            // reached only when every record parsed and all refresh calls
                            // returned.
                            ConnectScreen.finished = (constants[2] != 0);
                        } catch (Exception ex) {
                            final String errorText = TextCodec.pairsToString(
                                    new byte[]{(byte)constants[2],
                                            (byte)constants[50],
                                            (byte)constants[6],
                                            (byte)constants[51],
                                            (byte)constants[2],
                                            (byte)constants[52],
                                            (byte)constants[2],
                                            (byte)constants[11],
                                            (byte)constants[2],
                                            (byte)constants[53],
                                            (byte)constants[2],
                                            (byte)constants[54],
                                            (byte)constants[2],
                                            (byte)constants[55],
                                            (byte)constants[2],
                                            (byte)constants[56],
                                            (byte)constants[2],
                                            (byte)constants[11],
                                            (byte)constants[2],
                                            (byte)constants[56],
                                            (byte)constants[2],
                                            (byte)constants[55],
                                            (byte)constants[2],
                                            (byte)constants[20],
                                            (byte)constants[2],
                                            (byte)constants[23],
                                            (byte)constants[2],
                                            (byte)constants[11],
                                            (byte)constants[2],
                                            (byte)constants[57],
                                            (byte)constants[2],
                                            (byte)constants[17],
                                            (byte)constants[2],
                                            (byte)constants[60],
                                            (byte)constants[2],
                                            (byte)constants[23],
                                            (byte)constants[2],
                                            (byte)constants[11],
                                            (byte)constants[2],
                                            (byte)constants[57],
                                            (byte)constants[2],
                                            (byte)constants[69],
                                            (byte)constants[2],
                                            (byte)constants[72],
                                            (byte)constants[2],
                                            (byte)constants[74],
                                            (byte)constants[2],
                                            (byte)constants[69],
                                            (byte)constants[2],
                                            (byte)constants[72]
                                    });
                            UiManager.showWait(errorText);
                        }
                    } else {
                        // If the status does not match, the next line is shown as the wait text
                        // and authenticated stays false, so the next pass sends the handshake
                        // again.
                        UiManager.showWait(bufferedReader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    final String failText = TextCodec.pairsToString(
                            new byte[]{(byte)constants[2],
                                    (byte)constants[77],
                                    (byte)constants[2],
                                    (byte)constants[23],
                                    (byte)constants[2],
                                    (byte)constants[78],
                                    (byte)constants[2],
                                    (byte)constants[20],
                                    (byte)constants[2],
                                    (byte)constants[79],
                                    (byte)constants[2],
                                    (byte)constants[11],
                                    (byte)constants[2],
                                    (byte)constants[80],
                                    (byte)constants[2],
                                    (byte)constants[23],
                                    (byte)constants[6],
                                    (byte)constants[81],
                                    (byte)constants[2],
                                    (byte)constants[11],
                                    (byte)constants[2],
                                    (byte)constants[82],
                                    (byte)constants[6],
                                    (byte)constants[83],
                                    (byte)constants[2],
                                    (byte)constants[80],
                                    (byte)constants[2],
                                    (byte)constants[11],
                                    (byte)constants[2],
                                    (byte)constants[20],
                                    (byte)constants[6],
                                    (byte)constants[84],
                                    (byte)constants[2],
                                    (byte)constants[52],
                                    (byte)constants[2],
                                    (byte)constants[11],
                                    (byte)constants[2],
                                    (byte)constants[80],
                                    (byte)constants[6],
                                    (byte)constants[85],
                                    (byte)constants[2],
                                    (byte)constants[52],
                                    (byte)constants[2],
                                    (byte)constants[11],
                                    (byte)constants[2],
                                    (byte)constants[57],
                                    (byte)constants[2],
                                    (byte)constants[69],
                                    (byte)constants[2],
                                    (byte)constants[72],
                                    (byte)constants[2],
                                    (byte)constants[74],
                                    (byte)constants[2],
                                    (byte)constants[69],
                                    (byte)constants[2],
                                    (byte)constants[72]
                            });
                    UiManager.showWait(failText);
                }
            } catch (Exception ignored) {}
        }
    }

    // Lookup table for indices, flags, the port and encoded text.
    private static void initConstants() {
        // Entries are read by fixed index across the class, so changing or moving any entry
        // changes flags, indices, the port or built text together.
        ConnectScreen.constants = new int[87];
        // Index 0 holds 1. It is read as a true flag (constants[0] != 0) and as field index 1.
        ConnectScreen.constants[0] = 1;
        ConnectScreen.constants[1] = -1;
        // Index 2 holds 0. It is the start of every loop, field index 0, a false flag and the
        // first byte of most pairs.
        ConnectScreen.constants[2] = 0;
        ConnectScreen.constants[3] = 14;
        ConnectScreen.constants[4] = 84;
        ConnectScreen.constants[5] = 2;
        ConnectScreen.constants[6] = 30;
        ConnectScreen.constants[7] = 3;
        ConnectScreen.constants[8] = -15;
        ConnectScreen.constants[9] = 4;
        ConnectScreen.constants[10] = 5;
        ConnectScreen.constants[11] = 32;
        ConnectScreen.constants[12] = 6;
        ConnectScreen.constants[13] = 7;
        ConnectScreen.constants[14] = 17;
        ConnectScreen.constants[15] = 8;
        ConnectScreen.constants[16] = 9;
        ConnectScreen.constants[17] = -31;
        ConnectScreen.constants[18] = 10;
        ConnectScreen.constants[19] = 11;
        ConnectScreen.constants[20] = 110;
        ConnectScreen.constants[21] = 12;
        ConnectScreen.constants[22] = 13;
        ConnectScreen.constants[23] = 104;
        ConnectScreen.constants[24] = 49;
        ConnectScreen.constants[25] = 50;
        ConnectScreen.constants[26] = 51;
        ConnectScreen.constants[27] = 46;
        ConnectScreen.constants[28] = 53;
        ConnectScreen.constants[29] = 54;
        ConnectScreen.constants[30] = 55;
        ConnectScreen.constants[31] = 15;
        ConnectScreen.constants[32] = 16;
        ConnectScreen.constants[33] = 18;
        ConnectScreen.constants[34] = 19;
        ConnectScreen.constants[35] = 56;
        ConnectScreen.constants[36] = 20;
        ConnectScreen.constants[37] = 21;
        ConnectScreen.constants[38] = 57;
        ConnectScreen.constants[39] = 22;
        ConnectScreen.constants[40] = 23;
        ConnectScreen.constants[41] = 24;
        ConnectScreen.constants[42] = 25;
        ConnectScreen.constants[43] = 26;
        ConnectScreen.constants[44] = 27;
        ConnectScreen.constants[45] = 28;
        ConnectScreen.constants[46] = 29;
        // The port passed to Network.connect.
        ConnectScreen.constants[47] = 6666;
        ConnectScreen.constants[48] = 44;
        ConnectScreen.constants[49] = 58;
        ConnectScreen.constants[50] = 76;
        ConnectScreen.constants[51] = -41;
        ConnectScreen.constants[52] = 105;
        ConnectScreen.constants[53] = 108;
        ConnectScreen.constants[54] = 111;
        ConnectScreen.constants[55] = 97;
        ConnectScreen.constants[56] = 100;
        ConnectScreen.constants[57] = 115;
        ConnectScreen.constants[58] = 31;
        ConnectScreen.constants[59] = 33;
        ConnectScreen.constants[60] = 99;
        ConnectScreen.constants[61] = 34;
        ConnectScreen.constants[62] = 35;
        ConnectScreen.constants[63] = 36;
        ConnectScreen.constants[64] = 37;
        ConnectScreen.constants[65] = 38;
        ConnectScreen.constants[66] = 39;
        ConnectScreen.constants[67] = 40;
        ConnectScreen.constants[68] = 41;
        ConnectScreen.constants[69] = 101;
        ConnectScreen.constants[70] = 42;
        ConnectScreen.constants[71] = 43;
        ConnectScreen.constants[72] = 114;
        ConnectScreen.constants[73] = 45;
        ConnectScreen.constants[74] = 118;
        ConnectScreen.constants[75] = 47;
        ConnectScreen.constants[76] = 48;
        ConnectScreen.constants[77] = 75;
        ConnectScreen.constants[78] = -12;
        ConnectScreen.constants[79] = 103;
        ConnectScreen.constants[80] = 116;
        ConnectScreen.constants[81] = -61;
        ConnectScreen.constants[82] = 107;
        ConnectScreen.constants[83] = -65;
        ConnectScreen.constants[84] = -47;
        ConnectScreen.constants[85] = -37;
        ConnectScreen.constants[86] = 52;
    }

    /**
     * Resets every static field. Because messages and constants become null, cinitclone must run
     * again before update, toString or connectLoop reads them.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        sendPending = false;
        constants = null;
    }
}
