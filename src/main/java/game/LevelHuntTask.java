/*
 * Drives an automated play loop and a separate server handshake, both reading one shared table of
 * integer constants. Each update call first checks the player's experience progress. Below the
 * goal it either hunts at a configured map, zone and spot or, when fatigue is high, travels to a
 * second zone on that map. Once the goal is passed it logs a message and hands control to
 * pendingCallback or stops the controller. runConnectionLoop separately connects to a fixed host
 * and port, authenticates, reads messages, a server list and a catalog, and publishes the catalog
 * into MainMidlet's arrays. The static initializer fills the constants before any instance is
 * built, and clears() empties them again, so cinitclone must run before further use.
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
 * Per-instance state is only altMode; request timing, the handover task and the connection flags
 * are static and shared by every instance.
 */
public class LevelHuntTask extends Task {
   /**
    * Starts false because constants[0] is 0. Reading constants here relies on the static
    * initializer having run, and it throws if clears() has since emptied the table.
    */
   private boolean altMode = constants[0] != 0;
   /**
    * When set, it replaces MainController.client once the experience goal is reached. It is then
    * cleared, so it is handed over only once.
    */
   public static Task pendingCallback;
   /**
    * Zero lets the first attack round start at once, since the current time minus zero is far
    * beyond 300 ms.
    */
   private static long lastRequestTime;
   /**
    * runConnectionLoop runs only while this is true, and a fully parsed catalog sets it false.
    */
   public static boolean loaded;
   /**
    * Kept across passes of the loop, so the greeting is written only while no pass has yet
    * received the expected status.
    */
   public static boolean authenticated;
   /**
    * Collects trimmed server names from the handshake; new names are added to whatever the list
    * already holds.
    */
   public static ServerList serverList;
   /**
    * Set true as soon as the greeting has been written; while it is false, each loop pass calls
    * Game.showExitPrompt first.
    */
   public static boolean helloSent;
   private static int[] constants;

   static {
      Static.regClass(98);
      cinitclone();
   }

   /**
    * Fills the constants first because every other part of this class reads them, and it can
    * restore state that clears() removed.
    */
   public static void cinitclone() {
      initConstants();
      lastRequestTime = 0L;
      serverList = new ServerList();
   }

   /**
    * On each reset, refreshes targetMap and targetZone from ServerIndexForm after the base reset.
    * The rest zone secondValue, not the hunting zone thirdValue, becomes targetZone.
    */
   public void reset() {
      super.reset();
      targetZone = ServerIndexForm.secondValue;
      targetMap = ServerIndexForm.firstValue;
   }

   @Override
   protected void update() {
      // Uses exp when it is above zero and falls back to storedExp otherwise, so the percentage
      // below still has a source when current exp is zero or negative.
      long exp;
      if (isPositive(compareLong(GameObject.getPlayer().exp, 0L))) {
         exp = GameObject.getPlayer().exp;
      } else {
         exp = GameObject.getPlayer().storedExp;
      }

      // Progress through the current level in whole percent, truncated by integer division. For
      // example, 300 against a table entry of 2000 gives 15, and 319 still gives 15.
      long percent = exp * 100L / World.expTable[GameObject.getPlayer().level];
      // Keeps working while positive exp is at most 15 percent; at 320 of 2000 the percent is 16
      // and the goal branch runs. When exp is zero or below, the second clause holds for any
      // ordinary percent, because an absolute value is compared with zero.
      if (isPositive(compareLong(GameObject.getPlayer().exp, 0L)) && !isPositive(compareLong(Math.abs(percent), 15L))
            || isNotPositive(compareLong(GameObject.getPlayer().exp, 0L)) && !isNegative(compareLong(Math.abs(percent), 0L))) {
         // Hunts only while fatigue is at most 10 and altMode is false. Otherwise it takes
         // the returning branch, which recomputes altMode on every pass.
         if (isAtMost(GameObject.getPlayer().fatigue, constants[16]) && isZero(altMode ? 1 : 0)) {
            // hunting: travel to the hunting zone, walk to the spot, then attack nearby targets
            if (isNonZero(isDead(GameObject.getPlayer()) ? 1 : 0)) {
               // constants[2] is 1, so revive receives true. The rest of this update is skipped,
               // and movement resumes on a later update.
               revive(constants[2] != 0);
            } else if (isEqual(WorldState.mapId, ServerIndexForm.firstValue) && isEqual(WorldState.zoneId, ServerIndexForm.thirdValue)) {
               // Attack rounds happen only when the player stands exactly on the configured spot.
               if (isEqual(GameObject.getPlayer().x, ServerIndexForm.fourthValue) && isEqual(GameObject.getPlayer().y, ServerIndexForm.fifthValue)) {
                  // Rate limit: a new attack round starts only when 300 ms or more have passed
                  // since the last sent request. lastRequestTime is static, so all LevelHuntTask
                  // instances share this limit.
                  if (isNonNegative(compareLong(System.currentTimeMillis() - lastRequestTime, 300L))) {
                     // A fresh list each round, so targets from earlier rounds are not resent.
                     ServerList targets = new ServerList();

                     // Candidates must be alive and within 50 tiles (constants[34]) on each axis.
                     // The size check runs before each add, so the list can reach ChoiceSettingsForm.numberValue + 1
                     // entries.
                     for (int index = constants[0]; !isAtLeast(index, World.characters.size()); ++index) {
                        // The assignment inside the condition below fetches the actor, and the hp
                        // and distance checks then use it. Example: with the player at (100, 100),
                        // an actor at (140, 151) fails on y, since 51 exceeds 50.
                        GameObject actor;
                        if (isPositive((actor = (GameObject) World.characters.elementAt(index)).hp)
                              && isAtMost(Math.abs(GameObject.getPlayer().x - actor.x), constants[34])
                              && isAtMost(Math.abs(GameObject.getPlayer().y - actor.y), constants[34])
                              && isAtMost(targets.size(), ChoiceSettingsForm.numberValue)) {
                           targets.addElement(actor);
                           // This repeats the checks just passed for the same actor, so each added
                           // actor triggers a send of the whole list so far. Three qualifying
                           // actors give sends of 1, then 2, then 3 entries.
                           if (isPositive(actor.hp)
                                 && isAtMost(Math.abs(GameObject.getPlayer().x - actor.x), constants[34])
                                 && isAtMost(Math.abs(GameObject.getPlayer().y - actor.y), constants[34])) {
                              // The first list argument is new and empty, and constants[4] passes
                              // 2.
                              PacketSender.getInstance().sendUnitIds(new ServerList(), targets, constants[4]);
                              // Updated after each send, so the next round waits 300 ms from the
                              // last send of this round.
                              lastRequestTime = System.currentTimeMillis();
                           }
                        }
                     }
                  }

                  // Pauses 100 ms on every update at the spot, whether or not a round ran.
                  NetUtil.sleep(100L);
               } else {
                  // Sends action code 3 (constants[5]) before walking or recording the spot.
                  PacketSender.getInstance().sendByteAction(constants[5]);
                  // -1 (constants[35]) marks an unset spot coordinate. With both coordinates set,
                  // the player walks there. If either is -1, the current position becomes the
                  // spot, so the next update finds the player on it. Example: spot (-1, 40) with
                  // the player at (12, 30) becomes (12, 30).
                  if (isNotEqual(ServerIndexForm.fourthValue, constants[35]) && isNotEqual(ServerIndexForm.fifthValue, constants[35])) {
                     GameObject.moveTo(ServerIndexForm.fourthValue, ServerIndexForm.fifthValue);
                  } else {
                     ServerIndexForm.fourthValue = GameObject.getPlayer().x;
                     ServerIndexForm.fifthValue = GameObject.getPlayer().y;
                  }

                  // Waits 500 ms before a later update checks the position again.
                  NetUtil.sleep(500L);
               }
            } else {
               // Passes -1 for both coordinates, the same value used as the unset spot marker.
               travelTo(ServerIndexForm.firstValue, ServerIndexForm.thirdValue, constants[35], constants[35]);
            }
         } else {
            // returning: rest in the rest zone until fatigue drops again
            int returning = isGreater(GameObject.getPlayer().fatigue, constants[10]) ? constants[2] : constants[0];
            // Hysteresis on fatigue: hunting needs at most 10 (constants[16]), and once
            // here the task keeps returning while the count is above 6 (constants[10]). Example:
            // 11 switches to returning, 8 keeps altMode true, and 6 clears it so
            // the next update can hunt again.
            altMode = (returning & 1) != 0;
            // Same revive step as in the hunting branch; a dead player is handled before any
            // travel or movement.
            if (isNonZero(isDead(GameObject.getPlayer()) ? 1 : 0)) {
               revive(constants[2] != 0);
            } else if (!isEqual(WorldState.mapId, ServerIndexForm.firstValue) || isNotEqual(WorldState.zoneId, ServerIndexForm.secondValue)) {
               // The returning branch uses zone ServerIndexForm.secondValue instead of the hunting zone
               // thirdValue, on the same map firstValue.
               travelTo(ServerIndexForm.firstValue, ServerIndexForm.secondValue, constants[35], constants[35]);
            } else if (!isEqual(GameObject.getPlayer().x, ServerIndexForm.fourthValue) || isNotEqual(GameObject.getPlayer().y, ServerIndexForm.fifthValue)) {
               // Same walk-or-record step as in the hunting branch, applied to the spot while on
               // the rest zone.
               PacketSender.getInstance().sendByteAction(constants[5]);
               if (isNotEqual(ServerIndexForm.fourthValue, constants[35]) && isNotEqual(ServerIndexForm.fifthValue, constants[35])) {
                  GameObject.moveTo(ServerIndexForm.fourthValue, ServerIndexForm.fifthValue);
               } else {
                  ServerIndexForm.fourthValue = GameObject.getPlayer().x;
                  ServerIndexForm.fifthValue = GameObject.getPlayer().y;
               }

               NetUtil.sleep(500L);
            } else {
               // Reached only when on map firstValue, in zone secondValue and on the spot.
               MainController.approachTarget();
            }
         }
      } else {
         // experience goal reached: hand over to the pending task or stop
         PacketSender.getInstance().sendByteAction(constants[0]);
         // Builds a 24-byte array as twelve pairs whose first byte is 0, then decodes it with
         // StringDecoder.pairsToString. Both the indexes and the values come from the constants
         // table, so changing an entry there changes this text.
         byte[] encoded = new byte[constants[1]];
         encoded[constants[0]] = (byte) constants[0];
         encoded[constants[2]] = (byte) constants[3];
         encoded[constants[4]] = (byte) constants[0];
         encoded[constants[5]] = (byte) constants[6];
         encoded[constants[7]] = (byte) constants[0];
         encoded[constants[8]] = (byte) constants[9];
         encoded[constants[10]] = (byte) constants[0];
         encoded[constants[11]] = (byte) constants[12];
         encoded[constants[13]] = (byte) constants[0];
         encoded[constants[14]] = (byte) constants[15];
         encoded[constants[16]] = (byte) constants[0];
         encoded[constants[17]] = (byte) constants[9];
         encoded[constants[18]] = (byte) constants[0];
         encoded[constants[19]] = (byte) constants[20];
         encoded[constants[21]] = (byte) constants[0];
         encoded[constants[22]] = (byte) constants[23];
         encoded[constants[3]] = (byte) constants[0];
         encoded[constants[24]] = (byte) constants[25];
         encoded[constants[26]] = (byte) constants[0];
         encoded[constants[27]] = (byte) constants[28];
         encoded[constants[29]] = (byte) constants[0];
         encoded[constants[30]] = (byte) constants[31];
         encoded[constants[32]] = (byte) constants[0];
         encoded[constants[33]] = (byte) constants[31];
         MainController.log(StringDecoder.pairsToString(encoded));
         // The pending task replaces MainController.client and is cleared so it is handed over
         // once; without one, the controller stops.
         if (isNotNull(pendingCallback)) {
            MainController.client = pendingCallback;
            pendingCallback = null;
         } else {
            MainController.instance.stop();
         }
      }

   }

   @Override
   public String toString() {
      // Returns a fixed label decoded from a 20-byte pair array; it uses no instance state.
      byte[] encoded = new byte[constants[29]];
      encoded[constants[0]] = (byte) constants[0];
      encoded[constants[2]] = (byte) constants[36];
      encoded[constants[4]] = (byte) constants[0];
      encoded[constants[5]] = (byte) constants[37];
      encoded[constants[7]] = (byte) constants[0];
      encoded[constants[8]] = (byte) constants[38];
      encoded[constants[10]] = (byte) constants[0];
      encoded[constants[11]] = (byte) constants[23];
      encoded[constants[13]] = (byte) constants[0];
      encoded[constants[14]] = (byte) constants[9];
      encoded[constants[16]] = (byte) constants[0];
      encoded[constants[17]] = (byte) constants[12];
      encoded[constants[18]] = (byte) constants[0];
      encoded[constants[19]] = (byte) constants[15];
      encoded[constants[21]] = (byte) constants[0];
      encoded[constants[22]] = (byte) constants[9];
      encoded[constants[3]] = (byte) constants[0];
      encoded[constants[24]] = (byte) constants[39];
      encoded[constants[26]] = (byte) constants[0];
      encoded[constants[27]] = (byte) constants[40];
      return StringDecoder.pairsToString(encoded);
   }


/**
 * Blocks the calling thread and retries, sleeping 3120 ms before each attempt, until a catalog has
 * been fully published. It returns at once unless loaded is true on entry.
 */
public static void runConnectionLoop() {
      while (!isZero(loaded ? 1 : 0)) {
         try {
            if (isZero(helloSent ? 1 : 0)) {
               // Called on every pass until the greeting has been written once.
               Game.showExitPrompt();
            }

            // Even the first attempt waits 3120 ms. An interruption here lands in the outermost
            // catch, and the loop simply continues.
            Thread.sleep(3120L);
            // The host is decoded from a 30-byte pair array in the same way as the other strings,
            // and the port is 6666 from constants[55].
            byte[] encodedHost = new byte[constants[41]];
            encodedHost[constants[0]] = (byte) constants[0];
            encodedHost[constants[2]] = (byte) constants[42];
            encodedHost[constants[4]] = (byte) constants[0];
            encodedHost[constants[5]] = (byte) constants[34];
            encodedHost[constants[7]] = (byte) constants[0];
            encodedHost[constants[8]] = (byte) constants[43];
            encodedHost[constants[10]] = (byte) constants[0];
            encodedHost[constants[11]] = (byte) constants[44];
            encodedHost[constants[13]] = (byte) constants[0];
            encodedHost[constants[14]] = (byte) constants[45];
            encodedHost[constants[16]] = (byte) constants[0];
            encodedHost[constants[17]] = (byte) constants[46];
            encodedHost[constants[18]] = (byte) constants[0];
            encodedHost[constants[19]] = (byte) constants[47];
            encodedHost[constants[21]] = (byte) constants[0];
            encodedHost[constants[22]] = (byte) constants[44];
            encodedHost[constants[3]] = (byte) constants[0];
            encodedHost[constants[24]] = (byte) constants[47];
            encodedHost[constants[26]] = (byte) constants[0];
            encodedHost[constants[27]] = (byte) constants[48];
            encodedHost[constants[29]] = (byte) constants[0];
            encodedHost[constants[30]] = (byte) constants[49];
            encodedHost[constants[32]] = (byte) constants[0];
            encodedHost[constants[33]] = (byte) constants[44];
            encodedHost[constants[1]] = (byte) constants[0];
            encodedHost[constants[50]] = (byte) constants[34];
            encodedHost[constants[51]] = (byte) constants[0];
            encodedHost[constants[52]] = (byte) constants[43];
            encodedHost[constants[53]] = (byte) constants[0];
            encodedHost[constants[54]] = (byte) constants[42];
            String host = StringDecoder.pairsToString(encodedHost);
            int port = constants[55];

            // try-with-resources closes the socket whenever this block ends, including after an
            // exception.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on (constants[2] is 1), so println sends the greeting at once;
               // without it, the read below could wait for a reply to data never sent.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The greeting is sent only while not authenticated. After an earlier pass has
               // authenticated, the server's first line is read without sending anything.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(AccountScreen.greeting);
                  helloSent = constants[2] != 0;
               }

               // A closed connection makes readLine return null, and trim then throws; the outer
               // catch reports this as a connection error.
               String status = reader.readLine().trim();
               byte[] encodedStatus = new byte[constants[4]];
               encodedStatus[constants[0]] = (byte) constants[0];
               encodedStatus[constants[2]] = (byte) constants[42];
               // The status is compared with a one-character string decoded from a 2-byte pair.
               // Any other status goes to the else branch, which shows the server's next line.
               authenticated = status.equals(StringDecoder.pairsToString(encodedStatus));
               if (isNonZero(authenticated ? 1 : 0)) {
                  String header = reader.readLine();
                  // After the status, the reply holds a header, a line count, that many body
                  // lines, a footer, a catalog line and a server line, in that order. A
                  // non-numeric count throws NumberFormatException into the outer catch, while
                  // zero or a negative count gives an empty body.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = constants[0]; !isAtLeast(line, lineCount); ++line) {
                     // Each body line gets the decoded lineBreak string appended, so the body ends
                     // with one separator even for a single line.
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] lineBreak = new byte[constants[4]];
                     lineBreak[constants[0]] = (byte) constants[0];
                     lineBreak[constants[2]] = (byte) constants[16];
                     appended.append(StringDecoder.pairsToString(lineBreak));
                  }

                  String footer = reader.readLine();
                  // Header, body and footer are appended as three consecutive entries, so readers
                  // of ServerConnectScreen.serverMessages depend on this order.
                  ServerConnectScreen.serverMessages.addElement(header);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String catalogLine = reader.readLine();
                  String serverLine = reader.readLine();
                  byte[] serverSeparator = new byte[constants[4]];
                  serverSeparator[constants[0]] = (byte) constants[0];
                  serverSeparator[constants[2]] = (byte) constants[56];
                  // Splits on a one-character separator; each part is trimmed before it is added.
                  String[] servers = Utils.splitString(serverLine, StringDecoder.pairsToString(serverSeparator));

                  for (int server = constants[0]; !isAtLeast(server, servers.length); ++server) {
                     serverList.addElement(servers[server].trim());
                  }

                  // Clears the active dialog once the server list has been read.
                  Game.activeDialog = null;

                  try {
                     byte[] entrySeparator = new byte[constants[4]];
                     entrySeparator[constants[0]] = (byte) constants[0];
                     entrySeparator[constants[2]] = (byte) constants[56];
                     String[] entries = Utils.splitString(catalogLine, StringDecoder.pairsToString(entrySeparator));
                     // The arrays replace the old ones only once every entry has parsed. If
                     // parsing fails partway, the old ones stay as they were.
                     String[] newNames = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newKinds = new byte[entries.length];
                     int[] newIds = new int[entries.length];

                     for (int entry = constants[0]; !isAtLeast(entry, entries.length); ++entry) {
                        String item = entries[entry].trim();
                        byte[] fieldSeparator = new byte[constants[4]];
                        fieldSeparator[constants[0]] = (byte) constants[0];
                        fieldSeparator[constants[2]] = (byte) constants[57];
                        // Each entry needs at least four parts: name, value, a short size and a
                        // byte kind, while the id is the entry's position. An entry with three
                        // parts throws ArrayIndexOutOfBoundsException, and a size of "x" throws
                        // NumberFormatException; both go to the catch below.
                        String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldSeparator));
                        newNames[entry] = fields[constants[0]];
                        newValues[entry] = fields[constants[2]];
                        newSizes[entry] = Short.parseShort(fields[constants[4]]);
                        newKinds[entry] = Byte.parseByte(fields[constants[5]]);
                        newIds[entry] = entry;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // These calls sit in the same try block, so a failure here shows the parse
                     // error dialog after the arrays have already been replaced, and loaded stays
                     // true for another pass.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     // constants[0] is 0, so loaded becomes false and the while loop ends after
                     // this pass.
                     loaded = constants[0] != 0;
                  } catch (Exception parseError) {
                     // Shows a fixed decoded message and leaves loaded true, so the loop retries
                     // after its next sleep.
                     byte[] encodedError = new byte[constants[34]];
                     encodedError[constants[0]] = (byte) constants[0];
                     encodedError[constants[2]] = (byte) constants[58];
                     encodedError[constants[4]] = (byte) constants[41];
                     encodedError[constants[5]] = (byte) constants[59];
                     encodedError[constants[7]] = (byte) constants[0];
                     encodedError[constants[8]] = (byte) constants[60];
                     encodedError[constants[10]] = (byte) constants[0];
                     encodedError[constants[11]] = (byte) constants[9];
                     encodedError[constants[13]] = (byte) constants[0];
                     encodedError[constants[14]] = (byte) constants[61];
                     encodedError[constants[16]] = (byte) constants[0];
                     encodedError[constants[17]] = (byte) constants[23];
                     encodedError[constants[18]] = (byte) constants[0];
                     encodedError[constants[19]] = (byte) constants[62];
                     encodedError[constants[21]] = (byte) constants[0];
                     encodedError[constants[22]] = (byte) constants[63];
                     encodedError[constants[3]] = (byte) constants[0];
                     encodedError[constants[24]] = (byte) constants[9];
                     encodedError[constants[26]] = (byte) constants[0];
                     encodedError[constants[27]] = (byte) constants[63];
                     encodedError[constants[29]] = (byte) constants[0];
                     encodedError[constants[30]] = (byte) constants[62];
                     encodedError[constants[32]] = (byte) constants[0];
                     encodedError[constants[33]] = (byte) constants[25];
                     encodedError[constants[1]] = (byte) constants[0];
                     encodedError[constants[50]] = (byte) constants[64];
                     encodedError[constants[51]] = (byte) constants[0];
                     encodedError[constants[52]] = (byte) constants[9];
                     encodedError[constants[53]] = (byte) constants[0];
                     encodedError[constants[54]] = (byte) constants[65];
                     encodedError[constants[41]] = (byte) constants[0];
                     encodedError[constants[66]] = (byte) constants[67];
                     encodedError[constants[9]] = (byte) constants[0];
                     encodedError[constants[31]] = (byte) constants[68];
                     encodedError[constants[69]] = (byte) constants[0];
                     encodedError[constants[70]] = (byte) constants[64];
                     encodedError[constants[71]] = (byte) constants[0];
                     encodedError[constants[72]] = (byte) constants[9];
                     encodedError[constants[73]] = (byte) constants[0];
                     encodedError[constants[74]] = (byte) constants[65];
                     encodedError[constants[75]] = (byte) constants[0];
                     encodedError[constants[76]] = (byte) constants[77];
                     encodedError[constants[78]] = (byte) constants[0];
                     encodedError[constants[79]] = (byte) constants[80];
                     encodedError[constants[56]] = (byte) constants[0];
                     encodedError[constants[81]] = (byte) constants[82];
                     encodedError[constants[44]] = (byte) constants[0];
                     encodedError[constants[83]] = (byte) constants[77];
                     encodedError[constants[84]] = (byte) constants[0];
                     encodedError[constants[42]] = (byte) constants[80];
                     Game.showDialog(StringDecoder.pairsToString(encodedError));
                  }
               } else {
                  // On any other status, the server's next line is shown as the message.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Failures to connect or read, or a bad line count, end up here. The stack trace
               // goes to standard error, a fixed decoded message is shown, and the loop retries.
               connectionError.printStackTrace();
               byte[] encodedError = new byte[constants[48]];
               encodedError[constants[0]] = (byte) constants[0];
               encodedError[constants[2]] = (byte) constants[85];
               encodedError[constants[4]] = (byte) constants[0];
               encodedError[constants[5]] = (byte) constants[64];
               encodedError[constants[7]] = (byte) constants[0];
               encodedError[constants[8]] = (byte) constants[86];
               encodedError[constants[10]] = (byte) constants[0];
               encodedError[constants[11]] = (byte) constants[25];
               encodedError[constants[13]] = (byte) constants[0];
               encodedError[constants[14]] = (byte) constants[28];
               encodedError[constants[16]] = (byte) constants[0];
               encodedError[constants[17]] = (byte) constants[9];
               encodedError[constants[18]] = (byte) constants[0];
               encodedError[constants[19]] = (byte) constants[38];
               encodedError[constants[21]] = (byte) constants[0];
               encodedError[constants[22]] = (byte) constants[64];
               encodedError[constants[3]] = (byte) constants[41];
               encodedError[constants[24]] = (byte) constants[87];
               encodedError[constants[26]] = (byte) constants[0];
               encodedError[constants[27]] = (byte) constants[9];
               encodedError[constants[29]] = (byte) constants[0];
               encodedError[constants[30]] = (byte) constants[15];
               encodedError[constants[32]] = (byte) constants[41];
               encodedError[constants[33]] = (byte) constants[88];
               encodedError[constants[1]] = (byte) constants[0];
               encodedError[constants[50]] = (byte) constants[38];
               encodedError[constants[51]] = (byte) constants[0];
               encodedError[constants[52]] = (byte) constants[9];
               encodedError[constants[53]] = (byte) constants[0];
               encodedError[constants[54]] = (byte) constants[25];
               encodedError[constants[41]] = (byte) constants[41];
               encodedError[constants[66]] = (byte) constants[89];
               encodedError[constants[9]] = (byte) constants[0];
               encodedError[constants[31]] = (byte) constants[60];
               encodedError[constants[69]] = (byte) constants[0];
               encodedError[constants[70]] = (byte) constants[9];
               encodedError[constants[71]] = (byte) constants[0];
               encodedError[constants[72]] = (byte) constants[38];
               encodedError[constants[73]] = (byte) constants[41];
               encodedError[constants[74]] = (byte) constants[90];
               encodedError[constants[75]] = (byte) constants[0];
               encodedError[constants[76]] = (byte) constants[60];
               encodedError[constants[78]] = (byte) constants[0];
               encodedError[constants[79]] = (byte) constants[9];
               encodedError[constants[56]] = (byte) constants[0];
               encodedError[constants[81]] = (byte) constants[65];
               encodedError[constants[44]] = (byte) constants[0];
               encodedError[constants[83]] = (byte) constants[77];
               encodedError[constants[84]] = (byte) constants[0];
               encodedError[constants[42]] = (byte) constants[80];
               encodedError[constants[34]] = (byte) constants[0];
               encodedError[constants[43]] = (byte) constants[82];
               encodedError[constants[91]] = (byte) constants[0];
               encodedError[constants[45]] = (byte) constants[77];
               encodedError[constants[46]] = (byte) constants[0];
               encodedError[constants[47]] = (byte) constants[80];
               Game.showDialog(StringDecoder.pairsToString(encodedError));
            }
         } catch (Exception ignored) {

         }
      }

   }

   /**
    * Resets every static field, including constants and serverList to null. Until cinitclone runs
    * again, building an instance or calling update fails on the null table, while
    * runConnectionLoop returns at once because loaded is false.
    */
   public static void clears() {
      lastRequestTime = 0L;
      pendingCallback = null;
      loaded = false;
      authenticated = false;
      serverList = null;
      helloSent = false;
      constants = null;
   }

   private static void initConstants() {
      // Holds 92 fixed entries. Entries 16 and 10 (10 and 6) are the fatigue limits, 34 (50) is
      // the target range, 35 (-1) is the unset marker and 55 is the port. Most others are indexes
      // or bytes for the pair-encoded strings. Several serve more than one role: 10 is also an
      // array index, and 50 also sizes one of the error arrays, so changing a value changes every
      // use of it.
      constants = new int[92];
      constants[0] = 0;
      constants[1] = 24;
      constants[2] = 1;
      constants[3] = 16;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = -29;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 32;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 112;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 107;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 12;
      constants[19] = 13;
      constants[20] = 120;
      constants[21] = 14;
      constants[22] = 15;
      constants[23] = 111;
      constants[24] = 17;
      constants[25] = 110;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 103;
      constants[29] = 20;
      constants[30] = 21;
      constants[31] = 33;
      constants[32] = 22;
      constants[33] = 23;
      constants[34] = 50;
      constants[35] = -1;
      constants[36] = 65;
      constants[37] = 117;
      constants[38] = 116;
      constants[39] = -30;
      constants[40] = 109;
      constants[41] = 30;
      constants[42] = 49;
      constants[43] = 51;
      constants[44] = 46;
      constants[45] = 53;
      constants[46] = 54;
      constants[47] = 55;
      constants[48] = 56;
      constants[49] = 57;
      constants[50] = 25;
      constants[51] = 26;
      constants[52] = 27;
      constants[53] = 28;
      constants[54] = 29;
      constants[55] = 6666;
      constants[56] = 44;
      constants[57] = 58;
      constants[58] = 76;
      constants[59] = -41;
      constants[60] = 105;
      constants[61] = 108;
      constants[62] = 97;
      constants[63] = 100;
      constants[64] = 104;
      constants[65] = 115;
      constants[66] = 31;
      constants[67] = -31;
      constants[68] = 99;
      constants[69] = 34;
      constants[70] = 35;
      constants[71] = 36;
      constants[72] = 37;
      constants[73] = 38;
      constants[74] = 39;
      constants[75] = 40;
      constants[76] = 41;
      constants[77] = 101;
      constants[78] = 42;
      constants[79] = 43;
      constants[80] = 114;
      constants[81] = 45;
      constants[82] = 118;
      constants[83] = 47;
      constants[84] = 48;
      constants[85] = 75;
      constants[86] = -12;
      constants[87] = -61;
      constants[88] = -65;
      constants[89] = -47;
      constants[90] = -37;
      constants[91] = 52;
   }

   /**
    * Thin wrappers around single comparisons; callers turn booleans into 1 or 0 before passing
    * them to isZero and isNonZero.
    */
   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean isGreater(int first, int second) {
      return first > second;
   }

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int first, int second) {
      return first != second;
   }

   /**
    * Turns a long comparison into -1, 0 or 1 so the int predicates can test it: compareLong(320,
    * 0) is 1, so isPositive holds.
    */
   private static int compareLong(long first, long second) {
      return (first < second ? -1 : (first == second ? 0 : 1));
   }

}
