/*
 * Polls a server over a line-based text socket until one load succeeds, then installs the server's
 * messages and item tables and rebuilds the game screens. Each pass of connectLoop sleeps, opens a
 * fresh connection, sends AccountScreen.greeting if not yet authenticated, and reads a status
 * line. An accepted status is followed by a title, a counted body, a footer, an item line and a
 * message line. The static flags and the messages list are shared state. connectLoop only runs
 * while loaded is already true, and messages must be non-null, as cinitclone leaves it, before an
 * accepted reply arrives.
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

public final class ServerLoader {
   public ServerList primary = new ServerList();
   public ServerList secondary = new ServerList();
   /**
    * connectLoop never sets this; it loops only while some caller has set it, and clears it only
    * after a full successful install.
    */
   public static boolean loaded = false;
   /**
    * Recomputed from every status line; while true, later connections skip sending the greeting.
    */
   public static boolean authenticated = false;
   public static ServerList messages;
   /**
    * Until the greeting has been sent once, each pass calls Game.showExitPrompt before sleeping.
    */
   public static boolean greeted = false;

   public ServerLoader(ServerList primary, ServerList secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   public static void clears() {
      loaded = false;
      authenticated = false;
      messages = null;
      greeted = false;
   }

   // Keeps polling the server while the flag is set; a successful load clears it.
   public static void connectLoop() {
      while (loaded) {
         try {
            if (!greeted) {
               Game.showExitPrompt();
            }

            // The delay of 3120 ms comes before every attempt, the first included.
            Thread.sleep(3120L);

            try {
               // Text is stored as two-byte pairs.
               String host = StringDecoder.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
               int port = 6666;

               // The socket is closed at the end of each pass, so every poll uses a new
               // connection.
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream out = socket.getOutputStream();
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                  InputStream in = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                  if (!authenticated) {
                     writer.println(AccountScreen.greeting);
                     greeted = true;
                  }

                  String status = reader.readLine().trim();
                  String accepted = StringDecoder.pairsToString(new byte[]{0, 49});
                  authenticated = status.equals(accepted);
                  if (authenticated) {
                     String title = reader.readLine();
                     // Sets how many body lines follow: with 3, three lines are read, each
                     // followed by the decoded separator; zero or a negative count reads none.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int line = 0;

                     while (!atLeast(line, lineCount)) {
                        body.append(reader.readLine());
                        body.append(StringDecoder.pairsToString(new byte[]{0, 10}));
                        ++line;
                     }

                     String footer = reader.readLine();
                     ServerConnectScreen.serverMessages.addElement(title);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     // The item line comes before the message line, so the server must send them
                     // in that order.
                     String itemLine = reader.readLine();
                     String messageLine = reader.readLine();
                     String[] messageParts = Utils.splitString(messageLine, StringDecoder.pairsToString(new byte[]{0, 44}));
                     int index = 0;

                     while (!atLeast(index, messageParts.length)) {
                        // Messages are appended, not replaced, so lists from earlier accepted
                        // passes are kept.
                        messages.addElement(messageParts[index].trim());
                        ++index;
                     }

                     Game.activeDialog = null;

                     try {
                        String[] entries = Utils.splitString(itemLine, StringDecoder.pairsToString(new byte[]{0, 44}));
                        // The arrays replace the old ones only once every entry has parsed, so a
                        // failure below leaves the old ones in place.
                        String[] newNames = new String[entries.length];
                        String[] newValues = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newKinds = new byte[entries.length];
                        int[] newIds = new int[entries.length];
                        int entryIndex = 0;

                        while (!atLeast(entryIndex, entries.length)) {
                           String entry = entries[entryIndex].trim();
                           String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(new byte[]{0, 58}));
                           newNames[entryIndex] = fields[0];
                           newValues[entryIndex] = fields[1];
                           newSizes[entryIndex] = Short.parseShort(fields[2]);
                           newKinds[entryIndex] = Byte.parseByte(fields[3]);
                           // Ids are just each entry's position in the item line.
                           newIds[entryIndex] = entryIndex;
                           ++entryIndex;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        // New tables are saved before the stores are wiped and the screens
                        // rebuilt; clearing loaded last ends the loop.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        ServerLoader.loaded = false;
                     } catch (Exception parseError) {
                        // On a parse failure loaded stays set, so the loop retries on the next
                        // pass.
                        Game.showDialog(StringDecoder.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                     }
                  } else {
                     Game.showDialog(reader.readLine());
                  }
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               String failure = StringDecoder.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
               Game.showDialog(failure);
            }
         } catch (Exception ignored) {
            continue;
         }
      }

   }

   private static boolean atLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Also called from the static initializer, so messages starts non-null.
    */
   public static void cinitclone() {
      messages = new ServerList();
   }

   static {
      Static.regClass(66);
      cinitclone();
   }
}
