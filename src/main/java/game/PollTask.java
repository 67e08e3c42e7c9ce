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
 * Background login task. It connects repeatedly and sends the client handshake. On a success
 * status it stores the server messages and rebuilds the item catalog.
 */
public class PollTask implements Runnable {
  private boolean running;
  private static boolean authenticated;

  public static ServerList messages;

  private static boolean greeted;
  public static boolean sessionRunning;
  public static boolean verified;

  public static ServerList lines;
  public static boolean greetedAgain;
  
  private static int[] constants;
  static {
    Static.regClass(12);
    // cinitclone must run before any other member is used, since the constructor and both loops
    // read constants.
    cinitclone();
  }
  
  public static void cinitclone() {
    // constants is filled first because every branch and index in this class depends on it.
    initConstants();
    PollTask.messages = new ServerList();
    PollTask.lines =  new ServerList();
  }

  /**
   * running is always false on a fresh instance, so the body always runs. It starts the instance
   * and resets the shared static flags and message list, which also affects any instance already
   * running.
   */
  public PollTask() {
    if (isFalse(this.running ? 1 : 0)) {
      this.running = (constants[0] != 0);
      PollTask.authenticated = (constants[1] != 0);
      PollTask.greeted = (constants[1] != 0);
      PollTask.messages = new ServerList();
    } 
  } 
  
  /**
   * Returns true when any filtered word occurs in the lower-cased text. Returns false when the
   * word list is empty or nothing matches. A null text throws once the list is non-empty.
   */
  public static boolean matchesKeyword(String text) {
    if (isPositive(WordFilter.words.size())) {
      for (int i = constants[1]; !isAtLeast(i, 
          WordFilter.words.size()); i++) {
        String word = (String)WordFilter.words.elementAt(i);
        if (notEqualTo(text.toLowerCase().indexOf(word), 
            constants[2]))
          return constants[0] != 0; 
      } 
    } 
    return constants[1] != 0;
  } 
  
  @Override
  public void run() {
    // Retries the connection until the server accepts and the item list is loaded
    while (!isFalse(this.running ? 1 : 0)) {
      // Anything thrown outside the inner handler, including an interrupted sleep, is ignored, and
      // the loop goes on while running is true.
      try {
        // The title dialog is shown before each attempt until the handshake has been sent once.
        if (isFalse(PollTask.greeted ? 1 : 0))
          Game.showExitPrompt(); 
        // Every attempt, including the first, waits 3120 ms before connecting.
        Thread.sleep(3120L);
        String str1 = StringDecoder.pairsToString(
            new byte[] {
                (byte)constants[1], (byte)constants[4], (byte)constants[1], 
                (byte)constants[7], (byte)constants[1], (byte)constants[10], 
                (byte)constants[1], (byte)constants[13], (byte)constants[1], 
                (byte)constants[16], (byte)constants[1], (byte)constants[19], 
                (byte)constants[1], (byte)constants[22], (byte)constants[1], 
                (byte)constants[13], (byte)constants[1], (byte)constants[27], 
                (byte)constants[1], (byte)constants[30], (byte)constants[1], 
                (byte)constants[33], (byte)constants[1], (byte)constants[13], 
                (byte)constants[1], (byte)constants[4], (byte)constants[1], 
                (byte)constants[4], (byte)constants[1], (byte)constants[4] });
        int i = constants[42];
        // The socket is opened and closed within each attempt, so no connection is held between
        // retries.
        try (Socket socket1 = NetUtil.openSocket(str1, i)) {
          OutputStream outputStream = socket1.getOutputStream();
          // Auto-flush is on because constants[0] is 1, so println sends the handshake at once.
          // Without it the line would stay buffered while the readLine below blocks waiting for a
          // reply.
          PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[0] != 0));
          InputStream inputStream = socket1.getInputStream();
          BufferedReader bufferedReader1 = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The handshake is sent only until a status line has matched. Once authenticated is
          // true, a retry after a catalog failure reconnects without sending it again.
          if (isFalse(PollTask.authenticated ? 1 : 0)) {
            printWriter.println(AccountScreen.greeting);
            PollTask.greeted = ((constants[0] != 0));
          } 
          // The first reply line is the status; on success the messages and the item list follow
          String str2 = (bufferedReader1.readLine()).trim();
          PollTask.authenticated = str2.equals(StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[4] }));
          if (isTrue(PollTask.authenticated ? 1 : 0)) {
            String str3 = bufferedReader1.readLine();
            String str4 = bufferedReader1.readLine();
            String str5 = bufferedReader1.readLine();
            ServerConnectScreen.serverMessages.addElement(str3);
            ServerConnectScreen.serverMessages.addElement(str4);
            ServerConnectScreen.serverMessages.addElement(str5);
            // The catalog line is read before the message line but parsed after it, so a malformed
            // catalog still leaves the messages stored.
            String str6 = bufferedReader1.readLine();
            String str7 = bufferedReader1.readLine();
            String[] arrayOfString1 = Utils.splitString(str7, 
                StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[43] }));
            int b = constants[1];
            while (!isAtLeast(b, 
                arrayOfString1.length)) {
              PollTask.messages.addElement((arrayOfString1[b]).trim());
              b++;
            } 
            Game.activeDialog = null;
            try {
              String[] arrayOfString2 = Utils.splitString(str6, 
                  StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[43] }));
              // All five arrays are sized from the same entry count, so an index is valid in
              // each. They replace MainMidlet's only once every entry has parsed.
              String[] newNames = new String[arrayOfString2.length];
              String[] newValues = new String[arrayOfString2.length];
              short[] newSizes = new short[arrayOfString2.length];
              byte[] newKinds = new byte[arrayOfString2.length];
              int[] newIds = new int[arrayOfString2.length];
              int b1 = constants[1];
              while (!isAtLeast(b1, arrayOfString2.length)) {
                String str8 = (arrayOfString2[b1]).trim();
                // Each entry must hold at least four fields: name, label, flags that fit a short
                // and a type that fits a byte. Fewer fields or an out-of-range number throws and
                // shows the catalog-error text.
                String[] arrayOfString3 = Utils.splitString(str8, 
                    StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[44] }));
                newNames[b1] = arrayOfString3[constants[1]];
                newValues[b1] = arrayOfString3[constants[0]];
                newSizes[b1] = Short.parseShort(arrayOfString3[constants[5]]);
                newKinds[b1] = Byte.parseByte(arrayOfString3[constants[6]]);
                // The id is the entry's position in the server list, not a value sent by the
                // server.
                newIds[b1] = b1;
                b1++;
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
              // Clearing running is what ends the retry loop. It happens only after the catalog is
              // stored and the screen set up, so any failure above leads to another attempt after
              // the next pause.
              this.running = (constants[1] != 0);
            } catch (Exception exception3) {
              Game.showDialog(StringDecoder.pairsToString(
                  new byte[] { (byte)constants[1], (byte)constants[45], 
                    (byte)constants[3], (byte)constants[46], 
                    (byte)constants[1], (byte)constants[47], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[49], 
                    (byte)constants[1], (byte)constants[50], 
                    (byte)constants[1], (byte)constants[51], 
                    (byte)constants[1], (byte)constants[52], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[52], 
                    (byte)constants[1], (byte)constants[51], 
                    (byte)constants[1], (byte)constants[53], 
                    (byte)constants[1], (byte)constants[54], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[55], 
                    (byte)constants[1], (byte)constants[57], 
                    (byte)constants[1], (byte)constants[59], 
                    (byte)constants[1], (byte)constants[54], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[55], 
                    (byte)constants[1], (byte)constants[68], 
                    (byte)constants[1], (byte)constants[71], 
                    (byte)constants[1], (byte)constants[73], 
                    (byte)constants[1], (byte)constants[68], 
                    (byte)constants[1], (byte)constants[71] }));
            } 
          } else {
            // A status other than the expected one is followed by one line of text that is shown
            // to the user. running stays true, so the loop tries again.
            Game.showDialog(bufferedReader1.readLine());
          } 
        } catch (Exception exception1) {
          exception1.printStackTrace();
          Game.showDialog(StringDecoder.pairsToString(
              new byte[] { (byte)constants[1], (byte)constants[76], 
                (byte)constants[1], (byte)constants[54], 
                (byte)constants[1], (byte)constants[77], 
                (byte)constants[1], (byte)constants[53], 
                (byte)constants[1], (byte)constants[78], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[79], 
                (byte)constants[1], (byte)constants[54], 
                (byte)constants[3], (byte)constants[80], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[81], 
                (byte)constants[3], (byte)constants[82], 
                (byte)constants[1], (byte)constants[79], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[53], 
                (byte)constants[3], (byte)constants[83], 
                (byte)constants[1], (byte)constants[47], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[79], 
                (byte)constants[3], (byte)constants[84], 
                (byte)constants[1], (byte)constants[47], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[55], 
                (byte)constants[1], (byte)constants[68], 
                (byte)constants[1], (byte)constants[71], 
                (byte)constants[1], (byte)constants[73], 
                (byte)constants[1], (byte)constants[68], 
                (byte)constants[1], (byte)constants[71] }));
        } 
      } catch (Exception exception) {}
    } 
  } 
  
  public static void startSession() {
    // Same as run(), but the second message is sent as a counted block of lines
    while (!isFalse(PollTask.sessionRunning ? 1 : 0)) {
      try {
        if (isFalse(PollTask.greetedAgain ? 1 : 0))
          Game.showExitPrompt(); 
        Thread.sleep(3120L);
        String str1 = StringDecoder.pairsToString(
            new byte[] {
                (byte)constants[1], (byte)constants[4], (byte)constants[1], 
                (byte)constants[7], (byte)constants[1], (byte)constants[10], 
                (byte)constants[1], (byte)constants[13], (byte)constants[1], 
                (byte)constants[19], (byte)constants[1], (byte)constants[22], 
                (byte)constants[1], (byte)constants[27], (byte)constants[1], 
                (byte)constants[13], (byte)constants[1], (byte)constants[27], 
                (byte)constants[1], (byte)constants[30], (byte)constants[1], 
                (byte)constants[33], (byte)constants[1], (byte)constants[13], 
                (byte)constants[1], (byte)constants[7], (byte)constants[1], 
                (byte)constants[10], (byte)constants[1], (byte)constants[4] });
        int i = constants[85];
        try (Socket socket1 = NetUtil.openSocket(str1, i)) {
          OutputStream outputStream = socket1.getOutputStream();
          PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[0] != 0));
          InputStream inputStream = socket1.getInputStream();
          BufferedReader bufferedReader1 = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // As in run(), the handshake is sent only until verified is set.
          if (isFalse(PollTask.verified ? 1 : 0)) {
            printWriter.println(AccountScreen.greeting);
            PollTask.greetedAgain = ((constants[0] != 0));
          } 
          String str2 = (bufferedReader1.readLine()).trim();
          PollTask.verified = str2.equals(StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[4] }));
          if (isTrue(PollTask.verified ? 1 : 0)) {
            String str3 = bufferedReader1.readLine();
            // The count line must be a decimal integer, or parseInt throws and the
            // connection-error text is shown. A zero or negative count reads no block lines.
            int j = Integer.parseInt(bufferedReader1.readLine());
            StringBuffer stringBuffer = new StringBuffer();
            for (int b = constants[1]; !isAtLeast(b, j); b++) {
              String str4 = bufferedReader1.readLine();
              // Each block line gets the same separator appended, including the last one. The
              // joined text is stored as the second message.
              stringBuffer.append(str4).append(StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[17] }));
            } 
            String str5 = bufferedReader1.readLine();
            ServerConnectScreen.serverMessages.addElement(str3);
            ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
            ServerConnectScreen.serverMessages.addElement(str5);
            String str6 = bufferedReader1.readLine();
            String str7 = bufferedReader1.readLine();
            String[] arrayOfString1 = Utils.splitString(str7, 
                StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[43] }));
            int b1 = constants[1];
            while (!isAtLeast(b1, 
                arrayOfString1.length)) {
              PollTask.lines.addElement((arrayOfString1[b1]).trim());
              b1++;
            } 
            Game.activeDialog = null;
            try {
              String[] arrayOfString2 = Utils.splitString(str6, 
                  StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[43] }));
              String[] newNames = new String[arrayOfString2.length];
              String[] newValues = new String[arrayOfString2.length];
              short[] newSizes = new short[arrayOfString2.length];
              byte[] newKinds = new byte[arrayOfString2.length];
              int[] newIds = new int[arrayOfString2.length];
              int b2 = constants[1];
              while (!isAtLeast(b2, arrayOfString2.length)) {
                String str8 = (arrayOfString2[b2]).trim();
                String[] arrayOfString3 = Utils.splitString(str8, 
                    StringDecoder.pairsToString(new byte[] { (byte)constants[1], (byte)constants[44] }));
                newNames[b2] = arrayOfString3[constants[1]];
                newValues[b2] = arrayOfString3[constants[0]];
                newSizes[b2] = Short.parseShort(arrayOfString3[constants[5]]);
                newKinds[b2] = Byte.parseByte(arrayOfString3[constants[6]]);
                newIds[b2] = b2;
                b2++;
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
              // Clearing sessionRunning is what ends this loop.
              PollTask.sessionRunning = (constants[1] != 0);
            } catch (Exception exception3) {
              Game.showDialog(StringDecoder.pairsToString(
                  new byte[] { (byte)constants[1], (byte)constants[45], 
                    (byte)constants[3], (byte)constants[46], 
                    (byte)constants[1], (byte)constants[47], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[49], 
                    (byte)constants[1], (byte)constants[50], 
                    (byte)constants[1], (byte)constants[51], 
                    (byte)constants[1], (byte)constants[52], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[52], 
                    (byte)constants[1], (byte)constants[51], 
                    (byte)constants[1], (byte)constants[53], 
                    (byte)constants[1], (byte)constants[54], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[55], 
                    (byte)constants[1], (byte)constants[57], 
                    (byte)constants[1], (byte)constants[59], 
                    (byte)constants[1], (byte)constants[54], 
                    (byte)constants[1], (byte)constants[48], 
                    (byte)constants[1], (byte)constants[55], 
                    (byte)constants[1], (byte)constants[68], 
                    (byte)constants[1], (byte)constants[71], 
                    (byte)constants[1], (byte)constants[73], 
                    (byte)constants[1], (byte)constants[68], 
                    (byte)constants[1], (byte)constants[71] }));
            } 
          } else {
            Game.showDialog(bufferedReader1.readLine());
          } 
        } catch (Exception exception1) {
          exception1.printStackTrace();
          Game.showDialog(StringDecoder.pairsToString(
              new byte[] { (byte)constants[1], (byte)constants[76], 
                (byte)constants[1], (byte)constants[54], 
                (byte)constants[1], (byte)constants[77], 
                (byte)constants[1], (byte)constants[53], 
                (byte)constants[1], (byte)constants[78], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[79], 
                (byte)constants[1], (byte)constants[54], 
                (byte)constants[3], (byte)constants[80], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[81], 
                (byte)constants[3], (byte)constants[82], 
                (byte)constants[1], (byte)constants[79], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[53], 
                (byte)constants[3], (byte)constants[83], 
                (byte)constants[1], (byte)constants[47], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[79], 
                (byte)constants[3], (byte)constants[84], 
                (byte)constants[1], (byte)constants[47], 
                (byte)constants[1], (byte)constants[48], 
                (byte)constants[1], (byte)constants[55], 
                (byte)constants[1], (byte)constants[68], 
                (byte)constants[1], (byte)constants[71], 
                (byte)constants[1], (byte)constants[73], 
                (byte)constants[1], (byte)constants[68], 
                (byte)constants[1], (byte)constants[71] }));
        } 
      } catch (Exception exception) {}
    } 
  } 
  
  private static void initConstants() {
    constants = new int[86];
    // constants[0] is the length of a one-character string, so it is 1. Every "constants[0] != 0"
    // in this class yields true, and the value is also field index 1 when splitting catalog
    // entries.
    constants[0] = " ".length();
    // The two operands are the same bits with one side inverted (0x35 and ~0x35), so constants[1]
    // is 0. Loops start from it, "constants[1] != 0" yields false, and it is the index of the
    // first catalog field.
    constants[1] = (0x67 ^ 0x78 ^ (0x21 ^ 0x34) << " ".length())
        & (9 ^ 0x3a ^ "   ".length() << " ".length() ^ -" ".length());
    // constants[2] is -1, the value String.indexOf returns when the word is absent.
    constants[2] = -" ".length();
    constants[3] = (0xb6 ^ 0xb9) << " ".length();
    constants[4] = 0x2d ^ 0x1c;
    constants[5] = " ".length() << " ".length();
    constants[6] = "   ".length();
    constants[7] = (0x22 ^ 0x3b) << " ".length();
    constants[8] = " ".length() << (" ".length() << " ".length());
    constants[9] = 0x38 ^ 0x3d;
    constants[10] = 0x3e ^ 0x51 ^ (0x10 ^ 7) << (" ".length() << " ".length());
    constants[11] = "   ".length() << " ".length();
    constants[12] = 7 ^ 0x36 ^ (0x10 ^ 0xb) << " ".length();
    constants[13] = (0x49 ^ 0x5e) << " ".length();
    constants[14] = " ".length() << "   ".length();
    constants[15] = 0x37 ^ 0x3e;
    constants[16] = ((0xa9 ^ 0x90) << " ".length() ^ 59 + 14 - -50 + 4) << (" ".length() << " ".length());
    constants[17] = (192 + 168 - 211 + 48 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
    constants[18] = 0x94 ^ 0x9f;
    constants[19] = 0xa8 ^ 0x9d;
    constants[20] = "   ".length() << (" ".length() << " ".length());
    constants[21] = 6 ^ 0xb;
    constants[22] = (0x99 ^ 0x82) << " ".length();
    constants[23] = (3 ^ 0x46 ^ (0x78 ^ 0x59) << " ".length()) << " ".length();
    constants[24] = (0x6c ^ 0x67) << (" ".length() << " ".length()) ^ (0x52 ^ 0x71);
    constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[26] = (0x40 ^ 0x17) << " ".length() ^ 176 + 148 - 227 + 94;
    constants[27] = 0x1d ^ 0x2a;
    constants[28] = (108 + 120 - 105 + 34 ^ (0x30 ^ 0x15) << (" ".length() << " ".length())) << " ".length();
    constants[29] = 0xaa ^ 0xb9;
    constants[30] = ("   ".length() << (" ".length() << " ".length()) ^ (0xa4 ^ 0xaf)) << "   ".length();
    constants[31] = (0x86 ^ 0x83) << (" ".length() << " ".length());
    constants[32] = 0xb5 ^ 0xa0;
    constants[33] = (0x5c ^ 0x73) << (" ".length() << " ".length()) ^ 0 + 119 - -14 + 0;
    constants[34] = ((0xd8 ^ 0x83) << " ".length() ^ 141 + 128 - 93 + 13) << " ".length();
    constants[35] = 0x9b ^ 0x8c;
    constants[36] = "   ".length() << "   ".length();
    constants[37] = 0x3e ^ 0x27;
    constants[38] = (0xe3 ^ 0x9a ^ (0x25 ^ 0x38) << (" ".length() << " ".length())) << " ".length();
    constants[39] = 0xf ^ 0x14;
    constants[40] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x16 ^ 0x21))
        << (" ".length() << " ".length());
    constants[41] = (0x19 ^ 0x3a) << " ".length() ^ (0xca ^ 0x91);
    constants[42] = 3523 + 4098 - 132 + 1526
        + (279 + 337 - 543 + 296 << (" ".length() << (" ".length() << " ".length())))
        - (524 + 919 - 621 + 655 << (" ".length() << " ".length())) + (422 + 177 - 479 + 369 << " ".length());
    constants[43] = (0xa0 ^ 0xab) << (" ".length() << " ".length());
    constants[44] = (0x60 ^ 7 ^ (0x7f ^ 0x42) << " ".length()) << " ".length();
    constants[45] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
    constants[46] = -(2 ^ 0x2b);
    constants[47] = 0xd8 ^ 0xb1;
    constants[48] = " ".length() << (0xdd ^ 0xb6 ^ (0x4e ^ 0x79) << " ".length());
    constants[49] = (0xb5 ^ 0xae) << (" ".length() << " ".length());
    constants[50] = (0x23 ^ 0x5a) << " ".length() ^ 25 + 37 - 8 + 103;
    constants[51] = 0x56 ^ 0x39 ^ (0x10 ^ 0x17) << " ".length();
    constants[52] = (3 ^ 0x1a) << (" ".length() << " ".length());
    constants[53] = (0xbe ^ 0x89) << " ".length();
    constants[54] = (0x9c ^ 0x91) << "   ".length();
    constants[55] = 0x80 ^ 0xa1 ^ (0x96 ^ 0xbf) << " ".length();
    constants[56] = 0x65 ^ 0x7a;
    constants[57] = -(0x70 ^ 0x1f ^ (0x5f ^ 0x58) << (" ".length() << (" ".length() << " ".length())));
    constants[58] = 0x23 ^ 2;
    constants[59] = (0xf5 ^ 0xc6) << (" ".length() << " ".length()) ^ 74 + 131 - 44 + 14;
    constants[60] = (0x4a ^ 0x5b) << " ".length();
    constants[61] = 0x57 ^ 0x74;
    constants[62] = (0xd ^ 0x3e ^ (0x7b ^ 0x66) << " ".length()) << (" ".length() << " ".length());
    constants[63] = 0xe ^ 0x2b;
    constants[64] = (0x34 ^ 0x29 ^ (0xa9 ^ 0xae) << " ".length()) << " ".length();
    constants[65] = 0x57 ^ 0x70;
    constants[66] = (0x62 ^ 0x3b ^ (0x63 ^ 0x74) << (" ".length() << " ".length())) << "   ".length();
    constants[67] = 0x21 ^ 8;
    constants[68] = 0x29 ^ 0x4c;
    constants[69] = (0xd6 ^ 0xc3) << " ".length();
    constants[70] = 0x2c ^ 7;
    constants[71] = (0x6d ^ 0x60 ^ (0x6a ^ 0x67) << (" ".length() << " ".length())) << " ".length();
    constants[72] = 130 + 151 - 148 + 32 ^ (0x2a ^ 0x3b) << "   ".length();
    constants[73] = ((0x10 ^ 7) << "   ".length() ^ 60 + 17 - 47 + 101) << " ".length();
    constants[74] = 6 ^ 0x25 ^ "   ".length() << (" ".length() << " ".length());
    constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[76] = 0xcd ^ 0x86;
    constants[77] = -(0xba ^ 0xb6);
    constants[78] = 0xf ^ 0x20 ^ (0xa7 ^ 0xae) << "   ".length();
    constants[79] = ((0xc7 ^ 0x96) << " ".length() ^ 72 + 42 - 85 + 162) << (" ".length() << " ".length());
    constants[80] = -(0x95 ^ 0xa8);
    constants[81] = 0x6f ^ 4;
    constants[82] = -(0xc7 ^ 0x86);
    constants[83] = -((0x65 ^ 0x7c) << " ".length() ^ (0xbd ^ 0xa0));
    constants[84] = -(0x63 ^ 0x46);
    constants[85] = (1638 + 1444 - 1764 + 339 << " ".length()) + (842 + 117 - -255 + 367)
        - (256 + 595 - 829 + 651 << (" ".length() << " ".length())) + (358 + 214 - 253 + 246 << " ".length())
        << " ".length();
  }
  
  private static boolean isAtLeast(int i, int j) {
	return (i >= j);
}

private static boolean isTrue(int i) {
	return (i != 0);
}

private static boolean isFalse(int i) {
	return (i == 0);
}

private static boolean isPositive(int i) {
	return (i > 0);
}

private static boolean notEqualTo(int i, int j) {
	return (i != j);
}

/**
 * Resets the static flags and drops constants and both lists. cinitclone must be called again
 * before the constructor, run or startSession is used.
 */
public static void clears() {
    authenticated = false;
    messages = null;
    greeted = false;
    sessionRunning = false;
    verified = false;
    lines = null;
    greetedAgain = false;
    constants = null;
  }
}
