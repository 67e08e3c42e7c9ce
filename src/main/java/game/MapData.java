/*
 * Holds map data received from a game server and runs the loop that connects to that server.
 * loadTables reads one binary packet in a fixed field order into six keyed layers of MapData
 * entries, a pending table and a set of integer lookup grids, all kept in static ServerTable
 * fields shared by the whole program. runConnectionLoop repeatedly opens a socket and checks the
 * server's status line. It then copies the announcement, message list and item catalogue it
 * receives into ServerConnectScreen, messages and MainMidlet before rebuilding the game screens.
 * cinitclone must have run, as the static initializer ensures, before either method is used;
 * clears empties every static, so cinitclone has to run again afterwards.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Each instance is one map entry: code identifies it, x and y give a position, and table keeps its
 * sub-entries keyed by the decimal string of their short key.
 */
public final class MapData {
    /**
     * Layers one to three are filled using the packet's first count and layers four to six using a
     * second count; each maps an entry key, as a string, to a MapData whose table holds that
     * entry's sub-entries.
     */
    public static ServerTable layerOne;
    public static ServerTable layerTwo;
    public static ServerTable layerThree;
    public static ServerTable layerFour;
    public static ServerTable layerFive;
    public static ServerTable layerSix;
    /**
     * Maps a short id, as a string, to a MapData carrying only a code; loadTables stores into it
     * without clearing it first, so entries from earlier packets remain unless the same key is
     * stored again.
     */
    private static ServerTable pending;
  /**
   * Sub-entries of this entry, filled by loadTables with MapData objects whose x and y are set and
   * whose code stays at its default.
   */
  public ServerTable table = new ServerTable();
  /**
   * Maps a table key, as a string, to an int[][] rather than a MapData; each grid has constants[2]
   * rows, and every row has its own length read from the packet.
   */
  public static ServerTable lookupTables;
    /**
     * Both coordinates start from constants[0], so this initializer needs initConstants to have
     * run; after clears() sets constants to null, constructing a MapData throws
     * NullPointerException.
     */
    public int x = MapData.constants[0];
    public int y = MapData.constants[0];
    /**
     * Entry identifier read as a signed short by loadTables; pending entries carry nothing else.
     */
    public int code;
  /**
   * Controls runConnectionLoop: the loop keeps running while this is true, and a fully processed
   * server reply assigns it from constants[0].
   */
  public static boolean loaded;
  /**
   * Holds the result of the most recent status comparison; while it is false each connection first
   * sends AccountScreen.greeting.
   */
  public static boolean authenticated;
  /**
   * Receives the trimmed parts of the server's message line; parts are appended, so repeated
   * successful passes add to earlier ones until clears() drops the vector.
   */
  public static Vector messages;
  /**
   * Set when the greeting is sent; while it is still false, each loop pass calls
   * Game.showExitPrompt before sleeping.
   */
  public static boolean pendingFlush;
    /**
     * Ints filled by initConstants and read by index for loop starts, strides, array sizes, array
     * indices and byte values; it must be filled before any instance is built or either main
     * method runs.
     */
    private static int[] constants;
    
    static {
        // Registration with Static comes first, and then cinitclone creates the shared state.
        Static.regClass(71);
        cinitclone();
}

  /**
   * initConstants runs first because the rest of the class, including MapData's own field
   * initializers, reads constants; then all eight tables and the message vector are replaced with
   * fresh empty ones. Calling it after clears() makes the class usable again, and calling it at
   * any other time discards every loaded table and message. The three boolean flags are left as
   * they are.
   */
  public static void cinitclone()
  {
        initConstants();
        layerOne = new ServerTable();
        layerTwo = new ServerTable();
        layerThree = new ServerTable();
        layerFour = new ServerTable();
        layerFive = new ServerTable();
        layerSix = new ServerTable();
        pending = new ServerTable();
        lookupTables = new ServerTable();
        messages = new Vector();
  }

  /**
   * Decodes one packet in strict field order, so any change to the server's layout must be
   * mirrored step for step here. Any exception, such as a truncated stream or a negative row
   * length, is swallowed, and the tables then hold whatever had been read before the failure.
   */
  public static void loadTables(Packet packet)
  {
    try
    {
            // Clearing happens before any byte is read, so even a packet that fails at once leaves
            // these seven tables empty rather than holding the previous data.
            layerThree.clear();
            layerOne.clear();
            layerTwo.clear();
            layerSix.clear();
            layerFour.clear();
            layerFive.clear();
            lookupTables.clear();

      // One unsigned byte, from 0 to 255, gives the record count shared by layers one, two and
      // three, which follow one another in the stream.
      int layerCount = packet.getInput().readUnsignedByte();

            int oneIdx = constants[0];
            while (!isAtLeast(oneIdx,  layerCount)) {
        // The record size is a signed byte, so sizes above 127 arrive negative and then produce no
        // sub-entries.
        short size = packet.getInput().readByte();

        int entryKey = packet.getInput().readShort();
        int entryCode = packet.getInput().readShort();

        MapData entry;
                (entry = new MapData()).code = entryCode;

                int subIdx = constants[0];
                // The loop budget is size minus constants[1] and is consumed three units per
                // sub-entry, matching the three shorts each one reads; a budget of 7 past the
                // start index gives passes at offsets 0, 3 and 6, which is three sub-entries.
                while (!isAtLeast(subIdx,  size - constants[1])) {
          int subKey = packet.getInput().readShort();
          int subX = packet.getInput().readShort();
          int subY = packet.getInput().readShort();

          MapData sub;
                    (sub = new MapData()).x = subX;
                    sub.y = subY;
          // Keys are decimal strings of the signed short, so any lookup must use String.valueOf of
          // the same short value.
          entry.table.store(String.valueOf(subKey), sub);
                    subIdx += 3;
        }

        // The entry is stored only after all its sub-entries are read, so a failure in the middle
        // of a record leaves that record out of layerOne.
        layerOne.store(String.valueOf(entryKey), entry);
                oneIdx++;
      }

            int twoIdx = constants[0];
            // Layer two reads exactly layerCount records in the same format as layer one.
            while (!isAtLeast(twoIdx,  layerCount)) {
        short size = packet.getInput().readByte();

        int entryKey = packet.getInput().readShort();
        int entryCode = packet.getInput().readShort();

        MapData entry;
                (entry = new MapData()).code = entryCode;

                int subIdx = constants[0];
                while (!isAtLeast(subIdx,  size - constants[1])) {
          int subKey = packet.getInput().readShort();
          int subX = packet.getInput().readShort();
          int subY = packet.getInput().readShort();

          MapData sub;
                    (sub = new MapData()).x = subX;
                    sub.y = subY;
          entry.table.store(String.valueOf(subKey), sub);
                    subIdx += 3;
        }

        layerTwo.store(String.valueOf(entryKey), entry);
                twoIdx++;
      }

            int threeIdx = constants[0];
            // Layer three again reads layerCount records, and the pending section follows it
            // directly.
            while (!isAtLeast(threeIdx,  layerCount)) {
        short size = packet.getInput().readByte();

        int entryKey = packet.getInput().readShort();
        int entryCode = packet.getInput().readShort();

        MapData entry;
                (entry = new MapData()).code = entryCode;

                int subIdx = constants[0];
                while (!isAtLeast(subIdx,  size - constants[1])) {
          int subKey = packet.getInput().readShort();
          int subX = packet.getInput().readShort();
          int subY = packet.getInput().readShort();

          MapData sub;
                    (sub = new MapData()).x = subX;
                    sub.y = subY;
          entry.table.store(String.valueOf(subKey), sub);
                    subIdx += 3;
        }

        layerThree.store(String.valueOf(entryKey), entry);
                threeIdx++;
      }

      // The pending section has its own unsigned byte count.
      int pendingCount = packet.getInput().readUnsignedByte();

            int pendingIdx = constants[0];
            // Each pending record is an id and a code with no sub-entries. The index advances by
            // two per record, so, counting from the start index, a count of 6 reads three records
            // and a count of 5 also reads three, since offsets 0, 2 and 4 stay below it.
            while (!isAtLeast(pendingIdx,  pendingCount)) {
        int pendingId = packet.getInput().readShort();
        int pendingCode = packet.getInput().readShort();

        MapData pendingEntry;
                (pendingEntry = new MapData()).code = pendingCode;

        pending.store(String.valueOf(pendingId), pendingEntry);
                pendingIdx += 2;
      }

      // A second unsigned byte count governs layers four, five and six, which use the same record
      // format as the first three.
      int extraLayerCount = packet.getInput().readUnsignedByte();

            int fourIdx = constants[0];
            // Layer four: record size, key and code, followed by the sub-entry triples.
            while (!isAtLeast(fourIdx,  extraLayerCount)) {
        short size = packet.getInput().readByte();

        int entryKey = packet.getInput().readShort();
        int entryCode = packet.getInput().readShort();

        MapData entry;
                (entry = new MapData()).code = entryCode;

                int subIdx = constants[0];
                while (!isAtLeast(subIdx,  size - constants[1])) {
          int subKey = packet.getInput().readShort();
          int subX = packet.getInput().readShort();
          int subY = packet.getInput().readShort();

          MapData sub = new MapData();
                    sub.x = subX;
                    sub.y = subY;
                    entry.table.store(String.valueOf(subKey), sub);
                    subIdx += 3;
        }

        layerFour.store(String.valueOf(entryKey), entry);
                fourIdx++;
      }

            int fiveIdx = constants[0];
            // Layer five reads extraLayerCount records just as layer four does.
            while (!isAtLeast(fiveIdx,  extraLayerCount)) {
        short size = packet.getInput().readByte();

        int entryKey = packet.getInput().readShort();
        int entryCode = packet.getInput().readShort();

        MapData entry;
                (entry = new MapData()).code = entryCode;

                int subIdx = constants[0];
                while (!isAtLeast(subIdx,  size - constants[1])) {
          int subKey = packet.getInput().readShort();
          int subX = packet.getInput().readShort();
          int subY = packet.getInput().readShort();

          MapData sub;
                    (sub = new MapData()).x = subX;
                    sub.y = subY;
          entry.table.store(String.valueOf(subKey), sub);
                    subIdx += 3;
        }

                layerFive.store(String.valueOf(entryKey), entry);
                fiveIdx++;
      }

            int sixIdx = constants[0];
            // Layer six reads extraLayerCount records, and the lookup grids follow it.
            while (!isAtLeast(sixIdx,  extraLayerCount)) {
        short size = packet.getInput().readByte();

        int entryKey = packet.getInput().readShort();
        int entryCode = packet.getInput().readShort();

        MapData entry;
                (entry = new MapData()).code = entryCode;

                int subIdx = constants[0];
                while (!isAtLeast(subIdx,  size - constants[1])) {
          int subKey = packet.getInput().readShort();
          int subX = packet.getInput().readShort();
          int subY = packet.getInput().readShort();

          MapData sub;
                    (sub = new MapData()).x = subX;
                    sub.y = subY;
          entry.table.store(String.valueOf(subKey), sub);
                    subIdx += 3;
        }

        layerSix.store(String.valueOf(entryKey), entry);
                sixIdx++;
      }

      // Unlike the earlier counts, the grid count is a signed byte, so values above 127 are
      // negative and no grids are read.
      byte tableCount = packet.getInput().readByte();

            int tableIdx = constants[0];
            while (!isAtLeast(tableIdx,  tableCount)) {
        short tableKey = packet.getInput().readShort();
        // Every grid has exactly constants[2] rows; only the length of each row varies.
        int[][] rows = new int[constants[2]][];

                int rowIdx = constants[0];
                while (!isAtLeast(rowIdx,  constants[2])) {
          // Row length is a signed byte: a negative value throws NegativeArraySizeException, which
          // the outer catch swallows, ending the load with this grid unstored.
          byte rowLength = packet.getInput().readByte();
                    rows[rowIdx] = new int[rowLength];

                    int colIdx = constants[0];
                    while (!isAtLeast(colIdx,  rowLength)) {
                        rows[rowIdx][colIdx] = packet.getInput().readShort();
                        colIdx++;
          }

                    rowIdx++;
        }

        // The grid is stored only after all its rows are filled, under the string form of its
        // signed short key.
        lookupTables.store(String.valueOf(tableKey), rows);
                tableIdx++;
      }
    }
    catch (Exception ignored) {
    }
  }

  /**
   * Blocks the calling thread. Each pass waits, connects to the server, and then either installs
   * the received data or shows a dialog, repeating while loaded is true. Any exception that
   * escapes a pass, including an interrupt during the sleep, is swallowed and the loop carries on.
   */
  public static void runConnectionLoop()
  {
    // Retries while the flag is set; a successful load clears it.
    while (!isZero(loaded ? 1 : 0)) {
      try {
        // Until a greeting has gone out, every pass first prompts through Game.showExitPrompt.
        if (isZero(pendingFlush ? 1 : 0)) {
          Game.showExitPrompt();
                }

        // The 3120 ms pause runs before every attempt, including the first, which also spaces out
        // the retries after a failure.
        Thread.sleep(3120L);

                // The host string is built from a byte array of length constants[3] and passed
                // through StringDecoder.pairsToString; the port comes from constants[40].
                byte[] keyBytes = new byte[constants[3]];
                keyBytes[constants[0]] = (byte)constants[0];
                keyBytes[constants[4]] = (byte)constants[5];
                keyBytes[constants[1]] = (byte)constants[0];
                keyBytes[constants[6]] = (byte)constants[7];
                keyBytes[constants[8]] = (byte)constants[0];
                keyBytes[constants[9]] = (byte)constants[10];
                keyBytes[constants[2]] = (byte)constants[0];
                keyBytes[constants[11]] = (byte)constants[12];
                keyBytes[constants[13]] = (byte)constants[0];
                keyBytes[constants[14]] = (byte)constants[15];
                keyBytes[constants[16]] = (byte)constants[0];
                keyBytes[constants[17]] = (byte)constants[18];
                keyBytes[constants[19]] = (byte)constants[0];
                keyBytes[constants[20]] = (byte)constants[21];
                keyBytes[constants[22]] = (byte)constants[0];
                keyBytes[constants[23]] = (byte)constants[12];
                keyBytes[constants[24]] = (byte)constants[0];
                keyBytes[constants[25]] = (byte)constants[21];
                keyBytes[constants[26]] = (byte)constants[0];
                keyBytes[constants[27]] = (byte)constants[28];
                keyBytes[constants[29]] = (byte)constants[0];
                keyBytes[constants[30]] = (byte)constants[31];
                keyBytes[constants[32]] = (byte)constants[0];
                keyBytes[constants[33]] = (byte)constants[12];
                keyBytes[constants[34]] = (byte)constants[0];
                keyBytes[constants[35]] = (byte)constants[7];
                keyBytes[constants[36]] = (byte)constants[0];
                keyBytes[constants[37]] = (byte)constants[10];
                keyBytes[constants[38]] = (byte)constants[0];
                keyBytes[constants[39]] = (byte)constants[5];
                String addr = StringDecoder.pairsToString(keyBytes);
                int p = constants[40];

        // try-with-resources closes the socket at the end of each pass, whether or not the pass
        // succeeded; failures to connect, read or parse the count go to the catch that shows the
        // alert.
        try (Socket connection = NetUtil.openSocket(addr, p))
        {
          // Autoflush is set because constants[4] is " ".length(), which is one, so println sends
          // the greeting at once without an explicit flush.
          PrintWriter header = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8), constants[4] != 0);
          BufferedReader bodyReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));

          // The greeting is sent only while the previous status did not match; setting
          // pendingFlush then stops later passes from calling showExitPrompt.
          if (isZero(authenticated ? 1 : 0)) {
                        header.println(AccountScreen.greeting);
            pendingFlush = constants[4] != 0;
          }

          // If the server closes without sending a line, readLine returns null and trim throws,
          // which lands in the alert catch below.
          String resp = bodyReader.readLine();
          String status = resp.trim();

                    // The expected status comes from a two-byte array, and authenticated is
                    // overwritten on every pass, so a later mismatch makes the next pass send the
                    // greeting again.
                    byte[] respKey = new byte[constants[1]];
                    respKey[constants[0]] = (byte)constants[0];
                    respKey[constants[4]] = (byte)constants[5];
                    authenticated = status.equals(StringDecoder.pairsToString(respKey));
                    if (isNonZero(authenticated ? 1 : 0)) {
            // After a matching status the server must send, in this order: a head line, a line
            // count, that many body lines, a tail line, an item line and a message line. The
            // readLine calls must stay in that order.
            String headLine = bodyReader.readLine();
            // A non-numeric count throws NumberFormatException and is handled by the alert catch;
            // a count of zero gives an empty body.
            int lineCount = Integer.parseInt(bodyReader.readLine());

            StringBuffer body = new StringBuffer();

                        int idx = constants[0];
                        while (!isAtLeast(idx,  lineCount)) {
              // Each body line is followed by a separator string built from lineKey, so the body
              // also ends with one separator.
              body.append(bodyReader.readLine());
                            byte[] lineKey = new byte[constants[1]];
                            lineKey[constants[0]] = (byte)constants[0];
                            lineKey[constants[4]] = (byte)constants[16];
                            body.append(StringDecoder.pairsToString(lineKey));
                            idx++;
            }

            String tailLine = bodyReader.readLine();

            // Head, body and tail go into ServerConnectScreen.serverMessages as three separate
            // elements.
            ServerConnectScreen.serverMessages.addElement(headLine);
            ServerConnectScreen.serverMessages.addElement(body.toString());
            ServerConnectScreen.serverMessages.addElement(tailLine);

            // The item line is read before the message line but parsed after it, so the messages
            // are appended even if the catalogue later fails to parse.
            String itemData = bodyReader.readLine();
            String messageData = bodyReader.readLine();

                        byte[] s6Key = new byte[constants[1]];
                        s6Key[constants[0]] = (byte)constants[0];
                        s6Key[constants[4]] = (byte)constants[41];
                        // The message line is split on a separator built from s6Key, and each part
                        // is trimmed before it is appended.
                        String[] messageParts = Utils.splitString(messageData, StringDecoder.pairsToString(s6Key));

                        int idx2 = constants[0];
                        while (!isAtLeast(idx2,  messageParts.length)) {
              messages.addElement(messageParts[idx2].trim());
                            idx2++;
            }

            Game.activeDialog = null;
            try
            {
                                byte[] s6Key2 = new byte[constants[1]];
                                s6Key2[constants[0]] = (byte)constants[0];
                                s6Key2[constants[4]] = (byte)constants[41];

                                // The item line is divided into rows by the same separator as the
                                // message line.
                                String[] itemRows = Utils.splitString(itemData, StringDecoder.pairsToString(s6Key2));

                                // The arrays replace the old ones only once every row has parsed.
                                // A failure part-way leaves the old ones in place.
                                String[] newNames = new String[itemRows.length];
                                String[] newValues = new String[itemRows.length];
                                short[] newSizes = new short[itemRows.length];
                                byte[] newKinds = new byte[itemRows.length];
                                int[] newIds = new int[itemRows.length];

                                int idx3 = constants[0];
                                while (!isAtLeast(idx3,  itemRows.length)) {
                  // Each trimmed row splits on another separator into at least four fields: name,
                  // value, a short size and a byte kind. A short row or a bad number throws and
                  // jumps to the load-error dialog.
                  String row = itemRows[idx3].trim();
                                    byte[] fieldKey = new byte[constants[1]];
                                    fieldKey[constants[0]] = (byte)constants[0];
                                    fieldKey[constants[4]] = (byte)constants[42];
                                    String[] fields = Utils.splitString(row, StringDecoder.pairsToString(fieldKey));

                                    newNames[idx3] = fields[constants[0]];
                                    newValues[idx3] = fields[constants[4]];
                                    newSizes[idx3] = Short.parseShort(fields[constants[1]]);
                                    newKinds[idx3] = Byte.parseByte(fields[constants[6]]);
                                    // ids records each row's position, so ids[i] equals i.
                                    newIds[idx3] = idx3;
                                    idx3++;
                }
                                // The five arrays are installed one after another only once
                                // parsing has finished, so all of them come from the same item
                                // line and have the same length.
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;

                // Persisting runs after the swap; if saveData, deleteAllStores or screen setup
                // throws, the new arrays are already in place but loaded is not reassigned, so the
                // loop tries again.
                MainMidlet.saveData();

                Storage.deleteAllStores();

                Game.initScreens();
                Game.loadingScreen.show();

                // This is the only assignment to loaded inside the loop, and it runs after the
                // loading screen is shown.
                loaded = constants[0] != 0;
            } catch (Exception loadException) {
                                // Builds the fixed text shown when the catalogue cannot be
                                // installed, from a byte array of length constants[7].
                                byte[] loadError = new byte[constants[7]];
                                loadError[constants[0]] = (byte)constants[0];
                                loadError[constants[4]] = (byte)constants[43];
                                loadError[constants[1]] = (byte)constants[3];
                                loadError[constants[6]] = (byte)constants[44];
                                loadError[constants[8]] = (byte)constants[0];
                                loadError[constants[9]] = (byte)constants[45];
                                loadError[constants[2]] = (byte)constants[0];
                                loadError[constants[11]] = (byte)constants[46];
                                loadError[constants[13]] = (byte)constants[0];
                                loadError[constants[14]] = (byte)constants[47];
                                loadError[constants[16]] = (byte)constants[0];
                                loadError[constants[17]] = (byte)constants[48];
                                loadError[constants[19]] = (byte)0;
                                loadError[constants[20]] = (byte)constants[49];
                                loadError[constants[22]] = (byte)constants[0];
                                loadError[constants[23]] = (byte)constants[50];
                                loadError[constants[24]] = (byte)constants[0];
                                loadError[constants[25]] = (byte)constants[46];
                                loadError[constants[26]] = (byte)0;
                                loadError[constants[27]] = (byte)constants[50];
                                loadError[constants[29]] = (byte)constants[0];
                                loadError[constants[30]] = (byte)constants[49];
                                loadError[constants[32]] = (byte)0;
                                loadError[constants[33]] = (byte)constants[51];
                                loadError[constants[34]] = (byte)constants[0];
                                loadError[constants[35]] = (byte)constants[52];
                                loadError[constants[36]] = (byte)constants[0];
                                loadError[constants[37]] = (byte)constants[46];
                                loadError[constants[38]] = (byte)0;
                                loadError[constants[39]] = (byte)constants[53];
                                loadError[constants[3]] = (byte)0;
                                loadError[constants[54]] = (byte)constants[55];
                                loadError[constants[46]] = (byte)0;
                                loadError[constants[56]] = (byte)constants[57];
                                loadError[constants[58]] = (byte)0;
                                loadError[constants[59]] = (byte)constants[52];
                                loadError[constants[60]] = (byte)0;
                                loadError[constants[61]] = (byte)constants[46];
                                loadError[constants[62]] = (byte)0;
                                loadError[constants[63]] = (byte)constants[53];
                                loadError[constants[64]] = (byte)0;
                                loadError[constants[65]] = (byte)constants[66];
                                loadError[constants[67]] = (byte)0;
                                loadError[constants[68]] = (byte)constants[69];
                                loadError[constants[41]] = (byte)0;
                                loadError[constants[70]] = (byte)constants[71];
                                loadError[constants[12]] = (byte)0;
                                loadError[constants[72]] = (byte)constants[66];
                                loadError[constants[73]] = (byte)0;
                                loadError[constants[5]] = (byte)constants[69];
                                Game.showDialog(StringDecoder.pairsToString(loadError));
            }
          } else {
            // On a status mismatch the server's next line becomes the dialog text; if the stream
            // has ended, readLine's null is passed as it is.
            Game.showDialog(bodyReader.readLine());
                    }
        } catch (Exception connectException) {
                    // The failure is printed, and then a fixed alert built from alertKey, of
                    // length constants[28], is shown; loaded is unchanged, so the next pass tries
                    // again.
                    connectException.printStackTrace();

                    byte[] alertKey = new byte[constants[28]];
                    alertKey[constants[0]] = (byte)constants[0];
                    alertKey[constants[4]] = (byte)constants[74];
                    alertKey[constants[1]] = (byte)constants[0];
                    alertKey[constants[6]] = (byte)constants[52];
                    alertKey[constants[8]] = (byte)constants[0];
                    alertKey[constants[9]] = (byte)constants[75];
                    alertKey[constants[2]] = (byte)constants[0];
                    alertKey[constants[11]] = (byte)constants[51];
                    alertKey[constants[13]] = (byte)constants[0];
                    alertKey[constants[14]] = (byte)constants[76];
                    alertKey[constants[16]] = (byte)constants[0];
                    alertKey[constants[17]] = (byte)constants[46];
                    alertKey[constants[19]] = (byte)constants[0];
                    alertKey[constants[20]] = (byte)constants[77];
                    alertKey[constants[22]] = (byte)constants[0];
                    alertKey[constants[23]] = (byte)constants[52];
                    alertKey[constants[24]] = (byte)constants[3];
                    alertKey[constants[25]] = (byte)constants[78];
                    alertKey[constants[26]] = (byte)constants[0];
                    alertKey[constants[27]] = (byte)constants[46];
                    alertKey[constants[29]] = (byte)constants[0];
                    alertKey[constants[30]] = (byte)constants[79];
                    alertKey[constants[32]] = (byte)constants[3];
                    alertKey[constants[33]] = (byte)constants[80];
                    alertKey[constants[34]] = (byte)constants[0];
                    alertKey[constants[35]] = (byte)constants[77];
                    alertKey[constants[36]] = (byte)constants[0];
                    alertKey[constants[37]] = (byte)constants[46];
                    alertKey[constants[38]] = (byte)constants[0];
                    alertKey[constants[39]] = (byte)constants[51];
                    alertKey[constants[3]] = (byte)constants[3];
                    alertKey[constants[54]] = (byte)constants[81];
                    alertKey[constants[46]] = (byte)constants[0];
                    alertKey[constants[56]] = (byte)constants[45];
                    alertKey[constants[58]] = (byte)constants[0];
                    alertKey[constants[59]] = (byte)constants[46];
                    alertKey[constants[60]] = (byte)constants[0];
                    alertKey[constants[61]] = (byte)constants[77];
                    alertKey[constants[62]] = (byte)constants[3];
                    alertKey[constants[63]] = (byte)constants[82];
                    alertKey[constants[64]] = (byte)constants[0];
                    alertKey[constants[65]] = (byte)constants[45];
                    alertKey[constants[67]] = (byte)constants[0];
                    alertKey[constants[68]] = (byte)constants[46];
                    alertKey[constants[41]] = (byte)constants[0];
                    alertKey[constants[70]] = (byte)constants[53];
                    alertKey[constants[12]] = (byte)constants[0];
                    alertKey[constants[72]] = (byte)constants[66];
                    alertKey[constants[73]] = (byte)constants[0];
                    alertKey[constants[5]] = (byte)constants[69];
                    alertKey[constants[7]] = (byte)constants[0];
                    alertKey[constants[10]] = (byte)constants[71];
                    alertKey[constants[83]] = (byte)constants[0];
                    alertKey[constants[15]] = (byte)constants[66];
                    alertKey[constants[18]] = (byte)constants[0];
                    alertKey[constants[21]] = (byte)constants[69];
                    Game.showDialog(StringDecoder.pairsToString(alertKey));
        }
      }
      catch (Exception ignored)
      {
      }
    }
  }

  /**
   * Allocates a fresh 84-element array on each call and assigns each of its 84 slots. Other code
   * reads these slots only by index, so entries must keep their positions.
   */
  private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x98 ^ 0x85 ^ (0x98 ^ 0x93) << (" ".length() << " ".length())) & ((0x21 ^ 0xe) << " ".length() ^ (0xd7 ^ 0xb8) ^ -" ".length());
        constants[1] = " ".length() << " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = ((0x1a ^ 9) << " ".length() ^ (0x28 ^ 1)) << " ".length();
        constants[4] = " ".length();
        constants[5] = (0x39 ^ 0x2c) << "   ".length() ^ 149 + 76 - 73 + 1;
        constants[6] = "   ".length();
        constants[7] = ((0x1b ^ 0x56) << " ".length() ^ 128 + 16 - 125 + 112) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x56 ^ 0x53;
        constants[10] = 0xce ^ 0xbf ^ (0x47 ^ 0x66) << " ".length();
        constants[11] = 2 + 19 - -56 + 94 ^ (0xef ^ 0xc4) << (" ".length() << " ".length());
        constants[12] = (0x7b ^ 0x6c) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0x1a ^ 0x59) << " ".length() ^ 101 + 69 - 110 + 83;
        constants[15] = 0x28 ^ 0x1d;
        constants[16] = (0xb4 ^ 0xb1) << " ".length();
        constants[17] = (0x8d ^ 0x92) << (" ".length() << " ".length()) ^ (0xd4 ^ 0xa3);
        constants[18] = (0x75 ^ 0x6e) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x90 ^ 0x9d;
        constants[21] = 0x2e ^ 0x4f ^ (0xa8 ^ 0x83) << " ".length();
        constants[22] = ((0x72 ^ 0x4f) << " ".length() ^ (7 ^ 0x7a)) << " ".length();
        constants[23] = 0x6f ^ 0x3a ^ (4 ^ 0x29) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x5b ^ 6 ^ (0x48 ^ 0x5b) << (" ".length() << " ".length());
        constants[26] = ((0x96 ^ 0xb5) << (" ".length() << " ".length()) ^ 100 + 3 - -12 + 18) << " ".length();
        constants[27] = 0x4a ^ 0x59;
        constants[28] = ((0x67 ^ 0x72) << "   ".length() ^ 160 + 63 - 138 + 90) << "   ".length();
        constants[29] = ((0xa8 ^ 0x83) << " ".length() ^ (0x56 ^ 5)) << (" ".length() << " ".length());
        constants[30] = 0x15 ^ 0x24 ^ (0x6f ^ 0x66) << (" ".length() << " ".length());
        constants[31] = 0x6a ^ 0x53;
        constants[32] = (80 + 22 - -38 + 21 ^ (0xc8 ^ 0x9d) << " ".length()) << " ".length();
        constants[33] = 0 ^ 0x17;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 154 + 133 - 242 + 146 ^ (0x91 ^ 0xc2) << " ".length();
        constants[36] = (127 + 53 - 22 + 13 ^ (0x76 ^ 0x25) << " ".length()) << " ".length();
        constants[37] = 0xe7 ^ 0xb4 ^ (0x72 ^ 0x7b) << "   ".length();
        constants[38] = ((0xa4 ^ 0xb9) << (" ".length() << " ".length()) ^ (0xed ^ 0x9e)) << (" ".length() << " ".length());
        constants[39] = 0x6d ^ 0x70;
        constants[40] = 2317 + 2336 - 1856 + 108 + (" ".length() << (0x91 ^ 0x96)) - -(231 + 105 - 85 + 1) + ("   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[41] = (0x6d ^ 0x66) << (" ".length() << " ".length());
        constants[42] = (0x7a ^ 0x67) << " ".length();
        constants[43] = (0x66 ^ 0x75) << (" ".length() << " ".length());
        constants[44] = -(0x7f ^ 0x56);
        constants[45] = (0x28 ^ 0x31) << (" ".length() << " ".length()) ^ (0x28 ^ 0x25);
        constants[46] = " ".length() << (0x81 ^ 0x84);
        constants[47] = (0x41 ^ 0x5a) << (" ".length() << " ".length());
        constants[48] = (0x5f ^ 0x3e) << " ".length() ^ 114 + 80 - 155 + 134;
        constants[49] = 0x53 ^ 0x64 ^ (0 ^ 0x2b) << " ".length();
        constants[50] = (0x50 ^ 1 ^ (1 ^ 8) << "   ".length()) << (" ".length() << " ".length());
        constants[51] = ("   ".length() << (" ".length() << " ".length()) ^ (0x59 ^ 0x62)) << " ".length();
        constants[52] = (0xf ^ 0x6a ^ (0x6e ^ 0x63) << "   ".length()) << "   ".length();
        constants[53] = 0x35 ^ 0x46;
        constants[54] = 0xd3 ^ 0x8e ^ (0x45 ^ 0x64) << " ".length();
        constants[55] = -(0xbd ^ 0xa2);
        constants[56] = 0xa9 ^ 0x88;
        constants[57] = 0xcb ^ 0xbc ^ (0x5c ^ 0x59) << (" ".length() << " ".length());
        constants[58] = ((0xbe ^ 0xaf) << "   ".length() ^ 22 + 61 - -31 + 39) << " ".length();
        constants[59] = 0x1f ^ 0x3c;
        constants[60] = ((0x90 ^ 0x95) << (" ".length() << " ".length()) ^ (0x1e ^ 3)) << (" ".length() << " ".length());
        constants[61] = 0x71 ^ 0x54;
        constants[62] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length()) << " ".length();
        constants[63] = 0x43 ^ 0x64;
        constants[64] = (0x95 ^ 0x90) << "   ".length();
        constants[65] = 0x34 ^ 0x7d ^ "   ".length() << (0xaa ^ 0xaf);
        constants[66] = 0xfa ^ 0x9f;
        constants[67] = (0xd7 ^ 0xa6 ^ (0xb1 ^ 0xa8) << (" ".length() << " ".length())) << " ".length();
        constants[68] = 0x59 ^ 0x72;
        constants[69] = (0x30 ^ 9) << " ".length();
        constants[70] = 0xa3 ^ 0x8e;
        constants[71] = (0x35 ^ 0x12 ^ (0x87 ^ 0x80) << (" ".length() << " ".length())) << " ".length();
        constants[72] = 0 ^ 0x2f;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 113 + 73 - 72 + 27 ^ (0xf8 ^ 0x9b) << " ".length();
        constants[75] = -(0xc ^ 0x79 ^ (0x36 ^ 0x4f));
        constants[76] = 0x79 ^ 0x1e;
        constants[77] = (0x86 ^ 0x83 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
        constants[78] = -(0xb1 ^ 0x8c);
        constants[79] = (0x1b ^ 0x3c) << " ".length() ^ (0xa0 ^ 0x85);
        constants[80] = -(0x4c ^ 0xd);
        constants[81] = -(54 + 109 - 46 + 52 ^ (0xd8 ^ 0x9b) << " ".length());
        constants[82] = -(0x9f ^ 0xba);
        constants[83] = (0xad ^ 0xa0) << (" ".length() << " ".length());
    }

    /**
     * The loops here call this negated, so each counted loop runs while its index is below the
     * bound; a bound at or below the start index gives zero passes.
     */
    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    /**
     * Boolean flags are passed in as 1 or 0 and tested here or in isNonZero.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean notSame(final Object left, final Object right) {
        return left != right;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

  /**
   * Drops every static reference, including constants, and resets all three flags to false.
   * Afterwards any use of the class other than cinitclone fails with NullPointerException, and
   * setting loaded to false makes a running runConnectionLoop stop at its next condition check.
   */
  public static void clears()
  {
    layerOne = null;
    layerTwo = null;
    layerThree = null;
    layerFour = null;
    layerFive = null;
    layerSix = null;
    pending = null;
        lookupTables = null;

        loaded = false;
        authenticated = false;
        messages = null;
        pendingFlush = false;

        constants = null;
  }
}
