/*
 * Holds one post's state and answers questions about it, and also runs a static loop that fetches
 * notices and an item catalog from a server. Instance methods copy a post with its tag list, shift
 * tag slots for a new stage, and classify the post by its own status or by its thread's mode and
 * retry count, comparing each against entries of a shared int table. Two formatters turn timestamp
 * into text, one as a calendar date and one as an elapsed span. cinitclone creates the table and
 * the pending list from the static initializer, and clears drops both; the constructor and most
 * methods read the table, so cinitclone must have run first. pollServer loops on the static flags
 * stopped, handshakeOk and pendingRefresh, and on success replaces the arrays in ItemCatalog.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Post {
    // Obfuscated integer constant table, filled by initConstants()
    private static int[] constants;

    static {
        // Runs once at class load: registration with Static comes first, then cinitclone builds
        // the table and the pending list, so both exist before any instance can be made.
        Static.regClass(174);
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears sets to null: constants first, then a fresh empty
     * pending list. Call it after clears and before constructing a Post or calling anything that
     * reads constants, or those reads throw NullPointerException.
     */
    public static void cinitclone() {
        initConstants();
        pending = new ObjectList();
    }

    /**
     * Neither code nor owner, icon, lastSeen, dirty or score is carried over by copy; a copy gets
     * the constructor's values for these.
     */
    public int code;
    /**
     * Topic whose mode and retries drive isBasicMode, isReadable, isEditable, isPrimaryMode,
     * isReply, isNew and computeLevel. Those methods dereference it with no null check, so it must
     * be set before they are called. copy shares the same Topic object rather than making a new
     * one.
     */
    public Topic thread;
    public int level;
    /**
     * Compared with computeLevel by isAtComputedLevel; withStage changes it on a copy and moves
     * tag slots by the difference.
     */
    public int stage;
    public boolean pinned;
    /**
     * count, limit and offset are plain values that copy carries over unchanged.
     */
    public int count;
    public int limit;
    public int offset;
    /**
     * List of Tag objects that may be null; copy, withStage, findTagSlot and hasMarkerTag all
     * check for null before iterating.
     */
    public ObjectList tags;
    public long lastSeen;
    public boolean dirty;
    /**
     * Private and only carried over by copy; nothing else here reads it.
     */
    private int weight;
    public int index;
    /**
     * Classified by isHidden, isSpecial, isClosed, isArchived, isSticky, isFeatured and isBanned,
     * each comparing it with table entries, so isPrivate also depends on status alone.
     */
    public int status;
    public long deadline;
    public Owner owner;
    public Image icon;
    public int replies;
    public int likes;
    public int flags;
    public int score;
    private int views;
    public boolean locked;
    /**
     * Loop condition of pollServer: the loop runs while this is true, and a fully parsed catalog
     * assigns it the constants[0] flag. clears resets it to false.
     */
    public static boolean stopped;
    /**
     * Read as milliseconds since the epoch by formatDate and as an elapsed span in milliseconds by
     * formatAge; zero or less makes both return Texts.noTimeText.
     */
    public long timestamp;
    public boolean visible;
    public int color;
    /**
     * Whether the first reply line of the last connection matched the expected token; while it is
     * false, each pollServer connection sends ClientInfo.handshakeLine before reading.
     */
    public static boolean handshakeOk;
    /**
     * Reads constants, so cinitclone must have run. Fields not set here keep Java defaults: null
     * references, zero numbers and false flags.
     */
    public Post() {
        visible = constants[0] != 0;
        color = constants[0];
        deadline = 0L;
    }

    /**
     * Builds a new Post that carries most of this one's state. thread is shared, but each Tag is
     * new, holding the same info object and a copied slot, so withStage can change slots on the
     * copy without touching this post's tags. Fields not copied keep the constructor's values.
     */
    public final Post copy() {
        final Post result = new Post();
        result.thread = this.thread;
        // A null tags list stays null on the copy; an empty one becomes a new empty list.
        if (isNotNull(this.tags)) {
            result.tags = new ObjectList();
            int n = constants[0];
            "".length();
            if ((("   ".length() << " ".length() ^ (0xd8 ^ 0xbd))
                    & (130 + 136 - 120 + 21 ^ (6 ^ 0x37) << (" ".length() << " ".length()) ^ -" ".length())) != (((0x3a
                    ^ 0x21) << (" ".length() << " ".length()) ^ (0x78 ^ 9)) << " ".length()
                    & ((0xdf ^ 0xb4 ^ (0x68 ^ 0x53) << " ".length()) << " ".length() ^ -" ".length()))) {
                return null;
            }
            // Walks the source list by index from constants[0] up to its size and appends in the
            // same order, so positions in the copy match the original.
            while (!intGreaterOrEqual(n, this.tags.size())) {
                final Tag tag;
                (tag = new Tag()).info = ((Tag) this.tags.elementAt(n)).info;
                tag.slot = ((Tag) this.tags.elementAt(n)).slot;
                result.tags.addElement(tag);
                ++n;
            }
        }
        // Counters, flags and position fields are copied by value; views and weight are private
        // but reachable because the copy is the same class.
        result.replies = this.replies;
        result.views = this.views;
        result.likes = this.likes;
        result.flags = this.flags;
        result.timestamp = this.timestamp;
        result.pinned = this.pinned;
        result.level = this.level;
        result.stage = this.stage;
        result.count = this.count;
        result.limit = this.limit;
        result.offset = this.offset;
        result.weight = this.weight;
        result.index = this.index;
        result.status = this.status;
        result.locked = this.locked;
        return result;
    }

    // Copies this post at the given stage and scales the tag slots by the stage difference
    public final Post withStage(final int stage2) {
        final Post result;
        (result = this.copy()).pinned = (constants[1] != 0);
        int n;
        // n is the signed stage difference, and zero returns the copy with its slots as they were.
        // Example: moving from stage 2 to stage 5 gives n = 3, so each matched slot grows by three
        // times its multiplier; moving from 5 to 2 gives n = -3 and lowers the slots by the same
        // amounts.
        if (isZero(n = stage2 - result.stage)) {
            return result;
        }
        // Stage is updated before tags are checked, so a post without tags still reaches the new
        // stage.
        result.stage = stage2;
        if (!isNotNull(result.tags)) return result;
        int n2 = constants[0];
        "".length();
        if (" ".length() < -" ".length()) {
            return null;
        }
        // Each tag id is tested against groups of table entries in order. The first group it
        // belongs to picks the multiplier for n, and an id in no group keeps its slot.
        while (!intGreaterOrEqual(n2, result.tags.size())) {
            final Tag tag;
            // Ids equal to constants[2] or constants[3] skip to the outermost else and move by n *
            // constants[12].
            if (intNotEqual((tag = (Tag) result.tags.elementAt(n2)).info.id, constants[2]) && intNotEqual(tag.info.id, constants[3])) {
                // Ids equal to constants[4], constants[5] or constants[6] move by n *
                // constants[7].
                if (intNotEqual(tag.info.id, constants[4]) && intNotEqual(tag.info.id, constants[5]) && intNotEqual(tag.info.id, constants[6])) {
                    // Ids equal to any of constants[7] through constants[15] move by n *
                    // constants[25].
                    if (intNotEqual(tag.info.id, constants[7]) && intNotEqual(tag.info.id, constants[8]) && intNotEqual(tag.info.id, constants[9]) && intNotEqual(tag.info.id, constants[10]) && intNotEqual(tag.info.id, constants[11]) && intNotEqual(tag.info.id, constants[12]) && intNotEqual(tag.info.id, constants[13]) && intNotEqual(tag.info.id, constants[14]) && intNotEqual(tag.info.id, constants[15])) {
                        // Ids equal to any of constants[16] through constants[21] move by n *
                        // constants[24]; past that, only an id equal to constants[22] moves, by n
                        // * constants[23].
                        if (intNotEqual(tag.info.id, constants[16]) && intNotEqual(tag.info.id, constants[17]) && intNotEqual(tag.info.id, constants[18]) && intNotEqual(tag.info.id, constants[19]) && intNotEqual(tag.info.id, constants[20]) && intNotEqual(tag.info.id, constants[21])) {
                            if (intEquals(tag.info.id, constants[22])) {
                                tag.slot += n * constants[23];
                                "".length();
                                if (" ".length() == " ".length() << (" ".length() << " ".length())) {
                                    return null;
                                }
                            }
                        }
                        else {
                            tag.slot += n * constants[24];
                            "".length();
                            if (null != null) {
                                return null;
                            }
                        }
                    }
                    else {
                        tag.slot += n * constants[25];
                        "".length();
                        if (null != null) {
                            return null;
                        }
                    }
                }
                else {
                    tag.slot += n * constants[7];
                    "".length();
                    if (-"  ".length() >= 0) {
                        return null;
                    }
                }
            }
            else {
                tag.slot += n * constants[12];
            }
            ++n2;
        }
        return result;
    }

    /**
     * Returns true when the thread's mode lies between zero and constants[12] inclusive, otherwise
     * the constants[0] flag. A post without a thread throws NullPointerException here.
     */
    public final boolean isBasicMode() {
        if (isNonNegative(this.thread.mode) && intLessOrEqual(this.thread.mode, constants[12])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns true when mode is within constants[26] to constants[27] inclusive, otherwise the
     * constants[0] flag; clearTimestampIfUnreadable relies on this test.
     */
    public final boolean isReadable() {
        if (intLessOrEqual(constants[26], this.thread.mode) && intLessOrEqual(this.thread.mode, constants[27])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns true when mode equals constants[28], otherwise the constants[0] flag.
     */
    public final boolean isEditable() {
        if (intEquals(this.thread.mode, constants[28])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns Texts.noTimeText for a timestamp of zero or less. Otherwise it reads date and time
     * fields in a fixed time zone and joins them as day, month, year, hour and minute, with a
     * separator from TextCodec before each later field and one more piece appended at the end.
     */
    public final String formatDate() {
        if (isNonPositive(compareLongs(this.timestamp, 0L))) {
            return Texts.noTimeText;
        }
        // Calendar.getInstance starts in the device's default zone; the explicit setTimeZone below
        // makes the output independent of it.
        final Calendar instance = Calendar.getInstance();
        final byte[] key;
        (key = new byte[constants[7]])[constants[0]] = (byte)constants[0];
        key[constants[1]] = (byte)constants[29];
        key[constants[30]] = (byte)constants[0];
        key[constants[23]] = (byte)constants[31];
        key[constants[32]] = (byte)constants[0];
        key[constants[25]] = (byte)constants[33];
        key[constants[2]] = (byte)constants[0];
        key[constants[3]] = (byte)constants[34];
        key[constants[4]] = (byte)constants[0];
        key[constants[5]] = (byte)constants[35];
        instance.setTimeZone(TimeZone.getTimeZone(TextCodec.pairsToString(key)));
        // Date takes milliseconds since the epoch, so timestamp is read here in that unit.
        instance.setTime(new Date(this.timestamp));
        // Each get passes a field number taken from the table; the values are combined below in
        // the order day, month, year, hour, minute.
        final int hour = instance.get(constants[8]);
        final int minute = instance.get(constants[9]);
        final int day = instance.get(constants[25]);
        // The value stored as month has constants[1], which is one, added before printing.
        final int month = instance.get(constants[30]) + constants[1];
        final int year = instance.get(constants[1]);
        // Numbers print as plain decimal digits with no zero padding; for example, hour 9 and
        // minute 5 appear as 9 and 5, not 09 and 05.
        final String string = String.valueOf(day);
        final byte[] key2 = new byte[constants[30]];
        key2[constants[0]] = (byte)constants[0];
        key2[constants[1]] = (byte)constants[36];
        // key2 and key3 hold the same bytes, so day, month and year share one separator.
        final String string2 = string + TextCodec.pairsToString(key2) + month;
        final byte[] key3 = new byte[constants[30]];
        key3[constants[0]] = (byte)constants[0];
        key3[constants[1]] = (byte)constants[36];
        final String string3 = string2 + TextCodec.pairsToString(key3) + year;
        final byte[] key4 = new byte[constants[30]];
        key4[constants[0]] = (byte)constants[0];
        key4[constants[1]] = (byte)constants[37];
        // The separators for hour and minute, and the trailing piece, take their bytes from
        // constants[37], constants[38] and constants[39] instead of constants[36].
        final String string4 = string3 + TextCodec.pairsToString(key4) + hour;
        final byte[] key5 = new byte[constants[30]];
        key5[constants[0]] = (byte)constants[0];
        key5[constants[1]] = (byte)constants[38];
        final String string5 = string4 + TextCodec.pairsToString(key5) + minute;
        final byte[] key6 = new byte[constants[30]];
        key6[constants[0]] = (byte)constants[0];
        key6[constants[1]] = (byte)constants[39];
        return String.valueOf(string5 + TextCodec.pairsToString(key6));
    }

    // Formats the timestamp, taken as a duration in milliseconds, in its largest whole unit
    public final String formatAge() {
        // s starts empty and is returned unchanged when the span is under 60 seconds, because that
        // case matches no branch below.
        String s = "";
        // A timestamp of zero or less gives Texts.noTimeText.
        if (isNonPositive(compareLongValues(this.timestamp, 0L))) {
            s = Texts.noTimeText;
        }
        else if (isNonNegative(compareLongValues(this.timestamp / 1000L, 2592000L))) {
            final String string = String.valueOf(this.timestamp / 1000L / 2592000L);
            final byte[] key;
            (key = new byte[constants[30]])[constants[0]] = (byte)constants[0];
            // Every unit branch builds the same two-entry byte array, so the number and the unit
            // name are always joined by one shared separator.
            key[constants[1]] = (byte)constants[37];
            s = String.valueOf(string + TextCodec.pairsToString(key) + Texts.monthsText);
        }
        else if (isNonNegative(compareLongValues(this.timestamp / 1000L, 604800L))) {
            final String string2 = String.valueOf(this.timestamp / 1000L / 604800L);
            final byte[] key2;
            (key2 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
            key2[constants[1]] = (byte)constants[37];
            s = String.valueOf(string2 + TextCodec.pairsToString(key2) + Texts.weeksText);
        }
        else if (isNonNegative(compareLongValues(this.timestamp / 1000L, 86400L))) {
            final String string3 = String.valueOf(this.timestamp / 1000L / 86400L);
            final byte[] key3;
            (key3 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
            key3[constants[1]] = (byte)constants[37];
            s = String.valueOf(string3 + TextCodec.pairsToString(key3) + Texts.daysText);
        }
        else {
            // Hours and minutes return directly from inside the else block, while the other
            // branches assign s and reach the return at the end. Example: 125000 ms is 125 s,
            // under 3600 but at least 60, so it prints 125 / 60 = 2 with Texts.minutesText.
            if (isNonNegative(compareLongValues(this.timestamp / 1000L, 3600L))) {
                final String string4 = String.valueOf(this.timestamp / 1000L / 3600L);
                final byte[] key4;
                (key4 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
                key4[constants[1]] = (byte)constants[37];
                return String.valueOf(string4 + TextCodec.pairsToString(key4) + Texts.hoursText);
            }
            if (isNonNegative(compareLongValues(this.timestamp / 1000L, 60L))) {
                final String string5 = String.valueOf(this.timestamp / 1000L / 60L);
                final byte[] key5;
                (key5 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
                key5[constants[1]] = (byte)constants[37];
                return String.valueOf(string5 + TextCodec.pairsToString(key5) + Texts.minutesText);
            }
            "".length();
            if (" ".length() << " ".length() > " ".length() << " ".length()) {
                return null;
            }
        }
        // Reached by the noTimeText, month, week and day branches and by spans under one minute.
        return s;
    }

    /**
     * Zeroes timestamp unless isReadable is true, so both formatters then return Texts.noTimeText.
     * Needs thread to be set.
     */
    public final void clearTimestampIfUnreadable() {
        if (isZero(this.isReadable() ? 1 : 0)) {
            this.timestamp = 0L;
        }
    }

    /**
     * Returns the constants[0] flag unless status is one of constants[25], constants[23],
     * constants[32] or constants[39], in which case it returns true.
     */
    public final boolean isHidden() {
        if (intNotEqual(status, constants[25]) && intNotEqual(status, constants[23]) && intNotEqual(status, constants[32]) && intNotEqual(status, constants[39])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * isSpecial is tried first; then the result is true if any of isArchived, isSticky, isFeatured
     * or isBanned holds. All of these read status, so the answer depends on status alone.
     */
    public final boolean isPrivate() {
        if (isNonZero(isSpecial() ? 1 : 0)) return constants[1] != 0;
        if (!(isZero(isArchived() ? 1 : 0) && isZero(isSticky() ? 1 : 0) && isZero(isFeatured() ? 1 : 0) && isZero(isBanned() ? 1 : 0))) return constants[1] != 0;
        return constants[0] != 0;
    }

    /**
     * Compares status with eighteen table entries; any match returns true, otherwise the
     * constants[0] flag.
     */
    public final boolean isSpecial() {
        if (intNotEqual(status, constants[15]) && intNotEqual(status, constants[16]) && intNotEqual(status, constants[17]) && intNotEqual(status, constants[18]) && intNotEqual(status, constants[19]) && intNotEqual(status, constants[20]) && intNotEqual(status, constants[21]) && intNotEqual(status, constants[40]) && intNotEqual(status, constants[41]) && intNotEqual(status, constants[26]) && intNotEqual(status, constants[22]) && intNotEqual(status, constants[13]) && intNotEqual(status, constants[14]) && intNotEqual(status, constants[6]) && intNotEqual(status, constants[30]) && intNotEqual(status, constants[2]) && intNotEqual(status, constants[4]) && intNotEqual(status, constants[28])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Returns true for status constants[3] or constants[5], otherwise the constants[0] flag.
     */
    public final boolean isClosed() {
        if (intNotEqual(status, constants[3]) && intNotEqual(status, constants[5])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Returns true when status equals constants[11], otherwise the constants[0] flag.
     */
    public final boolean isArchived() {
        if (intEquals(status, constants[11])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns true when status equals constants[12], otherwise the constants[0] flag.
     */
    public final boolean isSticky() {
        if (intEquals(status, constants[12])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns true when status equals constants[37], otherwise the constants[0] flag.
     */
    public final boolean isFeatured() {
        if (intEquals(status, constants[37])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns true when status equals constants[28], otherwise the constants[0] flag.
     */
    public final boolean isBanned() {
        if (intEquals(status, constants[28])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns true when stage equals the band that computeLevel derives from the thread's retry
     * count, so it needs thread to be set.
     */
    public final boolean isAtComputedLevel() {
        if (intEquals(this.computeLevel(), this.stage)) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Maps thread.retries through half-open bands tested in order: [constants[1], constants[15])
     * gives constants[32], [constants[15], constants[42]) gives constants[4], [constants[42],
     * constants[43]) gives constants[9], and [constants[43], constants[44]) gives constants[11]. A
     * count that falls in none of these gives constants[22].
     */
    public final int computeLevel() {
        if (intGreaterOrEqual(this.thread.retries, constants[1]) && intLess(this.thread.retries, constants[15])) {
            return constants[32];
        }
        if (intGreaterOrEqual(this.thread.retries, constants[15]) && intLess(this.thread.retries, constants[42])) {
            return constants[4];
        }
        if (intGreaterOrEqual(this.thread.retries, constants[42]) && intLess(this.thread.retries, constants[43])) {
            return constants[9];
        }
        // The inverted test sends counts outside the last band to constants[22]; only counts
        // inside it go on to return constants[11].
        if (!intGreaterOrEqual(this.thread.retries, constants[43]) || !intLess(this.thread.retries, constants[44])) {
            return constants[22];
        }
        final int n = constants[11];
        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
            return (0xc0 ^ 0x8f) & ~(0xe1 ^ 0xae);
        }
        return n;
    }

    /**
     * Returns true when mode is zero or equals constants[30], constants[32], constants[2] or
     * constants[4]; other modes get the constants[0] flag.
     */
    public final boolean isPrimaryMode() {
        if (isNonZero(this.thread.mode) && intNotEqual(this.thread.mode, constants[30]) && intNotEqual(this.thread.mode, constants[32]) && intNotEqual(this.thread.mode, constants[2]) && intNotEqual(this.thread.mode, constants[4])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Returns true when mode equals constants[23], constants[25], constants[3] or constants[5],
     * otherwise the constants[0] flag.
     */
    public final boolean isReply() {
        if (intNotEqual(this.thread.mode, constants[23]) && intNotEqual(this.thread.mode, constants[25]) && intNotEqual(this.thread.mode, constants[3]) && intNotEqual(this.thread.mode, constants[5])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Returns true when mode equals constants[1], which is one, otherwise the constants[0] flag.
     */
    public final boolean isNew() {
        if (intEquals(this.thread.mode, constants[1])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Scans tags in list order and returns the slot of the first tag whose info.id equals
     * constants[45], so later tags with the same id are ignored. With no list or no match it
     * returns constants[46], which is minus one.
     */
    public final int findTagSlot() {
        if (isNotNull(this.tags)) {
            int i = constants[0];
            "".length();
            if (" ".length() << " ".length() >= "   ".length()) {
                return (0x1e ^ 0x9) << (" ".length() << " ".length()) & ~((0x40 ^ 0x57) << (" ".length() << " ".length()));
            }
            while (!intGreaterOrEqual(i, this.tags.size())) {
                if (intEquals(((Tag) this.tags.elementAt(i)).info.id, constants[45])) {
                    return ((Tag) this.tags.elementAt(i)).slot;
                }
                ++i;
            }
        }
        return constants[46];
    }

    /**
     * Returns true at the first tag whose info.id equals constants[47]; a null list or no match
     * gives the constants[0] flag.
     */
    public final boolean hasMarkerTag() {
        if (isNotNull(this.tags)) {
            int n = constants[0];
            "".length();
            if (-"  ".length() > 0) {
                return (((0x63 ^ 0x40) << (" ".length() << " ".length()) ^ 137 + 21 - 94 + 111) << " ".length() & (((0xf5 ^ 0xb0) << " ".length() ^ 58 + 73 - -10 + 28) << " ".length() ^ -" ".length()) & " ".length()) != 0x0;
            }
            while (!intGreaterOrEqual(n, this.tags.size())) {
                if (intEquals(((Tag) this.tags.elementAt(n)).info.id, constants[47])) {
                    return constants[1] != 0;
                }
                ++n;
            }
        }
        return constants[0] != 0;
    }
    /**
     * Set once the handshake line has been sent; while it is true, pollServer no longer shows the
     * title dialog before each attempt.
     */
    public static boolean pendingRefresh;
    /**
     * Receives the trimmed entries of the last reply line on each accepted handshake, and entries
     * build up across passes. After clears sets it to null, cinitclone must create a new list
     * before pollServer runs again.
     */
    public static ObjectList pending;

    // Contacts the server repeatedly until the item catalog has been received and applied
    public static void pollServer() {
        // Blocks the calling thread and does nothing unless stopped is true on entry. Each pass
        // sleeps 3120 ms, opens a socket, reads one reply and closes the socket. Connection and
        // read failures are reported through MainScreen.showWait and tried again on the next pass,
        // and a fully parsed catalog assigns stopped the constants[0] flag before the loop test
        // runs again.
        try {
            "".length();
            if (((0xcb ^ 0xa8) & ~(0xec ^ 0x8f)) != 0) {
                return;
            }
            while (!isZero(stopped ? 1 : 0)) {
                try {
                    // The title dialog appears on each pass until a handshake line has been sent.
                    if (isZero(pendingRefresh ? 1 : 0)) {
                        MainScreen.showTitleDialog();
                    }
                    // The pause comes before every connection, including the first. An
                    // interruption here lands in the catch at the end of the loop body, which
                    // starts the next pass.
                    Thread.sleep(3120L);
                    final byte[] key;
                    (key = new byte[constants[48]])[constants[0]] = (byte)constants[0];
                    key[constants[1]] = (byte)constants[49];
                    key[constants[30]] = (byte)constants[0];
                    key[constants[23]] = (byte)constants[43];
                    key[constants[32]] = (byte)constants[0];
                    key[constants[25]] = (byte)constants[50];
                    key[constants[2]] = (byte)constants[0];
                    key[constants[3]] = (byte)constants[51];
                    key[constants[4]] = (byte)constants[0];
                    key[constants[5]] = (byte)constants[52];
                    key[constants[7]] = (byte)constants[0];
                    key[constants[8]] = (byte)constants[53];
                    key[constants[9]] = (byte)constants[0];
                    key[constants[10]] = (byte)constants[35];
                    key[constants[11]] = (byte)constants[0];
                    key[constants[12]] = (byte)constants[51];
                    key[constants[22]] = (byte)constants[0];
                    key[constants[13]] = (byte)constants[35];
                    key[constants[14]] = (byte)constants[0];
                    key[constants[6]] = (byte)constants[54];
                    key[constants[15]] = (byte)constants[0];
                    key[constants[16]] = (byte)constants[55];
                    key[constants[17]] = (byte)constants[0];
                    key[constants[18]] = (byte)constants[51];
                    key[constants[19]] = (byte)constants[0];
                    key[constants[20]] = (byte)constants[43];
                    key[constants[21]] = (byte)constants[0];
                    key[constants[40]] = (byte)constants[50];
                    key[constants[41]] = (byte)constants[0];
                    key[constants[26]] = (byte)constants[49];
                    // The host text is built from the bytes just set by TextCodec.pairsToString,
                    // and port is a fixed table entry.
                    final String host = TextCodec.pairsToString(key);
                    final int port = constants[56];
                    try {
                        Throwable primary = null;
                        try {
                            // If opening fails, the Throwable handler below rethrows the failure,
                            // and the Exception handler reports it with showWait.
                            final Socket socket = SocketOpener.open(host, port);
                            l2:
                            {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush, true because constants[1] is one, makes println
                                    // send the handshake line at once rather than leaving it in
                                    // the buffer.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The handshake line goes out only while handshakeOk is false.
                                    // After a pass that got the expected token but failed to parse
                                    // the catalog, the next pass reads the reply without sending
                                    // it.
                                    if (isZero(handshakeOk ? 1 : 0)) {
                                        printWriter.println(ClientInfo.handshakeLine);
                                        pendingRefresh = (constants[1] != 0);
                                    }
                                    // readLine returns null once the server closes the stream, and
                                    // trim on null throws NullPointerException, which ends this
                                    // pass through the showWait handler.
                                    final String trim = bufferedReader.readLine().trim();
                                    final byte[] key2;
                                    (key2 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
                                    key2[constants[1]] = (byte)constants[49];
                                    // The first reply line must equal a fixed token; the outcome
                                    // is kept in handshakeOk for later passes.
                                    handshakeOk = trim.equals(TextCodec.pairsToString(key2));
                                    if (isNonZero(handshakeOk ? 1 : 0)) {
                                        // Reply layout after the token: one line, a decimal count
                                        // N, N body lines, one more line, the catalog line, and a
                                        // list line.
                                        final String line = bufferedReader.readLine();
                                        final String countLine = bufferedReader.readLine();
                                        // A count that is not a decimal integer throws
                                        // NumberFormatException, which the outer showWait handler
                                        // catches, not the catalog handler. A count of zero or
                                        // less reads no body lines and leaves the body empty.
                                        final int lineCount = Integer.parseInt(countLine);
                                        final StringBuffer sb = new StringBuffer();
                                        int j = constants[0];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
                                            return;
                                        }
                                        // Each body line is appended followed by a separator from
                                        // TextCodec, so N lines give N separators, including one
                                        // after the last line. A null from readLine is appended as
                                        // the text null.
                                        while (!intGreaterOrEqual(j, lineCount)) {
                                            final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                                            final byte[] key3;
                                            (key3 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
                                            key3[constants[1]] = (byte)constants[7];
                                            sb2.append(TextCodec.pairsToString(key3));
                                            "".length();
                                            ++j;
                                        }
                                        final String line2 = bufferedReader.readLine();
                                        // The three notice strings are added in this order before
                                        // the catalog is parsed, so they stay in
                                        // Notices.messages13 even if parsing fails.
                                        Notices.messages13.addElement(line);
                                        Notices.messages13.addElement(sb.toString());
                                        Notices.messages13.addElement(line2);
                                        final String line3 = bufferedReader.readLine();
                                        final String line4 = bufferedReader.readLine();
                                        final byte[] key4;
                                        (key4 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
                                        key4[constants[1]] = (byte)constants[57];
                                        // The list line is split on a separator built from
                                        // constants[57], and each trimmed piece joins pending.
                                        // This happens before catalog parsing, so the entries are
                                        // kept even if that parsing fails.
                                        final String[] split = StringUtil.split(line4, TextCodec.pairsToString(key4));
                                        int k = constants[0];
                                        "".length();
                                        if ((((0x71 ^ 0x78) << "   ".length() ^ (0xd7 ^ 0xc0)) & (0xfc ^ 0xb3 ^ " ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) < 0) {
                                            return;
                                        }
                                        while (!intGreaterOrEqual(k, split.length)) {
                                            pending.addElement(split[k].trim());
                                            ++k;
                                        }
                                        // The dialog reference is cleared whether or not the
                                        // catalog below parses.
                                        MainScreen.dialog = null;
                                        try {
                                            final byte[] key5;
                                            (key5 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
                                            key5[constants[1]] = (byte)constants[57];
                                            // The catalog line uses the same separator as the list
                                            // line to divide its entries.
                                            final String[] array = StringUtil.split(line3, TextCodec.pairsToString(key5));
                                            // All five arrays are filled first and replace the
                                            // old ones only once every entry has parsed. A
                                            // failure partway leaves the old ones in place, and
                                            // saveData is not called.
                                            String[] newItemNames = new String[array.length];
                                            String[] newItemLabels = new String[array.length];
                                            short[] newItemFlags = new short[array.length];
                                            byte[] newItemTypes = new byte[array.length];
                                            int[] newItemIds = new int[array.length];
                                            int l = constants[0];
                                            "".length();
                                            if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            // Each entry is trimmed and split by a separator from
                                            // constants[58]. The fields at positions constants[0],
                                            // constants[1], constants[30] and constants[23] become
                                            // name, label, a short and a byte. The id stored is
                                            // the entry's position, so the third entry gets id 2.
                                            // Too few fields, or a number out of range such as 300
                                            // for the byte, throws and jumps to the catch.
                                            while (!intGreaterOrEqual(l, array.length)) {
                                                final String trim2 = array[l].trim();
                                                final byte[] key6;
                                                (key6 = new byte[constants[30]])[constants[0]] = (byte)constants[0];
                                                key6[constants[1]] = (byte)constants[58];
                                                final String[] split2 = StringUtil.split(trim2, TextCodec.pairsToString(key6));
                                                newItemNames[l] = split2[constants[0]];
                                                newItemLabels[l] = split2[constants[1]];
                                                newItemFlags[l] = Short.parseShort(split2[constants[30]]);
                                                newItemTypes[l] = Byte.parseByte(split2[constants[23]]);
                                                newItemIds[l] = l;
                                                ++l;
                                            }
                                            // The five arrays are swapped in one after another,
                                            // then persisted with saveData.
                                            ItemCatalog.itemNames = newItemNames;
                                            ItemCatalog.itemLabels = newItemLabels;
                                            ItemCatalog.itemFlags = newItemFlags;
                                            ItemCatalog.itemTypes = newItemTypes;
                                            ItemCatalog.itemIds = newItemIds;
                                            ItemCatalog.saveData();
                                            // After saving, record stores are removed, the layout
                                            // is rebuilt and the screen refreshed, in that order.
                                            // stopped then gets the constants[0] flag, which the
                                            // loop condition reads before any further pass.
                                            RecordStores.removeAllStores();
                                            MainScreen.initLayout();
                                            MainScreen.screenTransition.refresh();
                                            stopped = (constants[0] != 0);
                                        }
                                        catch (Exception parseError) {
                                            // A parse failure shows a fixed message built from
                                            // these bytes, and ItemCatalog keeps its previous
                                            // arrays.
                                            final byte[] key7;
                                            (key7 = new byte[constants[43]])[constants[0]] = (byte)constants[0];
                                            key7[constants[1]] = (byte)constants[59];
                                            key7[constants[30]] = (byte)constants[48];
                                            key7[constants[23]] = (byte)constants[60];
                                            key7[constants[32]] = (byte)constants[0];
                                            key7[constants[25]] = (byte)constants[61];
                                            key7[constants[2]] = (byte)constants[0];
                                            key7[constants[3]] = (byte)constants[37];
                                            key7[constants[4]] = (byte)constants[0];
                                            key7[constants[5]] = (byte)constants[62];
                                            key7[constants[7]] = (byte)constants[0];
                                            key7[constants[8]] = (byte)constants[63];
                                            key7[constants[9]] = (byte)constants[0];
                                            key7[constants[10]] = (byte)constants[64];
                                            key7[constants[11]] = (byte)constants[0];
                                            key7[constants[12]] = (byte)constants[65];
                                            key7[constants[22]] = (byte)constants[0];
                                            key7[constants[13]] = (byte)constants[37];
                                            key7[constants[14]] = (byte)constants[0];
                                            key7[constants[6]] = (byte)constants[65];
                                            key7[constants[15]] = (byte)constants[0];
                                            key7[constants[16]] = (byte)constants[64];
                                            key7[constants[17]] = (byte)constants[0];
                                            key7[constants[18]] = (byte)constants[66];
                                            key7[constants[19]] = (byte)constants[0];
                                            key7[constants[20]] = (byte)constants[38];
                                            key7[constants[21]] = (byte)constants[0];
                                            key7[constants[40]] = (byte)constants[37];
                                            key7[constants[41]] = (byte)constants[0];
                                            key7[constants[26]] = (byte)constants[67];
                                            key7[constants[48]] = (byte)constants[0];
                                            key7[constants[68]] = (byte)constants[69];
                                            key7[constants[37]] = (byte)constants[0];
                                            key7[constants[27]] = (byte)constants[70];
                                            key7[constants[28]] = (byte)constants[0];
                                            key7[constants[71]] = (byte)constants[38];
                                            key7[constants[72]] = (byte)constants[0];
                                            key7[constants[73]] = (byte)constants[37];
                                            key7[constants[74]] = (byte)constants[0];
                                            key7[constants[39]] = (byte)constants[67];
                                            key7[constants[42]] = (byte)constants[0];
                                            key7[constants[75]] = (byte)constants[76];
                                            key7[constants[77]] = (byte)constants[0];
                                            key7[constants[34]] = (byte)constants[78];
                                            key7[constants[57]] = (byte)constants[0];
                                            key7[constants[79]] = (byte)constants[80];
                                            key7[constants[51]] = (byte)constants[0];
                                            key7[constants[36]] = (byte)constants[76];
                                            key7[constants[81]] = (byte)constants[0];
                                            key7[constants[49]] = (byte)constants[78];
                                            MainScreen.showWait(TextCodec.pairsToString(key7));
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            // Leaves the labelled block so the socket is closed by
                                            // the code after it, and the loop then starts another
                                            // pass.
                                            break l2;
                                        }
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    }
                                    else {
                                        // When the token does not match, the next line from the
                                        // server is shown as the wait message, and the loop tries
                                        // again.
                                        MainScreen.showWait(bufferedReader.readLine());
                                    }
                                }
                                catch (final Throwable inner) {
                                    // Closes the socket before passing the failure on, and keeps
                                    // it as primary. If close itself throws, the outer handler
                                    // attaches that failure to primary as suppressed and rethrows
                                    // primary.
                                    primary = inner;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // Normal path, also taken after a catalog parse failure: the socket is
                            // closed once here.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if ("   ".length() < " ".length()) {
                                    return;
                                }
                            }
                            // Goes straight back to the loop test.
                            continue;
                        }
                        catch (final Throwable outer) {
                            // Follows the try-with-resources pattern: a failure from open or close
                            // becomes primary if none was recorded, otherwise it is added to
                            // primary as suppressed, and primary is rethrown.
                            if (isNull(primary)) {
                                primary = outer;
                                "".length();
                                if (-"   ".length() >= 0) {
                                    return;
                                }
                            }
                            else if (refNotEqual(primary, outer)) {
                                primary.addSuppressed(outer);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception ex) {
                        // Any Exception from the connection, the reads or the count parse lands
                        // here. After the stack trace is printed, a fixed message built from key8
                        // is shown, and the loop continues with the next pass.
                        ex.printStackTrace();
                        final byte[] key8;
                        (key8 = new byte[constants[54]])[constants[0]] = (byte)constants[0];
                        key8[constants[1]] = (byte)constants[82];
                        key8[constants[30]] = (byte)constants[0];
                        key8[constants[23]] = (byte)constants[38];
                        key8[constants[32]] = (byte)constants[0];
                        key8[constants[25]] = (byte)constants[83];
                        key8[constants[2]] = (byte)constants[0];
                        key8[constants[3]] = (byte)constants[66];
                        key8[constants[4]] = (byte)constants[0];
                        key8[constants[5]] = (byte)constants[84];
                        key8[constants[7]] = (byte)constants[0];
                        key8[constants[8]] = (byte)constants[37];
                        key8[constants[9]] = (byte)constants[0];
                        key8[constants[10]] = (byte)constants[85];
                        key8[constants[11]] = (byte)constants[0];
                        key8[constants[12]] = (byte)constants[38];
                        key8[constants[22]] = (byte)constants[48];
                        key8[constants[13]] = (byte)constants[86];
                        key8[constants[14]] = (byte)constants[0];
                        key8[constants[6]] = (byte)constants[37];
                        key8[constants[15]] = (byte)constants[0];
                        key8[constants[16]] = (byte)constants[87];
                        key8[constants[17]] = (byte)constants[48];
                        key8[constants[18]] = (byte)constants[88];
                        key8[constants[19]] = (byte)constants[0];
                        key8[constants[20]] = (byte)constants[85];
                        key8[constants[21]] = (byte)constants[0];
                        key8[constants[40]] = (byte)constants[37];
                        key8[constants[41]] = (byte)constants[0];
                        key8[constants[26]] = (byte)constants[66];
                        key8[constants[48]] = (byte)constants[48];
                        key8[constants[68]] = (byte)constants[89];
                        key8[constants[37]] = (byte)constants[0];
                        key8[constants[27]] = (byte)constants[61];
                        key8[constants[28]] = (byte)constants[0];
                        key8[constants[71]] = (byte)constants[37];
                        key8[constants[72]] = (byte)constants[0];
                        key8[constants[73]] = (byte)constants[85];
                        key8[constants[74]] = (byte)constants[48];
                        key8[constants[39]] = (byte)constants[90];
                        key8[constants[42]] = (byte)constants[0];
                        key8[constants[75]] = (byte)constants[61];
                        key8[constants[77]] = (byte)constants[0];
                        key8[constants[34]] = (byte)constants[37];
                        key8[constants[57]] = (byte)constants[0];
                        key8[constants[79]] = (byte)constants[67];
                        key8[constants[51]] = (byte)constants[0];
                        key8[constants[36]] = (byte)constants[76];
                        key8[constants[81]] = (byte)constants[0];
                        key8[constants[49]] = (byte)constants[78];
                        key8[constants[43]] = (byte)constants[0];
                        key8[constants[50]] = (byte)constants[80];
                        key8[constants[91]] = (byte)constants[0];
                        key8[constants[52]] = (byte)constants[76];
                        key8[constants[53]] = (byte)constants[0];
                        key8[constants[35]] = (byte)constants[78];
                        MainScreen.showWait(TextCodec.pairsToString(key8));
                    }
                }
                catch (Exception ignored) {
                    // Exceptions from the title dialog, sleep or the message display itself are
                    // dropped, and the loop continues.
                    continue;
                }
                "".length();
                if (" ".length() << " ".length() <= (" ".length() << "   ".length() & (" ".length() << "   ".length() ^ -" ".length()))) {
                    return;
                }
            }
        }
        catch (Throwable undeclared) {
            // Only throwables that are not Exceptions, such as Errors, get past the inner
            // handlers; rethrow passes them on unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Allocates the 92-entry table and gives each slot a fixed int computed from literal
     * arithmetic. The values do not change until clears discards the array, and the instance
     * methods and pollServer index into it, so it must be filled before use.
     */
    private static void initConstants() {
        constants = new int[92];
        constants[0] = ((0x96 ^ 0x85) << "   ".length() ^ 31 + 94 - -10 + 0)
                & (3 ^ 0x58 ^ (0x95 ^ 0x84) << (" ".length() << " ".length()) ^ -" ".length());
        // constants[1] is the length of a one-space string, so each constants[1] != 0 elsewhere
        // evaluates to true.
        constants[1] = " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = 0x54 ^ 0x53;
        constants[4] = " ".length() << "   ".length();
        constants[5] = 0x86 ^ 0x8f;
        constants[6] = 0x82 ^ 0x91;
        constants[7] = (0x3d ^ 0x38) << " ".length();
        constants[8] = 0x58 ^ 0x53;
        constants[9] = "   ".length() << (" ".length() << " ".length());
        constants[10] = 0x68 ^ 0x65;
        constants[11] = (4 ^ 3) << " ".length();
        constants[12] = (0xe8 ^ 0xc7) << " ".length() ^ (0xf5 ^ 0xa4);
        constants[13] = 0x40 ^ 5 ^ (0x67 ^ 0x72) << (" ".length() << " ".length());
        constants[14] = (90 + 36 - 103 + 108 ^ (0xd7 ^ 0x92) << " ".length()) << " ".length();
        constants[15] = (0x55 ^ 0x50) << (" ".length() << " ".length());
        constants[16] = 0x56 ^ 0x43;
        constants[17] = (48 + 85 - 81 + 95 ^ (0xa ^ 0x19) << "   ".length()) << " ".length();
        constants[18] = 0x60 ^ 0x77;
        constants[19] = "   ".length() << "   ".length();
        constants[20] = 0xb9 ^ 0xa0;
        constants[21] = (0x63 ^ 0x34 ^ (0x74 ^ 0x59) << " ".length()) << " ".length();
        constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[23] = "   ".length();
        constants[24] = (0xd7 ^ 0x9c) << " ".length();
        constants[25] = (0x49 ^ 0x2a) << " ".length() ^ 86 + 192 - 223 + 140;
        constants[26] = (0x16 ^ 0x2d) & ~(0x95 ^ 0xae) ^ (0xb6 ^ 0xab);
        constants[27] = 0x80 ^ 0xa1;
        constants[28] = ((0x54 ^ 0x5b) << " ".length() ^ (0x7e ^ 0x71)) << " ".length();
        constants[29] = "   ".length() << ("   ".length() << " ".length()) ^ 99 + 46 - 140 + 130;
        constants[30] = " ".length() << " ".length();
        constants[31] = 0xc2 ^ 0x8f;
        constants[32] = " ".length() << (" ".length() << " ".length());
        constants[33] = (0x6a ^ 0x7f) << (" ".length() << " ".length());
        constants[34] = 0x52 ^ 0x79;
        constants[35] = 0x98 ^ 0xaf;
        constants[36] = 0x6a ^ 0x45;
        constants[37] = " ".length() << (0x49 ^ 0x4c);
        constants[38] = (0xbc ^ 0x8f ^ (0x3d ^ 0x22) << " ".length()) << "   ".length();
        constants[39] = 5 ^ 0x22;
        constants[40] = (0x5f ^ 0x44) << (" ".length() << " ".length()) ^ (0x79 ^ 0xe);
        constants[41] = (0x33 ^ 0x34) << (" ".length() << " ".length());
        constants[42] = ((0x71 ^ 0x7c) << (" ".length() << " ".length()) ^ (0xb0 ^ 0x81)) << "   ".length();
        constants[43] = (0x1e ^ 9 ^ (0x97 ^ 0x90) << " ".length()) << " ".length();
        constants[44] = (0xb ^ 4) << (" ".length() << " ".length());
        constants[45] = (0x2f ^ 0x24) << (" ".length() << " ".length()) ^ (0x19 ^ 0x60);
        // constants[46] is minus one, the value findTagSlot returns when nothing matches.
        constants[46] = -" ".length();
        constants[47] = ((0x26 ^ 0x67) << " ".length()) + ((0xb ^ 0x1e) << (" ".length() << " ".length()))
                - ("   ".length() << (0x28 ^ 0x2d)) + (0x14 ^ 0x31);
        constants[48] = (0xa ^ 0xf ^ (0x37 ^ 0x32) << " ".length()) << " ".length();
        constants[49] = 0x99 ^ 0xa8 ^ (0x27 ^ 0x30) << " ".length() & ~((0xa ^ 0x1d) << " ".length());
        constants[50] = 0xba ^ 0x89;
        constants[51] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (6 ^ 0x21)) << " ".length();
        constants[52] = 0x5d ^ 0x74 ^ (0x43 ^ 0x44) << (" ".length() << " ".length());
        constants[53] = ((0x1c ^ 0x21) << " ".length() ^ (0x5e ^ 0x3f)) << " ".length();
        constants[54] = (0x5f ^ 0x58) << "   ".length();
        constants[55] = 0xad ^ 0x94;
        constants[56] = 1024 + 1197 - -1040 + 72 << " ".length();
        constants[57] = (8 + 48 - -77 + 2 ^ (0xe4 ^ 0xc7) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[58] = (0x48 ^ 0x55) << " ".length();
        constants[59] = ((0x59 ^ 0x5c) << (" ".length() << (" ".length() << " ".length())) ^ (0x4e ^ 0xd))
                << (" ".length() << " ".length());
        constants[60] = -((0x3c ^ 0x31) << " ".length() ^ (0x94 ^ 0xa7));
        constants[61] = 0x68 ^ 1;
        constants[62] = (0xe3 ^ 0x94 ^ (0xda ^ 0xc1) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[63] = (0x9e ^ 0x85) << (" ".length() << " ".length()) ^ "   ".length();
        constants[64] = (0xb ^ 6) << (" ".length() << " ".length()) ^ (0x42 ^ 0x17);
        constants[65] = (0x67 ^ 0x7e) << (" ".length() << " ".length());
        constants[66] = (0xc ^ 0x3b) << " ".length();
        constants[67] = 0x5d ^ 0x2e;
        constants[68] = (0x5a ^ 0x7d) << " ".length() ^ (0xe9 ^ 0xb8);
        constants[69] = -(0xa0 ^ 0xbf);
        constants[70] = 52 + 68 - 113 + 200 ^ (0x71 ^ 0x5a) << (" ".length() << " ".length());
        constants[71] = 0x96 ^ 0xb5;
        constants[72] = (0xb8 ^ 0xb1) << (" ".length() << " ".length());
        constants[73] = (0x7c ^ 0x6f) << (" ".length() << " ".length()) ^ (0x38 ^ 0x51);
        constants[74] = (51 + 103 - 22 + 43 ^ (0x9a ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
        constants[75] = 0xbf ^ 0x96;
        constants[76] = 0x31 ^ 0x20 ^ (0x1c ^ 1) << (" ".length() << " ".length());
        constants[77] = (0x99 ^ 0x8c) << " ".length();
        constants[78] = (0xeb ^ 0xbe ^ (0x9a ^ 0x81) << (" ".length() << " ".length())) << " ".length();
        constants[79] = (0x8f ^ 0x94) << (" ".length() << " ".length()) ^ (0xd2 ^ 0x93);
        constants[80] = (0xad ^ 0x96) << " ".length();
        constants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[82] = 0xe6 ^ 0xad;
        constants[83] = -(0x46 ^ 0x4a);
        constants[84] = 77 + 35 - -88 + 1 ^ (0x94 ^ 0xc3) << " ".length();
        constants[85] = ((0x9a ^ 0x91) << (" ".length() << (" ".length() << " ".length())) ^ 90 + 149 - 210 + 144)
                << (" ".length() << " ".length());
        constants[86] = -(108 + 30 - -14 + 25 ^ (0x27 ^ 4) << (" ".length() << " ".length()));
        constants[87] = 0x1a ^ 0x71;
        constants[88] = -(0x4a ^ 0xb);
        constants[89] = -(0x9c ^ 0x85 ^ (0x95 ^ 0x8e) << " ".length());
        constants[90] = -((0xe ^ 0xb) << (0x36 ^ 0x33) ^ 56 + 26 - -13 + 38);
        constants[91] = (0xa7 ^ 0xaa) << (" ".length() << " ".length());
    }

    /**
     * Each comparison wrapper returns the plain Java operator result, so a call such as
     * intGreaterOrEqual(i, size) reads as i >= size.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean intLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean refNotEqual(final Object o, final Object o2) {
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

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean intNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Three-way comparison returning -1, 0 or 1, like Long.compare. compareLongValues behaves the
     * same way; formatDate uses this one and formatAge the other.
     */
    private static int compareLongs(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }

    private static int compareLongValues(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }

    /**
     * Resets every static field to its default, including setting constants and pending to null.
     * Until cinitclone runs again, constructing a Post, calling a method that reads the table, or
     * running pollServer throws NullPointerException. Fields of existing posts are untouched.
     */
    public static void clears() {
        stopped = false;
        handshakeOk = false;
        pending = null;
        pendingRefresh = false;
        constants = null;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, and T is inferred as RuntimeException at the
        // call site, so a checked exception passes through without a throws clause. It never
        // returns normally; the return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }

}
