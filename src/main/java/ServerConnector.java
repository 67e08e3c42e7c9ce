/*
 * Runs the app's two server links. run executes on its own thread. It opens a socket connection at
 * the given url, hands its streams to the shared NetworkSession, starts reader, sender and ping
 * threads and sends a first packet. On any failure it waits briefly, shuts the session down and
 * notifies the listener. runConnectionLoop blocks, polling a fixed host over a line-based text
 * protocol until a reply is accepted and a new item catalog is installed; the static flags carry
 * state between its passes, and clears resets them.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ServerConnector implements Runnable {
    private final String url;
    private NetworkSession session;
    /**
     * Set only after a new catalog is installed, and it ends runConnectionLoop after the current
     * pass.
     */
    public static boolean finished;
    /**
     * Holds the result of the latest reply check; while it is true, later passes skip sending the
     * handshake line.
     */
    public static boolean authenticated;
    public static MessageList pendingMessages;
    /**
     * Once true, later passes no longer call AppController.showRetry.
     */
    public static boolean helloSent;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {
        pendingMessages = new MessageList();
    }

    ServerConnector(final NetworkSession session, final String url) {
        this.session = session;
        this.url = url;
    }

    @Override
    public final void run() {
        (this.session.readThread = new Thread(new ReaderTask())).start();
        // started stays true only until the first packet is sent; an exception on the way skips
        // that reset.
        this.session.started = true;
        this.session.connected = true;

        try {
            this.session.connection = (SocketConnection) Connector.open(this.url);
            NetworkSession.setOutput(this.session, this.session.connection.openDataOutputStream());

            this.session.input = this.session.connection.openDataInputStream();

            (this.session.timerThread = new Thread(NetworkSession.getSender(this.session))).start();

            this.session.pingThread = new Thread(new PingTask(this.session));
            this.session.pingThread.start();

            this.session.timestamp = System.currentTimeMillis();


            // This is sent only after all three threads are running and the timestamp is set.
            NetworkSession.sendPacket(this.session, new Packet((byte) -27));

            this.session.started = false;

            final ConnectionListener listener = this.session.listener;
            final PrintStream obj = System.out;
            final byte[] array = new byte[]{0, 67, 0, 111, 0, 110, 0, 110, 0, 101, 0, 99, 0, 116, 0, 32, 0, 111, 0, 107};
            obj.println(TextCodec.packBytesAsChars(array));
        } catch (Exception e) {
            try {
                // Pauses half a second before shutdown; an interrupt only cuts the pause short.
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                // interrupted: clean up right away
            }

            this.session.shutdown();

            // With no listener set, the failure is reported nowhere.
            if (this.session.listener != null) {
                this.session.listener.onConnectionFailed();
            }
            return;
        }
    }

    public static void runConnectionLoop() {
        while (!finished) {
            try {
                if (!helloSent) {
                    AppController.showRetry();
                }

                // Waits 3120 ms before every attempt, including the first, so failed passes repeat
                // at roughly that rate.
                Thread.sleep(3120L);

                String host = TextCodec.packBytesAsChars(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // try-with-resources closes the socket on every path, including parse failures
                // inside the block.
                try (Socket socket = SocketOpener.open(host, port)) {
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                    if (!authenticated) {
                        out.println(Settings.handshakeLine);
                        helloSent = true;
                    }

                    // At end of stream readLine returns null, so trim throws and the handler below
                    // reports the failure.
                    String response = in.readLine().trim();

                    // Only an exact match with a fixed short string counts as accepted; any other
                    // reply goes to the else branch.
                    authenticated = response.equals(TextCodec.packBytesAsChars(new byte[]{0, 49}));

                    if (authenticated) {
                        String statusCode = in.readLine();
                        // The third line gives the count of body lines that follow; with 3, three
                        // lines are read, each followed by a separator, and a non-numeric count
                        // throws.
                        int length = Integer.parseInt(in.readLine());

                        StringBuffer packet = new StringBuffer();

                        for (int i = 0; i < length; i++) {
                            packet.append(in.readLine()).append(TextCodec.packBytesAsChars(new byte[]{0, 10}));
                        }

                        String end = in.readLine();
                        // Each accepted reply appends three entries in order: the status line, the
                        // joined body and the end line.
                        ResponseStore.responseLines.addElement(statusCode);
                        ResponseStore.responseLines.addElement(packet.toString());
                        ResponseStore.responseLines.addElement(end);

                        String messagesData = in.readLine();
                        String itemsData = in.readLine();
                        // itemsData, not messagesData, feeds pendingMessages, and each trimmed
                        // piece becomes one entry; this happens even if catalog parsing below
                        // fails.
                        String[] messages = TextUtil.split(itemsData, TextCodec.packBytesAsChars(new byte[]{0, 44}));

                        for (int i = 0; i < messages.length; i++) {
                            ServerConnector.pendingMessages.addElement(messages[i].trim());
                        }

                        AppController.dialog = null;

                        try {
                            String[] items = TextUtil.split(messagesData, TextCodec.packBytesAsChars(new byte[]{0, 44}));

                            // The catalog arrays are filled first and replace the old ones only
                            // once every entry has parsed. A bad entry leaves the old ones in
                            // place.
                            String[] newItemNames = new String[items.length];
                            String[] newItemLabels = new String[items.length];
                            short[] newItemFlags = new short[items.length];
                            byte[] newItemTypes = new byte[items.length];
                            int[] newItemIds = new int[items.length];

                            // Each entry needs at least four fields. For fields x, y, 12 and 2,
                            // the flag becomes 12, the type 2 and the id the entry's index. Fewer
                            // fields, or a number out of range, throws and lands in the catch
                            // below.
                            for (int i = 0; i < items.length; i++) {
                                String item = items[i].trim();
                                String[] parts = TextUtil.split(item, TextCodec.packBytesAsChars(new byte[]{0, 58}));
                                newItemNames[i] = parts[0];
                                newItemLabels[i] = parts[1];
                                newItemFlags[i] = Short.parseShort(parts[2]);
                                newItemTypes[i] = Byte.parseByte(parts[3]);
                                newItemIds[i] = i;
                            }
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;

                            // Saving, clearing local records and rebuilding screens happen only
                            // after the arrays are swapped, so all three see the new catalog.
                            ItemCatalog.saveItems();
                            LocalStorage.deleteAllRecords();
                            AppController.initScreens();
                            AppController.renderer.refresh();

                            // Ends the loop once this pass returns to the while check.
                            finished = true;
                        } catch (Exception e) {
                            // A failure here keeps the old catalog and leaves finished false, so
                            // the loop tries again; with authenticated true, the handshake line is
                            // not resent.
                            AppController.showLoading(TextCodec.packBytesAsChars(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On a rejected reply, the next line is shown to the user as the message.
                        AppController.showLoading(in.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This covers socket, read and number errors alike; the loop then continues
                    // with its next pass.
                    AppController.showLoading(TextCodec.packBytesAsChars(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // try again on the next pass
            }
        }
    }

    /**
     * Resets all four static fields; pendingMessages stays null until cinitclone runs again.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        pendingMessages = null;
        helloSent = false;
    }
}
