package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ValueCursor {

  public EntrySet entries;

  public Class_SlotSettings settings;

  public boolean ready;

  public EntryHost host;

  public int index;

  /**
   * Throws if host is null or index is outside host.entries.
   */
  public final int getCurrentValue() {
    return host.entries[index].value;
  }

  public static boolean finished = false;

  public static boolean authenticated = false;

  public static ServerList pending = null;

  public static boolean reconnect = false;

  // Constant table used to assemble the encoded strings below.
  private static int C[];

  /**
   * The unchecked cast lets a checked Throwable leave a method that declares none. The
   * RuntimeException return type lets callers write "throw rethrow(t)" so the compiler sees the
   * path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  private static boolean isAtLeast(int v1, int v2) {
    return v1 >= v2;
  }

  /**
   * Each pass sleeps, connects, and reads the server's reply. An accepted reply fills
   * ServerConnectScreen.serverMessages, pending and MainMidlet's catalog arrays, then rebuilds
   * the screen.
   */
  public static void runSync() {
    try {
      boolean r1 = false;
      if (r1) {
        return;
      }

      // The loop ends only when a pass sets finished to a non-zero value; any exception that
      // reaches the catch around the body goes to the next pass, so a failing server is retried
      // indefinitely.
      while (!isZero(finished ? 1 : 0)) {
        try {
          if (isZero(reconnect ? 1 : 0)) {
            Game.showExitPrompt();
          }

          // The pause comes before every attempt, including the first, so retries run at most once
          // every 3120 ms.
          Thread.sleep(3120L);

          String name = "";

          int cnt = 0;

          StringBuffer battItemSB = null;

          String desc = null;

          byte[] bdsrc = null;

          // The host name is rebuilt from C on every pass, so C must be initialized; after
          // clears() this throws until cinitclone() runs.
          bdsrc = new byte[C[0]];
          bdsrc[C[1]] = (byte) C[1];
          bdsrc[C[2]] = (byte) C[3];
          bdsrc[C[4]] = (byte) C[1];
          bdsrc[C[5]] = (byte) C[6];
          bdsrc[C[7]] = (byte) C[1];
          bdsrc[C[8]] = (byte) C[9];
          bdsrc[C[10]] = (byte) C[1];
          bdsrc[C[11]] = (byte) C[12];
          bdsrc[C[13]] = (byte) C[1];
          bdsrc[C[14]] = (byte) C[15];
          bdsrc[C[16]] = (byte) C[1];
          bdsrc[C[17]] = (byte) C[18];
          bdsrc[C[19]] = (byte) C[1];
          bdsrc[C[20]] = (byte) C[21];
          bdsrc[C[22]] = (byte) C[1];
          bdsrc[C[23]] = (byte) C[12];
          bdsrc[C[24]] = (byte) C[1];
          bdsrc[C[25]] = (byte) C[21];
          bdsrc[C[26]] = (byte) C[1];
          bdsrc[C[27]] = (byte) C[28];
          bdsrc[C[29]] = (byte) C[1];
          bdsrc[C[30]] = (byte) C[31];
          bdsrc[C[32]] = (byte) C[1];
          bdsrc[C[33]] = (byte) C[12];
          bdsrc[C[34]] = (byte) C[1];
          bdsrc[C[35]] = (byte) C[6];
          bdsrc[C[36]] = (byte) C[1];
          bdsrc[C[37]] = (byte) C[9];
          bdsrc[C[38]] = (byte) C[1];
          bdsrc[C[39]] = (byte) C[3];

          desc = StringDecoder.pairsToString(bdsrc);

          int port = C[40];

          try {
            Throwable primary = null;
            Socket socket = null;
            // Hand-written try-with-resources: the socket is closed on every exit, and a close
            // failure during an exception is attached as suppressed instead of replacing the
            // original.
            try {
              socket = NetUtil.openSocket(desc, port);

              OutputStream os = socket.getOutputStream();
              // Autoflush is on, since C[2] is " ".length(), which is not zero. Without it the
              // handshake line would stay buffered while readLine below blocks waiting for the
              // reply.
              PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8),
                  C[2] != 0);

              InputStream is = socket.getInputStream();
              BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

              // The handshake is sent only while not authenticated, and authenticated is
              // reassigned from every reply, so one rejected reply brings the handshake back on
              // the next pass.
              if (isZero(authenticated ? 1 : 0)) {
                printWriter.println(AccountScreen.greeting);
                // After the first handshake reconnect becomes true, and the title dialog is
                // skipped on later passes until clears() runs.
                reconnect = C[2] != 0;
              }

              // readLine returns null when the server closes the stream; trim then throws
              // NullPointerException, which the outer catch turns into the failure message.
              String response = bufferedReader.readLine();
              response = response.trim();

              String[] strings = null;

              byte bdsrc5[] = new byte[C[4]];
              bdsrc5[C[1]] = (byte) C[1];
              bdsrc5[C[2]] = (byte) C[3];

              authenticated = response.equals(StringDecoder.pairsToString(bdsrc5));
              if (isNonZero(authenticated ? 1 : 0)) {
                // Line order after an accepted reply: a name line, a count line, that many item
                // lines, a description line, a catalog line, then a pending line.
                name = bufferedReader.readLine();
                String str = bufferedReader.readLine();
                // A non-numeric count throws NumberFormatException into the outer catch; a count
                // of zero or less leaves battItemSB empty.
                cnt = Integer.parseInt(str);
                battItemSB = new StringBuffer();
                for (int i = C[1]; !isAtLeast(i, cnt); i++) {
                  // Every item line is followed by the same separator string, including the last
                  // one.
                  battItemSB.append(bufferedReader.readLine());
                  byte bdsrc3[] = null;
                  bdsrc3 = new byte[C[4]];
                  bdsrc3[C[1]] = (byte) C[1];
                  bdsrc3[C[2]] = (byte) C[16];
                  battItemSB.append(StringDecoder.pairsToString(bdsrc3));
                }

                String bdesc = bufferedReader.readLine();

                // Name, joined items and description are appended in that order, so readers of
                // messages13 must take them in groups of three.
                ServerConnectScreen.serverMessages.addElement(name);
                ServerConnectScreen.serverMessages.addElement(battItemSB.toString());
                ServerConnectScreen.serverMessages.addElement(bdesc);

                // name is reused here to hold the catalog line.
                name = bufferedReader.readLine();

                String line = bufferedReader.readLine();

                byte bdsrc4[] = new byte[C[4]];
                bdsrc4[C[1]] = (byte) C[1];
                bdsrc4[C[2]] = (byte) C[41];

                String[] items = Utils.splitString(line, StringDecoder.pairsToString(bdsrc4));
                // Entries are appended to pending on every accepted pass and never removed here;
                // pending must be non-null, which clears() breaks until cinitclone() runs.
                for (int i = C[1]; !isAtLeast(i, items.length); i++) {
                  pending.addElement((items[i]).trim());
                }

                Game.activeDialog = null;

                try {
                  byte bdsrc7[] = new byte[C[4]];
                  bdsrc7[C[1]] = (byte) C[1];
                  bdsrc7[C[2]] = (byte) C[41];

                  // All five ItemCatalog arrays are filled first and replace the old ones only
                  // once every entry has parsed, so a bad entry leaves the old ones in place.
                  strings = Utils.splitString(name, StringDecoder.pairsToString(bdsrc7));
                  String[] newNames = new String[strings.length];
                  String[] newValues = new String[strings.length];
                  short[] newSizes = new short[strings.length];
                  byte[] newKinds = new byte[strings.length];
                  int[] newIds = new int[strings.length];
                  for (int i = C[1]; !isAtLeast(i, strings.length); i++) {
                    String string = strings[i].trim();
                    byte bdsrc6[] = null;

                    bdsrc6 = new byte[C[4]];
                    bdsrc6[C[1]] = (byte) C[1];
                    bdsrc6[C[2]] = (byte) C[42];

                    // Each entry must give at least four fields; fewer raise
                    // ArrayIndexOutOfBoundsException, and a bad flag or type raises
                    // NumberFormatException, both caught below.
                    String[] ss = Utils.splitString(string, StringDecoder.pairsToString(bdsrc6));
                    newNames[i] = ss[C[1]];
                    newValues[i] = ss[C[2]];
                    newSizes[i] = Short
                        .parseShort(ss[C[4]]);
                    newKinds[i] = Byte
                        .parseByte(ss[C[5]]);
                    // An item's id is its position in the catalog line, not a value sent by the
                    // server.
                    newIds[i] = i;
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

                  finished = C[1] != 0;
                } catch (Exception ex) {

                  byte bdsrc8[] = new byte[C[6]];
                  bdsrc8[C[1]] = (byte) C[1];
                  bdsrc8[C[2]] = (byte) C[43];
                  bdsrc8[C[4]] = (byte) C[0];
                  bdsrc8[C[5]] = (byte) C[44];
                  bdsrc8[C[7]] = (byte) C[1];
                  bdsrc8[C[8]] = (byte) C[45];
                  bdsrc8[C[10]] = (byte) C[1];
                  bdsrc8[C[11]] = (byte) C[46];
                  bdsrc8[C[13]] = (byte) C[1];
                  bdsrc8[C[14]] = (byte) C[47];
                  bdsrc8[C[16]] = (byte) C[1];
                  bdsrc8[C[17]] = (byte) C[48];
                  bdsrc8[C[19]] = (byte) C[1];
                  bdsrc8[C[20]] = (byte) C[49];
                  bdsrc8[C[22]] = (byte) C[1];
                  bdsrc8[C[23]] = (byte) C[50];
                  bdsrc8[C[24]] = (byte) C[1];
                  bdsrc8[C[25]] = (byte) C[46];
                  bdsrc8[C[26]] = (byte) C[1];
                  bdsrc8[C[27]] = (byte) C[50];
                  bdsrc8[C[29]] = (byte) C[1];
                  bdsrc8[C[30]] = (byte) C[49];
                  bdsrc8[C[32]] = (byte) C[1];
                  bdsrc8[C[33]] = (byte) C[51];
                  bdsrc8[C[34]] = (byte) C[1];
                  bdsrc8[C[35]] = (byte) C[52];
                  bdsrc8[C[36]] = (byte) C[1];
                  bdsrc8[C[37]] = (byte) C[46];
                  bdsrc8[C[38]] = (byte) C[1];
                  bdsrc8[C[39]] = (byte) C[53];
                  bdsrc8[C[0]] = (byte) C[1];
                  bdsrc8[C[54]] = (byte) C[55];
                  bdsrc8[C[46]] = (byte) C[1];
                  bdsrc8[C[56]] = (byte) C[57];
                  bdsrc8[C[58]] = (byte) C[1];
                  bdsrc8[C[59]] = (byte) C[52];
                  bdsrc8[C[60]] = (byte) C[1];
                  bdsrc8[C[61]] = (byte) C[46];
                  bdsrc8[C[62]] = (byte) C[1];
                  bdsrc8[C[63]] = (byte) C[53];
                  bdsrc8[C[64]] = (byte) C[1];
                  bdsrc8[C[65]] = (byte) C[66];
                  bdsrc8[C[67]] = (byte) C[1];
                  bdsrc8[C[68]] = (byte) C[69];
                  bdsrc8[C[41]] = (byte) C[1];
                  bdsrc8[C[70]] = (byte) C[71];
                  bdsrc8[C[12]] = (byte) C[1];
                  bdsrc8[C[72]] = (byte) C[66];
                  bdsrc8[C[73]] = (byte) C[1];
                  bdsrc8[C[3]] = (byte) C[69];

                  Game.showDialog(StringDecoder.pairsToString(bdsrc8));
                }
              } else {
                // On rejection the line after the reply is shown as the wait text; it is null when
                // the stream has ended.
                Game.showDialog(bufferedReader.readLine());
              }
            } catch (Throwable t) {
              primary = t;
              throw t;
            } finally {
              if (isNotNull(socket)) {
                if (isNull(primary)) {
                  socket.close();
                } else {
                  try {
                    socket.close();
                  } catch (Throwable t) {
                    // Throwable.addSuppressed rejects the throwable itself with
                    // IllegalArgumentException, so a close that rethrows the same object must be
                    // skipped.
                    if (isDifferent(primary, t)) {
                      primary.addSuppressed(t);
                    }
                  }
                }
              }
            }
          } catch (Exception ex) {
            // Connect, read and parse failures all land here and show the same message; the loop
            // then waits and tries again.
            ex.printStackTrace();
            byte bdsrc9[] = null;

            bdsrc9 = new byte[C[28]];
            bdsrc9[C[1]] = (byte) C[1];
            bdsrc9[C[2]] = (byte) C[74];
            bdsrc9[C[4]] = (byte) C[1];
            bdsrc9[C[5]] = (byte) C[52];
            bdsrc9[C[7]] = (byte) C[1];
            bdsrc9[C[8]] = (byte) C[75];
            bdsrc9[C[10]] = (byte) C[1];
            bdsrc9[C[11]] = (byte) C[51];
            bdsrc9[C[13]] = (byte) C[1];
            bdsrc9[C[14]] = (byte) C[76];
            bdsrc9[C[16]] = (byte) C[1];
            bdsrc9[C[17]] = (byte) C[46];
            bdsrc9[C[19]] = (byte) C[1];
            bdsrc9[C[20]] = (byte) C[77];
            bdsrc9[C[22]] = (byte) C[1];
            bdsrc9[C[23]] = (byte) C[52];
            bdsrc9[C[24]] = (byte) C[0];
            bdsrc9[C[25]] = (byte) C[78];
            bdsrc9[C[26]] = (byte) C[1];
            bdsrc9[C[27]] = (byte) C[46];
            bdsrc9[C[29]] = (byte) C[1];
            bdsrc9[C[30]] = (byte) C[79];
            bdsrc9[C[32]] = (byte) C[0];
            bdsrc9[C[33]] = (byte) C[80];
            bdsrc9[C[34]] = (byte) C[1];
            bdsrc9[C[35]] = (byte) C[77];
            bdsrc9[C[36]] = (byte) C[1];
            bdsrc9[C[37]] = (byte) C[46];
            bdsrc9[C[38]] = (byte) C[1];
            bdsrc9[C[39]] = (byte) C[51];
            bdsrc9[C[0]] = (byte) C[0];
            bdsrc9[C[54]] = (byte) C[81];
            bdsrc9[C[46]] = (byte) C[1];
            bdsrc9[C[56]] = (byte) C[45];
            bdsrc9[C[58]] = (byte) C[1];
            bdsrc9[C[59]] = (byte) C[46];
            bdsrc9[C[60]] = (byte) C[1];
            bdsrc9[C[61]] = (byte) C[77];
            bdsrc9[C[62]] = (byte) C[0];
            bdsrc9[C[63]] = (byte) C[82];
            bdsrc9[C[64]] = (byte) C[1];
            bdsrc9[C[65]] = (byte) C[45];
            bdsrc9[C[67]] = (byte) C[1];
            bdsrc9[C[68]] = (byte) C[46];
            bdsrc9[C[41]] = (byte) C[1];
            bdsrc9[C[70]] = (byte) C[53];
            bdsrc9[C[12]] = (byte) C[1];
            bdsrc9[C[72]] = (byte) C[66];
            bdsrc9[C[73]] = (byte) C[1];
            bdsrc9[C[3]] = (byte) C[69];
            bdsrc9[C[6]] = (byte) C[1];
            bdsrc9[C[9]] = (byte) C[71];
            bdsrc9[C[83]] = (byte) C[1];
            bdsrc9[C[15]] = (byte) C[66];
            bdsrc9[C[18]] = (byte) C[1];
            bdsrc9[C[21]] = (byte) C[69];

            String shortMsg = StringDecoder.pairsToString(bdsrc9);

            Game.showDialog(shortMsg);
          }
        } catch (Exception ignore) {
          continue;
        }

        r1 = false;
        if (r1) {
          return;
        }
      }
    } catch (Throwable thrown) {
      // Rethrows unchanged, so callers see the original exception type, checked or not.
      throw rethrow(thrown);
    }
  }

  private static boolean isNotNull(Object o) {
    return o != null;
  }

  private static boolean isNull(Object o) {
    return o == null;
  }

  private static boolean isDifferent(Object o, Object o1) {
    return o != o1;
  }

  private static boolean isNonZero(int p1) {
    return p1 != 0;
  }

  private static boolean isZero(int p1) {
    return p1 == 0;
  }

  /**
   * Drops C and pending as well as the flags; cinitclone() must run before runSync() is used
   * again.
   */
  public static void clears() {
    finished = false;
    authenticated = false;
    pending = null;
    reconnect = false;
    C = null;
  }

  public ValueCursor() {}

  static {
    // Registration and table setup happen once when the class loads; later resets go through
    // cinitclone().
    Static.regClass(179);
    cinitclone();
  }

  public static void cinitclone() {
    initConstants();
    pending = new ServerList();
  }

  /**
   * Every index read from C in runSync must be below the 84 entries allocated here.
   */
  private static void initConstants() {
    C = new int[84];
    C[0] = ((0x8f ^ 0x82) << (" ".length() << " ".length()) ^ (0x11 ^ 0x2a)) << " ".length();
    C[1] = (0xf3 ^ 0xaa) & ~(0x2c ^ 0x75);
    C[2] = " ".length();
    C[3] = (0xb3 ^ 0x96) << (" ".length() << " ".length()) ^ 115 + 24 - 107 + 133;
    C[4] = " ".length() << " ".length();
    C[5] = "   ".length();
    C[6] = (0x69 ^ 0x70) << " ".length();
    C[7] = " ".length() << (" ".length() << " ".length());
    C[8] = 0x79 ^ 0x7c;
    C[9] = (0x7c ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ (0xed ^ 0x8e);
    C[10] = "   ".length() << " ".length();
    C[11] = 0xb2 ^ 0xb5;
    C[12] = (0x98 ^ 0x8f) << " ".length();
    C[13] = " ".length() << "   ".length();
    C[14] = 0xae ^ 0xa7;
    C[15] = 0x1d ^ 0x28;
    C[16] = (0x2f ^ 0x2a) << " ".length();
    C[17] = 59 + 35 - 16 + 75 ^ (0xe0 ^ 0xa9) << " ".length();
    C[18] = (0x72 ^ 0x69) << " ".length();
    C[19] = "   ".length() << (" ".length() << " ".length());
    C[20] = (0x54 ^ 7) << " ".length() ^ 73 + 35 - -4 + 59;
    C[21] = (0x79 ^ 0x64) << (" ".length() << " ".length()) ^ (0x3c ^ 0x7f);
    C[22] = (0xd4 ^ 0xb9 ^ (0x53 ^ 0x66) << " ".length()) << " ".length();
    C[23] = 0x24 ^ 0x2b;
    C[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    C[25] = 0xb2 ^ 0xa3;
    C[26] = (0x5a ^ 0x53) << " ".length();
    C[27] = 0x18 ^ 0xb;
    C[28] = (0xe ^ 9) << "   ".length();
    C[29] = (0x54 ^ 0x51) << (" ".length() << " ".length());
    C[30] = 0x1e ^ 0xb;
    C[31] = 0x62 ^ 0x5b;
    C[32] = (7 + 67 - 18 + 83 ^ " ".length() << (0x51 ^ 0x56)) << " ".length();
    C[33] = 0x79 ^ 0x6e;
    C[34] = "   ".length() << "   ".length();
    C[35] = 0x23 ^ 0x14 ^ (0x34 ^ 0x23) << " ".length();
    C[36] = (0x18 ^ 0x15) << " ".length();
    C[37] = 0x3e ^ 0x25;
    C[38] = (0x5c ^ 0x5b) << (" ".length() << " ".length());
    C[39] = 51 + 8 - -104 + 22 ^ (0x5b ^ 0x72) << (" ".length() << " ".length());
    C[40] = 3167 + 2744 - 4861 + 2283 << " ".length();
    C[41] = (164 + 172 - 282 + 127 ^ (0x1e ^ 0x41) << " ".length()) << (" ".length() << " ".length());
    C[42] = (0x37 ^ 0x7a ^ (0xc0 ^ 0xc5) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    C[43] = (0xa3 ^ 0xb0) << (" ".length() << " ".length());
    C[44] = -((0x21 ^ 6) << (" ".length() << " ".length()) ^ 75 + 8 - 23 + 121);
    C[45] = 0x19 ^ 0x70;
    C[46] = " ".length() << (0x8d ^ 0x88);
    C[47] = (0x76 ^ 0x6d) << (" ".length() << " ".length());
    C[48] = 0x2a ^ 0x39 ^ (0x63 ^ 0x7c) << (" ".length() << " ".length());
    C[49] = 120 + 5 - -20 + 20 ^ (0x5b ^ 0x6a) << (" ".length() << " ".length());
    C[50] = (0x92 ^ 0x8b) << (" ".length() << " ".length());
    C[51] = (0x21 ^ 0x16) << " ".length();
    C[52] = (0xb1 ^ 0xbc) << "   ".length();
    C[53] = 0xb ^ 0x78;
    C[54] = (0x9a ^ 0xb1) << " ".length() ^ (0x7f ^ 0x36);
    C[55] = -(0xab ^ 0xb4);
    C[56] = 0xa1 ^ 0x82 ^ " ".length() << " ".length();
    C[57] = 0x5d ^ 0x3e;
    C[58] = (0xec ^ 0x91 ^ (0x43 ^ 0x58) << (" ".length() << " ".length())) << " ".length();
    C[59] = 0xc ^ 0x2f;
    C[60] = ((0x9f ^ 0x8a) << " ".length() ^ (0x6d ^ 0x4e)) << (" ".length() << " ".length());
    C[61] = 138 + 130 - 185 + 58 ^ (0x1d ^ 8) << "   ".length();
    C[62] = (0x70 ^ 0x63) << " ".length();
    C[63] = 112 + 61 - 72 + 126 ^ (0xb5 ^ 0x84) << (" ".length() << " ".length());
    C[64] = (0xb4 ^ 0xb1) << "   ".length();
    C[65] = (0x2e ^ 0x39) << " ".length() ^ (0x4c ^ 0x4b);
    C[66] = " ".length() << (" ".length() << " ".length()) ^ (0x52 ^ 0x33);
    C[67] = (0x38 ^ 0x2d) << " ".length();
    C[68] = 14 + 103 - -7 + 39 ^ (0xb0 ^ 0xa1) << "   ".length();
    C[69] = (1 ^ 0x38) << " ".length();
    C[70] = 0x4d ^ 0x44 ^ (0x42 ^ 0x4b) << (" ".length() << " ".length());
    C[71] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x5e ^ 0x55))
        << " ".length();
    C[72] = "   ".length() << (" ".length() << " ".length()) ^ (0xb4 ^ 0x97);
    C[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    C[74] = 0x11 ^ 0x5a;
    C[75] = -(98 + 142 - 81 + 24 ^ 39 + 2 - -86 + 60);
    C[76] = 0x15 ^ 0x72;
    C[77] = ((0x52 ^ 0x6b) << " ".length() ^ (0xeb ^ 0x84)) << (" ".length() << " ".length());
    C[78] = -(45 + 114 - 51 + 19 ^ (0x7d ^ 0x5c) << " ".length());
    C[79] = 3 + 108 - -36 + 86 ^ (0x55 ^ 0x14) << " ".length();
    C[80] = -(0xc7 ^ 0x86);
    C[81] = -(0x41 ^ 0x6e);
    C[82] = -(0x44 ^ 0x61);
    C[83] = ((0x74 ^ 0x37) << " ".length() ^ 59 + 1 - -25 + 54) << (" ".length() << " ".length());
  }
}
