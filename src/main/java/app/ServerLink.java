/*
 * Connects to a server in a retry loop until one round downloads and installs a catalog, then
 * refreshes the screen. runClient pauses, opens a socket, sends Session.handshake while not yet
 * authorized, and reads a fixed order of reply lines: a status, a notice block, a record list and
 * an entry list. The static flags ready, authorized and helloSent persist across rounds and steer
 * the loop, and every byte array and number it uses is read from the constants table. cinitclone
 * must therefore run before runClient, and clears resets all of this state.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink {

    /**
     * Set only by the constructor; runClient never reads it.
     */
    public String host;
    public byte kind;
    /**
     * Ends the runClient loop; it is set only after a catalog has been parsed, stored and shown.
     */
    public static boolean ready;
    /**
     * Reassigned from the status line in every round, so a later rejection clears it and the
     * handshake is sent again.
     */
    public static boolean authorized;
    /**
     * Filled from the last reply line and never emptied between rounds, so each successful round
     * appends its values to the earlier ones.
     */
    public static StringList entries;
    /**
     * Once true, the title dialog is no longer shown at the start of a round.
     */
    public static boolean helloSent;

    // Numeric constants referenced by index throughout this class.
    private static int[] constants;

    static {
        // Runs before cinitclone, so registration happens before the table and list exist.
        Static.regClass(160);
        cinitclone();
    }

    /**
     * Builds the lookup table and a fresh entry list, and also restores the state that clears
     * nulls.
     */
    public static void cinitclone() {
        initConstants();
        entries = new StringList();
    }

    public ServerLink(String host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * Blocks the calling thread until ready is true. Each failed round shows a wait message and
     * runs again after the 3120 ms pause, with no limit on the number of attempts.
     */
    public static void runClient() {
        while (!ready) {
            try {
                if (!helloSent)
                    GameScreen.showTitleDialog();
                // An interrupt during this pause lands in the outer empty catch, so the loop
                // simply retries.
                Thread.sleep(3120L);
                // The second argument is constants[40], which is 6666; the socket closes after
                // each round whether it succeeded or not.
                try (Socket socket = Sockets.open(
                        TextCodec.decode(new byte[] {
                                (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3] }),
                        constants[40])) {
                    // constants[2] is 1, so autoflush is on and println sends the handshake at
                    // once instead of leaving it buffered while readLine blocks.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                            constants[2] != 0);
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!authorized) {
                        writer.println(Session.handshake);
                        helloSent = (constants[2] != 0);
                    }
                    // A null line here, from a closed connection, makes trim throw, and the inner
                    // catch turns that into the generic wait message.
                    String string = bufferedReader.readLine();
                    authorized = string.trim().equals(TextCodec.decode(new byte[] { (byte) constants[1], (byte) constants[3] }));
                    if (authorized) {
                        String string2 = bufferedReader.readLine();
                        // The count gives how many notice lines follow; for example "3" runs j
                        // through 0, 1 and 2 and reads three lines. Non-numeric text throws
                        // NumberFormatException.
                        int i = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer sb = new StringBuffer();
                        // If the count is zero or negative, no lines are read and the middle
                        // notice is empty.
                        for (int j = constants[1]; !(j >= i); j++) {
                            String line = bufferedReader.readLine();
                            // Stops early rather than appending "null" when the server closes
                            // before sending the promised count.
                            if (line == null)
                                throw new EOFException();
                            sb.append(line).append(TextCodec.decode(new byte[] { (byte) constants[1], (byte) constants[16] }));
                        }
                        String string3 = bufferedReader.readLine();
                        // Adds three elements per successful round: title line, joined body,
                        // closing line.
                        Notices.messages13.addElement(string2);
                        Notices.messages13.addElement(sb.toString());
                        Notices.messages13.addElement(string3);

                        String string4 = bufferedReader.readLine();
                        String string5 = bufferedReader.readLine();

                        // Runs before the record parse, so these entries stay added even if the
                        // catalog below fails.
                        String[] tokens = StringUtil.split(string5, TextCodec.decode(new byte[] { (byte) constants[1], (byte) constants[41] }));
                        for (int j = constants[1]; !(j >= tokens.length); j++)
                            entries.addElement(tokens[j].trim());
                        GameScreen.dialog = null;
                        try {
                            String[] recordCardArray = StringUtil.split(string4, TextCodec.decode(new byte[] { (byte) constants[1], (byte) constants[41] }));
                            // Five parallel arrays share index j for one record. They replace the
                            // old ones only after the loop, so a failure partway through leaves
                            // the old ones in place.
                            String[] newItemNames = new String[recordCardArray.length];
                            String[] newItemLabels = new String[recordCardArray.length];
                            short[] newItemSizes = new short[recordCardArray.length];
                            byte[] newItemFlags = new byte[recordCardArray.length];
                            int[] newItemIndexes = new int[recordCardArray.length];
                            // Each record holds at least four fields; constants[1], [2], [4] and
                            // [5] are 0, 1, 2 and 3, the field positions read below.
                            for (int j = constants[1]; !(j >= recordCardArray.length); j++) {
                                String record = recordCardArray[j].trim();
                                String[] fields = StringUtil.split(record, TextCodec.decode(new byte[] { (byte) constants[1], (byte) constants[42] }));
                                newItemNames[j] = fields[constants[1]];
                                newItemLabels[j] = fields[constants[2]];
                                // Must fit a short; a field such as 40000 exceeds 32767, throws,
                                // and the whole record list is dropped with the wait message
                                // shown.
                                newItemSizes[j] = Short.parseShort(fields[constants[4]]);
                                newItemFlags[j] = Byte.parseByte(fields[constants[5]]);
                                // Indexes start as the identity order 0, 1, 2 and so on, matching
                                // the received record order.
                                newItemIndexes[j] = j;
                            }
                            Catalog.itemNames = newItemNames;
                            Catalog.itemLabels = newItemLabels;
                            Catalog.itemSizes = newItemSizes;
                            Catalog.itemFlags = newItemFlags;
                            Catalog.itemIndexes = newItemIndexes;
                            // Saving happens only after all five arrays are swapped in, so the
                            // stored data matches the new catalog.
                            Catalog.saveData();
                            RecordStores.removeAllStores();
                            GameScreen.initLayout();
                            GameScreen.screenTransition.refresh();
                            ready = (constants[2] != 0);
                            // Skips the rest of the round; the while test then sees ready and
                            // exits.
                            continue;
                        } catch (Exception e) {
                            // Catalog parse failures leave ready false, so the next round
                            // downloads everything again.
                            GameScreen.showWait(
                                    TextCodec.decode(new byte[] {
                                            (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
                        }
                    } else {
                        // When the status is rejected, the following line is shown to the user as
                        // the server's text.
                        GameScreen.showWait(bufferedReader.readLine());
                    }
                } catch (Exception e) {
                    // Socket, read and count-parse failures end up here and leave ready false for
                    // another attempt.
                    e.printStackTrace();
                    GameScreen.showWait(TextCodec.decode(new byte[] { (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Holds 84 entries; lookups with small indices act as plain numbers, such as 0 for loop starts
     * and 1 for true.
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
     * After this, constants is null and every lookup in runClient fails, so cinitclone must run
     * again before the client is restarted.
     */
    public static void clears() {
        ready = false;
        authorized = false;
        entries = null;
        helloSent = false;
        constants = null;
    }

}
