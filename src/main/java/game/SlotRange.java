package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Connection and catalog-sync state. The static flags are shared by every instance and by
 * connectLoop, and all of them are reset together by clears().
 */
public final class SlotRange
{
    private static int[] constants;
    public int count;
    public int slot;
    public int lastSlot;
    public int start;
    public boolean paused;
    public static boolean loaded;
    public static boolean authenticated;
    public static ServerList messages;
    public static boolean greeted;
    
    static {
        // The class is registered before cinitclone runs, and constants must be filled here,
        // before any constructor or connectLoop reads from it.
        Static.regClass(115);
        cinitclone();
    }
    
    public static void cinitclone() {
        initConstants();
        SlotRange.messages = new ServerList();
    }
    
    /**
     * lastSlot starts equal to start. count and paused are taken from the constants table, so that
     * table must already be built.
     */
    public SlotRange(final int slot, final int start) {
        super();
        this.count = SlotRange.constants[0];
        this.slot = slot;
        this.start = start;
        this.lastSlot = start;
        this.paused = (SlotRange.constants[1] != 0);
    }
    
    /**
     * After this, constants and messages are null. Constructing an instance throws
     * NullPointerException until cinitclone runs again. Because loaded is false, a running
     * connectLoop stops at its next check.
     */
    public static void clears() {
        SlotRange.loaded = false;
        SlotRange.authenticated = false;
        SlotRange.messages = null;
        SlotRange.greeted = false;
        SlotRange.constants = null;
    }
    
    // Retries every 3120 ms while the flag is set; a complete catalog download clears it.
    public static void connectLoop() {
        while (SlotRange.loaded) {
            try {
                // The retry prompt is shown only until a greeting has been sent.
                if (!SlotRange.greeted) {
                    Game.showExitPrompt();
                }
                // The wait comes before every attempt, including the first. An interrupt during
                // the wait is swallowed by the outermost catch, so only clearing loaded ends the
                // loop.
                Thread.sleep(3120L);
                final String host = StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[4], (byte)SlotRange.constants[1], (byte)SlotRange.constants[6], (byte)SlotRange.constants[1], (byte)SlotRange.constants[9], (byte)SlotRange.constants[1], (byte)SlotRange.constants[12], (byte)SlotRange.constants[1], (byte)SlotRange.constants[15], (byte)SlotRange.constants[1], (byte)SlotRange.constants[18], (byte)SlotRange.constants[1], (byte)SlotRange.constants[21], (byte)SlotRange.constants[1], (byte)SlotRange.constants[12], (byte)SlotRange.constants[1], (byte)SlotRange.constants[21], (byte)SlotRange.constants[1], (byte)SlotRange.constants[28], (byte)SlotRange.constants[1], (byte)SlotRange.constants[31], (byte)SlotRange.constants[1], (byte)SlotRange.constants[12], (byte)SlotRange.constants[1], (byte)SlotRange.constants[6], (byte)SlotRange.constants[1], (byte)SlotRange.constants[9], (byte)SlotRange.constants[1], (byte)SlotRange.constants[4] });
                // Host and port both come from the constants table, so editing initConstants
                // changes where the client connects.
                final int port = SlotRange.constants[40];
                try {
                    final Socket socket = NetUtil.openSocket(host, port);
                    try {
                        final OutputStream out = socket.getOutputStream();
                        // println flushes only when this flag is nonzero. Without a flush the
                        // greeting stays buffered and the readLine below can wait forever.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), SlotRange.constants[3] != 0);
                        final InputStream in = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The greeting is sent only while not authenticated. After one accepted
                        // reply, later connections skip it.
                        if (!SlotRange.authenticated) {
                            writer.println(AccountScreen.greeting);
                            SlotRange.greeted = (SlotRange.constants[3] != 0);
                        }
                        // At end of stream readLine returns null, and trim then throws. That is
                        // handled by the catch below, which closes the socket and rethrows.
                        final String line = reader.readLine();
                        final String trimmed = line.trim();
                        // authenticated is reassigned on every reply. A rejected reply sets it
                        // back to false, so the next attempt sends the greeting again.
                        SlotRange.authenticated = trimmed.equals(StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[4] }));
                        if (SlotRange.authenticated) {
                            final String heading = reader.readLine();
                            // A non-numeric count throws NumberFormatException and lands in the
                            // network-error path. A count of zero or below yields an empty body.
                            final int bodyLines = Integer.parseInt(reader.readLine());
                            final StringBuffer body = new StringBuffer();
                            for (int i = SlotRange.constants[1]; i < bodyLines; ++i) {
                                // Each body line is followed by a separator. If the stream ends
                                // early, StringBuffer.append writes the text "null" for the
                                // missing line.
                                body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[16] }));
                            }
                            final String footer = reader.readLine();
                            // Each accepted reply adds three entries in this order: heading, body,
                            // footer. They are added before the catalog is parsed, so they stay
                            // even if parsing fails.
                            ServerConnectScreen.serverMessages.addElement(heading);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(footer);
                            final String catalogLine = reader.readLine();
                            final String msgTable = reader.readLine();
                            // Messages and catalog rows use the same separator. Messages are
                            // appended on every accepted reply, so a retry after a catalog failure
                            // adds them again.
                            final String[] msgs = Utils.splitString(msgTable, StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[41] }));
                            for (int j = SlotRange.constants[1]; j < msgs.length; ++j) {
                                SlotRange.messages.addElement(msgs[j].trim());
                            }
                            Game.activeDialog = null;
                            try {
                                // The arrays are sized to the row count and replace the old ones
                                // only once every row has parsed. If a row fails, the old ones
                                // stay, and saveItems is not reached.
                                final String[] rows = Utils.splitString(catalogLine, StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[41] }));
                                String[] newNames = new String[rows.length];
                                String[] newValues = new String[rows.length];
                                short[] newSizes = new short[rows.length];
                                byte[] newKinds = new byte[rows.length];
                                int[] newIds = new int[rows.length];
                                for (int k = SlotRange.constants[1]; k < rows.length; ++k) {
                                    final String row = rows[k].trim();
                                    // A row with too few fields throws
                                    // ArrayIndexOutOfBoundsException, which is handled by the
                                    // catch below.
                                    final String[] f = Utils.splitString(row, StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[42] }));
                                    newNames[k] = f[SlotRange.constants[1]];
                                    newValues[k] = f[SlotRange.constants[3]];
                                    // Values outside -32768..32767 for the short, or -128..127 for
                                    // the byte, throw NumberFormatException.
                                    newSizes[k] = Short.parseShort(f[SlotRange.constants[5]]);
                                    newKinds[k] = Byte.parseByte(f[SlotRange.constants[0]]);
                                    // An item's id is its row position in this reply.
                                    newIds[k] = k;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // Items are saved before the records are deleted and the screens
                                // rebuilt. loaded is updated only after every step here succeeds;
                                // any exception leaves it unchanged, so the whole download is
                                // retried.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                SlotRange.loaded = (SlotRange.constants[1] != 0);
                            }
                            catch (Exception e) {
                                // A catalog failure only shows a status message. The socket is
                                // still closed below, and the loop tries again.
                                Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[43], (byte)SlotRange.constants[2], (byte)SlotRange.constants[44], (byte)SlotRange.constants[1], (byte)SlotRange.constants[45], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[47], (byte)SlotRange.constants[1], (byte)SlotRange.constants[48], (byte)SlotRange.constants[1], (byte)SlotRange.constants[49], (byte)SlotRange.constants[1], (byte)SlotRange.constants[50], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[50], (byte)SlotRange.constants[1], (byte)SlotRange.constants[49], (byte)SlotRange.constants[1], (byte)SlotRange.constants[51], (byte)SlotRange.constants[1], (byte)SlotRange.constants[52], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[53], (byte)SlotRange.constants[1], (byte)SlotRange.constants[55], (byte)SlotRange.constants[1], (byte)SlotRange.constants[57], (byte)SlotRange.constants[1], (byte)SlotRange.constants[52], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[53], (byte)SlotRange.constants[1], (byte)SlotRange.constants[66], (byte)SlotRange.constants[1], (byte)SlotRange.constants[69], (byte)SlotRange.constants[1], (byte)SlotRange.constants[71], (byte)SlotRange.constants[1], (byte)SlotRange.constants[66], (byte)SlotRange.constants[1], (byte)SlotRange.constants[69] }));
                            }
                            socket.close();
                        }
                        else {
                            // On rejection, the next line from the server is shown as the status
                            // text.
                            Game.showDialog(reader.readLine());
                            socket.close();
                        }
                    }
                    catch (Throwable t) {
                        // The socket is always closed on any failure before the error propagates.
                        if (socket != null) {
                            try {
                                socket.close();
                            }
                            catch (Throwable closeError) {
                                // The close error is kept as suppressed, so the original failure
                                // stays the one that is reported.
                                t.addSuppressed(closeError);
                            }
                        }
                        // An Error rethrown here leaves connectLoop, because the handlers below
                        // catch only Exception.
                        throw t;
                    }
                    continue;
                }
                catch (Exception e2) {
                    // Connection and protocol failures print a trace and show a status message.
                    // The loop then sleeps and retries.
                    e2.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte)SlotRange.constants[1], (byte)SlotRange.constants[74], (byte)SlotRange.constants[1], (byte)SlotRange.constants[52], (byte)SlotRange.constants[1], (byte)SlotRange.constants[75], (byte)SlotRange.constants[1], (byte)SlotRange.constants[51], (byte)SlotRange.constants[1], (byte)SlotRange.constants[76], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[77], (byte)SlotRange.constants[1], (byte)SlotRange.constants[52], (byte)SlotRange.constants[2], (byte)SlotRange.constants[78], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[79], (byte)SlotRange.constants[2], (byte)SlotRange.constants[80], (byte)SlotRange.constants[1], (byte)SlotRange.constants[77], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[51], (byte)SlotRange.constants[2], (byte)SlotRange.constants[81], (byte)SlotRange.constants[1], (byte)SlotRange.constants[45], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[77], (byte)SlotRange.constants[2], (byte)SlotRange.constants[82], (byte)SlotRange.constants[1], (byte)SlotRange.constants[45], (byte)SlotRange.constants[1], (byte)SlotRange.constants[46], (byte)SlotRange.constants[1], (byte)SlotRange.constants[53], (byte)SlotRange.constants[1], (byte)SlotRange.constants[66], (byte)SlotRange.constants[1], (byte)SlotRange.constants[69], (byte)SlotRange.constants[1], (byte)SlotRange.constants[71], (byte)SlotRange.constants[1], (byte)SlotRange.constants[66], (byte)SlotRange.constants[1], (byte)SlotRange.constants[69] }));
                }
            }
            catch (Exception ex) {
                continue;
            }
        }
    }
    
    /**
     * Every index used elsewhere refers to a slot filled here. Changing an entry changes the text
     * passed to StringDecoder.pairsToString, the port, the separators, and which split fields are
     * read. All 84 slots must be set before first use.
     */
    private static void initConstants() {
        (SlotRange.constants = new int[84])[0] = "   ".length();
        SlotRange.constants[1] = ((0x6f ^ 0x62) << "   ".length() ^ (0x3c ^ 0x7d)) << " ".length()
                & ((87 + 1 - -79 + 16 ^ (0xda ^ 0x95) << " ".length()) << " ".length() ^ -" ".length());
        SlotRange.constants[2] = ((0x16 ^ 0xb) << (" ".length() << " ".length()) ^ (6 ^ 0x7d)) << " ".length();
        SlotRange.constants[3] = " ".length();
        SlotRange.constants[4] = (0x1d ^ 0xe) << (" ".length() << " ".length()) ^ (0xdf ^ 0xa2);
        SlotRange.constants[5] = " ".length() << " ".length();
        SlotRange.constants[6] = (0xc ^ 0x15) << " ".length();
        SlotRange.constants[7] = " ".length() << (" ".length() << " ".length());
        SlotRange.constants[8] = (0x72 ^ 0x57) << (" ".length() << " ".length()) ^ 140 + 39 - 135 + 101;
        SlotRange.constants[9] = 163 + 35 - 46 + 35 ^ (0x58 ^ 0x49) << "   ".length();
        SlotRange.constants[10] = "   ".length() << " ".length();
        SlotRange.constants[11] = 0x59 ^ 0x5e;
        SlotRange.constants[12] = (0xe ^ 0x19) << " ".length();
        SlotRange.constants[13] = " ".length() << "   ".length();
        SlotRange.constants[14] = 0x52 ^ 0x5b;
        SlotRange.constants[15] = 0x7f ^ 0x4a;
        SlotRange.constants[16] = (0x4b ^ 0x4e) << " ".length();
        SlotRange.constants[17] = 0x5a ^ 0x51;
        SlotRange.constants[18] = (0x1b ^ 0) << " ".length();
        SlotRange.constants[19] = "   ".length() << (" ".length() << " ".length());
        SlotRange.constants[20] = 0xa1 ^ 0xac;
        SlotRange.constants[21] = (0x99 ^ 0xb8) << " ".length() ^ (0xc2 ^ 0xb7);
        SlotRange.constants[22] = (0x4f ^ 0x78 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        SlotRange.constants[23] = 0x95 ^ 0x9a;
        SlotRange.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SlotRange.constants[25] = 0x64 ^ 0x75;
        SlotRange.constants[26] = (0x6e ^ 0x1d ^ (0x56 ^ 0x6b) << " ".length()) << " ".length();
        SlotRange.constants[27] = (0x15 ^ 0) << (" ".length() << " ".length()) ^ (0x3b ^ 0x7c);
        SlotRange.constants[28] = (0x39 ^ 0x3e) << "   ".length();
        SlotRange.constants[29] = (0xb7 ^ 0xb2) << (" ".length() << " ".length());
        SlotRange.constants[30] = (0x8d ^ 0x8a) << (" ".length() << " ".length()) ^ (0x78 ^ 0x71);
        SlotRange.constants[31] = 0xe6 ^ 0xb1 ^ (0xbf ^ 0x88) << " ".length();
        SlotRange.constants[32] = (108 + 95 - 143 + 73 ^ (0x7c ^ 0x3b) << " ".length()) << " ".length();
        SlotRange.constants[33] = (0x3b ^ 0x1c) << (" ".length() << " ".length()) ^ 35 + 133 - 68 + 39;
        SlotRange.constants[34] = "   ".length() << "   ".length();
        SlotRange.constants[35] = 0x5c ^ 0x45;
        SlotRange.constants[36] = ((0x84 ^ 0xb3) << " ".length() ^ (0x4c ^ 0x2f)) << " ".length();
        SlotRange.constants[37] = 0x55 ^ 0x4e;
        SlotRange.constants[38] = (0x9e ^ 0x99) << (" ".length() << " ".length());
        SlotRange.constants[39] = 0x72 ^ 0x6f;
        SlotRange.constants[40] = 1927 + 1886 - 2880 + 2400 << " ".length();
        SlotRange.constants[41] = (0x1e ^ 0x15) << (" ".length() << " ".length());
        SlotRange.constants[42] = (0xf8 ^ 0xc7 ^ (0x8c ^ 0x9d) << " ".length()) << " ".length();
        SlotRange.constants[43] = (0x2d ^ 0x3e) << (" ".length() << " ".length());
        SlotRange.constants[44] = -(0x8b ^ 0xa2);
        SlotRange.constants[45] = 0x78 ^ 0x11;
        SlotRange.constants[46] = " ".length() << (65 + 47 - 12 + 53 ^ (0xd ^ 0x2a) << (" ".length() << " ".length()));
        SlotRange.constants[47] = (0x36 ^ 0x2d) << (" ".length() << " ".length());
        SlotRange.constants[48] = 0x38 ^ 0x57;
        SlotRange.constants[49] = 0x5c ^ 0x3d;
        SlotRange.constants[50] = (0x88 ^ 0x91) << (" ".length() << " ".length());
        SlotRange.constants[51] = (0x8b ^ 0xb2 ^ (0x9f ^ 0x98) << " ".length()) << " ".length();
        SlotRange.constants[52] = (0x12 ^ 0x1f) << "   ".length();
        SlotRange.constants[53] = 4 + 158 - 141 + 198 ^ (0x9e ^ 0x8b) << "   ".length();
        SlotRange.constants[54] = 0x3f ^ 0x64 ^ (0x67 ^ 0x76) << (" ".length() << " ".length());
        SlotRange.constants[55] = -(" ".length() << (0x61 ^ 0x64) ^ (0x19 ^ 0x26));
        SlotRange.constants[56] = 9 ^ 0x28;
        SlotRange.constants[57] = (0x83 ^ 0x86) << (" ".length() << " ".length()) ^ (0x4b ^ 0x3c);
        SlotRange.constants[58] = (0x50 ^ 0x41) << " ".length();
        SlotRange.constants[59] = (0x65 ^ 0x7a) << (" ".length() << " ".length()) ^ (0x60 ^ 0x3f);
        SlotRange.constants[60] = (0xae ^ 0xa7) << (" ".length() << " ".length());
        SlotRange.constants[61] = 0x80 ^ 0xa5;
        SlotRange.constants[62] = ((0xb4 ^ 0x95) << (" ".length() << " ".length()) ^ 142 + 45 - 57 + 21) << " ".length();
        SlotRange.constants[63] = " ".length() ^ (0xd3 ^ 0xc0) << " ".length();
        SlotRange.constants[64] = (0x77 ^ 0x72) << "   ".length();
        SlotRange.constants[65] = 0xb4 ^ 0x9d;
        SlotRange.constants[66] = 0xc5 ^ 0xa0;
        SlotRange.constants[67] = (0xbc ^ 0xa9) << " ".length();
        SlotRange.constants[68] = 0xb4 ^ 0x99 ^ "   ".length() << " ".length();
        SlotRange.constants[69] = ((0x9d ^ 0x88) << " ".length() ^ (0x79 ^ 0x6a)) << " ".length();
        SlotRange.constants[70] = (0xbe ^ 0x95) << (" ".length() << " ".length()) ^ 116 + 77 - 81 + 17;
        SlotRange.constants[71] = (0x85 ^ 0xbe) << " ".length();
        SlotRange.constants[72] = 0x6c ^ 0x43;
        SlotRange.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SlotRange.constants[74] = 4 ^ 0x4f;
        SlotRange.constants[75] = -((0x62 ^ 0x23) << " ".length() ^ (0x7a ^ 0x3d) << " ".length());
        SlotRange.constants[76] = 0xf5 ^ 0x92;
        SlotRange.constants[77] = (0x1d ^ 0) << (" ".length() << " ".length());
        SlotRange.constants[78] = -((0xa1 ^ 0xae) << (" ".length() << " ".length()) ^ " ".length());
        SlotRange.constants[79] = (0x71 ^ 0x46) << (" ".length() << " ".length()) ^ 173 + 145 - 207 + 72;
        SlotRange.constants[80] = -(0x66 ^ 0x27);
        SlotRange.constants[81] = -(0x49 ^ 0x66);
        SlotRange.constants[82] = -(44 + 73 - -34 + 10 ^ (0x89 ^ 0xa8) << (" ".length() << " ".length()));
        SlotRange.constants[83] = (0x8d ^ 0xc0 ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
    }
}
