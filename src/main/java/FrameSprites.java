/*
 * Keeps the sprite frame table and five sheet images used to draw numbered frames, plus a
 * per-frame image cache that falls back first to the record store and then to a network request.
 * loadFrameTable fills frames from a stored record and loadImages fills the sheet array.
 * drawFrame, drawFrameScaled and requestFrame use a sheet region when a frame's row fits its
 * sheet, and otherwise an ImageEntry in entries keyed by the frame number as a decimal string. A
 * frame whose image is still missing is requested again only once its last request is more than a
 * minute old; images arrive through storeEntry, and evictExpired drops entries not drawn for three
 * minutes. runNetworkLoop separately polls a server until it installs an item catalog, and every
 * method reads the constants table, so cinitclone must have run first.
 */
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

public final class FrameSprites {
    /**
     * One row per frame: column 0 picks the sheet in images, columns 1 and 3 are compared with
     * that sheet's width and columns 2 and 4 with its height, and columns 1 to 4 are passed in
     * that order as the source region to drawRegion.
     */
    public static int[][] frames;
    /**
     * Indexed by frames[i][0]; it must be loaded before a frame inside the table is drawn or
     * requested, since those paths index it without a null check.
     */
    private static Image[] images;
    /**
     * Values are ImageEntry objects keyed by String.valueOf(frameIndex); startTime marks the last
     * draw through the cached path and lastSeen the last network request.
     */
    public static Hashtable entries;
    public short offsetX, offsetY;
    public short width;
    public short height;
    /**
     * runNetworkLoop repeats while this is true and sets it false after installing a catalog; it
     * starts false, so the loop runs only once another class has set it.
     */
    public static boolean loaded;
    /**
     * True when the status line of the last reply matched; while true the handshake line is not
     * sent again.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed entries of each reply's pending list, appended on every round that
     * reads a matching reply.
     */
    public static PendingList pending;
    /**
     * Set once the handshake line has been written; while false, each loop round first calls
     * GameCanvas.showRetry.
     */
    public static boolean requested;
    /**
     * Filled by initConstants and nulled by clears; supplies array lengths, row column indices,
     * the port and the true and false values.
     */
    private static int[] constants;

    static {
        Static.regClass(42);
        // Runs on first use of the class, so constants, the cache and the pending list exist
        // before any other static method runs.
        cinitclone();
    }

    public static void cinitclone(){
        // Must come first because every method indexes constants; after clears it restores
        // constants, entries and pending, while frames and images stay null until loadFrameTable
        // and loadImages run again.
        initConstants();
        FrameSprites.entries = new Hashtable();
        pending = new PendingList();
    }

    // Stores a frame rectangle; the first argument is not used
    public FrameSprites(int frameIndex, int width, int drawW, int offsetX, int offsetY) {
        // offsetX takes the second argument, offsetY the third, width the fourth and height the
        // fifth; each is narrowed to short, so values outside -32768 to 32767 wrap.
        this.offsetX = (short)width;
        this.offsetY = (short)drawW;
        this.width = (short)offsetX;
        this.height = (short)offsetY;
    }

    // Removes cached images that have not been drawn for three minutes
    public static void evictExpired() {
        // Any exception is swallowed and ends the sweep, leaving the remaining keys unchecked
        // until the next call.
        try {
            Enumeration keys = entries.keys();
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String)keys.nextElement();
                ImageEntry entry = (ImageEntry)entries.get(key);
                // Removal needs strictly more than 180000 ms since startTime: drawn at 1000, the
                // entry is kept at 181000 (comparison 0) and removed at 181001. startTime is set
                // only by the two draw methods.
                if (isPositive(compareLongA(System.currentTimeMillis() - entry.startTime, 180000L))) {
                    entries.remove(key);
                }
            }
        } catch (Exception ignored) {
        }

    }

    // Drops the frame sheet images so they can be collected
    public static void releaseImages() {
        images = null;
        // System.gc is only a request; the sheets are reclaimed only when nothing else still
        // refers to them.
        System.gc();
    }

    // Loads the five frame sheet images
    public static void loadImages() {
        // Drops the old sheets before loading new ones, so both sets are not held at once; images
        // stays null until all five loads return, so a load that throws leaves it null.
        images = null;
        System.gc();
        // constants[0] is 5 slots; the slots filled are constants[1], [3], [5], [6] and [8], that
        // is 0 to 4, each from its own 26-byte (constants[2]) array packed into a string by
        // ByteStrings.packBytesAsChars and handed to GameCanvas.loadImage.
        Image[] imgs = new Image[constants[0]];
        int frameType = constants[1];
        byte[] imgData = new byte[constants[2]];
        imgData[0] = 0;
        imgData[1] = 47;
        imgData[2] = 0;
        imgData[3] = 105;
        imgData[4] = 0;
        imgData[5] = 109;
        imgData[6] = 0;
        imgData[7] = 103;
        imgData[8] = 0;
        imgData[9] = 47;
        imgData[10] = 0;
        imgData[11] = 66;
        imgData[12] = 0;
        imgData[13] = 105;
        imgData[14] = 0;
        imgData[15] = 103;
        imgData[16] = 0;
        imgData[17] = 48;
        imgData[18] = 0;
        imgData[19] = 46;
        imgData[20] = 0;
        imgData[21] = 112;
        imgData[22] = 0;
        imgData[23] = 110;
        imgData[24] = 0;
        imgData[25] = 103;
        imgs[frameType] = GameCanvas.loadImage(ByteStrings.packBytesAsChars(imgData));
        frameType = constants[3];
        byte[] imgData2 = new byte[constants[2]];
        imgData2[0] = 0;
        imgData2[1] = 47;
        imgData2[2] = 0;
        imgData2[3] = 105;
        imgData2[4] = 0;
        imgData2[5] = 109;
        imgData2[6] = 0;
        imgData2[7] = 103;
        imgData2[8] = 0;
        imgData2[9] = 47;
        imgData2[10] = 0;
        imgData2[11] = 66;
        imgData2[12] = 0;
        imgData2[13] = 105;
        imgData2[14] = 0;
        imgData2[15] = 103;
        imgData2[16] = 0;
        imgData2[17] = 49;
        imgData2[18] = 0;
        imgData2[19] = 46;
        imgData2[20] = 0;
        imgData2[21] = 112;
        imgData2[22] = 0;
        imgData2[23] = 110;
        imgData2[24] = 0;
        imgData2[25] = 103;
        imgs[frameType] = GameCanvas.loadImage(ByteStrings.packBytesAsChars(imgData2));
        frameType = constants[5];
        byte[] imgData3 = new byte[constants[2]];
        imgData3[0] = 0;
        imgData3[1] = 47;
        imgData3[2] = 0;
        imgData3[3] = 105;
        imgData3[4] = 0;
        imgData3[5] = 109;
        imgData3[6] = 0;
        imgData3[7] = 103;
        imgData3[8] = 0;
        imgData3[9] = 47;
        imgData3[10] = 0;
        imgData3[11] = 66;
        imgData3[12] = 0;
        imgData3[13] = 105;
        imgData3[14] = 0;
        imgData3[15] = 103;
        imgData3[16] = 0;
        imgData3[17] = 50;
        imgData3[18] = 0;
        imgData3[19] = 46;
        imgData3[20] = 0;
        imgData3[21] = 112;
        imgData3[22] = 0;
        imgData3[23] = 110;
        imgData3[24] = 0;
        imgData3[25] = 103;
        imgs[frameType] = GameCanvas.loadImage(ByteStrings.packBytesAsChars(imgData3));
        frameType = constants[6];
        byte[] imgData4 = new byte[constants[2]];
        imgData4[0] = 0;
        imgData4[1] = 47;
        imgData4[2] = 0;
        imgData4[3] = 105;
        imgData4[4] = 0;
        imgData4[5] = 109;
        imgData4[6] = 0;
        imgData4[7] = 103;
        imgData4[8] = 0;
        imgData4[9] = 47;
        imgData4[10] = 0;
        imgData4[11] = 66;
        imgData4[12] = 0;
        imgData4[13] = 105;
        imgData4[14] = 0;
        imgData4[15] = 103;
        imgData4[16] = 0;
        imgData4[17] = 51;
        imgData4[18] = 0;
        imgData4[19] = 46;
        imgData4[20] = 0;
        imgData4[21] = 112;
        imgData4[22] = 0;
        imgData4[23] = 110;
        imgData4[24] = 0;
        imgData4[25] = 103;
        imgs[frameType] = GameCanvas.loadImage(ByteStrings.packBytesAsChars(imgData4));
        frameType = constants[8];
        byte[] imgData5 = new byte[constants[2]];
        imgData5[0] = 0;
        imgData5[1] = 47;
        imgData5[2] = 0;
        imgData5[3] = 105;
        imgData5[4] = 0;
        imgData5[5] = 109;
        imgData5[6] = 0;
        imgData5[7] = 103;
        imgData5[8] = 0;
        imgData5[9] = 47;
        imgData5[10] = 0;
        imgData5[11] = 66;
        imgData5[12] = 0;
        imgData5[13] = 105;
        imgData5[14] = 0;
        imgData5[15] = 103;
        imgData5[16] = 0;
        imgData5[17] = 52;
        imgData5[18] = 0;
        imgData5[19] = 46;
        imgData5[20] = 0;
        imgData5[21] = 112;
        imgData5[22] = 0;
        imgData5[23] = 110;
        imgData5[24] = 0;
        imgData5[25] = 103;
        imgs[frameType] = GameCanvas.loadImage(ByteStrings.packBytesAsChars(imgData5));
        // Published only here, after every slot has been filled.
        images = imgs;
        // Builds a 1x1 image with alpha once; the result is not kept
        int[] transparentColor = new int[constants[3]];
        transparentColor[0] = constants[40];
        Image.createRGBImage(transparentColor, constants[3], constants[3], constants[3] != 0);
    }

    /**
     * Constructing an instance only runs loadFrameTable; no instance field is set by this
     * constructor.
     */
    public FrameSprites() {
        this.loadFrameTable();
    }

    // Reloads the frame table
    public static void reinitialize() {
        // The new instance is discarded; the only effect is the reloaded static frames table.
        new FrameSprites();
    }

    // Reads the frame table: per frame a sheet index and a source rectangle
    private static void loadFrameTable() {
        try {
            // The record key is a 16-byte (constants[22]) array packed into a string;
            // DataInputStream reads the record's values in big-endian order.
            byte[] rmsKey = new byte[constants[22]];
            rmsKey[0] = 0;
            rmsKey[1] = 110;
            rmsKey[2] = 0;
            rmsKey[3] = 106;
            rmsKey[4] = 0;
            rmsKey[5] = 95;
            rmsKey[6] = 0;
            rmsKey[7] = 105;
            rmsKey[8] = 0;
            rmsKey[9] = 109;
            rmsKey[10] = 0;
            rmsKey[11] = 97;
            rmsKey[12] = 0;
            rmsKey[13] = 103;
            rmsKey[14] = 0;
            rmsKey[15] = 101;
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(RecordStorage.readRecord(ByteStrings.packBytesAsChars(rmsKey))));
            // A leading signed short gives the row count; a negative count makes the allocation
            // throw, which the catch prints, leaving frames as it was.
            short count = dis.readShort();
            // frames is replaced before the rows are read, so a read that fails partway leaves the
            // remaining rows all zero; such a row names sheet 0 and a zero rectangle, which passes
            // the fit tests.
            frames = new int[count][constants[0]];

            // Starting at constants[1], 0, each row is one unsigned byte (sheet 0 to 255) and four
            // signed shorts, 9 bytes per row; a count of 3 needs 2 + 3 * 9 = 29 bytes in all.
            for(int i = constants[1]; !isAtLeast(i, count); ++i) {
                frames[i][0] = dis.readUnsignedByte();
                frames[i][1] = dis.readShort();
                frames[i][2] = dis.readShort();
                frames[i][3] = dis.readShort();
                frames[i][4] = dis.readShort();
            }
        } catch (Exception readFailure) {
            // The failure is only printed; callers get no signal and may still see the previous or
            // a partly filled table.
            readFailure.printStackTrace();
        }

    }

    public static void storeEntry(int frameIndex, byte[] pngData) {
        // The entry is created if absent, and its image is replaced even when one is already
        // cached.
        ImageEntry entry = (ImageEntry)entries.get(String.valueOf(frameIndex));
        if (isNull(entry)) {
            entry = new ImageEntry();
            entries.put(String.valueOf(frameIndex), entry);
        }

        // If decoding yields null, the entry still counts as missing and is requested again once
        // its last request is more than a minute old.
        entry.image = ImageBytes.decode(pngData);
        // The bytes are also saved in a record named after the frame number unless
        // ItemCatalog.keyByte equals constants[3], which is 1; that record is what a new cache
        // entry reads back before any network request.
        if (notEquals(ItemCatalog.keyByte, constants[3])) {
            RecordStorage.writeRecordVerbose(String.valueOf(frameIndex), pngData);
        }

    }

    public static boolean requestFrame(int frameIndex) {
        // Returns true when the frame can be drawn now from its sheet or cache. Each rectangle
        // value is compared alone with the sheet size, so x 100 with width 100 on a 150-wide sheet
        // passes; a row inside the table needs images loaded and a sheet index below 5.
        if (isBelow(frameIndex, frames.length) && isBelow(frames[frameIndex][constants[3]], images[frames[frameIndex][0]].getWidth()) && isBelow(frames[frameIndex][constants[6]], images[frames[frameIndex][constants[1]]].getWidth()) && isBelow(frames[frameIndex][constants[5]], images[frames[frameIndex][constants[1]]].getHeight()) && !isAtLeast(frames[frameIndex][constants[8]], images[frames[frameIndex][constants[1]]].getHeight())) {
            return constants[3] != 0;
        } else {
            ImageEntry entry = (ImageEntry)entries.get(String.valueOf(frameIndex));
            if (isNull(entry)) {
                entry = new ImageEntry();
                entries.put(String.valueOf(frameIndex), entry);
                // The frame's record is tried first; only when it gives no image is lastSeen
                // stamped and a request sent through NetClient.
                entry.image = ImageBytes.decode(RecordStorage.readRecord(String.valueOf(frameIndex)));
                if (isNull(entry.image)) {
                    entry.lastSeen = System.currentTimeMillis();
                    NetClient.getInstance().sendIntF(frameIndex);
                }

                // A new entry answers false even when its record supplied an image; the next call
                // finds the image and answers true.
                return constants[1] != 0;
            } else if (isNotNull(entry.image)) {
                return constants[3] != 0;
            } else if (!isNull(entry.image) || !isPositive(compareLongB(System.currentTimeMillis() - entry.lastSeen, 60000L))) {
                return constants[1] != 0;
            } else {
                // More than a minute has passed, e.g. lastSeen 1000 and now 61001, so the request
                // is sent again and the timer restarted.
                entry.lastSeen = System.currentTimeMillis();
                NetClient.getInstance().sendIntF(frameIndex);
                return constants[1] != 0;
            }
        }
    }

    public static int getFrameHeight(int frameIndex) {
        // Column 4, the value checked against the sheet height; nothing is checked here, so the
        // index must be inside the table.
        return frames[frameIndex][constants[8]];
    }

    // Draws a frame from its sheet, or else its separately loaded image
    public static void drawFrame(GraphicsContext gfx, int frameIndex, int x, int y, int scaleW, int scaleH) {
        // Same fit test as requestFrame; when it passes, the cache is neither read nor stamped for
        // this frame.
        if (isBelow(frameIndex, frames.length) && isBelow(frames[frameIndex][constants[3]], images[frames[frameIndex][constants[1]]].getWidth()) && isBelow(frames[frameIndex][constants[6]], images[frames[frameIndex][constants[1]]].getWidth()) && isBelow(frames[frameIndex][constants[5]], images[frames[frameIndex][constants[1]]].getHeight()) && isBelow(frames[frameIndex][constants[8]], images[frames[frameIndex][constants[1]]].getHeight())) {
            // Source columns 1 to 4 follow the sheet in order, then scaleW, x, y and scaleH as
            // given.
            gfx.drawRegion(images[frames[frameIndex][constants[1]]], frames[frameIndex][constants[3]], frames[frameIndex][constants[5]], frames[frameIndex][constants[6]], frames[frameIndex][constants[8]], scaleW, x, y, scaleH);
        } else {
            ImageEntry entry = (ImageEntry)entries.get(String.valueOf(frameIndex));
            if (isNull(entry)) {
                entry = new ImageEntry();
                entries.put(String.valueOf(frameIndex), entry);
                entry.image = ImageBytes.decode(RecordStorage.readRecord(String.valueOf(frameIndex)));
                if (isNull(entry.image)) {
                    entry.lastSeen = System.currentTimeMillis();
                    NetClient.getInstance().sendIntF(frameIndex);
                }
            } else if (isNull(entry.image) && isPositive(compareLongC(System.currentTimeMillis() - entry.lastSeen, 60000L))) {
                entry.lastSeen = System.currentTimeMillis();
                NetClient.getInstance().sendIntF(frameIndex);
            }

            // entry cannot be null here, since the branch above creates it; an entry still without
            // an image draws nothing this time.
            if (isNotNull(entry)) {
                if (isNotNull(entry.image)) {
                    // The whole cached image is drawn from its top-left corner, constants[1] being
                    // 0.
                    gfx.drawRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), scaleW, x, y, scaleH);
                }

                // Stamped on every call through this path, image or not, which keeps evictExpired
                // from dropping frames still shown or awaited.
                entry.startTime = System.currentTimeMillis();
            }

        }
    }

    // Draws a frame; a tall separately loaded image is split into three rows chosen by tileIdx
    public static void drawFrameScaled(GraphicsContext gfx, int frameIndex, int x, int y, int extra1, int extra2, int tileIdx) {
        if (isBelow(frameIndex, frames.length) && isBelow(frames[frameIndex][constants[3]], images[frames[frameIndex][constants[1]]].getWidth()) && isBelow(frames[frameIndex][constants[6]], images[frames[frameIndex][constants[1]]].getWidth()) && isBelow(frames[frameIndex][constants[5]], images[frames[frameIndex][constants[1]]].getHeight()) && isBelow(frames[frameIndex][constants[8]], images[frames[frameIndex][constants[1]]].getHeight())) {
            // Here constants[1] (0) and constants[6] (3) fill the two places where drawFrame
            // passes scaleW and scaleH.
            gfx.drawRegion(images[frames[frameIndex][constants[1]]], frames[frameIndex][constants[3]], frames[frameIndex][constants[5]], frames[frameIndex][constants[6]], frames[frameIndex][constants[8]], constants[1], x, y, constants[6]);
        } else {
            ImageEntry entry = (ImageEntry)entries.get(String.valueOf(frameIndex));
            if (isNull(entry)) {
                entry = new ImageEntry();
                entries.put(String.valueOf(frameIndex), entry);
                entry.image = ImageBytes.decode(RecordStorage.readRecord(String.valueOf(frameIndex)));
                if (isNull(entry.image)) {
                    entry.lastSeen = System.currentTimeMillis();
                    NetClient.getInstance().sendIntF(frameIndex);
                }
            } else if (isNull(entry.image) && isPositive(compareLongD(System.currentTimeMillis() - entry.lastSeen, 60000L))) {
                entry.lastSeen = System.currentTimeMillis();
                NetClient.getInstance().sendIntF(frameIndex);
            }

            if (isNotNull(entry)) {
                if (isNotNull(entry.image)) {
                    // Images taller than constants[45], 35 pixels, are cut into constants[6],
                    // three, equal rows and tileIdx picks the row: height 96 gives rows of 32, and
                    // tileIdx 2 starts at y 64. Integer division drops the remainder, so height
                    // 100 gives rows of 33 and its bottom pixel is never drawn.
                    if (isAbove(entry.image.getHeight(), constants[45])) {
                        int w = entry.image.getWidth();
                        int rowH = entry.image.getHeight() / constants[6];
                        gfx.drawRegion(entry.image, constants[1], tileIdx * rowH, w, rowH, constants[1], x, y, constants[6]);
                    } else {
                        // At 35 pixels or less the whole image is drawn and tileIdx has no effect.
                        gfx.drawRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), constants[1], x, y, constants[6]);
                    }
                }

                // As in drawFrame, marks the entry as recently drawn for evictExpired.
                entry.startTime = System.currentTimeMillis();
            }

        }
    }

    // Polls the server while the flag is set; it is cleared once the item list has been read
    public static void runNetworkLoop() {
        // Blocks its thread; it ends only when loaded turns false or an Error, which neither
        // handler catches, escapes. Each round sleeps 3120 ms before connecting, the first one
        // included.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // Until the handshake line has been sent once, every round shows the retry prompt.
                if (isZero(requested ? 1 : 0)) {
                    GameCanvas.showRetry();
                }

                // An interrupt reaches the outer catch, which ignores it and starts the next
                // round.
                Thread.sleep(3120L);

                // The host comes from a 30-byte (constants[46]) packed array and the port from
                // constants[55]; a new connection is opened every round.
                byte[] hostBytes = new byte[constants[46]];
                hostBytes[0] = 0;
                hostBytes[1] = 49;
                hostBytes[2] = 0;
                hostBytes[3] = 50;
                hostBytes[4] = 0;
                hostBytes[5] = 51;
                hostBytes[6] = 0;
                hostBytes[7] = 46;
                hostBytes[8] = 0;
                hostBytes[9] = 53;
                hostBytes[10] = 0;
                hostBytes[11] = 54;
                hostBytes[12] = 0;
                hostBytes[13] = 55;
                hostBytes[14] = 0;
                hostBytes[15] = 46;
                hostBytes[16] = 0;
                hostBytes[17] = 55;
                hostBytes[18] = 0;
                hostBytes[19] = 56;
                hostBytes[20] = 0;
                hostBytes[21] = 57;
                hostBytes[22] = 0;
                hostBytes[23] = 46;
                hostBytes[24] = 0;
                hostBytes[25] = 50;
                hostBytes[26] = 0;
                hostBytes[27] = 51;
                hostBytes[28] = 0;
                hostBytes[29] = 49;
                String host = ByteStrings.packBytesAsChars(hostBytes);
                int port = constants[55];

                try {
                    Throwable primary = null;
                    Socket sock = SocketOpener.open(host, port);

                    try {
                        OutputStream out = sock.getOutputStream();
                        // Autoflush is on (constants[3] != 0), so println sends the handshake line
                        // at once, before the reply is awaited.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
                        InputStream inputStream = sock.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // Sent only while handshakeDone is false, that is on the first round and
                        // after any reply whose status did not match; requested stays true until
                        // clears.
                        if (isZero(handshakeDone ? 1 : 0)) {
                            writer.println(Session.handshakeLine);
                            requested = constants[3] != 0;
                        }

                        // A closed connection makes readLine return null and trim throw; that
                        // reaches the Throwable handler, is rethrown after the socket closes and
                        // is reported by the connect-failure handler.
                        String response = reader.readLine().trim();
                        byte[] expectedBytes = new byte[constants[5]];
                        expectedBytes[0] = 0;
                        expectedBytes[1] = 49;
                        // Recomputed on every reply, so a later mismatch makes the next round send
                        // the handshake line again.
                        handshakeDone = response.equals(ByteStrings.packBytesAsChars(expectedBytes));
                        if (isNonZero(handshakeDone ? 1 : 0)) {
                            // After the status line the reply holds a prefix line, a decimal line
                            // count, that many data lines, a suffix line, one line of items and
                            // one line of pending entries.
                            String pngPrefix = reader.readLine();
                            // A count that is not a decimal integer throws NumberFormatException,
                            // handled like a connection failure.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer dataBuffer = new StringBuffer();
                            byte[] lineSuffixBytes = new byte[constants[5]];
                            lineSuffixBytes[0] = 0;
                            lineSuffixBytes[1] = 10;
                            byte[] listSeparatorBytes = new byte[constants[5]];
                            listSeparatorBytes[0] = 0;
                            listSeparatorBytes[1] = 44;
                            int i = constants[1];

                            while(!isAtLeast(i, lineCount)) {
                                // Each data line is rejoined with a packed 2-byte suffix after it;
                                // a count of 0 yields an empty string.
                                dataBuffer.append(reader.readLine()).append(ByteStrings.packBytesAsChars(lineSuffixBytes));
                                ++i;
                            }

                            String pngSuffix = reader.readLine();
                            // The three pieces are queued in ServerMessages.responseLines in
                            // prefix, data, suffix order, before the item line is parsed.
                            ServerMessages.responseLines.addElement(pngPrefix);
                            ServerMessages.responseLines.addElement(dataBuffer.toString());
                            ServerMessages.responseLines.addElement(pngSuffix);
                            String item = reader.readLine();
                            String pendingLine = reader.readLine();
                            String[] pendingLines = TextUtil.split(pendingLine, ByteStrings.packBytesAsChars(listSeparatorBytes));

                            int idx;
                            // Pending entries are appended before the items are parsed, so they
                            // remain even if parsing fails, and a retried round appends its list
                            // again.
                            for(idx = constants[1]; !isAtLeast(idx, pendingLines.length); ++idx) {
                                pending.addElement(pendingLines[idx].trim());
                            }

                            // Cleared once the reply lines have been read, whether or not the
                            // items then parse.
                            GameCanvas.dialog = null;

                            try {
                                // Items are split on one packed separator and their fields on
                                // another; an item with fewer than four fields throws and the
                                // parse-failure branch runs.
                                String[] itemLines = TextUtil.split(item, ByteStrings.packBytesAsChars(listSeparatorBytes));
                                String[] newItemNames = new String[itemLines.length];
                                String[] newItemLabels = new String[itemLines.length];
                                short[] newItemFlags = new short[itemLines.length];
                                byte[] newItemTypes = new byte[itemLines.length];
                                int[] newItemIds = new int[itemLines.length];

                                for(idx = constants[1]; !isAtLeast(idx, itemLines.length); ++idx) {
                                    String line = itemLines[idx].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[5]];
                                    fieldSeparatorBytes[0] = 0;
                                    fieldSeparatorBytes[1] = 58;
                                    String[] parts = TextUtil.split(line, ByteStrings.packBytesAsChars(fieldSeparatorBytes));
                                    // Fields 0 to 3 become name, label, a short flag and a byte
                                    // type; the id is the item's position, so the third item gets
                                    // id 2.
                                    newItemNames[idx] = parts[constants[1]];
                                    newItemLabels[idx] = parts[constants[3]];
                                    newItemFlags[idx] = Short.parseShort(parts[constants[5]]);
                                    newItemTypes[idx] = Byte.parseByte(parts[constants[6]]);
                                    newItemIds[idx] = idx;
                                }
                                // All five arrays are built in full before any is assigned, so a
                                // failed parse leaves the previous catalog in place.
                                ItemCatalog.itemNames = newItemNames;
                                ItemCatalog.itemLabels = newItemLabels;
                                ItemCatalog.itemFlags = newItemFlags;
                                ItemCatalog.itemTypes = newItemTypes;
                                ItemCatalog.itemIds = newItemIds;

                                // After the swap the catalog is saved, every stored record
                                // deleted, the screens rebuilt and the renderer reloaded; only
                                // then does loaded go false, ending the loop after this round.
                                ItemCatalog.saveItems();
                                RecordStorage.deleteAllRecords();
                                GameCanvas.initScreens();
                                GameCanvas.renderer.reload();
                                loaded = constants[1] != 0;
                            } catch (Exception parseFailure) {
                                // loaded stays true, so the loop retries after its next sleep; the
                                // message is a 50-byte (constants[37]) packed string shown through
                                // GameCanvas.showLoading.
                                byte[] parseErrorBytes = new byte[constants[37]];
                                parseErrorBytes[0] = 0;
                                parseErrorBytes[1] = 76;
                                parseErrorBytes[2] = 30;
                                parseErrorBytes[3] = -41;
                                parseErrorBytes[4] = 0;
                                parseErrorBytes[5] = 105;
                                parseErrorBytes[6] = 0;
                                parseErrorBytes[7] = 32;
                                parseErrorBytes[8] = 0;
                                parseErrorBytes[9] = 108;
                                parseErrorBytes[10] = 0;
                                parseErrorBytes[11] = 111;
                                parseErrorBytes[12] = 0;
                                parseErrorBytes[13] = 97;
                                parseErrorBytes[14] = 0;
                                parseErrorBytes[15] = 100;
                                parseErrorBytes[16] = 0;
                                parseErrorBytes[17] = 32;
                                parseErrorBytes[18] = 0;
                                parseErrorBytes[19] = 100;
                                parseErrorBytes[20] = 0;
                                parseErrorBytes[21] = 97;
                                parseErrorBytes[22] = 0;
                                parseErrorBytes[23] = 110;
                                parseErrorBytes[24] = 0;
                                parseErrorBytes[25] = 104;
                                parseErrorBytes[26] = 0;
                                parseErrorBytes[27] = 32;
                                parseErrorBytes[28] = 0;
                                parseErrorBytes[29] = 115;
                                parseErrorBytes[30] = 0;
                                parseErrorBytes[31] = -31;
                                parseErrorBytes[32] = 0;
                                parseErrorBytes[33] = 99;
                                parseErrorBytes[34] = 0;
                                parseErrorBytes[35] = 104;
                                parseErrorBytes[36] = 0;
                                parseErrorBytes[37] = 32;
                                parseErrorBytes[38] = 0;
                                parseErrorBytes[39] = 115;
                                parseErrorBytes[40] = 0;
                                parseErrorBytes[41] = 101;
                                parseErrorBytes[42] = 0;
                                parseErrorBytes[43] = 114;
                                parseErrorBytes[44] = 0;
                                parseErrorBytes[45] = 118;
                                parseErrorBytes[46] = 0;
                                parseErrorBytes[47] = 101;
                                parseErrorBytes[48] = 0;
                                parseErrorBytes[49] = 114;
                                GameCanvas.showLoading(ByteStrings.packBytesAsChars(parseErrorBytes));
                            }
                        } else {
                            // On a status mismatch the next reply line is shown as the message and
                            // loaded is left as it was.
                            GameCanvas.showLoading(reader.readLine());
                        }
                    } catch (Throwable failure) {
                        // Kept so that a failure while closing is attached to it as suppressed
                        // instead of replacing it.
                        primary = failure;
                        throw failure;
                    } finally {
                        // On the normal path a close failure propagates and is reported by the
                        // handler below, even after a catalog was installed.
                        if (isNotNull(sock)) {
                            if (primary != null) {
                                try {
                                    sock.close();
                                } catch (Throwable closeFailure) {
                                    primary.addSuppressed(closeFailure);
                                }
                            } else {
                                sock.close();
                            }
                        }

                    }
                } catch (Exception connectFailure) {
                    // Covers opening, reading, count parsing and closing; a 56-byte
                    // (constants[50]) packed message is shown, and the loop tries again only if
                    // loaded is still true.
                    connectFailure.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[50]];
                    connectErrorBytes[0] = 0;
                    connectErrorBytes[1] = 75;
                    connectErrorBytes[2] = 0;
                    connectErrorBytes[3] = 104;
                    connectErrorBytes[4] = 0;
                    connectErrorBytes[5] = -12;
                    connectErrorBytes[6] = 0;
                    connectErrorBytes[7] = 110;
                    connectErrorBytes[8] = 0;
                    connectErrorBytes[9] = 103;
                    connectErrorBytes[10] = 0;
                    connectErrorBytes[11] = 32;
                    connectErrorBytes[12] = 0;
                    connectErrorBytes[13] = 116;
                    connectErrorBytes[14] = 0;
                    connectErrorBytes[15] = 104;
                    connectErrorBytes[16] = 30;
                    connectErrorBytes[17] = -61;
                    connectErrorBytes[18] = 0;
                    connectErrorBytes[19] = 32;
                    connectErrorBytes[20] = 0;
                    connectErrorBytes[21] = 107;
                    connectErrorBytes[22] = 30;
                    connectErrorBytes[23] = -65;
                    connectErrorBytes[24] = 0;
                    connectErrorBytes[25] = 116;
                    connectErrorBytes[26] = 0;
                    connectErrorBytes[27] = 32;
                    connectErrorBytes[28] = 0;
                    connectErrorBytes[29] = 110;
                    connectErrorBytes[30] = 30;
                    connectErrorBytes[31] = -47;
                    connectErrorBytes[32] = 0;
                    connectErrorBytes[33] = 105;
                    connectErrorBytes[34] = 0;
                    connectErrorBytes[35] = 32;
                    connectErrorBytes[36] = 0;
                    connectErrorBytes[37] = 116;
                    connectErrorBytes[38] = 30;
                    connectErrorBytes[39] = -37;
                    connectErrorBytes[40] = 0;
                    connectErrorBytes[41] = 105;
                    connectErrorBytes[42] = 0;
                    connectErrorBytes[43] = 32;
                    connectErrorBytes[44] = 0;
                    connectErrorBytes[45] = 115;
                    connectErrorBytes[46] = 0;
                    connectErrorBytes[47] = 101;
                    connectErrorBytes[48] = 0;
                    connectErrorBytes[49] = 114;
                    connectErrorBytes[50] = 0;
                    connectErrorBytes[51] = 118;
                    connectErrorBytes[52] = 0;
                    connectErrorBytes[53] = 101;
                    connectErrorBytes[54] = 0;
                    connectErrorBytes[55] = 114;
                    GameCanvas.showLoading(ByteStrings.packBytesAsChars(connectErrorBytes));
                }
            } catch (Exception ignored) {
            }
        }

    }

    // Fills the shared constant table
    private static void initConstants() {
        // All values are fixed. Those this class reads act as lengths and indices: [0] 5 is the
        // row width and sheet count, [1] 0 and [3] 1 double as false and true through != 0, [5] 2,
        // [6] 3 and [8] 4 are row columns, [2], [22], [37], [46] and [50] size the packed arrays,
        // [40] is the single pixel in loadImages, [45] the 35-pixel split height and [55] the
        // port.
        constants = new int[90];
        constants[0] = 5;
        constants[1] = 0;
        constants[2] = 26;
        constants[3] = 1;
        constants[4] = 47;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 105;
        constants[8] = 4;
        constants[9] = 109;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 103;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 10;
        constants[16] = 11;
        constants[17] = 66;
        constants[18] = 12;
        constants[19] = 13;
        constants[20] = 14;
        constants[21] = 15;
        constants[22] = 16;
        constants[23] = 17;
        constants[24] = 48;
        constants[25] = 18;
        constants[26] = 19;
        constants[27] = 46;
        constants[28] = 20;
        constants[29] = 21;
        constants[30] = 112;
        constants[31] = 22;
        constants[32] = 23;
        constants[33] = 110;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 49;
        constants[37] = 50;
        constants[38] = 51;
        constants[39] = 52;
        constants[40] = 0x88000000;
        constants[41] = 106;
        constants[42] = 95;
        constants[43] = 97;
        constants[44] = 101;
        constants[45] = 35;
        constants[46] = 30;
        constants[47] = 53;
        constants[48] = 54;
        constants[49] = 55;
        constants[50] = 56;
        constants[51] = 57;
        constants[52] = 27;
        constants[53] = 28;
        constants[54] = 29;
        constants[55] = 6666;
        constants[56] = 44;
        constants[57] = 58;
        constants[58] = 76;
        constants[59] = -41;
        constants[60] = 32;
        constants[61] = 108;
        constants[62] = 111;
        constants[63] = 100;
        constants[64] = 104;
        constants[65] = 115;
        constants[66] = 31;
        constants[67] = -31;
        constants[68] = 33;
        constants[69] = 99;
        constants[70] = 34;
        constants[71] = 36;
        constants[72] = 37;
        constants[73] = 38;
        constants[74] = 39;
        constants[75] = 40;
        constants[76] = 41;
        constants[77] = 42;
        constants[78] = 43;
        constants[79] = 114;
        constants[80] = 45;
        constants[81] = 118;
        constants[82] = 75;
        constants[83] = -12;
        constants[84] = 116;
        constants[85] = -61;
        constants[86] = 107;
        constants[87] = -65;
        constants[88] = -47;
        constants[89] = -37;
    }

    private static boolean isAtLeast(int value, int threshold) {
        // Used negated as the loop bound, so !isAtLeast(i, n) means i < n.
        return value >= threshold;
    }

    private static boolean isBelow(int value, int threshold) {
        return value < threshold;
    }

    private static boolean isAbove(int value, int threshold) {
        return value > threshold;
    }

    private static boolean isNotNull(Object ref) {
        return ref != null;
    }

    private static boolean isNull(Object ref) {
        return ref == null;
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    private static boolean isZero(int val) {
        return val == 0;
    }

    private static boolean isPositive(int val) {
        return val > 0;
    }

    private static boolean notEquals(int left, int right) {
        return left != right;
    }

    private static int compareLongA(long a, long b) {
        // compareLongA to compareLongD give the same three-way result, -1, 0 or 1; callers pass it
        // to isPositive, so only strictly greater counts.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static int compareLongB(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static int compareLongC(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static int compareLongD(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static void clears() {
        // Resets every static field; afterwards methods that read constants, entries or pending
        // throw NullPointerException until cinitclone runs again, and a running loop ends at its
        // next check of loaded.
        frames = null;
        images = null;
        entries = null;
        loaded = false;
        handshakeDone = false;
        pending = null;
        requested = false;
        constants = null;
    }
}
