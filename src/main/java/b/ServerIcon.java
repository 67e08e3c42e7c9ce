/*
 * Draws a small image at a grid-derived pixel position and runs a polling loop that downloads a
 * table of rows from a server. Each loop pass sleeps, opens a socket, sends the account
 * credentials until the server accepts them, and then reads a status line followed by bulletin
 * text, a message list and the table. Rows are parsed into fresh arrays and handed to ServerTable.
 * The screen is rebuilt only when every row parses, and that success is what ends the loop. The
 * static flags carry state from one pass to the next. The values array holds every integer
 * constant the class uses, so initValues must run before the constructor, draw or connect, and
 * clears empties it again.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ServerIcon {
  
  /**
   * Key into ImageCache, used as its decimal string; for example, imageId 7 looks up the key "7".
   */
  public int imageId;
  
  /**
   * Pixel position, fixed when the icon is constructed.
   */
  private int x;
  
  private int y;
  
  /**
   * Set to true only after a reply's table is installed without error, and back to false by
   * clears. The connect loop checks it before each pass.
   */
  public static boolean finished;
  
  /**
   * Holds the result of the last status-line comparison. While it is false, every pass sends the
   * credentials again.
   */
  public static boolean authenticated;
  
  /**
   * Each authenticated reply appends its trimmed entries here and nothing here removes them, so
   * entries pile up if the table fails to parse and the server is polled again.
   */
  public static ElementList messages;
  
  /**
   * Set to true once credentials have been sent, and reset only by clears. From then on, connect
   * no longer calls MainScreen.tick.
   */
  public static boolean pendingSync;
  
  /**
   * Integer constants read as array sizes, array indexes, byte values, the port and layout
   * offsets. It is null after clears until cinitclone runs.
   */
  private static int[] values;
  
  static {
    Static.regClass(171);
    // Running this in the static initializer means values exists before any instance or static
    // method of this class can run.
    cinitclone();
  }
  
  /**
   * Public, so callers can rebuild values and start an empty messages list after clears. It does
   * not reset the three flags.
   */
  public static void cinitclone() {
    initValues();
    messages = new ElementList();
  }
  
  /**
   * Maps a grid cell to pixels. The row term adds one extra values[0], so row 0 already sits one
   * step below the values[2] offset. For example, column 2 and row 0 give x = 2*values[0] +
   * values[1] and y = values[0] + values[2].
   */
  public ServerIcon(int column, int row) {
    this.x = column * values[0] + values[1];
    this.y = row * values[0] + values[0] + values[2];
  }
  
  /**
   * Returns the cached object for the decimal key, or null when the cache has no entry for it.
   */
  private Object getImage() {
    Object image;
    return (image = ImageCache.shared.get(String.valueOf(this.imageId))) != null ? image : null;
  }
  
  /**
   * Draws nothing while icons are hidden or before the image reaches the cache, so it can safely
   * be called every frame before loading finishes.
   */
  public final void draw(Painter graphics) {
    if (MainScreen.iconsHidden)
      return; 
    if (getImage() != null)
      graphics.drawImage((Image)getImage(), this.x, this.y, values[3]); 
  }
  
  /**
   * Blocks the calling thread until finished is true. Any exception in a pass ends only that pass,
   * and the next pass starts after a new 3120 ms sleep.
   */
  public static void connect() {
    while (!finished) {
      try {
        if (!pendingSync)
          MainScreen.tick(); 
        // The sleep comes before every attempt, the first one included. An interrupt is caught by
        // the outermost catch, and the loop continues.
        Thread.sleep(3120L);
        // The host text is rebuilt from bytes on every pass, and ByteText.decode turns it into the
        // host name passed to Network.openSocket.
        byte[] bs = new byte[values[4]];
        bs[values[5]] = (byte) values[5];
        bs[values[6]] = (byte) values[7];
        bs[values[8]] = (byte) values[5];
        bs[values[2]] = (byte) values[9];
        bs[values[10]] = (byte) values[5];
        bs[values[11]] = (byte) values[12];
        bs[values[13]] = (byte) values[5];
        bs[values[14]] = (byte) values[15];
        bs[values[16]] = (byte) values[5];
        bs[values[17]] = (byte) values[18];
        bs[values[19]] = (byte) values[5];
        bs[values[20]] = (byte) values[21];
        bs[values[1]] = (byte) values[5];
        bs[values[22]] = (byte) values[23];
        bs[values[24]] = (byte) values[5];
        bs[values[25]] = (byte) values[15];
        bs[values[26]] = (byte) values[5];
        bs[values[27]] = (byte) values[23];
        bs[values[28]] = (byte) values[5];
        bs[values[29]] = (byte) values[30];
        bs[values[31]] = (byte) values[5];
        bs[values[32]] = (byte) values[33];
        bs[values[34]] = (byte) values[5];
        bs[values[35]] = (byte) values[15];
        bs[values[0]] = (byte) values[5];
        bs[values[36]] = (byte) values[9];
        bs[values[37]] = (byte) values[5];
        bs[values[38]] = (byte) values[12];
        bs[values[39]] = (byte) values[5];
        bs[values[40]] = (byte) values[7];
        String s17 = ByteText.decode(bs);
        int i17 = values[41];
        // Try-with-resources closes the socket at the end of the pass on both success and failure.
        // Failures inside go to the catch that shows an error message.
        try (Socket socket = Network.openSocket(s17, i17)) {
          OutputStream outputstream = socket.getOutputStream();
          // The second argument is true because values[6] is 1. Autoflush makes println send the
          // credentials right away, which is needed because the code then blocks reading the
          // reply.
          PrintWriter printwriter = new PrintWriter(
              new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), 
              values[6] != 0);
          InputStream inputstream = socket.getInputStream();
          BufferedReader bufferedreader = new BufferedReader(
              new InputStreamReader(inputstream, StandardCharsets.UTF_8));
          // credentials are sent only until the server has accepted them once
          if (!authenticated) {
            printwriter.println(Account.credentials); 
            // values[6] is 1, so this sets pendingSync to true.
            pendingSync = values[6] != 0;
          } 
          // The first reply line is a status. If the stream ends, readLine returns null and trim
          // throws, which leads to the error-message catch.
          String s18 = bufferedreader.readLine().trim();
          byte[] okBytes = new byte[values[8]];
          okBytes[values[5]] = (byte) values[5];
          okBytes[values[6]] = (byte) values[7];
          // Accepted only when the trimmed status equals the short text decoded from okBytes.
          // Anything else leaves authenticated false, so the credentials go out again next pass.
          authenticated = s18.equals(ByteText.decode(okBytes));
          if (authenticated) {
            // An accepted reply continues with a header line, a line count, that many body lines,
            // a footer line, the table line and the message-list line, in that order.
            String header1 = bufferedreader.readLine();
            // A non-numeric count throws NumberFormatException, which lands in the error-message
            // catch. A count of zero or less gives an empty body.
            int messageLineCount = Integer.parseInt(bufferedreader.readLine());
            StringBuffer sb = new StringBuffer();
            // Each body line is followed by the separator decoded from lineBreak. For example, a
            // count of 2 with lines "a" and "b" builds "a", separator, "b", separator.
            for (int lineCount = values[5]; lineCount < messageLineCount; lineCount++) {
              StringBuffer appended = sb.append(bufferedreader.readLine());
              byte[] lineBreak = new byte[values[8]];
              lineBreak[values[5]] = (byte) values[5];
              lineBreak[values[6]] = (byte) values[19];
              appended.append(ByteText.decode(lineBreak));
            } 
            String header3 = bufferedreader.readLine();
            // Three entries are appended per accepted reply and never replaced, so repeated passes
            // add repeated bulletins.
            Bulletin.lines.addElement(header1);
            Bulletin.lines.addElement(sb.toString());
            Bulletin.lines.addElement(header3);
            // The table line is read before the message list but parsed after it, so the read
            // order must match the server's line order.
            String s20 = bufferedreader.readLine();
            String messageList = bufferedreader.readLine();
            byte[] listSeparator = new byte[values[8]];
            listSeparator[values[5]] = (byte) values[5];
            listSeparator[values[6]] = (byte) values[42];
            // Each list entry is trimmed before it is stored. An empty part still becomes an
            // empty-string entry.
            String[] messageParts = TextUtil.split(messageList, ByteText.decode(listSeparator));
            for (int index = values[5]; index < messageParts.length; index++) {
              messages.addElement(messageParts[index].trim());
            } 
            // Cleared before the table is parsed, so it stays null even when parsing then fails.
            MainScreen.loadedData = null;
            try {
              byte[] rowSeparator = new byte[values[8]];
              rowSeparator[values[5]] = (byte) values[5];
              rowSeparator[values[6]] = (byte) values[42];
              // Rows are split on the same decoded separator as the message list, and each row is
              // then split on fieldSeparator.
              String[] mapLines = TextUtil.split(s20, ByteText.decode(rowSeparator));
              String[] newNames = new String[mapLines.length];
              String[] newLabels = new String[mapLines.length];
              short[] newNumbers = new short[mapLines.length];
              byte[] newKinds = new byte[mapLines.length];
              // The order starts as the identity, so row i gets i.
              int[] newOrder = new int[mapLines.length];
              for (int v35 = values[5]; v35 < mapLines.length; v35++) {
                String line = mapLines[v35].trim();
                byte[] fieldSeparator = new byte[values[8]];
                fieldSeparator[values[5]] = (byte) values[5];
                fieldSeparator[values[6]] = (byte) values[43];
                // A row needs at least four fields. Fewer fields, a number outside short range, or
                // a kind outside byte range throws. The catch below then runs with the old arrays
                // still in place.
                String[] mapData = TextUtil.split(line, ByteText.decode(fieldSeparator));
                // Fields 0 to 3 are name, label, number and kind in that order. Any extra fields
                // in a row are ignored.
                newNames[v35] = mapData[values[5]];
                newLabels[v35] = mapData[values[6]];
                newNumbers[v35] = Short.parseShort(mapData[values[8]]);
                newKinds[v35] = Byte.parseByte(mapData[values[2]]);
                newOrder[v35] = v35;
              } 
              // The new arrays are assigned only after every row has parsed, so a bad row leaves
              // ServerTable and the screen exactly as they were.
              ServerTable.names = newNames;
              ServerTable.labels = newLabels;
              ServerTable.numbers = newNumbers;
              ServerTable.kinds = newKinds;
              ServerTable.order = newOrder;
              // The table is built, then the layout is updated, the screen rebuilt and the menu
              // refreshed. All four run only after the new arrays are assigned.
              ServerTable.build();
              Layout.update();
              MainScreen.rebuild();
              MainScreen.menu.refresh();
              // This is the only assignment in the file that makes finished true, so the loop
              // stops after the first fully parsed table.
              finished = values[6] != 0;
            } catch (Exception e17) {
              // A failed table parse shows a fixed message built from bytes. finished stays false,
              // so the server is polled again on the next pass.
              byte[] bs3 = new byte[values[9]];
              bs3[values[5]] = (byte) values[5];
              bs3[values[6]] = (byte) values[44];
              bs3[values[8]] = (byte) values[4];
              bs3[values[2]] = (byte) values[45];
              bs3[values[10]] = (byte) values[5];
              bs3[values[11]] = (byte) values[46];
              bs3[values[13]] = (byte) values[5];
              bs3[values[14]] = (byte) values[47];
              bs3[values[16]] = (byte) values[5];
              bs3[values[17]] = (byte) values[48];
              bs3[values[19]] = (byte) values[5];
              bs3[values[20]] = (byte) values[49];
              bs3[values[1]] = (byte) values[5];
              bs3[values[22]] = (byte) values[50];
              bs3[values[24]] = (byte) values[5];
              bs3[values[25]] = (byte) values[51];
              bs3[values[26]] = (byte) values[5];
              bs3[values[27]] = (byte) values[47];
              bs3[values[28]] = (byte) values[5];
              bs3[values[29]] = (byte) values[51];
              bs3[values[31]] = (byte) values[5];
              bs3[values[32]] = (byte) values[50];
              bs3[values[34]] = (byte) values[5];
              bs3[values[35]] = (byte) values[52];
              bs3[values[0]] = (byte) values[5];
              bs3[values[36]] = (byte) values[53];
              bs3[values[37]] = (byte) values[5];
              bs3[values[38]] = (byte) values[47];
              bs3[values[39]] = (byte) values[5];
              bs3[values[40]] = (byte) values[54];
              bs3[values[4]] = (byte) values[5];
              bs3[values[55]] = (byte) values[56];
              bs3[values[47]] = (byte) values[5];
              bs3[values[3]] = (byte) values[57];
              bs3[values[58]] = (byte) values[5];
              bs3[values[59]] = (byte) values[53];
              bs3[values[60]] = (byte) values[5];
              bs3[values[61]] = (byte) values[47];
              bs3[values[62]] = (byte) values[5];
              bs3[values[63]] = (byte) values[54];
              bs3[values[64]] = (byte) values[5];
              bs3[values[65]] = (byte) values[66];
              bs3[values[67]] = (byte) values[5];
              bs3[values[68]] = (byte) values[69];
              bs3[values[42]] = (byte) values[5];
              bs3[values[70]] = (byte) values[71];
              bs3[values[15]] = (byte) values[5];
              bs3[values[72]] = (byte) values[66];
              bs3[values[73]] = (byte) values[5];
              bs3[values[7]] = (byte) values[69];
              MainScreen.showMessage(ByteText.decode(bs3));
            } 
          } else {
            // For a rejected status, the line after it is shown to the user as the server's
            // message.
            MainScreen.showMessage(bufferedreader.readLine());
          } 
        } catch (Exception e16) {
          // Connect and read failures print a stack trace, show a fixed message built from bytes,
          // and let the loop try again.
          e16.printStackTrace();
          byte[] bs1 = new byte[values[30]];
          bs1[values[5]] = (byte) values[5];
          bs1[values[6]] = (byte) values[74];
          bs1[values[8]] = (byte) values[5];
          bs1[values[2]] = (byte) values[53];
          bs1[values[10]] = (byte) values[5];
          bs1[values[11]] = (byte) values[75];
          bs1[values[13]] = (byte) values[5];
          bs1[values[14]] = (byte) values[52];
          bs1[values[16]] = (byte) values[5];
          bs1[values[17]] = (byte) values[76];
          bs1[values[19]] = (byte) values[5];
          bs1[values[20]] = (byte) values[47];
          bs1[values[1]] = (byte) values[5];
          bs1[values[22]] = (byte) values[77];
          bs1[values[24]] = (byte) values[5];
          bs1[values[25]] = (byte) values[53];
          bs1[values[26]] = (byte) values[4];
          bs1[values[27]] = (byte) values[78];
          bs1[values[28]] = (byte) values[5];
          bs1[values[29]] = (byte) values[47];
          bs1[values[31]] = (byte) values[5];
          bs1[values[32]] = (byte) values[79];
          bs1[values[34]] = (byte) values[4];
          bs1[values[35]] = (byte) values[80];
          bs1[values[0]] = (byte) values[5];
          bs1[values[36]] = (byte) values[77];
          bs1[values[37]] = (byte) values[5];
          bs1[values[38]] = (byte) values[47];
          bs1[values[39]] = (byte) values[5];
          bs1[values[40]] = (byte) values[52];
          bs1[values[4]] = (byte) values[4];
          bs1[values[55]] = (byte) values[81];
          bs1[values[47]] = (byte) values[5];
          bs1[values[3]] = (byte) values[46];
          bs1[values[58]] = (byte) values[5];
          bs1[values[59]] = (byte) values[47];
          bs1[values[60]] = (byte) values[5];
          bs1[values[61]] = (byte) values[77];
          bs1[values[62]] = (byte) values[4];
          bs1[values[63]] = (byte) values[82];
          bs1[values[64]] = (byte) values[5];
          bs1[values[65]] = (byte) values[46];
          bs1[values[67]] = (byte) values[5];
          bs1[values[68]] = (byte) values[47];
          bs1[values[42]] = (byte) values[5];
          bs1[values[70]] = (byte) values[54];
          bs1[values[15]] = (byte) values[5];
          bs1[values[72]] = (byte) values[66];
          bs1[values[73]] = (byte) values[5];
          bs1[values[7]] = (byte) values[69];
          bs1[values[9]] = (byte) values[5];
          bs1[values[12]] = (byte) values[71];
          bs1[values[83]] = (byte) values[5];
          bs1[values[18]] = (byte) values[66];
          bs1[values[21]] = (byte) values[5];
          bs1[values[23]] = (byte) values[69];
          MainScreen.showMessage(ByteText.decode(bs1));
        } 
      } catch (Exception ignored) {
        // Swallows anything the inner catches let through, including an interrupted sleep, so only
        // finished can end the loop.
        continue;
      } 
    } 
  }
  
  private static void initValues() {
    // Each of the 84 entries is a constant expression that reads no other entry, so the assignment
    // order does not matter. The size must cover the highest index that connect reads.
    values = new int[84];
    values[0] = "   ".length() << "   ".length();
    values[1] = "   ".length() << (" ".length() << " ".length());
    values[2] = "   ".length();
    values[3] = 0xba ^ 0x9b;
    values[4] = (0x57 ^ 0x58) << " ".length();
    values[5] = (74 + 134 - 157 + 114 ^ (0x5e ^ 0x1d) << " ".length()) << " ".length()
        & (((0x64 ^ 0x3d) << " ".length() ^ 96 + 22 - 31 + 58) << " ".length() ^ -" ".length());
    // Used as 1: it is the flag value for autoflush, pendingSync and finished, and the second
    // index in each two-byte separator.
    values[6] = " ".length();
    values[7] = 0xb ^ 0x3a;
    // Used as 2: it is the size of each two-byte buffer and the index of the number field in a
    // row.
    values[8] = " ".length() << " ".length();
    values[9] = (0x78 ^ 0x61) << " ".length();
    values[10] = " ".length() << (" ".length() << " ".length());
    values[11] = 0x61 ^ 0x64;
    values[12] = 0x67 ^ 0x54;
    values[13] = "   ".length() << " ".length();
    values[14] = 118 + 78 - 116 + 77 ^ (0x3e ^ 0x73) << " ".length();
    values[15] = (0x99 ^ 0x84 ^ (0x49 ^ 0x4c) << " ".length()) << " ".length();
    values[16] = " ".length() << "   ".length();
    values[17] = (0xa2 ^ 0xaf) << "   ".length() ^ (0xff ^ 0x9e);
    values[18] = 0x3e ^ 0xb;
    values[19] = (0x51 ^ 0x54) << " ".length();
    values[20] = 0x4a ^ 0x41;
    values[21] = (0xb2 ^ 0xa9) << " ".length();
    values[22] = 0x21 ^ 0x2c;
    values[23] = 0x5d ^ 6 ^ (0x83 ^ 0x98) << (" ".length() << " ".length());
    values[24] = (0x77 ^ 0x70) << " ".length();
    values[25] = 0x8b ^ 0x84;
    values[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    values[27] = 0x25 ^ 0x4e ^ (7 ^ 0x3a) << " ".length();
    values[28] = (0x12 ^ 0x1b) << " ".length();
    values[29] = (0x6c ^ 0x77) << (" ".length() << " ".length()) ^ 122 + 13 - 46 + 38;
    values[30] = (0x7a ^ 0x7d) << "   ".length();
    values[31] = (134 + 2 - 28 + 47 ^ (0x2c ^ 0x63) << " ".length()) << (" ".length() << " ".length());
    values[32] = "   ".length() << (0x2a ^ 0x2f) ^ (0xc7 ^ 0xb2);
    values[33] = (0x68 ^ 0x2f) << " ".length() ^ 180 + 150 - 228 + 81;
    values[34] = (0x8c ^ 0x87) << " ".length();
    values[35] = 0x76 ^ 0x61;
    values[36] = 0x87 ^ 0x9e;
    values[37] = ((0xc8 ^ 0x85) << " ".length() ^ 137 + 23 - 84 + 75) << " ".length();
    values[38] = 0xbd ^ 0xb8 ^ (0x45 ^ 0x4a) << " ".length();
    values[39] = ((0xd0 ^ 0xc3) << (" ".length() << " ".length()) ^ (0xcb ^ 0x80))
        << (" ".length() << " ".length());
    values[40] = 0x54 ^ 0x49;
    values[41] = (262 + 374 - 325 + 270 << (" ".length() << " ".length()))
        + (366 + 151 - 156 + 412 << " ".length()) - (197 + 122 - 156 + 200 << " ".length())
        + (18 + 11 - -153 + 7) << " ".length();
    values[42] = (0x1d ^ 0x16) << (" ".length() << " ".length());
    values[43] = (0x76 ^ 0x6b) << " ".length();
    values[44] = (0x87 ^ 0x94) << (" ".length() << " ".length());
    values[45] = -(0xce ^ 0x97 ^ (4 ^ 3) << (" ".length() << (" ".length() << " ".length())));
    values[46] = (0xbf ^ 0xba) << (" ".length() << " ".length()) ^ (0xc7 ^ 0xba);
    values[47] = " ".length() << (0x17 ^ 0x3e ^ (0xd ^ 6) << (" ".length() << " ".length()));
    values[48] = (0x58 ^ 0x43) << (" ".length() << " ".length());
    values[49] = 0xfe ^ 0x91;
    values[50] = (0x1d ^ 8) << (" ".length() << " ".length()) ^ (0x21 ^ 0x14);
    values[51] = (85 + 78 - 126 + 92 ^ (0xd0 ^ 0xc3) << "   ".length()) << (" ".length() << " ".length());
    values[52] = ("   ".length() << (0x94 ^ 0x91) ^ (0x37 ^ 0x60)) << " ".length();
    values[53] = (0x11 ^ 0x1c) << "   ".length();
    values[54] = 0x16 ^ 0x65;
    values[55] = 0x6e ^ 0x71;
    values[56] = -((0x20 ^ 3) << " ".length() ^ (8 ^ 0x51));
    values[57] = 0xa2 ^ 0xc1;
    values[58] = (0x4e ^ 0x1d ^ (0x4e ^ 0x6f) << " ".length()) << " ".length();
    values[59] = 73 + 147 - 210 + 165 ^ (0x78 ^ 0x5b) << (" ".length() << " ".length());
    values[60] = ("   ".length() ^ (0x25 ^ 0x20) << " ".length()) << (" ".length() << " ".length());
    values[61] = 8 ^ 0x2d;
    values[62] = (0xa6 ^ 0xa1 ^ (0x2d ^ 0x28) << (" ".length() << " ".length())) << " ".length();
    values[63] = 0x94 ^ 0xb9 ^ (0x45 ^ 0x40) << " ".length();
    values[64] = (0x70 ^ 0x75) << "   ".length();
    values[65] = 0x7d ^ 0x54;
    values[66] = 13 + 12 - 6 + 206 ^ (0x82 ^ 0xa3) << (" ".length() << " ".length());
    values[67] = ((0x67 ^ 0x6e) << " ".length() ^ (0x9f ^ 0x98)) << " ".length();
    values[68] = 0xe1 ^ 0x8c ^ (0xba ^ 0x99) << " ".length();
    values[69] = (0x89 ^ 0xb0) << " ".length();
    values[70] = (0x73 ^ 0x76) << " ".length() ^ (0x97 ^ 0xb0);
    values[71] = ((0x8b ^ 0x96) << (" ".length() << " ".length()) ^ (0xd ^ 0x42)) << " ".length();
    values[72] = 4 ^ 0x2b;
    values[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    values[74] = 0xe8 ^ 0xa3;
    values[75] = -(0xeb ^ 0xc2 ^ (0xc ^ 0x29));
    values[76] = (0x65 ^ 8) << " ".length() ^ 174 + 126 - 133 + 22;
    values[77] = (0x1a ^ 7) << (" ".length() << " ".length());
    values[78] = -((0x80 ^ 0x8b) << (" ".length() << " ".length()) ^ (2 ^ 0x13));
    values[79] = 0xff ^ 0x94;
    values[80] = -(0xca ^ 0x8b);
    values[81] = -((0x4d ^ 0x60) << " ".length() ^ (0xc0 ^ 0xb5));
    values[82] = -(0xc3 ^ 0x92 ^ (0xb9 ^ 0xa4) << (" ".length() << " ".length()));
    values[83] = (0x9e ^ 0x93) << (" ".length() << " ".length());
  }
  
  /**
   * Resets every static field. messages and values become null, so cinitclone must run again
   * before constructing an icon, drawing or connecting.
   */
  public static void clears() {
    finished = false;
    authenticated = false;
    messages = null;
    pendingSync = false;
    values = null;
  }
}
