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
 * Connection state is held in statics shared by every instance, and connectLoop reads only those
 * statics. The host and port fields set by the constructors are never used by connectLoop, which
 * builds its own host and takes its port from constants[40].
 */
public final class HostEntry {

    public String host;
    public int port;
    Class_SlotSettings mode;

    /**
     * The polling loop checks this only at the top of each pass, so a pass already in progress
     * always runs to completion.
     */
    public static boolean finished;
    /**
     * This stays set across passes, so once a reply has matched, later passes skip the handshake
     * but still expect the same reply line first.
     */
    public static boolean authenticated;
    /**
     * Lines from the entries line are only ever appended here and never removed, so each
     * successful pass adds them again, duplicates included. It is null after clears() until
     * cinitclone runs again.
     */
    public static ServerList entries;
    public static boolean sentHello;

    private static int[] constants;

    static {
        Static.regClass(58);
        // Constants must exist before any constructor or connectLoop runs, because both read them.
        cinitclone();
    }

    /**
     * After clears() has nulled the constants and the entries, this must be called again before
     * the class is reused.
     */
    public static void cinitclone() {
        initConstants();
        HostEntry.entries = new ServerList();
    }

    public HostEntry( final String host) {
        this.mode = Class_SlotSettings.instance;
        this.host = host;
        // The port comes from the shared constants table, so this constructor fails with a
        // NullPointerException if clears() ran without a later cinitclone.
        this.port = HostEntry.constants[0];
    }

    public HostEntry( final String host,  final Class_SlotSettings mode,  final int port) {
        this.mode = mode;
        this.host = host;
        this.port = port;
    }

    // Polls the server until the loop is marked finished; the byte arrays below are encoded texts for StringDecoder.pairsToString.
    public static void connectLoop() {
        // The loop stops only when finished is true at this check. The empty outer catch swallows
        // every exception, including an InterruptedException from the sleep, so interrupting the
        // thread does not stop the loop.
        while (!HostEntry.finished) {
            try {
                // The default info keeps showing on each pass until a handshake line has been
                // written.
                if (!HostEntry.sentHello) {
                    Game.showExitPrompt();
                }
                // Each attempt waits 3120 ms first, including the very first one, so failed
                // attempts are retried no faster than this.
                Thread.sleep(3120L);
                // The text is rebuilt by position from the constants table. An index or length
                // error here happens outside the inner handler, so it is swallowed silently with
                // no dialog, and the loop simply tries again.
                final byte[] hostBytes = new byte[HostEntry.constants[1]];
                hostBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[4];
                hostBytes[HostEntry.constants[5]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[6]] = (byte) HostEntry.constants[7];
                hostBytes[HostEntry.constants[8]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[9]] = (byte) HostEntry.constants[10];
                hostBytes[HostEntry.constants[11]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[12]] = (byte) HostEntry.constants[13];
                hostBytes[HostEntry.constants[14]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[15]] = (byte) HostEntry.constants[16];
                hostBytes[HostEntry.constants[17]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[18]] = (byte) HostEntry.constants[19];
                hostBytes[HostEntry.constants[20]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[21]] = (byte) HostEntry.constants[22];
                hostBytes[HostEntry.constants[23]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[24]] = (byte) HostEntry.constants[13];
                hostBytes[HostEntry.constants[25]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[26]] = (byte) HostEntry.constants[22];
                hostBytes[HostEntry.constants[27]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[28]] = (byte) HostEntry.constants[29];
                hostBytes[HostEntry.constants[0]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[30]] = (byte) HostEntry.constants[31];
                hostBytes[HostEntry.constants[32]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[33]] = (byte) HostEntry.constants[13];
                hostBytes[HostEntry.constants[34]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[35]] = (byte) HostEntry.constants[7];
                hostBytes[HostEntry.constants[36]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[37]] = (byte) HostEntry.constants[10];
                hostBytes[HostEntry.constants[38]] = (byte) HostEntry.constants[2];
                hostBytes[HostEntry.constants[39]] = (byte) HostEntry.constants[4];
                final String host = StringDecoder.pairsToString(hostBytes);
                final int port = HostEntry.constants[40];
                // The socket is closed at the end of every pass, so each pass sends and reads over
                // a fresh connection.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is " ".length(), which is 1, so autoflush is on. Without it,
                    // println would leave the handshake sitting in the buffer, and the readLine
                    // below would block waiting for a reply.
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), HostEntry.constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!HostEntry.authenticated) {
                        out.println(AccountScreen.greeting);
                        // This is set as soon as the handshake is written, before any reply
                        // arrives, so the default info stops showing even if the reply later fails
                        // to match.
                        HostEntry.sentHello = (HostEntry.constants[3] != 0);
                    }
                    // readLine returns null when the server closes the stream, so trim throws
                    // here, and control goes to the failure dialog below.
                    final String response = in.readLine().trim();
                    final byte[] replyBytes = new byte[HostEntry.constants[5]];
                    replyBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                    replyBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[4];
                    // Only an exact match after trimming counts. On any other reply, the server's
                    // next line is shown instead.
                    HostEntry.authenticated = response.equals(StringDecoder.pairsToString(replyBytes));
                    if (HostEntry.authenticated) {
                        // The server must send these lines in this order: header, count, that many
                        // body lines, footer, items line, entries line. Reading them in any other
                        // order shifts every field.
                        final String header = in.readLine();
                        // A count that is not an integer throws NumberFormatException, which is
                        // handled by the failure dialog. A count of zero or less skips the loop
                        // and leaves the body empty.
                        final int n = Integer.parseInt(in.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = HostEntry.constants[2]; i < n; ++i) {
                            // append returns the same buffer, so line and sb are one object, and
                            // every body line is followed by the suffix. A null line from a closed
                            // stream is appended as the text "null".
                            final StringBuffer line = sb.append(in.readLine());
                            final byte[] suffixBytes = new byte[HostEntry.constants[5]];
                            suffixBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                            suffixBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[17];
                            line.append(StringDecoder.pairsToString(suffixBytes));
                        }
                        final String footer = in.readLine();
                        // The header, body and footer are added as three consecutive elements, in
                        // that order.
                        ServerConnectScreen.serverMessages.addElement(header);
                        ServerConnectScreen.serverMessages.addElement(sb.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        final String itemsLine = in.readLine();
                        final String entriesLine = in.readLine();
                        final byte[] separatorBytes = new byte[HostEntry.constants[5]];
                        separatorBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                        separatorBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[41];
                        // Entries are split before the inner try below. A failure here therefore
                        // shows the general failure dialog, not the item error dialog.
                        final String[] v = Utils.splitString(entriesLine, StringDecoder.pairsToString(separatorBytes));
                        for (int j = HostEntry.constants[2]; j < v.length; ++j) {
                            HostEntry.entries.addElement(v[j].trim());
                        }
                        // The dialog reference is cleared before the items are parsed, so it is
                        // null whether or not parsing succeeds.
                        Game.activeDialog = null;
                        try {
                            // This separator is built from the same two values as the entries
                            // separator, so items and entries are split on the same text.
                            final byte[] itemSeparatorBytes = new byte[HostEntry.constants[5]];
                            itemSeparatorBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                            itemSeparatorBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[41];
                            final String[] v2 = Utils.splitString(itemsLine, StringDecoder.pairsToString(itemSeparatorBytes));
                            // All five arrays are filled as fresh ones and replace the old ones
                            // only once every item has parsed. If parsing fails partway, the old
                            // ones stay, and rebuild is not called.
                            String[] newNames = new String[v2.length];
                            String[] newValues = new String[v2.length];
                            short[] newSizes = new short[v2.length];
                            byte[] newKinds = new byte[v2.length];
                            int[] newIds = new int[v2.length];
                            for (int k = HostEntry.constants[2]; k < v2.length; ++k) {
                                // Only the whole item is trimmed. Its fields are not, so a weight
                                // such as " 5" makes Short.parseShort throw.
                                final String item = v2[k].trim();
                                final byte[] fieldSeparatorBytes = new byte[HostEntry.constants[5]];
                                fieldSeparatorBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                                fieldSeparatorBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[42];
                                // Each item needs at least four fields: key, value, weight and
                                // flag. Extra fields are ignored. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, which lands in the item error
                                // dialog below.
                                final String[] v3 = Utils.splitString(item, StringDecoder.pairsToString(fieldSeparatorBytes));
                                newNames[k] = v3[HostEntry.constants[2]];
                                newValues[k] = v3[HostEntry.constants[3]];
                                // The weight must fit in a short, from -32768 to 32767, and the
                                // flag in a byte, from -128 to 127. Anything outside those ranges
                                // throws NumberFormatException.
                                newSizes[k] = Short.parseShort(v3[HostEntry.constants[5]]);
                                newKinds[k] = Byte.parseByte(v3[HostEntry.constants[6]]);
                                // Each index starts equal to its own position before rebuild runs.
                                newIds[k] = k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // These steps run only after every item has parsed without error.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            HostEntry.finished = (HostEntry.constants[3] != 0);
                        } catch (Exception e) {
                            final byte[] errorBytes = new byte[HostEntry.constants[7]];
                            errorBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[43];
                            errorBytes[HostEntry.constants[5]] = (byte) HostEntry.constants[1];
                            errorBytes[HostEntry.constants[6]] = (byte) HostEntry.constants[44];
                            errorBytes[HostEntry.constants[8]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[9]] = (byte) HostEntry.constants[45];
                            errorBytes[HostEntry.constants[11]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[12]] = (byte) HostEntry.constants[46];
                            errorBytes[HostEntry.constants[14]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[15]] = (byte) HostEntry.constants[47];
                            errorBytes[HostEntry.constants[17]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[18]] = (byte) HostEntry.constants[48];
                            errorBytes[HostEntry.constants[20]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[21]] = (byte) HostEntry.constants[49];
                            errorBytes[HostEntry.constants[23]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[24]] = (byte) HostEntry.constants[50];
                            errorBytes[HostEntry.constants[25]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[26]] = (byte) HostEntry.constants[46];
                            errorBytes[HostEntry.constants[27]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[28]] = (byte) HostEntry.constants[50];
                            errorBytes[HostEntry.constants[0]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[30]] = (byte) HostEntry.constants[49];
                            errorBytes[HostEntry.constants[32]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[33]] = (byte) HostEntry.constants[51];
                            errorBytes[HostEntry.constants[34]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[35]] = (byte) HostEntry.constants[52];
                            errorBytes[HostEntry.constants[36]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[37]] = (byte) HostEntry.constants[46];
                            errorBytes[HostEntry.constants[38]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[39]] = (byte) HostEntry.constants[53];
                            errorBytes[HostEntry.constants[1]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[54]] = (byte) HostEntry.constants[55];
                            errorBytes[HostEntry.constants[46]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[56]] = (byte) HostEntry.constants[57];
                            errorBytes[HostEntry.constants[58]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[59]] = (byte) HostEntry.constants[52];
                            errorBytes[HostEntry.constants[60]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[61]] = (byte) HostEntry.constants[46];
                            errorBytes[HostEntry.constants[62]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[63]] = (byte) HostEntry.constants[53];
                            errorBytes[HostEntry.constants[64]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[65]] = (byte) HostEntry.constants[66];
                            errorBytes[HostEntry.constants[67]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[68]] = (byte) HostEntry.constants[69];
                            errorBytes[HostEntry.constants[41]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[70]] = (byte) HostEntry.constants[71];
                            errorBytes[HostEntry.constants[13]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[72]] = (byte) HostEntry.constants[66];
                            errorBytes[HostEntry.constants[73]] = (byte) HostEntry.constants[2];
                            errorBytes[HostEntry.constants[4]] = (byte) HostEntry.constants[69];
                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        }
                    } else {
                        Game.showDialog(in.readLine());
                    }
                } catch (Exception e2) {
                    // This handles any failure from opening the socket through reading the reply,
                    // including an exception thrown while the item error dialog is shown.
                    e2.printStackTrace();
                    final byte[] failureBytes = new byte[HostEntry.constants[29]];
                    failureBytes[HostEntry.constants[2]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[3]] = (byte) HostEntry.constants[74];
                    failureBytes[HostEntry.constants[5]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[6]] = (byte) HostEntry.constants[52];
                    failureBytes[HostEntry.constants[8]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[9]] = (byte) HostEntry.constants[75];
                    failureBytes[HostEntry.constants[11]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[12]] = (byte) HostEntry.constants[51];
                    failureBytes[HostEntry.constants[14]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[15]] = (byte) HostEntry.constants[76];
                    failureBytes[HostEntry.constants[17]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[18]] = (byte) HostEntry.constants[46];
                    failureBytes[HostEntry.constants[20]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[21]] = (byte) HostEntry.constants[77];
                    failureBytes[HostEntry.constants[23]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[24]] = (byte) HostEntry.constants[52];
                    failureBytes[HostEntry.constants[25]] = (byte) HostEntry.constants[1];
                    failureBytes[HostEntry.constants[26]] = (byte) HostEntry.constants[78];
                    failureBytes[HostEntry.constants[27]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[28]] = (byte) HostEntry.constants[46];
                    failureBytes[HostEntry.constants[0]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[30]] = (byte) HostEntry.constants[79];
                    failureBytes[HostEntry.constants[32]] = (byte) HostEntry.constants[1];
                    failureBytes[HostEntry.constants[33]] = (byte) HostEntry.constants[80];
                    failureBytes[HostEntry.constants[34]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[35]] = (byte) HostEntry.constants[77];
                    failureBytes[HostEntry.constants[36]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[37]] = (byte) HostEntry.constants[46];
                    failureBytes[HostEntry.constants[38]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[39]] = (byte) HostEntry.constants[51];
                    failureBytes[HostEntry.constants[1]] = (byte) HostEntry.constants[1];
                    failureBytes[HostEntry.constants[54]] = (byte) HostEntry.constants[81];
                    failureBytes[HostEntry.constants[46]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[56]] = (byte) HostEntry.constants[45];
                    failureBytes[HostEntry.constants[58]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[59]] = (byte) HostEntry.constants[46];
                    failureBytes[HostEntry.constants[60]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[61]] = (byte) HostEntry.constants[77];
                    failureBytes[HostEntry.constants[62]] = (byte) HostEntry.constants[1];
                    failureBytes[HostEntry.constants[63]] = (byte) HostEntry.constants[82];
                    failureBytes[HostEntry.constants[64]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[65]] = (byte) HostEntry.constants[45];
                    failureBytes[HostEntry.constants[67]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[68]] = (byte) HostEntry.constants[46];
                    failureBytes[HostEntry.constants[41]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[70]] = (byte) HostEntry.constants[53];
                    failureBytes[HostEntry.constants[13]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[72]] = (byte) HostEntry.constants[66];
                    failureBytes[HostEntry.constants[73]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[4]] = (byte) HostEntry.constants[69];
                    failureBytes[HostEntry.constants[7]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[10]] = (byte) HostEntry.constants[71];
                    failureBytes[HostEntry.constants[83]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[16]] = (byte) HostEntry.constants[66];
                    failureBytes[HostEntry.constants[19]] = (byte) HostEntry.constants[2];
                    failureBytes[HostEntry.constants[22]] = (byte) HostEntry.constants[69];
                    Game.showDialog(StringDecoder.pairsToString(failureBytes));
                }
            } catch (Exception ex) {}
        }
    }

    private static void initConstants() {
        // Entries are read by position throughout connectLoop, as array sizes, indexes, byte
        // values, the port and boolean flags. Changing or reordering any entry changes every text
        // and field that uses it.
        HostEntry.constants = new int[84];
        // In Java, + binds tighter than <<, and << binds tighter than ^. So in a ^ b << c the
        // shift happens first, and in a sum followed by << the whole sum is shifted.
        HostEntry.constants[0] = ((8 ^ 0x19) << (" ".length() << " ".length()) ^ (0xcb ^ 0x8a)) << (" ".length() << " ".length());
        HostEntry.constants[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        // As a worked example, 0x44 ^ 0x49 is 0x0D, and 0x94 ^ 0x99 is also 0x0D, so 0x0D & ~0x0D
        // gives 0. This zero serves as the first index, the loop start value and the false flag.
        HostEntry.constants[2] = (0x44 ^ 0x49) & ~(0x94 ^ 0x99);
        // " ".length() is 1 and "   ".length() is 3, so the next entries come out as 1, 2 and 3.
        // They serve as the second, third and fourth array positions.
        HostEntry.constants[3] = " ".length();
        HostEntry.constants[4] = 0xb0 ^ 0xa7 ^ (0x46 ^ 0x55) << " ".length();
        HostEntry.constants[5] = " ".length() << " ".length();
        HostEntry.constants[6] = "   ".length();
        HostEntry.constants[7] = ("   ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x32)) << " ".length();
        HostEntry.constants[8] = " ".length() << (" ".length() << " ".length());
        HostEntry.constants[9] = 0xfb ^ 0x82 ^ (0x1a ^ 5) << (" ".length() << " ".length());
        HostEntry.constants[10] = 0x47 ^ 0x68 ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
        HostEntry.constants[11] = "   ".length() << " ".length();
        HostEntry.constants[12] = 0x7e ^ 0x79;
        HostEntry.constants[13] = (0x87 ^ 0x90) << " ".length();
        HostEntry.constants[14] = " ".length() << "   ".length();
        HostEntry.constants[15] = 0x9f ^ 0x96;
        HostEntry.constants[16] = 33 + 6 - -59 + 61 ^ (0xc8 ^ 0x9d) << " ".length();
        HostEntry.constants[17] = (0xc1 ^ 0xc4) << " ".length();
        HostEntry.constants[18] = (0x25 ^ 0xa) << " ".length() ^ (0x4d ^ 0x18);
        HostEntry.constants[19] = (129 + 136 - 106 + 10 ^ (6 ^ 0x5f) << " ".length()) << " ".length();
        HostEntry.constants[20] = "   ".length() << (" ".length() << " ".length());
        HostEntry.constants[21] = 0x10 ^ 0x1d;
        HostEntry.constants[22] = 0x82 ^ 0xa3 ^ (0x5c ^ 0x57) << " ".length();
        HostEntry.constants[23] = ((0x57 ^ 0x5c) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
        HostEntry.constants[24] = 0xe5 ^ 0xa2 ^ (0x68 ^ 0x61) << "   ".length();
        HostEntry.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        HostEntry.constants[26] = (0x5e ^ 0x55) << (" ".length() << " ".length()) ^ (6 ^ 0x3b);
        HostEntry.constants[27] = ("   ".length() << "   ".length() ^ (0x46 ^ 0x57)) << " ".length();
        HostEntry.constants[28] = (2 ^ 0x1f) << (" ".length() << " ".length()) ^ (0x69 ^ 0xe);
        HostEntry.constants[29] = (0xa ^ 0xd) << "   ".length();
        HostEntry.constants[30] = 0x6b ^ 0xc ^ (0x20 ^ 0x19) << " ".length();
        HostEntry.constants[31] = 0x41 ^ 0x78;
        HostEntry.constants[32] = (0xaa ^ 0xb7 ^ (0x79 ^ 0x72) << " ".length()) << " ".length();
        HostEntry.constants[33] = 0x58 ^ 0x4f;
        HostEntry.constants[34] = "   ".length() << "   ".length();
        HostEntry.constants[35] = 0xda ^ 0xc3;
        HostEntry.constants[36] = ((0xa6 ^ 0x97) << " ".length() ^ (0x6c ^ 3)) << " ".length();
        HostEntry.constants[37] = 0xaa ^ 0xb1;
        HostEntry.constants[38] = ((0x3a ^ 0x35) << " ".length() ^ (0x6b ^ 0x72)) << (" ".length() << " ".length());
        HostEntry.constants[39] = (0xa8 ^ 0xb7) << " ".length() ^ (0xa1 ^ 0x82);
        HostEntry.constants[40] = 799 + 3199 - 1927 + 1262 << " ".length();
        HostEntry.constants[41] = (0xb5 ^ 0xbe) << (" ".length() << " ".length());
        HostEntry.constants[42] = (0x72 ^ 0x77 ^ "   ".length() << "   ".length()) << " ".length();
        HostEntry.constants[43] = (0x30 ^ 0xd ^ (0x63 ^ 0x74) << " ".length()) << (" ".length() << " ".length());
        // Negative entries, and any entry above 127, keep only their low 8 bits when cast to byte
        // in connectLoop.
        HostEntry.constants[44] = -((0x7e ^ 0x67) << " ".length() ^ (0x62 ^ 0x79));
        HostEntry.constants[45] = 3 ^ 0x6a;
        HostEntry.constants[46] = " ".length() << ((0x5a ^ 1) << " ".length() ^ 55 + 178 - 231 + 177);
        HostEntry.constants[47] = (0x7a ^ 0x61) << (" ".length() << " ".length());
        HostEntry.constants[48] = 0x3c ^ 0x53;
        HostEntry.constants[49] = 0x14 ^ 0x77 ^ " ".length() << " ".length();
        HostEntry.constants[50] = (0x25 ^ 0x3c) << (" ".length() << " ".length());
        HostEntry.constants[51] = (0xc ^ 0x3b) << " ".length();
        HostEntry.constants[52] = (0x8e ^ 0x83) << "   ".length();
        HostEntry.constants[53] = 0x5d ^ 0x2e;
        HostEntry.constants[54] = (0x51 ^ 0x6c) << " ".length() ^ (0xdd ^ 0xb8);
        HostEntry.constants[55] = -((0xec ^ 0xa3) << " ".length() ^ 101 + 30 - 41 + 39);
        HostEntry.constants[56] = 0x5e ^ 0x4d ^ (9 ^ 0x10) << " ".length();
        HostEntry.constants[57] = 0xb ^ 0x68;
        HostEntry.constants[58] = (0x73 ^ 2 ^ "   ".length() << (0x6f ^ 0x6a)) << " ".length();
        HostEntry.constants[59] = 0x20 ^ 0x57 ^ (0xbc ^ 0xa9) << (" ".length() << " ".length());
        HostEntry.constants[60] = (104 + 45 - 80 + 86 ^ (0xd6 ^ 0x9f) << " ".length()) << (" ".length() << " ".length());
        HostEntry.constants[61] = 0x4c ^ 0x69;
        HostEntry.constants[62] = (0x7c ^ 0x6f) << " ".length();
        HostEntry.constants[63] = 0x1a ^ 0x3d;
        HostEntry.constants[64] = (0x21 ^ 0x48 ^ (0x1e ^ 5) << (" ".length() << " ".length())) << "   ".length();
        HostEntry.constants[65] = 0x72 ^ 0x5b;
        HostEntry.constants[66] = 0x11 ^ 0x74;
        HostEntry.constants[67] = (0x5c ^ 0x49) << " ".length();
        HostEntry.constants[68] = 0x1d ^ 0x36;
        HostEntry.constants[69] = (0xfb ^ 0xc2) << " ".length();
        HostEntry.constants[70] = 0x58 ^ 0x75;
        HostEntry.constants[71] = (0x5b ^ 0x4c ^ (0x4e ^ 0x45) << (" ".length() << " ".length())) << " ".length();
        HostEntry.constants[72] = (0x69 ^ 0x6e) << " ".length() ^ (0x31 ^ 0x10);
        HostEntry.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        HostEntry.constants[74] = 0xde ^ 0xc3 ^ (0x55 ^ 0x7e) << " ".length();
        HostEntry.constants[75] = -(0x8b ^ 0x87);
        HostEntry.constants[76] = (0x6d ^ 0x5c) << (" ".length() << " ".length()) ^ 121 + 78 - 166 + 130;
        HostEntry.constants[77] = ((0x97 ^ 0x82) << " ".length() ^ (0x79 ^ 0x4e)) << (" ".length() << " ".length());
        HostEntry.constants[78] = -((0xf4 ^ 0xb9) << " ".length() ^ 37 + 134 - 104 + 100);
        HostEntry.constants[79] = 0x15 ^ 0x7e;
        HostEntry.constants[80] = -((0xf2 ^ 0x8b) << " ".length() ^ 148 + 71 - 95 + 55);
        HostEntry.constants[81] = -(0x15 ^ 0x3a);
        HostEntry.constants[82] = -(0x10 ^ 0x35);
        HostEntry.constants[83] = (0xa2 ^ 0xaf) << (" ".length() << " ".length());
    }

    /**
     * This resets the flags so the next loop starts with the handshake again. Because it nulls the
     * constants and entries, the constructor, connectLoop and the entry list all fail until
     * cinitclone runs again. Inside connectLoop, that failure is swallowed on every pass.
     */
    public static void clears() {
        HostEntry.finished = false;
        HostEntry.authenticated = false;
        HostEntry.entries = null;
        HostEntry.sentHello = false;
        HostEntry.constants = null;
    }
}
