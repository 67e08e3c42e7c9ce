/*
 * Polls a remote server in a loop and applies what it sends back to shared application state. The
 * static initializer registers the class and fills a table of integers, from which each pass
 * builds the host name, port, field separators and notice texts at run time. Each pass of
 * pollServer opens a new socket and may send the account credentials. It then reads a status line
 * that sets the authenticated flag, and either reads inbox text, message lines and table
 * definitions or shows a line from the server as a notice. The flags loaded, authenticated and
 * ready are public and static; clears resets them and drops the table and message list.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    /**
     * Keeps pollServer looping while true. The while condition reads it only at the top of each
     * pass, so clearing it lets the current pass finish before the loop ends.
     */
    public static boolean loaded = false;
    /**
     * Set on every connection from the server's first reply line. At the start of the next
     * connection it is compared, as 0 or 1, against constants[1] to decide whether credentials are
     * sent.
     */
    public static boolean authenticated = false;
    /**
     * Receives each trimmed message split from the server's message line. It is created in the
     * static initializer and set to null by clears, after which the additions in pollServer throw
     * and land in the connection-level catch.
     */
    public static MessageList messages = null;
    /**
     * Set once the credentials line has been written; while it is false, each pass calls
     * AppController.updateStatus before sleeping.
     */
    public static boolean ready = false;
    
    public long lastReceived = 0;
    public long startedAt = System.currentTimeMillis();
    public Entry[] entries = null;
    public Handler[] handlers = null;
    public short[] keys = null;

	/**
	 * Rebuilds the constant table and starts a new, empty message list. pollServer reads the table
	 * on every pass, so this must have run before it. Calling it again after clears restores the
	 * table and list but not the flags.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new MessageList();
	}
	
	static {
		// Runs once when the class is first loaded: registration happens first, then cinitclone
		// fills the table and creates the message list.
		Static.regClass(90);
		cinitclone();
	}
	
	// Lookup table for the encoded byte values used below
	private static int[] constants;
	/**
	 * Fills all 84 slots from constant expressions. The values serve as array lengths, indexes,
	 * byte values, the port and the flags compared in pollServer, so changing any one slot changes
	 * every string or check built from it.
	 */
	private static void initConstants() {
		constants = new int[84];
        constants[0] = (0x48 ^ 0x6f ^ (0xb5 ^ 0xb0) << 3) << 1;
        constants[1] = (0x6e ^ 0x67) << (1 << 1) & ~((0x36 ^ 0x3f) << (1 << 1));
        // constants[2] is 1. pollServer uses constants[2] != 0 as a literal true for autoflush and
        // for ready, and as the 1 that authenticated is compared against.
        constants[2] = 1;
        constants[3] = 0x5B ^ 0x6E ^ 1 << (1 << 1);
        // constants[4] is 2 and constants[5] is 3. They size the two-byte separator buffers and
        // select the third and fourth field of each table entry.
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = ((1 << 1 | 1) ^ (0x41 ^ 0x4c) << 1) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = (5 ^ 0x12) << 3 ^ 0x4C + 0x80 - 0x4B + 0x3C;
        constants[9] = (0x6f ^ 0x20) << 1 ^ 0xD + 0x73 - 0x4E + 0x7B;
        constants[10] = 3 << 1;
        constants[11] = 0xB0 ^ 0xB7;
        constants[12] = ((0x1b ^ 2) << (1 << 1) ^ (0x32 ^ 0x41)) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0x6B ^ 0x58 ^ (0x62 ^ 0x7f) << 1;
        constants[15] = (0x45 ^ 0xa) << 1 ^ 0x9f + 0x16 - 0x74 + 0x6a;
        constants[16] = (0xa ^ 0xf) << 1;
        constants[17] = (0x6f ^ 0x60) << 1 ^ (0x9e ^ 0x8b);
        constants[18] = (0x9e ^ 0xa1 ^ (0x2e ^ 0x27) << (1 << 1)) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 0x51 ^ 0x5a ^ 3 << 1;
        constants[21] = 0x74 + 0x6d - 0xbd + 0x8f ^ (0x72 ^ 0x53) << (1 << 1);
        constants[22] = (0x25 ^ 0x22) << 1;
        constants[23] = 0xCB ^ 0xC4;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = (0x3f ^ 0xa) << 1 ^ (0x1a ^ 0x61);
        constants[26] = (0x9d ^ 0x94) << 1;
        constants[27] = 0x69 + 0x5e - 0x96 + 0x50 ^ (0xd5 ^ 0x9c) << 1;
        constants[28] = (0x54 ^ 0x53) << 3;
        constants[29] = (0x70 ^ 0x75) << (1 << 1);
        constants[30] = 0x8B ^ 0x9E;
        constants[31] = 0x1F ^ 0x26;
        constants[32] = (0x2f ^ 0x24) << 1;
        constants[33] = 0x7d + 0x15 - 0x20 + 0x3f ^ (0x22 ^ 0x71) << 1;
        constants[34] = 3 << 3;
        constants[35] = 0x26 + 0x65 - 0x3d + 0x71 ^ (0x4b ^ 0x18) << 1;
        constants[36] = (0x57 + 0xd - 0x52 + 0x77 ^ (0xb5 ^ 0x94) << (1 << 1)) << 1;
        constants[37] = 0x8f ^ 0x94;
        constants[38] = (0x90 ^ 0x8d ^ (7 ^ 0xa) << 1) << (1 << 1);
        constants[39] = 0x9e ^ 0x83;
        constants[40] = 0x7fa + 0x751 - 0x4a5 + 0x25f << 1;
        constants[41] = (0x47 + 0xf - -0x1a + 0x5b ^ 3 << (3 << 1)) << (1 << 1);
        constants[42] = (0x81 ^ 0x9c) << 1;
        constants[43] = (0xa3 ^ 0xb0) << (1 << 1);
        constants[44] = -((0x37 ^ 0x7c) << 1 ^ 0xbe + 0x23 - 0xae + 0x8c);
        constants[45] = 0x58 ^ 0x31;
        constants[46] = 1 << (0x8d ^ 0xbe ^ (0x2c ^ 0x37) << 1);
        constants[47] = (0xd2 ^ 0xa5 ^ (0x6e ^ 0x75) << (1 << 1)) << (1 << 1);
        constants[48] = 0x7e ^ 0x1d ^ 3 << (1 << 1);
        constants[49] = 0xc5 ^ 0xa4;
        constants[50] = (1 << 3 ^ (0x24 ^ 0x35)) << (1 << 1);
        constants[51] = (0xa6 ^ 0x91) << 1;
        constants[52] = (0xc + 0x3 - -0x49 + 0x2d ^ (0x5f ^ 0x4e) << 3) << 3;
        constants[53] = 0xb2 ^ 0xc1;
        constants[54] = (0xb8 ^ 0xb3) << (1 << (1 << 1)) ^ 0x5e + 0x3f - 0x11 + 0x23;
        constants[55] = -(0x3e ^ 0x5b ^ (0x5d ^ 0x60) << 1);
        constants[56] = 0x18 ^ 0x39;
        constants[57] = (3 ^ 0x14) << 1 ^ (0x61 ^ 0x2c);
        constants[58] = (0x6e ^ 0x7f) << 1;
        constants[59] = 0x4b ^ 0x2c ^ (0xb4 ^ 0xa5) << (1 << 1);
        constants[60] = (3 << (0xba ^ 0xbf) ^ (0x18 ^ 0x71)) << (1 << 1);
        constants[61] = 0x47 ^ 0x48 ^ (0x3b ^ 0x2e) << 1;
        constants[62] = (0x37 ^ 0x18 ^ (6 ^ 9) << (1 << 1)) << 1;
        constants[63] = 1 << 1 ^ (0x5c ^ 0x79);
        constants[64] = ((0xe5 ^ 0xac) << 1 ^ 0x3d + 0x71 - 0x3c + 0x25) << 3;
        constants[65] = 0x29 ^ 0x52 ^ (0x74 ^ 0x5d) << 1;
        constants[66] = 0x15 ^ 0x70;
        constants[67] = (0x35 ^ 0x20) << 1;
        constants[68] = (0xb6 ^ 0x97) << (1 << 1) ^ 0x3e + 0x2e - 0x1e + 0x61;
        constants[69] = (1 << 3 ^ (0x55 ^ 0x64)) << 1;
        constants[70] = 0x80 ^ 0xad;
        constants[71] = (0x2f ^ 0x14) << 1;
        constants[72] = 0xb4 ^ 0xc3 ^ (0x2c ^ 0x27) << 3;
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0x10 ^ 0x27 ^ (0xa9 ^ 0xb6) << (1 << 1);
        constants[75] = -(0xd4 ^ 0xb9 ^ (0xa5 ^ 0xc4));
        constants[76] = 0x3e ^ 0x59;
        constants[77] = (0xf5 ^ 0x82 ^ (0xb6 ^ 0x83) << 1) << (1 << 1);
        constants[78] = -(0x52 ^ 0x6f);
        constants[79] = 0xd6 ^ 0xbd;
        constants[80] = -(0x4f ^ 0xe);
        constants[81] = -(0x59 ^ 0x76);
        constants[82] = -(0xe ^ 0x27 ^ 3 << (1 << 1));
        constants[83] = (0xcb ^ 0xc6) << (1 << 1);
	}
	
	/**
	 * Resets the three flags and drops the message list and constant table. A pollServer pass
	 * still running then throws a NullPointerException at its next table lookup or list addition.
	 * That exception ends up in the outermost catch, and the loop exits because loaded is now
	 * false.
	 */
	public static void clears() {
		loaded = authenticated = ready = false;
		messages = null;
		constants = null;
	}

    /**
     * Returns at once if loaded is false when it is called. Otherwise it blocks the calling
     * thread, pass after pass: wait, connect, exchange lines, close. Every failure is either shown
     * as a notice or swallowed, so one bad pass never stops the loop.
     */
    public static void pollServer() {
        while (loaded) {
            try {
                // Until the credentials have been sent, the status display is refreshed on every
                // pass.
                if (!ready) {
                    AppController.updateStatus();
                }
                // Waits 0xc30 ms (3120 ms) before each connection, including the first. An
                // interrupt here skips to the next pass through the outermost catch.
                Thread.sleep(0xc30);
                // Builds the host name byte by byte from the table and converts it with
                // StringCodec. The name is rebuilt on every pass rather than kept between passes.
                byte[] baseHost = new byte[constants[0]];
                baseHost[constants[1]] = (byte)constants[1];
                baseHost[constants[2]] = (byte)constants[3];
                baseHost[constants[4]] = (byte)constants[1];
                baseHost[constants[5]] = (byte)constants[6];
                baseHost[constants[7]] = (byte)constants[1];
                baseHost[constants[8]] = (byte)constants[9];
                baseHost[constants[10]] = (byte)constants[1];
                baseHost[constants[11]] = (byte)constants[12];
                baseHost[constants[13]] = (byte)constants[1];
                baseHost[constants[14]] = (byte)constants[15];
                baseHost[constants[16]] = (byte)constants[1];
                baseHost[constants[17]] = (byte)constants[18];
                baseHost[constants[19]] = (byte)constants[1];
                baseHost[constants[20]] = (byte)constants[21];
                baseHost[constants[22]] = (byte)constants[1];
                baseHost[constants[23]] = (byte)constants[12];
                baseHost[constants[24]] = (byte)constants[1];
                baseHost[constants[25]] = (byte)constants[21];
                baseHost[constants[26]] = (byte)constants[1];
                baseHost[constants[27]] = (byte)constants[28];
                baseHost[constants[29]] = (byte)constants[1];
                baseHost[constants[30]] = (byte)constants[31];
                baseHost[constants[32]] = (byte)constants[1];
                baseHost[constants[33]] = (byte)constants[12];
                baseHost[constants[34]] = (byte)constants[1];
                baseHost[constants[35]] = (byte)constants[6];
                baseHost[constants[36]] = (byte)constants[1];
                baseHost[constants[37]] = (byte)constants[9];
                baseHost[constants[38]] = (byte)constants[1];
                baseHost[constants[39]] = (byte)constants[3];
                String baseUrl = StringCodec.bytesToString(baseHost);
                int port = constants[40];

                try {
                    // The try-with-resources closes the socket at the end of each pass, whether
                    // the exchange finished or threw, so every pass uses a fresh connection.
                    try (Socket s = NetLink.openSocket(baseUrl, port)) {
                        // Autoflush is on because constants[2] is 1. As a result, println sends
                        // the credentials line immediately instead of leaving it buffered while
                        // the blocking readLine below waits for a reply.
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                        // Credentials are sent only when the authenticated flag, read as 0 or 1,
                        // equals constants[1]. ready is set right after sending, so updateStatus
                        // stops being called from the next pass even if the reply then fails.
                        if (constants[1] == (authenticated? 1 : 0)) {
                            // Authenticate for data
                            out.println(Account.credentials);
                            ServerSync.ready = constants[2] != 0;
                        }
                        // The first reply line decides authenticated. If the server closes the
                        // stream first, readLine returns null and trim throws; the catch below
                        // then shows the connection notice.
                        String authQ = in.readLine().trim();
                        // The expected reply is a two-byte string, compared by exact equality
                        // after trimming.
                        byte[] authchk = new byte[constants[4]];
                        authchk[constants[1]] = (byte)constants[1];
                        authchk[constants[2]] = (byte)constants[3];
                        ServerSync.authenticated = authQ.equals(StringCodec.bytesToString(authchk));

                        // The data block is read only when authenticated is now true; otherwise
                        // the else branch shows the server's next line as a notice.
                        if (constants[2] == (authenticated? 1 : 0)) {
                            String message = in.readLine();
                            // The line after the heading is a count of body lines to read. A
                            // non-numeric line throws NumberFormatException, which the
                            // connection-level catch handles.
                            int lmc = Integer.parseInt(in.readLine());

                            // Each body line is followed by a two-byte separator, the last line
                            // included, so two lines give line, separator, line, separator. If the
                            // stream ends early, StringBuffer.append adds the text null for each
                            // missing line.
                            StringBuffer messageBuffer = new StringBuffer();
                            for (int i = constants[1]; !(i >= lmc); i++) {
                                messageBuffer.append(in.readLine());
                                byte[] newln = new byte[constants[4]];
                                newln[constants[1]] = (byte)constants[1];
                                newln[constants[2]] = (byte)constants[16];
                                messageBuffer.append(StringCodec.bytesToString(newln));
                            }

                            String fMessage = in.readLine();
                            // The heading, the joined body and the closing line go into
                            // Inbox.messages as three separate elements, in that order.
                            Inbox.messages.addElement(message);
                            Inbox.messages.addElement(messageBuffer.toString());
                            Inbox.messages.addElement(fMessage);

                            String tables = in.readLine();
                            // This local shadows the static field, which is why the loop below
                            // names ServerSync.messages explicitly.
                            String messages = in.readLine();
                            byte[] tbSepBuffer = new byte[constants[4]];
                            tbSepBuffer[constants[1]] = (byte)constants[1];
                            tbSepBuffer[constants[2]] = (byte)constants[41];
                            // The message line and the table line are split on the same separator,
                            // built from constants[41].
                            String[] messagesSplit = StringUtil.splitString(messages, StringCodec.bytesToString(tbSepBuffer));
                            for (int k = constants[1]; !(k >= messagesSplit.length); k++) {
                                // Entries are appended, so messages from earlier passes stay in
                                // the list.
                                ServerSync.messages.addElement(messagesSplit[k].trim());
                            }

                            // The pending dialog is cleared before the table load, so it is
                            // dropped even if the load fails.
                            AppController.pendingDialog = null;

                            try {
                                byte[] tbSplitD = new byte[constants[4]];
                                tbSplitD[constants[1]] = (byte)constants[1];
                                tbSplitD[constants[2]] = (byte)constants[41];
                                String[] tableList = StringUtil.splitString(tables, StringCodec.bytesToString(tbSplitD));
                                // All five arrays are sized to the entry count and replace the old
                                // ones only once every entry has parsed. If a later entry fails,
                                // the old ones stay as they were.
                                String[] newNames = new String[tableList.length];
                                String[] newValues = new String[tableList.length];
                                short[] newSizes = new short[tableList.length];
                                byte[] newTypes = new byte[tableList.length];
                                int[] newIds = new int[tableList.length];
                                // Each entry is split on a second separator built from
                                // constants[42]. The fields at indexes constants[1], 1, 2 and 3
                                // give name, value, size and type. A missing field, or a number
                                // that is not valid or out of range for short or byte, throws and
                                // lands in the catch that shows the load notice.
                                for (int k = constants[1]; !(k >= tableList.length); k++) {
                                    String t = tableList[k].trim();
                                    
                                    byte[] lBuffer = new byte[constants[4]];
                                    lBuffer[constants[1]] = (byte)constants[1];
                                    lBuffer[constants[2]] = (byte)constants[42];
                                    String[] l = StringUtil.splitString(t, StringCodec.bytesToString(lBuffer));
                                    newNames[k] = l[constants[1]];
                                    newValues[k] = l[constants[2]];
                                    newSizes[k] = Short.parseShort(l[constants[4]]);
                                    newTypes[k] = Byte.parseByte(l[constants[5]]);
                                    // Ids are positions in this pass's list, so an entry's id
                                    // changes when the server reorders the entries.
                                    newIds[k] = k;
                                }
                                TableStore.names = newNames;
                                TableStore.values = newValues;
                                TableStore.sizes = newSizes;
                                TableStore.types = newTypes;
                                TableStore.ids = newIds;

                                // These calls run only after all five arrays have been replaced.
                                // If any of them throws, the same catch shows the load notice even
                                // though the new arrays are already in place.
                                TableStore.saveRecords();
                                RecordCache.deleteAll();

                                AppController.initScreens();
                                AppController.rendRef.refresh();
                                // loaded takes its value from constants[1], and the while
                                // condition reads it before the next pass, so this assignment
                                // decides whether polling continues after a successful load.
                                loaded = constants[1] != 0;
                            } catch (Exception e) {
                                // A load failure is reported with a fixed notice of length
                                // constants[6], assembled from the table. The exception itself is
                                // neither logged nor rethrown, and the loop carries on with the
                                // next pass.
                                byte[] infoErDiag = new byte[constants[6]];
                                infoErDiag[constants[1]] = (byte)constants[1];
                                infoErDiag[constants[2]] = (byte)constants[43];
                                infoErDiag[constants[4]] = (byte)constants[0];
                                infoErDiag[constants[5]] = (byte)constants[44];
                                infoErDiag[constants[7]] = (byte)constants[1];
                                infoErDiag[constants[8]] = (byte)constants[45];
                                infoErDiag[constants[10]] = (byte)constants[1];
                                infoErDiag[constants[11]] = (byte)constants[46];
                                infoErDiag[constants[13]] = (byte)constants[1];
                                infoErDiag[constants[14]] = (byte)constants[47];
                                infoErDiag[constants[16]] = (byte)constants[1];
                                infoErDiag[constants[17]] = (byte)constants[48];
                                infoErDiag[constants[19]] = (byte)constants[1];
                                infoErDiag[constants[20]] = (byte)constants[49];
                                infoErDiag[constants[22]] = (byte)constants[1];
                                infoErDiag[constants[23]] = (byte)constants[50];
                                infoErDiag[constants[24]] = (byte)constants[1];
                                infoErDiag[constants[25]] = (byte)constants[46];
                                infoErDiag[constants[26]] = (byte)constants[1];
                                infoErDiag[constants[27]] = (byte)constants[50];
                                infoErDiag[constants[29]] = (byte)constants[1];
                                infoErDiag[constants[30]] = (byte)constants[49];
                                infoErDiag[constants[32]] = (byte)constants[1];
                                infoErDiag[constants[33]] = (byte)constants[51];
                                infoErDiag[constants[34]] = (byte)constants[1];
                                infoErDiag[constants[35]] = (byte)constants[52];
                                infoErDiag[constants[36]] = (byte)constants[1];
                                infoErDiag[constants[37]] = (byte)constants[46];
                                infoErDiag[constants[38]] = (byte)constants[1];
                                infoErDiag[constants[39]] = (byte)constants[53];
                                infoErDiag[constants[0]] = (byte)constants[1];
                                infoErDiag[constants[54]] = (byte)constants[55];
                                infoErDiag[constants[46]] = (byte)constants[1];
                                infoErDiag[constants[56]] = (byte)constants[57];
                                infoErDiag[constants[58]] = (byte)constants[1];
                                infoErDiag[constants[59]] = (byte)constants[52];
                                infoErDiag[constants[60]] = (byte)constants[1];
                                infoErDiag[constants[61]] = (byte)constants[46];
                                infoErDiag[constants[62]] = (byte)constants[1];
                                infoErDiag[constants[63]] = (byte)constants[53];
                                infoErDiag[constants[64]] = (byte)constants[1];
                                infoErDiag[constants[65]] = (byte)constants[66];
                                infoErDiag[constants[67]] = (byte)constants[1];
                                infoErDiag[constants[68]] = (byte)constants[69];
                                infoErDiag[constants[41]] = (byte)constants[1];
                                infoErDiag[constants[70]] = (byte)constants[71];
                                infoErDiag[constants[12]] = (byte)constants[1];
                                infoErDiag[constants[72]] = (byte)constants[66];
                                infoErDiag[constants[73]] = (byte)constants[1];
                                infoErDiag[constants[3]] = (byte)constants[69];
                                AppController.showNotice(StringCodec.bytesToString(infoErDiag));
                            }
                        } else {
                            // When not authenticated, the server's next line is shown as it is; a
                            // null from a closed stream is passed straight to showNotice.
                            AppController.showNotice(in.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Connection and protocol failures land here, including an unreachable host, a
                    // null first reply and a bad count. They print the stack trace and show a
                    // second fixed notice of length constants[28], then the loop moves on to the
                    // next pass.
                    e.printStackTrace();
                    byte[] infoEr = new byte[constants[28]];
                    infoEr[constants[1]] = (byte)constants[1];
                    infoEr[constants[2]] = (byte)constants[74];
                    infoEr[constants[4]] = (byte)constants[1];
                    infoEr[constants[5]] = (byte)constants[52];
                    infoEr[constants[7]] = (byte)constants[1];
                    infoEr[constants[8]] = (byte)constants[75];
                    infoEr[constants[10]] = (byte)constants[1];
                    infoEr[constants[11]] = (byte)constants[51];
                    infoEr[constants[13]] = (byte)constants[1];
                    infoEr[constants[14]] = (byte)constants[76];
                    infoEr[constants[16]] = (byte)constants[1];
                    infoEr[constants[17]] = (byte)constants[46];
                    infoEr[constants[19]] = (byte)constants[1];
                    infoEr[constants[20]] = (byte)constants[77];
                    infoEr[constants[22]] = (byte)constants[1];
                    infoEr[constants[23]] = (byte)constants[52];
                    infoEr[constants[24]] = (byte)constants[0];
                    infoEr[constants[25]] = (byte)constants[78];
                    infoEr[constants[26]] = (byte)constants[1];
                    infoEr[constants[27]] = (byte)constants[46];
                    infoEr[constants[29]] = (byte)constants[1];
                    infoEr[constants[30]] = (byte)constants[79];
                    infoEr[constants[32]] = (byte)constants[0];
                    infoEr[constants[33]] = (byte)constants[80];
                    infoEr[constants[34]] = (byte)constants[1];
                    infoEr[constants[35]] = (byte)constants[77];
                    infoEr[constants[36]] = (byte)constants[1];
                    infoEr[constants[37]] = (byte)constants[46];
                    infoEr[constants[38]] = (byte)constants[1];
                    infoEr[constants[39]] = (byte)constants[51];
                    infoEr[constants[0]] = (byte)constants[0];
                    infoEr[constants[54]] = (byte)constants[81];
                    infoEr[constants[46]] = (byte)constants[1];
                    infoEr[constants[56]] = (byte)constants[45];
                    infoEr[constants[58]] = (byte)constants[1];
                    infoEr[constants[59]] = (byte)constants[46];
                    infoEr[constants[60]] = (byte)constants[1];
                    infoEr[constants[61]] = (byte)constants[77];
                    infoEr[constants[62]] = (byte)constants[0];
                    infoEr[constants[63]] = (byte)constants[82];
                    infoEr[constants[64]] = (byte)constants[1];
                    infoEr[constants[65]] = (byte)constants[45];
                    infoEr[constants[67]] = (byte)constants[1];
                    infoEr[constants[68]] = (byte)constants[46];
                    infoEr[constants[41]] = (byte)constants[1];
                    infoEr[constants[70]] = (byte)constants[53];
                    infoEr[constants[12]] = (byte)constants[1];
                    infoEr[constants[72]] = (byte)constants[66];
                    infoEr[constants[73]] = (byte)constants[1];
                    infoEr[constants[3]] = (byte)constants[69];
                    infoEr[constants[6]] = (byte)constants[1];
                    infoEr[constants[9]] = (byte)constants[71];
                    infoEr[constants[83]] = (byte)constants[1];
                    infoEr[constants[15]] = (byte)constants[66];
                    infoEr[constants[18]] = (byte)constants[1];
                    infoEr[constants[21]] = (byte)constants[69];
                    AppController.showNotice(StringCodec.bytesToString(infoEr));
                }
            } catch (Exception e) {
                // ignored; retried on the next pass
                continue;
            }
        }
    }
}
