/*
 * Runs a background polling loop that opens a socket to an encoded host and port, sends
 * AccountScreen.greeting when not yet authenticated, and reads a status line. On the expected
 * status it reads messages, an entry list and a table, and the table replaces the five MainMidlet
 * catalog arrays before data is saved, stores are deleted and screens are rebuilt. The static
 * flags loaded, authenticated and helloSent carry state from one round to the next: loaded must
 * already be true for runConnection to loop, and it is cleared only after a table has been
 * installed. As a Task, update moves, idles or revives the player against a stored target map and
 * zone, and toString builds its text from encoded bytes. The encoded strings, their indices and
 * lengths, and the port all come from the constants table that initConstants fills during class
 * initialisation, and clears empties every static field again.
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

/**
 * All connection state lives in static fields, so every instance of this task shares one polling
 * session within the class loader.
 */
public class Class_SyncScreen extends Task {
   /**
    * Loop condition for runConnection; it must be set true elsewhere before the call, and
    * runConnection sets it false only after a table has been installed successfully.
    */
   public static boolean loaded;
   /**
    * Holds the result of the last status comparison; while true, the next round skips the
    * greeting, and a failed status makes the following round send it again.
    */
   public static boolean authenticated;
   /**
    * Collects trimmed entries from every successful round; addElement appends without removing
    * earlier ones, so repeated rounds can add duplicates.
    */
   public static ServerList entries;
   /**
    * Becomes true once the handshake has been written. Until then each round first calls
    * Game.showExitPrompt.
    */
   public static boolean helloSent;
   // Number table from which the encoded byte strings below are assembled.
   private static int[] constants;

   static {
      // Runs ahead of cinitclone, before any code reads constants.
      Static.regClass(69);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      // A fresh list replaces whatever entries held, including the null that clears leaves behind.
      entries = new ServerList();
   }

   public void restoreState() {
      // The current map and zone are recorded after reset and become the baseline that update
      // compares against.
      reset();
      targetMap = WorldState.mapId;
      targetZone = WorldState.zoneId;
   }

   @Override
   protected void update() {
      // Only a living player is moved or idled; a dead player is revived only when
      // GameObject.keepPosition is set, and otherwise nothing happens on this tick.
      if (!isDead(GameObject.getPlayer())) {
         // A size change since the last stored targetMap and targetZone forces a relayout at the new size.
         // Otherwise the current layout is just redrawn.
         if (WorldState.mapId != targetMap || WorldState.zoneId != targetZone) {
            // The world's map or zone no longer matches the stored target, so the stored map, zone
            // and coordinates go to travelTo. For example, after restoreState records map 3, a
            // later WorldState.mapId of 4 leads to travelTo(3, ...).
            travelTo(targetMap, targetZone, targetX, targetY);
         } else {
            // Map and zone still match the stored target, so the task only idles.
            idle();
         }
      } else if (GameObject.keepPosition) {
         // constants[0] is 1, so this always calls revive(true).
         revive(constants[0] != 0);
      }
   }

   @Override
   public String toString() {
      // Every string in this class is stored as a byte array and turned into text by
      // StringDecoder.pairsToString. Changing one entry in constants changes every string that
      // uses it.
      byte[] titleBytes;
      // Texts.language picks one of two encoded titles with different lengths: constants[39]
      // positions when the language is nonzero, constants[1] positions when it is zero.
      if (Texts.language != 0) {
         titleBytes = new byte[constants[39]];
         titleBytes[constants[2]] = (byte)constants[2];
         titleBytes[constants[0]] = (byte)constants[24];
         titleBytes[constants[4]] = (byte)constants[2];
         titleBytes[constants[5]] = (byte)constants[20];
         titleBytes[constants[7]] = (byte)constants[2];
         titleBytes[constants[8]] = (byte)constants[23];
         titleBytes[constants[10]] = (byte)constants[2];
         titleBytes[constants[11]] = (byte)constants[25];
         titleBytes[constants[12]] = (byte)constants[2];
         titleBytes[constants[13]] = (byte)constants[14];
         titleBytes[constants[15]] = (byte)constants[2];
         titleBytes[constants[16]] = (byte)constants[42];
         titleBytes[constants[18]] = (byte)constants[2];
         titleBytes[constants[19]] = (byte)constants[43];
         titleBytes[constants[21]] = (byte)constants[2];
         titleBytes[constants[22]] = (byte)constants[44];
         titleBytes[constants[24]] = (byte)constants[2];
         titleBytes[constants[17]] = (byte)constants[23];
         titleBytes[constants[26]] = (byte)constants[2];
         titleBytes[constants[27]] = (byte)constants[32];
         titleBytes[constants[28]] = (byte)constants[2];
         titleBytes[constants[29]] = (byte)constants[14];
         titleBytes[constants[30]] = (byte)constants[2];
         titleBytes[constants[31]] = (byte)constants[42];
         titleBytes[constants[33]] = (byte)constants[1];
         titleBytes[constants[34]] = (byte)constants[45];
         titleBytes[constants[36]] = (byte)constants[2];
         titleBytes[constants[37]] = (byte)constants[46];
      } else {
         titleBytes = new byte[constants[1]];
         titleBytes[constants[2]] = (byte)constants[2];
         titleBytes[constants[0]] = (byte)constants[3];
         titleBytes[constants[4]] = (byte)constants[2];
         titleBytes[constants[5]] = (byte)constants[6];
         titleBytes[constants[7]] = (byte)constants[2];
         titleBytes[constants[8]] = (byte)constants[9];
         titleBytes[constants[10]] = (byte)constants[2];
         titleBytes[constants[11]] = (byte)constants[6];
         titleBytes[constants[12]] = (byte)constants[2];
         titleBytes[constants[13]] = (byte)constants[14];
         titleBytes[constants[15]] = (byte)constants[0];
         titleBytes[constants[16]] = (byte)constants[17];
         titleBytes[constants[18]] = (byte)constants[2];
         titleBytes[constants[19]] = (byte)constants[20];
         titleBytes[constants[21]] = (byte)constants[2];
         titleBytes[constants[22]] = (byte)constants[23];
         titleBytes[constants[24]] = (byte)constants[2];
         titleBytes[constants[17]] = (byte)constants[25];
         titleBytes[constants[26]] = (byte)constants[2];
         titleBytes[constants[27]] = (byte)constants[14];
         titleBytes[constants[28]] = (byte)constants[2];
         titleBytes[constants[29]] = (byte)constants[23];
         titleBytes[constants[30]] = (byte)constants[2];
         titleBytes[constants[31]] = (byte)constants[32];
         titleBytes[constants[33]] = (byte)constants[0];
         titleBytes[constants[34]] = (byte)constants[35];
         titleBytes[constants[36]] = (byte)constants[1];
         titleBytes[constants[37]] = (byte)constants[38];
         titleBytes[constants[39]] = (byte)constants[2];
         titleBytes[constants[40]] = (byte)constants[41];
      }

      // The title is decoded once, and the returned text is prefix, then title, then suffix.
      String title = StringDecoder.pairsToString(titleBytes);
      // constants[28] evaluates to 20: 86^117 is 35, 172^191 is 19, which shifted left by one
      // gives 38, 35^38 is 5, and 5<<2 is 20. The index entries below work out to 0 through 19, so
      // every position is written.
      byte[] prefixBytes = new byte[constants[28]];
      prefixBytes[constants[2]] = (byte)constants[2];
      prefixBytes[constants[0]] = (byte)constants[47];
      prefixBytes[constants[4]] = (byte)constants[2];
      prefixBytes[constants[5]] = (byte)constants[48];
      prefixBytes[constants[7]] = (byte)constants[2];
      prefixBytes[constants[8]] = (byte)constants[42];
      prefixBytes[constants[10]] = (byte)constants[2];
      prefixBytes[constants[11]] = (byte)constants[44];
      prefixBytes[constants[12]] = (byte)constants[2];
      prefixBytes[constants[13]] = (byte)constants[14];
      prefixBytes[constants[15]] = (byte)constants[2];
      prefixBytes[constants[16]] = (byte)constants[49];
      prefixBytes[constants[18]] = (byte)constants[2];
      prefixBytes[constants[19]] = (byte)constants[50];
      prefixBytes[constants[21]] = (byte)constants[2];
      prefixBytes[constants[22]] = (byte)constants[51];
      prefixBytes[constants[24]] = (byte)constants[2];
      prefixBytes[constants[17]] = (byte)constants[14];
      prefixBytes[constants[26]] = (byte)constants[2];
      prefixBytes[constants[27]] = (byte)constants[52];
      // The builder starts from the decoded prefix; String.valueOf on it at the end gives the same
      // text as calling toString.
      StringBuilder builder = new StringBuilder(StringDecoder.pairsToString(prefixBytes)).append(title);
      // constants[4] is 1<<1 = 2, so this array has only positions 0 and 1.
      byte[] suffixBytes = new byte[constants[4]];
      suffixBytes[constants[2]] = (byte)constants[2];
      suffixBytes[constants[0]] = (byte)constants[53];
      String suffix = StringDecoder.pairsToString(suffixBytes);
      return String.valueOf(builder.append(suffix));
   }

   public static void runConnection() {
      // Keeps polling the server until a complete data set has been received.
      while (loaded) {
         // There are two nested try blocks. The inner catch turns socket and protocol failures
         // into a dialog, and this outer one absorbs anything else, such as an
         // InterruptedException from the sleep or an exception raised while showing a dialog, so
         // the loop keeps running.
         try {
            // The exit prompt appears on every round before the greeting has been written,
            // including rounds whose connection fails.
            if (!helloSent) {
               Game.showExitPrompt();
            }

            // Each round waits 3120 ms before it connects, so even the first attempt is delayed,
            // and failed rounds retry at that same pace.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[1]];
            hostBytes[constants[2]] = (byte)constants[2];
            hostBytes[constants[0]] = (byte)constants[54];
            hostBytes[constants[4]] = (byte)constants[2];
            hostBytes[constants[5]] = (byte)constants[55];
            hostBytes[constants[7]] = (byte)constants[2];
            hostBytes[constants[8]] = (byte)constants[56];
            hostBytes[constants[10]] = (byte)constants[2];
            hostBytes[constants[11]] = (byte)constants[57];
            hostBytes[constants[12]] = (byte)constants[2];
            hostBytes[constants[13]] = (byte)constants[58];
            hostBytes[constants[15]] = (byte)constants[2];
            hostBytes[constants[16]] = (byte)constants[59];
            hostBytes[constants[18]] = (byte)constants[2];
            hostBytes[constants[19]] = (byte)constants[60];
            hostBytes[constants[21]] = (byte)constants[2];
            hostBytes[constants[22]] = (byte)constants[57];
            hostBytes[constants[24]] = (byte)constants[2];
            hostBytes[constants[17]] = (byte)constants[60];
            hostBytes[constants[26]] = (byte)constants[2];
            hostBytes[constants[27]] = (byte)constants[61];
            hostBytes[constants[28]] = (byte)constants[2];
            hostBytes[constants[29]] = (byte)constants[62];
            hostBytes[constants[30]] = (byte)constants[2];
            hostBytes[constants[31]] = (byte)constants[57];
            hostBytes[constants[33]] = (byte)constants[2];
            hostBytes[constants[34]] = (byte)constants[55];
            hostBytes[constants[36]] = (byte)constants[2];
            hostBytes[constants[37]] = (byte)constants[56];
            hostBytes[constants[39]] = (byte)constants[2];
            hostBytes[constants[40]] = (byte)constants[54];
            String host = StringDecoder.pairsToString(hostBytes);
            // The port is an entry of the constants table, fixed when the class is initialised.
            int port = constants[63];

            // try-with-resources closes the socket at the end of each round, whether it succeeds
            // or throws, so every round opens a new connection.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // constants[0] != 0 is true, which turns on auto-flush so println sends the
               // greeting at once; without it the greeting could stay buffered while readLine
               // below waits for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[0] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The greeting is sent only while not authenticated; after a successful status,
               // later rounds go straight to reading.
               if (!authenticated) {
                  writer.println(AccountScreen.greeting);
                  helloSent = constants[0] != 0;
               }

               // readLine returns null once the server closes the stream; trim then throws
               // NullPointerException, which the socket catch turns into the failure dialog.
               String status = reader.readLine().trim();
               byte[] okBytes = new byte[constants[4]];
               okBytes[constants[2]] = (byte)constants[2];
               okBytes[constants[0]] = (byte)constants[54];
               // Only an exact match with the decoded two-position string counts as success, and
               // the result also decides whether the next round sends the greeting again.
               authenticated = status.equals(StringDecoder.pairsToString(okBytes));
               if (authenticated) {
                  // The reply order is fixed: header line, line count, that many body lines,
                  // footer, table line, entry line. Reading them in another order would assign
                  // every later value to the wrong variable.
                  String header = reader.readLine();
                  // A count that is not a number throws NumberFormatException, which reaches the
                  // socket catch, not the table catch further down.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // constants[2] works out to 0: 81^20 is 65, 102^35 is 69, and 65 & ~69 clears
                  // both set bits. The loop therefore runs lineCount times, and a count of 0 or
                  // less leaves body empty.
                  for (int line = constants[2]; line < lineCount; ++line) {
                     body.append(reader.readLine());
                     byte[] separatorBytes = new byte[constants[4]];
                     separatorBytes[constants[2]] = (byte)constants[2];
                     separatorBytes[constants[0]] = (byte)constants[15];
                     // The separator follows every body line, the last one included, so three
                     // lines give three separators.
                     body.append(StringDecoder.pairsToString(separatorBytes));
                  }

                  String footer = reader.readLine();
                  // Each successful round appends three elements in this order, and earlier
                  // messages are kept.
                  ServerConnectScreen.serverMessages.addElement(header);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String table = reader.readLine();
                  String entryList = reader.readLine();
                  byte[] entrySeparatorBytes = new byte[constants[4]];
                  entrySeparatorBytes[constants[2]] = (byte)constants[2];
                  entrySeparatorBytes[constants[0]] = (byte)constants[64];
                  // Entries are added before the table is parsed, so they stay in entries even
                  // when the table fails afterwards.
                  String[] entryParts = MainController.split(entryList, StringDecoder.pairsToString(entrySeparatorBytes));

                  for (int index = constants[2]; index < entryParts.length; ++index) {
                     entries.addElement(entryParts[index].trim());
                  }

                  // The active dialog is cleared here, and a table failure below replaces it with
                  // the error dialog.
                  Game.activeDialog = null;

                  // This inner try covers only table parsing and installation. A failure here
                  // shows a fixed error message and leaves loaded true, so the loop tries again.
                  try {
                     byte[] rowSeparatorBytes = new byte[constants[4]];
                     rowSeparatorBytes[constants[2]] = (byte)constants[2];
                     rowSeparatorBytes[constants[0]] = (byte)constants[64];
                     String[] rows = MainController.split(table, StringDecoder.pairsToString(rowSeparatorBytes));
                     // All five catalog arrays are filled first and replace the old ones only once
                     // every row has been read. If a later row fails, the old ones stay as they
                     // were.
                     String[] newNames = new String[rows.length];
                     String[] newValues = new String[rows.length];
                     short[] newSizes = new short[rows.length];
                     byte[] newKinds = new byte[rows.length];
                     int[] newIds = new int[rows.length];
                     int index = constants[2];

                     while (index < rows.length) {
                        String row = rows[index].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                        fieldSeparatorBytes[constants[2]] = (byte)constants[2];
                        fieldSeparatorBytes[constants[0]] = (byte)constants[51];
                        // Each row needs at least four fields; fewer throws
                        // ArrayIndexOutOfBoundsException into the catch below, before any catalog
                        // array has been replaced.
                        String[] fields = MainController.split(row, StringDecoder.pairsToString(fieldSeparatorBytes));
                        newNames[index] = fields[constants[2]];
                        newValues[index] = fields[constants[0]];
                        // Sizes must fit a short (-32768 to 32767) and kinds must fit a byte (-128
                        // to 127); any other value throws NumberFormatException.
                        newSizes[index] = Short.parseShort(fields[constants[4]]);
                        newKinds[index] = Byte.parseByte(fields[constants[5]]);
                        // index++ yields the old value before advancing, so ids holds 0, 1, 2 ...
                        // for rows 0, 1, 2 ..., and this is the only place the loop advances.
                        newIds[index] = index++;
                     }
                     // All five arrays were sized from rows.length and filled from the same rows,
                     // so they stay parallel once they are installed.
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // These four calls sit inside the inner try, so an exception from any of them
                     // also shows the table error dialog and leaves loaded true, even though the
                     // new arrays are already installed.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     // constants[2] is 0, so loaded becomes false and the while loop ends after
                     // this round; this is the only place where runConnection stops itself.
                     loaded = constants[2] != 0;
                  } catch (Exception e) {
                     // constants[55] is (123^98)<<1 = 25<<1 = 50, the length of the fixed error
                     // text array filled below.
                     byte[] errorBytes = new byte[constants[55]];
                     errorBytes[constants[2]] = (byte)constants[2];
                     errorBytes[constants[0]] = (byte)constants[65];
                     errorBytes[constants[4]] = (byte)constants[1];
                     errorBytes[constants[5]] = (byte)constants[66];
                     errorBytes[constants[7]] = (byte)constants[2];
                     errorBytes[constants[8]] = (byte)constants[41];
                     errorBytes[constants[10]] = (byte)constants[2];
                     errorBytes[constants[11]] = (byte)constants[14];
                     errorBytes[constants[12]] = (byte)constants[2];
                     errorBytes[constants[13]] = (byte)constants[9];
                     errorBytes[constants[15]] = (byte)constants[2];
                     errorBytes[constants[16]] = (byte)constants[44];
                     errorBytes[constants[18]] = (byte)constants[2];
                     errorBytes[constants[19]] = (byte)constants[67];
                     errorBytes[constants[21]] = (byte)constants[2];
                     errorBytes[constants[22]] = (byte)constants[68];
                     errorBytes[constants[24]] = (byte)constants[2];
                     errorBytes[constants[17]] = (byte)constants[14];
                     errorBytes[constants[26]] = (byte)constants[2];
                     errorBytes[constants[27]] = (byte)constants[68];
                     errorBytes[constants[28]] = (byte)constants[2];
                     errorBytes[constants[29]] = (byte)constants[67];
                     errorBytes[constants[30]] = (byte)constants[2];
                     errorBytes[constants[31]] = (byte)constants[23];
                     errorBytes[constants[33]] = (byte)constants[2];
                     errorBytes[constants[34]] = (byte)constants[25];
                     errorBytes[constants[36]] = (byte)constants[2];
                     errorBytes[constants[37]] = (byte)constants[14];
                     errorBytes[constants[39]] = (byte)constants[2];
                     errorBytes[constants[40]] = (byte)constants[69];
                     errorBytes[constants[1]] = (byte)constants[2];
                     errorBytes[constants[70]] = (byte)constants[20];
                     errorBytes[constants[14]] = (byte)constants[2];
                     errorBytes[constants[71]] = (byte)constants[72];
                     errorBytes[constants[73]] = (byte)constants[2];
                     errorBytes[constants[74]] = (byte)constants[25];
                     errorBytes[constants[75]] = (byte)constants[2];
                     errorBytes[constants[76]] = (byte)constants[14];
                     errorBytes[constants[77]] = (byte)constants[2];
                     errorBytes[constants[78]] = (byte)constants[69];
                     errorBytes[constants[52]] = (byte)constants[2];
                     errorBytes[constants[53]] = (byte)constants[6];
                     errorBytes[constants[79]] = (byte)constants[2];
                     errorBytes[constants[80]] = (byte)constants[43];
                     errorBytes[constants[64]] = (byte)constants[2];
                     errorBytes[constants[81]] = (byte)constants[82];
                     errorBytes[constants[57]] = (byte)constants[2];
                     errorBytes[constants[83]] = (byte)constants[6];
                     errorBytes[constants[84]] = (byte)constants[2];
                     errorBytes[constants[54]] = (byte)constants[43];
                     Game.showDialog(StringDecoder.pairsToString(errorBytes));
                  }
               } else {
                  // The line after a non-matching status goes to showDialog exactly as read, which
                  // is null if the stream has already ended.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception e) {
               // The stack trace goes to standard error before the fixed failure dialog is shown;
               // loaded is left unchanged, so the next round tries again.
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[61]];
               failureBytes[constants[2]] = (byte)constants[2];
               failureBytes[constants[0]] = (byte)constants[50];
               failureBytes[constants[4]] = (byte)constants[2];
               failureBytes[constants[5]] = (byte)constants[25];
               failureBytes[constants[7]] = (byte)constants[2];
               failureBytes[constants[8]] = (byte)constants[85];
               failureBytes[constants[10]] = (byte)constants[2];
               failureBytes[constants[11]] = (byte)constants[23];
               failureBytes[constants[12]] = (byte)constants[2];
               failureBytes[constants[13]] = (byte)constants[32];
               failureBytes[constants[15]] = (byte)constants[2];
               failureBytes[constants[16]] = (byte)constants[14];
               failureBytes[constants[18]] = (byte)constants[2];
               failureBytes[constants[19]] = (byte)constants[42];
               failureBytes[constants[21]] = (byte)constants[2];
               failureBytes[constants[22]] = (byte)constants[25];
               failureBytes[constants[24]] = (byte)constants[1];
               failureBytes[constants[17]] = (byte)constants[86];
               failureBytes[constants[26]] = (byte)constants[2];
               failureBytes[constants[27]] = (byte)constants[14];
               failureBytes[constants[28]] = (byte)constants[2];
               failureBytes[constants[29]] = (byte)constants[87];
               failureBytes[constants[30]] = (byte)constants[1];
               failureBytes[constants[31]] = (byte)constants[88];
               failureBytes[constants[33]] = (byte)constants[2];
               failureBytes[constants[34]] = (byte)constants[42];
               failureBytes[constants[36]] = (byte)constants[2];
               failureBytes[constants[37]] = (byte)constants[14];
               failureBytes[constants[39]] = (byte)constants[2];
               failureBytes[constants[40]] = (byte)constants[23];
               failureBytes[constants[1]] = (byte)constants[1];
               failureBytes[constants[70]] = (byte)constants[89];
               failureBytes[constants[14]] = (byte)constants[2];
               failureBytes[constants[71]] = (byte)constants[41];
               failureBytes[constants[73]] = (byte)constants[2];
               failureBytes[constants[74]] = (byte)constants[14];
               failureBytes[constants[75]] = (byte)constants[2];
               failureBytes[constants[76]] = (byte)constants[42];
               failureBytes[constants[77]] = (byte)constants[1];
               failureBytes[constants[78]] = (byte)constants[90];
               failureBytes[constants[52]] = (byte)constants[2];
               failureBytes[constants[53]] = (byte)constants[41];
               failureBytes[constants[79]] = (byte)constants[2];
               failureBytes[constants[80]] = (byte)constants[14];
               failureBytes[constants[64]] = (byte)constants[2];
               failureBytes[constants[81]] = (byte)constants[69];
               failureBytes[constants[57]] = (byte)constants[2];
               failureBytes[constants[83]] = (byte)constants[6];
               failureBytes[constants[84]] = (byte)constants[2];
               failureBytes[constants[54]] = (byte)constants[43];
               failureBytes[constants[55]] = (byte)constants[2];
               failureBytes[constants[56]] = (byte)constants[82];
               failureBytes[constants[91]] = (byte)constants[2];
               failureBytes[constants[58]] = (byte)constants[6];
               failureBytes[constants[59]] = (byte)constants[2];
               failureBytes[constants[60]] = (byte)constants[43];
               Game.showDialog(StringDecoder.pairsToString(failureBytes));
            }
         } catch (Exception e) {
            // continue only resumes the while loop, with the same effect as reaching the end of
            // its body.
            continue;
         }
      }
   }

   /**
    * Fills all 92 entries, each from a constant integer expression. Java precedence applies: + and
    * - before <<, << before &, and & before ^, so 3 << 1 ^ 3 for constants[8] is (3 << 1) ^ 3 = 6
    * ^ 3 = 5.
    */
   private static void initConstants() {
      constants = new int[92];
      constants[0] = 1;
      constants[1] = (100 ^ 15 ^ (65 ^ 88) << 2) << 1;
      constants[2] = (81 ^ 20) & ~(102 ^ 35);
      constants[3] = (33 + 164 - 86 + 58 ^ (71 ^ 104) << 2) << 2;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = 48 ^ 15 ^ (147 ^ 190) << 1;
      constants[7] = 1 << 2;
      constants[8] = 3 << 1 ^ 3;
      constants[9] = ((151 ^ 174) << 1 ^ 232 ^ 129) << 2;
      constants[10] = 3 << 1;
      constants[11] = 116 ^ 115;
      constants[12] = 1 << 3;
      constants[13] = 63 ^ 54;
      constants[14] = 1 << (16 ^ 21);
      constants[15] = (150 ^ 147) << 1;
      constants[16] = (201 ^ 158) << 1 ^ 7 + 15 - -61 + 82;
      constants[17] = 51 ^ 34;
      constants[18] = 3 << 2;
      constants[19] = 29 + 56 - -36 + 18 ^ (197 ^ 134) << 1;
      // Negative entries keep their value under the (byte) casts that read them as long as they
      // lie within -128 to 127; values outside that range wrap modulo 256.
      constants[20] = -((42 ^ 63) << 1 ^ (185 ^ 140));
      constants[21] = (114 ^ 97 ^ (127 ^ 122) << 2) << 1;
      constants[22] = (14 ^ 37) << 1 ^ (80 ^ 9);
      constants[23] = (165 ^ 146) << 1;
      // 1 << (1 << (1 << 1)) is 1 << (1 << 2), which is 1 << 4 = 16.
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = (124 ^ 113) << 3;
      constants[26] = (212 ^ 197 ^ 3 << 3) << 1;
      constants[27] = 1 << 1 ^ (75 ^ 90);
      constants[28] = (86 ^ 117 ^ (172 ^ 191) << 1) << 2;
      constants[29] = 1 << 1 ^ (177 ^ 166);
      constants[30] = (128 ^ 139) << 1;
      constants[31] = 165 ^ 178;
      constants[32] = 65 ^ 38;
      constants[33] = 3 << 3;
      constants[34] = 14 ^ 23;
      constants[35] = -(104 ^ 56);
      constants[36] = ((194 ^ 159) << 1 ^ 104 + 68 - 91 + 102) << 1;
      constants[37] = 109 ^ 118;
      constants[38] = -((74 ^ 27) << 1 ^ 98 + 25 - 66 + 72);
      constants[39] = (164 + 149 - 175 + 31 ^ (243 ^ 164) << 1) << 2;
      constants[40] = 125 ^ 96;
      constants[41] = 3 << (19 ^ 22) ^ (151 ^ 158);
      constants[42] = (145 ^ 140) << 2;
      constants[43] = (249 ^ 192) << 1;
      constants[44] = 36 ^ 75;
      constants[45] = -(70 ^ 31);
      constants[46] = (157 ^ 166) << 2 ^ 23 + 119 - 34 + 21;
      constants[47] = 45 + 186 - 131 + 97 ^ (64 ^ 97) << 2;
      constants[48] = 184 ^ 141 ^ 1 << (3 << 1);
      constants[49] = ((48 ^ 105) << 1 ^ 142 + 144 - 118 + 15) << (1 << 2);
      constants[50] = (163 ^ 186) << 2 ^ (183 ^ 152);
      constants[51] = (186 ^ 167) << 1;
      constants[52] = ((45 ^ 48) << 2 ^ (254 ^ 143)) << 3;
      constants[53] = 122 + 168 - 278 + 171 ^ (122 ^ 53) << 1;
      constants[54] = (42 ^ 125) << 1 ^ 47 + 7 - -99 + 6;
      constants[55] = (123 ^ 98) << 1;
      constants[56] = (14 ^ 1) << 1 ^ (119 ^ 90);
      constants[57] = (187 ^ 172) << 1;
      constants[58] = 80 ^ 57 ^ (144 ^ 135) << 2;
      constants[59] = ((37 ^ 8) << 1 ^ (127 ^ 62)) << 1;
      constants[60] = (74 ^ 85) << 1 ^ (185 ^ 176);
      constants[61] = ((40 ^ 47) << (1 << 2) ^ (41 ^ 94)) << 3;
      constants[62] = 72 ^ 113;
      // + and - bind tighter than <<, so the parts are computed, shifted and summed, and the whole
      // sum is shifted left by one more bit at the end.
      constants[63] = (654 + 1180 - 1814 + 1207 << 1) + (494 + 215 - 395 + 271 << 1) - (1246 + 1543 - 1601 + 1153) + (246 + 749 - 974 + 1004 << 1) << 1;
      constants[64] = (9 ^ 110 ^ (92 ^ 71) << 2) << 2;
      constants[65] = (125 + 73 - 190 + 205 ^ (206 ^ 173) << 1) << 2;
      constants[66] = -(79 ^ 102);
      constants[67] = 255 ^ 158;
      constants[68] = (160 + 111 - 152 + 102 ^ (121 ^ 72) << 2) << 2;
      constants[69] = 199 ^ 180;
      constants[70] = 11 ^ 66 ^ (170 ^ 129) << 1;
      constants[71] = 1 << (20 ^ 19) ^ 116 + 22 - 115 + 138;
      constants[72] = (31 ^ 38) << 2 ^ 35 + 48 - 50 + 102;
      constants[73] = ((126 ^ 99) << 2 ^ (57 ^ 92)) << 1;
      constants[74] = 108 ^ 79;
      constants[75] = (146 ^ 155) << 2;
      constants[76] = (74 ^ 93) << 2 ^ (99 ^ 26);
      constants[77] = (166 ^ 181) << 1;
      constants[78] = (183 ^ 190) << (1 << 2) ^ 32 + 29 - -47 + 75;
      constants[79] = (127 ^ 6 ^ (129 ^ 154) << 2) << 1;
      constants[80] = 41 ^ 116 ^ (180 ^ 143) << 1;
      constants[81] = 151 ^ 186;
      constants[82] = (78 ^ 117) << 1;
      constants[83] = 173 ^ 130;
      constants[84] = 3 << (1 << 2);
      constants[85] = -(204 ^ 192);
      constants[86] = -((25 ^ 42) << 1 ^ (197 ^ 158));
      constants[87] = 69 ^ 46;
      constants[88] = -((40 ^ 33) << 3 ^ (41 ^ 32));
      constants[89] = -(100 ^ 75);
      constants[90] = -(37 + 4 - -70 + 56 ^ (42 ^ 107) << 1);
      constants[91] = ((9 ^ 34) << 1 ^ (27 ^ 64)) << 2;
   }

   /**
    * Resets every static field to its default. Because constants and entries become null,
    * toString, the revive path of update and runConnection throw NullPointerException until
    * cinitclone runs again.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      entries = null;
      helloSent = false;
      constants = null;
   }
}
