/*
 * Draws numbered image frames either as regions cut from a set of sheet images or, when a frame is
 * not covered by the sheets, from per-frame images kept in memory, read from the record store or
 * requested from a server. loadFrameTable fills the frames table with a sheet number and rectangle
 * per frame, and loadImages fills the sheets. drawFrame, drawFrameScaled and isReady then choose
 * between the two sources, stamping cache entries that evictExpired later drops. runUpdateLoop
 * separately polls a server for a message, store ids and a settings table. Most methods index the
 * shared s array, so initArrays must have run first.
 */
package e;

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

public final class FrameCache
{

    /**
     * One row per frame index, filled by loadFrameTable: slot s[1] holds the sheet number into
     * images, and s[3], s[5], s[6] and s[8] hold the x, y, width and height of the frame inside
     * that sheet, in the order the draw methods pass them to drawRegion.
     */
    public static int frames[][];
    /**
     * Sheet images indexed by the sheet number in a frames row. It is null until loadImages
     * finishes and again after releaseImages, and any draw of an index inside the table
     * dereferences it, so it must be loaded first.
     */
    private static Image images[];
    /**
     * Per-frame fallback images keyed by the decimal string of the frame index, each value a
     * CacheEntry. Entries are created by store, isReady and the draw methods, and removed only by
     * evictExpired or clears.
     */
    public static Hashtable cache;
    /**
     * Rectangle of one instance, set only by the five-argument constructor.
     */
    public short x;
    public short y;
    public short width;
    public short height;
    /**
     * Condition of runUpdateLoop: polling continues while it is true. It is changed by clears, or
     * assigned from s[1] once a settings update has been applied.
     */
    public static boolean loaded;
    /**
     * Result of the latest handshake check; while false, each connection first sends
     * Session.handshake.
     */
    public static boolean handshaken;
    /**
     * Store ids read from the server's list line, appended in order with duplicates kept.
     */
    public static PendingList pending;
    /**
     * Becomes true once the handshake line has been sent; while false, each loop pass shows the
     * default info screen before sleeping.
     */
    public static boolean greeted;
    /**
     * Constant table built by initArrays and read by most methods as indexes, lengths and byte
     * values; null after clears.
     */
    private static int[] s;

    /**
     * Runs once on class load, so s, cache and pending exist before the first static call; after
     * clears, cinitclone must run again before reuse.
     */
    static
    {
        Static.regClass(42);
        cinitclone();
    }

    /**
     * Rebuilds the constant table, an empty cache and an empty pending list. frames, images and
     * the flags are left untouched, so after clears they stay null or false until reloaded.
     */
    public static void cinitclone()
    {
        initArrays();
        cache = new Hashtable();
        pending = new PendingList();
    }

    /**
     * Each coordinate is narrowed to short, so values outside -32768..32767 wrap; for example
     * 40000 is stored as -25536.
     */
    public FrameCache(final int unusedIndex, final int startX, final int startY, final int frameWidth, final int frameHeight)
    {
        x = (short) startX;
        y = (short) startY;
        width = (short) frameWidth;
        height = (short) frameHeight;
    }

    // Drops cache entries that have not been drawn for three minutes.
    public static void evictExpired()
    {
        // The whole sweep sits in one try. Any exception, such as a null cache after clears, ends
        // the sweep silently and leaves the remaining entries untouched.
        try
        {
            final Enumeration enumeration = cache.keys();
            while (!isZero(enumeration.hasMoreElements() ? 1 : 0))
            {
                final String key = (String) enumeration.nextElement();
                final CacheEntry entry = (CacheEntry) cache.get(key);
                // Age is measured from startTime, which the draw methods refresh on each draw.
                // compareMillis must return 1, so an entry exactly 180000 ms old survives until
                // the next sweep. Example: drawn at 1000 and swept at 181001 gives an age of
                // 180001, so the entry is removed.
                if (isPositive(compareMillis(System.currentTimeMillis() - entry.startTime, 180000L)))
                {
                    cache.remove(key);
                }
            }
        }
        catch (final Exception e)
        {
        }
    }

    /**
     * Drops the sheet array and requests a collection. Until loadImages runs again, any draw or
     * isReady call whose index lies inside frames dereferences null and throws.
     */
    public static void releaseImages()
    {
        images = null;
        System.gc();
    }

    /**
     * The sheets are loaded into a fresh array that is published only at the end. The old array is
     * cleared first, so if any load throws, images stays null rather than keeping stale sheets.
     */
    public static void loadImages()
    {
        images = null;
        System.gc();
        // The array length comes from s[0], the same constant that sizes each frames row. Slots
        // s[1], s[3], s[5], s[6] and s[8] are filled below, and a row's sheet number must be one
        // of these to reach a loaded sheet.
        final Image[] loadedImages = new Image[s[0]];
        int idx = s[1];
        // Each resource name is rebuilt byte by byte into a buffer of s[2] bytes and turned into a
        // String by TextCodec. The five buffers match except at position s[23], which selects the
        // sheet.
        byte[] buf = new byte[s[2]];
        buf[s[1]] = (byte) s[1];
        buf[s[3]] = (byte) s[4];
        buf[s[5]] = (byte) s[1];
        buf[s[6]] = (byte) s[7];
        buf[s[8]] = (byte) s[1];
        buf[s[0]] = (byte) s[9];
        buf[s[10]] = (byte) s[1];
        buf[s[11]] = (byte) s[12];
        buf[s[13]] = (byte) s[1];
        buf[s[14]] = (byte) s[4];
        buf[s[15]] = (byte) s[1];
        buf[s[16]] = (byte) s[17];
        buf[s[18]] = (byte) s[1];
        buf[s[19]] = (byte) s[7];
        buf[s[20]] = (byte) s[1];
        buf[s[21]] = (byte) s[12];
        buf[s[22]] = (byte) s[1];
        buf[s[23]] = (byte) s[24];
        buf[s[25]] = (byte) s[1];
        buf[s[26]] = (byte) s[27];
        buf[s[28]] = (byte) s[1];
        buf[s[29]] = (byte) s[30];
        buf[s[31]] = (byte) s[1];
        buf[s[32]] = (byte) s[33];
        buf[s[34]] = (byte) s[1];
        buf[s[35]] = (byte) s[12];
        loadedImages[idx] = MainCanvas.loadImage(TextCodec.bytesToString(buf));
        idx = s[3];
        buf = new byte[s[2]];
        buf[s[1]] = (byte) s[1];
        buf[s[3]] = (byte) s[4];
        buf[s[5]] = (byte) s[1];
        buf[s[6]] = (byte) s[7];
        buf[s[8]] = (byte) s[1];
        buf[s[0]] = (byte) s[9];
        buf[s[10]] = (byte) s[1];
        buf[s[11]] = (byte) s[12];
        buf[s[13]] = (byte) s[1];
        buf[s[14]] = (byte) s[4];
        buf[s[15]] = (byte) s[1];
        buf[s[16]] = (byte) s[17];
        buf[s[18]] = (byte) s[1];
        buf[s[19]] = (byte) s[7];
        buf[s[20]] = (byte) s[1];
        buf[s[21]] = (byte) s[12];
        buf[s[22]] = (byte) s[1];
        buf[s[23]] = (byte) s[36];
        buf[s[25]] = (byte) s[1];
        buf[s[26]] = (byte) s[27];
        buf[s[28]] = (byte) s[1];
        buf[s[29]] = (byte) s[30];
        buf[s[31]] = (byte) s[1];
        buf[s[32]] = (byte) s[33];
        buf[s[34]] = (byte) s[1];
        buf[s[35]] = (byte) s[12];
        loadedImages[idx] = MainCanvas.loadImage(TextCodec.bytesToString(buf));
        idx = s[5];
        buf = new byte[s[2]];
        buf[s[1]] = (byte) s[1];
        buf[s[3]] = (byte) s[4];
        buf[s[5]] = (byte) s[1];
        buf[s[6]] = (byte) s[7];
        buf[s[8]] = (byte) s[1];
        buf[s[0]] = (byte) s[9];
        buf[s[10]] = (byte) s[1];
        buf[s[11]] = (byte) s[12];
        buf[s[13]] = (byte) s[1];
        buf[s[14]] = (byte) s[4];
        buf[s[15]] = (byte) s[1];
        buf[s[16]] = (byte) s[17];
        buf[s[18]] = (byte) s[1];
        buf[s[19]] = (byte) s[7];
        buf[s[20]] = (byte) s[1];
        buf[s[21]] = (byte) s[12];
        buf[s[22]] = (byte) s[1];
        buf[s[23]] = (byte) s[37];
        buf[s[25]] = (byte) s[1];
        buf[s[26]] = (byte) s[27];
        buf[s[28]] = (byte) s[1];
        buf[s[29]] = (byte) s[30];
        buf[s[31]] = (byte) s[1];
        buf[s[32]] = (byte) s[33];
        buf[s[34]] = (byte) s[1];
        buf[s[35]] = (byte) s[12];
        loadedImages[idx] = MainCanvas.loadImage(TextCodec.bytesToString(buf));
        idx = s[6];
        buf = new byte[s[2]];
        buf[s[1]] = (byte) s[1];
        buf[s[3]] = (byte) s[4];
        buf[s[5]] = (byte) s[1];
        buf[s[6]] = (byte) s[7];
        buf[s[8]] = (byte) s[1];
        buf[s[0]] = (byte) s[9];
        buf[s[10]] = (byte) s[1];
        buf[s[11]] = (byte) s[12];
        buf[s[13]] = (byte) s[1];
        buf[s[14]] = (byte) s[4];
        buf[s[15]] = (byte) s[1];
        buf[s[16]] = (byte) s[17];
        buf[s[18]] = (byte) s[1];
        buf[s[19]] = (byte) s[7];
        buf[s[20]] = (byte) s[1];
        buf[s[21]] = (byte) s[12];
        buf[s[22]] = (byte) s[1];
        buf[s[23]] = (byte) s[38];
        buf[s[25]] = (byte) s[1];
        buf[s[26]] = (byte) s[27];
        buf[s[28]] = (byte) s[1];
        buf[s[29]] = (byte) s[30];
        buf[s[31]] = (byte) s[1];
        buf[s[32]] = (byte) s[33];
        buf[s[34]] = (byte) s[1];
        buf[s[35]] = (byte) s[12];
        loadedImages[idx] = MainCanvas.loadImage(TextCodec.bytesToString(buf));
        idx = s[8];
        buf = new byte[s[2]];
        buf[s[1]] = (byte) s[1];
        buf[s[3]] = (byte) s[4];
        buf[s[5]] = (byte) s[1];
        buf[s[6]] = (byte) s[7];
        buf[s[8]] = (byte) s[1];
        buf[s[0]] = (byte) s[9];
        buf[s[10]] = (byte) s[1];
        buf[s[11]] = (byte) s[12];
        buf[s[13]] = (byte) s[1];
        buf[s[14]] = (byte) s[4];
        buf[s[15]] = (byte) s[1];
        buf[s[16]] = (byte) s[17];
        buf[s[18]] = (byte) s[1];
        buf[s[19]] = (byte) s[7];
        buf[s[20]] = (byte) s[1];
        buf[s[21]] = (byte) s[12];
        buf[s[22]] = (byte) s[1];
        buf[s[23]] = (byte) s[39];
        buf[s[25]] = (byte) s[1];
        buf[s[26]] = (byte) s[27];
        buf[s[28]] = (byte) s[1];
        buf[s[29]] = (byte) s[30];
        buf[s[31]] = (byte) s[1];
        buf[s[32]] = (byte) s[33];
        buf[s[34]] = (byte) s[1];
        buf[s[35]] = (byte) s[12];
        loadedImages[idx] = MainCanvas.loadImage(TextCodec.bytesToString(buf));
        // Published after all five loads, so this call never exposes a partly filled array through
        // images.
        images = loadedImages;
        final int[] rgb = new int[s[3]];
        rgb[s[1]] = s[40];
        Image.createRGBImage(rgb, s[3], s[3], true);
    }

    /**
     * This constructor stores no instance state. Creating an instance only re-reads the frame
     * table into the static frames field.
     */
    public FrameCache()
    {
        loadFrameTable();
    }

    /**
     * Triggers loadFrameTable through the constructor; the new instance is discarded.
     */
    public static void reload()
    {
        new FrameCache();
    }

    /**
     * Reads the frame table record: a signed short count, then per frame one unsigned byte for the
     * sheet number and four signed shorts for x, y, width and height.
     */
    private static void loadFrameTable()
    {
        try
        {
            // The record name is built into a buffer of s[22] bytes and decoded by TextCodec
            // before RecordStorage.loadRecord looks it up.
            byte[] buf = new byte[s[22]];
            buf[s[1]] = (byte) s[1];
            buf[s[3]] = (byte) s[33];
            buf[s[5]] = (byte) s[1];
            buf[s[6]] = (byte) s[41];
            buf[s[8]] = (byte) s[1];
            buf[s[0]] = (byte) s[42];
            buf[s[10]] = (byte) s[1];
            buf[s[11]] = (byte) s[7];
            buf[s[13]] = (byte) s[1];
            buf[s[14]] = (byte) s[9];
            buf[s[15]] = (byte) s[1];
            buf[s[16]] = (byte) s[43];
            buf[s[18]] = (byte) s[1];
            buf[s[19]] = (byte) s[12];
            buf[s[20]] = (byte) s[1];
            buf[s[21]] = (byte) s[44];
            final DataInputStream frameTableDataInput = new DataInputStream(new ByteArrayInputStream(RecordStorage.loadRecord(TextCodec.bytesToString(buf))));
            // A negative count makes the array allocation throw NegativeArraySizeException, which
            // is caught below, and frames then keeps its previous table.
            short frameCountNum = frameTableDataInput.readShort();
            // frames is replaced before the rows are read. A record that ends early therefore
            // leaves the later rows zero-filled, which read as sheet 0 with a 0 by 0 rectangle.
            frames = new int[frameCountNum][s[0]];
            for (int i = s[1]; !isAtLeast(i, frameCountNum); i++)
            {
                // readUnsignedByte gives sheet numbers 0..255, while the four shorts are signed,
                // so a stored 0xFFFF reads as -1.
                frames[i][s[1]] = frameTableDataInput.readUnsignedByte();
                frames[i][s[3]] = frameTableDataInput.readShort();
                frames[i][s[5]] = frameTableDataInput.readShort();
                frames[i][s[6]] = frameTableDataInput.readShort();
                frames[i][s[8]] = frameTableDataInput.readShort();
            }

        }
        catch (final Exception error)
        {
            // Failures are only printed and callers get no signal, so frames stays null if no
            // table was ever read.
            error.printStackTrace();
        }
    }

    /**
     * Decodes and caches bytes received for a frame index. An existing entry is reused so its
     * timestamps survive. The raw bytes are also written to the record store under the same
     * decimal key, which is where isReady and the draw methods look first on a cache miss.
     */
    public static void store(final int index, final byte[] data)
    {
        CacheEntry entry = (CacheEntry) cache.get(String.valueOf(index));
        if (isNull(entry))
        {
            entry = new CacheEntry();
            cache.put(String.valueOf(index), entry);
        }
        // The decoded image replaces the old one even when decoding yields null. The draw methods
        // then request the frame again once lastUpdate is more than 60000 ms old.
        entry.image = ImageDecoder.decode(data);
        // Persistence is skipped when Settings.versionTag equals s[3], which is 1, the length of a
        // one-space string; any other tag saves the bytes.
        if (notEqual(Settings.versionTag, s[3]))
        {
            RecordStorage.saveRecordLogged(String.valueOf(index), data);
        }
    }

    /**
     * Answers whether a frame can be drawn now, using the same cache lookup and server requests as
     * drawFrame but without touching startTime. A frame that passes the bounds test returns the
     * s[3] flag, which is true; otherwise the answer depends on the cache entry.
     */
    public static boolean isReady(final int index)
    {
        // Bounds test: the index must lie within frames, x and width must each be below the sheet
        // width, and y and height must each be below the sheet height. The last clause uses
        // isAtLeast without negation, which is the same test as the other !isLessThan clauses.
        // Example: a sheet 64 wide with x 48 and width 16 passes, since each value is below 64.
        if (!isLessThan(index, frames.length) || !isLessThan(frames[index][s[3]], images[frames[index][s[1]]].getWidth()) || !isLessThan(frames[index][s[6]], images[frames[index][s[1]]].getWidth()) || !isLessThan(frames[index][s[5]], images[frames[index][s[1]]].getHeight()) || isAtLeast(frames[index][s[8]], images[frames[index][s[1]]].getHeight()))
        {
            CacheEntry entry = (CacheEntry) cache.get(String.valueOf(index));
            if (isNull(entry))
            {
                entry = new CacheEntry();
                cache.put(String.valueOf(index), entry);
                // A first miss tries the record store before the network. The server is asked only
                // if that record decodes to null, and lastUpdate is stamped so that the retry
                // below waits 60000 ms.
                entry.image = ImageDecoder.decode(RecordStorage.loadRecord(String.valueOf(index)));
                if (isNull(entry.image))
                {
                    entry.lastUpdate = System.currentTimeMillis();
                    ServerLink.getInstance().sendIntI(index);
                }
                // The first call for an index returns the s[1] flag even when the stored record
                // decodes, so a caller sees the ready flag only from the next call on.
                return s[1] != 0;
            }
            if (isNotNull(entry.image))
            {
                return s[3] != 0;
            }
            else if (isNull(entry.image) && isPositive(compareMillisAlt(System.currentTimeMillis() - entry.lastUpdate, 60000L)))
            {
                // Reached when the image is still missing. Example: requested at 10000, a call at
                // 70000 gives a difference of exactly 60000, compareMillisAlt returns 0 and
                // nothing is sent; a call at 70001 resends and restamps.
                entry.lastUpdate = System.currentTimeMillis();
                ServerLink.getInstance().sendIntI(index);
                return s[1] != 0;
            }
            return s[1] != 0;
        }
        // Reached when the frame is found in its sheet.
        return s[3] != 0;
    }

    /**
     * Returns the table height with no bounds check, so frames must be loaded and index must be
     * below frames.length; a cached fallback image's own height is not reported here.
     */
    public static int getFrameHeight(final int index)
    {
        return frames[index][s[8]];
    }

    /**
     * Draws frame index at x, y. Frames in the table are cut from their sheet. Other frames come
     * from the cache, which is filled from the record store or by a server request, with at most
     * one request per 60000 ms per index while the image is missing. unused1 and unused2 go to
     * drawRegion in the slots after the source size and after the destination point.
     */
    public static void drawFrame(final Painter g, final int index, final int x, final int y, final int unused1, final int unused2)
    {
        // Same bounds test as isReady. An index past the table short-circuits before images or the
        // row is touched and goes to the cache path.
        if (!isLessThan(index, frames.length) || !isLessThan(frames[index][s[3]], images[frames[index][s[1]]].getWidth()) || !isLessThan(frames[index][s[6]], images[frames[index][s[1]]].getWidth()) || !isLessThan(frames[index][s[5]], images[frames[index][s[1]]].getHeight()) || !isLessThan(frames[index][s[8]], images[frames[index][s[1]]].getHeight()))
        {
            CacheEntry entry = (CacheEntry) cache.get(String.valueOf(index));
            if (isNull(entry))
            {
                entry = new CacheEntry();
                cache.put(String.valueOf(index), entry);
                // The entry is stored before decoding, so later draws take the retry branch and
                // wait out the interval instead of rereading the record store on every draw.
                entry.image = ImageDecoder.decode(RecordStorage.loadRecord(String.valueOf(index)));
                if (isNull(entry.image))
                {
                    entry.lastUpdate = System.currentTimeMillis();
                    ServerLink.getInstance().sendIntI(index);
                }
            }
            else if (isNull(entry.image) && isPositive(compareTimeout(System.currentTimeMillis() - entry.lastUpdate, 60000L)))
            {
                // Same retry rule as isReady: strictly more than 60000 ms since lastUpdate.
                entry.lastUpdate = System.currentTimeMillis();
                ServerLink.getInstance().sendIntI(index);
            }
            if (isNotNull(entry))
            {
                if (isNotNull(entry.image))
                {
                    // The whole cached image is drawn, starting from its top-left corner.
                    g.drawRegion(entry.image, s[1], s[1], entry.image.getWidth(), entry.image.getHeight(), unused1, x, y, unused2);
                }
                // startTime is refreshed even while the image is missing, so an index that keeps
                // being drawn less than 180000 ms apart is kept by evictExpired while it waits for
                // the server.
                entry.startTime = System.currentTimeMillis();
            }
        }
        else
        {
            // This path reads only the sheet and creates no cache entry.
            g.drawRegion(images[frames[index][s[1]]], frames[index][s[3]], frames[index][s[5]], frames[index][s[6]], frames[index][s[8]], unused1, x, y, unused2);
        }
    }

    /**
     * Same lookup as drawFrame, but the transform and anchor slots are fixed to s[1] and s[6].
     * Cached images taller than s[45] are cut into three equal bands and only band unused3 is
     * drawn. No resizing is done.
     */
    public static void drawFrameScaled(final Painter g, final int index, final int x, int y, final int unused1, final int unused2, final int unused3)
    {
        if (!isLessThan(index, frames.length) || !isLessThan(frames[index][s[3]], images[frames[index][s[1]]].getWidth()) || !isLessThan(frames[index][s[6]], images[frames[index][s[1]]].getWidth()) || !isLessThan(frames[index][s[5]], images[frames[index][s[1]]].getHeight()) || !isLessThan(frames[index][s[8]], images[frames[index][s[1]]].getHeight()))
        {
            CacheEntry entry = (CacheEntry) cache.get(String.valueOf(index));
            if (isNull(entry))
            {
                entry = new CacheEntry();
                cache.put(String.valueOf(index), entry);
                entry.image = ImageDecoder.decode(RecordStorage.loadRecord(String.valueOf(index)));
                if (isNull(entry.image))
                {
                    entry.lastUpdate = System.currentTimeMillis();
                    ServerLink.getInstance().sendIntI(index);
                }
            }
            else if (isNull(entry.image) && isPositive(compareTimeoutAlt(System.currentTimeMillis() - entry.lastUpdate, 60000L)))
            {
                // Retry rule matches drawFrame: strictly more than 60000 ms since lastUpdate.
                entry.lastUpdate = System.currentTimeMillis();
                ServerLink.getInstance().sendIntI(index);
            }
            if (isNotNull(entry))
            {
                if (isNotNull(entry.image))
                {
                    // Tall images hold three rows; only the selected row is drawn
                    if (isGreater(entry.image.getHeight(), s[45]))
                    {
                        final int sz = entry.image.getWidth();
                        // Band height is the image height divided by s[6], which is 3, using
                        // integer division, and the band starts at unused3 times that height.
                        // Example: a 32 by 100 image above the s[45] threshold gives 33-row bands,
                        // band 2 starts at row 66, and the last row is not drawn.
                        final int sz2 = entry.image.getHeight() / s[6];
                        g.drawRegion(entry.image, s[1], unused3 * sz2, sz, sz2, s[1], x, y, s[6]);
                    }
                    else
                    {
                        // Images no taller than s[45] are drawn whole and unused3 is ignored.
                        g.drawRegion(entry.image, s[1], s[1], entry.image.getWidth(), entry.image.getHeight(), s[1], x, y, s[6]);
                    }
                }
                // The draw time is stamped even when there is no image, which keeps the entry from
                // eviction while draws continue.
                entry.startTime = System.currentTimeMillis();
            }
        }
        else
        {
            // Frames in the table ignore unused3 and draw their full rectangle.
            g.drawRegion(images[frames[index][s[1]]], frames[index][s[3]], frames[index][s[5]], frames[index][s[6]], frames[index][s[8]], s[1], x, y, s[6]);
        }
    }

    // Polls the server while the flag is set, reading messages, ids and settings entries.
    public static void runUpdateLoop()
    {
        // Blocks the calling thread until loaded is false. Each pass that gets past the sleep
        // opens a new connection for a single request-and-response exchange.
        while (!isZero(loaded ? 1 : 0))
        {
            try
            {
                if (isZero(greeted ? 1 : 0))
                {
                    MainCanvas.showDefaultInfo();
                }
                // The 3120 ms pause comes before connecting, so even the first attempt is delayed.
                Thread.sleep(3120L);
                // The host name is assembled from bytes and decoded by TextCodec on every pass;
                // the port comes from s[55].
                final byte[] buf = new byte[s[46]];
                buf[s[1]] = (byte) s[1];
                buf[s[3]] = (byte) s[36];
                buf[s[5]] = (byte) s[1];
                buf[s[6]] = (byte) s[37];
                buf[s[8]] = (byte) s[1];
                buf[s[0]] = (byte) s[38];
                buf[s[10]] = (byte) s[1];
                buf[s[11]] = (byte) s[27];
                buf[s[13]] = (byte) s[1];
                buf[s[14]] = (byte) s[47];
                buf[s[15]] = (byte) s[1];
                buf[s[16]] = (byte) s[48];
                buf[s[18]] = (byte) s[1];
                buf[s[19]] = (byte) s[49];
                buf[s[20]] = (byte) s[1];
                buf[s[21]] = (byte) s[27];
                buf[s[22]] = (byte) s[1];
                buf[s[23]] = (byte) s[49];
                buf[s[25]] = (byte) s[1];
                buf[s[26]] = (byte) s[50];
                buf[s[28]] = (byte) s[1];
                buf[s[29]] = (byte) s[51];
                buf[s[31]] = (byte) s[1];
                buf[s[32]] = (byte) s[27];
                buf[s[34]] = (byte) s[1];
                buf[s[35]] = (byte) s[37];
                buf[s[2]] = (byte) s[1];
                buf[s[52]] = (byte) s[38];
                buf[s[53]] = (byte) s[1];
                buf[s[54]] = (byte) s[36];
                String host = TextCodec.bytesToString(buf);
                int port = s[55];
                try
                {
                    // try-with-resources closes the socket on every exit from this block,
                    // including the continue statements and exceptions below.
                    try (Socket socket = SocketOpener.open(host, port))
                    {
                        final OutputStream os = socket.getOutputStream();
                        // The writer flushes on each println, so the handshake line is sent at
                        // once; both directions use UTF-8.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                        InputStream is = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        // The handshake line is sent only while handshaken is false. After a
                        // match, later connections skip sending it but still read the check line
                        // first.
                        if (isZero(handshaken ? 1 : 0))
                        {
                            writer.println(Session.handshake);
                            // s[3] is 1, so greeted becomes true here and stays true until clears.
                            greeted = s[3] != 0;
                        }

                        // readLine returns null if the server closes without sending a line; trim
                        // then throws, and the outer catch shows its bufErr dialog.
                        String handshakeCheck = reader.readLine().trim();
                        byte[] bufN = new byte[s[5]];
                        bufN[s[1]] = (byte) s[1];
                        bufN[s[3]] = (byte) s[36];
                        // After trimming, the check line must equal the short text decoded from
                        // bufN. handshaken is overwritten on every pass, so a mismatch makes the
                        // next pass send the handshake again.
                        handshaken = handshakeCheck.equals(TextCodec.bytesToString(bufN));
                        if (isNonZero(handshaken ? 1 : 0))
                        {
                            // Response order after a match: title, line count, that many
                            // description lines, timestamp, settings line, then the store list
                            // line. The reads must follow this order exactly.
                            String title = reader.readLine();
                            // A non-numeric count throws NumberFormatException into the outer
                            // catch before anything is added to the message board.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer description = new StringBuffer();
                            // Each description line is followed by the separator text from buf1,
                            // so the built text ends with one; a count of 0 gives an empty
                            // description.
                            for (int i = s[1]; !isAtLeast(i, lineCount); i++)
                            {
                                byte[] buf1 = new byte[s[5]];
                                buf1[s[1]] = (byte) s[1];
                                buf1[s[3]] = (byte) s[15];
                                description.append(reader.readLine()).append(TextCodec.bytesToString(buf1));
                            }

                            String timestamp = reader.readLine();
                            // Each successful read appends three consecutive elements in the order
                            // title, description, timestamp.
                            MessageBoard.messages37.addElement(title);
                            MessageBoard.messages37.addElement(description.toString());
                            MessageBoard.messages37.addElement(timestamp);
                            String versionString = reader.readLine();
                            String discoveredStoresString = reader.readLine();
                            byte[] buf2 = new byte[s[5]];
                            buf2[s[1]] = (byte) s[1];
                            buf2[s[3]] = (byte) s[56];
                            // The store list is split on the text decoded from buf2. Each piece is
                            // trimmed and appended to pending, with no check for duplicates or
                            // empty pieces.
                            String[] storeIds = StringSplitter.split(discoveredStoresString,
                                    TextCodec.bytesToString(buf2));
                            for (int i = s[1]; !isAtLeast(i, storeIds.length); i++)
                            {
                                String storeId = storeIds[i].trim();
                                FrameCache.pending.addElement(storeId);
                            }

                            // Clears any open dialog once a matching response has been read,
                            // before settings are parsed.
                            MainCanvas.activeDialog = null;
                            try
                            {
                                byte[] bufY = new byte[s[5]];
                                bufY[s[1]] = (byte) s[1];
                                bufY[s[3]] = (byte) s[56];
                                // Settings entries are split on the text from bufY, which is built
                                // from the same byte as the store list separator; each entry is
                                // then split again on the text from bufE.
                                String[] infoMessages = StringSplitter.split(versionString, TextCodec.bytesToString(bufY));
                                // All five arrays replace the old ones only once every entry has
                                // parsed. An entry that fails midway leaves the old ones in place,
                                // and saveData runs only when every entry parses.
                                String[] newKeys = new String[infoMessages.length];
                                String[] newValues = new String[infoMessages.length];
                                short[] newWeights = new short[infoMessages.length];
                                byte[] newFlags = new byte[infoMessages.length];
                                int[] newIndexes = new int[infoMessages.length];

                                for (int i = s[1]; !isAtLeast(i, infoMessages.length); i++)
                                {
                                    String infoMsg = infoMessages[i].trim();
                                    byte[] bufE = new byte[s[5]];
                                    bufE[s[1]] = (byte) s[1];
                                    bufE[s[3]] = (byte) s[57];
                                    String[] results = StringSplitter.split(infoMsg, TextCodec.bytesToString(bufE));
                                    // Fields are key, value, a short weight and a byte flag, and
                                    // newIndexes simply records each entry's position. Fields
                                    // beyond these are ignored; an entry with too few fields makes
                                    // the array access throw into the catch below.
                                    newKeys[i] = results[s[1]];
                                    newValues[i] = results[s[3]];
                                    // Short.parseShort rejects values outside -32768..32767 and
                                    // Byte.parseByte rejects values outside -128..127; either
                                    // failure abandons the whole update.
                                    newWeights[i] = Short.parseShort(results[s[5]]);
                                    newFlags[i] = Byte.parseByte(results[s[6]]);
                                    newIndexes[i] = i;
                                }
                                Settings.keys = newKeys;
                                Settings.values = newValues;
                                Settings.weights = newWeights;
                                Settings.flags = newFlags;
                                Settings.indexes = newIndexes;

                                // After the swap, the steps run in order: save the settings,
                                // delete the legacy stores, rebuild the managers, refresh the map,
                                // then assign loaded from s[1]. An exception in any of these steps
                                // also lands in the catch below, with the new settings already in
                                // place.
                                Settings.saveData();
                                RecordStorage.deleteLegacyStores();
                                MainCanvas.initManagers();
                                MainCanvas.mapView.refresh();
                                loaded = s[1] != 0;
                            }
                            catch (final Exception e)
                            {
                                // The failure dialog text is built from bufR, which holds s[37]
                                // bytes. The pass then restarts through continue, which closes the
                                // socket first.
                                byte[] bufR = new byte[s[37]];
                                bufR[s[1]] = (byte) s[1];
                                bufR[s[3]] = (byte) s[58];
                                bufR[s[5]] = (byte) s[46];
                                bufR[s[6]] = (byte) s[59];
                                bufR[s[8]] = (byte) s[1];
                                bufR[s[0]] = (byte) s[7];
                                bufR[s[10]] = (byte) s[1];
                                bufR[s[11]] = (byte) s[60];
                                bufR[s[13]] = (byte) s[1];
                                bufR[s[14]] = (byte) s[61];
                                bufR[s[15]] = (byte) s[1];
                                bufR[s[16]] = (byte) s[62];
                                bufR[s[18]] = (byte) s[1];
                                bufR[s[19]] = (byte) s[43];
                                bufR[s[20]] = (byte) s[1];
                                bufR[s[21]] = (byte) s[63];
                                bufR[s[22]] = (byte) s[1];
                                bufR[s[23]] = (byte) s[60];
                                bufR[s[25]] = (byte) s[1];
                                bufR[s[26]] = (byte) s[63];
                                bufR[s[28]] = (byte) s[1];
                                bufR[s[29]] = (byte) s[43];
                                bufR[s[31]] = (byte) s[1];
                                bufR[s[32]] = (byte) s[33];
                                bufR[s[34]] = (byte) s[1];
                                bufR[s[35]] = (byte) s[64];
                                bufR[s[2]] = (byte) s[1];
                                bufR[s[52]] = (byte) s[60];
                                bufR[s[53]] = (byte) s[1];
                                bufR[s[54]] = (byte) s[65];
                                bufR[s[46]] = (byte) s[1];
                                bufR[s[66]] = (byte) s[67];
                                bufR[s[60]] = (byte) s[1];
                                bufR[s[68]] = (byte) s[69];
                                bufR[s[70]] = (byte) s[1];
                                bufR[s[45]] = (byte) s[64];
                                bufR[s[71]] = (byte) s[1];
                                bufR[s[72]] = (byte) s[60];
                                bufR[s[73]] = (byte) s[1];
                                bufR[s[74]] = (byte) s[65];
                                bufR[s[75]] = (byte) s[1];
                                bufR[s[76]] = (byte) s[44];
                                bufR[s[77]] = (byte) s[1];
                                bufR[s[78]] = (byte) s[79];
                                bufR[s[56]] = (byte) s[1];
                                bufR[s[80]] = (byte) s[81];
                                bufR[s[27]] = (byte) s[1];
                                bufR[s[4]] = (byte) s[44];
                                bufR[s[24]] = (byte) s[1];
                                bufR[s[36]] = (byte) s[79];
                                MainCanvas.showInfoDialog(TextCodec.bytesToString(bufR));
                                continue;
                            }
                        }
                        else
                        {
                            // On a handshake mismatch, the line after the check is shown as it was
                            // read, and the loop retries after the next sleep.
                            MainCanvas.showInfoDialog(reader.readLine());
                            continue;
                        }
                    }
                }
                catch (final Exception e)
                {
                    // Connection, read and parse failures outside the settings block land here.
                    // The trace is printed, a dialog built from bufErr is shown, and the loop
                    // sleeps and tries again.
                    e.printStackTrace();

                    final byte[] bufErr = new byte[s[50]];
                    bufErr[s[1]] = (byte) s[1];
                    bufErr[s[3]] = (byte) s[82];
                    bufErr[s[5]] = (byte) s[1];
                    bufErr[s[6]] = (byte) s[64];
                    bufErr[s[8]] = (byte) s[1];
                    bufErr[s[0]] = (byte) s[83];
                    bufErr[s[10]] = (byte) s[1];
                    bufErr[s[11]] = (byte) s[33];
                    bufErr[s[13]] = (byte) s[1];
                    bufErr[s[14]] = (byte) s[12];
                    bufErr[s[15]] = (byte) s[1];
                    bufErr[s[16]] = (byte) s[60];
                    bufErr[s[18]] = (byte) s[1];
                    bufErr[s[19]] = (byte) s[84];
                    bufErr[s[20]] = (byte) s[1];
                    bufErr[s[21]] = (byte) s[64];
                    bufErr[s[22]] = (byte) s[46];
                    bufErr[s[23]] = (byte) s[85];
                    bufErr[s[25]] = (byte) s[1];
                    bufErr[s[26]] = (byte) s[60];
                    bufErr[s[28]] = (byte) s[1];
                    bufErr[s[29]] = (byte) s[86];
                    bufErr[s[31]] = (byte) s[46];
                    bufErr[s[32]] = (byte) s[87];
                    bufErr[s[34]] = (byte) s[1];
                    bufErr[s[35]] = (byte) s[84];
                    bufErr[s[2]] = (byte) s[1];
                    bufErr[s[52]] = (byte) s[60];
                    bufErr[s[53]] = (byte) s[1];
                    bufErr[s[54]] = (byte) s[33];
                    bufErr[s[46]] = (byte) s[46];
                    bufErr[s[66]] = (byte) s[88];
                    bufErr[s[60]] = (byte) s[1];
                    bufErr[s[68]] = (byte) s[7];
                    bufErr[s[70]] = (byte) s[1];
                    bufErr[s[45]] = (byte) s[60];
                    bufErr[s[71]] = (byte) s[1];
                    bufErr[s[72]] = (byte) s[84];
                    bufErr[s[73]] = (byte) s[46];
                    bufErr[s[74]] = (byte) s[89];
                    bufErr[s[75]] = (byte) s[1];
                    bufErr[s[76]] = (byte) s[7];
                    bufErr[s[77]] = (byte) s[1];
                    bufErr[s[78]] = (byte) s[60];
                    bufErr[s[56]] = (byte) s[1];
                    bufErr[s[80]] = (byte) s[65];
                    bufErr[s[27]] = (byte) s[1];
                    bufErr[s[4]] = (byte) s[44];
                    bufErr[s[24]] = (byte) s[1];
                    bufErr[s[36]] = (byte) s[79];
                    bufErr[s[37]] = (byte) s[1];
                    bufErr[s[38]] = (byte) s[81];
                    bufErr[s[39]] = (byte) s[1];
                    bufErr[s[47]] = (byte) s[44];
                    bufErr[s[48]] = (byte) s[1];
                    bufErr[s[49]] = (byte) s[79];
                    MainCanvas.showInfoDialog(TextCodec.bytesToString(bufErr));
                }
            }
            catch (final Exception error)
            {
                continue;
            }
        }
    }

    /**
     * Fills all 90 constants from fixed integer expressions that depend on no input, so every call
     * produces the same table. It must run before any method that indexes s; the static
     * initialiser and cinitclone both call it.
     */
    private static void initArrays()
    {
        s = new int[90];
        s[0] = 0x3c ^ 0x39;
        s[1] = (0xdb ^ 0xc2 ^ (0xa3 ^ 0xac) << " ".length()) << (" ".length() << " ".length()) & (((0x32 ^ 0x21)
                << (" ".length() << " ".length()) ^ (0x4d ^ 6)) << (" ".length() << " ".length()) ^ -" ".length());
        s[2] = (0x4e ^ 0x43) << " ".length();
        // " ".length() is 1 and "   ".length() is 3. For example, s[5] is 1 << 1 = 2 and s[8] is 1
        // << (1 << 1) = 4.
        s[3] = " ".length();
        s[4] = 0x23 ^ 0xc;
        s[5] = " ".length() << " ".length();
        s[6] = "   ".length();
        s[7] = 0x19 ^ 0x70;
        s[8] = " ".length() << (" ".length() << " ".length());
        s[9] = 0xf7 ^ 0x9a;
        s[10] = "   ".length() << " ".length();
        s[11] = 0x70 ^ 0x77;
        // Java precedence governs these expressions: + and - bind tighter than << and >>, which
        // bind tighter than &, then ^. Here the sum 183 + 127 - 193 + 68 is formed before the xor,
        // and edits must keep that order.
        s[12] = (0x3d ^ 0x52) << " ".length() ^ 183 + 127 - 193 + 68;
        s[13] = " ".length() << "   ".length();
        s[14] = (0x91 ^ 0x82) << " ".length() ^ (0x55 ^ 0x7a);
        s[15] = (0x54 ^ 0x51) << " ".length();
        s[16] = (0x5d ^ 0x56) << " ".length() ^ (0x82 ^ 0x9f);
        s[17] = (0x16 ^ 0x37) << " ".length();
        s[18] = "   ".length() << (" ".length() << " ".length());
        s[19] = (0x23 ^ 0x24) << " ".length() ^ "   ".length();
        s[20] = (0xc0 ^ 0xc7) << " ".length();
        s[21] = 0xcd ^ 0xc2;
        s[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        s[23] = 0x9a ^ 0x8b;
        s[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        s[25] = (0x90 ^ 0x99) << " ".length();
        s[26] = (0xd2 ^ 0x99) << " ".length() ^ 121 + 55 - 75 + 32;
        s[27] = (0x73 ^ 0x64) << " ".length();
        s[28] = (0x68 ^ 0x6d) << (" ".length() << " ".length());
        s[29] = 0xa0 ^ 0xb9 ^ "   ".length() << (" ".length() << " ".length());
        s[30] = (0x56 ^ 9 ^ (0x63 ^ 0x68) << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
        s[31] = (" ".length() << (0x11 ^ 0x14) ^ (0x2f ^ 4)) << " ".length();
        s[32] = (0xa4 ^ 0xa9) << "   ".length() ^ 10 + 45 - -32 + 40;
        s[33] = (0x39 ^ 0xe) << " ".length();
        s[34] = "   ".length() << "   ".length();
        s[35] = 0x49 ^ 0x50;
        s[36] = (0x8a ^ 0x8d) << " ".length() ^ (0x3c ^ 3);
        s[37] = (165 + 124 - 226 + 104 ^ (0xff ^ 0xa0) << " ".length()) << " ".length();
        s[38] = 0x67 ^ 0x12 ^ (0x99 ^ 0xba) << " ".length();
        s[39] = (2 ^ 0xf) << (" ".length() << " ".length());
        // Evaluated in 32-bit int arithmetic, where partial sums such as 1477115341 + 1415942522
        // wrap past Integer.MAX_VALUE; doing the sums in long would change the result.
        s[40] = -((37664284 + 35568843 - 64736017 + 55365381 << (" ".length() << " ".length()))
                + (321091433 + 110968803 - 377127405 + 371649962)
                - (24639818 + 141859873 - 74685059 + 121341655 << " ".length())
                + (1477115341 + 1415942522 - 1166547628 + 31035502));
        s[41] = (0x19 ^ 0x2c) << " ".length();
        s[42] = 0xe1 ^ 0xbe;
        s[43] = 18 + 40 - -120 + 33 ^ (0x69 ^ 0x30) << " ".length();
        s[44] = 0xd9 ^ 0xbc;
        s[45] = 0x75 ^ 0x56;
        s[46] = (0x92 ^ 0x9d) << " ".length();
        s[47] = "   ".length() << "   ".length() ^ (0x5c ^ 0x71);
        s[48] = ((0x76 ^ 0x7b) << " ".length() ^ " ".length()) << " ".length();
        s[49] = (0x20 ^ 0x27) << " ".length() ^ (0x80 ^ 0xb9);
        s[50] = (0x32 ^ 0x35) << "   ".length();
        s[51] = 0x9b ^ 0xa2;
        s[52] = 0xb5 ^ 0xae;
        s[53] = (0x46 ^ 0x41) << (" ".length() << " ".length());
        s[54] = (0x2e ^ 0x43) << " ".length() ^ 141 + 60 - 99 + 97;
        s[55] = 217 + 2144 - 1490 + 1814 + (1102 + 895 - 1122 + 814) - (2956 + 300 - 2248 + 2219)
                + (67 + 565 - -313 + 148 << " ".length()) << " ".length();
        s[56] = (0x4f ^ 0x44) << (" ".length() << " ".length());
        s[57] = (0xd ^ 0x3c ^ (0x22 ^ 0x29) << (" ".length() << " ".length())) << " ".length();
        s[58] = (0x67 ^ 0x74) << (" ".length() << " ".length());
        s[59] = -(0xab ^ 0x82);
        s[60] = " ".length() << (0x36 ^ 0x33);
        s[61] = (0x96 ^ 0x8d) << (" ".length() << " ".length());
        s[62] = 0x3b ^ 0x5e ^ (0x63 ^ 0x66) << " ".length();
        s[63] = ((0x21 ^ 0) << " ".length() ^ (0x7d ^ 0x26)) << (" ".length() << " ".length());
        s[64] = (0xaf ^ 0xa2) << "   ".length();
        s[65] = 0xd4 ^ 0xa7;
        s[66] = 0xc1 ^ 0x8a ^ (0x76 ^ 0x63) << (" ".length() << " ".length());
        s[67] = -((0x81 ^ 0x84) << "   ".length() ^ (0x6a ^ 0x5d));
        s[68] = 0x80 ^ 0xa1;
        s[69] = 0xe4 ^ 0x87;
        s[70] = (0x9d ^ 0x8c) << " ".length();
        s[71] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
        s[72] = 0x5b ^ 0x7e;
        s[73] = (0xd7 ^ 0xc4) << " ".length();
        s[74] = 0x5f ^ 0x78;
        s[75] = (0x99 ^ 0x9c) << "   ".length();
        s[76] = 0x9d ^ 0xb4;
        s[77] = ((0xae ^ 0x8f) << (" ".length() << " ".length()) ^ 44 + 7 - -2 + 92) << " ".length();
        s[78] = 0x97 ^ 0xbc;
        s[79] = (0x75 ^ 0x4c) << " ".length();
        s[80] = " ".length() ^ (0x6b ^ 0x60) << (" ".length() << " ".length());
        s[81] = ((0x68 ^ 0x27) << " ".length() ^ 81 + 147 - 208 + 145) << " ".length();
        s[82] = 0xed ^ 0x86 ^ " ".length() << (0x49 ^ 0x4c);
        s[83] = -((0x5d ^ 0x50) << " ".length() ^ (0x77 ^ 0x7c) << " ".length());
        s[84] = (0x66 ^ 0x7b) << (" ".length() << " ".length());
        s[85] = -(0x4b ^ 0x32 ^ (0x30 ^ 0x21) << (" ".length() << " ".length()));
        s[86] = "   ".length() << (" ".length() << " ".length()) ^ (0x26 ^ 0x41);
        s[87] = -((0xab ^ 0x90) << " ".length() ^ (0xf ^ 0x38));
        s[88] = -(0xeb ^ 0xc0 ^ " ".length() << (" ".length() << " ".length()));
        s[89] = -(0x1d ^ 0x38);
    }

    /**
     * Loops call !isAtLeast(i, n), which is the same as i < n.
     */
    private static boolean isAtLeast(final int value, final int limit)
    {
        return value >= limit;
    }

    private static boolean isLessThan(final int value, final int limit)
    {
        return value < limit;
    }

    private static boolean isGreater(final int value, final int limit)
    {
        return value > limit;
    }

    private static boolean isNotNull(final Object value)
    {
        return value != null;
    }

    private static boolean isNull(final Object value)
    {
        return value == null;
    }

    private static boolean isNonZero(final int value)
    {
        return value != 0;
    }

    private static boolean isZero(final int value)
    {
        return value == 0;
    }

    /**
     * Strictly greater than zero; combined with the compare helpers it means the elapsed time is
     * strictly past the limit, never equal to it.
     */
    private static boolean isPositive(final int value)
    {
        return value > 0;
    }

    private static boolean notEqual(final int value, final int other)
    {
        return value != other;
    }

    /**
     * Three-way comparison returning -1, 0 or 1 with the same ordering as Long.compare; callers
     * pass an elapsed time and a limit in milliseconds.
     */
    private static int compareMillis(final long start, final long expected)
    {
        return (start < expected ? -1 : (start == expected ? 0 : 1));
    }

    /**
     * Delegates unchanged to compareMillis, as do compareTimeout and compareTimeoutAlt, so all
     * four timeout checks share one rule.
     */
    private static int compareMillisAlt(final long start, final long expected)
    {
        return compareMillis(start, expected);
    }

    private static int compareTimeout(final long start, final long expected)
    {
        return compareMillis(start, expected);
    }

    private static int compareTimeoutAlt(final long start, final long expected)
    {
        return compareMillis(start, expected);
    }

    /**
     * Resets every static field, including s. Afterwards most methods throw NullPointerException
     * until cinitclone rebuilds s, cache and pending, and loadFrameTable and loadImages refill
     * frames and images. Clearing loaded stops a running runUpdateLoop at its next condition
     * check.
     */
    public static void clears()
    {
        frames = null;
        images = null;
        cache = null;
        loaded = false;
        handshaken = false;
        pending = null;
        greeted = false;
        s = null;
    }

}
