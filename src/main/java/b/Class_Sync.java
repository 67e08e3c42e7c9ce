/*
 * Runs a polling loop that connects to a fixed host and port, sends a handshake when not yet
 * authenticated, and, once the reply is accepted, pulls a news entry, a list of messages and a set
 * of item definitions, installs them and stops polling. The static flags loaded, authenticated and
 * pendingSend carry state between passes: loaded keeps the loop running, authenticated decides
 * whether the handshake is sent, and pendingSend stops screen refreshes once a handshake has gone
 * out. The host, the separators and the status texts are built at run time from the integer table
 * that initConstants fills, so that table must exist before connectAndSync runs. The static
 * initializer builds it when the class loads, and clears sets it back to null.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static state for the sync loop, plus four instance fields that the methods here never
 * read or write.
 */
public final class Class_Sync
{
  static
  {
    // Registers the class under id 149 before cinitclone runs, so the registration happens even if
    // building the constants throws.
    Static.regClass(149);
    // Fills the constant table and the message list the first time the class is used, so
    // connectAndSync finds both ready.
    cinitclone();
  }

  /**
   * Can be called again after clears to rebuild the two fields that clears sets to null; loaded,
   * authenticated and pendingSend are not reset here.
   */
  public static void cinitclone()
  {
    // Must come first, because every string connectAndSync builds reads from this table.
    initConstants();
    // Replaces the list with a new empty one, so messages from earlier syncs are dropped.
    messages = new Class_Elements();
  }

  /**
   * Blocks the calling thread until a sync succeeds or loaded is cleared from outside; loaded must
   * already be true on entry, or the loop body never runs.
   */
  public static void connectAndSync()
  {
    try
    {
      // keeps polling while the flag is set; it is cleared once a sync has been applied
      while (loaded)
      {
        try
        {
          // Once a handshake has been sent, pendingSend stays true, so this refresh is skipped on
          // every later pass.
          if (!pendingSend) Class_Screen.refresh();
          // Waits 3120 ms before each connection attempt, so a server that keeps refusing is
          // contacted roughly every three seconds rather than in a tight loop.
          Thread.sleep(3120L);
          // Decoded through the same pairsToString call every pass; nothing is cached between
          // passes.
          String pull_host = Class_Codec.pairsToString(new byte[]{
              (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
              (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
              (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18],
              (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
              (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28],
              (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12],
              (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
              (byte) constants[1], (byte) constants[3]});
          int pull_port = constants[40];
          try
          {
            // The socket is opened for one pass and closed by try-with-resources at the end of it,
            // so each retry starts a new connection.
            try (Socket pull_socket = Class_Net.openSocket(pull_host, pull_port))
            {
              // Autoflush is on, so println pushes the handshake out at once; without it the
              // readLine below could block while the handshake sits in the buffer.
              PrintWriter pull_output = new PrintWriter(
                  new OutputStreamWriter(pull_socket.getOutputStream(), StandardCharsets.UTF_8), true);
              BufferedReader pull_input = new BufferedReader(
                  new InputStreamReader(pull_socket.getInputStream(), StandardCharsets.UTF_8));
              if (!authenticated)
              {
                pull_output.println(Class_Client.handshake);
                pendingSend = true;
              }
              // The first reply line, trimmed, must match a fixed two-byte token; a closed stream
              // makes readLine return null, and the NullPointerException from trim goes to the
              // catch below.
              authenticated = pull_input.readLine().trim()
                  .equals(Class_Codec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
              if (authenticated)
              {
                String pull_timestamp = pull_input.readLine();
                // A non-numeric count throws NumberFormatException into the catch below; zero or a
                // negative count reads no body lines and leaves the body empty.
                int pull_messageCount = Integer.parseInt(pull_input.readLine());
                StringBuffer pull_messageBody = new StringBuffer();
                for (int pull_j = 0; pull_j < pull_messageCount; pull_j++)
                {
                  // Each body line is followed by a separator, so a count of 3 gives line,
                  // separator, line, separator, line, separator, with a trailing separator at the
                  // end.
                  pull_messageBody.append(pull_input.readLine()).append(Class_Codec.pairsToString(
                      new byte[]{(byte) constants[1], (byte) constants[16]}));
                }
                String pull_footer = pull_input.readLine();
                // The timestamp, body and footer go into the news list as three consecutive
                // entries in the order they were read.
                Class_News.messages13.addElement(pull_timestamp);
                Class_News.messages13.addElement(pull_messageBody.toString());
                Class_News.messages13.addElement(pull_footer);
                // The protocol sends item definitions before messages, so these two reads must
                // stay in this order.
                String pull_itemDefinitionsRaw = pull_input.readLine();
                String pull_messagesRaw = pull_input.readLine();

                for (String pull_msg : Class_Text.split(pull_messagesRaw, Class_Codec.pairsToString(
                    new byte[]{(byte) constants[1], (byte) constants[41]})))
                {
                  // Messages are added before the item definitions are parsed, so they stay in the
                  // list even if parsing fails; a later pass then appends its messages again.
                  messages.addElement(pull_msg.trim());
                }

                Class_Screen.dialog = null;

                try
                {
                  // Definitions and the messages above use the same separator.
                  String[] pull_itemDefinitions = Class_Text.split(pull_itemDefinitionsRaw, Class_Codec.pairsToString(
                      new byte[]{(byte) constants[1], (byte) constants[41]}));
                  // All five arrays replace the old ones only once every definition has parsed; a
                  // failing definition leaves the old ones in place.
                  String[] newItemNames = new String[pull_itemDefinitions.length];
                  String[] newItemLabels = new String[pull_itemDefinitions.length];
                  short[] newItemFlags = new short[pull_itemDefinitions.length];
                  byte[] newItemTypes = new byte[pull_itemDefinitions.length];
                  int[] newItemIds = new int[pull_itemDefinitions.length];

                  for (int pull_k = 0; pull_k < pull_itemDefinitions.length; pull_k++)
                  {
                    String pull_itemDefinition = pull_itemDefinitions[pull_k].trim();
                    // Each definition needs at least four fields (name, label, flags, type); fewer
                    // fields, or numbers that do not fit a short or byte, throw and send control
                    // to the catch below.
                    String[] pull_definitionParts = Class_Text.split(pull_itemDefinition, Class_Codec.pairsToString(
                        new byte[]{(byte) constants[1], (byte) constants[42]}));
                    newItemNames[pull_k] = pull_definitionParts[0];
                    newItemLabels[pull_k] = pull_definitionParts[1];
                    newItemFlags[pull_k] = Short.parseShort(pull_definitionParts[2]);
                    newItemTypes[pull_k] = Byte.parseByte(pull_definitionParts[3]);
                    // The id is the definition's position in the received list, so the first
                    // definition gets 0, the second 1, and so on.
                    newItemIds[pull_k] = pull_k;
                  }
                  // The five arrays are assigned one after another with no lock, so another thread
                  // reading Class_Items during these lines can see new and old arrays mixed.
                  Class_Items.itemNames = newItemNames;
                  Class_Items.itemLabels = newItemLabels;
                  Class_Items.itemFlags = newItemFlags;
                  Class_Items.itemTypes = newItemTypes;
                  Class_Items.itemIds = newItemIds;

                  // Saving, clearing stores and rebuilding the layout happen only after the new
                  // arrays are in place, so each step works on the fresh definitions.
                  Class_Items.saveData();
                  Class_Stores.removeAllStores();
                  Class_Screen.initLayout();
                  Class_Screen.screenTransition.start();
                  // Clearing loaded ends the while loop after this pass; this is the only place in
                  // the loop that stops polling.
                  loaded = false;
                }
                catch (Exception pull_e)
                {
                  // Because loaded is still true here, the loop retries on the next pass with
                  // authenticated left true, so no new handshake is sent.
                  Class_Screen.showWait(Class_Codec.pairsToString(new byte[]{
                      (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44],
                      (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                      (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48],
                      (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50],
                      (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50],
                      (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51],
                      (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46],
                      (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55],
                      (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52],
                      (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                      (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69],
                      (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66],
                      (byte) constants[1], (byte) constants[69]}));
                }
              }
              else
              {
                // When the token does not match, the server's next line is shown as the wait text
                // and authenticated stays false, so the next pass sends the handshake again.
                Class_Screen.showWait(pull_input.readLine());
              }
            }
          }
          catch (Exception e)
          {
            // Covers connection, stream and parsing failures for this pass; the message is shown,
            // loaded stays set, and the loop retries after the next sleep.
            e.printStackTrace();
            Class_Screen.showWait(Class_Codec.pairsToString(new byte[]{
                (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52],
                (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51],
                (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46],
                (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52],
                (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46],
                (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80],
                (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46],
                (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81],
                (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82],
                (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66],
                (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71],
                (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
          }
        }
        catch (Exception e)
        {
          // Reached by exceptions thrown outside the connection block, such as from refresh or an
          // interrupted sleep; the pass is dropped and polling goes on.
          continue;
        }
      }
    }
    catch (Throwable localThrowable)
    {
      // Rethrows the same Throwable unchanged, so an Error or a checked exception leaves the
      // method without being declared or wrapped.
      throw neverX(localThrowable);
    }
  }

  // Table of obfuscated constants; the encoded string bytes are read from it.
  private static void initConstants()
  {
    // Sized for indices 0 to 83; connectAndSync reads indices up to 82, and every entry it reads
    // is cast to a byte.
    constants = new int[84];
    constants[0] = (0x1a ^ 0x15) << 1;
    constants[1] = (0x4b ^ 0x32 ^ (0x84 ^ 0xb3) << 1) << 1
        & ((0xcf ^ 0x9c ^ (0x28 ^ 0x39) << (1 << 1)) << 1 ^ -1);
    constants[2] = 1;
    constants[3] = 0xaa ^ 0x9b;
    constants[4] = 1 << 1;
    constants[5] = 3;
    constants[6] = (0x38 ^ 0x3f ^ (0x40 ^ 0x4f) << 1) << 1;
    constants[7] = 1 << (1 << 1);
    constants[8] = 0x40 ^ 0x45;
    constants[9] = (0xb2 ^ 0xb9) << 3 ^ (0x23 ^ 0x48);
    constants[10] = 3 << 1;
    constants[11] = (0x78 ^ 0x67) << 1 ^ (0x3e ^ 7);
    constants[12] = ((0x44 ^ 0x4b) << (1 << 1) ^ (0xaa ^ 0x81)) << 1;
    constants[13] = 1 << 3;
    constants[14] = 0x45 ^ 0x4c;
    constants[15] = (0x5a ^ 0x55) << 3 ^ (0x21 ^ 0x6c);
    constants[16] = ((0x2c ^ 7) << (1 << 1) ^ 53 + 49 - -65 + 2) << 1;
    constants[17] = (0x7e ^ 0x75) << (1 << 1) ^ (3 ^ 0x24);
    constants[18] = (105 + 145 - 102 + 31 ^ (0x69 ^ 0x7c) << 3) << 1;
    constants[19] = 3 << (1 << 1);
    constants[20] = 0xbe ^ 0xb3;
    constants[21] = 0x34 ^ 3;
    constants[22] = (85 + 39 - -37 + 8 ^ (0x13 ^ 0x44) << 1) << 1;
    constants[23] = (0x31 ^ 0x24) << 3 ^ 123 + 25 - 55 + 74;
    constants[24] = 1 << (1 << (1 << 1));
    constants[25] = 0x44 ^ 0x55;
    constants[26] = ((0x44 ^ 0x5d) << 3 ^ 100 + 69 - 10 + 34) << 1;
    constants[27] = 0x49 ^ 0x5a;
    constants[28] = (0x4a ^ 0x4d) << 3;
    constants[29] = (0xc ^ 9) << (1 << 1);
    constants[30] = 0xa9 ^ 0xbc;
    constants[31] = 0x7d ^ 0x44;
    constants[32] = (0x63 ^ 0x68) << 1;
    constants[33] = 0x96 ^ 0xaf ^ (0x4e ^ 0x59) << 1;
    constants[34] = 3 << 3;
    constants[35] = 108 + 94 - 84 + 55 ^ (0x34 ^ 0x19) << (1 << 1);
    constants[36] = (0x6b ^ 0x60 ^ 3 << 1) << 1;
    constants[37] = 0x8d ^ 0x96;
    constants[38] = (60 + 4 - -121 + 6 ^ (0x8e ^ 0x99) << 3) << (1 << 1);
    constants[39] = 0x1f ^ 2;
    constants[40] = 1197 + 873 - -556 + 707 << 1;
    constants[41] = ((0x22 ^ 0xf) << 1 ^ (0xf3 ^ 0xa2)) << (1 << 1);
    constants[42] = (1 ^ (0xf ^ 8) << (1 << 1)) << 1;
    constants[43] = ((0x9d ^ 0x98) << 3 ^ (0x1b ^ 0x20)) << (1 << 1);
    constants[44] = -(0x45 ^ 0x6c);
    constants[45] = 0xb ^ 0x62;
    constants[46] = 1 << ((0x42 ^ 7) << 1 ^ 140 + 39 - 109 + 73);
    constants[47] = (0xa8 ^ 0xb3) << (1 << 1);
    constants[48] = 74 + 79 - 45 + 65 ^ (0x70 ^ 0x11) << 1;
    constants[49] = 0x17 ^ 0x76;
    constants[50] = ((0x11 ^ 0x26) << (1 << 1) ^ 37 + 120 - 137 + 177) << (1 << 1);
    constants[51] = (0x12 ^ 0x25) << 1;
    constants[52] = (0xae ^ 0xa3) << 3;
    constants[53] = (0x70 ^ 0x29) << 1 ^ 30 + 8 - -145 + 10;
    constants[54] = 0xac ^ 0xb3;
    constants[55] = -(0xa ^ 0x15);
    constants[56] = 0x8b ^ 0xaa;
    constants[57] = 0xeb ^ 0x88;
    constants[58] = (1 << (1 << 1) ^ (0x2a ^ 0x3f)) << 1;
    constants[59] = 8 ^ 0x2b;
    constants[60] = (0x40 ^ 0x49) << (1 << 1);
    constants[61] = (0x54 ^ 1) << 1 ^ 77 + 68 - 87 + 85;
    constants[62] = (1 << (1 << 1) ^ (0x61 ^ 0x76)) << 1;
    constants[63] = (0xe2 ^ 0xb3) << 1 ^ 16 + 46 - -69 + 2;
    constants[64] = (81 + 62 - 102 + 94 ^ (0x1e ^ 0x5f) << 1) << 3;
    constants[65] = 0x30 ^ 0x19;
    constants[66] = (0x77 ^ 0x7a) << (1 << 1) ^ (0x42 ^ 0x13);
    constants[67] = ((0xf1 ^ 0xa6) << 1 ^ 111 + 136 - 189 + 129) << 1;
    constants[68] = 0x95 ^ 0xbe;
    constants[69] = (0x95 ^ 0xac) << 1;
    constants[70] = 0x63 ^ 0x4e;
    constants[71] = ((0x18 ^ 0x17) << 1 ^ (0xb9 ^ 0x9c)) << 1;
    constants[72] = 0 + 90 - 15 + 64 ^ (0x63 ^ 0x4a) << (1 << 1);
    constants[73] = 3 << (1 << (1 << 1));
    constants[74] = 125 + 165 - 257 + 186 ^ (0x12 ^ 0x1b) << (1 << (1 << 1));
    constants[75] = -(0x5d ^ 0x51);
    constants[76] = 0x5a ^ 0x41 ^ (0x86 ^ 0x99) << (1 << 1);
    constants[77] = (1 << (4 ^ 1) ^ (0x3e ^ 3)) << (1 << 1);
    constants[78] = -((0x9c ^ 0x81) << (1 << 1) ^ (0xc5 ^ 0x8c));
    constants[79] = 0xd4 ^ 0xbf;
    constants[80] = -(219 + 30 - 139 + 127 ^ (0x59 ^ 0x72) << (1 << 1));
    constants[81] = -(0xe8 ^ 0xc7);
    constants[82] = -(0x14 ^ 0x31);
    constants[83] = (0x73 ^ 0x7e) << (1 << 1);
  }

  /**
   * Resets all static state; afterwards messages and constants are null, so cinitclone has to run
   * before connectAndSync is used again.
   */
  public static void clears()
  {
    // Clearing loaded also stops a connectAndSync loop that is running on another thread, at the
    // next check of the loop condition.
    loaded = false;
    authenticated = false;
    messages = null;
    pendingSend = false;
    constants = null;
  }

  /**
   * The unchecked cast to T lets callers throw any Throwable without declaring it; the method
   * never returns, and the RuntimeException return type only lets callers write it after throw.
   */
  static private <T extends Throwable> RuntimeException neverX(Throwable t) throws T { throw (T)t; }

  public int sequence;
  public int flags;
  public int attempts;
  public int pollDelay;
  /**
   * Read as the loop condition in connectAndSync; set to false by a successful sync or by clears.
   */
  static public boolean loaded;
  /**
   * Carried across passes so that an authenticated session skips the handshake on later
   * connections.
   */
  static public boolean authenticated;
  static public Class_Elements messages;
  /**
   * Becomes true once a handshake is sent and is reset only by clears.
   */
  static public boolean pendingSend;
  private static int[] constants;
}
