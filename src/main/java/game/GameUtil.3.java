/*
 * Provides degree-based integer trigonometry from lookup tables, random numbers, an integer
 * distance, recursive string splitting, countdown text and a server polling loop, all held in
 * static state shared by the game. Loading the class fills the constant table and the sine table.
 * buildTables must run next, because cos, atan2, scaledCos and scaledSin read the cosine and
 * tangent tables it derives from the sine entries. sin and cos bring any angle into one stored
 * range and mirror it by quadrant, and the scaled helpers multiply by a length and drop the
 * fixed-point bits. pollServer repeats while ready is true, loading notices, pending entries and a
 * catalog and updating authenticated, greeted and ready; clears releases all of it.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class GameUtil {
    /**
     * Fixed-point sine entries. The range from constants[174] up to constants[173] is what sin and
     * buildTables read. cinitclone fills it one entry at a time, so any index it never writes
     * keeps Java's default of 0.
     */
    private static short[] sinTable;
    /**
     * Cosine entries, null until buildTables runs. Entry i holds the sine entry at constants[173]
     * - i. Until buildTables has run, cos and the scaled helpers throw NullPointerException.
     */
    private static short[] cosTable;
    /**
     * Fixed-point tangents, one per index up to constants[173]. They are stored as int because a
     * short sine shifted left by constants[19] and then divided can exceed the short range. atan2
     * returns the first index whose entry reaches the wanted ratio, so its answer depends on these
     * values rising with the index.
     */
    private static int[] tanTable;
    /**
     * Shared random source for randomInRange and randomInt. It is created by cinitclone and set to
     * null by clears.
     */
    private static Random random;
    /**
     * The while test in pollServer, which keeps polling only while this is true. Only the branch
     * that parses the catalog without error reassigns it, so that branch decides whether polling
     * goes on.
     */
    public static boolean ready;
    /**
     * Set from each status line the server sends. While it is false, every new connection starts
     * by sending Session.handshake.
     */
    public static boolean authenticated;
    /**
     * Pending entries collected by pollServer, one trimmed element per part of the server's
     * pending line. pollServer only appends to it; cinitclone replaces it with an empty list and
     * clears sets it to null.
     */
    public static ElementList pending;
    /**
     * Becomes true once the handshake has been written. Until then, each polling round calls
     * GameCanvas.update before sleeping. Nothing in pollServer sets it back.
     */
    public static boolean greeted;
    /**
     * Numeric table filled by initConstants. It supplies most of the class's indices, bounds,
     * fixed-point shifts and byte codes, so it must exist before any method here runs. After
     * clears it is null.
     */
    private static int[] constants;

    static {
        // Runs once when the class loads. It registers the class with Static.regClass under 104
        // and then runs cinitclone, so sin, randomInt, randomInRange and pending work at once,
        // while cosTable and tanTable still wait for buildTables.
        Static.regClass(104);
        cinitclone();
    }

    /**
     * Builds the constant table first, because the sine table's length, every index and every
     * entry are read from it. It then fills the sine entries and replaces the random source and
     * the pending list. Calling it again discards any queued pending entries. It does not rebuild
     * cosTable or tanTable; buildTables has to follow.
     */
    public static void cinitclone() {
        initConstants();
        // The length comes from constants[0]. buildTables sizes cosTable and tanTable from the
        // same slot, so the three tables always have the same length.
        sinTable = new short[constants[0]];
        // Each statement stores one fixed-point value at one index. The (short) cast keeps the low
        // 16 bits of whatever the table holds.
        sinTable[constants[1]] = (short) constants[2];
        sinTable[constants[3]] = (short) constants[4];
        sinTable[constants[5]] = (short) constants[6];
        sinTable[constants[7]] = (short) constants[8];
        sinTable[constants[9]] = (short) constants[10];
        sinTable[constants[11]] = (short) constants[12];
        sinTable[constants[13]] = (short) constants[14];
        sinTable[constants[15]] = (short) constants[16];
        sinTable[constants[17]] = (short) constants[18];
        sinTable[constants[19]] = (short) constants[20];
        sinTable[constants[21]] = (short) constants[22];
        sinTable[constants[23]] = (short) constants[24];
        sinTable[constants[25]] = (short) constants[26];
        sinTable[constants[27]] = (short) constants[28];
        sinTable[constants[29]] = (short) constants[30];
        sinTable[constants[31]] = (short) constants[32];
        sinTable[constants[33]] = (short) constants[34];
        sinTable[constants[2]] = (short) constants[35];
        sinTable[constants[36]] = (short) constants[37];
        sinTable[constants[38]] = (short) constants[39];
        sinTable[constants[40]] = (short) constants[41];
        sinTable[constants[42]] = (short) constants[43];
        sinTable[constants[44]] = (short) constants[45];
        sinTable[constants[46]] = (short) constants[47];
        sinTable[constants[48]] = (short) constants[49];
        sinTable[constants[50]] = (short) constants[51];
        sinTable[constants[52]] = (short) constants[53];
        sinTable[constants[54]] = (short) constants[55];
        sinTable[constants[56]] = (short) constants[57];
        sinTable[constants[58]] = (short) constants[59];
        sinTable[constants[60]] = (short) constants[61];
        sinTable[constants[62]] = (short) constants[63];
        sinTable[constants[64]] = (short) constants[65];
        sinTable[constants[66]] = (short) constants[67];
        sinTable[constants[68]] = (short) constants[69];
        sinTable[constants[4]] = (short) constants[70];
        sinTable[constants[71]] = (short) constants[72];
        sinTable[constants[73]] = (short) constants[74];
        sinTable[constants[75]] = (short) constants[76];
        sinTable[constants[77]] = (short) constants[78];
        sinTable[constants[79]] = (short) constants[80];
        sinTable[constants[81]] = (short) constants[82];
        sinTable[constants[83]] = (short) constants[84];
        sinTable[constants[85]] = (short) constants[86];
        sinTable[constants[87]] = (short) constants[88];
        sinTable[constants[89]] = (short) constants[90];
        sinTable[constants[91]] = (short) constants[92];
        sinTable[constants[93]] = (short) constants[94];
        sinTable[constants[95]] = (short) constants[96];
        sinTable[constants[97]] = (short) constants[98];
        sinTable[constants[99]] = (short) constants[100];
        sinTable[constants[101]] = (short) constants[102];
        sinTable[constants[103]] = (short) constants[104];
        sinTable[constants[6]] = (short) constants[105];
        sinTable[constants[106]] = (short) constants[107];
        sinTable[constants[108]] = (short) constants[109];
        sinTable[constants[110]] = (short) constants[111];
        sinTable[constants[112]] = (short) constants[113];
        sinTable[constants[114]] = (short) constants[115];
        sinTable[constants[116]] = (short) constants[117];
        sinTable[constants[118]] = (short) constants[119];
        sinTable[constants[120]] = (short) constants[121];
        sinTable[constants[122]] = (short) constants[123];
        sinTable[constants[124]] = (short) constants[125];
        sinTable[constants[126]] = (short) constants[127];
        sinTable[constants[128]] = (short) constants[129];
        sinTable[constants[130]] = (short) constants[131];
        sinTable[constants[132]] = (short) constants[133];
        sinTable[constants[134]] = (short) constants[135];
        sinTable[constants[136]] = (short) constants[137];
        sinTable[constants[8]] = (short) constants[138];
        sinTable[constants[139]] = (short) constants[140];
        sinTable[constants[141]] = (short) constants[142];
        sinTable[constants[143]] = (short) constants[144];
        sinTable[constants[145]] = (short) constants[146];
        sinTable[constants[147]] = (short) constants[148];
        sinTable[constants[149]] = (short) constants[150];
        sinTable[constants[151]] = (short) constants[152];
        sinTable[constants[153]] = (short) constants[154];
        sinTable[constants[155]] = (short) constants[156];
        sinTable[constants[157]] = (short) constants[158];
        sinTable[constants[159]] = (short) constants[160];
        sinTable[constants[161]] = (short) constants[162];
        sinTable[constants[163]] = (short) constants[164];
        sinTable[constants[165]] = (short) constants[166];
        sinTable[constants[167]] = (short) constants[168];
        sinTable[constants[169]] = (short) constants[170];
        // Here two pairs of indices share values. constants[170] is stored twice, and
        // constants[172] is stored twice, the second time at constants[173], the top index that
        // sin, cos and buildTables reach.
        sinTable[constants[171]] = (short) constants[170];
        sinTable[constants[10]] = (short) constants[172];
        sinTable[constants[173]] = (short) constants[172];
        // New instances replace the old ones, so references to the earlier pending list kept
        // elsewhere no longer receive entries.
        random = new Random();
        pending = new ElementList();
    }

    /**
     * Derives cosTable and tanTable from sinTable over the indices constants[174] through
     * constants[173]. It must run after cinitclone, and again after any call to clears, before
     * cos, atan2 or the scaled helpers are used. Each call allocates new arrays, so a rebuild
     * replaces the previous tables whole.
     */
    public static void buildTables() {
        cosTable = new short[constants[0]];
        tanTable = new int[constants[0]];
        // The loop stops only when index exceeds constants[173], so the top index is included in
        // both tables.
        int index = constants[174];
        "".length();
        if (-(90 + 61 - 86 + 88 ^ 132 + 71 - 159 + 113) >= 0) {
            return;
        }
        while (!isGreater(index, constants[173])) {
            // A cosine is read as the sine of the complementary angle, so cosTable runs through
            // sinTable from the top of the range down. Both constants[173] - index and index stay
            // inside the table only while constants[173] is below its length.
            cosTable[index] = sinTable[constants[173] - index];
            // A zero cosine would divide by zero, so that index gets constants[175] instead of a
            // computed ratio.
            if (!isZero(cosTable[index])) {
                // Shifting the sine left by constants[19] before dividing keeps the tangent in the
                // same fixed-point scale as the tables. Where the sine and cosine entries are
                // equal, the result is exactly 1 << constants[19].
                tanTable[index] = (sinTable[index] << constants[19]) / cosTable[index];
                ++index;
            } else {
                tanTable[index] = constants[175];
                ++index;
                "".length();
                if (" ".length() << " ".length() << " ".length() == "   ".length()) {
                    return;
                }
                continue;
            }
        }
    }

    /**
     * Reduces the angle with normalizeAngle, then maps it onto the stored range. The first range
     * reads sinTable directly. The second mirrors the angle about constants[176]. The third
     * subtracts constants[176] and negates. Everything else mirrors about constants[178] and
     * negates. It reads only sinTable, so it works straight after class load without buildTables.
     */
    public static final int sin(int angle) {
        int normalized;
        // The normalized value is assigned inside the first test and reused by every later branch.
        // A value that none of the three tests accepts, including one normalizeAngle left
        // negative, reaches the final return.
        if (isNonNegative(normalized = normalizeAngle(angle)) && isLess(normalized, constants[173])) {
            return sinTable[normalized];
        }
        if (isAtLeast(normalized, constants[173]) && isLess(normalized, constants[176])) {
            return sinTable[constants[176] - normalized];
        }
        if (isAtLeast(normalized, constants[176]) && isLess(normalized, constants[177])) {
            return -sinTable[normalized - constants[176]];
        }
        return -sinTable[constants[178] - normalized];
    }

    /**
     * Uses the same range split as sin, with cosine signs: positive in the first and last ranges,
     * negative in the two middle ones. It reads cosTable, so it throws NullPointerException if
     * buildTables has not run since load or since clears.
     */
    public static final int cos(int angle) {
        int normalized;
        if (isNonNegative(normalized = normalizeAngle(angle)) && isLess(normalized, constants[173])) {
            return cosTable[normalized];
        }
        if (isAtLeast(normalized, constants[173]) && isLess(normalized, constants[176])) {
            return -cosTable[constants[176] - normalized];
        }
        if (isAtLeast(normalized, constants[176]) && isLess(normalized, constants[177])) {
            return -cosTable[normalized - constants[176]];
        }
        return cosTable[constants[178] - normalized];
    }

    /**
     * Takes x first and y second and turns the slope y/x into an angle by searching tanTable, so
     * buildTables must have run. For a non-zero x the search runs on the absolute slope, and the
     * signs of x and y then place the result in a quadrant.
     */
    public static final int atan2(int x, int y) {
        int result;
        if (isNonZero(x)) {
            // Example: x = 5, y = 5 gives (5 << constants[19]) / 5 = 1 << constants[19], and the
            // search stops at the first index whose tangent reaches that. y must be small enough
            // that shifting it left by constants[19] still fits in an int.
            int ratio = Math.abs((y << constants[19]) / x);
            int index = constants[174];
            "".length();
            if ((((0xf3 ^ 0xc0) << " ".length() ^ (0xb5 ^ 0xc6)) << " ".length()
                    & (((0x29 ^ 0x3e) << " ".length() ^ (0x93 ^ 0xa8)) << " ".length() ^ -" ".length())) != 0) {
                return ((0x8f ^ 0xae) << (" ".length() << " ".length()) ^ 121 + 134 - 175 + 73) << " ".length()
                        & (((0x21 ^ 0x28) << "   ".length() ^ (0xc3 ^ 0x96)) << " ".length() ^ -" ".length()) & ((0xe5
                        ^ 0xc0 ^ (0x82 ^ 0x8f) << "   ".length())
                        & ((0x11 ^ 0x32) << " ".length() ^ (0x82 ^ 0x89) ^ -" ".length()) ^ -" ".length());
            }
            // first table index whose tangent reaches the ratio
            int found;
            while (true) {
                // Going past constants[173] means no tangent reached the ratio, and the found
                // angle then becomes constants[174].
                if (isGreater(index, constants[173])) {
                    found = constants[174];
                    break;
                }
                // The scan is linear, so it costs one step per index up to the angle found, or the
                // whole range when nothing matches.
                if (!isAtLeast(tanTable[index], ratio)) {
                    index++;
                    continue;
                }
                found = index;
                "".length();
                if (-(0xfa ^ 0xbf ^ (7 ^ 0x46)) > 0) {
                    return (0x90 ^ 0xb1 ^ (0xb1 ^ 0xa4) << " ".length())
                            & (42 + 107 - 90 + 84 ^ (0x30 ^ 0x11) << (" ".length() << " ".length()) ^ -" ".length());
                }
                break;
            }
            int angle = found;
            // The signs pick the quadrant. y non-negative with x negative mirrors the angle about
            // constants[176]. Both negative adds 180. y negative with x non-negative subtracts the
            // angle from constants[178]. x positive with y non-negative keeps the scan result
            // unchanged.
            if (isNonNegative(y) && isNegative(x)) {
                angle = constants[176] - angle;
            }
            if (isNegative(y) && isNegative(x)) {
                angle += 180;
            }
            if (isNegative(y) && !isNegative(x)) {
                result = constants[178] - angle;
                "".length();
                if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                    return (0x8e ^ 0x87) << " ".length() & ~((0x17 ^ 0x1e) << " ".length());
                }
                return result;
            }
            return angle;
        }
        int edge;
        // With x zero there is no slope, so only y's sign counts. A positive y gives
        // constants[173]; zero or negative y gives constants[177], which makes atan2(0, 0) return
        // constants[177] too.
        if (isPositive(y)) {
            edge = constants[173];
            "".length();
            if (-(0x34 ^ 0x30) > 0) {
                return (0x18 ^ 9) << " ".length() & ~((0xab ^ 0xba) << " ".length());
            }
        } else {
            edge = constants[177];
        }
        result = edge;
        return result;
    }

    /**
     * Subtracts 360 at most once and adds 360 at most once, so it only fixes angles that are
     * within one turn of the range. For example, -30 becomes 330, but -400 only becomes -40, which
     * is still negative; callers must keep inputs that close.
     */
    public static final int normalizeAngle(int angle) {
        if (isAtLeast(angle, constants[178])) {
            angle -= 360;
        }
        if (isNegative(angle)) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Multiplies the fixed-point cosine by length and shifts out constants[19] fraction bits. The
     * arithmetic shift rounds toward negative infinity, so a product of -3 shifted by one bit
     * gives -2, not -1. cos normalizes the angle a second time, which leaves an already reduced
     * angle unchanged. The product must fit in an int.
     */
    public static int scaledCos(final int angle, final int length) {
        return cos(normalizeAngle(angle)) * length >> constants[19];
    }

    /**
     * Same rule as scaledCos with the sine, so an angle and length yield the vertical part
     * matching scaledCos's horizontal part, with the same rounding toward negative infinity on
     * negative products.
     */
    public static int scaledSin(final int angle, final int length) {
        return sin(normalizeAngle(angle)) * length >> constants[19];
    }

    /**
     * Returns a value from min inclusive to max exclusive: min 5 and max 8 give 5, 6 or 7, never
     * 8. max - min must be positive, or Random.nextInt throws IllegalArgumentException.
     */
    public static int randomInRange(final int min, final int max) {
        return min + GameUtil.random.nextInt(max - min);
    }

    /**
     * Rounds the Euclidean distance between two points to an integer without floating point. The
     * sum of squares is computed in int, so coordinate differences large enough to push it past
     * Integer.MAX_VALUE wrap around.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        int squared;
        // A non-positive sum happens when the points coincide or when the squares overflow into a
        // negative value. Returning early keeps the Newton loop from starting at an estimate that
        // could be zero or negative.
        if (isNotPositive(squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))) {
            return constants[174];
        }
        // integer square root by Newton iteration
        int estimate = (squared + constants[1]) / constants[3];
        int previous;
        // constants[1] is 1 and constants[3] is 2. Example for (0,0)-(3,4): squared 25, start 13,
        // then 7, then 5, then 5. |5-5| is 0, so the loop stops and returns 5. Because the loop stops once
        // two estimates are within 1 of each other, the result can miss the exact root.
        do {
            // The first estimate is at least 1 for any positive sum, and each update (estimate +
            // squared / estimate) / 2 stays at least 1. That means squared / estimate never
            // divides by zero.
            previous = estimate;
            estimate = (estimate + squared / estimate) / constants[3];
        } while (!isAtMost(Math.abs(previous - estimate), constants[1]));
        return estimate;
    }

    /**
     * Returns 0 up to bound - 1 from the shared random source. bound must be positive, or
     * Random.nextInt throws IllegalArgumentException; after clears the source is null.
     */
    public static int randomInt(final int bound) {
        return GameUtil.random.nextInt(bound);
    }

    /**
     * Zero takes the negation branch and still returns 0. Integer.MIN_VALUE negates to itself, so
     * it comes back negative.
     */
    public static int abs(final int value) {
        int result;
        if (isPositive(value)) {
            result = value;
            "".length();
            if ("  ".length() << " ".length() != "  ".length() << " ".length()) {
                return (0xA9 ^ 0x20 ^ (0x1C ^ 0x17) << " ".length()) << " ".length() & (0xED ^ 0xA4 ^ (0xCB ^ 0x96) << " ".length() ^ -" ".length());
            }
        } else {
            result = -value;
        }
        return result;
    }

    /**
     * Translates the context by the negation of its reported scaled offsets. It then sets the
     * scaled clip to a rectangle of GameCanvas.screenWidth by screenHeight starting at
     * constants[174] on both axes.
     */
    public static void invertPosition(final GraphicsContext graphics) {
        graphics.translate(-graphics.getScaledTranslateX(), -graphics.getScaledTranslateY());
        graphics.setScaledClip(constants[174], constants[174], GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /**
     * Splits text at every occurrence of separator by recursion. Each level takes the first
     * separator, recurses on the remainder with depth + 1, and fills its own slot as the calls
     * return. Example: split("a,b", ",", 0) recurses on "b" at depth 1, allocates a two-element
     * array there and stores "b", then stores "a" at index 0. A trailing separator yields a final
     * empty string, and empty text yields one empty string. An empty separator matches at index 0
     * every time and recurses until the stack overflows. Recursion depth equals the number of
     * separators.
     */
    public static String[] split(final String text, final String separator, final int depth) {
        int index;
        String[] parts;
        // indexOf finds the first occurrence, so the pieces come out in left-to-right order.
        if (isNonNegative(index = text.indexOf(separator))) {
            parts = split(text.substring(index + separator.length()), separator, depth + constants[1]);
            "".length();
            if ((((0x63 ^ 0x64) << "   ".length()) & ~((0x2B ^ 0x2C) << "   ".length())) > 0) {
                return null;
            }
        } else {
            // Reached only when no separator is left. The array is sized once for every piece
            // found on the way down, so the outer levels write into this same array.
            parts = new String[depth + constants[1]];
            index = text.length();
        }
        // Each level stores the text before its separator at its own depth. The deepest level
        // stores the whole remaining text, since index was set to its length.
        parts[depth] = text.substring(constants[174], index);
        return parts;
    }

    /**
     * Builds a countdown for a deadline at start plus duration milliseconds, using wall-clock
     * time. It shows at most two units: the largest non-zero one and the unit just below it. Unit
     * suffixes and an extra piece placed before single-digit values come from TextDecoder.
     */
    public static String formatRemaining(final long start, final int duration) {
        // Remaining seconds, truncated toward zero. A deadline 2500 ms ahead gives 2, and one 900
        // ms ahead gives 0.
        final long total = (start + duration - System.currentTimeMillis()) / 1000L;
        // Past deadlines and those less than a second away return an empty string rather than a
        // zero count.
        if (isNotPositive(compareLongs(total, 0L))) {
            return "";
        }
        // minutes starts as total / 60 and seconds as total. Only the branch chosen by the size of
        // total overwrites the pair of units it needs, and the values it leaves alone are not
        // shown alongside it.
        long days = 0L;
        long hours = 0L;
        long minutes = total / 60L;
        long seconds = total;
        // At least 86400 s gives whole days plus the hours left over. For example, 90000 s gives 1
        // day with 3600 s remaining, which is 1 hour.
        if (isNonNegative(compareLongs(total, 86400L))) {
            days = total / 86400L;
            hours = total % 86400L / 3600L;
            "".length();
            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                return null;
            }
        } else if (isNonNegative(compareLongs(total, 3600L))) {
            // Between 3600 and 86399 s, hours and leftover minutes are computed. days stays 0, so
            // rendering picks the hours branch.
            hours = total / 3600L;
            minutes = total % 3600L / 60L;
            "".length();
            if (((6 ^ 0x4b) & ~(0xf2 ^ 0xbf)) != 0) {
                return null;
            }
        } else if (isNonNegative(compareLongs(total, 60L))) {
            // Between 60 and 3599 s, minutes and leftover seconds are computed, and the rendering
            // stage reads just these two.
            minutes = total / 60L;
            seconds = total % 60L;
            "".length();
            if ("   ".length() == 0) {
                return null;
            }
        } else {
            seconds = total;
        }
        // Rendering starts from the first positive unit among days, hours and minutes, falling
        // back to seconds. For days and hours, the next unit is left out below 1, gets the extra
        // decoded piece in front below 10, and is written plainly otherwise. Each leading unit's
        // check against 10 produces the same text on both sides.
        String result;
        // Example: 90000 s has days 1 and hours 1, so the text is 1, the day suffix, the extra
        // piece, 1 and the hour suffix.
        if (isPositive(compareLongs(days, 0L))) {
            if (isNonNegative(compareLongs(days, 10L))) {
                if (isNegative(compareLongs(hours, 1L))) {
                    result = new StringBuilder(String.valueOf(days)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[179] })).toString();
                    "".length();
                    if (((0x2d ^ 0x26) << (" ".length() << " ".length())
                            & ~((0x90 ^ 0x9b) << (" ".length() << " ".length()))) != 0) {
                        return null;
                    }
                } else if (isNegative(compareLongs(hours, 10L))) {
                    result = new StringBuilder(String.valueOf(days)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[179] })).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[93] })).append(hours).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                    "".length();
                    if ((((0x79 ^ 0x12) << " ".length() ^ 103 + 56 - 47 + 33)
                            & (0x6f ^ 0x30 ^ "   ".length() << "   ".length() ^ -" ".length())) < (((0x21 ^ 0xa)
                            << " ".length() ^ 69 + 83 - 110 + 85)
                            & (47 + 122 - 95 + 83 ^ (0x54 ^ 0x79) << (" ".length() << " ".length()) ^ -" ".length()))) {
                        return null;
                    }
                } else {
                    result = new StringBuilder(String.valueOf(days)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[179] })).append(hours).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
                "".length();
                if (((0x81 ^ 0x9c) & ~(0xb2 ^ 0xaf)) >= "   ".length()) {
                    return null;
                }
            } else {
                if (isNonNegative(compareLongs(days, 10L))) {
                    return "";
                }
                if (isNegative(compareLongs(hours, 1L))) {
                    result = new StringBuilder(String.valueOf(days)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[179] })).toString();
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                        return null;
                    }
                } else if (isNegative(compareLongs(hours, 10L))) {
                    result = new StringBuilder(String.valueOf(days)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[179] })).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[93] })).append(hours).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                    "".length();
                    if (-" ".length() >= " ".length() << (" ".length() << " ".length())) {
                        return null;
                    }
                } else {
                    result = new StringBuilder(String.valueOf(days)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[179] })).append(hours).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
                "".length();
                if ("   ".length() <= 0) {
                    return null;
                }
            }
        } else if (isPositive(compareLongs(hours, 0L))) {
            // Example: 3725 s has hours 1 and minutes 2 and takes the single-digit path. The text
            // is 1, the hour suffix, the extra decoded piece, 2 and the minute suffix. 3600 s has
            // minutes 0 and shows the hours alone.
            if (isNonNegative(compareLongs(hours, 10L))) {
                if (isNegative(compareLongs(minutes, 1L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                    "".length();
                    if ("   ".length() == -" ".length()) {
                        return null;
                    }
                } else if (isNegative(compareLongs(minutes, 10L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[93] })).append(minutes).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == " ".length()) {
                        return null;
                    }
                } else {
                    result = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).append(minutes).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                }
                "".length();
                if ("   ".length() < " ".length() << " ".length()) {
                    return null;
                }
            } else {
                if (isNonNegative(compareLongs(hours, 10L))) {
                    return "";
                }
                if (isNegative(compareLongs(minutes, 1L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                    "".length();
                    if (-(0x72 ^ 0x76) >= 0) {
                        return null;
                    }
                } else if (isNegative(compareLongs(minutes, 10L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[93] })).append(minutes).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                    "".length();
                    if (null != null) {
                        return null;
                    }
                } else {
                    result = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[180] })).append(minutes).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                }
                "".length();
                if ((((0x76 ^ 0x65) << (" ".length() << " ".length()) ^ (0xd4 ^ 0xb5)) & (102 + 42 - 15 + 60
                        ^ (0x5f ^ 0x56) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()))
                        >= " ".length() << " ".length()) {
                    return null;
                }
            }
        } else if (isPositive(compareLongs(minutes, 0L))) {
            // Unlike days and hours, minutes always show their seconds, even at zero. So 120 s
            // renders as 2, the minute suffix, the extra piece, 0 and the second suffix.
            if (isNonNegative(compareLongs(minutes, 10L))) {
                if (isNonNegative(compareLongs(seconds, 10L))) {
                    result = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).append(seconds).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                    "".length();
                    if (-(0xB5 ^ 0xBA ^ (0xA4 ^ 0xAF)) >= 0) {
                        return null;
                    }
                } else {
                    if (isNonNegative(compareLongs(seconds, 10L))) {
                        return "";
                    }
                    result = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[93] })).append(seconds).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                    "".length();
                    if (-" ".length() >= "   ".length()) {
                        return null;
                    }
                }
            } else {
                if (isNonNegative(compareLongs(minutes, 10L))) {
                    return "";
                }
                if (isNonNegative(compareLongs(seconds, 10L))) {
                    result = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).append(seconds).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                    "".length();
                    if (((0x70 ^ 0x79) & ~(0x21 ^ 0x28)) != ((0xAF ^ 0xBC) << (" ".length() << " ".length()) & ~((0x5D ^ 0x4E) << (" ".length() << " ".length())))) {
                        return null;
                    }
                } else {
                    if (isNonNegative(compareLongs(seconds, 10L))) {
                        return "";
                    }
                    result = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[181] })).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[93] })).append(seconds).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                    "".length();
                    if (-" ".length() == "   ".length()) {
                        return null;
                    }
                }
            }
        } else {
            // Under a minute, only seconds are shown. Single-digit values get the extra decoded
            // piece in front instead of a number, so 7 s becomes that piece, 7 and the second
            // suffix.
            if (isNegative(compareLongs(seconds, 10L))) {
                result = new StringBuilder(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[93] })).append(seconds).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                "".length();
                if (" ".length() > " ".length()) {
                    return null;
                }
            } else {
                result = new StringBuilder(String.valueOf(seconds)).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
            }
        }
        return result;
    }

    /**
     * Blocks its caller for as long as ready stays true. Each round sleeps, opens a new
     * connection, sends the handshake if not authenticated, and reads the status line. It then
     * reads either a single rejection line, or a notice, a catalog line and a pending line, in
     * that order from the stream.
     */
    public static void pollServer() {
        "".length();
        if (" ".length() == 0) {
            return;
        }
        // ready must already be true when this is called, or the body never runs. Inside the loop,
        // only the branch that parses the catalog without error reassigns it.
        while (!isZero(GameUtil.ready ? 1 : 0)) {
            try {
                // Until the handshake has gone out once, each round calls GameCanvas.update before
                // sleeping. Once greeted is set, this call stops for good.
                if (isZero(GameUtil.greeted ? 1 : 0)) {
                    GameCanvas.update();
                }
                // The pause comes before every connection, including the first. An
                // InterruptedException here lands in the outermost catch, which simply starts the
                // next round.
                Thread.sleep(3120L);
                // Host and port are built from the constant table and the byte-pair decoder, so
                // every round contacts the same endpoint.
                final String host = TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[95], (byte) constants[174], (byte) constants[97], (byte) constants[174], (byte) constants[99], (byte) constants[174], (byte) constants[89], (byte) constants[174], (byte) constants[103], (byte) constants[174], (byte) constants[6], (byte) constants[174], (byte) constants[106], (byte) constants[174], (byte) constants[89], (byte) constants[174], (byte) constants[106], (byte) constants[174], (byte) constants[108], (byte) constants[174], (byte) constants[110], (byte) constants[174], (byte) constants[89], (byte) constants[174], (byte) constants[97], (byte) constants[174], (byte) constants[99], (byte) constants[174], (byte) constants[95] });
                final int port = constants[183];
                // try-with-resources closes the socket at the end of each round, whether it
                // finishes normally or throws, so no connection carries over between rounds.
                try (Socket socket = Net.connect(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[1] != 0 is true, so println flushes. The handshake therefore
                    // leaves before readLine blocks waiting for the server's reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while authenticated is false. Rounds after a
                    // successful one skip it and read the status line directly.
                    if (isZero(GameUtil.authenticated ? 1 : 0)) {
                        writer.println(Session.handshake);
                        GameUtil.greeted = (constants[1] != 0);
                    }
                    // readLine returns null if the server closes the stream, and trim then throws
                    // NullPointerException. The connection catch below reports that like any other
                    // network failure.
                    String line = reader.readLine();
                    String status = line.trim();
                    // Authentication is decided afresh from every status line by comparing it with
                    // a decoded token. A later rejection therefore switches it off and brings the
                    // handshake back in the next round.
                    GameUtil.authenticated = status.equals(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[95] }));
                    if (isNonZero(GameUtil.authenticated ? 1 : 0)) {
                        String title = reader.readLine();
                        // The notice arrives as a title, a line count, that many body lines and a
                        // footer. A non-numeric count throws NumberFormatException into the
                        // connection catch before anything reaches NoticeBoard.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int lineIndex = constants[174];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length())
                                != " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                            // Every body line, the last one included, is followed by a decoded
                            // separator. A null line from a closed stream is appended as the text
                            // "null" by StringBuffer.
                            body.append(reader.readLine()).append(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[19] }));
                        }
                        String footer = reader.readLine();
                        // Each accepted notice adds exactly three consecutive elements in the
                        // order title, body, footer.
                        NoticeBoard.items.addElement(title);
                        NoticeBoard.items.addElement(body.toString());
                        NoticeBoard.items.addElement(footer);
                        String catalogLine = reader.readLine();
                        String pendingLine = reader.readLine();
                        // The pending line is split on a decoded separator, and each trimmed part
                        // is appended, duplicates included, so entries pile up across rounds. This
                        // happens before the catalog parse, so a catalog that fails to parse
                        // leaves these entries in place.
                        String[] pendingParts = TextUtil.split(pendingLine, TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[85] }));
                        int partIndex = constants[174];
                        "".length();
                        if ("   ".length() != "   ".length()) {
                            return;
                        }
                        for (; !isAtLeast(partIndex, pendingParts.length); partIndex++) {
                            GameUtil.pending.addElement(pendingParts[partIndex].trim());
                        }
                        // GameCanvas.current is cleared before the catalog is parsed and stays
                        // cleared even if parsing then fails.
                        GameCanvas.current = null;
                        try {
                            // The Catalog arrays replace the old ones only once every entry
                            // parses. If an entry fails, the old arrays stay, and the rebuild and
                            // refresh calls are skipped.
                            String[] entries = TextUtil.split(catalogLine, TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[85] }));
                            String[] newNames = new String[entries.length];
                            String[] newDescriptions = new String[entries.length];
                            short[] newValues = new short[entries.length];
                            byte[] newTypes = new byte[entries.length];
                            int[] newIndices = new int[entries.length];
                            int entryIndex = constants[174];
                            "".length();
                            if (-(104 + 3 - -1 + 61 ^ (0x82 ^ 0xa9) << (" ".length() << " ".length())) >= 0) {
                                return;
                            }
                            for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                String entry = entries[entryIndex].trim();
                                // Each entry needs at least four fields: name, description, a
                                // short value and a byte type. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, and non-numeric or out-of-range
                                // numbers throw NumberFormatException; the catch below handles
                                // both.
                                String[] fields = TextUtil.split(entry, TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[112] }));
                                newNames[entryIndex] = fields[constants[174]];
                                newDescriptions[entryIndex] = fields[constants[1]];
                                newValues[entryIndex] = Short.parseShort(fields[constants[3]]);
                                newTypes[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                // The index array is the identity mapping, so entry i points to
                                // position i in the order of the catalog line.
                                newIndices[entryIndex] = entryIndex;
                            }
                            // All five arrays are assigned before any of the refresh calls, so
                            // those calls see names, descriptions, values, types and indices of
                            // the same length and order.
                            Catalog.names = newNames;
                            Catalog.descriptions = newDescriptions;
                            Catalog.values = newValues;
                            Catalog.types = newTypes;
                            Catalog.indices = newIndices;
                            Catalog.rebuild();
                            Market.refresh();
                            GameCanvas.reload();
                            GameCanvas.menu.refresh();
                            // This is the value the while test reads next, so after a fully parsed
                            // catalog it decides whether another round follows.
                            GameUtil.ready = (constants[174] != 0);
                        } catch (Exception parseError) {
                            GameCanvas.showMessage(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[147], (byte) constants[58], (byte) constants[184], (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[186], (byte) constants[174], (byte) constants[187], (byte) constants[174], (byte) constants[188], (byte) constants[174], (byte) constants[179], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[179], (byte) constants[174], (byte) constants[188], (byte) constants[174], (byte) constants[189], (byte) constants[174], (byte) constants[180], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[190], (byte) constants[174], (byte) constants[191], (byte) constants[174], (byte) constants[180], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193], (byte) constants[174], (byte) constants[194], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193] }));
                        }
                    } else {
                        // When the status is not the expected token, the server's next line is
                        // shown as the message, and nothing else is read this round.
                        GameCanvas.showMessage(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    // Network and protocol failures, including a bad notice count or a stream
                    // closed early, print a stack trace and show a decoded message. ready is not
                    // touched, so the loop retries after the next pause.
                    connectionError.printStackTrace();
                    GameCanvas.showMessage(TextDecoder.decodeBytePairs(new byte[] { (byte) constants[174], (byte) constants[145], (byte) constants[174], (byte) constants[180], (byte) constants[174], (byte) constants[195], (byte) constants[174], (byte) constants[189], (byte) constants[174], (byte) constants[196], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[197], (byte) constants[174], (byte) constants[180], (byte) constants[58], (byte) constants[198], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[12], (byte) constants[58], (byte) constants[199], (byte) constants[174], (byte) constants[197], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[189], (byte) constants[58], (byte) constants[200], (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[197], (byte) constants[58], (byte) constants[201], (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193], (byte) constants[174], (byte) constants[194], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193] }));
                }
            } catch (Exception ignored) {
                // Anything thrown outside the connection block, such as an interrupt during the
                // sleep or a failure in GameCanvas.update, is ignored and the next round starts.
                // Interrupting the thread therefore does not end the loop.
                continue;
            }
            "".length();
            if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
                return;
            }
        }
    }

    /**
     * Allocates 202 slots and computes each one from a fixed expression with no inputs, so every
     * call rebuilds the same values. cinitclone calls this first, and the trig methods,
     * formatRemaining and pollServer all read the result later.
     */
    private static void initConstants() {
        constants = new int[202];
        constants[0] = 0x6e ^ 0x35;
        constants[1] = " ".length();
        constants[2] = (0xbd ^ 0xb4) << " ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = (0x1e ^ 0x17) << (" ".length() << " ".length());
        constants[5] = "   ".length();
        constants[6] = ((0xd6 ^ 0xc1) << (" ".length() << " ".length()) ^ (0x6b ^ 0x2c)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 24 + 39 - -55 + 119 ^ (0xdb ^ 0x8e) << " ".length();
        constants[9] = 0x40 ^ 0x45;
        constants[10] = 129 + 41 - 113 + 140 ^ (0x33 ^ 0x14) << (" ".length() << " ".length());
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xea ^ 0x81;
        constants[13] = 0xac ^ 0x99 ^ (0xb ^ 0x12) << " ".length();
        constants[14] = 0x98 ^ 0xbb ^ (0xb0 ^ 0x9f) << " ".length();
        constants[15] = " ".length() << "   ".length();
        constants[16] = (0xb0 ^ 0x93) + (0xc4 ^ 0xb7) - (75 + 113 - 62 + 15) + ((0x19 ^ 0x5a) << " ".length());
        constants[17] = 0x84 ^ 0x8d;
        constants[18] = (0xab ^ 0xae) << (0x6d ^ 0x68);
        constants[19] = (0x57 ^ 0x68 ^ (0x4c ^ 0x51) << " ".length()) << " ".length();
        constants[20] = (" ".length() << " ".length() ^ (0x50 ^ 0xb)) << " ".length();
        constants[21] = 0x8b ^ 0x80;
        constants[22] = 34 + 107 - 87 + 141;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = ((0x3d ^ 0x30) << (" ".length() << " ".length())) + ((0xd9 ^ 0x9a) << " ".length())
                - ((0x5c ^ 0x7b) << (" ".length() << " ".length())) + (25 + 19 - -106 + 33);
        constants[25] = 7 ^ 0xa;
        constants[26] = (0x1e ^ 0x6d) << " ".length();
        constants[27] = (0x15 ^ 0x2a ^ (0x3b ^ 0x3c) << "   ".length()) << " ".length();
        constants[28] = (0x30 ^ 0x2f) << "   ".length();
        constants[29] = 45 + 11 - 6 + 107 ^ (0xcf ^ 0x86) << " ".length();
        constants[30] = ((0x6e ^ 0x53) << " ".length()) + (113 + 146 - 229 + 173) - (0xad ^ 0xc4) + (0x57 ^ 0x7a);
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = 113 + 33 - 105 + 100 << " ".length();
        constants[33] = 43 + 111 - 71 + 46 ^ (0x57 ^ 0x5e) << (" ".length() << (" ".length() << " ".length()));
        constants[34] = (48 + 121 - 148 + 122 << " ".length()) + (0x3e ^ 0x13) - (53 + 85 - -95 + 24)
                + (192 + 133 - 167 + 67);
        constants[35] = (58 + 178 - 123 + 116 ^ (0xd0 ^ 0x85) << " ".length()) << (" ".length() << " ".length());
        constants[36] = 0x82 ^ 0x91;
        constants[37] = ((0x24 ^ 0x23) << (" ".length() << (" ".length() << " ".length())))
                + ((0x6d ^ 0x5e) << (" ".length() << " ".length())) - (133 + 79 - 36 + 15)
                + ((0x8d ^ 0x80) << (" ".length() << (" ".length() << " ".length())));
        constants[38] = ((0x65 ^ 0x4c) << (" ".length() << " ".length()) ^ 90 + 133 - 158 + 96)
                << (" ".length() << " ".length());
        constants[39] = 127 + 83 - 151 + 116 << " ".length();
        constants[40] = 0x25 ^ 0x30;
        constants[41] = ((0x22 ^ 5) & ~(0xe2 ^ 0xc5)) + (0x4f ^ 0x1e) - -(69 + 128 - 38 + 100) + (9 ^ 0x12);
        constants[42] = (0x31 ^ 0x3a) << " ".length();
        constants[43] = "   ".length()
                << (0x5b ^ 0x2c ^ (0xba ^ 0xbd) << (" ".length() << (" ".length() << " ".length())));
        constants[44] = (0x1d ^ 0x10) << " ".length() ^ (0xab ^ 0xa6);
        constants[45] = (0x8c ^ 0xb7 ^ (2 ^ 0x13) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[46] = "   ".length() << "   ".length();
        constants[47] = (0x50 ^ 0x5d) << (0x70 ^ 0x75);
        constants[48] = 127 + 119 - 208 + 143 ^ (0x39 ^ 0x12) << (" ".length() << " ".length());
        constants[49] = ((0x57 ^ 0x7c) << (" ".length() << " ".length())) + (0xea ^ 0x89) - ((7 ^ 0x5a) << " ".length())
                + ((0x74 ^ 0x23) << (" ".length() << " ".length()));
        constants[50] = (0x35 ^ 0x38) << " ".length();
        constants[51] = (172 + 79 - 238 + 188 << " ".length()) + (110 + 125 - 167 + 93)
                - (107 + 5 - -123 + 4 << " ".length()) + ((0xfc ^ 0xa7) << (" ".length() << " ".length()));
        constants[52] = (0x67 ^ 0x4e) << (" ".length() << " ".length()) ^ 144 + 24 - 28 + 51;
        constants[53] = 259 + 377 - 576 + 405;
        constants[54] = (0xb7 ^ 0xb0) << (" ".length() << " ".length());
        constants[55] = ((0x4f ^ 0x1e) << " ".length()) + ((0x64 ^ 1) << (" ".length() << " ".length()))
                - (34 + 28 - 54 + 137) + ((0x19 ^ 0x16) << (" ".length() << " ".length()));
        constants[56] = (0xc ^ 1) << " ".length() ^ (0xae ^ 0xa9);
        constants[57] = (0xf ^ 0x6a ^ (0x9c ^ 0xa1) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[58] = ((0x34 ^ 0x31) << (" ".length() << " ".length()) ^ (0x1d ^ 6)) << " ".length();
        constants[59] = " ".length() << ((0xa1 ^ 0xac) << " ".length() ^ (0xb9 ^ 0xaa));
        constants[60] = 0x89 ^ 0x96;
        constants[61] = ("   ".length() << (0x66 ^ 0x63)) + ((0xb5 ^ 0xa2) << " ".length()) - -(169 + 164 - 236 + 78)
                + ((0xe1 ^ 0x88) << " ".length());
        constants[62] = " ".length() << (0x12 ^ 0x35 ^ (0x46 ^ 0x57) << " ".length());
        constants[63] = 349 + 52 - 251 + 207 + (139 + 208 - 306 + 458) - (368 + 128 - 195 + 92 << " ".length())
                + (68 + 404 - 432 + 433);
        constants[64] = (0xd2 ^ 0xc1) << "   ".length() ^ 180 + 170 - 168 + 3;
        constants[65] = 238 + 7 - 204 + 238 << " ".length();
        constants[66] = (0x5c ^ 0x4d) << " ".length();
        constants[67] = 172 + 457 - 189 + 75 + ((0xc ^ 0x1d) << (" ".length() << (" ".length() << " ".length())))
                - ((0xa ^ 0x4d) << (" ".length() << " ".length())) + ((0x77 ^ 0x54) << " ".length());
        constants[68] = 0x75 ^ 0x2a ^ (0x75 ^ 0x6a) << (" ".length() << " ".length());
        constants[69] = (100 + 132 - 206 + 183 << " ".length()) + ((0xc5 ^ 0x98) << (" ".length() << " ".length()))
                - (36 + 429 - 288 + 362) + ((0xe ^ 0x1b) << (" ".length() << (" ".length() << " ".length())));
        constants[70] = (0xff ^ 0x98) + ((7 ^ 0x12) << (" ".length() << " ".length()))
                - ((0xa0 ^ 0xb5) << (" ".length() << " ".length())) + ((0x7a ^ 0x19) << " ".length()) << " ".length();
        constants[71] = 0xa2 ^ 0x87;
        constants[72] = (235 + 107 - 140 + 49 ^ (0xd8 ^ 0x83) << " ".length()) << "   ".length();
        constants[73] = (0xbc ^ 0xaf) << " ".length();
        constants[74] = 131 + 303 - 201 + 82 << " ".length();
        constants[75] = 0x45 ^ 0x62;
        constants[76] = ((0xb1 ^ 0xb4) << (" ".length() << (" ".length() << " ".length()))) + (0x54 ^ 0x5b)
                - (0x55 ^ 0x70) + (0x48 ^ 0x2f) << (" ".length() << " ".length());
        constants[77] = (74 + 54 - 37 + 74 ^ (0xc0 ^ 0xc5) << (0x95 ^ 0x90)) << "   ".length();
        constants[78] = 109 + 165 - 73 + 128 << " ".length();
        constants[79] = 0x5b ^ 0x42 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = (0x29 ^ 0x3c) << (0x16 ^ 0x13);
        constants[81] = (15 + 72 - -21 + 27 ^ (0xd3 ^ 0x9a) << " ".length()) << " ".length();
        constants[82] = 254 + 226 - 136 + 71 + ((0x89 ^ 0xb8) << "   ".length()) - (146 + 41 - 50 + 22 << " ".length())
                + ((0x83 ^ 0xb2) << (" ".length() << " ".length()));
        constants[83] = 0x6d ^ 0x46;
        constants[84] = (0x33 ^ 0x4a) + (11 + 77 - 20 + 259) - (89 + 339 - 242 + 173)
                + ((0xe4 ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        constants[85] = (0xb2 ^ 0xb9) << (" ".length() << " ".length());
        constants[86] = (172 + 184 - 333 + 210 << " ".length()) + ((0xfb ^ 0x9a) << " ".length()) - (74 + 450 - 380 + 327)
                + (241 + 134 - 122 + 8 << " ".length());
        constants[87] = 0x27 ^ 0xa;
        constants[88] = ("   ".length() << (" ".length() << " ".length())) + (" ".length() << " ".length())
                - -(0xc7 ^ 0x86) + ((0xba ^ 0x89) << " ".length()) << (" ".length() << " ".length());
        constants[89] = (0x18 ^ 0xf) << " ".length();
        constants[90] = ((0xe ^ 0x49) << "   ".length()) + (23 + 12 - -166 + 176) - (72 + 425 - 339 + 293 << " ".length())
                + (241 + 109 - 252 + 249 << " ".length());
        constants[91] = 6 ^ 0x5d ^ (0x41 ^ 0x5c) << (" ".length() << " ".length());
        constants[92] = 105 + 328 - -218 + 98;
        constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[94] = 119 + 220 - 247 + 669;
        constants[95] = (0x92 ^ 0x97) << (" ".length() << " ".length()) ^ (0x79 ^ 0x5c);
        constants[96] = 458 + 289 - 176 + 202;
        constants[97] = ((0x4c ^ 0x47) << (" ".length() << (" ".length() << " ".length())) ^ 25 + 162 - 60 + 42)
                << " ".length();
        constants[98] = ("   ".length() ^ (0x59 ^ 0x40) << " ".length())
                << (" ".length() << (" ".length() << " ".length()));
        constants[99] = (0 ^ 0x49) << " ".length() ^ 128 + 87 - 158 + 104;
        constants[100] = 124 + 61 - 182 + 196 << (" ".length() << " ".length());
        constants[101] = (0x56 ^ 0x5b) << (" ".length() << " ".length());
        constants[102] = (233 + 14 - 184 + 186 << " ".length()) + (109 + 383 - 314 + 525) - (216 + 136 - 182 + 487)
                + (130 + 90 - 26 + 69);
        constants[103] = 0x34 ^ 1;
        constants[104] = (4 ^ 0x1d) + (" ".length() << (0x61 ^ 0x66)) - (0x66 ^ 0x1f) + (328 + 40 - 319 + 328)
                << " ".length();
        constants[105] = ((0x4a ^ 0x6f) << (" ".length() << " ".length()))
                + ((0xb0 ^ 0x9f) << (" ".length() << " ".length())) - ((0xb6 ^ 0xc3) << " ".length()) + (0x6d ^ 4)
                << (" ".length() << " ".length());
        constants[106] = 0x85 ^ 0xb2;
        constants[107] = 712 + 774 - 1458 + 811;
        constants[108] = (0x49 ^ 8 ^ (0xb7 ^ 0x94) << " ".length()) << "   ".length();
        constants[109] = 822 + 549 - 1293 + 771;
        constants[110] = (0x36 ^ 0x31) << " ".length() ^ (0x7d ^ 0x4a);
        constants[111] = (0x27 ^ 0x20) + ((0x7f ^ 0x18) << (" ".length() << " ".length()))
                - (117 + 67 - 173 + 140 << " ".length()) + (160 + 203 - 345 + 353 << " ".length());
        constants[112] = (0x19 ^ 0x10 ^ (0xc2 ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
        constants[113] = ((0x22 ^ 0x37) << (" ".length() << " ".length())) + ((0x18 ^ 0x7f) << " ".length())
                - (28 + 17 - 2 + 104) + ((0x68 ^ 0x4d) << " ".length()) << (" ".length() << " ".length());
        constants[114] = "   ".length() << "   ".length() ^ (0x75 ^ 0x56);
        constants[115] = ((0x74 ^ 0x37) << " ".length()) + (85 + 82 - 31 + 71) - (120 + 50 - 122 + 117 << " ".length())
                + ((0x41 ^ 0x2a) << (" ".length() << " ".length())) << " ".length();
        constants[116] = (8 + 43 - -22 + 72 ^ (0xf5 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        constants[117] = (282 + 301 - 398 + 164 << " ".length()) + (349 + 387 - 34 + 111)
                - (113 + 224 - 253 + 195 << (" ".length() << " ".length()))
                + ((0x58 ^ 0x23) << (" ".length() << " ".length()));
        constants[118] = 7 + 100 - 18 + 46 ^ (0x6b ^ 0x36) << " ".length();
        constants[119] = ((0x14 ^ 0x19) << " ".length() ^ (0x7a ^ 0x67))
                << (7 + 59 - 16 + 103 ^ (0x55 ^ 0x1a) << " ".length());
        constants[120] = ((0x41 ^ 0x44) << (" ".length() << " ".length()) ^ (0x80 ^ 0x8b)) << " ".length();
        constants[121] = (167 + 40 - 121 + 161 ^ (0x6f ^ 0x2c) << " ".length()) << "   ".length();
        constants[122] = 5 ^ 0x3a;
        constants[123] = (0x3e ^ 7) << (" ".length() << (" ".length() << " ".length()));
        constants[124] = " ".length() << ("   ".length() << " ".length());
        constants[125] = (0x55 ^ 0x26) << "   ".length();
        constants[126] = 0x64 ^ 0x25;
        constants[127] = (" ".length() << (0x61 ^ 0x64) ^ (0x11 ^ 0x2c))
                << (136 + 31 - 126 + 118 ^ (0xea ^ 0xa7) << " ".length());
        constants[128] = ((0x30 ^ 0x21) << (" ".length() << " ".length()) ^ (0x50 ^ 0x35)) << " ".length();
        constants[129] = 243 + 877 - 728 + 487 + (30 + 630 - -48 + 23)
                - (69 + 134 - 61 + 131 << (" ".length() << " ".length())) + (256 + 385 - 331 + 107);
        constants[130] = (4 ^ 9) << (" ".length() << " ".length()) ^ (0x32 ^ 0x45);
        constants[131] = ((0x69 ^ 0x70) << "   ".length()) + (179 + 22 - 30 + 16) - ((0xdc ^ 0xbf) << " ".length())
                + (25 + 20 - -258 + 74 << " ".length());
        constants[132] = (0x3c ^ 0x2d) << (" ".length() << " ".length());
        constants[133] = ((0x22 ^ 0x15) << (" ".length() << (" ".length() << " ".length()))) + (588 + 327 - 739 + 545)
                - (457 + 205 - 356 + 451 << " ".length()) + (249 + 173 - 336 + 345 << " ".length());
        constants[134] = 0x70 ^ 0x35;
        constants[135] = 61 + 139 - 78 + 117 << (" ".length() << " ".length());
        constants[136] = (0x22 ^ 1) << " ".length();
        constants[137] = (78 + 34 - -2 + 27 << " ".length()) + (84 + 97 - -29 + 129)
                - (119 + 125 - 200 + 127 << " ".length()) + ((0x27 ^ 0x42) << " ".length()) << " ".length();
        constants[138] = (0x42 ^ 0x35 ^ (0x17 ^ 0x10) << " ".length()) << "   ".length();
        constants[139] = (0x43 ^ 0x4a) << "   ".length();
        constants[140] = ((0x63 ^ 0x5c) << " ".length()) + ((0x12 ^ 0xb) << "   ".length()) - (103 + 87 - 114 + 93)
                + (70 + 93 - 77 + 79 << " ".length()) << " ".length();
        constants[141] = 0x13 ^ 0x5a;
        constants[142] = 120 + 233 - 13 + 431 + ((0x2f ^ 8) << (" ".length() << (" ".length() << " ".length())))
                - (26 + 167 - 44 + 100 << " ".length()) + ((0x58 ^ 0x71) << " ".length());
        constants[143] = (0x58 ^ 0x7d) << " ".length();
        constants[144] = ((0x33 ^ 0x38) << (" ".length() << " ".length()) ^ (0x1f ^ 0x48)) << "   ".length();
        constants[145] = 0xe6 ^ 0xad;
        constants[146] = 668 + 527 - 959 + 519 + (185 + 29 - 45 + 138) - (92 + 6 - -321 + 86 << " ".length())
                + (294 + 459 - 124 + 308);
        constants[147] = (0x65 ^ 0x76) << (" ".length() << " ".length());
        constants[148] = ((0x9c ^ 0x8d) << (" ".length() << " ".length())) + ((0xa2 ^ 0xb1) << " ".length())
                - -(114 + 280 - 200 + 180) + (0xa1 ^ 0xb0) << " ".length();
        constants[149] = 73 + 53 - 114 + 131 ^ (0x60 ^ 1) << " ".length();
        constants[150] = ((0x42 ^ 0x7d) << " ".length()) + ((0x1e ^ 0x25) << "   ".length()) - (445 + 224 - 500 + 290)
                + ((0x25 ^ 8) << "   ".length()) << " ".length();
        constants[151] = (0x50 ^ 0x77) << " ".length();
        constants[152] = 284 + 273 - 550 + 494 << " ".length();
        constants[153] = (0x93 ^ 0x9a) << "   ".length() ^ (0x22 ^ 0x25);
        constants[154] = (102 + 114 - 75 + 268 << " ".length()) + (171 + 236 - 215 + 47 << (" ".length() << " ".length()))
                - ((0x6d ^ 6) << "   ".length()) + (0x77 ^ 0x20);
        constants[155] = (0xe7 ^ 0xb8 ^ (0x82 ^ 0xaf) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[156] = ((0x38 ^ 0x6b) << " ".length() ^ 45 + 123 - 101 + 86)
                << (" ".length() << (" ".length() << " ".length()));
        constants[157] = 0x74 ^ 0x2d ^ " ".length() << "   ".length();
        constants[158] = 340 + 829 - 713 + 555;
        constants[159] = (0x20 ^ 9) << " ".length();
        constants[160] = 15 + 192 - 47 + 347 << " ".length();
        constants[161] = "   ".length() << (0xbe ^ 0xbb) ^ (0x2a ^ 0x19);
        constants[162] = (0xb9 ^ 0xb2) + ((0x8c ^ 0x95) << (" ".length() << " ".length())) - (0x6c ^ 0x3b) + (0xa0 ^ 0xc7)
                << "   ".length();
        constants[163] = ((0x6f ^ 0x68) << (" ".length() << (" ".length() << " ".length())) ^ (0x5d ^ 0x38))
                << (" ".length() << " ".length());
        constants[164] = (0x2c ^ 1) + (188 + 317 - 420 + 256) - (0x80 ^ 0xb7) + ((0x60 ^ 0x39) << " ".length())
                << " ".length();
        constants[165] = (0x7c ^ 0xf) << " ".length() ^ 144 + 153 - 170 + 52;
        constants[166] = 131 + 77 - 55 + 102 << (" ".length() << " ".length());
        constants[167] = ((0x8c ^ 0x89) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0x34))
                << " ".length();
        constants[168] = 99 + 135 - 226 + 139 + ((0x8b ^ 0x80) << (0xb2 ^ 0xb7)) - (62 + 35 - -37 + 1 << " ".length())
                + (37 + 111 - 135 + 128 << " ".length()) << " ".length();
        constants[169] = 0x90 ^ 0xc7;
        constants[170] = 739 + 197 - 34 + 121;
        constants[171] = ((0xad ^ 0xa8) << (" ".length() << " ".length()) ^ (0xb ^ 0x14)) << "   ".length();
        constants[172] = " ".length()
                << (((0xb0 ^ 0x97) << (" ".length() << " ".length()) ^ 59 + 6 - -65 + 23) << " ".length());
        constants[173] = (0x66 ^ 0x4b) << " ".length();
        constants[174] = (0x7e ^ 0x2f ^ "   ".length() << (0xbd ^ 0xb8))
                & ("   ".length() ^ (0x81 ^ 0x98) << " ".length() ^ -" ".length());
        constants[175] = (440367 + 3382259 - 196611 + 1465592 << " ".length())
                + (330252541 + 629824328 - 182360208 + 244392054) - -(8483391 + 10818510 - 12102101 + 4689548)
                + (396485160 + 219678424 - 131648221 + 67135822 << " ".length());
        constants[176] = (0x4f ^ 0x62) << (" ".length() << " ".length());
        constants[177] = ((3 ^ 0x26) << " ".length()) + (108 + 14 - 4 + 11) - (23 + 152 - 89 + 77) + (0x5c ^ 3)
                << " ".length();
        constants[178] = (0x87 ^ 0xb2 ^ "   ".length() << "   ".length()) << "   ".length();
        constants[179] = (0x11 ^ 8) << (" ".length() << " ".length());
        constants[180] = ((1 ^ 0x2e) << " ".length() ^ (0x16 ^ 0x45)) << "   ".length();
        constants[181] = (0xa8 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ 69 + 17 - -50 + 21;
        constants[182] = 0xea ^ 0xb9 ^ " ".length() << (0x16 ^ 0x13);
        constants[183] = 2399 + 899 - 2832 + 2867 << " ".length();
        constants[184] = -(0xa1 ^ 0x88);
        constants[185] = 0xc0 ^ 0xa9;
        constants[186] = (112 + 4 - 89 + 132 ^ (0 ^ 0x21) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[187] = 0xe3 ^ 0x8c;
        constants[188] = 0x32 ^ 0x53;
        constants[189] = (0xbc ^ 0x8b) << " ".length();
        constants[190] = -(0xbc ^ 0xa3);
        constants[191] = 0x1c ^ 0x7f;
        constants[192] = 0xae ^ 0x93 ^ (0x57 ^ 0x5c) << "   ".length();
        constants[193] = (0x91 ^ 0xa8) << " ".length();
        constants[194] = (0x4a ^ 0x71) << " ".length();
        constants[195] = -(0x25 ^ 0x29);
        constants[196] = 0x60 ^ 0x2f ^ (0x13 ^ 0x16) << "   ".length();
        constants[197] = (0x74 ^ 0x69) << (" ".length() << " ".length());
        constants[198] = -(0x37 ^ 0xa);
        constants[199] = -(0xed ^ 0xac);
        constants[200] = -(0x5f ^ 0x70);
        constants[201] = -(0x8f ^ 0xaa);
    }

    /**
     * Plain int comparison wrappers with no side effects. Most tests in the class go through them,
     * so changing one changes many branches at once.
     */
    private static boolean isAtLeast(final int value, final int other) {
        return value >= other;
    }

    private static boolean isLess(final int value, final int other) {
        return value < other;
    }

    private static boolean isAtMost(final int value, final int other) {
        return value <= other;
    }

    private static boolean isGreater(final int value, final int other) {
        return value > other;
    }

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

    private static boolean isNotPositive(final int value) {
        return value <= 0;
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    /**
     * Three-way comparison for longs that returns -1, 0 or 1. Tests such as
     * isPositive(compareLongs(days, 0L)) therefore mean days > 0.
     */
    private static int compareLongs(final long value, final long other) {
        return (value < other) ? -1 : ((value == other) ? 0 : 1);
    }

    /**
     * Releases all static state: the tables, random source, pending list and constants become null
     * and the flags become false. After this, sin, cos, atan2, the random helpers and anything
     * reading constants throw NullPointerException until cinitclone runs again, and cosTable and
     * tanTable also need buildTables. A running pollServer loop ends at its next check of ready.
     */
    public static void clears() {
        GameUtil.sinTable = null;
        GameUtil.cosTable = null;
        GameUtil.tanTable = null;
        GameUtil.random = null;
        GameUtil.ready = false;
        GameUtil.authenticated = false;
        GameUtil.pending = null;
        GameUtil.greeted = false;
        GameUtil.constants = null;
    }
}
