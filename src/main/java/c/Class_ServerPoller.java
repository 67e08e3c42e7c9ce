/*
 * Runs a background loop that keeps contacting a server until it answers with an accepted reply,
 * then stores what the server sends and switches to the main screen. pollServer() opens a fresh
 * socket on every pass. It sends Class_Config.serverAddress until a reply is accepted, then reads
 * a fixed sequence of lines: a message block, a list of entries and a table of records. It writes
 * those into Class_MessageStore, entries and Class_RecordTable. update() runs as a task tick and
 * changes screens once tickCount passes a limit. Every literal, index and text fragment comes from
 * the constants46 table, so initConstants46() must run before either method is used.
 */
package c;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Keeps all of its state in static fields, so the poll loop, the tick task and clears() read and
 * write the same values from any thread that calls them.
 */
public final class Class_ServerPoller extends Class_Task {
    /**
     * Counts update() calls, rising by constants46[1] each tick. That value is " ".length(), which
     * is 1.
     */
    public static int tickCount;
    /**
     * Ends the pollServer() loop. It becomes true only after a full server reply has been stored
     * and the renderer has been shown.
     */
    public static boolean finished;
    /**
     * True once the server's first reply line matches the expected text. From then on, later
     * passes stop sending the address.
     */
    public static boolean authenticated;
    /**
     * Gets one trimmed item for each separator-delimited field of the server's entries line. Items
     * are only appended, so a second successful read adds to the list rather than replacing it.
     */
    public static Class_ElementList entries;
    /**
     * Set once the address has been written. It stops the default notice from being shown before
     * each later pass.
     */
    public static boolean pendingSend2;

    @Override
    public final void update() {
        // Once the counter passes constants46[0], this branch runs on that tick and on every later
        // tick, because tickCount is never reset here.
        if (tickCount > constants46[0]) {
            // (1 ^ 1) is 0, so the renderer is chosen whenever randomKind() returns zero or more,
            // and the main menu only when it returns a negative value.
            if (Class_Randomizer.randomKind() >= (1 ^ 1)) {
                // Both branches call initScreens() first, so the screen objects exist before
                // show() is called on one of them.
                Class_Controller.initScreens();
                Class_Controller.renderer.show();
            } else {
                Class_Controller.initScreens();
                Class_Controller.mainMenu.show();
            }
        }
        // The counter is incremented after the check, so the limit is first passed on the tick
        // after tickCount reaches constants46[0] + 1.
        tickCount += constants46[1];
    }

    /**
     * Blocks the calling thread and is meant to run off the tick task. It returns only after
     * finished is set. Every failure inside a pass is caught and the loop starts again after
     * another sleep.
     */
    public static void pollServer() {
        // (1 != 1) is false, so the loop runs while finished is false.
        while (finished == (1 != 1)) {
            try {
                if (!pendingSend2) {
                    Class_Controller.showDefaultNotice();
                }
                // Each pass waits 3120 ms before connecting, which spaces out the retries,
                // including those after a failed connection.
                Thread.sleep(3120L);

                // The host text and the port are built from table entries at run time and passed
                // straight to Class_Network.openSocket.
                String ipAddress = Class_ByteText.bytesToString(new byte[] {
                        (byte) constants46[3], (byte) constants46[4], (byte) constants46[3], (byte) constants46[7],
                        (byte) constants46[3], (byte) constants46[9], (byte) constants46[3], (byte) constants46[12],
                        (byte) constants46[3], (byte) constants46[15], (byte) constants46[3], (byte) constants46[18],
                        (byte) constants46[3], (byte) constants46[21], (byte) constants46[3], (byte) constants46[12],
                        (byte) constants46[3], (byte) constants46[21], (byte) constants46[3], (byte) constants46[28],
                        (byte) constants46[3], (byte) constants46[31], (byte) constants46[3], (byte) constants46[12],
                        (byte) constants46[3], (byte) constants46[7], (byte) constants46[3], (byte) constants46[9],
                        (byte) constants46[3], (byte) constants46[4] });
                int port = constants46[40];

                // Try-with-resources closes the socket at the end of every pass, whatever the
                // outcome. The next pass opens a new connection.
                try (Socket socket = Class_Network.openSocket(ipAddress, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The autoflush flag is constants46[1] != 0, which is true. println()
                    // therefore pushes the address out at once, before the blocking readLine()
                    // below.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants46[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The address is sent only until the server has accepted it once
                    if (!authenticated) {
                        writer.println(Class_Config.serverAddress);
                        // Set right after the write, so a failure later in the same pass still
                        // leaves the default notice suppressed on the next pass.
                        pendingSend2 = constants46[1] != 0;
                    }
                    // If the server closes the stream first, readLine() returns null and trim()
                    // throws. The catch at the end of the socket block handles it by showing its
                    // notice.
                    String responseLine = reader.readLine().trim();
                    // The accepted state is recomputed on each pass from the first line only. A
                    // rejected reply on a later pass sets it back to false, and the address is
                    // sent again next time.
                    authenticated = responseLine.equals(Class_ByteText.bytesToString(new byte[] {
                            (byte) constants46[3], (byte) constants46[4] }));

                    if (authenticated) {
                        String message = reader.readLine();
                        // A non-numeric count line throws NumberFormatException, which the catch
                        // around the socket block handles. A count of zero or less skips the loop
                        // and leaves the body empty.
                        int numLines = Integer.parseInt(reader.readLine());

                        StringBuffer messageBuffer = new StringBuffer();
                        // The loop starts at constants46[3], which is x & ~x for the same x, and
                        // so equals 0. Exactly numLines lines are read.
                        for (int i = constants46[3]; i < numLines; ++i) {
                            String messageLine = reader.readLine();
                            // A stream ending inside the counted lines is turned into EOFException
                            // so that it goes to the same catch as other read failures.
                            if (messageLine == null) {
                                throw new EOFException();
                            }
                            // Each line is followed by the same separator, including the last one.
                            // For two lines a and b, the buffer ends up as a, separator, b,
                            // separator.
                            messageBuffer.append(messageLine).append(Class_ByteText.bytesToString(new byte[] {
                                    (byte) constants46[3], (byte) constants46[16] }));
                        }
                        String linkLabel = reader.readLine();

                        // The three values are appended in a fixed order (title line, joined body,
                        // link label). Readers of messages19 depend on that order.
                        Class_MessageStore.messages19.addElement(message);
                        Class_MessageStore.messages19.addElement(messageBuffer.toString());
                        Class_MessageStore.messages19.addElement(linkLabel);

                        // The record table line comes before the entries line in the stream. The
                        // entries line is handled first, though, so entries are filled even if
                        // record parsing fails below.
                        String headerLine = reader.readLine();
                        String entriesLine = reader.readLine();
                        // The entries and records lines use the same separator. The record fields
                        // inside each record use a different one (constants46[42]).
                        String[] headerEntries = Class_StringUtil.splitString(entriesLine,
                                Class_ByteText.bytesToString(new byte[] {
                                        (byte) constants46[3], (byte) constants46[41] }));

                        for (int i = constants46[3]; i < headerEntries.length; ++i) {
                            entries.addElement(headerEntries[i].trim());
                        }

                        // Cleared before parsing the records, so it stays cleared even when the
                        // record block fails.
                        Class_Controller.pendingDialog = null;

                        // Any malformed record, such as too few parts or a non-numeric size or
                        // type, lands in the catch below. The loop then goes on, because finished
                        // is not set.
                        try {
                            String[] records = Class_StringUtil.splitString(headerLine,
                                    Class_ByteText.bytesToString(new byte[] {
                                            (byte) constants46[3], (byte) constants46[41] }));
                            // Five parallel arrays of the same length hold one column each. Record
                            // i of the server line fills index i in all of them.
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newTypes = new byte[records.length];
                            int[] newIds = new int[records.length];

                            for (int i = constants46[3]; i < records.length; ++i) {
                                // Each record is trimmed and then split into at least four parts:
                                // name, value, size and type.
                                String[] recordParts = Class_StringUtil.splitString(
                                        records[i].trim(),
                                        Class_ByteText.bytesToString(new byte[] {
                                                (byte) constants46[3], (byte) constants46[42] }));
                                // The part indexes are constants46[3], [1], [5] and [6]. These
                                // evaluate to 0, 1, 2 (1 << 1) and 3 ("   ".length()).
                                newNames[i] = recordParts[constants46[3]];
                                newValues[i] = recordParts[constants46[1]];
                                // A size outside the short range, or a type outside the byte
                                // range, throws here. The shared tables are left unchanged.
                                newSizes[i] = Short.parseShort(recordParts[constants46[5]]);
                                newTypes[i] = Byte.parseByte(recordParts[constants46[6]]);
                                // Each id is simply the record's position in the server line, so
                                // ids run 0, 1, 2 and so on in the order received.
                                newIds[i] = i;
                            }
                            // The shared tables are replaced only after every record has parsed,
                            // so readers never see a half-filled set.
                            Class_RecordTable.names = newNames;
                            Class_RecordTable.values = newValues;
                            Class_RecordTable.sizes = newSizes;
                            Class_RecordTable.types = newTypes;
                            Class_RecordTable.ids = newIds;

                            // The new table is saved first and the record storage is cleared
                            // after. A failure in saveRecords() skips the delete and the screen
                            // switch.
                            Class_RecordTable.saveRecords();
                            Class_RecordStorage.deleteAll();

                            Class_Controller.initScreens();
                            Class_Controller.renderer.show();
                            // Setting this ends the poll loop after the current pass, once the
                            // socket has been closed.
                            finished = constants46[1] != 0;
                        } catch (Exception e) {
                            // Shown when any step of record parsing, saving, clearing or the
                            // screen switch throws. Messages and entries added earlier in this
                            // pass are kept.
                            Class_Controller.showNotice(Class_ByteText.bytesToString(new byte[] {
                                    (byte) constants46[3], (byte) constants46[43], (byte) constants46[2], (byte) constants46[44],
                                    (byte) constants46[3], (byte) constants46[45], (byte) constants46[3], (byte) constants46[46],
                                    (byte) constants46[3], (byte) constants46[47], (byte) constants46[3], (byte) constants46[48],
                                    (byte) constants46[3], (byte) constants46[49], (byte) constants46[3], (byte) constants46[50],
                                    (byte) constants46[3], (byte) constants46[46], (byte) constants46[3], (byte) constants46[50],
                                    (byte) constants46[3], (byte) constants46[49], (byte) constants46[3], (byte) constants46[51],
                                    (byte) constants46[3], (byte) constants46[52], (byte) constants46[3], (byte) constants46[46],
                                    (byte) constants46[3], (byte) constants46[53], (byte) constants46[3], (byte) constants46[55],
                                    (byte) constants46[3], (byte) constants46[57], (byte) constants46[3], (byte) constants46[52],
                                    (byte) constants46[3], (byte) constants46[46], (byte) constants46[3], (byte) constants46[53],
                                    (byte) constants46[3], (byte) constants46[66], (byte) constants46[3], (byte) constants46[69],
                                    (byte) constants46[3], (byte) constants46[71], (byte) constants46[3], (byte) constants46[66],
                                    (byte) constants46[3], (byte) constants46[69] }));
                        }
                    } else {
                        // On a rejected reply, the server's next line is shown as the notice. If
                        // that line is missing, null is passed to showNotice.
                        Class_Controller.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    // Catches connection, read and parse failures for the whole exchange. It logs
                    // the stack trace and shows a fixed notice, and the outer loop then retries.
                    e.printStackTrace();
                    Class_Controller.showNotice(Class_ByteText.bytesToString(new byte[] {
                            (byte) constants46[3], (byte) constants46[74], (byte) constants46[3], (byte) constants46[52],
                            (byte) constants46[3], (byte) constants46[75], (byte) constants46[3], (byte) constants46[51],
                            (byte) constants46[3], (byte) constants46[76], (byte) constants46[3], (byte) constants46[46],
                            (byte) constants46[3], (byte) constants46[77], (byte) constants46[3], (byte) constants46[52],
                            (byte) constants46[2], (byte) constants46[78], (byte) constants46[3], (byte) constants46[46],
                            (byte) constants46[3], (byte) constants46[79], (byte) constants46[2], (byte) constants46[80],
                            (byte) constants46[3], (byte) constants46[77], (byte) constants46[3], (byte) constants46[46],
                            (byte) constants46[3], (byte) constants46[51], (byte) constants46[2], (byte) constants46[81],
                            (byte) constants46[3], (byte) constants46[45], (byte) constants46[3], (byte) constants46[46],
                            (byte) constants46[3], (byte) constants46[77], (byte) constants46[2], (byte) constants46[82],
                            (byte) constants46[3], (byte) constants46[45], (byte) constants46[3], (byte) constants46[46],
                            (byte) constants46[3], (byte) constants46[53], (byte) constants46[3], (byte) constants46[66],
                            (byte) constants46[3], (byte) constants46[69], (byte) constants46[3], (byte) constants46[71],
                            (byte) constants46[3], (byte) constants46[66], (byte) constants46[3], (byte) constants46[69] }));
                }
            } catch (Exception e) {
                // Any failure is retried on the next pass
            }
        }
    }

    /**
     * Resets every static field to its default, including the constants table. Until cinitclone()
     * runs again, any call that indexes constants46 throws NullPointerException, and entries is
     * null.
     */
    public static void clears() {
        tickCount = 0;
        finished = false;
        authenticated = false;
        entries = null;
        pendingSend2 = false;
        constants46 = null;
    }

    static {
        // Registers the class and then builds its constants. This runs once, when the class is
        // first initialized.
        Static.regClass(75);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and gives entries a new, empty list. This undoes clears() and
     * discards any entries collected before.
     */
    public static void cinitclone() {
        initConstants46();
        entries = new Class_ElementList();
    }

    /**
     * The declaration has no initializer, so the table filled by the static block above is not
     * overwritten when field initialization reaches this line.
     */
    private static int[] constants46;

    /**
     * Fills all 84 slots with integer expressions made of XORs, shifts, sums and string lengths.
     * Several slots are never read in this class.
     */
    private static void initConstants46() {
        // A new array is allocated on each call, so a reference to an older table keeps its own
        // values.
        constants46 = new int[84];
        // Operator precedence matters throughout: + and - bind tighter than << and ^, so each sum
        // is worked out before it is shifted or XORed.
        constants46[0] = (0x32 ^ 0x1b) << (" ".length() << " ".length()) ^ 31 + 83 - -8 + 39;
        constants46[1] = " ".length();
        constants46[2] = (0x9d ^ 0x92) << " ".length();
        constants46[3] = (0x9a ^ 0x87) << " ".length() & ~((0x82 ^ 0x9f) << " ".length());
        constants46[4] = (0xfe ^ 0xa7) << " ".length() ^ 103 + 98 - 158 + 88;
        constants46[5] = " ".length() << " ".length();
        constants46[6] = "   ".length();
        constants46[7] = ((0x97 ^ 0x88) << " ".length() ^ (0x1d ^ 0x3a)) << " ".length();
        constants46[8] = " ".length() << (" ".length() << " ".length());
        constants46[9] = (0x2a ^ 0x23) << "   ".length() ^ (0xf1 ^ 0x8a);
        constants46[10] = "   ".length() << " ".length();
        constants46[11] = 0xf3 ^ 0xb8 ^ (0xb0 ^ 0xa3) << (" ".length() << " ".length());
        constants46[12] = (0xd4 ^ 0xc3) << " ".length();
        constants46[13] = " ".length() << "   ".length();
        constants46[14] = 0x83 ^ 0xb8 ^ (0xb6 ^ 0xaf) << " ".length();
        constants46[15] = (0x97 ^ 0x80) << (" ".length() << " ".length()) ^ (0x52 ^ 0x3b);
        constants46[16] = ((0x25 ^ 0x62) << " ".length() ^ 36 + 28 - 49 + 124) << " ".length();
        constants46[17] = 115 + 22 - 29 + 73 ^ (0x4d ^ 0x12) << " ".length();
        constants46[18] = (0x7f ^ 0x64) << " ".length();
        constants46[19] = "   ".length() << (" ".length() << " ".length());
        constants46[20] = 0x22 ^ 0x2f;
        constants46[21] = 0xd ^ 0x3a;
        constants46[22] = (0x6f ^ 0x3e ^ (0x5a ^ 0x71) << " ".length()) << " ".length();
        constants46[23] = (0x17 ^ 0x46) << " ".length() ^ 141 + 42 - 61 + 51;
        constants46[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants46[25] = (0x8e ^ 0x93) << " ".length() ^ (0x17 ^ 0x3c);
        constants46[26] = ("   ".length() << " ".length() ^ (9 ^ 6)) << " ".length();
        constants46[27] = 0x93 ^ 0x80;
        constants46[28] = (0x2b ^ 0x2c) << "   ".length();
        constants46[29] = (0x6c ^ 0x69) << (" ".length() << " ".length());
        constants46[30] = 2 ^ 0x17;
        constants46[31] = (0x38 ^ 3) << " ".length() ^ (0xd1 ^ 0x9e);
        constants46[32] = (0x6e ^ 0x65) << " ".length();
        constants46[33] = 0x44 ^ 0x53;
        constants46[34] = "   ".length() << "   ".length();
        constants46[35] = 0xa6 ^ 0xbf;
        constants46[36] = (0x4f ^ 0x42) << " ".length();
        constants46[37] = (0x32 ^ 7) << " ".length() ^ (0x56 ^ 0x27);
        constants46[38] = ((7 ^ 0x36) << (" ".length() << " ".length()) ^ 163 + 30 - 186 + 188)
                << (" ".length() << " ".length());
        constants46[39] = (0xfd ^ 0xb8) << " ".length() ^ 69 + 110 - 155 + 127;
        // The port is computed as a sum of shifted and XORed terms, so it can only be changed by
        // editing this expression.
        constants46[40] = (997 + 1067 - 1962 + 1225 << " ".length()) + (1130 + 324 - 1332 + 1245 << " ".length())
                - ((0xe5 ^ 0xa4) << (0x2c ^ 0x29)) + (0x31 ^ 0x28) << " ".length();
        constants46[41] = ((0x5e ^ 0x5b) << "   ".length() ^ (0x96 ^ 0xb5)) << (" ".length() << " ".length());
        constants46[42] = (0xa7 ^ 0xba) << " ".length();
        constants46[43] = (0xab ^ 0xb8) << (" ".length() << " ".length());
        // Some slots are negative on purpose. They are later cast to byte, which keeps the low
        // eight bits.
        constants46[44] = -(0x95 ^ 0xbc);
        constants46[45] = (0x75 ^ 0x64) << (" ".length() << " ".length()) ^ (0xab ^ 0x86);
        constants46[46] = " ".length() << (105 + 52 - 140 + 112 ^ (0xaf ^ 0x8e) << (" ".length() << " ".length()));
        constants46[47] = (0x42 ^ 0x59) << (" ".length() << " ".length());
        constants46[48] = 0xcd ^ 0xa2;
        constants46[49] = 0x71 ^ 0x10;
        constants46[50] = (1 ^ 0x18) << (" ".length() << " ".length());
        constants46[51] = (0x1d ^ 0x14 ^ (7 ^ 0x18) << " ".length()) << " ".length();
        constants46[52] = (0xcc ^ 0xc1) << "   ".length();
        constants46[53] = 0x43 ^ 0x30;
        constants46[54] = 0x15 ^ 0xa;
        constants46[55] = -((0x4e ^ 0x79) << " ".length() ^ (0x12 ^ 0x63));
        constants46[56] = 0x56 ^ 0x73 ^ " ".length() << (" ".length() << " ".length());
        constants46[57] = 0x3d ^ 0x5e;
        constants46[58] = (" ".length() ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants46[59] = 0x95 ^ 0xb6;
        constants46[60] = ((0x21 ^ 0x3c) << (" ".length() << " ".length()) ^ (0x1b ^ 0x66))
                << (" ".length() << " ".length());
        constants46[61] = (1 ^ 0x42) << " ".length() ^ 24 + 51 - -67 + 21;
        constants46[62] = (1 + 0 - -74 + 54 ^ (1 ^ 0x48) << " ".length()) << " ".length();
        constants46[63] = 5 ^ 0x22;
        constants46[64] = (0x94 ^ 0x91) << "   ".length();
        constants46[65] = " ".length() ^ (0x88 ^ 0x8d) << "   ".length();
        constants46[66] = 0x6d ^ 8;
        constants46[67] = (0x3a ^ 0x4f ^ "   ".length() << (0x11 ^ 0x14)) << " ".length();
        constants46[68] = (0x35 ^ 6) << " ".length() ^ (0x15 ^ 0x58);
        constants46[69] = (0xfb ^ 0xc2) << " ".length();
        constants46[70] = 0xe0 ^ 0xa9 ^ (0x62 ^ 0x7b) << (" ".length() << " ".length());
        constants46[71] = (0x17 ^ 0x2c) << " ".length();
        constants46[72] = 0x3b ^ 0x14;
        constants46[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants46[74] = 0x33 ^ 0x78;
        constants46[75] = -((0x8d ^ 0x98) << "   ".length() ^ (0x27 ^ 0xe) << (" ".length() << " ".length()));
        constants46[76] = 141 + 159 - 168 + 73 ^ (0xcc ^ 0x99) << " ".length();
        constants46[77] = (0x33 ^ 0x2e) << (" ".length() << " ".length());
        constants46[78] = -(0xa6 ^ 0x9b);
        constants46[79] = 0xe5 ^ 0x8e;
        constants46[80] = -(0xae ^ 0x87 ^ (0x7b ^ 0x76) << "   ".length());
        constants46[81] = -(0xbb ^ 0x8e ^ (0x3c ^ 0x31) << " ".length());
        constants46[82] = -((8 ^ 0x43) << " ".length() ^ 81 + 77 - 110 + 131);
        constants46[83] = ((0x1a ^ 0x1d) << (" ".length() << (" ".length() << " ".length())) ^ (0x68 ^ 0x15))
                << (" ".length() << " ".length());
    }
}
