/*
 * Runs the client's connect-and-retry loop against a fixed server and turns the server's reply
 * into shared game state. connectLoop repeats while connecting is set: it opens a socket, sends
 * the configured handshake until a matching reply is seen, checks the first reply line, then reads
 * a notice block, a list of entries and a catalog description that replaces Class_Catalog's
 * arrays. Only a fully parsed catalog clears connecting inside the loop. The static state
 * (constants, entries and the three flags) is set up by the static block through cinitclone, reset
 * by clears, and read by both constructors.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_ServerLink
{
    /**
     * Runs Static.regClass first, then cinitclone, which builds the constants table that
     * connectLoop and both constructors read.
     */
    static
    {
        Static.regClass(118);
        cinitclone();
    }
    
    // Polls the server while a connection is pending; stops once the received session data has been applied.
    public static void connectLoop() {
        while (Class_ServerLink.connecting) {
            try {
                // greeted turns true only after the handshake line has been sent, so
                // onConnectRetry runs on each pass until then.
                if (!Class_ServerLink.greeted) {
                    Class_Game.onConnectRetry();
                }
                // The wait comes before every attempt, including the first, so a failed attempt is
                // retried about 3.1 seconds later.
                Thread.sleep(3120L);
                final String domain = Class_TextCodec.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                // constants[40] holds 6666, the port used for every attempt.
                final int port = Class_ServerLink.constants[40];
                try {
                    try (final Socket socket = Class_Net.openSocket(domain, port)) {
                        // constants[2] is 1, so autoflush is on and println sends the handshake at
                        // once.
                        final PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), Class_ServerLink.constants[2] != 0);
                        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The handshake is sent only while handshakeDone is false; once a matching
                        // reply has been seen, later passes only read the reply.
                        if (!Class_ServerLink.handshakeDone) {
                            out.println(Class_Config.handshake);
                            Class_ServerLink.greeted = (Class_ServerLink.constants[2] != 0);
                        }
                        // At end of stream readLine returns null, so trim throws and the outer
                        // catch shows the connection error.
                        final String response = in.readLine().trim();
                        final String expectedStart = Class_TextCodec.pairsToString(new byte[]{0, 49});
                        // Any other reply leaves handshakeDone false, and the next line is then
                        // shown as the server's reason.
                        Class_ServerLink.handshakeDone = response.equals(expectedStart);
                        if (Class_ServerLink.handshakeDone) {
                            final String _header = in.readLine();
                            // The count line must be a decimal int or parseInt throws into the
                            // outer catch; a count of 0 or less gives an empty body.
                            final int linesCount = Integer.parseInt(in.readLine());
                            final StringBuffer header = new StringBuffer();
                            for (int i = Class_ServerLink.constants[0]; i < linesCount; ++i) {
                                // Each body line is followed by the separator string, so lines a
                                // and b give a, separator, b, separator.
                                header.append(in.readLine()).append(Class_TextCodec.pairsToString(new byte[]{0, 10}));
                            }
                            final String _footer = in.readLine();
                            // The three notice parts are appended, not replaced, so every matched
                            // reply adds three more elements.
                            Class_Notice.messages13.addElement(_header);
                            Class_Notice.messages13.addElement(header.toString());
                            Class_Notice.messages13.addElement(_footer);
                            final String secStr = in.readLine();
                            final String bonusStr = in.readLine();
                            final String[] bonuses = Class_StringUtil.split(bonusStr, Class_TextCodec.pairsToString(new byte[]{0, 44}));
                            for (int i = Class_ServerLink.constants[0]; i < bonuses.length; ++i) {
                                // Entries are added on every matched reply, even when the catalog
                                // parse below fails, so a later retry appends the list again.
                                Class_ServerLink.entries.addElement(bonuses[i].trim());
                            }
                            // The cache is cleared before the catalog is parsed, whether or not
                            // that parse succeeds.
                            Class_Game.cache = null;
                            try {
                                final String[] secatts = Class_StringUtil.split(secStr, Class_TextCodec.pairsToString(new byte[]{0, 44}));
                                // The catalog arrays are filled first and replace the old
                                // ones only once every entry has parsed. A failure partway
                                // leaves the old ones in place until a later attempt
                                // succeeds.
                                String[] newKeys = new String[secatts.length];
                                String[] newNames = new String[secatts.length];
                                short[] newValues = new short[secatts.length];
                                byte[] newTypes = new byte[secatts.length];
                                int[] newIndices = new int[secatts.length];
                                for (int i = Class_ServerLink.constants[0]; i < secatts.length; ++i) {
                                    final String secString = secatts[i].trim();
                                    final String[] secatt = Class_StringUtil.split(secString, Class_TextCodec.pairsToString(new byte[]{0, 58}));
                                    // constants 0, 2, 4 and 5 hold 0, 1, 2 and 3, so a segment
                                    // with fields a, b, 7, 2 gives key a, name b, value 7, type 2.
                                    // Fewer than four fields, or a number outside the short or
                                    // byte range, throws into the catch below.
                                    newKeys[i] = secatt[Class_ServerLink.constants[0]];
                                    newNames[i] = secatt[Class_ServerLink.constants[2]];
                                    newValues[i] = Short.parseShort(secatt[Class_ServerLink.constants[4]]);
                                    newTypes[i] = Byte.parseByte(secatt[Class_ServerLink.constants[5]]);
                                    // indices starts as the identity order 0 to n-1.
                                    newIndices[i] = i;
                                }
                                Class_Catalog.keys = newKeys;
                                Class_Catalog.names = newNames;
                                Class_Catalog.values = newValues;
                                Class_Catalog.types = newTypes;
                                Class_Catalog.indices = newIndices;
                                // Rebuild, store removal, reload and refresh run only after all
                                // five arrays have been swapped in.
                                Class_Catalog.rebuild();
                                Class_Store.removeAllStores();
                                Class_Game.reload();
                                Class_Game.view.refresh();
                                // constants[0] is 0, so this sets connecting to false and ends the
                                // loop; it is the only point inside the loop that does so.
                                Class_ServerLink.connecting = (Class_ServerLink.constants[0] != 0);
                            }
                            catch (Exception e2) {
                                // Shown when the catalog parse fails; connecting stays true, so
                                // the loop tries again.
                                Class_Game.showMessage(Class_TextCodec.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        }
                        else {
                            // On a mismatched reply the following line carries the text shown to
                            // the user.
                            final String errreason = in.readLine();
                            Class_Game.showMessage(errreason);
                        }
                    }
                }
                catch (Exception e) {
                    // Socket, read and header failures outside the catalog block land here, and
                    // the loop goes on to its next pass.
                    e.printStackTrace();
                    Class_Game.showMessage(Class_TextCodec.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            }
            catch (Exception e3) {
                // Catches failures from onConnectRetry, the sleep and the calls in the inner catch
                // blocks; the loop keeps going while connecting stays true.
                continue;
            }
        }
    }
    
    /**
     * Resets all static state. constants becomes null, so cinitclone must run again before
     * connectLoop or either constructor is used, or they throw NullPointerException.
     */
    public static void clears() {
        Class_ServerLink.connecting = Class_ServerLink.handshakeDone = false;
        Class_ServerLink.entries = null;
        Class_ServerLink.greeted = false;
        Class_ServerLink.constants = null;
    }
    
    /**
     * flags starts at constants[0], which is 0; the caller supplies the session id and kind.
     */
    public Class_ServerLink(final int sessionId, final int sessionKind) {
        this.flags = Class_ServerLink.constants[0];
        this.sessionId = sessionId;
        this.sessionKind = sessionKind;
    }
    
    /**
     * flags, sessionId and sessionKind all start at 0 through constants[0]; state, mode and count
     * keep Java's default 0.
     */
    public Class_ServerLink() {
        this.flags = Class_ServerLink.constants[0];
        this.sessionId = Class_ServerLink.constants[0];
        this.sessionKind = Class_ServerLink.constants[0];
    }
    
    public int state;
    public int mode;
    public int count;
    private static int[] constants;
    public static boolean connecting;
    public static boolean handshakeDone;
    public static Class_ItemList entries;
    public static boolean greeted;
    public int sessionId;
    public int sessionKind;
    public int flags;
    
    /**
     * Rebuilds the constants table and a fresh empty entries list; the static block calls it, and
     * it must run again after clears.
     */
    public static void cinitclone() {
        initConstants();
        Class_ServerLink.entries = new Class_ItemList();
    }
    
    /**
     * Fills an 84-slot table. In this class only slots 0, 2, 4, 5 and 40 are read: the first four
     * hold 0, 1, 2 and 3 and serve as loop starts, field indices and flag tests, and slot 40 holds
     * the port.
     */
    private static void initConstants() {
        (Class_ServerLink.constants = new int[84])[0] = 0;
        Class_ServerLink.constants[1] = 30;
        Class_ServerLink.constants[2] = 1;
        Class_ServerLink.constants[3] = 49;
        Class_ServerLink.constants[4] = 2;
        Class_ServerLink.constants[5] = 3;
        Class_ServerLink.constants[6] = 50;
        Class_ServerLink.constants[7] = 4;
        Class_ServerLink.constants[8] = 5;
        Class_ServerLink.constants[9] = 51;
        Class_ServerLink.constants[10] = 6;
        Class_ServerLink.constants[11] = 7;
        Class_ServerLink.constants[12] = 46;
        Class_ServerLink.constants[13] = 8;
        Class_ServerLink.constants[14] = 9;
        Class_ServerLink.constants[15] = 53;
        Class_ServerLink.constants[16] = 10;
        Class_ServerLink.constants[17] = 11;
        Class_ServerLink.constants[18] = 54;
        Class_ServerLink.constants[19] = 12;
        Class_ServerLink.constants[20] = 13;
        Class_ServerLink.constants[21] = 55;
        Class_ServerLink.constants[22] = 14;
        Class_ServerLink.constants[23] = 15;
        Class_ServerLink.constants[24] = 16;
        Class_ServerLink.constants[25] = 17;
        Class_ServerLink.constants[26] = 18;
        Class_ServerLink.constants[27] = 19;
        Class_ServerLink.constants[28] = 56;
        Class_ServerLink.constants[29] = 20;
        Class_ServerLink.constants[30] = 21;
        Class_ServerLink.constants[31] = 57;
        Class_ServerLink.constants[32] = 22;
        Class_ServerLink.constants[33] = 23;
        Class_ServerLink.constants[34] = 24;
        Class_ServerLink.constants[35] = 25;
        Class_ServerLink.constants[36] = 26;
        Class_ServerLink.constants[37] = 27;
        Class_ServerLink.constants[38] = 28;
        Class_ServerLink.constants[39] = 29;
        Class_ServerLink.constants[40] = 6666;
        Class_ServerLink.constants[41] = 44;
        Class_ServerLink.constants[42] = 58;
        Class_ServerLink.constants[43] = 76;
        Class_ServerLink.constants[44] = -41;
        Class_ServerLink.constants[45] = 105;
        Class_ServerLink.constants[46] = 32;
        Class_ServerLink.constants[47] = 108;
        Class_ServerLink.constants[48] = 111;
        Class_ServerLink.constants[49] = 97;
        Class_ServerLink.constants[50] = 100;
        Class_ServerLink.constants[51] = 110;
        Class_ServerLink.constants[52] = 104;
        Class_ServerLink.constants[53] = 115;
        Class_ServerLink.constants[54] = 31;
        Class_ServerLink.constants[55] = -31;
        Class_ServerLink.constants[56] = 33;
        Class_ServerLink.constants[57] = 99;
        Class_ServerLink.constants[58] = 34;
        Class_ServerLink.constants[59] = 35;
        Class_ServerLink.constants[60] = 36;
        Class_ServerLink.constants[61] = 37;
        Class_ServerLink.constants[62] = 38;
        Class_ServerLink.constants[63] = 39;
        Class_ServerLink.constants[64] = 40;
        Class_ServerLink.constants[65] = 41;
        Class_ServerLink.constants[66] = 101;
        Class_ServerLink.constants[67] = 42;
        Class_ServerLink.constants[68] = 43;
        Class_ServerLink.constants[69] = 114;
        Class_ServerLink.constants[70] = 45;
        Class_ServerLink.constants[71] = 118;
        Class_ServerLink.constants[72] = 47;
        Class_ServerLink.constants[73] = 48;
        Class_ServerLink.constants[74] = 75;
        Class_ServerLink.constants[75] = -12;
        Class_ServerLink.constants[76] = 103;
        Class_ServerLink.constants[77] = 116;
        Class_ServerLink.constants[78] = -61;
        Class_ServerLink.constants[79] = 107;
        Class_ServerLink.constants[80] = -65;
        Class_ServerLink.constants[81] = -47;
        Class_ServerLink.constants[82] = -37;
        Class_ServerLink.constants[83] = 52;
    }
}
