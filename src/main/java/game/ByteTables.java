package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ByteTables {
    /**
     * run keeps polling only while this is true.
     */
    public static boolean started;
    /**
     * While true, no handshake is sent on a round.
     */
    public static boolean authorized;
    public static boolean connected;
    public static ServerList messages;
    public byte[] moduleIndexes;
    public byte[] byteData;
    public short[] xOffsets;
    public byte[] byteBuffer;
    public short[] yOffsets;
    // Tabel angka untuk menyusun teks dan indeks
    private static int[] constants;

    public ByteTables() {
    }

    /**
     * Polls the server every 3120 ms on a fresh socket each round, until started is false.
     */
    public static void run() {
        // Opak ini melakukan pengecekan koneksi ke server secara berkala
        while (true) {
            try {
                // This is the only exit from the loop.
                if (started == false) {
                    break;
                }
                // The title dialog is shown again on every round until a handshake has been sent.
                if (connected == false) {
                    Game.showExitPrompt();
                }
                // The pause also comes before the first attempt; an interrupt here is swallowed by
                // the outer handler and the loop goes on.
                Thread.sleep(3120L);
                String lHeader;
                String lstring2;
                try {
                    //cek server
                    String lHost = StringDecoder.pairsToString(new byte[]
                            {
                                (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6],
                                (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12],
                                (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18],
                                (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12],
                                (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28],
                                (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12],
                                (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9],
                                (byte)constants[1], (byte)constants[3]
                            });
                    int lPort = constants[40];
                    Socket lSocket = NetUtil.openSocket(lHost, lPort);
                    Throwable primaryError = null;
                    try
                    {
                        OutputStream lOut = lSocket.getOutputStream();
                        // constants[2] is 1, so autoflush is on and println sends the handshake at
                        // once; without it readLine below would wait on a reply to a line never
                        // sent.
                        PrintWriter lPout = new PrintWriter(new OutputStreamWriter(lOut, StandardCharsets.UTF_8), constants[2] != 0);

                        InputStream lInput = lSocket.getInputStream();
                        BufferedReader lReader = new BufferedReader(new InputStreamReader(lInput, StandardCharsets.UTF_8));
                        // The handshake goes out only until authorized; connected turns true once
                        // it has been sent.
                        if ( authorized == false)
                        {
                            lPout.println(AccountScreen.greeting);
                            connected = constants[2] != 0;
                        }
                        // readLine returns null when the server closes early; trim then throws,
                        // and that lands in the connectError handler like any other socket
                        // failure.
                        String lstring1 = lReader.readLine().trim();
                        // Only an exact match of the trimmed first line counts; any other reply
                        // leaves authorized false, and the next line is shown as the wait text.
                        authorized = (lstring1.equals(StringDecoder.pairsToString(new byte[]
                        {
                            (byte)constants[1], (byte)constants[3]
                        })));
                        if (authorized)
                        {
                            lHeader = lReader.readLine();
                            lstring2 = lReader.readLine();
                            // A non-numeric count throws into connectError. Counting starts at 0,
                            // so exactly lineCount lines are read, and zero or negative reads
                            // none.
                            int lineCount = Integer.parseInt(lstring2);
                            StringBuffer lstringbuffer = new StringBuffer();
                            for (int i = constants[1]; i < lineCount; i++) {
                                lstringbuffer
                                        .append(lReader.readLine())
                                        .append(StringDecoder.pairsToString(new byte[]
                                        {
                                            (byte)constants[1], (byte)constants[16]
                                        }));
                            }
                            String lstring4 = lReader.readLine();

                            // Each authorized round adds exactly three elements in this order:
                            // header, joined body, trailing line.
                            ServerConnectScreen.serverMessages.addElement(lHeader);
                            ServerConnectScreen.serverMessages.addElement(lstringbuffer.toString());
                            ServerConnectScreen.serverMessages.addElement(lstring4);

                            // Both variables are reused. The first line is the item list and the
                            // second the message list; swapping these reads would swap the lists.
                            lstring2 = lReader.readLine();
                            lHeader = lReader.readLine();
                            String[] fields =
                                    Utils.splitString(lHeader, StringDecoder.pairsToString(new byte[]
                                    {
                                        (byte)constants[1], (byte)constants[41]
                                    }));
                            // Fields are appended to the existing list, so repeated authorized
                            // rounds add to it.
                            for (int j = constants[1]; j < fields.length; j++)
                                messages.addElement(fields[j].trim());
                            Game.activeDialog = null;
                            try
                            {
                                String[] fields2 =
                                        Utils.splitString(lstring2, StringDecoder.pairsToString(new byte[]
                                        {
                                            (byte)constants[1], (byte)constants[41]
                                        }));
                                // The five arrays are parallel and sized alike, so one index names
                                // the same item in each. They replace the old ones only once every
                                // item has parsed, so a failed parse leaves the old ones in place.
                                String[] newNames = new String[fields2.length];
                                String[] newValues = new String[fields2.length];
                                short[] newSizes = new short[fields2.length];
                                byte[] newKinds = new byte[fields2.length];
                                int[] newIds = new int[fields2.length];

                                int fields2Len = constants[1];
                                while (isAtLeast(fields2Len, fields2.length) == false) {
                                    String entry = fields2[fields2Len].trim();
                                    String[] parts =
                                            Utils.splitString(entry, StringDecoder.pairsToString(new byte[]
                                            {
                                                (byte)constants[1], (byte)constants[42]
                                            }));
                                    // Each entry needs at least four colon-split parts at indexes
                                    // 0 to 3; fewer throws, the parseError handler shows its text,
                                    // started stays true and the next round retries.
                                    newNames[fields2Len] = parts[constants[1]];
                                    newValues[fields2Len] = parts[constants[2]];
                                    // The value must fit a short (-32768 to 32767), or parseShort
                                    // throws and the round falls to parseError.
                                    newSizes[fields2Len] = Short.parseShort(parts[constants[4]]);
                                    newKinds[fields2Len] = Byte.parseByte(parts[constants[5]]);
                                    // The id is the item's position in the server list, e.g. the
                                    // third entry gets id 2.
                                    newIds[fields2Len] = fields2Len;
                                    fields2Len++;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // Data is saved and stores are cleared before the layout is
                                // rebuilt and the transition starts.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // constants[1] is 0, so this sets started to false, and the loop
                                // ends at its next check once the catalog has loaded.
                                started = constants[1] != 0;
                            }
                            catch (Exception parseError)
                            {
                                Game.showDialog(StringDecoder.pairsToString(new byte[]
                                {
                                    (byte)constants[1], (byte)constants[43],
                                    (byte)constants[0], (byte)constants[44],
                                    (byte)constants[1], (byte)constants[45],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[47],
                                    (byte)constants[1], (byte)constants[48],
                                    (byte)constants[1], (byte)constants[49],
                                    (byte)constants[1], (byte)constants[50],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[50],
                                    (byte)constants[1], (byte)constants[49],
                                    (byte)constants[1], (byte)constants[51],
                                    (byte)constants[1], (byte)constants[52],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[53],
                                    (byte)constants[1], (byte)constants[55],
                                    (byte)constants[1], (byte)constants[57],
                                    (byte)constants[1], (byte)constants[52],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[53],
                                    (byte)constants[1], (byte)constants[66],
                                    (byte)constants[1], (byte)constants[69],
                                    (byte)constants[1], (byte)constants[71],
                                    (byte)constants[1], (byte)constants[66],
                                    (byte)constants[1], (byte)constants[69]
                                }));
                            }
                        }
                        else
                        {
                            Game.showDialog(lReader.readLine());
                        }
                    }
                    catch (Throwable error)
                    {
                        // Rethrowing keeps the original error; a close failure is attached as
                        // suppressed so it cannot hide it.
                        primaryError = error;
                        throw error;
                    }
                    finally
                    {
                        if (lSocket != null) {
                            if (primaryError != null) {
                                try {
                                    lSocket.close();
                                } catch (Throwable closeError) {
                                    primaryError.addSuppressed(closeError);
                                }
                            } else {
                                // On the normal path a close failure is thrown on to the
                                // connectError handler.
                                lSocket.close();
                            }
                        }
                    }
                    continue;
                }
                catch (Exception connectError)
                {
                    // Socket, protocol and number errors all end here; the loop then runs again
                    // after the next pause.
                    connectError.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[]
                    {
                        (byte)constants[1], (byte)constants[74],
                        (byte)constants[1], (byte)constants[52],
                        (byte)constants[1], (byte)constants[75],
                        (byte)constants[1], (byte)constants[51],
                        (byte)constants[1], (byte)constants[76],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[77],
                        (byte)constants[1], (byte)constants[52],
                        (byte)constants[0], (byte)constants[78],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[79],
                        (byte)constants[0], (byte)constants[80],
                        (byte)constants[1], (byte)constants[77],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[51],
                        (byte)constants[0], (byte)constants[81],
                        (byte)constants[1], (byte)constants[45],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[77],
                        (byte)constants[0], (byte)constants[82],
                        (byte)constants[1], (byte)constants[45],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[53],
                        (byte)constants[1], (byte)constants[66],
                        (byte)constants[1], (byte)constants[69],
                        (byte)constants[1], (byte)constants[71],
                        (byte)constants[1], (byte)constants[66],
                        (byte)constants[1], (byte)constants[69]
                    }));

                }
            }
            catch (Exception ignored)
            {
                // Abaikan kesalahan dan coba lagi pada putaran berikutnya
            }
        }
    }

    /**
     * Every entry but index 40 fits in a byte, so the casts in run keep their values; index 40 is
     * only used as the port.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 1 << 2;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 3 << 1;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 1 << 3;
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
     * Serves as the exit test of the catalog loop.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return !isZero(value);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * This also drops the number table, so cinitclone must run again before run is used.
     */
    public static void clears()
    {
        started = false;
        authorized = false;
        messages = null;
        connected = false;
        constants = null;
    }

    /**
     * Rebuilds the number table and starts a new empty message list; the static block calls it on
     * class load.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerList();
    }

    static {
        Static.regClass(4);
        cinitclone();
    }
}
