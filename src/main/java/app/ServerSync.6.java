/*
 * Keeps a client's item and entry tables in step with a server, and sends a creature selection at
 * intervals while a selection screen is open. The static fetchAndSync loop runs while loaded is
 * true. Each pass connects and sends a handshake until a reply matches the expected text, then
 * reads a message block, an entry list and an item table, installs the items into Items and clears
 * loaded. The host, port, separators and user messages are built at run time from the constants
 * table, which the static initializer fills through cinitclone, so fetchAndSync needs that table
 * to be present. clears() resets every static field and drops the table, while each Runnable
 * instance polls with its own timer and SyncConfig.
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

public class ServerSync implements Runnable {
    /**
     * While true, fetchAndSync keeps making passes; it becomes false once an item table has been
     * installed, or when clears() runs.
     */
    public static boolean loaded;
    /**
     * Holds the result of the most recent reply check, so a new connection skips the handshake
     * only after the last reply matched.
     */
    public static boolean handshaked;
    /**
     * Created empty by cinitclone and appended to on each accepted pass; it is never emptied here,
     * only set to null by clears().
     */
    public static EntryList entries;

    /**
     * Set once the handshake line has been written; from then on fetchAndSync no longer opens the
     * title dialog at the start of a pass.
     */
    public static boolean sent;
    /**
     * Starts at 0, so the first interval check in run passes at once.
     */
    private long lastPollTime;
    /**
     * Supplies the creature id that run sends and the number of sends after which run stops.
     */
    private SyncConfig config;

    /**
     * Filled by initConstants and set to null by clears(); fetchAndSync reads indices, array
     * lengths, byte values and the port from it.
     */
    private static int[] constants;

    static {
        // Runs before the constants table exists, so nothing it reaches may depend on that table.
        Static.regClass(88);
        cinitclone();
    }

    /**
     * Only stores the config; all polling happens in run.
     */
    ServerSync(SyncConfig cfg) {
        this.config = cfg;
    }

    /**
     * Blocks the calling thread for as long as loaded stays true, so callers set loaded first and
     * usually run it off the UI thread.
     */
    public static void fetchAndSync() {
        // keeps asking the server until the item table has been applied
        while (loaded) {
            // The outer try swallows anything that escapes the inner catch, including
            // InterruptedException from the sleep, so an interrupt does not end the loop; only
            // loaded becoming false does.
            try {
                // Shown on every pass until a handshake has been written once, including passes
                // where the connection fails.
                if (!sent) {
                    Gui.showTitleDialog();
                }

                // Waits 3120 milliseconds before every attempt, including the first, which also
                // spaces retries after any failure.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from the table and turned into text by
                // Strings.decode; it is rebuilt on every pass.
                byte[] hostBytes = new byte[constants[1]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[2]] = (byte) constants[3];
                hostBytes[constants[4]] = (byte) constants[0];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[0];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[0];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[0];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[0];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[0];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[0];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[0];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[0];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[0];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[0];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[0];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[0];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[0];
                hostBytes[constants[39]] = (byte) constants[3];
                // The port comes from the same table and is passed to Sockets.connect together
                // with the host.
                String h = Strings.decode(hostBytes);

                int port = constants[40];
                // Try-with-resources closes the socket at the end of each pass, before either
                // catch runs, so every attempt uses a fresh connection.
                try (Socket socket = Sockets.connect(h, port)) {
                    OutputStream outputStream = socket.getOutputStream();

                    // Auto-flush is on, so println pushes the handshake out at once instead of
                    // leaving it buffered.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);

                    InputStream inputStream = socket.getInputStream();

                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // the handshake is sent until the server has accepted it once
                    if (!handshaked) {
                        // sent becomes true as soon as the line is written, even if the server
                        // then rejects it.
                        out.println(Session.handshake);
                        sent = true;
                    }

                    // A closed stream makes readLine return null, and trim then throws, so the
                    // pass ends in the connection-error branch below.
                    String reply = in.readLine().trim();
                    byte[] s = new byte[constants[4]];
                    s[constants[0]] = (byte) constants[0];
                    s[constants[2]] = (byte) constants[3];
                    // The trimmed reply must equal the decoded text exactly; any other reply sets
                    // handshaked back to false, and the next connection sends the handshake again.
                    handshaked = reply.equals(Strings.decode(s));

                    if (handshaked) {
                        // The header, a line count, that many body lines and a footer arrive in
                        // this fixed order, and every later read depends on it.
                        String header = in.readLine();
                        // A non-numeric count throws NumberFormatException outside the item try,
                        // so the user sees the connection message and not the item message; a
                        // count of 0 or less gives an empty body.
                        int lineCount = Integer.parseInt(in.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            // append returns the same buffer, so line and body are one object:
                            // with lines "a" and "b", the body becomes "a", then the suffix, then
                            // "b", then the suffix again.
                            StringBuffer line = body.append(in.readLine());
                            byte[] suffixBytes = new byte[constants[4]];
                            suffixBytes[constants[0]] = (byte) constants[0];
                            suffixBytes[constants[2]] = (byte) constants[16];
                            line.append(Strings.decode(suffixBytes));
                        }
                        String footer = in.readLine();
                        // The three parts go in as header, body and footer, and they are added on
                        // every accepted pass, including passes where item parsing later fails.
                        Messages.messages13.addElement(header);
                        Messages.messages13.addElement(body.toString());
                        Messages.messages13.addElement(footer);

                        // The item list is read before the entry list, but the entry list is
                        // processed first.
                        String itemList = in.readLine();
                        String entryList = in.readLine();

                        byte[] entrySeparator = new byte[constants[4]];
                        entrySeparator[constants[0]] = (byte) constants[0];
                        entrySeparator[constants[2]] = (byte) constants[41];
                        // Names are appended to the existing list rather than replacing it, so a
                        // pass that repeats after a failed item parse adds the same names again.
                        String[] entryNames = Utils.split(entryList, Strings.decode(entrySeparator));
                        for (int i = 0; i < entryNames.length; i++) {
                            entries.addElement(entryNames[i].trim());
                        }
                        // The dialog is cleared after the entries are stored and before the items
                        // are parsed, so it stays cleared even when the item table is rejected.
                        Gui.dialog = null;

                        try {
                            byte[] itemSeparator = new byte[constants[4]];
                            itemSeparator[constants[0]] = (byte) constants[0];
                            itemSeparator[constants[2]] = (byte) constants[41];
                            // Items are split with the same separator bytes as the entry list, and
                            // each item is then split again on its own field separator.
                            String[] items = Utils.split(itemList, Strings.decode(itemSeparator));
                            // All five arrays are filled at the new length and replace the old
                            // ones only once every slot is filled. If parsing fails partway, the
                            // old ones stay as they were.
                            String[] newItemNames = new String[items.length];
                            String[] newItemLabels = new String[items.length];
                            short[] newItemFlags = new short[items.length];
                            byte[] newItemTypes = new byte[items.length];
                            int[] newItemIds = new int[items.length];

                            // An item with fewer than four fields throws
                            // ArrayIndexOutOfBoundsException. A flag outside -32768..32767, or a
                            // type outside -128..127 (for example "300"), throws
                            // NumberFormatException, and both are caught below.
                            for (int i = 0; i < items.length; i++) {
                                String stats = items[i].trim();

                                byte[] fieldSeparator = new byte[constants[4]];
                                fieldSeparator[constants[0]] = (byte) constants[0];
                                fieldSeparator[constants[2]] = (byte) constants[42];
                                // each item holds four fields
                                String[] fields = Utils.split(stats, Strings.decode(fieldSeparator));
                                newItemNames[i] = fields[0];
                                newItemLabels[i] = fields[1];
                                newItemFlags[i] = Short.parseShort(fields[2]);
                                newItemTypes[i] = Byte.parseByte(fields[3]);
                                // Each id is the item's position in the server's list, so ids run
                                // from 0 to n-1 in the order received.
                                newItemIds[i] = i;
                            }
                            // Reached only after every item has parsed; before this point a
                            // failure leaves the Items arrays untouched.
                            Items.itemNames = newItemNames;
                            Items.itemLabels = newItemLabels;
                            Items.itemFlags = newItemFlags;
                            Items.itemTypes = newItemTypes;
                            Items.itemIds = newItemIds;

                            // Runs only after all five arrays have been replaced, so it sees the
                            // new table.
                            Items.saveData();

                            Stores.removeAllStores();

                            Gui.initLayout();

                            Gui.screenTransition.refresh();

                            // The loop ends only if the save and all the Gui steps above return
                            // normally; if one throws, the catch runs, loaded stays true and the
                            // next pass fetches again even though the arrays are already replaced.
                            loaded = false;
                        } catch (Exception e) {
                            // The message is built from the table and shown through Gui.showWait;
                            // loaded stays true, so after the sleep a new connection retries the
                            // whole exchange.
                            byte[] itemError = new byte[constants[6]];
                            itemError[constants[0]] = (byte) constants[0];
                            itemError[constants[2]] = (byte) constants[43];
                            itemError[constants[4]] = (byte) constants[1];
                            itemError[constants[5]] = (byte) constants[44];
                            itemError[constants[7]] = (byte) constants[0];
                            itemError[constants[8]] = (byte) constants[45];
                            itemError[constants[10]] = (byte) constants[0];
                            itemError[constants[11]] = (byte) constants[46];
                            itemError[constants[13]] = (byte) constants[0];
                            itemError[constants[14]] = (byte) constants[47];
                            itemError[constants[16]] = (byte) constants[0];
                            itemError[constants[17]] = (byte) constants[48];
                            itemError[constants[19]] = (byte) constants[0];
                            itemError[constants[20]] = (byte) constants[49];
                            itemError[constants[22]] = (byte) constants[0];
                            itemError[constants[23]] = (byte) constants[50];
                            itemError[constants[24]] = (byte) constants[0];
                            itemError[constants[25]] = (byte) constants[46];
                            itemError[constants[26]] = (byte) constants[0];
                            itemError[constants[27]] = (byte) constants[50];
                            itemError[constants[29]] = (byte) constants[0];
                            itemError[constants[30]] = (byte) constants[49];
                            itemError[constants[32]] = (byte) constants[0];
                            itemError[constants[33]] = (byte) constants[51];
                            itemError[constants[34]] = (byte) constants[0];
                            itemError[constants[35]] = (byte) constants[52];
                            itemError[constants[36]] = (byte) constants[0];
                            itemError[constants[37]] = (byte) constants[46];
                            itemError[constants[38]] = (byte) constants[0];
                            itemError[constants[39]] = (byte) constants[53];
                            itemError[constants[1]] = (byte) constants[0];
                            itemError[constants[54]] = (byte) constants[55];
                            itemError[constants[46]] = (byte) constants[0];
                            itemError[constants[56]] = (byte) constants[57];
                            itemError[constants[58]] = (byte) constants[0];
                            itemError[constants[59]] = (byte) constants[52];
                            itemError[constants[60]] = (byte) constants[0];
                            itemError[constants[61]] = (byte) constants[46];
                            itemError[constants[62]] = (byte) constants[0];
                            itemError[constants[63]] = (byte) constants[53];
                            itemError[constants[64]] = (byte) constants[0];
                            itemError[constants[65]] = (byte) constants[66];
                            itemError[constants[67]] = (byte) constants[0];
                            itemError[constants[68]] = (byte) constants[69];
                            itemError[constants[41]] = (byte) constants[0];
                            itemError[constants[70]] = (byte) constants[71];
                            itemError[constants[12]] = (byte) constants[0];
                            itemError[constants[72]] = (byte) constants[66];
                            itemError[constants[73]] = (byte) constants[0];
                            itemError[constants[3]] = (byte) constants[69];
                            Gui.showWait(Strings.decode(itemError));
                        }
                    } else {
                        // On a rejected handshake, the server's next line is shown as sent,
                        // without trimming.
                        Gui.showWait(in.readLine());
                    }
                } catch (Exception e) {
                    // Reached when connecting fails, when the stream ends early, or when the line
                    // count is bad; the socket has already been closed at this point.
                    e.printStackTrace();
                    // Built from the table and shown through Gui.showWait; nothing else changes,
                    // so the next pass simply retries.
                    byte[] connectionError = new byte[constants[28]];
                    connectionError[constants[0]] = (byte) constants[0];
                    connectionError[constants[2]] = (byte) constants[74];
                    connectionError[constants[4]] = (byte) constants[0];
                    connectionError[constants[5]] = (byte) constants[52];
                    connectionError[constants[7]] = (byte) constants[0];
                    connectionError[constants[8]] = (byte) constants[75];
                    connectionError[constants[10]] = (byte) constants[0];
                    connectionError[constants[11]] = (byte) constants[51];
                    connectionError[constants[13]] = (byte) constants[0];
                    connectionError[constants[14]] = (byte) constants[76];
                    connectionError[constants[16]] = (byte) constants[0];
                    connectionError[constants[17]] = (byte) constants[46];
                    connectionError[constants[19]] = (byte) constants[0];
                    connectionError[constants[20]] = (byte) constants[77];
                    connectionError[constants[22]] = (byte) constants[0];
                    connectionError[constants[23]] = (byte) constants[52];
                    connectionError[constants[24]] = (byte) constants[1];
                    connectionError[constants[25]] = (byte) constants[78];
                    connectionError[constants[26]] = (byte) constants[0];
                    connectionError[constants[27]] = (byte) constants[46];
                    connectionError[constants[29]] = (byte) constants[0];
                    connectionError[constants[30]] = (byte) constants[79];
                    connectionError[constants[32]] = (byte) constants[1];
                    connectionError[constants[33]] = (byte) constants[80];
                    connectionError[constants[34]] = (byte) constants[0];
                    connectionError[constants[35]] = (byte) constants[77];
                    connectionError[constants[36]] = (byte) constants[0];
                    connectionError[constants[37]] = (byte) constants[46];
                    connectionError[constants[38]] = (byte) constants[0];
                    connectionError[constants[39]] = (byte) constants[51];
                    connectionError[constants[1]] = (byte) constants[1];
                    connectionError[constants[54]] = (byte) constants[81];
                    connectionError[constants[46]] = (byte) constants[0];
                    connectionError[constants[56]] = (byte) constants[45];
                    connectionError[constants[58]] = (byte) constants[0];
                    connectionError[constants[59]] = (byte) constants[46];
                    connectionError[constants[60]] = (byte) constants[0];
                    connectionError[constants[61]] = (byte) constants[77];
                    connectionError[constants[62]] = (byte) constants[1];
                    connectionError[constants[63]] = (byte) constants[82];
                    connectionError[constants[64]] = (byte) constants[0];
                    connectionError[constants[65]] = (byte) constants[45];
                    connectionError[constants[67]] = (byte) constants[0];
                    connectionError[constants[68]] = (byte) constants[46];
                    connectionError[constants[41]] = (byte) constants[0];
                    connectionError[constants[70]] = (byte) constants[53];
                    connectionError[constants[12]] = (byte) constants[0];
                    connectionError[constants[72]] = (byte) constants[66];
                    connectionError[constants[73]] = (byte) constants[0];
                    connectionError[constants[3]] = (byte) constants[69];
                    connectionError[constants[6]] = (byte) constants[0];
                    connectionError[constants[9]] = (byte) constants[71];
                    connectionError[constants[83]] = (byte) constants[0];
                    connectionError[constants[15]] = (byte) constants[66];
                    connectionError[constants[18]] = (byte) constants[0];
                    connectionError[constants[21]] = (byte) constants[69];
                    Gui.showWait(Strings.decode(connectionError));
                }

            } catch (Exception ignored) {

            }
        }
    }

    /**
     * The static initializer calls this, and it can be called again after clears() to rebuild the
     * table and start a new empty entry list.
     */
    public static void cinitclone() {
        initConstants();
        entries = new EntryList();
    }

    // table of the numbers used to build the encoded texts above
    private static void initConstants() {
        // Sized for indices 0 to 83; fetchAndSync reads from it at most index 83.
        constants = new int[84];
        constants[0] = (" ".length() << "   ".length() ^ (0x68 ^ 0x71))
                & ((0x1a ^ 0x21) << " ".length() ^ (0xa6 ^ 0xc1) ^ -" ".length());
        constants[1] = ((0x10 ^ 0x53) << " ".length() ^ 23 + 95 - 70 + 89) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x7b ^ 0x4a;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x3f ^ 0x22) << " ".length() ^ (0xb5 ^ 0x96)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x53 ^ 0x56;
        constants[9] = 0x6e ^ 0x5d;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xad ^ 0xaa;
        constants[12] = (0xa7 ^ 0xb0) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (5 ^ 0x22) << (" ".length() << " ".length()) ^ 55 + 125 - 105 + 74;
        constants[15] = 0x3d ^ 8;
        constants[16] = (0xc6 ^ 0xc3) << " ".length();
        constants[17] = "   ".length() << " ".length() ^ (0x18 ^ 0x15);
        constants[18] = (166 + 81 - 140 + 76 ^ (0x4b ^ 0x60) << (" ".length() << " ".length())) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 69 + 67 - 121 + 146 ^ (0x66 ^ 0x4d) << (" ".length() << " ".length());
        constants[21] = 0xbf ^ 0x88;
        constants[22] = (0x2a ^ 0x2d) << " ".length();
        constants[23] = 0x95 ^ 0x9a ^ (0x4a ^ 5) & ~(0x89 ^ 0xc6);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 144 + 104 - 113 + 20 ^ (0x27 ^ 0x62) << " ".length();
        constants[26] = ("   ".length() << " ".length() ^ (0xb2 ^ 0xbd)) << " ".length();
        constants[27] = 0x90 ^ 0x83;
        constants[28] = (0x4c ^ 0x65 ^ (6 ^ 0x11) << " ".length()) << "   ".length();
        constants[29] = (0x64 ^ 0x23 ^ (0x70 ^ 0x51) << " ".length()) << (" ".length() << " ".length());
        constants[30] = (0xa ^ 7) << (" ".length() << " ".length()) ^ (3 ^ 0x22);
        constants[31] = 0x98 ^ 0xa1;
        constants[32] = (0x66 ^ 0x6d) << " ".length();
        constants[33] = (0x31 ^ 0x22) << "   ".length() ^ 27 + 39 - -59 + 18;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xb7 ^ 0x9e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[36] = (0x48 ^ 0x67 ^ (0x34 ^ 0x25) << " ".length()) << " ".length();
        constants[37] = 0x22 ^ 0x67 ^ (0x7d ^ 0x52) << " ".length();
        constants[38] = ((0x3f ^ 0x20) << " ".length() ^ (0x2e ^ 0x17)) << (" ".length() << " ".length());
        constants[39] = (0xc ^ 0x27) & ~(0x22 ^ 9) ^ (0x71 ^ 0x6c);
        constants[40] = 2761 + 1670 - 2879 + 1781 << " ".length();
        constants[41] = (0x18 ^ 0x6f ^ (0x99 ^ 0x86) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[42] = (0x75 ^ 0x68) << " ".length();
        constants[43] = (0x52 ^ 0x77 ^ (0x82 ^ 0x99) << " ".length()) << (" ".length() << " ".length());
        constants[44] = -(" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x59 ^ 0x60));
        constants[45] = 7 ^ 0x6e;
        constants[46] = " ".length() << (0x1e ^ 0x71 ^ (0x1e ^ 0x2b) << " ".length());
        constants[47] = (0x4e ^ 0x55) << (" ".length() << " ".length());
        constants[48] = 0x63 ^ 0x58 ^ (0x6c ^ 0x79) << (" ".length() << " ".length());
        constants[49] = 0x7b ^ 0x1a;
        constants[50] = ((0x92 ^ 0xc7) << " ".length() ^ 35 + 152 - 145 + 137) << (" ".length() << " ".length());
        constants[51] = (0x7e ^ 0x47 ^ (7 ^ 0) << " ".length()) << " ".length();
        constants[52] = (0x7c ^ 0x71) << "   ".length();
        constants[53] = 0xa ^ 0x79;
        constants[54] = 0xcc ^ 0xa7 ^ (0xa5 ^ 0xb8) << (" ".length() << " ".length());
        constants[55] = -((0x60 ^ 0x2b) << " ".length() ^ 31 + 111 - 9 + 4);
        constants[56] = (0x2a ^ 1) << (" ".length() << " ".length()) ^ 134 + 96 - 127 + 38;
        constants[57] = 0xfe ^ 0x9d;
        constants[58] = (0x95 ^ 0x82 ^ "   ".length() << " ".length()) << " ".length();
        constants[59] = 0x14 ^ 0x37;
        constants[60] = (0x9b ^ 0x92) << (" ".length() << " ".length());
        constants[61] = 4 + 105 - 21 + 87 ^ (0 ^ 0x45) << " ".length();
        constants[62] = (0x25 ^ 0x36) << " ".length();
        constants[63] = (0xe ^ 0x33) << " ".length() ^ (0x6b ^ 0x36);
        constants[64] = (" ".length() << (0x33 ^ 0x34) ^ 53 + 121 - 99 + 58) << "   ".length();
        constants[65] = (0x54 ^ 3) << " ".length() ^ 2 + 0 - -29 + 104;
        constants[66] = (0xf0 ^ 0xc5) << (" ".length() << " ".length()) ^ 110 + 12 - 79 + 134;
        constants[67] = (0x1c ^ 0x6d ^ (0x79 ^ 0x60) << (" ".length() << " ".length())) << " ".length();
        constants[68] = 10 + 76 - -24 + 61 ^ " ".length() << (0xa6 ^ 0xa1);
        constants[69] = (0 ^ 0x6b ^ (0xa3 ^ 0x8a) << " ".length()) << " ".length();
        constants[70] = 0x14 ^ 0x39;
        constants[71] = (0xcd ^ 0x82 ^ (0x36 ^ 0x2b) << (" ".length() << " ".length())) << " ".length();
        constants[72] = 0x61 ^ 0xa ^ (0x96 ^ 0x87) << (" ".length() << " ".length());
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xfc ^ 0xb7;
        constants[75] = -(0x88 ^ 0x84);
        constants[76] = (0xbf ^ 0xb0) << " ".length() ^ (0x4a ^ 0x33);
        constants[77] = (8 ^ 0x15) << (" ".length() << " ".length());
        constants[78] = -(0x3f ^ 2);
        constants[79] = (0x86 ^ 0x89) << (" ".length() << " ".length()) ^ (0xeb ^ 0xbc);
        constants[80] = -(" ".length() ^ " ".length() << ("   ".length() << " ".length()));
        constants[81] = -(" ".length() ^ (0x8e ^ 0x99) << " ".length());
        constants[82] = -(0x71 ^ 0x54);
        constants[83] = ((0x62 ^ 0x69) << (" ".length() << " ".length()) ^ (0x31 ^ 0x10))
                << (" ".length() << " ".length());
    }

    /**
     * With loaded false, a running fetchAndSync stops at its next loop check. Because constants
     * also becomes null, cinitclone must run again before fetchAndSync can be used.
     */
    public static void clears() {
        loaded = false;
        handshaked = false;
        entries = null;
        sent = false;
        constants = null;
    }

    /**
     * Sends at most creaturesProfile selections, but at least one if the first check passes. It
     * stops when the screen is no longer a SelectScreen, when no slot is occupied, or when the
     * thread is interrupted.
     */
    @Override
    public final void run() {
        try {
            // Counts the sends made by this call only; it does not carry over between runs.
            int u = 0;
            while (true) {
                // Checked at the top of every pass, so leaving the selection screen ends the
                // thread quietly even in the middle of the send count.
                if (!(Gui.currentScreen instanceof SelectScreen)) {
                    return;
                }

                // The sleep comes before lastPollTime is updated, so sends are about two intervals
                // apart: with an interval of 500, a send at t=0 sleeps until 500, records 500, and
                // the next send happens at 1000 or later.
                if (System.currentTimeMillis() - this.lastPollTime >= Settings.pollInterval) {
                    // The NetClient instance is fetched on each send rather than held by this
                    // object.
                    NetClient.getInstance().sendSelectCreature(this.config.selectedCreature);
                    // An interrupt here is caught outside the loop and ends run without an error.
                    Thread.sleep(Settings.pollInterval);

                    // Set after the sleep, so the next interval is measured from when the sleep
                    // ended.
                    this.lastPollTime = System.currentTimeMillis();

                    u++;
                    // With creaturesProfile 3, the loop ends right after the third send; a value
                    // of 1 or less stops it after the first.
                    if (u >= this.config.creaturesProfile) {
                        break;
                    }
                }
                // Checked on every pass; between sends the loop re-checks without pausing until
                // the interval elapses, and a count of zero or less ends the thread.
                if (Utils.countOccupied() <= 0) {
                    break;
                }
            }
        } catch (InterruptedException ignored) {
        }
    }
}
