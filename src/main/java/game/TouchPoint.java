package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class TouchPoint {
    public int driftX;

    public int frame;

    public int layer;

    public int bufferedX;

    public int bufferedY;

    public int frameCount;

    public static boolean sessionDone;

    public static boolean handshakeOk;

    public static ServerList messageList;

    public static boolean pendingSend;

    static {
        Static.regClass(118);
        cinitclone();
    }

    public static void cinitclone() {
        messageList = new ServerList();
    }

    public TouchPoint() {
        this.frame = 0;
        this.bufferedX = 0;
        this.bufferedY = 0;
    }

    public TouchPoint(int bufferedX, int bufferedY) {
        this.frame = ((0 << 1) << (1 << 1 << (1 << 1)) & ~(1 << (1 << 1) ^ ~1));
        this.bufferedX = bufferedX;
        this.bufferedY = bufferedY;
    }

    public static void runClient() {
        // Keeps polling the server while the flag is set; a complete item list clears it.
        while (sessionDone) {
            try {
                if (!pendingSend) {
                    Game.showExitPrompt();
                }
                // Every attempt, the first included, waits 3120 ms first, so a server that keeps
                // refusing is polled at most about once every three seconds.
                Thread.sleep((long) (3000 + 120));
                final String host = StringDecoder.pairsToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                try {
                    // The socket is closed at the end of each attempt, so every poll opens a new
                    // connection.
                    try (Socket socket = NetUtil.openSocket(host, port);) {
                        final OutputStream out = socket.getOutputStream();
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                        final InputStream in = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The handshake line is sent until the server has accepted it once.
                        if (!handshakeOk) {
                            writer.println(AccountScreen.greeting);
                            pendingSend = true;
                        }
                        // If the stream ends early, readLine returns null and trim throws. The
                        // outer catch shows the error text, and the loop tries again.
                        final String handshakeReply = reader.readLine().trim();
                        // A wrong reply sets the flag back to false, so the next attempt sends the
                        // handshake line again.
                        handshakeOk = handshakeReply.equals(StringDecoder.pairsToString(new byte[] { 0, 49 }));
                        if (handshakeOk) {
                            final String statusLine = reader.readLine();
                            final int responseLineCount = Integer.parseInt(reader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < responseLineCount; ++i) {
                                sb.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
                            }
                            final String header = reader.readLine();
                            // Three pages are appended in this fixed order on each accepted
                            // handshake. Pages from earlier attempts are not removed.
                            ServerConnectScreen.serverMessages.addElement(statusLine);
                            ServerConnectScreen.serverMessages.addElement(sb.toString());
                            ServerConnectScreen.serverMessages.addElement(header);
                            final String itemLine = reader.readLine();
                            final String messageLine = reader.readLine();
                            final String separator = StringDecoder.pairsToString(new byte[] { 0, 44 });
                            final String[] messageParts = Utils.splitString(messageLine, separator);
                            // Messages are stored before the items are parsed, so they stay even
                            // if item parsing fails and the loop runs again.
                            for (int messageIdx = 0; messageIdx < messageParts.length; ++messageIdx) {
                                TouchPoint.messageList.addElement(messageParts[messageIdx].trim());
                            }
                            Game.activeDialog = null;
                            try {
                                final String[] itemLines = Utils.splitString(itemLine, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                                // The catalog arrays replace the old ones only once every
                                // entry has parsed. A bad entry leaves the old ones in place
                                // until a later attempt succeeds.
                                String[] newNames = new String[itemLines.length];
                                String[] newValues = new String[itemLines.length];
                                short[] newSizes = new short[itemLines.length];
                                byte[] newKinds = new byte[itemLines.length];
                                int[] newIds = new int[itemLines.length];
                                for (int itemIndex = 0; itemIndex < itemLines.length; ++itemIndex) {
                                    final String itemLine2 = itemLines[itemIndex].trim();
                                    // Each entry needs at least four fields. Fewer fields, or a
                                    // field that is not a number, ends up in the catch below.
                                    final String[] parts = Utils.splitString(itemLine2, StringDecoder.pairsToString(new byte[] { 0, 58 }));
                                    newNames[itemIndex] = parts[0];
                                    newValues[itemIndex] = parts[1];
                                    newSizes[itemIndex] = Short.parseShort(parts[2]);
                                    newKinds[itemIndex] = Byte.parseByte(parts[3]);
                                    // An item's id is its position in the server's list.
                                    newIds[itemIndex] = itemIndex;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                MainMidlet.saveData();
                                // Stored records are deleted only after the new items have been
                                // saved.
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // Besides clears, this is the only place that ends the polling
                                // loop.
                                sessionDone = false;
                            } catch (Exception e) {
                                Game.showDialog(StringDecoder.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                            }
                            continue;
                        } else {
                            final String retryMsg = reader.readLine();
                            Game.showDialog(retryMsg);
                            continue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            } catch (Exception e) {
                // Exceptions here, such as an interrupted sleep, are ignored and polling goes on.
                continue;
            }
        }
    }

    public static void clears() {
        sessionDone = ((!(1 == 1)));
        handshakeOk = ((!(1 == 1)));
        // cinitclone has to run again before messages can be stored.
        TouchPoint.messageList = null;
        pendingSend = ((!(1 == 1)));
    }
}
