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
 * Holds one entry's settings as public fields. The static members drive a single polling session
 * with the server, shared by the whole class.
 */
public final class ServerEntry
{
  public short templateId;
  public byte type;
  public byte flags;
  public String name;
  public String token;
  public byte retries;
  public short timeoutSeconds;
  public short delaySeconds;
  public boolean stackable;
  public static boolean running;
  public static boolean greeted;
  public static ServerList messages;
  public static boolean handshakeSent;
  private static int[] constants;
  
  static
  {
    Static.regClass(36);
    cinitclone();
  }
  
  /**
   * Builds the constant table first, because isEnabled, isActive and pollLoop all read it.
   * clears() sets the table to null, so this must run again before any of them is used after
   * clears().
   */
  public static void cinitclone()
  {
    initConstants();
    messages = new ServerList();
  }
  
  public ServerEntry(short templateId, byte type, byte flags, String name, String token, byte retries, short timeoutSeconds, short delaySeconds, boolean stackable)
  {
    this.templateId = templateId;
    this.type = type;
    this.flags = flags;
    this.name = name;
    this.token = token;
    this.retries = retries;
    this.timeoutSeconds = timeoutSeconds;
    this.delaySeconds = delaySeconds;
    this.stackable = stackable;
  }
  
  public final boolean isEnabled()
  {
    // Inclusive range check: true when type lies in 0..constants[0], false otherwise. type is a
    // byte and is widened to int first.
    if (isNonNegative(this.type) && isAtMost(this.type, constants[0])) {
      return constants[1] != 0;
    }
    return constants[2] != 0;
  }
  
  public final boolean isActive()
  {
    // Works like isEnabled, but the bounds are constants[3]..constants[4], both inclusive.
    if (isAtLeast(this.type, constants[3]) && isAtMost(this.type, constants[4])) {
      return constants[1] != 0;
    }
    return constants[2] != 0;
  }
  
  // Polls the server until the message and item lists have been received and applied.
  public static void pollLoop()
  {
    try
    {
      "".length();
      if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
        return;
      }
      // Runs only while running is true. If it is false on entry, the method returns without
      // connecting.
      while (!isZero(running ? 1 : 0))
      {
        try
        {
          // The title dialog is shown on every pass until a handshake has been written.
          if (isZero(handshakeSent ? 1 : 0)) {
            Game.showExitPrompt();
          }
          // Every pass, including the first, waits 3120 ms before connecting.
          Thread.sleep(3120L);
          byte[] hostBytes = new byte[constants[5]];
          hostBytes[constants[2]] = ((byte)constants[2]);
          hostBytes[constants[1]] = ((byte)constants[6]);
          hostBytes[constants[7]] = ((byte)constants[2]);
          hostBytes[constants[8]] = ((byte)constants[9]);
          hostBytes[constants[10]] = ((byte)constants[2]);
          hostBytes[constants[11]] = ((byte)constants[12]);
          hostBytes[constants[13]] = ((byte)constants[2]);
          hostBytes[constants[14]] = ((byte)constants[15]);
          hostBytes[constants[16]] = ((byte)constants[2]);
          hostBytes[constants[17]] = ((byte)constants[18]);
          hostBytes[constants[19]] = ((byte)constants[2]);
          hostBytes[constants[20]] = ((byte)constants[21]);
          hostBytes[constants[22]] = ((byte)constants[2]);
          hostBytes[constants[23]] = ((byte)constants[24]);
          hostBytes[constants[25]] = ((byte)constants[2]);
          hostBytes[constants[0]] = ((byte)constants[15]);
          hostBytes[constants[26]] = ((byte)constants[2]);
          hostBytes[constants[27]] = ((byte)constants[24]);
          hostBytes[constants[28]] = ((byte)constants[2]);
          hostBytes[constants[29]] = ((byte)constants[30]);
          hostBytes[constants[31]] = ((byte)constants[2]);
          hostBytes[constants[32]] = ((byte)constants[33]);
          hostBytes[constants[34]] = ((byte)constants[2]);
          hostBytes[constants[3]] = ((byte)constants[15]);
          hostBytes[constants[35]] = ((byte)constants[2]);
          hostBytes[constants[4]] = ((byte)constants[9]);
          hostBytes[constants[36]] = ((byte)constants[2]);
          hostBytes[constants[37]] = ((byte)constants[12]);
          hostBytes[constants[38]] = ((byte)constants[2]);
          hostBytes[constants[39]] = ((byte)constants[6]);
          // The host name is decoded from the table above on every pass, and the port comes from
          // constants[40].
          String host = StringDecoder.pairsToString(hostBytes);
          int port = constants[40];
          try
          {
            Throwable failure = null;
            try
            {
              Socket socket = NetUtil.openSocket(host, port);
              try
              {
                OutputStream output = socket.getOutputStream();
                // Autoflush is on, because constants[1] is " ".length() and so non-zero. println
                // therefore pushes the handshake out before the blocking readLine below waits for
                // the reply.
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[1] != 0);
                InputStream input = socket.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                // The handshake goes out only while not greeted. greeted is reassigned from every
                // reply, so a reply that does not match the accept text makes the next pass send
                // the handshake again.
                if (isZero(greeted ? 1 : 0))
                {
                  writer.println(AccountScreen.greeting);
                  handshakeSent = (constants[1] != 0);
                }
                // Reads must follow the server's line order: reply, then on acceptance title, line
                // count, that many body lines, footer, item list and message list. If the stream
                // ends early, readLine returns null and the call throws, which is reported through
                // the connection error handler.
                String reply = reader.readLine().trim();
                byte[] acceptBytes = new byte[constants[7]];
                acceptBytes[constants[2]] = ((byte)constants[2]);
                acceptBytes[constants[1]] = ((byte)constants[6]);
                // greeted is true only when the trimmed reply exactly equals the decoded accept
                // text.
                greeted = reply.equals(StringDecoder.pairsToString(acceptBytes));
                if (isNonZero(greeted ? 1 : 0))
                {
                  String title = reader.readLine();
                  String lineCountText = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which is reported as a
                  // connection error. A count of zero or less gives an empty body.
                  int lineCount = Integer.parseInt(lineCountText);
                  StringBuffer body = new StringBuffer();
                  int line = constants[2];
                  "".length();
                  if (null != null) {
                    return;
                  }
                  for (; !isAtLeast(line, lineCount); line++)
                  {
                    // Each body line is followed by the decoded line-break text, so the body also
                    // ends with one.
                    StringBuffer appended = body.append(reader.readLine());
                    byte[] lineBreakBytes = new byte[constants[7]];
                    lineBreakBytes[constants[2]] = ((byte)constants[2]);
                    lineBreakBytes[constants[1]] = ((byte)constants[19]);
                    appended.append(StringDecoder.pairsToString(lineBreakBytes));
                    "".length();
                  }
                  String footer = reader.readLine();
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String itemList = reader.readLine();
                  String messageList = reader.readLine();
                  byte[] listSeparatorBytes = new byte[constants[7]];
                  listSeparatorBytes[constants[2]] = ((byte)constants[2]);
                  listSeparatorBytes[constants[1]] = ((byte)constants[41]);
                  // The message list and the item list are split on the same separator, decoded
                  // from the same table entry. Parts are appended to messages, which is never
                  // emptied here, so every accepted pass adds to it.
                  String[] messageParts = Utils.splitString(messageList, StringDecoder.pairsToString(listSeparatorBytes));
                  int index = constants[2];
                  "".length();
                  if (" ".length() < 0) {
                    return;
                  }
                  for (; !isAtLeast(index, messageParts.length); index++) {
                    messages.addElement(messageParts[index].trim());
                  }
                  // The dialog is cleared before the item list is parsed, so it stays null even if
                  // parsing fails.
                  Game.activeDialog = null;
                  try
                  {
                    byte[] itemSeparatorBytes = new byte[constants[7]];
                    itemSeparatorBytes[constants[2]] = ((byte)constants[2]);
                    itemSeparatorBytes[constants[1]] = ((byte)constants[41]);
                    // All five catalog arrays are filled as new arrays of the item count and
                    // replace the old ones only once every entry has parsed. A failure
                    // partway leaves the old ones in place.
                    String[] items = Utils.splitString(itemList, StringDecoder.pairsToString(itemSeparatorBytes));
                    String[] newNames = new String[items.length];
                    String[] newValues = new String[items.length];
                    short[] newSizes = new short[items.length];
                    byte[] newKinds = new byte[items.length];
                    int[] newIds = new int[items.length];
                    int item = constants[2];
                    "".length();
                    if (" ".length() > " ".length() << (" ".length() << " ".length())) {
                      return;
                    }
                    for (; !isAtLeast(item, items.length); item++)
                    {
                      String entry = items[item].trim();
                      byte[] fieldSeparatorBytes = new byte[constants[7]];
                      fieldSeparatorBytes[constants[2]] = ((byte)constants[2]);
                      fieldSeparatorBytes[constants[1]] = ((byte)constants[42]);
                      // Each entry needs at least four fields, in the order name, label, flags,
                      // type. Fewer fields throw ArrayIndexOutOfBoundsException. Flags outside
                      // -32768..32767 or a type outside -128..127 throw NumberFormatException.
                      // Every one of these lands in the parse error handler.
                      String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                      newNames[item] = fields[constants[2]];
                      newValues[item] = fields[constants[1]];
                      newSizes[item] = Short.parseShort(fields[constants[7]]);
                      newKinds[item] = Byte.parseByte(fields[constants[8]]);
                      // The id is the entry's position in the received list, not a value sent by
                      // the server.
                      newIds[item] = item;
                    }
                    MainMidlet.names = newNames;
                    MainMidlet.values = newValues;
                    MainMidlet.sizes = newSizes;
                    MainMidlet.kinds = newKinds;
                    MainMidlet.ids = newIds;
                    MainMidlet.saveData();
                    Storage.deleteAllStores();
                    Game.initScreens();
                    Game.loadingScreen.show();
                    // Clearing running is what ends pollLoop. It is reached only after the whole
                    // item list has been stored.
                    running = (constants[2] != 0);
                  }
                  catch (Exception parseError)
                  {
                    // running stays set, so the next pass connects again. Because greeted is still
                    // true, no handshake is sent, and the message parts are appended a second
                    // time.
                    byte[] parseErrorBytes = new byte[constants[9]];
                    parseErrorBytes[constants[2]] = ((byte)constants[2]);
                    parseErrorBytes[constants[1]] = ((byte)constants[43]);
                    parseErrorBytes[constants[7]] = ((byte)constants[5]);
                    parseErrorBytes[constants[8]] = ((byte)constants[44]);
                    parseErrorBytes[constants[10]] = ((byte)constants[2]);
                    parseErrorBytes[constants[11]] = ((byte)constants[45]);
                    parseErrorBytes[constants[13]] = ((byte)constants[2]);
                    parseErrorBytes[constants[14]] = ((byte)constants[46]);
                    parseErrorBytes[constants[16]] = ((byte)constants[2]);
                    parseErrorBytes[constants[17]] = ((byte)constants[47]);
                    parseErrorBytes[constants[19]] = ((byte)constants[2]);
                    parseErrorBytes[constants[20]] = ((byte)constants[48]);
                    parseErrorBytes[constants[22]] = ((byte)constants[2]);
                    parseErrorBytes[constants[23]] = ((byte)constants[49]);
                    parseErrorBytes[constants[25]] = ((byte)constants[2]);
                    parseErrorBytes[constants[0]] = ((byte)constants[50]);
                    parseErrorBytes[constants[26]] = ((byte)constants[2]);
                    parseErrorBytes[constants[27]] = ((byte)constants[46]);
                    parseErrorBytes[constants[28]] = ((byte)constants[2]);
                    parseErrorBytes[constants[29]] = ((byte)constants[50]);
                    parseErrorBytes[constants[31]] = ((byte)constants[2]);
                    parseErrorBytes[constants[32]] = ((byte)constants[49]);
                    parseErrorBytes[constants[34]] = ((byte)constants[2]);
                    parseErrorBytes[constants[3]] = ((byte)constants[51]);
                    parseErrorBytes[constants[35]] = ((byte)constants[2]);
                    parseErrorBytes[constants[4]] = ((byte)constants[52]);
                    parseErrorBytes[constants[36]] = ((byte)constants[2]);
                    parseErrorBytes[constants[37]] = ((byte)constants[46]);
                    parseErrorBytes[constants[38]] = ((byte)constants[2]);
                    parseErrorBytes[constants[39]] = ((byte)constants[53]);
                    parseErrorBytes[constants[5]] = ((byte)constants[2]);
                    parseErrorBytes[constants[54]] = ((byte)constants[55]);
                    parseErrorBytes[constants[46]] = ((byte)constants[2]);
                    parseErrorBytes[constants[56]] = ((byte)constants[57]);
                    parseErrorBytes[constants[58]] = ((byte)constants[2]);
                    parseErrorBytes[constants[59]] = ((byte)constants[52]);
                    parseErrorBytes[constants[60]] = ((byte)constants[2]);
                    parseErrorBytes[constants[61]] = ((byte)constants[46]);
                    parseErrorBytes[constants[62]] = ((byte)constants[2]);
                    parseErrorBytes[constants[63]] = ((byte)constants[53]);
                    parseErrorBytes[constants[64]] = ((byte)constants[2]);
                    parseErrorBytes[constants[65]] = ((byte)constants[66]);
                    parseErrorBytes[constants[67]] = ((byte)constants[2]);
                    parseErrorBytes[constants[68]] = ((byte)constants[69]);
                    parseErrorBytes[constants[41]] = ((byte)constants[2]);
                    parseErrorBytes[constants[70]] = ((byte)constants[71]);
                    parseErrorBytes[constants[15]] = ((byte)constants[2]);
                    parseErrorBytes[constants[72]] = ((byte)constants[66]);
                    parseErrorBytes[constants[73]] = ((byte)constants[2]);
                    parseErrorBytes[constants[6]] = ((byte)constants[69]);
                    Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                    "".length();
                    if (null != null) {
                      return;
                    }
                  }
                  "".length();
                  if (-" ".length() >= 0) {
                    return;
                  }
                }
                else
                {
                  // On a non-matching reply, the server's next line is shown as the wait text.
                  Game.showDialog(reader.readLine());
                }
              }
              catch (Throwable error)
              {
                failure = error;
                if (isNotNull(socket)) {
                  socket.close();
                }
                // The socket is closed before the error leaves this block. An Error that is not an
                // Exception passes both Exception handlers below and ends pollLoop through the
                // outermost handler.
                throw failure;
              }
              if (isNotNull(socket))
              {
                socket.close();
                "".length();
                if (" ".length() << " ".length() <= -" ".length()) {
                  return;
                }
              }
              // A completed exchange goes straight to the next pass, where the loop condition
              // decides whether to poll again.
              continue;
            }
            catch (Throwable error)
            {
              // This handler works like try-with-resources. If opening the socket failed, failure
              // is still null and this error is rethrown as it is. If closing the socket in the
              // handler above threw, that second error is attached as suppressed to the first, so
              // the original cause is kept.
              if (isNull(failure))
              {
                failure = error;
                "".length();
                if (" ".length() != " ".length()) {
                  return;
                }
              }
              else if (isNotSame(failure, error)) {
                failure.addSuppressed(error);
              }
              throw failure;
            }
          }
          catch (Exception connectError)
          {
            // Connection, read and protocol failures all end up here. The stack trace is printed,
            // a fixed message is shown, and the loop retries after the next delay.
            connectError.printStackTrace();
            byte[] connectErrorBytes = new byte[constants[30]];
            connectErrorBytes[constants[2]] = ((byte)constants[2]);
            connectErrorBytes[constants[1]] = ((byte)constants[74]);
            connectErrorBytes[constants[7]] = ((byte)constants[2]);
            connectErrorBytes[constants[8]] = ((byte)constants[52]);
            connectErrorBytes[constants[10]] = ((byte)constants[2]);
            connectErrorBytes[constants[11]] = ((byte)constants[75]);
            connectErrorBytes[constants[13]] = ((byte)constants[2]);
            connectErrorBytes[constants[14]] = ((byte)constants[51]);
            connectErrorBytes[constants[16]] = ((byte)constants[2]);
            connectErrorBytes[constants[17]] = ((byte)constants[76]);
            connectErrorBytes[constants[19]] = ((byte)constants[2]);
            connectErrorBytes[constants[20]] = ((byte)constants[46]);
            connectErrorBytes[constants[22]] = ((byte)constants[2]);
            connectErrorBytes[constants[23]] = ((byte)constants[77]);
            connectErrorBytes[constants[25]] = ((byte)constants[2]);
            connectErrorBytes[constants[0]] = ((byte)constants[52]);
            connectErrorBytes[constants[26]] = ((byte)constants[5]);
            connectErrorBytes[constants[27]] = ((byte)constants[78]);
            connectErrorBytes[constants[28]] = ((byte)constants[2]);
            connectErrorBytes[constants[29]] = ((byte)constants[46]);
            connectErrorBytes[constants[31]] = ((byte)constants[2]);
            connectErrorBytes[constants[32]] = ((byte)constants[79]);
            connectErrorBytes[constants[34]] = ((byte)constants[5]);
            connectErrorBytes[constants[3]] = ((byte)constants[80]);
            connectErrorBytes[constants[35]] = ((byte)constants[2]);
            connectErrorBytes[constants[4]] = ((byte)constants[77]);
            connectErrorBytes[constants[36]] = ((byte)constants[2]);
            connectErrorBytes[constants[37]] = ((byte)constants[46]);
            connectErrorBytes[constants[38]] = ((byte)constants[2]);
            connectErrorBytes[constants[39]] = ((byte)constants[51]);
            connectErrorBytes[constants[5]] = ((byte)constants[5]);
            connectErrorBytes[constants[54]] = ((byte)constants[81]);
            connectErrorBytes[constants[46]] = ((byte)constants[2]);
            connectErrorBytes[constants[56]] = ((byte)constants[45]);
            connectErrorBytes[constants[58]] = ((byte)constants[2]);
            connectErrorBytes[constants[59]] = ((byte)constants[46]);
            connectErrorBytes[constants[60]] = ((byte)constants[2]);
            connectErrorBytes[constants[61]] = ((byte)constants[77]);
            connectErrorBytes[constants[62]] = ((byte)constants[5]);
            connectErrorBytes[constants[63]] = ((byte)constants[82]);
            connectErrorBytes[constants[64]] = ((byte)constants[2]);
            connectErrorBytes[constants[65]] = ((byte)constants[45]);
            connectErrorBytes[constants[67]] = ((byte)constants[2]);
            connectErrorBytes[constants[68]] = ((byte)constants[46]);
            connectErrorBytes[constants[41]] = ((byte)constants[2]);
            connectErrorBytes[constants[70]] = ((byte)constants[53]);
            connectErrorBytes[constants[15]] = ((byte)constants[2]);
            connectErrorBytes[constants[72]] = ((byte)constants[66]);
            connectErrorBytes[constants[73]] = ((byte)constants[2]);
            connectErrorBytes[constants[6]] = ((byte)constants[69]);
            connectErrorBytes[constants[9]] = ((byte)constants[2]);
            connectErrorBytes[constants[12]] = ((byte)constants[71]);
            connectErrorBytes[constants[83]] = ((byte)constants[2]);
            connectErrorBytes[constants[18]] = ((byte)constants[66]);
            connectErrorBytes[constants[21]] = ((byte)constants[2]);
            connectErrorBytes[constants[24]] = ((byte)constants[69]);
            Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
          }
        }
        catch (Exception ignored)
        {
          // Drops any Exception from the sleep, the dialog, the host decoding or the connection
          // handler itself, including InterruptedException, and starts the next pass. Interrupting
          // the thread therefore does not stop polling.
          continue;
        }
        "".length();
        if (" ".length() >= "   ".length()) {
          return;
        }
      }
    }
    catch (Throwable undeclared)
    {
      // Rethrows whatever ended the loop, checked or not, without wrapping it.
      throw rethrow(undeclared);
    }
  }
  
  // Builds the table of integer values used by this class.
  private static void initConstants()
  {
    // Every index and value used in pollLoop, the port and the mode bounds come from this table.
    // Changing or reordering an entry changes array sizes, decoded text and bounds together.
    constants = new int[84];
    constants[0] = 0xA8 ^ 0xA7;
    constants[1] = " ".length();
    constants[2] = (0xE4 ^ 0xB3 ^ (0x92 ^ 0x9D) << "   ".length())
        & ((0x6A ^ 0x61) << " ".length() ^ (0x4E ^ 0x77) ^ -" ".length());
    constants[3] = (0x74 ^ 0x53) << (" ".length() << " ".length()) ^ 41 + 59 - -12 + 27;
    constants[4] = 0x63 ^ 0x7A;
    constants[5] = (112 + 153 - 248 + 150 ^ (0x38 ^ 0x2D) << "   ".length()) << " ".length();
    constants[6] = 0x25 ^ 0x14;
    constants[7] = " ".length() << " ".length();
    constants[8] = "   ".length();
    constants[9] = (124 + 122 - 191 + 128 ^ (0xFF ^ 0xA8) << " ".length()) << " ".length();
    constants[10] = " ".length() << (" ".length() << " ".length());
    constants[11] = 0x35 ^ 0x30;
    constants[12] = (0xB6 ^ 0x97) << " ".length() ^ (0xB2 ^ 0xC3);
    constants[13] = "   ".length() << " ".length();
    constants[14] = (7 ^ 0x12) << "   ".length() ^ 124 + 18 - -15 + 18;
    constants[15] = (0x60 ^ 0x6D ^ (0xCD ^ 0xC0) << " ".length()) << " ".length();
    constants[16] = " ".length() << "   ".length();
    constants[17] = 0x83 ^ 0x8A;
    constants[18] = 0x9C ^ 0xA9;
    constants[19] = (128 + 54 - 106 + 97 ^ (0xBA ^ 0xAF) << "   ".length()) << " ".length();
    constants[20] = (0xF3 ^ 0xAA) << " ".length() ^ 138 + 102 - 78 + 23;
    constants[21] = (0x8B ^ 0x90) << " ".length();
    constants[22] = "   ".length() << (" ".length() << " ".length());
    constants[23] = 0x2F ^ 0x5E ^ (0x8A ^ 0x95) << (" ".length() << " ".length());
    constants[24] = " ".length() << (0x37 ^ 0x30) ^ 112 + 130 - 191 + 132;
    constants[25] = (0x70 ^ 0x77) << " ".length();
    constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[27] = 0x18 ^ 0x23 ^ (0x43 ^ 0x56) << " ".length();
    constants[28] = (0xB1 ^ 0xB8) << " ".length();
    constants[29] = 0xA2 ^ 0xB1;
    constants[30] = (0x21 ^ 0x26) << "   ".length();
    constants[31] = ("   ".length() << ("   ".length() << " ".length()) ^ 64 + 0 - -14 + 119)
        << (" ".length() << " ".length());
    constants[32] = 0xA7 ^ 0xB2;
    constants[33] = 0x7E ^ 0x25 ^ (0x59 ^ 0x68) << " ".length();
    constants[34] = (0x86 ^ 0x8D ^ (0x55 ^ 0x1A) & ~(0x2C ^ 0x63)) << " ".length();
    constants[35] = "   ".length() << "   ".length();
    constants[36] = (0x33 ^ 0x3E) << " ".length();
    constants[37] = 0x77 ^ 0x6C;
    constants[38] = ((0x19 ^ 0x22) << " ".length() ^ (0xFF ^ 0x8E)) << (" ".length() << " ".length());
    constants[39] = 0xC9 ^ 0x8E ^ (0x6B ^ 0x46) << " ".length();
    constants[40] = 2855 + 1092 - 2296 + 1682 << " ".length();
    constants[41] = ((0xA3 ^ 0xC6) << " ".length() ^ 42 + 121 - 128 + 158) << (" ".length() << " ".length());
    constants[42] = (0x5F ^ 0x76 ^ (0x11 ^ 0x1C) << (" ".length() << " ".length())) << " ".length();
    constants[43] = (0x9A ^ 0x89) << (" ".length() << " ".length());
    constants[44] = -(0x73 ^ 0x5C ^ "   ".length() << " ".length());
    constants[45] = 0x5D ^ 0x26 ^ (0x84 ^ 0x8D) << " ".length();
    constants[46] = " ".length() << ((0x4D ^ 0xA) << " ".length() ^ 103 + 32 - 112 + 116);
    constants[47] = (0xC2 ^ 0xBB ^ (0x19 ^ 0x28) << " ".length()) << (" ".length() << " ".length());
    constants[48] = 0xC3 ^ 0xAC;
    constants[49] = 0x6B ^ 0xA;
    constants[50] = (0x72 ^ 0x6B) << (" ".length() << " ".length());
    constants[51] = ((0x30 ^ 0x1D) << " ".length() ^ (0x35 ^ 0x58)) << " ".length();
    constants[52] = ((0x6D ^ 0x5A) << " ".length() ^ (0x1E ^ 0x7D)) << "   ".length();
    constants[53] = "   ".length() << "   ".length() ^ (0x54 ^ 0x3F);
    constants[54] = 3 + 67 - -20 + 67 ^ (0x3F ^ 0x7E) << " ".length();
    constants[55] = -(0xB6 ^ 0xA9);
    constants[56] = 0x91 ^ 0xB0;
    constants[57] = 0x8E ^ 0xAD ^ " ".length() << ("   ".length() << " ".length());
    constants[58] = (0x24 ^ 0x35) << " ".length();
    constants[59] = (0xDB ^ 0xC4) << " ".length() ^ (0x81 ^ 0x9C);
    constants[60] = (0x85 ^ 0x8C) << (" ".length() << " ".length());
    constants[61] = (0x7A ^ 0x4D) << " ".length() ^ (0x19 ^ 0x52);
    constants[62] = ((0x42 ^ 0x4D) << "   ".length() ^ (0x63 ^ 8)) << " ".length();
    constants[63] = (0x45 ^ 0x4A) << "   ".length() ^ (0x65 ^ 0x3A);
    constants[64] = (0xB7 ^ 0xB2) << "   ".length();
    constants[65] = 0x14 ^ 0x3D;
    constants[66] = 62 + 125 - 42 + 56 ^ (3 ^ 0x28) << (" ".length() << " ".length());
    constants[67] = (129 + 66 - 181 + 139 ^ (0x20 ^ 3) << (" ".length() << " ".length())) << " ".length();
    constants[68] = (0xA0 ^ 0xAB) << (" ".length() << " ".length()) ^ (0x29 ^ 0x2E);
    constants[69] = ((0xC4 ^ 0xC1) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x10)) << " ".length();
    constants[70] = 90 + 24 - 59 + 128 ^ (0x44 ^ 9) << " ".length();
    constants[71] = (0xE2 ^ 0x97 ^ (0x79 ^ 0x5E) << " ".length()) << " ".length();
    constants[72] = 0x39 ^ 0x16;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = 198 + 29 - 8 + 6 ^ (0x65 ^ 0x30) << " ".length();
    constants[75] = -((0xA ^ 0x45) << " ".length() ^ (0x71 ^ 0x38) << " ".length());
    constants[76] = (0x19 ^ 0) << " ".length() ^ (0x5B ^ 0xE);
    constants[77] = (0x3D ^ 0x20) << (" ".length() << " ".length());
    constants[78] = -((0x63 ^ 0x64) << (" ".length() << (" ".length() << " ".length())) ^ (4 ^ 0x49));
    constants[79] = 0x5A ^ 0x31;
    constants[80] = -((0xA3 ^ 0x8C) << " ".length() ^ (0x95 ^ 0x8A));
    constants[81] = -(0x69 ^ 0x46);
    constants[82] = -(0x58 ^ 0x7D);
    constants[83] = (0xD2 ^ 0xAF ^ (0xB3 ^ 0xB4) << (" ".length() << (" ".length() << " ".length())))
        << (" ".length() << " ".length());
  }
  
  private static boolean isAtLeast(int value, int bound)
  {
    return value >= bound;
  }
  
  private static boolean isAtMost(int value, int bound)
  {
    return value <= bound;
  }
  
  private static boolean isNotSame(Object first, Object second)
  {
    return first != second;
  }
  
  private static boolean isNotNull(Object value)
  {
    return value != null;
  }
  
  private static boolean isNull(Object value)
  {
    return value == null;
  }
  
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  private static boolean isZero(int value)
  {
    return value == 0;
  }
  
  private static boolean isNonNegative(int value)
  {
    return value >= 0;
  }
  
  /**
   * Drops all static state, including the constant table. Call cinitclone before using this class
   * again.
   */
  public static void clears()
  {
    running = false;
    greeted = false;
    messages = null;
    handshakeSent = false;
    constants = null;
  }
  
  /**
   * Lets a checked Throwable leave a method that declares none. T is inferred as RuntimeException
   * at the call site and the cast is unchecked, so the original object is thrown unchanged. It
   * never returns; the return type only lets callers write throw rethrow(x).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
