/*
 * Runs a polling loop that fetches a catalog from a server over a line-based socket exchange and
 * publishes it into shared static state. Each pass of connect() waits, opens a new socket, sends
 * ClientInfo.request until the server has accepted once, and reads a status line. On acceptance it
 * reads a message block into Messages.lines, a token list into tokens, and a record list that
 * replaces the Catalog arrays, then refreshes Listing and MainScreen and clears running. Failures
 * are shown through MainScreen.loading or swallowed, and running stays set for another pass. The
 * static initializer fills constants first, and clears() drops all state.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection {
    /**
     * Maps boxed Short ids to Entry objects; it is filled only through register() and read through
     * lookup().
     */
    private static ObjectTable entries;
    /**
     * Loop condition for connect(). A caller must set it to true before calling connect(), because
     * the loop body never runs while it is false; only a fully parsed catalog load sets it back to
     * false.
     */
    public static boolean running;
    /**
     * Holds the outcome of the last status-line comparison and persists across passes, so once
     * true the request line is not sent again on later connections.
     */
    public static boolean accepted;
    /**
     * Gets the trimmed items of the token line from each accepted reply; items are appended, never
     * replaced, so every pass that reaches the token step adds to the list.
     */
    public static ElementList tokens;
    /**
     * Once set to true it is never reset inside connect(), so MainScreen.printText() stops being
     * called on later passes.
     */
    public static boolean requestSent;
    /**
     * Shared table of numbers read by connect(); it stays null until initConstants() runs and is
     * nulled again by clears().
     */
    private static int[] constants;

    static {
        // Registration runs before cinitclone(), so it happens even if the later setup throws.
        Static.regClass(68);
        cinitclone();
    }

    /**
     * initConstants() must run first because connect() indexes constants on its first pass.
     * Calling this again after clears() restores constants, entries and tokens, but the three
     * flags stay false.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ObjectTable();
        tokens = new ElementList();
    }

    /**
     * The key is entry.val boxed as a Short, so lookup() must pass the same short value to find
     * it. Calling this after clears() fails with a NullPointerException because entries is null.
     */
    public static void register(Entry entry) {
        entries.put(new Short(entry.val), entry);
    }

    /**
     * The result of entries.get is cast to Entry, so the table is expected to hold only Entry
     * values, as register() ensures.
     */
    public static Entry lookup(short id) {
        return (Entry) entries.get(new Short(id));
    }

    // Polls the server while running is set; a complete catalog load clears it.
    public static void connect() {
        while (running) {
            try {
                // The screen text keeps being printed on every pass until a request line has
                // actually been written to a socket.
                if (!requestSent) {
                    MainScreen.printText();
                }
                // The fixed 3120 ms pause runs before every connection attempt, including the
                // first. An InterruptedException from it lands in the outer catch, and the loop
                // simply starts another pass.
                Thread.sleep(3120);
                // The host string is rebuilt from constants on every pass and decoded by
                // TextCodec, and the port comes from constants[40], which is 6666.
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
                String host = TextCodec.decode(hostBytes);
                int port = constants[40];
                // Try-with-resources closes the socket at the end of every pass, so each poll uses
                // a new connection.
                try (Socket socket = SocketOpener.open(host, port)) {
                    // constants[2] is 1, so autoFlush is true and println sends the request at
                    // once. Without that, the request could stay buffered while readLine waits for
                    // a reply that never comes.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The request is written only until the server has accepted once. A later pass
                    // with accepted still true just reads the server's lines.
                    if (!accepted) {
                        printWriter.println(ClientInfo.request);
                        requestSent = constants[2] != 0;
                    }
                    // If the server closes the stream first, readLine returns null and trim()
                    // throws a NullPointerException. That is handled by the connectError catch
                    // below.
                    String trim = bufferedReader.readLine().trim();
                    byte[] replyBytes = new byte[constants[4]];
                    replyBytes[constants[1]] = (byte) constants[1];
                    replyBytes[constants[2]] = (byte) constants[3];
                    // Only an exact match, after trimming, of the decoded two-byte reply counts as
                    // acceptance. Any other first line leads to the else branch, which shows the
                    // next line from the server.
                    accepted = trim.equals(TextCodec.decode(replyBytes));
                    if (accepted) {
                        // The accepted reply is read strictly in order: a first line, a line
                        // count, that many body lines, a closing line, then a record line and a
                        // token line.
                        String readLine = bufferedReader.readLine();
                        String readLine2 = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, which goes to the
                        // connectError catch. A count of zero or less reads no body lines and
                        // yields an empty string.
                        int parseInt = Integer.parseInt(readLine2);
                        StringBuffer stringBuffer = new StringBuffer();
                        int lineIndex = constants[1];
                        while (lineIndex < parseInt) {
                            // The decoded separator is added after every body line, the last one
                            // included. With a count of 2 and lines a and b, the buffer ends up as
                            // a, separator, b, separator.
                            StringBuffer append = stringBuffer.append(bufferedReader.readLine());
                            byte[] lineSeparatorBytes = new byte[constants[4]];
                            lineSeparatorBytes[constants[1]] = (byte) constants[1];
                            lineSeparatorBytes[constants[2]] = (byte) constants[16];
                            append.append(TextCodec.decode(lineSeparatorBytes));
                            lineIndex++;
                        }
                        String readLine3 = bufferedReader.readLine();
                        // Three entries are appended in this order: the first line, the joined
                        // body, and the closing line. They are added again on every accepted pass
                        // that gets this far.
                        Messages.lines.addElement(readLine);
                        Messages.lines.addElement(stringBuffer.toString());
                        Messages.lines.addElement(readLine3);
                        String readLine4 = bufferedReader.readLine();
                        String readLine5 = bufferedReader.readLine();
                        byte[] listSeparatorBytes = new byte[constants[4]];
                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                        listSeparatorBytes[constants[2]] = (byte) constants[41];
                        // readLine5 is the last of the six lines read after acceptance. A null
                        // there, from a short reply, reaches StringUtil.split before any token is
                        // added.
                        String[] tokenParts = StringUtil.split(readLine5, TextCodec.decode(listSeparatorBytes));
                        int tokenIndex = constants[1];
                        while (tokenIndex < tokenParts.length) {
                            // Each token is trimmed before it is stored, so spaces around the
                            // separators are dropped.
                            tokens.addElement(tokenParts[tokenIndex].trim());
                            tokenIndex++;
                        }
                        // The dialog is cleared before the records are parsed, so it is gone even
                        // when the load below fails.
                        MainScreen.dialog = null;
                        try {
                            byte[] recordSeparatorBytes = new byte[constants[4]];
                            recordSeparatorBytes[constants[1]] = (byte) constants[1];
                            recordSeparatorBytes[constants[2]] = (byte) constants[41];
                            String[] records = StringUtil.split(readLine4, TextCodec.decode(recordSeparatorBytes));
                            // All five arrays are filled with one length and replace the old ones
                            // only once every record has parsed. If a record fails midway, the
                            // old ones stay and running stays set, so the whole load is retried
                            // on the next pass.
                            String[] newNames = new String[records.length];
                            String[] newLabels = new String[records.length];
                            short[] newIds = new short[records.length];
                            byte[] newKinds = new byte[records.length];
                            int[] newType = new int[records.length];
                            int recordIndex = constants[1];
                            while (recordIndex < records.length) {
                                // Each record is trimmed and then split into fields. Field 0
                                // becomes the name, field 1 the label, field 2 the id, and field 3
                                // the kind. Fields past index 3 are ignored.
                                String trim2 = records[recordIndex].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                String[] fields = StringUtil.split(trim2, TextCodec.decode(fieldSeparatorBytes));
                                // A record with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException here or below, which the
                                // loadError catch handles.
                                newNames[recordIndex] = fields[constants[1]];
                                newLabels[recordIndex] = fields[constants[2]];
                                // Short.parseShort accepts only -32768 to 32767, and
                                // Byte.parseByte only -128 to 127. Anything outside that range, or
                                // any non-number, throws NumberFormatException. For example,
                                // fields name, label, "12", "3" give id 12 and kind 3.
                                newIds[recordIndex] = Short.parseShort(fields[constants[4]]);
                                newKinds[recordIndex] = Byte.parseByte(fields[constants[5]]);
                                // The type slot is simply the record's position in the line, so
                                // the third record gets 2.
                                newType[recordIndex] = recordIndex;
                                recordIndex++;
                            }
                            // The arrays are assigned one after another, so Catalog.rebuild() runs
                            // only once all five are replaced and share one length.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.ids = newIds;
                            Catalog.kinds = newKinds;
                            Catalog.type = newType;
                            Catalog.rebuild();
                            // The refresh calls run after rebuild(), so they see the new catalog.
                            Listing.iterator();
                            MainScreen.keyPressed();
                            MainScreen.getAnswerButtonLen.refresh();
                            // constants[1] is 0, so this sets running to false and ends the loop
                            // after this pass.
                            running = constants[1] != 0;
                        } catch (Exception loadError) {
                            byte[] loadErrorBytes = new byte[constants[6]];
                            loadErrorBytes[constants[1]] = (byte) constants[1];
                            loadErrorBytes[constants[2]] = (byte) constants[43];
                            loadErrorBytes[constants[4]] = (byte) constants[0];
                            loadErrorBytes[constants[5]] = (byte) constants[44];
                            loadErrorBytes[constants[7]] = (byte) constants[1];
                            loadErrorBytes[constants[8]] = (byte) constants[45];
                            loadErrorBytes[constants[10]] = (byte) constants[1];
                            loadErrorBytes[constants[11]] = (byte) constants[46];
                            loadErrorBytes[constants[13]] = (byte) constants[1];
                            loadErrorBytes[constants[14]] = (byte) constants[47];
                            loadErrorBytes[constants[16]] = (byte) constants[1];
                            loadErrorBytes[constants[17]] = (byte) constants[48];
                            loadErrorBytes[constants[19]] = (byte) constants[1];
                            loadErrorBytes[constants[20]] = (byte) constants[49];
                            loadErrorBytes[constants[22]] = (byte) constants[1];
                            loadErrorBytes[constants[23]] = (byte) constants[50];
                            loadErrorBytes[constants[24]] = (byte) constants[1];
                            loadErrorBytes[constants[25]] = (byte) constants[46];
                            loadErrorBytes[constants[26]] = (byte) constants[1];
                            loadErrorBytes[constants[27]] = (byte) constants[50];
                            loadErrorBytes[constants[29]] = (byte) constants[1];
                            loadErrorBytes[constants[30]] = (byte) constants[49];
                            loadErrorBytes[constants[32]] = (byte) constants[1];
                            loadErrorBytes[constants[33]] = (byte) constants[51];
                            loadErrorBytes[constants[34]] = (byte) constants[1];
                            loadErrorBytes[constants[35]] = (byte) constants[52];
                            loadErrorBytes[constants[36]] = (byte) constants[1];
                            loadErrorBytes[constants[37]] = (byte) constants[46];
                            loadErrorBytes[constants[38]] = (byte) constants[1];
                            loadErrorBytes[constants[39]] = (byte) constants[53];
                            loadErrorBytes[constants[0]] = (byte) constants[1];
                            loadErrorBytes[constants[54]] = (byte) constants[55];
                            loadErrorBytes[constants[46]] = (byte) constants[1];
                            loadErrorBytes[constants[56]] = (byte) constants[57];
                            loadErrorBytes[constants[58]] = (byte) constants[1];
                            loadErrorBytes[constants[59]] = (byte) constants[52];
                            loadErrorBytes[constants[60]] = (byte) constants[1];
                            loadErrorBytes[constants[61]] = (byte) constants[46];
                            loadErrorBytes[constants[62]] = (byte) constants[1];
                            loadErrorBytes[constants[63]] = (byte) constants[53];
                            loadErrorBytes[constants[64]] = (byte) constants[1];
                            loadErrorBytes[constants[65]] = (byte) constants[66];
                            loadErrorBytes[constants[67]] = (byte) constants[1];
                            loadErrorBytes[constants[68]] = (byte) constants[69];
                            loadErrorBytes[constants[41]] = (byte) constants[1];
                            loadErrorBytes[constants[70]] = (byte) constants[71];
                            loadErrorBytes[constants[12]] = (byte) constants[1];
                            loadErrorBytes[constants[72]] = (byte) constants[66];
                            loadErrorBytes[constants[73]] = (byte) constants[1];
                            loadErrorBytes[constants[3]] = (byte) constants[69];
                            // The decoded load-failure text is shown through MainScreen.loading.
                            // running is not touched here, so the next pass repeats the whole
                            // exchange.
                            MainScreen.loading(TextCodec.decode(loadErrorBytes));
                        }
                    } else {
                        // A rejected reply shows the server's second line as the status. If that
                        // line is null, the value passed on is null.
                        MainScreen.loading(bufferedReader.readLine());
                    }
                } catch (Exception connectError) {
                    // Connection, read and parse failures before the record step all land here.
                    // The stack trace is printed, and a fixed decoded message is shown through
                    // MainScreen.loading.
                    connectError.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[28]];
                    connectErrorBytes[constants[1]] = (byte) constants[1];
                    connectErrorBytes[constants[2]] = (byte) constants[74];
                    connectErrorBytes[constants[4]] = (byte) constants[1];
                    connectErrorBytes[constants[5]] = (byte) constants[52];
                    connectErrorBytes[constants[7]] = (byte) constants[1];
                    connectErrorBytes[constants[8]] = (byte) constants[75];
                    connectErrorBytes[constants[10]] = (byte) constants[1];
                    connectErrorBytes[constants[11]] = (byte) constants[51];
                    connectErrorBytes[constants[13]] = (byte) constants[1];
                    connectErrorBytes[constants[14]] = (byte) constants[76];
                    connectErrorBytes[constants[16]] = (byte) constants[1];
                    connectErrorBytes[constants[17]] = (byte) constants[46];
                    connectErrorBytes[constants[19]] = (byte) constants[1];
                    connectErrorBytes[constants[20]] = (byte) constants[77];
                    connectErrorBytes[constants[22]] = (byte) constants[1];
                    connectErrorBytes[constants[23]] = (byte) constants[52];
                    connectErrorBytes[constants[24]] = (byte) constants[0];
                    connectErrorBytes[constants[25]] = (byte) constants[78];
                    connectErrorBytes[constants[26]] = (byte) constants[1];
                    connectErrorBytes[constants[27]] = (byte) constants[46];
                    connectErrorBytes[constants[29]] = (byte) constants[1];
                    connectErrorBytes[constants[30]] = (byte) constants[79];
                    connectErrorBytes[constants[32]] = (byte) constants[0];
                    connectErrorBytes[constants[33]] = (byte) constants[80];
                    connectErrorBytes[constants[34]] = (byte) constants[1];
                    connectErrorBytes[constants[35]] = (byte) constants[77];
                    connectErrorBytes[constants[36]] = (byte) constants[1];
                    connectErrorBytes[constants[37]] = (byte) constants[46];
                    connectErrorBytes[constants[38]] = (byte) constants[1];
                    connectErrorBytes[constants[39]] = (byte) constants[51];
                    connectErrorBytes[constants[0]] = (byte) constants[0];
                    connectErrorBytes[constants[54]] = (byte) constants[81];
                    connectErrorBytes[constants[46]] = (byte) constants[1];
                    connectErrorBytes[constants[56]] = (byte) constants[45];
                    connectErrorBytes[constants[58]] = (byte) constants[1];
                    connectErrorBytes[constants[59]] = (byte) constants[46];
                    connectErrorBytes[constants[60]] = (byte) constants[1];
                    connectErrorBytes[constants[61]] = (byte) constants[77];
                    connectErrorBytes[constants[62]] = (byte) constants[0];
                    connectErrorBytes[constants[63]] = (byte) constants[82];
                    connectErrorBytes[constants[64]] = (byte) constants[1];
                    connectErrorBytes[constants[65]] = (byte) constants[45];
                    connectErrorBytes[constants[67]] = (byte) constants[1];
                    connectErrorBytes[constants[68]] = (byte) constants[46];
                    connectErrorBytes[constants[41]] = (byte) constants[1];
                    connectErrorBytes[constants[70]] = (byte) constants[53];
                    connectErrorBytes[constants[12]] = (byte) constants[1];
                    connectErrorBytes[constants[72]] = (byte) constants[66];
                    connectErrorBytes[constants[73]] = (byte) constants[1];
                    connectErrorBytes[constants[3]] = (byte) constants[69];
                    connectErrorBytes[constants[6]] = (byte) constants[1];
                    connectErrorBytes[constants[9]] = (byte) constants[71];
                    connectErrorBytes[constants[83]] = (byte) constants[1];
                    connectErrorBytes[constants[15]] = (byte) constants[66];
                    connectErrorBytes[constants[18]] = (byte) constants[1];
                    connectErrorBytes[constants[21]] = (byte) constants[69];
                    MainScreen.loading(TextCodec.decode(connectErrorBytes));
                }
            } catch (Exception ignored) {
                // retried on the next pass of the loop
            }
        }
    }

    // Numeric constants used by connect()
    private static void initConstants() {
        // The array holds 84 slots. connect() reads them as array sizes, array indexes, byte
        // values, flags and the port, so changing any entry changes every use of it.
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
     * Resets every static field. After this, connect() returns at once because running is false,
     * and register(), lookup() or a running connect() fail on the null fields until cinitclone()
     * runs again.
     */
    public static void clears() {
        entries = null;
        running = false;
        accepted = false;
        tokens = null;
        requestSent = false;
        constants = null;
    }
}
