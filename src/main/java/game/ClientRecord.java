package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the shop catalogue and server messages over a line-based socket exchange, retrying until
 * one session completes.
 */
public final class ClientRecord {
    public static boolean synced;
    public static boolean authenticated;
    public static ServerList items;
    public int attempts;
    public static boolean greeted;
    public String host;
    public String clientId;
    
    public ClientRecord() {
        super();
    }
    
    public static void runSession() {
        // Only a fully parsed shop (or clears()) sets synced to false, so every failure path falls
        // through to another attempt.
        while (ClientRecord.synced) {
            try {
                if (!ClientRecord.greeted) {
                    Game.showExitPrompt();
                }
                // Every attempt, including the first, waits 3120 ms, which paces retries; an
                // interrupt here is swallowed and the loop continues.
                Thread.sleep(3120L);
                final String host = StringDecoder.pairsToString(new byte[] { 0, 49, 0, 50, 0, 51,
                    0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                    0, 55, 0, 56, 0, 57, 0, 46,
                    0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                try {
                    try (final Socket conn = NetUtil.openSocket(host, port)) {
                        OutputStream out = conn.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                        InputStream in = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The handshake is sent only until the server accepts one; greeted also
                        // stops the title dialog from reappearing.
                        if (!ClientRecord.authenticated) {
                            writer.println(AccountScreen.greeting);
                            ClientRecord.greeted = true;
                        }
                        // At end of stream readLine returns null and trim throws, which lands in
                        // the outer catch and triggers a retry.
                        final String handshake = reader.readLine().trim();
                        ClientRecord.authenticated = handshake.equals(StringDecoder.pairsToString(new byte[] { 0, 49 }));
                        if (ClientRecord.authenticated) {
                            final String handshake_2 = reader.readLine();
                            final String count_str = reader.readLine();
                            // A non-numeric count throws into the outer catch; a zero or negative
                            // count yields an empty body.
                            final int count = Integer.parseInt(count_str);
                            final StringBuffer buff = new StringBuffer();
                            for (int j = 0; j < count; ++j) {
                                buff.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
                            }
                            final String handshake_3 = reader.readLine();
                            // The three entries are appended in the order they were read.
                            ServerConnectScreen.serverMessages.addElement(handshake_2);
                            ServerConnectScreen.serverMessages.addElement(buff.toString());
                            ServerConnectScreen.serverMessages.addElement(handshake_3);
                            final String shop = reader.readLine();
                            final String attributes = reader.readLine();
                            final String[] items = Utils.splitString(attributes, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                            for (int i = 0; i < items.length; ++i) {
                                // This appends without clearing, so a retry after a failed shop
                                // parse adds the same entries again. A null list after clears()
                                // throws here unless cinitclone() ran first.
                                ClientRecord.items.addElement(items[i].trim());
                            }
                            Game.activeDialog = null;
                            try {
                                final String[] records = Utils.splitString(shop, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                                // The arrays replace the old ones only once every record has
                                // parsed, so a bad record leaves the old ones in place and
                                // unsaved.
                                String[] newNames = new String[records.length];
                                String[] newValues = new String[records.length];
                                short[] newSizes = new short[records.length];
                                byte[] newKinds = new byte[records.length];
                                int[] newIds = new int[records.length];
                                for (int index = 0; index < records.length; ++index) {
                                    final String record = records[index].trim();
                                    // Each record needs at least four fields (name, details,
                                    // price, kind); fewer throws into the catch below.
                                    final String[] components = Utils.splitString(record, StringDecoder.pairsToString(new byte[] { 0, 58 }));
                                    newNames[index] = components[0];
                                    newValues[index] = components[1];
                                    // Prices must fit a short (-32768 to 32767), or parsing fails.
                                    newSizes[index] = Short.parseShort(components[2]);
                                    newKinds[index] = Byte.parseByte(components[3]);
                                    // Display order starts as the identity, for example records 0,
                                    // 1, 2 give order 0, 1, 2.
                                    newIds[index] = index;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // Saving and the screen reset run only after every record parsed.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                ClientRecord.synced = false;
                            }
                            catch (Exception e) {
                                Game.showDialog(StringDecoder.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105,
                                    0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104,
                                    0, 32, 0, 115, 0, -31, 0, 99, 0, 104,
                                    0, 32, 0, 115, 0, 101, 0, 114, 0, 118,
                                    0, 101, 0, 114 }));
                            }
                        }
                        else {
                            Game.showDialog(reader.readLine());
                        }
                    }
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12,
                        0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                        30, -61, 0, 32, 0, 107, 30, -65, 0, 116,
                        0, 32, 0, 110, 30, -47, 0, 105, 0, 32,
                        0, 116, 30, -37, 0, 105, 0, 32, 0, 115,
                        0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex) {}
        }
    }
    
    static {
        Static.regClass(57);
        cinitclone();
    }

    public static void cinitclone() {
        ClientRecord.items = new ServerList();
    }

    public static void clears() {
        ClientRecord.synced = false;
        ClientRecord.authenticated = false;
        ClientRecord.items = null;
        ClientRecord.greeted = false;
    }
}
