package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SlotList
{
  public Entry[] slots;
  public static boolean ready;
  public static boolean handshakeOk;
  public static ServerList pending;
  public static boolean greeted;
  private static int[] constants;
  
  /**
   * The constants table must be filled before any constructor or runLoop call reads it. The static
   * block below does this once at class load.
   */
  public static void cinitclone()
  {
    initConstants();
    pending = new ServerList();
  }
  
  /**
   * The mode selects the slot count. Mode 0 gives 8 slots (1 << 3) and mode 3 gives 2, while modes
   * 1 and 2 take lengths from the table. Any other mode leaves slots null.
   */
  public SlotList(int mode)
  {
    if (isZero(mode)) {
      slots = new Entry[constants[0]];
    }
    if (intsEqual(mode, constants[1])) {
      slots = new Entry[constants[2]];
    }
    if (intsEqual(mode, constants[3])) {
      slots = new Entry[constants[4]];
    }
    if (intsEqual(mode, constants[5])) {
      slots = new Entry[constants[3]];
    }
  }
  
  static
  {
    Static.regClass(46);
    cinitclone();
  }
  
  // Table of integer constants used throughout this class
  private static void initConstants() {
    constants = new int[84];
    constants[0] = " ".length() << "   ".length();
    constants[1] = " ".length();
    constants[2] = ((0xb3 ^ 0x96) << (" ".length() << " ".length()) ^ 11 + 108 - 21 + 59) << " ".length();
    constants[3] = " ".length() << " ".length();
    constants[4] = ((0x4a ^ 0x5b) << "   ".length() ^ 20 + 82 - 74 + 113) << " ".length();
    constants[5] = "   ".length();
    constants[6] = (0x57 ^ 0x58) << " ".length();
    constants[7] = (0x9d ^ 0x90) << " ".length() & ~((0xbd ^ 0xb0) << " ".length());
    constants[8] = 0x68 ^ 0x59;
    constants[9] = (0x56 ^ 0x4f) << " ".length();
    constants[10] = " ".length() << (" ".length() << " ".length());
    constants[11] = 0xc4 ^ 0xc1;
    constants[12] = 0xd8 ^ 0xc3 ^ (0x94 ^ 0x91) << "   ".length();
    constants[13] = "   ".length() << " ".length();
    constants[14] = (0x30 ^ 0x2d) << " ".length() ^ (0xbf ^ 0x82);
    constants[15] = (3 + 133 - 127 + 132 ^ (0x6d ^ 0x20) << " ".length()) << " ".length();
    constants[16] = 0x7d ^ 0x74;
    constants[17] = 0x1a ^ 0x2f;
    constants[18] = 0x71 ^ 0x7a;
    constants[19] = (0x67 ^ 0x4e ^ (0x3d ^ 0x24) << " ".length()) << " ".length();
    constants[20] = "   ".length() << (" ".length() << " ".length());
    constants[21] = 0x14 ^ 0x25 ^ (0xbf ^ 0xb0) << (" ".length() << " ".length());
    constants[22] = "   ".length() << (0x44 ^ 0x41) ^ (0xdc ^ 0x8b);
    constants[23] = ((0x9c ^ 0xc1) << " ".length() ^ 143 + 82 - 166 + 130) << " ".length();
    constants[24] = (0x59 ^ 0x50) << " ".length() ^ (0x5f ^ 0x42);
    constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[26] = 0x80 ^ 0x91;
    constants[27] = 40 + 23 - 58 + 182 ^ (0x2c ^ 0x39) << "   ".length();
    constants[28] = (0x6d ^ 0x6a) << "   ".length();
    constants[29] = ((0xa1 ^ 0xa4) << (0x28 ^ 0x2d) ^ 43 + 33 - -58 + 31) << (" ".length() << " ".length());
    constants[30] = " ".length() << " ".length() ^ (0x37 ^ 0x20);
    constants[31] = 0x62 ^ 0x5b;
    constants[32] = (0x7c ^ 0x67 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    constants[33] = 0x60 ^ 0x77;
    constants[34] = "   ".length() << "   ".length();
    constants[35] = 30 + 35 - -63 + 25 ^ " ".length() << (0x7f ^ 0x78);
    constants[36] = ((0x14 ^ 0x1f) << "   ".length() ^ (0x44 ^ 0x11)) << " ".length();
    constants[37] = (0x8c ^ 0x95) << " ".length() ^ (0x63 ^ 0x4a);
    constants[38] = (0x50 ^ 0x57) << (" ".length() << " ".length());
    constants[39] = 148 + 151 - 127 + 51 ^ (0xeb ^ 0x8a) << " ".length();
    constants[40] = 840 + 610 - 1179 + 1076 + ("   ".length() << " ".length()) - -(163 + 109 - -182 + 221)
        + (5 + 1183 - 677 + 794) << " ".length();
    constants[41] = (82 + 31 - 31 + 81 ^ (0x24 ^ 0x31) << "   ".length()) << (" ".length() << " ".length());
    constants[42] = (46 + 92 - -13 + 24 ^ (0xe4 ^ 0xbd) << " ".length()) << " ".length();
    constants[43] = (0xa7 ^ 0xb4) << (" ".length() << " ".length());
    constants[44] = -((0x8b ^ 0xbe) << " ".length() ^ (0xfa ^ 0xb9));
    constants[45] = 0xc4 ^ 0xad;
    constants[46] = " ".length() << (0xc4 ^ 0xc1);
    constants[47] = (6 ^ 0x1d) << (" ".length() << " ".length());
    constants[48] = 0xf2 ^ 0xc1 ^ (0x1c ^ 0xb) << (" ".length() << " ".length());
    constants[49] = 9 ^ 0x3a ^ (0xed ^ 0xc4) << " ".length();
    constants[50] = ((0x2a ^ 0x35) << " ".length() ^ (0xa8 ^ 0x8f)) << (" ".length() << " ".length());
    constants[51] = ("   ".length() << "   ".length() ^ (0x90 ^ 0xbf)) << " ".length();
    constants[52] = ((0x70 ^ 0x15) << " ".length() ^ 184 + 15 - 92 + 92) << "   ".length();
    constants[53] = 0xe4 ^ 0x97;
    constants[54] = 0xa3 ^ 0xbc;
    constants[55] = -(" ".length() ^ (0x52 ^ 0x5d) << " ".length());
    constants[56] = 0x4f ^ 0x6e;
    constants[57] = 0x55 ^ 0x62 ^ (0xae ^ 0xbb) << (" ".length() << " ".length());
    constants[58] = (0x1c ^ 0xd) << " ".length();
    constants[59] = 0x14 ^ 0x37;
    constants[60] = ((0x4b ^ 0x56) << " ".length() ^ (0x45 ^ 0x76)) << (" ".length() << " ".length());
    constants[61] = 0xe2 ^ 0xc7;
    constants[62] = (98 + 127 - 95 + 5 ^ (0xae ^ 0x8b) << (" ".length() << " ".length())) << " ".length();
    constants[63] = 0xa ^ 0x2d;
    constants[64] = ((0xb5 ^ 0xba) << (" ".length() << " ".length()) ^ (0x27 ^ 0x1e)) << "   ".length();
    constants[65] = (0x25 ^ 0x52) << " ".length() ^ 174 + 114 - 94 + 5;
    constants[66] = 0xe6 ^ 0x83;
    constants[67] = (104 + 27 - 50 + 52 ^ (0x52 ^ 0x5b) << (" ".length() << (" ".length() << " ".length())))
        << " ".length();
    constants[68] = (0x43 ^ 0x46) << " ".length() ^ (0x1a ^ 0x3b);
    constants[69] = ((0x62 ^ 0x65) << (" ".length() << " ".length()) ^ (6 ^ 0x23)) << " ".length();
    constants[70] = 0x37 ^ 0x1a;
    constants[71] = (0x66 ^ 0x5d) << " ".length();
    constants[72] = 0xa5 ^ 0x8a;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = 0xeb ^ 0x80 ^ " ".length() << (0xc ^ 9);
    constants[75] = -(0xc ^ 3 ^ "   ".length());
    constants[76] = 0 ^ 0x67;
    constants[77] = (61 + 59 - 95 + 118 ^ (0x23 ^ 0x6a) << " ".length()) << (" ".length() << " ".length());
    constants[78] = -(0xa3 ^ 0x9e);
    constants[79] = 0x7c ^ 0x17;
    constants[80] = -((0xd4 ^ 0xbf) << " ".length() ^ 101 + 71 - 147 + 126);
    constants[81] = -((1 ^ 0xe) << " ".length() ^ (0x72 ^ 0x43));
    constants[82] = -((0xa3 ^ 0xc2) & ~(0xfd ^ 0x9c) ^ (0x2b ^ 0xe));
    constants[83] = (0x41 ^ 0x4e ^ " ".length() << " ".length()) << (" ".length() << " ".length());
  }
  
  private static boolean intsEqual(int left, int right)
  {
    if (left != right) {
      return false;
    }
    return true;
  }
  
  /**
   * Loops here run while the index is below the bound, written as "not at least".
   */
  private static boolean intAtLeast(int left, int right)
  {
    if (left < right) {
      return false;
    }
    return true;
  }
  
  private static boolean notSame(Object first, Object second)
  {
    if (first != second) {
      return true;
    }
    return false;
  }
  
  private static boolean isNotNull(Object value)
  {
    if (value != null) {
      return true;
    }
    return false;
  }
  
  private static boolean isNull(Object value)
  {
    if (value != null) {
      return false;
    }
    return true;
  }
  
  private static boolean isNonZero(int value)
  {
    if (value != 0) {
      return true;
    }
    return false;
  }
  
  private static boolean isZero(int value)
  {
    if (value != 0) {
      return false;
    }
    return true;
  }
  
  // Polls the server until it has delivered the data set
  public static void runLoop()
  {
    try
    {
      "".length();
      if ("   ".length() <= " ".length()) {
        return;
      }
      while (!isZero(ready ? 1 : 0))
      {
        try
        {
          // The exit prompt is shown on every pass until the handshake has been sent once.
          if (isZero(greeted ? 1 : 0)) {
            Game.showExitPrompt();
          }
          // The delay runs before every attempt, including the first.
          Thread.sleep(3120L);
          
          byte[] hostBytes = new byte[constants[6]];
          hostBytes[constants[7]] = (byte) constants[7];
          hostBytes[constants[1]] = (byte) constants[8];
          hostBytes[constants[3]] = (byte) constants[7];
          hostBytes[constants[5]] = (byte) constants[9];
          hostBytes[constants[10]] = (byte) constants[7];
          hostBytes[constants[11]] = (byte) constants[12];
          hostBytes[constants[13]] = (byte) constants[7];
          hostBytes[constants[14]] = (byte) constants[15];
          hostBytes[constants[0]] = (byte) constants[7];
          hostBytes[constants[16]] = (byte) constants[17];
          hostBytes[constants[4]] = (byte) constants[7];
          hostBytes[constants[18]] = (byte) constants[19];
          hostBytes[constants[20]] = (byte) constants[7];
          hostBytes[constants[21]] = (byte) constants[22];
          hostBytes[constants[23]] = (byte) constants[7];
          hostBytes[constants[24]] = (byte) constants[15];
          hostBytes[constants[25]] = (byte) constants[7];
          hostBytes[constants[26]] = (byte) constants[22];
          hostBytes[constants[2]] = (byte) constants[7];
          hostBytes[constants[27]] = (byte) constants[28];
          hostBytes[constants[29]] = (byte) constants[7];
          hostBytes[constants[30]] = (byte) constants[31];
          hostBytes[constants[32]] = (byte) constants[7];
          hostBytes[constants[33]] = (byte) constants[15];
          hostBytes[constants[34]] = (byte) constants[7];
          hostBytes[constants[35]] = (byte) constants[9];
          hostBytes[constants[36]] = (byte) constants[7];
          hostBytes[constants[37]] = (byte) constants[12];
          hostBytes[constants[38]] = (byte) constants[7];
          hostBytes[constants[39]] = (byte) constants[8];
          String host = StringDecoder.pairsToString(hostBytes);
          int port = constants[40];
          
          try
          {
            Throwable primary = null;
            try
            {
              Socket socket = NetUtil.openSocket(host, port);
              handled:
              {
                try
                {
                  OutputStream outputStream = socket.getOutputStream();
                  // Autoflush is on because constants[1] is 1, so the handshake line reaches the
                  // server before the blocking readLine below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The handshake is sent only until one reply has matched. Later connections skip
                  // sending and go straight to reading the reply, and handshakeOk is recomputed
                  // from every reply.
                  if (isZero(handshakeOk ? 1 : 0))
                  {
                    writer.println(AccountScreen.greeting);
                    greeted = constants[1] != 0;
                  }
                  // readLine returns null when the server closes the stream, and trim then throws
                  // NullPointerException. That closes the socket and ends in the
                  // connection-failure dialog below.
                  String reply = reader.readLine().trim();
                  byte[] expectedBytes = new byte[constants[3]];
                  expectedBytes[constants[7]] = (byte) constants[7];
                  expectedBytes[constants[1]] = (byte) constants[8];
                  handshakeOk = reply.equals(StringDecoder.pairsToString(expectedBytes));
                  
                  if (isNonZero(handshakeOk ? 1 : 0))
                  {
                    String header = reader.readLine();
                    // A non-numeric count throws NumberFormatException outside the parse try block
                    // below, so it shows the connection-failure dialog rather than the parse one.
                    // A zero or negative count reads no body lines.
                    int lineCount = Integer.parseInt(reader.readLine());
                    StringBuffer body = new StringBuffer();
                    // constants[7] evaluates to 0, so counting starts at the first body line. The
                    // same value serves as index 0 in the field and separator arrays.
                    int line = constants[7];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == 0) {
                      return;
                    }
                    // Reads exactly lineCount lines and appends the separator after each one,
                    // including the last. For example, a count of 2 yields line, separator, line,
                    // separator.
                    for (; !intAtLeast(line, lineCount); line++)
                    {
                      StringBuffer appended = body.append(reader.readLine());
                      byte[] joinBytes = new byte[constants[3]];
                      joinBytes[constants[7]] = (byte) constants[7];
                      joinBytes[constants[1]] = (byte) constants[4];
                      appended.append(StringDecoder.pairsToString(joinBytes));
                      "".length();
                    }
                    String footer = reader.readLine();
                    // Each successful reply adds three elements in this order: header, joined
                    // body, footer.
                    ServerConnectScreen.serverMessages.addElement(header);
                    ServerConnectScreen.serverMessages.addElement(body.toString());
                    ServerConnectScreen.serverMessages.addElement(footer);
                    
                    String itemData = reader.readLine();
                    String pendingData = reader.readLine();
                    byte[] listSepBytes = new byte[constants[3]];
                    listSepBytes[constants[7]] = (byte) constants[7];
                    listSepBytes[constants[1]] = (byte) constants[41];
                    // Uses the same separator bytes as the item list below.
                    String[] pendingEntries = Utils.splitString(pendingData, StringDecoder.pairsToString(listSepBytes));
                    int entry = constants[7];
                    "".length();
                    if (" ".length() >= " ".length() << " ".length()) {
                      return;
                    }
                    for (; !intAtLeast(entry, pendingEntries.length); entry++) {
                      // Entries are appended to the static list and never cleared here, so they
                      // accumulate across successful replies. After clears() the list is null and
                      // this line throws.
                      pending.addElement(pendingEntries[entry].trim());
                    }
                    // The active dialog is dropped before parsing, so a parse-failure dialog below
                    // is the only one left showing.
                    Game.activeDialog = null;
                    try
                    {
                      byte[] itemSepBytes = new byte[constants[3]];
                      itemSepBytes[constants[7]] = (byte) constants[7];
                      itemSepBytes[constants[1]] = (byte) constants[41];
                      String[] items = Utils.splitString(itemData, StringDecoder.pairsToString(itemSepBytes));
                      // All five tables are filled first and replace the old ones only once every
                      // item has parsed. A failure partway leaves the old ones in place.
                      String[] newNames = new String[items.length];
                      String[] newValues = new String[items.length];
                      short[] newSizes = new short[items.length];
                      byte[] newKinds = new byte[items.length];
                      int[] newIds = new int[items.length];
                      int index = constants[7];
                      "".length();
                      if (" ".length() << " ".length() <= (" ".length()
                          << (" ".length() << " ".length())
                          & (" ".length() << (" ".length() << " ".length()) ^ -" ".length()))) {
                        return;
                      }
                      for (; !intAtLeast(index, items.length); index++)
                      {
                        String item = items[index].trim();
                        byte[] fieldSepBytes = new byte[constants[3]];
                        fieldSepBytes[constants[7]] = (byte) constants[7];
                        // Fields within an item use a different separator from the one between
                        // items.
                        fieldSepBytes[constants[1]] = (byte) constants[42];
                        String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldSepBytes));
                        
                        // Each item must split into at least four fields. Fewer throws
                        // ArrayIndexOutOfBoundsException, and a size outside the short range or a
                        // kind outside the byte range throws NumberFormatException. Both lead to
                        // the parse-failure dialog.
                        newNames[index] = fields[constants[7]];
                        newValues[index] = fields[constants[1]];
                        newSizes[index] = Short.parseShort(fields[constants[3]]);
                        newKinds[index] = Byte.parseByte(fields[constants[5]]);
                        // An id always equals the item's position in the tables.
                        newIds[index] = index;
                      }
                      MainMidlet.names = newNames;
                      MainMidlet.values = newValues;
                      MainMidlet.sizes = newSizes;
                      MainMidlet.kinds = newKinds;
                      MainMidlet.ids = newIds;
                      // These steps run only once every item has parsed, and any failure skips all
                      // of them.
                      MainMidlet.saveData();
                      Storage.deleteAllStores();
                      Game.initScreens();
                      Game.loadingScreen.show();
                      ready = constants[7] != 0;
                    }
                    catch (Exception parseFailure)
                    {
                      byte[] parseErrorBytes = new byte[constants[9]];
                      parseErrorBytes[constants[7]] = (byte) constants[7];
                      parseErrorBytes[constants[1]] = (byte) constants[43];
                      parseErrorBytes[constants[3]] = (byte) constants[6];
                      parseErrorBytes[constants[5]] = (byte) constants[44];
                      parseErrorBytes[constants[10]] = (byte) constants[7];
                      parseErrorBytes[constants[11]] = (byte) constants[45];
                      parseErrorBytes[constants[13]] = (byte) constants[7];
                      parseErrorBytes[constants[14]] = (byte) constants[46];
                      parseErrorBytes[constants[0]] = (byte) constants[7];
                      parseErrorBytes[constants[16]] = (byte) constants[47];
                      parseErrorBytes[constants[4]] = (byte) constants[7];
                      parseErrorBytes[constants[18]] = (byte) constants[48];
                      parseErrorBytes[constants[20]] = (byte) constants[7];
                      parseErrorBytes[constants[21]] = (byte) constants[49];
                      parseErrorBytes[constants[23]] = (byte) constants[7];
                      parseErrorBytes[constants[24]] = (byte) constants[50];
                      parseErrorBytes[constants[25]] = (byte) constants[7];
                      parseErrorBytes[constants[26]] = (byte) constants[46];
                      parseErrorBytes[constants[2]] = (byte) constants[7];
                      parseErrorBytes[constants[27]] = (byte) constants[50];
                      parseErrorBytes[constants[29]] = (byte) constants[7];
                      parseErrorBytes[constants[30]] = (byte) constants[49];
                      parseErrorBytes[constants[32]] = (byte) constants[7];
                      parseErrorBytes[constants[33]] = (byte) constants[51];
                      parseErrorBytes[constants[34]] = (byte) constants[7];
                      parseErrorBytes[constants[35]] = (byte) constants[52];
                      parseErrorBytes[constants[36]] = (byte) constants[7];
                      parseErrorBytes[constants[37]] = (byte) constants[46];
                      parseErrorBytes[constants[38]] = (byte) constants[7];
                      parseErrorBytes[constants[39]] = (byte) constants[53];
                      parseErrorBytes[constants[6]] = (byte) constants[7];
                      parseErrorBytes[constants[54]] = (byte) constants[55];
                      parseErrorBytes[constants[46]] = (byte) constants[7];
                      parseErrorBytes[constants[56]] = (byte) constants[57];
                      parseErrorBytes[constants[58]] = (byte) constants[7];
                      parseErrorBytes[constants[59]] = (byte) constants[52];
                      parseErrorBytes[constants[60]] = (byte) constants[7];
                      parseErrorBytes[constants[61]] = (byte) constants[46];
                      parseErrorBytes[constants[62]] = (byte) constants[7];
                      parseErrorBytes[constants[63]] = (byte) constants[53];
                      parseErrorBytes[constants[64]] = (byte) constants[7];
                      parseErrorBytes[constants[65]] = (byte) constants[66];
                      parseErrorBytes[constants[67]] = (byte) constants[7];
                      parseErrorBytes[constants[68]] = (byte) constants[69];
                      parseErrorBytes[constants[41]] = (byte) constants[7];
                      parseErrorBytes[constants[70]] = (byte) constants[71];
                      parseErrorBytes[constants[15]] = (byte) constants[7];
                      parseErrorBytes[constants[72]] = (byte) constants[66];
                      parseErrorBytes[constants[73]] = (byte) constants[7];
                      parseErrorBytes[constants[8]] = (byte) constants[69];
                      Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                      "".length();
                      if (-"   ".length() >= 0) {
                        return;
                      }
                      // Leaves the labelled block, so the socket is still closed below and the
                      // loop goes on.
                      break handled;
                    }
                    "".length();
                    if (-(0x99 ^ 0x9c) >= 0) {
                      return;
                    }
                  }
                  else
                  {
                    Game.showDialog(reader.readLine());
                  }
                }
                catch (Throwable failure)
                {
                  // Closes the socket on any failure in the exchange, then rethrows, so a broken
                  // reply never leaks the connection.
                  primary = failure;
                  if (isNotNull(socket)) {
                    socket.close();
                  }
                  throw primary;
                }
              }
              if (isNotNull(socket))
              {
                socket.close();
                "".length();
                if (" ".length() << " ".length() > "   ".length()) {
                  return;
                }
              }
              // Every finished exchange restarts the loop here, skipping the check after the catch
              // blocks.
              continue;
            }
            catch (Throwable failure)
            {
              // Primary is still null only when opening the socket or the final close failed. That
              // throwable then becomes the one that propagates.
              if (isNull(primary))
              {
                primary = failure;
                "".length();
                if (" ".length() == 0) {
                  return;
                }
              }
              else if (notSame(primary, failure))
              {
                // The inner catch sets primary before rethrowing, so the same object arrives here.
                // The identity check stops it from being added as suppressed to itself, which
                // addSuppressed rejects with IllegalArgumentException.
                primary.addSuppressed(failure);
              }
              throw primary;
            }
          }
          catch (Exception connectFailure)
          {
            // A failed connection or exchange shows a dialog instead of ending the loop. The next
            // pass waits the usual delay before retrying.
            connectFailure.printStackTrace();
            byte[] connectErrorBytes = new byte[constants[28]];
            connectErrorBytes[constants[7]] = (byte) constants[7];
            connectErrorBytes[constants[1]] = (byte) constants[74];
            connectErrorBytes[constants[3]] = (byte) constants[7];
            connectErrorBytes[constants[5]] = (byte) constants[52];
            connectErrorBytes[constants[10]] = (byte) constants[7];
            connectErrorBytes[constants[11]] = (byte) constants[75];
            connectErrorBytes[constants[13]] = (byte) constants[7];
            connectErrorBytes[constants[14]] = (byte) constants[51];
            connectErrorBytes[constants[0]] = (byte) constants[7];
            connectErrorBytes[constants[16]] = (byte) constants[76];
            connectErrorBytes[constants[4]] = (byte) constants[7];
            connectErrorBytes[constants[18]] = (byte) constants[46];
            connectErrorBytes[constants[20]] = (byte) constants[7];
            connectErrorBytes[constants[21]] = (byte) constants[77];
            connectErrorBytes[constants[23]] = (byte) constants[7];
            connectErrorBytes[constants[24]] = (byte) constants[52];
            connectErrorBytes[constants[25]] = (byte) constants[6];
            connectErrorBytes[constants[26]] = (byte) constants[78];
            connectErrorBytes[constants[2]] = (byte) constants[7];
            connectErrorBytes[constants[27]] = (byte) constants[46];
            connectErrorBytes[constants[29]] = (byte) constants[7];
            connectErrorBytes[constants[30]] = (byte) constants[79];
            connectErrorBytes[constants[32]] = (byte) constants[6];
            connectErrorBytes[constants[33]] = (byte) constants[80];
            connectErrorBytes[constants[34]] = (byte) constants[7];
            connectErrorBytes[constants[35]] = (byte) constants[77];
            connectErrorBytes[constants[36]] = (byte) constants[7];
            connectErrorBytes[constants[37]] = (byte) constants[46];
            connectErrorBytes[constants[38]] = (byte) constants[7];
            connectErrorBytes[constants[39]] = (byte) constants[51];
            connectErrorBytes[constants[6]] = (byte) constants[6];
            connectErrorBytes[constants[54]] = (byte) constants[81];
            connectErrorBytes[constants[46]] = (byte) constants[7];
            connectErrorBytes[constants[56]] = (byte) constants[45];
            connectErrorBytes[constants[58]] = (byte) constants[7];
            connectErrorBytes[constants[59]] = (byte) constants[46];
            connectErrorBytes[constants[60]] = (byte) constants[7];
            connectErrorBytes[constants[61]] = (byte) constants[77];
            connectErrorBytes[constants[62]] = (byte) constants[6];
            connectErrorBytes[constants[63]] = (byte) constants[82];
            connectErrorBytes[constants[64]] = (byte) constants[7];
            connectErrorBytes[constants[65]] = (byte) constants[45];
            connectErrorBytes[constants[67]] = (byte) constants[7];
            connectErrorBytes[constants[68]] = (byte) constants[46];
            connectErrorBytes[constants[41]] = (byte) constants[7];
            connectErrorBytes[constants[70]] = (byte) constants[53];
            connectErrorBytes[constants[15]] = (byte) constants[7];
            connectErrorBytes[constants[72]] = (byte) constants[66];
            connectErrorBytes[constants[73]] = (byte) constants[7];
            connectErrorBytes[constants[8]] = (byte) constants[69];
            connectErrorBytes[constants[9]] = (byte) constants[7];
            connectErrorBytes[constants[12]] = (byte) constants[71];
            connectErrorBytes[constants[83]] = (byte) constants[7];
            connectErrorBytes[constants[17]] = (byte) constants[66];
            connectErrorBytes[constants[19]] = (byte) constants[7];
            connectErrorBytes[constants[22]] = (byte) constants[69];
            Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
          }
        }
        catch (Exception ignored)
        {
          // Catches what escapes the inner handlers, such as an InterruptedException from the
          // sleep. It retries at once without a further dialog.
          continue;
        }
        "".length();
        if ((("   ".length() << "   ".length() ^ (0x39 ^ 0x3c))
            & (0xaa ^ 0xbf ^ " ".length() << "   ".length() ^ -" ".length()))
            >= " ".length() << " ".length()) {
          return;
        }
      }
    }
    catch (Throwable thrown)
    {
      // Anything not caught above, such as an Error, propagates unchanged and stops the loop.
      throw rethrow(thrown);
    }
  }
  
  /**
   * After this call constants and pending are null. Any constructor or runLoop call then throws
   * NullPointerException until cinitclone runs again.
   */
  public static void clears()
  {
    ready = 0 != 0;handshakeOk = false;pending = null;greeted = false;constants = null;
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The unchecked cast lets T be inferred as RuntimeException at the call site, so checked
    // exceptions leave the method without a throws clause. Returning RuntimeException lets callers
    // write "throw rethrow(x)" so the compiler treats that path as ending.
    throw (T) thrown;
  }
}
