/*
 * Polls a fixed server in a loop until it delivers a usable server table, then installs that table
 * in ServerList and rebuilds the game screens. Each pass opens a new socket and sends
 * ClientInfo.handshake until a reply is accepted. It reads one status line, then either a
 * rejection message or a fixed sequence of lines: message subject, line count, body lines, a
 * trailing line, a table line and an item line. The static flags persist across passes and calls,
 * and clears() resets them.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Only first and second are per instance, set by the constructor; run() and all other state are
 * static.
 */
public final class ServerListFetcher {
    public ElementVector first = new ElementVector();
    public ElementVector second = new ElementVector();
    /**
     * run() loops only while this is true; it is cleared after a successful load and by clears(),
     * so a caller must set it before run().
     */
    public static boolean done;
    /**
     * Holds the result of the latest status-line comparison; while true the handshake is not sent
     * again.
     */
    public static boolean authenticated;
    public static ElementVector items;
    /**
     * Until the handshake has been sent once, each pass shows the exit prompt before sleeping.
     */
    public static boolean greeted;

    static {
        Static.regClass(66);
        cinitclone();
    }

    /**
     * Allocates items; clears() sets it to null, so this is what makes items usable again.
     */
    public static void cinitclone() {
        items = new ElementVector();
    }

    public ServerListFetcher(ElementVector first, ElementVector second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Blocks the calling thread; every failure inside a pass is caught, so the loop simply tries
     * again.
     */
    public static void run() {
        while (done) {
            try {
                if (!greeted) {
                    GameController.showExitPrompt();
                }
                // The 3120 ms pause also comes before the very first connection attempt.
                Thread.sleep(3120L);
                String name = TextCodec.pairsToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55,
                        0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = 6666;
                // try-with-resources closes the socket at the end of each pass, so every pass
                // starts a fresh connection.
                try (Socket socket = SocketOpener.open(name, port)) {
                    // Autoflush makes println send the handshake at once, before the blocking
                    // readLine below.
                    PrintWriter pstream = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
                            StandardCharsets.UTF_8), true);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                            StandardCharsets.UTF_8));
                    if (!authenticated) {
                        pstream.println(ClientInfo.handshake);
                        greeted = true;
                    }
                    // At end of stream readLine returns null and trim throws; the catch at 113
                    // reports it and the loop retries.
                    String reply = reader.readLine().trim();
                    authenticated = reply.equals(TextCodec.pairsToString(new byte[] { 0, 49 }));
                    if (!authenticated) {
                        String strMessage = reader.readLine();
                        GameController.showDialog(strMessage);
                    } else {
                        String subject = reader.readLine();
                        // A non-numeric count throws and is handled by the outer catch; zero or a
                        // negative count gives an empty body.
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int ii = 0; ii < count; ii++) {
                            body.append(reader.readLine()).append(TextCodec.pairsToString(new byte[] { 0, 10 }));
                        }
                        String url = reader.readLine();
                        // These three elements, and the items below, are appended rather than
                        // replaced, so a pass whose table fails to parse adds them again next
                        // time.
                        MessageBox.messages27.addElement(subject);
                        MessageBox.messages27.addElement(body.toString());
                        MessageBox.messages27.addElement(url);
                        String namesLine = reader.readLine();
                        String touchLine = reader.readLine();
                        String[] itemEntries = StringUtil.split(touchLine,
                                TextCodec.pairsToString(new byte[] { 0, 44 }));
                        for (int i = 0; i < itemEntries.length; i++) {
                            items.addElement(itemEntries[i].trim());
                        }
                        GameController.cachedList = null;
                        try {
                            String[] nameEntries = StringUtil.split(namesLine,
                                    TextCodec.pairsToString(new byte[] { 0, 44 }));
                            // The arrays share index i and reach ServerList only after every entry
                            // has parsed.
                            String[] newNames = new String[nameEntries.length];
                            String[] newValues = new String[nameEntries.length];
                            short[] newSizes = new short[nameEntries.length];
                            byte[] newKinds = new byte[nameEntries.length];
                            int[] newIds = new int[nameEntries.length];
                            for (int i = 0; i < nameEntries.length; i++) {
                                String pair = nameEntries[i].trim();
                                String[] values = StringUtil.split(pair,
                                        TextCodec.pairsToString(new byte[] { 0, 58 }));
                                // Each entry needs at least four fields; fewer throw, leaving
                                // ServerList as it was and done still true.
                                newNames[i] = values[0];
                                newValues[i] = values[1];
                                newSizes[i] = Short.parseShort(values[2]);
                                newKinds[i] = Byte.parseByte(values[3]);
                                // The id is the entry's position, so the third entry gets id 2.
                                newIds[i] = i;
                            }
                            ServerList.names = newNames;
                            ServerList.values = newValues;
                            ServerList.sizes = newSizes;
                            ServerList.kinds = newKinds;
                            ServerList.ids = newIds;
                            // After saving, stored data is deleted and the screens are rebuilt;
                            // setting done false ends the loop after this pass.
                            ServerList.saveData();
                            StoreManager.deleteAllStores();
                            GameController.initScreens();
                            GameController.loadingScreen.refresh();
                            done = false;
                        } catch (Exception e) {
                            // done stays true here, so the whole exchange, handshake included if
                            // not authenticated, repeats on the next pass.
                            GameController.showDialog(TextCodec.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105,
                                    0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32,
                                    0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0,
                                    114 }));
                        }
                    }
                } catch (Exception e) {
                    // Connection and read failures are printed, reported in a dialog, and retried
                    // on the next pass.
                    e.printStackTrace();
                    GameController.showDialog(TextCodec.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0,
                            103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30,
                            -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0,
                            101, 0, 114 }));
                }
            } catch (Exception e) {
                // try again on the next pass
            }
        }
    }

    /**
     * Resets every static flag; items is left null until cinitclone() runs.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        items = null;
        greeted = false;
    }
}
