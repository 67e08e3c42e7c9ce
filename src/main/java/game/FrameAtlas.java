/*
 * Draws sprite frames from a few preloaded sheet images, and falls back to one image per frame
 * kept in a cache that is filled from local storage or requested from a resource client. It also
 * runs a polling loop that reads a login reply and a server list and applies it. parseFrames, run
 * through the constructor or initialize, fills frames, and loadImages fills images. The drawing
 * and isReady methods need both in place, because they index them with no null checks. Cache
 * entries are keyed by the decimal string of the frame index: putData fills them when bytes
 * arrive, the drawing paths stamp lastUsed, and evictStale drops idle ones. clears nulls all
 * static state, including constants, so cinitclone must run again before any method that indexes
 * constants.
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

/**
 * Each instance holds one source rectangle narrowed to shorts, while the static members hold the
 * shared frame table, sheets, cache and sync state that the rest of the class works on.
 */
public final class FrameAtlas {

	/**
	 * Rows are indexed by frame number. Column constants[1] selects the sheet, constants[3] and
	 * constants[5] give source x and y, constants[6] gives the width, and constants[8] gives the
	 * height, as drawRegion and frameHeight read them.
	 */
	public static int[][] frames;
	/**
	 * Indexed by a frame's sheet column. It is null after releaseImages and while loadImages runs,
	 * and any draw or isReady call in that window throws NullPointerException.
	 */
	private static Image[] images;
	/**
	 * Maps String.valueOf(frameIndex) to a CacheEntry. Entries are created on first sight by
	 * isReady, drawFrame, drawFrameScaled or putData, and removed by evictStale.
	 */
	public static Hashtable cache;
	public short srcX;
	public short srcY;
	public short srcWidth;
	public short srcHeight;
	/**
	 * syncLoop keeps making passes only while this is true, so it must be set before that loop is
	 * entered.
	 */
	public static boolean loaded;
	/**
	 * Reassigned from the welcome line on every pass. While it is false, each connection starts by
	 * writing the handshake.
	 */
	public static boolean authorized;
	/**
	 * Gets the trimmed names from the server's list line on every successful pass and is only
	 * appended to here, so names from repeated passes accumulate.
	 */
	public static NameList pendingNames;
	/**
	 * Set once the handshake has been written. Until then, each pass of syncLoop shows the title
	 * dialog before sleeping.
	 */
	public static boolean helloSent;

	// Index and value table used to build the encoded byte arrays.
	private static int[] constants;

	static {
		// Registration runs before cinitclone, and cinitclone must finish before any other static
		// use, because nearly every method indexes constants.
		Static.regClass(42);
		cinitclone();
	}
  
  
  /**
   * Public so that it can be called again after clears, which nulls constants, cache and
   * pendingNames. It replaces all three, discarding any cached images and queued names.
   */
  public static void cinitclone() {
		initConstants();

		cache = new Hashtable();
    pendingNames = new NameList();
  }
  
  
  /**
   * Narrowing to short keeps only the low 16 bits, so a coordinate such as 40000 is stored as
   * -25536.
   */
  public FrameAtlas(int _index, int _srcX, int _srcY, int _srcWidth, int _srcHeight) {
		srcX = (short) _srcX;
		srcY = (short) _srcY;
		srcWidth = (short) _srcWidth;
		srcHeight = (short) _srcHeight;
  }

	// Drops cached images that have not been drawn for three minutes.
	public static void evictStale() {
		// Any exception, such as a null cache after clears, ends the sweep silently, and entries
		// not yet visited wait for the next call.
		try {
			Enumeration keys = cache.keys();
			while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
				String key = (String) keys.nextElement();
				CacheEntry cacheEntry = (CacheEntry) cache.get(key);
				// compareMillis yields 1 only when the idle time is strictly greater than 180000
				// ms. An entry idle for 180000 ms stays, and one idle for 180001 ms is removed.
				if (isPositive(compareMillis(System.currentTimeMillis() - cacheEntry.lastUsed, 180000))) {
					cache.remove(key);
				}
			}
		} catch (Exception ex) {
		}
	}
  
  /**
   * Drawing and isReady index images directly, so none of them may run between this call and the
   * next loadImages.
   */
  public static void releaseImages() {
    images = null;
    System.gc();
  }
  public static void loadImages() {
    // The old sheets are dropped and collection is hinted before the new ones are allocated, so
    // both sets are not held at once.
    images = null;
    System.gc();
    // The sheets go into a local array so that images stays null until every load has returned. If
    // a load throws, images is left null.
    Image[] sheets = new Image[constants[0]];
    
    // Each of the five blocks builds the same encoded bytes except at index constants[23], and
    // TextCodec decodes them into the name passed to MainCanvas.loadImage.
    byte[] data = new byte[constants[2]];
				data[constants[1]] = (byte) constants[1];
				data[constants[3]] = (byte) constants[4];
				data[constants[5]] = (byte) constants[1];
				data[constants[6]] = (byte) constants[7];
				data[constants[8]] = (byte) constants[1];
				data[constants[0]] = (byte) constants[9];
				data[constants[10]] = (byte) constants[1];
				data[constants[11]] = (byte) constants[12];
				data[constants[13]] = (byte) constants[1];
				data[constants[14]] = (byte) constants[4];
				data[constants[15]] = (byte) constants[1];
				data[constants[16]] = (byte) constants[17];
				data[constants[18]] = (byte) constants[1];
				data[constants[19]] = (byte) constants[7];
				data[constants[20]] = (byte) constants[1];
				data[constants[21]] = (byte) constants[12];
				data[constants[22]] = (byte) constants[1];
				data[constants[23]] = (byte) constants[24];
				data[constants[25]] = (byte) constants[1];
				data[constants[26]] = (byte) constants[27];
				data[constants[28]] = (byte) constants[1];
				data[constants[29]] = (byte) constants[30];
				data[constants[31]] = (byte) constants[1];
				data[constants[32]] = (byte) constants[33];
				data[constants[34]] = (byte) constants[1];
				data[constants[35]] = (byte) constants[12];
    // The slots filled here, constants[1], [3], [5], [6] and [8], are the values a frame's sheet
    // column must hold to hit a loaded sheet.
    sheets[constants[1]] = MainCanvas.loadImage(TextCodec.decode(data));
    
    byte[] data1 = new byte[constants[2]];
				data1[constants[1]] = (byte) constants[1];
				data1[constants[3]] = (byte) constants[4];
				data1[constants[5]] = (byte) constants[1];
				data1[constants[6]] = (byte) constants[7];
				data1[constants[8]] = (byte) constants[1];
				data1[constants[0]] = (byte) constants[9];
				data1[constants[10]] = (byte) constants[1];
				data1[constants[11]] = (byte) constants[12];
				data1[constants[13]] = (byte) constants[1];
				data1[constants[14]] = (byte) constants[4];
				data1[constants[15]] = (byte) constants[1];
				data1[constants[16]] = (byte) constants[17];
				data1[constants[18]] = (byte) constants[1];
				data1[constants[19]] = (byte) constants[7];
				data1[constants[20]] = (byte) constants[1];
				data1[constants[21]] = (byte) constants[12];
				data1[constants[22]] = (byte) constants[1];
				data1[constants[23]] = (byte) constants[36];
				data1[constants[25]] = (byte) constants[1];
				data1[constants[26]] = (byte) constants[27];
				data1[constants[28]] = (byte) constants[1];
				data1[constants[29]] = (byte) constants[30];
				data1[constants[31]] = (byte) constants[1];
				data1[constants[32]] = (byte) constants[33];
				data1[constants[34]] = (byte) constants[1];
				data1[constants[35]] = (byte) constants[12];
    sheets[constants[3]] = MainCanvas.loadImage(TextCodec.decode(data1));
    
    byte[] data2 = new byte[constants[2]];
				data2[constants[1]] = (byte) constants[1];
				data2[constants[3]] = (byte) constants[4];
				data2[constants[5]] = (byte) constants[1];
				data2[constants[6]] = (byte) constants[7];
				data2[constants[8]] = (byte) constants[1];
				data2[constants[0]] = (byte) constants[9];
				data2[constants[10]] = (byte) constants[1];
				data2[constants[11]] = (byte) constants[12];
				data2[constants[13]] = (byte) constants[1];
				data2[constants[14]] = (byte) constants[4];
				data2[constants[15]] = (byte) constants[1];
				data2[constants[16]] = (byte) constants[17];
				data2[constants[18]] = (byte) constants[1];
				data2[constants[19]] = (byte) constants[7];
				data2[constants[20]] = (byte) constants[1];
				data2[constants[21]] = (byte) constants[12];
				data2[constants[22]] = (byte) constants[1];
				data2[constants[23]] = (byte) constants[37];
				data2[constants[25]] = (byte) constants[1];
				data2[constants[26]] = (byte) constants[27];
				data2[constants[28]] = (byte) constants[1];
				data2[constants[29]] = (byte) constants[30];
				data2[constants[31]] = (byte) constants[1];
				data2[constants[32]] = (byte) constants[33];
				data2[constants[34]] = (byte) constants[1];
				data2[constants[35]] = (byte) constants[12];
    sheets[constants[5]] = MainCanvas.loadImage(TextCodec.decode(data2));
    
    byte[] data3 = new byte[constants[2]];
				data3[constants[1]] = (byte) constants[1];
				data3[constants[3]] = (byte) constants[4];
				data3[constants[5]] = (byte) constants[1];
				data3[constants[6]] = (byte) constants[7];
				data3[constants[8]] = (byte) constants[1];
				data3[constants[0]] = (byte) constants[9];
				data3[constants[10]] = (byte) constants[1];
				data3[constants[11]] = (byte) constants[12];
				data3[constants[13]] = (byte) constants[1];
				data3[constants[14]] = (byte) constants[4];
				data3[constants[15]] = (byte) constants[1];
				data3[constants[16]] = (byte) constants[17];
				data3[constants[18]] = (byte) constants[1];
				data3[constants[19]] = (byte) constants[7];
				data3[constants[20]] = (byte) constants[1];
				data3[constants[21]] = (byte) constants[12];
				data3[constants[22]] = (byte) constants[1];
				data3[constants[23]] = (byte) constants[38];
				data3[constants[25]] = (byte) constants[1];
				data3[constants[26]] = (byte) constants[27];
				data3[constants[28]] = (byte) constants[1];
				data3[constants[29]] = (byte) constants[30];
				data3[constants[31]] = (byte) constants[1];
				data3[constants[32]] = (byte) constants[33];
				data3[constants[34]] = (byte) constants[1];
				data3[constants[35]] = (byte) constants[12];
    sheets[constants[6]] = MainCanvas.loadImage(TextCodec.decode(data3));
    
    byte[] data4 = new byte[constants[2]];
				data4[constants[1]] = (byte) constants[1];
				data4[constants[3]] = (byte) constants[4];
				data4[constants[5]] = (byte) constants[1];
				data4[constants[6]] = (byte) constants[7];
				data4[constants[8]] = (byte) constants[1];
				data4[constants[0]] = (byte) constants[9];
				data4[constants[10]] = (byte) constants[1];
				data4[constants[11]] = (byte) constants[12];
				data4[constants[13]] = (byte) constants[1];
				data4[constants[14]] = (byte) constants[4];
				data4[constants[15]] = (byte) constants[1];
				data4[constants[16]] = (byte) constants[17];
				data4[constants[18]] = (byte) constants[1];
				data4[constants[19]] = (byte) constants[7];
				data4[constants[20]] = (byte) constants[1];
				data4[constants[21]] = (byte) constants[12];
				data4[constants[22]] = (byte) constants[1];
				data4[constants[23]] = (byte) constants[39];
				data4[constants[25]] = (byte) constants[1];
				data4[constants[26]] = (byte) constants[27];
				data4[constants[28]] = (byte) constants[1];
				data4[constants[29]] = (byte) constants[30];
				data4[constants[31]] = (byte) constants[1];
				data4[constants[32]] = (byte) constants[33];
				data4[constants[34]] = (byte) constants[1];
				data4[constants[35]] = (byte) constants[12];
    sheets[constants[8]] = MainCanvas.loadImage(TextCodec.decode(data4));
    
    // The array is published only after all five slots are assigned.
    images = sheets;
    Image.createRGBImage(new int[] {constants[40]},constants[3],constants[3], constants[3] != 0);
  }
  /**
   * Each construction parses the frame table again and replaces frames. The instance itself
   * carries nothing from that parse.
   */
  public FrameAtlas() {
    parseFrames();
  }
  
  /**
   * Creates an instance only so that its constructor runs parseFrames.
   */
  public static void initialize() {
    new FrameAtlas();
  }
  
  // Reads the frame table: sheet index, x, y, width and height per frame.
  private static void parseFrames() {
    try {

				// The decoded name is the storage key whose bytes hold the frame table.
				byte[] data = new byte[constants[22]];
				data[constants[1]] = (byte) constants[1];
				data[constants[3]] = (byte) constants[33];
				data[constants[5]] = (byte) constants[1];
				data[constants[6]] = (byte) constants[41];
				data[constants[8]] = (byte) constants[1];
				data[constants[0]] = (byte) constants[42];
				data[constants[10]] = (byte) constants[1];
				data[constants[11]] = (byte) constants[7];
				data[constants[13]] = (byte) constants[1];
				data[constants[14]] = (byte) constants[9];
				data[constants[15]] = (byte) constants[1];
				data[constants[16]] = (byte) constants[43];
				data[constants[18]] = (byte) constants[1];
				data[constants[19]] = (byte) constants[12];
				data[constants[20]] = (byte) constants[1];
				data[constants[21]] = (byte) constants[44];
				// A missing or short record throws here or in the reads below. The trace is
				// printed, and frames keeps its earlier value, or, if reading stopped midway, a
				// table whose later rows are still all zero.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(Storage.load(TextCodec.decode(data))));
      // The count is a signed short, so a stored count above 32767 reads as negative, and the
      // allocation then throws NegativeArraySizeException, which the catch absorbs.
      int len = in.readShort();
      frames = new int[len][constants[0]];
      for (int i=constants[1]; !isAtLeast(i, len); i++) {
        // The sheet index is stored as an unsigned byte (0 to 255). The four coordinates are
        // signed shorts widened to int.
        frames[i][constants[1]] = in.readUnsignedByte(); 
        frames[i][constants[3]] = in.readShort(); 
        frames[i][constants[5]] = in.readShort(); 
        frames[i][constants[6]] = in.readShort(); 
        frames[i][constants[8]] = in.readShort(); 
      }
    }catch(Exception ex){ex.printStackTrace();}
  }
  
  /**
   * Stores image bytes that arrive for a frame index. It creates the entry if it is absent and
   * leaves requestedAt and lastUsed as they were.
   */
  public static void putData(int i, byte[] data) {
    CacheEntry cacheEntry = null;
    if(isNull(cacheEntry = (CacheEntry) cache.get(String.valueOf(i)))) {
      cacheEntry = new CacheEntry();
      cache.put(String.valueOf(i), cacheEntry);
    }
    // Replaces any image already held. If the bytes do not decode, the entry's image is whatever
    // ImageFactory returns, and the draw paths treat a null image as still pending.
    cacheEntry.image = ImageFactory.fromBytes(data);
    // When ServerTable.storageMode equals constants[3], the bytes are kept only in memory, so an
    // evicted entry has to be requested again instead of reloaded from storage.
    if(notEqual(ServerTable.storageMode, constants[3])) {
      Storage.save(String.valueOf(i), data);
    }
  }
  
  /**
   * Returns the same flag, constants[3] != 0, when the frame lies inside its sheet or when a
   * cached image is present. Every other path returns constants[1] != 0, and it also starts or
   * repeats the image request as drawFrame does.
   */
  public static boolean isReady(int index) {
    // Only upper bounds are compared, x and width against the sheet width and y and height against
    // the sheet height. Any failing test sends the frame to the cache path.
    if(!isBelow(index, frames.length) 
		|| !isBelow(frames[index][constants[3]], images[frames[index][constants[1]]].getWidth()) || !isBelow(frames[index][constants[6]], images[frames[index][constants[1]]].getWidth())
      || !isBelow(frames[index][constants[5]], images[frames[index][constants[1]]].getHeight()) || isAtLeast(frames[index][constants[8]], images[frames[index][constants[1]]].getHeight()) 
    ) {
      CacheEntry cacheEntry = null;
      // On first sight the image is tried from storage, and a request goes out only if storage
      // yields none.
      if(isNull(cacheEntry = (CacheEntry) cache.get(String.valueOf(index)))) {
        cacheEntry = new CacheEntry();
        cache.put(String.valueOf(index), cacheEntry);
        cacheEntry.image = ImageFactory.fromBytes(Storage.load(String.valueOf(index)));
        if(isNull(cacheEntry.image)) {
          cacheEntry.requestedAt = System.currentTimeMillis();
          ResourceClient.getInstance().requestImage(index);
        }
        // This is returned even when the stored bytes decoded, so the first query for a new index
        // never reports the frame as present. The next query does.
        return constants[1] != 0;
      } else {
        if(isNotNull(cacheEntry.image)) return constants[3] != 0;
        if(isNull(cacheEntry.image)) {
          // A request is repeated only when more than 60000 ms have passed since the last one. For
          // a request at t=1000, a query at 61000 waits and one at 61001 sends again.
          if(isPositive(compareMillis2(System.currentTimeMillis() - cacheEntry.requestedAt, 60000))) {
            cacheEntry.requestedAt = System.currentTimeMillis(); 
            ResourceClient.getInstance().requestImage(index);
            return constants[1] != 0;
          }
        }
        return constants[1] != 0;
      }
    }
   // Atlas frames need no loading, so they take the present flag.
   return constants[3] != 0;
  }
  
  /**
   * Reads the table's height column with no bounds check. For frames drawn from the cache this is
   * the table value, not the cached image's height.
   */
  public static int frameHeight(int index) {
    return frames[index][constants[8]];
  }
  
  public static void drawFrame(Painter g, int index, int x, int y, int transform, int anchor) {

		// Every dimension of the frame must fit below its sheet's size. Otherwise the frame is
		// drawn from the cache, using the whole cached image.
		if (isBelow(index, frames.length)
				&& isBelow(frames[index][constants[3]], images[frames[index][constants[1]]].getWidth())
				&& isBelow(frames[index][constants[6]], images[frames[index][constants[1]]].getWidth())
				&& isBelow(frames[index][constants[5]], images[frames[index][constants[1]]].getHeight())
				&& isBelow(frames[index][constants[8]], images[frames[index][constants[1]]].getHeight())) {
			g.drawRegion(images[frames[index][constants[1]]], frames[index][constants[3]], frames[index][constants[5]],
					frames[index][constants[6]], frames[index][constants[8]], transform, x, y, anchor);
      
    } else {
      // Frames outside the atlas come from the cache, requested again after a minute.
      CacheEntry cacheEntry = null;
      // Unlike isReady, this falls through to the draw in the same call, so an image found in
      // storage is drawn at once.
      if(isNull(cacheEntry = (CacheEntry) cache.get(String.valueOf(index)))) {
        cacheEntry = new CacheEntry();
        cache.put(String.valueOf(index), cacheEntry);
        cacheEntry.image = ImageFactory.fromBytes(Storage.load(String.valueOf(index)));
        if(isNull(cacheEntry.image)) {
          cacheEntry.requestedAt = System.currentTimeMillis();
          ResourceClient.getInstance().requestImage(index); 
        }
      } else {
        // A pending entry is requested again only after more than 60000 ms, which keeps per-frame
        // redraws from flooding the resource client.
        if(isNull(cacheEntry.image)) {
          if(isPositive(compareMillis3(System.currentTimeMillis() - cacheEntry.requestedAt, 60000))) {
            cacheEntry.requestedAt = System.currentTimeMillis(); 
            ResourceClient.getInstance().requestImage(index); 
          }
        } 
      }
      
      if(isNotNull(cacheEntry)) {
        // The cached image is drawn whole from its origin with the caller's transform and anchor.
        // A frame whose image has not arrived draws nothing.
        if(isNotNull(cacheEntry.image)) g.drawRegion(cacheEntry.image, constants[1],constants[1],cacheEntry.image.getWidth(),cacheEntry.image.getHeight(),transform,x,y,anchor);
        // lastUsed is stamped even while the image is missing, so a pending entry that keeps being
        // drawn is never evicted by evictStale.
        cacheEntry.lastUsed = System.currentTimeMillis();
      }
    }
  }
  
  /**
   * Follows drawFrame's atlas-or-cache choice, but fixes the transform to constants[1] and the
   * anchor to constants[6] instead of taking them from the caller, and may cut a cached image down
   * to one row.
   */
  public static void drawFrameScaled(Painter g, int index, int x, int y, int width, int height, int row) {
    if(!isBelow(index, frames.length) 
		|| !isBelow(frames[index][constants[3]], images[frames[index][constants[1]]].getWidth()) || !isBelow(frames[index][constants[6]], images[frames[index][constants[1]]].getWidth())
      || !isBelow(frames[index][constants[5]], images[frames[index][constants[1]]].getHeight()) || !isBelow(frames[index][constants[8]], images[frames[index][constants[1]]].getHeight())) { 
      
      CacheEntry cacheEntry = null;
      if(isNull(cacheEntry = (CacheEntry) cache.get(String.valueOf(index)))) {
        cacheEntry = new CacheEntry();
        cache.put(String.valueOf(index), cacheEntry);
        cacheEntry.image = ImageFactory.fromBytes(Storage.load(String.valueOf(index)));
        if(isNull(cacheEntry.image)) {
          cacheEntry.requestedAt = System.currentTimeMillis();
          ResourceClient.getInstance().requestImage(index); 
        }
      } else {
        if(isNull(cacheEntry.image)) {
          if(isPositive(compareMillis4(System.currentTimeMillis() - cacheEntry.requestedAt, 60000))) {
            cacheEntry.requestedAt = System.currentTimeMillis(); 
            ResourceClient.getInstance().requestImage(index); 
          }
        } 
      }
      
      if(isNotNull(cacheEntry)) {
        if(isNotNull(cacheEntry.image)) {
          // Tall images hold three stacked rows; only the selected row is drawn.
          if(isAbove(cacheEntry.image.getHeight(), constants[45])) {
            int srcWidth = cacheEntry.image.getWidth();
            // Integer division drops the remainder. A 100-pixel-tall image gives 33-pixel rows,
            // row 2 starts at y 66, and the last pixel line is never shown. A row outside 0 to 2
            // asks drawRegion for a region outside the image, which MIDP rejects with
            // IllegalArgumentException.
            int srcHeight = cacheEntry.image.getHeight() / constants[6];
            g.drawRegion(cacheEntry.image, constants[1], row * srcHeight, srcWidth, srcHeight, constants[1], x, y, constants[6]);
          } else {
            g.drawRegion(cacheEntry.image, constants[1],constants[1],cacheEntry.image.getWidth(),cacheEntry.image.getHeight(),constants[1],x,y,constants[6]);
          }
        }
        cacheEntry.lastUsed = System.currentTimeMillis();
      }
      
      // Keeps the atlas draw below from running for frames that were handled from the cache.
      return;
    }

		// Atlas frames are drawn with the same fixed transform and anchor as the cached path.
		g.drawRegion(images[frames[index][constants[1]]], frames[index][constants[3]], frames[index][constants[5]],
				frames[index][constants[6]], frames[index][constants[8]], constants[1], x, y, constants[6]);
  }
	/**
	 * Blocks the calling thread. Each pass may show the title dialog, sleeps, opens a fresh
	 * connection, optionally sends the handshake, and reads a reply. The only assignment to loaded
	 * inside the loop is on the path that has just applied a full server list.
	 */
	public static void syncLoop() {
		while (!isZero(loaded ? 1 : 0)) {
			try {
				// The dialog is shown on every pass until a handshake has actually been written.
				if (isZero(helloSent ? 1 : 0)) {
					MainCanvas.showTitleDialog();
				}
				// The pause comes before every connection, including the first. An interrupt lands
				// in the outermost catch, and the loop simply continues.
				Thread.sleep(3120L);
				byte[] data = new byte[constants[46]];

				data[constants[1]] = (byte) constants[1];
				data[constants[3]] = (byte) constants[36];
				data[constants[5]] = (byte) constants[1];
				data[constants[6]] = (byte) constants[37];
				data[constants[8]] = (byte) constants[1];
				data[constants[0]] = (byte) constants[38];
				data[constants[10]] = (byte) constants[1];
				data[constants[11]] = (byte) constants[27];
				data[constants[13]] = (byte) constants[1];
				data[constants[14]] = (byte) constants[47];
				data[constants[15]] = (byte) constants[1];
				data[constants[16]] = (byte) constants[48];
				data[constants[18]] = (byte) constants[1];
				data[constants[19]] = (byte) constants[49];
				data[constants[20]] = (byte) constants[1];
				data[constants[21]] = (byte) constants[27];
				data[constants[22]] = (byte) constants[1];
				data[constants[23]] = (byte) constants[49];
				data[constants[25]] = (byte) constants[1];
				data[constants[26]] = (byte) constants[50];
				data[constants[28]] = (byte) constants[1];
				data[constants[29]] = (byte) constants[51];
				data[constants[31]] = (byte) constants[1];
				data[constants[32]] = (byte) constants[27];
				data[constants[34]] = (byte) constants[1];
				data[constants[35]] = (byte) constants[37];
				data[constants[2]] = (byte) constants[1];
				data[constants[52]] = (byte) constants[38];
				data[constants[53]] = (byte) constants[1];
				data[constants[54]] = (byte) constants[36];
				// The host name is decoded fresh on every pass from the same bytes.
				String host = TextCodec.decode(data);
				// The port is read from the table that initConstants fills.
				int port = constants[55];
				// try-with-resources closes the socket at the end of each pass, whether it
				// succeeds or fails, so every pass uses a new connection.
				try (Socket socket = SocketOpener.open(host, port)) {
            OutputStream out = socket.getOutputStream();
            // Autoflush is on, because constants[3] is " ".length(), which is one. println
            // therefore sends the handshake immediately instead of leaving it buffered.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), 
                constants[3] != 0);
            InputStream in = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
          // After one successful welcome, later passes skip the handshake and go straight to
          // reading.
          if(isZero(authorized ? 1 : 0)) {
            writer.println(Session.handshake); 
						helloSent = constants[3] != 0;
          }
					// readLine returns null at end of stream, so a server that closes early makes
					// trim throw, and the outer catch shows its fixed message.
					String welcome = reader.readLine();
          welcome = welcome.trim();
			byte[] data1 = new byte[constants[5]];
			data1[constants[1]] = (byte) constants[1];
			data1[constants[3]] = (byte) constants[36];
			// Any welcome other than the decoded token clears authorized, so the next pass sends
			// the handshake again.
			authorized = welcome.equals(TextCodec.decode(data1));
          if(isNonZero(authorized ? 1 : 0)) {
            // After a good welcome, the reply must carry in order: a number line, a line count,
            // that many body lines, a closing line, a record line and a name-list line.
            String num = reader.readLine();
            // A non-numeric count throws NumberFormatException, which goes to the outer catch. A
            // zero or negative count reads no body lines.
            int lines = Integer.parseInt(reader.readLine());
            StringBuffer buf = new StringBuffer();
            // Every body line, including the last, is followed by the decoded separator.
            for(int i=constants[1]; !isAtLeast(i, lines); i++) {
							byte[] data2 = new byte[constants[5]];
							data2[constants[1]] = (byte) constants[1];
							data2[constants[3]] = (byte) constants[15];
							buf.append(reader.readLine()).append(TextCodec.decode(data2));
            }
            String bar = reader.readLine();
            // The three elements are appended in this fixed order on every successful pass.
            MessageStore.messages13.addElement(num);
            MessageStore.messages13.addElement(buf.toString());
            MessageStore.messages13.addElement(bar);
            
            String msgCount = reader.readLine();
            String msgList = reader.readLine();
						byte[] data2 = new byte[constants[5]];
						data2[constants[1]] = (byte) constants[1];
						data2[constants[3]] = (byte) constants[56];
						// The name line is split on a decoded delimiter, and each piece is trimmed
						// before it is queued.
						String[] data3 = TextUtil.split(msgList, TextCodec.decode(data2));
            for(int i=constants[1]; !isAtLeast(i, data3.length); i++) {
              pendingNames.addElement(data3[i].trim()); 
            } 
            
            // The dialog is cleared before the records are parsed, so a parse failure replaces it
            // only through showWait below.
            MainCanvas.dialog = null;
            try {
							data2 = new byte[constants[5]];
							data2[constants[1]] = (byte) constants[1];
							data2[constants[3]] = (byte) constants[56];
							// Records use the same delimiter as the name list. Each one is split
							// again below on a second decoded delimiter.
							String[] parts = TextUtil.split(msgCount, TextCodec.decode(data2));
              // All five arrays are filled first and replace the old ones only once every record
              // has parsed. A bad record throws midway and leaves the old ones in place, and
              // saveData is never reached.
              String[] newNames = new String[parts.length];
              String[] newAddresses = new String[parts.length];
              short[] newPorts = new short[parts.length];
              byte[] newStates = new byte[parts.length];
              int[] newOrder = new int[parts.length];
              for(int i=constants[1]; !isAtLeast(i, parts.length); i++) {
                String part = parts[i].trim();
								byte[] data2B = new byte[constants[5]];
								data2B[constants[1]] = (byte) constants[1];
								data2B[constants[3]] = (byte) constants[57];
								String[] subparts = TextUtil.split(part, TextCodec.decode(data2B));
                // A record with fewer than four fields throws ArrayIndexOutOfBoundsException here
                // or on the next lines, and the catch shows its message.
                newNames[i] = subparts[constants[1]];
                newAddresses[i] = subparts[constants[3]];
                // Short.parseShort rejects values above 32767, so a record with port 40000 fails
                // the whole list. States must fit in -128 to 127.
                newPorts[i] = Short.parseShort(subparts[constants[5]]);
                newStates[i] = Byte.parseByte(subparts[constants[6]]);
                // The display order starts as the identity, 0 to n-1, matching the order the
                // server sent.
                newOrder[i] = i;
              }
              ServerTable.names = newNames;
              ServerTable.addresses = newAddresses;
              ServerTable.ports = newPorts;
              ServerTable.states = newStates;
              ServerTable.order = newOrder;
              // The new table is saved before the stores are removed and the layout is rebuilt.
              ServerTable.saveData();
              Storage.removeAllStores();
              MainCanvas.initLayout();
              MainCanvas.screenTransition.start();
              
							// The loop's condition is evaluated again after this assignment.
							loaded = constants[1] != 0;
            } catch(Exception ex) {
							// The decoded message is shown, and the loop goes on to the next pass,
							// which fetches and parses the list again.
							byte[] data2B = new byte[constants[37]];
							data2B[constants[1]] = (byte) constants[1];
							data2B[constants[3]] = (byte) constants[58];
							data2B[constants[5]] = (byte) constants[46];
							data2B[constants[6]] = (byte) constants[59];
							data2B[constants[8]] = (byte) constants[1];
							data2B[constants[0]] = (byte) constants[7];
							data2B[constants[10]] = (byte) constants[1];
							data2B[constants[11]] = (byte) constants[60];
							data2B[constants[13]] = (byte) constants[1];
							data2B[constants[14]] = (byte) constants[61];
							data2B[constants[15]] = (byte) constants[1];
							data2B[constants[16]] = (byte) constants[62];
							data2B[constants[18]] = (byte) constants[1];
							data2B[constants[19]] = (byte) constants[43];
							data2B[constants[20]] = (byte) constants[1];
							data2B[constants[21]] = (byte) constants[63];
							data2B[constants[22]] = (byte) constants[1];
							data2B[constants[23]] = (byte) constants[60];
							data2B[constants[25]] = (byte) constants[1];
							data2B[constants[26]] = (byte) constants[63];
							data2B[constants[28]] = (byte) constants[1];
							data2B[constants[29]] = (byte) constants[43];
							data2B[constants[31]] = (byte) constants[1];
							data2B[constants[32]] = (byte) constants[33];
							data2B[constants[34]] = (byte) constants[1];
							data2B[constants[35]] = (byte) constants[64];
							data2B[constants[2]] = (byte) constants[1];
							data2B[constants[52]] = (byte) constants[60];
							data2B[constants[53]] = (byte) constants[1];
							data2B[constants[54]] = (byte) constants[65];
							data2B[constants[46]] = (byte) constants[1];
							data2B[constants[66]] = (byte) constants[67];
							data2B[constants[60]] = (byte) constants[1];
							data2B[constants[68]] = (byte) constants[69];
							data2B[constants[70]] = (byte) constants[1];
							data2B[constants[45]] = (byte) constants[64];
							data2B[constants[71]] = (byte) constants[1];
							data2B[constants[72]] = (byte) constants[60];
							data2B[constants[73]] = (byte) constants[1];
							data2B[constants[74]] = (byte) constants[65];
							data2B[constants[75]] = (byte) constants[1];
							data2B[constants[76]] = (byte) constants[44];
							data2B[constants[77]] = (byte) constants[1];
							data2B[constants[78]] = (byte) constants[79];
							data2B[constants[56]] = (byte) constants[1];
							data2B[constants[80]] = (byte) constants[81];
							data2B[constants[27]] = (byte) constants[1];
							data2B[constants[4]] = (byte) constants[44];
							data2B[constants[24]] = (byte) constants[1];
							data2B[constants[36]] = (byte) constants[79];
							MainCanvas.showWait(TextCodec.decode(data2B));
            }
          } else {
            // The server's next line is shown as the reason for refusal.
            MainCanvas.showWait(reader.readLine());
          } 
        } catch(Exception ex) {
          // Connect, read and parse failures outside the list parse end up here. A fixed decoded
          // message is shown, and the pass ends.
          ex.printStackTrace();
					byte[] data2 = new byte[constants[50]];
					data2[constants[1]] = (byte) constants[1];
					data2[constants[3]] = (byte) constants[82];
					data2[constants[5]] = (byte) constants[1];
					data2[constants[6]] = (byte) constants[64];
					data2[constants[8]] = (byte) constants[1];
					data2[constants[0]] = (byte) constants[83];
					data2[constants[10]] = (byte) constants[1];
					data2[constants[11]] = (byte) constants[33];
					data2[constants[13]] = (byte) constants[1];
					data2[constants[14]] = (byte) constants[12];
					data2[constants[15]] = (byte) constants[1];
					data2[constants[16]] = (byte) constants[60];
					data2[constants[18]] = (byte) constants[1];
					data2[constants[19]] = (byte) constants[84];
					data2[constants[20]] = (byte) constants[1];
					data2[constants[21]] = (byte) constants[64];
					data2[constants[22]] = (byte) constants[46];
					data2[constants[23]] = (byte) constants[85];
					data2[constants[25]] = (byte) constants[1];
					data2[constants[26]] = (byte) constants[60];
					data2[constants[28]] = (byte) constants[1];
					data2[constants[29]] = (byte) constants[86];
					data2[constants[31]] = (byte) constants[46];
					data2[constants[32]] = (byte) constants[87];
					data2[constants[34]] = (byte) constants[1];
					data2[constants[35]] = (byte) constants[84];
					data2[constants[2]] = (byte) constants[1];
					data2[constants[52]] = (byte) constants[60];
					data2[constants[53]] = (byte) constants[1];
					data2[constants[54]] = (byte) constants[33];
					data2[constants[46]] = (byte) constants[46];
					data2[constants[66]] = (byte) constants[88];
					data2[constants[60]] = (byte) constants[1];
					data2[constants[68]] = (byte) constants[7];
					data2[constants[70]] = (byte) constants[1];
					data2[constants[45]] = (byte) constants[60];
					data2[constants[71]] = (byte) constants[1];
					data2[constants[72]] = (byte) constants[84];
					data2[constants[73]] = (byte) constants[46];
					data2[constants[74]] = (byte) constants[89];
					data2[constants[75]] = (byte) constants[1];
					data2[constants[76]] = (byte) constants[7];
					data2[constants[77]] = (byte) constants[1];
					data2[constants[78]] = (byte) constants[60];
					data2[constants[56]] = (byte) constants[1];
					data2[constants[80]] = (byte) constants[65];
					data2[constants[27]] = (byte) constants[1];
					data2[constants[4]] = (byte) constants[44];
					data2[constants[24]] = (byte) constants[1];
					data2[constants[36]] = (byte) constants[79];
					data2[constants[37]] = (byte) constants[1];
					data2[constants[38]] = (byte) constants[81];
					data2[constants[39]] = (byte) constants[1];
					data2[constants[47]] = (byte) constants[44];
					data2[constants[48]] = (byte) constants[1];
					data2[constants[49]] = (byte) constants[79];
          MainCanvas.showWait(TextCodec.decode(data2));
        }
      } catch(Exception ex) { }
    }
	}

	/**
	 * Used as the negated loop bound, so !isAtLeast(i, n) means i < n.
	 */
	private static boolean isAtLeast(int left, int right) {
		return left >= right;
	}

	private static boolean isBelow(int left, int right) {
		return left < right;
	}

	/**
	 * Fills all 90 entries from fixed arithmetic in which " ".length() is 1 and "   ".length() is
	 * 3. Entries serve as array indices, array lengths, byte values, a port and time-independent
	 * limits, so any change here shifts every encoded name and every frame column.
	 */
	private static void initConstants() {
		constants = new int[90];
		constants[0] = 0x3c ^ 0x39;
		constants[1] = (0xdb ^ 0xc2 ^ (0xa3 ^ 0xac) << " ".length()) << (" ".length() << " ".length()) & (((0x32 ^ 0x21)
				<< (" ".length() << " ".length()) ^ (0x4d ^ 6)) << (" ".length() << " ".length()) ^ -" ".length());
		constants[2] = (0x4e ^ 0x43) << " ".length();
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
		// Several of these sums exceed the int range. Java wraps int overflow in two's complement,
		// so the result is fixed.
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
		// Shifts bind more loosely than + and -, so the whole sum is built first and then shifted
		// left once.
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
	 * Strict comparison, so in drawFrameScaled an image exactly constants[45] tall is drawn whole.
	 */
	private static boolean isAbove(int left, int right) {
		return left > right;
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

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean notEqual(int left, int right) {
		return left != right;
	}

	/**
	 * A three-way comparison of longs returning -1, 0 or 1. Callers test only for 1, which means
	 * the left value is strictly greater.
	 */
	private static int compareMillis(long left, long right) {
		return left < right ? -1 : (left == right ? 0 : 1);
	}

	/**
	 * Same comparison as compareMillis, used by isReady's retry test.
	 */
	private static int compareMillis2(long left, long right) {
		return left < right ? -1 : (left == right ? 0 : 1);
	}

	/**
	 * Same comparison, used by drawFrame's retry test.
	 */
	private static int compareMillis3(long left, long right) {
		return left < right ? -1 : (left == right ? 0 : 1);
	}

	/**
	 * Same comparison, used by drawFrameScaled's retry test.
	 */
	private static int compareMillis4(long left, long right) {
		return left < right ? -1 : (left == right ? 0 : 1);
	}

	/**
	 * Resets every static field. Afterwards any method that indexes constants, cache or
	 * pendingNames throws NullPointerException until cinitclone runs, and drawing also needs
	 * parseFrames and loadImages again.
	 */
	public static void clears() {
		frames = null;
		images = null;
		cache = null;
		loaded = false;
		authorized = false;
    pendingNames = null;
		helloSent = false;
    // constants is cleared last, but nothing here rebuilds it.
    constants = null;
  }
}
