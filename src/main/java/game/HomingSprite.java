/*
 * Moves one sprite in two phases and runs a blocking loop that pulls content from a server. update
 * applies gravity and damps sideways speed while state is 1 to 3. Once vertical speed reaches the
 * turn value, it aims at a stored target point and sets state to 0 or 4. From then on, each frame
 * reads the first entry of World.characters, steers toward it and removes the sprite from
 * World.effects on contact. syncWithServer repeats while loaded is false: it waits, connects,
 * sends a greeting, checks the reply and, on a match, stores news in
 * ServerConnectScreen.serverMessages, tags in messages and a parsed catalog in MainMidlet. Most
 * indexes, speeds and byte values come from the constants table, so cinitclone (run by the static
 * initializer) must precede both methods, and clears undoes it.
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
import java.util.Vector;

/**
 * A sprite that falls under gravity, then homes in on the first actor in World.characters. The class
 * also holds the static loop that syncs news, tags and the catalog with a server.
 */
public final class HomingSprite {
   /**
    * Position and per-frame velocity. update adds velocity to position before it changes velocity,
    * so any change to velX or velY first moves the sprite on the next call.
    */
   private int posX;
   private int posY;
   private int velX;
   private int velY;
   /**
    * Counts homing frames and wraps to 0 on reaching frameTable[0], which is 4, so it cycles 0, 1,
    * 2, 3, 0; the falling phase never touches it.
    */
   private int frameCounter;
   /**
    * Point the sprite steers toward. Only the homing branch refreshes it from the first character,
    * so the aim taken at the phase switch uses whatever value was stored last.
    */
   private int targetX;
   private int targetY;
   /**
    * Second argument to cosScaled and sinScaled. It is set to 11 (constants[6]) at the phase
    * switch and raised by 1 each homing frame, so after 5 homing frames it is 16.
    */
   private int heading;
   /**
    * Phase selector: 1, 2 and 3 run the falling branch; every other value, including the 0 and 4
    * written at the switch, runs the homing branch.
    */
   private int state;
   private static int[] frameTable;
   /**
    * loaded is the sync loop's exit test. authenticated decides whether a greeting is sent.
    * helloSent, while false, makes each round start with the exit prompt. messages collects
    * trimmed tags from every successful round.
    */
   public static boolean loaded;
   public static boolean authenticated;
   public static Vector messages;
   public static boolean helloSent;
   /**
    * Shared lookup table filled by fillConstants. A null here, as after clears, makes update throw
    * NullPointerException at its first table read.
    */
   private static int[] constants;

   static {
      // Class loading builds the constants and tables here, so update and syncWithServer can index
      // them from their first call.
      Static.regClass(73);
      cinitclone();
   }

   public static void cinitclone() {
      // fillConstants must run first, because every array size and slot below is read from
      // constants, which is null until then.
      fillConstants();
      int[] firstTable = new int[constants[0]];
      firstTable[constants[1]] = constants[2];
      firstTable[constants[3]] = constants[4];
      firstTable[constants[5]] = constants[6];
      int[] secondTable = new int[constants[0]];
      secondTable[constants[1]] = constants[2];
      secondTable[constants[3]] = constants[4];
      secondTable[constants[5]] = constants[6];
      // frames becomes {4, 1, 4}: constants[0] is 3, constants[1] is 0, constants[3] is 1 and
      // constants[7] is 4. update reads only slot 0, the wrap point of frameCounter.
      int[] frames = new int[constants[0]];
      frames[constants[1]] = constants[7];
      frames[constants[3]] = constants[3];
      frames[constants[5]] = constants[7];
      frameTable = frames;
      // A fresh Vector replaces the tag list, so running cinitclone again after clears starts with
      // no tags.
      messages = new Vector();
   }

   public final void update() {
      // The falling branch needs state above 0 and below constants[7], which is 4; state 0, 4 or
      // any other value goes to the homing branch.
      if (isPositive(this.state) && isLess(this.state, constants[7])) {
         this.posX += this.velX;
         this.posY += this.velY;
         // Gravity adds 2 (constants[5]) per frame. The switch below tests velY for exactly 6, so
         // only an even velY gets there; starting at -4, it runs -2, 0, 2, 4, 6 and switches on
         // the fifth frame.
         this.velY += constants[5];
         // Pulls sideways speed back toward -2..2 (constants[8] and constants[5]) by 1 per frame;
         // a velX of -5 becomes -4, then -3, then -2, and then stays put.
         if (isLess(this.velX, constants[8])) {
            this.velX += constants[3];
         }

         if (isGreater(this.velX, constants[5])) {
            this.velX -= constants[3];
         }

         // Apex test on velY equal to constants[9], 6, made after this frame's gravity was added.
         if (isEqual(this.velY, constants[9])) {
            // State 2 goes to 0, while states 1 and 3 go to 4; both results lie outside 1..3, so
            // the next call takes the homing branch.
            if (isEqual(this.state, constants[5])) {
               this.state = constants[1];
               if ((" ".length() << "   ".length() & (" ".length() << "   ".length() ^ -" ".length())) != 0) {
                  return;
               }
            } else {
               this.state = constants[7];
            }

            // Aims the velocity at the stored target: the angle GameUtil.arctan gives for the
            // offset from position to target goes to cosScaled and sinScaled together with
            // heading, now 11.
            this.heading = constants[6];
            this.velX = GameUtil.cosScaled(GameUtil.arctan(this.targetX - this.posX, this.targetY - this.posY), this.heading);
            this.velY = GameUtil.sinScaled(GameUtil.arctan(this.targetX - this.posX, this.targetY - this.posY), this.heading);
            if ("   ".length() < 0) {
               return;
            }
         }
      } else {
         // elementAt(0) throws when World.characters is empty, so homing needs at least one
         // character, and the cast needs that element to be a GameObject.
         GameObject target = (GameObject)World.characters.elementAt(constants[1]);
         this.targetX = target.x;
         // The aim point sits halfHeight above target.y; with y at 100 and halfHeight at 10,
         // targetY is 90.
         this.targetY = target.y - target.halfHeight;
         // The sprite moves with last frame's velocity before it is recomputed toward the new
         // target point, so steering lags one frame behind the target.
         this.posX += this.velX;
         this.posY += this.velY;
         this.heading += constants[3];
         this.velX = GameUtil.cosScaled(GameUtil.arctan(this.targetX - this.posX, this.targetY - this.posY), this.heading);
         this.velY = GameUtil.sinScaled(GameUtil.arctan(this.targetX - this.posX, this.targetY - this.posY), this.heading);
         ++this.frameCounter;
         if (isEqual(this.frameCounter, frameTable[constants[1]])) {
            this.frameCounter = constants[1];
         }

         // The contact test uses strict bounds: posX inside targetX ± halfWidth and posY inside
         // targetY ± halfHeight. Because targetY is already lifted by halfHeight, the box spans y
         // - 2*halfHeight to y. With x at 50 and halfWidth at 8, a posX of 57 hits but 58 does
         // not.
         if (isLess(this.posX, this.targetX + target.halfWidth) && isGreater(this.posX, this.targetX - target.halfWidth) && isLess(this.posY, this.targetY + target.halfHeight) && isGreater(this.posY, this.targetY - target.halfHeight)) {
            // The sprite takes itself out of World.effects. update keeps no flag of its own for
            // this, so a further direct call would still move it.
            World.effects.removeElement(this);
         }
      }
   }

   /**
    * Blocks its caller: each round sleeps and does socket I/O, so the calling thread is held until
    * loaded is true at the top of a round.
    */
   public static void syncWithServer() {
      try {
         if ((0x2b ^ 0x40 ^ (0xf6 ^ 0xc1) << " ".length()) == 0) {
            return;
         }

         // loaded is checked only between rounds, so a round already in progress always runs to
         // its end.
         while(!isZero(loaded ? 1 : 0)) {
            try {
               // Each round opens with Game.showExitPrompt until an earlier round has sent the
               // greeting.
               if (isZero(helloSent ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // Waits 3120 ms before every connection attempt, the first included, so retries
               // after a failure are at least that far apart.
               Thread.sleep(3120L);
               // The host name comes from a 30-byte array (constants[10] is 30) passed to
               // StringDecoder.pairsToString, and it is rebuilt on every round.
               byte[] hostBytes = new byte[constants[10]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[3]] = (byte)constants[11];
               hostBytes[constants[5]] = (byte)constants[1];
               hostBytes[constants[0]] = (byte)constants[12];
               hostBytes[constants[7]] = (byte)constants[1];
               hostBytes[constants[4]] = (byte)constants[13];
               hostBytes[constants[9]] = (byte)constants[1];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[1];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[2]] = (byte)constants[1];
               hostBytes[constants[6]] = (byte)constants[19];
               hostBytes[constants[20]] = (byte)constants[1];
               hostBytes[constants[21]] = (byte)constants[22];
               hostBytes[constants[23]] = (byte)constants[1];
               hostBytes[constants[24]] = (byte)constants[15];
               hostBytes[constants[25]] = (byte)constants[1];
               hostBytes[constants[26]] = (byte)constants[22];
               hostBytes[constants[27]] = (byte)constants[1];
               hostBytes[constants[28]] = (byte)constants[29];
               hostBytes[constants[30]] = (byte)constants[1];
               hostBytes[constants[31]] = (byte)constants[32];
               hostBytes[constants[33]] = (byte)constants[1];
               hostBytes[constants[34]] = (byte)constants[15];
               hostBytes[constants[35]] = (byte)constants[1];
               hostBytes[constants[36]] = (byte)constants[12];
               hostBytes[constants[37]] = (byte)constants[1];
               hostBytes[constants[38]] = (byte)constants[13];
               hostBytes[constants[39]] = (byte)constants[1];
               hostBytes[constants[40]] = (byte)constants[11];
               String host = StringDecoder.pairsToString(hostBytes);
               int port = constants[41];

               // try-with-resources closes the socket at the end of each round, whether the
               // exchange succeeds or throws.
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  OutputStreamWriter outputWriter = new OutputStreamWriter(output, StandardCharsets.UTF_8);
                  // Autoflush is on because constants[3] is 1, so println sends the greeting at
                  // once. Otherwise it would sit in the buffer while readLine below waits for a
                  // reply.
                  PrintWriter writer = new PrintWriter(outputWriter, constants[3] != 0);
                  InputStream input = socket.getInputStream();
                  InputStreamReader inputReader = new InputStreamReader(input, StandardCharsets.UTF_8);
                  BufferedReader reader = new BufferedReader(inputReader);
                  // The greeting goes out only while authenticated is false; once a reply has
                  // matched, later rounds just read.
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(AccountScreen.greeting);
                     helloSent = constants[3] != 0;
                  }

                  // readLine returns null when the server closes the stream, and trim then throws
                  // NullPointerException, which the connection catch below turns into the failure
                  // dialog.
                  String reply = reader.readLine().trim();
                  byte[] expectedBytes = new byte[constants[5]];
                  expectedBytes[constants[1]] = (byte)constants[1];
                  expectedBytes[constants[3]] = (byte)constants[11];
                  // authenticated is overwritten each round, so one mismatched reply makes the
                  // next round send the greeting again.
                  authenticated = reply.equals(StringDecoder.pairsToString(expectedBytes));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     String title = reader.readLine();
                     // A count that is not a number throws NumberFormatException, which the
                     // connection catch handles like a network error.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int lineIndex = constants[1];
                     if ((((0x53 ^ 0x1e) << " ".length() ^ 7 + 176 - 10 + 16) << " ".length() & (((0x6b ^ 0x36) << " ".length() ^ 120 + 38 - 74 + 73) << " ".length() ^ -" ".length())) > 0) {
                        return;
                     }

                     // Reads exactly lineCount lines, and a count of 0 or less leaves body empty.
                     // The separator goes after every line, the last one included, so lines a and
                     // b give a, sep, b, sep.
                     for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                        body.append(reader.readLine());
                        byte[] joinBytes = new byte[constants[5]];
                        joinBytes[constants[1]] = (byte)constants[1];
                        joinBytes[constants[3]] = (byte)constants[2];
                        body.append(StringDecoder.pairsToString(joinBytes));
                     }

                     String footer = reader.readLine();
                     // Title, body and footer are always added as three consecutive elements, in
                     // that order.
                     ServerConnectScreen.serverMessages.addElement(title);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     // After the footer the protocol sends one catalog line, then one tag line.
                     // Tags are stored before the catalog is parsed, so a bad catalog still keeps
                     // them.
                     String catalogLine = reader.readLine();
                     String tagLine = reader.readLine();
                     byte[] delimiterBytes = new byte[constants[5]];
                     delimiterBytes[constants[1]] = (byte)constants[1];
                     delimiterBytes[constants[3]] = (byte)constants[42];
                     // Tags split on the delimiter built from constants[1] and constants[42], the
                     // same bytes used for catalog entries below.
                     String[] tags = Utils.splitString(tagLine, StringDecoder.pairsToString(delimiterBytes));
                     int tagIndex = constants[1];
                     if (((0x4a ^ 0x61) << " ".length() & ~((0x84 ^ 0xaf) << " ".length())) < 0) {
                        return;
                     }

                     for (; !isAtLeast(tagIndex, tags.length); tagIndex++) {
                        messages.addElement(tags[tagIndex].trim());
                     }

                     // Clears Game.activeDialog before the catalog work; a parse failure then
                     // raises its own dialog through Game.showDialog.
                     Game.activeDialog = null;

                     try {
                        byte[] entryDelimiterBytes = new byte[constants[5]];
                        entryDelimiterBytes[constants[1]] = (byte)constants[1];
                        entryDelimiterBytes[constants[3]] = (byte)constants[42];
                        String[] entries = Utils.splitString(catalogLine, StringDecoder.pairsToString(entryDelimiterBytes));
                        // The arrays replace the old ones only once every entry has parsed. If
                        // an entry fails, the old ones stay as they were.
                        String[] newNames = new String[entries.length];
                        String[] newValues = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newKinds = new byte[entries.length];
                        int[] newIds = new int[entries.length];
                        int entryIndex = constants[1];
                        if (" ".length() == 0) {
                           return;
                        }

                        for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                           // Each entry needs at least four fields after splitting on its own
                           // delimiter: name, value, a short size and a byte kind. Fewer fields, a
                           // size outside the short range or a kind above 127 throws and reaches
                           // the parse-error dialog.
                           String entry = entries[entryIndex].trim();
                           byte[] fieldDelimiterBytes = new byte[constants[5]];
                           fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                           fieldDelimiterBytes[constants[3]] = (byte)constants[43];
                           String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldDelimiterBytes));
                           newNames[entryIndex] = fields[constants[1]];
                           newValues[entryIndex] = fields[constants[3]];
                           newSizes[entryIndex] = Short.parseShort(fields[constants[5]]);
                           newKinds[entryIndex] = Byte.parseByte(fields[constants[0]]);
                           // ids are the positions 0..n-1 in server order; they are not read from
                           // the entry.
                           newIds[entryIndex] = entryIndex;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        // Order matters: the new arrays are saved through MainMidlet.saveData,
                        // then Storage.deleteAllStores runs, then screens are rebuilt and the
                        // loading screen is shown, so the rebuilt screens see the new catalog.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        loaded = constants[1] != 0;
                     } catch (Exception parseError) {
                        // On a parse failure the save, the store deletion and the screen rebuild
                        // are all skipped. loaded is not written, so the loop goes on as before.
                        byte[] errorBytes = new byte[constants[12]];
                        errorBytes[constants[1]] = (byte)constants[1];
                        errorBytes[constants[3]] = (byte)constants[44];
                        errorBytes[constants[5]] = (byte)constants[10];
                        errorBytes[constants[0]] = (byte)constants[45];
                        errorBytes[constants[7]] = (byte)constants[1];
                        errorBytes[constants[4]] = (byte)constants[46];
                        errorBytes[constants[9]] = (byte)constants[1];
                        errorBytes[constants[14]] = (byte)constants[47];
                        errorBytes[constants[16]] = (byte)constants[1];
                        errorBytes[constants[17]] = (byte)constants[48];
                        errorBytes[constants[2]] = (byte)constants[1];
                        errorBytes[constants[6]] = (byte)constants[49];
                        errorBytes[constants[20]] = (byte)constants[1];
                        errorBytes[constants[21]] = (byte)constants[50];
                        errorBytes[constants[23]] = (byte)constants[1];
                        errorBytes[constants[24]] = (byte)constants[51];
                        errorBytes[constants[25]] = (byte)constants[1];
                        errorBytes[constants[26]] = (byte)constants[47];
                        errorBytes[constants[27]] = (byte)constants[1];
                        errorBytes[constants[28]] = (byte)constants[51];
                        errorBytes[constants[30]] = (byte)constants[1];
                        errorBytes[constants[31]] = (byte)constants[50];
                        errorBytes[constants[33]] = (byte)constants[1];
                        errorBytes[constants[34]] = (byte)constants[52];
                        errorBytes[constants[35]] = (byte)constants[1];
                        errorBytes[constants[36]] = (byte)constants[53];
                        errorBytes[constants[37]] = (byte)constants[1];
                        errorBytes[constants[38]] = (byte)constants[47];
                        errorBytes[constants[39]] = (byte)constants[1];
                        errorBytes[constants[40]] = (byte)constants[54];
                        errorBytes[constants[10]] = (byte)constants[1];
                        errorBytes[constants[55]] = (byte)constants[56];
                        errorBytes[constants[47]] = (byte)constants[1];
                        errorBytes[constants[57]] = (byte)constants[58];
                        errorBytes[constants[59]] = (byte)constants[1];
                        errorBytes[constants[60]] = (byte)constants[53];
                        errorBytes[constants[61]] = (byte)constants[1];
                        errorBytes[constants[62]] = (byte)constants[47];
                        errorBytes[constants[63]] = (byte)constants[1];
                        errorBytes[constants[64]] = (byte)constants[54];
                        errorBytes[constants[65]] = (byte)constants[1];
                        errorBytes[constants[66]] = (byte)constants[67];
                        errorBytes[constants[68]] = (byte)constants[1];
                        errorBytes[constants[69]] = (byte)constants[70];
                        errorBytes[constants[42]] = (byte)constants[1];
                        errorBytes[constants[71]] = (byte)constants[72];
                        errorBytes[constants[15]] = (byte)constants[1];
                        errorBytes[constants[73]] = (byte)constants[67];
                        errorBytes[constants[74]] = (byte)constants[1];
                        errorBytes[constants[11]] = (byte)constants[70];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        if (((0xa8 ^ 0xb9) & ~(0x9d ^ 0x8c)) >= "   ".length()) {
                           return;
                        }
                     }

                     if (" ".length() << " ".length() <= -" ".length()) {
                        return;
                     }
                  } else {
                     // On a mismatched reply, the next line from the server becomes the dialog
                     // text.
                     Game.showDialog(reader.readLine());
                  }
               } catch (Exception connectionError) {
                  // Any failure in the connect, read or parse steps outside the catalog block
                  // prints a stack trace and shows a fixed failure message; the loop then goes on
                  // after the usual wait.
                  connectionError.printStackTrace();
                  byte[] failureBytes = new byte[constants[29]];
                  failureBytes[constants[1]] = (byte)constants[1];
                  failureBytes[constants[3]] = (byte)constants[75];
                  failureBytes[constants[5]] = (byte)constants[1];
                  failureBytes[constants[0]] = (byte)constants[53];
                  failureBytes[constants[7]] = (byte)constants[1];
                  failureBytes[constants[4]] = (byte)constants[76];
                  failureBytes[constants[9]] = (byte)constants[1];
                  failureBytes[constants[14]] = (byte)constants[52];
                  failureBytes[constants[16]] = (byte)constants[1];
                  failureBytes[constants[17]] = (byte)constants[77];
                  failureBytes[constants[2]] = (byte)constants[1];
                  failureBytes[constants[6]] = (byte)constants[47];
                  failureBytes[constants[20]] = (byte)constants[1];
                  failureBytes[constants[21]] = (byte)constants[78];
                  failureBytes[constants[23]] = (byte)constants[1];
                  failureBytes[constants[24]] = (byte)constants[53];
                  failureBytes[constants[25]] = (byte)constants[10];
                  failureBytes[constants[26]] = (byte)constants[79];
                  failureBytes[constants[27]] = (byte)constants[1];
                  failureBytes[constants[28]] = (byte)constants[47];
                  failureBytes[constants[30]] = (byte)constants[1];
                  failureBytes[constants[31]] = (byte)constants[80];
                  failureBytes[constants[33]] = (byte)constants[10];
                  failureBytes[constants[34]] = (byte)constants[81];
                  failureBytes[constants[35]] = (byte)constants[1];
                  failureBytes[constants[36]] = (byte)constants[78];
                  failureBytes[constants[37]] = (byte)constants[1];
                  failureBytes[constants[38]] = (byte)constants[47];
                  failureBytes[constants[39]] = (byte)constants[1];
                  failureBytes[constants[40]] = (byte)constants[52];
                  failureBytes[constants[10]] = (byte)constants[10];
                  failureBytes[constants[55]] = (byte)constants[82];
                  failureBytes[constants[47]] = (byte)constants[1];
                  failureBytes[constants[57]] = (byte)constants[46];
                  failureBytes[constants[59]] = (byte)constants[1];
                  failureBytes[constants[60]] = (byte)constants[47];
                  failureBytes[constants[61]] = (byte)constants[1];
                  failureBytes[constants[62]] = (byte)constants[78];
                  failureBytes[constants[63]] = (byte)constants[10];
                  failureBytes[constants[64]] = (byte)constants[83];
                  failureBytes[constants[65]] = (byte)constants[1];
                  failureBytes[constants[66]] = (byte)constants[46];
                  failureBytes[constants[68]] = (byte)constants[1];
                  failureBytes[constants[69]] = (byte)constants[47];
                  failureBytes[constants[42]] = (byte)constants[1];
                  failureBytes[constants[71]] = (byte)constants[54];
                  failureBytes[constants[15]] = (byte)constants[1];
                  failureBytes[constants[73]] = (byte)constants[67];
                  failureBytes[constants[74]] = (byte)constants[1];
                  failureBytes[constants[11]] = (byte)constants[70];
                  failureBytes[constants[12]] = (byte)constants[1];
                  failureBytes[constants[13]] = (byte)constants[72];
                  failureBytes[constants[84]] = (byte)constants[1];
                  failureBytes[constants[18]] = (byte)constants[67];
                  failureBytes[constants[19]] = (byte)constants[1];
                  failureBytes[constants[22]] = (byte)constants[70];
                  Game.showDialog(StringDecoder.pairsToString(failureBytes));
               }
            } catch (Exception ignored) {
               // Exceptions from the exit prompt, the sleep or the failure dialog itself land here
               // and start the next round directly.
               continue;
            }

            if (-"   ".length() >= 0) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // Throwables that are not Exceptions reach this outer catch; rethrow passes them on
         // unwrapped, which ends the loop.
         throw rethrow(undeclared);
      }
   }

   /**
    * Builds the 85-entry table from integer arithmetic on literals and string lengths; for
    * example, " ".length() gives 1 for constants[3] and 1 << (1 << 1) gives 4 for constants[7].
    */
   private static void fillConstants() {
      constants = new int[85];
      constants[0] = "   ".length();
      // Evaluates to 0: the left side works out to ((5 << 1) ^ 47) << 1 = 74 and the right side to
      // ~74, so the & clears every bit. This 0 serves as index 0 and as the filler value
      // throughout the class.
      constants[1] = ((0xa8 ^ 0xad) << " ".length() ^ (0x30 ^ 0x1f)) << " ".length() & ((0xe0 ^ 0xa9 ^ (0x32 ^ 0x29) << (" ".length() << " ".length())) << " ".length() ^ -" ".length());
      constants[2] = (71 + 120 - 114 + 54 ^ (0xd3 ^ 0x90) << " ".length()) << " ".length();
      constants[3] = " ".length();
      constants[4] = (0xc7 ^ 0xc0) << "   ".length() ^ (0x75 ^ 0x48);
      constants[5] = " ".length() << " ".length();
      constants[6] = (0xa4 ^ 0xad) << (" ".length() << (" ".length() << " ".length())) ^ 45 + 25 - 49 + 134;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = -"  ".length();
      constants[9] = "   ".length() << " ".length();
      constants[10] = (0x18 ^ 0x17) << " ".length();
      constants[11] = 0xd6 ^ 0xc3 ^ (0xb ^ 2) << (" ".length() << " ".length());
      constants[12] = ((0x3d ^ 0x2e) << "   ".length() ^ 84 + 22 - -20 + 3) << " ".length();
      constants[13] = 0xc5 ^ 0xae ^ (0x30 ^ 0x3b) << "   ".length();
      constants[14] = 0x68 ^ 0x6f;
      constants[15] = (0x63 ^ 0x74) << " ".length();
      constants[16] = " ".length() << "   ".length();
      constants[17] = (0x43 ^ 0x26) << " ".length() ^ 45 + 114 - 18 + 54;
      constants[18] = 0x8d ^ 0xb8;
      constants[19] = (0x2a ^ 0x31) << " ".length();
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = (8 ^ 0xd) << (" ".length() << " ".length()) ^ (0x92 ^ 0x8b);
      constants[22] = 57 + 94 - 2 + 32 ^ (0x17 ^ 0x56) << " ".length();
      constants[23] = (0x27 ^ 0x14 ^ (0x3f ^ 0x32) << (" ".length() << " ".length())) << " ".length();
      constants[24] = 0xa2 ^ 0xad;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = (0x4e ^ 0xd) << " ".length() ^ 81 + 12 - 85 + 143;
      constants[27] = (0x23 ^ 0x2a) << " ".length();
      constants[28] = 110 + 3 - -21 + 37 ^ (0x2d ^ 0x3a) << "   ".length();
      constants[29] = (0xa6 ^ 0xa1) << "   ".length();
      constants[30] = ((0x62 ^ 0x49) << (" ".length() << " ".length()) ^ 56 + 144 - 186 + 155) << (" ".length() << " ".length());
      constants[31] = 0x82 ^ 0x97;
      constants[32] = 0x96 ^ 0xaf;
      constants[33] = (0x43 ^ 0x48) << " ".length();
      constants[34] = 0x98 ^ 0x8f;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 0xd8 ^ 0xc1;
      constants[37] = (0x90 ^ 0x9d) << " ".length();
      constants[38] = 0x6d ^ 0x28 ^ (0xba ^ 0x95) << " ".length();
      constants[39] = (" ".length() << "   ".length() ^ (0xaa ^ 0xa5)) << (" ".length() << " ".length());
      constants[40] = 0x42 ^ 0x5f;
      constants[41] = 763 + 1902 - 1389 + 2057 << " ".length();
      constants[42] = ((0x5d ^ 0x40) << (" ".length() << " ".length()) ^ 30 + 60 - 32 + 69) << (" ".length() << " ".length());
      constants[43] = (0x34 ^ 0x29) << " ".length();
      constants[44] = (0x4a ^ 0x59) << (" ".length() << " ".length());
      constants[45] = -(87 + 62 - 65 + 95 ^ (0x25 ^ 0x68) << " ".length());
      constants[46] = 0xe9 ^ 0x80;
      constants[47] = " ".length() << (0x95 ^ 0x90);
      constants[48] = (0x44 ^ 0x5f) << (" ".length() << " ".length());
      constants[49] = 0x57 ^ 0x38;
      constants[50] = 0xd8 ^ 0xb9;
      constants[51] = (0xbe ^ 0xa7) << (" ".length() << " ".length());
      constants[52] = (0xca ^ 0x8f ^ (0x5a ^ 0x63) << " ".length()) << " ".length();
      constants[53] = ((0x32 ^ 0x37) << (0x98 ^ 0x9d) ^ 101 + 44 - 77 + 105) << "   ".length();
      constants[54] = 0x66 ^ 0x15;
      constants[55] = (0x57 ^ 0x46) << " ".length() ^ (0x35 ^ 8);
      constants[56] = -(0x8c ^ 0x93);
      constants[57] = 0x3e ^ 0x1f;
      constants[58] = 0x24 ^ 0x47;
      constants[59] = (0xe2 ^ 0xaf ^ (0x75 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
      constants[60] = 0xa ^ 0x29;
      constants[61] = (98 + 45 - 3 + 23 ^ (0xd7 ^ 0x82) << " ".length()) << (" ".length() << " ".length());
      constants[62] = (0x54 ^ 0x53) << (0x2f ^ 0x2a) ^ 112 + 182 - 256 + 159;
      constants[63] = (0x40 ^ 0x53) << " ".length();
      constants[64] = 0x6c ^ 0x4b;
      constants[65] = (0x92 ^ 0x97) << "   ".length();
      constants[66] = 0x88 ^ 0xa1;
      constants[67] = (0x48 ^ 0x77) << " ".length() ^ (0x11 ^ 0xa);
      constants[68] = (0x46 ^ 0x53) << " ".length();
      constants[69] = 0xc6 ^ 0xad ^ " ".length() << ("   ".length() << " ".length());
      constants[70] = (0x15 ^ 0x2c) << " ".length();
      constants[71] = (0x22 ^ 0x3d) << " ".length() ^ (0x7e ^ 0x6d);
      constants[72] = (7 + 53 - -71 + 56 ^ " ".length() << (0x6c ^ 0x6b)) << " ".length();
      constants[73] = 0xf ^ 0x20;
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[75] = 4 ^ 0x4f;
      constants[76] = -(94 + 129 - 210 + 148 ^ 125 + 71 - 84 + 61);
      constants[77] = 0x79 ^ 0x22 ^ (0xa1 ^ 0xae) << (" ".length() << " ".length());
      constants[78] = (96 + 50 - 23 + 56 ^ (0xfe ^ 0xa9) << " ".length()) << (" ".length() << " ".length());
      constants[79] = -(0xfa ^ 0xc1 ^ "   ".length() << " ".length());
      constants[80] = 0x70 ^ 0x1b;
      constants[81] = -(9 ^ 0x48);
      constants[82] = -((0xad ^ 0xa8) << (" ".length() << (" ".length() << " ".length())) ^ 31 + 79 - 16 + 33);
      constants[83] = -(60 + 154 - 207 + 152 ^ (0x17 ^ 0x4a) << " ".length());
      constants[84] = (0x3a ^ 0x37) << (" ".length() << " ".length());
   }

   /**
    * Plain comparisons that update and syncWithServer call instead of writing the operators
    * inline.
    */
   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   private static boolean isGreater(int first, int second) {
      return first > second;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Drops the static state; afterwards update fails on the null constants table until cinitclone
    * runs again, and messages is null until then.
    */
   public static void clears() {
      frameTable = null;
      loaded = false;
      authenticated = false;
      messages = null;
      helloSent = false;
      constants = null;
   }

   // Rethrows any throwable without having to declare it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so no throws clause is needed there.
      // The cast is erased at run time, so the original throwable is thrown as is and the return
      // type only lets callers write throw rethrow(x).
      throw (T) thrown;
   }
}
