/*
 * Polls a line-based socket server for an item catalog and an item list, then installs them for
 * the UI. The static initializer fills the constants5 table and creates an empty items2 before
 * anything else runs, and loadFromServer reads that table for its host, port, separators and field
 * indexes. Each pass waits, connects, sends ClientInfo.handshakeLine when not yet authenticated,
 * and compares the first reply line with a fixed string. On a match it reads three lines into
 * ServerResponse.responseLines, appends the item list to items2, and rebuilds the ItemCatalog
 * arrays, stored records and screens. Errors become loading messages through UiController and the
 * loop tries again until loadPending is false at the top of a pass.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLoader extends BaseTask
{

    /**
     * Runs once when the class is loaded: it registers the class with Static.regClass and then
     * builds the shared state, so constants5 and items2 exist before any static method is called.
     */
    static
    {
        Static.regClass(139);
        cinitclone();
    }

    /**
     * Builds constants5 first and then gives items2 a fresh empty vector. After clears has nulled
     * both fields, this must run again before loadFromServer can read the table.
     */
    public static void cinitclone()
    {
        initConstants();
        items2 = new ItemVector();
    }

    /**
     * The arguments are accepted but ignored; all the work and state of this class is static.
     */
    ServerLoader(AppMidlet midlet_p, WorkerThread thread_p, int group_p, int wait_p)
    {
    }

    /**
     * Blocks the calling thread. Each pass sleeps, opens one socket, reads one reply and closes
     * the socket. Any exception from a pass is caught at some level, so the method returns only
     * through the loadPending check.
     */
    public static void loadFromServer()
    {
        // Keeps polling the server until the item list has been received and applied
        do {
            // The do-while condition at the bottom ANDs a value with its own complement, so it is
            // always zero and the condition always holds. This return is the only exit, and it is
            // taken once loadPending is false, for example after clears.
            if(!loadPending) {
                return;
            }
            try
            {
                // Until a handshake has been sent, greeted is false and the retry screen is shown
                // before each wait. From the first handshake on, it is no longer shown.
                if(isZero5(greeted ? 1 : 0))
                    UiController.showRetry();
                // The 3120 ms pause also comes before the very first attempt. An
                // InterruptedException here is swallowed by the empty catch at the end of the loop
                // body, and the next pass starts.
                Thread.sleep(3120L);
                String s = 
                		ByteStrings.packBytesAsChars(new byte[] {
    					(byte) constants5[1], (byte) constants5[3], (byte) constants5[1], (byte) constants5[6],
    					(byte) constants5[1], (byte) constants5[9], (byte) constants5[1], (byte) constants5[12],
    					(byte) constants5[1], (byte) constants5[15], (byte) constants5[1], (byte) constants5[18],
    					(byte) constants5[1], (byte) constants5[21], (byte) constants5[1], (byte) constants5[12],
    					(byte) constants5[1], (byte) constants5[21], (byte) constants5[1], (byte) constants5[28],
    					(byte) constants5[1], (byte) constants5[31], (byte) constants5[1], (byte) constants5[12],
    					(byte) constants5[1], (byte) constants5[6], (byte) constants5[1], (byte) constants5[9],
    					(byte) constants5[1], (byte) constants5[3]});
                // The port comes from the constant table, and the host comes from the packed
                // string built just above.
                int i = constants5[40];
                try
                {
                    Socket socket = null;
                    socket = SocketOpener.open(s, i);
                    try
                    {
                        OutputStream outputstream = socket.getOutputStream();
                        // constants5[2] is " ".length(), which is 1, so autoflush is on and
                        // println sends the handshake at once instead of leaving it buffered.
                        PrintWriter printwriter = new PrintWriter(new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constants5[2] != 0);
                        InputStream inputstream = socket.getInputStream();
                        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
                        // The handshake is sent only while authenticated3 is false. After a
                        // matching reply, later connections skip it and go straight to reading.
                        if(isZero5(authenticated3 ? 1 : 0))
                        {
                            printwriter.println(ClientInfo.handshakeLine);
                            greeted = constants5[2] != 0;
                        }
                        // A closed stream makes readLine return null and trim throw. That
                        // exception passes through the Throwable handler, which closes the socket,
                        // and ends in the generic error message below.
                        String s1 = bufferedreader.readLine().trim();
                        // authenticated3 is overwritten on every pass, so a mismatching reply on a
                        // later connection makes the next pass send the handshake again.
                        authenticated3 = s1.equals(ByteStrings.packBytesAsChars(new byte[] {
    					(byte) constants5[1], (byte) constants5[3]}));
                        if(isNonZero5(authenticated3 ? 1 : 0))
                        {
                            String s2 = bufferedreader.readLine();
                            // The line after s2 gives how many body lines follow. A non-numeric
                            // value throws NumberFormatException and ends the pass with the
                            // generic error message.
                            int j = Integer.parseInt(bufferedreader.readLine());
                            StringBuffer stringbuffer = new StringBuffer();
                            // Reads lines from index constants5[1] up to j, and each line is
                            // followed by a two-byte separator string. If j is not above the start
                            // index, the body is empty.
                            for(int k = constants5[1]; !isAtLeast(k, j); k++)
                                stringbuffer.append(bufferedreader.readLine()).append(ByteStrings.packBytesAsChars(new byte[] {
                                (byte) constants5[1], (byte) constants5[16]}));
                            String s3 = bufferedreader.readLine();
                            // These three entries are appended before the catalog is parsed, so
                            // they stay in responseLines even if parsing fails later. Each
                            // successful pass adds three more.
                            ServerResponse.responseLines.addElement(s2);
                            ServerResponse.responseLines.addElement(stringbuffer.toString());
                            ServerResponse.responseLines.addElement(s3);
                            String s4 = bufferedreader.readLine();
                            String s5 = bufferedreader.readLine();
                            String as[] = StringUtil.split(s5, ByteStrings.packBytesAsChars(new byte[] {
    				        (byte) constants5[1], (byte) constants5[41]}));
                            // items2 is never emptied here, so item names from every successful
                            // reply build up in it. Each one is trimmed before it is stored.
                            for(int i1 = constants5[1]; !isAtLeast(i1, as.length); i1++)
                                items2.addElement(as[i1].trim());

                            // The dialog is cleared before the catalog is parsed, so it is gone
                            // even when parsing fails.
                            UiController.dialog = null;
                            try
                            {
                                String as1[] = StringUtil.split(s4, ByteStrings.packBytesAsChars(new byte[] {
    							(byte) constants5[1], (byte) constants5[41]}));
                                // The catalog arrays are filled first and replace the old ones
                                // only once every entry has parsed. If an entry is short or has a
                                // non-numeric field, the old arrays stay as they were.
                                String[] newItemNames = new String[as1.length];
                                String[] newItemLabels = new String[as1.length];
                                short[] newItemFlags = new short[as1.length];
                                byte[] newItemTypes = new byte[as1.length];
                                int[] newItemIds = new int[as1.length];
                                int j1 = constants5[1];
                                while(!isAtLeast(j1, as1.length)) 
                                {
                                    // Each catalog entry is trimmed and split on its own
                                    // separator. This separator differs from the one between
                                    // entries, which uses constants5[41].
                                    String s6 = as1[j1].trim();
                                    String as2[] = StringUtil.split(s6, ByteStrings.packBytesAsChars(new byte[] {
                                    (byte) constants5[1], (byte) constants5[42]}));
                                    newItemNames[j1] = as2[constants5[1]];
                                    newItemLabels[j1] = as2[constants5[2]];
                                    // Field positions come from the table: constants5[2] is 1,
                                    // constants5[4] is 2 and constants5[5] is 3. Flags must fit a
                                    // short and the type must fit a byte, or parsing throws.
                                    newItemFlags[j1] = Short.parseShort(as2[constants5[4]]);
                                    newItemTypes[j1] = Byte.parseByte(as2[constants5[5]]);
                                    // The id is just the entry's position in the reply, so the
                                    // fifth entry gets id 4 whatever its fields hold.
                                    newItemIds[j1] = j1;
                                    j1++;
                                } 
                                ItemCatalog.itemNames = newItemNames;
                                ItemCatalog.itemLabels = newItemLabels;
                                ItemCatalog.itemFlags = newItemFlags;
                                ItemCatalog.itemTypes = newItemTypes;
                                ItemCatalog.itemIds = newItemIds;
                                // The order is to save the new catalog, delete all stored records,
                                // rebuild the screens from the new arrays and then refresh the
                                // renderer. The screens are rebuilt only after the arrays are
                                // replaced.
                                ItemCatalog.saveItems();
                                RecordStorage.deleteAllRecords();
                                UiController.initScreens();
                                UiController.renderer.refresh();
                                // loadPending is reassigned from the constant table. If the result
                                // is false, the next pass returns at the top, and if it is true,
                                // polling goes on.
                                loadPending = constants5[1] != 0;
                            }
                            catch(Exception exception) {
                                // Any failure while parsing the catalog shows a fixed message and
                                // leaves the old ItemCatalog arrays in place. authenticated3 stays
                                // true, so the next pass does not resend the handshake.
                                UiController.showLoading(ByteStrings.packBytesAsChars(
                                new byte[] {
    				            (byte) constants5[1], (byte) constants5[43], (byte) constants5[0], (byte) constants5[44],
    				            (byte) constants5[1], (byte) constants5[45], (byte) constants5[1], (byte) constants5[46],
    				            (byte) constants5[1], (byte) constants5[47], (byte) constants5[1], (byte) constants5[48],
    				            (byte) constants5[1], (byte) constants5[49], (byte) constants5[1], (byte) constants5[50],
    				            (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[50],
    				            (byte) constants5[1], (byte) constants5[49], (byte) constants5[1], (byte) constants5[51],
    				            (byte) constants5[1], (byte) constants5[52], (byte) constants5[1], (byte) constants5[46],
    				            (byte) constants5[1], (byte) constants5[53], (byte) constants5[1], (byte) constants5[55],
    				            (byte) constants5[1], (byte) constants5[57], (byte) constants5[1], (byte) constants5[52],
    				            (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[53],
    				            (byte) constants5[1], (byte) constants5[66], (byte) constants5[1], (byte) constants5[69],
    				            (byte) constants5[1], (byte) constants5[71], (byte) constants5[1], (byte) constants5[66],
    				            (byte) constants5[1], (byte) constants5[69]}));
                            }
                        }
                        else
                        {
                            // When the first reply line does not match, the server's next line is
                            // shown as the loading message, and the loop retries after the usual
                            // wait.
                            UiController.showLoading(bufferedreader.readLine());
                        }
                    }
                    catch(Throwable throwable1)
                    {
                        // A failure while closing is kept as suppressed on the original error
                        if(isNotNull4(socket))
                        {
                            try
                            {
                                socket.close();
                            }
                            catch(Throwable throwable2)
                            {
                                if(isNotSame(throwable1, throwable2))
                                    throwable1.addSuppressed(throwable2);
                            }
                        }
                        // The rethrow is caught by the Exception handler of the enclosing try, so
                        // socket errors and parse errors both end in the same generic message.
                        throw throwable1;
                    }
                    // On the normal path the socket is closed here, once the reply has been
                    // handled.
                    if(isNotNull4(socket))
                        socket.close();
                }
                catch(Exception exception1)
                {
                    // I/O, connect and parse failures are printed and then shown as one fixed
                    // message. The pass then ends and the loop waits before trying again.
                    exception1.printStackTrace();
                    UiController.showLoading(ByteStrings.packBytesAsChars(
                    new byte[] {
				    (byte) constants5[1], (byte) constants5[74], (byte) constants5[1], (byte) constants5[52],
				    (byte) constants5[1], (byte) constants5[75], (byte) constants5[1], (byte) constants5[51],
				    (byte) constants5[1], (byte) constants5[76], (byte) constants5[1], (byte) constants5[46],
				    (byte) constants5[1], (byte) constants5[77], (byte) constants5[1], (byte) constants5[52],
				    (byte) constants5[0], (byte) constants5[78], (byte) constants5[1], (byte) constants5[46],
				    (byte) constants5[1], (byte) constants5[79], (byte) constants5[0], (byte) constants5[80],
				    (byte) constants5[1], (byte) constants5[77], (byte) constants5[1], (byte) constants5[46],
				    (byte) constants5[1], (byte) constants5[51], (byte) constants5[0], (byte) constants5[81],
				    (byte) constants5[1], (byte) constants5[45], (byte) constants5[1], (byte) constants5[46],
				    (byte) constants5[1], (byte) constants5[77], (byte) constants5[0], (byte) constants5[82],
				    (byte) constants5[1], (byte) constants5[45], (byte) constants5[1], (byte) constants5[46],
				    (byte) constants5[1], (byte) constants5[53], (byte) constants5[1], (byte) constants5[66],
				    (byte) constants5[1], (byte) constants5[69], (byte) constants5[1], (byte) constants5[71],
				    (byte) constants5[1], (byte) constants5[66], (byte) constants5[1], (byte) constants5[69]
                    }));
                }
            }
            catch(Exception exception2) {}
        } while(((0x64 ^ 0x7f) << " ".length() & ~((0x4b ^ 0x50) << " ".length())) == 0);
    }

    /**
     * Fills all 84 entries of the table from XOR and shift expressions. Entries serve as byte
     * values for packed strings, as the port (index 40), as the separators (indexes 16, 41 and
     * 42), as loop starts and as field indexes. Changing an entry changes every string or index
     * that uses it.
     */
    private static void initConstants() {
        constants5 = new int[84];
        constants5[0] = (0xA ^ 0x5) << " ".length();
        constants5[1] = (0x30 ^ 0x43 ^ (0x31 ^ 0x24) << (" ".length() << " ".length())) & (120 + 98 - 149 + 156 ^ (0x54 ^ 0x37) << " ".length() ^ -" ".length());
        // Index 2 is 1. It serves as the true value for autoflush and greeted, and as the second
        // field index of a catalog entry.
        constants5[2] = " ".length();
        constants5[3] = 0x37 ^ 0x3A ^ (0xCE ^ 0xC1) << (" ".length() << " ".length());
        // Indexes 4 and 5 are 2 and 3, which are the flag and type field positions of a catalog
        // entry.
        constants5[4] = " ".length() << " ".length();
        constants5[5] = "   ".length();
        constants5[6] = (51 + 1 - -57 + 20 ^ (0x6C ^ 0x7F) << "   ".length()) << " ".length();
        constants5[7] = " ".length() << (" ".length() << " ".length());
        constants5[8] = 3 ^ 6;
        constants5[9] = 0x15 ^ 0x26;
        constants5[10] = "   ".length() << " ".length();
        constants5[11] = 0x54 ^ 0x53;
        constants5[12] = (0xBE ^ 0xA9) << " ".length();
        constants5[13] = " ".length() << "   ".length();
        constants5[14] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x20 ^ 0x19);
        constants5[15] = 0x96 ^ 0xA3;
        constants5[16] = ((0x3A ^ 0x1D) << " ".length() ^ (0xE5 ^ 0xAE)) << " ".length();
        constants5[17] = 0x5C ^ 0x71 ^ (0xA3 ^ 0xB0) << " ".length();
        constants5[18] = ((0xA2 ^ 0xA7) << (" ".length() << (" ".length() << " ".length())) ^ (0x5B ^ 0x10)) << " ".length();
        constants5[19] = "   ".length() << (" ".length() << " ".length());
        constants5[20] = 0x4E ^ 0x43;
        constants5[21] = 0x17 ^ 0x20;
        constants5[22] = ((0x58 ^ 0x39) << " ".length() ^ 112 + 17 - -33 + 35) << " ".length();
        constants5[23] = 0xD ^ 0x2;
        constants5[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants5[25] = (0x2 ^ 0xB) << (" ".length() << (" ".length() << " ".length())) ^ 18 + 99 - -7 + 5;
        constants5[26] = (0x7C ^ 0x75) << " ".length();
        constants5[27] = 0x3C ^ 0x5B ^ (0x48 ^ 0x55) << (" ".length() << " ".length());
        constants5[28] = (0x74 ^ 0x73) << "   ".length();
        constants5[29] = (0x10 ^ 0x15) << (" ".length() << " ".length());
        constants5[30] = 0xB3 ^ 0xA6;
        constants5[31] = 0x2B ^ 0x12;
        constants5[32] = (0x72 ^ 0x79) << " ".length();
        constants5[33] = 0 ^ 0x17;
        constants5[34] = "   ".length() << "   ".length();
        constants5[35] = 0x34 ^ 0x2D;
        constants5[36] = (0x6B ^ 0x66) << " ".length();
        constants5[37] = 0x42 ^ 0x59;
        constants5[38] = ((0xA2 ^ 0xA5) << (" ".length() << (" ".length() << " ".length())) ^ (0x47 ^ 0x30)) << (" ".length() << " ".length());
        constants5[39] = (0x2 ^ 0xB) << "   ".length() ^ (0xD9 ^ 0x8C);
        // Used as the port that SocketOpener.open connects to.
        constants5[40] = 1626 + 1603 - 2938 + 3042 << " ".length();
        constants5[41] = (0x8C ^ 0x87) << (" ".length() << " ".length());
        constants5[42] = (0x4 ^ 0x19) << " ".length();
        constants5[43] = ((0xEA ^ 0xBD) << " ".length() ^ 80 + 30 - -65 + 14) << (" ".length() << " ".length());
        constants5[44] = -(161 + 80 - 84 + 8 ^ (0x3B ^ 0x18) << (" ".length() << " ".length()));
        constants5[45] = 0x10 ^ 0x79;
        constants5[46] = " ".length() << (79 + 163 - 218 + 147 ^ (0x2C ^ 0x7B) << " ".length());
        constants5[47] = (0x70 ^ 0x15 ^ (0xA6 ^ 0x99) << " ".length()) << (" ".length() << " ".length());
        constants5[48] = 0x1A ^ 0x1 ^ (0x75 ^ 0x68) << (" ".length() << " ".length());
        constants5[49] = 103 + 95 - 87 + 136 ^ (0x88 ^ 0xC3) << " ".length();
        constants5[50] = (" ".length() << " ".length() ^ (0x1 ^ 0x1A)) << (" ".length() << " ".length());
        constants5[51] = ((0x49 ^ 0x46) << (" ".length() << " ".length()) ^ (0x99 ^ 0x92)) << " ".length();
        constants5[52] = (0x66 ^ 0x6B) << "   ".length();
        constants5[53] = 0xB6 ^ 0xC5;
        constants5[54] = 2 + 95 - 59 + 107 ^ (0xEE ^ 0xA9) << " ".length();
        constants5[55] = -(0x7E ^ 0x61);
        constants5[56] = 0x51 ^ 0x70;
        constants5[57] = (0x4B ^ 0x50) << "   ".length() ^ 13 + 7 - -131 + 36;
        constants5[58] = (0x18 ^ 0x9) << " ".length();
        constants5[59] = 0x13 ^ 0x30;
        constants5[60] = (0x39 ^ 0x30) << (" ".length() << " ".length());
        constants5[61] = (0x58 ^ 0x49) << (" ".length() << " ".length()) ^ (0xDD ^ 0xBC);
        constants5[62] = (0x2A ^ 0x39) << " ".length();
        constants5[63] = 0xB3 ^ 0x94;
        constants5[64] = (0xE ^ 0x55 ^ (0xB4 ^ 0x9B) << " ".length()) << "   ".length();
        constants5[65] = 0x73 ^ 0x5A;
        constants5[66] = (0x55 ^ 0x4C) << "   ".length() ^ 32 + 137 - 84 + 88;
        constants5[67] = (0x8 ^ 0x1D) << " ".length();
        constants5[68] = 0x80 ^ 0xAB;
        constants5[69] = (0x60 ^ 0x59) << " ".length();
        constants5[70] = 0xDF ^ 0xC0 ^ (0xB1 ^ 0xA8) << " ".length();
        constants5[71] = (0x1E ^ 0x25) << " ".length();
        constants5[72] = 0x9D ^ 0xB2;
        constants5[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants5[74] = 0x2A ^ 0x5 ^ (0x2F ^ 0x36) << (" ".length() << " ".length());
        constants5[75] = -(60 + 43 - -9 + 93 ^ 0 + 34 - -125 + 34);
        constants5[76] = 0x3A ^ 0x5D;
        constants5[77] = (0x4E ^ 0x53) << (" ".length() << " ".length());
        constants5[78] = -(0x39 ^ 0x4);
        constants5[79] = 0x5F ^ 0x34;
        constants5[80] = -(0xF1 ^ 0xB0);
        constants5[81] = -(0xCE ^ 0x89 ^ (0x1D ^ 0x10) << "   ".length());
        constants5[82] = -((0x55 ^ 0x64) << " ".length() ^ (0x39 ^ 0x7E));
        constants5[83] = (0x35 ^ 0x78 ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * Callers write !isAtLeast(k, n) as the loop test, which means k < n.
     */
    private static boolean isAtLeast(int a, int b)
    {
        return a >= b;
    }

    /**
     * Compares references only, so a close failure that is the very same Throwable is not added to
     * itself.
     */
    private static boolean isNotSame(Object a, Object b)
    {
        return a != b;
    }

    private static boolean isNotNull4(Object a)
    {
        return a != null;
    }

    private static boolean isNonZero5(int a)
    {
        return a != 0;
    }

    private static boolean isZero5(int a)
    {
        return a == 0;
    }

    /**
     * After this, loadFromServer returns at its first check, because loadPending is false.
     * constants5 and items2 are left null until cinitclone runs again.
     */
    public static void clears() {
		loadPending = false;
		authenticated3 = false;
		items2 = null;
		greeted = false;
		constants5 = null;
    }

	/**
	 * Keeps loadFromServer polling while true. It is cleared on a successful catalog load only
	 * when the table gives a zero, and it is also cleared by clears.
	 */
	public static boolean loadPending;
	/**
	 * Whether the last reply's first line matched the expected string. It decides whether the next
	 * connection sends the handshake.
	 */
	public static boolean authenticated3;
	/**
	 * Accumulates trimmed item names from each successful reply, without removing earlier ones.
	 */
	public static ItemVector items2;
	/**
	 * Set once a handshake has been sent, and it stops the retry screen from being shown again.
	 */
	public static boolean greeted;
	/**
	 * Shared lookup table built by initConstants. Every string, separator, port and index used by
	 * loadFromServer is read from here.
	 */
	private static int[] constants5;


}
