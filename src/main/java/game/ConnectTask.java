/*
 * Opens a game network session and, separately, polls a server for text and item data. run()
 * starts a timeout thread, opens a socket connection through Connector, attaches the session's
 * output and input streams, starts a send thread and a PacketReader thread, then sends an opening
 * Packet; any failure pauses, disconnects and tells the handler. pollLoop() repeats rounds while
 * connected is set, each round opening a fresh socket, sending the greeting until authenticated,
 * then reading a fixed sequence of lines that fill message lists and replace MainMidlet's five
 * item arrays. Every text constant is assembled from byte arrays indexed through intTable, so
 * initTable must run before either method, which the static initializer ensures.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
  /**
   * Address handed to Connector.open in run(); it is not read anywhere else.
   */
  private final String url;
  /**
   * Session whose thread, stream, flag and timestamp fields run() fills in, in that order.
   */
  private NetworkClient session;
  /**
   * Condition of the pollLoop while loop; it is set false after a successful item update and by
   * clears(), which ends the loop once the current round finishes.
   */
  public static boolean connected;
  /**
   * Recomputed every round from the first reply line, so a later mismatch resets it and the
   * greeting is sent again on the next round.
   */
  public static boolean authenticated;
  /**
   * Collects trimmed entries from the message line; entries are appended each round, never
   * replaced.
   */
  public static ServerList messages;
  /**
   * While false, every poll round first shows the exit prompt; it turns true once the greeting has
   * been written.
   */
  public static boolean pending;
  // numeric constants used by the encoded texts and the loop below
  private static int[] intTable;

  static {
    Static.regClass(38);
    cinitclone();
  }

  /**
   * The table must exist before anything reads it, so it is built first; the messages list is then
   * replaced with a new empty one, discarding earlier entries.
   */
  public static void cinitclone() {
    initTable();
    messages = new ServerList();
  }

  /**
   * Only stores its arguments; nothing is opened until run() is called.
   */
  ConnectTask(NetworkClient session, String url) {
    this.session = session;
    this.url = url;
  }

  @Override
  public final void run() {
    // The timeout thread is started before the connection attempt, so it is already running while
    // Connector.open may block.
    Thread thread = new Thread(new ConnectTimeout());
    session.timeoutThread = thread;
    session.timeoutThread.start();
    // intTable[0] is 1, so both flags start true; running is turned false again after the opening
    // packet is sent.
    session.running = (intTable[0]) != 0;
    session.ready = (intTable[0]) != 0;

    try {
      String address = url;
      // The cast or the open can throw; either lands in the catch below, which tears the session
      // down.
      session.connection = (SocketConnection) Connector.open(address);
      // Output and input are attached before the send and read threads start, so both streams are
      // set by the time those threads begin.
      NetworkClient.setOutput(session, session.connection.openDataOutputStream());
      session.input = session.connection.openDataInputStream();
      thread = new Thread(NetworkClient.getSessionHolder(session));
      session.sendThread = thread;
      session.sendThread.start();
      session.readThread = new Thread(new PacketReader(session));
      session.readThread.start();
      // The timestamp is taken right before the opening packet goes out.
      session.timestamp = System.currentTimeMillis();
      // The packet's only constructor argument is the byte taken from intTable[1].
      NetworkClient.sendFrom(session, new Packet((byte) intTable[1]));
      // intTable[2] is 0, so running becomes false here.
      session.running = (intTable[2]) != 0;
      PrintStream out = System.out;
      // A 20-byte array (intTable[3]) is filled with a zero in every even slot and a value in
      // every odd slot, then decoded and printed to standard output.
      byte[] textData = new byte[intTable[3]];
      textData[intTable[2]] = (byte) intTable[2];
      textData[intTable[0]] = (byte) intTable[4];
      textData[intTable[5]] = (byte) intTable[2];
      textData[intTable[6]] = (byte) intTable[7];
      textData[intTable[8]] = (byte) intTable[2];
      textData[intTable[9]] = (byte) intTable[10];
      textData[intTable[11]] = (byte) intTable[2];
      textData[intTable[12]] = (byte) intTable[10];
      textData[intTable[13]] = (byte) intTable[2];
      textData[intTable[14]] = (byte) intTable[15];
      textData[intTable[16]] = (byte) intTable[2];
      textData[intTable[17]] = (byte) intTable[18];
      textData[intTable[19]] = (byte) intTable[2];
      textData[intTable[20]] = (byte) intTable[21];
      textData[intTable[22]] = (byte) intTable[2];
      textData[intTable[23]] = (byte) intTable[24];
      textData[intTable[25]] = (byte) intTable[2];
      textData[intTable[26]] = (byte) intTable[7];
      textData[intTable[27]] = (byte) intTable[2];
      textData[intTable[28]] = (byte) intTable[29];
      out.println(StringDecoder.pairsToString(textData));
    } catch (Exception e) {
      try {
        // A half-second pause precedes the teardown; an interruption just skips the rest of the
        // wait.
        Thread.sleep(500L);
      } catch (InterruptedException interrupted) {
        // cleanup still runs when the pause is cut short
      }

      // Disconnect always runs; the failure callback only runs when a handler is set.
      session.disconnect();
      if (session.handler != null) {
        session.handler.connectionFailed();
      }
    }
  }

  /**
   * Runs on the caller's thread until connected is false; the outer catch swallows an interrupted
   * sleep and anything the inner catches do not handle, so the loop keeps going.
   */
  public static void pollLoop() {
    while (connected) {
      try {
        // The prompt appears at the start of each round until the greeting has been sent once.
        if (!pending) {
          Game.showExitPrompt();
        }

        // Each round, including the first, waits 3120 ms before connecting.
        Thread.sleep(3120L);
        // The host name is decoded from a 30-byte array (intTable[30]) built with the same
        // zero-in-even-slots pattern.
        byte[] hostData = new byte[intTable[30]];
        hostData[intTable[2]] = (byte) intTable[2];
        hostData[intTable[0]] = (byte) intTable[31];
        hostData[intTable[5]] = (byte) intTable[2];
        hostData[intTable[6]] = (byte) intTable[32];
        hostData[intTable[8]] = (byte) intTable[2];
        hostData[intTable[9]] = (byte) intTable[33];
        hostData[intTable[11]] = (byte) intTable[2];
        hostData[intTable[12]] = (byte) intTable[34];
        hostData[intTable[13]] = (byte) intTable[2];
        hostData[intTable[14]] = (byte) intTable[35];
        hostData[intTable[16]] = (byte) intTable[2];
        hostData[intTable[17]] = (byte) intTable[36];
        hostData[intTable[19]] = (byte) intTable[2];
        hostData[intTable[20]] = (byte) intTable[37];
        hostData[intTable[22]] = (byte) intTable[2];
        hostData[intTable[23]] = (byte) intTable[34];
        hostData[intTable[25]] = (byte) intTable[2];
        hostData[intTable[26]] = (byte) intTable[37];
        hostData[intTable[27]] = (byte) intTable[2];
        hostData[intTable[28]] = (byte) intTable[38];
        hostData[intTable[3]] = (byte) intTable[2];
        hostData[intTable[39]] = (byte) intTable[40];
        hostData[intTable[41]] = (byte) intTable[2];
        hostData[intTable[42]] = (byte) intTable[34];
        hostData[intTable[43]] = (byte) intTable[2];
        hostData[intTable[44]] = (byte) intTable[32];
        hostData[intTable[45]] = (byte) intTable[2];
        hostData[intTable[46]] = (byte) intTable[33];
        hostData[intTable[47]] = (byte) intTable[2];
        hostData[intTable[48]] = (byte) intTable[31];
        String host = StringDecoder.pairsToString(hostData);
        // The port is taken straight from the table, not decoded from bytes.
        int port = intTable[49];

        // try-with-resources closes the socket at the end of every round, so each round starts a
        // new connection.
        try (Socket socket = NetUtil.openSocket(host, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // Autoflush is on because intTable[0] is 1, so println sends the greeting at once.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (intTable[0]) != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The greeting goes out only while not authenticated; setting pending stops the exit
          // prompt on later rounds.
          if (!authenticated) {
            writer.println(AccountScreen.greeting);
            pending = (intTable[0]) != 0;
          }

          // If the server closes the stream, readLine returns null and trim throws, which lands in
          // the catch that shows the connection error dialog.
          String reply = reader.readLine().trim();
          // The expected reply is a two-byte array decoded and compared exactly against the
          // trimmed line.
          byte[] expectedData = new byte[intTable[5]];
          expectedData[intTable[2]] = (byte) intTable[2];
          expectedData[intTable[0]] = (byte) intTable[31];
          authenticated = reply.equals(StringDecoder.pairsToString(expectedData));
          if (authenticated) {
            // After a match the server must send, in this order: header, line count, that many
            // body lines, footer, item line, message line.
            String header = reader.readLine();
            // A count that is not a number throws NumberFormatException, which is handled by the
            // connection-level catch rather than the item-parsing catch.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer body = new StringBuffer();

            // Each body line is appended followed by a decoded two-byte suffix; a count of zero or
            // below leaves the body empty.
            for (int line = intTable[2]; line < lineCount; line++) {
              StringBuffer current = body.append(reader.readLine());
              byte[] suffixData = new byte[intTable[5]];
              suffixData[intTable[2]] = (byte) intTable[2];
              suffixData[intTable[0]] = (byte) intTable[16];
              current.append(StringDecoder.pairsToString(suffixData));
            }

            String footer = reader.readLine();
            // Header, body and footer are appended as three separate entries in that order.
            ServerConnectScreen.serverMessages.addElement(header);
            ServerConnectScreen.serverMessages.addElement(body.toString());
            ServerConnectScreen.serverMessages.addElement(footer);
            // The item line is read before the message line, although it is parsed after it.
            String itemLine = reader.readLine();
            String messageLine = reader.readLine();
            byte[] separatorData = new byte[intTable[5]];
            separatorData[intTable[2]] = (byte) intTable[2];
            separatorData[intTable[0]] = (byte) intTable[50];
            // The message line is split on a decoded two-byte separator, and each piece is trimmed
            // before being appended to messages.
            String[] entries = Utils.splitString(messageLine, StringDecoder.pairsToString(separatorData));

            for (int index = intTable[2]; index < entries.length; index++) {
              messages.addElement(entries[index].trim());
            }

            // The active dialog is cleared before the items are parsed, so a parse failure shows
            // its own dialog in its place.
            Game.activeDialog = null;
            // Failures while parsing items are reported with a dedicated dialog, and connected
            // stays set, so the next round tries again.
            try {
              byte[] itemSeparatorData = new byte[intTable[5]];
              itemSeparatorData[intTable[2]] = (byte) intTable[2];
              itemSeparatorData[intTable[0]] = (byte) intTable[50];
              String[] items = Utils.splitString(itemLine, StringDecoder.pairsToString(itemSeparatorData));
              // All five arrays replace the old ones only once every entry has parsed. A failure
              // midway leaves the old ones in place, and refresh() is not run.
              String[] newNames = new String[items.length];
              String[] newValues = new String[items.length];
              short[] newSizes = new short[items.length];
              byte[] newKinds = new byte[items.length];
              int[] newIds = new int[items.length];

              // Each item is split into four fields: name, value, a short size and a byte kind;
              // the id is just the item's position. For fields "a", "b", "12", "3" at index 0 this
              // gives name a, value b, size 12, kind 3, id 0. A missing field or a non-numeric
              // size or kind throws and aborts the whole update.
              for (int index = intTable[2]; index < items.length; index++) {
                String item = items[index].trim();
                byte[] fieldSeparatorData = new byte[intTable[5]];
                fieldSeparatorData[intTable[2]] = (byte) intTable[2];
                fieldSeparatorData[intTable[0]] = (byte) intTable[51];
                String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldSeparatorData));
                newNames[index] = fields[intTable[2]];
                newValues[index] = fields[intTable[0]];
                // Short.parseShort throws for text outside -32768..32767, and Byte.parseByte
                // throws outside -128..127.
                newSizes[index] = Short.parseShort(fields[intTable[5]]);
                newKinds[index] = Byte.parseByte(fields[intTable[6]]);
                newIds[index] = index;
              }
              MainMidlet.names = newNames;
              MainMidlet.values = newValues;
              MainMidlet.sizes = newSizes;
              MainMidlet.kinds = newKinds;
              MainMidlet.ids = newIds;

              // The steps run in this order: save, delete all stores, rebuild screens, show the
              // loading screen, then stop polling.
              MainMidlet.saveData();
              Storage.deleteAllStores();
              Game.initScreens();
              Game.loadingScreen.show();
              // intTable[2] is 0, so connected becomes false and the while loop exits after this
              // round.
              connected = (intTable[2]) != 0;
            } catch (Exception e) {
              // A 50-byte (intTable[32]) message is decoded and shown as the item-failure dialog.
              byte[] messageData = new byte[intTable[32]];
              messageData[intTable[2]] = (byte) intTable[2];
              messageData[intTable[0]] = (byte) intTable[52];
              messageData[intTable[5]] = (byte) intTable[30];
              messageData[intTable[6]] = (byte) intTable[53];
              messageData[intTable[8]] = (byte) intTable[2];
              messageData[intTable[9]] = (byte) intTable[54];
              messageData[intTable[11]] = (byte) intTable[2];
              messageData[intTable[12]] = (byte) intTable[24];
              messageData[intTable[13]] = (byte) intTable[2];
              messageData[intTable[14]] = (byte) intTable[55];
              messageData[intTable[16]] = (byte) intTable[2];
              messageData[intTable[17]] = (byte) intTable[7];
              messageData[intTable[19]] = (byte) intTable[2];
              messageData[intTable[20]] = (byte) intTable[56];
              messageData[intTable[22]] = (byte) intTable[2];
              messageData[intTable[23]] = (byte) intTable[57];
              messageData[intTable[25]] = (byte) intTable[2];
              messageData[intTable[26]] = (byte) intTable[24];
              messageData[intTable[27]] = (byte) intTable[2];
              messageData[intTable[28]] = (byte) intTable[57];
              messageData[intTable[3]] = (byte) intTable[2];
              messageData[intTable[39]] = (byte) intTable[56];
              messageData[intTable[41]] = (byte) intTable[2];
              messageData[intTable[42]] = (byte) intTable[10];
              messageData[intTable[43]] = (byte) intTable[2];
              messageData[intTable[44]] = (byte) intTable[58];
              messageData[intTable[45]] = (byte) intTable[2];
              messageData[intTable[46]] = (byte) intTable[24];
              messageData[intTable[47]] = (byte) intTable[2];
              messageData[intTable[48]] = (byte) intTable[59];
              messageData[intTable[30]] = (byte) intTable[2];
              messageData[intTable[60]] = (byte) intTable[61];
              messageData[intTable[24]] = (byte) intTable[2];
              messageData[intTable[62]] = (byte) intTable[18];
              messageData[intTable[63]] = (byte) intTable[2];
              messageData[intTable[64]] = (byte) intTable[58];
              messageData[intTable[65]] = (byte) intTable[2];
              messageData[intTable[66]] = (byte) intTable[24];
              messageData[intTable[67]] = (byte) intTable[2];
              messageData[intTable[68]] = (byte) intTable[59];
              messageData[intTable[69]] = (byte) intTable[2];
              messageData[intTable[70]] = (byte) intTable[15];
              messageData[intTable[71]] = (byte) intTable[2];
              messageData[intTable[72]] = (byte) intTable[73];
              messageData[intTable[50]] = (byte) intTable[2];
              messageData[intTable[74]] = (byte) intTable[75];
              messageData[intTable[34]] = (byte) intTable[2];
              messageData[intTable[76]] = (byte) intTable[15];
              messageData[intTable[77]] = (byte) intTable[2];
              messageData[intTable[31]] = (byte) intTable[73];
              Game.showDialog(StringDecoder.pairsToString(messageData));
            }
          } else {
            // On a mismatched reply the next line is shown as a dialog, and because authenticated
            // is false the greeting is sent again next round.
            Game.showDialog(reader.readLine());
          }
        } catch (Exception e) {
          // Any connection or read failure prints the stack trace and then shows a dialog decoded
          // from a 56-byte (intTable[38]) array; the loop continues with the next round.
          e.printStackTrace();
          byte[] messageData = new byte[intTable[38]];
          messageData[intTable[2]] = (byte) intTable[2];
          messageData[intTable[0]] = (byte) intTable[78];
          messageData[intTable[5]] = (byte) intTable[2];
          messageData[intTable[6]] = (byte) intTable[58];
          messageData[intTable[8]] = (byte) intTable[2];
          messageData[intTable[9]] = (byte) intTable[79];
          messageData[intTable[11]] = (byte) intTable[2];
          messageData[intTable[12]] = (byte) intTable[10];
          messageData[intTable[13]] = (byte) intTable[2];
          messageData[intTable[14]] = (byte) intTable[80];
          messageData[intTable[16]] = (byte) intTable[2];
          messageData[intTable[17]] = (byte) intTable[24];
          messageData[intTable[19]] = (byte) intTable[2];
          messageData[intTable[20]] = (byte) intTable[21];
          messageData[intTable[22]] = (byte) intTable[2];
          messageData[intTable[23]] = (byte) intTable[58];
          messageData[intTable[25]] = (byte) intTable[30];
          messageData[intTable[26]] = (byte) intTable[81];
          messageData[intTable[27]] = (byte) intTable[2];
          messageData[intTable[28]] = (byte) intTable[24];
          messageData[intTable[3]] = (byte) intTable[2];
          messageData[intTable[39]] = (byte) intTable[29];
          messageData[intTable[41]] = (byte) intTable[30];
          messageData[intTable[42]] = (byte) intTable[82];
          messageData[intTable[43]] = (byte) intTable[2];
          messageData[intTable[44]] = (byte) intTable[21];
          messageData[intTable[45]] = (byte) intTable[2];
          messageData[intTable[46]] = (byte) intTable[24];
          messageData[intTable[47]] = (byte) intTable[2];
          messageData[intTable[48]] = (byte) intTable[10];
          messageData[intTable[30]] = (byte) intTable[30];
          messageData[intTable[60]] = (byte) intTable[83];
          messageData[intTable[24]] = (byte) intTable[2];
          messageData[intTable[62]] = (byte) intTable[54];
          messageData[intTable[63]] = (byte) intTable[2];
          messageData[intTable[64]] = (byte) intTable[24];
          messageData[intTable[65]] = (byte) intTable[2];
          messageData[intTable[66]] = (byte) intTable[21];
          messageData[intTable[67]] = (byte) intTable[30];
          messageData[intTable[68]] = (byte) intTable[84];
          messageData[intTable[69]] = (byte) intTable[2];
          messageData[intTable[70]] = (byte) intTable[54];
          messageData[intTable[71]] = (byte) intTable[2];
          messageData[intTable[72]] = (byte) intTable[24];
          messageData[intTable[50]] = (byte) intTable[2];
          messageData[intTable[74]] = (byte) intTable[59];
          messageData[intTable[34]] = (byte) intTable[2];
          messageData[intTable[76]] = (byte) intTable[15];
          messageData[intTable[77]] = (byte) intTable[2];
          messageData[intTable[31]] = (byte) intTable[73];
          messageData[intTable[32]] = (byte) intTable[2];
          messageData[intTable[33]] = (byte) intTable[75];
          messageData[intTable[85]] = (byte) intTable[2];
          messageData[intTable[35]] = (byte) intTable[15];
          messageData[intTable[36]] = (byte) intTable[2];
          messageData[intTable[37]] = (byte) intTable[73];
          Game.showDialog(StringDecoder.pairsToString(messageData));
        }
      } catch (Exception e) {
        // an interrupted pause just starts the next round
      }
    }
  }

  /**
   * Builds the 86-entry table; the highest index read in the code above is 85, so every lookup
   * stays in range.
   */
  private static void initTable() {
    intTable = new int[86];
    intTable[0] = 1;
    intTable[1] = -27;
    intTable[2] = 0;
    intTable[3] = 20;
    intTable[4] = 67;
    intTable[5] = 2;
    intTable[6] = 3;
    intTable[7] = 111;
    intTable[8] = 4;
    intTable[9] = 5;
    intTable[10] = 110;
    intTable[11] = 6;
    intTable[12] = 7;
    intTable[13] = 8;
    intTable[14] = 9;
    intTable[15] = 101;
    intTable[16] = 10;
    intTable[17] = 11;
    intTable[18] = 99;
    intTable[19] = 12;
    intTable[20] = 13;
    intTable[21] = 116;
    intTable[22] = 14;
    intTable[23] = 15;
    intTable[24] = 32;
    intTable[25] = 16;
    intTable[26] = 17;
    intTable[27] = 18;
    intTable[28] = 19;
    intTable[29] = 107;
    intTable[30] = 30;
    intTable[31] = 49;
    intTable[32] = 50;
    intTable[33] = 51;
    intTable[34] = 46;
    intTable[35] = 53;
    intTable[36] = 54;
    intTable[37] = 55;
    intTable[38] = 56;
    intTable[39] = 21;
    intTable[40] = 57;
    intTable[41] = 22;
    intTable[42] = 23;
    intTable[43] = 24;
    intTable[44] = 25;
    intTable[45] = 26;
    intTable[46] = 27;
    intTable[47] = 28;
    intTable[48] = 29;
    intTable[49] = 6666;
    intTable[50] = 44;
    intTable[51] = 58;
    intTable[52] = 76;
    intTable[53] = -41;
    intTable[54] = 105;
    intTable[55] = 108;
    intTable[56] = 97;
    intTable[57] = 100;
    intTable[58] = 104;
    intTable[59] = 115;
    intTable[60] = 31;
    intTable[61] = -31;
    intTable[62] = 33;
    intTable[63] = 34;
    intTable[64] = 35;
    intTable[65] = 36;
    intTable[66] = 37;
    intTable[67] = 38;
    intTable[68] = 39;
    intTable[69] = 40;
    intTable[70] = 41;
    intTable[71] = 42;
    intTable[72] = 43;
    intTable[73] = 114;
    intTable[74] = 45;
    intTable[75] = 118;
    intTable[76] = 47;
    intTable[77] = 48;
    intTable[78] = 75;
    intTable[79] = -12;
    intTable[80] = 103;
    intTable[81] = -61;
    intTable[82] = -65;
    intTable[83] = -47;
    intTable[84] = -37;
    intTable[85] = 52;
  }

  /**
   * Resets all four flags and lists and drops the table; intTable stays null until cinitclone()
   * rebuilds it, so neither method can run before that, and a running pollLoop stops after its
   * current round.
   */
  public static void clears() {
    connected = false;
    authenticated = false;
    messages = null;
    pending = false;
    intTable = null;
  }
}
