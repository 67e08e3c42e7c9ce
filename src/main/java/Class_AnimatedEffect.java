/*
 * Runs short sprite animations and keeps the client's connection loop alive. spawn queues an
 * effect on the shared queue, and each handle call loads the effect's frame layout and image on
 * demand and advances one frame. When it is not loaded, handle sends a request byte plus the id to
 * the server and retries on a timer. storeSector and storeCacheEntry put the server's replies into
 * the two static Hashtables, and paint draws only after both are present. The eviction sweeps drop
 * stale cache entries, and networkLoop separately runs the handshake that refreshes the item
 * catalog and the message list.
 */
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One queued effect instance. All instances share the static caches, so one load of an animation
 * id serves every effect that uses that id.
 */
public final class Class_AnimatedEffect extends Class_Effect {
    /**
     * Indexes the sectors array and keys both Hashtables through String.valueOf. It must lie in 0
     * to sectors.length - 1, or getSector throws.
     */
    private short animationId;
    /**
     * Stays null until the sequence for this id is known. After that it may hold an entry whose
     * image is still null while a request is outstanding.
     */
    private Class_ImageEntry imageEntry;
    private int x;
    private int y;
    /**
     * Position inside the sector's sequence, not a direct index into frames.
     */
    private int frameIndex;
    /**
     * Sign only: a value above zero draws normally, and zero or below draws mirrored.
     */
    private int direction;
    private byte loopsLeft = (byte) Class_AnimatedEffect.constants8[1];
    /**
     * Set by spawn to an absolute time in milliseconds, or to -1 when the effect has no time
     * limit. The -1 value is what handle checks to pick loop counting instead of a deadline.
     */
    private long expiresAt = 0L;
    /**
     * Slots are refreshed from sectorCache on every handle call, so a parsed sector replaces its
     * placeholder on the next tick.
     */
    private static Class_Sector[] sectors;
    private static Hashtable imageCache;
    private static Hashtable sectorCache;
    private boolean loopForever;
    /**
     * Keeps networkLoop running. It is cleared only after a full accepted reply has been applied.
     */
    public static boolean connecting;
    /**
     * Holds whether the last first-line reply matched the expected token. While it is false, each
     * connection sends the handshake line again.
     */
    public static boolean accepted;
    public static Class_MessageList messages;
    public static boolean handshakeSent;
    private static int[] constants8;
    
    static {
        // Registration comes before cinitclone, and all static state is built from the constant
        // table.
        Static.regClass(112);
        cinitclone();
    }
    
    /**
     * Also re-creates the caches after clears. initConstants7 must run first because the sectors
     * array length is read from constants8[0].
     */
    public static void cinitclone() {
        initConstants7();
        sectors = new Class_Sector[constants8[0]];
        imageCache = new Hashtable();
        sectorCache = new Hashtable();
        Class_AnimatedEffect.messages = new Class_MessageList();
    }
    
    /**
     * Only fills the fields and queues the effect. The sector and image are not touched here and
     * are loaded lazily by the first handle calls.
     */
    public static void spawn(final short animationId, final int x, final int y, final byte loops, final short durationSeconds, final int direction) {
        final Class_AnimatedEffect effect = new Class_AnimatedEffect();
        effect.animationId = animationId;
        effect.x = x;
        effect.y = y;
        effect.loopsLeft = loops;
        // a negative loop count repeats the animation forever
        if (isNegative(effect.loopsLeft)) {
            effect.loopForever = (constants8[2] != 0);
        } else {
            effect.loopForever = (constants8[1] != 0);
        }
        // Duration is in seconds and is scaled by constants8[3]. The product is computed in int
        // before being added to the long time. A duration of zero or below gives an effect that
        // ends only by loop count.
        if (isPositive(durationSeconds)) {
            effect.expiresAt = System.currentTimeMillis() + durationSeconds * constants8[3];
        }
        else {
            effect.expiresAt = -1L;
        }
        effect.direction = direction;
        Class_Effect.primaryQueue.addElement(effect);
    }
    
    /**
     * Re-reads the static slot on every call, so it always sees the latest sector stored for this
     * id.
     */
    private Class_Sector getSector() {
        return Class_AnimatedEffect.sectors[this.animationId];
    }
    
    @Override
    public final void paint(final Class_Graphics graphics) {
        // Draws nothing until the image and the frame sequence are both loaded, so a frame is
        // never looked up in a placeholder sector.
        if (isNotNull6(this.imageEntry) && isNotNull6(this.imageEntry.image) && isNotNull6(this.getSector().sequence)) {
            // The sequence maps the playback step to a frame index, which lets the same frame be
            // reused at several steps.
            final Class_Frame frame = this.getSector().frames[this.getSector().sequence[this.frameIndex]];
            // Each part of the frame is a sub-rectangle of the shared image, placed at its own
            // offset from the effect position. The parts are drawn in stored order, so later parts
            // overlap earlier ones.
            for (int i = constants8[1]; !isAtLeast3(i, frame.xOffsets.length); ++i) {
                final Class_Sector sector = this.getSector();
                final byte regionIndex = frame.regionIndices[i];
                final Class_Region region = sector.regions[regionIndex];
                // The normal branch adds the x offset. The mirrored branch subtracts it and passes
                // different transform and anchor arguments, so parts flip around the effect's x
                // position.
                if (isPositive(this.direction)) {
                    graphics.drawRegion(this.imageEntry.image, region.x, region.y, region.width, region.height, constants8[1], this.x + frame.xOffsets[i], this.y + frame.yOffsets[i] - constants8[2], constants8[0]);
                }
                else {
                    // mirrored drawing
                    graphics.drawRegion(this.imageEntry.image, region.x, region.y, region.width, region.height, constants8[4], this.x - frame.xOffsets[i], this.y + frame.yOffsets[i] - constants8[2], constants8[5]);
                }
            }
        }
    }
    
    @Override
    public final void handle() {
        try {
            // Looking up the cache first means that a sector swapped in by storeSector, or dropped
            // by evictStaleSectors, shows up here on the next tick.
            Class_AnimatedEffect.sectors[this.animationId] = (Class_Sector)Class_AnimatedEffect.sectorCache.get(String.valueOf(this.animationId));
            // First use of this id: an empty placeholder goes into both the array and the cache,
            // so later ticks wait on it instead of sending a new request every time.
            if (isNull8(Class_AnimatedEffect.sectors[this.animationId])) {
                Class_AnimatedEffect.sectors[this.animationId] = new Class_Sector();
                Class_AnimatedEffect.sectorCache.put(String.valueOf(this.animationId), Class_AnimatedEffect.sectors[this.animationId]);
                this.getSector().lastRequestTime = System.currentTimeMillis();
                // Asks the server for the frame layout with request byte 1 (constants8[2]). The
                // reply is expected to arrive through storeSector.
                Class_Connection.getInstance().sendByteShort((byte)constants8[2], this.animationId);
            }
            else if (isNull8(this.getSector().sequence) && isPositive(compareLongs(System.currentTimeMillis() - this.getSector().lastRequestTime, 3000L))) {
                this.getSector().lastRequestTime = System.currentTimeMillis();
                Class_Connection.getInstance().sendByteShort((byte)constants8[2], this.animationId);
            }
            // The image stage waits for the layout, so no image is fetched for an id whose frames
            // are unknown.
            if (isNotNull6(this.getSector().sequence)) {
                this.imageEntry = (Class_ImageEntry)Class_AnimatedEffect.imageCache.get(String.valueOf(this.animationId));
                if (isNull8(this.imageEntry)) {
                    // A new entry is cached before the load is tried, so a failed load is retried
                    // on the timer below rather than on every tick.
                    this.imageEntry = new Class_ImageEntry();
                    Class_AnimatedEffect.imageCache.put(String.valueOf(this.animationId), this.imageEntry);
                    final Class_ImageEntry entry = this.imageEntry;
                    // Builds the encoded bytes of the record-name prefix. The same prefix plus the
                    // id is the name that storeCacheEntry writes, so images saved earlier are
                    // found here without a network request.
                    final byte[] array = new byte[constants8[6]];
                    array[constants8[1]] = (byte)constants8[1];
                    array[constants8[2]] = (byte)constants8[7];
                    array[constants8[4]] = (byte)constants8[1];
                    array[constants8[8]] = (byte)constants8[9];
                    array[constants8[10]] = (byte)constants8[1];
                    array[constants8[11]] = (byte)constants8[9];
                    array[constants8[12]] = (byte)constants8[1];
                    array[constants8[13]] = (byte)constants8[14];
                    array[constants8[15]] = (byte)constants8[1];
                    array[constants8[16]] = (byte)constants8[17];
                    array[constants8[18]] = (byte)constants8[1];
                    array[constants8[19]] = (byte)constants8[20];
                    array[constants8[21]] = (byte)constants8[1];
                    array[constants8[22]] = (byte)constants8[23];
                    array[constants8[24]] = (byte)constants8[1];
                    array[constants8[25]] = (byte)constants8[26];
                    entry.image = Class_ImageFactory.createImage(Class_RecordStorage.readRecord(String.valueOf(new StringBuilder(Class_StringCodec.decryptString(array)).append(this.animationId))));
                    // Nothing usable was stored, so the image is requested with the other request
                    // byte (constants8[1]). The reply is expected through storeCacheEntry.
                    if (isNull8(this.imageEntry.image)) {
                        this.imageEntry.lastRequestTime = System.currentTimeMillis();
                        Class_Connection.getInstance().sendByteShort((byte)constants8[1], this.animationId);
                    }
                }
                else if (isNull8(this.imageEntry.image)) {
                    // Image requests are retried at a slower 6000 ms interval than layout
                    // requests.
                    if (isPositive(compareLongs(System.currentTimeMillis() - this.imageEntry.lastRequestTime, 6000L))) {
                        this.imageEntry.lastRequestTime = System.currentTimeMillis();
                        Class_Connection.getInstance().sendByteShort((byte)constants8[1], this.animationId);
                    }
                }
            }
            // While anything is missing, the effect stays in the queue with its frame position
            // frozen.
            if (!isNotNull6(this.imageEntry) || !isNotNull6(this.imageEntry.image) || !isNotNull6(this.getSector().sequence)) {
                return;
            }
            // Advances one step per handle call, so playback speed follows how often handle is
            // called.
            this.frameIndex += constants8[2];
            // The end of the sequence has been reached. The branches below decide whether to
            // restart at step zero or leave the queue.
            if (isAtLeast3(this.frameIndex, this.getSector().sequence.length)) {
                // A timed effect ignores the loop count. With expiresAt at now + 2000, it keeps
                // restarting until the first sequence end at or after that time and is then
                // removed.
                if (isNonZero7(compareLongs(this.expiresAt, -1L))) {
                    // timed effect: restart until the expiry time has passed
                    if (isNotPositive(compareLongs(this.expiresAt - System.currentTimeMillis(), 0L))) {
                        Class_Effect.primaryQueue.removeElement(this);
                    }
                    else {
                        this.frameIndex = constants8[1];
                    }
                }
                else if (isZero8(this.loopForever ? 1 : 0)) {
                    this.loopsLeft -= (byte)constants8[2];
                    if (isNotPositive(this.loopsLeft)) {
                        Class_Effect.primaryQueue.removeElement(this);
                    }
                    else {
                        this.frameIndex = constants8[1];
                    }
                }
                else {
                    this.frameIndex = constants8[1];
                }
            }
            // Marks the image as in use so that evictStaleEntries keeps it. Only effects that have
            // drawn data reach this line.
            this.imageEntry.lastUsedTime = System.currentTimeMillis();
        }
        catch (Exception ex) {
            // Any failure, such as an out-of-range id or a bad frame index from corrupt data, is
            // printed with a decoded prefix, and the effect stays queued.
            System.out.println(String.valueOf(new StringBuilder(Class_StringCodec.decryptString(new byte[] { 0, 69, 0, 114, 0, 114, 0, 32, 0, 117, 0, 112, 0, 100, 0, 97, 0, 116, 0, 101, 0, 32, 0, 101, 0, 102, 0, 102, 0, 97, 0, 117, 0, 116, 0, 111, 0, 58 })).append(ex.toString())));
        }
    }
    
    /**
     * Expects handle to have cached a placeholder for this id first. Without one, the cache lookup
     * returns null and the field access throws. Data that arrives after the layout is already
     * known is ignored.
     */
    public static void storeSector(final short id, final byte[] data) {
        if (isNull8(((Class_Sector)Class_AnimatedEffect.sectorCache.get(String.valueOf(id))).sequence)) {
            new Class_Sector();
            // On a parse failure nothing is stored, so the placeholder keeps a null sequence and
            // handle requests the layout again after 3000 ms.
            final Class_Sector parsedSector = parseSector(id, data);
            if (isNotNull6(parsedSector)) {
                // Only the cache is updated here. The sectors array picks up the new sector on the
                // next handle call for this id.
                Class_AnimatedEffect.sectorCache.put(String.valueOf(id), parsedSector);
            }
        }
    }
    
    /**
     * Reads one layout in a fixed big-endian order: the region count, the regions, the frame
     * count, the frames, then the sequence. Any read past the end of the data, or a negative
     * count, throws and makes the method return null, so the caller never sees a partly filled
     * sector.
     */
    private static Class_Sector parseSector(final short id, final byte[] data) {
        try {
            final Class_Sector sector = new Class_Sector();
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            // The region count is a signed byte, so at most 127 regions can be described. A count
            // byte of 0x80 or higher is negative and makes the allocation throw.
            sector.regions = new Class_Region[dataInputStream.readByte()];
            for (int i = constants8[1]; !isAtLeast3(i, sector.regions.length); ++i) {
                sector.regions[i] = new Class_Region();
                // leading byte of each region is skipped
                dataInputStream.readByte();
                // Coordinates and sizes are unsigned bytes, which limits each region to the range
                // 0 to 255 inside the source image.
                sector.regions[i].x = dataInputStream.readUnsignedByte();
                sector.regions[i].y = dataInputStream.readUnsignedByte();
                sector.regions[i].width = dataInputStream.readUnsignedByte();
                sector.regions[i].height = dataInputStream.readUnsignedByte();
            }
            // The frame count is a signed short, read after all the regions.
            sector.frames = new Class_Frame[dataInputStream.readShort()];
            for (int j = constants8[1]; !isAtLeast3(j, sector.frames.length); ++j) {
                sector.frames[j] = new Class_Frame();
                // Each frame gives its part count as one byte. For every part it then has a short
                // x offset, a short y offset and a byte region index. For example, a count of 2
                // takes 10 more bytes.
                final byte partCount = dataInputStream.readByte();
                sector.frames[j].xOffsets = new short[partCount];
                sector.frames[j].yOffsets = new short[partCount];
                sector.frames[j].regionIndices = new byte[partCount];
                for (int k = constants8[1]; !isAtLeast3(k, partCount); ++k) {
                    sector.frames[j].xOffsets[k] = dataInputStream.readShort();
                    sector.frames[j].yOffsets[k] = dataInputStream.readShort();
                    // Region indices are not checked against the region count here. A bad index
                    // shows up later in paint, where the exception ends that draw.
                    sector.frames[j].regionIndices[k] = dataInputStream.readByte();
                }
            }
            // Each sequence entry is a short frame index, and the playback order is exactly the
            // order read.
            final short sequenceLength = dataInputStream.readShort();
            sector.sequence = new short[sequenceLength];
            for (int l = constants8[1]; !isAtLeast3(l, sequenceLength); ++l) {
                sector.sequence[l] = dataInputStream.readShort();
            }
            return sector;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Stores an arriving image whether or not it was requested, and creates the cache entry if the
     * id has none yet.
     */
    public static void storeCacheEntry(final short id, final byte[] data) {
        Class_ImageEntry entry;
        if (isNull8(entry = (Class_ImageEntry)Class_AnimatedEffect.imageCache.get(String.valueOf(id)))) {
            entry = new Class_ImageEntry();
            Class_AnimatedEffect.imageCache.put(String.valueOf(id), entry);
        }
        // A null result leaves the entry pending, so handle keeps retrying the request every 6000
        // ms.
        entry.image = Class_ImageFactory.createImage(data);
        // The raw bytes are saved only when the catalog's keyByte differs from 1 (constants8[2]).
        // When it is 1, images live only in memory for the session.
        if (notEquals(Class_ItemCatalog.keyByte, constants8[2])) {
            final byte[] array2 = new byte[constants8[6]];
            array2[constants8[1]] = (byte)constants8[1];
            array2[constants8[2]] = (byte)constants8[7];
            array2[constants8[4]] = (byte)constants8[1];
            array2[constants8[8]] = (byte)constants8[9];
            array2[constants8[10]] = (byte)constants8[1];
            array2[constants8[11]] = (byte)constants8[9];
            array2[constants8[12]] = (byte)constants8[1];
            array2[constants8[13]] = (byte)constants8[14];
            array2[constants8[15]] = (byte)constants8[1];
            array2[constants8[16]] = (byte)constants8[17];
            array2[constants8[18]] = (byte)constants8[1];
            array2[constants8[19]] = (byte)constants8[20];
            array2[constants8[21]] = (byte)constants8[1];
            array2[constants8[22]] = (byte)constants8[23];
            array2[constants8[24]] = (byte)constants8[1];
            array2[constants8[25]] = (byte)constants8[26];
            // The record name is built from the same encoded prefix plus the id that handle reads,
            // so the save and the later load line up.
            Class_RecordStorage.writeRecordVerbose(String.valueOf(new StringBuilder(Class_StringCodec.decryptString(array2)).append(id)), data);
        }
    }
    
    /**
     * Drops image entries whose lastUsedTime is more than 60000 ms old. A dropped id is loaded
     * again from stored records or the server on its next use.
     */
    public static void evictStaleEntries() {
        try {
            final Enumeration keys = Class_AnimatedEffect.imageCache.keys();
            // Entries are removed while the key Enumeration is being walked. Any exception ends
            // the sweep silently, and the remaining entries are checked on the next call.
            while (!isZero8(keys.hasMoreElements() ? 1 : 0)) {
                final String s = (String)keys.nextElement();
                if (isPositive(compareElapsed(System.currentTimeMillis() - ((Class_ImageEntry)Class_AnimatedEffect.imageCache.get(s)).lastUsedTime, 60000L))) {
                    Class_AnimatedEffect.imageCache.remove(s);
                }
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Same sweep for layouts, with a 600000 ms limit based on the sector's timestamp field. handle
     * re-creates a placeholder and sends a new request for any evicted id still in use.
     */
    public static void evictStaleSectors() {
        try {
            final Enumeration keys = Class_AnimatedEffect.sectorCache.keys();
            while (!isZero8(keys.hasMoreElements() ? 1 : 0)) {
                final String s = (String)keys.nextElement();
                if (isPositive(compareAge(System.currentTimeMillis() - ((Class_Sector)Class_AnimatedEffect.sectorCache.get(s)).timestamp, 600000L))) {
                    Class_AnimatedEffect.sectorCache.remove(s);
                }
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Blocks the calling thread until a reply is accepted and applied. Each pass waits 3120 ms,
     * opens a new socket, and handles exactly one exchange.
     */
    public static void networkLoop() {
        while (!isZero8(Class_AnimatedEffect.connecting ? 1 : 0)) {
            try {
                // The retry screen appears until a handshake has actually been written once.
                if (isZero8(Class_AnimatedEffect.handshakeSent ? 1 : 0)) {
                    Class_GameCanvas.showRetry();
                }
                Thread.sleep(3120L);
                final String host = Class_StringCodec.decryptString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = constants8[60];
                // try-with-resources closes the socket after every pass, whether the exchange
                // succeeds or fails.
                try (final Socket socket = Class_SocketFactory.openSocket(host, port)) {
                    // Autoflush is turned on (constants8[2] is 1), so println sends the handshake
                    // line right away.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants8[2] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero8(Class_AnimatedEffect.accepted ? 1 : 0)) {
                        printWriter.println(Class_Credentials.handshakeLine);
                        Class_AnimatedEffect.handshakeSent = (constants8[2] != 0);
                    }
                    // The trimmed first line is compared with a decoded token, and the result is
                    // stored in accepted. A null line throws and is handled by the catch below,
                    // which shows the connection error message.
                    if (isNonZero7((Class_AnimatedEffect.accepted = bufferedReader.readLine().trim().equals(Class_StringCodec.decryptString(new byte[] { 0, 49 }))) ? 1 : 0)) {
                        // Reply layout after acceptance: one line, a count N, N lines joined with
                        // a decoded separator, then one more line. These three values go to
                        // responseLines in that order. Next comes the catalog line, then the
                        // message line.
                        final String line = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = constants8[1]; !isAtLeast3(i, lineCount); ++i) {
                            sb.append(bufferedReader.readLine()).append(Class_StringCodec.decryptString(new byte[] { 0, 10 }));
                        }
                        final String line2 = bufferedReader.readLine();
                        Class_ServerInfo.responseLines.addElement(line);
                        Class_ServerInfo.responseLines.addElement(sb.toString());
                        Class_ServerInfo.responseLines.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        // The message line is split on a decoded separator, and each trimmed piece
                        // is appended to messages. Repeated accepted passes keep appending.
                        final String[] split = Class_TextUtil.split(line4, Class_StringCodec.decryptString(new byte[] { 0, 44 }));
                        for (int j = constants8[1]; !isAtLeast3(j, split.length); ++j) {
                            Class_AnimatedEffect.messages.addElement(split[j].trim());
                        }
                        Class_GameCanvas.pendingScreen = null;
                        try {
                            // Each catalog entry splits into at least four fields: name, label, a
                            // short flag and a byte type. Its id is its position in the line. A
                            // malformed entry throws before any catalog array is replaced.
                            final String[] split2 = Class_TextUtil.split(line3, Class_StringCodec.decryptString(new byte[] { 0, 44 }));
                            String[] newItemNames = new String[split2.length];
                            String[] newItemLabels = new String[split2.length];
                            short[] newItemFlags = new short[split2.length];
                            byte[] newItemTypes = new byte[split2.length];
                            int[] newItemIds = new int[split2.length];
                            for (int k = constants8[1]; !isAtLeast3(k, split2.length); ++k) {
                                final String[] split3 = Class_TextUtil.split(split2[k].trim(), Class_StringCodec.decryptString(new byte[] { 0, 58 }));
                                newItemNames[k] = split3[constants8[1]];
                                newItemLabels[k] = split3[constants8[2]];
                                newItemFlags[k] = Short.parseShort(split3[constants8[4]]);
                                newItemTypes[k] = Byte.parseByte(split3[constants8[8]]);
                                newItemIds[k] = k;
                            }
                            // The new arrays are swapped in only after every entry has parsed, so
                            // the catalog is never left half updated.
                            Class_ItemCatalog.itemNames = newItemNames;
                            Class_ItemCatalog.itemLabels = newItemLabels;
                            Class_ItemCatalog.itemFlags = newItemFlags;
                            Class_ItemCatalog.itemTypes = newItemTypes;
                            Class_ItemCatalog.itemIds = newItemIds;
                            Class_ItemCatalog.saveItems();
                            // All stored records are deleted after the new catalog is saved, which
                            // also removes image bytes saved under the old catalog.
                            Class_RecordStorage.deleteAllRecords();
                            Class_GameCanvas.initScreens();
                            Class_GameCanvas.renderer.reset();
                            // constants8[1] is zero, so connecting becomes false and the loop ends
                            // after this pass.
                            Class_AnimatedEffect.connecting = (constants8[1] != 0);
                        }
                        catch (Exception ex) {
                            // A catalog parse failure leaves connecting set, so the whole exchange
                            // is tried again on the next pass.
                            Class_GameCanvas.showLoading(Class_StringCodec.decryptString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    }
                    else {
                        // A rejected reply carries its reason on the next line, which is shown
                        // as-is on the loading screen.
                        Class_GameCanvas.showLoading(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Socket and I/O failures are shown as a decoded message, and the loop keeps
                    // retrying.
                    ex.printStackTrace();
                    Class_GameCanvas.showLoading(Class_StringCodec.decryptString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex) {}
        }
    }
    
    // table of integer constants used throughout the class
    private static void initConstants7() {
        (Class_AnimatedEffect.constants8 = new int[89])[0] = ((0xBB ^ 0xBE) << (0x65 ^ 0x60) ^ 26 + 51 - 45 + 133) << (1 << 1);
        // Each entry is a fixed expression evaluated once. Several entries have fixed roles
        // elsewhere: index 0 is the length of sectors, index 1 is zero (start index and false),
        // index 2 is one (step and true), index 3 scales seconds in spawn, and index 60 is the
        // port.
        Class_AnimatedEffect.constants8[1] = (0x4B ^ 0x6C) & ~(0xA0 ^ 0x87);
        Class_AnimatedEffect.constants8[2] = 1;
        Class_AnimatedEffect.constants8[3] = (0xBB ^ 0xC6) << 3;
        Class_AnimatedEffect.constants8[4] = 1 << 1;
        Class_AnimatedEffect.constants8[5] = 3 << 3;
        Class_AnimatedEffect.constants8[6] = 1 << (1 << (1 << 1));
        Class_AnimatedEffect.constants8[7] = 0x7B ^ 0x1E;
        Class_AnimatedEffect.constants8[8] = 3;
        Class_AnimatedEffect.constants8[9] = ((0x27 ^ 0x1C) << 1 ^ (0x1A ^ 0x5F)) << 1;
        Class_AnimatedEffect.constants8[10] = 1 << (1 << 1);
        Class_AnimatedEffect.constants8[11] = 0x61 ^ 0x64;
        Class_AnimatedEffect.constants8[12] = 3 << 1;
        Class_AnimatedEffect.constants8[13] = 0x23 ^ 0x24;
        Class_AnimatedEffect.constants8[14] = (0x33 ^ 0x38) << 1 ^ (0x79 ^ 0xE);
        Class_AnimatedEffect.constants8[15] = 1 << 3;
        Class_AnimatedEffect.constants8[16] = 0xA0 ^ 0xA9;
        Class_AnimatedEffect.constants8[17] = 0xBE ^ 0xA1 ^ (0x31 ^ 0x4) << 1;
        Class_AnimatedEffect.constants8[18] = ((0x9F ^ 0x94) << 3 ^ (0x4D ^ 0x10)) << 1;
        Class_AnimatedEffect.constants8[19] = 0xB9 ^ 0xB2;
        Class_AnimatedEffect.constants8[20] = ((0x37 ^ 0x1A) << 1 ^ (0x85 ^ 0xC2)) << (1 << 1);
        Class_AnimatedEffect.constants8[21] = 3 << (1 << 1);
        Class_AnimatedEffect.constants8[22] = (0xCA ^ 0xC5) << 1 ^ (0x21 ^ 0x32);
        Class_AnimatedEffect.constants8[23] = (3 ^ (0xAA ^ 0xB1) << (1 << 1));
        Class_AnimatedEffect.constants8[24] = (0xB9 ^ 0xBE) << 1;
        Class_AnimatedEffect.constants8[25] = (0xEA ^ 0xA1) << 1 ^ 40 + 148 - 186 + 151;
        Class_AnimatedEffect.constants8[26] = 1 << ((0xB ^ 0x28) << 1 ^ (0x48 ^ 0xB));
        Class_AnimatedEffect.constants8[27] = (0x5C ^ 0x4F) << 1;
        Class_AnimatedEffect.constants8[28] = 0x77 ^ 0x32;
        Class_AnimatedEffect.constants8[29] = ((0x43 ^ 0x50) << 1 ^ (0xA3 ^ 0xBC)) << 1;
        Class_AnimatedEffect.constants8[30] = (3 << (3 << 1) ^ 195 + 148 - 152 + 8) << (1 << (1 << 1));
        Class_AnimatedEffect.constants8[31] = (1 ^ 0x18) << (1 << 1);
        Class_AnimatedEffect.constants8[32] = 0xB0 ^ 0xA1;
        Class_AnimatedEffect.constants8[33] = (0x8A ^ 0x83) << 1;
        Class_AnimatedEffect.constants8[34] = 0x94 ^ 0x87;
        Class_AnimatedEffect.constants8[35] = (5 ^ 0x18) << 1 ^ (0x2A ^ 5);
        Class_AnimatedEffect.constants8[36] = (0x64 ^ 0x6F) << 1;
        Class_AnimatedEffect.constants8[37] = 0x15 ^ 2;
        Class_AnimatedEffect.constants8[38] = 0x55 ^ 0x26 ^ (0x68 ^ 0x5D) << 1;
        Class_AnimatedEffect.constants8[39] = (0xB2 ^ 0xBF) << 1;
        Class_AnimatedEffect.constants8[40] = (0x2E ^ 0x6B) << 1 ^ 104 + 144 - 179 + 76;
        Class_AnimatedEffect.constants8[41] = (0xB3 ^ 0x8C ^ (0x68 ^ 0x6F) << 3) << (1 << 1);
        Class_AnimatedEffect.constants8[42] = (0x1B ^ 0x44) << 1 ^ 148 + 135 - 151 + 31;
        Class_AnimatedEffect.constants8[43] = (0x59 ^ 0x56) << 1;
        Class_AnimatedEffect.constants8[44] = 0x16 ^ 9;
        Class_AnimatedEffect.constants8[45] = (0x52 ^ 0x79) << 1 ^ (0xF ^ 0x78);
        Class_AnimatedEffect.constants8[46] = (0x9E ^ 0x8F) << 1;
        Class_AnimatedEffect.constants8[47] = 33 + 111 - 66 + 59 ^ (0x19 ^ 0x4C) << 1;
        Class_AnimatedEffect.constants8[48] = (0xC1 ^ 0xB8 ^ (0x5F ^ 0x58) << (1 << (1 << 1))) << (1 << 1);
        Class_AnimatedEffect.constants8[49] = (0x30 ^ 0x19) << 1 ^ (0x21 ^ 0x56);
        Class_AnimatedEffect.constants8[50] = (0xA8 ^ 0xB5) << 1;
        Class_AnimatedEffect.constants8[51] = 133 + 44 - 107 + 73 ^ (0x4B ^ 0x14) << 1;
        Class_AnimatedEffect.constants8[52] = (0x20 ^ 0x39) << 1;
        Class_AnimatedEffect.constants8[53] = 0xFC ^ 0x97 ^ (0xA8 ^ 0xA3) << 3;
        Class_AnimatedEffect.constants8[54] = (0xBD ^ 0x82 ^ (0x56 ^ 0x53) << 3) << 1;
        Class_AnimatedEffect.constants8[55] = 0xA8 ^ 0x9D;
        Class_AnimatedEffect.constants8[56] = (0xDE ^ 0xC5) << 1;
        Class_AnimatedEffect.constants8[57] = (0xB2 ^ 0xBB) << 3 ^ 48 + 47 - 31 + 63;
        Class_AnimatedEffect.constants8[58] = ((0x44 ^ 0x5B) << (1 << 1) ^ (0xF5 ^ 0x8E)) << 3;
        Class_AnimatedEffect.constants8[59] = 0x3C ^ 5;
        Class_AnimatedEffect.constants8[60] = 864 + 1060 - 475 + 1884 << 1;
        Class_AnimatedEffect.constants8[61] = ((0xCF ^ 0x94) << 1 ^ 55 + 94 - 116 + 156) << (1 << 1);
        Class_AnimatedEffect.constants8[62] = (178 + 138 - 225 + 100 ^ (0xE ^ 0x25) << (1 << 1)) << (1 << 1);
        Class_AnimatedEffect.constants8[63] = -(0x7E ^ 0x57);
        Class_AnimatedEffect.constants8[64] = 0xD2 ^ 0xBB;
        Class_AnimatedEffect.constants8[65] = (0xA8 ^ 0xB3) << (1 << 1);
        Class_AnimatedEffect.constants8[66] = (0x86 ^ 0xB1) << 1;
        Class_AnimatedEffect.constants8[67] = (1 << 1 ^ (0xB9 ^ 0xB6)) << 3;
        Class_AnimatedEffect.constants8[68] = 0x29 ^ 0x5A;
        Class_AnimatedEffect.constants8[69] = -(138 + 24 - 80 + 59 ^ (0xC1 ^ 0x88) << 1);
        Class_AnimatedEffect.constants8[70] = 0x53 ^ 0x30;
        Class_AnimatedEffect.constants8[71] = (0x66 ^ 0x51) << 1 ^ (6 ^ 0x4F);
        Class_AnimatedEffect.constants8[72] = ((0x61 ^ 0x78) << (1 << 1) ^ (0x20 ^ 0x41)) << 3;
        Class_AnimatedEffect.constants8[73] = 0x82 ^ 0xAB;
        Class_AnimatedEffect.constants8[74] = ((0x3E ^ 0x2B) << 3 ^ 111 + 73 - 164 + 169) << 1;
        Class_AnimatedEffect.constants8[75] = 59 + 111 - 93 + 104 ^ (0x1A ^ 0x55) << 1;
        Class_AnimatedEffect.constants8[76] = 0xA6 ^ 0x8B;
        Class_AnimatedEffect.constants8[77] = (0x7E ^ 0x45) << 1;
        Class_AnimatedEffect.constants8[78] = 0x3E ^ 0x11;
        Class_AnimatedEffect.constants8[79] = 3 << (1 << (1 << 1));
        Class_AnimatedEffect.constants8[80] = (0x13 ^ 0x1C) << 1 ^ (0x51 ^ 4);
        Class_AnimatedEffect.constants8[81] = -((0x21 ^ 0x60) << 1 ^ (0xFF ^ 0xB8) << 1);
        Class_AnimatedEffect.constants8[82] = 3 << 1 ^ (0x21 ^ 0x40);
        Class_AnimatedEffect.constants8[83] = -(0x6D ^ 0x4 ^ (0x90 ^ 0x85) << (1 << 1));
        Class_AnimatedEffect.constants8[84] = 0xED ^ 0x86;
        Class_AnimatedEffect.constants8[85] = -(0x68 ^ 0x29);
        Class_AnimatedEffect.constants8[86] = -(0x8D ^ 0xA2);
        Class_AnimatedEffect.constants8[87] = -(71 + 24 - -33 + 31 ^ (0x5F ^ 0x2) << 1);
        Class_AnimatedEffect.constants8[88] = (0x63 ^ 0x6E) << (1 << 1);
    }
    
    /**
     * Used as the exit test of every counting loop here, so a loop stops as soon as the index
     * reaches the limit.
     */
    private static boolean isAtLeast3(final int n, final int limit) {
        return n >= limit;
    }
    
    private static boolean isNotNull6(final Object obj) {
        return obj != null;
    }
    
    private static boolean isNull8(final Object obj) {
        return obj == null;
    }
    
    private static boolean isNonZero7(final int n) {
        return n != 0;
    }
    
    private static boolean isZero8(final int n) {
        return n == 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean notEquals(final int n, final int other) {
        return n != other;
    }
    
    /**
     * Returns -1, 0 or 1. Callers test the sign, so "greater than zero" means strictly after the
     * limit.
     */
    private static int compareLongs(final long n, final long other) {
        return (n < other) ? -1 : ((n == other) ? 0 : 1);
    }
    
    /**
     * Same three-way result, used only by the image eviction sweep.
     */
    private static int compareElapsed(final long n, final long other) {
        return (n < other) ? -1 : ((n == other) ? 0 : 1);
    }
    
    /**
     * Same three-way result, used only by the layout eviction sweep.
     */
    private static int compareAge(final long n, final long other) {
        return (n < other) ? -1 : ((n == other) ? 0 : 1);
    }
    
    /**
     * Releases all static state, including the constant table. Until cinitclone runs again, any
     * spawn, handle or store call fails on the null caches or table.
     */
    public static void clears() {
        Class_AnimatedEffect.sectors = null;
        Class_AnimatedEffect.imageCache = null;
        Class_AnimatedEffect.sectorCache = null;
        Class_AnimatedEffect.connecting = false;
        Class_AnimatedEffect.accepted = false;
        Class_AnimatedEffect.messages = null;
        Class_AnimatedEffect.handshakeSent = false;
        Class_AnimatedEffect.constants8 = null;
    }
}
