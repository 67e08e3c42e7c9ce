/*
 * Runs a client-side retry loop that connects to one fixed server, sends a handshake once, and
 * reads a line-based reply. An accepted reply carries a title, counted body lines, a footer, a
 * catalog line and a message line; these go to MessageBoard, the static messages list and the
 * Catalog arrays. The loop ends only after the catalog is applied. The static flags connected,
 * authenticated and greeted control the loop, and clears resets them.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection {
   /**
    * Four version fields that only the constructor sets; the static connect loop never reads them.
    */
   public short major;
   public short minor;
   public short patch;
   public short build;
   /**
    * A caller must set this to true before calling runConnectLoop, or the loop returns without
    * trying.
    */
   public static boolean connected;
   /**
    * Set from the first reply line of each attempt; while it is true, later attempts skip sending
    * the handshake.
    */
   public static boolean authenticated;
   /**
    * Created by cinitclone and set to null by clears, so cinitclone must run again before the next
    * connect adds to it.
    */
   public static ElementList messages;
   /**
    * Becomes true once the handshake is written; until then Game.beforeConnect runs before each
    * attempt.
    */
   public static boolean greeted;

   static {
      Static.regClass(103);
      cinitclone();
   }

   public static void cinitclone() {
      messages = new ElementList();
   }

   public ServerConnection(short major1, short minor1, short patch1, short build1) {
      major = major1;
      minor = minor1;
      patch = patch1;
      build = build1;
   }

   public static void runConnectLoop() {
      // Retries every few seconds while connected is set; it is cleared once the received data has been applied.
      while (connected) {
         try {
            if (!greeted) {
               Game.beforeConnect();
            }

            // The pause comes before every attempt, the first one included.
            Thread.sleep(3120L);
            String host = SharedStuff.pairsToString(new byte[] {0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            try (Socket socket = NetUtil.connect(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush makes println send the handshake at once, before the blocking readLine
               // below waits for the reply.
               PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!authenticated) {
                  printWriter.println(ClientInfo.handshake);
                  greeted = true;
               }

               // If the server closes first, readLine returns null and trim throws; the outer
               // catch then reports the failure through Game.showMessage.
               String reply = bufferedReader.readLine().trim();
               authenticated = reply.equals(SharedStuff.pairsToString(new byte[] {0, 49}));
               if (authenticated) {
                  String title = bufferedReader.readLine();
                  // A non-numeric count throws here, outside the inner try, so the outer catch
                  // handles it.
                  int lineCount = Integer.parseInt(bufferedReader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Each body line gets a fixed suffix appended, so a count of 3 builds three
                  // lines, each followed by that suffix.
                  for (int line = 0; line < lineCount; line++) {
                     body.append(bufferedReader.readLine()).append(SharedStuff.pairsToString(new byte[] {0, 10}));
                  }

                  String footer = bufferedReader.readLine();
                  MessageBoard.messages27.addElement(title);
                  MessageBoard.messages27.addElement(body.toString());
                  MessageBoard.messages27.addElement(footer);
                  String catalogData = bufferedReader.readLine();
                  String messageData = bufferedReader.readLine();
                  String[] messageParts = TextUtil.split(messageData, SharedStuff.pairsToString(new byte[] {0, 44}));

                  for (int index = 0; index < messageParts.length; index++) {
                     messages.addElement(messageParts[index].trim());
                  }

                  // Cleared before parsing, so the cache stays null even if the catalog parse
                  // fails.
                  Game.cache = null;

                  try {
                     String[] entries = TextUtil.split(catalogData, SharedStuff.pairsToString(new byte[] {0, 44}));
                     // Parallel arrays of one length, so position i describes one entry in all of
                     // them; they are assigned to Catalog only after every entry parses.
                     String[] newNames = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newKinds = new byte[entries.length];
                     int[] newIds = new int[entries.length];

                     for (int index = 0; index < entries.length; index++) {
                        String entry = entries[index].trim();
                        // Each entry needs at least four fields. A shorter entry throws, and the
                        // inner catch leaves the catalog arrays as they were.
                        String[] fields = TextUtil.split(entry, SharedStuff.pairsToString(new byte[] {0, 58}));
                        newNames[index] = fields[0];
                        newValues[index] = fields[1];
                        newSizes[index] = Short.parseShort(fields[2]);
                        newKinds[index] = Byte.parseByte(fields[3]);
                        // An entry's id is its position in the catalog line.
                        newIds[index] = index;
                     }
                     Catalog.names = newNames;
                     Catalog.values = newValues;
                     Catalog.sizes = newSizes;
                     Catalog.kinds = newKinds;
                     Catalog.ids = newIds;

                     // Runs only after all five Catalog arrays have been replaced, so the rebuild
                     // sees one consistent set.
                     Catalog.rebuild();
                     Registry.reload();
                     Game.onDataLoaded();
                     Game.screen.refresh();
                     // This is the only place the loop clears connected; after a catalog parse
                     // failure the flag stays set and the loop retries.
                     connected = false;
                  } catch (Exception exception) {
                     Game.showMessage(SharedStuff.pairsToString(new byte[] {0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               } else {
                  // On rejection the next line is shown as-is, and since connected stays set the
                  // loop tries again.
                  Game.showMessage(bufferedReader.readLine());
               }
            } catch (Exception exception) {
               exception.printStackTrace();
               Game.showMessage(SharedStuff.pairsToString(new byte[] {0, 75, 0, 104, 0, -4, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception exception) {
            // Errors outside the socket block, such as an interrupted sleep, are ignored and the
            // loop goes on.
            continue;
         }
      }
   }

   /**
    * Resets all shared state, which stops a running loop at its next check.
    */
   public static void clears() {
      connected = false;
      authenticated = false;
      messages = null;
      greeted = false;
   }
}
