/*
 * Polls a remote server until one sync succeeds, then loads the server's reply into shared static
 * stores. Each pass of fetchUpdates waits, opens a socket and sends a handshake line unless
 * authenticated is already true. It then reads a status line, and on a match reads a heading, a
 * counted block of lines, one more line, an item line and an entry line. The item line becomes
 * parallel arrays that replace ItemCatalog's, after which stored records are deleted and screens
 * rebuilt. The static flags carry state between passes, clears resets them, and buildLabel
 * separately caches a formatted label.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    /**
     * Set only after a full successful sync, and the polling loop runs until it is true.
     */
    public static boolean finished;
    /**
     * Holds the result of the last status comparison, and while it is false each connection sends
     * the handshake.
     */
    public static boolean authenticated;
    public SyncConfig config;
    public int durationMs;
    public static EntryList entries;
    /**
     * Once true, passes no longer call showRetry before waiting.
     */
    public static boolean headerSent;
    /**
     * Stays null until buildLabel first runs.
     */
    private String label;
    static {
        Static.regClass(138);
        cinitclone();
    }
    
    public static void cinitclone() {
        ServerSync.entries = new EntryList();
    }
    
    /**
     * Builds the label once and returns the cached value after that, so later changes to config or
     * durationMs are not reflected; with durationMs 2500, a counter of 62 gives "2.5" and any
     * other counter gives "2500".
     */
    public final String buildLabel() {
        if (this.label == null) {
            // codes 62, 64 and 70 insert the value divided by 1000
            if (this.config.counter != 62 && this.config.counter != 64 && this.config.counter != 70) {
                this.label = TextUtil.replace(this.config.label, StringCodec.decode(new byte[]{0, 35}), String.valueOf(this.durationMs));
            }
            else {
                // Float division keeps the fraction, where integer division would turn 2500 into
                // 2.
                final float seconds = this.durationMs / 1000.0f;
                this.label = TextUtil.replace(this.config.label, StringCodec.decode(new byte[]{0, 35}), String.valueOf(seconds));
            }
        }
        return this.label;
    }
    
    /**
     * Blocks the calling thread, and each pass sleeps 3120 ms before connecting.
     */
    public static void fetchUpdates() {
        while (!ServerSync.finished) {
            try {
                if (!ServerSync.headerSent) {
                    MainController.showRetry();
                }
                Thread.sleep(3120L);
                final String host = StringCodec.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                // Try-with-resources closes the socket at the end of every pass, so each attempt
                // uses a new connection.
                try (final Socket socket = SocketUtil.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the handshake at once, before the reply is
                    // read.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!ServerSync.authenticated) {
                        printWriter.println(ClientInfo.handshakeLine);
                        ServerSync.headerSent = true;
                    }
                    // Assigns the comparison result to authenticated, and if the stream has ended
                    // readLine returns null and the call throws into the handler below.
                    if (ServerSync.authenticated = bufferedReader.readLine().trim().equals(StringCodec.decode(new byte[] { 0, 49 }))) {
                        final String heading = bufferedReader.readLine();
                        // A non-numeric count throws into the handler below, and a count of zero
                        // gives an empty block.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(StringCodec.decode(new byte[] { 0, 10 }));
                        }
                        final String line = bufferedReader.readLine();
                        // The three values are appended in the order heading, block, line.
                        ResponseStore.responseLines.addElement(heading);
                        ResponseStore.responseLines.addElement(sb.toString());
                        ResponseStore.responseLines.addElement(line);
                        // The item line comes before the entry line, so the reads must follow the
                        // server's order.
                        final String itemLine = bufferedReader.readLine();
                        final String[] entryValues = Splitter.split(bufferedReader.readLine(), StringCodec.decode(new byte[] { 0, 44 }));
                        for (int j = 0; j < entryValues.length; ++j) {
                            // Values are appended to whatever entries already holds, because
                            // nothing clears the list here.
                            ServerSync.entries.addElement(entryValues[j].trim());
                        }
                        MainController.dialog = null;
                        try {
                            final String[] itemRows = Splitter.split(itemLine, StringCodec.decode(new byte[] { 0, 44 }));
                            // The arrays replace the old ones only once every row has parsed. A
                            // row with fewer than four fields, or non-numeric fields, throws
                            // partway through and leaves the old ones in place.
                            String[] newItemNames = new String[itemRows.length];
                            String[] newItemLabels = new String[itemRows.length];
                            short[] newItemFlags = new short[itemRows.length];
                            byte[] newItemTypes = new byte[itemRows.length];
                            int[] newItemIds = new int[itemRows.length];
                            for (int index = 0; index < itemRows.length; ++index) {
                                // Only fields 0 to 3 are read, so any extra fields are ignored.
                                final String[] fields = Splitter.split(itemRows[index].trim(), StringCodec.decode(new byte[] { 0, 58 }));
                                newItemNames[index] = fields[0];
                                newItemLabels[index] = fields[1];
                                newItemFlags[index] = Short.parseShort(fields[2]);
                                newItemTypes[index] = Byte.parseByte(fields[3]);
                                // Ids are row positions, so they run 0 to n-1.
                                newItemIds[index] = index;
                            }
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;
                            // Items are saved first, then stored records are deleted, then the
                            // screens are rebuilt and redrawn.
                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            MainController.initScreens();
                            MainController.renderer.refresh();
                            // Ends the loop after a successful sync.
                            ServerSync.finished = true;
                        }
                        catch (Exception ex) {
                            // An item-parse failure leaves finished false, so the loop tries
                            // again.
                            MainController.showLoading(StringCodec.decode(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    }
                    else {
                        // On a status mismatch, the next line is shown as the message.
                        MainController.showLoading(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    MainController.showLoading(StringCodec.decode(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex3) {
                // An exception from sleep or showRetry skips straight to the next pass.
                continue;
            }
        }
    }
    
    /**
     * Resets every static flag and nulls entries, which cinitclone recreates.
     */
    public static void clears() {
        ServerSync.finished = false;
        ServerSync.authenticated = false;
        ServerSync.entries = null;
        ServerSync.headerSent = false;
    }
}
