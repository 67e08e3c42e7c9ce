/*
 * Runs a polling client loop that repeats while the static ready flag holds. Each pass opens a
 * socket to an address and port taken from the constants table, sends Class_Session.handshake if
 * not yet authenticated, and reads a line-based reply. A matching first line starts a fixed
 * sequence of further lines: a message, a counted block of text, a target, a catalog list and a
 * list of strings. These fill Class_Messages.messages13, the shared items list and the
 * Class_Catalog arrays before the screen is rebuilt; any other first line is shown as a wait
 * message. initConstants must run before runClient reads constants, and clears resets the shared
 * state.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_NetLoader {
    
    public int port;
    public String host;
    public int timeout;
    public int retries;
    public int index;
    public String[][] table;
    
    /**
     * Loop condition of runClient; a fully parsed catalog assigns constants[1] != 0 to it, and
     * clears sets it false, so either can end the loop after the current pass.
     */
    public static boolean ready = false;
    /**
     * Set on every connection from comparing the server's first line; while it is true the next
     * connection does not resend the handshake.
     */
    public static boolean authenticated = false;
    /**
     * Shared list that runClient only appends to, so each successful pass adds its entries after
     * those from earlier passes; clears sets it to null.
     */
    public static Class_ElementList items;
    /**
     * Once true, runClient stops showing the title dialog before each wait.
     */
    public static boolean handshakeSent = false;
    
    // Numbers used by this class, computed at class initialization
    private static int[] constants;
    
    /**
     * Allocates a fresh 84-slot array and fills every slot from fixed integer expressions, so
     * calling it again replaces the whole table rather than patching it.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = ((0xa6 ^ 0xb7) << (" ".length() << " ".length()) ^ (0x6c ^ 0x27)) << " ".length();
        constants[1] = (0xe9 ^ 0xb0 ^ (0x75 ^ 0x5c) << " ".length()) << " ".length()
                & ((0 ^ 0x2f ^ (0x3e ^ 0x37) << (" ".length() << " ".length())) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0x8b ^ 0xba;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xa4 ^ 0xbd) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 5 ^ 0;
        constants[9] = 59 + 79 - 98 + 103 ^ (0x6e ^ 0x41) << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xe ^ 9;
        constants[12] = ((0x9d ^ 0x96) << " ".length() ^ " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0x30 ^ 0x37) << "   ".length() ^ (0x13 ^ 0x22);
        constants[15] = (0xea ^ 0xb7) << " ".length() ^ 59 + 82 - 83 + 85;
        constants[16] = (0xc0 ^ 0xc5) << " ".length();
        constants[17] = "   ".length() ^ " ".length() << "   ".length();
        constants[18] = (1 + 59 - -20 + 67 ^ (0x3b ^ 0x2a) << "   ".length()) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xcf ^ 0xc2;
        constants[21] = 0xd1 ^ 0xaa ^ (0x6a ^ 0x79) << (" ".length() << " ".length());
        constants[22] = (0xbe ^ 0xb9) << " ".length();
        constants[23] = " ".length() ^ (0x2c ^ 0x2b) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 134 + 67 - 186 + 124 ^ (0x3d ^ 0x70) << " ".length();
        constants[26] = ((0x77 ^ 0x28) << " ".length() ^ 136 + 97 - 226 + 176) << " ".length();
        constants[27] = 0x4d ^ 0x5a ^ " ".length() << (" ".length() << " ".length());
        constants[28] = ((0x11 ^ 6) << " ".length() ^ (0xbd ^ 0x94)) << "   ".length();
        constants[29] = (0xa9 ^ 0xac) << (" ".length() << " ".length());
        constants[30] = 0x16 ^ 3;
        constants[31] = "   ".length() << " ".length() ^ (0x84 ^ 0xbb);
        constants[32] = (0x63 ^ 0x48 ^ " ".length() << (0x84 ^ 0x81)) << " ".length();
        constants[33] = 0x82 ^ 0x95;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x19 ^ 0x30) << " ".length() ^ (0xed ^ 0xa6);
        constants[36] = ((0x26 ^ 0x3d) << (" ".length() << " ".length()) ^ (0x4a ^ 0x2b)) << " ".length();
        constants[37] = 72 + 68 - -25 + 56 ^ (0x55 ^ 0x36) << " ".length();
        constants[38] = (0xc0 ^ 0xc7) << (" ".length() << " ".length());
        constants[39] = 32 + 40 - 7 + 76 ^ (0x6e ^ 0x67) << (" ".length() << (" ".length() << " ".length()));
        constants[40] = 3301 + 1748 - 2507 + 791 << " ".length();
        constants[41] = ((0x23 ^ 0x2e) << " ".length() ^ (0x1c ^ 0xd)) << (" ".length() << " ".length());
        constants[42] = (0x75 ^ 0x68) << " ".length();
        constants[43] = ((0x4e ^ 0xd) << " ".length() ^ 112 + 21 - 55 + 71) << (" ".length() << " ".length());
        constants[44] = -((0xa4 ^ 0xad) << (" ".length() << " ".length()) ^ (0x4d ^ 0x40));
        constants[45] = 0xd1 ^ 0xb8;
        constants[46] = " ".length() << ((0x9c ^ 0x85) << " ".length() ^ (0xf1 ^ 0xc6));
        constants[47] = (0x92 ^ 0x89) << (" ".length() << " ".length());
        constants[48] = (0x7a ^ 0x2d) << " ".length() ^ 55 + 132 - 6 + 12;
        constants[49] = 0x36 ^ 0x57;
        constants[50] = (0x69 ^ 0x70) << (" ".length() << " ".length());
        constants[51] = (5 ^ 0x32) << " ".length();
        constants[52] = (0x69 ^ 0x64) << "   ".length();
        constants[53] = 0x4a ^ 0x4f ^ (0xa ^ 0x31) << " ".length();
        constants[54] = 0x49 ^ 0x56;
        constants[55] = -(0x9c ^ 0x83);
        constants[56] = 0x72 ^ 0x53;
        constants[57] = " ".length() << "   ".length() ^ (0x66 ^ 0xd);
        constants[58] = ((0x3d ^ 0x32) << "   ".length() ^ (0xc8 ^ 0xa1)) << " ".length();
        constants[59] = 0xd6 ^ 0x8f ^ (0x56 ^ 0x6b) << " ".length();
        constants[60] = (0x46 ^ 0x4f) << (" ".length() << " ".length());
        constants[61] = "   ".length() << "   ".length() ^ (0x95 ^ 0xa8);
        constants[62] = ((0x57 ^ 0x1e) << " ".length() ^ 92 + 6 - -12 + 19) << " ".length();
        constants[63] = 0xbc ^ 0x9b;
        constants[64] = (0x88 ^ 0x8d) << "   ".length();
        constants[65] = (0x7d ^ 0x62) << (" ".length() << " ".length()) ^ (0x45 ^ 0x10);
        constants[66] = 0x62 ^ 0x4d ^ (0x7f ^ 0x5a) << " ".length();
        constants[67] = (0x54 ^ 0x41) << " ".length();
        constants[68] = 0x76 ^ 0x5d;
        constants[69] = ((0x70 ^ 0x21) << " ".length() ^ 62 + 129 - 137 + 101) << " ".length();
        constants[70] = 6 ^ 0x6b ^ " ".length() << ("   ".length() << " ".length());
        constants[71] = ((0x75 ^ 0x70) << (0x3f ^ 0x3a) ^ 62 + 57 - -28 + 8) << " ".length();
        constants[72] = 153 + 55 - 121 + 80 ^ (0x82 ^ 0x93) << "   ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 64 + 38 - 46 + 151 ^ (0xe0 ^ 0xc1) << (" ".length() << " ".length());
        constants[75] = -(0x22 ^ 0x2d ^ "   ".length());
        constants[76] = (6 ^ 0x1f) << " ".length() ^ (0xf3 ^ 0xa6);
        constants[77] = (0xa1 ^ 0xbc) << (" ".length() << " ".length());
        constants[78] = -(0x56 ^ 0x6b);
        constants[79] = 6 ^ 0x4d ^ " ".length() << (0x35 ^ 0x30);
        constants[80] = -(0xa0 ^ 0xc5 ^ (0xbe ^ 0xb7) << (" ".length() << " ".length()));
        constants[81] = -(0x95 ^ 0xba);
        constants[82] = -(106 + 146 - 197 + 118 ^ (0xe ^ 0x1f) << "   ".length());
        constants[83] = (0x3e ^ 0x33) << (" ".length() << " ".length());
    }
    
    static {
        // Registers the class with Static.regClass and then builds constants and items, so both
        // exist before any static method of the class runs.
        Static.regClass(155);
        cinitclone();
    }
    
    /**
     * Kept public so the state dropped by clears can be rebuilt; it must run again after clears,
     * because runClient dereferences both constants and items.
     */
    public static void cinitclone() {
        initConstants();
        items = new Class_ElementList();
    }
    
    /**
     * Blocks the calling thread for as long as ready stays true; each pass waits, connects once
     * and handles one reply, and the outer catch swallows every exception so a failed pass never
     * ends the loop.
     */
    public static void runClient() {
        while (ready) {
            try {
                if (!handshakeSent) {
                    Class_MainScreen.showTitleDialog();
                }
                // The wait comes before every connection, including the first, so the first
                // attempt is delayed by 3120 ms; an interrupt here is swallowed by the outer catch
                // and the loop carries on.
                Thread.sleep(3120L);
                
                // Every byte array in this method is turned into text by
                // Class_TextCodec.pairsToString, which takes its input in pairs; each array here
                // has an even length.
                byte[] ipBytes = new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28],
                        (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[3]};
                String ip = Class_TextCodec.pairsToString(ipBytes);
                int port = constants[40];
                // try-with-resources closes the socket at the end of every pass, on success or
                // failure, so each pass uses a new connection.
                try (Socket socket = Class_Network.openSocket(ip, port)) {
                    OutputStream os = socket.getOutputStream();
                    // The autoflush argument comes from constants[2]; with autoflush on, println
                    // pushes the handshake out before the blocking readLine below waits for the
                    // reply.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    
                    if (!authenticated) {
                        pw.println(Class_Session.handshake);
                        handshakeSent = constants[2] != 0;
                    }
                    
                    // readLine returns null when the server closes without a line; trim then
                    // throws NullPointerException, which the catch below turns into the connection
                    // error message.
                    String line = br.readLine();
                    line = line.trim();
                    
                    // The server's first line decides whether the data follows
                    byte[] replyBytes = new byte[]{(byte) constants[1], (byte) constants[3]};
                    String expectedReply = Class_TextCodec.pairsToString(replyBytes);
                    // The comparison is exact after trimming, so any other text, including an
                    // empty line, takes the else branch.
                    authenticated = line.equals(expectedReply);
                    
                    if (authenticated) {
                        String message = br.readLine();
                        // The third line must be a decimal count; a non-numeric or missing line
                        // throws and is handled by the connection error catch, before anything is
                        // added to messages13 or items.
                        int lineCount = Integer.parseInt(br.readLine());
                        
                        StringBuffer text = new StringBuffer();
                        // Appends each read line followed by the separator, so the text also ends
                        // with one; for example a count of 3 reads three lines and adds three
                        // separators, while a count not above the start index reads none.
                        for (int lineIndex = constants[1]; !(lineIndex >= lineCount); lineIndex++) {
                            text.append(br.readLine());
                            byte[] separatorBytes = new byte[]{(byte) constants[1], (byte) constants[16]};
                            text.append(Class_TextCodec.pairsToString(separatorBytes));
                        }
                        
                        String target = br.readLine();
                        // The three values are always appended together in this order: message,
                        // text block, target.
                        Class_Messages.messages13.addElement(message);
                        Class_Messages.messages13.addElement(text.toString());
                        Class_Messages.messages13.addElement(target);
                        
                        String list = br.readLine();
                        String strngs = br.readLine();
                        
                        byte[] delimiterBytes = new byte[]{(byte) constants[1], (byte) constants[41]};
                        // Each piece of the strings line is trimmed and appended to items; this
                        // happens before the catalog is parsed, so items keeps these entries even
                        // if that parse fails.
                        String[] localstrngs = Class_Strings.split(strngs, Class_TextCodec.pairsToString(delimiterBytes));
                        for (int itemIndex = constants[1]; !(itemIndex >= localstrngs.length); itemIndex++) {
                            items.addElement(localstrngs[itemIndex].trim());
                        }
                        
                        // The dialog is cleared before parsing, so it stays cleared even when the
                        // parse fails and the wait message is shown.
                        Class_MainScreen.dialog = null;
                        // Failures while building the catalog are caught here rather than by the
                        // connection catch, so they show a separate load-error message and leave
                        // ready unchanged, which means the loop tries again on the next pass.
                        try {
                            byte[] listDelimiterBytes = new byte[]{(byte) constants[1], (byte) constants[41]};
                            String[] entries = Class_Strings.split(list, Class_TextCodec.pairsToString(listDelimiterBytes));
                            String[] newItemNames = new String[entries.length];
                            String[] newItemLabels = new String[entries.length];
                            short[] newItemFlags = new short[entries.length];
                            byte[] newItemTypes = new byte[entries.length];
                            int[] newItemIds = new int[entries.length];
                            
                            // Each entry is trimmed and split into at least four fields read at
                            // indices constants[1], [2], [4] and [5]; an entry with fewer fields
                            // throws ArrayIndexOutOfBoundsException into the load-error catch, and
                            // the id stored is just the entry's position in the list.
                            for (int entryIndex = constants[1]; !(entryIndex >= entries.length); entryIndex++) {
                                String entry = entries[entryIndex].trim();
                                byte[] fieldDelimiterBytes = new byte[]{(byte) constants[1], (byte) constants[42]};
                                String[] parts = Class_Strings.split(entry, Class_TextCodec.pairsToString(fieldDelimiterBytes));
                                newItemNames[entryIndex] = parts[constants[1]];
                                newItemLabels[entryIndex] = parts[constants[2]];
                                // Short.parseShort rejects anything outside -32768..32767 and
                                // Byte.parseByte anything outside -128..127, so an out-of-range
                                // flag or type aborts the whole catalog update.
                                newItemFlags[entryIndex] = Short.parseShort(parts[constants[4]]);
                                newItemTypes[entryIndex] = Byte.parseByte(parts[constants[5]]);
                                newItemIds[entryIndex] = entryIndex;
                            }
                            // The five arrays are replaced only after every entry has parsed, so a
                            // failure part way leaves the previous catalog intact and the five
                            // arrays always have equal length.
                            Class_Catalog.itemNames = newItemNames;
                            Class_Catalog.itemLabels = newItemLabels;
                            Class_Catalog.itemFlags = newItemFlags;
                            Class_Catalog.itemTypes = newItemTypes;
                            Class_Catalog.itemIds = newItemIds;
                            // Saving happens before the stores are removed and the layout is
                            // rebuilt; ready is assigned only after the transition starts, so the
                            // loop condition is checked again only once the screen has been set
                            // up.
                            Class_Catalog.saveData();
                            Class_Storage.removeAllStores();
                            Class_MainScreen.initLayout();
                            Class_MainScreen.screenTransition.start();
                            ready = constants[1] != 0;
                        } catch (Exception e) {
                            byte[] loadErrorBytes = new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44],
                                    (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                                    (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48],
                                    (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50],
                                    (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50],
                                    (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51],
                                    (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46],
                                    (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55],
                                    (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52],
                                    (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                    (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69],
                                    (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66],
                                    (byte) constants[1], (byte) constants[69]};
                            Class_MainScreen.showWait(Class_TextCodec.pairsToString(loadErrorBytes));
                        }
                    } else {
                        // Without a matching first line the server's next line is shown as the
                        // wait text; it may be null if the stream ends there.
                        Class_MainScreen.showWait(br.readLine());
                    }
                } catch (Exception e) {
                    // Covers connecting, stream setup, the handshake and every read outside the
                    // catalog parse; after printing the stack trace it shows a fixed message, and
                    // the loop retries after the next wait.
                    e.printStackTrace();
                    byte[] connectErrorBytes = new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52],
                            (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51],
                            (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52],
                            (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80],
                            (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81],
                            (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82],
                            (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66],
                            (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71],
                            (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]};
                    Class_MainScreen.showWait(Class_TextCodec.pairsToString(connectErrorBytes));
                }
            } catch (Exception ignored) {}
        }
    }
    
    /**
     * Clears the static fields of this class.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        items = null;
        handshakeSent = false;
        constants = null;
    }
}
