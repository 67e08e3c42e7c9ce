/*
 * Plays frame animations assembled from regions of a cached image, keeps two lazily filled caches
 * for them, and also runs a polling loop that fetches server messages and a resource list.
 * create() adds an effect to BaseHandler.firstList. On each tick refresh() takes the model from
 * modelCache, requests a missing model or image through PacketSender with timed retries, and
 * advances the frame; handle() draws the current frame only once both model and image are present.
 * Server replies arrive through storeModel() and storeImage(), which fill caches keyed by the id
 * string that every effect with that id reads, and purgeImages() and purgeModels() evict stale
 * entries so that refresh() fetches them again. cinitclone() must run before any use because
 * constants sizes models and supplies every numeric value; clears() drops all static state, and
 * pollServer() loops until a resource list parses and is stored in MainMidlet.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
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
import java.util.Vector;

/**
 * Each instance is one running effect. Instances share per-id models, images and retry timestamps
 * through the static tables, so several effects with the same id trigger only one outstanding
 * request for each.
 */
public final class AnimationEffect extends BaseHandler {

    /**
     * Index into models, and as a string the key into modelCache and entries. models has
     * constants[0] = 20 slots, so only ids 0..19 fit; any other id throws inside refresh(), and
     * that exception is caught and printed on every tick.
     */
    private short id;

    /**
     * Shared CachedImage for this id, taken from entries by refresh(). It stays null until the
     * model has keys, and while it is null handle() draws nothing.
     */
    private CachedImage cacheEntry;

    /**
     * Horizontal anchor: parts are drawn at baseX plus xOffset when layer is positive, and at
     * baseX minus xOffset otherwise.
     */
    private int baseX;

    /**
     * Both drawing branches place parts at baseY + yOffset - 1.
     */
    private int baseY;

    /**
     * Position in the model's keys sequence, not a frame number; keys[frameIndex] selects the
     * entry in handlers. It is reset to 0 at the end of each pass.
     */
    private int frameIndex;

    /**
     * Only the sign is read. A positive value draws parts to the right of baseX; zero or a
     * negative value mirrors the offsets to the left and passes different arguments to
     * drawScaledRegion.
     */
    private int layer;

    /**
     * Passes left for a non-looping effect without expiry; create() overwrites the 0 set here.
     * Because it is a byte, counts are limited to -128..127.
     */
    private byte ticksLeft = (byte) constants[1];

    /**
     * Wall-clock ms after which the effect is removed at the end of a pass, or -1 for no expiry.
     * When set, it decides removal on its own, and ticksLeft and looping are ignored.
     */
    private long expireTime = 0;

    /**
     * Per-id model slots. refresh() reloads its slot from modelCache on every call, so a model
     * stored or evicted in the cache takes effect on the next tick.
     */
    private static AnimationModel[] models;

    /**
     * Image cache mapping the id string to a CachedImage, shared by all effects with that id and
     * written by storeImage().
     */
    private static Hashtable entries;

    /**
     * Model cache mapping the id string to an AnimationModel. An entry without keys is a
     * placeholder showing that a request is outstanding.
     */
    private static Hashtable modelCache;

    /**
     * True only for a negative repeat count. A looping effect without expiry restarts at the end
     * of every pass, and refresh() never removes it.
     */
    private boolean looping;

    /**
     * Keeps pollServer() looping while true; it is set to false after a resource list has been
     * stored.
     */
    public static boolean loaded6;

    /**
     * Result of comparing the last status line with the expected value. While it is true, later
     * sessions do not send the greeting again.
     */
    public static boolean connected;

    /**
     * Trimmed items from the server's queue line. pollServer() only appends to it, once for each
     * session that passes the status check.
     */
    public static Vector clientQueue;

    /**
     * Set once the greeting has been written. While it is false, each pollServer() pass first
     * calls Game.showExitPrompt().
     */
    public static boolean loginSent;

    /**
     * Numeric table filled by initConstants(). Every arithmetic constant, array size and table
     * byte in this class is read from it.
     */
    private static int[] constants;

    static {
        // Runs once when the class loads. cinitclone() must follow at once so that constants
        // exists before any instance initializer reads constants[1].
        Static.regClass(112);
        cinitclone();
    }

    /**
     * Rebuilds all static state. initConstants() has to come first because the length of models is
     * constants[0]. Because it is public, calling it after clears() restores a usable class.
     */
    public static void cinitclone() {
        initConstants();
        models = new AnimationModel[constants[0]];
        entries = new Hashtable();
        modelCache = new Hashtable();
        clientQueue = new Vector();
    }

    /**
     * Builds an effect and adds it to BaseHandler.firstList. Nothing is loaded here; refresh()
     * fetches the model and image later. A durationSeconds of 5 sets an expiry 5000 ms after
     * creation, and 0 or a negative value means no expiry.
     */
    public static void create(short id, int x, int y, byte repeats, short durationSeconds, int layer) {
        AnimationEffect effect = new AnimationEffect();
        effect.id = id;
        effect.baseX = x;
        effect.baseY = y;
        effect.ticksLeft = repeats;
        // a negative repeat count keeps the animation running until it expires
        if (isNegative(effect.ticksLeft)) {
            // constants[2] is 1 and constants[1] is 0, so this branch sets looping to true and the
            // else branch sets it to false.
            effect.looping = constants[2] != 0;
        } else {
            effect.looping = constants[1] != 0;
        }
        if (isPositive(durationSeconds)) {
            effect.expireTime = System.currentTimeMillis() + (long) durationSeconds * constants[3];
        } else {
            effect.expireTime = -1;
        }
        effect.layer = layer;
        // Once in the list the effect is refreshed and drawn with the others until refresh()
        // removes it.
        BaseHandler.firstList.addElement(effect);
    }

    /**
     * Returns null until refresh() has run for this id. handle() reaches it only after checking
     * cacheEntry, and refresh() sets cacheEntry only after filling the model slot.
     */
    private AnimationModel currentModel() {
        return models[this.id];
    }

    @Override
    public final void handle(ScaledGraphics graphics) {
        // Draws nothing until both image and model are loaded, and skips any tick on which
        // frameIndex lies outside keys.
        if (notNull(this.cacheEntry) && notNull(this.cacheEntry.image) && notNull(this.currentModel().keys) && !greaterOrEqual(this.frameIndex, this.currentModel().keys.length)) {
            // keys gives the playback order, so one frame in handlers can appear several times in
            // a sequence.
            ByteTables frame = this.currentModel().handlers[this.currentModel().keys[this.frameIndex]];
            // decodeModel() sizes all three part arrays to the same count, so this bound also
            // covers yOffsets and moduleIndexes.
            for (int i = constants[1]; !greaterOrEqual(i, frame.xOffsets.length); i++) {
                AnimationModel model = this.currentModel();
                byte moduleIndex = frame.moduleIndexes[i];
                Region module = model.entries[moduleIndex];
                // Example: with baseX 100, baseY 50 and a part offset of (5, 3), this branch draws
                // at (105, 52) and the other branch draws at (95, 52).
                if (isPositive(this.layer)) {
                    graphics.drawScaledRegion(this.cacheEntry.image, module.xPos, module.yPos, module.width, module.height, constants[1], this.baseX + (int) frame.xOffsets[i], this.baseY + (int) frame.yOffsets[i] - constants[2], constants[0]);
                } else {
                    graphics.drawScaledRegion(this.cacheEntry.image, module.xPos, module.yPos, module.width, module.height, constants[4], this.baseX - (int) frame.xOffsets[i], this.baseY + (int) frame.yOffsets[i] - constants[2], constants[5]);
                }
            }
        }
    }

    @Override
    public final void refresh() {
        // Each tick runs three stages in order: get or request the model, then get or request the
        // image, then advance the frame. Each stage waits until the one before it has its data.
        try {
            // Reread from the cache on every call so that a model stored by storeModel() or
            // removed by purgeModels() is seen here.
            models[this.id] = (AnimationModel) modelCache.get(String.valueOf(this.id));
            if (isNull(models[this.id])) {
                // First sight of this id: a placeholder without keys marks the request as sent, so
                // other effects with the same id do not send it again.
                models[this.id] = new AnimationModel();
                modelCache.put(String.valueOf(this.id), models[this.id]);
                this.currentModel().lastReceived = System.currentTimeMillis();
                PacketSender.getInstance().sendByteAndShort((byte) constants[2], this.id);
            } else {
                // Resends only while the placeholder still has no keys and more than 3000 ms have
                // passed. The timestamp belongs to the shared model, so all effects with this id
                // share one retry timer.
                if (isNull(this.currentModel().keys) && isPositive(compare(System.currentTimeMillis() - this.currentModel().lastReceived, (long) 3000))) {
                    this.currentModel().lastReceived = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteAndShort((byte) constants[2], this.id);
                }
            }
            // The image is needed only once the model is known. Until then cacheEntry stays null
            // and handle() draws nothing.
            if (notNull(this.currentModel().keys)) {
                this.cacheEntry = (CachedImage) entries.get(String.valueOf(this.id));
                // A missing entry means no effect has asked for this image since the last purge,
                // so local storage is tried before the network.
                if (isNull(this.cacheEntry)) {
                    this.cacheEntry = new CachedImage();
                    entries.put(String.valueOf(this.id), this.cacheEntry);
                    CachedImage entry = this.cacheEntry;
                    // Builds the storage key prefix from byte pairs through StringDecoder and
                    // appends the id. storeImage() writes under the same prefix.
                    byte[] keyBytes = new byte[constants[6]];
                    keyBytes[constants[1]] = (byte) constants[1];
                    keyBytes[constants[2]] = (byte) constants[7];
                    keyBytes[constants[4]] = (byte) constants[1];
                    keyBytes[constants[8]] = (byte) constants[9];
                    keyBytes[constants[10]] = (byte) constants[1];
                    keyBytes[constants[11]] = (byte) constants[9];
                    keyBytes[constants[12]] = (byte) constants[1];
                    keyBytes[constants[13]] = (byte) constants[14];
                    keyBytes[constants[15]] = (byte) constants[1];
                    keyBytes[constants[16]] = (byte) constants[17];
                    keyBytes[constants[18]] = (byte) constants[1];
                    keyBytes[constants[19]] = (byte) constants[20];
                    keyBytes[constants[21]] = (byte) constants[1];
                    keyBytes[constants[22]] = (byte) constants[23];
                    keyBytes[constants[24]] = (byte) constants[1];
                    keyBytes[constants[25]] = (byte) constants[26];
                    entry.image = ServerConnectScreen.createImage(Storage.loadRecord(String.valueOf(new StringBuilder(StringDecoder.pairsToString(keyBytes)).append(this.id))));
                    // If storage gave no image, a request is sent now and its time is stamped. The
                    // entry stays in entries, so later ticks only retry on the timer.
                    if (isNull(this.cacheEntry.image)) {
                        this.cacheEntry.lastUpdate = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteAndShort((byte) constants[1], this.id);
                    }
                } else {
                    // Image retries wait more than 6000 ms, twice the model delay, and share one
                    // timer for each id.
                    if (isNull(this.cacheEntry.image) && isPositive(compare(System.currentTimeMillis() - this.cacheEntry.lastUpdate, (long) 6000))) {
                        this.cacheEntry.lastUpdate = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteAndShort((byte) constants[1], this.id);
                    }
                }
            }
            // Frames advance only while drawing is possible, so waiting for data does not use up
            // repeat passes.
            if (notNull(this.cacheEntry) && notNull(this.cacheEntry.image) && notNull(this.currentModel().keys)) {
                this.frameIndex += constants[2];
                // End of a pass. Example with repeats 2 and no expiry: ticksLeft goes from 2 to 1
                // and the effect restarts, then from 1 to 0 and it is removed, so it plays twice.
                // With repeats 0 it plays once, since 0 - 1 = -1 is not positive.
                if (greaterOrEqual(this.frameIndex, this.currentModel().keys.length)) {
                    // With an expiry, removal is checked only when a pass ends. The effect ends at
                    // the first pass that finishes at or after expireTime, so it can outlive
                    // expireTime by up to one pass.
                    if (nonZero(compare(this.expireTime, (long) -1))) {
                        if (notPositive(compare(this.expireTime - System.currentTimeMillis(), (long) 0))) {
                            BaseHandler.firstList.removeElement(this);
                        } else {
                            this.frameIndex = constants[1];
                        }
                    } else {
                        if (isZero(this.looping ? 1 : 0)) {
                            this.ticksLeft = (byte) (this.ticksLeft - (byte) constants[2]);
                            if (notPositive(this.ticksLeft)) {
                                BaseHandler.firstList.removeElement(this);
                            } else {
                                this.frameIndex = constants[1];
                            }
                        } else {
                            this.frameIndex = constants[1];
                        }
                    }
                }
                // Marks the image as in use. purgeImages() evicts entries whose createdAt is more
                // than 60000 ms old.
                this.cacheEntry.createdAt = System.currentTimeMillis();
            }
        } catch (Exception e) {
            // Any failure prints a fixed message followed by the exception text. The effect stays
            // in the page list, so the next refresh() tries again.
            PrintStream out = System.out;
            byte[] messageBytes = new byte[constants[27]];
            messageBytes[constants[1]] = (byte) constants[1];
            messageBytes[constants[2]] = (byte) constants[28];
            messageBytes[constants[4]] = (byte) constants[1];
            messageBytes[constants[8]] = (byte) constants[29];
            messageBytes[constants[10]] = (byte) constants[1];
            messageBytes[constants[11]] = (byte) constants[29];
            messageBytes[constants[12]] = (byte) constants[1];
            messageBytes[constants[13]] = (byte) constants[26];
            messageBytes[constants[15]] = (byte) constants[1];
            messageBytes[constants[16]] = (byte) constants[17];
            messageBytes[constants[18]] = (byte) constants[1];
            messageBytes[constants[19]] = (byte) constants[30];
            messageBytes[constants[21]] = (byte) constants[1];
            messageBytes[constants[22]] = (byte) constants[31];
            messageBytes[constants[24]] = (byte) constants[1];
            messageBytes[constants[25]] = (byte) constants[14];
            messageBytes[constants[6]] = (byte) constants[1];
            messageBytes[constants[32]] = (byte) constants[20];
            messageBytes[constants[33]] = (byte) constants[1];
            messageBytes[constants[34]] = (byte) constants[7];
            messageBytes[constants[0]] = (byte) constants[1];
            messageBytes[constants[35]] = (byte) constants[26];
            messageBytes[constants[36]] = (byte) constants[1];
            messageBytes[constants[37]] = (byte) constants[7];
            messageBytes[constants[5]] = (byte) constants[1];
            messageBytes[constants[38]] = (byte) constants[9];
            messageBytes[constants[39]] = (byte) constants[1];
            messageBytes[constants[40]] = (byte) constants[9];
            messageBytes[constants[41]] = (byte) constants[1];
            messageBytes[constants[42]] = (byte) constants[14];
            messageBytes[constants[43]] = (byte) constants[1];
            messageBytes[constants[44]] = (byte) constants[17];
            messageBytes[constants[26]] = (byte) constants[1];
            messageBytes[constants[45]] = (byte) constants[20];
            messageBytes[constants[46]] = (byte) constants[1];
            messageBytes[constants[47]] = (byte) constants[23];
            messageBytes[constants[48]] = (byte) constants[1];
            messageBytes[constants[49]] = (byte) constants[50];
            out.println(String.valueOf(new StringBuilder(StringDecoder.pairsToString(messageBytes)).append(e.toString())));
        }
    }

    public static void storeModel(short modelId, byte[] data) {
        // Only accepts data for an id that refresh() has already requested, because the placeholder
        // must be in modelCache; for an id with no entry the lookup returns null and reading keys
        // throws NullPointerException. A model that already has keys is kept, so a duplicate reply
        // is ignored, and a failed decode leaves the placeholder, so refresh() asks again after 3
        // s.
        if (isNull(((AnimationModel) modelCache.get(String.valueOf(modelId))).keys)) {
            new AnimationModel();
            // decodeModel() returns null for any malformed data, so only a fully checked model
            // reaches the cache. refresh() copies it into models on its next call.
            AnimationModel model = decodeModel(modelId, data);
            if (notNull(model)) {
                modelCache.put(String.valueOf(modelId), model);
            }
        }
    }

    /**
     * Layout: a signed byte module count, then for each module one skipped byte and four unsigned
     * bytes; a signed short frame count, then for each frame a signed byte part count and for each
     * part two shorts and a byte; then a signed short key count followed by that many shorts.
     * Bytes after the keys are ignored.
     */
    private static AnimationModel decodeModel(short modelId, byte[] data) {
        try {
            AnimationModel model = new AnimationModel();
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);
            // A negative count throws NegativeArraySizeException, which the catch below turns into
            // null. Example: a first byte of 2 gives two modules, so every part's moduleIndex must
            // be 0 or 1.
            model.entries = new Region[input.readByte()];
            for (int i = constants[1]; !greaterOrEqual(i, model.entries.length); i++) {
                model.entries[i] = new Region();
                // the first byte of each module is read and ignored
                input.readByte();
                // Unsigned reads give 0..255 for each coordinate and size inside the image.
                model.entries[i].xPos = input.readUnsignedByte();
                model.entries[i].yPos = input.readUnsignedByte();
                model.entries[i].width = input.readUnsignedByte();
                model.entries[i].height = input.readUnsignedByte();
            }
            model.handlers = new ByteTables[input.readShort()];
            for (int i = constants[1]; !greaterOrEqual(i, model.handlers.length); i++) {
                model.handlers[i] = new ByteTables();
                // A part count of 0 gives an empty frame that draws nothing; a negative count
                // makes the whole decode return null.
                byte partCount = input.readByte();
                model.handlers[i].xOffsets = new short[partCount];
                model.handlers[i].yOffsets = new short[partCount];
                model.handlers[i].moduleIndexes = new byte[partCount];
                for (int part = constants[1]; !greaterOrEqual(part, partCount); part++) {
                    model.handlers[i].xOffsets[part] = input.readShort();
                    model.handlers[i].yOffsets[part] = input.readShort();
                    byte moduleIndex = input.readByte();
                    // A module index outside 0..moduleCount-1 rejects the whole model, so handle()
                    // can index entries without a check.
                    if (isNegative(moduleIndex) || greaterOrEqual(moduleIndex, model.entries.length)) {
                        return null;
                    }
                    model.handlers[i].moduleIndexes[part] = moduleIndex;
                }
            }
            // A key count of 0 gives an empty keys array. notNull(keys) still passes in refresh(),
            // so the model counts as loaded, every tick ends a pass, and handle() never draws.
            short keyCount = input.readShort();
            model.keys = new short[keyCount];
            for (int i = constants[1]; !greaterOrEqual(i, keyCount); i++) {
                short key = input.readShort();
                // Each key must name an existing frame (0..frameCount-1). This is what lets
                // handle() index handlers directly.
                if (isNegative(key) || greaterOrEqual(key, model.handlers.length)) {
                    return null;
                }
                model.keys[i] = key;
            }
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores an image for an id whether or not an effect asked for it, creating the entry if
     * needed, so a later refresh() finds the entry and does not read storage.
     */
    public static void storeImage(short imageId, byte[] data) {
        CachedImage entry;
        if (isNull(entry = (CachedImage) entries.get(String.valueOf(imageId)))) {
            entry = new CachedImage();
            entries.put(String.valueOf(imageId), entry);
        }
        // Replaces any earlier image in the shared entry, so every effect that holds this entry
        // draws the new image.
        entry.image = ServerConnectScreen.createImage(data);
        // With MainMidlet.mode equal to 1 the image is kept in memory only and is not
        // written to storage.
        if (notEqual(MainMidlet.mode, constants[2])) {
            // Same prefix as in refresh(). The two must stay identical.
            byte[] keyBytes = new byte[constants[6]];
            keyBytes[constants[1]] = (byte) constants[1];
            keyBytes[constants[2]] = (byte) constants[7];
            keyBytes[constants[4]] = (byte) constants[1];
            keyBytes[constants[8]] = (byte) constants[9];
            keyBytes[constants[10]] = (byte) constants[1];
            keyBytes[constants[11]] = (byte) constants[9];
            keyBytes[constants[12]] = (byte) constants[1];
            keyBytes[constants[13]] = (byte) constants[14];
            keyBytes[constants[15]] = (byte) constants[1];
            keyBytes[constants[16]] = (byte) constants[17];
            keyBytes[constants[18]] = (byte) constants[1];
            keyBytes[constants[19]] = (byte) constants[20];
            keyBytes[constants[21]] = (byte) constants[1];
            keyBytes[constants[22]] = (byte) constants[23];
            keyBytes[constants[24]] = (byte) constants[1];
            keyBytes[constants[25]] = (byte) constants[26];
            // Saves the raw bytes rather than the built image, so refresh() can rebuild it later
            // with createImage().
            Storage.saveRecord(String.valueOf(new StringBuilder(StringDecoder.pairsToString(keyBytes)).append(imageId)), data);
        }
    }

    /**
     * Walks all image entries and drops the old ones. Any exception ends the walk without a
     * message, and the remaining entries wait for the next call.
     */
    public static void purgeImages() {
        try {
            Enumeration keys = entries.keys();
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                CachedImage entry = (CachedImage) entries.get(key);
                // Removes images not drawn for more than 60000 ms. An effect still using one gets
                // a new entry on its next refresh(), reloaded from storage or requested again.
                if (isPositive(compareEntryAge(System.currentTimeMillis() - entry.createdAt, 60000))) {
                    entries.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Evicts models whose startedAt is more than 600000 ms in the past. On its next refresh() an
     * effect finds no cache entry, creates a placeholder and requests the model again. Any
     * exception ends the walk without a message.
     */
    public static void purgeModels() {
        try {
            Enumeration keys = modelCache.keys();
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                AnimationModel model = (AnimationModel) modelCache.get(key);
                if (isPositive(compareModelAge(System.currentTimeMillis() - model.startedAt, (long) 600000))) {
                    modelCache.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Contacts the server every 3120 ms until a resource list is stored. Each pass opens a new
     * socket and closes it after the session, whether it ends normally or with an exception.
     * Network and read errors show one fixed dialog, resource-list parse errors show another, and
     * a rejected status shows the server's next line; all three cases retry on the next pass.
     */
    public static void pollServer() {
        try {
            while (!isZero(loaded6 ? 1 : 0)) {
                try {
                    // Prompts on each pass until the greeting has been sent once.
                    if (isZero(loginSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The wait also comes before the first connection. An InterruptedException
                    // here only skips to the next pass through the catch at the end of the loop
                    // body.
                    Thread.sleep(3120L);
                    // The host text is built from byte pairs by StringDecoder; the port comes from
                    // constants[60].
                    byte[] hostBytes = new byte[constants[43]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[51];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[52];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[53];
                    hostBytes[constants[12]] = (byte) constants[1];
                    hostBytes[constants[13]] = (byte) constants[54];
                    hostBytes[constants[15]] = (byte) constants[1];
                    hostBytes[constants[16]] = (byte) constants[55];
                    hostBytes[constants[18]] = (byte) constants[1];
                    hostBytes[constants[19]] = (byte) constants[56];
                    hostBytes[constants[21]] = (byte) constants[1];
                    hostBytes[constants[22]] = (byte) constants[57];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[54];
                    hostBytes[constants[6]] = (byte) constants[1];
                    hostBytes[constants[32]] = (byte) constants[57];
                    hostBytes[constants[33]] = (byte) constants[1];
                    hostBytes[constants[34]] = (byte) constants[58];
                    hostBytes[constants[0]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[59];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[54];
                    hostBytes[constants[5]] = (byte) constants[1];
                    hostBytes[constants[38]] = (byte) constants[52];
                    hostBytes[constants[39]] = (byte) constants[1];
                    hostBytes[constants[40]] = (byte) constants[53];
                    hostBytes[constants[41]] = (byte) constants[1];
                    hostBytes[constants[42]] = (byte) constants[51];
                    String host = StringDecoder.pairsToString(hostBytes);
                    int port = constants[60];
                    try {
                        // failure and the two catch blocks below work like try-with-resources: the
                        // socket is closed and the first exception is kept, with any exception
                        // from close added as suppressed.
                        Throwable failure = null;
                        Object unusedRef = null;
                        try {
                            Socket socket = NetUtil.openSocket(host, port);
                            session:
                            {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on, so each println is sent at once; without it
                                    // the greeting would stay in the buffer while readLine() waits
                                    // for a reply.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The greeting is sent only while connected is false. Since
                                    // connected is recomputed from every status line, a rejected
                                    // status makes the next pass send the greeting again.
                                    if (isZero(connected ? 1 : 0)) {
                                        writer.println(AccountScreen.greeting);
                                        loginSent = constants[2] != 0;
                                    }
                                    // If the stream is closed, readLine() returns null and trim()
                                    // throws NullPointerException, which ends in the generic error
                                    // dialog.
                                    String status = reader.readLine().trim();
                                    byte[] statusBytes = new byte[constants[4]];
                                    statusBytes[constants[1]] = (byte) constants[1];
                                    statusBytes[constants[2]] = (byte) constants[51];
                                    // An exact match after trimming decides which reply format
                                    // follows.
                                    connected = status.equals(StringDecoder.pairsToString(statusBytes));
                                    if (nonZero(connected ? 1 : 0)) {
                                        String title = reader.readLine();
                                        // A non-numeric count throws NumberFormatException outside
                                        // the parse-error handler, so it also ends in the generic
                                        // error dialog.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer text = new StringBuffer();
                                        // Each body line gets the same suffix, the last one
                                        // included. Example: lineCount 2 with lines a and b gives
                                        // a, suffix, b, suffix. A missing line throws
                                        // EOFException.
                                        for (int i = constants[1]; !greaterOrEqual(i, lineCount); i++) {
                                            String lineText = reader.readLine();
                                            if (isNull(lineText)) {
                                                throw new EOFException();
                                            }
                                            StringBuffer line = text.append(lineText);
                                            byte[] suffixBytes = new byte[constants[4]];
                                            suffixBytes[constants[1]] = (byte) constants[1];
                                            suffixBytes[constants[2]] = (byte) constants[18];
                                            line.append(StringDecoder.pairsToString(suffixBytes));
                                        }
                                        String footer = reader.readLine();
                                        // Each successful session appends three elements, always
                                        // in the order title, body, footer.
                                        ServerConnectScreen.serverMessages.addElement(title);
                                        ServerConnectScreen.serverMessages.addElement(text.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        String resourceList = reader.readLine();
                                        String queueList = reader.readLine();
                                        byte[] delimiterBytes = new byte[constants[4]];
                                        delimiterBytes[constants[1]] = (byte) constants[1];
                                        delimiterBytes[constants[2]] = (byte) constants[61];
                                        // Queue items are appended before the resource list is
                                        // parsed, so they stay even if parsing fails, and a
                                        // retried session appends them again.
                                        String[] queueItems = Utils.splitString(queueList, StringDecoder.pairsToString(delimiterBytes));
                                        for (int i = constants[1]; !greaterOrEqual(i, queueItems.length); i++) {
                                            clientQueue.addElement(queueItems[i].trim());
                                        }
                                        Game.activeDialog = null;
                                        try {
                                            byte[] listDelimiterBytes = new byte[constants[4]];
                                            listDelimiterBytes[constants[1]] = (byte) constants[1];
                                            listDelimiterBytes[constants[2]] = (byte) constants[61];
                                            // Each resource needs at least four fields: name,
                                            // value, a short size and a byte kind. Fewer fields or
                                            // a bad number throws and leads to the parse-error
                                            // dialog.
                                            String[] resources = Utils.splitString(resourceList, StringDecoder.pairsToString(listDelimiterBytes));
                                            String[] newNames = new String[resources.length];
                                            String[] newValues = new String[resources.length];
                                            short[] newSizes = new short[resources.length];
                                            byte[] newKinds = new byte[resources.length];
                                            int[] newIds = new int[resources.length];
                                            // All arrays are filled before any is assigned to
                                            // MainMidlet, so a failed parse leaves the previous
                                            // lists in place.
                                            for (int i = constants[1]; !greaterOrEqual(i, resources.length); i++) {
                                                String resource = resources[i].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                                fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                                fieldDelimiterBytes[constants[2]] = (byte) constants[50];
                                                String[] fields = Utils.splitString(resource, StringDecoder.pairsToString(fieldDelimiterBytes));
                                                newNames[i] = fields[constants[1]];
                                                newValues[i] = fields[constants[2]];
                                                newSizes[i] = Short.parseShort(fields[constants[4]]);
                                                newKinds[i] = Byte.parseByte(fields[constants[8]]);
                                                // ids are simply positions 0..n-1 in the order
                                                // received.
                                                newIds[i] = i;
                                            }
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // Runs after all five arrays are set, so saveData()
                                            // sees the new lists. After that all stores are
                                            // deleted and the screens are rebuilt.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // Clearing loaded6 ends the while loop once this pass
                                            // has closed the socket.
                                            loaded6 = constants[1] != 0;
                                        } catch (Exception parseError) {
                                            byte[] errorBytes = new byte[constants[52]];
                                            errorBytes[constants[1]] = (byte) constants[1];
                                            errorBytes[constants[2]] = (byte) constants[62];
                                            errorBytes[constants[4]] = (byte) constants[43];
                                            errorBytes[constants[8]] = (byte) constants[63];
                                            errorBytes[constants[10]] = (byte) constants[1];
                                            errorBytes[constants[11]] = (byte) constants[64];
                                            errorBytes[constants[12]] = (byte) constants[1];
                                            errorBytes[constants[13]] = (byte) constants[26];
                                            errorBytes[constants[15]] = (byte) constants[1];
                                            errorBytes[constants[16]] = (byte) constants[65];
                                            errorBytes[constants[18]] = (byte) constants[1];
                                            errorBytes[constants[19]] = (byte) constants[23];
                                            errorBytes[constants[21]] = (byte) constants[1];
                                            errorBytes[constants[22]] = (byte) constants[14];
                                            errorBytes[constants[24]] = (byte) constants[1];
                                            errorBytes[constants[25]] = (byte) constants[31];
                                            errorBytes[constants[6]] = (byte) constants[1];
                                            errorBytes[constants[32]] = (byte) constants[26];
                                            errorBytes[constants[33]] = (byte) constants[1];
                                            errorBytes[constants[34]] = (byte) constants[31];
                                            errorBytes[constants[0]] = (byte) constants[1];
                                            errorBytes[constants[35]] = (byte) constants[14];
                                            errorBytes[constants[36]] = (byte) constants[1];
                                            errorBytes[constants[37]] = (byte) constants[66];
                                            errorBytes[constants[5]] = (byte) constants[1];
                                            errorBytes[constants[38]] = (byte) constants[67];
                                            errorBytes[constants[39]] = (byte) constants[1];
                                            errorBytes[constants[40]] = (byte) constants[26];
                                            errorBytes[constants[41]] = (byte) constants[1];
                                            errorBytes[constants[42]] = (byte) constants[68];
                                            errorBytes[constants[43]] = (byte) constants[1];
                                            errorBytes[constants[44]] = (byte) constants[69];
                                            errorBytes[constants[26]] = (byte) constants[1];
                                            errorBytes[constants[45]] = (byte) constants[70];
                                            errorBytes[constants[46]] = (byte) constants[1];
                                            errorBytes[constants[47]] = (byte) constants[67];
                                            errorBytes[constants[48]] = (byte) constants[1];
                                            errorBytes[constants[49]] = (byte) constants[26];
                                            errorBytes[constants[27]] = (byte) constants[1];
                                            errorBytes[constants[71]] = (byte) constants[68];
                                            errorBytes[constants[72]] = (byte) constants[1];
                                            errorBytes[constants[73]] = (byte) constants[7];
                                            errorBytes[constants[74]] = (byte) constants[1];
                                            errorBytes[constants[75]] = (byte) constants[29];
                                            errorBytes[constants[61]] = (byte) constants[1];
                                            errorBytes[constants[76]] = (byte) constants[77];
                                            errorBytes[constants[54]] = (byte) constants[1];
                                            errorBytes[constants[78]] = (byte) constants[7];
                                            errorBytes[constants[79]] = (byte) constants[1];
                                            errorBytes[constants[51]] = (byte) constants[29];
                                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                            // Leaves the labeled block without throwing, so the
                                            // socket is closed below and the loop retries with
                                            // loaded6 still true.
                                            break session;
                                        }
                                    } else {
                                        // For a status that does not match, the next line from the
                                        // server is shown as a dialog, and the loop retries after
                                        // the usual delay.
                                        Game.showDialog(reader.readLine());
                                    }
                                } catch (Throwable sessionError) {
                                    // Keeps the first exception so that a close failure is
                                    // attached to it rather than replacing it.
                                    failure = sessionError;
                                    if (notNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            if (notNull(socket)) {
                                socket.close();
                            }
                            // Normal end of a session: goes straight to the loop test, which stops
                            // once loaded6 is false.
                            continue;
                        } catch (Throwable closeError) {
                            // Reached when close fails after a normal session, with failure still
                            // null, or through the rethrow above. When the same exception comes
                            // back, it is rethrown without adding it as suppressed to itself,
                            // which addSuppressed would refuse.
                            if (isNull(failure)) {
                                failure = closeError;
                            } else if (notSame(failure, closeError)) {
                                failure.addSuppressed(closeError);
                            }
                            throw failure;
                        }
                    } catch (Exception ioError) {
                        // Exceptions from opening, reading or closing end up here: the stack trace
                        // is printed, a fixed dialog is shown, and the loop continues. A Throwable
                        // that is not an Exception passes through this catch and the loop's catch
                        // and leaves the method.
                        ioError.printStackTrace();
                        byte[] errorBytes = new byte[constants[58]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[80];
                        errorBytes[constants[4]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[67];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[81];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[13]] = (byte) constants[66];
                        errorBytes[constants[15]] = (byte) constants[1];
                        errorBytes[constants[16]] = (byte) constants[82];
                        errorBytes[constants[18]] = (byte) constants[1];
                        errorBytes[constants[19]] = (byte) constants[26];
                        errorBytes[constants[21]] = (byte) constants[1];
                        errorBytes[constants[22]] = (byte) constants[20];
                        errorBytes[constants[24]] = (byte) constants[1];
                        errorBytes[constants[25]] = (byte) constants[67];
                        errorBytes[constants[6]] = (byte) constants[43];
                        errorBytes[constants[32]] = (byte) constants[83];
                        errorBytes[constants[33]] = (byte) constants[1];
                        errorBytes[constants[34]] = (byte) constants[26];
                        errorBytes[constants[0]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[84];
                        errorBytes[constants[36]] = (byte) constants[43];
                        errorBytes[constants[37]] = (byte) constants[85];
                        errorBytes[constants[5]] = (byte) constants[1];
                        errorBytes[constants[38]] = (byte) constants[20];
                        errorBytes[constants[39]] = (byte) constants[1];
                        errorBytes[constants[40]] = (byte) constants[26];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[42]] = (byte) constants[66];
                        errorBytes[constants[43]] = (byte) constants[43];
                        errorBytes[constants[44]] = (byte) constants[86];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[45]] = (byte) constants[64];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[47]] = (byte) constants[26];
                        errorBytes[constants[48]] = (byte) constants[1];
                        errorBytes[constants[49]] = (byte) constants[20];
                        errorBytes[constants[27]] = (byte) constants[43];
                        errorBytes[constants[71]] = (byte) constants[87];
                        errorBytes[constants[72]] = (byte) constants[1];
                        errorBytes[constants[73]] = (byte) constants[64];
                        errorBytes[constants[74]] = (byte) constants[1];
                        errorBytes[constants[75]] = (byte) constants[26];
                        errorBytes[constants[61]] = (byte) constants[1];
                        errorBytes[constants[76]] = (byte) constants[68];
                        errorBytes[constants[54]] = (byte) constants[1];
                        errorBytes[constants[78]] = (byte) constants[7];
                        errorBytes[constants[79]] = (byte) constants[1];
                        errorBytes[constants[51]] = (byte) constants[29];
                        errorBytes[constants[52]] = (byte) constants[1];
                        errorBytes[constants[53]] = (byte) constants[77];
                        errorBytes[constants[88]] = (byte) constants[1];
                        errorBytes[constants[55]] = (byte) constants[7];
                        errorBytes[constants[56]] = (byte) constants[1];
                        errorBytes[constants[57]] = (byte) constants[29];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                    }
                } catch (Exception loopError) {
                    // Interrupted sleeps and failures of the exit prompt skip to the next pass.
                    continue;
                }
            }
        } catch (Throwable thrown) {
            // Only a Throwable that is not an Exception reaches this point, since every Exception
            // is caught inside the loop; it is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Must run before anything reads constants. Index 0 (20) sizes models, 1 and 2 give 0 and 1, 3
     * gives 1000 ms per second and 60 is the port. Many entries also serve as indices and byte
     * values for the tables passed to StringDecoder, so changing a value changes those texts as
     * well.
     */
    private static void initConstants() {
        constants = new int[89];
        constants[0] = 20;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 1000;
        constants[4] = 2;
        constants[5] = 24;
        constants[6] = 16;
        constants[7] = 101;
        constants[8] = 3;
        constants[9] = 102;
        constants[10] = 4;
        constants[11] = 5;
        constants[12] = 6;
        constants[13] = 7;
        constants[14] = 97;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 117;
        constants[18] = 10;
        constants[19] = 11;
        constants[20] = 116;
        constants[21] = 12;
        constants[22] = 13;
        constants[23] = 111;
        constants[24] = 14;
        constants[25] = 15;
        constants[26] = 32;
        constants[27] = 38;
        constants[28] = 69;
        constants[29] = 114;
        constants[30] = 112;
        constants[31] = 100;
        constants[32] = 17;
        constants[33] = 18;
        constants[34] = 19;
        constants[35] = 21;
        constants[36] = 22;
        constants[37] = 23;
        constants[38] = 25;
        constants[39] = 26;
        constants[40] = 27;
        constants[41] = 28;
        constants[42] = 29;
        constants[43] = 30;
        constants[44] = 31;
        constants[45] = 33;
        constants[46] = 34;
        constants[47] = 35;
        constants[48] = 36;
        constants[49] = 37;
        constants[50] = 58;
        constants[51] = 49;
        constants[52] = 50;
        constants[53] = 51;
        constants[54] = 46;
        constants[55] = 53;
        constants[56] = 54;
        constants[57] = 55;
        constants[58] = 56;
        constants[59] = 57;
        constants[60] = 6666;
        constants[61] = 44;
        constants[62] = 76;
        constants[63] = -41;
        constants[64] = 105;
        constants[65] = 108;
        constants[66] = 110;
        constants[67] = 104;
        constants[68] = 115;
        constants[69] = -31;
        constants[70] = 99;
        constants[71] = 39;
        constants[72] = 40;
        constants[73] = 41;
        constants[74] = 42;
        constants[75] = 43;
        constants[76] = 45;
        constants[77] = 118;
        constants[78] = 47;
        constants[79] = 48;
        constants[80] = 75;
        constants[81] = -12;
        constants[82] = 103;
        constants[83] = -61;
        constants[84] = 107;
        constants[85] = -65;
        constants[86] = -47;
        constants[87] = -37;
        constants[88] = 52;
    }

    private static boolean greaterOrEqual(int value, int limit) {
        return value >= limit;
    }

    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean notNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean nonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean notPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean notEqual(int first, int second) {
        return first != second;
    }

    /**
     * Returns -1, 0 or 1 by comparing the two values directly instead of subtracting them, so
     * large values cannot overflow. Callers use isPositive() to test for strictly greater.
     */
    private static int compare(long first, long second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    /**
     * Same as compare(); purgeImages() uses it for the image age test.
     */
    private static int compareEntryAge(long first, long second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    /**
     * Same as compare(); purgeModels() uses it for the model age test.
     */
    private static int compareModelAge(long first, long second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    /**
     * Drops all static state. After this, every method that reads constants, models or the caches
     * throws NullPointerException until cinitclone() runs again.
     */
    public static void clears() {
        models = null;
        entries = null;
        modelCache = null;
        loaded6 = false;
        connected = false;
        clientQueue = null;
        loginSent = false;
        constants = null;
    }

    // Throws any throwable without declaring it on the caller.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates whether checked
        // or not. The call site infers T as RuntimeException, and the declared return type only
        // lets callers write throw rethrow(x).
        throw (T) thrown;
    }

}
