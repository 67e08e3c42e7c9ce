package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SlotState {
    public int slot;
    public boolean ready;
    public boolean connected;
    public static boolean finished = false;
    public static boolean authenticated = false;
    public static ServerList messages = null;
    public static boolean greeted = false;

    static {
        Static.regClass(162);
        cinitclone();
    }

    public SlotState() {
        this.slot = -1;
        this.ready = false;
    }

    public static void cinitclone() {
        messages = new ServerList();
    }

    public static void runLoop() {
        while (!finished) {
            try {
                if (!greeted) Game.showExitPrompt();
                // Every pass, including the first and ones after a successful load, waits 3120 ms
                // before connecting.
                Thread.sleep(3120L);
                String host = StringDecoder.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    
                    // The handshake line is sent only while not authenticated, so after a success
                    // later connections go straight to reading the status line.
                    if (!authenticated) {
                        writer.println(AccountScreen.greeting);
                        greeted = true;
                    }
                    
                    // If the stream ends here, readLine returns null and trim throws, which the
                    // handler below reports.
                    String status = reader.readLine().trim();
                    String okStatus = StringDecoder.pairsToString(new byte[]{0, 49});
                    // This is overwritten on every pass, so a later rejected status clears an
                    // earlier success.
                    authenticated = status.equals(okStatus);
                    
                    if (authenticated) {
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the handler below;
                        // zero or a negative count leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for(int i = 0; i < lineCount; ++i) {
                            // The separator follows every line, including the last, so a count of
                            // 3 yields three separators.
                            body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{0, 10}));
                        }

                        String footer = reader.readLine();
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        String itemData = reader.readLine();
                        String messageData = reader.readLine();
                        String[] parts = Utils.splitString(messageData, StringDecoder.pairsToString(new byte[]{0, 44}));

                        // Messages are appended, never replaced, so repeated passes add
                        // duplicates; after clears() the list is null until cinitclone() runs
                        // again.
                        for(int i = 0; i < parts.length; ++i) {
                            messages.addElement(parts[i].trim());
                        }

                        Game.activeDialog = null;
                        try {
                            String[] entries = Utils.splitString(itemData, StringDecoder.pairsToString(new byte[]{0, 44}));
                            // These five arrays share one length and are kept parallel by index.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            for(int i = 0; i < entries.length; ++i) {
                                String entry = entries[i].trim();
                                // Each entry needs at least four fields; fewer, or an out-of-range
                                // number, jumps to the catch with the tables as they were.
                                String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(new byte[]{0, 58}));
                                newNames[i] = fields[0];
                                newValues[i] = fields[1];
                                newSizes[i] = Short.parseShort(fields[2]);
                                newKinds[i] = Byte.parseByte(fields[3]);
                                newIds[i] = i;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // This is reached only when every entry parsed.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            finished = false;
                        } catch (Exception parseError) {
                            Game.showDialog(StringDecoder.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        String reason = reader.readLine();
                        Game.showDialog(reason);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored) {
                // try again on the next pass
            }
        }
    }

    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        greeted = false;
    }
}
