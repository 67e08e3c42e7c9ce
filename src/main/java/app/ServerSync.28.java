/*
 * Polls a fixed host on port 6666, sends a handshake until the server accepts it, then reads a
 * message block, an item list and a data table from the same connection. Messages go to
 * MessageStore, items are appended to the shared static ItemList, and the parsed table replaces
 * the DataStore arrays before data is saved and the app's managers and map view are rebuilt. The
 * static flags finished, authenticated and greeted carry state between passes and calls; clears
 * resets them and drops the item list. Instances only wrap a Hashtable.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public final class ServerSync
{

    /**
     * Registers the class and then creates the item list, so items is non-null before run first
     * appends to it.
     */
    static
    {
        Static.regClass(65);
        cinitclone();
    }

    public ServerSync()
    {
        table = new Hashtable();
    }

    public static void cinitclone()
    {
        items = new ItemList();
    }

    public final Object get(Object obj)
    {
        return table.get(obj);
    }

    /**
     * Compares the wrapped table with obj, not with another ServerSync, so an instance equals a
     * Hashtable holding the same entries.
     */
    @Override
    public final boolean equals(Object obj)
    {
        return table.equals(obj);
    }

    public final void put(Object obj, Object obj1)
    {
        table.put(obj, obj1);
    }

    /**
     * The loop runs only while finished is true, so a call made while it is false returns at once.
     */
    public static void run()
    {
        // Polls the server every 3120 ms until the received data has been applied
        while(finished)
        {
            try
            {
                // The default info is shown on every pass until a handshake has been sent.
                if(!greeted) Main.showDefaultInfo();
                Thread.sleep(3120L);
                String host = TextUtil.bytesToString(new byte[] {
                    0, 49, 0, 50, 0, 51, 0, 46, 0, 53,
                    0, 54, 0, 55, 0, 46, 0, 55, 0, 56,
                    0, 57, 0, 46, 0, 50, 0, 51, 0, 49
                });
                int port = 6666;
                // The try-with-resources closes the socket at the end of each pass, so every poll
                // opens a new connection.
                try(Socket socket = Network.openSocket(host, port))
                {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Once authenticated, later connections skip the handshake and go straight to
                    // reading the reply.
                    if(!authenticated)
                    {
                        writer.println(Settings.handshake);
                        greeted = true;
                    }
                    // If the stream ends, readLine returns null and trim throws; the handler below
                    // prints the stack trace and shows an info dialog, and the loop polls again.
                    String response = reader.readLine().trim();
                    authenticated = response.equals(TextUtil.bytesToString(new byte[] {
                        0, 49
                    }));
                    if(authenticated)
                    {
                        String title = reader.readLine();
                        // A line count followed by that many lines of text
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for(int k = 0; k < lineCount; k++)
                        {
                            String line = reader.readLine();
                            // Stops early when the stream ends, so the body can hold fewer lines
                            // than lineCount announced.
                            if(line == null) break;
                            body.append(line).append(TextUtil.bytesToString(new byte[] {
                                0, 10
                            }));
                        }
                        String footer = reader.readLine();
                        MessageStore.messages.addElement(title);
                        MessageStore.messages.addElement(body.toString());
                        MessageStore.messages.addElement(footer);
                        String dataLine = reader.readLine();
                        String itemLine = reader.readLine();
                        String itemParts[] = StringUtil.split(itemLine, TextUtil.bytesToString(new byte[] {
                            0, 44
                        }));
                        // Items accumulate across passes; duplicates are kept because every
                        // trimmed part is appended.
                        for(int k = 0; k < itemParts.length; k++) items.addElement(itemParts[k].trim());

                        Main.activeDialog = null;
                        try {
                            String entries[] = StringUtil.split(dataLine, TextUtil.bytesToString(new byte[] {
                                0, 44
                            }));
                            // Entries are parsed into new arrays first, so a bad entry, such as
                            // one with only three fields making fields[3] throw, leaves DataStore
                            // untouched and the loop keeps polling.
                            String[] newKeys = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newWeights = new short[entries.length];
                            byte[] newFlags = new byte[entries.length];
                            int[] newIndexes = new int[entries.length];
                            for(int k = 0; k < entries.length; k++)
                            {
                                String entry = entries[k].trim();
                                String fields[] = StringUtil.split(entry, TextUtil.bytesToString(new byte[] {
                                    0, 58
                                }));
                                newKeys[k] = fields[0];
                                newValues[k] = fields[1];
                                newWeights[k] = Short.parseShort(fields[2]);
                                newFlags[k] = Byte.parseByte(fields[3]);
                                // Each index records the entry's position, so the third entry gets
                                // index 2.
                                newIndexes[k] = k;
                            }
                            DataStore.keys = newKeys;
                            DataStore.values = newValues;
                            DataStore.weights = newWeights;
                            DataStore.flags = newFlags;
                            DataStore.indexes = newIndexes;

                            // finished is cleared only after saving, cleanup, manager setup and
                            // refresh all succeed; if any step throws, DataStore already holds the
                            // new arrays but the loop goes on polling.
                            DataStore.saveData();
                            RecordStores.deleteLegacyStores();
                            Main.initManagers();
                            Main.mapView.refresh();
                            finished = false;
                        }
                        catch(Exception exception)
                        {
                            Main.showInfoDialog(TextUtil.bytesToString(new byte[] {
                                0, 76, 30, -41, 0, 105, 0, 32, 0, 108,
                                0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                                0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                                0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
                                0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                            }));
                        }
                    }
                    else
                    {
                        // On rejection the server's next line is shown as is and authenticated
                        // stays false, so the next pass sends the handshake again.
                        Main.showInfoDialog(reader.readLine());
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                    Main.showInfoDialog(TextUtil.bytesToString(new byte[] {
                        0, 75, 0, 104, 0, -12, 0, 110, 0, 103,
                        0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
                        0, 107, 30, -65, 0, 116, 0, 32, 0, 110,
                        30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                        0, 105, 0, 32, 0, 115, 0, 101, 0, 114,
                        0, 118, 0, 101, 0, 114
                    }));
                }
            }
            catch(Exception exception)
            {
                // Any exception from sleep or showing the default info is swallowed and the loop
                // retries.
                continue;
            }
        }
    }

    /**
     * Clearing finished ends run at its next loop check; items is left null, so cinitclone must
     * run before items are appended again.
     */
    public static void clears()
    {
        finished = false;
        authenticated = false;
        items = null;
        greeted = false;
    }

    public static ItemList items;
    public Hashtable table;
    public static boolean finished;
    public static boolean authenticated;
    public static boolean greeted;
}
