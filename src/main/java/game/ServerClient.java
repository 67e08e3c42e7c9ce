package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerClient
{
    /**
     * Resets all shared session state. Because constants becomes null, cinitclone must run again
     * before connectLoop is next used, or every pass fails inside the loop.
     */
    public static void clears() { ServerClient.running = false; ServerClient.authenticated = false; ServerClient.entries = null; ServerClient.greeted = false; ServerClient.constants = null;
    }

    /**
     * connectLoop only loops while this is true. It starts false, so a call made before it is set
     * returns at once.
     */
    public static boolean running = false;
    public static boolean authenticated = false;
    public static ServerList entries = null;
    public static boolean greeted = false;
    /**
     * Filled once by initConstants. Its values serve both as array indexes and as byte values
     * throughout this class.
     */
    private static int[] constants; // Constants array for obfuscated number strings

    static
    {
        // Runs before cinitclone, so the class is registered before constants and entries exist.
        Static.regClass(15);
        cinitclone();
    }
    
    public static void cinitclone() {
        initConstants();
        
        // A single list for the whole process. Successful passes of connectLoop append to it and
        // never clear it.
        entries = new ServerList();
    }
    
    /**
     * Returns at once; the session runs on its own new thread.
     */
    public static void startSession(String text, String address, MenuButton io, MenuButton io2) {
        (new Thread(new SmsSender(address, text, address, io, io2))).start();
    }
    
    public static void startWorker() {
        NetworkClient.instance.connectThread.start();
    }
    
    // Keeps connecting to the server while running; stops once the received data has been loaded
    public static void connectLoop() {
        // The loop has no attempt limit. It ends only when running is cleared, either after a full
        // successful load below or from outside.
        while (ServerClient.running) {
            try {
                if (!ServerClient.greeted) {
                    // Repeats on every pass until a handshake has been sent once.
                    Game.showExitPrompt();
                }
                // Each pass waits about 3.1 seconds before connecting, including the first one.
                Thread.sleep(3120L);
                
                // The host is rebuilt on every pass from constants, written two bytes at a time,
                // and turned into text by TextCodec.
                byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[3];
                hostBytes[constants[4]] = (byte) constants[1];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[1];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[1];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[1];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[1];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[1];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[1];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[1];
                hostBytes[constants[39]] = (byte) constants[3];
                String host = StringDecoder.pairsToString(hostBytes);
                
                int port = constants[40];
                // Try-with-resources closes the socket at the end of each pass, so every retry
                // opens a new connection.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            inputStream, StandardCharsets.UTF_8));
                    
                    // The handshake is sent only until the server has accepted this client once.
                    if (!ServerClient.authenticated) {
                        writer.println(AccountScreen.greeting);
                        // Set once the handshake has been sent, whether or not the server accepts
                        // it. From then on the title dialog is no longer shown.
                        ServerClient.greeted = (constants[2] != 0); // true constant
                    }
                    
                    // If the server closes the stream, readLine returns null and trim throws. The
                    // outer catch handles this and the loop retries.
                    String response = reader.readLine().trim();
                    byte[] successBytes = new byte[constants[4]];
                    successBytes[constants[1]] = (byte) constants[1];
                    successBytes[constants[2]] = (byte) constants[3];
                    // The trimmed first line must equal this short expected text exactly. Any
                    // other reply takes the else branch.
                    ServerClient.authenticated = response.equals(StringDecoder.pairsToString(successBytes));
                    
                    if (ServerClient.authenticated) {
                        // Expected line order is: title, line count, that many description lines,
                        // date, origins, paths. A non-numeric count makes parseInt throw, which
                        // the outer catch handles.
                        String title = reader.readLine();
                        int descLines = Integer.parseInt(reader.readLine());
                        StringBuffer description = new StringBuffer();
                        // Starts at index 0 because constants[1] is 0. A count of zero or less
                        // gives an empty description.
                        for (int i = constants[1]; i < descLines; i++) {
                            String line = reader.readLine();
                            byte[] patchBytes = new byte[constants[4]];
                            patchBytes[constants[1]] = (byte) constants[1];
                            patchBytes[constants[2]] = (byte) constants[16];
                            // Each description line is followed by a fixed separator, including
                            // the last one.
                            description.append(line).append(StringDecoder.pairsToString(patchBytes));
                        }
                        String date = reader.readLine();
                        // Exactly three elements are added, in this order: title, description,
                        // date.
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(description.toString());
                        ServerConnectScreen.serverMessages.addElement(date);
                        String origins = reader.readLine();
                        String paths = reader.readLine();
                        byte[] splitBytes = new byte[constants[4]];
                        splitBytes[constants[1]] = (byte) constants[1];
                        splitBytes[constants[2]] = (byte) constants[41];
                        String[] paragraphs = Utils.splitString(paths, StringDecoder.pairsToString(splitBytes));
                        for (int i = constants[1]; i < paragraphs.length; i++) {
                            // Pieces are trimmed before they are stored.
                            ServerClient.entries.addElement(paragraphs[i].trim());
                        }
                        // Cleared before the item table is parsed, so a parse failure below still
                        // leaves the dialog cleared.
                        Game.activeDialog = null;

                        try
                        {
                            byte[] splitBytes2 = new byte[constants[4]];
                            splitBytes2[constants[1]] = (byte) constants[1];
                            splitBytes2[constants[2]] = (byte) constants[41];
                            String[] pieces = Utils.splitString(origins, StringDecoder.pairsToString(splitBytes2));
                            int i;
                            // All five arrays are filled first and replace the old ones only
                            // once every piece has parsed. A failure part-way leaves the old
                            // ones in place.
                            String[] newNames = new String[pieces.length];
                            String[] newValues = new String[pieces.length];
                            short[] newSizes = new short[pieces.length];
                            byte[] newKinds = new byte[pieces.length];
                            int[] newIds = new int[pieces.length];
                            for (i = constants[1]; i < pieces.length; i++) {
                                String[] items = Utils.splitString(pieces[i].trim(), StringDecoder.pairsToString(
                                        new byte[] { (byte) constants[1], (byte) constants[42] }));
                                newNames[i] = items[constants[1]];
                                newValues[i] = items[constants[2]];
                                // Must fit in a short (-32768 to 32767), or NumberFormatException
                                // goes to the catch below.
                                newSizes[i] = Short.parseShort(items[constants[4]]);
                                // Must fit in a byte (-128 to 127), or parsing throws.
                                newKinds[i] = Byte.parseByte(items[constants[5]]);
                                // Starts as the identity order: entry i is at position i.
                                newIds[i] = i;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Saved first, then stores removed, then layout rebuilt and the
                            // transition started. running is cleared only after all four succeed,
                            // so any exception here leaves the loop retrying.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[1] is 0, so this ends the loop after the current pass.
                            ServerClient.running = (constants[1] != 0); // false constant
                        }
                        catch (Exception ex)
                        {
                            byte[] errorBytes = new byte[constants[6]];
                            errorBytes[constants[1]] = (byte) constants[1];
                            errorBytes[constants[2]] = (byte) constants[43];
                            errorBytes[constants[4]] = (byte) constants[0];
                            errorBytes[constants[5]] = (byte) constants[44];
                            errorBytes[constants[7]] = (byte) constants[1];
                            errorBytes[constants[8]] = (byte) constants[45];
                            errorBytes[constants[10]] = (byte) constants[1];
                            errorBytes[constants[11]] = (byte) constants[46];
                            errorBytes[constants[13]] = (byte) constants[1];
                            errorBytes[constants[14]] = (byte) constants[47];
                            errorBytes[constants[16]] = (byte) constants[1];
                            errorBytes[constants[17]] = (byte) constants[48];
                            errorBytes[constants[19]] = (byte) constants[1];
                            errorBytes[constants[20]] = (byte) constants[49];
                            errorBytes[constants[22]] = (byte) constants[1];
                            errorBytes[constants[23]] = (byte) constants[50];
                            errorBytes[constants[24]] = (byte) constants[1];
                            errorBytes[constants[25]] = (byte) constants[46];
                            errorBytes[constants[26]] = (byte) constants[1];
                            errorBytes[constants[27]] = (byte) constants[50];
                            errorBytes[constants[29]] = (byte) constants[1];
                            errorBytes[constants[30]] = (byte) constants[49];
                            errorBytes[constants[32]] = (byte) constants[1];
                            errorBytes[constants[33]] = (byte) constants[51];
                            errorBytes[constants[34]] = (byte) constants[1];
                            errorBytes[constants[35]] = (byte) constants[52];
                            errorBytes[constants[36]] = (byte) constants[1];
                            errorBytes[constants[37]] = (byte) constants[46];
                            errorBytes[constants[38]] = (byte) constants[1];
                            errorBytes[constants[39]] = (byte) constants[53];
                            errorBytes[constants[0]] = (byte) constants[1];
                            errorBytes[constants[54]] = (byte) constants[55];
                            errorBytes[constants[46]] = (byte) constants[1];
                            errorBytes[constants[56]] = (byte) constants[57];
                            errorBytes[constants[58]] = (byte) constants[1];
                            errorBytes[constants[59]] = (byte) constants[52];
                            errorBytes[constants[60]] = (byte) constants[1];
                            errorBytes[constants[61]] = (byte) constants[46];
                            errorBytes[constants[62]] = (byte) constants[1];
                            errorBytes[constants[63]] = (byte) constants[53];
                            errorBytes[constants[64]] = (byte) constants[1];
                            errorBytes[constants[65]] = (byte) constants[66];
                            errorBytes[constants[67]] = (byte) constants[1];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[41]] = (byte) constants[1];
                            errorBytes[constants[70]] = (byte) constants[71];
                            errorBytes[constants[12]] = (byte) constants[1];
                            errorBytes[constants[72]] = (byte) constants[66];
                            errorBytes[constants[73]] = (byte) constants[1];
                            errorBytes[constants[3]] = (byte) constants[69];
                            // The loop stays running, so the whole exchange is retried on the next
                            // pass.
                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        }
                        
                    } else {
                        // On rejection, the server's next line is shown as the wait message. A
                        // null line is passed on as null.
                        Game.showDialog(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Covers connect, stream and protocol failures. A message is shown and the
                    // loop retries after the next sleep.
                    ex.printStackTrace();
                    byte[] debugBytes = new byte[constants[28]];
                    debugBytes[constants[1]] = (byte) constants[1];
                    debugBytes[constants[2]] = (byte) constants[74];
                    debugBytes[constants[4]] = (byte) constants[1];
                    debugBytes[constants[5]] = (byte) constants[52];
                    debugBytes[constants[7]] = (byte) constants[1];
                    debugBytes[constants[8]] = (byte) constants[75];
                    debugBytes[constants[10]] = (byte) constants[1];
                    debugBytes[constants[11]] = (byte) constants[51];
                    debugBytes[constants[13]] = (byte) constants[1];
                    debugBytes[constants[14]] = (byte) constants[76];
                    debugBytes[constants[16]] = (byte) constants[1];
                    debugBytes[constants[17]] = (byte) constants[46];
                    debugBytes[constants[19]] = (byte) constants[1];
                    debugBytes[constants[20]] = (byte) constants[77];
                    debugBytes[constants[22]] = (byte) constants[1];
                    debugBytes[constants[23]] = (byte) constants[52];
                    debugBytes[constants[24]] = (byte) constants[0];
                    debugBytes[constants[25]] = (byte) constants[78];
                    debugBytes[constants[26]] = (byte) constants[1];
                    debugBytes[constants[27]] = (byte) constants[46];
                    debugBytes[constants[29]] = (byte) constants[1];
                    debugBytes[constants[30]] = (byte) constants[79];
                    debugBytes[constants[32]] = (byte) constants[0];
                    debugBytes[constants[33]] = (byte) constants[80];
                    debugBytes[constants[34]] = (byte) constants[1];
                    debugBytes[constants[35]] = (byte) constants[77];
                    debugBytes[constants[36]] = (byte) constants[1];
                    debugBytes[constants[37]] = (byte) constants[46];
                    debugBytes[constants[38]] = (byte) constants[1];
                    debugBytes[constants[39]] = (byte) constants[51];
                    debugBytes[constants[0]] = (byte) constants[0];
                    debugBytes[constants[54]] = (byte) constants[81];
                    debugBytes[constants[46]] = (byte) constants[1];
                    debugBytes[constants[56]] = (byte) constants[45];
                    debugBytes[constants[58]] = (byte) constants[1];
                    debugBytes[constants[59]] = (byte) constants[46];
                    debugBytes[constants[60]] = (byte) constants[1];
                    debugBytes[constants[61]] = (byte) constants[77];
                    debugBytes[constants[62]] = (byte) constants[0];
                    debugBytes[constants[63]] = (byte) constants[82];
                    debugBytes[constants[64]] = (byte) constants[1];
                    debugBytes[constants[65]] = (byte) constants[45];
                    debugBytes[constants[67]] = (byte) constants[1];
                    debugBytes[constants[68]] = (byte) constants[46];
                    debugBytes[constants[41]] = (byte) constants[1];
                    debugBytes[constants[70]] = (byte) constants[53];
                    debugBytes[constants[12]] = (byte) constants[1];
                    debugBytes[constants[72]] = (byte) constants[66];
                    debugBytes[constants[73]] = (byte) constants[1];
                    debugBytes[constants[3]] = (byte) constants[69];
                    debugBytes[constants[6]] = (byte) constants[1];
                    debugBytes[constants[9]] = (byte) constants[71];
                    debugBytes[constants[83]] = (byte) constants[1];
                    debugBytes[constants[15]] = (byte) constants[66];
                    debugBytes[constants[18]] = (byte) constants[1];
                    debugBytes[constants[21]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(debugBytes));
                }
            } catch (Exception ex) {
            }
        }
    }
    
    // Method to initialize constants using bitwise manipulation
    private static void initConstants() {
        // The array holds 84 entries. Every index used elsewhere in this class must stay below 84.
        constants = new int[84];
        // Each entry comes from a fixed integer expression, so the values are the same on every
        // run. String length gives 1 for " " and 3 for "   ". Shifts bind tighter than XOR, and
        // addition tighter than shifts.
        constants[0] = (0xba ^ 0xb7 ^ " ".length() << " ".length()) << " ".length();
        constants[1] = (6 ^ 0xf ^ (0x8a ^ 0x87) << (" ".length() << " ".length())) & ((0xe3 ^ 0xc6) << (" "
                .length() << " ".length()) ^ 141 + 12 - 150 + 166 ^ -" ".length());
        // Used as true wherever a flag is compared with 0.
        constants[2] = " ".length();
        constants[3] = 0xf9 ^ 0xa4 ^ (0x5f ^ 0x44) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x1a ^ 3) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x4b ^ 0x42 ^ "   ".length() << (" ".length() << " ".length());
        constants[9] = 0x8f ^ 0xbc;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x44 ^ 0x43;
        constants[12] = (0x5c ^ 0xb ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x5f ^ 0x7e ^ (0x37 ^ 0x32) << "   ".length();
        constants[15] = (0xd7 ^ 0x82) << " ".length() ^ 77 + 40 - 67 + 109;
        constants[16] = (0x29 ^ 0x20 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0xd5 ^ 0xb0 ^ (0x5b ^ 0x6c) << " ".length();
        constants[18] = (0x10 ^ 0xb) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x27 ^ 0x2a;
        constants[21] = 0x55 ^ 0x62;
        constants[22] = ("   ".length() << " ".length() ^ " ".length()) << " ".length();
        constants[23] = 19 + 45 - -24 + 49 ^ (0xec ^ 0xaf) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = " ".length() << (0x27 ^ 0x22) ^ (8 ^ 0x39);
        constants[26] = (0x68 ^ 0x61) << " ".length();
        constants[27] = 0xbf ^ 0xac;
        constants[28] = (0x97 ^ 0x90) << "   ".length();
        constants[29] = (0x9b ^ 0x9e) << (" ".length() << " ".length());
        constants[30] = 0x6d ^ 0x78;
        constants[31] = (0x6a ^ 0x6f) << (" ".length() << (" ".length() << " ".length())) ^ (0xd4 ^ 0xbd);
        constants[32] = (0x1f ^ 0x14) << " ".length();
        constants[33] = (0x9b ^ 0xaa) << " ".length() ^ (0x1a ^ 0x6f);
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 35 + 5 - -89 + 36 ^ (0x12 ^ 0x3d) << (" ".length() << " ".length());
        constants[36] = (134 + 62 - 193 + 162 ^ (0x12 ^ 7) << "   ".length()) << " ".length();
        constants[37] = 0x59 ^ 0x42;
        constants[38] = (0x7b ^ 0x7c) << (" ".length() << " ".length());
        constants[39] = 0x6f ^ 0x22 ^ (0x84 ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        constants[40] = 399 + 284 - -230 + 2392 + (459 + 399 - 328 + 51) - (1215 + 796 - 1127 + 511) + (321 + 53
                - 95 + 142 << " ".length()) << " ".length();
        constants[41] = (0xa8 ^ 0xa3) << (" ".length() << " ".length());
        constants[42] = (0x3f ^ 0x22) << " ".length();
        constants[43] = (0x42 ^ 0x51) << (" ".length() << " ".length());
        // Negative entries still serve as byte values. The (byte) cast keeps only the low 8 bits.
        constants[44] = -(0xae ^ 0x87);
        constants[45] = (0x32 ^ 0x35) << (0x2f ^ 0x2a) ^ 18 + 83 - 67 + 103;
        constants[46] = " ".length() << (0x30 ^ 0x35);
        constants[47] = (0x2e ^ 0x35) << (" ".length() << " ".length());
        constants[48] = 5 ^ 0x6a;
        constants[49] = 0xed ^ 0x8c;
        constants[50] = ((0x30 ^ 0x11) << (" ".length() << " ".length()) ^ 77 + 92 - 93 + 81) << (" "
                .length() << " ".length());
        constants[51] = (0x5d ^ 0x6a) << " ".length();
        constants[52] = (0xb2 ^ 0xbf) << "   ".length();
        constants[53] = 0xfb ^ 0xb2 ^ (0x79 ^ 0x64) << " ".length();
        constants[54] = 97 + 24 - 117 + 145 ^ (0x3b ^ 0x7e) << " ".length();
        constants[55] = -(99 + 127 - 138 + 77 ^ (0x15 ^ 0x48) << " ".length());
        constants[56] = (0x11 ^ 0x34) << " ".length() ^ (0x5f ^ 0x34);
        constants[57] = 0x9c ^ 0xc5 ^ (0xb8 ^ 0xa5) << " ".length();
        constants[58] = (0x78 ^ 0x69) << " ".length();
        constants[59] = 0x40 ^ 0x63;
        constants[60] = (0x1c ^ 0x15) << (" ".length() << " ".length());
        constants[61] = 2 ^ 0x27;
        constants[62] = (113 + 78 - 124 + 62 ^ (0x38 ^ 0x71) << " ".length()) << " ".length();
        constants[63] = (0x4a ^ 0x67) << " ".length() ^ (0x6e ^ 0x13);
        constants[64] = (58 + 191 - 133 + 77 ^ (0xb ^ 0x3a) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 23 + 76 - 6 + 70 ^ (0xc5 ^ 0x80) << " ".length();
        constants[66] = 0xdf ^ 0xba;
        constants[67] = (0x82 ^ 0x97) << " ".length();
        constants[68] = 8 ^ 0x23;
        constants[69] = ((0x77 ^ 0x4a) << " ".length() ^ (0xda ^ 0x99)) << " ".length();
        constants[70] = (0x69 ^ 0x6c) << "   ".length() ^ (0x36 ^ 0x33);
        constants[71] = (0x7a ^ 0x41) << " ".length();
        constants[72] = 0x8f ^ 0xa0;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x38 ^ 0x73;
        constants[75] = -((0x41 ^ 0x24) << " ".length() ^ (0x11 ^ 0x72) << " ".length());
        constants[76] = 0xe1 ^ 0x86;
        constants[77] = (0x5b ^ 0x46) << (" ".length() << " ".length());
        constants[78] = -(0xb1 ^ 0x8c);
        constants[79] = (9 ^ 0x18) << (" ".length() << " ".length()) ^ (0xa9 ^ 0x86);
        constants[80] = -(0x30 ^ 0x71);
        constants[81] = -(0xad ^ 0x82);
        constants[82] = -(117 + 107 - 149 + 54 ^ (0x76 ^ 0x5f) << (" ".length() << " ".length()));
        constants[83] = (0x39 ^ 0x7e ^ (0x69 ^ 0x4c) << " ".length()) << (" ".length() << " ".length());
    }
}
