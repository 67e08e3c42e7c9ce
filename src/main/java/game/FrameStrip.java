/*
 * Cuts a vertically stacked sprite image into equal-height frames and draws one frame at a time
 * through ScaledGraphics. The same class also holds static connection state and a connect loop
 * that reconnects to a server on a fixed delay. The loop sends a greeting and reads a status line.
 * On success it reads server messages and a message table, then rebuilds the MainMidlet data
 * arrays from a data table line. The static arrays filled by initConstants must exist before the
 * constructor, drawFrame or connect run, and clears empties them again.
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

import javax.microedition.lcdui.Image;
import java.util.Vector;

public final class FrameStrip {
    /**
     * connect keeps looping only while this is true, and sets it false once the data tables have
     * loaded and the loading screen is shown.
     */
    public static boolean connecting;
    /**
     * Set on each attempt from the server's status line; while false, each new connection sends
     * the greeting first.
     */
    public static boolean authenticated;
    /**
     * Trimmed message-table entries, appended on each successful attempt; nothing in this class
     * clears the vector except clears, which nulls it.
     */
    public static Vector messages;
    /**
     * Set once the greeting has been written; from then on connect stops calling the exit prompt
     * before each attempt.
     */
    public static boolean greeted;
    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    private Image image;
    /**
     * Vertical pixel offset of each frame's top edge, indexed by frame number.
     */
    private int[] frameOffsets;
    private int imageHeight;
    /**
     * Shared int table, also used as loop starts, field positions, booleans and the port, so it
     * must be filled before any other member runs.
     */
    private static int[] constants;

    static {
        Static.regClass(132);
        // Fills constants before messages is created, so the table is ready for anything that runs
        // after class init.
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        messages = new Vector();
    }

    public FrameStrip(Image image, int frameWidth, int frameHeight) {
        int frameIdx;

        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageHeight = image.getHeight();
        // Integer division drops leftover rows: a 100-pixel-high image with 32-pixel frames gives
        // 3 frames, and the last 4 rows are never drawn. A frameHeight of zero throws
        // ArithmeticException here.
        this.frameCount = this.imageHeight / frameHeight;
        this.frameOffsets = new int[this.frameCount];

        // Frames are stacked vertically in the image
        for (frameIdx = constants[0]; frameIdx < this.frameCount; frameIdx++) {
            // With constants[0] equal to 0, the loop starts at frame 0. For a 32-pixel frame
            // height the offsets come out as 0, 32, 64 and so on.
            this.frameOffsets[frameIdx] = frameIdx * frameHeight;
        }

    }

    public final void drawFrame(int frameIndex, int x, int y, int direction, int anchor, ScaledGraphics graphics) {
        // An out-of-range index draws nothing and raises no error.
        if ((frameIndex >= 0) && (frameIndex < this.frameCount)) {
            // The source x is constants[0], which is 0, so every frame is taken from the image's
            // left edge. Direction and anchor are passed through unchanged.
            graphics.drawScaledRegion(this.image, constants[0], this.frameOffsets[frameIndex], this.frameWidth, this.frameHeight, direction, x, y, anchor);
        }
    }

    // Retries the server handshake until the data tables have been received and loaded
    public static void connect() {
        while (connecting) {
            try {
                if (!greeted) {
                    // Runs before each attempt until a greeting has been sent.
                    Game.showExitPrompt();
                }

                // Waits 3120 ms before every attempt, including the first, so failed attempts
                // retry at that pace.
                Thread.sleep(3120L);
                String host = StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[3]});
                // The port is the value held in constants[40].
                int port = constants[40];

                // Try-with-resources closes the socket at the end of every attempt, whether or not
                // it succeeds.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so the comparison is true and autoflush is on; each
                    // println is sent at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        writer.println(AccountScreen.greeting);
                        greeted = constants[2] != 0;
                    }

                    // If the server closes before sending a line, readLine returns null and trim
                    // throws, which lands in the socket catch below.
                    String statusLine = reader.readLine().trim();
                    // Any status other than the expected string leaves authenticated false, so the
                    // next attempt sends the greeting again.
                    authenticated = statusLine.equals(StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[3]}));
                    if (authenticated) {
                        String headerLine = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which also goes to the
                        // socket catch.
                        int bodyLineCount = Integer.parseInt(reader.readLine());
                        StringBuffer messageBuffer = new StringBuffer();

                        for (int lineIndex = constants[0]; lineIndex < bodyLineCount; lineIndex++) {
                            // Each body line is followed by a separator string, so the three
                            // serverMessages entries are the header, the joined body and the
                            // footer.
                            messageBuffer.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[16]}));
                        }

                        String footerLine = reader.readLine();
                        ServerConnectScreen.serverMessages.addElement(headerLine);
                        ServerConnectScreen.serverMessages.addElement(messageBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(footerLine);
                        String dataTableLine = reader.readLine();
                        String messageTablePayload = reader.readLine();
                        // Splits the payload into entries, which are trimmed and then appended to
                        // messages.
                        String[] messageEntries = Utils.splitString(messageTablePayload, StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[41]}));

                        for (int entryIndex = constants[0]; entryIndex < messageEntries.length; entryIndex++) {
                            messages.addElement(messageEntries[entryIndex].trim());
                        }

                        // Clears the current dialog before table parsing, which may show a new
                        // one.
                        Game.activeDialog = null;

                        try {
                            // The arrays replace the old ones only once every row has parsed.
                            // A bad row leaves the old ones in place while the loop retries.
                            String[] dataRows = Utils.splitString(dataTableLine, StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[41]}));
                            String[] newNames = new String[dataRows.length];
                            String[] newValues = new String[dataRows.length];
                            short[] newSizes = new short[dataRows.length];
                            byte[] newKinds = new byte[dataRows.length];
                            int[] newIds = new int[dataRows.length];

                            for (int dataRowIndex = constants[0]; dataRowIndex < dataRows.length; dataRowIndex++) {
                                String rowEntry = dataRows[dataRowIndex].trim();
                                // A row needs at least four fields. For fields a, b, 12 and 3, row
                                // i gets name a, value b, size 12, kind 3 and id i.
                                String[] rowFields = Utils.splitString(rowEntry, StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[42]}));
                                newNames[dataRowIndex] = rowFields[constants[0]];
                                newValues[dataRowIndex] = rowFields[constants[2]];
                                // Sizes must fit a short (-32768 to 32767) and kinds a byte (-128
                                // to 127); otherwise parsing throws and the old arrays remain.
                                newSizes[dataRowIndex] = Short.parseShort(rowFields[constants[4]]);
                                newKinds[dataRowIndex] = Byte.parseByte(rowFields[constants[5]]);
                                newIds[dataRowIndex] = dataRowIndex;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;

                            // If saving or any later step throws, the new arrays are already in
                            // place but connecting stays true, so the loop tries again.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[0] is 0, so this sets connecting to false and the while
                            // loop ends after this attempt.
                            connecting = constants[0] != 0;
                        } catch (Exception e) {
                            // Shown when any row fails to parse, in place of loading the tables.
                            Game.showDialog(StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[43], (byte) constants[1], (byte) constants[44], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
                        }
                    } else {
                        // On a rejected status, the server's next line is shown to the user as the
                        // reason.
                        Game.showDialog(reader.readLine());
                    }
                } catch (Exception e) {
                    // Covers socket, read and count-parse failures. It prints the trace and shows
                    // a fixed message, then the loop retries.
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] {(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52], (byte) constants[1], (byte) constants[78], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[79], (byte) constants[1], (byte) constants[80], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[51], (byte) constants[1], (byte) constants[81], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[1], (byte) constants[82], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
                }
            } catch (Exception e) {
                // Catches failures outside the socket block, such as an interrupted sleep, and
                // goes straight to the next attempt.
                continue;
            }
        }
    }

    private static void initConstants() {
        // Holds 84 entries. Indices 0, 2, 4 and 5 hold 0, 1, 2 and 3, which the code uses as
        // indices and booleans, and index 40 holds the port.
        constants = new int[84];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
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

    public static void clears() {
        connecting = false;
        authenticated = false;
        messages = null;
        greeted = false;
        // After this call, the constructor, drawFrame and connect would throw NullPointerException
        // until cinitclone refills the table.
        constants = null;
    }
}
