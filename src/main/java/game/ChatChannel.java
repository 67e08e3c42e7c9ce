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
 * Holds the wrapped text lines of one chat channel for a host and port. The static part runs the
 * server polling loop that all channels share.
 */
public final class ChatChannel {
   public int port;
   public String host;
   public ServerList lines = new ServerList();
   public static boolean stopped;
   public static boolean authenticated;
   public static ServerList queue;
   public static boolean pending;
   // Character codes from which the encoded texts below are built at runtime.
   private static int[] charCodes;
   
   static {
      Static.regClass(178);
      // Must run before any StringDecoder.pairsToString call in this class, because every encoded text is
      // built from charCodes.
      cinitclone();
   }
   
   public static void cinitclone() {
      initCharCodes();
      queue = new ServerList();
   }
   
   public ChatChannel(String host, int port) {
      this.host = host;
      this.port = port;
   }
   
   public ChatChannel() {
      
   }
   
   public final void addFormattedLines(String sender, String message) {
      boolean scrollToEnd = false;
      // Auto-scroll only applies when the chat screen is open, this channel is the current one and
      // the view is on the last line. This is checked before adding, because adding changes
      // lines.size().
      if (ChatScreen.isOpen && ChannelManager.getInstance().getCurrent() == this && ChatScreen.scrollLine == lines.size() - 1) {
         scrollToEnd = true;
      }
      
      // Each message gets a header line with the sender, followed by the wrapped message body.
      lines.addElement((new StringBuilder()).append(StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[3], (byte) charCodes[0], (byte) charCodes[6], (byte) charCodes[0], (byte) charCodes[9]})).append(sender).toString());
      String[] wrapped = Fonts.regular.wrap(message, 160);
      
      for(int i = 0; i < wrapped.length; ++i) {
         lines.addElement((new StringBuilder()).append(StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[3], (byte) charCodes[0], (byte) charCodes[11]})).append(wrapped[i]).toString());
      }
      
      // Trimming runs before the scroll, so the last line scrolled to is still there. A burst of
      // lines can briefly push the count past 50: 48 lines plus 5 new ones gives 53, and three
      // lines are then removed starting at index 1.
      trimLines();
      
      if (scrollToEnd) {
         ChatScreen.getInstance().scrollToEnd();
      }
   }
   
   // Keeps at most 50 lines, always preserving the first one.
   private void trimLines() {
      while(lines.size() > 50) {
         lines.removeElementAt(1);
      }
   }
   
   /**
    * Same as addFormattedLines but with no sender header or prefix on the wrapped lines.
    */
   public final void addLines(String text) {
      boolean scrollToEnd = false;
      if (ChatScreen.isOpen && ChannelManager.getInstance().getCurrent() == this && ChatScreen.scrollLine == lines.size() - 1) {
         scrollToEnd = true;
      }
      
      String[] wrapped = Fonts.regular.wrap(text, 160);
      
      for(int i = 0; i < wrapped.length; ++i) {
         lines.addElement(wrapped[i]);
      }
      
      trimLines();
      
      if (scrollToEnd) {
         ChatScreen.getInstance().scrollToEnd();
      }
   }
   
   // Polls the server every few seconds: sends the login request once, then reads the status line and,
   // when accepted, the news entries, the queue entries and the item table.
   public static void runLoop() {
      
      while(!stopped) {
         try {
            // prepareLogin runs only until a request has been written. pending is cleared only by
            // clears().
            if (!pending) {
               Game.showExitPrompt();
            }
            
            // The wait comes before every attempt, including the first, so each pass takes at
            // least 3120 ms. An InterruptedException here falls through to the outermost catch and
            // the loop continues.
            Thread.sleep(3120L);
            
            String serverHost = StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[14], (byte) charCodes[0], (byte) charCodes[12], (byte) charCodes[0], (byte) charCodes[6], (byte) charCodes[0], (byte) charCodes[16], (byte) charCodes[0], (byte) charCodes[19], (byte) charCodes[0], (byte) charCodes[22], (byte) charCodes[0], (byte) charCodes[25], (byte) charCodes[0], (byte) charCodes[16], (byte) charCodes[0], (byte) charCodes[25], (byte) charCodes[0], (byte) charCodes[32], (byte) charCodes[0], (byte) charCodes[35], (byte) charCodes[0], (byte) charCodes[16], (byte) charCodes[0], (byte) charCodes[12], (byte) charCodes[0], (byte) charCodes[6], (byte) charCodes[0], (byte) charCodes[14]});
            int serverPort = 6666;
            
            // The socket is closed at the end of each pass, so every poll uses a fresh connection.
            try (Socket socket = NetUtil.openSocket(serverHost, serverPort)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on so println sends the request at once, before the blocking read
               // below.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               
               if (!authenticated) {
                  writer.println(AccountScreen.greeting);
                  pending = true;
               }
               
               // readLine returns null when the server closes the stream. The trim then throws a
               // NullPointerException, which shows the connection error message.
               String status = reader.readLine().trim();
               // This is overwritten on every pass. A rejected status clears it, so the next pass
               // sends the request again.
               authenticated = status.equals(StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[14]}));
               if (authenticated) {
                  String title = reader.readLine();
                  // A non-numeric count throws NumberFormatException and lands in the outer catch.
                  int count = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  
                  for(int i = 0; i < count; ++i) {
                     body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[20]}));
                  }
                  
                  String footer = reader.readLine();
                  // Three entries are appended for each accepted response and nothing here clears
                  // them, so repeated passes accumulate entries.
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  // The item line comes before the queue line in the stream, even though it is
                  // parsed after the queue.
                  String itemData = reader.readLine();
                  String queueData = reader.readLine();
                  String[] queueItems = Utils.splitString(queueData, StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[45]}));
                  
                  for(int i = 0; i < queueItems.length; ++i) {
                     // The queue is appended to, not replaced.
                     queue.addElement(queueItems[i].trim());
                  }
                  
                  Game.activeDialog = null;
                  
                  // A malformed item table shows its own message instead of the connection
                  // message. The arrays are replaced only once every item has parsed, so a
                  // failure leaves them as they were.
                  try {
                     String[] itemRows = Utils.splitString(itemData, StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[45]}));
                     String[] newNames = new String[itemRows.length];
                     String[] newValues = new String[itemRows.length];
                     short[] newSizes = new short[itemRows.length];
                     byte[] newKinds = new byte[itemRows.length];
                     int[] newIds = new int[itemRows.length];
                     
                     for(int i = 0; i < itemRows.length; ++i) {
                        String row = itemRows[i].trim();
                        String[] fields = Utils.splitString(row, StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[46]}));
                        // Each row needs at least four fields. Fewer throws
                        // ArrayIndexOutOfBoundsException. Field 2 must fit a short (-32768..32767)
                        // and field 3 a byte (-128..127), or parsing throws.
                        newNames[i] = fields[0];
                        newValues[i] = fields[1];
                        newSizes[i] = Short.parseShort(fields[2]);
                        newKinds[i] = Byte.parseByte(fields[3]);
                        // An item's id is its row position in the server data.
                        newIds[i] = i;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;
                     
                     // The index is built only after all five arrays are filled.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     Game.loadingScreen.show();
                     stopped = true;
                  } catch (Exception e) {
                     Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[47], (byte) charCodes[13], (byte) charCodes[48], (byte) charCodes[0], (byte) charCodes[49], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[51], (byte) charCodes[0], (byte) charCodes[52], (byte) charCodes[0], (byte) charCodes[53], (byte) charCodes[0], (byte) charCodes[54], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[54], (byte) charCodes[0], (byte) charCodes[53], (byte) charCodes[0], (byte) charCodes[55], (byte) charCodes[0], (byte) charCodes[56], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[57], (byte) charCodes[0], (byte) charCodes[59], (byte) charCodes[0], (byte) charCodes[3], (byte) charCodes[0], (byte) charCodes[56], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[57], (byte) charCodes[0], (byte) charCodes[69], (byte) charCodes[0], (byte) charCodes[72], (byte) charCodes[0], (byte) charCodes[74], (byte) charCodes[0], (byte) charCodes[69], (byte) charCodes[0], (byte) charCodes[72]}));
                  }
               } else {
                  // A rejected status is followed by one line of text from the server, which is
                  // shown as is.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) charCodes[0], (byte) charCodes[76], (byte) charCodes[0], (byte) charCodes[56], (byte) charCodes[0], (byte) charCodes[77], (byte) charCodes[0], (byte) charCodes[55], (byte) charCodes[0], (byte) charCodes[78], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[79], (byte) charCodes[0], (byte) charCodes[56], (byte) charCodes[13], (byte) charCodes[80], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[81], (byte) charCodes[13], (byte) charCodes[82], (byte) charCodes[0], (byte) charCodes[79], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[55], (byte) charCodes[13], (byte) charCodes[83], (byte) charCodes[0], (byte) charCodes[49], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[79], (byte) charCodes[13], (byte) charCodes[84], (byte) charCodes[0], (byte) charCodes[49], (byte) charCodes[0], (byte) charCodes[50], (byte) charCodes[0], (byte) charCodes[57], (byte) charCodes[0], (byte) charCodes[69], (byte) charCodes[0], (byte) charCodes[72], (byte) charCodes[0], (byte) charCodes[74], (byte) charCodes[0], (byte) charCodes[69], (byte) charCodes[0], (byte) charCodes[72]}));
            }
         } catch (Exception e) {
         }
      }
      
   }
   
   /**
    * Only the indices that are read are set. All other entries stay 0. Values are cast to byte
    * where used, so only their low 8 bits matter.
    */
   private static void initCharCodes() {
      charCodes = new int[86];
      charCodes[0] = (" ".length() ^ "   ".length() << " ".length()) << " ".length() & ((182 + 49 - 81 + 33
            ^ (0x54 ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
      charCodes[3] = 9 ^ 0x6a;
      charCodes[6] = (0x76 ^ 0x47) << " ".length() ^ (0x62 ^ 0x33);
      charCodes[9] = " ".length() << ("   ".length() << " ".length());
      charCodes[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      charCodes[12] = (0xa9 ^ 0xb0) << " ".length();
      charCodes[13] = (75 + 5 - 77 + 130 ^ (0xd3 ^ 0x96) << " ".length()) << " ".length();
      charCodes[14] = (0x2e ^ 0x2b) << " ".length() ^ (0x61 ^ 0x5a);
      charCodes[16] = (0x2b ^ 0x3c) << " ".length();
      charCodes[19] = 0x17 ^ 0x70 ^ (0x33 ^ 0x1a) << " ".length();
      charCodes[20] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 0x77))
            << " ".length();
      charCodes[22] = (9 ^ 0x12) << " ".length();
      charCodes[25] = (0xc7 ^ 0xc2) << "   ".length() ^ (0xf ^ 0x10);
      charCodes[32] = (0x95 ^ 0x92) << "   ".length();
      charCodes[35] = 0x15 ^ 0x2c;
      charCodes[45] = (0xcb ^ 0xc0) << (" ".length() << " ".length());
      charCodes[46] = ((0xab ^ 0xbe) << (" ".length() << " ".length()) ^ (0xd7 ^ 0x9e)) << " ".length();
      charCodes[47] = (0x10 ^ 0x7f ^ (6 ^ 0x19) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      charCodes[48] = -(2 ^ 0x2b);
      charCodes[49] = 0x30 ^ 0x59;
      charCodes[50] = " ".length() << (0xe ^ 0x27 ^ (0x2e ^ 0x25) << (" ".length() << " ".length()));
      charCodes[51] = ((0x94 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x5f ^ 0x38))
            << (" ".length() << " ".length());
      charCodes[52] = 0xcc ^ 0x9b ^ (0x92 ^ 0x95) << "   ".length();
      charCodes[53] = 0x4e ^ 0x2f;
      charCodes[54] = (0x93 ^ 0x8a) << (" ".length() << " ".length());
      charCodes[55] = (0x2f ^ 0x44 ^ (0xa6 ^ 0xb1) << (" ".length() << " ".length())) << " ".length();
      charCodes[56] = (0xa8 ^ 0xa5) << "   ".length();
      charCodes[57] = 0x1b ^ 0x68;
      charCodes[59] = -(0x20 ^ 0x3f);
      charCodes[69] = 0x88 ^ 0x91 ^ (0x52 ^ 0x4d) << (" ".length() << " ".length());
      charCodes[72] = ("   ".length() ^ (0x35 ^ 0x28) << " ".length()) << " ".length();
      charCodes[74] = (0x26 ^ 0x1d) << " ".length();
      charCodes[76] = 181 + 61 - 2 + 9 ^ (0x15 ^ 0x4c) << " ".length();
      charCodes[77] = -(0xd8 ^ 0xb9 ^ (0x7e ^ 0x13));
      charCodes[78] = 0xec ^ 0x8b;
      charCodes[79] = (0x26 ^ 1 ^ (0x1b ^ 6) << " ".length()) << (" ".length() << " ".length());
      charCodes[80] = -(0x80 ^ 0xbd);
      charCodes[81] = "   ".length() << " ".length() ^ (0x42 ^ 0x2f);
      charCodes[82] = -(0x55 ^ 0x32 ^ (0x72 ^ 0x61) << " ".length());
      charCodes[83] = -("   ".length() << "   ".length() ^ (0x1d ^ 0x2a));
      charCodes[84] = -(0x2f ^ 0x3a ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
   }
   
   /**
    * After this call, queue and charCodes are null. Any decode or queue access throws
    * NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      stopped = false;
      authenticated = false;
      queue = null;
      pending = false;
      charCodes = null;
   }
}
