/*
 * Connects repeatedly to a game server, sends a handshake, and reads a line-based reply that fills
 * the shared message store, entry list and item catalog. runSession loops while the static running
 * flag is true and stops after one full load. Every attempt goes through the same path: wait,
 * connect, handshake, check the reply, parse, then save and refresh the screen. All session state
 * is static and shared by those steps. The static initializer runs initConstants before any call,
 * and after clears, cinitclone must run again before runSession, because the constants table and
 * entry list are then null.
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

public final class ServerSession {
   /**
    * Set by both constructors; no static method here reads it.
    */
   public int index;
   public int port;
   /**
    * Set only by the four-argument constructor; the two-argument one leaves it at 0.
    */
   public int count;
   /**
    * runSession loops only while this is true. The shown code only ever sets it false, after a
    * full successful load.
    */
   public static boolean running;
   /**
    * Reassigned on every attempt from the server's first reply line. It also decides whether the
    * handshake is sent on the next connection.
    */
   public static boolean authenticated;
   /**
    * Parsed entries are added here on each successful pass without clearing earlier ones.
    * cinitclone replaces it with a new empty list.
    */
   public static EntryList entries;
   /**
    * Once true, later attempts skip the title dialog.
    */
   public static boolean helloSent;
   /**
    * Every index, byte value and the port in runSession are read from this table, so it must be
    * filled before the loop runs.
    */
   private static int[] constants;

   static {
      Static.regClass(116);
      // Runs at class load, so the constants table and the entry list exist before the first
      // runSession call.
      cinitclone();
   }

   /**
    * Rebuilds the constants table and gives the session a new empty entry list, which restores the
    * state that clears removes.
    */
   public static void cinitclone() {
      initConstants();
      entries = new EntryList();
   }

   /**
    * Stores index, port and count. The fourth argument is not kept.
    */
   public ServerSession(int index, int port, int count, int extra) {
      this.index = index;
      this.port = port;
      this.count = count;
   }

   public ServerSession(int index, int port) {
      this.index = index;
      this.port = port;
   }

   // Keeps connecting until the server data has been loaded, which clears the running flag.
   public static void runSession() {
      // Each pass is one full connection attempt, and every failure path leaves running true so
      // the loop tries again.
      while (running) {
         try {
            // The title dialog appears before each attempt until a handshake has been written on
            // some connection.
            if (!helloSent) {
               MainScreen.showTitleDialog();
            }

            // The 3120 ms pause comes before every attempt, the first included, which spaces out
            // the retries after failures.
            Thread.sleep(3120L);
            // The host name is built from constants-table pairs and decoded by
            // TextCodec.decodeString. Changing the host means changing those table entries.
            byte[] hostBytes = new byte[constants[0]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[2]] = (byte)constants[3];
            hostBytes[constants[4]] = (byte)constants[1];
            hostBytes[constants[5]] = (byte)constants[6];
            hostBytes[constants[7]] = (byte)constants[1];
            hostBytes[constants[8]] = (byte)constants[9];
            hostBytes[constants[10]] = (byte)constants[1];
            hostBytes[constants[11]] = (byte)constants[12];
            hostBytes[constants[13]] = (byte)constants[1];
            hostBytes[constants[14]] = (byte)constants[15];
            hostBytes[constants[16]] = (byte)constants[1];
            hostBytes[constants[17]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[1];
            hostBytes[constants[20]] = (byte)constants[21];
            hostBytes[constants[22]] = (byte)constants[1];
            hostBytes[constants[23]] = (byte)constants[12];
            hostBytes[constants[24]] = (byte)constants[1];
            hostBytes[constants[25]] = (byte)constants[21];
            hostBytes[constants[26]] = (byte)constants[1];
            hostBytes[constants[27]] = (byte)constants[28];
            hostBytes[constants[29]] = (byte)constants[1];
            hostBytes[constants[30]] = (byte)constants[31];
            hostBytes[constants[32]] = (byte)constants[1];
            hostBytes[constants[33]] = (byte)constants[12];
            hostBytes[constants[34]] = (byte)constants[1];
            hostBytes[constants[35]] = (byte)constants[6];
            hostBytes[constants[36]] = (byte)constants[1];
            hostBytes[constants[37]] = (byte)constants[9];
            hostBytes[constants[38]] = (byte)constants[1];
            hostBytes[constants[39]] = (byte)constants[3];
            String host = TextCodec.decodeString(hostBytes);
            // Reads as 6666 from constants[40].
            int serverPort = constants[40];

            // try-with-resources closes the socket at the end of each pass, whether it succeeds or
            // throws.
            try (Socket socket = Network.connect(host, serverPort)) {
               OutputStream output = socket.getOutputStream();
               // autoFlush is true because constants[2] is 1. That makes println send the
               // handshake at once, before the blocking readLine below.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake is written only while the session is not authenticated. A rejected
               // or failed attempt resends it on the next connection.
               if (!authenticated) {
                  writer.println(ClientInfo.handshake);
                  helloSent = constants[2] != 0;
               }

               // readLine returns null if the server closes the stream. trim then throws, and the
               // outer handler shows the connection-failure message.
               String reply = reader.readLine().trim();
               byte[] acceptedBytes = new byte[constants[4]];
               acceptedBytes[constants[1]] = (byte)constants[1];
               acceptedBytes[constants[2]] = (byte)constants[3];
               // Compares the trimmed reply with a short decoded string. Any other reply leaves
               // authenticated false and takes the else branch.
               authenticated = reply.equals(TextCodec.decodeString(acceptedBytes));
               if (authenticated) {
                  // Reply: title, line count, lines, footer, item list, entry list.
                  String title = reader.readLine();
                  // A non-numeric count throws outside the inner try. That lands in the
                  // connection-failure handler, not the load-failure one.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer text = new StringBuffer();

                  // Appends each line followed by the decoded line-end string. For a count of 2
                  // with lines a and b, text becomes a, end, b, end. A count of 0 or less leaves
                  // text empty.
                  for (int i = constants[1]; i < lineCount; ++i) {
                     // append returns the same buffer, so line and text are one object and the
                     // line end goes onto text.
                     StringBuffer line = text.append(reader.readLine());
                     byte[] lineEndBytes = new byte[constants[4]];
                     lineEndBytes[constants[1]] = (byte)constants[1];
                     lineEndBytes[constants[2]] = (byte)constants[16];
                     line.append(TextCodec.decodeString(lineEndBytes));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are added in that order, three elements per successful
                  // read. Readers of messages13 depend on that grouping.
                  MessageStore.messages13.addElement(title);
                  MessageStore.messages13.addElement(text.toString());
                  MessageStore.messages13.addElement(footer);
                  String itemData = reader.readLine();
                  String entryData = reader.readLine();
                  byte[] listSeparatorBytes = new byte[constants[4]];
                  listSeparatorBytes[constants[1]] = (byte)constants[1];
                  listSeparatorBytes[constants[2]] = (byte)constants[41];
                  // The entry line is split on the decoded list separator, and each trimmed part
                  // is appended to the shared entry list.
                  String[] entryParts = TextUtil.split(entryData, TextCodec.decodeString(listSeparatorBytes));

                  for (int i = constants[1]; i < entryParts.length; ++i) {
                     entries.addElement(entryParts[i].trim());
                  }

                  // The dialog is cleared before item parsing, so it is gone even if the item data
                  // then fails to load.
                  MainScreen.dialog = null;

                  try {
                     byte[] itemSeparatorBytes = new byte[constants[4]];
                     itemSeparatorBytes[constants[1]] = (byte)constants[1];
                     itemSeparatorBytes[constants[2]] = (byte)constants[41];
                     // Uses the same separator as the entry list. Each resulting item is later
                     // split into its own fields.
                     String[] items = TextUtil.split(itemData, TextCodec.decodeString(itemSeparatorBytes));
                     // All five arrays are filled together at the item count, so one index i
                     // describes the same item in each. If parsing fails partway, the old ones
                     // stay assigned.
                     String[] newItemNames = new String[items.length];
                     String[] newItemLabels = new String[items.length];
                     short[] newItemSizes = new short[items.length];
                     byte[] newItemFlags = new byte[items.length];
                     int[] newItemIndexes = new int[items.length];

                     for (int i = constants[1]; i < items.length; ++i) {
                        String item = items[i].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                        fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                        fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                        // Fields 0 to 3 become name, label, size and flags, since constants[1],
                        // [2], [4] and [5] are 0, 1, 2 and 3. Fewer than four fields, or a size
                        // outside the short range, throws into the load-failure handler.
                        String[] fields = TextUtil.split(item, TextCodec.decodeString(fieldSeparatorBytes));
                        newItemNames[i] = fields[constants[1]];
                        newItemLabels[i] = fields[constants[2]];
                        newItemSizes[i] = Short.parseShort(fields[constants[4]]);
                        newItemFlags[i] = Byte.parseByte(fields[constants[5]]);
                        // Each item's index is its position in the received list, so item 0 maps
                        // to 0, item 1 to 1, and so on.
                        newItemIndexes[i] = i;
                     }
                     // The new arrays replace the catalog only after every item has parsed.
                     ItemCatalog.itemNames = newItemNames;
                     ItemCatalog.itemLabels = newItemLabels;
                     ItemCatalog.itemSizes = newItemSizes;
                     ItemCatalog.itemFlags = newItemFlags;
                     ItemCatalog.itemIndexes = newItemIndexes;

                     // Saving, clearing stores, rebuilding the layout and refreshing run only
                     // after the catalog arrays are replaced, so they all see the new data.
                     ItemCatalog.saveData();
                     Storage.removeAllStores();
                     MainScreen.initLayout();
                     MainScreen.screenTransition.refresh();
                     // constants[1] is 0, so this sets running to false and the loop ends after
                     // this pass.
                     running = constants[1] != 0;
                  } catch (Exception e) {
                     // Load failure: a decoded message is shown and running stays true. The next
                     // pass reconnects and reads the whole reply again, including the messages and
                     // entries.
                     byte[] loadFailureBytes = new byte[constants[6]];
                     loadFailureBytes[constants[1]] = (byte)constants[1];
                     loadFailureBytes[constants[2]] = (byte)constants[43];
                     loadFailureBytes[constants[4]] = (byte)constants[0];
                     loadFailureBytes[constants[5]] = (byte)constants[44];
                     loadFailureBytes[constants[7]] = (byte)constants[1];
                     loadFailureBytes[constants[8]] = (byte)constants[45];
                     loadFailureBytes[constants[10]] = (byte)constants[1];
                     loadFailureBytes[constants[11]] = (byte)constants[46];
                     loadFailureBytes[constants[13]] = (byte)constants[1];
                     loadFailureBytes[constants[14]] = (byte)constants[47];
                     loadFailureBytes[constants[16]] = (byte)constants[1];
                     loadFailureBytes[constants[17]] = (byte)constants[48];
                     loadFailureBytes[constants[19]] = (byte)constants[1];
                     loadFailureBytes[constants[20]] = (byte)constants[49];
                     loadFailureBytes[constants[22]] = (byte)constants[1];
                     loadFailureBytes[constants[23]] = (byte)constants[50];
                     loadFailureBytes[constants[24]] = (byte)constants[1];
                     loadFailureBytes[constants[25]] = (byte)constants[46];
                     loadFailureBytes[constants[26]] = (byte)constants[1];
                     loadFailureBytes[constants[27]] = (byte)constants[50];
                     loadFailureBytes[constants[29]] = (byte)constants[1];
                     loadFailureBytes[constants[30]] = (byte)constants[49];
                     loadFailureBytes[constants[32]] = (byte)constants[1];
                     loadFailureBytes[constants[33]] = (byte)constants[51];
                     loadFailureBytes[constants[34]] = (byte)constants[1];
                     loadFailureBytes[constants[35]] = (byte)constants[52];
                     loadFailureBytes[constants[36]] = (byte)constants[1];
                     loadFailureBytes[constants[37]] = (byte)constants[46];
                     loadFailureBytes[constants[38]] = (byte)constants[1];
                     loadFailureBytes[constants[39]] = (byte)constants[53];
                     loadFailureBytes[constants[0]] = (byte)constants[1];
                     loadFailureBytes[constants[54]] = (byte)constants[55];
                     loadFailureBytes[constants[46]] = (byte)constants[1];
                     loadFailureBytes[constants[56]] = (byte)constants[57];
                     loadFailureBytes[constants[58]] = (byte)constants[1];
                     loadFailureBytes[constants[59]] = (byte)constants[52];
                     loadFailureBytes[constants[60]] = (byte)constants[1];
                     loadFailureBytes[constants[61]] = (byte)constants[46];
                     loadFailureBytes[constants[62]] = (byte)constants[1];
                     loadFailureBytes[constants[63]] = (byte)constants[53];
                     loadFailureBytes[constants[64]] = (byte)constants[1];
                     loadFailureBytes[constants[65]] = (byte)constants[66];
                     loadFailureBytes[constants[67]] = (byte)constants[1];
                     loadFailureBytes[constants[68]] = (byte)constants[69];
                     loadFailureBytes[constants[41]] = (byte)constants[1];
                     loadFailureBytes[constants[70]] = (byte)constants[71];
                     loadFailureBytes[constants[12]] = (byte)constants[1];
                     loadFailureBytes[constants[72]] = (byte)constants[66];
                     loadFailureBytes[constants[73]] = (byte)constants[1];
                     loadFailureBytes[constants[3]] = (byte)constants[69];
                     MainScreen.showWait(TextCodec.decodeString(loadFailureBytes));
                  }
               } else {
                  // Rejected reply: the server's next line is shown as the wait message, and the
                  // loop retries with a new handshake.
                  MainScreen.showWait(reader.readLine());
               }
            } catch (Exception e) {
               // Handles connection errors and malformed replies outside the item parsing. It
               // prints the stack trace, then shows a decoded failure message before the next
               // pass.
               e.printStackTrace();
               byte[] connectFailureBytes = new byte[constants[28]];
               connectFailureBytes[constants[1]] = (byte)constants[1];
               connectFailureBytes[constants[2]] = (byte)constants[74];
               connectFailureBytes[constants[4]] = (byte)constants[1];
               connectFailureBytes[constants[5]] = (byte)constants[52];
               connectFailureBytes[constants[7]] = (byte)constants[1];
               connectFailureBytes[constants[8]] = (byte)constants[75];
               connectFailureBytes[constants[10]] = (byte)constants[1];
               connectFailureBytes[constants[11]] = (byte)constants[51];
               connectFailureBytes[constants[13]] = (byte)constants[1];
               connectFailureBytes[constants[14]] = (byte)constants[76];
               connectFailureBytes[constants[16]] = (byte)constants[1];
               connectFailureBytes[constants[17]] = (byte)constants[46];
               connectFailureBytes[constants[19]] = (byte)constants[1];
               connectFailureBytes[constants[20]] = (byte)constants[77];
               connectFailureBytes[constants[22]] = (byte)constants[1];
               connectFailureBytes[constants[23]] = (byte)constants[52];
               connectFailureBytes[constants[24]] = (byte)constants[0];
               connectFailureBytes[constants[25]] = (byte)constants[78];
               connectFailureBytes[constants[26]] = (byte)constants[1];
               connectFailureBytes[constants[27]] = (byte)constants[46];
               connectFailureBytes[constants[29]] = (byte)constants[1];
               connectFailureBytes[constants[30]] = (byte)constants[79];
               connectFailureBytes[constants[32]] = (byte)constants[0];
               connectFailureBytes[constants[33]] = (byte)constants[80];
               connectFailureBytes[constants[34]] = (byte)constants[1];
               connectFailureBytes[constants[35]] = (byte)constants[77];
               connectFailureBytes[constants[36]] = (byte)constants[1];
               connectFailureBytes[constants[37]] = (byte)constants[46];
               connectFailureBytes[constants[38]] = (byte)constants[1];
               connectFailureBytes[constants[39]] = (byte)constants[51];
               connectFailureBytes[constants[0]] = (byte)constants[0];
               connectFailureBytes[constants[54]] = (byte)constants[81];
               connectFailureBytes[constants[46]] = (byte)constants[1];
               connectFailureBytes[constants[56]] = (byte)constants[45];
               connectFailureBytes[constants[58]] = (byte)constants[1];
               connectFailureBytes[constants[59]] = (byte)constants[46];
               connectFailureBytes[constants[60]] = (byte)constants[1];
               connectFailureBytes[constants[61]] = (byte)constants[77];
               connectFailureBytes[constants[62]] = (byte)constants[0];
               connectFailureBytes[constants[63]] = (byte)constants[82];
               connectFailureBytes[constants[64]] = (byte)constants[1];
               connectFailureBytes[constants[65]] = (byte)constants[45];
               connectFailureBytes[constants[67]] = (byte)constants[1];
               connectFailureBytes[constants[68]] = (byte)constants[46];
               connectFailureBytes[constants[41]] = (byte)constants[1];
               connectFailureBytes[constants[70]] = (byte)constants[53];
               connectFailureBytes[constants[12]] = (byte)constants[1];
               connectFailureBytes[constants[72]] = (byte)constants[66];
               connectFailureBytes[constants[73]] = (byte)constants[1];
               connectFailureBytes[constants[3]] = (byte)constants[69];
               connectFailureBytes[constants[6]] = (byte)constants[1];
               connectFailureBytes[constants[9]] = (byte)constants[71];
               connectFailureBytes[constants[83]] = (byte)constants[1];
               connectFailureBytes[constants[15]] = (byte)constants[66];
               connectFailureBytes[constants[18]] = (byte)constants[1];
               connectFailureBytes[constants[21]] = (byte)constants[69];
               MainScreen.showWait(TextCodec.decodeString(connectFailureBytes));
            }
         } catch (Exception e) {
            // Catches what escapes the inner handlers, such as an interrupted sleep. The loop
            // still runs while running is true, so an interrupt does not stop it.
            continue;
         }
      }
   }

   // Numbers used to build the encoded strings and the server port.
   private static void initConstants() {
      // 84 slots, covering every index used in runSession (0 to 83). Shifted forms give plain
      // numbers: 1 << 1 is 2, 3 << (1 << 1) is 12, 1 << (1 << (1 << 1)) is 16 and 13 << 1 is 26.
      constants = new int[84];
      constants[0] = 30;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 49;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = 50;
      constants[7] = 1 << (1 << 1);
      constants[8] = 5;
      constants[9] = 51;
      constants[10] = 3 << 1;
      constants[11] = 7;
      constants[12] = 46;
      constants[13] = 1 << 3;
      constants[14] = 9;
      constants[15] = 53;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 54;
      constants[19] = 3 << (1 << 1);
      constants[20] = 13;
      constants[21] = 55;
      constants[22] = 14;
      constants[23] = 15;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = 17;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 56;
      constants[29] = 20;
      constants[30] = 21;
      constants[31] = 57;
      constants[32] = 22;
      constants[33] = 23;
      constants[34] = 3 << 3;
      constants[35] = 25;
      constants[36] = 13 << 1;
      constants[37] = 27;
      constants[38] = 28;
      constants[39] = 29;
      constants[40] = 6666;
      constants[41] = 44;
      constants[42] = 58;
      constants[43] = 76;
      constants[44] = -41;
      constants[45] = 105;
      constants[46] = 32;
      constants[47] = 108;
      constants[48] = 111;
      constants[49] = 97;
      constants[50] = 100;
      constants[51] = 110;
      constants[52] = 104;
      constants[53] = 115;
      constants[54] = 31;
      constants[55] = -31;
      constants[56] = 33;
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

   /**
    * Resets all static session state to defaults and nulls the table and entry list. cinitclone
    * must run before runSession is used again.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      entries = null;
      helloSent = false;
      constants = null;
   }
}
