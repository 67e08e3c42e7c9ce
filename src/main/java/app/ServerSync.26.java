/*
 * Repeatedly connects to a server over a line-based UTF-8 socket exchange until it delivers a
 * complete data set, then parses that set into the word table, message store and entry list and
 * refreshes the app. run loops only while the static pending flag is set, and clears pending after
 * a successful pass. authorized and helloSent carry handshake state from one pass to the next.
 * clears resets the shared static state, and cinitclone rebuilds the lookup table and the entry
 * list.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    public Record[] records;
    public String label;
    public int index;
    /**
     * Loop condition for run; set false after a successful load or by clears.
     */
    public static boolean pending;
    /**
     * Holds the outcome of the last status line; while true, the handshake line is not resent.
     */
    public static boolean authorized;
    /**
     * Trimmed entries from every successful load accumulate here. clears sets it to null, so
     * cinitclone must run again before a later load reaches the entry step.
     */
    public static EntryList entries;
    /**
     * Set once the handshake has been written; while false, each pass first shows the default info
     * screen.
     */
    public static boolean helloSent;
    private static int[] constants;

    static {
        Static.regClass(157);
        cinitclone();
    }

    /**
     * Refills the lookup table and installs an empty entry list, restoring what clears removed.
     */
    public static void cinitclone() {
        initConstantTable();
        entries = new EntryList();
    }

    public static void run() {
        // polls the server until a complete data set has been received
        while (pending) {
            try {
                if (!helloSent) {
                    App.showDefaultInfo();
                }

                // The wait comes before every connection attempt, including the first, so retries
                // are spaced about 3.1 seconds apart.
                Thread.sleep(3120L);
                String host = TextCodec.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // Each pass opens a fresh connection, and try-with-resources closes it whether the
                // exchange succeeds or throws.
                try (Socket socket = Network.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // Auto-flush makes println send the handshake at once, before the code blocks
                    // waiting for the status line.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    if (!authorized) {
                        writer.println(ClientInfo.handshake);
                        helloSent = true;
                    }

                    // readLine returns null at end of stream, so trim then throws; the catch below
                    // this block reports it as a connection failure.
                    String status = reader.readLine().trim();
                    authorized = status.equals(TextCodec.decode(new byte[]{0, 49}));
                    if (authorized) {
                        // Expected order after an accepted status: title, a line count, that many
                        // body lines, a footer, the word data, then the entry data.
                        String title = reader.readLine();
                        String countLine = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is handled by
                        // the connection-failure catch.
                        int lineCount = Integer.parseInt(countLine);
                        StringBuffer body = new StringBuffer();

                        // With a count of 3, three lines are read and each is appended to the body
                        // followed by a decoded separator.
                        for (int line = 0; line < lineCount; ++line) {
                            String bodyLine = reader.readLine();
                            // If the stream ends before the announced number of lines arrives, the
                            // pass fails instead of storing a short body.
                            if (bodyLine == null) {
                                throw new EOFException();
                            }
                            StringBuffer appended = body.append(bodyLine);
                            appended.append(TextCodec.decode(new byte[]{0, 10}));
                        }

                        String footer = reader.readLine();
                        String wordData = reader.readLine();
                        String entryData = reader.readLine();
                        String[] entryParts = TextUtil.split(entryData, TextCodec.decode(new byte[]{0, 44}));

                        // Drops any open dialog before the parsed result is applied.
                        App.activeDialog = null;

                        try {
                            String[] words = TextUtil.split(wordData, TextCodec.decode(new byte[]{0, 44}));
                            String[] keys = new String[words.length];
                            String[] values = new String[words.length];
                            short[] weights = new short[words.length];
                            byte[] stressLevel = new byte[words.length];
                            int[] indexes = new int[words.length];

                            // Each word must split into at least four fields. A shorter record
                            // throws an index error. A weight outside the short range (for example
                            // 70000) or a stress level outside -128..127 throws a parse error. All
                            // of these are caught below.
                            for (int n = 0; n < words.length; ++n) {
                                String word = words[n].trim();
                                String[] fields = TextUtil.split(word, TextCodec.decode(new byte[]{0, 58}));
                                keys[n] = fields[0];
                                values[n] = fields[1];
                                weights[n] = Short.parseShort(fields[2]);
                                stressLevel[n] = Byte.parseByte(fields[3]);
                                // Indexes start as the identity order 0..n-1, matching the
                                // parallel arrays.
                                indexes[n] = n;
                            }

                            // Title, body, footer and entries are stored only after the word data
                            // has parsed, so a failed parse stores none of them.
                            MessageStore.messages.addElement(title);
                            MessageStore.messages.addElement(body.toString());
                            MessageStore.messages.addElement(footer);

                            // Entries are appended to the existing list, not replacing it.
                            for (int n = 0; n < entryParts.length; ++n) {
                                entries.addElement(entryParts[n].trim());
                            }

                            // The parallel arrays are installed together before saveData persists
                            // them, so the index n refers to the same word in each array.
                            WordTable.keys = keys;
                            WordTable.values = values;
                            WordTable.weights = weights;
                            WordTable.stressLevel = stressLevel;
                            WordTable.indexes = indexes;
                            WordTable.saveData();
                            Storage.deleteLegacyStores();
                            App.initManagers();
                            App.mapView.refresh();
                            // Ends the polling loop once this pass finishes.
                            pending = false;
                        } catch (Exception e) {
                            App.showInfoDialog(TextCodec.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108,
                                    0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                                    0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On a rejected status, the next line from the server is shown as the
                        // message. Because authorized is now false, the handshake is sent again on
                        // the next pass.
                        App.showInfoDialog(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection, read and format failures are logged and shown to the user. The
                    // loop then continues with another attempt.
                    e.printStackTrace();
                    byte[] message = new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32,
                            0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                    App.showInfoDialog(TextCodec.decode(message));
                }
            } catch (Exception e) {
                // ignored; the next pass retries
                continue;
            }
        }
    }

    /**
     * Clearing pending stops run after its current pass.
     */
    public static void clears() {
        pending = false;
        authorized = false;
        entries = null;
        helloSent = false;
        constants = null;
    }

    // lookup table filled when the class is loaded
    private static void initConstantTable() {
        // Each cinitclone call rebuilds the table with a fixed 84 slots, and clears sets it back
        // to null.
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
}
