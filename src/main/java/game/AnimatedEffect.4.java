/*
 * Plays sprite animations and keeps the per-slot frame data and images they need, and also runs a
 * polling loop that fetches a notice and a resource index from a server. spawn queues an effect on
 * Effect.requests. Each update call looks up the slot's frame data in frameCache and its image in
 * sessions or record storage, and asks NetClient for whatever is missing, resending after a fixed
 * wait. It then moves one step through the sequence and removes the effect when its deadline or
 * repeat count runs out, while dispatch draws the current frame. Server replies arrive through
 * storeFrames and storeSession, which fill the same caches update reads. pruneSessions and
 * pruneFrameCache evict entries by age, and clears drops all static state until cinitclone runs
 * again.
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
 * Each instance is one placed animation; it draws only while it sits in Effect.requests, and
 * update takes it out of that list once it has finished.
 */
public final class AnimatedEffect extends Effect {

	/**
	 * Index into frames and, as its decimal string, the key into sessions and frameCache, so it
	 * has to lie within the length of the frames array.
	 */
	private short slot;
	private int baseX;
	private int baseY;
	private int frameIndex;
	/**
	 * Passes still to play for a counted effect with no deadline; spawn treats a negative value as
	 * a request to loop.
	 */
	private byte ticksLeft;
	/**
	 * Wall-clock deadline in milliseconds, or -1 when spawn was given a lifetime of zero or less;
	 * update checks it only when a pass ends.
	 */
	private long expiresAt;
	/**
	 * Image entry shared by every effect on this slot; update fetches it from sessions again on
	 * every call, so an entry removed by pruning is rebuilt.
	 */
	private CachedImage session;
	/**
	 * Its sign picks the orientation in dispatch: a positive value adds the part offsets to baseX,
	 * while zero or a negative value subtracts them.
	 */
	private int layer;
	private boolean looping;
	/**
	 * Per-slot frame data, copied from frameCache on every update; dispatch reads only this array.
	 */
	private static AnimationData[] frames;
	/**
	 * Slot string to CachedImage; update and storeSession fill it, and pruneSessions empties it
	 * after a minute without use.
	 */
	private static Hashtable sessions;
	/**
	 * Slot string to AnimationData; update puts an empty entry here before requesting data, and
	 * storeFrames swaps in the parsed one.
	 */
	private static Hashtable frameCache;
	/**
	 * runConnectionLoop keeps polling only while this is true; applying a resource index without
	 * error reassigns it from the constants table.
	 */
	public static boolean stopped;
	/**
	 * True after the server's first reply line matched the expected token; while it is false, each
	 * poll sends the handshake first.
	 */
	public static boolean connected;
	/**
	 * Receives the trimmed items of the list line that follows the notice in a matching reply.
	 */
	public static MessageList messages;
	/**
	 * While this is false, each poll first shows the default screen; it is assigned once the
	 * handshake has been written.
	 */
	public static boolean requestPending;
	/**
	 * Numeric table used for indices, array sizes, request bytes and draw arguments throughout;
	 * initConstants must fill it before any other member reads it.
	 */
	private static int[] constants;

	static {
		// Registration runs first, then cinitclone builds the constants table and the static
		// caches, in that order.
		Static.regClass(112);
		AnimatedEffect.cinitclone();
	}
	/**
	 * A bare instance keeps expiresAt at zero, which update treats as a deadline already passed,
	 * so it would be removed after one pass unless spawn overwrites the fields.
	 */
	public AnimatedEffect() {
		super();
		this.ticksLeft = (byte) constants[1];
		this.expiresAt = 0L;
	}
	/**
	 * initConstants has to run first because the length of the frames array is read from the
	 * table; calling this again after clears rebuilds all static state.
	 */
	public static void cinitclone() {
		AnimatedEffect.initConstants();
		AnimatedEffect.frames = new AnimationData[AnimatedEffect.constants[0]];
		AnimatedEffect.sessions = new Hashtable();
		AnimatedEffect.frameCache = new Hashtable();
		AnimatedEffect.messages = new MessageList();
	}
	/**
	 * Builds an effect and queues it on Effect.requests, where it begins receiving update and
	 * dispatch calls. A negative repeat count turns on looping. A positive lifetime becomes an
	 * absolute deadline: the current time plus the lifetime scaled by a table factor. A zero or
	 * negative lifetime stores -1, meaning no deadline, so the repeat count or the looping flag
	 * decides when the effect ends.
	 */
	public static void spawn(final short slot, final int baseX, final int baseY, final byte ticksLeft, final short lifetime,
			final int layer) {
		final AnimatedEffect effect;
		(effect = new AnimatedEffect()).slot = slot;
		effect.baseX = baseX;
		effect.baseY = baseY;
		effect.ticksLeft = ticksLeft;
		if (isNegative(effect.ticksLeft)) {
			effect.looping = (constants[2] != 0);
			"".length();
			if (null != null) {
				return;
			}
		}
		else {
			effect.looping = (constants[1] != 0);
		}
		if (isPositive(lifetime)) {
			// The product is worked out in int arithmetic and only then added to the long
			// timestamp.
			effect.expiresAt = System.currentTimeMillis() + lifetime * constants[3];
			"".length();
			if (null != null) {
				return;
			}
		}
		else {
			// -1 is the no-deadline marker that update compares expiresAt against.
			effect.expiresAt = -1L;
		}
		effect.layer = layer;
		// From here on the shared request list owns the effect, and update is what removes it.
		Effect.requests.addElement(effect);
	}
	/**
	 * Reads through the static array, so it reflects whatever update last copied from frameCache
	 * for this slot.
	 */
	private AnimationData currentFrameSet() {
		return AnimatedEffect.frames[this.slot];
	}
	/**
	 * Draws nothing until the slot has both an image and a frame sequence. The entry at frameIndex
	 * in codes picks a layout in sources. Each part of that layout names a region in entries
	 * through byteTableC and places it by shortTableA and shortTableB relative to the base point.
	 * Values read from the wire are signed, so inRange rejects negative as well as too-large
	 * indices, and the frame or part is skipped instead of throwing.
	 */
	@Override
	public final void dispatch(final GameGraphics graphics) {
		if (isNotNull(this.session) && isNotNull(this.session.image)
				&& isNotNull(this.currentFrameSet().codes)) {
			final AnimationData frameSet = this.currentFrameSet();
			// Both the step position and the layout index it holds must fall inside their arrays,
			// or the whole frame is skipped for this call.
			if (!inRange(this.frameIndex, frameSet.codes.length)
					|| !inRange(frameSet.codes[this.frameIndex], frameSet.sources.length)) {
				return;
			}
			final FrameLayout layout = frameSet.sources[frameSet.codes[this.frameIndex]];
			int i = constants[1];
			"".length();
			if (((0x6d ^ 0x26 ^ (0x86 ^ 0x9f) << (" ".length() << " ".length())) << " ".length()
					& ((51 + 148 - 62 + 14 ^ (0x15 ^ 2) << "   ".length()) << " ".length() ^ -" ".length())) < ((" "
							.length() << (" ".length() << (" ".length() << " ".length())) ^ (0xc8 ^ 0xbb))
							& (" ".length() << (0x87 ^ 0x82) ^ (0x26 ^ 0x65) ^ -" ".length()))) {
				return;
			}
			// parseFrames allocates all three part tables from a single count, so bounding the
			// loop by shortTableA also keeps shortTableB and byteTableC in range.
			for (; !atLeast(i, layout.shortTableA.length); ++i) {
				final AnimationData currentFrameSet = this.currentFrameSet();
				final byte b = layout.byteTableC[i];
				// An out-of-range region index skips only this part; the layout's other parts
				// still draw.
				if (!inRange(b, currentFrameSet.entries.length)) {
					continue;
				}
				// counterA to counterD are the four rectangle values of this region within the
				// slot's image.
				final FrameRegion region = currentFrameSet.entries[b];
				// Both branches place y the same way, at baseY plus the part's y offset minus a
				// table value; only the x direction and the transform and anchor arguments differ.
				if (isPositive(this.layer)) {
					graphics.drawScaledRegion(this.session.image, region.counterA, region.counterB,
							region.counterC, region.counterD, constants[1],
							this.baseX + layout.shortTableA[i],
							this.baseY + layout.shortTableB[i] - constants[2], constants[0]);
					"".length();
					if (" ".length() << (" ".length() << " ".length()) != " "
							.length() << (" ".length() << " ".length())) {
						return;
					}
				}
				else {
					// Mirrored case: the x offset is subtracted from baseX, and different
					// transform and anchor arguments come from the table.
					graphics.drawScaledRegion(this.session.image, region.counterA, region.counterB,
							region.counterC, region.counterD, constants[4],
							this.baseX - layout.shortTableA[i],
							this.baseY + layout.shortTableB[i] - constants[2], constants[5]);
				}
			}
		}
	}
	/**
	 * Called once per frame tick. It first makes sure frame data is present, then the image, then
	 * advances one step. Requests go through NetClient with a different first byte for frame data
	 * and for images. Replies arrive later through storeFrames and storeSession, so a slot seen
	 * for the first time takes several calls before anything draws.
	 */
	@Override
	public final void update() {
		try {
			// Read again on every call, so parsed data placed by storeFrames, or an entry lost to
			// pruneFrameCache, is picked up at once.
			AnimatedEffect.frames[this.slot] = (AnimationData) AnimatedEffect.frameCache.get(String.valueOf(this.slot));
			if (isNull(AnimatedEffect.frames[this.slot])) {
				// The empty placeholder has to be in frameCache before the request goes out,
				// because storeFrames reads the entry's codes without checking it for null.
				AnimatedEffect.frames[this.slot] = new AnimationData();
				AnimatedEffect.frameCache.put(String.valueOf(this.slot), AnimatedEffect.frames[this.slot]);
				"".length();
				// bytesRead holds the time of the last frame-data request and drives the 3-second
				// resend below.
				this.currentFrameSet().bytesRead = System.currentTimeMillis();
				NetClient.getInstance().sendByteShortPair((byte) constants[2], this.slot);
				"".length();
				if (null != null) {
					return;
				}
			}
			else if (isNull(this.currentFrameSet().codes)
					&& isPositive(compareTimes(System.currentTimeMillis() - this.currentFrameSet().bytesRead, 3000L))) {
				// A resend happens only while data is still missing and more than 3000 ms have
				// passed; at exactly 3000 ms compareTimes returns 0 and nothing is sent.
				this.currentFrameSet().bytesRead = System.currentTimeMillis();
				NetClient.getInstance().sendByteShortPair((byte) constants[2], this.slot);
			}
			if (isNotNull(this.currentFrameSet().codes)) {
				// The image is looked up only once frame data exists, so a new slot asks for frame
				// data first and for its image afterwards.
				this.session = (CachedImage) AnimatedEffect.sessions.get(String.valueOf(this.slot));
				if (isNull(this.session)) {
					this.session = new CachedImage();
					AnimatedEffect.sessions.put(String.valueOf(this.slot), this.session);
					"".length();
					// Builds the record-name prefix; storeSession builds the same bytes, so a
					// record it saves is the one this load reads back.
					final byte[] encoded = new byte[constants[6]];
					encoded[constants[1]] = (byte) constants[1];
					encoded[constants[2]] = (byte) constants[7];
					encoded[constants[4]] = (byte) constants[1];
					encoded[constants[8]] = (byte) constants[9];
					encoded[constants[10]] = (byte) constants[1];
					encoded[constants[11]] = (byte) constants[9];
					encoded[constants[12]] = (byte) constants[1];
					encoded[constants[13]] = (byte) constants[14];
					encoded[constants[15]] = (byte) constants[1];
					encoded[constants[16]] = (byte) constants[17];
					encoded[constants[18]] = (byte) constants[1];
					encoded[constants[19]] = (byte) constants[20];
					encoded[constants[21]] = (byte) constants[1];
					encoded[constants[22]] = (byte) constants[23];
					encoded[constants[24]] = (byte) constants[1];
					encoded[constants[25]] = (byte) constants[26];
					// Local record storage is tried before the network; a null image means nothing
					// usable was stored under this slot's name.
					this.session.image = ImageLoader.createImage(RecordStorage.loadRecord(
							String.valueOf(new StringBuilder(TextDecoder.decodeBytePairs(encoded)).append(this.slot))));
					if (isNull(this.session.image)) {
						// lastSync holds the time of the last image request, for the resend below.
						this.session.lastSync = System.currentTimeMillis();
						NetClient.getInstance().sendByteShortPair((byte) constants[1], this.slot);
						"".length();
						if (" ".length() << (" ".length() << " ".length()) == 0) {
							return;
						}
					}
				}
				else if (isNull(this.session.image) && isPositive(
						compareTimes(System.currentTimeMillis() - this.session.lastSync, 6000L))) {
					// Same resend rule as for frame data, but with a 6000 ms interval.
					this.session.lastSync = System.currentTimeMillis();
					NetClient.getInstance().sendByteShortPair((byte) constants[1], this.slot);
				}
			}
			// Until both the image and the sequence are present, the step position stays where it
			// is and startTime is not refreshed.
			if (!isNotNull(this.session) || !isNotNull(this.session.image)
					|| !isNotNull(this.currentFrameSet().codes)) {
				return;
			}
			// Moves one step per call, so playback speed follows the rate at which update is
			// called.
			this.frameIndex += constants[2];
			// Reaching codes.length ends a pass; the branches below decide whether the effect
			// restarts at the first step or leaves Effect.requests.
			if (atLeast(this.frameIndex, this.currentFrameSet().codes.length)) {
				// The deadline is checked only at the end of a pass, so an effect can outlive its
				// lifetime by up to one full pass.
				if (isNonZero(compareTimes(this.expiresAt, -1L))) {
					if (isNotPositive(compareTimes(this.expiresAt - System.currentTimeMillis(), 0L))) {
						// After removal no further calls are expected for this effect, although
						// the rest of this call still runs and refreshes startTime.
						Effect.requests.removeElement(this);
						"".length();
						if (-" ".length() >= 0) {
							return;
						}
					}
					else {
						this.frameIndex = constants[1];
						"".length();
						if (((0xf4 ^ 0xaf) & ~(0xf9 ^ 0xa2)) != ((0x80 ^ 0xbb) & ~(0xc ^ 0x37))) {
							return;
						}
					}
				}
				else if (isZero(this.looping ? 1 : 0)) {
					// Counted mode uses up one pass at each end of the sequence: with ticksLeft 2
					// the first end makes it 1 and restarts, and the second end makes it 0 and
					// removes the effect.
					this.ticksLeft -= (byte) constants[2];
					if (isNotPositive(this.ticksLeft)) {
						Effect.requests.removeElement(this);
						"".length();
						if (" ".length() < -" ".length()) {
							return;
						}
					}
					else {
						this.frameIndex = constants[1];
					}
				}
				else {
					// Looping effects with no deadline restart at the first step every time and
					// never leave on their own.
					this.frameIndex = constants[1];
				}
			}
			// Marks the image entry as in use; pruneSessions drops entries whose mark is more than
			// 60 s old.
			this.session.startTime = System.currentTimeMillis();
		}
		catch (Exception ex) {
			// Any failure during a call is printed with a fixed prefix, and the effect stays
			// queued so the next call tries again.
			final PrintStream out = System.out;
			final byte[] encoded = new byte[constants[27]];
			encoded[constants[1]] = (byte) constants[1];
			encoded[constants[2]] = (byte) constants[28];
			encoded[constants[4]] = (byte) constants[1];
			encoded[constants[8]] = (byte) constants[29];
			encoded[constants[10]] = (byte) constants[1];
			encoded[constants[11]] = (byte) constants[29];
			encoded[constants[12]] = (byte) constants[1];
			encoded[constants[13]] = (byte) constants[26];
			encoded[constants[15]] = (byte) constants[1];
			encoded[constants[16]] = (byte) constants[17];
			encoded[constants[18]] = (byte) constants[1];
			encoded[constants[19]] = (byte) constants[30];
			encoded[constants[21]] = (byte) constants[1];
			encoded[constants[22]] = (byte) constants[31];
			encoded[constants[24]] = (byte) constants[1];
			encoded[constants[25]] = (byte) constants[14];
			encoded[constants[6]] = (byte) constants[1];
			encoded[constants[32]] = (byte) constants[20];
			encoded[constants[33]] = (byte) constants[1];
			encoded[constants[34]] = (byte) constants[7];
			encoded[constants[0]] = (byte) constants[1];
			encoded[constants[35]] = (byte) constants[26];
			encoded[constants[36]] = (byte) constants[1];
			encoded[constants[37]] = (byte) constants[7];
			encoded[constants[5]] = (byte) constants[1];
			encoded[constants[38]] = (byte) constants[9];
			encoded[constants[39]] = (byte) constants[1];
			encoded[constants[40]] = (byte) constants[9];
			encoded[constants[41]] = (byte) constants[1];
			encoded[constants[42]] = (byte) constants[14];
			encoded[constants[43]] = (byte) constants[1];
			encoded[constants[44]] = (byte) constants[17];
			encoded[constants[26]] = (byte) constants[1];
			encoded[constants[45]] = (byte) constants[20];
			encoded[constants[46]] = (byte) constants[1];
			encoded[constants[47]] = (byte) constants[23];
			encoded[constants[48]] = (byte) constants[1];
			encoded[constants[49]] = (byte) constants[50];
			out.println(String.valueOf(new StringBuilder(TextDecoder.decodeBytePairs(encoded)).append(ex.toString())));
		}
	}
	/**
	 * Handles a frame-data reply for slot n. update must have placed an entry first: with no
	 * entry, get returns null and reading codes throws. A slot that already has codes keeps them,
	 * so duplicate replies are ignored. A payload that fails to parse leaves the placeholder in
	 * place, so update's timed resend asks again.
	 */
	public static void storeFrames(final short n, final byte[] array) {
		if (isNull(((AnimationData) AnimatedEffect.frameCache.get(String.valueOf(n))).codes)) {
			new AnimationData();
			// A null result means the payload was malformed; nothing is stored in that case.
			final AnimationData data = parseFrames(n, array);
			if (isNotNull(data)) {
				AnimatedEffect.frameCache.put(String.valueOf(n), data);
			}
			"".length();
		}
	}
	/**
	 * Reads the big-endian payload in this order. First a byte count of regions, each one a
	 * skipped byte followed by four unsigned bytes. Then a short count of layouts, each one a byte
	 * count of parts, with every part a short x, a short y and a byte region index. Last comes a
	 * short count of sequence steps, each a short layout index. For example, a leading byte of 2
	 * means two regions, using 1 + 2 × 5 = 11 bytes before the layout count.
	 */
	private static AnimationData parseFrames(final short n, final byte[] array) {
		try {
			final AnimationData data = new AnimationData();
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
			final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			// Counts are read with readByte, which is signed: a count byte above 127 comes out
			// negative, the array allocation throws, and the parse returns null.
			data.entries = new FrameRegion[dataInputStream.readByte()];
			int n2 = constants[1];
			"".length();
			if (" ".length() >= "   ".length()) {
				return null;
			}
			for (int j = n2; !atLeast(j, data.entries.length); ++j) {
				data.entries[j] = new FrameRegion();
				// One byte per region is read and thrown away before the four rectangle values.
				dataInputStream.readByte();
				"".length();
				data.entries[j].counterA = dataInputStream.readUnsignedByte();
				data.entries[j].counterB = dataInputStream.readUnsignedByte();
				data.entries[j].counterC = dataInputStream.readUnsignedByte();
				data.entries[j].counterD = dataInputStream.readUnsignedByte();
			}
			// The layout count is a signed short, so values above 32767 likewise end in an
			// exception and a null result.
			data.sources = new FrameLayout[dataInputStream.readShort()];
			int n3 = constants[1];
			"".length();
			if (((0x7C ^ 0x5D) & ~(0x3C ^ 0x1D)) != 0x0) {
				return null;
			}
			for (int j = n3; !atLeast(j, data.sources.length); ++j) {
				data.sources[j] = new FrameLayout();
				// A layout with 3 parts takes 1 + 3 × 5 = 16 bytes, because each part is two
				// shorts and a byte.
				final byte b = dataInputStream.readByte();
				data.sources[j].shortTableA = new short[b];
				data.sources[j].shortTableB = new short[b];
				data.sources[j].byteTableC = new byte[b];
				int n4 = constants[1];
				"".length();
				if (-" ".length() >= 0) {
					return null;
				}
				for (int k = n4; !atLeast(k, b); ++k) {
					data.sources[j].shortTableA[k] = dataInputStream.readShort();
					data.sources[j].shortTableB[k] = dataInputStream.readShort();
					data.sources[j].byteTableC[k] = dataInputStream.readByte();
				}
			}
			// The sequence is a list of indices into sources; dispatch bound-checks them, so this
			// parse does not.
			final short short1 = dataInputStream.readShort();
			data.codes = new short[short1];
			int n5 = constants[1];
			"".length();
			if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
				return null;
			}
			for (int k = n5; !atLeast(k, short1); ++k) {
				data.codes[k] = dataInputStream.readShort();
			}
			return data;
		}
		catch (Exception ex) {
			// Truncated or malformed input, including reading past the end of the array, yields
			// null instead of partial data.
			return null;
		}
	}
	/**
	 * Handles an image reply for slot n: the entry is created if missing and its image replaced,
	 * so an effect waiting in update sees it on its next call. Unless ResourceIndex.shutdown
	 * equals the table value, the raw bytes are also saved under the record name that update loads
	 * from. A session rebuilt after pruning can then be loaded without the network.
	 */
	public static void storeSession(final short n, final byte[] array) {
		CachedImage entry;
		if (isNull(entry = (CachedImage) AnimatedEffect.sessions.get(String.valueOf(n)))) {
			entry = new CachedImage();
			AnimatedEffect.sessions.put(String.valueOf(n), entry);
			"".length();
		}
		// The image is replaced even when the entry already had one, so a later reply overrides an
		// earlier one.
		entry.image = ImageLoader.createImage(array);
		if (notEqual(ResourceIndex.shutdown, constants[2])) {
			final byte[] encoded = new byte[constants[6]];
			encoded[constants[1]] = (byte) constants[1];
			encoded[constants[2]] = (byte) constants[7];
			encoded[constants[4]] = (byte) constants[1];
			encoded[constants[8]] = (byte) constants[9];
			encoded[constants[10]] = (byte) constants[1];
			encoded[constants[11]] = (byte) constants[9];
			encoded[constants[12]] = (byte) constants[1];
			encoded[constants[13]] = (byte) constants[14];
			encoded[constants[15]] = (byte) constants[1];
			encoded[constants[16]] = (byte) constants[17];
			encoded[constants[18]] = (byte) constants[1];
			encoded[constants[19]] = (byte) constants[20];
			encoded[constants[21]] = (byte) constants[1];
			encoded[constants[22]] = (byte) constants[23];
			encoded[constants[24]] = (byte) constants[1];
			encoded[constants[25]] = (byte) constants[26];
			RecordStorage.saveRecordLogged(
					String.valueOf(new StringBuilder(TextDecoder.decodeBytePairs(encoded)).append(n)), array);
		}
	}
	/**
	 * Evicts image entries whose startTime is more than 60000 ms old; update refreshes startTime
	 * on every call that has both data and an image. An evicted slot that is still in use is
	 * rebuilt by update from record storage, or requested again. An exception during the walk is
	 * swallowed, and the remaining keys wait for the next call.
	 */
	public static void pruneSessions() {
		try {
			final Enumeration keys = AnimatedEffect.sessions.keys();
			"".length();
			if ("   ".length() <= " ".length()) {
				return;
			}
			while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
				final String s = (String) keys.nextElement();
				final CachedImage entry = (CachedImage) AnimatedEffect.sessions.get(s);
				// The comparison is strict, so an entry exactly 60000 ms old survives this call.
				if (isPositive(
						compareSpans(System.currentTimeMillis() - entry.startTime, 60000L))) {
					AnimatedEffect.sessions.remove(s);
					"".length();
				}
			}
		}
		catch (Exception ex) {
		}
	}
	/**
	 * Same walk for frame data, using createdAt with a 600000 ms limit, which is ten minutes. The
	 * frames array keeps the old object until the slot's next update, which then finds no entry,
	 * inserts a placeholder and requests the data again.
	 */
	public static void pruneFrameCache() {
		try {
			final Enumeration keys = AnimatedEffect.frameCache.keys();
			"".length();
			if (" ".length() << (" ".length() << " ".length()) != " ".length()
					<< (" ".length() << " ".length())) {
				return;
			}
			while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
				final String s = (String) keys.nextElement();
				final AnimationData data = (AnimationData) AnimatedEffect.frameCache.get(s);
				if (isPositive(compareAges(System.currentTimeMillis() - data.createdAt, 600000L))) {
					AnimatedEffect.frameCache.remove(s);
					"".length();
				}
			}
		}
		catch (Exception ex) {
		}
	}
	// Polls the server; on a matching reply reads the notice and the resource index, then leaves the loop.
	public static void runConnectionLoop() {
		"".length();
		if (null != null) {
			return;
		}
		// Each pass opens a new connection, so a dropped link costs only one wait; the flag is
		// tested only at the top of each pass.
		while (!isZero(AnimatedEffect.stopped ? 1 : 0)) {
			try {
				if (isZero(AnimatedEffect.requestPending ? 1 : 0)) {
					MainCanvas.showDefault();
				}
				// A fixed pause of 3120 ms comes before every attempt, the first one included.
				Thread.sleep(3120L);
				// Host name and port come from the table; try-with-resources closes the socket at
				// the end of each pass.
				final byte[] hostBytes = new byte[constants[43]];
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
				final String decodeBytePairs = TextDecoder.decodeBytePairs(hostBytes);
				final int n = constants[60];
				try (final Socket socket = Connector.open(decodeBytePairs, n)) {
					final OutputStream outputStream = socket.getOutputStream();
					// The autoflush flag comes from the table; with it on, println pushes the
					// handshake out before the blocking read below.
					final PrintWriter printWriter = new PrintWriter(
							new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
							constants[2] != 0);
					final InputStream inputStream = socket.getInputStream();
					final BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The handshake goes out only while no matching reply has been seen, so a
					// connection that already matched just reads the next reply.
					if (isZero(AnimatedEffect.connected ? 1 : 0)) {
						printWriter.println(ClientInfo.handshake);
						AnimatedEffect.requestPending = (constants[2] != 0);
					}
					// readLine returns null when the server closes without sending a line; trim
					// then throws, and the catch below shows the connection status.
					final String trim = bufferedReader.readLine().trim();
					final byte[] replyBytes = new byte[constants[4]];
					replyBytes[constants[1]] = (byte) constants[1];
					replyBytes[constants[2]] = (byte) constants[51];
					// The whole first line, after trimming, must equal a short fixed token for the
					// reply to count as a match; any other line sets connected back to false.
					AnimatedEffect.connected = trim.equals(TextDecoder.decodeBytePairs(replyBytes));
					if (isNonZero(AnimatedEffect.connected ? 1 : 0)) {
						// A matching reply then carries, in order: a title line, a line count N, N
						// body lines, a footer line, the resource index line and a list line.
						final String line = bufferedReader.readLine();
						final String line2 = bufferedReader.readLine();
						// A count line that is not a number throws NumberFormatException, which
						// the connection catch turns into a status message.
						final int int1 = Integer.parseInt(line2);
						final StringBuffer sb = new StringBuffer();
						int n3 = constants[1];
						"".length();
						if ((" ".length()
								<< (" ".length() << " ".length())
								^ " ".length()) <= 0) {
							return;
						}
						// A line break is appended after each body line; if the stream ends early
						// the body stops short, and the reads that follow get null.
						for (int i = n3; !atLeast(i, int1); ++i) {
							final String bodyLine = bufferedReader.readLine();
							if (isNull(bodyLine)) {
								break;
							}
							final StringBuffer sb2 = sb.append(bodyLine);
							final byte[] lineBreak = new byte[constants[4]];
							lineBreak[constants[1]] = (byte) constants[1];
							lineBreak[constants[2]] = (byte) constants[18];
							sb2.append(TextDecoder.decodeBytePairs(lineBreak));
							"".length();
						}
						final String line4 = bufferedReader.readLine();
						// Title, joined body and footer are added as three consecutive notice
						// entries.
						NoticeBoard.messages.addElement(line);
						NoticeBoard.messages.addElement(sb.toString());
						NoticeBoard.messages.addElement(line4);
						final String line5 = bufferedReader.readLine();
						final String line6 = bufferedReader.readLine();
						final byte[] listSeparator = new byte[constants[4]];
						listSeparator[constants[1]] = (byte) constants[1];
						listSeparator[constants[2]] = (byte) constants[61];
						// The list line is divided on a fixed separator, and each item is trimmed
						// and added to messages.
						final String[] split = StringUtil.split(line6, TextDecoder.decodeBytePairs(listSeparator));
						int n4 = constants[1];
						"".length();
						if (-"  ".length() >= 0) {
							return;
						}
						for (int j = n4; !atLeast(j, split.length); ++j) {
							AnimatedEffect.messages.addElement(split[j].trim());
						}
						MainCanvas.overlay = null;
						try {
							final byte[] entrySeparator = new byte[constants[4]];
							entrySeparator[constants[1]] = (byte) constants[1];
							entrySeparator[constants[2]] = (byte) constants[61];
							// The index line uses the same separator to divide entries; each entry
							// is then divided into four fields.
							final String[] split2 = StringUtil.split(line5, TextDecoder.decodeBytePairs(entrySeparator));
							// The index arrays replace the old ones only once every entry has
							// parsed. An error part-way leaves the old ones in place until a
							// later attempt succeeds.
							String[] newNames = new String[split2.length];
							String[] newLabels = new String[split2.length];
							short[] newSizes = new short[split2.length];
							byte[] newFlags = new byte[split2.length];
							int[] newOffsets = new int[split2.length];
							int n5 = constants[1];
							"".length();
							if (null != null) {
								return;
							}
							for (int k = n5; !atLeast(k, split2.length); ++k) {
								final String s5 = split2[k].trim();
								final byte[] fieldSeparator = new byte[constants[4]];
								fieldSeparator[constants[1]] = (byte) constants[1];
								fieldSeparator[constants[2]] = (byte) constants[50];
								final String[] split3 = StringUtil.split(s5, TextDecoder.decodeBytePairs(fieldSeparator));
								// Fields are name, label, size and flags in that order; a missing
								// field, or a value out of range for short or byte such as a size
								// of 40000, throws and abandons the whole index.
								newNames[k] = split3[constants[1]];
								newLabels[k] = split3[constants[2]];
								newSizes[k] = Short
										.parseShort(split3[constants[4]]);
								newFlags[k] = Byte
										.parseByte(split3[constants[8]]);
								// The offset recorded for each entry is simply its position in the
								// index line.
								newOffsets[k] = k;
							}
							ResourceIndex.names = newNames;
							ResourceIndex.labels = newLabels;
							ResourceIndex.sizes = newSizes;
							ResourceIndex.flags = newFlags;
							ResourceIndex.offsets = newOffsets;
							// After the swap the index is saved, stored records are cleared, and
							// screens and resources are rebuilt against the new index, in that
							// order.
							ResourceIndex.saveIndex();
							RecordStorage.clearStores();
							MainCanvas.initScreens();
							MainCanvas.resourceLoader.reload();
							// Reassigning the flag decides whether the outer loop makes another
							// pass.
							AnimatedEffect.stopped = (constants[1] != 0);
							"".length();
							if (-((0xd6 ^ 0xb7) << " ".length() ^ (0xd6 ^ 0xb5) << " ".length()) > 0) {
								return;
							}
						}
						catch (Exception ex) {
							// A failed index shows a fixed status and leaves stopped unchanged, so
							// polling continues; connected stays true, so later passes skip the
							// handshake.
							final byte[] status = new byte[constants[52]];
							status[constants[1]] = (byte) constants[1];
							status[constants[2]] = (byte) constants[62];
							status[constants[4]] = (byte) constants[43];
							status[constants[8]] = (byte) constants[63];
							status[constants[10]] = (byte) constants[1];
							status[constants[11]] = (byte) constants[64];
							status[constants[12]] = (byte) constants[1];
							status[constants[13]] = (byte) constants[26];
							status[constants[15]] = (byte) constants[1];
							status[constants[16]] = (byte) constants[65];
							status[constants[18]] = (byte) constants[1];
							status[constants[19]] = (byte) constants[23];
							status[constants[21]] = (byte) constants[1];
							status[constants[22]] = (byte) constants[14];
							status[constants[24]] = (byte) constants[1];
							status[constants[25]] = (byte) constants[31];
							status[constants[6]] = (byte) constants[1];
							status[constants[32]] = (byte) constants[26];
							status[constants[33]] = (byte) constants[1];
							status[constants[34]] = (byte) constants[31];
							status[constants[0]] = (byte) constants[1];
							status[constants[35]] = (byte) constants[14];
							status[constants[36]] = (byte) constants[1];
							status[constants[37]] = (byte) constants[66];
							status[constants[5]] = (byte) constants[1];
							status[constants[38]] = (byte) constants[67];
							status[constants[39]] = (byte) constants[1];
							status[constants[40]] = (byte) constants[26];
							status[constants[41]] = (byte) constants[1];
							status[constants[42]] = (byte) constants[68];
							status[constants[43]] = (byte) constants[1];
							status[constants[44]] = (byte) constants[69];
							status[constants[26]] = (byte) constants[1];
							status[constants[45]] = (byte) constants[70];
							status[constants[46]] = (byte) constants[1];
							status[constants[47]] = (byte) constants[67];
							status[constants[48]] = (byte) constants[1];
							status[constants[49]] = (byte) constants[26];
							status[constants[27]] = (byte) constants[1];
							status[constants[71]] = (byte) constants[68];
							status[constants[72]] = (byte) constants[1];
							status[constants[73]] = (byte) constants[7];
							status[constants[74]] = (byte) constants[1];
							status[constants[75]] = (byte) constants[29];
							status[constants[61]] = (byte) constants[1];
							status[constants[76]] = (byte) constants[77];
							status[constants[54]] = (byte) constants[1];
							status[constants[78]] = (byte) constants[7];
							status[constants[79]] = (byte) constants[1];
							status[constants[51]] = (byte) constants[29];
							MainCanvas.showStatus(TextDecoder.decodeBytePairs(status));
							"".length();
							if (" ".length() << (" ".length() << " ".length()) < 0) {
								return;
							}
						}
					}
					else {
						// When the first line does not match, the following line is shown to the
						// user as the status text.
						MainCanvas.showStatus(bufferedReader.readLine());
					}
				}
				catch (Exception ex2) {
					// Connection and read failures, including null lines and bad numbers, print a
					// stack trace and show a fixed status; the loop then tries again.
					ex2.printStackTrace();
					final byte[] status = new byte[constants[58]];
					status[constants[1]] = (byte) constants[1];
					status[constants[2]] = (byte) constants[80];
					status[constants[4]] = (byte) constants[1];
					status[constants[8]] = (byte) constants[67];
					status[constants[10]] = (byte) constants[1];
					status[constants[11]] = (byte) constants[81];
					status[constants[12]] = (byte) constants[1];
					status[constants[13]] = (byte) constants[66];
					status[constants[15]] = (byte) constants[1];
					status[constants[16]] = (byte) constants[82];
					status[constants[18]] = (byte) constants[1];
					status[constants[19]] = (byte) constants[26];
					status[constants[21]] = (byte) constants[1];
					status[constants[22]] = (byte) constants[20];
					status[constants[24]] = (byte) constants[1];
					status[constants[25]] = (byte) constants[67];
					status[constants[6]] = (byte) constants[43];
					status[constants[32]] = (byte) constants[83];
					status[constants[33]] = (byte) constants[1];
					status[constants[34]] = (byte) constants[26];
					status[constants[0]] = (byte) constants[1];
					status[constants[35]] = (byte) constants[84];
					status[constants[36]] = (byte) constants[43];
					status[constants[37]] = (byte) constants[85];
					status[constants[5]] = (byte) constants[1];
					status[constants[38]] = (byte) constants[20];
					status[constants[39]] = (byte) constants[1];
					status[constants[40]] = (byte) constants[26];
					status[constants[41]] = (byte) constants[1];
					status[constants[42]] = (byte) constants[66];
					status[constants[43]] = (byte) constants[43];
					status[constants[44]] = (byte) constants[86];
					status[constants[26]] = (byte) constants[1];
					status[constants[45]] = (byte) constants[64];
					status[constants[46]] = (byte) constants[1];
					status[constants[47]] = (byte) constants[26];
					status[constants[48]] = (byte) constants[1];
					status[constants[49]] = (byte) constants[20];
					status[constants[27]] = (byte) constants[43];
					status[constants[71]] = (byte) constants[87];
					status[constants[72]] = (byte) constants[1];
					status[constants[73]] = (byte) constants[64];
					status[constants[74]] = (byte) constants[1];
					status[constants[75]] = (byte) constants[26];
					status[constants[61]] = (byte) constants[1];
					status[constants[76]] = (byte) constants[68];
					status[constants[54]] = (byte) constants[1];
					status[constants[78]] = (byte) constants[7];
					status[constants[79]] = (byte) constants[1];
					status[constants[51]] = (byte) constants[29];
					status[constants[52]] = (byte) constants[1];
					status[constants[53]] = (byte) constants[77];
					status[constants[88]] = (byte) constants[1];
					status[constants[55]] = (byte) constants[7];
					status[constants[56]] = (byte) constants[1];
					status[constants[57]] = (byte) constants[29];
					MainCanvas.showStatus(TextDecoder.decodeBytePairs(status));
				}
			}
			catch (Exception ex3) {
				// Failures outside the connection block, such as an interrupted sleep, simply
				// start the next pass.
				continue;
			}
			"".length();
			if (" ".length() < " ".length()) {
				return;
			}
		}
	}
	/**
	 * Fills the 89-entry table read throughout this class; the static block makes sure it runs,
	 * through cinitclone, before any instance exists.
	 */
	private static void initConstants() {
		constants = new int[89];
		AnimatedEffect.constants[0] = ((0xbb ^ 0xbe) << (0x65 ^ 0x60) ^ 26 + 51 - 45 + 133) << (" ".length() << " ".length());
		AnimatedEffect.constants[1] = (0x4b ^ 0x6c) & ~(0xa0 ^ 0x87);
		AnimatedEffect.constants[2] = " ".length();
		AnimatedEffect.constants[3] = (0xbb ^ 0xc6) << "   ".length();
		AnimatedEffect.constants[4] = " ".length() << " ".length();
		AnimatedEffect.constants[5] = "   ".length() << "   ".length();
		AnimatedEffect.constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		AnimatedEffect.constants[7] = 0x7b ^ 0x1e;
		AnimatedEffect.constants[8] = "   ".length();
		AnimatedEffect.constants[9] = ((0x27 ^ 0x1c) << " ".length() ^ (0x1a ^ 0x5f)) << " ".length();
		AnimatedEffect.constants[10] = " ".length() << (" ".length() << " ".length());
		AnimatedEffect.constants[11] = 0x61 ^ 0x64;
		AnimatedEffect.constants[12] = "   ".length() << " ".length();
		AnimatedEffect.constants[13] = 0x23 ^ 0x24;
		AnimatedEffect.constants[14] = (0x33 ^ 0x38) << " ".length() ^ (0x79 ^ 0xe);
		AnimatedEffect.constants[15] = " ".length() << "   ".length();
		AnimatedEffect.constants[16] = 0xa0 ^ 0xa9;
		AnimatedEffect.constants[17] = 0xbe ^ 0xa1 ^ (0x31 ^ 4) << " ".length();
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
		AnimatedEffect.constants[30] = ("   ".length() << ("   ".length() << " ".length()) ^ 195 + 148 - 152 + 8)
				<< (" ".length() << (" ".length() << " ".length()));
		AnimatedEffect.constants[31] = (1 ^ 0x18) << (" ".length() << " ".length());
		AnimatedEffect.constants[32] = 0xb0 ^ 0xa1;
		AnimatedEffect.constants[33] = (0x8a ^ 0x83) << " ".length();
		AnimatedEffect.constants[34] = 0x94 ^ 0x87;
		AnimatedEffect.constants[35] = (5 ^ 0x18) << " ".length() ^ (0x2a ^ 5);
		AnimatedEffect.constants[36] = (0x64 ^ 0x6f) << " ".length();
		AnimatedEffect.constants[37] = 0x15 ^ 2;
		AnimatedEffect.constants[38] = 0x55 ^ 0x26 ^ (0x68 ^ 0x5d) << " ".length();
		AnimatedEffect.constants[39] = (0xb2 ^ 0xbf) << " ".length();
		AnimatedEffect.constants[40] = (0x2e ^ 0x6b) << " ".length() ^ 104 + 144 - 179 + 76;
		AnimatedEffect.constants[41] = (0xb3 ^ 0x8c ^ (0x68 ^ 0x6f) << "   ".length()) << (" ".length() << " ".length());
		AnimatedEffect.constants[42] = (0x1b ^ 0x44) << " ".length() ^ 148 + 135 - 151 + 31;
		AnimatedEffect.constants[43] = (0x59 ^ 0x56) << " ".length();
		AnimatedEffect.constants[44] = 0x16 ^ 9;
		AnimatedEffect.constants[45] = (0x52 ^ 0x79) << " ".length() ^ (0xf ^ 0x78);
		AnimatedEffect.constants[46] = (0x9e ^ 0x8f) << " ".length();
		AnimatedEffect.constants[47] = 33 + 111 - 66 + 59 ^ (0x19 ^ 0x4c) << " ".length();
		AnimatedEffect.constants[48] = (0xc1 ^ 0xb8 ^ (0x5f ^ 0x58) << (" ".length() << (" ".length() << " ".length())))
				<< (" ".length() << " ".length());
		AnimatedEffect.constants[49] = (0x30 ^ 0x19) << " ".length() ^ (0x21 ^ 0x56);
		AnimatedEffect.constants[50] = (0xa8 ^ 0xb5) << " ".length();
		AnimatedEffect.constants[51] = 133 + 44 - 107 + 73 ^ (0x4b ^ 0x14) << " ".length();
		AnimatedEffect.constants[52] = (0x20 ^ 0x39) << " ".length();
		AnimatedEffect.constants[53] = 0xfc ^ 0x97 ^ (0xa8 ^ 0xa3) << "   ".length();
		AnimatedEffect.constants[54] = (0xbd ^ 0x82 ^ (0x56 ^ 0x53) << "   ".length()) << " ".length();
		AnimatedEffect.constants[55] = 0xa8 ^ 0x9d;
		AnimatedEffect.constants[56] = (0xde ^ 0xc5) << " ".length();
		AnimatedEffect.constants[57] = (0xb2 ^ 0xbb) << "   ".length() ^ 48 + 47 - 31 + 63;
		AnimatedEffect.constants[58] = ((0x44 ^ 0x5b) << (" ".length() << " ".length()) ^ (0xf5 ^ 0x8e)) << "   ".length();
		AnimatedEffect.constants[59] = 0x3c ^ 5;
		AnimatedEffect.constants[60] = 864 + 1060 - 475 + 1884 << " ".length();
		AnimatedEffect.constants[61] = ((0xcf ^ 0x94) << " ".length() ^ 55 + 94 - 116 + 156) << (" ".length() << " ".length());
		AnimatedEffect.constants[62] = (178 + 138 - 225 + 100 ^ (0xe ^ 0x25) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		AnimatedEffect.constants[63] = -(0x7e ^ 0x57);
		AnimatedEffect.constants[64] = 0xd2 ^ 0xbb;
		AnimatedEffect.constants[65] = (0xa8 ^ 0xb3) << (" ".length() << " ".length());
		AnimatedEffect.constants[66] = (0x86 ^ 0xb1) << " ".length();
		AnimatedEffect.constants[67] = (" ".length() << " ".length() ^ (0xb9 ^ 0xb6)) << "   ".length();
		AnimatedEffect.constants[68] = 0x29 ^ 0x5a;
		AnimatedEffect.constants[69] = -(138 + 24 - 80 + 59 ^ (0xc1 ^ 0x88) << " ".length());
		AnimatedEffect.constants[70] = 0x53 ^ 0x30;
		AnimatedEffect.constants[71] = (0x66 ^ 0x51) << " ".length() ^ (6 ^ 0x4f);
		AnimatedEffect.constants[72] = ((0x61 ^ 0x78) << (" ".length() << " ".length()) ^ (0x20 ^ 0x41)) << "   ".length();
		AnimatedEffect.constants[73] = 0x82 ^ 0xab;
		AnimatedEffect.constants[74] = ((0x3e ^ 0x2b) << "   ".length() ^ 111 + 73 - 164 + 169) << " ".length();
		AnimatedEffect.constants[75] = 59 + 111 - 93 + 104 ^ (0x1a ^ 0x55) << " ".length();
		AnimatedEffect.constants[76] = 0xa6 ^ 0x8b;
		AnimatedEffect.constants[77] = (0x7e ^ 0x45) << " ".length();
		AnimatedEffect.constants[78] = 0x3e ^ 0x11;
		AnimatedEffect.constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		AnimatedEffect.constants[80] = (0x13 ^ 0x1c) << " ".length() ^ (0x51 ^ 4);
		AnimatedEffect.constants[81] = -((0x21 ^ 0x60) << " ".length() ^ (0xff ^ 0xb8) << " ".length());
		AnimatedEffect.constants[82] = "   ".length() << " ".length() ^ (0x21 ^ 0x40);
		AnimatedEffect.constants[83] = -(0x6d ^ 4 ^ (0x90 ^ 0x85) << (" ".length() << " ".length()));
		AnimatedEffect.constants[84] = 0xed ^ 0x86;
		AnimatedEffect.constants[85] = -(0x68 ^ 0x29);
		AnimatedEffect.constants[86] = -(0x8d ^ 0xa2);
		AnimatedEffect.constants[87] = -(71 + 24 - -33 + 31 ^ (0x5f ^ 2) << " ".length());
		AnimatedEffect.constants[88] = (0x63 ^ 0x6e) << (" ".length() << " ".length());
	}
	/**
	 * Loop-bound helper: it is true once n reaches n2, so loops written as !atLeast(i, len) run i
	 * from its start value up to len − 1.
	 */
	private static boolean atLeast(final int n, final int n2) {
		return n >= n2;
	}
	/**
	 * Rejects negative values as well as values past the end, which matters for signed indices
	 * read from the wire.
	 */
	private static boolean inRange(final int n, final int length) {
		return n >= 0 && n < length;
	}
	private static boolean notSame(final Object o, final Object o2) {
		return o != o2;
	}
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	private static boolean isZero(final int n) {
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
	private static boolean notEqual(final int n, final int n2) {
		return n != n2;
	}
	/**
	 * Returns -1, 0 or 1 for less, equal or greater, and callers test only the sign; an elapsed
	 * 3001 ms against 3000 gives 1.
	 */
	private static int compareTimes(final long n, final long n2) {
		return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
	}
	/**
	 * Same three-way result as compareTimes, used for session age.
	 */
	private static int compareSpans(final long n, final long n2) {
		return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
	}
	/**
	 * Same three-way result as compareTimes, used for frame-data age.
	 */
	private static int compareAges(final long n, final long n2) {
		return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
	}
	/**
	 * Drops every static table and resets the flags. The constructor, update, dispatch and the
	 * reply handlers all index constants, frames or the caches, so cinitclone has to run again
	 * before any of them is used.
	 */
	public static void clears() {
		AnimatedEffect.frames = null;
		AnimatedEffect.sessions = null;
		AnimatedEffect.frameCache = null;
		AnimatedEffect.stopped = false;
		AnimatedEffect.connected = false;
		AnimatedEffect.messages = null;
		AnimatedEffect.requestPending = false;
		AnimatedEffect.constants = null;
	}
}
