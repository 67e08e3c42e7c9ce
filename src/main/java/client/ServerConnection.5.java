package client;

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
public final class ServerConnection {

    public String host;
    public int port;
    ConnectionMode mode;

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
     * initStatics runs again.
     */
    public static EntryList entries;
    public static boolean sentHello;

    private static int[] constants;

    static {
        Static.regClass(58);
        // Constants must exist before any constructor or connectLoop runs, because both read them.
        initStatics();
    }

    /**
     * After clears() has nulled the constants and the entries, this must be called again before
     * the class is reused.
     */
    public static void initStatics() {
        initConstants();
        ServerConnection.entries = new EntryList();
    }

    public ServerConnection( final String host) {
        this.mode = ConnectionMode.DEFAULT;
        this.host = host;
        // The port comes from the shared constants table, so this constructor fails with a
        // NullPointerException if clears() ran without a later initStatics.
        this.port = ServerConnection.constants[0];
    }

    public ServerConnection( final String host,  final ConnectionMode mode,  final int port) {
        this.mode = mode;
        this.host = host;
        this.port = port;
    }

    // Polls the server until the loop is marked finished; the byte arrays below are encoded texts for TextUtil.bytesToString.
    public static void connectLoop() {
        // The loop stops only when finished is true at this check. The empty outer catch swallows
        // every exception, including an InterruptedException from the sleep, so interrupting the
        // thread does not stop the loop.
        while (!ServerConnection.finished) {
            try {
                // The default info keeps showing on each pass until a handshake line has been
                // written.
                if (!ServerConnection.sentHello) {
                    MainController.showDefaultInfo();
                }
                // Each attempt waits 3120 ms first, including the very first one, so failed
                // attempts are retried no faster than this.
                Thread.sleep(3120L);
                // The text is rebuilt by position from the constants table. An index or length
                // error here happens outside the inner handler, so it is swallowed silently with
                // no dialog, and the loop simply tries again.
                final byte[] hostBytes = new byte[ServerConnection.constants[1]];
                hostBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[4];
                hostBytes[ServerConnection.constants[5]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[6]] = (byte) ServerConnection.constants[7];
                hostBytes[ServerConnection.constants[8]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[9]] = (byte) ServerConnection.constants[10];
                hostBytes[ServerConnection.constants[11]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[12]] = (byte) ServerConnection.constants[13];
                hostBytes[ServerConnection.constants[14]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[15]] = (byte) ServerConnection.constants[16];
                hostBytes[ServerConnection.constants[17]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[18]] = (byte) ServerConnection.constants[19];
                hostBytes[ServerConnection.constants[20]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[21]] = (byte) ServerConnection.constants[22];
                hostBytes[ServerConnection.constants[23]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[24]] = (byte) ServerConnection.constants[13];
                hostBytes[ServerConnection.constants[25]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[26]] = (byte) ServerConnection.constants[22];
                hostBytes[ServerConnection.constants[27]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[28]] = (byte) ServerConnection.constants[29];
                hostBytes[ServerConnection.constants[0]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[30]] = (byte) ServerConnection.constants[31];
                hostBytes[ServerConnection.constants[32]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[33]] = (byte) ServerConnection.constants[13];
                hostBytes[ServerConnection.constants[34]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[35]] = (byte) ServerConnection.constants[7];
                hostBytes[ServerConnection.constants[36]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[37]] = (byte) ServerConnection.constants[10];
                hostBytes[ServerConnection.constants[38]] = (byte) ServerConnection.constants[2];
                hostBytes[ServerConnection.constants[39]] = (byte) ServerConnection.constants[4];
                final String host = TextUtil.bytesToString(hostBytes);
                final int port = ServerConnection.constants[40];
                // The socket is closed at the end of every pass, so each pass sends and reads over
                // a fresh connection.
                try (final Socket socket = SocketUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is " ".length(), which is 1, so autoflush is on. Without it,
                    // println would leave the handshake sitting in the buffer, and the readLine
                    // below would block waiting for a reply.
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerConnection.constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!ServerConnection.authenticated) {
                        out.println(ClientInfo.handshake);
                        // This is set as soon as the handshake is written, before any reply
                        // arrives, so the default info stops showing even if the reply later fails
                        // to match.
                        ServerConnection.sentHello = (ServerConnection.constants[3] != 0);
                    }
                    // readLine returns null when the server closes the stream, so trim throws
                    // here, and control goes to the failure dialog below.
                    final String response = in.readLine().trim();
                    final byte[] replyBytes = new byte[ServerConnection.constants[5]];
                    replyBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                    replyBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[4];
                    // Only an exact match after trimming counts. On any other reply, the server's
                    // next line is shown instead.
                    ServerConnection.authenticated = response.equals(TextUtil.bytesToString(replyBytes));
                    if (ServerConnection.authenticated) {
                        // The server must send these lines in this order: header, count, that many
                        // body lines, footer, items line, entries line. Reading them in any other
                        // order shifts every field.
                        final String header = in.readLine();
                        // A count that is not an integer throws NumberFormatException, which is
                        // handled by the failure dialog. A count of zero or less skips the loop
                        // and leaves the body empty.
                        final int n = Integer.parseInt(in.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = ServerConnection.constants[2]; i < n; ++i) {
                            // append returns the same buffer, so line and sb are one object, and
                            // every body line is followed by the suffix. A null line from a closed
                            // stream is appended as the text "null".
                            final StringBuffer line = sb.append(in.readLine());
                            final byte[] suffixBytes = new byte[ServerConnection.constants[5]];
                            suffixBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                            suffixBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[17];
                            line.append(TextUtil.bytesToString(suffixBytes));
                        }
                        final String footer = in.readLine();
                        // The header, body and footer are added as three consecutive elements, in
                        // that order.
                        MessageStore.messages37.addElement(header);
                        MessageStore.messages37.addElement(sb.toString());
                        MessageStore.messages37.addElement(footer);
                        final String itemsLine = in.readLine();
                        final String entriesLine = in.readLine();
                        final byte[] separatorBytes = new byte[ServerConnection.constants[5]];
                        separatorBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                        separatorBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[41];
                        // Entries are split before the inner try below. A failure here therefore
                        // shows the general failure dialog, not the item error dialog.
                        final String[] v = StringUtil.split(entriesLine, TextUtil.bytesToString(separatorBytes));
                        for (int j = ServerConnection.constants[2]; j < v.length; ++j) {
                            ServerConnection.entries.addElement(v[j].trim());
                        }
                        // The dialog reference is cleared before the items are parsed, so it is
                        // null whether or not parsing succeeds.
                        MainController.activeDialog = null;
                        try {
                            // This separator is built from the same two values as the entries
                            // separator, so items and entries are split on the same text.
                            final byte[] itemSeparatorBytes = new byte[ServerConnection.constants[5]];
                            itemSeparatorBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                            itemSeparatorBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[41];
                            final String[] v2 = StringUtil.split(itemsLine, TextUtil.bytesToString(itemSeparatorBytes));
                            // All five arrays are replaced with fresh ones before any item is
                            // parsed. If parsing fails partway, the later slots keep their null or
                            // zero defaults, and rebuild is not called.
                            ItemTable.keys = new String[v2.length];
                            ItemTable.values = new String[v2.length];
                            ItemTable.weights = new short[v2.length];
                            ItemTable.flags = new byte[v2.length];
                            ItemTable.indexes = new int[v2.length];
                            for (int k = ServerConnection.constants[2]; k < v2.length; ++k) {
                                // Only the whole item is trimmed. Its fields are not, so a weight
                                // such as " 5" makes Short.parseShort throw.
                                final String item = v2[k].trim();
                                final byte[] fieldSeparatorBytes = new byte[ServerConnection.constants[5]];
                                fieldSeparatorBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                                fieldSeparatorBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[42];
                                // Each item needs at least four fields: key, value, weight and
                                // flag. Extra fields are ignored. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, which lands in the item error
                                // dialog below.
                                final String[] v3 = StringUtil.split(item, TextUtil.bytesToString(fieldSeparatorBytes));
                                ItemTable.keys[k] = v3[ServerConnection.constants[2]];
                                ItemTable.values[k] = v3[ServerConnection.constants[3]];
                                // The weight must fit in a short, from -32768 to 32767, and the
                                // flag in a byte, from -128 to 127. Anything outside those ranges
                                // throws NumberFormatException.
                                ItemTable.weights[k] = Short.parseShort(v3[ServerConnection.constants[5]]);
                                ItemTable.flags[k] = Byte.parseByte(v3[ServerConnection.constants[6]]);
                                // Each index starts equal to its own position before rebuild runs.
                                ItemTable.indexes[k] = k;
                            }
                            // These steps run only after every item has parsed without error.
                            ItemTable.rebuild();
                            RecordStores.deleteLegacyStores();
                            MainController.initManagers();
                            MainController.mapView.refresh();
                            ServerConnection.finished = (ServerConnection.constants[2] != 0);
                        } catch (Exception e) {
                            final byte[] errorBytes = new byte[ServerConnection.constants[7]];
                            errorBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[43];
                            errorBytes[ServerConnection.constants[5]] = (byte) ServerConnection.constants[1];
                            errorBytes[ServerConnection.constants[6]] = (byte) ServerConnection.constants[44];
                            errorBytes[ServerConnection.constants[8]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[9]] = (byte) ServerConnection.constants[45];
                            errorBytes[ServerConnection.constants[11]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[12]] = (byte) ServerConnection.constants[46];
                            errorBytes[ServerConnection.constants[14]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[15]] = (byte) ServerConnection.constants[47];
                            errorBytes[ServerConnection.constants[17]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[18]] = (byte) ServerConnection.constants[48];
                            errorBytes[ServerConnection.constants[20]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[21]] = (byte) ServerConnection.constants[49];
                            errorBytes[ServerConnection.constants[23]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[24]] = (byte) ServerConnection.constants[50];
                            errorBytes[ServerConnection.constants[25]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[26]] = (byte) ServerConnection.constants[46];
                            errorBytes[ServerConnection.constants[27]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[28]] = (byte) ServerConnection.constants[50];
                            errorBytes[ServerConnection.constants[0]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[30]] = (byte) ServerConnection.constants[49];
                            errorBytes[ServerConnection.constants[32]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[33]] = (byte) ServerConnection.constants[51];
                            errorBytes[ServerConnection.constants[34]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[35]] = (byte) ServerConnection.constants[52];
                            errorBytes[ServerConnection.constants[36]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[37]] = (byte) ServerConnection.constants[46];
                            errorBytes[ServerConnection.constants[38]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[39]] = (byte) ServerConnection.constants[53];
                            errorBytes[ServerConnection.constants[1]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[54]] = (byte) ServerConnection.constants[55];
                            errorBytes[ServerConnection.constants[46]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[56]] = (byte) ServerConnection.constants[57];
                            errorBytes[ServerConnection.constants[58]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[59]] = (byte) ServerConnection.constants[52];
                            errorBytes[ServerConnection.constants[60]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[61]] = (byte) ServerConnection.constants[46];
                            errorBytes[ServerConnection.constants[62]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[63]] = (byte) ServerConnection.constants[53];
                            errorBytes[ServerConnection.constants[64]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[65]] = (byte) ServerConnection.constants[66];
                            errorBytes[ServerConnection.constants[67]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[68]] = (byte) ServerConnection.constants[69];
                            errorBytes[ServerConnection.constants[41]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[70]] = (byte) ServerConnection.constants[71];
                            errorBytes[ServerConnection.constants[13]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[72]] = (byte) ServerConnection.constants[66];
                            errorBytes[ServerConnection.constants[73]] = (byte) ServerConnection.constants[2];
                            errorBytes[ServerConnection.constants[4]] = (byte) ServerConnection.constants[69];
                            MainController.showInfoDialog(TextUtil.bytesToString(errorBytes));
                        }
                    } else {
                        MainController.showInfoDialog(in.readLine());
                    }
                } catch (Exception e2) {
                    // This handles any failure from opening the socket through reading the reply,
                    // including an exception thrown while the item error dialog is shown.
                    e2.printStackTrace();
                    final byte[] failureBytes = new byte[ServerConnection.constants[29]];
                    failureBytes[ServerConnection.constants[2]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[3]] = (byte) ServerConnection.constants[74];
                    failureBytes[ServerConnection.constants[5]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[6]] = (byte) ServerConnection.constants[52];
                    failureBytes[ServerConnection.constants[8]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[9]] = (byte) ServerConnection.constants[75];
                    failureBytes[ServerConnection.constants[11]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[12]] = (byte) ServerConnection.constants[51];
                    failureBytes[ServerConnection.constants[14]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[15]] = (byte) ServerConnection.constants[76];
                    failureBytes[ServerConnection.constants[17]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[18]] = (byte) ServerConnection.constants[46];
                    failureBytes[ServerConnection.constants[20]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[21]] = (byte) ServerConnection.constants[77];
                    failureBytes[ServerConnection.constants[23]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[24]] = (byte) ServerConnection.constants[52];
                    failureBytes[ServerConnection.constants[25]] = (byte) ServerConnection.constants[1];
                    failureBytes[ServerConnection.constants[26]] = (byte) ServerConnection.constants[78];
                    failureBytes[ServerConnection.constants[27]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[28]] = (byte) ServerConnection.constants[46];
                    failureBytes[ServerConnection.constants[0]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[30]] = (byte) ServerConnection.constants[79];
                    failureBytes[ServerConnection.constants[32]] = (byte) ServerConnection.constants[1];
                    failureBytes[ServerConnection.constants[33]] = (byte) ServerConnection.constants[80];
                    failureBytes[ServerConnection.constants[34]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[35]] = (byte) ServerConnection.constants[77];
                    failureBytes[ServerConnection.constants[36]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[37]] = (byte) ServerConnection.constants[46];
                    failureBytes[ServerConnection.constants[38]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[39]] = (byte) ServerConnection.constants[51];
                    failureBytes[ServerConnection.constants[1]] = (byte) ServerConnection.constants[1];
                    failureBytes[ServerConnection.constants[54]] = (byte) ServerConnection.constants[81];
                    failureBytes[ServerConnection.constants[46]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[56]] = (byte) ServerConnection.constants[45];
                    failureBytes[ServerConnection.constants[58]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[59]] = (byte) ServerConnection.constants[46];
                    failureBytes[ServerConnection.constants[60]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[61]] = (byte) ServerConnection.constants[77];
                    failureBytes[ServerConnection.constants[62]] = (byte) ServerConnection.constants[1];
                    failureBytes[ServerConnection.constants[63]] = (byte) ServerConnection.constants[82];
                    failureBytes[ServerConnection.constants[64]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[65]] = (byte) ServerConnection.constants[45];
                    failureBytes[ServerConnection.constants[67]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[68]] = (byte) ServerConnection.constants[46];
                    failureBytes[ServerConnection.constants[41]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[70]] = (byte) ServerConnection.constants[53];
                    failureBytes[ServerConnection.constants[13]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[72]] = (byte) ServerConnection.constants[66];
                    failureBytes[ServerConnection.constants[73]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[4]] = (byte) ServerConnection.constants[69];
                    failureBytes[ServerConnection.constants[7]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[10]] = (byte) ServerConnection.constants[71];
                    failureBytes[ServerConnection.constants[83]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[16]] = (byte) ServerConnection.constants[66];
                    failureBytes[ServerConnection.constants[19]] = (byte) ServerConnection.constants[2];
                    failureBytes[ServerConnection.constants[22]] = (byte) ServerConnection.constants[69];
                    MainController.showInfoDialog(TextUtil.bytesToString(failureBytes));
                }
            } catch (Exception ex) {}
        }
    }

    private static void initConstants() {
        // Entries are read by position throughout connectLoop, as array sizes, indexes, byte
        // values, the port and boolean flags. Changing or reordering any entry changes every text
        // and field that uses it.
        ServerConnection.constants = new int[84];
        // In Java, + binds tighter than <<, and << binds tighter than ^. So in a ^ b << c the
        // shift happens first, and in a sum followed by << the whole sum is shifted.
        ServerConnection.constants[0] = ((8 ^ 0x19) << (" ".length() << " ".length()) ^ (0xcb ^ 0x8a)) << (" ".length() << " ".length());
        ServerConnection.constants[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        // As a worked example, 0x44 ^ 0x49 is 0x0D, and 0x94 ^ 0x99 is also 0x0D, so 0x0D & ~0x0D
        // gives 0. This zero serves as the first index, the loop start value and the false flag.
        ServerConnection.constants[2] = (0x44 ^ 0x49) & ~(0x94 ^ 0x99);
        // " ".length() is 1 and "   ".length() is 3, so the next entries come out as 1, 2 and 3.
        // They serve as the second, third and fourth array positions.
        ServerConnection.constants[3] = " ".length();
        ServerConnection.constants[4] = 0xb0 ^ 0xa7 ^ (0x46 ^ 0x55) << " ".length();
        ServerConnection.constants[5] = " ".length() << " ".length();
        ServerConnection.constants[6] = "   ".length();
        ServerConnection.constants[7] = ("   ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x32)) << " ".length();
        ServerConnection.constants[8] = " ".length() << (" ".length() << " ".length());
        ServerConnection.constants[9] = 0xfb ^ 0x82 ^ (0x1a ^ 5) << (" ".length() << " ".length());
        ServerConnection.constants[10] = 0x47 ^ 0x68 ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
        ServerConnection.constants[11] = "   ".length() << " ".length();
        ServerConnection.constants[12] = 0x7e ^ 0x79;
        ServerConnection.constants[13] = (0x87 ^ 0x90) << " ".length();
        ServerConnection.constants[14] = " ".length() << "   ".length();
        ServerConnection.constants[15] = 0x9f ^ 0x96;
        ServerConnection.constants[16] = 33 + 6 - -59 + 61 ^ (0xc8 ^ 0x9d) << " ".length();
        ServerConnection.constants[17] = (0xc1 ^ 0xc4) << " ".length();
        ServerConnection.constants[18] = (0x25 ^ 0xa) << " ".length() ^ (0x4d ^ 0x18);
        ServerConnection.constants[19] = (129 + 136 - 106 + 10 ^ (6 ^ 0x5f) << " ".length()) << " ".length();
        ServerConnection.constants[20] = "   ".length() << (" ".length() << " ".length());
        ServerConnection.constants[21] = 0x10 ^ 0x1d;
        ServerConnection.constants[22] = 0x82 ^ 0xa3 ^ (0x5c ^ 0x57) << " ".length();
        ServerConnection.constants[23] = ((0x57 ^ 0x5c) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
        ServerConnection.constants[24] = 0xe5 ^ 0xa2 ^ (0x68 ^ 0x61) << "   ".length();
        ServerConnection.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection.constants[26] = (0x5e ^ 0x55) << (" ".length() << " ".length()) ^ (6 ^ 0x3b);
        ServerConnection.constants[27] = ("   ".length() << "   ".length() ^ (0x46 ^ 0x57)) << " ".length();
        ServerConnection.constants[28] = (2 ^ 0x1f) << (" ".length() << " ".length()) ^ (0x69 ^ 0xe);
        ServerConnection.constants[29] = (0xa ^ 0xd) << "   ".length();
        ServerConnection.constants[30] = 0x6b ^ 0xc ^ (0x20 ^ 0x19) << " ".length();
        ServerConnection.constants[31] = 0x41 ^ 0x78;
        ServerConnection.constants[32] = (0xaa ^ 0xb7 ^ (0x79 ^ 0x72) << " ".length()) << " ".length();
        ServerConnection.constants[33] = 0x58 ^ 0x4f;
        ServerConnection.constants[34] = "   ".length() << "   ".length();
        ServerConnection.constants[35] = 0xda ^ 0xc3;
        ServerConnection.constants[36] = ((0xa6 ^ 0x97) << " ".length() ^ (0x6c ^ 3)) << " ".length();
        ServerConnection.constants[37] = 0xaa ^ 0xb1;
        ServerConnection.constants[38] = ((0x3a ^ 0x35) << " ".length() ^ (0x6b ^ 0x72)) << (" ".length() << " ".length());
        ServerConnection.constants[39] = (0xa8 ^ 0xb7) << " ".length() ^ (0xa1 ^ 0x82);
        ServerConnection.constants[40] = 799 + 3199 - 1927 + 1262 << " ".length();
        ServerConnection.constants[41] = (0xb5 ^ 0xbe) << (" ".length() << " ".length());
        ServerConnection.constants[42] = (0x72 ^ 0x77 ^ "   ".length() << "   ".length()) << " ".length();
        ServerConnection.constants[43] = (0x30 ^ 0xd ^ (0x63 ^ 0x74) << " ".length()) << (" ".length() << " ".length());
        // Negative entries, and any entry above 127, keep only their low 8 bits when cast to byte
        // in connectLoop.
        ServerConnection.constants[44] = -((0x7e ^ 0x67) << " ".length() ^ (0x62 ^ 0x79));
        ServerConnection.constants[45] = 3 ^ 0x6a;
        ServerConnection.constants[46] = " ".length() << ((0x5a ^ 1) << " ".length() ^ 55 + 178 - 231 + 177);
        ServerConnection.constants[47] = (0x7a ^ 0x61) << (" ".length() << " ".length());
        ServerConnection.constants[48] = 0x3c ^ 0x53;
        ServerConnection.constants[49] = 0x14 ^ 0x77 ^ " ".length() << " ".length();
        ServerConnection.constants[50] = (0x25 ^ 0x3c) << (" ".length() << " ".length());
        ServerConnection.constants[51] = (0xc ^ 0x3b) << " ".length();
        ServerConnection.constants[52] = (0x8e ^ 0x83) << "   ".length();
        ServerConnection.constants[53] = 0x5d ^ 0x2e;
        ServerConnection.constants[54] = (0x51 ^ 0x6c) << " ".length() ^ (0xdd ^ 0xb8);
        ServerConnection.constants[55] = -((0xec ^ 0xa3) << " ".length() ^ 101 + 30 - 41 + 39);
        ServerConnection.constants[56] = 0x5e ^ 0x4d ^ (9 ^ 0x10) << " ".length();
        ServerConnection.constants[57] = 0xb ^ 0x68;
        ServerConnection.constants[58] = (0x73 ^ 2 ^ "   ".length() << (0x6f ^ 0x6a)) << " ".length();
        ServerConnection.constants[59] = 0x20 ^ 0x57 ^ (0xbc ^ 0xa9) << (" ".length() << " ".length());
        ServerConnection.constants[60] = (104 + 45 - 80 + 86 ^ (0xd6 ^ 0x9f) << " ".length()) << (" ".length() << " ".length());
        ServerConnection.constants[61] = 0x4c ^ 0x69;
        ServerConnection.constants[62] = (0x7c ^ 0x6f) << " ".length();
        ServerConnection.constants[63] = 0x1a ^ 0x3d;
        ServerConnection.constants[64] = (0x21 ^ 0x48 ^ (0x1e ^ 5) << (" ".length() << " ".length())) << "   ".length();
        ServerConnection.constants[65] = 0x72 ^ 0x5b;
        ServerConnection.constants[66] = 0x11 ^ 0x74;
        ServerConnection.constants[67] = (0x5c ^ 0x49) << " ".length();
        ServerConnection.constants[68] = 0x1d ^ 0x36;
        ServerConnection.constants[69] = (0xfb ^ 0xc2) << " ".length();
        ServerConnection.constants[70] = 0x58 ^ 0x75;
        ServerConnection.constants[71] = (0x5b ^ 0x4c ^ (0x4e ^ 0x45) << (" ".length() << " ".length())) << " ".length();
        ServerConnection.constants[72] = (0x69 ^ 0x6e) << " ".length() ^ (0x31 ^ 0x10);
        ServerConnection.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection.constants[74] = 0xde ^ 0xc3 ^ (0x55 ^ 0x7e) << " ".length();
        ServerConnection.constants[75] = -(0x8b ^ 0x87);
        ServerConnection.constants[76] = (0x6d ^ 0x5c) << (" ".length() << " ".length()) ^ 121 + 78 - 166 + 130;
        ServerConnection.constants[77] = ((0x97 ^ 0x82) << " ".length() ^ (0x79 ^ 0x4e)) << (" ".length() << " ".length());
        ServerConnection.constants[78] = -((0xf4 ^ 0xb9) << " ".length() ^ 37 + 134 - 104 + 100);
        ServerConnection.constants[79] = 0x15 ^ 0x7e;
        ServerConnection.constants[80] = -((0xf2 ^ 0x8b) << " ".length() ^ 148 + 71 - 95 + 55);
        ServerConnection.constants[81] = -(0x15 ^ 0x3a);
        ServerConnection.constants[82] = -(0x10 ^ 0x35);
        ServerConnection.constants[83] = (0xa2 ^ 0xaf) << (" ".length() << " ".length());
    }

    /**
     * This resets the flags so the next loop starts with the handshake again. Because it nulls the
     * constants and entries, the constructor, connectLoop and the entry list all fail until
     * initStatics runs again. Inside connectLoop, that failure is swallowed on every pass.
     */
    public static void clears() {
        ServerConnection.finished = false;
        ServerConnection.authenticated = false;
        ServerConnection.entries = null;
        ServerConnection.sentHello = false;
        ServerConnection.constants = null;
    }
}
