/*
 * Keeps per-instance logs of wrapped display lines, capped at 50, and a static polling loop that
 * fetches news, items and a catalog from a server. Each append checks whether the log view was
 * showing this log's last line before adding, then trims and scrolls back to the end if so. The
 * polling loop opens a new connection each round, sends a handshake until a status line accepts
 * it, then reads a fixed sequence of reply lines into NewsFeed, items and the Catalog arrays. The
 * static flags done, authenticated and greeted carry progress between rounds, and clears resets
 * them.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public final class MessageLog {

    public String host;
    public int port;
    public ElementList lines;
    /**
     * Set true only after the catalog is installed and every refresh call has returned, which ends
     * pollServer's loop.
     */
    public static boolean done;
    /**
     * Reassigned from every status line; while false, each new connection sends the handshake
     * first.
     */
    public static boolean authenticated;
    /**
     * Items are appended on each accepted round, not replaced.
     */
    public static ElementList items;
    /**
     * Until the handshake has been written once, each round calls Client.showWaiting before
     * sleeping.
     */
    public static boolean greeted;

    static {
        Static.regClass(178);
        cinitclone();
    }

    public static void cinitclone() {
        items = new ElementList();
    }

    public MessageLog(String host, int port) {
        lines = new ElementList();
        this.host = host;
        this.port = port;
    }

    public MessageLog() {
        lines = new ElementList();
    }

    /**
     * The follow check must run before any line is added, because it compares the selection with
     * the index of the last line before this call.
     */
    public final void sendWithTag(String title, String text) {
        // keep the view pinned to the bottom if it was showing the last line of this log
        int follow = 0;
        // Example: with 10 lines and selectedLine 9 in the open view of the active log, follow
        // becomes 1; with selectedLine 8 the view is left where it is.
        if (LogView.open && LogManager.getInstance().getActiveLog() == this && LogView.selectedLine == lines.size() - 1) {
            follow = 1;
        }
        lines.addElement(TextCodec.pairsToString(new byte[] {
            0, 99, 0, 51, 0, 64
        }) + title);
        // The text is wrapped at width 160, and each wrapped piece gets the same prefix.
        ElementList wrapped = Fonts.defaultFont.wrap(text, 160);
        for (int k = 0; k < wrapped.size(); k++) {
            lines.addElement(TextCodec.pairsToString(new byte[] {
                0, 99, 0, 48
            }) + wrapped.elementAt(k));
        }
        // drop the oldest lines after the first one, keeping at most 50
        for (; lines.size() > 50; lines.removeElementAt(1));
        // Scrolling happens after trimming, so the view lands on the new last line rather than on
        // an index that was removed.
        if (follow != 0) {
            LogView.getInstance().scrollToEnd();
        }
    }

    /**
     * Works like sendWithTag, but without the title line or prefixes.
     */
    public final void addLines(String text) {
        int follow = 0;
        if (LogView.open && LogManager.getInstance().getActiveLog() == this && LogView.selectedLine == lines.size() - 1) {
            follow = 1;
        }
        ElementList wrapped = Fonts.defaultFont.wrap(text, 160);
        for (int k = 0; (k < wrapped.size()); k++) {
            lines.addElement(wrapped.elementAt(k));
        }
        for (; lines.size() > 50; lines.removeElementAt(1));
        if (follow != 0) {
            LogView.getInstance().scrollToEnd();
        }
    }

    /**
     * Blocks the calling thread until done is set; every failure only shows a message and lets the
     * next round retry.
     */
    public static void pollServer() {
        for (; !done; ) {
            try {
                if (!greeted) {
                    Client.showWaiting();
                }
                // The pause comes before every connection attempt, including the first.
                Thread.sleep(3120L);
                String address = TextCodec.pairsToString(new byte[] {
                    0, 49, 0, 50, 0, 51, 0, 46, 
                    0, 53, 0, 54, 0, 55, 0, 46, 
                    0, 55, 0, 56, 0, 57, 0, 46, 
                    0, 50, 0, 51, 0, 49
                });
                // try-with-resources closes the socket at the end of each round, so every round
                // starts a fresh connection.
                try (var socket = SocketOpener.connect(address, 6666)) {
                    // Autoflush makes println send the handshake at once, before the status line
                    // is read.
                    var writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    var reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!authenticated) {
                        writer.println(ClientInfo.handshake);
                        greeted = true;
                    }
                    // If the server closes first, readLine returns null and trim throws; the catch
                    // below reports it as a connection failure.
                    String status = reader.readLine().trim();
                    authenticated = status.equals(TextCodec.pairsToString(new byte[] {
                        0, 49
                    }));
                    if (authenticated) {
                        // An accepted reply must follow this order: headline, body line count,
                        // that many body lines, footer, catalog line, item line.
                        String headline = reader.readLine();
                        // A count that is not an integer throws NumberFormatException, which is
                        // handled as a connection failure.
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int k = 0; k < count; k++) {
                            body.append(reader.readLine()).append(TextCodec.pairsToString(new byte[] {
                                0, 10
                            }));
                        }

                        String footer = reader.readLine();
                        // The three news entries are added even if the catalog parse later fails,
                        // so a retry adds them again.
                        NewsFeed.entries.addElement(headline);
                        NewsFeed.entries.addElement(body.toString());
                        NewsFeed.entries.addElement(footer);
                        String catalogLine = reader.readLine();
                        String itemLine = reader.readLine();
                        String[] itemParts = StringUtil.split(itemLine, TextCodec.pairsToString(new byte[] {
                            0, 44
                        }));
                        for (int j = 0; j < itemParts.length; j++) {
                            items.addElement(itemParts[j].trim());
                        }

                        // Cleared before parsing, so it stays null even when parsing fails.
                        Client.pending = null;
                        try {
                            String[] entries = StringUtil.split(catalogLine, TextCodec.pairsToString(new byte[] {
                                0, 44
                            }));
                            // All five arrays replace the old ones only once every entry has
                            // parsed. If a later entry fails, the old ones stay as they were.
                            String[] newNames = new String[entries.length];
                            String[] newLabels = new String[entries.length];
                            short[] newValues = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newOrder = new int[entries.length];
                            // each entry holds four fields: name, label, short value, byte kind
                            for (int n = 0; n < entries.length; n++) {
                                String entry = entries[n].trim();
                                String[] fields = StringUtil.split(entry, TextCodec.pairsToString(new byte[] {
                                    0, 58
                                }));
                                newNames[n] = fields[0];
                                newLabels[n] = fields[1];
                                newValues[n] = Short.parseShort(fields[2]);
                                newKinds[n] = Byte.parseByte(fields[3]);
                                // The order starts as identity, 0..n-1, matching the catalog
                                // line's order.
                                newOrder[n] = n;
                            }
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.values = newValues;
                            Catalog.kinds = newKinds;
                            Catalog.order = newOrder;

                            // The refresh calls run only after all five arrays are swapped in, so
                            // they read the new catalog.
                            Catalog.rebuild();
                            ContentCache.refresh();
                            Client.reloadContent();
                            Client.panel.rebuild();
                            done = true;
                        } catch (Exception exception) {
                            Client.showMessage(TextCodec.pairsToString(new byte[] {
                                0, 76, 30, -41, 0, 105, 0, 32, 
                                0, 108, 0, 111, 0, 97, 0, 100, 
                                0, 32, 0, 100, 0, 97, 0, 110, 
                                0, 104, 0, 32, 0, 115, 0, -31, 
                                0, 99, 0, 104, 0, 32, 0, 115, 
                                0, 101, 0, 114, 0, 118, 0, 101, 
                                0, 114
                            }));
                        }
                    } else {
                        // On rejection, the next line is the message shown, and authenticated
                        // being false makes the next round resend the handshake.
                        Client.showMessage(reader.readLine());
                    }
                } catch (Exception connectError) {
                    connectError.printStackTrace();
                    Client.showMessage(TextCodec.pairsToString(new byte[] {
                        0, 75, 0, 104, 0, -12, 0, 110, 
                        0, 103, 0, 32, 0, 116, 0, 104, 
                        30, -61, 0, 32, 0, 107, 30, -65, 
                        0, 116, 0, 32, 0, 110, 30, -47, 
                        0, 105, 0, 32, 0, 116, 30, -37, 
                        0, 105, 0, 32, 0, 115, 0, 101, 
                        0, 114, 0, 118, 0, 101, 0, 114
                    }));
                }
            } catch (Exception ignored) {
                // any other failure just leads to the next polling round
            }
        }
    }

    /**
     * Returns the flags to their starting values, so a later pollServer call shows waiting and
     * sends the handshake again; items is left null.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        items = null;
        greeted = false;
    }

}
