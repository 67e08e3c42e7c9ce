/*
 * Tracks one moving item's position and step values, and, through static members, runs a loop that
 * logs in to a server and loads the data it sends. The constructors and moveTo set a current
 * point, an origin and steps of a quarter of the distance between them, and phase records which of
 * the three set them. connectLoop runs while loggedIn is true. Each round it sleeps, sends the
 * handshake until authenticated, reads lines in a fixed order into Inbox, the shared message list
 * and Catalog, and then clears loggedIn. clears resets all four shared fields.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class MovingItem {

    /**
     * The loop keeps running only while this is true; a full catalog load or clears sets it false.
     */
    public static boolean loggedIn;

    /**
     * Kept across rounds, so the handshake is sent only until a round is accepted.
     */
    public static boolean authenticated;

    /**
     * Gets one trimmed entry per piece of the friends line, with no duplicate check; clears sets
     * it to null.
     */
    public static TextList messages;

    /**
     * Set once the handshake is written; until then every round shows the default screen first.
     */
    public static boolean greeted;

    public boolean active = false;
    public int originX;
    public int originY;
    public int x;
    public int y;
    public int deltaX;
    public int deltaY;
    public int kind;
    public ItemType cell;
    public byte phase;
    public GameTimer timer;
    public long lastTime = 0L;

    static {
        Static.regClass(111);
        cinitclone();
    }

    public static void cinitclone() {
        messages = new TextList();
    }

    /**
     * The arithmetic shift floors the quarter-distance: x 10 and originX 0 give deltaX 2, x -3
     * gives -1. deltaY is a fixed 5 and phase stays 0.
     */
    public MovingItem(short cellId, short kind, int originX, int originY, int x, int y) {
        this.kind = cellId;
        this.cell = ItemTypes.find(kind);

        this.originX = x;
        this.originY = originY;
        this.x = x;
        this.y = y;

        this.deltaX = (x - originX) >> 2;
        this.deltaY = 5;
    }

    /**
     * Starts at rest: the origin equals the current point, the steps stay 0 and phase is 1.
     */
    public MovingItem(short cellId, short kind, int x, int y) {
        this.kind = cellId;
        this.cell = ItemTypes.find(kind);

        this.x = x;
        this.originX = x;
        this.y = y;
        this.originY = y;
        this.phase = (byte) 1;
    }

    /**
     * Steps are taken from the stored origin: from (0,0) to (20,-6) gives deltaX 5 and deltaY -2,
     * since -6 >> 2 floors to -2.
     */
    public final void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
        this.deltaX = (this.x - this.originX) >> 2;
        this.deltaY = (this.y - this.originY) >> 2;
        this.phase = (byte) 2;
    }

    // Keeps polling the server until the login data has been loaded.
    public static void connectLoop() {

        // loggedIn is checked only here, so clearing it mid-round stops the loop after that round
        // ends.
        while (true) {
            if (!loggedIn) {
                return;
            }

            try {
                if (!greeted) {
                    GameUi.showDefault();
                }

                Thread.sleep(3120L);

                String server = ByteText.decodeBytePairs(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // Each round opens a new connection, and try-with-resources closes it at the end
                // of the round.
                try (Socket socket = Network.openSocket(server, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the handshake at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (authenticated == false) {
                        writer.println(LoginInfo.handshake);
                        greeted = true;
                    }

                    // A closed stream gives null here, and the NullPointerException goes to the
                    // status catch below.
                    String response = reader.readLine().trim();
                    authenticated = response.equals(ByteText.decodeBytePairs(new byte[]{0, 49}));

                    if (authenticated) {
                        // The reads must follow the server's order: user, count, that many message
                        // lines, footer, event line, friends line.
                        String currentUser = reader.readLine();
                        int messageCount = Integer.parseInt(reader.readLine());

                        StringBuffer messageBuilder = new StringBuffer();
                        for (int i = 0; i < messageCount; i++) {
                            messageBuilder.append(reader.readLine()).append(ByteText.decodeBytePairs(new byte[]{0, 10}));
                        }

                        String messageText = messageBuilder.toString();
                        String messageFooter = reader.readLine();
                        Inbox.messages.addElement(currentUser);
                        Inbox.messages.addElement(messageText);
                        Inbox.messages.addElement(messageFooter);

                        String periodicMessages = reader.readLine();
                        String friendsLines = reader.readLine();

                        for (String line : TextUtil.split(friendsLines, ByteText.decodeBytePairs(new byte[]{0, 44}))) {
                            MovingItem.messages.addElement(line.trim());
                        }

                        GameUi.overlay = null;

                        try {
                            String eventData = periodicMessages;
                            String[] events = TextUtil.split(eventData, ByteText.decodeBytePairs(new byte[]{0, 44}));

                            // Parallel arrays share one index per event; offsets just hold that
                            // index.
                            String[] newNames = new String[events.length];
                            String[] newLabels = new String[events.length];
                            short[] newSizes = new short[events.length];
                            byte[] newFlags = new byte[events.length];
                            int[] newOffsets = new int[events.length];

                            for (int i = 0; i < events.length; i++) {
                                String event = events[i].trim();
                                // An event needs at least four fields, with the third fitting a
                                // short and the fourth a byte, or the catch below shows a status.
                                String[] properties = TextUtil.split(event, ByteText.decodeBytePairs(new byte[]{0, 58}));

                                newNames[i] = properties[0];
                                newLabels[i] = properties[1];
                                newSizes[i] = Short.parseShort(properties[2]);
                                newFlags[i] = Byte.parseByte(properties[3]);
                                newOffsets[i] = i;
                            }
                            // Catalog is replaced only after every event parsed, so a bad event
                            // leaves the old arrays in place.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;

                            // The index is saved before the stores are cleared and the screens
                            // rebuilt and refreshed.
                            Catalog.saveIndex();
                            Storage.clearStores();
                            GameUi.initScreens();
                            GameUi.screen.refresh();

                            loggedIn = false;
                        } catch (Exception exception) {
                            GameUi.showStatus(ByteText.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 30, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On rejection the server's next line is shown, and the handshake is sent
                        // again next round.
                        GameUi.showStatus(reader.readLine());
                    }
                } catch (Exception exception) {
                    // Connection and read failures are shown as a status, and the loop tries
                    // again.
                    exception.printStackTrace();
                    GameUi.showStatus(ByteText.decodeBytePairs(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * After this, connectLoop returns at once, and messages must be recreated before it is added
     * to again.
     */
    public static void clears() {
        loggedIn = false;
        authenticated = false;
        messages = null;
        greeted = false;
    }
}
