/*
 * Runs short sprite animations placed in the scene, and also drives a server sign-in loop. spawn
 * builds an effect and queues it on pendingPages. Each stop() call on a queued effect requests and
 * caches its frame data (AnimationData per map id) and sprite sheet (ImageEntry per map id), then
 * advances one frame and removes the effect when its lives or time run out; handleRequest draws
 * the current frame's parts. storeMap and storeEntry accept payloads into the shared static caches
 * that stop() reads back, and expireEntries and expireMaps prune those caches by age.
 * runNetworkLoop contacts a server while closed is set, shows its messages and replaces the
 * Settings tables from its reply; all static state is built by cinitclone and dropped by clears.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each instance stays in pendingPages from spawn until stop() removes it, and keeps its own
 * position and frame counter. The map data and image it uses are shared with every other effect
 * that has the same mapId.
 */
public final class AnimatedEffect extends SceneElement {
   /**
    * Direct index into loadedMaps, so it must lie in [0, loadedMaps.length). As a decimal string
    * it is also the key into both mapCache and entryCache.
    */
   private short mapId;
   /**
    * Sprite sheet shared by all effects with this mapId; it stays null until stop() has seen the
    * map's frame sequence loaded.
    */
   private ImageEntry entry;
   /**
    * Anchor point of the effect; each part offset is added to it, except x offsets in the
    * unflipped branch, which are subtracted.
    */
   private int baseX;
   private int baseY;
   /**
    * Position within the frame sequence (AnimationData.shorts), not an index into the frame table;
    * stop() adds one per call and wraps it back to zero.
    */
   private int frame;
   /**
    * Positive values add part x offsets to baseX; zero or negative values mirror the parts around
    * baseX.
    */
   private int flipped;
   /**
    * Counts remaining passes for lives-limited effects and is overwritten by spawn. The
    * initializer can read constants safely because the static initializer fills that table before
    * any instance exists.
    */
   private byte lives = (byte)constants[1];
   /**
    * Absolute deadline in milliseconds from spawn, or -1 when lives rather than time limit the
    * effect.
    */
   private long expiresAt = 0L;
   /**
    * One slot per map id. stop() refreshes its slot from mapCache on every call, so a map that
    * storeMap puts in the cache is seen on the next tick.
    */
   private static AnimationData[] loadedMaps;
   /**
    * ImageEntry objects keyed by the decimal mapId; entries not advanced for more than 60000 ms
    * are removed by expireEntries.
    */
   private static Hashtable entryCache;
   /**
    * AnimationData objects keyed by the decimal mapId. An entry whose shorts is still null is a
    * placeholder for data that has been requested but not yet accepted.
    */
   private static Hashtable mapCache;
   /**
    * True only when spawn received negative lives; in that mode the end of the sequence restarts
    * playback without touching lives.
    */
   private boolean decays;
   /**
    * Keeps the inner loop of runNetworkLoop running; it is cleared only after a reply has been
    * applied completely.
    */
   public static boolean closed;
   /**
    * Set from the status line of each reply; while it is false, every connection begins by writing
    * the handshake.
    */
   public static boolean authorized;
   /**
    * Receives the trimmed tokens of each accepted reply's pending list; the loop only appends to
    * it.
    */
   public static StringList pending;
   /**
    * Becomes true once a handshake has been written; until then each retry first shows the exit
    * prompt.
    */
   public static boolean greeted;
   /**
    * Filled by initConstants; every index, count, flag value and byte written into the encoded
    * tables is read from this array.
    */
   private static int[] constants;

   /**
    * Must run before any other member is used. initConstants comes first because loadedMaps is
    * sized from constants[0]. Runs from the static initializer and can be called again after
    * clears.
    */
   public static void cinitclone() {
      initConstants();
      loadedMaps = new AnimationData[constants[0]];
      entryCache = new Hashtable();
      mapCache = new Hashtable();
      pending = new StringList();
   }

   /**
    * Only builds and queues the effect; stop() fetches its data on the first tick. A positive
    * duration makes the effect time-limited: constants[3] is 1000, so duration 3 sets expiresAt to
    * now + 3000 ms. A zero or negative duration stores -1, and lives decide instead.
    */
   public static void spawn(short mapId, int baseX, int baseY, byte lives, short duration, int flipped) {
      AnimatedEffect spawned = new AnimatedEffect();
      spawned.mapId = mapId;
      spawned.baseX = baseX;
      spawned.baseY = baseY;
      spawned.lives = lives;
      // Negative lives select endless repetition; zero or positive lives are counted down once per
      // completed pass.
      if (isNegative(spawned.lives)) {
         spawned.decays = constants[2] != 0;
      } else {
         spawned.decays = constants[1] != 0;
      }

      if (isPositive(duration)) {
         spawned.expiresAt = System.currentTimeMillis() + (long)(duration * constants[3]);
      } else {
         spawned.expiresAt = -1L;
      }

      spawned.flipped = flipped;
      // pendingPages is not declared here, so it comes from a superclass; queuing is what makes
      // stop() and handleRequest run for this effect.
      pendingPages.addElement(spawned);
   }

   /**
    * Reads the array slot directly; the slot is null until a stop() call for this mapId has filled
    * it.
    */
   private AnimationData currentMap() {
      return loadedMaps[this.mapId];
   }

   /**
    * Draws nothing until the sheet, the map and its sequence are all present, so an effect that is
    * still loading is invisible. The current frame resolves through the sequence to an
    * AnimationFrame, and each part of that frame is drawn from the image region named by its
    * byteKeys entry.
    */
   @Override
   public final void handleRequest(GameGraphics graphics) {
      if (isNotNull(this.entry) && isNotNull(this.entry.image) && isNotNull(this.currentMap().shorts)) {
         // Two-step lookup: frame position, then sequence value, then frame table entry. parseMap
         // has already checked that both indexes are in range.
         AnimationFrame tile = this.currentMap().tiles[this.currentMap().shorts[this.frame]];

         // The three part arrays all have the part count that parseMap read for this frame, so
         // shortKeys.length bounds all of them.
         for(int i = constants[1]; !isAtLeast(i, tile.shortKeys.length); ++i) {
            AnimationData map = this.currentMap();
            byte index = tile.byteKeys[i];
            ImageRegion channel = map.channels[index];
            if (isPositive(this.flipped)) {
               // The source rectangle comes from the four unsigned bytes parseMap read for the
               // region. The y position is baseY plus the part offset minus one (constants[2]).
               graphics.drawScaledRegion(this.entry.image, channel.syncCount, channel.retryCount, channel.pollCount, channel.lastStatus, constants[1], this.baseX + tile.shortKeys[i], this.baseY + tile.shortIndexes[i] - constants[2], constants[0]);
            } else {
               // The unflipped branch subtracts the x offset, mirroring the layout around baseX,
               // and passes its own transform and anchor values taken from constants.
               graphics.drawScaledRegion(this.entry.image, channel.syncCount, channel.retryCount, channel.pollCount, channel.lastStatus, constants[4], this.baseX - tile.shortKeys[i], this.baseY + tile.shortIndexes[i] - constants[2], constants[5]);
            }
         }

      }
   }

   /**
    * Per-tick update in three stages: make sure map data is present or requested, make sure the
    * sprite sheet is loaded or requested, then advance one frame. Repeat requests are rate-limited
    * to more than 3000 ms apart for maps and more than 6000 ms apart for images. Any exception is
    * printed and the effect stays queued for the next tick.
    */
   @Override
   public final void stop() {
      try {
         // Re-reading the cache on every tick lets a map stored by storeMap replace the
         // placeholder in loadedMaps. If expireMaps has dropped the entry, the branch below
         // requests the map again.
         loadedMaps[this.mapId] = (AnimationData)mapCache.get(String.valueOf(this.mapId));
         if (isNull(loadedMaps[this.mapId])) {
            // The empty placeholder is cached immediately, so other effects with the same mapId
            // take the rate-limited branch instead of sending duplicate requests.
            loadedMaps[this.mapId] = new AnimationData();
            mapCache.put(String.valueOf(this.mapId), loadedMaps[this.mapId]);
            this.currentMap().tickCount = System.currentTimeMillis();
            // Sends request type constants[2] with the mapId; map bytes for this id are accepted
            // through storeMap.
            NetworkClient.getInstance().sendByteShort((byte)constants[2], this.mapId);
         } else if (isNull(this.currentMap().shorts) && isPositive(compareExpiry(System.currentTimeMillis() - this.currentMap().tickCount, 3000L))) {
            this.currentMap().tickCount = System.currentTimeMillis();
            NetworkClient.getInstance().sendByteShort((byte)constants[2], this.mapId);
         }

         // The sheet is looked up only once the sequence exists, so no image is requested for a
         // map that is not yet described.
         if (isNotNull(this.currentMap().shorts)) {
            this.entry = (ImageEntry)entryCache.get(String.valueOf(this.mapId));
            if (isNull(this.entry)) {
               this.entry = new ImageEntry();
               // The entry is cached before the load attempt, so other effects reuse it even when
               // the image turns out to be missing.
               entryCache.put(String.valueOf(this.mapId), this.entry);
               ImageEntry created = this.entry;
               // Builds the record-store key prefix. storeEntry builds the same bytes, so an image
               // saved there is found here under prefix + mapId.
               byte[] encoded = new byte[constants[6]];
               encoded[constants[1]] = (byte)constants[1];
               encoded[constants[2]] = (byte)constants[7];
               encoded[constants[4]] = (byte)constants[1];
               encoded[constants[8]] = (byte)constants[9];
               encoded[constants[10]] = (byte)constants[1];
               encoded[constants[11]] = (byte)constants[9];
               encoded[constants[12]] = (byte)constants[1];
               encoded[constants[13]] = (byte)constants[14];
               encoded[constants[15]] = (byte)constants[1];
               encoded[constants[16]] = (byte)constants[17];
               encoded[constants[18]] = (byte)constants[1];
               encoded[constants[19]] = (byte)constants[20];
               encoded[constants[21]] = (byte)constants[1];
               encoded[constants[22]] = (byte)constants[23];
               encoded[constants[24]] = (byte)constants[1];
               encoded[constants[25]] = (byte)constants[26];
               // Tries local storage first; when that yields no image, entry.image stays null and
               // the lines below fall back to the network.
               created.image = ImageFactory.createImage(RecordStorage.loadRecord(String.valueOf((new StringBuilder(TextCodec.pairsToString(encoded))).append(this.mapId))));
               if (isNull(this.entry.image)) {
                  this.entry.lastUpdate = System.currentTimeMillis();
                  // Sends request type constants[1] for the image; storeEntry sets entry.image
                  // when the payload arrives.
                  NetworkClient.getInstance().sendByteShort((byte)constants[1], this.mapId);
               }
            } else if (isNull(this.entry.image) && isPositive(compareExpiry(System.currentTimeMillis() - this.entry.lastUpdate, 6000L))) {
               this.entry.lastUpdate = System.currentTimeMillis();
               NetworkClient.getInstance().sendByteShort((byte)constants[1], this.mapId);
            }
         }

         // Frames advance only when everything needed for drawing is present, so an effect that is
         // still loading stays on frame zero instead of running ahead.
         if (isNotNull(this.entry) && isNotNull(this.entry.image) && isNotNull(this.currentMap().shorts)) {
            this.frame += constants[2];
            // End of the sequence: either remove the effect or restart it at position zero.
            if (isAtLeast(this.frame, this.currentMap().shorts.length)) {
               // Effects with a deadline (expiresAt not -1) ignore lives: they are replayed until
               // the deadline has passed, then removed.
               if (isNonZero(compareExpiry(this.expiresAt, -1L))) {
                  // Removal happens when expiresAt - now <= 0. Example: deadline 5000 and now 5000
                  // give 0, so the effect is removed.
                  if (isNotPositive(compareExpiry(this.expiresAt - System.currentTimeMillis(), 0L))) {
                     pendingPages.removeElement(this);
                  } else {
                     this.frame = constants[1];
                  }
               } else if (isZero(this.decays ? 1 : 0)) {
                  --this.lives;
                  // Example: lives 2 gives one restart at 1 and removal at 0. Lives 0 from spawn
                  // drops to -1 after the first pass, so the effect is removed.
                  if (isNotPositive(this.lives)) {
                     pendingPages.removeElement(this);
                  } else {
                     this.frame = constants[1];
                  }
               } else {
                  // Negative-lives effects reach this branch and restart on every pass; this
                  // method never removes them.
                  this.frame = constants[1];
               }
            }

            // Refreshes the sheet's timestamp so expireEntries keeps it while any effect using it
            // is still animating.
            this.entry.startTime = System.currentTimeMillis();
         }
      } catch (Exception e) {
         PrintStream out = System.out;
         byte[] encoded = new byte[constants[27]];
         encoded[constants[1]] = (byte)constants[1];
         encoded[constants[2]] = (byte)constants[28];
         encoded[constants[4]] = (byte)constants[1];
         encoded[constants[8]] = (byte)constants[29];
         encoded[constants[10]] = (byte)constants[1];
         encoded[constants[11]] = (byte)constants[29];
         encoded[constants[12]] = (byte)constants[1];
         encoded[constants[13]] = (byte)constants[26];
         encoded[constants[15]] = (byte)constants[1];
         encoded[constants[16]] = (byte)constants[17];
         encoded[constants[18]] = (byte)constants[1];
         encoded[constants[19]] = (byte)constants[30];
         encoded[constants[21]] = (byte)constants[1];
         encoded[constants[22]] = (byte)constants[31];
         encoded[constants[24]] = (byte)constants[1];
         encoded[constants[25]] = (byte)constants[14];
         encoded[constants[6]] = (byte)constants[1];
         encoded[constants[32]] = (byte)constants[20];
         encoded[constants[33]] = (byte)constants[1];
         encoded[constants[34]] = (byte)constants[7];
         encoded[constants[0]] = (byte)constants[1];
         encoded[constants[35]] = (byte)constants[26];
         encoded[constants[36]] = (byte)constants[1];
         encoded[constants[37]] = (byte)constants[7];
         encoded[constants[5]] = (byte)constants[1];
         encoded[constants[38]] = (byte)constants[9];
         encoded[constants[39]] = (byte)constants[1];
         encoded[constants[40]] = (byte)constants[9];
         encoded[constants[41]] = (byte)constants[1];
         encoded[constants[42]] = (byte)constants[14];
         encoded[constants[43]] = (byte)constants[1];
         encoded[constants[44]] = (byte)constants[17];
         encoded[constants[26]] = (byte)constants[1];
         encoded[constants[45]] = (byte)constants[20];
         encoded[constants[46]] = (byte)constants[1];
         encoded[constants[47]] = (byte)constants[23];
         encoded[constants[48]] = (byte)constants[1];
         encoded[constants[49]] = (byte)constants[50];
         out.println(String.valueOf((new StringBuilder(TextCodec.pairsToString(encoded))).append(e.toString())));
      }

   }

   /**
    * Accepts map bytes only while the cached map is still a placeholder without a sequence, so a
    * repeated payload cannot replace loaded data. The placeholder is expected in mapCache because
    * stop() puts it there before requesting. An unparseable payload leaves the placeholder in
    * place, and stop() requests again after the 3000 ms wait.
    */
   public static void storeMap(short mapId, byte[] data) {
      if (isNull(((AnimationData)mapCache.get(String.valueOf(mapId))).shorts)) {
         AnimationData restored = new AnimationData();
         restored = parseMap(mapId, data);
         if (isNotNull(restored)) {
            // Only mapCache is updated here; loadedMaps picks up the new object on the next stop()
            // for this id.
            mapCache.put(String.valueOf(mapId), restored);
         }
      }

   }

   // Reads the image regions, the frames built from them and the frame sequence.
   private static AnimationData parseMap(short mapId, byte[] data) {
      // Layout read in DataInputStream's big-endian form: byte region count; per region one
      // ignored byte and four unsigned bytes; short frame count; per frame a byte part count, then
      // per part short x, short y and byte region index; then a short sequence length and that
      // many short frame indexes. Every early exit returns null, and the map is returned only
      // after the last read.
      try {
         AnimationData map = new AnimationData();
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream dataIn = new DataInputStream(byteStream);
         // A negative count makes the array constructor throw; the catch below turns that into
         // null.
         map.channels = new ImageRegion[dataIn.readByte()];

         int i;
         for(i = constants[1]; !isAtLeast(i, map.channels.length); ++i) {
            map.channels[i] = new ImageRegion();
            // One byte per region is read and discarded.
            dataIn.readByte();
            map.channels[i].syncCount = dataIn.readUnsignedByte();
            map.channels[i].retryCount = dataIn.readUnsignedByte();
            map.channels[i].pollCount = dataIn.readUnsignedByte();
            map.channels[i].lastStatus = dataIn.readUnsignedByte();
         }

         map.tiles = new AnimationFrame[dataIn.readShort()];

         int tileIndex;
         for(tileIndex = constants[1]; !isAtLeast(tileIndex, map.tiles.length); ++tileIndex) {
            map.tiles[tileIndex] = new AnimationFrame();
            byte partCount = dataIn.readByte();
            map.tiles[tileIndex].shortKeys = new short[partCount];
            map.tiles[tileIndex].shortIndexes = new short[partCount];
            map.tiles[tileIndex].byteKeys = new byte[partCount];

            int partIndex;
            for(partIndex = constants[1]; !isAtLeast(partIndex, partCount); ++partIndex) {
               map.tiles[tileIndex].shortKeys[partIndex] = dataIn.readShort();
               map.tiles[tileIndex].shortIndexes[partIndex] = dataIn.readShort();
               map.tiles[tileIndex].byteKeys[partIndex] = dataIn.readByte();
               // Every region index must lie in [0, regionCount), so handleRequest can index
               // channels without further checks.
               if (isNegative(map.tiles[tileIndex].byteKeys[partIndex]) || isAtLeast(map.tiles[tileIndex].byteKeys[partIndex], map.channels.length)) {
                  return null;
               }
            }
         }

         short sequenceLength = dataIn.readShort();
         // stop() and handleRequest treat a non-null shorts as a fully loaded map. The map only
         // reaches the cache after this loop finishes, so the cache never holds a half-read
         // sequence.
         map.shorts = new short[sequenceLength];

         int step;
         for(step = constants[1]; !isAtLeast(step, sequenceLength); ++step) {
            map.shorts[step] = dataIn.readShort();
            // Each sequence value must lie in [0, frameCount). Example: with 4 frames, a value of
            // 4 rejects the whole map.
            if (isNegative(map.shorts[step]) || isAtLeast(map.shorts[step], map.tiles.length)) {
               return null;
            }
         }

         return map;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Installs a sprite sheet for mapId, creating the cache entry if stop() has not done so yet. If
    * createImage yields null, stop() keeps treating the image as missing and re-requests it.
    */
   public static void storeEntry(short mapId, byte[] data) {
      ImageEntry entry = (ImageEntry)entryCache.get(String.valueOf(mapId));
      if (isNull(entry)) {
         entry = new ImageEntry();
         entryCache.put(String.valueOf(mapId), entry);
      }

      entry.image = ImageFactory.createImage(data);
      // The raw bytes are persisted unless Settings.mode is one (constants[2]).
      if (isNotEqual(Settings.mode, constants[2])) {
         // Same key prefix as the one built in stop().
         byte[] encoded = new byte[constants[6]];
         encoded[constants[1]] = (byte)constants[1];
         encoded[constants[2]] = (byte)constants[7];
         encoded[constants[4]] = (byte)constants[1];
         encoded[constants[8]] = (byte)constants[9];
         encoded[constants[10]] = (byte)constants[1];
         encoded[constants[11]] = (byte)constants[9];
         encoded[constants[12]] = (byte)constants[1];
         encoded[constants[13]] = (byte)constants[14];
         encoded[constants[15]] = (byte)constants[1];
         encoded[constants[16]] = (byte)constants[17];
         encoded[constants[18]] = (byte)constants[1];
         encoded[constants[19]] = (byte)constants[20];
         encoded[constants[21]] = (byte)constants[1];
         encoded[constants[22]] = (byte)constants[23];
         encoded[constants[24]] = (byte)constants[1];
         encoded[constants[25]] = (byte)constants[26];
         // Key is prefix + mapId, which matches the lookup stop() makes on a cache miss.
         RecordStorage.writeRecord(String.valueOf((new StringBuilder(TextCodec.pairsToString(encoded))).append(mapId)), data);
      }

   }

   /**
    * Removes sheets whose startTime is more than 60000 ms old; stop() refreshes startTime each
    * time an effect advances. Removing keys during a Hashtable key enumeration is allowed because
    * those enumerations are not fail-fast. Any exception ends the sweep silently.
    */
   public static void expireEntries() {
      try {
         Enumeration keys = entryCache.keys();

         while(!isZero(keys.hasMoreElements() ? 1 : 0)) {
            String key = (String)keys.nextElement();
            ImageEntry entry = (ImageEntry)entryCache.get(key);
            // Example: startTime 1000 and now 62000 give an age of 61000, above 60000, so the
            // entry is removed; an age of exactly 60000 is kept.
            if (isPositive(compareEntryAge(System.currentTimeMillis() - entry.startTime, 60000L))) {
               entryCache.remove(key);
            }
         }
      } catch (Exception e) {
      }

   }

   /**
    * Same sweep for map data, with a 600000 ms limit measured from AnimationData.startedAt. The
    * next stop() for a removed id sends a new request.
    */
   public static void expireMaps() {
      try {
         Enumeration keys = mapCache.keys();

         while(!isZero(keys.hasMoreElements() ? 1 : 0)) {
            String key = (String)keys.nextElement();
            AnimationData value = (AnimationData)mapCache.get(key);
            // Removal only when the age is strictly greater than 600000 ms.
            if (isPositive(compareMapAge(System.currentTimeMillis() - value.startedAt, 600000L))) {
               mapCache.remove(key);
            }
         }
      } catch (Exception e) {
      }

   }

   // Connects to the server repeatedly while closed is set; a successful reply clears it.
   public static void runNetworkLoop() {
      // The outer loop exists only to pass throwables to sneakyThrow; the method returns as soon
      // as the inner loop ends.
      while(true) {
         try {
            // Returns at once if closed is already false; otherwise repeats until a reply has been
            // applied.
            while(!isZero(closed ? 1 : 0)) {
               try {
                  // Until a handshake has been written, each attempt first shows the exit prompt.
                  if (isZero(greeted ? 1 : 0)) {
                     GameCanvas.showExitPrompt();
                  }

                  // A fixed 3120 ms pause comes before every attempt, including the first. An
                  // interrupt lands in the ignored catch below and the loop continues.
                  Thread.sleep(3120L);
                  byte[] encodedHost = new byte[constants[43]];
                  encodedHost[constants[1]] = (byte)constants[1];
                  encodedHost[constants[2]] = (byte)constants[51];
                  encodedHost[constants[4]] = (byte)constants[1];
                  encodedHost[constants[8]] = (byte)constants[52];
                  encodedHost[constants[10]] = (byte)constants[1];
                  encodedHost[constants[11]] = (byte)constants[53];
                  encodedHost[constants[12]] = (byte)constants[1];
                  encodedHost[constants[13]] = (byte)constants[54];
                  encodedHost[constants[15]] = (byte)constants[1];
                  encodedHost[constants[16]] = (byte)constants[55];
                  encodedHost[constants[18]] = (byte)constants[1];
                  encodedHost[constants[19]] = (byte)constants[56];
                  encodedHost[constants[21]] = (byte)constants[1];
                  encodedHost[constants[22]] = (byte)constants[57];
                  encodedHost[constants[24]] = (byte)constants[1];
                  encodedHost[constants[25]] = (byte)constants[54];
                  encodedHost[constants[6]] = (byte)constants[1];
                  encodedHost[constants[32]] = (byte)constants[57];
                  encodedHost[constants[33]] = (byte)constants[1];
                  encodedHost[constants[34]] = (byte)constants[58];
                  encodedHost[constants[0]] = (byte)constants[1];
                  encodedHost[constants[35]] = (byte)constants[59];
                  encodedHost[constants[36]] = (byte)constants[1];
                  encodedHost[constants[37]] = (byte)constants[54];
                  encodedHost[constants[5]] = (byte)constants[1];
                  encodedHost[constants[38]] = (byte)constants[52];
                  encodedHost[constants[39]] = (byte)constants[1];
                  encodedHost[constants[40]] = (byte)constants[53];
                  encodedHost[constants[41]] = (byte)constants[1];
                  encodedHost[constants[42]] = (byte)constants[51];
                  // The host name comes from pairsToString applied to the table above; the port is
                  // constants[60].
                  String host = TextCodec.pairsToString(encodedHost);
                  int port = constants[60];

                  try {
                     Throwable failure = null;
                     Object spare = null;

                     // Closes the socket on both the normal and the failing path, and records a
                     // failure during closing as suppressed, in the manner of try-with-resources.
                     try {
                        Socket socket = NetUtil.openSocket(host, port);

                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // Autoflush is enabled (constants[2] is one), so println sends the
                           // handshake immediately.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The handshake is sent only while not authorized; setting greeted
                           // stops the exit prompt on later retries.
                           if (isZero(authorized ? 1 : 0)) {
                              writer.println(ClientInfo.handshake);
                              greeted = constants[2] != 0;
                           }

                           // Reply is line-based. First comes a status line; if it matches the
                           // expected token, the server sends heading, line count, that many body
                           // lines, footer, settings list and pending list. Otherwise it sends one
                           // message line. If the stream ends early, readLine returns null and
                           // trim throws, which is handled as a connection error.
                           String status = reader.readLine().trim();
                           byte[] encodedStatus = new byte[constants[4]];
                           encodedStatus[constants[1]] = (byte)constants[1];
                           encodedStatus[constants[2]] = (byte)constants[51];
                           // The value carries over to the next attempt, so a retry after a
                           // settings parse error skips the handshake.
                           authorized = status.equals(TextCodec.pairsToString(encodedStatus));
                           if (isNonZero(authorized ? 1 : 0)) {
                              String heading = reader.readLine();
                              // A non-numeric count throws NumberFormatException and is reported
                              // like a connection error.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();

                              // A fixed suffix from pairsToString is appended after each body
                              // line.
                              for(int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] encodedSuffix = new byte[constants[4]];
                                 encodedSuffix[constants[1]] = (byte)constants[1];
                                 encodedSuffix[constants[2]] = (byte)constants[18];
                                 appended.append(TextCodec.pairsToString(encodedSuffix));
                              }

                              String footer = reader.readLine();
                              // Heading, body and footer are queued as three consecutive
                              // MessageBoard messages.
                              MessageBoard.messages.addElement(heading);
                              MessageBoard.messages.addElement(body.toString());
                              MessageBoard.messages.addElement(footer);
                              String entryList = reader.readLine();
                              String pendingList = reader.readLine();
                              byte[] encodedSeparator = new byte[constants[4]];
                              encodedSeparator[constants[1]] = (byte)constants[1];
                              encodedSeparator[constants[2]] = (byte)constants[61];
                              // The pending list is split on a separator, and its tokens are
                              // trimmed and appended to pending.
                              String[] tokens = StringUtil.split(pendingList, TextCodec.pairsToString(encodedSeparator));

                              for(int index = constants[1]; !isAtLeast(index, tokens.length); ++index) {
                                 pending.addElement(tokens[index].trim());
                              }

                              GameCanvas.activeDialog = null;

                              String text;
                              try {
                                 byte[] encodedListSeparator = new byte[constants[4]];
                                 encodedListSeparator[constants[1]] = (byte)constants[1];
                                 encodedListSeparator[constants[2]] = (byte)constants[61];
                                 String[] entries = StringUtil.split(entryList, TextCodec.pairsToString(encodedListSeparator));
                                 // Parsing fills fresh arrays first, and Settings is assigned only
                                 // after every entry parses. A bad entry therefore leaves the old
                                 // tables in place.
                                 String[] newNames = new String[entries.length];
                                 String[] newValues = new String[entries.length];
                                 short[] newSizes = new short[entries.length];
                                 byte[] newKinds = new byte[entries.length];
                                 int[] newIds = new int[entries.length];

                                 for(int i = constants[1]; !isAtLeast(i, entries.length); ++i) {
                                    text = entries[i].trim();
                                    byte[] encodedFieldSeparator = new byte[constants[4]];
                                    encodedFieldSeparator[constants[1]] = (byte)constants[1];
                                    encodedFieldSeparator[constants[2]] = (byte)constants[50];
                                    // Fields are name, value, size and kind. Fewer than four
                                    // fields, or a size or kind that does not parse as short or
                                    // byte, throws into the catch below; for example, fields "x",
                                    // "y", "12", "3" give size 12 and kind 3.
                                    String[] fields = StringUtil.split(text, TextCodec.pairsToString(encodedFieldSeparator));
                                    newNames[i] = fields[constants[1]];
                                    newValues[i] = fields[constants[2]];
                                    newSizes[i] = Short.parseShort(fields[constants[4]]);
                                    newKinds[i] = Byte.parseByte(fields[constants[8]]);
                                    // ids are simply positions 0..n-1 in the received order.
                                    newIds[i] = i;
                                 }
                                 Settings.names = newNames;
                                 Settings.values = newValues;
                                 Settings.sizes = newSizes;
                                 Settings.kinds = newKinds;
                                 Settings.ids = newIds;

                                 // These steps run only after all five tables have been assigned,
                                 // and each must return without throwing before closed is cleared.
                                 Settings.saveData();
                                 RecordStorage.deleteAllStores();
                                 GameCanvas.initScreens();
                                 GameCanvas.loadingScreen.reset();
                                 // constants[1] is zero, so this sets closed to false, and the
                                 // loop stops after this attempt.
                                 closed = constants[1] != 0;
                              } catch (Exception parseError) {
                                 // A settings parse failure shows a fixed message and leaves
                                 // closed set, so the whole reply is fetched again. Messages and
                                 // pending tokens already added from this reply are kept.
                                 byte[] encodedMessage = new byte[constants[52]];
                                 encodedMessage[constants[1]] = (byte)constants[1];
                                 encodedMessage[constants[2]] = (byte)constants[62];
                                 encodedMessage[constants[4]] = (byte)constants[43];
                                 encodedMessage[constants[8]] = (byte)constants[63];
                                 encodedMessage[constants[10]] = (byte)constants[1];
                                 encodedMessage[constants[11]] = (byte)constants[64];
                                 encodedMessage[constants[12]] = (byte)constants[1];
                                 encodedMessage[constants[13]] = (byte)constants[26];
                                 encodedMessage[constants[15]] = (byte)constants[1];
                                 encodedMessage[constants[16]] = (byte)constants[65];
                                 encodedMessage[constants[18]] = (byte)constants[1];
                                 encodedMessage[constants[19]] = (byte)constants[23];
                                 encodedMessage[constants[21]] = (byte)constants[1];
                                 encodedMessage[constants[22]] = (byte)constants[14];
                                 encodedMessage[constants[24]] = (byte)constants[1];
                                 encodedMessage[constants[25]] = (byte)constants[31];
                                 encodedMessage[constants[6]] = (byte)constants[1];
                                 encodedMessage[constants[32]] = (byte)constants[26];
                                 encodedMessage[constants[33]] = (byte)constants[1];
                                 encodedMessage[constants[34]] = (byte)constants[31];
                                 encodedMessage[constants[0]] = (byte)constants[1];
                                 encodedMessage[constants[35]] = (byte)constants[14];
                                 encodedMessage[constants[36]] = (byte)constants[1];
                                 encodedMessage[constants[37]] = (byte)constants[66];
                                 encodedMessage[constants[5]] = (byte)constants[1];
                                 encodedMessage[constants[38]] = (byte)constants[67];
                                 encodedMessage[constants[39]] = (byte)constants[1];
                                 encodedMessage[constants[40]] = (byte)constants[26];
                                 encodedMessage[constants[41]] = (byte)constants[1];
                                 encodedMessage[constants[42]] = (byte)constants[68];
                                 encodedMessage[constants[43]] = (byte)constants[1];
                                 encodedMessage[constants[44]] = (byte)constants[69];
                                 encodedMessage[constants[26]] = (byte)constants[1];
                                 encodedMessage[constants[45]] = (byte)constants[70];
                                 encodedMessage[constants[46]] = (byte)constants[1];
                                 encodedMessage[constants[47]] = (byte)constants[67];
                                 encodedMessage[constants[48]] = (byte)constants[1];
                                 encodedMessage[constants[49]] = (byte)constants[26];
                                 encodedMessage[constants[27]] = (byte)constants[1];
                                 encodedMessage[constants[71]] = (byte)constants[68];
                                 encodedMessage[constants[72]] = (byte)constants[1];
                                 encodedMessage[constants[73]] = (byte)constants[7];
                                 encodedMessage[constants[74]] = (byte)constants[1];
                                 encodedMessage[constants[75]] = (byte)constants[29];
                                 encodedMessage[constants[61]] = (byte)constants[1];
                                 encodedMessage[constants[76]] = (byte)constants[77];
                                 encodedMessage[constants[54]] = (byte)constants[1];
                                 encodedMessage[constants[78]] = (byte)constants[7];
                                 encodedMessage[constants[79]] = (byte)constants[1];
                                 encodedMessage[constants[51]] = (byte)constants[29];
                                 text = TextCodec.pairsToString(encodedMessage);
                                 GameCanvas.showDialog(text);
                              }
                           } else {
                              // Rejected status: the next line is shown as a dialog, closed stays
                              // set and the attempt repeats after the pause.
                              String message = reader.readLine();
                              GameCanvas.showDialog(message);
                           }
                        } catch (Throwable thrown) {
                           // Keeps the primary throwable so that a failure while closing is
                           // attached to it rather than replacing it.
                           failure = thrown;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw thrown;
                        }

                        if (isNotNull(socket)) {
                           socket.close();
                        }
                     } catch (Throwable caught) {
                        // caught is either the rethrown primary failure (the same object, which
                        // must not be suppressed onto itself) or a failure from opening or closing
                        // the socket.
                        if (isNull(failure)) {
                           failure = caught;
                        } else if (isDifferent(failure, caught)) {
                           failure.addSuppressed(caught);
                        }

                        throw failure;
                     }
                  } catch (Exception connectionError) {
                     // Any connection or protocol failure prints the stack trace and shows a fixed
                     // dialog; the next attempt follows after the pause.
                     connectionError.printStackTrace();
                     byte[] encodedError = new byte[constants[58]];
                     encodedError[constants[1]] = (byte)constants[1];
                     encodedError[constants[2]] = (byte)constants[80];
                     encodedError[constants[4]] = (byte)constants[1];
                     encodedError[constants[8]] = (byte)constants[67];
                     encodedError[constants[10]] = (byte)constants[1];
                     encodedError[constants[11]] = (byte)constants[81];
                     encodedError[constants[12]] = (byte)constants[1];
                     encodedError[constants[13]] = (byte)constants[66];
                     encodedError[constants[15]] = (byte)constants[1];
                     encodedError[constants[16]] = (byte)constants[82];
                     encodedError[constants[18]] = (byte)constants[1];
                     encodedError[constants[19]] = (byte)constants[26];
                     encodedError[constants[21]] = (byte)constants[1];
                     encodedError[constants[22]] = (byte)constants[20];
                     encodedError[constants[24]] = (byte)constants[1];
                     encodedError[constants[25]] = (byte)constants[67];
                     encodedError[constants[6]] = (byte)constants[43];
                     encodedError[constants[32]] = (byte)constants[83];
                     encodedError[constants[33]] = (byte)constants[1];
                     encodedError[constants[34]] = (byte)constants[26];
                     encodedError[constants[0]] = (byte)constants[1];
                     encodedError[constants[35]] = (byte)constants[84];
                     encodedError[constants[36]] = (byte)constants[43];
                     encodedError[constants[37]] = (byte)constants[85];
                     encodedError[constants[5]] = (byte)constants[1];
                     encodedError[constants[38]] = (byte)constants[20];
                     encodedError[constants[39]] = (byte)constants[1];
                     encodedError[constants[40]] = (byte)constants[26];
                     encodedError[constants[41]] = (byte)constants[1];
                     encodedError[constants[42]] = (byte)constants[66];
                     encodedError[constants[43]] = (byte)constants[43];
                     encodedError[constants[44]] = (byte)constants[86];
                     encodedError[constants[26]] = (byte)constants[1];
                     encodedError[constants[45]] = (byte)constants[64];
                     encodedError[constants[46]] = (byte)constants[1];
                     encodedError[constants[47]] = (byte)constants[26];
                     encodedError[constants[48]] = (byte)constants[1];
                     encodedError[constants[49]] = (byte)constants[20];
                     encodedError[constants[27]] = (byte)constants[43];
                     encodedError[constants[71]] = (byte)constants[87];
                     encodedError[constants[72]] = (byte)constants[1];
                     encodedError[constants[73]] = (byte)constants[64];
                     encodedError[constants[74]] = (byte)constants[1];
                     encodedError[constants[75]] = (byte)constants[26];
                     encodedError[constants[61]] = (byte)constants[1];
                     encodedError[constants[76]] = (byte)constants[68];
                     encodedError[constants[54]] = (byte)constants[1];
                     encodedError[constants[78]] = (byte)constants[7];
                     encodedError[constants[79]] = (byte)constants[1];
                     encodedError[constants[51]] = (byte)constants[29];
                     encodedError[constants[52]] = (byte)constants[1];
                     encodedError[constants[53]] = (byte)constants[77];
                     encodedError[constants[88]] = (byte)constants[1];
                     encodedError[constants[55]] = (byte)constants[7];
                     encodedError[constants[56]] = (byte)constants[1];
                     encodedError[constants[57]] = (byte)constants[29];
                     GameCanvas.showDialog(TextCodec.pairsToString(encodedError));
                  }
               } catch (Exception ignored) {
               }
            }

            return;
         } catch (Throwable fatal) {
            // Rethrows the throwable unchanged and unchecked, so checked exceptions can leave a
            // method that declares none.
            throw sneakyThrow(fatal);
         }
      }
   }

   // Fills the table of integer constants used throughout this class.
   private static void initConstants() {
      // 89 slots; every index from 0 to 88 is assigned below.
      constants = new int[89];
      constants[0] = ((0xbb ^ 0xbe) << (0x65 ^ 0x60) ^ 26 + 51 - 45 + 133) << (1 << 1);
      // Evaluates to 0, because 39 & ~39 clears every bit. Every loop here starts from it, and it
      // is the default for lives and the frame reset.
      constants[1] = (75 ^ 108) & ~(160 ^ 135);
      // One: the frame step, the request type for map data and the value that sets a boolean flag
      // to true.
      constants[2] = 1;
      // 125 << 3 = 1000, the multiplier stop() depends on for spawn durations.
      constants[3] = (0xbb ^ 0xc6) << 3;
      // Two; constants[1], constants[2], this and constants[8] (3) serve as field positions 0..3
      // in the settings parser.
      constants[4] = 1 << 1;
      constants[5] = 3 << 3;
      constants[6] = 1 << (1 << (1 << 1));
      constants[7] = 123 ^ 30;
      constants[8] = 3;
      constants[9] = ((0x27 ^ 0x1c) << 1 ^ (0x1a ^ 0x5f)) << 1;
      constants[10] = 1 << (1 << 1);
      constants[11] = 97 ^ 100;
      constants[12] = 3 << 1;
      constants[13] = 35 ^ 36;
      constants[14] = (0x33 ^ 0x38) << 1 ^ (0x79 ^ 0xe);
      constants[15] = 1 << 3;
      constants[16] = 0xa0 ^ 0xa9;
      constants[17] = 0xbe ^ 0xa1 ^ (0x31 ^ 4) << 1;
      constants[18] = ((0x9f ^ 0x94) << 3 ^ (0x4d ^ 0x10)) << 1;
      constants[19] = 0xb9 ^ 0xb2;
      constants[20] = ((0x37 ^ 0x1a) << 1 ^ (0x85 ^ 0xc2)) << (1 << 1);
      constants[21] = 3 << (1 << 1);
      constants[22] = (0xca ^ 0xc5) << 1 ^ (0x21 ^ 0x32);
      constants[23] = 3 ^ (0xaa ^ 0xb1) << (1 << 1);
      constants[24] = (0xb9 ^ 0xbe) << 1;
      constants[25] = (0xea ^ 0xa1) << 1 ^ 40 + 148 - 186 + 151;
      constants[26] = 1 << ((0xb ^ 0x28) << 1 ^ (0x48 ^ 0xb));
      constants[27] = (0x5c ^ 0x4f) << 1;
      constants[28] = 0x77 ^ 0x32;
      constants[29] = ((0x43 ^ 0x50) << 1 ^ (0xa3 ^ 0xbc)) << 1;
      constants[30] = (3 << (3 << 1) ^ 195 + 148 - 152 + 8) << (1 << (1 << 1));
      constants[31] = (1 ^ 0x18) << (1 << 1);
      constants[32] = 0xb0 ^ 0xa1;
      constants[33] = (0x8a ^ 0x83) << 1;
      constants[34] = 0x94 ^ 0x87;
      constants[35] = (5 ^ 0x18) << 1 ^ (0x2a ^ 5);
      constants[36] = (0x64 ^ 0x6f) << 1;
      constants[37] = 0x15 ^ 2;
      constants[38] = 0x55 ^ 0x26 ^ (0x68 ^ 0x5d) << 1;
      constants[39] = (0xb2 ^ 0xbf) << 1;
      constants[40] = (0x2e ^ 0x6b) << 1 ^ 104 + 144 - 179 + 76;
      constants[41] = (0xb3 ^ 0x8c ^ (0x68 ^ 0x6f) << 3) << (1 << 1);
      constants[42] = (0x1b ^ 0x44) << 1 ^ 148 + 135 - 151 + 31;
      constants[43] = (0x59 ^ 0x56) << 1;
      constants[44] = 0x16 ^ 9;
      constants[45] = (0x52 ^ 0x79) << 1 ^ (0xf ^ 0x78);
      constants[46] = (0x9e ^ 0x8f) << 1;
      constants[47] = 33 + 111 - 66 + 59 ^ (0x19 ^ 0x4c) << 1;
      constants[48] = (0xc1 ^ 0xb8 ^ (0x5f ^ 0x58) << (1 << (1 << 1))) << (1 << 1);
      constants[49] = (0x30 ^ 0x19) << 1 ^ (0x21 ^ 0x56);
      constants[50] = (0xa8 ^ 0xb5) << 1;
      constants[51] = 133 + 44 - 107 + 73 ^ (0x4b ^ 0x14) << 1;
      constants[52] = (0x20 ^ 0x39) << 1;
      constants[53] = 0xfc ^ 0x97 ^ (0xa8 ^ 0xa3) << 3;
      constants[54] = (0xbd ^ 0x82 ^ (0x56 ^ 0x53) << 3) << 1;
      constants[55] = 0xa8 ^ 0x9d;
      constants[56] = (0xde ^ 0xc5) << 1;
      constants[57] = (0xb2 ^ 0xbb) << 3 ^ 48 + 47 - 31 + 63;
      constants[58] = ((0x44 ^ 0x5b) << (1 << 1) ^ (0xf5 ^ 0x8e)) << 3;
      constants[59] = 0x3c ^ 5;
      constants[60] = 864 + 1060 - 475 + 1884 << 1;
      constants[61] = ((0xcf ^ 0x94) << 1 ^ 55 + 94 - 116 + 156) << (1 << 1);
      constants[62] = (178 + 138 - 225 + 100 ^ (0xe ^ 0x25) << (1 << 1)) << (1 << 1);
      constants[63] = -(0x7e ^ 0x57);
      constants[64] = 0xd2 ^ 0xbb;
      constants[65] = (0xa8 ^ 0xb3) << (1 << 1);
      constants[66] = (0x86 ^ 0xb1) << 1;
      constants[67] = (1 << 1 ^ (0xb9 ^ 0xb6)) << 3;
      constants[68] = 0x29 ^ 0x5a;
      constants[69] = -(138 + 24 - 80 + 59 ^ (0xc1 ^ 0x88) << 1);
      constants[70] = 0x53 ^ 0x30;
      constants[71] = (0x66 ^ 0x51) << 1 ^ (6 ^ 0x4f);
      constants[72] = ((0x61 ^ 0x78) << (1 << 1) ^ (0x20 ^ 0x41)) << 3;
      constants[73] = 0x82 ^ 0xab;
      constants[74] = ((0x3e ^ 0x2b) << 3 ^ 111 + 73 - 164 + 169) << 1;
      constants[75] = 59 + 111 - 93 + 104 ^ (0x1a ^ 0x55) << 1;
      constants[76] = 0xa6 ^ 0x8b;
      constants[77] = (0x7e ^ 0x45) << 1;
      constants[78] = 0x3e ^ 0x11;
      constants[79] = 3 << (1 << (1 << 1));
      constants[80] = (0x13 ^ 0x1c) << 1 ^ (0x51 ^ 4);
      constants[81] = -((0x21 ^ 0x60) << 1 ^ (0xff ^ 0xb8) << 1);
      constants[82] = 3 << 1 ^ (0x21 ^ 0x40);
      constants[83] = -(0x6d ^ 4 ^ (0x90 ^ 0x85) << (1 << 1));
      constants[84] = 0xed ^ 0x86;
      constants[85] = -(0x68 ^ 0x29);
      constants[86] = -(0x8d ^ 0xa2);
      constants[87] = -(71 + 24 - -33 + 31 ^ (0x5f ^ 2) << 1);
      constants[88] = (0x63 ^ 0x6e) << (1 << 1);
   }

   /**
    * Every loop in the class ends with !isAtLeast(i, n), which means i < n.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Reference comparison; it keeps a throwable from being added as suppressed to itself, which
    * addSuppressed rejects.
    */
   private static boolean isDifferent(Object first, Object second) {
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
    * Three-way comparison of longs returning -1, 0 or 1. isPositive on the result means strictly
    * greater, isNonZero means not equal and isNotPositive means less or equal.
    */
   private static int compareExpiry(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   /**
    * Same three-way comparison, used for sprite sheet ages.
    */
   private static int compareEntryAge(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   /**
    * Same three-way comparison, used for map data ages.
    */
   private static int compareMapAge(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   /**
    * Drops every static reference and resets the flags. Afterwards, members that touch the caches,
    * pending or constants throw NullPointerException until cinitclone runs again. Effects already
    * queued keep their instance fields.
    */
   public static void clears() {
      loadedMaps = null;
      entryCache = null;
      mapCache = null;
      closed = false;
      authorized = false;
      pending = null;
      greeted = false;
      constants = null;
   }

   /**
    * The cast to the type variable T is erased, so checked throwables pass without a throws
    * clause. The RuntimeException return type only lets callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      Static.regClass(112);
      // Runs when the class loads, before any spawn or stop, so constants and caches exist before
      // the lives field initializer reads constants.
      cinitclone();
   }
}
