/*
 * Runs a screen that closes on a close key, re-lays itself out when a resizable viewport changes
 * size, and otherwise draws content for its level. A static loop, pollServer, contacts a fixed
 * server for as long as updated is set. Each round reads messages for MessageBoard, item names and
 * a file index that replaces FileIndex's arrays. Only a fully parsed index clears updated; any
 * failure shows a status and retries. clears resets the shared flags.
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

public class UpdateScreen extends Screen {
    public int level;

    public static boolean updated;
    public static boolean authenticated;
    public static ItemList items;
    public static boolean pending;

    static {
        // Runs once on class load, so items exists before pollServer appends to it.
        Static.regClass(35);
        initStatics();
    }

    public static void initStatics() {
        items = new ItemList();
    }

    /**
     * Must run before update: it records the current viewport size, so the first update does not
     * treat the screen as resized.
     */
    public void init(int level) {
        super.initScreen();
        this.lastWidth = Viewport.width;
        this.lastHeight = Viewport.height;
        this.level = level;
    }

    @Override
    protected void update() {
       // The key is read once per update, and the branches exclude each other, so a frame that
       // closes or re-lays out draws nothing.
       if (isCloseKey(App.readKey())) {
          close(true);
       } else if (App.resizable && (Viewport.width != lastWidth || Viewport.height != lastHeight)) {
          // the viewport changed size since the last layout
          layout(lastWidth, lastHeight, -1, -1);
       } else {
          drawContent(this.level);
       }
    }

    @Override
    public String toString() {
       StringBuilder builder = new StringBuilder(StringCodec.decodeBytePairs(new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 110, 0, 103, 1, -80, 30, -35, 0, 105, 0, 40}));
       String label;
       if (level == 1) {
         label = StringCodec.decodeBytePairs(new byte[]{0, 84, 0, 101, 0, 108, 0, 101});
       } else {
         label = StringCodec.decodeBytePairs(new byte[]{0, 68, 0, 105, 0, 32, 0, 99, 0, 104, 0, 117, 0, 121, 30, -61, 0, 110});
       }
       return String.valueOf(builder.append(label).append(StringCodec.decodeBytePairs(new byte[]{0, 41})));
    }

    // Polls the server while updated is set; a successfully loaded file index clears it.
    public static void pollServer() {
           while (updated) {
              try {
                 // pending becomes true once the handshake is sent, so showDefault is only called
                 // before that.
                 if (!pending)
                   GameClient.showDefault();
                 // An interrupted sleep reaches the outer catch, which ignores it, and the loop
                 // goes on while updated is set.
                 Thread.sleep(3120L);
                 String host = StringCodec.decodeBytePairs(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                 int port = 6666;

             try (Socket socket = Network.connect(host, port)) {
                   OutputStream os  = socket.getOutputStream();
                   PrintWriter pw   = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                   InputStream is   = socket.getInputStream();
                   BufferedReader br= new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                   // authenticated carries over between rounds, so the handshake is sent only
                   // until a reply matches the marker.
                   if (!authenticated) {
                      pw.println(Session.handshake);
                      pending = true;
                   }
                   // If the server closes the stream, readLine returns null and trim throws; the
                   // inner catch then shows a connection status.
                   String s = br.readLine().trim();
                   authenticated = s.equals(StringCodec.decodeBytePairs(new byte[]{0, 49}));
                   if (authenticated) {
                     String title = br.readLine();
                     // The loop stops early at end of stream, so the body may hold fewer than
                     // count lines.
                     int count = Integer.parseInt(br.readLine());
                     StringBuffer buffer = new StringBuffer();
                     for (int i = 0; i < count; i++) {
                        String line = br.readLine();
                        if (line == null)
                           break;
                        buffer.append(line).append(StringCodec.decodeBytePairs(new byte[]{0, 10}));
                     }
                     String remark = br.readLine();
                     MessageBoard.messages.addElement(title);
                     MessageBoard.messages.addElement(buffer.toString());
                     MessageBoard.messages.addElement(remark);
                     // s2 holds the file index and s3 the item names; both are read before either
                     // is parsed.
                     String s2 = br.readLine();
                     String s3 = br.readLine();
                     String[] names = TextUtil.split(s3, StringCodec.decodeBytePairs(new byte[]{0, 44}));
                     for (int i = 0; i < names.length; i++) items.addElement(names[i].trim());
                     GameClient.overlay = null;
                     try {
                             // each entry is split into name, label, size and flag
                             String[] lines  = TextUtil.split(s2, StringCodec.decodeBytePairs(new byte[]{0, 44}));
                             // Fresh arrays are filled, and FileIndex is assigned only after every
                             // entry parses. An entry with fewer than four parts, or a size such
                             // as 40000 that does not fit a short, throws and leaves the old index
                             // in place with updated still set. Three entries give offsets 0, 1,
                             // 2.
                             String[] newNames = new String[lines.length];
                             String[] newLabels = new String[lines.length];
                             short[] newSizes = new short [lines.length];
                             byte[] newFlags = new byte  [lines.length];
                             int[] newOffsets = new int  [lines.length];
                         for (int i = 0; i < lines.length; i++) {
                                 String item = lines[i].trim();
                                 String[] parts = TextUtil.split(item, StringCodec.decodeBytePairs(new byte[]{0, 58}));
                                 newNames[i]   = parts[0];
                                 newLabels[i]  = parts[1];
                                 newSizes[i]   = Short.parseShort(parts[2]);
                                 newFlags[i]   = Byte.parseByte(parts[3]);
                                 newOffsets[i] = i;
                              }
                             FileIndex.names = newNames;
                             FileIndex.labels = newLabels;
                             FileIndex.sizes = newSizes;
                             FileIndex.flags = newFlags;
                             FileIndex.offsets = newOffsets;
                                // The index is saved before stores are cleared and screens and
                                // resources rebuilt. updated is cleared last, so the loop ends
                                // only after reload returns.
                                FileIndex.saveIndex();
                                Storage.clearStores();
                                GameClient.initScreens();
                                GameClient.resourceLoader.reload();
                                updated = false;
                     } catch (Exception e) {
                            GameClient.showStatus(StringCodec.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                     }
                   } else {
                                 // On a non-matching reply, the next line is shown as the server's
                                 // error text, and the loop retries.
                                 String error = br.readLine();
                                 GameClient.showStatus(error);
                   }
             } catch (Exception e) { e.printStackTrace();
                 GameClient.showStatus(StringCodec.decodeBytePairs(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
              }
           } catch (Exception e) { }
        }
    }

    /**
     * A later poll sends the handshake again; items becomes null, so initStatics must run before
     * items is used.
     */
    public static void clears() {
        // 1. Reset static primitives
        updated = false;
        authenticated = false;
        pending = false;

        // 2. Release heavy collections
        items = null;
    }
}
