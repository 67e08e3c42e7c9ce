/*
 * Implements a full-screen menu screen plus a static background routine that logs in to a server
 * over a plain text socket protocol. It loads a news message, a server list and an item catalog
 * from the reply. runSessionLoop repeats attempts while finished is true, and only a fully parsed
 * catalog clears it. The static flags carry progress between passes, so the login line is written
 * at most once per successful send. Every literal string, flag and the port are read from the
 * numbers table, so cinitclone must run before any method here and clears leaves the class
 * unusable until it runs again.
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

public class ConnectScreen extends Screen {

  static {
    // Static initializers run in source order, so this registration happens before the table and
    // server list are built below.
    Static.regClass(69);
  }

  /**
   * Controls runSessionLoop: the loop only runs while this is true, and a successful catalog load
   * sets it back to false.
   */
  public static boolean finished;
  /**
   * Once true, later passes skip writing the login line; each reply's status line recomputes it.
   */
  public static boolean authenticated;
  /**
   * Receives the trimmed items of each accepted list line; items accumulate across passes because
   * the list is never emptied here.
   */
  public static ElementList serverList;
  /**
   * After the login line has been written, this suppresses the connecting notice on later passes.
   */
  public static boolean helloSent;
  /**
   * Every element is cast to byte for decoding except the port entry, so the other values stay
   * within -128 to 127.
   */
  private static int[] numbers;

  static {
    // Must precede any decode call, since every string in this class is built from the table.
    cinitclone();
  }

  public static void cinitclone() {
    initNumbers();
    serverList = new ElementList();
  }

  /**
   * Recording the viewport size here gives runUpdate a baseline for detecting a resize.
   */
  public void resetState() {
    reset();
    width = Viewport.width;
    height = Viewport.height;
  }

  @Override
  protected void runUpdate() {
    // A confirm key dismisses the screen; another key handled by handleKey does nothing further
    // this frame.
    if (handleKey(Input.lastKey())) {
      if (Input.confirmPressed) {
        // numbers[0] is 1, so this passes true.
        dismiss(numbers[0] != 0);
        return;
      }
    }
    else if (Viewport.width == width && Viewport.height == height) {
      // Same size as at resetState, so only a redraw is needed.
      refresh();
    }
    else {
      // The viewport changed; the stored width and height are passed so relayout can adapt from
      // the old size.
      relayout(width, height, x, y);
    }
  }

  @Override
  public String toString() {
    String label;
    // Language 0 selects one encoded label and any other value selects the second; either is then
    // wrapped between a fixed encoded prefix and suffix.
    if (Settings.language == 0) {
      label = StringCodec.decode(
        new byte[]{(byte) numbers[2], (byte) numbers[3], (byte) numbers[2], (byte) numbers[6], (byte) numbers[2], (byte) numbers[9], (byte) numbers[2], (byte) numbers[6], (byte) numbers[2], (byte) numbers[14], (byte) numbers[0], (byte) numbers[17], (byte) numbers[2], (byte) numbers[20], (byte) numbers[2], (byte) numbers[23], (byte) numbers[2], (byte) numbers[25], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[23], (byte) numbers[2], (byte) numbers[32], (byte) numbers[0], (byte) numbers[35], (byte) numbers[1], (byte) numbers[38], (byte) numbers[2], (byte) numbers[41]
      });
    }
    else {
      label = StringCodec.decode(
        new byte[]{(byte) numbers[0], (byte) numbers[24], (byte) numbers[2], (byte) numbers[20], (byte) numbers[2], (byte) numbers[23], (byte) numbers[2], (byte) numbers[25], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[42], (byte) numbers[2], (byte) numbers[43], (byte) numbers[2], (byte) numbers[44], (byte) numbers[2], (byte) numbers[23], (byte) numbers[2], (byte) numbers[32], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[42], (byte) numbers[1], (byte) numbers[45], (byte) numbers[2], (byte) numbers[46]
      });
    }

    String text = label;
    return new StringBuilder(
      StringCodec.decode(
        new byte[]{(byte) numbers[2], (byte) numbers[47], (byte) numbers[2], (byte) numbers[48], (byte) numbers[2], (byte) numbers[42], (byte) numbers[2], (byte) numbers[44], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[49], (byte) numbers[2], (byte) numbers[50], (byte) numbers[2], (byte) numbers[51], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[52]
      }
    ))
      .append(text)
      .append(
        StringCodec.decode(
          new byte[]{(byte) numbers[2], (byte) numbers[53]
        }
      ))
      .toString();
  }

  // Keeps contacting the server until the catalog has been loaded.
  public static void runSessionLoop() {
    // Each pass makes one full attempt; any exception ends only that pass.
    while (finished) {
      try {
        if (!helloSent) {
          Game.showConnecting();
        }

        // Waits about three seconds before every attempt, including the first, so failures retry
        // at that pace.
        Thread.sleep(3120L);
        String host = StringCodec.decode(
          new byte[]{(byte) numbers[2], (byte) numbers[54], (byte) numbers[2], (byte) numbers[55], (byte) numbers[2], (byte) numbers[56], (byte) numbers[2], (byte) numbers[57], (byte) numbers[2], (byte) numbers[58], (byte) numbers[2], (byte) numbers[59], (byte) numbers[2], (byte) numbers[60], (byte) numbers[2], (byte) numbers[57], (byte) numbers[2], (byte) numbers[60], (byte) numbers[2], (byte) numbers[61], (byte) numbers[2], (byte) numbers[62], (byte) numbers[2], (byte) numbers[57], (byte) numbers[2], (byte) numbers[55], (byte) numbers[2], (byte) numbers[56], (byte) numbers[2], (byte) numbers[54]
        });
        // The port is numbers[63], which is 6666.
        int port = numbers[63];

        // try-with-resources closes the socket, and with it both streams, on every exit path.
        try (Socket socket = Connections.open(host, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // The second argument is true, which enables auto-flush, so println sends the login line
          // at once.
          PrintWriter writer = new PrintWriter(
            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), numbers[0] != 0
          );
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          if (!authenticated) {
            writer.println(Account.login);
            helloSent = numbers[0] != 0;
          }

          // readLine returns null at end of stream, so a closed connection throws here and lands
          // in the connection error branch.
          String status = reader.readLine().trim();
          authenticated = status.equals(
            StringCodec.decode(
              new byte[]{(byte) numbers[2], (byte) numbers[54]
            }
          ));
          // Reply layout: title, a line count, that many body lines, footer, catalog line, list
          // line.
          if (authenticated) {
            String title = reader.readLine();
            // A non-numeric count throws NumberFormatException, which is handled like a connection
            // failure.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer body = new StringBuffer();

            // Each body line gets an encoded separator appended, so the body ends with one
            // separator per line; a count of zero gives an empty body.
            for (int line = numbers[2]; line < lineCount; line++) {
              body.append(reader.readLine())
                .append(StringCodec.decode(new byte[]{(byte) numbers[2], (byte) numbers[15]}));
            }

            String footer = reader.readLine();
            // The three news parts are added in order, so readers can take them as consecutive
            // elements.
            NewsBoard.messages.addElement(title);
            NewsBoard.messages.addElement(body.toString());
            NewsBoard.messages.addElement(footer);
            String catalogLine = reader.readLine();
            String listLine = reader.readLine();
            // The list line and the catalog line are split on the same encoded delimiter; the list
            // items are trimmed before they are stored.
            String[] listItems = TextUtil.split(
              listLine,
              StringCodec.decode(new byte[]{(byte) numbers[2], (byte) numbers[64]})
            );

            for (int item = numbers[2]; item < listItems.length; item++) {
              serverList.addElement(listItems[item].trim());
            }

            // Clearing the cached screen means the next screen is built fresh from the new data.
            Game.cachedScreen = null;

            try {
              String[] entries = TextUtil.split(catalogLine, StringCodec.decode(new byte[]{(byte) numbers[2], (byte) numbers[64]}));
              // All five arrays are filled first, each sized to the entry count. If any entry
              // fails to parse, the old ones stay as they were.
              String[] newNames = new String[entries.length];
              String[] newTitles = new String[entries.length];
              short[] newIds = new short[entries.length];
              byte[] newTypes = new byte[entries.length];
              int[] newOrder = new int[entries.length];

              for (int index = numbers[2]; index < entries.length; index++) {
                String entry = entries[index].trim();
                // Each entry is split on a second encoded delimiter into at least four fields. Too
                // few fields throws ArrayIndexOutOfBoundsException and reaches the parse error
                // branch.
                String[] fields = TextUtil.split(
                  entry, StringCodec.decode(new byte[]{(byte) numbers[2], (byte) numbers[51]})
                );
                // The indexes read from the table are numbers[2]=0, numbers[0]=1, numbers[4]=2 and
                // numbers[5]=3, so fields 0 to 3 are read in order.
                newNames[index] = fields[numbers[2]];
                newTitles[index] = fields[numbers[0]];
                // A field such as "40000" overflows short and throws NumberFormatException; "200"
                // does the same for byte.
                newIds[index] = Short.parseShort(fields[numbers[4]]);
                newTypes[index] = Byte.parseByte(fields[numbers[5]]);
                // The order starts as the identity permutation, for example 0, 1, 2 for three
                // entries.
                newOrder[index] = index;
              }
              Catalog.names = newNames;
              Catalog.titles = newTitles;
              Catalog.ids = newIds;
              Catalog.types = newTypes;
              Catalog.order = newOrder;

              // The catalog is rebuilt and stores are reset before the layout, so the layout sees
              // the new catalog.
              Catalog.build();
              Stores.removeAllStores();
              Game.initLayout();
              Game.screenTransition.start();
              // numbers[2] is 0, so this sets false and the while loop exits after this pass.
              finished = numbers[2] != 0;
            } catch (Exception parseError) {
              // The server list and news added above are kept even though the catalog is rejected,
              // and finished stays true, so the loop retries.
              Game.showWait(
                StringCodec.decode(
                  new byte[]{(byte) numbers[2], (byte) numbers[65], (byte) numbers[1], (byte) numbers[66], (byte) numbers[2], (byte) numbers[41], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[9], (byte) numbers[2], (byte) numbers[44], (byte) numbers[2], (byte) numbers[67], (byte) numbers[2], (byte) numbers[68], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[68], (byte) numbers[2], (byte) numbers[67], (byte) numbers[2], (byte) numbers[23], (byte) numbers[2], (byte) numbers[25], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[69], (byte) numbers[2], (byte) numbers[20], (byte) numbers[2], (byte) numbers[72], (byte) numbers[2], (byte) numbers[25], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[69], (byte) numbers[2], (byte) numbers[6], (byte) numbers[2], (byte) numbers[43], (byte) numbers[2], (byte) numbers[82], (byte) numbers[2], (byte) numbers[6], (byte) numbers[2], (byte) numbers[43]
                  }
                )
              );
            }
          }
          else {
            // When authentication fails, the server's next line is shown to the user as is.
            Game.showWait(reader.readLine());
          }
        } catch (Exception connectionError) {
          // Covers socket failures, end of stream, and bad count lines alike; the loop continues
          // after the wait message.
          connectionError.printStackTrace();
          Game.showWait(
            StringCodec.decode(
              new byte[]{(byte) numbers[2], (byte) numbers[50], (byte) numbers[2], (byte) numbers[25], (byte) numbers[2], (byte) numbers[85], (byte) numbers[2], (byte) numbers[23], (byte) numbers[2], (byte) numbers[32], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[42], (byte) numbers[2], (byte) numbers[25], (byte) numbers[1], (byte) numbers[86], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[87], (byte) numbers[1], (byte) numbers[88], (byte) numbers[2], (byte) numbers[42], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[23], (byte) numbers[1], (byte) numbers[89], (byte) numbers[2], (byte) numbers[41], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[42], (byte) numbers[1], (byte) numbers[90], (byte) numbers[2], (byte) numbers[41], (byte) numbers[2], (byte) numbers[14], (byte) numbers[2], (byte) numbers[69], (byte) numbers[2], (byte) numbers[6], (byte) numbers[2], (byte) numbers[43], (byte) numbers[2], (byte) numbers[82], (byte) numbers[2], (byte) numbers[6], (byte) numbers[2], (byte) numbers[43]
              }
            )
          );
        }
      } catch (Exception ignored) {
        // the next pass of the loop tries again
      }
    }
  }

  // Lookup table for the encoded text, the flags and the port number.
  private static void initNumbers() {
    // There are 92 slots, indexes 0 to 91; each decode call and port lookup indexes into this
    // array.
    numbers = new int[92];
    numbers[0] = 1;
    numbers[1] = 30;
    numbers[2] = 0;
    numbers[3] = 84;
    numbers[4] = 2;
    numbers[5] = 3;
    numbers[6] = 101;
    numbers[7] = 4;
    numbers[8] = 5;
    numbers[9] = 108;
    numbers[10] = 6;
    numbers[11] = 7;
    numbers[12] = 8;
    numbers[13] = 9;
    numbers[14] = 32;
    numbers[15] = 10;
    numbers[16] = 11;
    numbers[17] = 17;
    numbers[18] = 12;
    numbers[19] = 13;
    numbers[20] = -31;
    numbers[21] = 14;
    numbers[22] = 15;
    numbers[23] = 110;
    numbers[24] = 16;
    numbers[25] = 104;
    numbers[26] = 18;
    numbers[27] = 19;
    numbers[28] = 20;
    numbers[29] = 21;
    numbers[30] = 22;
    numbers[31] = 23;
    numbers[32] = 103;
    numbers[33] = 24;
    numbers[34] = 25;
    numbers[35] = -80;
    numbers[36] = 26;
    numbers[37] = 27;
    numbers[38] = -35;
    numbers[39] = 28;
    numbers[40] = 29;
    numbers[41] = 105;
    numbers[42] = 116;
    numbers[43] = 114;
    numbers[44] = 111;
    numbers[45] = -89;
    numbers[46] = 109;
    numbers[47] = 65;
    numbers[48] = 117;
    numbers[49] = 80;
    numbers[50] = 75;
    numbers[51] = 58;
    numbers[52] = 40;
    numbers[53] = 41;
    numbers[54] = 49;
    numbers[55] = 50;
    numbers[56] = 51;
    numbers[57] = 46;
    numbers[58] = 53;
    numbers[59] = 54;
    numbers[60] = 55;
    numbers[61] = 56;
    numbers[62] = 57;
    numbers[63] = 6666;
    numbers[64] = 44;
    numbers[65] = 76;
    numbers[66] = -41;
    numbers[67] = 97;
    numbers[68] = 100;
    numbers[69] = 115;
    numbers[70] = 31;
    numbers[71] = 33;
    numbers[72] = 99;
    numbers[73] = 34;
    numbers[74] = 35;
    numbers[75] = 36;
    numbers[76] = 37;
    numbers[77] = 38;
    numbers[78] = 39;
    numbers[79] = 42;
    numbers[80] = 43;
    numbers[81] = 45;
    numbers[82] = 118;
    numbers[83] = 47;
    numbers[84] = 48;
    numbers[85] = -12;
    numbers[86] = -61;
    numbers[87] = 107;
    numbers[88] = -65;
    numbers[89] = -47;
    numbers[90] = -37;
    numbers[91] = 52;
  }

  /**
   * Resets all flags and releases the table and list. Decoding throws NullPointerException until
   * cinitclone runs again, and runSessionLoop returns at once because finished is false.
   */
  public static void clears() {
    finished = false;
    authenticated = false;
    serverList = null;
    helloSent = false;
    numbers = null;
  }
}
