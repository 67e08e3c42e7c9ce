/*
 * Resolves sprite ids to pixels for drawing. An id whose row in spriteTable fits inside one of
 * five bundled atlas images is drawn as a region of that atlas; any other id falls back to its own
 * image, taken from the record store or requested from the server and kept in cache. loadImages
 * must run before requestLoad or a draw for any id inside the table, because those methods index
 * images for such ids. evictExpired trims cache by last draw time, and storeEntry puts incoming
 * image bytes into cache and, depending on MainMidlet.mode, into the record store. pollServer
 * separately runs a blocking loop that fetches notices and a configuration list over a socket and
 * installs them into MainMidlet.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import java.util.Vector;

public final class SpriteStore
{
	  /**
	   * One row of five ints per sprite id, read through constants[1], [3], [5], [6] and [8],
	   * which are 0, 1, 2, 3 and 4: column 0 is the index into images, columns 1 and 2 the source
	   * x and y, and columns 3 and 4 the width and height.
	   */
	  public static int[][] spriteTable;
	  /**
	   * Filled by loadImages in slots 0 to 4. It is null after releaseImages or clears, and the
	   * atlas checks in requestLoad, drawFrame and drawFrameScaled dereference it for any id below
	   * spriteTable.length.
	   */
	  private static Image[] images;
	  /**
	   * Maps String.valueOf(id), for example "17" for id 17, to its CachedImage. The same string
	   * names the id's record in Storage, so the in-memory and persisted copies share one key.
	   */
	  public static Hashtable cache;
	  public short srcX;
	  public short srcY;
	  public short srcWidth;
	  public short srcHeight;
	  /**
	   * pollServer loops only while this is true and sets it false once a configuration list has
	   * been installed. cinitclone does not touch it; only clears() resets it.
	   */
	  public static boolean loaded;
	  /**
	   * Result of the last status comparison in pollServer. While it is false, each new connection
	   * first sends AccountScreen.greeting.
	   */
	  public static boolean connected;
	  /**
	   * Trimmed notice strings from the server; pollServer only appends to the list.
	   */
	  public static Vector messages;
	  /**
	   * Set once the greeting has been written. While it is false, every pollServer pass shows the
	   * exit prompt before sleeping.
	   */
	  public static boolean requested;
	  /**
	   * Ints used as array indices, array lengths, byte values and limits throughout the class;
	   * filled by initConstants and nulled by clears().
	   */
	  private static int[] constants;
	  
	  static
	  {
	    Static.regClass(42);
	    // Runs the same setup a rebuild uses, so the class is usable as soon as it loads, apart
	    // from images, which stay null until loadImages runs.
	    cinitclone();
	  }
	  
	  /**
	   * Rebuilds the constant table, an empty sprite table, cache and message list. It does not
	   * restore images, so after clears() the image loader must run again before an atlas draw.
	   */
	  public static void cinitclone()
	  {
	    // Must come first, because the rest of the class reads constants for indices and lengths.
	    initConstants();
	    // No first-commit file writes the table's record (the server's data would): until it is
	    // stored, the table is empty and every frame is fetched by its id.
	    spriteTable = new int[0][];
	    // A fresh Hashtable drops every cached image and every pending-request timestamp, so ids
	    // outside the atlas are looked up in storage again on their next draw.
	    cache = new Hashtable();
	    messages = new Vector();
	  }
	  
	  public SpriteStore(int id, int x, int y, int width, int height)
	  {
	    // Each value is cast to short, so inputs outside -32768..32767 wrap; for example 40000
	    // becomes -25536.
	    this.srcX = ((short)x);
	    this.srcY = ((short)y);
	    this.srcWidth = ((short)width);
	    this.srcHeight = ((short)height);
	  }
	  
	  // Drops cached images that have not been drawn for three minutes.
	  public static void evictExpired()
	  {
	    // Any exception, including the NullPointerException from cache.keys() when cache is null
	    // after clears(), ends the sweep quietly.
	    try
	    {
	      Enumeration keys = cache.keys();
	      while (!isZero(keys.hasMoreElements() ? 1 : 0))
	      {
	        String key = (String)keys.nextElement();
	        // Worked example: with createdAt = 1000, a sweep at 181000 gives an age of 180000,
	        // which is not greater than the limit, so the entry stays; a sweep at 181001 removes
	        // it.
	        CachedImage entry = (CachedImage)cache.get(key);
	        // A positive compare result means the age is strictly greater than 180000 ms (3
	        // minutes). An entry stays until its last draw is more than three minutes old.
	        // drawFrame restamps createdAt on every call, even while the image is still pending.
	        if (isPositive(compareTicks(System.currentTimeMillis() - entry.createdAt, 180000L)))
	        {
	          // After removal, the next draw of this id creates a new entry and reads the record
	          // store first. An image that storeEntry persisted therefore comes back from storage
	          // without a server request.
	          cache.remove(key);
	          "".length();
	        }
	      }
	    }
	    catch (Exception e)
	    {
	      return;
	    }
	    "".length();
	    if (" ".length() << " ".length() <= 0) {
	      return;
	    }
	  }
	  
	  public static void releaseImages()
	  {
	    // Only the atlas array is dropped; cache, spriteTable and the per-id images stay. Until
	    // loadImages runs again, the atlas check for any id inside the table dereferences null.
	    images = null;
	    // System.gc() is only a hint to the VM to reclaim the released atlases.
	    System.gc();
	  }
	  
	  public static void loadImages()
	  {
	    // The old atlases are released and a collection requested before the new ones are decoded,
	    // so this class does not hold both sets at once.
	    images = null;
	    System.gc();
	    // Room for five atlases (constants[0] is 5). They fill slots 0 through 4, the indices held
	    // in i, j, k, m and n.
	    Image[] loadedImages = new Image[constants[0]];
	    int i = constants[1];
	    // The five name arrays below are built the same way and differ only at the position
	    // indexed by constants[23]. StringDecoder.pairsToString turns each array into the resource
	    // name passed to Game.loadImage.
	    byte[] firstImageNameBytes = new byte[constants[2]];
	    firstImageNameBytes[constants[1]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[3]] = ((byte)constants[4]);
	    firstImageNameBytes[constants[5]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[6]] = ((byte)constants[7]);
	    firstImageNameBytes[constants[8]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[0]] = ((byte)constants[9]);
	    firstImageNameBytes[constants[10]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[11]] = ((byte)constants[12]);
	    firstImageNameBytes[constants[13]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[14]] = ((byte)constants[4]);
	    firstImageNameBytes[constants[15]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[16]] = ((byte)constants[17]);
	    firstImageNameBytes[constants[18]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[19]] = ((byte)constants[7]);
	    firstImageNameBytes[constants[20]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[21]] = ((byte)constants[12]);
	    firstImageNameBytes[constants[22]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[23]] = ((byte)constants[24]);
	    firstImageNameBytes[constants[25]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[26]] = ((byte)constants[27]);
	    firstImageNameBytes[constants[28]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[29]] = ((byte)constants[30]);
	    firstImageNameBytes[constants[31]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[32]] = ((byte)constants[33]);
	    firstImageNameBytes[constants[34]] = ((byte)constants[1]);
	    firstImageNameBytes[constants[35]] = ((byte)constants[12]);
	    loadedImages[i] = Game.loadImage(StringDecoder.pairsToString(firstImageNameBytes));
	    int j = constants[3];
	    byte[] secondImageNameBytes = new byte[constants[2]];
	    secondImageNameBytes[constants[1]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[3]] = ((byte)constants[4]);
	    secondImageNameBytes[constants[5]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[6]] = ((byte)constants[7]);
	    secondImageNameBytes[constants[8]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[0]] = ((byte)constants[9]);
	    secondImageNameBytes[constants[10]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[11]] = ((byte)constants[12]);
	    secondImageNameBytes[constants[13]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[14]] = ((byte)constants[4]);
	    secondImageNameBytes[constants[15]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[16]] = ((byte)constants[17]);
	    secondImageNameBytes[constants[18]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[19]] = ((byte)constants[7]);
	    secondImageNameBytes[constants[20]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[21]] = ((byte)constants[12]);
	    secondImageNameBytes[constants[22]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[23]] = ((byte)constants[36]);
	    secondImageNameBytes[constants[25]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[26]] = ((byte)constants[27]);
	    secondImageNameBytes[constants[28]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[29]] = ((byte)constants[30]);
	    secondImageNameBytes[constants[31]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[32]] = ((byte)constants[33]);
	    secondImageNameBytes[constants[34]] = ((byte)constants[1]);
	    secondImageNameBytes[constants[35]] = ((byte)constants[12]);
	    loadedImages[j] = Game.loadImage(StringDecoder.pairsToString(secondImageNameBytes));
	    int k = constants[5];
	    byte[] thirdImageNameBytes = new byte[constants[2]];
	    thirdImageNameBytes[constants[1]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[3]] = ((byte)constants[4]);
	    thirdImageNameBytes[constants[5]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[6]] = ((byte)constants[7]);
	    thirdImageNameBytes[constants[8]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[0]] = ((byte)constants[9]);
	    thirdImageNameBytes[constants[10]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[11]] = ((byte)constants[12]);
	    thirdImageNameBytes[constants[13]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[14]] = ((byte)constants[4]);
	    thirdImageNameBytes[constants[15]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[16]] = ((byte)constants[17]);
	    thirdImageNameBytes[constants[18]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[19]] = ((byte)constants[7]);
	    thirdImageNameBytes[constants[20]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[21]] = ((byte)constants[12]);
	    thirdImageNameBytes[constants[22]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[23]] = ((byte)constants[37]);
	    thirdImageNameBytes[constants[25]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[26]] = ((byte)constants[27]);
	    thirdImageNameBytes[constants[28]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[29]] = ((byte)constants[30]);
	    thirdImageNameBytes[constants[31]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[32]] = ((byte)constants[33]);
	    thirdImageNameBytes[constants[34]] = ((byte)constants[1]);
	    thirdImageNameBytes[constants[35]] = ((byte)constants[12]);
	    loadedImages[k] = Game.loadImage(StringDecoder.pairsToString(thirdImageNameBytes));
	    int m = constants[6];
	    byte[] fourthImageNameBytes = new byte[constants[2]];
	    fourthImageNameBytes[constants[1]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[3]] = ((byte)constants[4]);
	    fourthImageNameBytes[constants[5]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[6]] = ((byte)constants[7]);
	    fourthImageNameBytes[constants[8]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[0]] = ((byte)constants[9]);
	    fourthImageNameBytes[constants[10]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[11]] = ((byte)constants[12]);
	    fourthImageNameBytes[constants[13]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[14]] = ((byte)constants[4]);
	    fourthImageNameBytes[constants[15]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[16]] = ((byte)constants[17]);
	    fourthImageNameBytes[constants[18]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[19]] = ((byte)constants[7]);
	    fourthImageNameBytes[constants[20]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[21]] = ((byte)constants[12]);
	    fourthImageNameBytes[constants[22]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[23]] = ((byte)constants[38]);
	    fourthImageNameBytes[constants[25]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[26]] = ((byte)constants[27]);
	    fourthImageNameBytes[constants[28]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[29]] = ((byte)constants[30]);
	    fourthImageNameBytes[constants[31]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[32]] = ((byte)constants[33]);
	    fourthImageNameBytes[constants[34]] = ((byte)constants[1]);
	    fourthImageNameBytes[constants[35]] = ((byte)constants[12]);
	    loadedImages[m] = Game.loadImage(StringDecoder.pairsToString(fourthImageNameBytes));
	    int n = constants[8];
	    byte[] fifthImageNameBytes = new byte[constants[2]];
	    fifthImageNameBytes[constants[1]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[3]] = ((byte)constants[4]);
	    fifthImageNameBytes[constants[5]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[6]] = ((byte)constants[7]);
	    fifthImageNameBytes[constants[8]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[0]] = ((byte)constants[9]);
	    fifthImageNameBytes[constants[10]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[11]] = ((byte)constants[12]);
	    fifthImageNameBytes[constants[13]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[14]] = ((byte)constants[4]);
	    fifthImageNameBytes[constants[15]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[16]] = ((byte)constants[17]);
	    fifthImageNameBytes[constants[18]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[19]] = ((byte)constants[7]);
	    fifthImageNameBytes[constants[20]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[21]] = ((byte)constants[12]);
	    fifthImageNameBytes[constants[22]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[23]] = ((byte)constants[39]);
	    fifthImageNameBytes[constants[25]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[26]] = ((byte)constants[27]);
	    fifthImageNameBytes[constants[28]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[29]] = ((byte)constants[30]);
	    fifthImageNameBytes[constants[31]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[32]] = ((byte)constants[33]);
	    fifthImageNameBytes[constants[34]] = ((byte)constants[1]);
	    fifthImageNameBytes[constants[35]] = ((byte)constants[12]);
	    loadedImages[n] = Game.loadImage(StringDecoder.pairsToString(fifthImageNameBytes));
	    // images is published only after all five loads return. If Game.loadImage throws, images
	    // stays null from the first line rather than being partly filled.
	    images = loadedImages;
	    // createRGBImage gets a one-element array, width 1, height 1 and processAlpha true, since
	    // constants[3] is 1.
	    int[] pixel = new int[constants[3]];
	    pixel[constants[1]] = constants[40];
	    Image.createRGBImage(pixel, constants[3], constants[3], constants[3] != 0);
	    "".length();
	  }
	  
	  public SpriteStore()
	  {
	    // Construction only reloads the sprite table; it sets no instance state.
	    loadSpriteTable();
	  }
	  
	  public static void reload()
	  {
	    // The new instance is dropped at once. Only the constructor's side effect of replacing
	    // spriteTable matters.
	    new SpriteStore();
	  }
	  
	  // Each row holds the source image index followed by x, y, width and height.
	  private static void loadSpriteTable()
	  {
	    try
	    {
	      // A 16-byte array (constants[22]) that pairsToString turns into the record name passed
	      // to Storage.loadRecord.
	      byte[] nameBytes = new byte[constants[22]];
	      nameBytes[constants[1]] = ((byte)constants[1]);
	      nameBytes[constants[3]] = ((byte)constants[33]);
	      nameBytes[constants[5]] = ((byte)constants[1]);
	      nameBytes[constants[6]] = ((byte)constants[41]);
	      nameBytes[constants[8]] = ((byte)constants[1]);
	      nameBytes[constants[0]] = ((byte)constants[42]);
	      nameBytes[constants[10]] = ((byte)constants[1]);
	      nameBytes[constants[11]] = ((byte)constants[7]);
	      nameBytes[constants[13]] = ((byte)constants[1]);
	      nameBytes[constants[14]] = ((byte)constants[9]);
	      nameBytes[constants[15]] = ((byte)constants[1]);
	      nameBytes[constants[16]] = ((byte)constants[43]);
	      nameBytes[constants[18]] = ((byte)constants[1]);
	      nameBytes[constants[19]] = ((byte)constants[12]);
	      nameBytes[constants[20]] = ((byte)constants[1]);
	      nameBytes[constants[21]] = ((byte)constants[44]);
	      DataInputStream stream;
	      // The record begins with a signed 16-bit big-endian row count N, followed by N rows of
	      // nine bytes each (one unsigned byte and four shorts); for example N = 2 needs 2 + 18 =
	      // 20 bytes. spriteTable is replaced as soon as the array is created, before any row is
	      // read.
	      spriteTable = new int[(stream = new DataInputStream(new ByteArrayInputStream(Storage.loadRecord(StringDecoder.pairsToString(nameBytes))))).readShort()][constants[0]];
	      int i = constants[1];
	      "".length();
	      if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
	        return;
	      }
	      while (!isAtLeast(i, spriteTable.length))
	      {
	        // The atlas index is read unsigned (0 to 255), but the four geometry values are signed
	        // shorts, so stored values above 32767 come back negative.
	        spriteTable[i][constants[1]] = stream.readUnsignedByte();
	        spriteTable[i][constants[3]] = stream.readShort();
	        spriteTable[i][constants[5]] = stream.readShort();
	        spriteTable[i][constants[6]] = stream.readShort();
	        spriteTable[i][constants[8]] = stream.readShort();
	        i++;
	      }
	      return;
	    }
	    catch (Exception e)
	    {
	      // On any failure the trace is printed and the method returns normally. If a negative
	      // count or an earlier failure stopped it before the array was created, the old table
	      // stays; otherwise spriteTable already holds the new array, with rows from the failure
	      // onward left as zeros.
	      e.printStackTrace();
	      "".length();
	    }
	    if (-" ".length() > 0) {
	      return;
	    }
	  }
	  
	  /**
	   * The decoded image replaces any earlier one for this id. The raw bytes are written to the
	   * record store only when MainMidlet.mode differs from one. If decoding throws, nothing is
	   * persisted.
	   */
	  public static void storeEntry(int id, byte[] data)
	  {
	    CachedImage entry;
	    // Uses the same decimal-string key as requestLoad and the draw methods, and creates the
	    // entry when it is absent, so bytes may arrive before the id is ever drawn.
	    if (isNull(entry = (CachedImage)cache.get(String.valueOf(id))))
	    {
	      entry = new CachedImage();
	      cache.put(String.valueOf(id), entry);
	      "".length();
	    }
	    // If createImage yields null, the entry again counts as pending for requestLoad and the
	    // draw methods, and their one-minute resend rule applies.
	    entry.image = ServerConnectScreen.createImage(data);
	    // Persisting under the id's key lets a later miss, after eviction or a cache rebuild,
	    // reload the image from storage instead of asking the server.
	    if (isNotEqual(MainMidlet.mode, constants[3])) {
	      Storage.saveRecord(String.valueOf(id), data);
	    }
	  }
	  
	  public static boolean requestLoad(int id)
	  {
	    // The id is an atlas sprite, and true is returned, only when id is below the table length
	    // and the x, width, y and height columns are each individually below the atlas image's
	    // width or height. For example, x = 100 and width = 50 on a 128-pixel-wide atlas passes.
	    // Every other id goes through the cache path below.
	    if ((!isBelow(id, spriteTable.length)) || (!isBelow(spriteTable[id][constants[3]], images[spriteTable[id][constants[1]]].getWidth())) || (!isBelow(spriteTable[id][constants[6]], images[spriteTable[id][constants[1]]].getWidth())) || (!isBelow(spriteTable[id][constants[5]], images[spriteTable[id][constants[1]]].getHeight())) || (isAtLeast(spriteTable[id][constants[8]], images[spriteTable[id][constants[1]]].getHeight())))
	    {
	      CachedImage entry;
	      if (isNull(entry = (CachedImage)cache.get(String.valueOf(id))))
	      {
	        // The first request tries the record store before the server. Even when the stored
	        // record decodes, this call returns false; the next call finds the entry with its
	        // image and returns true.
	        CachedImage created = new CachedImage();
	        cache.put(String.valueOf(id), created);
	        "".length();
	        created.image = ServerConnectScreen.createImage(Storage.loadRecord(String.valueOf(id)));
	        if (isNull(created.image))
	        {
	          // Stamps the request time so the throttle below waits over a minute before asking
	          // again.
	          created.lastUpdate = System.currentTimeMillis();
	          PacketSender.getInstance().sendIntUse(id);
	        }
	        return constants[1] != 0;
	      }
	      if (isNotNull(entry.image)) {
	        return constants[3] != 0;
	      }
	      // With a request stamped at t = 0, a call at t = 60000 gives a difference equal to the
	      // limit and does not resend; a call at t = 60001 resends and restamps.
	      if ((isNull(entry.image)) && (isPositive(compareMillis(System.currentTimeMillis() - entry.lastUpdate, 60000L))))
	      {
	        entry.lastUpdate = System.currentTimeMillis();
	        PacketSender.getInstance().sendIntUse(id);
	        return constants[1] != 0;
	      }
	      // still missing, and asked for within the last minute
	      return constants[1] != 0;
	    }
	    return constants[3] != 0;
	  }
	  
	  public static int getFrameHeight(int id)
	  {
	    // Reads column 4, the height, with no bounds or atlas check. An id at or beyond
	    // spriteTable.length throws ArrayIndexOutOfBoundsException, and the value comes from the
	    // table even for ids drawn from a downloaded image.
	    return spriteTable[id][constants[8]];
	  }
	  
	  public static void drawFrame(ScaledGraphics painter, int id, int x, int y, int transform, int anchor)
	  {
	    // Same atlas test as requestLoad; the height column uses !isBelow here where requestLoad
	    // uses isAtLeast, which gives the same result.
	    if ((!isBelow(id, spriteTable.length)) || (!isBelow(spriteTable[id][constants[3]], images[spriteTable[id][constants[1]]].getWidth())) || (!isBelow(spriteTable[id][constants[6]], images[spriteTable[id][constants[1]]].getWidth())) || (!isBelow(spriteTable[id][constants[5]], images[spriteTable[id][constants[1]]].getHeight())) || (!isBelow(spriteTable[id][constants[8]], images[spriteTable[id][constants[1]]].getHeight())))
	    {
	      CachedImage entry;
	      if (isNull(entry = (CachedImage)cache.get(String.valueOf(id))))
	      {
	        entry = new CachedImage();
	        cache.put(String.valueOf(id), entry);
	        "".length();
	        // A miss tries the record store first. If that yields an image, it is drawn in this
	        // same call below.
	        entry.image = ServerConnectScreen.createImage(Storage.loadRecord(String.valueOf(id)));
	        if (isNull(entry.image))
	        {
	          entry.lastUpdate = System.currentTimeMillis();
	          // The request goes out once here. Calls within the next minute draw nothing and only
	          // restamp createdAt.
	          PacketSender.getInstance().sendIntUse(id);
	          "".length();
	          if (" ".length() > "   ".length()) {
	            return;
	          }
	        }
	      }
	      else if ((isNull(entry.image)) && (isPositive(compareStamps(System.currentTimeMillis() - entry.lastUpdate, 60000L))))
	      {
	        // Same one-minute throttle as requestLoad. Draw calls made in between only restamp
	        // createdAt.
	        entry.lastUpdate = System.currentTimeMillis();
	        PacketSender.getInstance().sendIntUse(id);
	      }
	      // createdAt is restamped whether or not an image is present, so an entry waiting for the
	      // server is not evicted as long as it is drawn at least once every three minutes.
	      if (isNotNull(entry))
	      {
	        if (isNotNull(entry.image)) {
	          // A downloaded image is drawn whole, from (0, 0) at its full size, with the caller's
	          // transform and anchor.
	          painter.drawScaledRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), transform, x, y, anchor);
	        }
	        entry.createdAt = System.currentTimeMillis();
	      }
	    }
	    else
	    {
	      // Atlas path: the source x, y, width and height come from columns 1, 2, 3 and 4 of the
	      // id's row. This path does not touch cache.
	      painter.drawScaledRegion(images[spriteTable[id][constants[1]]], spriteTable[id][constants[3]], spriteTable[id][constants[5]], spriteTable[id][constants[6]], spriteTable[id][constants[8]], transform, x, y, anchor);
	      "".length();
	      if (-" ".length() > 0) {
	        return;
	      }
	    }
	  }
	  
	  // Downloaded images taller than the limit hold three stacked frames; frame selects one of them.
	  public static void drawFrameScaled(ScaledGraphics painter, int id, int x, int y, int transform, int anchor, int frame)
	  {
	    // Same atlas test and cache path as drawFrame; only the drawing differs.
	    if ((!isBelow(id, spriteTable.length)) || (!isBelow(spriteTable[id][constants[3]], images[spriteTable[id][constants[1]]].getWidth())) || (!isBelow(spriteTable[id][constants[6]], images[spriteTable[id][constants[1]]].getWidth())) || (!isBelow(spriteTable[id][constants[5]], images[spriteTable[id][constants[1]]].getHeight())) || (!isBelow(spriteTable[id][constants[8]], images[spriteTable[id][constants[1]]].getHeight())))
	    {
	      CachedImage entry;
	      if (isNull(entry = (CachedImage)cache.get(String.valueOf(id))))
	      {
	        entry = new CachedImage();
	        cache.put(String.valueOf(id), entry);
	        "".length();
	        entry.image = ServerConnectScreen.createImage(Storage.loadRecord(String.valueOf(id)));
	        if (isNull(entry.image))
	        {
	          entry.lastUpdate = System.currentTimeMillis();
	          PacketSender.getInstance().sendIntUse(id);
	          "".length();
	          if (null != null) {
	            return;
	          }
	        }
	      }
	      else if ((isNull(entry.image)) && (isPositive(compareDelays(System.currentTimeMillis() - entry.lastUpdate, 60000L))))
	      {
	        entry.lastUpdate = System.currentTimeMillis();
	        PacketSender.getInstance().sendIntUse(id);
	      }
	      if (isNotNull(entry))
	      {
	        if (isNotNull(entry.image)) {
	          // constants[45] is 35. For a 32×96 image, frameHeight is 32 and frame 2 draws source
	          // rows 64 to 95. frame is used as given; its range is not checked here.
	          if (isAbove(entry.image.getHeight(), constants[45]))
	          {
	            int width = entry.image.getWidth();
	            int frameHeight = entry.image.getHeight() / constants[6];
	            // Every branch of this method draws with transform 0 (constants[1]) and anchor 3
	            // (constants[6]).
	            painter.drawScaledRegion(entry.image, constants[1], frame * frameHeight, width, frameHeight, constants[1], x, y, constants[6]);
	            "".length();
	            if (" ".length() >= " ".length() << " ".length()) {
	              return;
	            }
	          }
	          else
	          {
	            // An image 35 pixels tall or shorter is drawn whole, so frame has no effect on it.
	            painter.drawScaledRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), constants[1], x, y, constants[6]);
	          }
	        }
	        entry.createdAt = System.currentTimeMillis();
	      }
	    }
	    else
	    {
	      painter.drawScaledRegion(images[spriteTable[id][constants[1]]], spriteTable[id][constants[3]], spriteTable[id][constants[5]], spriteTable[id][constants[6]], spriteTable[id][constants[8]], constants[1], x, y, constants[6]);
	      "".length();
	      if (" ".length() <= 0) {
	        return;
	      }
	    }
	  }
	  
	  // Keeps contacting the server until the configuration list has been received and parsed.
	  public static void pollServer()
	  {
	    "".length();
	    if (null != null) {
	      return;
	    }
	    // Runs only while loaded is true; if it is false on entry, the method returns at once.
	    // Each pass is one connection attempt.
	    while (!isZero(loaded ? 1 : 0))
	    {
	      try
	      {
	        // Until a greeting has gone out, every pass shows the exit prompt first.
	        if (isZero(requested ? 1 : 0)) {
	          Game.showExitPrompt();
	        }
	        // A fixed 3120 ms pause comes before each attempt, including the first. An interrupt
	        // here is caught by the outermost handler, and the loop continues.
	        Thread.sleep(3120L);
	        // pairsToString turns this array into the host name; the port comes from
	        // constants[55].
	        byte[] encodedHost = new byte[constants[46]];
	        encodedHost[constants[1]] = ((byte)constants[1]);
	        encodedHost[constants[3]] = ((byte)constants[36]);
	        encodedHost[constants[5]] = ((byte)constants[1]);
	        encodedHost[constants[6]] = ((byte)constants[37]);
	        encodedHost[constants[8]] = ((byte)constants[1]);
	        encodedHost[constants[0]] = ((byte)constants[38]);
	        encodedHost[constants[10]] = ((byte)constants[1]);
	        encodedHost[constants[11]] = ((byte)constants[27]);
	        encodedHost[constants[13]] = ((byte)constants[1]);
	        encodedHost[constants[14]] = ((byte)constants[47]);
	        encodedHost[constants[15]] = ((byte)constants[1]);
	        encodedHost[constants[16]] = ((byte)constants[48]);
	        encodedHost[constants[18]] = ((byte)constants[1]);
	        encodedHost[constants[19]] = ((byte)constants[49]);
	        encodedHost[constants[20]] = ((byte)constants[1]);
	        encodedHost[constants[21]] = ((byte)constants[27]);
	        encodedHost[constants[22]] = ((byte)constants[1]);
	        encodedHost[constants[23]] = ((byte)constants[49]);
	        encodedHost[constants[25]] = ((byte)constants[1]);
	        encodedHost[constants[26]] = ((byte)constants[50]);
	        encodedHost[constants[28]] = ((byte)constants[1]);
	        encodedHost[constants[29]] = ((byte)constants[51]);
	        encodedHost[constants[31]] = ((byte)constants[1]);
	        encodedHost[constants[32]] = ((byte)constants[27]);
	        encodedHost[constants[34]] = ((byte)constants[1]);
	        encodedHost[constants[35]] = ((byte)constants[37]);
	        encodedHost[constants[2]] = ((byte)constants[1]);
	        encodedHost[constants[52]] = ((byte)constants[38]);
	        encodedHost[constants[53]] = ((byte)constants[1]);
	        encodedHost[constants[54]] = ((byte)constants[36]);
	        String host = StringDecoder.pairsToString(encodedHost);
	        int port = constants[55];
	        // try-with-resources closes the socket at the end of each pass, whether it succeeds or
	        // fails, so every attempt opens a new connection.
	        try (Socket socket = NetUtil.openSocket(host, port))
	        {
	          OutputStream outputStream = socket.getOutputStream();
	          // Autoflush is on (constants[3] is 1), so println sends the greeting immediately.
	          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
	          InputStream inputStream = socket.getInputStream();
	          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
	          // connected carries over between passes, so the greeting goes out when no status
	          // check has succeeded yet or the last one failed.
	          if (isZero(connected ? 1 : 0))
	          {
	            writer.println(AccountScreen.greeting);
	            // requested turns true as soon as the greeting is written, before any reply is
	            // checked.
	            requested = constants[3] != 0;
	          }
	          // BufferedReader.readLine returns null at end of stream, and trim then throws; the
	          // catch below handles that like any I/O failure.
	          String status = reader.readLine().trim();
	          byte[] expectedBytes = new byte[constants[5]];
	          expectedBytes[constants[1]] = ((byte)constants[1]);
	          expectedBytes[constants[3]] = ((byte)constants[36]);
	          // The trimmed status must equal a fixed string built from a two-byte array. Any
	          // other value clears connected and takes the else branch.
	          connected = status.equals(StringDecoder.pairsToString(expectedBytes));
	          if (isNonZero(connected ? 1 : 0))
	          {
	            String title = reader.readLine();
	            // After a matching status the reply is: a title line, a decimal line count N, N
	            // body lines, a footer line, a configuration line and a notice line. A non-numeric
	            // count throws NumberFormatException, handled like an I/O failure.
	            int lineCount = Integer.parseInt(reader.readLine());
	            StringBuffer body = new StringBuffer();
	            int line = constants[1];
	            "".length();
	            if ((0x66 ^ 0x63) == 0) {
	              return;
	            }
	            while (!isAtLeast(line, lineCount))
	            {
	              // Each body line is followed by a fixed separator string, so the joined body
	              // also ends with one. With N = 0 the body is empty.
	              StringBuffer appended = body.append(reader.readLine());
	              byte[] suffixBytes = new byte[constants[5]];
	              suffixBytes[constants[1]] = ((byte)constants[1]);
	              suffixBytes[constants[3]] = ((byte)constants[15]);
	              appended.append(StringDecoder.pairsToString(suffixBytes));
	              "".length();
	              line++;
	            }
	            String footer = reader.readLine();
	            // Title, body and footer are appended to ServerConnectScreen.serverMessages as
	            // three consecutive elements. Nothing here clears that list, so each matching pass
	            // adds another triple.
	            ServerConnectScreen.serverMessages.addElement(title);
	            ServerConnectScreen.serverMessages.addElement(body.toString());
	            ServerConnectScreen.serverMessages.addElement(footer);
	            String configLine = reader.readLine();
	            String noticeLine = reader.readLine();
	            byte[] delimiterBytes = new byte[constants[5]];
	            delimiterBytes[constants[1]] = ((byte)constants[1]);
	            delimiterBytes[constants[3]] = ((byte)constants[56]);
	            // Notices are split on a fixed delimiter, and each piece is trimmed before joining
	            // messages. They are added before the configuration is parsed, so a pass whose
	            // configuration fails still adds them.
	            String[] notices = Utils.splitString(noticeLine, StringDecoder.pairsToString(delimiterBytes));
	            int notice = constants[1];
	            "".length();
	            if ((0x99 ^ 0x9c) == 0) {
	              return;
	            }
	            while (!isAtLeast(notice, notices.length))
	            {
	              messages.addElement(notices[notice].trim());
	              notice++;
	            }
	            // Clears any dialog left by an earlier failed pass before parsing.
	            Game.activeDialog = null;
	            try
	            {
	              byte[] entryDelimiterBytes = new byte[constants[5]];
	              entryDelimiterBytes[constants[1]] = ((byte)constants[1]);
	              entryDelimiterBytes[constants[3]] = ((byte)constants[56]);
	              // The configuration line is split on the same delimiter as the notice line
	              // (constants[56]).
	              String[] entries = Utils.splitString(configLine, StringDecoder.pairsToString(entryDelimiterBytes));
	              // All five arrays are filled first and replace the old ones only once every
	              // entry has parsed. If parsing fails, the old ones stay as they were.
	              String[] newNames = new String[entries.length];
	              String[] newValues = new String[entries.length];
	              short[] newSizes = new short[entries.length];
	              byte[] newKinds = new byte[entries.length];
	              int[] newIds = new int[entries.length];
	              int entry = constants[1];
	              "".length();
	              if ((((0xc4 ^ 0xc1) << (" ".length() << " ".length()) ^ (0x2f ^ 0x16))
	                      & ((0x63 ^ 0x44) << (" ".length() << " ".length())
	                      ^ 9 + 59 - -1 + 108 ^ -" ".length())) != 0) {
	                return;
	              }
	              while (!isAtLeast(entry, entries.length))
	              {
	                // Each entry needs at least four fields: a name, a value, a size parsed as
	                // short and a kind parsed as byte; extra fields are ignored. A size of "300"
	                // parses, but a kind of "300" throws NumberFormatException because a byte tops
	                // out at 127, and an entry with three fields throws
	                // ArrayIndexOutOfBoundsException. Either failure jumps to the error dialog.
	                String item = entries[entry].trim();
	                byte[] fieldDelimiterBytes = new byte[constants[5]];
	                fieldDelimiterBytes[constants[1]] = ((byte)constants[1]);
	                fieldDelimiterBytes[constants[3]] = ((byte)constants[57]);
	                String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldDelimiterBytes));
	                newNames[entry] = fields[constants[1]];
	                newValues[entry] = fields[constants[3]];
	                newSizes[entry] = Short.parseShort(fields[constants[5]]);
	                newKinds[entry] = Byte.parseByte(fields[constants[6]]);
	                // The id is simply the entry's position: 0, 1, 2 and so on.
	                newIds[entry] = entry;
	                entry++;
	              }
	              // The new arrays are swapped in, then saved, every store is deleted, the screens
	              // are rebuilt and the loading screen is shown. Only after all of that does
	              // loaded become false and the loop end. A throw from any of these calls reaches
	              // the same error handler, with the new arrays already in place and loaded still
	              // true.
	              MainMidlet.names = newNames;
	              MainMidlet.values = newValues;
	              MainMidlet.sizes = newSizes;
	              MainMidlet.kinds = newKinds;
	              MainMidlet.ids = newIds;
	              MainMidlet.saveData();
	              Storage.deleteAllStores();
	              Game.initScreens();
	              Game.loadingScreen.show();
	              loaded = constants[1] != 0;
	            }
	            catch (Exception parseError)
	            {
	              // Builds a fixed message for an unusable configuration. loaded stays true, so
	              // the loop retries after the next pause.
	              byte[] errorBytes = new byte[constants[37]];
	              errorBytes[constants[1]] = ((byte)constants[1]);
	              errorBytes[constants[3]] = ((byte)constants[58]);
	              errorBytes[constants[5]] = ((byte)constants[46]);
	              errorBytes[constants[6]] = ((byte)constants[59]);
	              errorBytes[constants[8]] = ((byte)constants[1]);
	              errorBytes[constants[0]] = ((byte)constants[7]);
	              errorBytes[constants[10]] = ((byte)constants[1]);
	              errorBytes[constants[11]] = ((byte)constants[60]);
	              errorBytes[constants[13]] = ((byte)constants[1]);
	              errorBytes[constants[14]] = ((byte)constants[61]);
	              errorBytes[constants[15]] = ((byte)constants[1]);
	              errorBytes[constants[16]] = ((byte)constants[62]);
	              errorBytes[constants[18]] = ((byte)constants[1]);
	              errorBytes[constants[19]] = ((byte)constants[43]);
	              errorBytes[constants[20]] = ((byte)constants[1]);
	              errorBytes[constants[21]] = ((byte)constants[63]);
	              errorBytes[constants[22]] = ((byte)constants[1]);
	              errorBytes[constants[23]] = ((byte)constants[60]);
	              errorBytes[constants[25]] = ((byte)constants[1]);
	              errorBytes[constants[26]] = ((byte)constants[63]);
	              errorBytes[constants[28]] = ((byte)constants[1]);
	              errorBytes[constants[29]] = ((byte)constants[43]);
	              errorBytes[constants[31]] = ((byte)constants[1]);
	              errorBytes[constants[32]] = ((byte)constants[33]);
	              errorBytes[constants[34]] = ((byte)constants[1]);
	              errorBytes[constants[35]] = ((byte)constants[64]);
	              errorBytes[constants[2]] = ((byte)constants[1]);
	              errorBytes[constants[52]] = ((byte)constants[60]);
	              errorBytes[constants[53]] = ((byte)constants[1]);
	              errorBytes[constants[54]] = ((byte)constants[65]);
	              errorBytes[constants[46]] = ((byte)constants[1]);
	              errorBytes[constants[66]] = ((byte)constants[67]);
	              errorBytes[constants[60]] = ((byte)constants[1]);
	              errorBytes[constants[68]] = ((byte)constants[69]);
	              errorBytes[constants[70]] = ((byte)constants[1]);
	              errorBytes[constants[45]] = ((byte)constants[64]);
	              errorBytes[constants[71]] = ((byte)constants[1]);
	              errorBytes[constants[72]] = ((byte)constants[60]);
	              errorBytes[constants[73]] = ((byte)constants[1]);
	              errorBytes[constants[74]] = ((byte)constants[65]);
	              errorBytes[constants[75]] = ((byte)constants[1]);
	              errorBytes[constants[76]] = ((byte)constants[44]);
	              errorBytes[constants[77]] = ((byte)constants[1]);
	              errorBytes[constants[78]] = ((byte)constants[79]);
	              errorBytes[constants[56]] = ((byte)constants[1]);
	              errorBytes[constants[80]] = ((byte)constants[81]);
	              errorBytes[constants[27]] = ((byte)constants[1]);
	              errorBytes[constants[4]] = ((byte)constants[44]);
	              errorBytes[constants[24]] = ((byte)constants[1]);
	              errorBytes[constants[36]] = ((byte)constants[79]);
	              Game.showDialog(StringDecoder.pairsToString(errorBytes));
	              "".length();
	              if (null != null) {
	                return;
	              }
	            }
	          }
	          else
	          {
	            // On a status mismatch, the line after the status becomes the dialog text. Because
	            // connected is now false, the next pass sends the greeting again.
	            Game.showDialog(reader.readLine());
	          }
	        }
	        catch (Exception ioError)
	        {
	          // Failures in connecting, reading or the reply layout land here. The trace is
	          // printed, a fixed message is shown, and the loop retries after the next pause
	          // because loaded is unchanged.
	          ioError.printStackTrace();
	          byte[] errorBytes = new byte[constants[50]];
	          errorBytes[constants[1]] = ((byte)constants[1]);
	          errorBytes[constants[3]] = ((byte)constants[82]);
	          errorBytes[constants[5]] = ((byte)constants[1]);
	          errorBytes[constants[6]] = ((byte)constants[64]);
	          errorBytes[constants[8]] = ((byte)constants[1]);
	          errorBytes[constants[0]] = ((byte)constants[83]);
	          errorBytes[constants[10]] = ((byte)constants[1]);
	          errorBytes[constants[11]] = ((byte)constants[33]);
	          errorBytes[constants[13]] = ((byte)constants[1]);
	          errorBytes[constants[14]] = ((byte)constants[12]);
	          errorBytes[constants[15]] = ((byte)constants[1]);
	          errorBytes[constants[16]] = ((byte)constants[60]);
	          errorBytes[constants[18]] = ((byte)constants[1]);
	          errorBytes[constants[19]] = ((byte)constants[84]);
	          errorBytes[constants[20]] = ((byte)constants[1]);
	          errorBytes[constants[21]] = ((byte)constants[64]);
	          errorBytes[constants[22]] = ((byte)constants[46]);
	          errorBytes[constants[23]] = ((byte)constants[85]);
	          errorBytes[constants[25]] = ((byte)constants[1]);
	          errorBytes[constants[26]] = ((byte)constants[60]);
	          errorBytes[constants[28]] = ((byte)constants[1]);
	          errorBytes[constants[29]] = ((byte)constants[86]);
	          errorBytes[constants[31]] = ((byte)constants[46]);
	          errorBytes[constants[32]] = ((byte)constants[87]);
	          errorBytes[constants[34]] = ((byte)constants[1]);
	          errorBytes[constants[35]] = ((byte)constants[84]);
	          errorBytes[constants[2]] = ((byte)constants[1]);
	          errorBytes[constants[52]] = ((byte)constants[60]);
	          errorBytes[constants[53]] = ((byte)constants[1]);
	          errorBytes[constants[54]] = ((byte)constants[33]);
	          errorBytes[constants[46]] = ((byte)constants[46]);
	          errorBytes[constants[66]] = ((byte)constants[88]);
	          errorBytes[constants[60]] = ((byte)constants[1]);
	          errorBytes[constants[68]] = ((byte)constants[7]);
	          errorBytes[constants[70]] = ((byte)constants[1]);
	          errorBytes[constants[45]] = ((byte)constants[60]);
	          errorBytes[constants[71]] = ((byte)constants[1]);
	          errorBytes[constants[72]] = ((byte)constants[84]);
	          errorBytes[constants[73]] = ((byte)constants[46]);
	          errorBytes[constants[74]] = ((byte)constants[89]);
	          errorBytes[constants[75]] = ((byte)constants[1]);
	          errorBytes[constants[76]] = ((byte)constants[7]);
	          errorBytes[constants[77]] = ((byte)constants[1]);
	          errorBytes[constants[78]] = ((byte)constants[60]);
	          errorBytes[constants[56]] = ((byte)constants[1]);
	          errorBytes[constants[80]] = ((byte)constants[65]);
	          errorBytes[constants[27]] = ((byte)constants[1]);
	          errorBytes[constants[4]] = ((byte)constants[44]);
	          errorBytes[constants[24]] = ((byte)constants[1]);
	          errorBytes[constants[36]] = ((byte)constants[79]);
	          errorBytes[constants[37]] = ((byte)constants[1]);
	          errorBytes[constants[38]] = ((byte)constants[81]);
	          errorBytes[constants[39]] = ((byte)constants[1]);
	          errorBytes[constants[47]] = ((byte)constants[44]);
	          errorBytes[constants[48]] = ((byte)constants[1]);
	          errorBytes[constants[49]] = ((byte)constants[79]);
	          Game.showDialog(StringDecoder.pairsToString(errorBytes));
	        }
	      }
	      catch (Exception ignored)
	      {
	        // Catches failures outside the socket handling, such as an interrupted sleep or a
	        // throw from Game.showExitPrompt or either error dialog, and starts the next pass.
	        continue;
	      }
	      "".length();
	      if (-" ".length() < -" ".length()) {
	        return;
	      }
	    }
	  }
	  
	  // Table of obfuscated integer constants used throughout the class.
	  private static void initConstants()
	  {
	    // Ninety entries, each a constant expression. Other methods rely on fixed values such as
	    // constants[1] = 0 and constants[3] = 1 for column indices and booleans, so changing any
	    // entry changes every index, length, byte or limit that reads it.
	    constants = new int[90];
	    constants[0] = 0x3c ^ 0x39;
	    // Evaluates to 0 (28 & ~28). It is the first column index, the zero offsets in the draw
	    // calls and the false value that requestLoad returns.
	    constants[1] = (0xdb ^ 0xc2 ^ (0xa3 ^ 0xac) << " ".length()) << (" ".length() << " ".length()) & (((0x32 ^ 0x21)
	            << (" ".length() << " ".length()) ^ (0x4d ^ 6)) << (" ".length() << " ".length()) ^ -" ".length());
	    constants[2] = (0x4e ^ 0x43) << " ".length();
	    // 1: the x column index, the true value that requestLoad returns, and the mode compared in
	    // storeEntry.
	    constants[3] = " ".length();
	    constants[4] = 0x23 ^ 0xc;
	    constants[5] = " ".length() << " ".length();
	    constants[6] = "   ".length();
	    constants[7] = 0x19 ^ 0x70;
	    constants[8] = " ".length() << (" ".length() << " ".length());
	    constants[9] = 0xf7 ^ 0x9a;
	    constants[10] = "   ".length() << " ".length();
	    constants[11] = 0x70 ^ 0x77;
	    constants[12] = (0x3d ^ 0x52) << " ".length() ^ 183 + 127 - 193 + 68;
	    constants[13] = " ".length() << "   ".length();
	    constants[14] = (0x91 ^ 0x82) << " ".length() ^ (0x55 ^ 0x7a);
	    constants[15] = (0x54 ^ 0x51) << " ".length();
	    constants[16] = (0x5d ^ 0x56) << " ".length() ^ (0x82 ^ 0x9f);
	    constants[17] = (0x16 ^ 0x37) << " ".length();
	    constants[18] = "   ".length() << (" ".length() << " ".length());
	    constants[19] = (0x23 ^ 0x24) << " ".length() ^ "   ".length();
	    constants[20] = (0xc0 ^ 0xc7) << " ".length();
	    constants[21] = 0xcd ^ 0xc2;
	    constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
	    constants[23] = 0x9a ^ 0x8b;
	    constants[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
	    constants[25] = (0x90 ^ 0x99) << " ".length();
	    constants[26] = (0xd2 ^ 0x99) << " ".length() ^ 121 + 55 - 75 + 32;
	    constants[27] = (0x73 ^ 0x64) << " ".length();
	    constants[28] = (0x68 ^ 0x6d) << (" ".length() << " ".length());
	    constants[29] = 0xa0 ^ 0xb9 ^ "   ".length() << (" ".length() << " ".length());
	    constants[30] = (0x56 ^ 9 ^ (0x63 ^ 0x68) << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
	    constants[31] = (" ".length() << (0x11 ^ 0x14) ^ (0x2f ^ 4)) << " ".length();
	    constants[32] = (0xa4 ^ 0xa9) << "   ".length() ^ 10 + 45 - -32 + 40;
	    constants[33] = (0x39 ^ 0xe) << " ".length();
	    constants[34] = "   ".length() << "   ".length();
	    constants[35] = 0x49 ^ 0x50;
	    constants[36] = (0x8a ^ 0x8d) << " ".length() ^ (0x3c ^ 3);
	    constants[37] = (165 + 124 - 226 + 104 ^ (0xff ^ 0xa0) << " ".length()) << " ".length();
	    constants[38] = 0x67 ^ 0x12 ^ (0x99 ^ 0xba) << " ".length();
	    constants[39] = (2 ^ 0xf) << (" ".length() << " ".length());
	    constants[40] = -((37664284 + 35568843 - 64736017 + 55365381 << (" ".length() << " ".length()))
	            + (321091433 + 110968803 - 377127405 + 371649962)
	            - (24639818 + 141859873 - 74685059 + 121341655 << " ".length())
	            + (1477115341 + 1415942522 - 1166547628 + 31035502));
	    constants[41] = (0x19 ^ 0x2c) << " ".length();
	    constants[42] = 0xe1 ^ 0xbe;
	    constants[43] = 18 + 40 - -120 + 33 ^ (0x69 ^ 0x30) << " ".length();
	    constants[44] = 0xd9 ^ 0xbc;
	    constants[45] = 0x75 ^ 0x56;
	    constants[46] = (0x92 ^ 0x9d) << " ".length();
	    constants[47] = "   ".length() << "   ".length() ^ (0x5c ^ 0x71);
	    constants[48] = ((0x76 ^ 0x7b) << " ".length() ^ " ".length()) << " ".length();
	    constants[49] = (0x20 ^ 0x27) << " ".length() ^ (0x80 ^ 0xb9);
	    constants[50] = (0x32 ^ 0x35) << "   ".length();
	    constants[51] = 0x9b ^ 0xa2;
	    constants[52] = 0xb5 ^ 0xae;
	    constants[53] = (0x46 ^ 0x41) << (" ".length() << " ".length());
	    constants[54] = (0x2e ^ 0x43) << " ".length() ^ 141 + 60 - 99 + 97;
	    constants[55] = 217 + 2144 - 1490 + 1814 + (1102 + 895 - 1122 + 814) - (2956 + 300 - 2248 + 2219)
	            + (67 + 565 - -313 + 148 << " ".length()) << " ".length();
	    constants[56] = (0x4f ^ 0x44) << (" ".length() << " ".length());
	    constants[57] = (0xd ^ 0x3c ^ (0x22 ^ 0x29) << (" ".length() << " ".length())) << " ".length();
	    constants[58] = (0x67 ^ 0x74) << (" ".length() << " ".length());
	    constants[59] = -(0xab ^ 0x82);
	    constants[60] = " ".length() << (0x36 ^ 0x33);
	    constants[61] = (0x96 ^ 0x8d) << (" ".length() << " ".length());
	    constants[62] = 0x3b ^ 0x5e ^ (0x63 ^ 0x66) << " ".length();
	    constants[63] = ((0x21 ^ 0) << " ".length() ^ (0x7d ^ 0x26)) << (" ".length() << " ".length());
	    constants[64] = (0xaf ^ 0xa2) << "   ".length();
	    constants[65] = 0xd4 ^ 0xa7;
	    constants[66] = 0xc1 ^ 0x8a ^ (0x76 ^ 0x63) << (" ".length() << " ".length());
	    constants[67] = -((0x81 ^ 0x84) << "   ".length() ^ (0x6a ^ 0x5d));
	    constants[68] = 0x80 ^ 0xa1;
	    constants[69] = 0xe4 ^ 0x87;
	    constants[70] = (0x9d ^ 0x8c) << " ".length();
	    constants[71] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
	    constants[72] = 0x5b ^ 0x7e;
	    constants[73] = (0xd7 ^ 0xc4) << " ".length();
	    constants[74] = 0x5f ^ 0x78;
	    constants[75] = (0x99 ^ 0x9c) << "   ".length();
	    constants[76] = 0x9d ^ 0xb4;
	    constants[77] = ((0xae ^ 0x8f) << (" ".length() << " ".length()) ^ 44 + 7 - -2 + 92) << " ".length();
	    constants[78] = 0x97 ^ 0xbc;
	    constants[79] = (0x75 ^ 0x4c) << " ".length();
	    constants[80] = " ".length() ^ (0x6b ^ 0x60) << (" ".length() << " ".length());
	    constants[81] = ((0x68 ^ 0x27) << " ".length() ^ 81 + 147 - 208 + 145) << " ".length();
	    constants[82] = 0xed ^ 0x86 ^ " ".length() << (0x49 ^ 0x4c);
	    constants[83] = -((0x5d ^ 0x50) << " ".length() ^ (0x77 ^ 0x7c) << " ".length());
	    constants[84] = (0x66 ^ 0x7b) << (" ".length() << " ".length());
	    constants[85] = -(0x4b ^ 0x32 ^ (0x30 ^ 0x21) << (" ".length() << " ".length()));
	    constants[86] = "   ".length() << (" ".length() << " ".length()) ^ (0x26 ^ 0x41);
	    constants[87] = -((0xab ^ 0x90) << " ".length() ^ (0xf ^ 0x38));
	    constants[88] = -(0xeb ^ 0xc0 ^ " ".length() << (" ".length() << " ".length()));
	    constants[89] = -(0x1d ^ 0x38);
	  }
	  
	  /**
	   * Plain comparison helpers. Loops written as while (!isAtLeast(i, n)) run while i < n.
	   */
	  private static boolean isAtLeast(int value, int limit)
	  {
	    return (value >= limit);
	  }
	  
	  private static boolean isBelow(int value, int limit)
	  {
	    return (value < limit);
	  }
	  
	  private static boolean isAbove(int value, int limit)
	  {
	    return (value > limit);
	  }
	  
	  private static boolean isNotNull(Object value)
	  {
	    return (value != null);
	  }
	  
	  private static boolean isNull(Object value)
	  {
	    return (value == null);
	  }
	  
	  private static boolean isNonZero(int value)
	  {
	    return (value != 0);
	  }
	  
	  private static boolean isZero(int value)
	  {
	    return (value == 0);
	  }
	  
	  private static boolean isPositive(int value)
	  {
	    return (value > 0);
	  }
	  
	  private static boolean isNotEqual(int first, int second)
	  {
	    return (first != second);
	  }
	  
	  /**
	   * Returns -1, 0 or 1 for less, equal or greater, like Long.compare. Callers only test for a
	   * positive result, which means strictly greater.
	   */
	  private static int compareTicks(long first, long second)
	  {
	    return first < second ? -1 : first == second ? 0 : 1;
	  }
	  
	  /**
	   * Same three-way result as compareTicks; used by requestLoad's resend throttle.
	   */
	  private static int compareMillis(long first, long second)
	  {
	    return first < second ? -1 : first == second ? 0 : 1;
	  }
	  
	  /**
	   * Same three-way result as compareTicks; used by drawFrame's resend throttle.
	   */
	  private static int compareStamps(long first, long second)
	  {
	    return first < second ? -1 : first == second ? 0 : 1;
	  }
	  
	  /**
	   * Same three-way result as compareTicks; used by drawFrameScaled's resend throttle.
	   */
	  private static int compareDelays(long first, long second)
	  {
	    return first < second ? -1 : first == second ? 0 : 1;
	  }
	  
	  /**
	   * After this, constants, cache, spriteTable and messages are null, so most methods throw
	   * NullPointerException until cinitclone runs, while evictExpired returns quietly. loaded,
	   * connected and requested go back to false, so pollServer returns at once until loaded is
	   * set again.
	   */
	  public static void clears()
	  {
	    spriteTable = null;
	    images = null;
	    cache = null;
	    loaded = false;
	    connected = false;
	    messages = null;
	    requested = false;
	    constants = null;
	  }
	}
