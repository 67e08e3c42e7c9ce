/*
 * Holds the game's tables as shared static state. Each GameData instance is either a top-level
 * entry with a level and a table of child entries, or a child entry with an x and y position.
 * connectAndSync repeatedly opens a socket and sends a handshake. On success it reads welcome
 * text, an item catalogue and a message list, then marks the data loaded. loadTables separately
 * fills the static tables from a binary DataPacket, while clears drops every table, so cinitclone
 * must run again before they can be refilled.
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

public final class GameData
{

    /**
     * Every instance gets its own empty subEntries table and a zero position, including child
     * entries that never fill that table.
     */
    public GameData()
    {
        subEntries = new DataTable();
        x = 0;
        y = 0;
    }

    /**
     * Creates fresh empty tables and message list. The static initializer calls it once, and it
     * must be called again after clears: loadTables first dereferences npcs, so with null tables
     * it stops at once inside its catch and loads nothing.
     */
    public static void cinitclone()
    {
        zones = new DataTable();
        items = new DataTable();
        npcs = new DataTable();
        objects = new DataTable();
        shops = new DataTable();
        floors = new DataTable();
        pending = new DataTable();
        mapTiles = new DataTable();
        messages = new ElementList();
    }

    // Each entry: field count, key, level, then (sub key, x, y) triples.
    public static void loadTables(DataPacket source)
    {
        // Sections are read in a fixed order from one stream, so each depends on the previous one
        // consuming exactly its bytes. Any exception, such as the stream ending early, stops
        // reading and is swallowed, leaving tables filled up to that point.
        try
        {
            // Seven tables have their caches emptied before reading; pending is not among them.
            npcs.cache.clear();
            zones.cache.clear();
            items.cache.clear();
            floors.cache.clear();
            objects.cache.clear();
            shops.cache.clear();
            mapTiles.cache.clear();
            // One unsigned count, 0 to 255, sizes the zones, items and npcs sections alike.
            int limit = source.getInputStream().readUnsignedByte();
            for(int i = 0; !notLarger(i, limit); i++)
            {
                short fieldCount = source.getInputStream().readByte();
                short key = source.getInputStream().readShort();
                short levelValue = source.getInputStream().readShort();
                GameData cc = new GameData();
                cc.level = levelValue;
                // fieldCount - 2 bounds the triple loop, and j steps by 3 while j < fieldCount -
                // 2. For example, fieldCount 8 gives j = 0 and 3, two triples, and fieldCount 5
                // gives one. A count of 2 or less, including a negative signed byte, reads no
                // triples.
                for(int j = 0; !notLarger(j, fieldCount - 2); j += 3)
                {
                    short subKey = source.getInputStream().readShort();
                    short subX = source.getInputStream().readShort();
                    short subY = source.getInputStream().readShort();
                    GameData ccSp = new GameData();
                    ccSp.x = subX;
                    ccSp.y = subY;
                    // Child entries are keyed by the decimal text of the sub key, the same form
                    // used for top-level keys.
                    cc.subEntries.put(String.valueOf(subKey), ccSp);
                }

                zones.put(String.valueOf(key), cc);
            }

            for(int i = 0; !notLarger(i, limit); i++)
            {
                short fieldCount = source.getInputStream().readByte();
                short key = source.getInputStream().readShort();
                short levelValue = source.getInputStream().readShort();
                GameData cc = new GameData();
                cc.level = levelValue;
                for(int j = 0; !notLarger(j, fieldCount - 2); j += 3)
                {
                    short subKey = source.getInputStream().readShort();
                    short subX = source.getInputStream().readShort();
                    short subY = source.getInputStream().readShort();
                    GameData ccSp = new GameData();
                    ccSp.x = subX;
                    ccSp.y = subY;
                    cc.subEntries.put(String.valueOf(subKey), ccSp);
                }

                items.put(String.valueOf(key), cc);
            }

            for(int i = 0; !notLarger(i, limit); i++)
            {
                short fieldCount = source.getInputStream().readByte();
                short key = source.getInputStream().readShort();
                short levelValue = source.getInputStream().readShort();
                GameData cc = new GameData();
                cc.level = levelValue;
                for(int j = 0; !notLarger(j, fieldCount - 2); j += 3)
                {
                    short subKey = source.getInputStream().readShort();
                    short subX = source.getInputStream().readShort();
                    short subY = source.getInputStream().readShort();
                    GameData ccSp = new GameData();
                    ccSp.x = subX;
                    ccSp.y = subY;
                    cc.subEntries.put(String.valueOf(subKey), ccSp);
                }

                npcs.put(String.valueOf(key), cc);
            }

            limit = source.getInputStream().readUnsignedByte();
            // This section holds plain key and level pairs with no field count. Because i advances
            // by 2, the count is halved rounding up: limit 5 reads entries at i = 0, 2 and 4,
            // three pairs.
            for(int i = 0; !notLarger(i, limit); i += 2)
            {
                short key = source.getInputStream().readShort();
                short levelValue = source.getInputStream().readShort();
                GameData cc = new GameData();
                cc.level = levelValue;
                pending.put(String.valueOf(key), cc);
            }

            // A second count is shared by the objects, shops and floors sections, which use the
            // same entry layout as the first three.
            limit = source.getInputStream().readUnsignedByte();
            for(int i = 0; !notLarger(i, limit); i++)
            {
                short fieldCount = source.getInputStream().readByte();
                short key = source.getInputStream().readShort();
                short levelValue = source.getInputStream().readShort();
                GameData cc = new GameData();
                cc.level = levelValue;
                for(int j = 0; !notLarger(j, fieldCount - 2); j += 3)
                {
                    short subKey = source.getInputStream().readShort();
                    short subX = source.getInputStream().readShort();
                    short subY = source.getInputStream().readShort();
                    GameData ccSp = new GameData();
                    ccSp.x = subX;
                    ccSp.y = subY;
                    cc.subEntries.put(String.valueOf(subKey), ccSp);
                }

                objects.put(String.valueOf(key), cc);
            }

            for(int i = 0; !notLarger(i, limit); i++)
            {
                short fieldCount = source.getInputStream().readByte();
                short key = source.getInputStream().readShort();
                short levelValue = source.getInputStream().readShort();
                GameData cc = new GameData();
                cc.level = levelValue;
                for(int j = 0; !notLarger(j, fieldCount - 2); j += 3)
                {
                    short subKey = source.getInputStream().readShort();
                    short subX = source.getInputStream().readShort();
                    short subY = source.getInputStream().readShort();
                    GameData ccSp = new GameData();
                    ccSp.x = subX;
                    ccSp.y = subY;
                    cc.subEntries.put(String.valueOf(subKey), ccSp);
                }

                shops.put(String.valueOf(key), cc);
            }

            for(int i = 0; !notLarger(i, limit); i++)
            {
                short fieldCount = source.getInputStream().readByte();
                short key = source.getInputStream().readShort();
                short levelValue = source.getInputStream().readShort();
                GameData cc = new GameData();
                cc.level = levelValue;
                for(int j = 0; !notLarger(j, fieldCount - 2); j += 3)
                {
                    short subKey = source.getInputStream().readShort();
                    short subX = source.getInputStream().readShort();
                    short subY = source.getInputStream().readShort();
                    GameData ccSp = new GameData();
                    ccSp.x = subX;
                    ccSp.y = subY;
                    cc.subEntries.put(String.valueOf(subKey), ccSp);
                }

                floors.put(String.valueOf(key), cc);
            }

            // The map tile count is a signed byte, so values above 127 read as negative and the
            // loop reads no tiles.
            byte val = source.getInputStream().readByte();

            for(int i = 0; !notLarger(i, val); i++)
            {
                short key = source.getInputStream().readShort();
                // Each tile holds exactly six rows, each prefixed by its own signed byte length
                // and followed by that many shorts. A negative length makes the array allocation
                // throw, which ends loading through the catch below.
                int[][] objs = new int[6][];

                for(int j = 0; !notLarger(j, 6); j++)
                {
                    byte val_2 = source.getInputStream().readByte();
                    objs[j] = new int[val_2];

                    for(int k = 0; !notLarger(k, val_2); k++)
                    {
                        objs[j][k] = source.getInputStream().readShort();
                    }
                }

                // mapTiles stores the int[6][] array itself as the value, unlike the other tables,
                // which store GameData entries.
                mapTiles.put(String.valueOf(key), objs);
            }
        } catch (Exception e)
        {
        }

    }

    /**
     * Returns true once i has reached val, so loops written as !notLarger(i, val) run while i <
     * val; a zero or negative val runs no iterations.
     */
    private static boolean notLarger(int i, int val)
    {
        return i >= val;
    }

    /**
     * Blocks the calling thread until loaded is set, retrying the whole exchange after each
     * failure.
     */
    public static void connectAndSync()
    {
        while (!loaded)
        {
            try
            {
                // The title dialog is shown only until a handshake has been sent once; later
                // retries go straight to the pause and connect.
                if(!sentHello)
                {
                    GameCanvas.showTitleDialog();
                }
                // The pause comes before every attempt, including the first, so attempts are
                // spaced about 3.1 seconds apart.
                Thread.sleep(3120);
                byte[] hb = new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49};
                String str = TextCodec.pairsToString(hb);
                final int port = 6666;
                // Try-with-resources closes the socket at the end of each pass, so every retry
                // opens a fresh connection.
                try (Socket s = Connector.open(str, port))
                {
                    OutputStream os = s.getOutputStream();
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                    InputStream is = s.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The handshake is sent only while not logged in. After a pass that logged in
                    // but failed to parse items, the next pass reads the status line without
                    // sending it.
                    if(!loggedIn)
                    {
                        pw.println(ClientInfo.handshake);
                        sentHello = true;
                    }

                    String response = br.readLine();
                    String clean = response.trim();

                    // loggedIn holds the result of comparing the trimmed first line with a fixed
                    // code. A null first line throws on trim and lands in the catch below.
                    loggedIn = clean.equals(TextCodec.pairsToString(new byte[]{0, 49}));
                    if (loggedIn)
                    {
                        // On success the server sends, in order, a welcome line, a count, that
                        // many text lines, a version line, an item line and a list line, and the
                        // reads must follow that order.
                        String welcome = br.readLine();
                        int lineCount = Integer.parseInt(br.readLine());
                        StringBuffer concat = new StringBuffer();
                        for (int i = 0; i < lineCount; i++)
                        {
                            // Each line is followed by a separator, so a count of 3 gives three
                            // lines each ending in it. A non-numeric count throws from parseInt
                            // into the outer catch.
                            concat.append(br.readLine()).append(TextCodec.pairsToString(new byte[]{0, 10}));
                        }
                        String version = br.readLine();
                        // The three texts are appended to MessageStore.messages13 in the order
                        // welcome, body, version, and a retry after a parse failure appends them
                        // again.
                        MessageStore.messages13.addElement(welcome);
                        MessageStore.messages13.addElement(concat.toString());
                        MessageStore.messages13.addElement(version);
                        String items = br.readLine();
                        String strength = br.readLine();
                        // Each piece of the split list line is trimmed and appended to messages,
                        // which cinitclone must have created.
                        String[] str2 = StringUtil.split(strength, TextCodec.pairsToString(new byte[]{0, 44}));
                        for (int i = 0; i < str2.length; i++)
                        {
                            messages.addElement(str2[i].trim());
                        }
                        GameCanvas.dialog = null;
                        try
                        {
                            // New arrays are filled locally and assigned to ItemCatalog only after
                            // every entry parses. A malformed entry therefore leaves the catalogue
                            // unchanged and loaded stays false.
                            String[] res = StringUtil.split(items, TextCodec.pairsToString(new byte[]{0, 44}));
                            String[] newItemNames = new String[res.length];
                            String[] newItemLabels = new String[res.length];
                            short[] newItemFlags = new short[res.length];
                            byte[] newItemTypes = new byte[res.length];
                            int[] newItemIds = new int[res.length];
                            for (int i = 0; i < res.length; i++)
                            {
                                String entry = res[i].trim();
                                // Each entry needs at least four parts: name, label, a short flag
                                // and a byte type. Fewer parts or an out-of-range number throws
                                // into the catch below. The id is the entry's position, so the
                                // third entry gets id 2.
                                String[] parts = StringUtil.split(entry, TextCodec.pairsToString(new byte[]{0, 58}));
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
                            // Once the catalogue is replaced it is saved, stores are removed and
                            // the layout rebuilt before loaded ends the outer loop.
                            ItemCatalog.saveData();
                            StorageManager.removeAllStores();
                            GameCanvas.initLayout();
                            GameCanvas.screenTransition.reset();
                            loaded = true;
                        } catch (Exception ae)
                        {
                            GameCanvas.showWait(TextCodec.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                        // continue skips reading a failure line; the loop test then exits if
                        // loaded was set, or starts another attempt.
                        continue;
                    }
                    // When not logged in, the next line from the server is shown as the wait text.
                    GameCanvas.showWait(br.readLine());
                } catch (Exception ae)
                {
                    // Connection and read failures are printed and a fixed wait message is shown,
                    // then the loop retries.
                    ae.printStackTrace();
                    GameCanvas.showWait(TextCodec.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored)
            {
            }
        }
    }

    /**
     * Resets all static state. Tables and messages become null, so cinitclone must run before
     * loadTables or connectAndSync reach them again.
     */
    public static void clears()
    {
        zones = null;
        items = null;
        npcs = null;
        objects = null;
        shops = null;
        floors = null;
        pending = null;
        mapTiles = null;
        loaded = false;
        loggedIn = false;
        messages = null;
        sentHello = false;
    }

    /**
     * Child entries of a top-level entry, keyed by sub key text; empty on child entries
     * themselves.
     */
    public DataTable subEntries;
    /**
     * Position read from a triple; stays 0 on top-level entries.
     */
    public int x;
    public int y;
    public static DataTable zones;
    public static DataTable items;
    public static DataTable npcs;
    public static DataTable objects;
    public static DataTable shops;
    public static DataTable floors;
    /**
     * Private table of key and level entries filled by loadTables.
     */
    private static DataTable pending;
    public static DataTable mapTiles;
    /**
     * Level of a top-level entry; stays 0 on child entries.
     */
    public int level;
    /**
     * Set only after a full successful sync, and ends the connectAndSync loop.
     */
    public static boolean loaded;
    public static boolean loggedIn;
    public static ElementList messages;
    /**
     * Set once the handshake line has been written; suppresses the title dialog on later retries.
     */
    public static boolean sentHello;

    /**
     * Registers the class with Static and creates the empty tables when the class is first loaded,
     * so loadTables can run without an explicit cinitclone.
     */
    static
    {
        Static.regClass(71);
        cinitclone();
    }
}
