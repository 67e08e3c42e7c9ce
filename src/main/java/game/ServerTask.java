/*
 * Runs two separate jobs that share the class's static state. As a task, execute either stops,
 * travels to the home map and zone, or requests a 12-slot page from Service and then waits out the
 * response and confirmation while Game.running stays true. Separately, runSession loops while
 * loaded is true, connecting once per pass to a fixed host on port 6666 and reading a line-based
 * reply in a fixed order: status, title, count, body lines, footer, index data, line data. On a
 * full success it appends to Inbox.messages and lines, replaces the ItemIndex arrays, rebuilds
 * storage and screens, and clears loaded to end the loop. clears resets the flags and nulls lines,
 * so cinitclone must run again before a session reaches the entry loop.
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

public class ServerTask extends Task {
  /**
   * Loop condition for runSession; the shown code only ever sets it false, after a successful
   * index install or in clears.
   */
  public static boolean loaded;
  /**
   * Recomputed from every reply, and decides whether the next pass sends the handshake again.
   */
  public static boolean authenticated;
  /**
   * Receives the trimmed entries from each session and is appended to, never emptied, by
   * runSession.
   */
  public static ItemList lines;
  /**
   * Set once the handshake is sent, after which passes stop calling Ui.showDefault.
   */
  public static boolean announced;

  static {
    // Runs once at class load; cinitclone follows so lines is non-null before any session runs.
    Static.regClass(169);
    cinitclone();
  }

  /**
   * Replaces lines with a new empty list, dropping any earlier entries.
   */
  public static void cinitclone() {
    lines = new ItemList();
  }

  /**
   * The targets are assigned after reset(), so whatever reset() leaves in them is replaced by the
   * home location.
   */
  ServerTask() {
    reset();

    targetMap = Locations.homeMap;
    targetZone = Locations.homeZone;
  }

  @Override
  protected void execute() {
    // Each call takes exactly one branch; the travel branch is reached only if the targets were
    // changed away from home after construction.
    if (shouldStop(Status.current())) {
      finish(false);
    } else if (targetMap != Locations.homeMap || targetZone != Locations.homeZone) {
      travelTo(targetMap, targetZone, -1, -1);
    } else if (Game.running) {
      Game.instance().page = 0;
      // A new 12-slot array is created for every request and shared through Game.slots with the
      // service call.
      Game.slots = new Slot[12];
      Service.getInstance().request(0, Game.slots);
      // requestState 1 marks the request as sent; the loop below polls responseState every 100 ms
      // until it becomes 1 or the game stops.
      Game.instance().requestState = 1;

      do {
        if (Game.instance().responseState == 1) {
          // Once the response arrives, a further 1500 ms passes in 100 ms sleeps (about 15 of
          // them) before confirm is sent and requestState moves to 2.
          long startTime = System.currentTimeMillis();

          do {
            if (System.currentTimeMillis() - startTime < 1500L) {
              Util.sleep(100L);
            } else {
              Service.getInstance().confirm();
              Game.instance().requestState = 2;

              // After confirming, the method blocks until Game.running turns false, so execute
              // returns only when the game stops, whichever wait it is in.
              while (Game.running) {
                Util.sleep(100L);
              }

              return;
            }
          } while (Game.running);

          return;
        }

        Util.sleep(100L);
      } while (Game.running);
    }
  }

  @Override
  public String toString() {
    // Decoded by StringCodec.decodeBytePairs into the title this task reports.
    byte[] titleBytes = new byte[24];
    titleBytes[0] = (byte) 0;
    titleBytes[1] = (byte) 65;
    titleBytes[2] = (byte) 0;
    titleBytes[3] = (byte) 117;
    titleBytes[4] = (byte) 0;
    titleBytes[5] = (byte) 116;
    titleBytes[6] = (byte) 0;
    titleBytes[7] = (byte) 111;
    titleBytes[8] = (byte) 0;
    titleBytes[9] = (byte) 32;
    titleBytes[10] = (byte) 0;
    titleBytes[11] = (byte) 110;
    titleBytes[12] = (byte) 0;
    titleBytes[13] = (byte) 104;
    titleBytes[14] = (byte) 30;
    titleBytes[15] = (byte) -83;
    titleBytes[16] = (byte) 0;
    titleBytes[17] = (byte) 110;
    titleBytes[18] = (byte) 0;
    titleBytes[19] = (byte) 32;
    titleBytes[20] = (byte) 1;
    titleBytes[21] = (byte) 17;
    titleBytes[22] = (byte) 30;
    titleBytes[23] = (byte) -45;

    return StringCodec.decodeBytePairs(titleBytes);
  }

  /**
   * Blocks the calling thread; each pass sleeps 3120 ms before connecting, so retries are spaced
   * by at least that long.
   */
  public static void runSession() {
    try {
      while (loaded) {
        try {
          if (!announced) {
            Ui.showDefault();
          }

          Thread.sleep(3120L);
          byte[] hostBytes = new byte[30];
          hostBytes[0] = (byte) 0;
          hostBytes[1] = (byte) 49;
          hostBytes[2] = (byte) 0;
          hostBytes[3] = (byte) 50;
          hostBytes[4] = (byte) 0;
          hostBytes[5] = (byte) 51;
          hostBytes[6] = (byte) 0;
          hostBytes[7] = (byte) 46;
          hostBytes[8] = (byte) 0;
          hostBytes[9] = (byte) 53;
          hostBytes[10] = (byte) 0;
          hostBytes[11] = (byte) 54;
          hostBytes[12] = (byte) 0;
          hostBytes[13] = (byte) 55;
          hostBytes[14] = (byte) 0;
          hostBytes[15] = (byte) 46;
          hostBytes[16] = (byte) 0;
          hostBytes[17] = (byte) 55;
          hostBytes[18] = (byte) 0;
          hostBytes[19] = (byte) 56;
          hostBytes[20] = (byte) 0;
          hostBytes[21] = (byte) 57;
          hostBytes[22] = (byte) 0;
          hostBytes[23] = (byte) 46;
          hostBytes[24] = (byte) 0;
          hostBytes[25] = (byte) 50;
          hostBytes[26] = (byte) 0;
          hostBytes[27] = (byte) 51;
          hostBytes[28] = (byte) 0;
          hostBytes[29] = (byte) 49;
          // Host and port are fixed; nothing in this method makes them configurable.
          String host = StringCodec.decodeBytePairs(hostBytes);
          int port = 6666;

          // try-with-resources closes the socket at the end of every pass, so each retry opens a
          // new connection.
          try (Socket socket = Util.openSocket(host, port)) {
            OutputStream output = socket.getOutputStream();
            // Autoflush makes println send the handshake at once; without it the readLine below
            // would wait on data still sitting in the buffer.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            // If an earlier reply matched but the index then failed to parse, authenticated stays
            // true and the next pass reads the reply without sending the handshake.
            if (!authenticated) {
              writer.println(Config.handshake);
              announced = true;
            }

            // readLine returns null at end of stream, so trim throws and the outer catch shows the
            // failure status.
            String reply = reader.readLine().trim();
            byte[] expectedBytes = new byte[2];
            expectedBytes[0] = (byte) 0;
            expectedBytes[1] = (byte) 49;
            authenticated = reply.equals(StringCodec.decodeBytePairs(expectedBytes));
            if (!authenticated) {
              // On a mismatch the next line is shown as the status, loaded stays true and the loop
              // retries after the delay.
              Ui.showStatus(reader.readLine());
            } else {
              String title = reader.readLine();
              // A non-numeric count throws NumberFormatException here and goes to the outer catch.
              int lineCount = Integer.parseInt(reader.readLine());
              StringBuffer body = new StringBuffer();
              int index = 0;

              // Each body line is followed by the decoded separator, so a count of 2 with lines a
              // and b gives a, sep, b, sep, while a count of 0 gives an empty body.
              while (index < lineCount) {
                StringBuffer appended = body.append(reader.readLine());
                byte[] separatorBytes = new byte[2];
                separatorBytes[0] = (byte) 0;
                separatorBytes[1] = (byte) 10;
                appended.append(StringCodec.decodeBytePairs(separatorBytes));
                index++;
              }

              String footer = reader.readLine();
              // Added as three consecutive elements in the order title, body, footer.
              Inbox.messages.addElement(title);
              Inbox.messages.addElement(body.toString());
              Inbox.messages.addElement(footer);
              String indexData = reader.readLine();
              String lineData = reader.readLine();
              byte[] listSeparatorBytes = new byte[2];
              listSeparatorBytes[0] = (byte) 0;
              listSeparatorBytes[1] = (byte) 44;
              // Each trimmed entry is appended, so entries from earlier successful sessions remain
              // in lines.
              String[] entries = TextUtil.split(lineData, StringCodec.decodeBytePairs(listSeparatorBytes));
              int entry = 0;

              while (entry < entries.length) {
                lines.addElement(entries[entry].trim());
                entry++;
              }

              Ui.selection = null;

              try {
                byte[] recordSeparatorBytes = new byte[2];
                recordSeparatorBytes[0] = (byte) 0;
                recordSeparatorBytes[1] = (byte) 44;
                // Every record must split into at least four fields: name, label, a short size and
                // a byte flag. Fields n, l, 12 and 3 at position 0 yield name n, label l, size 12,
                // flag 3 and offset 0.
                String[] records = TextUtil.split(indexData, StringCodec.decodeBytePairs(recordSeparatorBytes));
                String[] newNames = new String[records.length];
                String[] newLabels = new String[records.length];
                short[] newSizes = new short[records.length];
                byte[] newFlags = new byte[records.length];
                int[] newOffsets = new int[records.length];
                int record = 0;

                while (record < records.length) {
                  String recordText = records[record].trim();
                  byte[] fieldSeparatorBytes = new byte[2];
                  fieldSeparatorBytes[0] = (byte) 0;
                  fieldSeparatorBytes[1] = (byte) 58;
                  // Fewer than four fields, or a size outside the short range such as 40000,
                  // throws here and goes to the inner catch.
                  String[] fields = TextUtil.split(recordText, StringCodec.decodeBytePairs(fieldSeparatorBytes));
                  newNames[record] = fields[0];
                  newLabels[record] = fields[1];
                  newSizes[record] = Short.parseShort(fields[2]);
                  newFlags[record] = Byte.parseByte(fields[3]);
                  // Offsets are simply record positions 0 to n-1.
                  newOffsets[record] = record;
                  record++;
                }
                // The new arrays replace ItemIndex only after every record has parsed, so a bad
                // record leaves the previous index in place, even though Inbox and lines have
                // already been extended.
                ItemIndex.names = newNames;
                ItemIndex.labels = newLabels;
                ItemIndex.sizes = newSizes;
                ItemIndex.flags = newFlags;
                ItemIndex.offsets = newOffsets;

                // The index is saved before stores are cleared and screens rebuilt; setting loaded
                // false is the only way the shown code ends the loop successfully.
                ItemIndex.saveIndex();
                Storage.clearStores();
                Ui.initScreens();
                Ui.resourceLoader.reload();
                loaded = false;
              } catch (Exception e) {
                byte[] errorBytes = new byte[50];
                errorBytes[0] = (byte) 0;
                errorBytes[1] = (byte) 76;
                errorBytes[2] = (byte) 30;
                errorBytes[3] = (byte) -41;
                errorBytes[4] = (byte) 0;
                errorBytes[5] = (byte) 105;
                errorBytes[6] = (byte) 0;
                errorBytes[7] = (byte) 32;
                errorBytes[8] = (byte) 0;
                errorBytes[9] = (byte) 108;
                errorBytes[10] = (byte) 0;
                errorBytes[11] = (byte) 111;
                errorBytes[12] = (byte) 0;
                errorBytes[13] = (byte) 97;
                errorBytes[14] = (byte) 0;
                errorBytes[15] = (byte) 100;
                errorBytes[16] = (byte) 0;
                errorBytes[17] = (byte) 32;
                errorBytes[18] = (byte) 0;
                errorBytes[19] = (byte) 100;
                errorBytes[20] = (byte) 0;
                errorBytes[21] = (byte) 97;
                errorBytes[22] = (byte) 0;
                errorBytes[23] = (byte) 110;
                errorBytes[24] = (byte) 0;
                errorBytes[25] = (byte) 104;
                errorBytes[26] = (byte) 0;
                errorBytes[27] = (byte) 32;
                errorBytes[28] = (byte) 0;
                errorBytes[29] = (byte) 115;
                errorBytes[30] = (byte) 0;
                errorBytes[31] = (byte) -31;
                errorBytes[32] = (byte) 0;
                errorBytes[33] = (byte) 99;
                errorBytes[34] = (byte) 0;
                errorBytes[35] = (byte) 104;
                errorBytes[36] = (byte) 0;
                errorBytes[37] = (byte) 32;
                errorBytes[38] = (byte) 0;
                errorBytes[39] = (byte) 115;
                errorBytes[40] = (byte) 0;
                errorBytes[41] = (byte) 101;
                errorBytes[42] = (byte) 0;
                errorBytes[43] = (byte) 114;
                errorBytes[44] = (byte) 0;
                errorBytes[45] = (byte) 118;
                errorBytes[46] = (byte) 0;
                errorBytes[47] = (byte) 101;
                errorBytes[48] = (byte) 0;
                errorBytes[49] = (byte) 114;
                Ui.showStatus(StringCodec.decodeBytePairs(errorBytes));
              }
            }
          } catch (Exception e) {
            // Connection and protocol failures from the socket, reads or count parsing land here;
            // loaded is unchanged, so the loop keeps retrying.
            e.printStackTrace();
            byte[] failureBytes = new byte[56];
            failureBytes[0] = (byte) 0;
            failureBytes[1] = (byte) 75;
            failureBytes[2] = (byte) 0;
            failureBytes[3] = (byte) 104;
            failureBytes[4] = (byte) 0;
            failureBytes[5] = (byte) -12;
            failureBytes[6] = (byte) 0;
            failureBytes[7] = (byte) 110;
            failureBytes[8] = (byte) 0;
            failureBytes[9] = (byte) 103;
            failureBytes[10] = (byte) 0;
            failureBytes[11] = (byte) 32;
            failureBytes[12] = (byte) 0;
            failureBytes[13] = (byte) 116;
            failureBytes[14] = (byte) 0;
            failureBytes[15] = (byte) 104;
            failureBytes[16] = (byte) 30;
            failureBytes[17] = (byte) -61;
            failureBytes[18] = (byte) 0;
            failureBytes[19] = (byte) 32;
            failureBytes[20] = (byte) 0;
            failureBytes[21] = (byte) 107;
            failureBytes[22] = (byte) 30;
            failureBytes[23] = (byte) -65;
            failureBytes[24] = (byte) 0;
            failureBytes[25] = (byte) 116;
            failureBytes[26] = (byte) 0;
            failureBytes[27] = (byte) 32;
            failureBytes[28] = (byte) 0;
            failureBytes[29] = (byte) 110;
            failureBytes[30] = (byte) 30;
            failureBytes[31] = (byte) -47;
            failureBytes[32] = (byte) 0;
            failureBytes[33] = (byte) 105;
            failureBytes[34] = (byte) 0;
            failureBytes[35] = (byte) 32;
            failureBytes[36] = (byte) 0;
            failureBytes[37] = (byte) 116;
            failureBytes[38] = (byte) 30;
            failureBytes[39] = (byte) -37;
            failureBytes[40] = (byte) 0;
            failureBytes[41] = (byte) 105;
            failureBytes[42] = (byte) 0;
            failureBytes[43] = (byte) 32;
            failureBytes[44] = (byte) 0;
            failureBytes[45] = (byte) 115;
            failureBytes[46] = (byte) 0;
            failureBytes[47] = (byte) 101;
            failureBytes[48] = (byte) 0;
            failureBytes[49] = (byte) 114;
            failureBytes[50] = (byte) 0;
            failureBytes[51] = (byte) 118;
            failureBytes[52] = (byte) 0;
            failureBytes[53] = (byte) 101;
            failureBytes[54] = (byte) 0;
            failureBytes[55] = (byte) 114;
            Ui.showStatus(StringCodec.decodeBytePairs(failureBytes));
          }
        } catch (Exception e) {
          // errors are ignored; the next pass retries
        }
      }
    } catch (Throwable t) {
      // Anything not caught per pass, such as an Error, is rethrown unchanged and ends the loop.
      throw t;
    }
  }

  /**
   * Resets all shared state; lines is left null rather than emptied, so cinitclone must run before
   * the next session appends entries.
   */
  public static void clears() {
    loaded = false;
    authenticated = false;
    lines = null;
    announced = false;
  }
}
