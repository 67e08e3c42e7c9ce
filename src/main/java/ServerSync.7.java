/*
 * Polls a server until it delivers an item list, sending a handshake line on each connection until
 * a reply marks the client authenticated. An authenticated reply is read in a fixed order: a
 * header line, a line count and that many body lines, a footer, an item-list line and a
 * pending-list line. The header, body and footer go to ServerData.responseLines, and the pending
 * entries are appended to pending. The item list is parsed into five parallel arrays on Items,
 * then saved, and the screens are rebuilt. The static flags are shared by run and clears, and
 * pending must be built by cinitclone before run appends to it.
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
     * run loops only while this is true, so it must be set before run is called; a successful item
     * load or clears sets it false.
     */
    public static boolean ready = false;
    /**
     * Recomputed from every reply; while it is false, each new connection resends the handshake
     * line.
     */
    public static boolean authenticated = false;
    /**
     * Gets entries appended on each authenticated reply; run never empties it, and clears replaces
     * it with null.
     */
    public static ElementList pending;
    /**
     * Set once the handshake is sent; after that, later passes skip App.showRetry.
     */
    public static boolean announced = false;
    public String hostName;
    public int port;
    public int retryDelay;


    static {
        Static.regClass(50);
        // Builds pending during class loading so that run can append to it.
        cinitclone();
    }

    public static void cinitclone()
    {
        pending = new ElementList();
    }


    // Keeps contacting the server while ready is set; a fully loaded item list clears it.
    public static void run()
    {
        while (ready) {
            // The outer try swallows any Exception, including an interrupt during the sleep, so
            // the loop keeps going while ready is true.
            try {
                if (!announced)
                    App.showRetry();

                // Waits 3120 ms before every attempt, including the first, so retries are spaced
                // out.
                Thread.sleep(3120L);

                byte[] hostBytes = {0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56,
                        0, 57, 0, 46, 0, 50, 0, 51, 0, 49};
                // The host name is decoded from the byte array on every pass.
                String host = TextCodec.decode(hostBytes);

                int serverPort = 6666;

                try {
                    Socket socket = SocketOpener.open(host, serverPort);
                    // Holds the exception from the body so that the finally block can attach a
                    // close error as suppressed rather than lose the original.
                    Throwable failure = null;

                    try {
                        OutputStream output = socket.getOutputStream();
                        // Autoflush makes println send the handshake before the thread blocks on
                        // readLine.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        if (!authenticated) {
                            writer.println(Handshake.handshakeLine);
                            announced = true;
                        }

                        // The trimmed first line is compared with a decoded constant; any other
                        // value takes the else branch, which shows the next line instead.
                        String reply = reader.readLine().trim();
                        authenticated = reply.equals(TextCodec.decode(new byte[]{0, 49}));
                        if (authenticated) {
                            String header = reader.readLine();
                            // A non-numeric count throws NumberFormatException, which is rethrown
                            // past the finally block and ends in the connect-error handler.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            // With a count of 3, three lines are read, and each line, the last
                            // included, is followed by the decoded terminator.
                            for (int line = 0; line < lineCount; line++) {
                                body.append(reader.readLine());
                                body.append(TextCodec.decode(new byte[]{0, 10}));
                            }

                            String footer = reader.readLine();
                            // Header, body and footer are appended in that order on each
                            // authenticated reply.
                            ServerData.responseLines.addElement(header);
                            ServerData.responseLines.addElement(body.toString());
                            ServerData.responseLines.addElement(footer);
                            String itemList = reader.readLine();
                            String pendingList = reader.readLine();
                            // Pending entries are split on the decoded separator and trimmed
                            // before they are stored.
                            String[] pendingEntries = TextUtil.split(pendingList, TextCodec.decode(new byte[]{0, 44}));
                            for (int index = 0; index < pendingEntries.length; index++) {
                                pending.addElement(pendingEntries[index].trim());
                            }

                            App.dialog = null;

                            try {
                                // Each entry needs at least four fields; a missing field or a bad
                                // number is caught below, and because the Items arrays are only
                                // assigned after the loop, a bad entry leaves the old items in
                                // place.
                                String[] itemEntries = TextUtil.split(itemList, TextCodec.decode(new byte[]{0, 44}));
                                String[] newItemNames = new String[itemEntries.length];
                                String[] newItemLabels = new String[itemEntries.length];
                                short[] newItemFlags = new short[itemEntries.length];
                                byte[] newItemTypes = new byte[itemEntries.length];
                                int[] newItemIds = new int[itemEntries.length];
                                for (int item = 0; item < itemEntries.length; item++) {
                                    String entry = itemEntries[item].trim();
                                    String[] fields = TextUtil.split(entry, TextCodec.decode(new byte[]{0, 58}));
                                    newItemNames[item] = fields[0];
                                    newItemLabels[item] = fields[1];
                                    newItemFlags[item] = Short.parseShort(fields[2]);
                                    newItemTypes[item] = Byte.parseByte(fields[3]);
                                    // Ids are positions, so three entries get the ids 0, 1 and 2.
                                    newItemIds[item] = item;
                                }
                                // All five arrays are swapped in together, so they always have the
                                // same length.
                                Items.itemNames = newItemNames;
                                Items.itemLabels = newItemLabels;
                                Items.itemFlags = newItemFlags;
                                Items.itemTypes = newItemTypes;
                                Items.itemIds = newItemIds;
                                Items.saveItems();
                                ItemStore.deleteAllRecords();
                                App.initScreens();
                                App.renderer.refresh();
                                // Clearing ready here is the only way this loop ends on success.
                                ready = false;
                            } catch (Exception parseError) {
                                byte[] parseErrorBytes = {0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97,
                                        0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99,
                                        0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                                // ready stays true after a parse failure, so the next pass
                                // retries, even though pending and responseLines were already
                                // appended.
                                String message = TextCodec.decode(parseErrorBytes);
                                App.showLoading(message);
                            }
                        } else {
                            // When not authenticated, the line after the reply is shown as the
                            // status message.
                            String message = reader.readLine();
                            App.showLoading(message);
                        }
                    } catch (Throwable error) {
                        failure = error;
                        throw error;
                    } finally {
                        if (socket != null) {
                            if (failure != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    // The close error is suppressed so that the rethrow above
                                    // carries the original failure.
                                    failure.addSuppressed(closeError);
                                }
                            } else {
                                socket.close();
                            }
                        }

                    }
                } catch (Exception connectError) {
                    // Connection failures and anything rethrown from the socket block end here;
                    // the loop continues because ready is unchanged.
                    connectError.printStackTrace();
                    byte[] connectErrorBytes = {0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 30, -47, 0, 105, 0, 32, 0, 116,
                            30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                    String message = TextCodec.decode(connectErrorBytes);
                    App.showLoading(message);
                }
            } catch (Exception ignored) {
            }
        }

    }

    public static void clears()
    {
        // Resets all four statics; since pending becomes null, cinitclone must run again before
        // run appends to it.
        ready = false;
        authenticated = false;
        pending = null;
        announced = false;
    }

}
