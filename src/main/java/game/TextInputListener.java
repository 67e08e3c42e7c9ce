package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * Links the screen that owns a text box to the main canvas. All connection state is static and
 * shared, so clears() and cinitclone() reset or rebuild it for the whole class.
 */
public final class TextInputListener implements CommandListener {
    private InputField owner;
    private final TextBox textBox;
    public static boolean done;
    public static boolean authenticated;
    public static ServerList messageList;
    public static boolean greeted;
    private static int[] constants;

    static {
        Static.regClass(29);
        // The constants must be filled before anything reads them. Both commandAction and
        // connectLoop index the array directly, and clears() sets it to null.
        cinitclone();
    }

    public static void cinitclone() {
        initconstants();
        messageList = new ServerList();
    }

    TextInputListener(InputField owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command cmd, Displayable displayable) {
        // Only the OK label copies the text back. Every command, OK or not, returns to the canvas
        // below.
        if (cmd.getLabel().equals(Texts.okLabel)) {
            this.owner.setText(this.textBox.getString());
        }
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        // constants[0] is 1, so this always turns full screen on and marks the owner dirty.
        GameCanvas.instance.setFullScreenMode(constants[0] != 0);
        this.owner.active = constants[0] != 0;
    }

    // Polls the server while the flag is set; it is cleared once the item list has been loaded.
    public static void connectLoop() {
        // Failures leave done set, so the loop retries after the next pause. The outer catch also
        // absorbs an interrupted sleep.
        while (done) {
            try {
                if (!greeted) {
                    // greeted becomes true once the handshake line has been written, so the retry
                    // screen shows only until the first handshake is sent.
                    Game.showExitPrompt();
                }
                // Pauses about three seconds before every attempt, including the first one.
                Thread.sleep(3120L);
                String host = StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[3], (byte) constants[2], (byte) constants[6], (byte) constants[2], (byte) constants[9], (byte) constants[2], (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[18], (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[12], (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[31], (byte) constants[2], (byte) constants[12], (byte) constants[2], (byte) constants[6], (byte) constants[2], (byte) constants[9], (byte) constants[2], (byte) constants[3]});
                int port = constants[40];
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on (constants[0] is 1), so println sends the handshake before
                    // the blocking readLine below. Without it the server's reply could wait
                    // forever.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // After one accepted reply the handshake is not sent again. A later round,
                    // such as one after a parse failure, reads the status line straight away.
                    if (!authenticated) {
                        printWriter.println(AccountScreen.greeting);
                        greeted = constants[0] != 0;
                    }
                    // If the stream ends, readLine returns null and trim throws. The catch below
                    // then shows its message.
                    String trim = bufferedReader.readLine().trim();
                    authenticated = trim.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[3]}));
                    if (authenticated) {
                        String readLine = bufferedReader.readLine();
                        // The count line gives how many body lines follow. A zero or negative
                        // count adds none, and a non-numeric count throws NumberFormatException
                        // into the outer catch.
                        int parseInt = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int i = constants[2];
                        while (!(i >= parseInt)) {
                            stringBuffer.append(bufferedReader.readLine()).append(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[16]}));
                            i++;
                        }
                        String footer = bufferedReader.readLine();
                        // Stores three entries in order: header, joined body and footer.
                        ServerConnectScreen.serverMessages.addElement(readLine);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        // Line order after the footer is fixed. The item line comes first, then
                        // the separated message line.
                        String itemData = bufferedReader.readLine();
                        for (String value : Utils.splitString(bufferedReader.readLine(), StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[41]}))) {
                            // Appends to whatever the list already holds. Entries from earlier
                            // successful rounds stay.
                            messageList.addElement(value.trim());
                        }
                        Game.activeDialog = null;
                        try {
                            String[] entries = Utils.splitString(itemData, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[41]}));
                            // All five arrays share one length, so a given index refers to the
                            // same item in each. For example, 3 entries give arrays of length 3
                            // and ids 0, 1 and 2.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            int i2 = constants[2];
                            while (!(i2 >= entries.length)) {
                                String entry = entries[i2].trim();
                                // Each entry needs at least four fields: name, label, flags as a
                                // short and type as a byte. Fewer fields or an out-of-range number
                                // throws into the catch below.
                                String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[42]}));
                                newNames[i2] = fields[constants[2]];
                                newValues[i2] = fields[constants[0]];
                                newSizes[i2] = Short.parseShort(fields[constants[4]]);
                                newKinds[i2] = Byte.parseByte(fields[constants[5]]);
                                // An item's id is simply its position in the received list.
                                newIds[i2] = i2;
                                i2++;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[2] is 0, so this clears done and ends the loop after one
                            // full load.
                            done = constants[2] != 0;
                        } catch (Exception e) {
                            Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[43], (byte) constants[1], (byte) constants[44], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48], (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69]}));
                        }
                    } else {
                        // If the status line is rejected, the server's next line is shown as the
                        // message.
                        Game.showDialog(bufferedReader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[74], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[76], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[52], (byte) constants[1], (byte) constants[78], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[79], (byte) constants[1], (byte) constants[80], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[51], (byte) constants[1], (byte) constants[81], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[77], (byte) constants[1], (byte) constants[82], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69]}));
                }
            } catch (Exception unused) {
            }
        }
    }

    private static void initconstants() {
        constants = new int[84];
        constants[0] = 1;
        constants[1] = 30;
        constants[2] = 0;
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

    /**
     * Resets all shared state. Until cinitclone() runs again, any call that reads constants throws
     * NullPointerException.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        messageList = null;
        greeted = false;
        constants = null;
    }
}
