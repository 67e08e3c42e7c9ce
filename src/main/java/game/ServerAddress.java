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
 * Client side of a line-based exchange with one server. State is kept in static fields shared by
 * the polling loop and the screens, so there is one connection state per process.
 */
public final class ServerAddress {
  public int port;
  
  public String host;
  
  public int timeout;
  
  public static boolean running;
  
  public static boolean authenticated;
  
  public static ServerList messages;
  
  public static boolean greetingSent;
  
  private static int[] constants;
  
  static {
    Static.regClass(50);
    cinitclone();
  }
  
  /**
   * Also called after clears(), which nulls constants and messages. runClient reads both, so this
   * must run again before the next poll.
   */
  public static void cinitclone() {
    initConstants();
    messages = new ServerList();
  }
  
  // Polls the server until the catalog has been received and applied.
  public static void runClient() {
    // Returns at once unless running was set true beforehand, since a static boolean starts false.
    while (!isZero(running ? 1 : 0)) {
      try {
        if (isZero(greetingSent ? 1 : 0))
          Game.showExitPrompt(); 
        // Waits before every attempt, including the first, so polls are at least 3120 ms apart. An
        // interrupt here lands in the outer empty catch and the loop simply retries.
        Thread.sleep(3120L);
        String str1 = StringDecoder.pairsToString(new byte[] { 
              0, 49, 0, 50, 0, 51, 0, 46, 
              0, 53, 0, 54, 0, 55, 0, 46, 
              0, 55, 0, 56, 0, 57, 0, 46, 
              0, 50, 0, 51, 0, 49 });
        int i = constants[40];
        // The socket is closed at the end of each pass, so every poll opens a new connection.
        try (Socket socket = NetUtil.openSocket(str1, i)) {
          OutputStream outputStream = socket.getOutputStream();
          // constants[2] is 1, so auto-flush is on. println then sends the handshake before the
          // blocking readLine below waits for the reply.
          PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), 
              constants[2] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The handshake goes out only until the server has accepted one. Setting greetingSent
          // also stops the connecting screen from being shown again.
          if (isZero(authenticated ? 1 : 0)) {
            printWriter.println(AccountScreen.greeting);
            greetingSent = constants[2] != 0;
          } 
          // readLine returns null when the server closes early. trim then throws, and the outer
          // catch shows the connection error message.
          String str2 = bufferedReader.readLine().trim();
          // The first reply line decides authentication. It is compared against a fixed decoded
          // value, after trimming.
          authenticated = str2.equals(StringDecoder.pairsToString(new byte[] { 
                  0, 49 }));
          if (isNonZero(authenticated ? 1 : 0)) {
            String str3 = bufferedReader.readLine();
            // A line count followed by that many lines
            String str4 = bufferedReader.readLine();
            // A non-numeric count throws here and is handled by the outer catch. A count of zero
            // or less leaves the body empty.
            int m = Integer.parseInt(str4);
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = constants[1]; !isAtLeast(j, m); j++) {
              // Each line is followed by the decoded separator, so the last line also ends with
              // one.
              stringBuffer.append(bufferedReader.readLine()).append(StringDecoder.pairsToString(new byte[] { 
                      0, 10 }));
              "".length();
            } 
            String str5 = bufferedReader.readLine();
            // The title, body and trailing line are queued before the catalog is parsed. If
            // parsing fails, the next successful pass queues them again.
            ServerConnectScreen.serverMessages.addElement(str3);
            ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
            ServerConnectScreen.serverMessages.addElement(str5);
            String str6 = bufferedReader.readLine();
            String str7 = bufferedReader.readLine();
            String[] arrayOfString2 = Utils.splitString(str7, StringDecoder.pairsToString(new byte[] { 
                    0, 44 }));
            // Every comma-separated entry is trimmed before it is stored. An empty entry between
            // two commas is still added.
            for (int k = constants[1]; !isAtLeast(k, arrayOfString2.length); k++) {
              messages.addElement(arrayOfString2[k].trim());
            } 
            Game.activeDialog = null;
            try {
              String[] arrayOfString3 = Utils.splitString(str6, StringDecoder.pairsToString(new byte[] { 
                      0, 44 }));
              // All five arrays get the same length. Index i of each one describes the same entry.
              String[] newNames = new String[arrayOfString3.length];
              String[] newValues = new String[arrayOfString3.length];
              short[] newSizes = new short[arrayOfString3.length];
              byte[] newKinds = new byte[arrayOfString3.length];
              int[] newIds = new int[arrayOfString3.length];
              int n = constants[1];
              "".length();
              if (-" ".length() > " ".length() << (" ".length() << " ".length()))
                break; 
              int i1 = n;
              // Each entry holds four fields separated by the decoded delimiter
              while (!isAtLeast(i1, arrayOfString3.length)) {
                String str = arrayOfString3[i1].trim();
                // An entry with fewer than four fields throws ArrayIndexOutOfBoundsException. A
                // field that does not parse as a short or byte throws NumberFormatException.
                // Either case goes to the catch below, and the arrays are left as they were.
                String[] arrayOfString4 = Utils.splitString(str, StringDecoder.pairsToString(new byte[] { 
                        0, 58 }));
                newNames[i1] = arrayOfString4[constants[1]];
                newValues[i1] = arrayOfString4[constants[2]];
                newSizes[i1] = Short.parseShort(arrayOfString4[constants[4]]);
                newKinds[i1] = Byte.parseByte(arrayOfString4[constants[5]]);
                // ids holds each entry's position in the server's list.
                newIds[i1] = i1;
                "".length();
                i1++;
              } 
              MainMidlet.names = newNames;
              MainMidlet.values = newValues;
              MainMidlet.sizes = newSizes;
              MainMidlet.kinds = newKinds;
              MainMidlet.ids = newIds;
              // Runs only after every entry is filled, so rebuild sees complete arrays.
              MainMidlet.saveData();
              Storage.deleteAllStores();
              Game.initScreens();
              Game.loadingScreen.show();
              // This stores constants[1] != 0 in running. The loop condition stops polling once
              // running is false.
              running = constants[1] != 0;
              "".length();
              if (" ".length() << (" ".length() << " ".length()) == " ".length() << (" ".length() << " ".length()))
                continue; 
            } catch (Exception exception) {
              // A catalog parse failure shows this message, and the loop polls again on the next
              // pass.
              Game.showDialog(StringDecoder.pairsToString(new byte[] { 
                      0, 76, 30, -41, 0, 105, 0, 32, 
                      0, 108, 0, 111, 0, 97, 0, 100, 
                      0, 32, 0, 100, 0, 97, 0, 110, 
                      0, 104, 0, 32, 0, 115, 0, -31, 
                      0, 99, 0, 104, 0, 32, 0, 115, 
                      0, 101, 0, 114, 0, 118, 0, 101, 
                      0, 114 }));
              "".length();
              if (" ".length() << (" ".length() << " ".length()) > " ".length() << (" ".length() << " ".length()))
                break; 
              continue;
            } 
            continue;
          } 
          // When the reply is not accepted, the server's next line is shown as-is. This can be
          // null if the stream ended.
          Game.showDialog(bufferedReader.readLine());
          continue;
        } catch (Exception exception) {
          exception.printStackTrace();
          Game.showDialog(StringDecoder.pairsToString(new byte[] { 
                  0, 75, 0, 104, 0, -12, 0, 110, 
                  0, 103, 0, 32, 0, 116, 0, 104, 
                  30, -61, 0, 32, 0, 107, 30, -65, 
                  0, 116, 0, 32, 0, 110, 30, -47, 
                  0, 105, 0, 32, 0, 116, 30, -37, 
                  0, 105, 0, 32, 0, 115, 0, 101, 
                  0, 114, 0, 118, 0, 101, 0, 114 }));
        } 
      } catch (Exception exception) {}
      "".length();
      if (((0x47 ^ 0x16) & (0xe6 ^ 0xb7 ^ 0xffffffff)) == " ".length() << " ".length())
        break; 
    } 
  }
  
  private static void initConstants() {
    constants = new int[84];
    constants[0] = (0x38 ^ 0x37) << " ".length();
    constants[1] = (176 + 223 - 335 + 183 ^ (0x8F ^ 0xA4) << (" ".length() << " ".length())) & (241 + 156 - 220 + 70 ^ 
        (0x87 ^ 0xAC) << (" ".length() << " ".length()) ^ -" ".length());
    constants[2] = " ".length();
    constants[3] = 173 ^ 156;
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = (3 ^ 0x6E ^ (0x38 ^ 0x25) << (" ".length() << " ".length())) << " ".length();
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = (0x98 ^ 0xB3) << " ".length() ^ (0x44 ^ 0x17);
    constants[9] = (0x36 ^ 0x3D) << " ".length() ^ (0x93 ^ 0xB6);
    constants[10] = "   ".length() << " ".length();
    constants[11] = 0x24 ^ 0x3B ^ "   ".length() << "   ".length();
    constants[12] = (0x73 ^ 0x26 ^ (0xE5 ^ 0xC4) << " ".length()) << " ".length();
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0x18 ^ 0x45 ^ (0x47 ^ 0x52) << (" ".length() << " ".length());
    constants[15] = (0x26 ^ 0x17) << " ".length() ^ (0x65 ^ 0x32);
    constants[16] = (0xA5 ^ 0xA0) << " ".length();
    constants[17] = 0x5A ^ 0x51;
    constants[18] = (0x41 ^ 0x5A) << " ".length();
    constants[19] = "   ".length() << (" ".length() << " ".length());
    constants[20] = 0x49 ^ 0x5C ^ "   ".length() << "   ".length();
    constants[21] = 0x7B ^ 0x4C;
    constants[22] = (0x79 ^ 0x7C ^ " ".length() << " ".length()) << " ".length();
    constants[23] = 0xBC ^ 0xB3;
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = 0x3E ^ 0x2F;
    constants[26] = (0xF ^ 0x2A ^ (0xCA ^ 0xC1) << (" ".length() << " ".length())) << " ".length();
    constants[27] = 0x82 ^ 0x91;
    constants[28] = (0x14 ^ 0x13) << "   ".length();
    constants[29] = (0xC5 ^ 0xC0) << (" ".length() << " ".length());
    constants[30] = 0x70 ^ 0x65;
    constants[31] = (0xD4 ^ 0x81) << " ".length() ^ 119 + 124 - 98 + 2;
    constants[32] = (0x42 ^ 0x49) << " ".length();
    constants[33] = 
      (0 ^ 0x11) << (" ".length() << " ".length()) ^ 0x34 ^ 0x67;
    constants[34] = "   ".length() << "   ".length();
    constants[35] = 0x15 ^ 0xC;
    constants[36] = ((0x29 ^ 0x14) << " ".length() ^ 0x71 ^ 0x6) << " ".length();
    constants[37] = (0xB2 ^ 0xBB) << "   ".length() ^ 0xEC ^ 0xBF;
    constants[38] = 
      ((0xE1 ^ 0xAA) << " ".length() ^ 32 + 48 - 68 + 133) << (" ".length() << " ".length());
    constants[39] = 0x20 ^ 0x3D;
    constants[40] = 1410 + 2190 - 2493 + 2226 << " ".length();
    constants[41] = (0x4C ^ 0x47) << (" ".length() << " ".length());
    constants[42] = (0x38 ^ 0x25) << " ".length();
    constants[43] = (0x7C ^ 0x15 ^ (0x7E ^ 0x43) << " ".length()) << (" ".length() << " ".length());
    constants[44] = -((0x29 ^ 0x22) << " ".length() & ~((0x8D ^ 0x86) << " ".length()) ^ (0x30 ^ 0x19));
    constants[45] = 0xAC ^ 0xC5;
    constants[46] = " ".length() << ((3 ^ 0x1E) << (" ".length() << " ".length()) ^ 0x5F ^ 0x2E);
    constants[47] = 
      ((0xB6 ^ 0xA1) << "   ".length() ^ 34 + 144 - 128 + 113) << (" ".length() << " ".length());
    constants[48] = "   ".length() << (0xC ^ 0x9) ^ 0x8B ^ 0x84;
    constants[49] = (0x5 ^ 0x12) << (" ".length() << " ".length()) ^ 0x67 ^ 0x5A;
    constants[50] = (0x72 ^ 0x6B) << (" ".length() << " ".length());
    constants[51] = ((0xE ^ 0x75) << " ".length() ^ 175 + 135 - 251 + 134) << " ".length();
    constants[52] = ((0x9F ^ 0x8C) << (" ".length() << " ".length()) ^ 0x10 ^ 0x51) << "   ".length();
    constants[53] = 0x74 ^ 0x7;
    constants[54] = 0x4F ^ 0x50;
    constants[55] = -(0xED ^ 0xA0 ^ (0x2F ^ 0x6) << " ".length());
    constants[56] = 25 + 49 - -50 + 11 ^ (0xDB ^ 0x88) << " ".length();
    constants[57] = 0x6F ^ 0x5E ^ (0xC ^ 0x25) << " ".length();
    constants[58] = (0x63 ^ 0x72) << " ".length();
    constants[59] = " ".length() << (" ".length() << " ".length()) ^ (0x5B ^ 0x7C);
    constants[60] = 
      ((0x2C ^ 0x65) << " ".length() ^ 97 + 51 - 133 + 140) << (" ".length() << " ".length());
    constants[61] = 0xBF ^ 0x9A;
    constants[62] = (0xAE ^ 0xBD) << " ".length();
    constants[63] = "   ".length() << (0x1A ^ 0x1F) ^ 0x41 ^ 0x6;
    constants[64] = 
      ((0x2D ^ 0x34) << (" ".length() << " ".length()) ^ (0x3E ^ 0x5F)) << "   ".length();
    constants[65] = 0xB2 ^ 0x9B;
    constants[66] = 0x5 ^ 0x60;
    constants[67] = (106 + 116 - 221 + 130 ^ (0x1D ^ 0x56) << " ".length()) << " ".length();
    constants[68] = 0x4E ^ 0x65;
    constants[69] = (0xAE ^ 0x97) << " ".length();
    constants[70] = 0xBC ^ 0x91;
    constants[71] = (30 + 79 - 15 + 79 ^ (0xC7 ^ 0x8C) << " ".length()) << " ".length();
    constants[72] = (0x3D ^ 0x1C) << " ".length() ^ (0x78 ^ 0x15);
    constants[73] = 
      "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = 0x5D ^ 0x16;
    constants[75] = 
      -((0x54 ^ 0x17) << " ".length() ^ (0x6D ^ 0x28) << " ".length());
    constants[76] = "   ".length() << "   ".length() ^ 47 + 87 - 131 + 124;
    constants[77] = 
      ((0x27 ^ 0x3E) << " ".length() ^ (0x41 ^ 0x6E)) << (" ".length() << " ".length());
    constants[78] = -(43 + 10 - -14 + 72 ^ (0x5F ^ 0x4) << " ".length());
    constants[79] = 
      (0x7C ^ 0x73) << "   ".length() ^ (0x1C ^ 0xF);
    constants[80] = -(0xF6 ^ 0xB7);
    constants[81] = -((0x12 ^ 0x31) << (" ".length() << " ".length()) ^ 53 + 150 - 93 + 53);
    constants[82] = -(0x1B ^ 0x3E);
    constants[83] = 
      (" ".length() << (0x30 ^ 0x37) ^ 16 + 90 - 46 + 81) << (" ".length() << " ".length());
  }
  
  private static boolean isAtLeast(int n, int n2) {
    return (n >= n2);
  }
  
  private static boolean isNotSame(Object first, Object second) {
    return (first != second);
  }
  
  private static boolean isNotNull(Object object) {
    return (object != null);
  }
  
  private static boolean isNull(Object object) {
    return (object == null);
  }
  
  private static boolean isNonZero(int n) {
    return (n != 0);
  }
  
  private static boolean isZero(int n) {
    return (n == 0);
  }
  
  /**
   * Drops all static state, including constants and messages. runClient must not run until
   * cinitclone has rebuilt them.
   */
  public static void clears() {
    running = false;
    authenticated = false;
    messages = null;
    greetingSent = false;
    constants = null;
  }
}
