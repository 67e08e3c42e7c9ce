/*
 * Fetches session and map data from a server by retrying a connection while the static loaded flag
 * is set, then stores the results in MapData, ServerData.messages37 and the shared list. runLoop
 * owns the exchange: it waits, connects, sends the Session handshake when not yet authenticated,
 * and reads a fixed sequence of lines. A caller must set loaded to true before runLoop, or the
 * loop never runs. The flags and list are static and shared by every caller, and clears resets
 * them.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink {
    public Entry[] entries;
    public static boolean loaded;
    public static boolean authenticated;
    public static ElementList list;
    public static boolean greeted;

    static {
        // The static initializer builds list through cinitclone, so list exists before any
        // instance or runLoop call.
        Static.regClass(46);
        cinitclone();
    }

    public static void cinitclone() {
        list = new ElementList();
    }

    /**
     * Sizes entries by type: 0 gives 8 slots, 1 gives 18, 2 gives 10 and 3 gives 2. Any other type
     * leaves entries null.
     */
    public ServerLink(int type) {
        if (type == 0) {
            entries = new Entry[8];
        }
        if (type == 1) {
            entries = new Entry[18];
        }
        if (type == 2) {
            entries = new Entry[10];
        }
        if (type == 3) {
            entries = new Entry[2];
        }
    }

    // Polls the server while loaded is set; it is cleared once the map data has been read.
    public static void runLoop() {
        while (loaded) {
            try {
                if (!greeted) {
                    GameCanvas.showConnecting();
                }
                // The wait comes before every attempt, the first one included, so each pass takes
                // at least 3120 ms.
                Thread.sleep(3120L);

                String url = StringCodec.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                    0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // The socket is closed at the end of each pass, so every retry opens a fresh
                // connection.
                try (Socket socket = Network.connect(url, port)) {
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(socket
                        .getOutputStream(), StandardCharsets.UTF_8), true);
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                        socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake is sent only while unauthenticated. Setting greeted stops the
                    // connecting screen on later passes.
                    if (!authenticated) {
                        out.println(Session.handshake);
                        greeted = true;
                    }
                    // If the stream ends here, readLine returns null and trim throws. The outer
                    // catch then shows the error dialog and the loop retries.
                    String passResponse = in.readLine().trim();
                    // A false result here means the next pass sends the handshake again.
                    authenticated = passResponse.equals(StringCodec.decode(new byte[]{0, 49}));
                    if (authenticated) {
                        String timingResponse = in.readLine();
                        // Text that is not a number throws NumberFormatException, which is handled
                        // like a connection failure.
                        int lineCount = Integer
                            .parseInt(in.readLine());
                        StringBuffer imageDataBuilder = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            // Each image line keeps a separator after it. With a count of 0,
                            // imageData is an empty string.
                            imageDataBuilder.append(in.readLine()).append(StringCodec.decode(new byte[]{0, 10}));
                        }
                        String encryptionKey = in.readLine();
                        String imageData = imageDataBuilder.toString();
                        ServerData.messages37.addElement(timingResponse);
                        ServerData.messages37.addElement(imageData);
                        ServerData.messages37.addElement(encryptionKey);
                        // The map list is read before the group line because the server sends them
                        // in that order, even though it is parsed later.
                        String mapList = in.readLine();
                        String groupResponse = in.readLine();
                        String[] serverMaps = TextUtil.split(groupResponse, StringCodec.decode(new byte[]{0, 44}));
                        // Group names are trimmed and added to the shared list without removing
                        // duplicates.
                        for (int i = 0; i < serverMaps.length; i++) {
                            list.addElement(serverMaps[i].trim());
                        }
                        GameCanvas.activeDialog = null;
                        try {
                            String[] maps = TextUtil.split(mapList, StringCodec.decode(new byte[]{0, 44}));
                            String[] newKeys = new String[maps.length];
                            String[] newValues = new String[maps.length];
                            short[] newWeights = new short[maps.length];
                            byte[] newFlags = new byte[maps.length];
                            int[] newIndexes = new int[maps.length];
                            // Each map entry holds four fields separated by ':'.
                            for (int i = 0; i < maps.length; i++) {
                                String mapEntry = maps[i].trim();
                                String[] parts = TextUtil.split(mapEntry, StringCodec.decode(new byte[]{0, 58}));
                                // An entry with fewer than four fields, or a weight outside the
                                // short range or a flag outside the byte range, throws into the
                                // catch below.
                                newKeys[i] = parts[0];
                                newValues[i] = parts[1];
                                newWeights[i] = Short.parseShort(parts[2]);
                                newFlags[i] = Byte.parseByte(parts[3]);
                                newIndexes[i] = i;
                            }
                            // MapData is replaced only after every entry has parsed, so one bad
                            // entry leaves the previous map data in place.
                            MapData.keys = newKeys;
                            MapData.values = newValues;
                            MapData.weights = newWeights;
                            MapData.flags = newFlags;
                            MapData.indexes = newIndexes;
                            MapData.saveData();
                            MapScreen.open();
                            GameCanvas.initManagers();
                            GameCanvas.mapView.reload();
                            // This is the only place the loop ends itself, and it is reached only
                            // after a full, successful load.
                            loaded = false;
                        } catch (Exception e) {
                            // loaded stays true, so the loop retries. Items already added to
                            // messages37 and list remain, and a retry adds them again.
                            GameCanvas.showInfoDialog(StringCodec.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32,
                                0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32,
                                0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                0, 114}));
                        }
                    } else {
                        // On rejection, the next line from the server is shown as the message.
                        GameCanvas.showInfoDialog(in.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showInfoDialog(StringCodec.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110,
                        0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32,
                        0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                        0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored) {
                // Retried on the next pass of the loop.
            }
        }
    }

    /**
     * Clearing loaded makes runLoop stop at its next check. list stays null until cinitclone runs
     * again.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        list = null;
        greeted = false;
    }
}
