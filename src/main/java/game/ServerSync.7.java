package game;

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
   public int imageId;
   private int drawX;
   private int drawY;
   public static boolean stopped;
   public static boolean authenticated;
   public static ElementList messageQueue;
   public static boolean helloSent;
   private static int[] constants;


   public ServerSync(int column, int row) {
      this.drawX = column * constants[0] + constants[1];
      // Example: column 2 and row 1 give drawX 2*24+12 = 60 and drawY 1*24+24+3 = 51.
      this.drawY = row * constants[0] + constants[0] + constants[2];
   }

   private Object getCachedImage() {
      Object image = Resources.imageCache.get(String.valueOf(this.imageId));
      return isNotNull(image)?image:null;
   }

   public final void draw(GameGraphics graphics) {
      // The image is drawn only when Game.isMidp is false and the cache holds an entry for
      // imageId.
      if(isZero(Game.isMidp?1:0) && isNotNull(this.getCachedImage())) {
         graphics.drawScaledImage((Image)this.getCachedImage(), this.drawX, this.drawY, constants[3]);
      }

   }

   // Polls the server while the flag is set; a successful data load clears it.
   public static void syncLoop() {
      while(!isZero(stopped?1:0)) {
         try {
            // The exit prompt is shown on every pass until a handshake has been written.
            if(isZero(helloSent?1:0)) {
               Game.showExitPrompt();
            }

            // The sleep comes before every attempt, the first one too, so each try waits 3120 ms.
            Thread.sleep(3120L);
            String host = TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[7], (byte)constants[5], (byte)constants[9], (byte)constants[5], (byte)constants[12], (byte)constants[5], (byte)constants[15], (byte)constants[5], (byte)constants[18], (byte)constants[5], (byte)constants[21], (byte)constants[5], (byte)constants[23], (byte)constants[5], (byte)constants[15], (byte)constants[5], (byte)constants[23], (byte)constants[5], (byte)constants[30], (byte)constants[5], (byte)constants[33], (byte)constants[5], (byte)constants[15], (byte)constants[5], (byte)constants[9], (byte)constants[5], (byte)constants[12], (byte)constants[5], (byte)constants[7]});
            int port = constants[41];

            try (Socket socket = SocketOpener.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on (constants[6] is 1), so the println below sends the handshake at
               // once; without it the line would stay buffered while readLine blocks.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[6] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake is sent only while not authenticated.
               if(isZero(authenticated?1:0)) {
                  writer.println(Session.handshake);
                  helloSent = constants[6] != 0;
               }

               // A closed stream makes readLine return null, and the trim throws; the catch below
               // shows a dialog and polling continues.
               String status = reader.readLine().trim();
               // The flag is overwritten by every status line, so a non-matching reply clears it
               // and the next attempt sends the handshake again.
               authenticated = status.equals(TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[7]}));
               if(isNonZero(authenticated?1:0)) {
                  String header = reader.readLine();
                  // A non-numeric count throws into the connection catch. A count of zero or less
                  // leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = constants[5]; !isAtLeast(line, lineCount); ++line) {
                     // The separator is added after every line, including the last.
                     body.append(reader.readLine()).append(TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[19]}));
                  }

                  String footer = reader.readLine();
                  // Each successful status adds three elements in this order, before the items are
                  // parsed.
                  MessageBoard.messages27.addElement(header);
                  MessageBoard.messages27.addElement(body.toString());
                  MessageBoard.messages27.addElement(footer);
                  String itemList = reader.readLine();
                  String queueList = reader.readLine();
                  String[] queued = StringUtil.split(queueList, TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[42]}));

                  for(int index = constants[5]; !isAtLeast(index, queued.length); ++index) {
                     // The queue is appended to and never cleared here, so entries pile up across
                     // syncs.
                     messageQueue.addElement(queued[index].trim());
                  }

                  // This is cleared before the items are parsed, so it stays null even if parsing
                  // fails.
                  Game.cachedData = null;

                  try {
                     String[] entries = StringUtil.split(itemList, TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[42]}));
                     // The arrays replace the old ones only once they are filled, so a failure
                     // partway leaves the old ones in place until a later sync succeeds.
                     String[] newNames = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newKinds = new byte[entries.length];
                     int[] newIds = new int[entries.length];

                     // Each entry holds name, value, size and kind.
                     for(int index = constants[5]; !isAtLeast(index, entries.length); ++index) {
                        String entry = entries[index].trim();
                        // Fields 0 to 3 are read, so an entry with fewer than four fields throws
                        // and lands in the parse-failure branch. The size must fit a short and the
                        // kind a byte, or parsing throws.
                        String[] fields = StringUtil.split(entry, TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[43]}));
                        newNames[index] = fields[constants[5]];
                        newValues[index] = fields[constants[6]];
                        newSizes[index] = Short.parseShort(fields[constants[8]]);
                        newKinds[index] = Byte.parseByte(fields[constants[2]]);
                        // The id is the entry's position in the received list.
                        newIds[index] = index;
                     }
                     ItemTable.names = newNames;
                     ItemTable.values = newValues;
                     ItemTable.sizes = newSizes;
                     ItemTable.kinds = newKinds;
                     ItemTable.ids = newIds;

                     ItemTable.saveData();
                     RecordStores.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.refresh();
                     // This is the only place the loop ends: constants[5] is 0, so the flag
                     // becomes false, and only after every item entry has parsed.
                     stopped = constants[5] != 0;
                  } catch (Exception parseError) {
                     // On a parse failure the flag stays set, so the whole reply is fetched again
                     // after the next sleep. The header, body, footer and queue entries already
                     // added are then added a second time.
                     Game.showDialog(TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[44], (byte)constants[4], (byte)constants[45], (byte)constants[5], (byte)constants[46], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[48], (byte)constants[5], (byte)constants[49], (byte)constants[5], (byte)constants[50], (byte)constants[5], (byte)constants[51], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[51], (byte)constants[5], (byte)constants[50], (byte)constants[5], (byte)constants[52], (byte)constants[5], (byte)constants[53], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[54], (byte)constants[4], (byte)constants[56], (byte)constants[5], (byte)constants[57], (byte)constants[5], (byte)constants[53], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[54], (byte)constants[5], (byte)constants[66], (byte)constants[5], (byte)constants[69], (byte)constants[5], (byte)constants[71], (byte)constants[5], (byte)constants[66], (byte)constants[5], (byte)constants[69]}));
                  }
               } else {
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               Game.showDialog(TextCodec.pairsToString(new byte[]{(byte)constants[5], (byte)constants[74], (byte)constants[5], (byte)constants[53], (byte)constants[5], (byte)constants[75], (byte)constants[5], (byte)constants[52], (byte)constants[5], (byte)constants[76], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[77], (byte)constants[5], (byte)constants[53], (byte)constants[4], (byte)constants[78], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[79], (byte)constants[4], (byte)constants[80], (byte)constants[5], (byte)constants[77], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[52], (byte)constants[4], (byte)constants[81], (byte)constants[5], (byte)constants[46], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[77], (byte)constants[4], (byte)constants[82], (byte)constants[5], (byte)constants[46], (byte)constants[5], (byte)constants[47], (byte)constants[5], (byte)constants[54], (byte)constants[5], (byte)constants[66], (byte)constants[5], (byte)constants[69], (byte)constants[5], (byte)constants[71], (byte)constants[5], (byte)constants[66], (byte)constants[5], (byte)constants[69]}));
            }
         } catch (Exception ignored) {
            // keep polling
         }
      }

   }

   // Lookup table for the numbers used above.
   private static void initConstants() {
      // Every constructor call and syncLoop reads this table, so it must be filled first; the
      // static block does that.
      constants = new int[84];
      constants[0] = 24;
      constants[1] = 12;
      constants[2] = 3;
      constants[3] = 33;
      constants[4] = 30;
      constants[5] = 0;
      constants[6] = 1;
      constants[7] = 49;
      constants[8] = 2;
      constants[9] = 50;
      constants[10] = 4;
      constants[11] = 5;
      constants[12] = 51;
      constants[13] = 6;
      constants[14] = 7;
      constants[15] = 46;
      constants[16] = 8;
      constants[17] = 9;
      constants[18] = 53;
      constants[19] = 10;
      constants[20] = 11;
      constants[21] = 54;
      constants[22] = 13;
      constants[23] = 55;
      constants[24] = 14;
      constants[25] = 15;
      constants[26] = 16;
      constants[27] = 17;
      constants[28] = 18;
      constants[29] = 19;
      constants[30] = 56;
      constants[31] = 20;
      constants[32] = 21;
      constants[33] = 57;
      constants[34] = 22;
      constants[35] = 23;
      constants[36] = 25;
      constants[37] = 26;
      constants[38] = 27;
      constants[39] = 28;
      constants[40] = 29;
      constants[41] = 6666;
      constants[42] = 44;
      constants[43] = 58;
      constants[44] = 76;
      constants[45] = -41;
      constants[46] = 105;
      constants[47] = 32;
      constants[48] = 108;
      constants[49] = 111;
      constants[50] = 97;
      constants[51] = 100;
      constants[52] = 110;
      constants[53] = 104;
      constants[54] = 115;
      constants[55] = 31;
      constants[56] = -31;
      constants[57] = 99;
      constants[58] = 34;
      constants[59] = 35;
      constants[60] = 36;
      constants[61] = 37;
      constants[62] = 38;
      constants[63] = 39;
      constants[64] = 40;
      constants[65] = 41;
      constants[66] = 101;
      constants[67] = 42;
      constants[68] = 43;
      constants[69] = 114;
      constants[70] = 45;
      constants[71] = 118;
      constants[72] = 47;
      constants[73] = 48;
      constants[74] = 75;
      constants[75] = -12;
      constants[76] = 103;
      constants[77] = 116;
      constants[78] = -61;
      constants[79] = 107;
      constants[80] = -65;
      constants[81] = -47;
      constants[82] = -37;
      constants[83] = 52;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      Static.regClass(171);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messageQueue = new ElementList();
   }

   public static void clears() {
      stopped = false;
      authenticated = false;
      messageQueue = null;
      helloSent = false;
      // After this, constructors and syncLoop fail until cinitclone runs again.
      constants = null;
   }
}
