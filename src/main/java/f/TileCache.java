/*
 * Serves tile images for drawing from two sources: a fixed table of regions inside a few named
 * images, and a per-tile cache of images kept in record storage or requested from the server.
 * loadImages and the TileCache() constructor (through loadTileTable) must both run before
 * isTileReady, drawTile or drawScaledTile, because those read tileTable and images directly. Tiles
 * that fail the table check go through the Hashtable cache, keyed by the tile number as a string;
 * a miss asks the Client for the tile, and storeTile later fills the entry. runLoader is a
 * separate polling loop that talks to a line-based text server, feeds MessageBoard and lines, and
 * replaces the Catalog arrays. clears drops all static state.
 */
package f;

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

public final class TileCache {
    /**
     * One row per table tile, filled by loadTileTable: column C[1] is an index into images, and
     * columns C[3], C[5], C[6] and C[8] are the four shorts passed as the source region to
     * drawScaledRegion.
     */
    public static int[][] tileTable;
    /**
     * Source images the table rows point into; null until loadImages has run and again after
     * releaseImages or clears.
     */
    private static Image[] images;
    /**
     * Maps String.valueOf(tileNumber) to a TileEntry; an entry whose image is null marks a tile
     * that has been requested from the server but has not arrived yet.
     */
    public static Hashtable cache;
    public short offsetX;
    public short offsetY;
    public short width;
    public short height;
    /**
     * Keeps runLoader looping while true; runLoader sets it to false only after a catalog has been
     * parsed and stored.
     */
    public static boolean loaded;
    /**
     * Set from the server's first reply line on each pass; while it is true, later passes skip
     * sending Protocol.handshake.
     */
    public static boolean handshaked;
    /**
     * Accumulates the trimmed items of the list line that runLoader reads after each accepted
     * handshake.
     */
    public static StringVector lines;
    /**
     * Set once the handshake has been written; from then on runLoader stops calling
     * MainScreen.refresh before each pass.
     */
    public static boolean helloSent;
    // Integer constants used as indices, lengths and encoded text bytes.
    private static int[] C;

    static {
        // Registers the class with Static before the static state is built, so cinitclone runs
        // once when the class loads.
        Static.regClass(42);
        cinitclone();
    }

    /**
     * Rebuilds C first, because every other method indexes C, then creates an empty cache and line
     * list; calling it after clears restores a usable state.
     */
    public static void cinitclone() {
        TileCache.initConstants();
        cache = new Hashtable();
        lines = new StringVector();
    }

    /**
     * Keeps only the last four arguments; the casts to short keep the low 16 bits, so values
     * outside -32768 to 32767 wrap.
     */
    public TileCache(int n, int n2, int n3, int n4, int n5) {
        this.offsetX = (short)n2;
        this.offsetY = (short)n3;
        this.width = (short)n4;
        this.height = (short)n5;
    }

    /**
     * Removes each cache entry whose startTime is more than 180000 ms (three minutes) in the past;
     * for example, an entry last drawn at t = 10 s is removed by any call after t = 190 s.
     */
    public static void evictExpired() {
        // Any exception, such as a key whose entry has meanwhile disappeared, stops the scan;
        // entries not yet reached stay until the next call.
        try {
            Enumeration enumeration = cache.keys();
            while (enumeration.hasMoreElements()) {
                Object k = enumeration.nextElement();
                TileEntry entry = (TileEntry)cache.get((String)k);
                boolean expired = System.currentTimeMillis() - entry.startTime > 180000L;
                if (!expired) continue;
                cache.remove((String)k);
            }
        }
        catch (Exception exception) {
            // eviction is best effort
        }
    }

    /**
     * Dropping the only static reference before System.gc lets the old images be collected before
     * loadImages allocates new ones.
     */
    public static void releaseImages() {
        images = null;
        System.gc();
    }

    /**
     * Frees the old images, then loads each named image into a local array, and publishes that
     * array to images only after every load has returned.
     */
    public static void loadImages() {
        TileCache.releaseImages();
        // C[0] sets the array length, and each row's image index in tileTable must be below it.
        Image[] newImages = new Image[C[0]];
        // Each name is built as a C[2]-byte array and turned into text with TextCodec.decode; the
        // five arrays differ only at index C[23].
        byte[] byArray = new byte[C[2]];
        byArray[C[1]] = (byte)C[1];
        byArray[C[3]] = (byte)C[4];
        byArray[C[5]] = (byte)C[1];
        byArray[C[6]] = (byte)C[7];
        byArray[C[8]] = (byte)C[1];
        byArray[C[0]] = (byte)C[9];
        byArray[C[10]] = (byte)C[1];
        byArray[C[11]] = (byte)C[12];
        byArray[C[13]] = (byte)C[1];
        byArray[C[14]] = (byte)C[4];
        byArray[C[15]] = (byte)C[1];
        byArray[C[16]] = (byte)C[17];
        byArray[C[18]] = (byte)C[1];
        byArray[C[19]] = (byte)C[7];
        byArray[C[20]] = (byte)C[1];
        byArray[C[21]] = (byte)C[12];
        byArray[C[22]] = (byte)C[1];
        byArray[C[23]] = (byte)C[24];
        byArray[C[25]] = (byte)C[1];
        byArray[C[26]] = (byte)C[27];
        byArray[C[28]] = (byte)C[1];
        byArray[C[29]] = (byte)C[30];
        byArray[C[31]] = (byte)C[1];
        byArray[C[32]] = (byte)C[33];
        byArray[C[34]] = (byte)C[1];
        byArray[C[35]] = (byte)C[12];
        // Slot C[1] of the array gets the first image; later ones go to slots C[3], C[5], C[6] and
        // C[8].
        newImages[C[1]] = MainScreen.loadImage(TextCodec.decode(byArray));
        byte[] byArray2 = new byte[C[2]];
        byArray2[C[1]] = (byte)C[1];
        byArray2[C[3]] = (byte)C[4];
        byArray2[C[5]] = (byte)C[1];
        byArray2[C[6]] = (byte)C[7];
        byArray2[C[8]] = (byte)C[1];
        byArray2[C[0]] = (byte)C[9];
        byArray2[C[10]] = (byte)C[1];
        byArray2[C[11]] = (byte)C[12];
        byArray2[C[13]] = (byte)C[1];
        byArray2[C[14]] = (byte)C[4];
        byArray2[C[15]] = (byte)C[1];
        byArray2[C[16]] = (byte)C[17];
        byArray2[C[18]] = (byte)C[1];
        byArray2[C[19]] = (byte)C[7];
        byArray2[C[20]] = (byte)C[1];
        byArray2[C[21]] = (byte)C[12];
        byArray2[C[22]] = (byte)C[1];
        byArray2[C[23]] = (byte)C[36];
        byArray2[C[25]] = (byte)C[1];
        byArray2[C[26]] = (byte)C[27];
        byArray2[C[28]] = (byte)C[1];
        byArray2[C[29]] = (byte)C[30];
        byArray2[C[31]] = (byte)C[1];
        byArray2[C[32]] = (byte)C[33];
        byArray2[C[34]] = (byte)C[1];
        byArray2[C[35]] = (byte)C[12];
        newImages[C[3]] = MainScreen.loadImage(TextCodec.decode(byArray2));
        byte[] byArray3 = new byte[C[2]];
        byArray3[C[1]] = (byte)C[1];
        byArray3[C[3]] = (byte)C[4];
        byArray3[C[5]] = (byte)C[1];
        byArray3[C[6]] = (byte)C[7];
        byArray3[C[8]] = (byte)C[1];
        byArray3[C[0]] = (byte)C[9];
        byArray3[C[10]] = (byte)C[1];
        byArray3[C[11]] = (byte)C[12];
        byArray3[C[13]] = (byte)C[1];
        byArray3[C[14]] = (byte)C[4];
        byArray3[C[15]] = (byte)C[1];
        byArray3[C[16]] = (byte)C[17];
        byArray3[C[18]] = (byte)C[1];
        byArray3[C[19]] = (byte)C[7];
        byArray3[C[20]] = (byte)C[1];
        byArray3[C[21]] = (byte)C[12];
        byArray3[C[22]] = (byte)C[1];
        byArray3[C[23]] = (byte)C[37];
        byArray3[C[25]] = (byte)C[1];
        byArray3[C[26]] = (byte)C[27];
        byArray3[C[28]] = (byte)C[1];
        byArray3[C[29]] = (byte)C[30];
        byArray3[C[31]] = (byte)C[1];
        byArray3[C[32]] = (byte)C[33];
        byArray3[C[34]] = (byte)C[1];
        byArray3[C[35]] = (byte)C[12];
        newImages[C[5]] = MainScreen.loadImage(TextCodec.decode(byArray3));
        byte[] byArray4 = new byte[C[2]];
        byArray4[C[1]] = (byte)C[1];
        byArray4[C[3]] = (byte)C[4];
        byArray4[C[5]] = (byte)C[1];
        byArray4[C[6]] = (byte)C[7];
        byArray4[C[8]] = (byte)C[1];
        byArray4[C[0]] = (byte)C[9];
        byArray4[C[10]] = (byte)C[1];
        byArray4[C[11]] = (byte)C[12];
        byArray4[C[13]] = (byte)C[1];
        byArray4[C[14]] = (byte)C[4];
        byArray4[C[15]] = (byte)C[1];
        byArray4[C[16]] = (byte)C[17];
        byArray4[C[18]] = (byte)C[1];
        byArray4[C[19]] = (byte)C[7];
        byArray4[C[20]] = (byte)C[1];
        byArray4[C[21]] = (byte)C[12];
        byArray4[C[22]] = (byte)C[1];
        byArray4[C[23]] = (byte)C[38];
        byArray4[C[25]] = (byte)C[1];
        byArray4[C[26]] = (byte)C[27];
        byArray4[C[28]] = (byte)C[1];
        byArray4[C[29]] = (byte)C[30];
        byArray4[C[31]] = (byte)C[1];
        byArray4[C[32]] = (byte)C[33];
        byArray4[C[34]] = (byte)C[1];
        byArray4[C[35]] = (byte)C[12];
        newImages[C[6]] = MainScreen.loadImage(TextCodec.decode(byArray4));
        byte[] byArray5 = new byte[C[2]];
        byArray5[C[1]] = (byte)C[1];
        byArray5[C[3]] = (byte)C[4];
        byArray5[C[5]] = (byte)C[1];
        byArray5[C[6]] = (byte)C[7];
        byArray5[C[8]] = (byte)C[1];
        byArray5[C[0]] = (byte)C[9];
        byArray5[C[10]] = (byte)C[1];
        byArray5[C[11]] = (byte)C[12];
        byArray5[C[13]] = (byte)C[1];
        byArray5[C[14]] = (byte)C[4];
        byArray5[C[15]] = (byte)C[1];
        byArray5[C[16]] = (byte)C[17];
        byArray5[C[18]] = (byte)C[1];
        byArray5[C[19]] = (byte)C[7];
        byArray5[C[20]] = (byte)C[1];
        byArray5[C[21]] = (byte)C[12];
        byArray5[C[22]] = (byte)C[1];
        byArray5[C[23]] = (byte)C[39];
        byArray5[C[25]] = (byte)C[1];
        byArray5[C[26]] = (byte)C[27];
        byArray5[C[28]] = (byte)C[1];
        byArray5[C[29]] = (byte)C[30];
        byArray5[C[31]] = (byte)C[1];
        byArray5[C[32]] = (byte)C[33];
        byArray5[C[34]] = (byte)C[1];
        byArray5[C[35]] = (byte)C[12];
        newImages[C[8]] = MainScreen.loadImage(TextCodec.decode(byArray5));
        // Assigned only here, so a load that throws part way leaves images null rather than partly
        // filled.
        images = newImages;
        int[] nArray = new int[C[3]];
        nArray[C[1]] = C[40];
        Image.createRGBImage(nArray, C[3], C[3], C[3] != 0);
    }

    /**
     * Building an instance reads the tile table from record storage; the instance itself holds no
     * state that the static methods use.
     */
    public TileCache() {
        TileCache.loadTileTable();
    }

    /**
     * Creates an instance only for the table load its constructor does; the object is not kept.
     */
    public static void createInstance() {
        new TileCache();
    }

    /**
     * Reads the stored table record: a short row count, then for each row one unsigned byte
     * followed by four signed shorts, in that order.
     */
    private static void loadTileTable() {
        try {
            // The record name is built as a C[22]-byte array and turned into text with
            // TextCodec.decode.
            byte[] byArray = new byte[C[22]];
            byArray[C[1]] = (byte)C[1];
            byArray[C[3]] = (byte)C[33];
            byArray[C[5]] = (byte)C[1];
            byArray[C[6]] = (byte)C[41];
            byArray[C[8]] = (byte)C[1];
            byArray[C[0]] = (byte)C[42];
            byArray[C[10]] = (byte)C[1];
            byArray[C[11]] = (byte)C[7];
            byArray[C[13]] = (byte)C[1];
            byArray[C[14]] = (byte)C[9];
            byArray[C[15]] = (byte)C[1];
            byArray[C[16]] = (byte)C[43];
            byArray[C[18]] = (byte)C[1];
            byArray[C[19]] = (byte)C[12];
            byArray[C[20]] = (byte)C[1];
            byArray[C[21]] = (byte)C[44];
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(RecordStorage.loadRecord(TextCodec.decode(byArray))));
            // readShort is signed, so a count above 32767 reads as negative and new int[n][...]
            // throws, which the catch below prints; tileTable then keeps its previous value.
            int n = dataInputStream.readShort();
            TileCache.tileTable = new int[n][C[0]];
            // The column order read here is the one drawTile relies on: image index first, then
            // the four region values.
            for (int i = C[1]; i < n; ++i) {
                TileCache.tileTable[i][C[1]] = dataInputStream.readUnsignedByte();
                TileCache.tileTable[i][C[3]] = dataInputStream.readShort();
                TileCache.tileTable[i][C[5]] = dataInputStream.readShort();
                TileCache.tileTable[i][C[6]] = dataInputStream.readShort();
                TileCache.tileTable[i][C[8]] = dataInputStream.readShort();
            }
        }
        catch (Exception exception) {
            // On a missing or short record the stack trace is printed and tileTable stays as it
            // was, possibly null.
            exception.printStackTrace();
        }
    }

    /**
     * Called with bytes received for tile n: creates the cache entry if drawing had not already
     * made one, decodes the bytes into its image, and persists them under the tile number.
     */
    public static void storeTile(int n, byte[] byArray) {
        TileEntry entry = (TileEntry)cache.get(String.valueOf(n));
        if (entry == null) {
            entry = new TileEntry();
            cache.put(String.valueOf(n), entry);
        }
        entry.image = ImageDecoder.decode(byArray);
        // The bytes are written to record storage only when Catalog.shutdown differs from C[3],
        // which is 1; while shutdown is 1 the image lives only in memory.
        if (Catalog.shutdown != C[3]) {
            RecordStorage.saveRecordLogged(String.valueOf(n), byArray);
        }
    }

    /**
     * Reports whether tile n can be drawn now without waiting, using the same two sources and
     * request rules as drawTile, but it does not refresh startTime.
     */
    public static boolean isTileReady(int n) {
        // A tile counts as a table tile only when n is inside the table and all four region values
        // are below the width or height of its source image; C[3] is 1, so C[3] != 0 returns true.
        if (n < TileCache.tileTable.length && TileCache.tileTable[n][C[3]] < TileCache.images[TileCache.tileTable[n][C[1]]].getWidth() && TileCache.tileTable[n][C[6]] < TileCache.images[TileCache.tileTable[n][C[1]]].getWidth() && TileCache.tileTable[n][C[5]] < TileCache.images[TileCache.tileTable[n][C[1]]].getHeight() && TileCache.tileTable[n][C[8]] < TileCache.images[TileCache.tileTable[n][C[1]]].getHeight()) {
            return C[3] != 0;
        }
        // Otherwise the cache is tried; C[1] evaluates to 0, so every C[1] != 0 below returns
        // false.
        TileEntry entry = (TileEntry)cache.get(String.valueOf(n));
        if (entry == null) {
            // The first query for a tile creates its entry and tries record storage; only if that
            // yields no image is the tile requested from the server, with lastSync recording when.
            TileEntry created = new TileEntry();
            cache.put(String.valueOf(n), created);
            created.image = ImageDecoder.decode(RecordStorage.loadRecord(String.valueOf(n)));
            if (created.image == null) {
                created.lastSync = System.currentTimeMillis();
                Client.getInstance().sendIntMark(n);
            }
            // Returns false even when the stored record decoded into an image; the next query then
            // finds the entry with an image and returns true.
            return C[1] != 0;
        }
        if (entry.image != null) {
            return C[3] != 0;
        }
        // While the image is still missing, the request is repeated at most once every 60000 ms;
        // for example, with lastSync at t = 0, a query at t = 30 s sends nothing and one at t = 61
        // s sends again.
        if (entry.image == null && System.currentTimeMillis() - entry.lastSync > 60000L) {
            entry.lastSync = System.currentTimeMillis();
            Client.getInstance().sendIntMark(n);
            return C[1] != 0;
        }
        return C[1] != 0;
    }

    /**
     * Returns column C[8] of the row, the last of the four region values drawTile passes as the
     * source region; n must be a valid row index.
     */
    public static int getTileOffset(int n) {
        return TileCache.tileTable[n][C[8]];
    }

    /**
     * Draws tile n: a table tile is cut from its source image, and any other tile draws its whole
     * cached image, scaled by drawScaledRegion with n2 to n5 passed through.
     */
    public static void drawTile(Painter painter, int n, int n2, int n3, int n4, int n5) {
        if (n < TileCache.tileTable.length && TileCache.tileTable[n][C[3]] < TileCache.images[TileCache.tileTable[n][C[1]]].getWidth() && TileCache.tileTable[n][C[6]] < TileCache.images[TileCache.tileTable[n][C[1]]].getWidth() && TileCache.tileTable[n][C[5]] < TileCache.images[TileCache.tileTable[n][C[1]]].getHeight() && TileCache.tileTable[n][C[8]] < TileCache.images[TileCache.tileTable[n][C[1]]].getHeight()) {
            // The four region values are passed in column order C[3], C[5], C[6], C[8]; n4 goes in
            // the slot between the region and n2, n3, and n5 goes last.
            painter.drawScaledRegion(TileCache.images[TileCache.tileTable[n][C[1]]], TileCache.tileTable[n][C[3]], TileCache.tileTable[n][C[5]], TileCache.tileTable[n][C[6]], TileCache.tileTable[n][C[8]], n4, n2, n3, n5);
            return;
        }
        // The load-or-request steps match isTileReady, so a tile that is not yet available draws
        // nothing this frame.
        TileEntry entry = (TileEntry)cache.get(String.valueOf(n));
        if (entry == null) {
            entry = new TileEntry();
            cache.put(String.valueOf(n), entry);
            entry.image = ImageDecoder.decode(RecordStorage.loadRecord(String.valueOf(n)));
            if (entry.image == null) {
                entry.lastSync = System.currentTimeMillis();
                Client.getInstance().sendIntMark(n);
            }
        } else if (entry.image == null && System.currentTimeMillis() - entry.lastSync > 60000L) {
            entry.lastSync = System.currentTimeMillis();
            Client.getInstance().sendIntMark(n);
        }
        if (entry != null) {
            if (entry.image != null) {
                // A cached image is always drawn whole, from its top-left corner at its own width
                // and height.
                painter.drawScaledRegion(entry.image, C[1], C[1], entry.image.getWidth(), entry.image.getHeight(), n4, n2, n3, n5);
            }
            // Refreshing startTime on every draw keeps a tile in use away from evictExpired, even
            // when its image has not arrived.
            entry.startTime = System.currentTimeMillis();
            return;
        }
    }

    /**
     * Like drawTile, but passes fixed values C[1] and C[6] where drawTile passes n4 and n5, and
     * uses n6 to pick one frame of a tall cached image.
     */
    public static void drawScaledTile(Painter painter, int n, int n2, int n3, int n4, int n5, int n6) {
        if (n < TileCache.tileTable.length && TileCache.tileTable[n][C[3]] < TileCache.images[TileCache.tileTable[n][C[1]]].getWidth() && TileCache.tileTable[n][C[6]] < TileCache.images[TileCache.tileTable[n][C[1]]].getWidth() && TileCache.tileTable[n][C[5]] < TileCache.images[TileCache.tileTable[n][C[1]]].getHeight() && TileCache.tileTable[n][C[8]] < TileCache.images[TileCache.tileTable[n][C[1]]].getHeight()) {
            // Table tiles ignore n6 and always draw their full region.
            painter.drawScaledRegion(TileCache.images[TileCache.tileTable[n][C[1]]], TileCache.tileTable[n][C[3]], TileCache.tileTable[n][C[5]], TileCache.tileTable[n][C[6]], TileCache.tileTable[n][C[8]], C[1], n2, n3, C[6]);
            return;
        }
        TileEntry entry = (TileEntry)cache.get(String.valueOf(n));
        if (entry == null) {
            entry = new TileEntry();
            cache.put(String.valueOf(n), entry);
            entry.image = ImageDecoder.decode(RecordStorage.loadRecord(String.valueOf(n)));
            if (entry.image == null) {
                entry.lastSync = System.currentTimeMillis();
                Client.getInstance().sendIntMark(n);
            }
        } else if (entry.image == null && System.currentTimeMillis() - entry.lastSync > 60000L) {
            entry.lastSync = System.currentTimeMillis();
            Client.getInstance().sendIntMark(n);
        }
        if (entry != null) {
            if (entry.image != null) {
                // An image taller than C[45] is treated as three frames stacked vertically; n6
                // chooses the frame, so n6 should be 0, 1 or 2.
                if (entry.image.getHeight() > C[45]) {
                    // tall images hold three frames stacked vertically
                    int n7 = entry.image.getWidth();
                    // Each frame takes a third of the height, rounded down: for a 96-pixel-tall
                    // image n8 is 32, and n6 = 2 takes rows 64 to 95.
                    int n8 = entry.image.getHeight() / 3;
                    painter.drawScaledRegion(entry.image, C[1], n6 * n8, n7, n8, C[1], n2, n3, C[6]);
                } else {
                    painter.drawScaledRegion(entry.image, C[1], C[1], entry.image.getWidth(), entry.image.getHeight(), C[1], n2, n3, C[6]);
                }
            }
            // Refreshed here for the same reason as in drawTile.
            entry.startTime = System.currentTimeMillis();
            return;
        }
    }

    /*
     * Polls the server while the flag is set: reads the message block, the
     * line list and the catalog, and clears the flag once the catalog is stored.
     */
    public static void runLoader() {
        // Each pass opens a new connection, so a failed pass is simply retried after the next
        // sleep until a catalog is stored.
        while (loaded) {
            try {
                if (!helloSent) {
                    MainScreen.refresh();
                }
                // Waits 3120 ms before every pass, the first included.
                Thread.sleep(3120L);
                // The host name is built as a C[46]-byte array and turned into text; C[55] gives
                // the port.
                byte[] byArray = new byte[C[46]];
                byArray[C[1]] = (byte)C[1];
                byArray[C[3]] = (byte)C[36];
                byArray[C[5]] = (byte)C[1];
                byArray[C[6]] = (byte)C[37];
                byArray[C[8]] = (byte)C[1];
                byArray[C[0]] = (byte)C[38];
                byArray[C[10]] = (byte)C[1];
                byArray[C[11]] = (byte)C[27];
                byArray[C[13]] = (byte)C[1];
                byArray[C[14]] = (byte)C[47];
                byArray[C[15]] = (byte)C[1];
                byArray[C[16]] = (byte)C[48];
                byArray[C[18]] = (byte)C[1];
                byArray[C[19]] = (byte)C[49];
                byArray[C[20]] = (byte)C[1];
                byArray[C[21]] = (byte)C[27];
                byArray[C[22]] = (byte)C[1];
                byArray[C[23]] = (byte)C[49];
                byArray[C[25]] = (byte)C[1];
                byArray[C[26]] = (byte)C[50];
                byArray[C[28]] = (byte)C[1];
                byArray[C[29]] = (byte)C[51];
                byArray[C[31]] = (byte)C[1];
                byArray[C[32]] = (byte)C[27];
                byArray[C[34]] = (byte)C[1];
                byArray[C[35]] = (byte)C[37];
                byArray[C[2]] = (byte)C[1];
                byArray[C[52]] = (byte)C[38];
                byArray[C[53]] = (byte)C[1];
                byArray[C[54]] = (byte)C[36];
                String string = TextCodec.decode(byArray);
                int n3 = C[55];
                // try-with-resources closes the socket at the end of every pass, whether it
                // succeeds or throws.
                try (Socket socket = Connections.open(string, n3)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument, C[3] != 0, is true, so println flushes the handshake at
                    // once instead of leaving it in the buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), C[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!handshaked) {
                        writer.println(Protocol.handshake);
                        helloSent = C[3] != 0;
                    }
                    // A closed connection makes readLine return null and trim throw; the catch
                    // below then shows its status message.
                    String reply = bufferedReader.readLine().trim();
                    // The reply must equal a fixed text exactly after trimming; any other reply is
                    // followed by one more line, which is shown as the status.
                    handshaked = reply.equals(TextCodec.decode(new byte[]{(byte)C[1], (byte)C[36]}));
                    if (handshaked) {
                        // The accepted reply is followed in this order: a first line, a line
                        // count, that many lines, a last line, the catalog line, and the list
                        // line.
                        String string2 = bufferedReader.readLine();
                        // A count that is not a number throws NumberFormatException, which ends
                        // the pass through the same catch as a network failure.
                        int n5 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int n2 = C[1]; n2 < n5; ++n2) {
                            // Each of the counted lines is followed by the same fixed separator
                            // text, so three lines give three separators, the last one trailing.
                            stringBuffer.append(bufferedReader.readLine()).append(TextCodec.decode(new byte[]{(byte)C[1], (byte)C[15]}));
                        }
                        String string3 = bufferedReader.readLine();
                        // The first line, the joined block and the last line are always added to
                        // MessageBoard.messages as three elements, in this order.
                        MessageBoard.messages.addElement(string2);
                        MessageBoard.messages.addElement(stringBuffer.toString());
                        MessageBoard.messages.addElement(string3);
                        String string4 = bufferedReader.readLine();
                        String string5 = bufferedReader.readLine();
                        // The list line is split on a fixed separator, and each trimmed piece is
                        // appended to lines; nothing is removed from lines first.
                        String[] stringArray = TextUtil.split(string5, TextCodec.decode(new byte[]{(byte)C[1], (byte)C[56]}));
                        for (int n2 = C[1]; n2 < stringArray.length; ++n2) {
                            lines.addElement(stringArray[n2].trim());
                        }
                        // The overlay is cleared before the catalog is parsed, so it stays cleared
                        // even when parsing fails.
                        MainScreen.overlay = null;
                        try {
                            // The catalog line is split on the same separator into entries, and
                            // each entry on a second separator into at least four fields.
                            String[] stringArray2 = TextUtil.split(string4, TextCodec.decode(new byte[]{(byte)C[1], (byte)C[56]}));
                            // All five arrays are filled first and replace the old ones only
                            // once every entry has parsed. A failure part way leaves the old
                            // ones in place until a later pass succeeds.
                            String[] newNames = new String[stringArray2.length];
                            // Each array has one slot per entry, so all five stay the same length
                            // and share their indexes.
                            String[] newLabels = new String[stringArray2.length];
                            short[] newSizes = new short[stringArray2.length];
                            byte[] newFlags = new byte[stringArray2.length];
                            int[] newOffsets = new int[stringArray2.length];
                            for (int n2 = C[1]; n2 < stringArray2.length; ++n2) {
                                String entryText = stringArray2[n2].trim();
                                // Fields are read by position: name, label, a short size and a
                                // byte flag; a short field list throws
                                // ArrayIndexOutOfBoundsException, and a bad number throws
                                // NumberFormatException.
                                String[] stringArray3 = TextUtil.split(entryText, TextCodec.decode(new byte[]{(byte)C[1], (byte)C[57]}));
                                newNames[n2] = stringArray3[C[1]];
                                newLabels[n2] = stringArray3[C[3]];
                                newSizes[n2] = Short.parseShort(stringArray3[C[5]]);
                                newFlags[n2] = Byte.parseByte(stringArray3[C[6]]);
                                // Each offset is simply the entry's own position in the catalog
                                // line.
                                newOffsets[n2] = n2;
                            }
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;
                            // The new arrays are saved first, then the stores are cleared and both
                            // screen sets are rebuilt from the new catalog.
                            Catalog.saveIndex();
                            RecordStorage.clearStores();
                            MainScreen.initScreens();
                            MainScreen.resourceLoader.initScreens();
                            // Clearing the flag ends the while loop after this pass, so the
                            // catalog is accepted only once per run.
                            loaded = C[1] != 0;
                        }
                        catch (Exception parseError) {
                            // A parse failure shows a fixed status text, built as a C[37]-byte
                            // array; loaded stays true, so the next pass fetches everything again.
                            byte[] errorText = new byte[C[37]];
                            errorText[C[1]] = (byte)C[1];
                            errorText[C[3]] = (byte)C[58];
                            errorText[C[5]] = (byte)C[46];
                            errorText[C[6]] = (byte)C[59];
                            errorText[C[8]] = (byte)C[1];
                            errorText[C[0]] = (byte)C[7];
                            errorText[C[10]] = (byte)C[1];
                            errorText[C[11]] = (byte)C[60];
                            errorText[C[13]] = (byte)C[1];
                            errorText[C[14]] = (byte)C[61];
                            errorText[C[15]] = (byte)C[1];
                            errorText[C[16]] = (byte)C[62];
                            errorText[C[18]] = (byte)C[1];
                            errorText[C[19]] = (byte)C[43];
                            errorText[C[20]] = (byte)C[1];
                            errorText[C[21]] = (byte)C[63];
                            errorText[C[22]] = (byte)C[1];
                            errorText[C[23]] = (byte)C[60];
                            errorText[C[25]] = (byte)C[1];
                            errorText[C[26]] = (byte)C[63];
                            errorText[C[28]] = (byte)C[1];
                            errorText[C[29]] = (byte)C[43];
                            errorText[C[31]] = (byte)C[1];
                            errorText[C[32]] = (byte)C[33];
                            errorText[C[34]] = (byte)C[1];
                            errorText[C[35]] = (byte)C[64];
                            errorText[C[2]] = (byte)C[1];
                            errorText[C[52]] = (byte)C[60];
                            errorText[C[53]] = (byte)C[1];
                            errorText[C[54]] = (byte)C[65];
                            errorText[C[46]] = (byte)C[1];
                            errorText[C[66]] = (byte)C[67];
                            errorText[C[60]] = (byte)C[1];
                            errorText[C[68]] = (byte)C[69];
                            errorText[C[70]] = (byte)C[1];
                            errorText[C[45]] = (byte)C[64];
                            errorText[C[71]] = (byte)C[1];
                            errorText[C[72]] = (byte)C[60];
                            errorText[C[73]] = (byte)C[1];
                            errorText[C[74]] = (byte)C[65];
                            errorText[C[75]] = (byte)C[1];
                            errorText[C[76]] = (byte)C[44];
                            errorText[C[77]] = (byte)C[1];
                            errorText[C[78]] = (byte)C[79];
                            errorText[C[56]] = (byte)C[1];
                            errorText[C[80]] = (byte)C[81];
                            errorText[C[27]] = (byte)C[1];
                            errorText[C[4]] = (byte)C[44];
                            errorText[C[24]] = (byte)C[1];
                            errorText[C[36]] = (byte)C[79];
                            MainScreen.showStatus(TextCodec.decode(errorText));
                        }
                    } else {
                        // When the handshake was not accepted, the server's next line is shown as
                        // it is; a null line is passed on unchanged.
                        MainScreen.showStatus(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    // Network errors, closed streams and bad counts all end here; the trace is
                    // printed and a fixed status text, built as a C[50]-byte array, is shown.
                    exception.printStackTrace();
                    byte[] errorText = new byte[C[50]];
                    errorText[C[1]] = (byte)C[1];
                    errorText[C[3]] = (byte)C[82];
                    errorText[C[5]] = (byte)C[1];
                    errorText[C[6]] = (byte)C[64];
                    errorText[C[8]] = (byte)C[1];
                    errorText[C[0]] = (byte)C[83];
                    errorText[C[10]] = (byte)C[1];
                    errorText[C[11]] = (byte)C[33];
                    errorText[C[13]] = (byte)C[1];
                    errorText[C[14]] = (byte)C[12];
                    errorText[C[15]] = (byte)C[1];
                    errorText[C[16]] = (byte)C[60];
                    errorText[C[18]] = (byte)C[1];
                    errorText[C[19]] = (byte)C[84];
                    errorText[C[20]] = (byte)C[1];
                    errorText[C[21]] = (byte)C[64];
                    errorText[C[22]] = (byte)C[46];
                    errorText[C[23]] = (byte)C[85];
                    errorText[C[25]] = (byte)C[1];
                    errorText[C[26]] = (byte)C[60];
                    errorText[C[28]] = (byte)C[1];
                    errorText[C[29]] = (byte)C[86];
                    errorText[C[31]] = (byte)C[46];
                    errorText[C[32]] = (byte)C[87];
                    errorText[C[34]] = (byte)C[1];
                    errorText[C[35]] = (byte)C[84];
                    errorText[C[2]] = (byte)C[1];
                    errorText[C[52]] = (byte)C[60];
                    errorText[C[53]] = (byte)C[1];
                    errorText[C[54]] = (byte)C[33];
                    errorText[C[46]] = (byte)C[46];
                    errorText[C[66]] = (byte)C[88];
                    errorText[C[60]] = (byte)C[1];
                    errorText[C[68]] = (byte)C[7];
                    errorText[C[70]] = (byte)C[1];
                    errorText[C[45]] = (byte)C[60];
                    errorText[C[71]] = (byte)C[1];
                    errorText[C[72]] = (byte)C[84];
                    errorText[C[73]] = (byte)C[46];
                    errorText[C[74]] = (byte)C[89];
                    errorText[C[75]] = (byte)C[1];
                    errorText[C[76]] = (byte)C[7];
                    errorText[C[77]] = (byte)C[1];
                    errorText[C[78]] = (byte)C[60];
                    errorText[C[56]] = (byte)C[1];
                    errorText[C[80]] = (byte)C[65];
                    errorText[C[27]] = (byte)C[1];
                    errorText[C[4]] = (byte)C[44];
                    errorText[C[24]] = (byte)C[1];
                    errorText[C[36]] = (byte)C[79];
                    errorText[C[37]] = (byte)C[1];
                    errorText[C[38]] = (byte)C[81];
                    errorText[C[39]] = (byte)C[1];
                    errorText[C[47]] = (byte)C[44];
                    errorText[C[48]] = (byte)C[1];
                    errorText[C[49]] = (byte)C[79];
                    MainScreen.showStatus(TextCodec.decode(errorText));
                }
            }
            catch (Exception exception) {
                // retried on the next pass
            }
        }
    }

    /**
     * Fills the constant table that every method indexes; each entry is a constant integer
     * expression. C[1] evaluates to 0 and C[3] to 1, which is why C[1] != 0 and C[3] != 0 stand
     * for false and true elsewhere.
     */
    private static void initConstants() {
        // Indexes 0 to 89 are all assigned below, and the code uses indexes up to 89.
        C = new int[90];
        TileCache.C[0] = 0x3c ^ 0x39;
        TileCache.C[1] = (0xdb ^ 0xc2 ^ (0xa3 ^ 0xac) << 1) << (1 << 1) & (((0x32 ^ 0x21) << (1 << 1) ^ (0x4d ^ 6)) << (1 << 1) ^ -1);
        TileCache.C[2] = (0x4e ^ 0x43) << 1;
        TileCache.C[3] = 1;
        TileCache.C[4] = 0x23 ^ 0xc;
        TileCache.C[5] = 1 << 1;
        TileCache.C[6] = 3;
        TileCache.C[7] = 0x19 ^ 0x70;
        TileCache.C[8] = 1 << (1 << 1);
        TileCache.C[9] = 0xf7 ^ 0x9a;
        TileCache.C[10] = 3 << 1;
        TileCache.C[11] = 0x70 ^ 0x77;
        TileCache.C[12] = (0x3d ^ 0x52) << 1 ^ 183 + 127 - 193 + 68;
        TileCache.C[13] = 1 << 3;
        TileCache.C[14] = (0x91 ^ 0x82) << 1 ^ (0x55 ^ 0x7a);
        TileCache.C[15] = (0x54 ^ 0x51) << 1;
        TileCache.C[16] = (0x5d ^ 0x56) << 1 ^ (0x82 ^ 0x9f);
        TileCache.C[17] = (0x16 ^ 0x37) << 1;
        TileCache.C[18] = 3 << (1 << 1);
        TileCache.C[19] = (0x23 ^ 0x24) << 1 ^ 3;
        TileCache.C[20] = (0xc0 ^ 0xc7) << 1;
        TileCache.C[21] = 0xcd ^ 0xc2;
        TileCache.C[22] = 1 << (1 << (1 << 1));
        TileCache.C[23] = 0x9a ^ 0x8b;
        TileCache.C[24] = 3 << (1 << (1 << 1));
        TileCache.C[25] = (0x90 ^ 0x99) << 1;
        TileCache.C[26] = (0xd2 ^ 0x99) << 1 ^ 121 + 55 - 75 + 32;
        TileCache.C[27] = (0x73 ^ 0x64) << 1;
        TileCache.C[28] = (0x68 ^ 0x6d) << (1 << 1);
        TileCache.C[29] = 0xa0 ^ 0xb9 ^ 3 << (1 << 1);
        TileCache.C[30] = (0x56 ^ 9 ^ (0x63 ^ 0x68) << 3) << (1 << (1 << 1));
        TileCache.C[31] = (1 << (0x11 ^ 0x14) ^ (0x2f ^ 4)) << 1;
        TileCache.C[32] = (0xa4 ^ 0xa9) << 3 ^ 10 + 45 - -32 + 40;
        TileCache.C[33] = (0x39 ^ 0xe) << 1;
        TileCache.C[34] = 3 << 3;
        TileCache.C[35] = 0x49 ^ 0x50;
        TileCache.C[36] = (0x8a ^ 0x8d) << 1 ^ (0x3c ^ 3);
        TileCache.C[37] = (165 + 124 - 226 + 104 ^ (0xff ^ 0xa0) << 1) << 1;
        TileCache.C[38] = 0x67 ^ 0x12 ^ (0x99 ^ 0xba) << 1;
        TileCache.C[39] = (2 ^ 0xf) << (1 << 1);
        TileCache.C[40] = -((37664284 + 35568843 - 64736017 + 55365381 << (1 << 1))
                + (321091433 + 110968803 - 377127405 + 371649962)
                - (24639818 + 141859873 - 74685059 + 121341655 << 1)
                + (1477115341 + 1415942522 - 1166547628 + 31035502));
        TileCache.C[41] = (0x19 ^ 0x2c) << 1;
        TileCache.C[42] = 0xe1 ^ 0xbe;
        TileCache.C[43] = 18 + 40 - -120 + 33 ^ (0x69 ^ 0x30) << 1;
        TileCache.C[44] = 0xd9 ^ 0xbc;
        TileCache.C[45] = 0x75 ^ 0x56;
        TileCache.C[46] = (0x92 ^ 0x9d) << 1;
        TileCache.C[47] = 3 << 3 ^ (0x5c ^ 0x71);
        TileCache.C[48] = ((0x76 ^ 0x7b) << 1 ^ 1) << 1;
        TileCache.C[49] = (0x20 ^ 0x27) << 1 ^ (0x80 ^ 0xb9);
        TileCache.C[50] = (0x32 ^ 0x35) << 3;
        TileCache.C[51] = 0x9b ^ 0xa2;
        TileCache.C[52] = 0xb5 ^ 0xae;
        TileCache.C[53] = (0x46 ^ 0x41) << (1 << 1);
        TileCache.C[54] = (0x2e ^ 0x43) << 1 ^ 141 + 60 - 99 + 97;
        TileCache.C[55] = 217 + 2144 - 1490 + 1814 + (1102 + 895 - 1122 + 814) - (2956 + 300 - 2248 + 2219)
                + (67 + 565 - -313 + 148 << 1) << 1;
        TileCache.C[56] = (0x4f ^ 0x44) << (1 << 1);
        TileCache.C[57] = (0xd ^ 0x3c ^ (0x22 ^ 0x29) << (1 << 1)) << 1;
        TileCache.C[58] = (0x67 ^ 0x74) << (1 << 1);
        TileCache.C[59] = -(0xab ^ 0x82);
        TileCache.C[60] = 1 << (0x36 ^ 0x33);
        TileCache.C[61] = (0x96 ^ 0x8d) << (1 << 1);
        TileCache.C[62] = 0x3b ^ 0x5e ^ (0x63 ^ 0x66) << 1;
        TileCache.C[63] = ((0x21 ^ 0) << 1 ^ (0x7d ^ 0x26)) << (1 << 1);
        TileCache.C[64] = (0xaf ^ 0xa2) << 3;
        TileCache.C[65] = 0xd4 ^ 0xa7;
        TileCache.C[66] = 0xc1 ^ 0x8a ^ (0x76 ^ 0x63) << (1 << 1);
        TileCache.C[67] = -((0x81 ^ 0x84) << 3 ^ (0x6a ^ 0x5d));
        TileCache.C[68] = 0x80 ^ 0xa1;
        TileCache.C[69] = 0xe4 ^ 0x87;
        TileCache.C[70] = (0x9d ^ 0x8c) << 1;
        TileCache.C[71] = (0x63 ^ 0x6a) << (1 << 1);
        TileCache.C[72] = 0x5b ^ 0x7e;
        TileCache.C[73] = (0xd7 ^ 0xc4) << 1;
        TileCache.C[74] = 0x5f ^ 0x78;
        TileCache.C[75] = (0x99 ^ 0x9c) << 3;
        TileCache.C[76] = 0x9d ^ 0xb4;
        TileCache.C[77] = ((0xae ^ 0x8f) << (1 << 1) ^ 44 + 7 - -2 + 92) << 1;
        TileCache.C[78] = 0x97 ^ 0xbc;
        TileCache.C[79] = (0x75 ^ 0x4c) << 1;
        TileCache.C[80] = 1 ^ (0x6b ^ 0x60) << (1 << 1);
        TileCache.C[81] = ((0x68 ^ 0x27) << 1 ^ 81 + 147 - 208 + 145) << 1;
        TileCache.C[82] = 0xed ^ 0x86 ^ 1 << (0x49 ^ 0x4c);
        TileCache.C[83] = -((0x5d ^ 0x50) << 1 ^ (0x77 ^ 0x7c) << 1);
        TileCache.C[84] = (0x66 ^ 0x7b) << (1 << 1);
        TileCache.C[85] = -(0x4b ^ 0x32 ^ (0x30 ^ 0x21) << (1 << 1));
        TileCache.C[86] = 3 << (1 << 1) ^ (0x26 ^ 0x41);
        TileCache.C[87] = -((0xab ^ 0x90) << 1 ^ (0xf ^ 0x38));
        TileCache.C[88] = -(0xeb ^ 0xc0 ^ 1 << (1 << 1));
        TileCache.C[89] = -(0x1d ^ 0x38);
    }

    /**
     * Drops every static reference, C included, and resets the flags; a later call to any method
     * that reads C or cache throws until cinitclone has run again.
     */
    public static void clears() {
        TileCache.tileTable = null;
        images = null;
        cache = null;
        loaded = false;
        handshaked = false;
        lines = null;
        helloSent = false;
        C = null;
    }
}
