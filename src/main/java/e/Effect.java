/*
 * Plays short sprite animations at a fixed point or on an actor, and separately runs a blocking
 * loop that fetches catalog and message data from a server. Spawn methods build an Effect, pick
 * its animation from GameWorld.animations and add it to the outgoing list; update advances frames
 * and removes the effect when its loops run out, its expiry passes or its target leaves the active
 * actors, while handle draws the current frame. The static flags, the messages list and the
 * constants table are shared by every instance and the sync loop; cinitclone builds them at class
 * load and clears resets them.
 */
package e;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Effect extends GameObject {
   private Animation animation;
   /**
    * Index into animation.frames; update keeps it below the frame count by wrapping it to 0.
    */
   private int frameIndex;
   private int posY;
   private int posX;
   /**
    * Multiplier for each frame's offsetX and the choice of draw anchor; the default of 1 keeps
    * offsets as they are, and -1 mirrors them horizontally.
    */
   private int facing;
   /**
    * When set, handle copies this actor's position into posX and posY on every draw, so the effect
    * follows it.
    */
   private Actor target;
   /**
    * Remaining full passes through the animation for untimed effects; a value of 2 plays every
    * frame twice before removal.
    */
   private short lifetime;
   /**
    * Wall-clock millisecond deadline; 0 marks an untimed effect that counts down lifetime instead.
    */
   private long expireTime;
   public static boolean loaded = false;
   public static boolean authenticated = false;
   public static MessageList messages = null;
   public static boolean greetingSent = false;
   /**
    * Lookup table filled by initConstants; the constructor and most methods read it, so it must be
    * built before any Effect is created.
    */
   private static int[] constants;

   static {
      Static.regClass(72);
      // Runs once when the class loads, so constants and messages exist before the first spawn.
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messages = new MessageList();
   }

   /**
    * Defaults give facing 1, lifetime 0 and no expiry; each spawn method then overrides the fields
    * it needs.
    */
   public Effect() {
      this.facing = constants[0];
      this.lifetime = (short)constants[1];
      this.expireTime = 0L;
   }

   /**
    * Fixed-position effect that plays its animation lifetime times; a lifetime of 0 or less still
    * plays one pass, because update only checks it after the last frame.
    */
   public static void spawn(int animationIndex, int x, int y, int lifetime) {
      Effect effect;
      (effect = new Effect()).animation = GameWorld.animations[animationIndex];
      effect.posX = x;
      effect.posY = y;
      effect.lifetime = (short)lifetime;
      outgoing.addElement(effect);
   }

   /**
    * Same as spawn but takes facing, for example -1 to mirror the frame offsets.
    */
   public static void spawnWithFacing(int animationIndex, int x, int y, int lifetime, byte facing) {
      Effect effect;
      (effect = new Effect()).animation = GameWorld.animations[animationIndex];
      effect.posX = x;
      effect.posY = y;
      effect.lifetime = (short)lifetime;
      effect.facing = facing;
      outgoing.addElement(effect);
   }

   /**
    * Attached effect; its position comes from the target on every draw, so x and y are not needed.
    */
   public static void spawnOnActor(int animationIndex, Actor target, int lifetime) {
      Effect effect;
      (effect = new Effect()).animation = GameWorld.animations[animationIndex];
      effect.target = target;
      effect.lifetime = (short)lifetime;
      outgoing.addElement(effect);
   }

   /**
    * Timed effect: expireTime is now plus seconds times 1000, so 5 seconds gives a deadline 5000
    * ms ahead, and the animation loops until then.
    */
   public static void spawnDelayed(int animationIndex, Actor target, int seconds) {
      Effect effect;
      (effect = new Effect()).animation = GameWorld.animations[animationIndex];
      effect.target = target;
      effect.expireTime = System.currentTimeMillis() + (long)(seconds * constants[2]);
      outgoing.addElement(effect);
   }

   @Override
   public final void handle(RenderContext context) {
      if (isNotNull(this.target)) {
         this.posX = this.target.x;
         this.posY = this.target.y;
      }

      // The frame offset is scaled by facing, so with offsetX 4 and facing -1 the frame is drawn 4
      // pixels left of posX.
      int x = this.posX + this.animation.frames[this.frameIndex].offsetX * this.facing;
      int y = this.posY + this.animation.frames[this.frameIndex].offsetY;
      // Drawing is skipped when the offset point is off screen, but update still advances the
      // frame.
      if (isNonZero(GameCanvas.isVisible(x, y) ? 1 : 0)) {
         int image = this.animation.frames[this.frameIndex].imageId;
         int anchor;
         // Facing 1 uses anchor 0 and any other facing uses anchor 2; the final drawImage argument
         // is always 3.
         if (intEquals(this.facing, constants[0])) {
            anchor = constants[1];
         } else {
            anchor = constants[3];
         }

         Renderer.drawImage(context, image, x, y, anchor, constants[4]);
      }
   }

   @Override
   public final void update() {
      // timed effects loop until they expire, the others play their animation lifetime times
      if (isNonZero(compareLong(this.expireTime, 0L))) {
         this.frameIndex += constants[0];
         if (intAtLeast(this.frameIndex, this.animation.frames.length)) {
            this.frameIndex = constants[1];
         }

         // The effect is removed only once the current time is strictly past the deadline.
         if (isPositive(compareLong(System.currentTimeMillis() - this.expireTime, 0L))) {
            // Removing an effect whose animation type is 120 also sets GameCanvas.skipFrame to
            // false.
            if (intEquals(this.animation.type, constants[5])) {
               GameCanvas.skipFrame = constants[1] != 0;
            }

            outgoing.removeElement(this);
         }
      } else {
         this.frameIndex += constants[0];
         if (intAtLeast(this.frameIndex, this.animation.frames.length)) {
            // Lifetime drops by one after each full pass, so the effect is removed when it reaches
            // 0 or less, and otherwise the frame wraps to 0.
            this.lifetime -= constants[0];
            if (isNotPositive(this.lifetime)) {
               if (intEquals(this.animation.type, constants[5])) {
                  GameCanvas.skipFrame = constants[1] != 0;
               }

               outgoing.removeElement(this);
            } else {
               this.frameIndex = constants[1];
            }
         }
      }

      // Every 11th canvas frame, an effect attached to an actor other than the player is removed
      // once that actor is no longer in GameWorld.activeActors; effects on the player are never
      // removed this way.
      if (isZero(GameCanvas.frameCounter % constants[6]) && isNotNull(this.target) && notSame(this.target, Actor.getPlayer())
            && isZero(GameWorld.activeActors.contains(this.target) ? 1 : 0)) {
         outgoing.removeElement(this);
      }

   }

   public static void syncWithServer() {
      // keeps asking the server until the data has been received
      while (!isZero(loaded ? 1 : 0)) {
         try {
            if (isZero(greetingSent ? 1 : 0)) {
               GameCanvas.showDefaultInfo();
            }

            // Each attempt waits 3120 ms first, including the very first one.
            Thread.sleep(3120L);
            String host = TextCodec.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            // Port 6666 from the constants table.
            int port = constants[42];

            try (Socket socket = Connections.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on, so println sends the handshake at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[0] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake is sent only until the server accepts it; greetingSent then stops
               // the default info screen on later passes.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(ClientInfo.handshake);
                  greetingSent = constants[0] != 0;
               }

               // If the server closes without a status line, readLine returns null and the call
               // fails, which the catch below reports as a connection error.
               String status = reader.readLine().trim();
               authenticated = status.equals(TextCodec.decode(new byte[]{0, 49}));
               if (!isNonZero(authenticated ? 1 : 0)) {
                  // On rejection the server's next line is shown as the dialog text and the loop
                  // tries again.
                  GameCanvas.showInfoDialog(reader.readLine());
               } else {
                  String title = reader.readLine();
                  // A non-numeric count throws and is handled by the connection catch; a count of
                  // 0 or less leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = constants[1]; !intAtLeast(line, lineCount); ++line) {
                     // Each body line is followed by a separator, so the lines stay apart in the
                     // single stored string.
                     body.append(reader.readLine());
                     body.append(TextCodec.decode(new byte[]{0, 10}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended as three consecutive entries.
                  ServerNotice.messages.addElement(title);
                  ServerNotice.messages.addElement(body.toString());
                  ServerNotice.messages.addElement(footer);
                  String catalogData = reader.readLine();
                  String messageData = reader.readLine();
                  String[] messageParts = TextUtil.split(messageData, TextCodec.decode(new byte[]{0, 44}));

                  for (int index = constants[1]; !intAtLeast(index, messageParts.length); ++index) {
                     // Entries are trimmed and appended to the existing list, so repeated
                     // successful passes would add them again.
                     messages.addElement(messageParts[index].trim());
                  }

                  GameCanvas.activeDialog = null;

                  try {
                     String[] entries = TextUtil.split(catalogData, TextCodec.decode(new byte[]{0, 44}));
                     // The arrays replace the old ones only once every entry has parsed, so a
                     // failure leaves the old ones in place while loaded stays true.
                     String[] newKeys = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newWeights = new short[entries.length];
                     byte[] newFlags = new byte[entries.length];
                     int[] newIndexes = new int[entries.length];

                     for (int index = constants[1]; !intAtLeast(index, entries.length); ++index) {
                        String entry = entries[index].trim();
                        // Each entry needs at least four fields: key, value, a weight that must
                        // fit in a short and a flag that must fit in a byte; a missing field or a
                        // number out of range throws into parseError.
                        String[] fields = TextUtil.split(entry, TextCodec.decode(new byte[]{0, 58}));
                        newKeys[index] = fields[constants[1]];
                        newValues[index] = fields[constants[0]];
                        newWeights[index] = Short.parseShort(fields[constants[3]]);
                        newFlags[index] = Byte.parseByte(fields[constants[4]]);
                        // Records each entry's original position in the catalog order.
                        newIndexes[index] = index;
                     }
                     Catalog.keys = newKeys;
                     Catalog.values = newValues;
                     Catalog.weights = newWeights;
                     Catalog.flags = newFlags;
                     Catalog.indexes = newIndexes;

                     // Saves and rebuilds only after all five Catalog arrays have been swapped in,
                     // so storage and managers see the new data together.
                     Catalog.saveData();
                     Storage.deleteLegacyStores();
                     GameCanvas.initManagers();
                     GameCanvas.mapView.refresh();
                     // Sets loaded to false, which ends the retry loop.
                     loaded = constants[1] != 0;
                  } catch (Exception parseError) {
                     // Reports a catalog parse failure; the earlier title, body, footer and
                     // message entries were already added.
                     GameCanvas.showInfoDialog(TextCodec.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               }
            } catch (Exception connectionError) {
               // Any failure to connect, read or parse the header is printed and shown in a
               // dialog, then the loop retries.
               connectionError.printStackTrace();
               GameCanvas.showInfoDialog(TextCodec.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception retry) {
            // tried again on the next pass
         }
      }

   }

   private static void initConstants() {
      // Built once per cinitclone call; clears sets it to null, so cinitclone must run again
      // before constructing or spawning any Effect.
      constants = new int[86];
      constants[0] = 1;
      constants[1] = 0;
      constants[2] = 1000;
      constants[3] = 2;
      constants[4] = 3;
      constants[5] = 120;
      constants[6] = 11;
      constants[7] = 30;
      constants[8] = 49;
      constants[9] = 50;
      constants[10] = 4;
      constants[11] = 5;
      constants[12] = 51;
      constants[13] = 6;
      constants[14] = 7;
      constants[15] = 46;
      constants[16] = 8;
      constants[17] = 9;
      constants[18] = 53;
      constants[19] = 10;
      constants[20] = 54;
      constants[21] = 12;
      constants[22] = 13;
      constants[23] = 55;
      constants[24] = 14;
      constants[25] = 15;
      constants[26] = 16;
      constants[27] = 17;
      constants[28] = 18;
      constants[29] = 19;
      constants[30] = 56;
      constants[31] = 20;
      constants[32] = 21;
      constants[33] = 57;
      constants[34] = 22;
      constants[35] = 23;
      constants[36] = 24;
      constants[37] = 25;
      constants[38] = 26;
      constants[39] = 27;
      constants[40] = 28;
      constants[41] = 29;
      constants[42] = 6666;
      constants[43] = 44;
      constants[44] = 58;
      constants[45] = 76;
      constants[46] = -41;
      constants[47] = 105;
      constants[48] = 32;
      constants[49] = 108;
      constants[50] = 111;
      constants[51] = 97;
      constants[52] = 100;
      constants[53] = 110;
      constants[54] = 104;
      constants[55] = 115;
      constants[56] = 31;
      constants[57] = -31;
      constants[58] = 33;
      constants[59] = 99;
      constants[60] = 34;
      constants[61] = 35;
      constants[62] = 36;
      constants[63] = 37;
      constants[64] = 38;
      constants[65] = 39;
      constants[66] = 40;
      constants[67] = 41;
      constants[68] = 101;
      constants[69] = 42;
      constants[70] = 43;
      constants[71] = 114;
      constants[72] = 45;
      constants[73] = 118;
      constants[74] = 47;
      constants[75] = 48;
      constants[76] = 75;
      constants[77] = -12;
      constants[78] = 103;
      constants[79] = 116;
      constants[80] = -61;
      constants[81] = 107;
      constants[82] = -65;
      constants[83] = -47;
      constants[84] = -37;
      constants[85] = 52;
   }

   private static boolean intEquals(int first, int second) {
      return first == second;
   }

   private static boolean intAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean notSame(Object first, Object second) {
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

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Orders two longs as -1, 0 or 1, the same result Long.compare gives.
    */
   private static int compareLong(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   /**
    * Resets every static field; any sync loop still running stops after its current pass because
    * loaded is now false.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      messages = null;
      greetingSent = false;
      constants = null;
   }
}
