/*
 * Runs a background polling loop that keeps contacting a server until one pass installs a full set
 * of data, using a line-based text exchange over a socket. Each pass sleeps, opens a socket, and
 * may send the configured address line. It then reads a status line, and on a match reads a title,
 * counted body lines, a footer, a records line and an items line. Items go into this synchronized
 * Vector singleton, text goes into Messages, and parsed records replace the Records arrays. The
 * static flags carry state between passes, and the constants table built by initConstants must
 * exist before pollServer or any byte-building step runs.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A Vector whose single shared instance collects the trimmed item strings received from the
 * server. Every override only delegates to Vector under this object's monitor, so callers on other
 * threads see whole updates.
 */
public final class ServerSync extends Vector {
    /**
     * Becomes set only after the records from one pass have been parsed, installed and saved;
     * pollServer keeps looping while it is clear.
     */
    public static boolean loaded;
    /**
     * Holds the result of the last status comparison. While it is clear, each pass writes the
     * address line before reading, so a mismatch on a later pass makes the next pass send it
     * again.
     */
    public static boolean handshakeOk;
    /**
     * The shared list filled by pollServer; cinitclone replaces it with a new empty list, and
     * clears sets it to null.
     */
    public static ServerSync instance;
    /**
     * Set once the address line has been written; until then every pass shows the default notice
     * before sleeping.
     */
    public static boolean helloSent;
    // Lookup table for the sizes, indices and encoded bytes used below.
    private static int[] constants;

    static {
        // Runs before cinitclone, so it happens while constants and instance are still unset.
        Static.regClass(3);
        cinitclone();
    }

    /**
     * Must run before pollServer, because every array size, index, byte value and the port in
     * pollServer are read from the table that initConstants builds here; calling it again after
     * clears restores both the table and an empty instance.
     */
    public static void cinitclone() {
        ServerSync.initConstants();
        instance = new ServerSync();
    }

    /**
     * Appends under this list's monitor; pollServer uses it to add each trimmed item.
     */
    @Override
    public final synchronized void addElement(Object object) {
        super.addElement(object);
    }

    @Override
    public final synchronized Object elementAt(int n) {
        return super.elementAt(n);
    }

    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    @Override
    public final synchronized boolean removeElement(Object object) {
        return super.removeElement(object);
    }

    @Override
    public final synchronized void insertElementAt(Object object, int n) {
        super.insertElementAt(object, n);
    }

    @Override
    public final synchronized void removeElementAt(int n) {
        super.removeElementAt(n);
    }

    /**
     * Blocks the calling thread until loaded is set, so it is meant to run off any thread that
     * must stay responsive. Each pass waits 3120 ms first, including the very first one. Failures
     * inside a pass end only that pass and show a notice, then the loop tries again, so a server
     * that never answers keeps it looping.
     */
    public static void pollServer() {
        try {
            while (!ServerSync.isZero(loaded ? 1 : 0)) {
                try {
                    // Shown on every pass until the address line has been written at least once.
                    if (ServerSync.isZero(helloSent ? 1 : 0)) {
                        Screens.showDefaultNotice();
                    }
                    // An InterruptedException from this sleep is caught by the outermost Exception
                    // handler of the pass and simply starts the next pass.
                    Thread.sleep(3120L);
                    // Builds the host name byte by byte from the constants table and turns it into
                    // a String through TextCodec; the same byte-building form is used for every
                    // fixed string in this method.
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
                    String host = TextCodec.bytesToString(hostBytes);
                    // The port also comes from the constants table, so a change to the
                    // initConstants entry changes where every pass connects.
                    int port = constants[40];
                    try {
                        Throwable primary = null;
                        try {
                            // Opened fresh on each pass; the handlers below close it on both the
                            // normal and the failing path.
                            Socket socket = Network.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // The second argument is PrintWriter's auto-flush flag; when it is
                                // set, println flushes at once, so the address line reaches the
                                // server before readLine below starts waiting for a reply.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), constants[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The address line is sent only while the previous status check
                                // has not matched, and helloSent records that it went out at least
                                // once.
                                if (ServerSync.isZero(handshakeOk ? 1 : 0)) {
                                    writer.println(Config.serverAddress);
                                    helloSent = constants[2] != 0;
                                }
                                // At end of stream readLine returns null and trim then throws
                                // NullPointerException; that is caught further out, so a server
                                // that closes without replying leads to the failure notice and
                                // another pass.
                                String line = reader.readLine();
                                String status = line.trim();
                                byte[] statusBytes = new byte[constants[4]];
                                statusBytes[constants[1]] = (byte) constants[1];
                                statusBytes[constants[2]] = (byte) constants[3];
                                // The trimmed status is compared with a short fixed string, and
                                // the result is stored so the next pass knows whether to send the
                                // address line again.
                                handshakeOk = status.equals(TextCodec.bytesToString(statusBytes));
                                if (ServerSync.isNonZero(handshakeOk ? 1 : 0)) {
                                    String title = reader.readLine();
                                    // The second line after a matching status gives the number of
                                    // body lines; a non-numeric value throws
                                    // NumberFormatException, which leads to the failure notice
                                    // before anything from this pass is stored.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();
                                    // Reads exactly lineCount lines and appends a fixed two-byte
                                    // suffix after each one; a count of zero or a negative count
                                    // appends nothing and leaves the body empty.
                                    for (int lineIndex = constants[1]; !ServerSync.isAtLimit(lineIndex, lineCount); lineIndex++) {
                                        body.append(reader.readLine());
                                        byte[] suffixBytes = new byte[constants[4]];
                                        suffixBytes[constants[1]] = (byte) constants[1];
                                        suffixBytes[constants[2]] = (byte) constants[16];
                                        body.append(TextCodec.bytesToString(suffixBytes));
                                    }
                                    String footer = reader.readLine();
                                    // Title, body and footer are added as three entries in a row.
                                    // Because this happens on every matching pass, passes that
                                    // later fail to parse still leave their three entries, so
                                    // repeated attempts add to Messages.messages19 again.
                                    Messages.messages19.addElement(title);
                                    Messages.messages19.addElement(body.toString());
                                    Messages.messages19.addElement(footer);
                                    // The records line arrives before the items line, but it is
                                    // only parsed after the items are stored, inside its own
                                    // handler.
                                    String recordsLine = reader.readLine();
                                    String itemsLine = reader.readLine();
                                    byte[] separatorBytes = new byte[constants[4]];
                                    separatorBytes[constants[1]] = (byte) constants[1];
                                    separatorBytes[constants[2]] = (byte) constants[41];
                                    // Splits the items line on a short separator; each piece is
                                    // trimmed before it is stored, so padding around the separator
                                    // is dropped.
                                    String[] items = TextUtil.splitString(itemsLine, TextCodec.bytesToString(separatorBytes));
                                    for (int itemIndex = constants[1]; !ServerSync.isAtLimit(itemIndex, items.length); itemIndex++) {
                                        instance.addElement(items[itemIndex].trim());
                                    }
                                    // Cleared before the records are parsed, so a failed parse
                                    // still leaves no pending dialog.
                                    Screens.pendingDialog = null;
                                    // Any exception from here on shows the parse notice and leaves
                                    // loaded unchanged. By then the messages and items from this
                                    // pass have already been added, while the Records arrays stay
                                    // as they were.
                                    try {
                                        byte[] recordSeparatorBytes = new byte[constants[4]];
                                        recordSeparatorBytes[constants[1]] = (byte) constants[1];
                                        recordSeparatorBytes[constants[2]] = (byte) constants[41];
                                        // The records line is split with the same separator bytes
                                        // as the items line, giving one entry per record and one
                                        // slot in each of the five new arrays.
                                        String[] records = TextUtil.splitString(recordsLine, TextCodec.bytesToString(recordSeparatorBytes));
                                        String[] newNames = new String[records.length];
                                        String[] newValues = new String[records.length];
                                        short[] newSizes = new short[records.length];
                                        byte[] newTypes = new byte[records.length];
                                        int[] newIds = new int[records.length];
                                        // Fills all five arrays before any of them is published; a
                                        // record with too few fields throws
                                        // ArrayIndexOutOfBoundsException, and a non-numeric size
                                        // or type throws NumberFormatException, which sends
                                        // control to the parse notice.
                                        for (int recordIndex = constants[1]; !ServerSync.isAtLimit(recordIndex, records.length); recordIndex++) {
                                            String record = records[recordIndex].trim();
                                            byte[] fieldSeparatorBytes = new byte[constants[4]];
                                            fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                            fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                            // Each trimmed record is split into fields, and four
                                            // fixed positions of the result give the name, value,
                                            // size and type.
                                            String[] fields = TextUtil.splitString(record, TextCodec.bytesToString(fieldSeparatorBytes));
                                            newNames[recordIndex] = fields[constants[1]];
                                            newValues[recordIndex] = fields[constants[2]];
                                            // Short.parseShort and Byte.parseByte also throw when
                                            // a number is out of range for short or byte, and that
                                            // counts as a parse failure for the whole pass.
                                            newSizes[recordIndex] = Short.parseShort(fields[constants[4]]);
                                            newTypes[recordIndex] = Byte.parseByte(fields[constants[5]]);
                                            // The id is the record's position in this pass's
                                            // records line, so ids always match array positions
                                            // after the swap.
                                            newIds[recordIndex] = recordIndex;
                                        }
                                        // All five arrays are assigned one after another with
                                        // nothing in between that can throw, so no parse error can
                                        // leave them out of step with each other.
                                        Records.names = newNames;
                                        Records.values = newValues;
                                        Records.sizes = newSizes;
                                        Records.types = newTypes;
                                        Records.ids = newIds;
                                        // These calls run after the swap, so saving, clearing the
                                        // store and rebuilding the screens all work from the new
                                        // arrays. If one of them throws, the parse notice is shown
                                        // even though the arrays have already been replaced.
                                        Records.saveRecords();
                                        Store.deleteAll();
                                        Screens.initScreens();
                                        Screens.renderer.refresh();
                                        // Once this is set, the continue after the socket closes
                                        // re-checks the while condition and the loop ends.
                                        loaded = constants[1] != 0;
                                    } catch (Exception parseError) {
                                        // Builds the text for the parse-failure notice with the
                                        // same byte-building form as the host name; loaded stays
                                        // unchanged, so the loop tries again after the next sleep.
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
                                        Screens.showNotice(TextCodec.bytesToString(errorBytes));
                                    }
                                } else {
                                    // On a status mismatch, the next line from the server is shown
                                    // as the notice, and the pass ends with the socket closed.
                                    Screens.showNotice(reader.readLine());
                                }
                            } catch (Throwable thrown) {
                                primary = thrown;
                                if (ServerSync.isNotNull(socket)) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            // Normal path: the socket is closed before continue moves to the next
                            // loop test.
                            if (ServerSync.isNotNull(socket)) {
                                socket.close();
                            }
                            // Jumps to the while condition, skipping the failure handler below; if
                            // loaded was set during this pass, the loop ends here.
                            continue;
                        } catch (Throwable thrown) {
                            if (ServerSync.isNull(primary)) {
                                primary = thrown;
                            } else if (ServerSync.isNotSame(primary, thrown)) {
                                primary.addSuppressed(thrown);
                            }
                            throw primary;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        byte[] failureBytes = new byte[constants[28]];
                        failureBytes[constants[1]] = (byte) constants[1];
                        failureBytes[constants[2]] = (byte) constants[74];
                        failureBytes[constants[4]] = (byte) constants[1];
                        failureBytes[constants[5]] = (byte) constants[52];
                        failureBytes[constants[7]] = (byte) constants[1];
                        failureBytes[constants[8]] = (byte) constants[75];
                        failureBytes[constants[10]] = (byte) constants[1];
                        failureBytes[constants[11]] = (byte) constants[51];
                        failureBytes[constants[13]] = (byte) constants[1];
                        failureBytes[constants[14]] = (byte) constants[76];
                        failureBytes[constants[16]] = (byte) constants[1];
                        failureBytes[constants[17]] = (byte) constants[46];
                        failureBytes[constants[19]] = (byte) constants[1];
                        failureBytes[constants[20]] = (byte) constants[77];
                        failureBytes[constants[22]] = (byte) constants[1];
                        failureBytes[constants[23]] = (byte) constants[52];
                        failureBytes[constants[24]] = (byte) constants[0];
                        failureBytes[constants[25]] = (byte) constants[78];
                        failureBytes[constants[26]] = (byte) constants[1];
                        failureBytes[constants[27]] = (byte) constants[46];
                        failureBytes[constants[29]] = (byte) constants[1];
                        failureBytes[constants[30]] = (byte) constants[79];
                        failureBytes[constants[32]] = (byte) constants[0];
                        failureBytes[constants[33]] = (byte) constants[80];
                        failureBytes[constants[34]] = (byte) constants[1];
                        failureBytes[constants[35]] = (byte) constants[77];
                        failureBytes[constants[36]] = (byte) constants[1];
                        failureBytes[constants[37]] = (byte) constants[46];
                        failureBytes[constants[38]] = (byte) constants[1];
                        failureBytes[constants[39]] = (byte) constants[51];
                        failureBytes[constants[0]] = (byte) constants[0];
                        failureBytes[constants[54]] = (byte) constants[81];
                        failureBytes[constants[46]] = (byte) constants[1];
                        failureBytes[constants[56]] = (byte) constants[45];
                        failureBytes[constants[58]] = (byte) constants[1];
                        failureBytes[constants[59]] = (byte) constants[46];
                        failureBytes[constants[60]] = (byte) constants[1];
                        failureBytes[constants[61]] = (byte) constants[77];
                        failureBytes[constants[62]] = (byte) constants[0];
                        failureBytes[constants[63]] = (byte) constants[82];
                        failureBytes[constants[64]] = (byte) constants[1];
                        failureBytes[constants[65]] = (byte) constants[45];
                        failureBytes[constants[67]] = (byte) constants[1];
                        failureBytes[constants[68]] = (byte) constants[46];
                        failureBytes[constants[41]] = (byte) constants[1];
                        failureBytes[constants[70]] = (byte) constants[53];
                        failureBytes[constants[12]] = (byte) constants[1];
                        failureBytes[constants[72]] = (byte) constants[66];
                        failureBytes[constants[73]] = (byte) constants[1];
                        failureBytes[constants[3]] = (byte) constants[69];
                        failureBytes[constants[6]] = (byte) constants[1];
                        failureBytes[constants[9]] = (byte) constants[71];
                        failureBytes[constants[83]] = (byte) constants[1];
                        failureBytes[constants[15]] = (byte) constants[66];
                        failureBytes[constants[18]] = (byte) constants[1];
                        failureBytes[constants[21]] = (byte) constants[69];
                        Screens.showNotice(TextCodec.bytesToString(failureBytes));
                    }
                } catch (Exception exception) {
                    continue;
                }
            }
        } catch (Throwable undeclared) {
            throw ServerSync.rethrow(undeclared);
        }
    }

    /**
     * Fills the 84-entry table from constant expressions; the rest of the class treats its entries
     * as array lengths, indices, byte values and the port. Every entry used in pollServer must be
     * set here, and the array is rebuilt from scratch on each call.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x69 ^ 0x66) << " ".length();
        constants[1] = (" ".length() << "   ".length() ^ (0x4d ^ 0x1a))
                & ((0x7e ^ 0x4b) << " ".length() ^ (0x4f ^ 0x7a) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0xf7 ^ 0xc6;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0xbe ^ 0xb3) << " ".length() ^ "   ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x36 ^ 0x33;
        constants[9] = 9 ^ 0x3a;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x20 ^ 0x35 ^ (0x10 ^ 0x19) << " ".length();
        constants[12] = (0x3b ^ 0x2c) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 4 + 50 - -1 + 118 ^ (0x74 ^ 0x5d) << (" ".length() << " ".length());
        constants[15] = (0xa ^ 0x13) << (" ".length() << " ".length()) ^ (0xd1 ^ 0x80);
        constants[16] = ((0x69 ^ 0x50) << " ".length() ^ (0x47 ^ 0x30)) << " ".length();
        constants[17] = " ".length() << " ".length() ^ (0x55 ^ 0x5c);
        constants[18] = (0x5d ^ 0x46) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x41 ^ 0x26) << " ".length() ^ 192 + 44 - 203 + 162;
        constants[21] = 0x8a ^ 0xbd;
        constants[22] = (0x91 ^ 0x96) << " ".length();
        constants[23] = 0x99 ^ 0x96;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x79 ^ 0x34) << " ".length() ^ 35 + 104 - 24 + 24;
        constants[26] = ((1 ^ 8) << (" ".length() << (" ".length() << " ".length())) ^ 49 + 78 - 111 + 137) << " ".length();
        constants[27] = 0x4b ^ 0x58;
        constants[28] = ("   ".length() << (0x20 ^ 0x25) ^ (0x43 ^ 0x24)) << "   ".length();
        constants[29] = (0x1d ^ 0x18) << (" ".length() << " ".length());
        constants[30] = 0x47 ^ 0x52;
        constants[31] = 0x2f ^ 0x16;
        constants[32] = (0x10 ^ 0x1b) << " ".length();
        constants[33] = 0xd1 ^ 0xc6;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0xc8 ^ 0xc3) << (" ".length() << (" ".length() << " ".length())) ^ 164 + 148 - 221 + 78;
        constants[36] = (0x82 ^ 0x8f) << " ".length();
        constants[37] = 0x2d ^ 0x36;
        constants[38] = (0x50 ^ 0x11 ^ (0x55 ^ 0x76) << " ".length()) << (" ".length() << " ".length());
        constants[39] = (0x58 ^ 0x11) << " ".length() ^ 26 + 25 - 11 + 103;
        // This entry is read as the port number for each connection attempt.
        constants[40] = (43 + 124 - 56 + 74 << "   ".length()) + (14 + 74 - -28 + 111 << "   ".length())
                - (65 + 18 - 1 + 119 << " ".length()) + (153 + 6 - -143 + 137) << " ".length();
        constants[41] = (0x49 ^ 0x42) << (" ".length() << " ".length());
        constants[42] = (0x27 ^ 0x3a) << " ".length();
        constants[43] = ((0xd6 ^ 0xc1) << (" ".length() << " ".length()) ^ (0xff ^ 0xb0)) << (" ".length() << " ".length());
        constants[44] = -(0x18 ^ 0x31);
        constants[45] = 0x80 ^ 0xa5 ^ (0x9e ^ 0x8d) << (" ".length() << " ".length());
        constants[46] = " ".length() << (0x8d ^ 0x88);
        constants[47] = (0x50 ^ 0x4b) << (" ".length() << " ".length());
        constants[48] = 0x4a ^ 0x25;
        constants[49] = 0x20 ^ 0x41;
        constants[50] = (0x22 ^ 0x3b) << (" ".length() << " ".length());
        constants[51] = ((0x37 ^ 0x1a) << (" ".length() << " ".length()) ^ 71 + 121 - 175 + 114) << " ".length();
        constants[52] = (0x9e ^ 0x93) << "   ".length();
        constants[53] = 0x67 ^ 0x14;
        constants[54] = (0x38 ^ 0x35) << "   ".length() ^ (2 ^ 0x75);
        constants[55] = -((0x5b ^ 0x5c) << (" ".length() << " ".length()) ^ "   ".length());
        constants[56] = 0x75 ^ 2 ^ (0x23 ^ 8) << " ".length();
        constants[57] = 0x39 ^ 0x5a;
        constants[58] = (0x55 ^ 0x44) << " ".length();
        constants[59] = 0x23 ^ 0;
        constants[60] = ((0xc3 ^ 0xa4) << " ".length() ^ 187 + 80 - 79 + 11) << (" ".length() << " ".length());
        constants[61] = 0x9f ^ 0xba;
        constants[62] = (" ".length() << "   ".length() ^ (0x35 ^ 0x2e)) << " ".length();
        constants[63] = (0x59 ^ 2) << " ".length() ^ 64 + 55 - 93 + 119;
        constants[64] = (0x49 ^ 0x40 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 76 + 154 - 211 + 140 ^ (0x44 ^ 0x1f) << " ".length();
        constants[66] = 96 + 1 - 57 + 87 << " ".length() ^ 106 + 121 - 106 + 34;
        constants[67] = (0xbb ^ 0xa6 ^ " ".length() << "   ".length()) << " ".length();
        constants[68] = 0x9e ^ 0xb5;
        constants[69] = (0x8d ^ 0xb4) << " ".length();
        constants[70] = 0x41 ^ 0x6c;
        constants[71] = (0xb1 ^ 0xb4 ^ (0x15 ^ 0xa) << " ".length()) << " ".length();
        constants[72] = 0xb9 ^ 0x96;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xeb ^ 0xa0;
        constants[75] = -(0x10 ^ 0x2f ^ (0x22 ^ 0x11));
        constants[76] = 0xf0 ^ 0x97;
        constants[77] = (0xff ^ 0xba ^ (0xb ^ 0) << "   ".length()) << (" ".length() << " ".length());
        constants[78] = -(0x75 ^ 0x48);
        constants[79] = 0x69 ^ 2;
        constants[80] = -(0xeb ^ 0xaa);
        constants[81] = -(0xa4 ^ 0x8b);
        constants[82] = -((0x52 ^ 0x73) << (" ".length() << " ".length()) ^ 136 + 114 - 233 + 144);
        constants[83] = (0xca ^ 0xc7) << (" ".length() << " ".length());
    }

    /**
     * Loop-end test used by all three loops in pollServer; it returns true once the index reaches
     * or passes the bound, so a bound of zero or less stops a loop before its first step.
     */
    private static boolean isAtLimit(int n, int n2) {
        return n >= n2;
    }

    /**
     * Compares references, not equals, so addSuppressed is skipped only when it is the very same
     * Throwable object.
     */
    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Resets all static state to its defaults: false for the flags and null for instance and
     * constants. Until cinitclone runs again, any use of instance or of the constants table in
     * pollServer throws NullPointerException.
     */
    public static void clears() {
        loaded = false;
        handshakeOk = false;
        instance = null;
        helloSent = false;
        constants = null;
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased, so the original
     * Throwable, checked or not, is thrown as it is. It never returns; the return type only lets
     * callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
