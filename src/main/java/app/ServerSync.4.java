/*
 * Runs a blocking retry loop that fetches a message bundle, a list of entries and an item catalog
 * from a fixed server over a line-based text protocol. Each attempt waits, opens a socket, may
 * send the client handshake, and reads a status line. A matching status leads to reading the
 * payload into MessageStore, the entries list and ItemCatalog. Any other status or error is shown
 * through MainScreen.showWait, and the loop tries again. All state lives in static fields shared
 * with other classes: finished gates the loop, authenticated decides whether the handshake is sent
 * again, and pending keeps the title dialog from reappearing after a handshake.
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

import javax.microedition.lcdui.Image;

public final class ServerSync {
    /**
     * Starts false, so connectLoop returns at once unless a caller sets this to true before
     * calling it.
     */
    public static boolean finished = false;
    /**
     * Holds the result of the last status comparison; while it is true from an earlier attempt,
     * the next attempt skips the handshake and goes straight to reading the status line.
     */
    public static boolean authenticated = false;
    /**
     * Receives the trimmed pieces of the entries line; nothing here empties it, so each
     * authenticated attempt appends to whatever earlier attempts added.
     */
    public static EntryList entries = null;
    public Image image;
    public long startTime;
    /**
     * Set once a handshake has been written; from then on the title dialog is no longer shown
     * before each attempt.
     */
    public static boolean pending = false;

    /**
     * Called from the static initializer, and needed again after clears, which leaves entries
     * null, so that an authenticated attempt has a list to append to.
     */
    public static void cinitclone() {
        entries = new EntryList();
    }

    // Polls the server while the flag is set; it is cleared once the item list has been loaded.
    public static void connectLoop() {
        while (finished) {
            try {
                if (!pending) {
                    MainScreen.showTitleDialog();
                }
                // The 3120 ms pause comes before every attempt, including the first, so retries
                // are spaced by about three seconds plus the connection time.
                Thread.sleep(3120L);
                
                // The host is built from a byte array and turned into text by StringCodec.decode,
                // as are the status value, the separators and the messages below.
                byte[] hostBytes = new byte[30];
                hostBytes[0] = 0;
                hostBytes[1] = 49;
                hostBytes[2] = 0;
                hostBytes[3] = 50;
                hostBytes[4] = 0;
                hostBytes[5] = 51;
                hostBytes[6] = 0;
                hostBytes[7] = 46;
                hostBytes[8] = 0;
                hostBytes[9] = 53;
                hostBytes[10] = 0;
                hostBytes[11] = 54;
                hostBytes[12] = 0;
                hostBytes[13] = 55;
                hostBytes[14] = 0;
                hostBytes[15] = 46;
                hostBytes[16] = 0;
                hostBytes[17] = 55;
                hostBytes[18] = 0;
                hostBytes[19] = 56;
                hostBytes[20] = 0;
                hostBytes[21] = 57;
                hostBytes[22] = 0;
                hostBytes[23] = 46;
                hostBytes[24] = 0;
                hostBytes[25] = 50;
                hostBytes[26] = 0;
                hostBytes[27] = 51;
                hostBytes[28] = 0;
                hostBytes[29] = 49;
                String host = StringCodec.decode(hostBytes);
                
                int port = 6666;
                
                // try-with-resources closes the socket at the end of every attempt, whether it
                // succeeds or fails, so each retry opens a fresh connection.
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the handshake at once, before the blocking
                    // readLine below waits for the reply.
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    
                    if (!authenticated) {
                        out.println(ClientInfo.handshake);
                        pending = true;
                    }
                    
                    // The first reply line is the status. If the server closes the stream,
                    // readLine returns null and trim throws, which ends in the catch below that
                    // shows the failure message.
                    String line = in.readLine().trim();
                    
                    byte[] expectedBytes = new byte[2];
                    expectedBytes[0] = 0;
                    expectedBytes[1] = 49;
                    
                    // Any status other than the decoded expected value counts as a refusal.
                    authenticated = line.equals(StringCodec.decode(expectedBytes));
                    
                    if (authenticated) {
                        // After an accepted status the payload comes in this order: a text line, a
                        // count N, N lines, one trailing line, the item line, then the entries
                        // line; every read must stay in this order or later lines are misassigned.
                        String text = in.readLine();
                        // A non-numeric count throws NumberFormatException, which the outer catch
                        // treats as a failed attempt. With a count of 3, three lines are read,
                        // each followed by the decoded suffix; zero or a negative count reads
                        // none.
                        int lineCount = Integer.parseInt(in.readLine());
                        StringBuffer totalString = new StringBuffer();
                        
                        for (int i = 0; i < lineCount; i++) {
                            byte[] suffixBytes = new byte[2];
                            suffixBytes[0] = 0;
                            suffixBytes[1] = 10;
                            totalString.append(in.readLine()).append(StringCodec.decode(suffixBytes));
                        }
                        
                        line = in.readLine();
                        // The three messages are added in this fixed order, and a later failure
                        // does not remove them, so a retried attempt adds another three.
                        MessageStore.messages13.addElement(text);
                        MessageStore.messages13.addElement(totalString.toString());
                        MessageStore.messages13.addElement(line);
                        
                        // Both variables are reused: text now holds the item line and line holds
                        // the entries line.
                        text = in.readLine();
                        line = in.readLine();
                        
                        byte[] SEP_BYTES = new byte[2];
                        SEP_BYTES[0] = 0;
                        SEP_BYTES[1] = 44;
                        String[] splitBuffer = TextUtil.split(line, StringCodec.decode(SEP_BYTES));
                        
                        int i;
                        for (i = 0; i < splitBuffer.length; i++) {
                            entries.addElement(splitBuffer[i].trim());
                        }
                        
                        // The dialog is cleared before the item parse, so it stays cleared even if
                        // parsing then fails.
                        MainScreen.dialog = null;
                        
                        try {
                            byte[] itemSepBytes = new byte[2];
                            itemSepBytes[0] = 0;
                            itemSepBytes[1] = 44;
                            splitBuffer = TextUtil.split(text, StringCodec.decode(itemSepBytes));
                            // These five parallel arrays share one index per item. They are
                            // assigned only once the loop has filled them, so a parse failure
                            // leaves the old arrays in place.
                            String[] newItemNames = new String[splitBuffer.length];
                            String[] newItemLabels = new String[splitBuffer.length];
                            short[] newItemSizes = new short[splitBuffer.length];
                            byte[] newItemFlags = new byte[splitBuffer.length];
                            int[] newItemIndexes = new int[splitBuffer.length];
                            
                            int index;
                            for (index = 0; index < splitBuffer.length; index++) {
                                // Each item is trimmed before splitting so spaces around the
                                // separators do not reach the name or the numbers.
                                String itemLine = splitBuffer[index].trim();
                                
                                byte[] fieldSepBytes = new byte[2];
                                fieldSepBytes[0] = 0;
                                fieldSepBytes[1] = 58;
                                // An item needs at least four fields: name, label, size and flags.
                                // Fewer fields throw an index exception, and any extra fields are
                                // ignored. For fields x, y, 12 and 3 the item gets size 12 and
                                // flags 3. A size outside -32768..32767 or flags outside -128..127
                                // fail the parse.
                                String[] fields = TextUtil.split(itemLine, StringCodec.decode(fieldSepBytes));
                                
                                newItemNames[index] = fields[0];
                                newItemLabels[index] = fields[1];
                                newItemSizes[index] = Short.parseShort(fields[2]);
                                newItemFlags[index] = Byte.parseByte(fields[3]);
                                // The index records only each item's position, 0 to n-1, in the
                                // order the server sent the items.
                                newItemIndexes[index] = index;
                            }
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemSizes = newItemSizes;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemIndexes = newItemIndexes;
                            
                            // Saving, store removal and layout run only after all five arrays are
                            // replaced, so they see one consistent catalog; clearing finished
                            // afterwards ends the loop.
                            ItemCatalog.saveData();
                            StoreManager.removeAllStores();
                            MainScreen.initLayout();
                            MainScreen.renderer.refresh();
                            finished = false;
                        } catch (Exception e) {
                            // Any parse error shows a decoded message and leaves finished set, so
                            // the whole exchange, including the message and entries additions,
                            // runs again after the next pause.
                            byte[] errorBytes = new byte[50];
                            errorBytes[0] = 0;
                            errorBytes[1] = 76;
                            errorBytes[2] = 30;
                            errorBytes[3] = -41;
                            errorBytes[4] = 0;
                            errorBytes[5] = 105;
                            errorBytes[6] = 0;
                            errorBytes[7] = 32;
                            errorBytes[8] = 0;
                            errorBytes[9] = 108;
                            errorBytes[10] = 0;
                            errorBytes[11] = 111;
                            errorBytes[12] = 0;
                            errorBytes[13] = 97;
                            errorBytes[14] = 0;
                            errorBytes[15] = 100;
                            errorBytes[16] = 0;
                            errorBytes[17] = 32;
                            errorBytes[18] = 0;
                            errorBytes[19] = 100;
                            errorBytes[20] = 0;
                            errorBytes[21] = 97;
                            errorBytes[22] = 0;
                            errorBytes[23] = 110;
                            errorBytes[24] = 0;
                            errorBytes[25] = 104;
                            errorBytes[26] = 0;
                            errorBytes[27] = 32;
                            errorBytes[28] = 0;
                            errorBytes[29] = 115;
                            errorBytes[30] = 0;
                            errorBytes[31] = -31;
                            errorBytes[32] = 0;
                            errorBytes[33] = 99;
                            errorBytes[34] = 0;
                            errorBytes[35] = 104;
                            errorBytes[36] = 0;
                            errorBytes[37] = 32;
                            errorBytes[38] = 0;
                            errorBytes[39] = 115;
                            errorBytes[40] = 0;
                            errorBytes[41] = 101;
                            errorBytes[42] = 0;
                            errorBytes[43] = 114;
                            errorBytes[44] = 0;
                            errorBytes[45] = 118;
                            errorBytes[46] = 0;
                            errorBytes[47] = 101;
                            errorBytes[48] = 0;
                            errorBytes[49] = 114;
                            
                            String message = StringCodec.decode(errorBytes);
                            MainScreen.showWait(message);
                        }
                    } else {
                        // On a refused status, the server's next line is shown as the wait text;
                        // authenticated is now false, so the next attempt sends the handshake
                        // again.
                        line = in.readLine();
                        MainScreen.showWait(line);
                    }
                } catch (Exception e) {
                    // Covers connection and read errors and a null status line: the stack trace is
                    // printed, a decoded failure message is shown, and the loop carries on.
                    e.printStackTrace();
                    
                    byte[] failureBytes = new byte[56];
                    failureBytes[0] = 0;
                    failureBytes[1] = 75;
                    failureBytes[2] = 0;
                    failureBytes[3] = 104;
                    failureBytes[4] = 0;
                    failureBytes[5] = -12;
                    failureBytes[6] = 0;
                    failureBytes[7] = 110;
                    failureBytes[8] = 0;
                    failureBytes[9] = 103;
                    failureBytes[10] = 0;
                    failureBytes[11] = 32;
                    failureBytes[12] = 0;
                    failureBytes[13] = 116;
                    failureBytes[14] = 0;
                    failureBytes[15] = 104;
                    failureBytes[16] = 30;
                    failureBytes[17] = -61;
                    failureBytes[18] = 0;
                    failureBytes[19] = 32;
                    failureBytes[20] = 0;
                    failureBytes[21] = 107;
                    failureBytes[22] = 30;
                    failureBytes[23] = -65;
                    failureBytes[24] = 0;
                    failureBytes[25] = 116;
                    failureBytes[26] = 0;
                    failureBytes[27] = 32;
                    failureBytes[28] = 0;
                    failureBytes[29] = 110;
                    failureBytes[30] = 30;
                    failureBytes[31] = -47;
                    failureBytes[32] = 0;
                    failureBytes[33] = 105;
                    failureBytes[34] = 0;
                    failureBytes[35] = 32;
                    failureBytes[36] = 0;
                    failureBytes[37] = 116;
                    failureBytes[38] = 30;
                    failureBytes[39] = -37;
                    failureBytes[40] = 0;
                    failureBytes[41] = 105;
                    failureBytes[42] = 0;
                    failureBytes[43] = 32;
                    failureBytes[44] = 0;
                    failureBytes[45] = 115;
                    failureBytes[46] = 0;
                    failureBytes[47] = 101;
                    failureBytes[48] = 0;
                    failureBytes[49] = 114;
                    failureBytes[50] = 0;
                    failureBytes[51] = 118;
                    failureBytes[52] = 0;
                    failureBytes[53] = 101;
                    failureBytes[54] = 0;
                    failureBytes[55] = 114;
                    
                    String message = StringCodec.decode(failureBytes);
                    MainScreen.showWait(message);
                }
            } catch (Exception e) {
                // Continue loop
            }
        }
    }

    /**
     * Resets all four static fields. The loop stays idle until finished is set again, and entries
     * must be recreated with cinitclone before an authenticated attempt can append to it.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        entries = null;
        pending = false;
    }

    static {
        // Runs once when the class loads: first the registration with Static, then the entries
        // list is created so connectLoop has a list from the start.
        Static.regClass(180);
        cinitclone();
    }
}
