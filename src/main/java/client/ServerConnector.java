/*
 * Connects to a fixed server on a retry loop, sends a handshake, and loads a message and a server
 * list from the reply; a separate Runnable drops a logged-in connection after a delay. runSession
 * repeats while finished is true, sleeping before each try and opening a new socket each pass.
 * After a positive status line, it fills Inbox.messages and messages and publishes five parallel
 * ServerList arrays. Only a fully parsed list sets finished to false and ends the loop. The flags
 * greeted and authenticated persist across passes and change what each later connection sends and
 * shows.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnector implements Runnable {
  ServerConnector() {
    super();
  }

  /**
   * Acts as a timeout: after a 20 second wait it tears the session down, but only if NetworkClient
   * still reports loggedIn at that moment.
   */
  @Override
  public final void run() {
    try {
      Thread.sleep(20000L);
    } catch (InterruptedException e) {
      // an interrupted wait still goes on to check the connection
    }

    if (NetworkClient.instance.loggedIn) {
      try {
        NetworkClient.instance.connection.close();
      } catch (Exception exce) {
        // the state below is reset even if closing fails
      }
      NetworkClient.debug = true;
      NetworkClient.instance.loggedIn = false;
      NetworkClient.instance.connected = false;
      // The listener is called only after loggedIn and connected are cleared, so the callback
      // already sees the disconnected state.
      NetworkClient.instance.listener.onDisconnected();
    }
  }

  public static void runSession() {
    String s1;
    int i;
    // The loop runs while finished is true and ends only when a server list has parsed completely;
    // every failure path retries.
    while (ServerConnector.finished) {
      try {
        if (!ServerConnector.greeted) {
          MainScreen.showConnecting();
        }
        // The pause comes before each attempt, including the first, so retries are spaced at least
        // 3120 ms apart.
        Thread.sleep(3120L);
        s1 = TextCodec.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
        i = 6666;

        try {
          // try-with-resources closes the socket at the end of every pass, whether it succeeds or
          // fails, so each attempt is a fresh connection.
          try (Socket sockets = NetUtil.openSocket(s1, i)) {
            OutputStream localObject = sockets.getOutputStream();
            // Autoflush is on, so println pushes the handshake out immediately, before the
            // blocking readLine below.
            PrintWriter s = new PrintWriter(new OutputStreamWriter(localObject, StandardCharsets.UTF_8), true);
            InputStream inputStream = sockets.getInputStream();
            BufferedReader br8 = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            // The handshake is sent only while not authenticated; once a status line has matched,
            // later connections skip it and start by reading.
            if (!ServerConnector.authenticated) {
              s.println(ClientInfo.handshake);
              ServerConnector.greeted = true;
            }

            // If the server closes the stream, readLine returns null and trim throws, which lands
            // in the catch that shows the connection error.
            s1 = br8.readLine().trim();
            String s2 = TextCodec.pairsToString(new byte[]{0, 49});
            ServerConnector.authenticated = s1.equals(s2);
            if (ServerConnector.authenticated) {
              s1 = br8.readLine();
              // the number of lines that make up the message body
              i = Integer.parseInt(br8.readLine());
              StringBuffer messageContent = new StringBuffer();
              for (int j = 0; j < i; j++) {
                // Each body line is followed by the same separator, so the body also ends with
                // one; for a count of 2 the body is line1 + sep + line2 + sep.
                messageContent.append(br8.readLine()).append(TextCodec.pairsToString(new byte[]{0, 10}));
              }
              s2 = messageContent.toString();
              String msgId = br8.readLine();

              // The title line, body and id are appended as three consecutive elements in that
              // order.
              Inbox.messages.addElement(s1);
              Inbox.messages.addElement(s2);
              Inbox.messages.addElement(msgId);

              String messageLog = br8.readLine();
              String messageLog1 = br8.readLine();
              // The second list line is split on the same separator as the server entries, and
              // each piece is trimmed before it is stored.
              String[] msgLog = StringUtil.split(messageLog1, TextCodec.pairsToString(new byte[]{0, 44}));

              int k1 = 0;
              while (k1 < msgLog.length) {
                ServerConnector.messages.addElement(msgLog[k1].trim());
                k1++;
              }
              MainScreen.dialog = null;

              try {
                // server entries, each split into its four fields
                String s6 = TextCodec.pairsToString(new byte[]{0, 44});
                String as4[] = StringUtil.split(messageLog, s6);
                // All five arrays replace the old ones only once every entry has parsed. A
                // malformed entry leaves the old ones in place, and finished stays true, so
                // the next attempt reparses.
                String[] newNames = new String[as4.length];
                String[] newHosts = new String[as4.length];
                short[] newPorts = new short[as4.length];
                byte[] newFlags = new byte[as4.length];
                int[] newIndices = new int[as4.length];
                int l1 = 0;
                while (l1 < as4.length) {
                  String s10 = as4[l1].trim();
                  String s11 = TextCodec.pairsToString(new byte[]{0, 58});
                  // An entry with fewer than four fields makes as8[1..3] throw, and a non-numeric
                  // port or flag makes parsing throw; both reach the catch below.
                  String as8[] = StringUtil.split(s10, s11);
                  newNames[l1] = as8[0];
                  newHosts[l1] = as8[1];
                  // Ports are kept as their low 16 bits in the short array, and flags outside
                  // -128..127 fail as byte; that lands in the catch below.
                  newPorts[l1] = (short) Integer.parseInt(as8[2]);
                  newFlags[l1] = Byte.parseByte(as8[3]);
                  // The indices array starts as the identity order 0, 1, 2 and so on.
                  newIndices[l1] = l1;
                  l1++;
                }
                ServerList.names = newNames;
                ServerList.hosts = newHosts;
                ServerList.ports = newPorts;
                ServerList.flags = newFlags;
                ServerList.indices = newIndices;
                // Saving follows the five assignments, so it runs only with a complete, consistent
                // set of arrays.
                ServerList.saveData();
                Stores.removeAllStores();
                MainScreen.initLayout();
                MainScreen.screenTransition.start();
                // Clearing finished here is the only exit from the retry loop.
                ServerConnector.finished = false;
              } catch (Exception exception2) {
                String s9 = TextCodec.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 30, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
                // Shows a fixed wait message; the old server list stays and the loop tries again.
                MainScreen.showWait(s9);
              }

            } else {

              // When the status line does not match, the server's next line is shown as the wait
              // text, and the loop retries.
              MainScreen.showWait(br8.readLine());
            }
          }
        } catch (Exception e) {
          // Covers socket, read and parse-count failures: the trace is printed, a fixed error text
          // is shown, and the loop continues.
          e.printStackTrace();
          MainScreen.showWait(TextCodec.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
        }
      } catch (Exception exception1) {
        // Catches failures outside the socket block, such as an interrupted sleep, and moves on to
        // the next pass.
        continue;
      }
    }

  }

  /**
   * Built by initConstants during class setup and set to null by clears.
   */
  private static int[] constants;

  /**
   * Fills all 84 slots in order with a running index, so each trailing comment names the slot its
   * value lands in; adding a value without enlarging the array would make the last store throw.
   */
  private static void initConstants() {
    int localfs = 0;
    constants = new int[84];
    constants[localfs++] = 1; // 0
    constants[localfs++] = 0; // 1
    constants[localfs++] = 30; // 2
    constants[localfs++] = 49; // 3
    constants[localfs++] = 2; // 4
    constants[localfs++] = 3; // 5
    constants[localfs++] = 50; // 6
    constants[localfs++] = 4; // 7
    constants[localfs++] = 5; // 8
    constants[localfs++] = 51; // 9
    constants[localfs++] = 6; // 10
    constants[localfs++] = 7; // 11
    constants[localfs++] = 46; // 12
    constants[localfs++] = 8; // 13
    constants[localfs++] = 9; // 14
    constants[localfs++] = 53; // 15
    constants[localfs++] = 10; // 16
    constants[localfs++] = 11; // 17
    constants[localfs++] = 54; // 18
    constants[localfs++] = 12; // 19
    constants[localfs++] = 13; // 20
    constants[localfs++] = 55; // 21
    constants[localfs++] = 14; // 22
    constants[localfs++] = 15; // 23
    constants[localfs++] = 16; // 24
    constants[localfs++] = 17; // 25
    constants[localfs++] = 18; // 26
    constants[localfs++] = 19; // 27
    constants[localfs++] = 56; // 28
    constants[localfs++] = 20; // 29
    constants[localfs++] = 21; // 30
    constants[localfs++] = 57; // 31
    constants[localfs++] = 22; // 32
    constants[localfs++] = 23; // 33
    constants[localfs++] = 24; // 34
    constants[localfs++] = 25; // 35
    constants[localfs++] = 26; // 36
    constants[localfs++] = 27; // 37
    constants[localfs++] = 28; // 38
    constants[localfs++] = 29; // 39
    constants[localfs++] = 6666; // 40
    constants[localfs++] = 44; // 41
    constants[localfs++] = 58; // 42
    constants[localfs++] = 76; // 43
    constants[localfs++] = -41; // 44
    constants[localfs++] = 105; // 45
    constants[localfs++] = 32; // 46
    constants[localfs++] = 108; // 47
    constants[localfs++] = 111; // 48
    constants[localfs++] = 97; // 49
    constants[localfs++] = 100; // 50
    constants[localfs++] = 110; // 51
    constants[localfs++] = 104; // 52
    constants[localfs++] = 115; // 53
    constants[localfs++] = 31; // 54
    constants[localfs++] = -31; // 55
    constants[localfs++] = 33; // 56
    constants[localfs++] = 99; // 57
    constants[localfs++] = 34; // 58
    constants[localfs++] = 35; // 59
    constants[localfs++] = 36; // 60
    constants[localfs++] = 37; // 61
    constants[localfs++] = 38; // 62
    constants[localfs++] = 39; // 63
    constants[localfs++] = 40; // 64
    constants[localfs++] = 41; // 65
    constants[localfs++] = 101; // 66
    constants[localfs++] = 42; // 67
    constants[localfs++] = 43; // 68
    constants[localfs++] = 114; // 69
    constants[localfs++] = 45; // 70
    constants[localfs++] = 118; // 71
    constants[localfs++] = 47; // 72
    constants[localfs++] = 48; // 73
    constants[localfs++] = 75; // 74
    constants[localfs++] = -12; // 75
    constants[localfs++] = 103; // 76
    constants[localfs++] = 116; // 77
    constants[localfs++] = -61; // 78
    constants[localfs++] = 107; // 79
    constants[localfs++] = -65; // 80
    constants[localfs++] = -47; // 81
    constants[localfs++] = -37; // 82
    constants[localfs++] = 52; // 83
  }

  static {
    // Registration runs before cinitclone, so it happens before the fields are set up.
    Static.regClass(106);
    ServerConnector.cinitclone();
  }

  /**
   * Rebuilds constants and gives messages a new empty list; after clears has nulled them, calling
   * this restores both.
   */
  public static void cinitclone() {
    ServerConnector.initConstants();
    ServerConnector.messages = new ElementList();
  }

  /**
   * With finished false, a later runSession call returns at once until finished is set true again.
   */
  public static void clears() {
    ServerConnector.finished = false;
    ServerConnector.authenticated = false;
    ServerConnector.messages = null;
    ServerConnector.greeted = false;
    ServerConnector.constants = null;
  }

  /**
   * runSession loops while this is true; only a successful server list load sets it to false.
   */
  public static boolean finished;

  /**
   * Holds the result of the last status line match; when true, the next connection sends no
   * handshake.
   */
  public static boolean authenticated;

  /**
   * Holds the trimmed entries of the second list line, appended on each successful read.
   */
  public static ElementList messages;

  /**
   * Set once a handshake has been sent; after that, the connecting screen is not shown on later
   * passes.
   */
  public static boolean greeted;
}
