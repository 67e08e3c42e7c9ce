/*
 * Provides fixed-point trigonometry, integer distance, random numbers, string splitting and
 * countdown text for the game, plus a background loop that fetches bulletin, message and catalog
 * data over a socket. Most members take their indexes, bounds and shifts from the shared constants
 * array. The static initializer fills that array before it builds the sine table, the Random and
 * the message list. Cosine and tangent tables are derived from the sine table only when
 * initTrigTables is called, so cos, cosScaled and bearing need that call first. runClientLoop
 * shares the shutdown, authenticated and sentHello flags and pushes parsed data into
 * Class_Bulletin, Class_Catalog and messages; clearState nulls all of this state, after which
 * initSinTable must run again.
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
import java.util.Random;

/**
 * All members are static, so every caller in the program shares one set of tables, flags and
 * lists; nothing here is tied to an instance.
 */
public final class Class_Util
{
    // Fixed-point sine for 0..90 degrees, scaled by 1024.
    private static short[] sinTable;
    /**
     * Cosine values for the same index range as sinTable, built by initTrigTables as sinTable read
     * backwards; null until that call and again after clearState.
     */
    private static short[] cosTable;
    /**
     * Fixed-point tangent per index: the sine shifted left by constants[19], divided by the
     * cosine, or the constants[175] value where the cosine is zero. bearing scans it, so it must
     * exist before bearing runs.
     */
    private static int[] tanTable;
    /**
     * Shared generator behind randomRange and randomInt; created in initSinTable and set to null
     * by clearState, after which both methods throw NullPointerException.
     */
    private static Random random;
    /**
     * Condition of runClientLoop's while loop, read once at the top of each pass; a pass already
     * under way finishes before a new value is seen.
     */
    public static boolean shutdown;
    /**
     * Recomputed from the status line of every server reply; while false, each pass writes
     * Class_Session.request before reading, and once true the request is not written.
     */
    public static boolean authenticated;
    
    /**
     * List that runClientLoop appends each trimmed message piece to; pieces from successive
     * successful replies accumulate, and initSinTable replaces it with a fresh list.
     */
    public static Class_ElementList messages;
    /**
     * Becomes true once a request has been written; until then each pass of runClientLoop starts
     * by calling Class_Game.showDefaultNotice.
     */
    public static boolean sentHello;
    /**
     * Table of 202 ints filled by initConstants; most indexes, bounds, shifts, character codes and
     * the port in this class are read from it, so methods touching it throw NullPointerException
     * after clearState until initSinTable runs.
     */
    private static int[] constants;
    
    /**
     * Builds cosTable and tanTable from sinTable, so initSinTable, which the static initializer
     * runs, must come first. Both arrays get the same length, constants[0], as sinTable. The loop
     * runs from constants[174] up to and including constants[173], the last index initSinTable
     * writes.
     */
    public static void initTrigTables() {
        cosTable = new short[Class_Util.constants[0]];
        Class_Util.tanTable = new int[Class_Util.constants[0]];
        for (int i = Class_Util.constants[174]; !isAbove(i, Class_Util.constants[173]); ++i) {
            // Index i reads the sine at constants[173] - i, so the two ends of the range trade
            // values and the cosine falls where the sine rises.
            Class_Util.cosTable[i] = Class_Util.sinTable[Class_Util.constants[173] - i];
            // A zero cosine would make the division below throw ArithmeticException, so the
            // constants[175] value is stored at that index instead; bearing's scan compares
            // against it like any other entry.
            if (isZero(Class_Util.cosTable[i])) {
                Class_Util.tanTable[i] = Class_Util.constants[175];
            }
            else {
                // Shifting the sine left by constants[19] before dividing keeps the quotient in
                // fixed point; without the shift, integer division would truncate every entry
                // whose sine is smaller than its cosine to 0.
                Class_Util.tanTable[i] = (Class_Util.sinTable[i] << Class_Util.constants[19]) / Class_Util.cosTable[i];
            }
        }
    }
    
    /**
     * Returns the fixed-point sine by folding the angle onto the table: normalizeAngle brings it
     * into one turn, then each of four branches maps a quadrant onto a sinTable index and sets the
     * sign. Results carry sinTable's scale, so callers shift them back, as sinScaled does.
     */
    public static final int sin(final int angle) {
        final int normalized = normalizeAngle(angle);
        // First quadrant: the angle is used directly as the index.
        if (isNonNegative(normalized) && isBelow(normalized, Class_Util.constants[173])) {
            return Class_Util.sinTable[normalized];
        }
        // Second quadrant reads the table backwards, index constants[176] minus the angle, so the
        // index shrinks as the angle grows.
        if (isAtLeast(normalized, Class_Util.constants[173]) && isBelow(normalized, Class_Util.constants[176])) {
            return Class_Util.sinTable[Class_Util.constants[176] - normalized];
        }
        // Third quadrant reuses the forward index, offset by constants[176], and negates the
        // value.
        if (isAtLeast(normalized, Class_Util.constants[176]) && isBelow(normalized, Class_Util.constants[177])) {
            return -Class_Util.sinTable[normalized - Class_Util.constants[176]];
        }
        // Every angle not caught above is treated as the fourth quadrant: it reads backwards from
        // constants[178], the bound normalizeAngle also tests, and is negated.
        return -Class_Util.sinTable[Class_Util.constants[178] - normalized];
    }
    
    /**
     * Mirror of sin over cosTable, with the sign pattern plus, minus, minus, plus across the four
     * branches; cosTable must already exist, so calling this before initTrigTables throws
     * NullPointerException.
     */
    public static final int cos(final int angle) {
        final int normalized = normalizeAngle(angle);
        if (isNonNegative(normalized) && isBelow(normalized, Class_Util.constants[173])) {
            return Class_Util.cosTable[normalized];
        }
        if (isAtLeast(normalized, Class_Util.constants[173]) && isBelow(normalized, Class_Util.constants[176])) {
            // Second quadrant reads cosTable backwards and negates, matching the negative cosine
            // there.
            return -Class_Util.cosTable[Class_Util.constants[176] - normalized];
        }
        if (isAtLeast(normalized, Class_Util.constants[176]) && isBelow(normalized, Class_Util.constants[177])) {
            // Third quadrant uses the forward index offset by constants[176] and stays negative.
            return -Class_Util.cosTable[normalized - Class_Util.constants[176]];
        }
        // Remaining angles read backwards from constants[178] and keep a positive sign.
        return Class_Util.cosTable[Class_Util.constants[178] - normalized];
    }
    
    /**
     * Inverts the tangent table to turn a direction (dx, dy) into an angle in the units sin and
     * cos take. For non-zero dx it searches tanTable for the first index whose value reaches |dy /
     * dx| in fixed point, then moves that angle into the right quadrant from the signs of dx and
     * dy; the parameter dx is reused to hold the result. When dx is 0, a positive dy gives
     * constants[173] and any other dy gives constants[177], so (0, 0) returns constants[177].
     */
    public static final int bearing(int dx, final int dy) {
        if (isNonZero(dx)) {
            // The ratio uses the same fixed point as tanTable, dy shifted left by constants[19]
            // before dividing by dx; taking the absolute value means only the first-quadrant table
            // is searched, with the signs reapplied below.
            final int ratio = Math.abs((dy << Class_Util.constants[19]) / dx);
            int index = Class_Util.constants[174];
            int angle;
            while (true) {
                // When the scan passes the last index without any entry reaching the ratio, the
                // angle falls back to constants[174], the scan's starting index.
                if (isAbove(index, Class_Util.constants[173])) {
                    angle = Class_Util.constants[174];
                    break;
                }
                // The scan is linear and stops at the first entry not below the ratio, so in a
                // rising table a ratio strictly between entries k and k+1 yields k+1.
                if (!isAtLeast(Class_Util.tanTable[index], ratio)) {
                    ++index;
                    continue;
                }
                angle = index;
                break;
            }
            // The sign of dx must be saved here because dx is overwritten with the angle on the
            // next line.
            final boolean negativeX = isNegative(dx);
            dx = angle;
            // Negative dx with non-negative dy mirrors the angle as constants[176] minus it.
            if (isNonNegative(dy) && negativeX) {
                dx = Class_Util.constants[176] - dx;
            }
            // Both components negative: the literal 180 carries the first-quadrant angle across,
            // e.g. a search result of 30 becomes 210.
            if (isNegative(dy) && negativeX) {
                dx += 180;
            }
            // Negative dy with positive dx returns constants[178] minus the angle at once;
            // positive dx with non-negative dy keeps the search result unchanged.
            if (isNegative(dy) && !negativeX) {
                return Class_Util.constants[178] - dx;
            }
        }
        else {
            // Vertical direction: the tangent would be infinite, so the table is skipped and the
            // angle is picked from the sign of dy alone.
            dx = (isPositive(dy) ? Class_Util.constants[173] : Class_Util.constants[177]);
        }
        return dx;
    }
    
    /**
     * Subtracts 360 once when the angle reaches the bound in constants[178], then adds 360 once if
     * the result is negative. Each adjustment happens at most once, so only inputs within one turn
     * of the range come out inside it: an angle below the bound such as -30 becomes 330, while
     * -400 becomes only -40.
     */
    public static final int normalizeAngle(int angle) {
        if (isAtLeast(angle, Class_Util.constants[178])) {
            angle -= 360;
        }
        if (isNegative(angle)) {
            angle += 360;
        }
        return angle;
    }
    
    /**
     * Multiplies the fixed-point cosine by length, then shifts right by constants[19] to remove
     * the table scale; the multiply binds tighter than the shift, so precision is kept until the
     * end. Java's >> rounds toward negative infinity, so a product of -1 yields -1 rather than 0.
     * Because cos normalizes again, the angle gets two rounds of normalizeAngle.
     */
    public static int cosScaled(final int angle, final int length) {
        return cos(normalizeAngle(angle)) * length >> Class_Util.constants[19];
    }
    
    /**
     * Same scaling as cosScaled but over sinTable only, so unlike cosScaled it works before
     * initTrigTables has run.
     */
    public static int sinScaled(final int angle, final int length) {
        return sin(normalizeAngle(angle)) * length >> Class_Util.constants[19];
    }
    
    /**
     * Returns a value from min up to but not including max: for min 3 and max 7, nextInt(4) yields
     * 0 to 3 and the result 3 to 6. Random.nextInt throws IllegalArgumentException when max - min
     * is zero or negative, e.g. randomRange(5, 5).
     */
    public static int randomRange(final int min, final int max) {
        return min + Class_Util.random.nextInt(max - min);
    }
    
    /**
     * Euclidean distance from an integer Newton iteration. The squared sum is computed in int, so
     * results hold only while that sum fits in an int.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // A zero sum returns the constants[174] value before the loop, so the division by root
        // below never starts from an empty sum; a negative sum, which only int overflow produces,
        // also takes this path.
        if (isNonPositive(squared)) {
            return Class_Util.constants[174];
        }
        // Integer square root by Newton iteration.
        int root = (squared + Class_Util.constants[1]) / Class_Util.constants[3];
        int previous;
        do {
            previous = root;
            // Each step averages the guess with squared / guess in integer division; the guess
            // stays positive, so squared / root never divides by zero.
            root = (root + squared / root) / Class_Util.constants[3];
        } while (!isAtMost(Math.abs(previous - root), Class_Util.constants[1]));
        return root;
    }
    
    /**
     * Returns a value from 0 up to bound - 1 from the shared Random; a bound of zero or less makes
     * nextInt throw IllegalArgumentException.
     */
    public static int randomInt(final int bound) {
        return Class_Util.random.nextInt(bound);
    }
    
    /**
     * Zero and negatives go through negation, so 0 gives 0 and -7 gives 7; Integer.MIN_VALUE
     * negates to itself and comes back negative.
     */
    public static int absolute(final int value) {
        return isPositive(value) ? value : (-value);
    }
    
    /**
     * Undoes whatever translation the graphics object carries by translating by its negated
     * offsets, then resets the clip to the full Class_Game screen size. The translation is undone
     * first, so the clip rectangle is set with the offsets already removed.
     */
    public static void reverseOffset(final Class_Graphics graphics) {
        graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
        graphics.setClip(Class_Util.constants[174], Class_Util.constants[174], Class_Game.screenWidth, Class_Game.screenHeight);
    }
    
    /**
     * Splits source on every occurrence of separator by recursing on the text after the first
     * match; index counts the pieces before this call, so callers pass the slot of the first
     * piece. For "a,b,c" split on "," the calls see "a,b,c", "b,c" and "c"; the last allocates
     * three slots and stores "c", then the callers fill "b" and "a" on the way back. Recursion
     * depth equals the number of pieces, and a trailing separator yields an empty final piece.
     */
    public static String[] splitString(final String source, final String separator, final int index) {
        String[] parts;
        int position;
        // indexOf returns -1 when nothing matches; any other result, including 0 for a leading
        // separator, means another piece follows. The separator must be non-empty: an empty one
        // matches at 0 every time, so the source never shrinks.
        if (isNonNegative(position = source.indexOf(separator))) {
            parts = splitString(source.substring(position + separator.length()), separator, index + Class_Util.constants[1]);
        }
        else {
            // Only the deepest call allocates, sized from its own index, and it treats the whole
            // remaining source as the final piece.
            parts = new String[index + Class_Util.constants[1]];
            position = source.length();
        }
        // Each call stores the text before its separator into its own slot; a leading separator
        // stores an empty string, and the deepest call stores everything up to the end.
        parts[index] = source.substring(Class_Util.constants[174], position);
        return parts;
    }
    
    /**
     * Formats the whole seconds left until start + duration, both in milliseconds and measured
     * against System.currentTimeMillis, as at most two units: days with hours, hours with minutes,
     * minutes with seconds, or seconds alone. Unit suffixes and an extra piece inserted before
     * single-digit second units come from Class_Text.bytesToString over constants entries.
     */
    public static String formatCountdown(final long start, final int duration) {
        final String empty = "";
        // duration is an int widened into the long sum. Integer division by 1000 truncates toward
        // zero, so 999 ms left gives 0 and the next check returns the empty string.
        final long remaining = (start + duration - System.currentTimeMillis()) / 1000L;
        // compareLongs turns each long comparison into -1, 0 or 1 so the int predicates can test
        // it; 0 or below means no whole second remains.
        if (isNonPositive(compareLongs(remaining, 0L))) {
            return "";
        }
        // Start values: minutes holds the total minute count and seconds the total seconds, and
        // each branch below overwrites only the fields its unit pair shows, e.g. the days branch
        // leaves minutes and seconds unused.
        long days = 0L;
        long hours = 0L;
        long minutes = remaining / 60L;
        long seconds = remaining;
        // A day or more: whole days, plus the hours left within the day; 97200 s gives 1 day and
        // 10800 / 3600 = 3 hours.
        if (isNonNegative(compareLongs(remaining, 86400L))) {
            days = remaining / 86400L;
            hours = remaining % 86400L / 3600L;
        }
        else if (isNonNegative(compareLongs(remaining, 3600L))) {
            hours = remaining / 3600L;
            minutes = remaining % 3600L / 60L;
        }
        else if (isNonNegative(compareLongs(remaining, 60L))) {
            minutes = remaining / 60L;
            seconds = remaining % 60L;
        }
        else {
            seconds = remaining;
        }
        String result;
        // Branch order picks the largest non-zero unit as the lead, so days wins whenever days is
        // positive, regardless of hours.
        if (isPositive(compareLongs(days, 0L))) {
            // Ten or more days and fewer than ten days build the same three shapes: days alone
            // when hours is 0, days plus the constants[93] piece plus hours when hours is 1 to 9,
            // and days plus hours otherwise.
            if (isNonNegative(compareLongs(days, 10L))) {
                // Zero hours drops the second unit; exactly 86400 s shows one day and nothing
                // more.
                if (isNegative(compareLongs(hours, 1L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[179] })));
                }
                else if (isNegative(compareLongs(hours, 10L))) {
                    // Hours from 1 to 9 get the constants[93] piece between the day unit and the
                    // hour value.
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[179] }))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[93] }))
                            .append(hours)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] })));
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[179] }))
                            .append(hours)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] })));
                }
            }
            else {
                if (isNonNegative(compareLongs(days, 10L))) {
                    return empty;
                }
                if (isNegative(compareLongs(hours, 1L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[179] })));
                }
                else if (isNegative(compareLongs(hours, 10L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[179] }))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[93] }))
                            .append(hours)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] })));
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[179] }))
                            .append(hours)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] })));
                }
            }
        }
        else if (isPositive(compareLongs(hours, 0L))) {
            if (isNonNegative(compareLongs(hours, 10L))) {
                // Zero minutes, e.g. exactly 7200 s, shows only the hour count and its unit.
                if (isNegative(compareLongs(minutes, 1L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] })));
                }
                else if (isNegative(compareLongs(minutes, 10L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] }))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[93] }))
                            .append(minutes)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] })));
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] }))
                            .append(minutes)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] })));
                }
            }
            else {
                if (isNonNegative(compareLongs(hours, 10L))) {
                    return empty;
                }
                if (isNegative(compareLongs(minutes, 1L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] })));
                }
                else if (isNegative(compareLongs(minutes, 10L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] }))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[93] }))
                            .append(minutes)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] })));
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[180] }))
                            .append(minutes)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] })));
                }
            }
        }
        else if (isPositive(compareLongs(minutes, 0L))) {
            if (isNonNegative(compareLongs(minutes, 10L))) {
                // Ten or more seconds go straight after the minute unit with no extra piece.
                if (isNonNegative(compareLongs(seconds, 10L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] }))
                            .append(seconds)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[182] })));
                }
                else {
                    if (isNonNegative(compareLongs(seconds, 10L))) {
                        return empty;
                    }
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] }))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[93] }))
                            .append(seconds)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[182] })));
                }
            }
            else {
                if (isNonNegative(compareLongs(minutes, 10L))) {
                    return empty;
                }
                if (isNonNegative(compareLongs(seconds, 10L))) {
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] }))
                            .append(seconds)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[182] })));
                }
                else {
                    if (isNonNegative(compareLongs(seconds, 10L))) {
                        return empty;
                    }
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[181] }))
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[93] }))
                            .append(seconds)
                            .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[182] })));
                }
            }
        }
        else if (isNegative(compareLongs(seconds, 10L))) {
            result = String.valueOf(new StringBuilder(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[93] }))
                    .append(seconds)
                    .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[182] })));
        }
        else {
            result = String.valueOf(new StringBuilder(String.valueOf(seconds))
                    .append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[182] })));
        }
        return result;
    }
    
    // Polls the server until its data has been loaded successfully.
    public static void runClientLoop() {
        // Each pass runs notice, sleep, connect, optional request and reply handling; shutdown is
        // checked only here, so a failing pass still sleeps and retries on the next one.
        while (!isZero(Class_Util.shutdown ? 1 : 0)) {
            try {
                // Until a request has been written, every pass shows the default notice first,
                // including passes whose connection later fails.
                if (isZero(Class_Util.sentHello ? 1 : 0)) {
                    Class_Game.showDefaultNotice();
                }
                // The fixed 3120 ms pause comes before each connection attempt, so even the first
                // attempt waits and failures retry at that interval; an interrupted sleep is
                // caught by the outer catch and the loop carries on.
                Thread.sleep(3120L);
                // Host text and port are rebuilt from constants on every pass, so no connection
                // details are held between passes.
                final String host = Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[95], (byte)Class_Util.constants[174], (byte)Class_Util.constants[97], (byte)Class_Util.constants[174], (byte)Class_Util.constants[99], (byte)Class_Util.constants[174], (byte)Class_Util.constants[89], (byte)Class_Util.constants[174], (byte)Class_Util.constants[103], (byte)Class_Util.constants[174], (byte)Class_Util.constants[6], (byte)Class_Util.constants[174], (byte)Class_Util.constants[106], (byte)Class_Util.constants[174], (byte)Class_Util.constants[89], (byte)Class_Util.constants[174], (byte)Class_Util.constants[106], (byte)Class_Util.constants[174], (byte)Class_Util.constants[108], (byte)Class_Util.constants[174], (byte)Class_Util.constants[110], (byte)Class_Util.constants[174], (byte)Class_Util.constants[89], (byte)Class_Util.constants[174], (byte)Class_Util.constants[97], (byte)Class_Util.constants[174], (byte)Class_Util.constants[99], (byte)Class_Util.constants[174], (byte)Class_Util.constants[95] });
                final int port = Class_Util.constants[183];
                // try-with-resources closes the socket at the end of each pass, on success and on
                // exception alike, so every pass opens a new connection.
                try (Socket socket = Class_Connector.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, because constants[1] is " ".length() and so not 0; println
                    // therefore sends the request immediately instead of leaving it buffered while
                    // readLine below blocks for the reply.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Class_Util.constants[1] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    // Reading and writing both use UTF-8, so the request and reply lines share one
                    // encoding.
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The request goes out only while not authenticated; sentHello becomes true as
                    // soon as it is written, even if the reply then reports failure.
                    if (isZero(Class_Util.authenticated ? 1 : 0)) {
                        writer.println(Class_Session.request);
                        Class_Util.sentHello = Class_Util.constants[1] != 0;
                    }
                    // readLine returns null when the server closes the stream, and trim then
                    // throws NullPointerException, which lands in the connection catch and shows
                    // its error message.
                    final String response = reader.readLine();
                    final String status = response.trim();
                    // authenticated is overwritten from every status line, so a later failing
                    // status clears it and the request is written again on the next pass.
                    Class_Util.authenticated = status.equals(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[95] }));
                    if (isNonZero(Class_Util.authenticated ? 1 : 0)) {
                        // A success reply is read strictly in order: title, a line count, that
                        // many body lines, footer, one line of entries and one of messages; any
                        // line missing or out of place shifts every later read.
                        final String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException, handled by the
                        // connection catch; a count at or below the loop's starting value reads no
                        // body lines.
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer body = new StringBuffer();
                        for (int i = Class_Util.constants[174]; !isAtLeast(i, lineCount); i++) {
                            // The constants[19] piece follows every body line, including the last;
                            // a null line from a closed stream is appended as the text "null" by
                            // StringBuffer.append.
                            body.append(reader.readLine()).append(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[19] }));
                        }
                        final String footer = reader.readLine();
                        // The three bulletin parts go in as separate elements, title first, then
                        // the joined body, then the footer.
                        Class_Bulletin.lines.addElement(title);
                        Class_Bulletin.lines.addElement(body.toString());
                        Class_Bulletin.lines.addElement(footer);
                        // Entries are read before messages but parsed after them, so messages are
                        // stored even when the catalog parse fails.
                        final String entryData = reader.readLine();
                        final String messageData = reader.readLine();
                        // Messages are split on the constants[85] piece, the same separator the
                        // entry list uses below.
                        final String[] messageParts = Class_Strings.split(messageData, Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[85] }));
                        for (int i = Class_Util.constants[174]; !isAtLeast(i, messageParts.length); i++) {
                            // Each piece is trimmed before it is appended, so surrounding spaces
                            // never reach the message list.
                            Class_Util.messages.addElement(messageParts[i].trim());
                        }
                        // Class_Game.pending is cleared before the catalog parse, so it ends up
                        // null even when that parse fails.
                        Class_Game.pending = null;
                        try {
                            final String[] entries = Class_Strings.split(entryData, Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[85] }));
                            // The catalog arrays are filled first and replace the old ones only
                            // once every entry has parsed. If an entry fails, the old ones
                            // stay, and the update calls below are skipped.
                            String[] newNames = new String[entries.length];
                            String[] newTexts = new String[entries.length];
                            short[] newAmounts = new short[entries.length];
                            byte[] newFlags = new byte[entries.length];
                            int[] newIndexes = new int[entries.length];
                            for (int i = Class_Util.constants[174]; !isAtLeast(i, entries.length); i++) {
                                // Each entry is trimmed, then split on the constants[112] piece
                                // into fields read at constants[174], 1, 2 and 3, since
                                // constants[1], [3] and [5] are " ".length(), 1 shifted left by 1
                                // and "   ".length(); an entry with fewer fields throws
                                // ArrayIndexOutOfBoundsException and abandons the whole update.
                                final String entry = entries[i].trim();
                                final String[] fields = Class_Strings.split(entry, Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[112] }));
                                newNames[i] = fields[Class_Util.constants[174]];
                                newTexts[i] = fields[Class_Util.constants[1]];
                                // Short.parseShort rejects text outside -32768 to 32767, so an
                                // amount of 40000 throws NumberFormatException; Byte.parseByte on
                                // the next line likewise rejects 200. Either failure keeps the old
                                // catalog.
                                newAmounts[i] = Short.parseShort(fields[Class_Util.constants[3]]);
                                newFlags[i] = Byte.parseByte(fields[Class_Util.constants[5]]);
                                // indexes starts in identity order, entry i pointing at position
                                // i.
                                newIndexes[i] = i;
                            }
                            // The five arrays are assigned together, then update, refresh, rebuild
                            // and reload run in that order; if one of those calls throws, the new
                            // arrays are already in place and the parse error message is still
                            // shown.
                            Class_Catalog.names = newNames;
                            Class_Catalog.texts = newTexts;
                            Class_Catalog.amounts = newAmounts;
                            Class_Catalog.flags = newFlags;
                            Class_Catalog.indexes = newIndexes;
                            Class_Catalog.update();
                            Class_CatalogView.refresh();
                            Class_Game.rebuild();
                            Class_Game.activeScreen.reload();
                            // shutdown takes the value of constants[174] != 0, and the loop stops
                            // after this pass only if that leaves it true.
                            Class_Util.shutdown = Class_Util.constants[174] != 0;
                        }
                        catch (Exception parseError) {
                            // Any failure from the catalog parse or the update calls shows a fixed
                            // message and leaves shutdown unchanged, so the next pass fetches
                            // again.
                            Class_Game.showMessage(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[147], (byte)Class_Util.constants[58], (byte)Class_Util.constants[184], (byte)Class_Util.constants[174], (byte)Class_Util.constants[185], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[186], (byte)Class_Util.constants[174], (byte)Class_Util.constants[187], (byte)Class_Util.constants[174], (byte)Class_Util.constants[188], (byte)Class_Util.constants[174], (byte)Class_Util.constants[179], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[179], (byte)Class_Util.constants[174], (byte)Class_Util.constants[188], (byte)Class_Util.constants[174], (byte)Class_Util.constants[189], (byte)Class_Util.constants[174], (byte)Class_Util.constants[180], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[182], (byte)Class_Util.constants[174], (byte)Class_Util.constants[190], (byte)Class_Util.constants[174], (byte)Class_Util.constants[191], (byte)Class_Util.constants[174], (byte)Class_Util.constants[180], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[182], (byte)Class_Util.constants[174], (byte)Class_Util.constants[192], (byte)Class_Util.constants[174], (byte)Class_Util.constants[193], (byte)Class_Util.constants[174], (byte)Class_Util.constants[194], (byte)Class_Util.constants[174], (byte)Class_Util.constants[192], (byte)Class_Util.constants[174], (byte)Class_Util.constants[193] }));
                        }
                    }
                    else {
                        // On a failed status the server's next line becomes the message text as it
                        // is, null included if the stream has closed.
                        Class_Game.showMessage(reader.readLine());
                    }
                }
                catch (Exception connectionError) {
                    // Connection, protocol and number-format failures print their stack trace and
                    // show a fixed message; the pass ends and the loop retries after the next
                    // sleep.
                    connectionError.printStackTrace();
                    Class_Game.showMessage(Class_Text.bytesToString(new byte[] { (byte)Class_Util.constants[174], (byte)Class_Util.constants[145], (byte)Class_Util.constants[174], (byte)Class_Util.constants[180], (byte)Class_Util.constants[174], (byte)Class_Util.constants[195], (byte)Class_Util.constants[174], (byte)Class_Util.constants[189], (byte)Class_Util.constants[174], (byte)Class_Util.constants[196], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[197], (byte)Class_Util.constants[174], (byte)Class_Util.constants[180], (byte)Class_Util.constants[58], (byte)Class_Util.constants[198], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[12], (byte)Class_Util.constants[58], (byte)Class_Util.constants[199], (byte)Class_Util.constants[174], (byte)Class_Util.constants[197], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[189], (byte)Class_Util.constants[58], (byte)Class_Util.constants[200], (byte)Class_Util.constants[174], (byte)Class_Util.constants[185], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[197], (byte)Class_Util.constants[58], (byte)Class_Util.constants[201], (byte)Class_Util.constants[174], (byte)Class_Util.constants[185], (byte)Class_Util.constants[174], (byte)Class_Util.constants[62], (byte)Class_Util.constants[174], (byte)Class_Util.constants[182], (byte)Class_Util.constants[174], (byte)Class_Util.constants[192], (byte)Class_Util.constants[174], (byte)Class_Util.constants[193], (byte)Class_Util.constants[174], (byte)Class_Util.constants[194], (byte)Class_Util.constants[174], (byte)Class_Util.constants[192], (byte)Class_Util.constants[174], (byte)Class_Util.constants[193] }));
                }
            }
            catch (Exception ex) {
                // Anything thrown outside the connection handler, such as an interrupted sleep, a
                // failing notice or a failure inside the handler itself, skips to the next pass
                // without a message.
                continue;
            }
        }
    }
    
    /**
     * Allocates the 202-entry table and computes each entry from integer expressions over literals
     * and string lengths; it reads no other state, so it can run first. Replacing the array gives
     * every method the new table at once, and only running this again, through initSinTable,
     * undoes clearState's null.
     */
    private static void initConstants() {
        (Class_Util.constants = new int[202])[0] = 0x6e ^ 0x35;
        Class_Util.constants[1] = " ".length();
        Class_Util.constants[2] = (0xbd ^ 0xb4) << " ".length();
        Class_Util.constants[3] = " ".length() << " ".length();
        Class_Util.constants[4] = (0x1e ^ 0x17) << (" ".length() << " ".length());
        Class_Util.constants[5] = "   ".length();
        Class_Util.constants[6] = ((0xd6 ^ 0xc1) << (" ".length() << " ".length()) ^ (0x6b ^ 0x2c)) << " ".length();
        Class_Util.constants[7] = " ".length() << (" ".length() << " ".length());
        Class_Util.constants[8] = 24 + 39 - -55 + 119 ^ (0xdb ^ 0x8e) << " ".length();
        Class_Util.constants[9] = 0x40 ^ 0x45;
        Class_Util.constants[10] = 129 + 41 - 113 + 140 ^ (0x33 ^ 0x14) << (" ".length() << " ".length());
        Class_Util.constants[11] = "   ".length() << " ".length();
        Class_Util.constants[12] = 0xea ^ 0x81;
        Class_Util.constants[13] = 0xac ^ 0x99 ^ (0xb ^ 0x12) << " ".length();
        Class_Util.constants[14] = 0x98 ^ 0xbb ^ (0xb0 ^ 0x9f) << " ".length();
        Class_Util.constants[15] = " ".length() << "   ".length();
        Class_Util.constants[16] = (0xb0 ^ 0x93) + (0xc4 ^ 0xb7) - (75 + 113 - 62 + 15) + ((0x19 ^ 0x5a) << " ".length());
        Class_Util.constants[17] = 0x84 ^ 0x8d;
        Class_Util.constants[18] = (0xab ^ 0xae) << (0x6d ^ 0x68);
        Class_Util.constants[19] = (0x57 ^ 0x68 ^ (0x4c ^ 0x51) << " ".length()) << " ".length();
        Class_Util.constants[20] = (" ".length() << " ".length() ^ (0x50 ^ 0xb)) << " ".length();
        Class_Util.constants[21] = 0x8b ^ 0x80;
        Class_Util.constants[22] = 34 + 107 - 87 + 141;
        Class_Util.constants[23] = "   ".length() << (" ".length() << " ".length());
        Class_Util.constants[24] = ((0x3d ^ 0x30) << (" ".length() << " ".length())) + ((0xd9 ^ 0x9a) << " ".length())
                - ((0x5c ^ 0x7b) << (" ".length() << " ".length())) + (25 + 19 - -106 + 33);
        Class_Util.constants[25] = 7 ^ 0xa;
        Class_Util.constants[26] = (0x1e ^ 0x6d) << " ".length();
        Class_Util.constants[27] = (0x15 ^ 0x2a ^ (0x3b ^ 0x3c) << "   ".length()) << " ".length();
        Class_Util.constants[28] = (0x30 ^ 0x2f) << "   ".length();
        Class_Util.constants[29] = 45 + 11 - 6 + 107 ^ (0xcf ^ 0x86) << " ".length();
        Class_Util.constants[30] = ((0x6e ^ 0x53) << " ".length()) + (113 + 146 - 229 + 173) - (0xad ^ 0xc4) + (0x57 ^ 0x7a);
        Class_Util.constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[32] = 113 + 33 - 105 + 100 << " ".length();
        Class_Util.constants[33] = 43 + 111 - 71 + 46 ^ (0x57 ^ 0x5e) << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[34] = (48 + 121 - 148 + 122 << " ".length()) + (0x3e ^ 0x13) - (53 + 85 - -95 + 24)
                + (192 + 133 - 167 + 67);
        Class_Util.constants[35] = (58 + 178 - 123 + 116 ^ (0xd0 ^ 0x85) << " ".length()) << (" ".length() << " ".length());
        Class_Util.constants[36] = 0x82 ^ 0x91;
        Class_Util.constants[37] = ((0x24 ^ 0x23) << (" ".length() << (" ".length() << " ".length())))
                + ((0x6d ^ 0x5e) << (" ".length() << " ".length())) - (133 + 79 - 36 + 15)
                + ((0x8d ^ 0x80) << (" ".length() << (" ".length() << " ".length())));
        Class_Util.constants[38] = ((0x65 ^ 0x4c) << (" ".length() << " ".length()) ^ 90 + 133 - 158 + 96)
                << (" ".length() << " ".length());
        Class_Util.constants[39] = 127 + 83 - 151 + 116 << " ".length();
        Class_Util.constants[40] = 0x25 ^ 0x30;
        Class_Util.constants[41] = ((0x22 ^ 5) & ~(0xe2 ^ 0xc5)) + (0x4f ^ 0x1e) - -(69 + 128 - 38 + 100) + (9 ^ 0x12);
        Class_Util.constants[42] = (0x31 ^ 0x3a) << " ".length();
        Class_Util.constants[43] = "   ".length()
                << (0x5b ^ 0x2c ^ (0xba ^ 0xbd) << (" ".length() << (" ".length() << " ".length())));
        Class_Util.constants[44] = (0x1d ^ 0x10) << " ".length() ^ (0xab ^ 0xa6);
        Class_Util.constants[45] = (0x8c ^ 0xb7 ^ (2 ^ 0x13) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[46] = "   ".length() << "   ".length();
        Class_Util.constants[47] = (0x50 ^ 0x5d) << (0x70 ^ 0x75);
        Class_Util.constants[48] = 127 + 119 - 208 + 143 ^ (0x39 ^ 0x12) << (" ".length() << " ".length());
        Class_Util.constants[49] = ((0x57 ^ 0x7c) << (" ".length() << " ".length())) + (0xea ^ 0x89) - ((7 ^ 0x5a) << " ".length())
                + ((0x74 ^ 0x23) << (" ".length() << " ".length()));
        Class_Util.constants[50] = (0x35 ^ 0x38) << " ".length();
        Class_Util.constants[51] = (172 + 79 - 238 + 188 << " ".length()) + (110 + 125 - 167 + 93)
                - (107 + 5 - -123 + 4 << " ".length()) + ((0xfc ^ 0xa7) << (" ".length() << " ".length()));
        Class_Util.constants[52] = (0x67 ^ 0x4e) << (" ".length() << " ".length()) ^ 144 + 24 - 28 + 51;
        Class_Util.constants[53] = 259 + 377 - 576 + 405;
        Class_Util.constants[54] = (0xb7 ^ 0xb0) << (" ".length() << " ".length());
        Class_Util.constants[55] = ((0x4f ^ 0x1e) << " ".length()) + ((0x64 ^ 1) << (" ".length() << " ".length()))
                - (34 + 28 - 54 + 137) + ((0x19 ^ 0x16) << (" ".length() << " ".length()));
        Class_Util.constants[56] = (0xc ^ 1) << " ".length() ^ (0xae ^ 0xa9);
        Class_Util.constants[57] = (0xf ^ 0x6a ^ (0x9c ^ 0xa1) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[58] = ((0x34 ^ 0x31) << (" ".length() << " ".length()) ^ (0x1d ^ 6)) << " ".length();
        Class_Util.constants[59] = " ".length() << ((0xa1 ^ 0xac) << " ".length() ^ (0xb9 ^ 0xaa));
        Class_Util.constants[60] = 0x89 ^ 0x96;
        Class_Util.constants[61] = ("   ".length() << (0x66 ^ 0x63)) + ((0xb5 ^ 0xa2) << " ".length()) - -(169 + 164 - 236 + 78)
                + ((0xe1 ^ 0x88) << " ".length());
        Class_Util.constants[62] = " ".length() << (0x12 ^ 0x35 ^ (0x46 ^ 0x57) << " ".length());
        Class_Util.constants[63] = 349 + 52 - 251 + 207 + (139 + 208 - 306 + 458) - (368 + 128 - 195 + 92 << " ".length())
                + (68 + 404 - 432 + 433);
        Class_Util.constants[64] = (0xd2 ^ 0xc1) << "   ".length() ^ 180 + 170 - 168 + 3;
        Class_Util.constants[65] = 238 + 7 - 204 + 238 << " ".length();
        Class_Util.constants[66] = (0x5c ^ 0x4d) << " ".length();
        Class_Util.constants[67] = 172 + 457 - 189 + 75 + ((0xc ^ 0x1d) << (" ".length() << (" ".length() << " ".length())))
                - ((0xa ^ 0x4d) << (" ".length() << " ".length())) + ((0x77 ^ 0x54) << " ".length());
        Class_Util.constants[68] = 0x75 ^ 0x2a ^ (0x75 ^ 0x6a) << (" ".length() << " ".length());
        Class_Util.constants[69] = (100 + 132 - 206 + 183 << " ".length()) + ((0xc5 ^ 0x98) << (" ".length() << " ".length()))
                - (36 + 429 - 288 + 362) + ((0xe ^ 0x1b) << (" ".length() << (" ".length() << " ".length())));
        Class_Util.constants[70] = (0xff ^ 0x98) + ((7 ^ 0x12) << (" ".length() << " ".length()))
                - ((0xa0 ^ 0xb5) << (" ".length() << " ".length())) + ((0x7a ^ 0x19) << " ".length()) << " ".length();
        Class_Util.constants[71] = 0xa2 ^ 0x87;
        Class_Util.constants[72] = (235 + 107 - 140 + 49 ^ (0xd8 ^ 0x83) << " ".length()) << "   ".length();
        Class_Util.constants[73] = (0xbc ^ 0xaf) << " ".length();
        Class_Util.constants[74] = 131 + 303 - 201 + 82 << " ".length();
        Class_Util.constants[75] = 0x45 ^ 0x62;
        Class_Util.constants[76] = ((0xb1 ^ 0xb4) << (" ".length() << (" ".length() << " ".length()))) + (0x54 ^ 0x5b)
                - (0x55 ^ 0x70) + (0x48 ^ 0x2f) << (" ".length() << " ".length());
        Class_Util.constants[77] = (74 + 54 - 37 + 74 ^ (0xc0 ^ 0xc5) << (0x95 ^ 0x90)) << "   ".length();
        Class_Util.constants[78] = 109 + 165 - 73 + 128 << " ".length();
        Class_Util.constants[79] = 0x5b ^ 0x42 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[80] = (0x29 ^ 0x3c) << (0x16 ^ 0x13);
        Class_Util.constants[81] = (15 + 72 - -21 + 27 ^ (0xd3 ^ 0x9a) << " ".length()) << " ".length();
        Class_Util.constants[82] = 254 + 226 - 136 + 71 + ((0x89 ^ 0xb8) << "   ".length()) - (146 + 41 - 50 + 22 << " ".length())
                + ((0x83 ^ 0xb2) << (" ".length() << " ".length()));
        Class_Util.constants[83] = 0x6d ^ 0x46;
        Class_Util.constants[84] = (0x33 ^ 0x4a) + (11 + 77 - 20 + 259) - (89 + 339 - 242 + 173)
                + ((0xe4 ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        Class_Util.constants[85] = (0xb2 ^ 0xb9) << (" ".length() << " ".length());
        Class_Util.constants[86] = (172 + 184 - 333 + 210 << " ".length()) + ((0xfb ^ 0x9a) << " ".length()) - (74 + 450 - 380 + 327)
                + (241 + 134 - 122 + 8 << " ".length());
        Class_Util.constants[87] = 0x27 ^ 0xa;
        Class_Util.constants[88] = ("   ".length() << (" ".length() << " ".length())) + (" ".length() << " ".length())
                - -(0xc7 ^ 0x86) + ((0xba ^ 0x89) << " ".length()) << (" ".length() << " ".length());
        Class_Util.constants[89] = (0x18 ^ 0xf) << " ".length();
        Class_Util.constants[90] = ((0xe ^ 0x49) << "   ".length()) + (23 + 12 - -166 + 176) - (72 + 425 - 339 + 293 << " ".length())
                + (241 + 109 - 252 + 249 << " ".length());
        Class_Util.constants[91] = 6 ^ 0x5d ^ (0x41 ^ 0x5c) << (" ".length() << " ".length());
        Class_Util.constants[92] = 105 + 328 - -218 + 98;
        Class_Util.constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[94] = 119 + 220 - 247 + 669;
        Class_Util.constants[95] = (0x92 ^ 0x97) << (" ".length() << " ".length()) ^ (0x79 ^ 0x5c);
        Class_Util.constants[96] = 458 + 289 - 176 + 202;
        Class_Util.constants[97] = ((0x4c ^ 0x47) << (" ".length() << (" ".length() << " ".length())) ^ 25 + 162 - 60 + 42)
                << " ".length();
        Class_Util.constants[98] = ("   ".length() ^ (0x59 ^ 0x40) << " ".length())
                << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[99] = (0 ^ 0x49) << " ".length() ^ 128 + 87 - 158 + 104;
        Class_Util.constants[100] = 124 + 61 - 182 + 196 << (" ".length() << " ".length());
        Class_Util.constants[101] = (0x56 ^ 0x5b) << (" ".length() << " ".length());
        Class_Util.constants[102] = (233 + 14 - 184 + 186 << " ".length()) + (109 + 383 - 314 + 525) - (216 + 136 - 182 + 487)
                + (130 + 90 - 26 + 69);
        Class_Util.constants[103] = 0x34 ^ 1;
        Class_Util.constants[104] = (4 ^ 0x1d) + (" ".length() << (0x61 ^ 0x66)) - (0x66 ^ 0x1f) + (328 + 40 - 319 + 328)
                << " ".length();
        Class_Util.constants[105] = ((0x4a ^ 0x6f) << (" ".length() << " ".length()))
                + ((0xb0 ^ 0x9f) << (" ".length() << " ".length())) - ((0xb6 ^ 0xc3) << " ".length()) + (0x6d ^ 4)
                << (" ".length() << " ".length());
        Class_Util.constants[106] = 0x85 ^ 0xb2;
        Class_Util.constants[107] = 712 + 774 - 1458 + 811;
        Class_Util.constants[108] = (0x49 ^ 8 ^ (0xb7 ^ 0x94) << " ".length()) << "   ".length();
        Class_Util.constants[109] = 822 + 549 - 1293 + 771;
        Class_Util.constants[110] = (0x36 ^ 0x31) << " ".length() ^ (0x7d ^ 0x4a);
        Class_Util.constants[111] = (0x27 ^ 0x20) + ((0x7f ^ 0x18) << (" ".length() << " ".length()))
                - (117 + 67 - 173 + 140 << " ".length()) + (160 + 203 - 345 + 353 << " ".length());
        Class_Util.constants[112] = (0x19 ^ 0x10 ^ (0xc2 ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
        Class_Util.constants[113] = ((0x22 ^ 0x37) << (" ".length() << " ".length())) + ((0x18 ^ 0x7f) << " ".length())
                - (28 + 17 - 2 + 104) + ((0x68 ^ 0x4d) << " ".length()) << (" ".length() << " ".length());
        Class_Util.constants[114] = "   ".length() << "   ".length() ^ (0x75 ^ 0x56);
        Class_Util.constants[115] = ((0x74 ^ 0x37) << " ".length()) + (85 + 82 - 31 + 71) - (120 + 50 - 122 + 117 << " ".length())
                + ((0x41 ^ 0x2a) << (" ".length() << " ".length())) << " ".length();
        Class_Util.constants[116] = (8 + 43 - -22 + 72 ^ (0xf5 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        Class_Util.constants[117] = (282 + 301 - 398 + 164 << " ".length()) + (349 + 387 - 34 + 111)
                - (113 + 224 - 253 + 195 << (" ".length() << " ".length()))
                + ((0x58 ^ 0x23) << (" ".length() << " ".length()));
        Class_Util.constants[118] = 7 + 100 - 18 + 46 ^ (0x6b ^ 0x36) << " ".length();
        Class_Util.constants[119] = ((0x14 ^ 0x19) << " ".length() ^ (0x7a ^ 0x67))
                << (7 + 59 - 16 + 103 ^ (0x55 ^ 0x1a) << " ".length());
        Class_Util.constants[120] = ((0x41 ^ 0x44) << (" ".length() << " ".length()) ^ (0x80 ^ 0x8b)) << " ".length();
        Class_Util.constants[121] = (167 + 40 - 121 + 161 ^ (0x6f ^ 0x2c) << " ".length()) << "   ".length();
        Class_Util.constants[122] = 5 ^ 0x3a;
        Class_Util.constants[123] = (0x3e ^ 7) << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[124] = " ".length() << ("   ".length() << " ".length());
        Class_Util.constants[125] = (0x55 ^ 0x26) << "   ".length();
        Class_Util.constants[126] = 0x64 ^ 0x25;
        Class_Util.constants[127] = (" ".length() << (0x61 ^ 0x64) ^ (0x11 ^ 0x2c))
                << (136 + 31 - 126 + 118 ^ (0xea ^ 0xa7) << " ".length());
        Class_Util.constants[128] = ((0x30 ^ 0x21) << (" ".length() << " ".length()) ^ (0x50 ^ 0x35)) << " ".length();
        Class_Util.constants[129] = 243 + 877 - 728 + 487 + (30 + 630 - -48 + 23)
                - (69 + 134 - 61 + 131 << (" ".length() << " ".length())) + (256 + 385 - 331 + 107);
        Class_Util.constants[130] = (4 ^ 9) << (" ".length() << " ".length()) ^ (0x32 ^ 0x45);
        Class_Util.constants[131] = ((0x69 ^ 0x70) << "   ".length()) + (179 + 22 - 30 + 16) - ((0xdc ^ 0xbf) << " ".length())
                + (25 + 20 - -258 + 74 << " ".length());
        Class_Util.constants[132] = (0x3c ^ 0x2d) << (" ".length() << " ".length());
        Class_Util.constants[133] = ((0x22 ^ 0x15) << (" ".length() << (" ".length() << " ".length()))) + (588 + 327 - 739 + 545)
                - (457 + 205 - 356 + 451 << " ".length()) + (249 + 173 - 336 + 345 << " ".length());
        Class_Util.constants[134] = 0x70 ^ 0x35;
        Class_Util.constants[135] = 61 + 139 - 78 + 117 << (" ".length() << " ".length());
        Class_Util.constants[136] = (0x22 ^ 1) << " ".length();
        Class_Util.constants[137] = (78 + 34 - -2 + 27 << " ".length()) + (84 + 97 - -29 + 129)
                - (119 + 125 - 200 + 127 << " ".length()) + ((0x27 ^ 0x42) << " ".length()) << " ".length();
        Class_Util.constants[138] = (0x42 ^ 0x35 ^ (0x17 ^ 0x10) << " ".length()) << "   ".length();
        Class_Util.constants[139] = (0x43 ^ 0x4a) << "   ".length();
        Class_Util.constants[140] = ((0x63 ^ 0x5c) << " ".length()) + ((0x12 ^ 0xb) << "   ".length()) - (103 + 87 - 114 + 93)
                + (70 + 93 - 77 + 79 << " ".length()) << " ".length();
        Class_Util.constants[141] = 0x13 ^ 0x5a;
        Class_Util.constants[142] = 120 + 233 - 13 + 431 + ((0x2f ^ 8) << (" ".length() << (" ".length() << " ".length())))
                - (26 + 167 - 44 + 100 << " ".length()) + ((0x58 ^ 0x71) << " ".length());
        Class_Util.constants[143] = (0x58 ^ 0x7d) << " ".length();
        Class_Util.constants[144] = ((0x33 ^ 0x38) << (" ".length() << " ".length()) ^ (0x1f ^ 0x48)) << "   ".length();
        Class_Util.constants[145] = 0xe6 ^ 0xad;
        Class_Util.constants[146] = 668 + 527 - 959 + 519 + (185 + 29 - 45 + 138) - (92 + 6 - -321 + 86 << " ".length())
                + (294 + 459 - 124 + 308);
        Class_Util.constants[147] = (0x65 ^ 0x76) << (" ".length() << " ".length());
        Class_Util.constants[148] = ((0x9c ^ 0x8d) << (" ".length() << " ".length())) + ((0xa2 ^ 0xb1) << " ".length())
                - -(114 + 280 - 200 + 180) + (0xa1 ^ 0xb0) << " ".length();
        Class_Util.constants[149] = 73 + 53 - 114 + 131 ^ (0x60 ^ 1) << " ".length();
        Class_Util.constants[150] = ((0x42 ^ 0x7d) << " ".length()) + ((0x1e ^ 0x25) << "   ".length()) - (445 + 224 - 500 + 290)
                + ((0x25 ^ 8) << "   ".length()) << " ".length();
        Class_Util.constants[151] = (0x50 ^ 0x77) << " ".length();
        Class_Util.constants[152] = 284 + 273 - 550 + 494 << " ".length();
        Class_Util.constants[153] = (0x93 ^ 0x9a) << "   ".length() ^ (0x22 ^ 0x25);
        Class_Util.constants[154] = (102 + 114 - 75 + 268 << " ".length()) + (171 + 236 - 215 + 47 << (" ".length() << " ".length()))
                - ((0x6d ^ 6) << "   ".length()) + (0x77 ^ 0x20);
        Class_Util.constants[155] = (0xe7 ^ 0xb8 ^ (0x82 ^ 0xaf) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[156] = ((0x38 ^ 0x6b) << " ".length() ^ 45 + 123 - 101 + 86)
                << (" ".length() << (" ".length() << " ".length()));
        Class_Util.constants[157] = 0x74 ^ 0x2d ^ " ".length() << "   ".length();
        Class_Util.constants[158] = 340 + 829 - 713 + 555;
        Class_Util.constants[159] = (0x20 ^ 9) << " ".length();
        Class_Util.constants[160] = 15 + 192 - 47 + 347 << " ".length();
        Class_Util.constants[161] = "   ".length() << (0xbe ^ 0xbb) ^ (0x2a ^ 0x19);
        Class_Util.constants[162] = (0xb9 ^ 0xb2) + ((0x8c ^ 0x95) << (" ".length() << " ".length())) - (0x6c ^ 0x3b) + (0xa0 ^ 0xc7)
                << "   ".length();
        Class_Util.constants[163] = ((0x6f ^ 0x68) << (" ".length() << (" ".length() << " ".length())) ^ (0x5d ^ 0x38))
                << (" ".length() << " ".length());
        Class_Util.constants[164] = (0x2c ^ 1) + (188 + 317 - 420 + 256) - (0x80 ^ 0xb7) + ((0x60 ^ 0x39) << " ".length())
                << " ".length();
        Class_Util.constants[165] = (0x7c ^ 0xf) << " ".length() ^ 144 + 153 - 170 + 52;
        Class_Util.constants[166] = 131 + 77 - 55 + 102 << (" ".length() << " ".length());
        Class_Util.constants[167] = ((0x8c ^ 0x89) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0x34))
                << " ".length();
        Class_Util.constants[168] = 99 + 135 - 226 + 139 + ((0x8b ^ 0x80) << (0xb2 ^ 0xb7)) - (62 + 35 - -37 + 1 << " ".length())
                + (37 + 111 - 135 + 128 << " ".length()) << " ".length();
        Class_Util.constants[169] = 0x90 ^ 0xc7;
        Class_Util.constants[170] = 739 + 197 - 34 + 121;
        Class_Util.constants[171] = ((0xad ^ 0xa8) << (" ".length() << " ".length()) ^ (0xb ^ 0x14)) << "   ".length();
        Class_Util.constants[172] = " ".length()
                << (((0xb0 ^ 0x97) << (" ".length() << " ".length()) ^ 59 + 6 - -65 + 23) << " ".length());
        Class_Util.constants[173] = (0x66 ^ 0x4b) << " ".length();
        Class_Util.constants[174] = (0x7e ^ 0x2f ^ "   ".length() << (0xbd ^ 0xb8))
                & ("   ".length() ^ (0x81 ^ 0x98) << " ".length() ^ -" ".length());
        // Entry 175 is summed from large parts in int arithmetic; initTrigTables stores it for any
        // index whose cosine is zero.
        Class_Util.constants[175] = (440367 + 3382259 - 196611 + 1465592 << " ".length())
                + (330252541 + 629824328 - 182360208 + 244392054) - -(8483391 + 10818510 - 12102101 + 4689548)
                + (396485160 + 219678424 - 131648221 + 67135822 << " ".length());
        Class_Util.constants[176] = (0x4f ^ 0x62) << (" ".length() << " ".length());
        Class_Util.constants[177] = ((3 ^ 0x26) << " ".length()) + (108 + 14 - 4 + 11) - (23 + 152 - 89 + 77) + (0x5c ^ 3)
                << " ".length();
        Class_Util.constants[178] = (0x87 ^ 0xb2 ^ "   ".length() << "   ".length()) << "   ".length();
        Class_Util.constants[179] = (0x11 ^ 8) << (" ".length() << " ".length());
        Class_Util.constants[180] = ((1 ^ 0x2e) << " ".length() ^ (0x16 ^ 0x45)) << "   ".length();
        Class_Util.constants[181] = (0xa8 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ 69 + 17 - -50 + 21;
        Class_Util.constants[182] = 0xea ^ 0xb9 ^ " ".length() << (0x16 ^ 0x13);
        // Entry 183 is the port runClientLoop connects to on each pass.
        Class_Util.constants[183] = 2399 + 899 - 2832 + 2867 << " ".length();
        Class_Util.constants[184] = -(0xa1 ^ 0x88);
        Class_Util.constants[185] = 0xc0 ^ 0xa9;
        Class_Util.constants[186] = (112 + 4 - 89 + 132 ^ (0 ^ 0x21) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        Class_Util.constants[187] = 0xe3 ^ 0x8c;
        Class_Util.constants[188] = 0x32 ^ 0x53;
        Class_Util.constants[189] = (0xbc ^ 0x8b) << " ".length();
        Class_Util.constants[190] = -(0xbc ^ 0xa3);
        Class_Util.constants[191] = 0x1c ^ 0x7f;
        Class_Util.constants[192] = 0xae ^ 0x93 ^ (0x57 ^ 0x5c) << "   ".length();
        Class_Util.constants[193] = (0x91 ^ 0xa8) << " ".length();
        Class_Util.constants[194] = (0x4a ^ 0x71) << " ".length();
        Class_Util.constants[195] = -(0x25 ^ 0x29);
        Class_Util.constants[196] = 0x60 ^ 0x2f ^ (0x13 ^ 0x16) << "   ".length();
        Class_Util.constants[197] = (0x74 ^ 0x69) << (" ".length() << " ".length());
        Class_Util.constants[198] = -(0x37 ^ 0xa);
        Class_Util.constants[199] = -(0xed ^ 0xac);
        Class_Util.constants[200] = -(0x5f ^ 0x70);
        Class_Util.constants[201] = -(0x8f ^ 0xaa);
    }
    
    /**
     * Named comparisons used by the branches above; each is a single relational test on two ints.
     */
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    private static boolean isBelow(final int value, final int limit) {
        return value < limit;
    }
    
    private static boolean isAtMost(final int value, final int limit) {
        return value <= limit;
    }
    
    private static boolean isAbove(final int value, final int limit) {
        return value > limit;
    }
    
    /**
     * Zero tests stand in for boolean checks in runClientLoop, where each flag is first turned
     * into 1 or 0.
     */
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    private static boolean isNonPositive(final int value) {
        return value <= 0;
    }
    
    private static boolean isPositive(final int value) {
        return value > 0;
    }
    
    /**
     * Three-way comparison of longs, e.g. (5, 10) gives -1, (10, 10) gives 0 and (12, 10) gives 1,
     * so formatCountdown can reuse the int predicates.
     */
    private static int compareLongs(final long first, final long second) {
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }
    
    /**
     * Drops every static reference and resets the flags to false. Afterwards the tables, Random,
     * message list and constants are all null, so trig, random, distance and most countdown calls
     * throw NullPointerException until initSinTable and initTrigTables run again.
     */
    public static void clearState() {
        Class_Util.sinTable = null;
        Class_Util.cosTable = null;
        Class_Util.tanTable = null;
        Class_Util.random = null;
        Class_Util.shutdown = false;
        Class_Util.authenticated = false;
        Class_Util.messages = null;
        Class_Util.sentHello = false;
        Class_Util.constants = null;
    }
    
    static {
        Static.regClass(104);
        // Only the sine table, constants, Random and message list are built on class load; cos,
        // cosScaled and bearing still need an explicit initTrigTables call.
        initSinTable();
    }
    
    /**
     * Rebuilds constants first, since every index and value below comes from it, then allocates
     * sinTable with length constants[0] and writes each entry as an index and value pair of
     * constants. Indexes never written stay 0, Java's default for a new short array. Calling it
     * again also replaces random and messages, dropping stored messages, while cosTable and
     * tanTable keep data derived from the old table until initTrigTables runs again.
     */
    public static void initSinTable() {
        initConstants();
        Class_Util.sinTable = (short[])new short[Class_Util.constants[0]];
        // Each value is cast to short, which keeps only its low 16 bits.
        Class_Util.sinTable[Class_Util.constants[1]] = (short)Class_Util.constants[2];
        Class_Util.sinTable[Class_Util.constants[3]] = (short)Class_Util.constants[4];
        Class_Util.sinTable[Class_Util.constants[5]] = (short)Class_Util.constants[6];
        Class_Util.sinTable[Class_Util.constants[7]] = (short)Class_Util.constants[8];
        Class_Util.sinTable[Class_Util.constants[9]] = (short)Class_Util.constants[10];
        Class_Util.sinTable[Class_Util.constants[11]] = (short)Class_Util.constants[12];
        Class_Util.sinTable[Class_Util.constants[13]] = (short)Class_Util.constants[14];
        Class_Util.sinTable[Class_Util.constants[15]] = (short)Class_Util.constants[16];
        Class_Util.sinTable[Class_Util.constants[17]] = (short)Class_Util.constants[18];
        Class_Util.sinTable[Class_Util.constants[19]] = (short)Class_Util.constants[20];
        Class_Util.sinTable[Class_Util.constants[21]] = (short)Class_Util.constants[22];
        Class_Util.sinTable[Class_Util.constants[23]] = (short)Class_Util.constants[24];
        Class_Util.sinTable[Class_Util.constants[25]] = (short)Class_Util.constants[26];
        Class_Util.sinTable[Class_Util.constants[27]] = (short)Class_Util.constants[28];
        Class_Util.sinTable[Class_Util.constants[29]] = (short)Class_Util.constants[30];
        Class_Util.sinTable[Class_Util.constants[31]] = (short)Class_Util.constants[32];
        Class_Util.sinTable[Class_Util.constants[33]] = (short)Class_Util.constants[34];
        // constants[2] serves here as an index after supplying a value above, as do constants[4],
        // [6], [8] and [10] further down; each entry is reused simply as a number.
        Class_Util.sinTable[Class_Util.constants[2]] = (short)Class_Util.constants[35];
        Class_Util.sinTable[Class_Util.constants[36]] = (short)Class_Util.constants[37];
        Class_Util.sinTable[Class_Util.constants[38]] = (short)Class_Util.constants[39];
        Class_Util.sinTable[Class_Util.constants[40]] = (short)Class_Util.constants[41];
        Class_Util.sinTable[Class_Util.constants[42]] = (short)Class_Util.constants[43];
        Class_Util.sinTable[Class_Util.constants[44]] = (short)Class_Util.constants[45];
        Class_Util.sinTable[Class_Util.constants[46]] = (short)Class_Util.constants[47];
        Class_Util.sinTable[Class_Util.constants[48]] = (short)Class_Util.constants[49];
        Class_Util.sinTable[Class_Util.constants[50]] = (short)Class_Util.constants[51];
        Class_Util.sinTable[Class_Util.constants[52]] = (short)Class_Util.constants[53];
        Class_Util.sinTable[Class_Util.constants[54]] = (short)Class_Util.constants[55];
        Class_Util.sinTable[Class_Util.constants[56]] = (short)Class_Util.constants[57];
        Class_Util.sinTable[Class_Util.constants[58]] = (short)Class_Util.constants[59];
        Class_Util.sinTable[Class_Util.constants[60]] = (short)Class_Util.constants[61];
        Class_Util.sinTable[Class_Util.constants[62]] = (short)Class_Util.constants[63];
        Class_Util.sinTable[Class_Util.constants[64]] = (short)Class_Util.constants[65];
        Class_Util.sinTable[Class_Util.constants[66]] = (short)Class_Util.constants[67];
        Class_Util.sinTable[Class_Util.constants[68]] = (short)Class_Util.constants[69];
        Class_Util.sinTable[Class_Util.constants[4]] = (short)Class_Util.constants[70];
        Class_Util.sinTable[Class_Util.constants[71]] = (short)Class_Util.constants[72];
        Class_Util.sinTable[Class_Util.constants[73]] = (short)Class_Util.constants[74];
        Class_Util.sinTable[Class_Util.constants[75]] = (short)Class_Util.constants[76];
        Class_Util.sinTable[Class_Util.constants[77]] = (short)Class_Util.constants[78];
        Class_Util.sinTable[Class_Util.constants[79]] = (short)Class_Util.constants[80];
        Class_Util.sinTable[Class_Util.constants[81]] = (short)Class_Util.constants[82];
        Class_Util.sinTable[Class_Util.constants[83]] = (short)Class_Util.constants[84];
        Class_Util.sinTable[Class_Util.constants[85]] = (short)Class_Util.constants[86];
        Class_Util.sinTable[Class_Util.constants[87]] = (short)Class_Util.constants[88];
        Class_Util.sinTable[Class_Util.constants[89]] = (short)Class_Util.constants[90];
        Class_Util.sinTable[Class_Util.constants[91]] = (short)Class_Util.constants[92];
        Class_Util.sinTable[Class_Util.constants[93]] = (short)Class_Util.constants[94];
        Class_Util.sinTable[Class_Util.constants[95]] = (short)Class_Util.constants[96];
        Class_Util.sinTable[Class_Util.constants[97]] = (short)Class_Util.constants[98];
        Class_Util.sinTable[Class_Util.constants[99]] = (short)Class_Util.constants[100];
        Class_Util.sinTable[Class_Util.constants[101]] = (short)Class_Util.constants[102];
        Class_Util.sinTable[Class_Util.constants[103]] = (short)Class_Util.constants[104];
        Class_Util.sinTable[Class_Util.constants[6]] = (short)Class_Util.constants[105];
        Class_Util.sinTable[Class_Util.constants[106]] = (short)Class_Util.constants[107];
        Class_Util.sinTable[Class_Util.constants[108]] = (short)Class_Util.constants[109];
        Class_Util.sinTable[Class_Util.constants[110]] = (short)Class_Util.constants[111];
        Class_Util.sinTable[Class_Util.constants[112]] = (short)Class_Util.constants[113];
        Class_Util.sinTable[Class_Util.constants[114]] = (short)Class_Util.constants[115];
        Class_Util.sinTable[Class_Util.constants[116]] = (short)Class_Util.constants[117];
        Class_Util.sinTable[Class_Util.constants[118]] = (short)Class_Util.constants[119];
        Class_Util.sinTable[Class_Util.constants[120]] = (short)Class_Util.constants[121];
        Class_Util.sinTable[Class_Util.constants[122]] = (short)Class_Util.constants[123];
        Class_Util.sinTable[Class_Util.constants[124]] = (short)Class_Util.constants[125];
        Class_Util.sinTable[Class_Util.constants[126]] = (short)Class_Util.constants[127];
        Class_Util.sinTable[Class_Util.constants[128]] = (short)Class_Util.constants[129];
        Class_Util.sinTable[Class_Util.constants[130]] = (short)Class_Util.constants[131];
        Class_Util.sinTable[Class_Util.constants[132]] = (short)Class_Util.constants[133];
        Class_Util.sinTable[Class_Util.constants[134]] = (short)Class_Util.constants[135];
        Class_Util.sinTable[Class_Util.constants[136]] = (short)Class_Util.constants[137];
        Class_Util.sinTable[Class_Util.constants[8]] = (short)Class_Util.constants[138];
        Class_Util.sinTable[Class_Util.constants[139]] = (short)Class_Util.constants[140];
        Class_Util.sinTable[Class_Util.constants[141]] = (short)Class_Util.constants[142];
        Class_Util.sinTable[Class_Util.constants[143]] = (short)Class_Util.constants[144];
        Class_Util.sinTable[Class_Util.constants[145]] = (short)Class_Util.constants[146];
        Class_Util.sinTable[Class_Util.constants[147]] = (short)Class_Util.constants[148];
        Class_Util.sinTable[Class_Util.constants[149]] = (short)Class_Util.constants[150];
        Class_Util.sinTable[Class_Util.constants[151]] = (short)Class_Util.constants[152];
        Class_Util.sinTable[Class_Util.constants[153]] = (short)Class_Util.constants[154];
        Class_Util.sinTable[Class_Util.constants[155]] = (short)Class_Util.constants[156];
        Class_Util.sinTable[Class_Util.constants[157]] = (short)Class_Util.constants[158];
        Class_Util.sinTable[Class_Util.constants[159]] = (short)Class_Util.constants[160];
        Class_Util.sinTable[Class_Util.constants[161]] = (short)Class_Util.constants[162];
        Class_Util.sinTable[Class_Util.constants[163]] = (short)Class_Util.constants[164];
        Class_Util.sinTable[Class_Util.constants[165]] = (short)Class_Util.constants[166];
        Class_Util.sinTable[Class_Util.constants[167]] = (short)Class_Util.constants[168];
        // Indexes constants[169] and constants[171] receive the same value, constants[170], and
        // the last two writes share constants[172].
        Class_Util.sinTable[Class_Util.constants[169]] = (short)Class_Util.constants[170];
        Class_Util.sinTable[Class_Util.constants[171]] = (short)Class_Util.constants[170];
        Class_Util.sinTable[Class_Util.constants[10]] = (short)Class_Util.constants[172];
        // The final write fills index constants[173], the upper bound that initTrigTables, sin,
        // cos and bearing all use.
        Class_Util.sinTable[Class_Util.constants[173]] = (short)Class_Util.constants[172];
        // A new Random with no explicit seed on each call, so sequences differ between runs.
        Class_Util.random = new Random();
        // A fresh list replaces any earlier one, so messages stored before this call are no longer
        // reachable through the field.
        Class_Util.messages = new Class_ElementList();
    }
}
