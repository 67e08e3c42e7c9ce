/*
 * Holds one item's state (a session template, an optional list of Class_ItemOption entries and a
 * set of counters) and answers questions about it by comparing session.kind, session.flags and
 * flags with entries from a private int table. copy and copyWithOffset duplicate an item, and
 * copyWithOffset rescales each option's offset by a factor that depends on the option's code.
 * formatDate and formatAge render timestampMs as text. A static loop, runSyncLoop, polls a server
 * and fills Class_Inbox, the shared pending list and the Class_Records arrays. The constants table
 * and pending list are built during class initialization, and every method reads values through
 * intConstant, so the table must be filled before any other use.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Class_Item {
    /**
     * Read by every kind and flag predicate and by tierIndex, so it must be non-null before those
     * calls; copy() hands the same reference to the duplicate rather than building a new template.
     */
    public Class_ItemTemplate session;
    /**
     * Holds Class_ItemOption elements and may be null; copy, copyWithOffset, findValue and hasFlag
     * each test for null before iterating, and a null list simply means no options.
     */
    public Class_ElementList entries;
    public int count;
    public int rank;
    /**
     * formatDate treats this as epoch milliseconds and formatAge treats it as an elapsed span in
     * milliseconds; in both, zero or a negative value yields Class_Texts.noTimeText.
     */
    public long timestampMs;
    public int score;
    public boolean active;
    public int phase;
    /**
     * Both initializers read the constants table, which the static initializer fills before any
     * instance can be created; enabled is true exactly when the table entry is non-zero.
     */
    public boolean enabled = Class_Item.intConstant(0) != 0;
    public int initialValue = Class_Item.intConstant(0);
    public int hits;
    /**
     * Holds a single value, so each flag predicate tests it for exact equality against one or more
     * table entries; two predicates can both be true only if their entry sets overlap.
     */
    public int flags;
    public boolean locked;
    public int lives;
    public int energy;
    public int bonus;
    public int tally;
    public Class_Owner owner;
    public int tier;

    public long startTime = 0L;

    /**
     * Private and written in this class only by copy(), which carries it to the duplicate.
     */
    private int ticks;
    /**
     * copyWithOffset uses the gap between this and its target as the scaling step, and isOwner
     * compares it with tierIndex().
     */
    public int offset;
    /**
     * Like ticks, touched here only by copy().
     */
    private int lastSeen;
    public Image icon;

    /**
     * Loop condition for runSyncLoop; it becomes false only after a full record import succeeds or
     * when clears() runs, so failed passes keep the loop alive.
     */
    public static boolean updateRunning;
    /**
     * Outcome of the most recent status-line check; while it is false, each connection sends the
     * handshake again before reading.
     */
    public static boolean connected;
    /**
     * Shared list that each successful pass appends trimmed items to; nothing in this class
     * empties it, so items from successive passes accumulate until clears() drops the list.
     */
    public static Class_ElementList pending;
    /**
     * Set once a handshake has been written; while it is false, every pass shows the default
     * notice before sleeping.
     */
    public static boolean sent;
    public boolean dirty;
    public long deadline;

    // Lookup table for the numeric constants used throughout this class.
    private static int[] constants;

    /**
     * Leaves every field at its Java default except enabled, initialValue and startTime, which
     * take their initializers.
     */
    public Class_Item() {
    }

    /**
     * Builds an independent item for editing: the option list is rebuilt with new Class_ItemOption
     * objects, so changing an offset on the copy leaves the source's options untouched, while
     * session and each option's config are shared by reference.
     */
    public final Class_Item copy() {
        Class_Item result;
        (result = new Class_Item()).session = this.session;
        // A null list stays null on the copy instead of becoming empty, which keeps the null
        // checks in the other methods meaningful.
        if (isNotNull(this.entries)) {
            result.entries = new Class_ElementList();

            for (int i = intConstant(0); !intAtLeast(i, this.entries.size()); ++i) {
                Class_ItemOption option;
                (option = new Class_ItemOption()).config = ((Class_ItemOption)this.entries.elementAt(i)).config;
                option.offset = ((Class_ItemOption)this.entries.elementAt(i)).offset;
                result.entries.addElement(option);
            }
        }

        // score, owner, tier, startTime, icon, dirty, deadline, enabled and initialValue are not
        // copied here; the duplicate gets the defaults and initializers of a new instance for
        // them.
        result.count = this.count;
        result.ticks = this.ticks;
        result.rank = this.rank;
        result.hits = this.hits;
        result.timestampMs = this.timestampMs;
        result.active = this.active;
        result.phase = this.phase;
        result.offset = this.offset;
        result.tally = this.tally;
        result.lives = this.lives;
        result.energy = this.energy;
        result.lastSeen = this.lastSeen;
        result.bonus = this.bonus;
        result.flags = this.flags;
        result.locked = this.locked;
        return result;
    }

    /**
     * Returns a copy marked active whose offset is moved to targetOffset, shifting each option's
     * offset in proportion to the move; the source item is never modified.
     */
    public final Class_Item copyWithOffset(int targetOffset) {
        Class_Item result;
        (result = this.copy()).active = intConstant(1) != 0;
        // When the offset already matches, the copy is returned with only active changed, so no
        // option is rescaled.
        if (isZero(result.offset - targetOffset)) {
            return result;
        } else {
            // The step is signed, so moving down lowers option offsets; for example, offset 3 with
            // target 7 gives delta 4, and an option whose code falls in a scaled group gains 4
            // times that group's factor, while a target of 1 gives delta -2 and subtracts instead.
            int delta = targetOffset - result.offset;
            result.offset = targetOffset;
            // With no options there is nothing to rescale, but the new offset and active flag have
            // already been applied.
            if (!isNotNull(result.entries)) {
                return result;
            } else {
                Class_ItemOption option;
                int index = intConstant(0);

                while(true) {
                    // The loop ends only through this return, once every option has been visited.
                    if (intAtLeast(index, result.entries.size())) {
                        return result;
                    }

                    // Each option kind grows by its own factor per offset step.
                    if (intNotEquals((option = (Class_ItemOption)result.entries.elementAt(index)).config.code, intConstant(2)) && intNotEquals(option.config.code, intConstant(3))) {
                        if (intNotEquals(option.config.code, intConstant(4)) && intNotEquals(option.config.code, intConstant(5)) && intNotEquals(option.config.code, intConstant(6))) {
                            if (intNotEquals(option.config.code, intConstant(7)) && intNotEquals(option.config.code, intConstant(8)) && intNotEquals(option.config.code, intConstant(9)) && intNotEquals(option.config.code, intConstant(10)) && intNotEquals(option.config.code, intConstant(11)) && intNotEquals(option.config.code, intConstant(12)) && intNotEquals(option.config.code, intConstant(13)) && intNotEquals(option.config.code, intConstant(14)) && intNotEquals(option.config.code, intConstant(15))) {
                                if (intNotEquals(option.config.code, intConstant(16)) && intNotEquals(option.config.code, intConstant(17)) && intNotEquals(option.config.code, intConstant(18)) && intNotEquals(option.config.code, intConstant(19)) && intNotEquals(option.config.code, intConstant(20)) && intNotEquals(option.config.code, intConstant(21))) {
                                    // Codes that match no group, including this last single code
                                    // when it differs, leave the option's offset unchanged; the
                                    // products are plain int arithmetic and wrap on overflow.
                                    if (intEquals(option.config.code, intConstant(22))) {
                                        option.offset += delta * intConstant(23);
                                    }
                                } else {
                                    option.offset += delta * intConstant(24);
                                }
                            } else {
                                option.offset += delta * intConstant(25);
                            }
                        } else {
                            option.offset += delta * intConstant(7);
                        }
                    } else {
                        option.offset += delta * intConstant(12);
                    }

                    ++index;
                }
            }
        }
    }

    /**
     * True when session.kind lies in the closed range from 0 up to a table entry; it throws if
     * session is null.
     */
    public final boolean hasSession() {
        return isNonNegative(this.session.kind) && intAtMost(this.session.kind, intConstant(12)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    /**
     * Closed range check on session.kind; clearTimestamp consults it to decide whether the
     * timestamp may be dropped.
     */
    public final boolean isPaused() {
        return intAtMost(intConstant(26), this.session.kind) && intAtMost(this.session.kind, intConstant(27)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    public final boolean isExpired() {
        return intEquals(this.session.kind, intConstant(28)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    /**
     * Returns noTimeText for a timestamp of zero or less; otherwise reads five calendar fields in
     * a fixed zone named by a decoded id and joins them with decoded separators, in the order day,
     * month, year, hour, minute, plus a trailing piece.
     */
    public final String formatDate() {
        if (isNonPositive(compareTimes(this.timestampMs, 0L))) {
            return Class_Texts.noTimeText;
        } else {
            Calendar calendar = Calendar.getInstance();
            // A fixed zone makes the output independent of the device's default zone; a fresh
            // Calendar is built on each call, so nothing is shared between calls.
            calendar.setTimeZone(TimeZone.getTimeZone(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(29), (byte)intConstant(0), (byte)intConstant(31), (byte)intConstant(0), (byte)intConstant(33), (byte)intConstant(0), (byte)intConstant(34), (byte)intConstant(0), (byte)intConstant(35)})));
            calendar.setTime(new Date(this.timestampMs));
            int hour = calendar.get(intConstant(8));
            int minute = calendar.get(intConstant(9));
            int day = calendar.get(intConstant(25));
            // One is added to this field before it is printed.
            int month = calendar.get(intConstant(30)) + intConstant(1);
            int year = calendar.get(intConstant(1));
            // Numbers are appended with String.valueOf, so nothing is zero-padded; a minute value
            // of 5 prints as "5", not "05".
            StringBuilder builder = new StringBuilder(String.valueOf(day));
            return String.valueOf(builder.append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(36)})).append(month).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(36)})).append(year).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(37)})).append(hour).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(38)})).append(minute).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(39)})));
        }
    }

    /**
     * Picks the largest unit that fits, using whole seconds, with 30 days as a month and 7 as a
     * week, and truncates; for example 90000000 ms is 90000 s, which is below 604800 but at least
     * 86400, so the result is 1 followed by a separator and daysText.
     */
    public final String formatAge() {
        // Zero or negative spans show noTimeText instead of a count.
        if (isNonPositive(compareLongs(this.timestampMs, 0L))) {
            return Class_Texts.noTimeText;
        } else if (isNonNegative(compareLongs(this.timestampMs / 1000L, 2592000L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestampMs / 1000L / 2592000L)).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(37)})).append(Class_Texts.monthsText));
        } else if (isNonNegative(compareLongs(this.timestampMs / 1000L, 604800L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestampMs / 1000L / 604800L)).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(37)})).append(Class_Texts.weeksText));
        } else if (isNonNegative(compareLongs(this.timestampMs / 1000L, 86400L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestampMs / 1000L / 86400L)).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(37)})).append(Class_Texts.daysText));
        } else if (isNonNegative(compareLongs(this.timestampMs / 1000L, 3600L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestampMs / 1000L / 3600L)).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(37)})).append(Class_Texts.hoursText));
        } else if (isNonNegative(compareLongs(this.timestampMs / 1000L, 60L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestampMs / 1000L / 60L)).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(37)})).append(Class_Texts.minutesText));
        } else {
            // Spans under 60 seconds, from 1 to 59999 ms, give an empty string rather than
            // noTimeText.
            return "";
        }
    }

    /**
     * Zeroes the timestamp unless isPaused() holds, so a paused item keeps its time.
     */
    public final void clearTimestamp() {
        if (isZero(this.isPaused() ? 1 : 0)) {
            this.timestampMs = 0L;
        }

    }

    /**
     * Matches flags against four table entries; any single match is enough.
     */
    public final boolean isPremium() {
        return !intNotEquals(this.flags, intConstant(25)) || !intNotEquals(this.flags, intConstant(23)) || !intNotEquals(this.flags, intConstant(32)) || !intNotEquals(this.flags, intConstant(39)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    /**
     * isMember alone is enough for true; otherwise the result is true when any of isBanned,
     * isMuted, isHidden or isLocked holds, and false only when all four fail.
     */
    public final boolean isVerified() {
        if (isNonZero(this.isMember() ? 1 : 0)) {
            return intConstant(1) != 0;
        } else {
            return isZero(this.isBanned() ? 1 : 0) && isZero(this.isMuted() ? 1 : 0) && isZero(this.isHidden() ? 1 : 0) && isZero(this.isLocked() ? 1 : 0) ? intConstant(0) != 0 : intConstant(1) != 0;
        }
    }

    /**
     * Membership test of flags against eighteen table entries; isVerified short-circuits on it
     * before checking the individual states.
     */
    public final boolean isMember() {
        return !intNotEquals(this.flags, intConstant(15)) || !intNotEquals(this.flags, intConstant(16)) || !intNotEquals(this.flags, intConstant(17)) || !intNotEquals(this.flags, intConstant(18)) || !intNotEquals(this.flags, intConstant(19)) || !intNotEquals(this.flags, intConstant(20)) || !intNotEquals(this.flags, intConstant(21)) || !intNotEquals(this.flags, intConstant(40)) || !intNotEquals(this.flags, intConstant(41)) || !intNotEquals(this.flags, intConstant(26)) || !intNotEquals(this.flags, intConstant(22)) || !intNotEquals(this.flags, intConstant(13)) || !intNotEquals(this.flags, intConstant(14)) || !intNotEquals(this.flags, intConstant(6)) || !intNotEquals(this.flags, intConstant(30)) || !intNotEquals(this.flags, intConstant(2)) || !intNotEquals(this.flags, intConstant(4)) || !intNotEquals(this.flags, intConstant(28)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    /**
     * True for either of two flag values.
     */
    public final boolean isGuest() {
        return !intNotEquals(this.flags, intConstant(3)) || !intNotEquals(this.flags, intConstant(5)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    public final boolean isBanned() {
        return intEquals(this.flags, intConstant(11)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    public final boolean isMuted() {
        return intEquals(this.flags, intConstant(12)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    public final boolean isHidden() {
        return intEquals(this.flags, intConstant(37)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    public final boolean isLocked() {
        return intEquals(this.flags, intConstant(28)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    /**
     * True when the offset equals the band index that tierIndex derives from session.flags.
     */
    public final boolean isOwner() {
        return intEquals(this.tierIndex(), this.offset) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    /**
     * Maps session.flags into one of four half-open bands, each with lower bound included and
     * upper bound excluded, and returns that band's table entry; a value below the first bound or
     * at or above the last one falls through to a separate fallback entry.
     */
    public final int tierIndex() {
        if (intAtLeast(this.session.flags, intConstant(1)) && intLessThan(this.session.flags, intConstant(15))) {
            return intConstant(32);
        } else if (intAtLeast(this.session.flags, intConstant(15)) && intLessThan(this.session.flags, intConstant(42))) {
            return intConstant(4);
        } else if (intAtLeast(this.session.flags, intConstant(42)) && intLessThan(this.session.flags, intConstant(43))) {
            return intConstant(9);
        } else {
            return intAtLeast(this.session.flags, intConstant(43)) && intLessThan(this.session.flags, intConstant(44)) ? intConstant(11) : intConstant(22);
        }
    }

    /**
     * True when session.kind is zero or equals one of four table entries, and false for any other
     * kind.
     */
    public final boolean isTrial() {
        return isNonZero(this.session.kind) && intNotEquals(this.session.kind, intConstant(30)) && intNotEquals(this.session.kind, intConstant(32)) && intNotEquals(this.session.kind, intConstant(2)) && intNotEquals(this.session.kind, intConstant(4)) ? intConstant(0) != 0 : intConstant(1) != 0;
    }

    /**
     * True only when session.kind equals one of four table entries.
     */
    public final boolean isStaff() {
        return intNotEquals(this.session.kind, intConstant(23)) && intNotEquals(this.session.kind, intConstant(25)) && intNotEquals(this.session.kind, intConstant(3)) && intNotEquals(this.session.kind, intConstant(5))
              ? intConstant(0) != 0
              : intConstant(1) != 0;
    }

    /**
     * Single equality test on session.kind.
     */
    public final boolean isAdmin() {
        return intEquals(this.session.kind, intConstant(1)) ? intConstant(1) != 0 : intConstant(0) != 0;
    }

    /**
     * Returns the offset of the first option whose config code matches a table entry; later
     * matches are ignored, and the sentinel from the table comes back both when entries is null
     * and when no option matches.
     */
    public final int findValue() {
        if (isNotNull(this.entries)) {
            for (int i = intConstant(0); !intAtLeast(i, this.entries.size()); ++i) {
                if (intEquals(((Class_ItemOption)this.entries.elementAt(i)).config.code, intConstant(45))) {
                    return ((Class_ItemOption)this.entries.elementAt(i)).offset;
                }
            }
        }

        return intConstant(46);
    }

    /**
     * Same scan as findValue but reports only whether a matching option exists.
     */
    public final boolean hasFlag() {
        if (isNotNull(this.entries)) {
            for (int i = intConstant(0); !intAtLeast(i, this.entries.size()); ++i) {
                if (intEquals(((Class_ItemOption)this.entries.elementAt(i)).config.code, intConstant(47))) {
                    return intConstant(1) != 0;
                }
            }
        }

        return intConstant(0) != 0;
    }

    /**
     * Runs on the calling thread until updateRunning becomes false, so it must be started with
     * updateRunning already true or it returns at once; each pass sleeps, opens a new socket and
     * reads one response.
     */
    public static void runSyncLoop() {
        while(!isZero(updateRunning ? 1 : 0)) {
            try {
                // Until a handshake has been sent, the default notice is shown on every pass,
                // before the delay.
                if (isZero(sent ? 1 : 0)) {
                    Class_Game.showDefaultNotice();
                }

                // A fixed 3120 ms pause comes before each attempt, including the first and the
                // ones after failures.
                Thread.sleep(3120L);
                // Host and port come from the byte codec and the table; the socket is opened
                // through Class_Network and closed by try-with-resources at the end of each pass.
                String host = Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(49), (byte)intConstant(0), (byte)intConstant(43), (byte)intConstant(0), (byte)intConstant(50), (byte)intConstant(0), (byte)intConstant(51), (byte)intConstant(0), (byte)intConstant(52), (byte)intConstant(0), (byte)intConstant(35), (byte)intConstant(0), (byte)intConstant(51), (byte)intConstant(0), (byte)intConstant(53), (byte)intConstant(0), (byte)intConstant(35), (byte)intConstant(0), (byte)intConstant(54), (byte)intConstant(0), (byte)intConstant(55), (byte)intConstant(0), (byte)intConstant(51), (byte)intConstant(0), (byte)intConstant(43), (byte)intConstant(0), (byte)intConstant(50), (byte)intConstant(0), (byte)intConstant(49)});
                int port = intConstant(56);

                try (Socket socket = Class_Network.openSocket(host, port)) {
                    // Autoflush is enabled so that println sends the handshake immediately rather
                    // than leaving it in the buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), intConstant(1) != 0);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake goes out only while the previous status check failed; once
                    // connected is true, later passes just read.
                    if (isZero(connected ? 1 : 0)) {
                        writer.println(Class_Client.handshake);
                        sent = intConstant(1) != 0;
                    }

                    // The first response line is trimmed and compared with a decoded token; a
                    // closed stream makes readLine return null and trim throw, which lands in the
                    // outer socket handler and shows its notice.
                    connected = reader.readLine().trim().equals(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(49)}));
                    if (isNonZero(connected ? 1 : 0)) {
                        // The reads that follow must match the server's order exactly: header, a
                        // line count, that many body lines, footer, a record line and a pending
                        // line.
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is caught by the
                        // socket handler; a count of zero yields an empty body.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer sb = new StringBuffer();

                        // Each body line gets a separator appended after it, including the last,
                        // so the joined text ends with that separator when the count is positive.
                        for (int line = intConstant(0); !intAtLeast(line, lineCount); ++line) {
                            sb.append(reader.readLine()).append(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(7)}));
                        }

                        String footer = reader.readLine();
                        // The three inbox entries are added as consecutive elements, so readers
                        // can take them as header, body and footer.
                        Class_Inbox.messages19.addElement(header);
                        Class_Inbox.messages19.addElement(sb.toString());
                        Class_Inbox.messages19.addElement(footer);
                        String recordData = reader.readLine();
                        String pendingData = reader.readLine();
                        // Pending items are split on a decoded separator and trimmed before they
                        // are stored.
                        String[] pendingItems = Class_TextUtil.splitString(pendingData, Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(57)}));

                        for (int i = intConstant(0); !intAtLeast(i, pendingItems.length); ++i) {
                            pending.addElement(pendingItems[i].trim());
                        }

                        // The dialog is cleared before records are parsed, so it is gone even if
                        // parsing then fails.
                        Class_Game.pendingDialog = null;

                        // Record parsing has its own handler. A malformed record shows a specific
                        // notice, leaves updateRunning set and retries on a later pass. The
                        // record arrays are replaced only once every record has parsed, so they
                        // stay as they were.
                        try {
                            String[] records = Class_TextUtil.splitString(recordData, Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(57)}));
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newTypes = new byte[records.length];
                            int[] newIds = new int[records.length];

                            for (int i = intConstant(0); !intAtLeast(i, records.length); ++i) {
                                String record = records[i].trim();
                                String[] parts = Class_TextUtil.splitString(record, Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(58)}));
                                newNames[i] = parts[intConstant(0)];
                                newValues[i] = parts[intConstant(1)];
                                newSizes[i] = Short.parseShort(parts[intConstant(30)]);
                                newTypes[i] = Byte.parseByte(parts[intConstant(23)]);
                                // Ids are positional, so a record's id is its index in this
                                // response and is not read from the server.
                                newIds[i] = i;
                            }
                            Class_Records.names = newNames;
                            Class_Records.values = newValues;
                            Class_Records.sizes = newSizes;
                            Class_Records.types = newTypes;
                            Class_Records.ids = newIds;

                            // Records are saved, storage is wiped and screens are rebuilt in that
                            // order after the new arrays are installed; only then is the loop
                            // stopped.
                            Class_Records.saveRecords();
                            Class_Storage.deleteAll();
                            Class_Game.initScreens();
                            Class_Game.renderer.refresh();
                            updateRunning = intConstant(0) != 0;
                        } catch (Exception e) {
                            Class_Game.showNotice(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(59), (byte)intConstant(48), (byte)intConstant(60), (byte)intConstant(0), (byte)intConstant(61), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(62), (byte)intConstant(0), (byte)intConstant(63), (byte)intConstant(0), (byte)intConstant(64), (byte)intConstant(0), (byte)intConstant(65), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(65), (byte)intConstant(0), (byte)intConstant(64), (byte)intConstant(0), (byte)intConstant(66), (byte)intConstant(0), (byte)intConstant(38), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(67), (byte)intConstant(0), (byte)intConstant(69), (byte)intConstant(0), (byte)intConstant(70), (byte)intConstant(0), (byte)intConstant(38), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(67), (byte)intConstant(0), (byte)intConstant(76), (byte)intConstant(0), (byte)intConstant(78), (byte)intConstant(0), (byte)intConstant(80), (byte)intConstant(0), (byte)intConstant(76), (byte)intConstant(0), (byte)intConstant(78)}));
                        }
                    } else {
                        // When the status check fails, the next line is shown as the server's own
                        // message, and the loop retries after the next delay.
                        Class_Game.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    // Any failure during connect or read prints the trace and shows a fixed
                    // notice; the socket is still closed on the way out.
                    e.printStackTrace();
                    Class_Game.showNotice(Class_StringCodec.bytesToString(new byte[]{(byte)intConstant(0), (byte)intConstant(82), (byte)intConstant(0), (byte)intConstant(38), (byte)intConstant(0), (byte)intConstant(83), (byte)intConstant(0), (byte)intConstant(66), (byte)intConstant(0), (byte)intConstant(84), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(85), (byte)intConstant(0), (byte)intConstant(38), (byte)intConstant(48), (byte)intConstant(86), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(87), (byte)intConstant(48), (byte)intConstant(88), (byte)intConstant(0), (byte)intConstant(85), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(66), (byte)intConstant(48), (byte)intConstant(89), (byte)intConstant(0), (byte)intConstant(61), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(85), (byte)intConstant(48), (byte)intConstant(90), (byte)intConstant(0), (byte)intConstant(61), (byte)intConstant(0), (byte)intConstant(37), (byte)intConstant(0), (byte)intConstant(67), (byte)intConstant(0), (byte)intConstant(76), (byte)intConstant(0), (byte)intConstant(78), (byte)intConstant(0), (byte)intConstant(80), (byte)intConstant(0), (byte)intConstant(76), (byte)intConstant(0), (byte)intConstant(78)}));
                }
            } catch (Exception e) {
                // retry on the next pass
                continue;
            }
        }
    }

    /**
     * Plain index into the table; it fails if initConstants has not run or if clears() has emptied
     * the table and cinitclone has not run since.
     */
    private static int intConstant(int index) {
        return constants[index];
    }

    /**
     * Fills all 92 entries with fixed int expressions built from literals, so the table holds the
     * same values on every run and is built once per class initialization.
     */
    private static void initConstants() {
        constants = new int[92];
        constants[0] = ((0x96 ^ 0x85) << "   ".length() ^ 31 + 94 - -10 + 0)
                & (3 ^ 0x58 ^ (0x95 ^ 0x84) << (" ".length() << " ".length()) ^ -" ".length());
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
     * These one-line helpers give each comparison a named method; each returns exactly the result
     * of its Java operator.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean intLessThan(int left, int right) {
        return left < right;
    }

    private static boolean intAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean refNotEquals(Object first, Object second) {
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

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean intNotEquals(int left, int right) {
        return left != right;
    }

    /**
     * Returns -1, 0 or 1 by direct comparison rather than subtraction, so distant values cannot
     * overflow; for example (5, 0) returns 1, and (Long.MIN_VALUE, 1) returns -1 where subtracting
     * would wrap to a positive value.
     */
    private static int compareTimes(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    /**
     * Same three-way result as compareTimes; formatAge uses it both for the positivity check and
     * for each unit threshold.
     */
    private static int compareLongs(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    /**
     * Resets every static field to its default, including the constants table and pending list, so
     * intConstant, new instances and runSyncLoop all fail until cinitclone runs again.
     */
    public static void clears() {
        updateRunning = false;
        connected = false;
        pending = null;
        sent = false;
        constants = null;
    }

static {
        // Registration with Static comes first, then cinitclone builds the table and pending list,
        // so both exist before any instance initializer or static method reads them.
        Static.regClass(174);
        cinitclone();
}

/**
 * Rebuilds the constants table and gives pending a new, empty list; it serves as the static
 * initializer and as the way back after clears().
 */
public static void cinitclone() {
        initConstants();
        pending = new Class_ElementList();
}
}
