/*
 * Plays sprite animations built from a decoded frame table and a cached image, and runs a polling
 * loop that fetches notices, a command list and an item catalog over a socket. register adds an
 * effect to Entity.outgoing; each update call refreshes the slot's page and image from shared
 * static caches, asks Network for whatever is missing on a retry timer, then advances the frame
 * and drops the effect once its retries or expiry run out. putPage and storeData fill those
 * caches, the two evict methods empty idle entries, and handle draws the current frame.
 * networkLoop repeats its exchange until a catalog parses.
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
 * An Entity whose update call advances the animation and whose handle call draws it. All effects
 * that share a slot number also share one decoded page and one image through the static caches, so
 * each image and frame table is downloaded and decoded once per slot.
 */
public final class AnimatedEffect
extends Entity {
    /**
     * Index into cacheSlots and, turned into a decimal string, the key into pageCache and
     * dataCache, so it must be below the length of cacheSlots or the array access in update
     * throws.
     */
    private short slot;
    /**
     * Image holder for this slot, looked up again from dataCache on every update call once the
     * page has arrived; it stays null until then, which makes handle draw nothing.
     */
    private ImageHolder data;
    /**
     * Drawing origin; each part's stored offsets are added to it, and the X offset is subtracted
     * instead when the effect is drawn mirrored.
     */
    private int originX;
    private int originY;
    /**
     * Position in the page's codes array, the step list of the animation. update moves it forward
     * by one and wraps it or removes the effect at the end; handle refuses to draw when it is not
     * below codes.length.
     */
    private int frame;
    /**
     * Only its sign is used: a positive value draws parts as stored, and zero or a negative value
     * draws them mirrored.
     */
    private int layer;
    /**
     * Remaining passes for an effect that neither loops nor expires. The initializer reads the
     * constants table while the object is being built, so a new instance fails after clears()
     * until cinitclone has run again.
     */
    private byte retries = (byte)AnimatedEffect.constants[1];
    /**
     * Absolute deadline in currentTimeMillis terms, or -1 when the effect has no deadline and
     * retries or looping decide when it ends instead.
     */
    private long expiry = 0L;
    /**
     * Current page for each slot number, copied from pageCache at the start of every update so
     * that handle and getPage see a page decoded later by putPage.
     */
    private static Animation[] cacheSlots;
    /**
     * Image holders keyed by the slot as a string; storeData writes into them, update reads them,
     * and evictStaleData removes holders that have not been used for a minute.
     */
    private static Hashtable dataCache;
    /**
     * Decoded pages keyed by the slot as a string. An entry whose codes are null stands for a page
     * that was requested but has not arrived or failed to decode.
     */
    private static Hashtable pageCache;
    /**
     * Set in register when retries is negative; a looping effect restarts at the end of every pass
     * and never counts retries down.
     */
    private boolean looping;
    /**
     * Keeps networkLoop running; the loop clears it after a catalog has been parsed and published.
     */
    public static boolean loaded;
    /**
     * Result of comparing the server's first reply line with the expected token; while it is true,
     * later passes skip sending the handshake.
     */
    public static boolean authenticated;
    /**
     * Receives each trimmed option from the server's options line. It is appended to on every
     * authenticated pass and never cleared here.
     */
    public static CommandList commands;
    /**
     * Set once the handshake has been written; until then each loop pass first shows the default
     * info screen.
     */
    public static boolean helloSent;
    /**
     * Shared integer table built by initConstants and used for array sizes, indices, flags and the
     * bytes of encoded strings across the class.
     */
    private static int[] constants;

    static {
        // Registers the class before the caches are built; cinitclone then fills the constants
        // table, which the cache array size and every instance's retries initializer depend on.
        Static.regClass(112);
        AnimatedEffect.cinitclone();
    }

    /**
     * Rebuilds the static state. initConstants has to run first because the cacheSlots length
     * comes from the table; the flags loaded, authenticated and helloSent are left as they are.
     */
    public static void cinitclone() {
        AnimatedEffect.initConstants();
        AnimatedEffect.cacheSlots = new Animation[AnimatedEffect.constants[0]];
        AnimatedEffect.dataCache = new Hashtable();
        AnimatedEffect.pageCache = new Hashtable();
        AnimatedEffect.commands = new CommandList();
    }

    /**
     * Builds an effect, fills its fields and adds it to Entity.outgoing, the shared list the
     * effect later removes itself from in update. The expiry argument is a relative amount that is
     * scaled by a table factor and added to the current time.
     */
    public static void register(short slot, int originX, int originY, byte retries, short expiry, int layer) {
        AnimatedEffect entry;
        (entry = new AnimatedEffect()).slot = slot;
        entry.originX = originX;
        entry.originY = originY;
        entry.retries = retries;
        // A negative retries value selects looping; table entry 2 is " ".length() and so nonzero,
        // which makes looping true here, while other values take the flag from entry 1.
        if (AnimatedEffect.isNegative(entry.retries)) {
            entry.looping = AnimatedEffect.constants[2] != 0;
            "".length();
            if (null != null) return;
        } else {
            entry.looping = AnimatedEffect.constants[1] != 0;
        }
        // Only a positive expiry sets a deadline; zero or a negative value stores -1, so update
        // ignores time and relies on retries or looping.
        if (AnimatedEffect.isPositive(expiry)) {
            entry.expiry = System.currentTimeMillis() + (long)(expiry * AnimatedEffect.constants[3]);
            "".length();
            if (null != null) return;
        } else {
            entry.expiry = -1L;
        }
        entry.layer = layer;
        // The entry is added only after every field is set, so nothing reading Entity.outgoing
        // sees a half-filled effect.
        Entity.outgoing.addElement(entry);
    }

    /**
     * Returns the slot's shared page, which is null until update has run for this slot at least
     * once.
     */
    private Animation getPage() {
        return AnimatedEffect.cacheSlots[this.slot];
    }

    // Draws every part of the current frame; parts are mirrored when layer is not positive.
    @Override
    public final void handle(Renderer graphics) {
        // data is only assigned by update after the slot's page is present, so checking it first
        // keeps getPage() from being used before cacheSlots has an entry; an image that is missing
        // or a page without codes also means nothing is drawn yet.
        if (!AnimatedEffect.isNotNull(this.data) || !AnimatedEffect.isNotNull(this.data.image) || !AnimatedEffect.isNotNull(this.getPage().codes)) return;
        if (AnimatedEffect.greaterOrEqual(this.frame, this.getPage().codes.length)) return;
        // codes maps the current step to a frame index, and decodePage has already checked that
        // every code is within the endpoints array, so this lookup cannot go out of range for a
        // page it accepted.
        SpriteFrame endpoint = this.getPage().endpoints[this.getPage().codes[this.frame]];
        int i = AnimatedEffect.constants[1];
        "".length();
        if (((0x6d ^ 0x26 ^ (0x86 ^ 0x9f) << (" ".length() << " ".length())) << " ".length()
                & ((51 + 148 - 62 + 14 ^ (0x15 ^ 2) << "   ".length()) << " ".length() ^ -" ".length())) < ((" "
                .length() << (" ".length() << (" ".length() << " ".length())) ^ (0xc8 ^ 0xbb))
                & (" ".length() << (0x87 ^ 0x82) ^ (0x26 ^ 0x65) ^ -" ".length()))) {
            return;
        }
        // The three part arrays of a frame are allocated with the same length in decodePage, so
        // shortBufferA bounds all of them.
        while (!AnimatedEffect.greaterOrEqual(i, endpoint.shortBufferA.length)) {
            Animation cacheEntry = this.getPage();
            // The part's region index was checked in decodePage to be at least zero and below
            // handlers.length.
            byte index = endpoint.byteBufferC[i];
            ImageRegion handler = cacheEntry.handlers[index];
            // A positive layer draws at origin plus the X offset; otherwise the offset is
            // subtracted and other transform and anchor entries are passed. With originX 100 and
            // an offset of 12 the part lands at 112 in the first case and at 88 in the second.
            if (AnimatedEffect.isPositive(this.layer)) {
                // The four region fields are the source rectangle taken from the page; the Y
                // position is origin plus offset minus one, so originY 50 with offset 4 draws at
                // 53.
                graphics.drawRegion(this.data.image, handler.retryDelay, handler.retryLimit, handler.timeoutMs, handler.portIndex, AnimatedEffect.constants[1], this.originX + endpoint.shortBufferA[i], this.originY + endpoint.shortBufferB[i] - AnimatedEffect.constants[2], AnimatedEffect.constants[0]);
                "".length();
                if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) return;
            } else {
                graphics.drawRegion(this.data.image, handler.retryDelay, handler.retryLimit, handler.timeoutMs, handler.portIndex, AnimatedEffect.constants[4], this.originX - endpoint.shortBufferA[i], this.originY + endpoint.shortBufferB[i] - AnimatedEffect.constants[2], AnimatedEffect.constants[5]);
            }
            ++i;
        }
    }

    @Override
    public final void update() {
        try {
            // Copies the current pageCache entry into the slot array each tick, so a page that
            // putPage decoded since the last tick is picked up here.
            AnimatedEffect.cacheSlots[this.slot] = (Animation)AnimatedEffect.pageCache.get(String.valueOf(this.slot));
            // First time this slot is seen: an empty page is stored in both places as a request
            // marker, its time is stamped and a request for the slot is sent. putPage relies on
            // this marker being present in pageCache.
            if (AnimatedEffect.isNull(AnimatedEffect.cacheSlots[this.slot])) {
                AnimatedEffect.cacheSlots[this.slot] = new Animation();
                AnimatedEffect.pageCache.put(String.valueOf(this.slot), AnimatedEffect.cacheSlots[this.slot]);
                "".length();
                this.getPage().lastUpdate = System.currentTimeMillis();
                Network.getInstance().sendByteShortB((byte)AnimatedEffect.constants[2], this.slot);
                "".length();
                if (null != null) return;
            } else if (AnimatedEffect.isNull(this.getPage().codes) && AnimatedEffect.isPositive(AnimatedEffect.compareLongs(System.currentTimeMillis() - this.getPage().lastUpdate, 3000L))) {
                this.getPage().lastUpdate = System.currentTimeMillis();
                Network.getInstance().sendByteShortB((byte)AnimatedEffect.constants[2], this.slot);
            }
            // The image is only looked for once the frame table is known; until then the method
            // returns at the check below without advancing the frame.
            if (AnimatedEffect.isNotNull(this.getPage().codes)) {
                this.data = (ImageHolder)AnimatedEffect.dataCache.get(String.valueOf(this.slot));
                // A new holder is cached before the load so that later ticks take the timed retry
                // branch instead of reading storage again.
                if (AnimatedEffect.isNull(this.data)) {
                    this.data = new ImageHolder();
                    AnimatedEffect.dataCache.put(String.valueOf(this.slot), this.data);
                    "".length();
                    ImageHolder holder = this.data;
                    // Builds the storage record name from a byte table followed by the slot
                    // number; storeData builds the same name from the same table, so an image it
                    // saved is found here.
                    byte[] encoded = new byte[AnimatedEffect.constants[6]];
                    encoded[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[7];
                    encoded[AnimatedEffect.constants[4]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[8]] = (byte)AnimatedEffect.constants[9];
                    encoded[AnimatedEffect.constants[10]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[11]] = (byte)AnimatedEffect.constants[9];
                    encoded[AnimatedEffect.constants[12]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[13]] = (byte)AnimatedEffect.constants[14];
                    encoded[AnimatedEffect.constants[15]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[16]] = (byte)AnimatedEffect.constants[17];
                    encoded[AnimatedEffect.constants[18]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[19]] = (byte)AnimatedEffect.constants[20];
                    encoded[AnimatedEffect.constants[21]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[22]] = (byte)AnimatedEffect.constants[23];
                    encoded[AnimatedEffect.constants[24]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[25]] = (byte)AnimatedEffect.constants[26];
                    holder.image = ImageFactory.fromBytes(RecordStorage.loadRecord(String.valueOf(new StringBuilder(StringCodec.bytesToString(encoded)).append(this.slot))));
                    // Nothing in storage or not decodable: the time is stamped and the image is
                    // requested with a different request byte than the page request.
                    if (AnimatedEffect.isNull(this.data.image)) {
                        this.data.lastSeen = System.currentTimeMillis();
                        Network.getInstance().sendByteShortB((byte)AnimatedEffect.constants[1], this.slot);
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == 0) return;
                    }
                } else if (AnimatedEffect.isNull(this.data.image) && AnimatedEffect.isPositive(AnimatedEffect.compareLongs(System.currentTimeMillis() - this.data.lastSeen, 6000L))) {
                    this.data.lastSeen = System.currentTimeMillis();
                    Network.getInstance().sendByteShortB((byte)AnimatedEffect.constants[1], this.slot);
                }
            }
            // The frame only advances once holder, image and frame table are all present; before
            // that the effect simply waits.
            if (!AnimatedEffect.isNotNull(this.data) || !AnimatedEffect.isNotNull(this.data.image) || !AnimatedEffect.isNotNull(this.getPage().codes)) return;
            // Moves forward one step per update call, so playback speed follows how often update
            // is called.
            this.frame += AnimatedEffect.constants[2];
            if (AnimatedEffect.greaterOrEqual(this.frame, this.getPage().codes.length)) {
                // A deadline takes precedence over retries and looping: at the end of each pass
                // the effect is removed once the deadline is reached or passed, otherwise it
                // starts again.
                if (AnimatedEffect.isNonZero(AnimatedEffect.compareLongs(this.expiry, -1L))) {
                    if (AnimatedEffect.isNotPositive(AnimatedEffect.compareLongs(this.expiry - System.currentTimeMillis(), 0L))) {
                        Entity.outgoing.removeElement(this);
                        "".length();
                        if (-" ".length() >= 0) return;
                    } else {
                        this.frame = AnimatedEffect.constants[1];
                        "".length();
                        if (((0xf4 ^ 0xaf) & ~(0xf9 ^ 0xa2)) != ((0x80 ^ 0xbb) & ~(0xc ^ 0x37))) return;
                    }
                } else if (AnimatedEffect.isZero(this.looping ? 1 : 0)) {
                    this.retries -= AnimatedEffect.constants[2];
                    if (AnimatedEffect.isNotPositive(this.retries)) {
                        Entity.outgoing.removeElement(this);
                        "".length();
                        if (" ".length() < -" ".length()) return;
                    } else {
                        this.frame = AnimatedEffect.constants[1];
                    }
                } else {
                    // Looping effects restart from the start value without touching retries.
                    this.frame = AnimatedEffect.constants[1];
                }
            }
            // Marks the shared holder as in use; evictStaleData drops holders whose mark is more
            // than a minute old. Removal above still reaches this line.
            this.data.startTime = System.currentTimeMillis();
        }
        catch (Exception error) {
            // Any exception during the tick is printed to standard output behind an encoded prefix
            // and the tick ends, so the next call tries again from the cached state.
            PrintStream out = System.out;
            byte[] encoded = new byte[AnimatedEffect.constants[27]];
            encoded[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[28];
            encoded[AnimatedEffect.constants[4]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[8]] = (byte)AnimatedEffect.constants[29];
            encoded[AnimatedEffect.constants[10]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[11]] = (byte)AnimatedEffect.constants[29];
            encoded[AnimatedEffect.constants[12]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[13]] = (byte)AnimatedEffect.constants[26];
            encoded[AnimatedEffect.constants[15]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[16]] = (byte)AnimatedEffect.constants[17];
            encoded[AnimatedEffect.constants[18]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[19]] = (byte)AnimatedEffect.constants[30];
            encoded[AnimatedEffect.constants[21]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[22]] = (byte)AnimatedEffect.constants[31];
            encoded[AnimatedEffect.constants[24]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[25]] = (byte)AnimatedEffect.constants[14];
            encoded[AnimatedEffect.constants[6]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[32]] = (byte)AnimatedEffect.constants[20];
            encoded[AnimatedEffect.constants[33]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[34]] = (byte)AnimatedEffect.constants[7];
            encoded[AnimatedEffect.constants[0]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[35]] = (byte)AnimatedEffect.constants[26];
            encoded[AnimatedEffect.constants[36]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[37]] = (byte)AnimatedEffect.constants[7];
            encoded[AnimatedEffect.constants[5]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[38]] = (byte)AnimatedEffect.constants[9];
            encoded[AnimatedEffect.constants[39]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[40]] = (byte)AnimatedEffect.constants[9];
            encoded[AnimatedEffect.constants[41]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[42]] = (byte)AnimatedEffect.constants[14];
            encoded[AnimatedEffect.constants[43]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[44]] = (byte)AnimatedEffect.constants[17];
            encoded[AnimatedEffect.constants[26]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[45]] = (byte)AnimatedEffect.constants[20];
            encoded[AnimatedEffect.constants[46]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[47]] = (byte)AnimatedEffect.constants[23];
            encoded[AnimatedEffect.constants[48]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[49]] = (byte)AnimatedEffect.constants[50];
            out.println(String.valueOf(new StringBuilder(StringCodec.bytesToString(encoded)).append(error.toString())));
            return;
        }
    }

    /**
     * Accepts encoded page bytes for a slot. The current pageCache entry is dereferenced directly,
     * so the placeholder from update must already be there; a page that already has codes is kept
     * and a second arrival is ignored.
     */
    public static void putPage(short key, byte[] bytes) {
        if (!AnimatedEffect.isNull(((Animation)AnimatedEffect.pageCache.get(String.valueOf(key))).codes)) return;
        new Animation();
        // A page that fails to decode is not stored, so the placeholder stays and update asks
        // again after the 3000 ms wait.
        Animation decoded = AnimatedEffect.decodePage(key, bytes);
        if (AnimatedEffect.isNull(decoded)) return;
        AnimatedEffect.pageCache.put(String.valueOf(key), decoded);
        "".length();
    }

    /**
     * Decodes a big-endian page: a byte region count, five bytes per region, a short frame count,
     * per frame a byte part count and five bytes per part, then a short step count and a short per
     * step. One region, one frame of two parts and three steps take 6 + 13 + 8 = 27 bytes;
     * trailing bytes are ignored.
     */
    private static Animation decodePage(short key, byte[] bytes) {
        try {
            Animation cacheEntry = new Animation();
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            DataInputStream dataStream = new DataInputStream(stream);
            // The count is read as a signed byte, so a value of 128 or more becomes negative, the
            // allocation throws and the catch turns it into null; at most 127 regions fit.
            cacheEntry.handlers = new ImageRegion[dataStream.readByte()];
            int i = AnimatedEffect.constants[1];
            "".length();
            if (" ".length() >= "   ".length()) return null;
            while (!AnimatedEffect.greaterOrEqual(i, cacheEntry.handlers.length)) {
                cacheEntry.handlers[i] = new ImageRegion();
                // The first byte of each region record is read and discarded; the next four
                // unsigned bytes become the source rectangle values that handle passes to
                // drawRegion.
                dataStream.readByte();
                "".length();
                cacheEntry.handlers[i].retryDelay = dataStream.readUnsignedByte();
                cacheEntry.handlers[i].retryLimit = dataStream.readUnsignedByte();
                cacheEntry.handlers[i].timeoutMs = dataStream.readUnsignedByte();
                cacheEntry.handlers[i].portIndex = dataStream.readUnsignedByte();
                ++i;
            }
            // A signed short, so up to 32767 frames; a negative count fails the allocation and the
            // page is rejected.
            cacheEntry.endpoints = new SpriteFrame[dataStream.readShort()];
            int frameIndex = AnimatedEffect.constants[1];
            "".length();
            if (((0x51 ^ 0x30) & ~(0x59 ^ 0x38)) != 0) return null;
            while (!AnimatedEffect.greaterOrEqual(frameIndex, cacheEntry.endpoints.length)) {
                cacheEntry.endpoints[frameIndex] = new SpriteFrame();
                // The part count sizes all three parallel arrays, which is what lets handle bound
                // its loop by one of them.
                byte readByte = dataStream.readByte();
                cacheEntry.endpoints[frameIndex].shortBufferA = new short[readByte];
                cacheEntry.endpoints[frameIndex].shortBufferB = new short[readByte];
                cacheEntry.endpoints[frameIndex].byteBufferC = new byte[readByte];
                int partIndex = AnimatedEffect.constants[1];
                "".length();
                if (-" ".length() >= 0) return null;
                while (!AnimatedEffect.greaterOrEqual(partIndex, readByte)) {
                    cacheEntry.endpoints[frameIndex].shortBufferA[partIndex] = dataStream.readShort();
                    cacheEntry.endpoints[frameIndex].shortBufferB[partIndex] = dataStream.readShort();
                    cacheEntry.endpoints[frameIndex].byteBufferC[partIndex] = dataStream.readByte();
                    // Each part's region index must be at least zero and below the region count,
                    // otherwise the whole page is rejected.
                    if (AnimatedEffect.isNegative(cacheEntry.endpoints[frameIndex].byteBufferC[partIndex]) || AnimatedEffect.greaterOrEqual(cacheEntry.endpoints[frameIndex].byteBufferC[partIndex], cacheEntry.handlers.length)) return null;
                    ++partIndex;
                }
                ++frameIndex;
            }
            short readShort = dataStream.readShort();
            cacheEntry.codes = new short[readShort];
            int stepIndex = AnimatedEffect.constants[1];
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) return null;
            while (!AnimatedEffect.greaterOrEqual(stepIndex, readShort)) {
                cacheEntry.codes[stepIndex] = dataStream.readShort();
                // Each step must name an existing frame; this range check is what makes the frame
                // lookup in handle safe.
                if (AnimatedEffect.isNegative(cacheEntry.codes[stepIndex]) || AnimatedEffect.greaterOrEqual(cacheEntry.codes[stepIndex], cacheEntry.endpoints.length)) return null;
                ++stepIndex;
            }
            return cacheEntry;
        }
        catch (Exception ignored) {
            // Truncated input ends in an EOFException and any other read or allocation failure
            // lands here too; the caller treats null as a rejected page.
            return null;
        }
    }

    /**
     * Caches image bytes for a slot: it gets or creates the holder, decodes the bytes into it, and
     * when the version tag differs from one also saves the raw bytes under the record name update
     * reads from. lastSeen is not touched, so a failed decode is requested again on the six-second
     * timer.
     */
    public static void storeData(short key, byte[] bytes) {
        ImageHolder holder;
        if (AnimatedEffect.isNull(holder = (ImageHolder)AnimatedEffect.dataCache.get(String.valueOf(key)))) {
            holder = new ImageHolder();
            AnimatedEffect.dataCache.put(String.valueOf(key), holder);
            "".length();
        }
        holder.image = ImageFactory.fromBytes(bytes);
        // Saving is skipped only when Catalog.versionTag equals table entry 2, which is "
        // ".length(); in that case the image lives only in memory and is fetched again after
        // eviction.
        if (AnimatedEffect.notEqual(Catalog.versionTag, AnimatedEffect.constants[2])) {
            byte[] encoded = new byte[AnimatedEffect.constants[6]];
            encoded[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[7];
            encoded[AnimatedEffect.constants[4]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[8]] = (byte)AnimatedEffect.constants[9];
            encoded[AnimatedEffect.constants[10]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[11]] = (byte)AnimatedEffect.constants[9];
            encoded[AnimatedEffect.constants[12]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[13]] = (byte)AnimatedEffect.constants[14];
            encoded[AnimatedEffect.constants[15]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[16]] = (byte)AnimatedEffect.constants[17];
            encoded[AnimatedEffect.constants[18]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[19]] = (byte)AnimatedEffect.constants[20];
            encoded[AnimatedEffect.constants[21]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[22]] = (byte)AnimatedEffect.constants[23];
            encoded[AnimatedEffect.constants[24]] = (byte)AnimatedEffect.constants[1];
            encoded[AnimatedEffect.constants[25]] = (byte)AnimatedEffect.constants[26];
            RecordStorage.saveRecordLogged(String.valueOf(new StringBuilder(StringCodec.bytesToString(encoded)).append(key)), bytes);
        }
    }

    /**
     * Removes image holders whose startTime is more than 60000 ms old. An effect still running for
     * that slot finds no holder on its next update, creates a new one and loads the image from
     * storage or asks for it again.
     */
    public static void evictStaleData() {
        try {
            Enumeration enumeration = AnimatedEffect.dataCache.keys();
            "".length();
            if ("   ".length() <= " ".length()) return;
            while (!AnimatedEffect.isZero(enumeration.hasMoreElements() ? 1 : 0)) {
                String key = (String)enumeration.nextElement();
                ImageHolder holder = (ImageHolder)AnimatedEffect.dataCache.get(key);
                // The comparison is strict, so a holder exactly 60000 ms old survives this sweep.
                // Any exception ends the sweep quietly, leaving the rest for the next call.
                if (!AnimatedEffect.isPositive(AnimatedEffect.compareMillis(System.currentTimeMillis() - holder.startTime, 60000L))) continue;
                AnimatedEffect.dataCache.remove(key);
                "".length();
            }
        }
        catch (Exception ignored) {
            return;
        }
        "".length();
        if (" ".length() << " ".length() == -" ".length()) return;
    }

    /**
     * Removes pages whose startTime is more than 600000 ms old. The next update for that slot
     * finds nothing, stores a new placeholder and requests the page again; until it arrives, the
     * effect neither advances nor draws.
     */
    public static void evictStalePages() {
        try {
            Enumeration enumeration = AnimatedEffect.pageCache.keys();
            "".length();
            if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) return;
            while (!AnimatedEffect.isZero(enumeration.hasMoreElements() ? 1 : 0)) {
                String key = (String)enumeration.nextElement();
                Animation entry = (Animation)AnimatedEffect.pageCache.get(key);
                // Same strict comparison as the image sweep, with a ten-minute limit instead of
                // one minute.
                if (!AnimatedEffect.isPositive(AnimatedEffect.compareTicks(System.currentTimeMillis() - entry.startTime, 600000L))) continue;
                AnimatedEffect.pageCache.remove(key);
                "".length();
            }
        }
        catch (Exception ignored) {
            return;
        }
        "".length();
        if ((" ".length() << " ".length() & (" ".length() << " ".length() ^ -" ".length())) < -" ".length()) return;
    }

    // Polls the server while the loaded flag is set; a successful catalog parse clears it.
    public static void networkLoop() {
        try {
            "".length();
            if (null != null) return;
            // Each pass opens a new connection; the loop ends only when loaded is cleared after a
            // successful catalog parse, and every failure leads to another attempt after the
            // sleep.
            while (!AnimatedEffect.isZero(loaded ? 1 : 0)) {
                try {
                    // Until the handshake has gone out once, the default info screen is shown
                    // again at the start of each pass.
                    if (AnimatedEffect.isZero(helloSent ? 1 : 0)) {
                        GameScreen.showDefaultInfo();
                    }
                    // Waits 3120 ms before every attempt, including the first. An interrupt throws
                    // here and is caught as an iteration error, and the loop goes on.
                    Thread.sleep(3120L);
                    byte[] encoded = new byte[AnimatedEffect.constants[43]];
                    encoded[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[51];
                    encoded[AnimatedEffect.constants[4]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[8]] = (byte)AnimatedEffect.constants[52];
                    encoded[AnimatedEffect.constants[10]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[11]] = (byte)AnimatedEffect.constants[53];
                    encoded[AnimatedEffect.constants[12]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[13]] = (byte)AnimatedEffect.constants[54];
                    encoded[AnimatedEffect.constants[15]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[16]] = (byte)AnimatedEffect.constants[55];
                    encoded[AnimatedEffect.constants[18]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[19]] = (byte)AnimatedEffect.constants[56];
                    encoded[AnimatedEffect.constants[21]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[22]] = (byte)AnimatedEffect.constants[57];
                    encoded[AnimatedEffect.constants[24]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[25]] = (byte)AnimatedEffect.constants[54];
                    encoded[AnimatedEffect.constants[6]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[32]] = (byte)AnimatedEffect.constants[57];
                    encoded[AnimatedEffect.constants[33]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[34]] = (byte)AnimatedEffect.constants[58];
                    encoded[AnimatedEffect.constants[0]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[35]] = (byte)AnimatedEffect.constants[59];
                    encoded[AnimatedEffect.constants[36]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[37]] = (byte)AnimatedEffect.constants[54];
                    encoded[AnimatedEffect.constants[5]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[38]] = (byte)AnimatedEffect.constants[52];
                    encoded[AnimatedEffect.constants[39]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[40]] = (byte)AnimatedEffect.constants[53];
                    encoded[AnimatedEffect.constants[41]] = (byte)AnimatedEffect.constants[1];
                    encoded[AnimatedEffect.constants[42]] = (byte)AnimatedEffect.constants[51];
                    String host = StringCodec.bytesToString(encoded);
                    // Host and port come from the encoded byte table and the constants table; a
                    // new socket is opened to them on every pass.
                    int port = AnimatedEffect.constants[60];
                    try {
                        Throwable primaryError = null;
                        Object placeholder = null;
                        try {
                            Socket socket = NetUtil.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // The second argument turns on auto-flush, so println sends the
                                // handshake right away instead of leaving it in the buffer while
                                // the reader blocks.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), AnimatedEffect.constants[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake is only sent while not authenticated; once a reply
                                // has matched, later passes read the reply without sending it
                                // again.
                                if (AnimatedEffect.isZero(authenticated ? 1 : 0)) {
                                    writer.println(ClientInfo.handshake);
                                    helloSent = AnimatedEffect.constants[2] != 0;
                                }
                                // If the server closes the connection before sending a line,
                                // readLine returns null, trim throws, and the pass ends in the
                                // connection error dialog.
                                String reply = reader.readLine().trim();
                                byte[] encoded2 = new byte[AnimatedEffect.constants[4]];
                                encoded2[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                                encoded2[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[51];
                                // Only an exact match with the expected token, after trimming,
                                // counts as authenticated; any other reply is followed by one more
                                // line that is shown to the user.
                                authenticated = reply.equals(StringCodec.bytesToString(encoded2));
                                if (AnimatedEffect.isNonZero(authenticated ? 1 : 0)) {
                                    String header = reader.readLine();
                                    // The body length is sent as a decimal line; a line that is
                                    // not a number throws and the pass ends in the connection
                                    // error dialog.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer buffer = new StringBuffer();
                                    int lineIndex = AnimatedEffect.constants[1];
                                    "".length();
                                    if ((" ".length() << (" ".length() << " ".length()) ^ " ".length()) <= 0) return;
                                    // Each body line is followed by a separator, so a count of 2
                                    // with lines "a" and "b" yields "a", separator, "b",
                                    // separator.
                                    while (!AnimatedEffect.greaterOrEqual(lineIndex, lineCount)) {
                                        StringBuffer appended = buffer.append(reader.readLine());
                                        byte[] encoded3 = new byte[AnimatedEffect.constants[4]];
                                        encoded3[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                                        encoded3[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[18];
                                        appended.append(StringCodec.bytesToString(encoded3));
                                        "".length();
                                        ++lineIndex;
                                    }
                                    String footer = reader.readLine();
                                    // Header, joined body and footer are queued in that order as
                                    // three separate messages.
                                    Notices.messages.addElement(header);
                                    Notices.messages.addElement(buffer.toString());
                                    Notices.messages.addElement(footer);
                                    String itemsLine = reader.readLine();
                                    String optionsLine = reader.readLine();
                                    byte[] encoded4 = new byte[AnimatedEffect.constants[4]];
                                    encoded4[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                                    encoded4[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[61];
                                    // Options are split on a separator and trimmed one by one
                                    // before being added to commands.
                                    String[] options = StringUtil.split(optionsLine, StringCodec.bytesToString(encoded4));
                                    int optionIndex = AnimatedEffect.constants[1];
                                    "".length();
                                    if (-"  ".length() >= 0) return;
                                    while (!AnimatedEffect.greaterOrEqual(optionIndex, options.length)) {
                                        commands.addElement(options[optionIndex].trim());
                                        ++optionIndex;
                                    }
                                    // Clears the active dialog before the catalog is parsed, so
                                    // the error dialog below, if shown, is the only one left.
                                    GameScreen.activeDialog = null;
                                    try {
                                        byte[] encoded5 = new byte[AnimatedEffect.constants[4]];
                                        encoded5[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                                        encoded5[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[61];
                                        String[] itemEntries = StringUtil.split(itemsLine, StringCodec.bytesToString(encoded5));
                                        // The Catalog arrays are filled first and replace the old
                                        // ones only once every entry has parsed, so a bad entry
                                        // leaves the old ones in place until a later pass
                                        // succeeds.
                                        String[] newKeys = new String[itemEntries.length];
                                        String[] newValues = new String[itemEntries.length];
                                        short[] newWeights = new short[itemEntries.length];
                                        byte[] newFlags = new byte[itemEntries.length];
                                        int[] newIndexes = new int[itemEntries.length];
                                        int itemIndex = AnimatedEffect.constants[1];
                                        "".length();
                                        if (null != null) return;
                                        // Each item entry is trimmed and split into fields. The
                                        // first two become key and value, the third must parse as
                                        // a short and the fourth as a byte, so an entry "a", "b",
                                        // "12", "3" stores weight 12 and flag 3.
                                        while (!AnimatedEffect.greaterOrEqual(itemIndex, itemEntries.length)) {
                                            String itemEntry = itemEntries[itemIndex].trim();
                                            byte[] encoded6 = new byte[AnimatedEffect.constants[4]];
                                            encoded6[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                                            encoded6[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[50];
                                            String[] fields = StringUtil.split(itemEntry, StringCodec.bytesToString(encoded6));
                                            newKeys[itemIndex] = fields[AnimatedEffect.constants[1]];
                                            newValues[itemIndex] = fields[AnimatedEffect.constants[2]];
                                            newWeights[itemIndex] = Short.parseShort(fields[AnimatedEffect.constants[4]]);
                                            newFlags[itemIndex] = Byte.parseByte(fields[AnimatedEffect.constants[8]]);
                                            // The index array records each item's position in the
                                            // list as received.
                                            newIndexes[itemIndex] = itemIndex;
                                            ++itemIndex;
                                        }
                                        // Only reached when every entry parsed, so all five
                                        // Catalog arrays change together.
                                        Catalog.keys = newKeys;
                                        Catalog.values = newValues;
                                        Catalog.weights = newWeights;
                                        Catalog.flags = newFlags;
                                        Catalog.indexes = newIndexes;
                                        // After the new arrays are published they are saved, older
                                        // storage is deleted and the managers and map view are
                                        // rebuilt from them, in that order.
                                        Catalog.saveData();
                                        RecordStorage.deleteLegacyStores();
                                        GameScreen.initManagers();
                                        GameScreen.mapView.refresh();
                                        loaded = AnimatedEffect.constants[1] != 0;
                                    }
                                    catch (Exception parseError) {
                                        // Reached when an entry has fewer than four fields or a
                                        // number does not parse; loaded stays set and the whole
                                        // exchange is repeated on the next pass.
                                        byte[] encoded7 = new byte[AnimatedEffect.constants[52]];
                                        encoded7[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[62];
                                        encoded7[AnimatedEffect.constants[4]] = (byte)AnimatedEffect.constants[43];
                                        encoded7[AnimatedEffect.constants[8]] = (byte)AnimatedEffect.constants[63];
                                        encoded7[AnimatedEffect.constants[10]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[11]] = (byte)AnimatedEffect.constants[64];
                                        encoded7[AnimatedEffect.constants[12]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[13]] = (byte)AnimatedEffect.constants[26];
                                        encoded7[AnimatedEffect.constants[15]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[16]] = (byte)AnimatedEffect.constants[65];
                                        encoded7[AnimatedEffect.constants[18]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[19]] = (byte)AnimatedEffect.constants[23];
                                        encoded7[AnimatedEffect.constants[21]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[22]] = (byte)AnimatedEffect.constants[14];
                                        encoded7[AnimatedEffect.constants[24]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[25]] = (byte)AnimatedEffect.constants[31];
                                        encoded7[AnimatedEffect.constants[6]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[32]] = (byte)AnimatedEffect.constants[26];
                                        encoded7[AnimatedEffect.constants[33]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[34]] = (byte)AnimatedEffect.constants[31];
                                        encoded7[AnimatedEffect.constants[0]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[35]] = (byte)AnimatedEffect.constants[14];
                                        encoded7[AnimatedEffect.constants[36]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[37]] = (byte)AnimatedEffect.constants[66];
                                        encoded7[AnimatedEffect.constants[5]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[38]] = (byte)AnimatedEffect.constants[67];
                                        encoded7[AnimatedEffect.constants[39]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[40]] = (byte)AnimatedEffect.constants[26];
                                        encoded7[AnimatedEffect.constants[41]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[42]] = (byte)AnimatedEffect.constants[68];
                                        encoded7[AnimatedEffect.constants[43]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[44]] = (byte)AnimatedEffect.constants[69];
                                        encoded7[AnimatedEffect.constants[26]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[45]] = (byte)AnimatedEffect.constants[70];
                                        encoded7[AnimatedEffect.constants[46]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[47]] = (byte)AnimatedEffect.constants[67];
                                        encoded7[AnimatedEffect.constants[48]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[49]] = (byte)AnimatedEffect.constants[26];
                                        encoded7[AnimatedEffect.constants[27]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[71]] = (byte)AnimatedEffect.constants[68];
                                        encoded7[AnimatedEffect.constants[72]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[73]] = (byte)AnimatedEffect.constants[7];
                                        encoded7[AnimatedEffect.constants[74]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[75]] = (byte)AnimatedEffect.constants[29];
                                        encoded7[AnimatedEffect.constants[61]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[76]] = (byte)AnimatedEffect.constants[77];
                                        encoded7[AnimatedEffect.constants[54]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[78]] = (byte)AnimatedEffect.constants[7];
                                        encoded7[AnimatedEffect.constants[79]] = (byte)AnimatedEffect.constants[1];
                                        encoded7[AnimatedEffect.constants[51]] = (byte)AnimatedEffect.constants[29];
                                        GameScreen.showInfoDialog(StringCodec.bytesToString(encoded7));
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < 0) return;
                                    }
                                    "".length();
                                    if (-((0xd6 ^ 0xb7) << " ".length() ^ (0xd6 ^ 0xb5) << " ".length()) > 0) return;
                                } else {
                                    // On a failed match the line after the reply is shown as the
                                    // dialog text.
                                    GameScreen.showInfoDialog(reader.readLine());
                                }
                            }
                            catch (Throwable failure) {
                                // Any failure while using the socket closes it and is rethrown, so
                                // the connection is never left open.
                                primaryError = failure;
                                if (AnimatedEffect.isNotNull(socket)) {
                                    socket.close();
                                }
                                throw primaryError;
                            }
                            // After a normal exchange the socket is closed and the loop moves to
                            // its next pass, checking loaded again.
                            if (AnimatedEffect.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if ((((0x37 ^ 6) << (" ".length() << " ".length()) ^ 108 + 76 - 164 + 127)
                                        & ((0x10 ^ 0x19) << "   ".length() ^ (0x81 ^ 0x9e) ^ -" ".length())) != 0) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable closeFailure) {
                            // Records a failure from opening or closing the socket, or attaches it
                            // as suppressed to the failure already being thrown, so the first
                            // error is the one reported.
                            if (AnimatedEffect.isNull(primaryError)) {
                                primaryError = closeFailure;
                                "".length();
                                if (-" ".length() > "   ".length()) return;
                            } else if (AnimatedEffect.notSame(primaryError, closeFailure)) {
                                primaryError.addSuppressed(closeFailure);
                            }
                            throw primaryError;
                        }
                    }
                    catch (Exception connectError) {
                        // Any exception from connecting, reading or parsing numbers is printed and
                        // an encoded connection error dialog is shown; loaded is untouched, so the
                        // loop tries again.
                        connectError.printStackTrace();
                        byte[] encoded8 = new byte[AnimatedEffect.constants[58]];
                        encoded8[AnimatedEffect.constants[1]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[2]] = (byte)AnimatedEffect.constants[80];
                        encoded8[AnimatedEffect.constants[4]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[8]] = (byte)AnimatedEffect.constants[67];
                        encoded8[AnimatedEffect.constants[10]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[11]] = (byte)AnimatedEffect.constants[81];
                        encoded8[AnimatedEffect.constants[12]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[13]] = (byte)AnimatedEffect.constants[66];
                        encoded8[AnimatedEffect.constants[15]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[16]] = (byte)AnimatedEffect.constants[82];
                        encoded8[AnimatedEffect.constants[18]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[19]] = (byte)AnimatedEffect.constants[26];
                        encoded8[AnimatedEffect.constants[21]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[22]] = (byte)AnimatedEffect.constants[20];
                        encoded8[AnimatedEffect.constants[24]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[25]] = (byte)AnimatedEffect.constants[67];
                        encoded8[AnimatedEffect.constants[6]] = (byte)AnimatedEffect.constants[43];
                        encoded8[AnimatedEffect.constants[32]] = (byte)AnimatedEffect.constants[83];
                        encoded8[AnimatedEffect.constants[33]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[34]] = (byte)AnimatedEffect.constants[26];
                        encoded8[AnimatedEffect.constants[0]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[35]] = (byte)AnimatedEffect.constants[84];
                        encoded8[AnimatedEffect.constants[36]] = (byte)AnimatedEffect.constants[43];
                        encoded8[AnimatedEffect.constants[37]] = (byte)AnimatedEffect.constants[85];
                        encoded8[AnimatedEffect.constants[5]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[38]] = (byte)AnimatedEffect.constants[20];
                        encoded8[AnimatedEffect.constants[39]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[40]] = (byte)AnimatedEffect.constants[26];
                        encoded8[AnimatedEffect.constants[41]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[42]] = (byte)AnimatedEffect.constants[66];
                        encoded8[AnimatedEffect.constants[43]] = (byte)AnimatedEffect.constants[43];
                        encoded8[AnimatedEffect.constants[44]] = (byte)AnimatedEffect.constants[86];
                        encoded8[AnimatedEffect.constants[26]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[45]] = (byte)AnimatedEffect.constants[64];
                        encoded8[AnimatedEffect.constants[46]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[47]] = (byte)AnimatedEffect.constants[26];
                        encoded8[AnimatedEffect.constants[48]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[49]] = (byte)AnimatedEffect.constants[20];
                        encoded8[AnimatedEffect.constants[27]] = (byte)AnimatedEffect.constants[43];
                        encoded8[AnimatedEffect.constants[71]] = (byte)AnimatedEffect.constants[87];
                        encoded8[AnimatedEffect.constants[72]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[73]] = (byte)AnimatedEffect.constants[64];
                        encoded8[AnimatedEffect.constants[74]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[75]] = (byte)AnimatedEffect.constants[26];
                        encoded8[AnimatedEffect.constants[61]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[76]] = (byte)AnimatedEffect.constants[68];
                        encoded8[AnimatedEffect.constants[54]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[78]] = (byte)AnimatedEffect.constants[7];
                        encoded8[AnimatedEffect.constants[79]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[51]] = (byte)AnimatedEffect.constants[29];
                        encoded8[AnimatedEffect.constants[52]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[53]] = (byte)AnimatedEffect.constants[77];
                        encoded8[AnimatedEffect.constants[88]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[55]] = (byte)AnimatedEffect.constants[7];
                        encoded8[AnimatedEffect.constants[56]] = (byte)AnimatedEffect.constants[1];
                        encoded8[AnimatedEffect.constants[57]] = (byte)AnimatedEffect.constants[29];
                        GameScreen.showInfoDialog(StringCodec.bytesToString(encoded8));
                    }
                }
                catch (Exception iterationError) {
                    // Any exception that gets past the inner handlers skips to the next pass.
                    continue;
                }
                "".length();
                if (" ".length() < " ".length()) return;
            }
            return;
        }
        catch (Throwable fatal) {
            // Errors and other throwables that are not Exceptions leave the loop and are rethrown
            // unchanged through sneakyThrow.
            throw AnimatedEffect.sneakyThrow(fatal);
        }
    }

    // Fills the table of integer constants used throughout this class.
    private static void initConstants() {
        // Sized to hold entries 0 through 88, and each index is assigned below. The table has to
        // be in place before cinitclone sizes cacheSlots and before any instance is constructed.
        AnimatedEffect.constants = new int[89];
        AnimatedEffect.constants[0] = ((0xbb ^ 0xbe) << (0x65 ^ 0x60) ^ 26 + 51 - 45 + 133) << (" ".length() << " ".length());
        AnimatedEffect.constants[1] = (0x4b ^ 0x6c) & ~(0xa0 ^ 0x87);
        AnimatedEffect.constants[2] = " ".length();
        AnimatedEffect.constants[3] = (0xbb ^ 0xc6) << "   ".length();
        AnimatedEffect.constants[4] = " ".length() << " ".length();
        AnimatedEffect.constants[5] = "   ".length() << "   ".length();
        AnimatedEffect.constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        AnimatedEffect.constants[7] = 0x7B ^ 0x1E;
        AnimatedEffect.constants[8] = "   ".length();
        AnimatedEffect.constants[9] = ((0x27 ^ 0x1c) << " ".length() ^ (0x1a ^ 0x5f)) << " ".length();
        AnimatedEffect.constants[10] = " ".length() << (" ".length() << " ".length());
        AnimatedEffect.constants[11] = 0x61 ^ 0x64;
        AnimatedEffect.constants[12] = "   ".length() << " ".length();
        AnimatedEffect.constants[13] = 0x23 ^ 0x24;
        AnimatedEffect.constants[14] = (0x33 ^ 0x38) << " ".length() ^ (0x79 ^ 0xe);
        AnimatedEffect.constants[15] = " ".length() << "   ".length();
        AnimatedEffect.constants[16] = 0xa0 ^ 0xa9;
        AnimatedEffect.constants[17] = (0xbe ^ 0xa1) ^ (0x31 ^ 4) << " ".length();
        AnimatedEffect.constants[18] = ((0x9f ^ 0x94) << "   ".length() ^ (0x4d ^ 0x10)) << " ".length();
        AnimatedEffect.constants[19] = 0xb9 ^ 0xb2;
        AnimatedEffect.constants[20] = ((0x37 ^ 0x1a) << " ".length() ^ (0x85 ^ 0xc2)) << (" ".length() << " ".length());
        AnimatedEffect.constants[21] = "   ".length() << (" ".length() << " ".length());
        AnimatedEffect.constants[22] = (0xca ^ 0xc5) << " ".length() ^ (0x21 ^ 0x32);
        AnimatedEffect.constants[23] = "   ".length() ^ (0xaa ^ 0xb1) << (" ".length() << " ".length());
        AnimatedEffect.constants[24] = (0xb9 ^ 0xbe) << " ".length();
        AnimatedEffect.constants[25] = (0xea ^ 0xa1) << " ".length() ^ 40 + 148 - 186 + 151;
        AnimatedEffect.constants[26] = " ".length() << ((0xb ^ 0x28) << " ".length() ^ (0x48 ^ 0xb));
        AnimatedEffect.constants[27] = (0x5c ^ 0x4f) << " ".length();
        AnimatedEffect.constants[28] = 0x77 ^ 0x32;
        AnimatedEffect.constants[29] = ((0x43 ^ 0x50) << " ".length() ^ (0xa3 ^ 0xbc)) << " ".length();
        AnimatedEffect.constants[30] = (("   ".length() << ("   ".length() << " ".length()) ^ 195 + 148 - 152 + 8)) << (" ".length() << (" ".length() << " ".length()));
        AnimatedEffect.constants[31] = (1 ^ 0x18) << (" ".length() << " ".length());
        AnimatedEffect.constants[32] = 0xb0 ^ 0xa1;
        AnimatedEffect.constants[33] = (0x8a ^ 0x83) << " ".length();
        AnimatedEffect.constants[34] = 0x94 ^ 0x87;
        AnimatedEffect.constants[35] = (5 ^ 0x18) << " ".length() ^ (0x2a ^ 5);
        AnimatedEffect.constants[36] = (0x64 ^ 0x6f) << " ".length();
        AnimatedEffect.constants[37] = 21 ^ 2;
        AnimatedEffect.constants[38] = 85 ^ 38 ^ (0x68 ^ 0x5d) << " ".length();
        AnimatedEffect.constants[39] = (0xb2 ^ 0xbf) << " ".length();
        AnimatedEffect.constants[40] = (0x2e ^ 0x6b) << " ".length() ^ 104 + 144 - 179 + 76;
        AnimatedEffect.constants[41] = (0xb3 ^ 0x8c ^ (0x68 ^ 0x6f) << "   ".length()) << (" ".length() << " ".length());
        AnimatedEffect.constants[42] = (0x1b ^ 0x44) << " ".length() ^ 148 + 135 - 151 + 31;
        AnimatedEffect.constants[43] = (0x59 ^ 0x56) << " ".length();
        AnimatedEffect.constants[44] = 0x16 ^ 9;
        AnimatedEffect.constants[45] = (0x52 ^ 0x79) << " ".length() ^ (0xF ^ 0x78);
        AnimatedEffect.constants[46] = (0x9e ^ 0x8f) << " ".length();
        AnimatedEffect.constants[47] = 33 + 111 - 66 + 59 ^ (0x19 ^ 0x4c) << " ".length();
        AnimatedEffect.constants[48] = (0xc1 ^ 0xb8 ^ (0x5f ^ 0x58) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        AnimatedEffect.constants[49] = (0x30 ^ 0x19) << " ".length() ^ (0x21 ^ 0x56);
        AnimatedEffect.constants[50] = (0xa8 ^ 0xb5) << " ".length();
        AnimatedEffect.constants[51] = 133 + 44 - 107 + 73 ^ (0x4b ^ 0x14) << " ".length();
        AnimatedEffect.constants[52] = (0x20 ^ 0x39) << " ".length();
        AnimatedEffect.constants[53] = 252 ^ 151 ^ (0xa8 ^ 0xa3) << "   ".length();
        AnimatedEffect.constants[54] = (0xbd ^ 0x82 ^ (0x56 ^ 0x53) << "   ".length()) << " ".length();
        AnimatedEffect.constants[55] = 168 ^ 157;
        AnimatedEffect.constants[56] = (0xde ^ 0xc5) << " ".length();
        AnimatedEffect.constants[57] = (0xB2 ^ 0xbb) << "   ".length() ^ 48 + 47 - 31 + 63;
        AnimatedEffect.constants[58] = ((0x44 ^ 0x5b) << (" ".length() << " ".length()) ^ (0xF5 ^ 0x8e)) << "   ".length();
        AnimatedEffect.constants[59] = 60 ^ 5;
        AnimatedEffect.constants[60] = 864 + 1060 - 475 + 1884 << " ".length();
        AnimatedEffect.constants[61] = ((0xCF ^ 0x94) << " ".length() ^ 55 + 94 - 116 + 156) << (" ".length() << " ".length());
        AnimatedEffect.constants[62] = (178 + 138 - 225 + 100 ^ (0xE ^ 0x25) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        AnimatedEffect.constants[63] = -(0x7E ^ 0x57);
        AnimatedEffect.constants[64] = 0xd2 ^ 0xbb;
        AnimatedEffect.constants[65] = (0xa8 ^ 0xb3) << (" ".length() << " ".length());
        AnimatedEffect.constants[66] = (0x86 ^ 0xb1) << " ".length();
        AnimatedEffect.constants[67] = (" ".length() << " ".length() ^ (0xb9 ^ 0xb6)) << "   ".length();
        AnimatedEffect.constants[68] = 0x29 ^ 0x5a;
        AnimatedEffect.constants[69] = -(138 + 24 - 80 + 59 ^ (0xC1 ^ 0x88) << " ".length());
        AnimatedEffect.constants[70] = 0x53 ^ 0x30;
        AnimatedEffect.constants[71] = (0x66 ^ 0x51) << " ".length() ^ (6 ^ 0x4f);
        AnimatedEffect.constants[72] = ((0x61 ^ 0x78) << (" ".length() << " ".length()) ^ (0x20 ^ 0x41)) << "   ".length();
        AnimatedEffect.constants[73] = 130 ^ 171;
        AnimatedEffect.constants[74] = ((0x3E ^ 0x2b) << "   ".length() ^ 111 + 73 - 164 + 169) << " ".length();
        AnimatedEffect.constants[75] = 59 + 111 - 93 + 104 ^ (0x1a ^ 0x55) << " ".length();
        AnimatedEffect.constants[76] = 166 ^ 139;
        AnimatedEffect.constants[77] = (0x7e ^ 0x45) << " ".length();
        AnimatedEffect.constants[78] = 0x3e ^ 0x11;
        AnimatedEffect.constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        AnimatedEffect.constants[80] = ((0x13 ^ 0x1c) << " ".length() ^ (0x51 ^ 4));
        AnimatedEffect.constants[81] = -((0x21 ^ 0x60) << " ".length() ^ (0xFF ^ 0xb8) << " ".length());
        AnimatedEffect.constants[82] = "   ".length() << " ".length() ^ (0x21 ^ 0x40);
        AnimatedEffect.constants[83] = -(0x6D ^ 4 ^ (0x90 ^ 0x85) << (" ".length() << " ".length()));
        AnimatedEffect.constants[84] = 237 ^ 134;
        AnimatedEffect.constants[85] = -(0x68 ^ 0x29);
        AnimatedEffect.constants[86] = -(141 ^ 162);
        AnimatedEffect.constants[87] = -(71 + 24 - -33 + 31 ^ (0x5F ^ 2) << " ".length());
        AnimatedEffect.constants[88] = (0x63 ^ 0x6e) << (" ".length() << " ".length());
    }

    /**
     * One-line predicates used for every comparison in the class; each returns exactly the Java
     * operator result on its arguments.
     */
    private static boolean greaterOrEqual(int value, int limit) {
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

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean notEqual(int first, int second) {
        return first != second;
    }

    /**
     * Returns -1, 0 or 1 like Long.compare. Callers test the result with isPositive, so a wait
     * counts as over only when the elapsed time is strictly greater than the limit.
     */
    private static int compareLongs(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * Same three-way comparison, used by the image sweep.
     */
    private static int compareMillis(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * Same three-way comparison, used by the page sweep.
     */
    private static int compareTicks(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * Drops all static state, including the constants table. After this, update, handle, register
     * and the caches fail until cinitclone rebuilds them, and the three flags start again as
     * false.
     */
    public static void clears() {
        AnimatedEffect.cacheSlots = null;
        AnimatedEffect.dataCache = null;
        AnimatedEffect.pageCache = null;
        AnimatedEffect.loaded = false;
        AnimatedEffect.authenticated = false;
        AnimatedEffect.commands = null;
        AnimatedEffect.helloSent = false;
        AnimatedEffect.constants = null;
    }

    /**
     * The unchecked cast is erased, so the original throwable is rethrown as is, without wrapping,
     * even when it is checked. The RuntimeException return type only lets the caller write throw,
     * so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
