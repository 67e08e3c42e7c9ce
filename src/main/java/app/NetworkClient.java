/*
 * Polls a server in a loop, and on a successful reply loads messages, a page queue and a parsed
 * item catalog into shared static state. Each pass of runConnectionLoop waits, opens a socket to a
 * host built from the constants table, sends Config.serverAddress if not yet authenticated, and
 * compares the first reply line with an expected token. On a match it reads a fixed sequence of
 * lines, stores them, rebuilds Catalog's parallel arrays and clears ready so the loop ends. The
 * static initializer fills the constants table and creates the queue before any pass can run.
 * clears resets the flags and nulls both the table and the queue.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient {

    public String      message = "";
    public int                  port;
    public ConnectionLoop                     connectLoop;
    public int          retryCount;
    public int          clientVersion;
    /**
     * The loop runs only while this is true, and it starts false, so another caller must set it
     * before runConnectionLoop does anything; a fully parsed reply sets it back to false.
     */
    public static boolean                 ready         = false;
    /**
     * Records whether the last status line matched the expected token; while false, each pass
     * sends the address again.
     */
    public static boolean                 authenticated = false;
    /**
     * Receives each trimmed page name from the reply's page list; the static initializer creates
     * it and clears sets it to null.
     */
    public static ElementList                queue;
    /**
     * Set true once the address has been sent, after which later passes skip
     * Controller.prepareConnection.
     */
    public static boolean                 needsRefresh  = false;

    static {
        Static.regClass(67);
        // Runs during class loading, so the constants table is filled before runConnectionLoop
        // indexes into it.
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        queue = new ElementList();
    }

    // Polls the server until the message and data sections have been received and loaded.
    public static void runConnectionLoop() {
        // Any exception that escapes a pass, including an interrupted sleep, lands in the outer
        // catch, and the loop then tries again while ready holds.
        while (ready) {
            try {
                if (!needsRefresh) {
                    Controller.prepareConnection();
                }
                // The 3120 ms wait happens before every attempt, the first included, which spaces
                // out retries after a failed pass.
                Thread.sleep(3120L);
                String host = TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
                int portNumber = constants[40];
                // try-with-resources closes the socket on every path, including parse failures and
                // a null reply line.
                try (Socket socket = NetUtil.openSocket(host, portNumber)) {
                    OutputStream out = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and println sends the address at once;
                    // without it the address would sit in the buffer while readLine below blocked
                    // waiting for a reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        writer.println(Config.serverAddress);
                        needsRefresh = constants[2] != 0;
                    }
                    // If the server closes the stream this is null and trim throws, which the
                    // catch at the end of this try reports.
                    String response = reader.readLine();
                    response = response.trim();
                    authenticated = response.equals(TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[3]}));
                    if (authenticated) {
                        String title = reader.readLine();
                        // The count says how many body lines follow; for "3" the loop reads three
                        // lines, and zero or a negative count reads none. A non-numeric count
                        // escapes the inner try and is reported by the outer connection catch.
                        int bodyLines = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // constants[1] is 0, so both counting loops below start at the first
                        // element.
                        int i = constants[1];
                        while (i < bodyLines) {
                            // A separator string is appended after every body line, the last one
                            // included.
                            body.append(reader.readLine()).append(TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[16]}));
                            ++i;
                        }
                        String flags = reader.readLine();
                        // Title, body and flags are appended in this order, three entries per
                        // successful reply, before the item parse, so they stay stored even if
                        // that parse fails.
                        MessageStore.messages19.addElement(title);
                        MessageStore.messages19.addElement(body.toString());
                        MessageStore.messages19.addElement(flags);
                        String navItems = reader.readLine();
                        String pageList = reader.readLine();
                        String[] pages = StringUtil.splitString(pageList, TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                        int p = constants[1];
                        while (p < pages.length) {
                            // Pages are queued before the items are parsed, so a failed item parse
                            // still leaves them in the queue.
                            queue.addElement(pages[p].trim());
                            ++p;
                        }
                        Controller.pendingData = null;
                        try {
                            // Each entry is split again with a second separator and must yield at
                            // least four fields: name, value, a short size and a byte type. For
                            // example, an entry with four fields whose third is 12 and fourth is 3
                            // stores size 12 and type 3, with an id equal to its position.
                            String[] items = StringUtil.splitString(navItems, TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                            int itemCount = items.length;
                            String[] newNames = new String[itemCount];
                            String[] newValues = new String[itemCount];
                            short[] newSizes = new short[itemCount];
                            byte[] newTypes = new byte[itemCount];
                            int[] newIds = new int[itemCount];
                            int index = constants[1];
                            while (index < itemCount) {
                                String itemEntry = items[index].trim();
                                String[] parts = StringUtil.splitString(itemEntry, TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                                // Too few fields throw ArrayIndexOutOfBoundsException and a bad
                                // number throws NumberFormatException; both go to the parse-error
                                // message.
                                newNames[index] = parts[constants[1]];
                                newValues[index] = parts[constants[2]];
                                newSizes[index] = Short.parseShort(parts[constants[4]]);
                                newTypes[index] = Byte.parseByte(parts[constants[5]]);
                                newIds[index] = index;
                                ++index;
                            }
                            // The new arrays replace Catalog's only after every entry has parsed,
                            // so a failure part-way leaves the previous catalog intact.
                            Catalog.names = newNames;
                            Catalog.values = newValues;
                            Catalog.sizes = newSizes;
                            Catalog.types = newTypes;
                            Catalog.ids = newIds;
                            // Saves the new records, deletes stored data, then reloads and
                            // refreshes the view.
                            Catalog.saveRecords();
                            Storage.deleteAll();
                            Controller.reloadData();
                            Controller.renderer.refresh();
                            // constants[1] is 0, so this sets ready to false and the loop ends
                            // after the first fully parsed reply.
                            ready = constants[1] != 0;
                        }
                        catch (Exception parseError) {
                            Controller.showMessage(TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                        }
                    } else {
                        // When the status line does not match, the next line is shown as the
                        // message and authenticated stays false, so the next pass sends the
                        // address again.
                        Controller.showMessage(reader.readLine());
                    }
                }
                catch (Exception e) {
                    // Socket, read, trim and count failures come here; the message is shown and
                    // the outer loop continues.
                    e.printStackTrace();
                    Controller.showMessage(TextUtil.bytesToString(new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                }
            }
            catch (Exception retryError) {
                // ignored; the next pass of the loop tries again
            }
        }
    }

    /**
     * Fills all 84 entries; the rest of the class indexes this table, so it must run before any
     * pass or string build.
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
     * Clearing ready makes the loop exit at its next check. The table and queue become null, so
     * cinitclone must run again before the loop is reused.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        queue = null;
        needsRefresh = false;
        constants = null;
    }

    // Table of the values used above as array indices, byte values and the port.
    private static int[] constants;
}
