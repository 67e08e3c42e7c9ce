/*
 * Boots a MIDlet that wires up the canvas, the event listener and the engine, keeps item tables in
 * shared static fields, and syncs those tables with a server. runSyncLoop opens a socket on each
 * pass and sends a handshake until the server accepts it. It then reads a message block and two
 * delimited lists, rebuilds the five parallel item arrays, stores them through saveData and
 * refreshes the engine layout. Every method indexes the constants table, which the static block
 * fills and clears() nulls. Resource prefixes, charset and record names, the host and the user
 * messages are built at runtime from byte pairs through TextBytes.pairsToString.
 */
package app;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.HttpConnection;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMIDlet extends MIDlet {

    /**
     * Set to constants[0], which is 1, by cinitclone; clears() resets it to 0.
     */
    public static byte keyByte;
    public static int limit;
    /**
     * Starts as "" after static init and is nulled by clears().
     */
    public static String sessionToken;
    /**
     * Assigned in the constructor; openUrl dereferences it, so it must not run before a MIDlet
     * exists.
     */
    public static MainMIDlet instance;
    public static byte keyByteTwo;
    /**
     * Parallel arrays: index i in itemNames, itemLabels, itemFlags, itemTypes and itemIds
     * describes one item, so all five must stay the same length. runSyncLoop replaces them
     * together.
     */
    public static String[] itemNames;
    public static String[] itemLabels;
    public static short[] itemFlags;
    public static byte[] itemTypes;
    public static int[] itemIds;
    /**
     * runSyncLoop keeps polling only while this is true, and it is set false after a fully parsed
     * item list has been stored.
     */
    public static boolean syncDone;
    /**
     * Once the server accepts the handshake, this stays true and later connections skip resending
     * it, unless a reply other than the accept line resets it.
     */
    public static boolean handshakeOk;
    public static ElementList itemList;
    /**
     * Set after the handshake is sent; while true, runSyncLoop no longer shows the title dialog
     * before each attempt.
     */
    public static boolean pendingPing;
    private static int[] constants;

    /**
     * Order matters: the canvas must exist before startApp shows it, and the listener is
     * registered before the engine starts. Counters.counter is zeroed through constants[2], which
     * evaluates to 0, and the engine gets a start screen.
     */
    public MainMIDlet() {
        MainCanvas.instance = new MainCanvas();
        EventHub.getInstance().setListener(DefaultListener.getInstance());
        instance = this;
        new Engine().start4();
        Counters.counter = constants[2];
        Engine.currentScreen = new StartScreen();
    }

    @Override
    protected void startApp() {
        // Shows the canvas created in the constructor; pause and destroy callbacks do nothing.
        Display.getDisplay(this).setCurrent(MainCanvas.instance);
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void destroyApp(boolean bl2) {
    }

    /**
     * constants[2] is 0, so the comparison stores false in Engine.running before the MIDlet asks
     * the platform to destroy it.
     */
    public final void quit() {
        Engine.running = (constants[2]) != 0;
        System.gc();
        notifyDestroyed();
    }

    /**
     * An empty string is ignored. Otherwise the platform is asked to handle the URL and the MIDlet
     * exits; if the request throws, the trace is printed and the app keeps running.
     */
    public static void openUrl(String string2) {
        if (!string2.equals("")) {
            try {
                instance.platformRequest(string2);
                instance.notifyDestroyed();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Reads a bundled resource whose path is a two-byte prefix followed by the given name, and
     * decodes the whole content with a charset built from byte pairs. Any failure, including an
     * unsupported charset, returns "".
     */
    public static String readResource(String string2) {
        StringBuilder keyBuilder = new StringBuilder(TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[4])}));
        // A missing resource yields a null stream, so the first read throws and the catch returns "".
        InputStream inputStream = "".getClass().getResourceAsStream(String.valueOf(keyBuilder.append(string2)));
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int n;
            // constants[30] is -1, the end-of-stream value of InputStream.read, so the loop copies
            // every byte of the resource.
            while ((n = inputStream.read()) != constants[30]) {
                byteArrayOutputStream.write(n);
            }
            byte[] arrby = byteArrayOutputStream.toByteArray();
            String string3 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[6]), (byte)(constants[2]), (byte)(constants[8]), (byte)(constants[2]), (byte)(constants[11]), (byte)(constants[2]), (byte)(constants[14]), (byte)(constants[2]), (byte)(constants[17])});
            return new String(arrby, string3);
        }
        catch (Exception exception) {
            return "";
        }
    }

    /**
     * Serializes the item arrays into one record: a byte holding the item count, then for each
     * item two UTF strings, a short, a byte and an int, in that order. Any reader must use the
     * same order. The record name comes from byte pairs, and errors, such as null arrays, are
     * printed rather than thrown.
     */
    public static void saveData() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeByte(itemNames.length);
            // constants[2] is 0 and constants[0] is 1, so the loop walks every index from first to
            // last.
            int n2 = constants[2];
            while (!(n2 >= itemNames.length)) {
                dataOutputStream.writeUTF(itemNames[n2]);
                dataOutputStream.writeUTF(itemLabels[n2]);
                dataOutputStream.writeShort(itemFlags[n2]);
                dataOutputStream.writeByte(itemTypes[n2]);
                dataOutputStream.writeInt(itemIds[n2]);
                n2 = n2 + constants[0];
            }
            String string2 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[19]), (byte)(constants[2]), (byte)(constants[20]), (byte)(constants[2]), (byte)(constants[21]), (byte)(constants[2]), (byte)(constants[22]), (byte)(constants[2]), (byte)(constants[23]), (byte)(constants[2]), (byte)(constants[25])});
            byte[] arrby = byteArrayOutputStream.toByteArray();
            Storage.saveRecord(string2, arrby);
            // DataOutputStream writes straight into the byte buffer, so the array taken before
            // close already holds every field.
            dataOutputStream.close();
            // Runs only after the record has been handed to Storage; an exception in the save
            // skips it.
            TypeRandomizer.pickRandomType();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fetches a URL over HttpConnection and returns its body. Any status other than constants[26]
     * throws an IOException carrying the server message, and every exception makes the method
     * return null. An empty body returns "".
     */
    private static String fetchText(String string2) {
        String string3 = "";
        HttpConnection httpConnection = null;
        InputStream inputStream = null;
        try {
            httpConnection = (HttpConnection)Connector.open(string2);
            // constants[26] evaluates to 200: 0x33 ^ 0x2a is 0x19, which is 25, and 25 << 3 is
            // 200, the HTTP OK status.
            if (!(httpConnection.getResponseCode() == constants[26])) {
                throw new IOException(httpConnection.getResponseMessage());
            }
            inputStream = httpConnection.openInputStream();
            String string4 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[27]), (byte)(constants[2]), (byte)(constants[28]), (byte)(constants[2]), (byte)(constants[29]), (byte)(constants[2]), (byte)(constants[14]), (byte)(constants[2]), (byte)(constants[17])});
            new InputStreamReader(inputStream, string4);
            // Reads raw bytes and casts each to a char, so each byte becomes exactly one
            // character. The string is rebuilt on each byte until read returns -1.
            int n2 = inputStream.read();
            while (!(n2 == constants[30])) {
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(string3));
                string3 = String.valueOf(stringBuilder.append((char)n2));
                n2 = inputStream.read();
            }
        }
        catch (Exception exception) {
            string3 = null;
            return string3;
        }
        return string3;
    }

    public static void runSyncLoop() {
        // Polls the server while the flag is set; a fully parsed item list clears it
        while (syncDone) {
            try {
                if (!pendingPing) {
                    Engine.showTitleDialog();
                }
                // Waits 3120 ms before every connection attempt, so a failing server is retried at
                // that pace rather than in a tight loop.
                Thread.sleep(3120L);
                String string2 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[32]), (byte)(constants[2]), (byte)(constants[33]), (byte)(constants[2]), (byte)(constants[34]), (byte)(constants[2]), (byte)(constants[35]), (byte)(constants[2]), (byte)(constants[36]), (byte)(constants[2]), (byte)(constants[37]), (byte)(constants[2]), (byte)(constants[39]), (byte)(constants[2]), (byte)(constants[35]), (byte)(constants[2]), (byte)(constants[39]), (byte)(constants[2]), (byte)(constants[17]), (byte)(constants[2]), (byte)(constants[48]), (byte)(constants[2]), (byte)(constants[35]), (byte)(constants[2]), (byte)(constants[33]), (byte)(constants[2]), (byte)(constants[34]), (byte)(constants[2]), (byte)(constants[32])});
                // The port comes from the constants table; the host string is built from byte
                // pairs just above.
                int n2 = constants[57];
                // try-with-resources closes the socket at the end of each pass, so every poll uses
                // a fresh connection.
                try (Socket socket = SocketOpener.open(string2, n2)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[0] is 1, so auto-flush is on and println sends the handshake at
                    // once, before the reply is awaited.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!(handshakeOk)) {
                        printWriter.println(Protocol.handshake);
                        pendingPing = constants[0] != 0;
                    }
                    // A closed connection makes readLine return null, so trim throws and the catch
                    // below shows the connection error message.
                    String string3 = bufferedReader.readLine().trim();
                    String string4 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[32])});
                    // The trimmed first reply line must equal a one-character string; anything
                    // else leaves handshakeOk false, and the next line is shown as the server's
                    // message.
                    handshakeOk = string3.equals(string4);
                    if (handshakeOk) {
                        String string5;
                        int n3;
                        // Reply layout after acceptance: a title line, a count line n, n body
                        // lines, a footer line, then an item line and a list line. For example,
                        // count 2 with lines a and b yields a, separator, b, separator.
                        String string6 = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException here. That is outside
                        // the inner try, so the outer catch shows the connection error.
                        int n4 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        n3 = constants[2];
                        while (!(n3 >= n4)) {
                            stringBuffer.append(bufferedReader.readLine()).append(TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[5])}));
                            n3 = n3 + constants[0];
                        }
                        String string7 = bufferedReader.readLine();
                        // Title, joined body and footer are appended to the shared message log in
                        // that order.
                        MessageLog.messages13.addElement(string6);
                        MessageLog.messages13.addElement(stringBuffer.toString());
                        MessageLog.messages13.addElement(string7);
                        String string8 = bufferedReader.readLine();
                        String string9 = bufferedReader.readLine();
                        String string10 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[58])});
                        // Each trimmed piece of the list line is appended to itemList before the
                        // items are parsed, so these entries stay even if item parsing fails.
                        String[] arrstring = StringUtil.split(string9, string10);
                        n3 = constants[2];
                        while (!(n3 >= arrstring.length)) {
                            itemList.addElement(arrstring[n3].trim());
                            n3 = n3 + constants[0];
                        }
                        // Clears the dialog shown while waiting, whatever the outcome of item
                        // parsing below.
                        Engine.dialog = null;
                        try {
                            string5 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[58])});
                            String[] arrstring2 = StringUtil.split(string8, string5);
                            String[] newItemNames = new String[arrstring2.length];
                            String[] newItemLabels = new String[arrstring2.length];
                            short[] newItemFlags = new short[arrstring2.length];
                            byte[] newItemTypes = new byte[arrstring2.length];
                            int[] newItemIds = new int[arrstring2.length];
                            n3 = constants[2];
                            // Each item splits on a second delimiter into at least four fields:
                            // index 0 name, 1 label, 2 flags (constants[3] is 2) and 3 type
                            // (constants[7] is 3). Fewer fields or bad numbers throw and reach the
                            // inner catch.
                            while (!(n3 >= arrstring2.length)) {
                                String string11 = arrstring2[n3].trim();
                                String string12 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[59])});
                                String[] arrstring3 = StringUtil.split(string11, string12);
                                newItemNames[n3] = arrstring3[constants[2]];
                                newItemLabels[n3] = arrstring3[constants[0]];
                                newItemFlags[n3] = Short.parseShort(arrstring3[constants[3]]);
                                newItemTypes[n3] = Byte.parseByte(arrstring3[constants[7]]);
                                // Ids are just positions in the received list, so an item's id
                                // changes if the server reorders items.
                                newItemIds[n3] = n3;
                                n3 = n3 + constants[0];
                            }
                            // The new arrays are assigned only after every item parsed, so a bad
                            // item leaves the previous tables intact.
                            itemNames = newItemNames;
                            itemLabels = newItemLabels;
                            itemFlags = newItemFlags;
                            itemTypes = newItemTypes;
                            itemIds = newItemIds;
                            // The new tables are persisted first, then Storage clears its stores
                            // and the engine rebuilds its layout and refreshes the transition from
                            // the new arrays.
                            saveData();
                            Storage.removeAllStores();
                            Engine.initLayout();
                            Engine.screenTransition.refresh();
                            // constants[2] is 0, so this stores false and ends the loop once a
                            // sync has fully succeeded.
                            syncDone = (constants[2]) != 0;
                        }
                        catch (Exception exception) {
                            String string13 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[60]), (byte)(constants[31]), (byte)(constants[61]), (byte)(constants[2]), (byte)(constants[22]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[21]), (byte)(constants[2]), (byte)(constants[63]), (byte)(constants[2]), (byte)(constants[64]), (byte)(constants[2]), (byte)(constants[65]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[65]), (byte)(constants[2]), (byte)(constants[64]), (byte)(constants[2]), (byte)(constants[23]), (byte)(constants[2]), (byte)(constants[66]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[67]), (byte)(constants[2]), (byte)(constants[69]), (byte)(constants[2]), (byte)(constants[71]), (byte)(constants[2]), (byte)(constants[66]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[67]), (byte)(constants[2]), (byte)(constants[80]), (byte)(constants[2]), (byte)(constants[83]), (byte)(constants[2]), (byte)(constants[84]), (byte)(constants[2]), (byte)(constants[80]), (byte)(constants[2]), (byte)(constants[83])});
                            Engine.showWait(string13);
                        }
                    } else {
                        // On rejection the server's next line is shown to the user as a wait
                        // message.
                        Engine.showWait(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    String string14 = TextBytes.pairsToString(new byte[]{(byte)(constants[2]), (byte)(constants[86]), (byte)(constants[2]), (byte)(constants[66]), (byte)(constants[2]), (byte)(constants[87]), (byte)(constants[2]), (byte)(constants[23]), (byte)(constants[2]), (byte)(constants[88]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[28]), (byte)(constants[2]), (byte)(constants[66]), (byte)(constants[31]), (byte)(constants[89]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[25]), (byte)(constants[31]), (byte)(constants[90]), (byte)(constants[2]), (byte)(constants[28]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[23]), (byte)(constants[31]), (byte)(constants[91]), (byte)(constants[2]), (byte)(constants[22]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[28]), (byte)(constants[31]), (byte)(constants[92]), (byte)(constants[2]), (byte)(constants[22]), (byte)(constants[2]), (byte)(constants[62]), (byte)(constants[2]), (byte)(constants[67]), (byte)(constants[2]), (byte)(constants[80]), (byte)(constants[2]), (byte)(constants[83]), (byte)(constants[2]), (byte)(constants[84]), (byte)(constants[2]), (byte)(constants[80]), (byte)(constants[2]), (byte)(constants[83])});
                    Engine.showWait(string14);
                }
            }
            catch (Exception exception) {
                continue;
            }
        }
    }

    // Fills the table of numeric constants used throughout this class
    private static void initConstants() {
        // The table has 94 slots that other code reads by fixed index. Slot 0 is 1, slot 2
        // evaluates to 0 (6 & ~6), slot 3 is 2, slot 7 is 3 and slot 30 is -1. This must run
        // before any other static code in this class reads constants.
        constants = new int[94];
        constants[0] = 1;
        constants[1] = 360 + 844 - 460 + 505 + (1047 + 1985 - 2329 + 1892) - (215 + 660 - 745 + 771 << (1 << 1)) + (2225 + 3242 - 5402 + 3306) << (1 << 1);
        constants[2] = 3 << 1 & ~(3 << 1);
        constants[3] = 1 << 1;
        constants[4] = 108 + 59 - -13 + 1 ^ (0xec ^ 0xa1) << 1;
        constants[5] = (0x79 ^ 0x7c) << 1;
        constants[6] = 0xe5 ^ 0xb0;
        constants[7] = 3;
        constants[8] = (0x84 ^ 0x91) << (1 << 1);
        constants[9] = 1 << (1 << 1);
        constants[10] = 0x61 ^ 0x64;
        constants[11] = (7 ^ 0x24) << 1;
        constants[12] = 3 << 1;
        constants[13] = 0x3e ^ 0x39;
        constants[14] = 1 << (4 ^ 3) ^ 166 + 3 - 73 + 77;
        constants[15] = 1 << 3;
        constants[16] = 0x1c ^ 0x2b ^ (0xa0 ^ 0xbf) << 1;
        constants[17] = (0x67 ^ 0x60) << 3;
        constants[18] = 3 << (1 << 1);
        constants[19] = ((0x9c ^ 0xa3) << 1 ^ (0xd ^ 0x54)) << 1;
        constants[20] = (0x6a ^ 0x4f) << 1;
        constants[21] = (0x36 ^ 0x2d) << (1 << 1);
        constants[22] = (4 ^ 0x31) << (1 << 1) ^ 124 + 20 - 96 + 141;
        constants[23] = (0xe9 ^ 0x98 ^ (0xb1 ^ 0x92) << 1) << 1;
        constants[24] = 124 + 7 - 23 + 79 ^ (0x6b ^ 96) << (1 << (1 << 1));
        constants[25] = (0x3a ^ 0x59) << 1 ^ 131 + 168 - 182 + 56;
        constants[26] = (0x33 ^ 0x2a) << 3;
        constants[27] = 0x19 ^ 0x6c;
        constants[28] = (0x6a ^ 0x77) << (1 << 1);
        constants[29] = ((0x90 ^ 0xa9) << 1 ^ (0x61 ^ 0x20)) << 1;
        constants[30] = -1;
        constants[31] = (0x94 ^ 0x9b) << 1;
        constants[32] = 0x41 ^ 0x70;
        constants[33] = (0x70 ^ 0x13 ^ (0x11 ^ 0x2c) << 1) << 1;
        constants[34] = 1 << 1 ^ (0x47 ^ 0x76);
        constants[35] = (139 + 115 - 80 + 3 ^ (0x55 ^ 6) << 1) << 1;
        constants[36] = (0x4c ^ 0x49) << (1 << 1) ^ (0x9c ^ 0xbd);
        constants[37] = (155 + 141 - 189 + 68 ^ (0x71 ^ 92) << (1 << 1)) << 1;
        constants[38] = (0x11 ^ 48) << (1 << 1) ^ 126 + 86 - 95 + 20;
        constants[39] = 0x3b ^ 0x20 ^ (6 ^ 0xd) << (1 << 1);
        constants[40] = (0x46 ^ 0x41) << 1;
        constants[41] = (0x46 ^ 0x5f) << 3 ^ 168 + 198 - 322 + 155;
        constants[42] = 1 << (1 << (1 << 1));
        constants[43] = 0x58 ^ 73;
        constants[44] = (0x71 ^ 0x78) << 1;
        constants[45] = 37 + 40 - -83 + 17 ^ (102 ^ 0x37) << 1;
        constants[46] = (75 + 22 - 29 + 89 ^ (24 ^ 0xb) << 3) << (1 << 1);
        constants[47] = (240 ^ 0xc1) << 1 ^ (76 ^ 59);
        constants[48] = 0xbc ^ 0x85;
        constants[49] = (0x57 ^ 0x5c) << 1;
        constants[50] = (191 ^ 0x84) << 1 ^ (0xcc ^ 0xad);
        constants[51] = 3 << 3;
        constants[52] = (250 ^ 0xa3) << 1 ^ 126 + 112 - 114 + 47;
        constants[53] = (174 ^ 0xa3) << 1;
        constants[54] = 5 ^ 30;
        constants[55] = (152 ^ 0x9f) << (1 << 1);
        constants[56] = 0xba ^ 0xa7;
        constants[57] = 880 + 136 - 396 + 1699 + (1165 + 123 - 124 + 783) - (415 + 1028 - 1376 + 1022) + ((21 ^ 0x32) << (1 << 1)) << 1;
        constants[58] = (162 ^ 0xa9) << (1 << 1);
        constants[59] = (160 ^ 189) << 1;
        constants[60] = (0x13 ^ 0) << (1 << 1);
        constants[61] = -((0x44 ^ 0x5d) << 1 ^ (0xdd ^ 0xc6));
        constants[62] = 1 << (184 ^ 189);
        constants[63] = (6 ^ 0x31) << (1 << 1) ^ 32 + 153 - 135 + 129;
        constants[64] = 0x33 ^ 0x52;
        constants[65] = (94 + 44 - 42 + 87 ^ (227 ^ 0xb4) << 1) << (1 << 1);
        constants[66] = (0x37 ^ 0x3a) << 3;
        constants[67] = 0xce ^ 0x89 ^ (0x99 ^ 0x94) << (1 << 1);
        constants[68] = 0xb4 ^ 0xab;
        constants[69] = -(0xaf ^ 176);
        constants[70] = 0x83 ^ 0xa2;
        constants[71] = 0x52 ^ 49;
        constants[72] = (0x31 ^ 0x20) << 1;
        constants[73] = 0x4c ^ 111;
        constants[74] = (0x67 ^ 0x6e) << (1 << 1);
        constants[75] = 0x2b ^ 34 ^ (0x70 ^ 0x7b) << (1 << 1);
        constants[76] = (164 ^ 0xb7) << 1;
        constants[77] = 0x7f ^ 88;
        constants[78] = ((0x76 ^ 0x51) << (1 << 1) ^ 6 + 95 - 91 + 143) << 3;
        constants[79] = 0x42 ^ 107;
        constants[80] = 0xe0 ^ 0x85;
        constants[81] = (0xe3 ^ 0xa2 ^ (106 ^ 0x7f) << (1 << 1)) << 1;
        constants[82] = 62 ^ 1 ^ (35 ^ 0x26) << (1 << 1);
        constants[83] = ((0xc1 ^ 0xc4) << 1 ^ (0xf6 ^ 0xc5)) << 1;
        constants[84] = (0x69 ^ 82) << 1;
        constants[85] = 3 << (1 << (1 << 1));
        constants[86] = 3 << (3 << 1) ^ 89 + 47 - 42 + 45;
        constants[87] = -(1 << 3 ^ 1 << (1 << 1));
        constants[88] = 0x5f ^ 56;
        constants[89] = -((0x59 ^ 0x4a) << 1 ^ (0x4c ^ 0x57));
        constants[90] = -(0xcc ^ 195 ^ (110 ^ 73) << 1);
        constants[91] = -((0xb2 ^ 0xa5) << 1 ^ 1);
        constants[92] = -(0x94 ^ 139 ^ (47 ^ 50) << 1);
        constants[93] = ((130 ^ 0xa3) << (1 << 1) ^ 112 + 121 - 200 + 104) << (1 << 1);
    }

    /**
     * Resets every static field to its default, including the constants table. After this, any
     * method that reads constants throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        keyByte = 0;
        limit = 0;
        sessionToken = null;
        instance = null;
        keyByteTwo = 0;
        itemNames = null;
        itemLabels = null;
        itemFlags = null;
        itemTypes = null;
        itemIds = null;
        syncDone = false;
        handshakeOk = false;
        itemList = null;
        pendingPing = false;
        constants = null;
    }

    static {
        // Registers the class with Static before cinitclone fills the static fields.
        Static.regClass(61);
        MainMIDlet.cinitclone();
    }

    /**
     * initConstants must run first because each assignment below reads the table; the fields get
     * their starting values and itemList a new empty list, while the item arrays stay null until a
     * sync succeeds.
     */
    public static void cinitclone() {
        MainMIDlet.initConstants();
        keyByte = (byte)constants[0];
        limit = constants[1];
        sessionToken = "";
        keyByteTwo = (byte)constants[2];
        itemList = new ElementList();
    }
}
