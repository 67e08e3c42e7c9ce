/*
 * Supplies fixed-point table trigonometry (sin, cos and an angle from a vector), an integer
 * distance, random numbers, string splitting and a countdown text, plus a blocking loop that pulls
 * episode text, messages and an item table from a server. Most numeric values, including array
 * sizes, loop bounds, slot indices and the bytes handed to StringDecoder, are read from the
 * bulletProtection array that imp fills. The static initializer runs cinitclone, which fills that
 * array, then the sine table, the random source and the message list. buildTables must be called
 * before cos or angleOf, because only it creates cosTable and tanTable. clears nulls all of this
 * shared state, and cinitclone is the way to rebuild it.
 */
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
 * All members are static, so the class acts as one process-wide holder of tables, connection flags
 * and helpers rather than as an object with instances of its own.
 */
public final class GameUtils {
    /**
     * Filled once per cinitclone call from pool values cast to short; sin reads it directly, and
     * buildTables reads it to derive the cosine and tangent tables, so its layout fixes theirs.
     */
    private static short[] sinTable;

    /**
     * Null until buildTables runs; cos and cosScaled read it with no check, so calling them
     * earlier throws NullPointerException.
     */
    private static short[] cosTable;

    /**
     * Held as int rather than short because each entry is a sine value shifted left before the
     * division, which can exceed the short range. angleOf scans it in order, so its entries are
     * expected to rise with the index for the first-match search to give the nearest angle.
     */
    private static int[] tanTable;

    /**
     * Created by cinitclone and set to null by clears; randomInRange and randomInt use it with no
     * null check.
     */
    private static Random random;
    /**
     * runConnection keeps polling while this is true. Nothing in this class sets it to true, so a
     * caller must do that before starting the loop, and the loop clears it only after a full
     * update has been stored.
     */
    public static boolean connecting;
    /**
     * Holds whether the most recent first reply line matched the expected decoded text; while it
     * is false, each pass writes the handshake again before reading.
     */
    public static boolean accepted;
    /**
     * Receives every trimmed message line from a server reply; entries are only ever appended
     * here, and clears drops the whole list.
     */
    public static MessageList messages;
    /**
     * Becomes true once a handshake line has been written and stays so; until then each polling
     * pass first calls GameCanvas.showRetry.
     */
    public static boolean requestSent;

    /**
     * Pool of 202 ints that imp fills; almost every index, size, bound and byte elsewhere in the
     * class is read from it, so imp must run before any of them and the highest index read must
     * stay below 202.
     */
    private static int[] bulletProtection;

    static {
        // Runs before cinitclone, so whatever the registration does happens before any table,
        // random source or message list exists.
        Static.regClass(104);
        // Static methods read the tables and pool with no null checks, so this call has to finish
        // during class initialization before any of them is used.
        cinitclone();
    }

    /**
     * Rebuilds the constant pool, the sine table, the random source and the message list, each
     * from scratch, which makes it the way to restore state after clears. It does not create
     * cosTable or tanTable; buildTables still has to be called afterwards. Every table slot and
     * value is itself read from the pool, so the pool and this method must change together.
     */
    public static void cinitclone() {
        // Must come first: the array length below and every slot index and value are pool reads,
        // and without imp they throw NullPointerException.
        GameUtils.imp();
        // The length comes from pool entry 0, the same entry buildTables uses for cosTable and
        // tanTable, so all three tables share one size and one index range.
        short[] table = new short[GameUtils.bulletProtection[0]];
        // Each statement stores one value, cast to short, at one slot; a pool value outside the
        // short range would wrap silently, so changing pool entries used here needs that range in
        // mind.
        table[GameUtils.bulletProtection[1]] = (short) GameUtils.bulletProtection[2];
        table[GameUtils.bulletProtection[3]] = (short) GameUtils.bulletProtection[4];
        table[GameUtils.bulletProtection[5]] = (short) GameUtils.bulletProtection[6];
        table[GameUtils.bulletProtection[7]] = (short) GameUtils.bulletProtection[8];
        table[GameUtils.bulletProtection[9]] = (short) GameUtils.bulletProtection[10];
        table[GameUtils.bulletProtection[11]] = (short) GameUtils.bulletProtection[12];
        table[GameUtils.bulletProtection[13]] = (short) GameUtils.bulletProtection[14];
        table[GameUtils.bulletProtection[15]] = (short) GameUtils.bulletProtection[16];
        table[GameUtils.bulletProtection[17]] = (short) GameUtils.bulletProtection[18];
        table[GameUtils.bulletProtection[19]] = (short) GameUtils.bulletProtection[20];
        table[GameUtils.bulletProtection[21]] = (short) GameUtils.bulletProtection[22];
        table[GameUtils.bulletProtection[23]] = (short) GameUtils.bulletProtection[24];
        table[GameUtils.bulletProtection[25]] = (short) GameUtils.bulletProtection[26];
        table[GameUtils.bulletProtection[27]] = (short) GameUtils.bulletProtection[28];
        table[GameUtils.bulletProtection[29]] = (short) GameUtils.bulletProtection[30];
        table[GameUtils.bulletProtection[31]] = (short) GameUtils.bulletProtection[32];
        table[GameUtils.bulletProtection[33]] = (short) GameUtils.bulletProtection[34];
        // Pool entry 2 was read as a value in the first table write and is read here as a slot
        // index, so one entry in imp feeds two unrelated places; the same double use occurs with
        // entries 4, 6, 8 and 10 further down.
        table[GameUtils.bulletProtection[2]] = (short) GameUtils.bulletProtection[35];
        table[GameUtils.bulletProtection[36]] = (short) GameUtils.bulletProtection[37];
        table[GameUtils.bulletProtection[38]] = (short) GameUtils.bulletProtection[39];
        table[GameUtils.bulletProtection[40]] = (short) GameUtils.bulletProtection[41];
        table[GameUtils.bulletProtection[42]] = (short) GameUtils.bulletProtection[43];
        table[GameUtils.bulletProtection[44]] = (short) GameUtils.bulletProtection[45];
        table[GameUtils.bulletProtection[46]] = (short) GameUtils.bulletProtection[47];
        table[GameUtils.bulletProtection[48]] = (short) GameUtils.bulletProtection[49];
        table[GameUtils.bulletProtection[50]] = (short) GameUtils.bulletProtection[51];
        table[GameUtils.bulletProtection[52]] = (short) GameUtils.bulletProtection[53];
        table[GameUtils.bulletProtection[54]] = (short) GameUtils.bulletProtection[55];
        table[GameUtils.bulletProtection[56]] = (short) GameUtils.bulletProtection[57];
        table[GameUtils.bulletProtection[58]] = (short) GameUtils.bulletProtection[59];
        table[GameUtils.bulletProtection[60]] = (short) GameUtils.bulletProtection[61];
        table[GameUtils.bulletProtection[62]] = (short) GameUtils.bulletProtection[63];
        table[GameUtils.bulletProtection[64]] = (short) GameUtils.bulletProtection[65];
        table[GameUtils.bulletProtection[66]] = (short) GameUtils.bulletProtection[67];
        table[GameUtils.bulletProtection[68]] = (short) GameUtils.bulletProtection[69];
        // Entry 4 serves here as a slot index after serving as a value in the second write, so
        // editing it in imp moves a slot as well as changing a value.
        table[GameUtils.bulletProtection[4]] = (short) GameUtils.bulletProtection[70];
        table[GameUtils.bulletProtection[71]] = (short) GameUtils.bulletProtection[72];
        table[GameUtils.bulletProtection[73]] = (short) GameUtils.bulletProtection[74];
        table[GameUtils.bulletProtection[75]] = (short) GameUtils.bulletProtection[76];
        table[GameUtils.bulletProtection[77]] = (short) GameUtils.bulletProtection[78];
        table[GameUtils.bulletProtection[79]] = (short) GameUtils.bulletProtection[80];
        table[GameUtils.bulletProtection[81]] = (short) GameUtils.bulletProtection[82];
        table[GameUtils.bulletProtection[83]] = (short) GameUtils.bulletProtection[84];
        table[GameUtils.bulletProtection[85]] = (short) GameUtils.bulletProtection[86];
        table[GameUtils.bulletProtection[87]] = (short) GameUtils.bulletProtection[88];
        table[GameUtils.bulletProtection[89]] = (short) GameUtils.bulletProtection[90];
        table[GameUtils.bulletProtection[91]] = (short) GameUtils.bulletProtection[92];
        table[GameUtils.bulletProtection[93]] = (short) GameUtils.bulletProtection[94];
        table[GameUtils.bulletProtection[95]] = (short) GameUtils.bulletProtection[96];
        table[GameUtils.bulletProtection[97]] = (short) GameUtils.bulletProtection[98];
        table[GameUtils.bulletProtection[99]] = (short) GameUtils.bulletProtection[100];
        table[GameUtils.bulletProtection[101]] = (short) GameUtils.bulletProtection[102];
        table[GameUtils.bulletProtection[103]] = (short) GameUtils.bulletProtection[104];
        table[GameUtils.bulletProtection[6]] = (short) GameUtils.bulletProtection[105];
        table[GameUtils.bulletProtection[106]] = (short) GameUtils.bulletProtection[107];
        table[GameUtils.bulletProtection[108]] = (short) GameUtils.bulletProtection[109];
        table[GameUtils.bulletProtection[110]] = (short) GameUtils.bulletProtection[111];
        table[GameUtils.bulletProtection[112]] = (short) GameUtils.bulletProtection[113];
        table[GameUtils.bulletProtection[114]] = (short) GameUtils.bulletProtection[115];
        table[GameUtils.bulletProtection[116]] = (short) GameUtils.bulletProtection[117];
        table[GameUtils.bulletProtection[118]] = (short) GameUtils.bulletProtection[119];
        table[GameUtils.bulletProtection[120]] = (short) GameUtils.bulletProtection[121];
        table[GameUtils.bulletProtection[122]] = (short) GameUtils.bulletProtection[123];
        table[GameUtils.bulletProtection[124]] = (short) GameUtils.bulletProtection[125];
        table[GameUtils.bulletProtection[126]] = (short) GameUtils.bulletProtection[127];
        table[GameUtils.bulletProtection[128]] = (short) GameUtils.bulletProtection[129];
        table[GameUtils.bulletProtection[130]] = (short) GameUtils.bulletProtection[131];
        table[GameUtils.bulletProtection[132]] = (short) GameUtils.bulletProtection[133];
        table[GameUtils.bulletProtection[134]] = (short) GameUtils.bulletProtection[135];
        table[GameUtils.bulletProtection[136]] = (short) GameUtils.bulletProtection[137];
        table[GameUtils.bulletProtection[8]] = (short) GameUtils.bulletProtection[138];
        table[GameUtils.bulletProtection[139]] = (short) GameUtils.bulletProtection[140];
        table[GameUtils.bulletProtection[141]] = (short) GameUtils.bulletProtection[142];
        table[GameUtils.bulletProtection[143]] = (short) GameUtils.bulletProtection[144];
        table[GameUtils.bulletProtection[145]] = (short) GameUtils.bulletProtection[146];
        table[GameUtils.bulletProtection[147]] = (short) GameUtils.bulletProtection[148];
        table[GameUtils.bulletProtection[149]] = (short) GameUtils.bulletProtection[150];
        table[GameUtils.bulletProtection[151]] = (short) GameUtils.bulletProtection[152];
        table[GameUtils.bulletProtection[153]] = (short) GameUtils.bulletProtection[154];
        table[GameUtils.bulletProtection[155]] = (short) GameUtils.bulletProtection[156];
        table[GameUtils.bulletProtection[157]] = (short) GameUtils.bulletProtection[158];
        table[GameUtils.bulletProtection[159]] = (short) GameUtils.bulletProtection[160];
        table[GameUtils.bulletProtection[161]] = (short) GameUtils.bulletProtection[162];
        table[GameUtils.bulletProtection[163]] = (short) GameUtils.bulletProtection[164];
        table[GameUtils.bulletProtection[165]] = (short) GameUtils.bulletProtection[166];
        table[GameUtils.bulletProtection[167]] = (short) GameUtils.bulletProtection[168];
        table[GameUtils.bulletProtection[169]] = (short) GameUtils.bulletProtection[170];
        // Two neighbouring slots receive the same value from entry 170, and the last two writes
        // below likewise share entry 172, so adjacent table entries can be equal and a first-match
        // search over derived values stops at the first of such a pair.
        table[GameUtils.bulletProtection[171]] = (short) GameUtils.bulletProtection[170];
        table[GameUtils.bulletProtection[10]] = (short) GameUtils.bulletProtection[172];
        // The final slot written is the one at the index held in entry 173, the same bound that
        // sin, cos, buildTables and angleOf treat as the inclusive end of the stored range, so the
        // table length from entry 0 must be greater than that entry.
        table[GameUtils.bulletProtection[173]] = (short) GameUtils.bulletProtection[172];
        // The field is assigned only after every slot has been written, so readers of sinTable
        // never see a partly filled table from this call.
        GameUtils.sinTable = table;
        // A fresh Random replaces any earlier one, so a repeat call also restarts the random
        // sequence from a new seed.
        GameUtils.random = new Random();
        // A new empty list replaces any earlier one, so messages stored by runConnection before
        // this call are dropped.
        GameUtils.messages = new MessageList();
    }

    // Derives the cosine and tangent tables from the sine table
    public static void buildTables() {
        // Fresh arrays are allocated on every call, so calling again rebuilds both tables from the
        // current sinTable and any old references to the previous arrays keep the old values.
        cosTable = new short[bulletProtection[0]];
        tanTable = new int[bulletProtection[0]];
        // Covers indices from the pool start value up to and including entry 173, so sinTable must
        // have at least entry 173 plus one slots or the reads below throw
        // ArrayIndexOutOfBoundsException.
        for (int i = bulletProtection[174]; !isGreater(i, bulletProtection[173]); i++) {
            // Reflects sinTable about the top bound: when i equals the top bound the read is
            // sinTable at index 0, and when i is 0 the read is the top slot, which is how cosine
            // follows from a one-quadrant sine table.
            cosTable[i] = sinTable[bulletProtection[173] - i];
            // A zero cosine would make the division below throw ArithmeticException, so that slot
            // receives the fixed value from entry 175 instead of a quotient.
            if (isZero(cosTable[i])) {
                tanTable[i] = bulletProtection[175];
            } else {
                // The sine is shifted left by the entry 19 amount before the integer division, so
                // the quotient keeps that many fraction bits; angleOf shifts its own ratio by the
                // same entry, and changing one shift without the other would make every comparison
                // there wrong.
                tanTable[i] = (sinTable[i] << bulletProtection[19]) / cosTable[i];
            }
        }
    }

    /**
     * Serves a full circle from a table that stores only one quadrant: the normalized angle falls
     * into one of four ranges bounded by entries 173, 176 and 177, and each range maps to a table
     * index and a sign by symmetry. Inputs must lie within one turn of the normal range, since
     * normalizeAngle corrects only once.
     */
    public static final int sin(int x) {
        x = normalizeAngle(x);
        // The first range indexes the table directly; the non-negative test also keeps a negative
        // index from reaching the array.
        if (isNonNegative(x) && isLess(x, bulletProtection[173])) {
            return sinTable[x];
        }
        // The second range mirrors about the entry 176 bound, so an angle just past the top of the
        // first range reads the slot just below the table's top.
        if (isGreaterOrEqual(x, bulletProtection[173]) && isLess(x, bulletProtection[176])) {
            return sinTable[bulletProtection[176] - x];
        }
        // The third range repeats the first range's values shifted by the entry 176 bound, with
        // the sign flipped.
        if (isGreaterOrEqual(x, bulletProtection[176]) && isLess(x, bulletProtection[177])) {
            return -sinTable[x - bulletProtection[176]];
        }
        // Whatever remains, the fourth range, mirrors about the entry 178 bound with the sign
        // flipped; an angle still outside the normal range after normalization indexes past either
        // end of the table and throws.
        return -sinTable[bulletProtection[178] - x];
    }

    /**
     * Uses the same four ranges as sin, but reads cosTable with the signs positive, negative,
     * negative and positive, so buildTables must have run before the first call.
     */
    public static final int cos(int x) {
        x = normalizeAngle(x);
        if (isNonNegative(x) && isLess(x, bulletProtection[173])) {
            return cosTable[x];
        }
        if (isGreaterOrEqual(x, bulletProtection[173]) && isLess(x, bulletProtection[176])) {
            return -cosTable[bulletProtection[176] - x];
        }
        if (isGreaterOrEqual(x, bulletProtection[176]) && isLess(x, bulletProtection[177])) {
            return -cosTable[x - bulletProtection[176]];
        }
        return cosTable[bulletProtection[178] - x];
    }

    /**
     * Turns a vector into a whole-number angle by searching the tangent table rather than
     * computing an arctangent. The absolute ratio picks an angle in the first quadrant, and the
     * signs of the two components then move it into the right quadrant. deltaY must be small
     * enough that shifting it left by the entry 19 amount stays within int range.
     */
    public static final int angleOf(int deltaX, int deltaY) {
        if (isNonZero(deltaX)) {
            // Integer division truncates, and the absolute value drops the signs here so the
            // quadrant can be restored from the component signs afterwards.
            int val = Math.abs((deltaY << bulletProtection[19]) / deltaX);
            int ret = bulletProtection[174];
            // Linear scan over every stored tangent, up to entry 173 plus one comparisons per
            // call; the first entry that reaches the ratio wins.
            for (int i = bulletProtection[174]; !isGreater(i, bulletProtection[173]); i++) {
                // If no entry reaches the ratio, ret keeps the pool start value it was given
                // before the loop.
                if (isGreaterOrEqual(tanTable[i], val)) {
                    ret = i;
                    break;
                }
            }
            // Left side above or on the axis: the first-quadrant angle is mirrored about the entry
            // 176 bound.
            if (isNonNegative(deltaY) && isNegative(deltaX)) {
                ret = bulletProtection[176] - ret;
            }
            // Both components negative: the literal 180 is added to the first-quadrant angle.
            if (isNegative(deltaY) && isNegative(deltaX)) {
                ret += 180;
            }
            // Right side below the axis: the angle is mirrored about the entry 178 bound and
            // returned at once, skipping the final return.
            if (isNegative(deltaY) && !isNegative(deltaX)) {
                return bulletProtection[178] - ret;
            }
            return ret;
        }
        // A zero deltaX is handled without dividing; a positive deltaY gives the entry 173 angle,
        // and a negative or zero deltaY gives entry 177, so a zero-length vector also returns the
        // entry 177 value.
        return isPositive(deltaY) ? bulletProtection[173] : bulletProtection[177];
    }

    /**
     * Applies at most one correction in each direction using the literal 360: 400 becomes 40 and
     * -30 becomes 330, but 800 becomes only 440, so callers must keep inputs within one turn of
     * the range.
     */
    public static final int normalizeAngle(int angle) {
        if (isGreaterOrEqual(angle, bulletProtection[178])) {
            angle -= 360;
        }
        if (isNegative(angle)) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Scales the fixed-point cosine to the given range and shifts the fraction bits back out;
     * normalizing here and again inside cos is harmless, since a second pass leaves an in-range
     * angle unchanged. The right shift rounds toward negative infinity, so a product of -3 shifted
     * by one gives -2 where division would give -1.
     */
    public static int cosScaled(int angle, int range) {
        return (cos(normalizeAngle(angle)) * range) >> bulletProtection[19];
    }

    /**
     * Same scaling as cosScaled but through sin, so a negative sine rounds down in the same way
     * and needs no prior buildTables call.
     */
    public static int sinScaled(int angle, int range) {
        return (sin(normalizeAngle(angle)) * range) >> bulletProtection[19];
    }

    /**
     * Returns a value from min inclusive to max exclusive, for example 5, 6 or 7 for min 5 and max
     * 8; max must exceed min, because Random.nextInt throws IllegalArgumentException for a bound
     * of zero or below.
     */
    public static int randomInRange(int min, int max) {
        return min + GameUtils.random.nextInt(max - min);
    }

    // Integer square root of the squared distance by Newton iteration
    public static int distance(int x1, int y1, int x2, int y2) {
        // Squares and their sum are computed in int, so coordinate differences large enough to
        // push the sum past the int range wrap and can make n non-positive.
        int n = (((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
        // Coincident points give n of zero, and the early return also keeps the Newton loop from
        // dividing by a zero estimate.
        if (isNotPositive(n)) {
            return bulletProtection[174];
        }
        // Starting estimate roughly half of n, which is 13 in the n = 25 trace below; it is never
        // below the true root for n of one or more.
        int value = (n + bulletProtection[1]) / bulletProtection[3];
        int oldValue;
        do {
            oldValue = value;
            // Newton step x' = (x + n/x)/2. For n = 25 the estimates are 13, then 7, 5 and 5, so 5
            // is returned. For n of 1 or more an estimate never falls below 1, so the division
            // never sees 0.
            value = ((value + (n / value)) / bulletProtection[3]);
        } while (!isLessOrEqual(Math.abs(oldValue - value), bulletProtection[1]));
        return value;
    }

    /**
     * Gives a value from 0 up to max minus one; max must be positive, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(int max) {
        return GameUtils.random.nextInt(max);
    }

    /**
     * Zero takes the negation branch and still returns zero; Integer.MIN_VALUE has no positive
     * counterpart, so negating it returns the same negative value.
     */
    public static int abs(int v) {
        if (isPositive(v)) {
            return v;
        }
        return -v;
    }

    public static void recenter(GameGraphics graphics) {
        // Translating by the negated current offsets brings the origin back to where it started,
        // whatever translations were stacked before.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // The clip is reset to the whole screen only after the translation is undone, so its
        // rectangle is given against the restored origin; the size comes from the GameCanvas
        // screen fields at call time.
        graphics.setClip(bulletProtection[174], bulletProtection[174], GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /**
     * Splits by recursion: each call finds the first delimiter, recurses on the rest with chunk
     * one higher, and fills its own slot once the deeper call returns the array. Only the deepest
     * call, which finds no delimiter, allocates the array, sized to hold every piece. For "a,b,c"
     * split on "," from chunk 0, the third call allocates three slots and the result is a, b and
     * c. The delimiter must be non-empty, since indexOf of an empty string matches at 0 and the
     * recursion never ends.
     */
    public static String[] split(String value, String delimiter, int chunk) {
        int n;
        String[] array;
        // Each delimiter found adds one stack level, so a string with very many delimiters can
        // overflow the stack; a trailing delimiter yields a final empty piece.
        if (isNonNegative(n = value.indexOf(delimiter))) {
            array = split(value.substring(n + delimiter.length()), delimiter, chunk + bulletProtection[1]);
        } else {
            // Slots below the starting chunk are never written, so a caller passing a chunk above
            // zero gets nulls in those leading slots.
            array = new String[chunk + bulletProtection[1]];
            n = value.length();
        }
        // Stores the text before the delimiter, or the whole remaining string when none was found,
        // since n was set to its length in that branch.
        array[chunk] = value.substring(bulletProtection[174], n);
        return array;
    }

    /**
     * Produces the text for the time left until noArgs plus sign milliseconds, showing at most the
     * two largest units. Whole seconds are split into days, hours, minutes and seconds, and the
     * largest non-zero unit picks the branch. Unit labels and the extra piece inserted before a
     * one-digit second number come from StringDecoder.
     */
    public static String formatDuration(long noArgs, int sign) {
        String str = "";
        long delta;
        // Integer division by 1000 truncates, so with 999 ms or less remaining, or a target
        // already past, the result is an empty string.
        if (isNotPositive(compareLong(delta = (noArgs + sign - System.currentTimeMillis()) / 1000L, 0L))) {
            return "";
        }
        // Day and hour start at zero so that shorter spans fall through to the hour, minute or
        // second branches below.
        long day = 0L;
        long hour = 0L;
        // The default minute value is delta / 60, which is zero whenever delta is under 60, so the
        // minute branch is skipped for spans of less than a minute.
        long minute = delta / 60L;
        long second = delta;
        // Each range computes only the two units it will print: 90061 seconds gives 1 day and 3661
        // / 3600 = 1 hour, while minutes and seconds keep values that the day branch never reads.
        if (isNonNegative(compareLong(delta, 86400L))) {
            day = delta / 86400L;
            hour = delta % 86400L / 3600L;
        } else if (isNonNegative(compareLong(delta, 3600L))) {
            hour = delta / 3600L;
            minute = delta % 3600L / 60L;
        } else if (isNonNegative(compareLong(delta, 60L))) {
            minute = delta / 60L;
            second = delta % 60L;
        } else {
            second = delta;
        }
        // Days present: output is the day count and its label, then the hour count and its label
        // when hours are non-zero, with the extra piece before an hour count under ten.
        if (isPositive(compareLong(day, 0L))) {
            if (isNonNegative(compareLong(day, 10L))) {
                // No hours beyond the whole days, so only the day count and its label appear.
                if (isNegative(compareLong(hour, 1L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[179];
                    str = (new StringBuilder(String.valueOf(day))).append(StringDecoder.decode(firstBytes)).toString();
                } else if (isNegative(compareLong(hour, 10L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[179];
                    byte[] middleBytes = new byte[bulletProtection[3]];
                    middleBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    middleBytes[bulletProtection[1]] = (byte) bulletProtection[93];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    str = (new StringBuilder(String.valueOf(day))).append(StringDecoder.decode(firstBytes)).append(StringDecoder.decode(middleBytes)).append(hour).append(StringDecoder.decode(lastBytes)).toString();
                } else {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[179];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    str = (new StringBuilder(String.valueOf(day))).append(StringDecoder.decode(firstBytes)).append(hour).append(StringDecoder.decode(lastBytes)).toString();
                }
            } else {
                if (isNonNegative(compareLong(day, 10L))) {
                    return str;
                }
                // This branch handles one to nine days and builds the same three forms as the
                // branch for ten days or more.
                if (isNegative(compareLong(hour, 1L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[179];
                    str = (new StringBuilder(String.valueOf(day))).append(StringDecoder.decode(firstBytes)).toString();
                } else if (isNegative(compareLong(hour, 10L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[179];
                    byte[] middleBytes = new byte[bulletProtection[3]];
                    middleBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    middleBytes[bulletProtection[1]] = (byte) bulletProtection[93];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    str = (new StringBuilder(String.valueOf(day))).append(StringDecoder.decode(firstBytes)).append(StringDecoder.decode(middleBytes)).append(hour).append(StringDecoder.decode(lastBytes)).toString();
                } else {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[179];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    str = (new StringBuilder(String.valueOf(day))).append(StringDecoder.decode(firstBytes)).append(hour).append(StringDecoder.decode(lastBytes)).toString();
                }
            }
        } else if (isPositive(compareLong(hour, 0L))) {
            // Hours present but no days: the hour count and its label, then minutes in the same
            // pattern as hours under the day branch.
            if (isNonNegative(compareLong(hour, 10L))) {
                if (isNegative(compareLong(minute, 1L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    str = (new StringBuilder(String.valueOf(hour))).append(StringDecoder.decode(firstBytes)).toString();
                } else if (isNegative(compareLong(minute, 10L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    byte[] middleBytes = new byte[bulletProtection[3]];
                    middleBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    middleBytes[bulletProtection[1]] = (byte) bulletProtection[93];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    str = (new StringBuilder(String.valueOf(hour))).append(StringDecoder.decode(firstBytes)).append(StringDecoder.decode(middleBytes)).append(minute).append(StringDecoder.decode(lastBytes)).toString();
                } else {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    str = (new StringBuilder(String.valueOf(hour))).append(StringDecoder.decode(firstBytes)).append(minute).append(StringDecoder.decode(lastBytes)).toString();
                }
            } else {
                if (isNonNegative(compareLong(hour, 10L))) {
                    return str;
                }
                // Under ten hours the hour and minute forms match those built for ten hours or
                // more.
                if (isNegative(compareLong(minute, 1L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    str = (new StringBuilder(String.valueOf(hour))).append(StringDecoder.decode(firstBytes)).toString();
                } else if (isNegative(compareLong(minute, 10L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    byte[] middleBytes = new byte[bulletProtection[3]];
                    middleBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    middleBytes[bulletProtection[1]] = (byte) bulletProtection[93];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    str = (new StringBuilder(String.valueOf(hour))).append(StringDecoder.decode(firstBytes)).append(StringDecoder.decode(middleBytes)).append(minute).append(StringDecoder.decode(lastBytes)).toString();
                } else {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[180];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    str = (new StringBuilder(String.valueOf(hour))).append(StringDecoder.decode(firstBytes)).append(minute).append(StringDecoder.decode(lastBytes)).toString();
                }
            }
        } else if (isPositive(compareLong(minute, 0L))) {
            // Minutes present: the minute count and its label always appear with the second count
            // after them, and the extra piece comes before a second count under ten.
            if (isNonNegative(compareLong(minute, 10L))) {
                if (isNonNegative(compareLong(second, 10L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[182];
                    str = (new StringBuilder(String.valueOf(minute))).append(StringDecoder.decode(firstBytes)).append(second).append(StringDecoder.decode(lastBytes)).toString();
                } else {
                    if (isNonNegative(compareLong(second, 10L))) {
                        return str;
                    }
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    byte[] middleBytes = new byte[bulletProtection[3]];
                    middleBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    middleBytes[bulletProtection[1]] = (byte) bulletProtection[93];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[182];
                    str = (new StringBuilder(String.valueOf(minute))).append(StringDecoder.decode(firstBytes)).append(StringDecoder.decode(middleBytes)).append(second).append(StringDecoder.decode(lastBytes)).toString();
                }
            } else {
                if (isNonNegative(compareLong(minute, 10L))) {
                    return str;
                }
                // Under ten minutes, a two-digit second count follows the minute label directly.
                if (isNonNegative(compareLong(second, 10L))) {
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[182];
                    str = (new StringBuilder(String.valueOf(minute))).append(StringDecoder.decode(firstBytes)).append(second).append(StringDecoder.decode(lastBytes)).toString();
                } else {
                    if (isNonNegative(compareLong(second, 10L))) {
                        return str;
                    }
                    byte[] firstBytes = new byte[bulletProtection[3]];
                    firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    firstBytes[bulletProtection[1]] = (byte) bulletProtection[181];
                    byte[] middleBytes = new byte[bulletProtection[3]];
                    middleBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    middleBytes[bulletProtection[1]] = (byte) bulletProtection[93];
                    byte[] lastBytes = new byte[bulletProtection[3]];
                    lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    lastBytes[bulletProtection[1]] = (byte) bulletProtection[182];
                    str = (new StringBuilder(String.valueOf(minute))).append(StringDecoder.decode(firstBytes)).append(StringDecoder.decode(middleBytes)).append(second).append(StringDecoder.decode(lastBytes)).toString();
                }
            }
        } else if (isNegative(compareLong(second, 10L))) {
            byte[] firstBytes = new byte[bulletProtection[3]];
            firstBytes[bulletProtection[174]] = (byte) bulletProtection[174];
            firstBytes[bulletProtection[1]] = (byte) bulletProtection[93];
            byte[] lastBytes = new byte[bulletProtection[3]];
            lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
            lastBytes[bulletProtection[1]] = (byte) bulletProtection[182];
            str = (new StringBuilder(StringDecoder.decode(firstBytes))).append(second).append(StringDecoder.decode(lastBytes)).toString();
        } else {
            // Ten to fifty-nine seconds: just the count and its label.
            byte[] lastBytes = new byte[bulletProtection[3]];
            lastBytes[bulletProtection[174]] = (byte) bulletProtection[174];
            lastBytes[bulletProtection[1]] = (byte) bulletProtection[182];
            str = (new StringBuilder(String.valueOf(second))).append(StringDecoder.decode(lastBytes)).toString();
        }
        return str;
    }

    // Polls the server until the item data has been received and stored
    public static void runConnection() {
        // Each pass makes one connection attempt; the loop has no attempt limit and ends only when
        // a completed update clears connecting.
        while (!isZero(GameUtils.connecting ? 1 : 0)) {
            try {
                if (isZero(GameUtils.requestSent ? 1 : 0)) {
                    // Shown on every pass until a handshake has been written; once requestSent is
                    // true it is not shown again, even after later failures.
                    GameCanvas.showRetry();
                }
                // The fixed 3120 ms pause comes before every attempt, the first included; an
                // InterruptedException from it lands in the outer catch, which swallows it and
                // goes on looping.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[bulletProtection[58]];
                hostBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[1]] = (byte) bulletProtection[95];
                hostBytes[bulletProtection[3]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[5]] = (byte) bulletProtection[97];
                hostBytes[bulletProtection[7]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[9]] = (byte) bulletProtection[99];
                hostBytes[bulletProtection[11]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[13]] = (byte) bulletProtection[89];
                hostBytes[bulletProtection[15]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[17]] = (byte) bulletProtection[103];
                hostBytes[bulletProtection[19]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[21]] = (byte) bulletProtection[6];
                hostBytes[bulletProtection[23]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[25]] = (byte) bulletProtection[106];
                hostBytes[bulletProtection[27]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[29]] = (byte) bulletProtection[89];
                hostBytes[bulletProtection[31]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[33]] = (byte) bulletProtection[106];
                hostBytes[bulletProtection[2]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[36]] = (byte) bulletProtection[108];
                hostBytes[bulletProtection[38]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[40]] = (byte) bulletProtection[110];
                hostBytes[bulletProtection[42]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[44]] = (byte) bulletProtection[89];
                hostBytes[bulletProtection[46]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[48]] = (byte) bulletProtection[97];
                hostBytes[bulletProtection[50]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[52]] = (byte) bulletProtection[99];
                hostBytes[bulletProtection[54]] = (byte) bulletProtection[174];
                hostBytes[bulletProtection[56]] = (byte) bulletProtection[95];
                // The host is decoded from a byte array filled from pool entries, so it is rebuilt
                // on every pass rather than kept in a field.
                String host = StringDecoder.decode(hostBytes);
                // The port is read from pool entry 183.
                int port = bulletProtection[183];
                // The try-with-resources block closes the socket at the end of every pass, on
                // success and on failure, so each attempt starts with a fresh connection.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();

                    // Autoflush is on whenever entry 1 is non-zero, so println pushes the
                    // handshake line out without a separate flush call.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), bulletProtection[1] != 0);
                    InputStream inputStream = socket.getInputStream();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Once a reply has been accepted, later passes skip the handshake and only
                    // read, which happens only when the previous item parse failed.
                    if (isZero(GameUtils.accepted ? 1 : 0)) {
                        writer.println(Session.handshake);
                        GameUtils.requestSent = bulletProtection[1] != 0;
                    }
                    // readLine returns null at end of stream, and the trim below then throws
                    // NullPointerException, which the catch for this socket block turns into the
                    // failure message.
                    String response = reader.readLine();
                    byte[] acceptedBytes = new byte[bulletProtection[3]];
                    acceptedBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    acceptedBytes[bulletProtection[1]] = (byte) bulletProtection[95];
                    // The first reply line is trimmed and compared with the decoded expected text;
                    // the result also decides whether the next pass resends the handshake.
                    GameUtils.accepted = response.trim().equals(StringDecoder.decode(acceptedBytes));
                    // The reply must arrive in this order: title, description line count, that
                    // many description lines, status, the attribute line, then the message line;
                    // any change on the server side must be mirrored in these reads.
                    if (isNonZero(GameUtils.accepted ? 1 : 0)) {
                        String episodeTitle = reader.readLine();
                        // A count line that is not a number throws NumberFormatException, which
                        // ends this attempt through the catch for the socket block.
                        int descriptionLines = Integer.parseInt(reader.readLine());
                        StringBuffer episodeDesc = new StringBuffer();
                        for (int i = bulletProtection[174]; !isGreaterOrEqual(i, descriptionLines); i++) {
                            byte[] lineEndBytes = new byte[bulletProtection[3]];
                            lineEndBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                            lineEndBytes[bulletProtection[1]] = (byte) bulletProtection[19];
                            // Each description line is followed by a decoded line-end piece, so
                            // the stored description ends with one as well.
                            episodeDesc.append(reader.readLine()).append(StringDecoder.decode(lineEndBytes));
                        }
                        String episodeStatus = reader.readLine();
                        // The three episode strings go in as consecutive entries, title first, and
                        // they are added before the item data is parsed, so an item failure below
                        // still leaves them stored.
                        EpisodeInfo.entries.addElement(episodeTitle);
                        EpisodeInfo.entries.addElement(episodeDesc.toString());
                        EpisodeInfo.entries.addElement(episodeStatus);
                        String attrData = reader.readLine();

                        String msgData = reader.readLine();
                        byte[] separatorBytes = new byte[bulletProtection[3]];
                        separatorBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                        separatorBytes[bulletProtection[1]] = (byte) bulletProtection[85];
                        // Message lines are split on a decoded separator and trimmed one by one
                        // before being appended to the shared list.
                        String[] msgLines = StringUtil.split(msgData, StringDecoder.decode(separatorBytes));
                        for (int j = bulletProtection[174]; !isGreaterOrEqual(j, msgLines.length); j++) {
                            GameUtils.messages.addElement(msgLines[j].trim());
                        }
                        // The dialog reference is cleared before the item data is parsed, whether
                        // or not that parse then succeeds.
                        GameCanvas.dialog = null;
                        try {
                            byte[] lineSeparatorBytes = new byte[bulletProtection[3]];
                            lineSeparatorBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                            lineSeparatorBytes[bulletProtection[1]] = (byte) bulletProtection[85];
                            // Records are split into parallel arrays of equal length, filled
                            // completely before any ItemTable field is assigned, so a failure
                            // partway through leaves the old item data in place.
                            String[] attrLines = StringUtil.split(attrData, StringDecoder.decode(lineSeparatorBytes));
                            String[] newNames = new String[attrLines.length];
                            String[] newTexts = new String[attrLines.length];
                            short[] newAmounts = new short[attrLines.length];
                            byte[] newKinds = new byte[attrLines.length];
                            int[] newIndices = new int[attrLines.length];
                            for (int k = bulletProtection[174]; !isGreaterOrEqual(k, attrLines.length); k++) {
                                String attrRecord = attrLines[k].trim();
                                byte[] fieldSeparatorBytes = new byte[bulletProtection[3]];
                                fieldSeparatorBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                                fieldSeparatorBytes[bulletProtection[1]] = (byte) bulletProtection[112];
                                // A record needs at least four fields in the order name, text,
                                // amount and kind; fewer fields throw
                                // ArrayIndexOutOfBoundsException, and an amount outside the short
                                // range or a kind outside the byte range throws
                                // NumberFormatException. Both reach the catch below, and extra
                                // fields are ignored.
                                String[] attrTokens = StringUtil.split(attrRecord, StringDecoder.decode(fieldSeparatorBytes));
                                newNames[k] = attrTokens[bulletProtection[174]];
                                newTexts[k] = attrTokens[bulletProtection[1]];
                                newAmounts[k] = Short.parseShort(attrTokens[bulletProtection[3]]);
                                newKinds[k] = Byte.parseByte(attrTokens[bulletProtection[5]]);
                                // Indices are assigned in the order the records arrive, so
                                // position k maps to k.
                                newIndices[k] = k;
                            }
                            // All five arrays are assigned together, one after another, so
                            // ItemTable holds a matching set from the same reply.
                            ItemTable.names = newNames;
                            ItemTable.texts = newTexts;
                            ItemTable.amounts = newAmounts;
                            ItemTable.kinds = newKinds;
                            ItemTable.indices = newIndices;
                            // Saving runs before the records are deleted and the screens rebuilt;
                            // an exception from saveItems skips those steps and shows the parse
                            // error instead.
                            ItemTable.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.renderer.refresh();
                            // The only assignment to connecting inside the loop; reaching it after
                            // a full successful update is how polling ends.
                            GameUtils.connecting = (bulletProtection[174] != 0);
                        } catch (Exception e2) {
                            byte[] errorBytes = new byte[bulletProtection[97]];
                            errorBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[1]] = (byte) bulletProtection[147];
                            errorBytes[bulletProtection[3]] = (byte) bulletProtection[58];
                            errorBytes[bulletProtection[5]] = (byte) bulletProtection[184];
                            errorBytes[bulletProtection[7]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[9]] = (byte) bulletProtection[185];
                            errorBytes[bulletProtection[11]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[13]] = (byte) bulletProtection[62];
                            errorBytes[bulletProtection[15]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[17]] = (byte) bulletProtection[186];
                            errorBytes[bulletProtection[19]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[21]] = (byte) bulletProtection[187];
                            errorBytes[bulletProtection[23]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[25]] = (byte) bulletProtection[188];
                            errorBytes[bulletProtection[27]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[29]] = (byte) bulletProtection[179];
                            errorBytes[bulletProtection[31]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[33]] = (byte) bulletProtection[62];
                            errorBytes[bulletProtection[2]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[36]] = (byte) bulletProtection[179];
                            errorBytes[bulletProtection[38]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[40]] = (byte) bulletProtection[188];
                            errorBytes[bulletProtection[42]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[44]] = (byte) bulletProtection[189];
                            errorBytes[bulletProtection[46]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[48]] = (byte) bulletProtection[180];
                            errorBytes[bulletProtection[50]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[52]] = (byte) bulletProtection[62];
                            errorBytes[bulletProtection[54]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[56]] = (byte) bulletProtection[182];
                            errorBytes[bulletProtection[58]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[60]] = (byte) bulletProtection[190];
                            errorBytes[bulletProtection[62]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[64]] = (byte) bulletProtection[191];
                            errorBytes[bulletProtection[66]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[68]] = (byte) bulletProtection[180];
                            errorBytes[bulletProtection[4]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[71]] = (byte) bulletProtection[62];
                            errorBytes[bulletProtection[73]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[75]] = (byte) bulletProtection[182];
                            errorBytes[bulletProtection[77]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[79]] = (byte) bulletProtection[192];
                            errorBytes[bulletProtection[81]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[83]] = (byte) bulletProtection[193];
                            errorBytes[bulletProtection[85]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[87]] = (byte) bulletProtection[194];
                            errorBytes[bulletProtection[89]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[91]] = (byte) bulletProtection[192];
                            errorBytes[bulletProtection[93]] = (byte) bulletProtection[174];
                            errorBytes[bulletProtection[95]] = (byte) bulletProtection[193];
                            GameCanvas.showLoading(StringDecoder.decode(errorBytes));
                        }
                    } else {
                        // When the first line does not match, the next server line is shown
                        // unchanged as the loading text, and the next pass resends the handshake.
                        GameCanvas.showLoading(reader.readLine());
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    byte[] failureBytes = new byte[bulletProtection[108]];
                    failureBytes[bulletProtection[174]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[1]] = (byte) bulletProtection[145];
                    failureBytes[bulletProtection[3]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[5]] = (byte) bulletProtection[180];
                    failureBytes[bulletProtection[7]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[9]] = (byte) bulletProtection[195];
                    failureBytes[bulletProtection[11]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[13]] = (byte) bulletProtection[189];
                    failureBytes[bulletProtection[15]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[17]] = (byte) bulletProtection[196];
                    failureBytes[bulletProtection[19]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[21]] = (byte) bulletProtection[62];
                    failureBytes[bulletProtection[23]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[25]] = (byte) bulletProtection[197];
                    failureBytes[bulletProtection[27]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[29]] = (byte) bulletProtection[180];
                    failureBytes[bulletProtection[31]] = (byte) bulletProtection[58];
                    failureBytes[bulletProtection[33]] = (byte) bulletProtection[198];
                    failureBytes[bulletProtection[2]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[36]] = (byte) bulletProtection[62];
                    failureBytes[bulletProtection[38]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[40]] = (byte) bulletProtection[12];
                    failureBytes[bulletProtection[42]] = (byte) bulletProtection[58];
                    failureBytes[bulletProtection[44]] = (byte) bulletProtection[199];
                    failureBytes[bulletProtection[46]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[48]] = (byte) bulletProtection[197];
                    failureBytes[bulletProtection[50]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[52]] = (byte) bulletProtection[62];
                    failureBytes[bulletProtection[54]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[56]] = (byte) bulletProtection[189];
                    failureBytes[bulletProtection[58]] = (byte) bulletProtection[58];
                    failureBytes[bulletProtection[60]] = (byte) bulletProtection[200];
                    failureBytes[bulletProtection[62]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[64]] = (byte) bulletProtection[185];
                    failureBytes[bulletProtection[66]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[68]] = (byte) bulletProtection[62];
                    failureBytes[bulletProtection[4]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[71]] = (byte) bulletProtection[197];
                    failureBytes[bulletProtection[73]] = (byte) bulletProtection[58];
                    failureBytes[bulletProtection[75]] = (byte) bulletProtection[201];
                    failureBytes[bulletProtection[77]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[79]] = (byte) bulletProtection[185];
                    failureBytes[bulletProtection[81]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[83]] = (byte) bulletProtection[62];
                    failureBytes[bulletProtection[85]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[87]] = (byte) bulletProtection[182];
                    failureBytes[bulletProtection[89]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[91]] = (byte) bulletProtection[192];
                    failureBytes[bulletProtection[93]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[95]] = (byte) bulletProtection[193];
                    failureBytes[bulletProtection[97]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[99]] = (byte) bulletProtection[194];
                    failureBytes[bulletProtection[101]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[103]] = (byte) bulletProtection[192];
                    failureBytes[bulletProtection[6]] = (byte) bulletProtection[174];
                    failureBytes[bulletProtection[106]] = (byte) bulletProtection[193];
                    GameCanvas.showLoading(StringDecoder.decode(failureBytes));
                }
            } catch (Exception ex) {
                continue;
            }
        }
    }

    /**
     * Fills each of the 202 pool entries from constant arithmetic on literals and string lengths,
     * so every call produces the same values; changing any entry alters every table slot, loop
     * bound, index or decoded byte that reads it.
     */
    private static void imp() {
        // The size must stay above the largest index read anywhere in the class, which is 201.
        bulletProtection = new int[202];
        bulletProtection[0] = 0x6e ^ 0x35;
        bulletProtection[1] = " ".length();
        bulletProtection[2] = (0xbd ^ 0xb4) << " ".length();
        bulletProtection[3] = " ".length() << " ".length();
        bulletProtection[4] = (0x1e ^ 0x17) << (" ".length() << " ".length());
        bulletProtection[5] = "   ".length();
        bulletProtection[6] = ((0xd6 ^ 0xc1) << (" ".length() << " ".length()) ^ (0x6b ^ 0x2c)) << " ".length();
        bulletProtection[7] = " ".length() << (" ".length() << " ".length());
        bulletProtection[8] = 24 + 39 - -55 + 119 ^ (0xdb ^ 0x8e) << " ".length();
        bulletProtection[9] = 0x40 ^ 0x45;
        bulletProtection[10] = 129 + 41 - 113 + 140 ^ (0x33 ^ 0x14) << (" ".length() << " ".length());
        bulletProtection[11] = "   ".length() << " ".length();
        bulletProtection[12] = 0xea ^ 0x81;
        bulletProtection[13] = 0xac ^ 0x99 ^ (0xb ^ 0x12) << " ".length();
        bulletProtection[14] = 0x98 ^ 0xbb ^ (0xb0 ^ 0x9f) << " ".length();
        bulletProtection[15] = " ".length() << "   ".length();
        bulletProtection[16] = (0xb0 ^ 0x93) + (0xc4 ^ 0xb7) - (75 + 113 - 62 + 15) + ((0x19 ^ 0x5a) << " ".length());
        bulletProtection[17] = 0x84 ^ 0x8d;
        bulletProtection[18] = (0xab ^ 0xae) << (0x6d ^ 0x68);
        bulletProtection[19] = (0x57 ^ 0x68 ^ (0x4c ^ 0x51) << " ".length()) << " ".length();
        bulletProtection[20] = (" ".length() << " ".length() ^ (0x50 ^ 0xb)) << " ".length();
        bulletProtection[21] = 0x8b ^ 0x80;
        bulletProtection[22] = 34 + 107 - 87 + 141;
        bulletProtection[23] = "   ".length() << (" ".length() << " ".length());
        bulletProtection[24] = ((0x3d ^ 0x30) << (" ".length() << " ".length())) + ((0xd9 ^ 0x9a) << " ".length())
                - ((0x5c ^ 0x7b) << (" ".length() << " ".length())) + (25 + 19 - -106 + 33);
        bulletProtection[25] = 7 ^ 0xa;
        bulletProtection[26] = (0x1e ^ 0x6d) << " ".length();
        bulletProtection[27] = (0x15 ^ 0x2a ^ (0x3b ^ 0x3c) << "   ".length()) << " ".length();
        bulletProtection[28] = (0x30 ^ 0x2f) << "   ".length();
        bulletProtection[29] = 45 + 11 - 6 + 107 ^ (0xcf ^ 0x86) << " ".length();
        bulletProtection[30] = ((0x6e ^ 0x53) << " ".length()) + (113 + 146 - 229 + 173) - (0xad ^ 0xc4) + (0x57 ^ 0x7a);
        bulletProtection[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[32] = 113 + 33 - 105 + 100 << " ".length();
        bulletProtection[33] = 43 + 111 - 71 + 46 ^ (0x57 ^ 0x5e) << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[34] = (48 + 121 - 148 + 122 << " ".length()) + (0x3e ^ 0x13) - (53 + 85 - -95 + 24)
                + (192 + 133 - 167 + 67);
        bulletProtection[35] = (58 + 178 - 123 + 116 ^ (0xd0 ^ 0x85) << " ".length()) << (" ".length() << " ".length());
        bulletProtection[36] = 0x82 ^ 0x91;
        bulletProtection[37] = ((0x24 ^ 0x23) << (" ".length() << (" ".length() << " ".length())))
                + ((0x6d ^ 0x5e) << (" ".length() << " ".length())) - (133 + 79 - 36 + 15)
                + ((0x8d ^ 0x80) << (" ".length() << (" ".length() << " ".length())));
        bulletProtection[38] = ((0x65 ^ 0x4c) << (" ".length() << " ".length()) ^ 90 + 133 - 158 + 96)
                << (" ".length() << " ".length());
        bulletProtection[39] = 127 + 83 - 151 + 116 << " ".length();
        bulletProtection[40] = 0x25 ^ 0x30;
        bulletProtection[41] = ((0x22 ^ 5) & ~(0xe2 ^ 0xc5)) + (0x4f ^ 0x1e) - -(69 + 128 - 38 + 100) + (9 ^ 0x12);
        bulletProtection[42] = (0x31 ^ 0x3a) << " ".length();
        bulletProtection[43] = "   ".length()
                << (0x5b ^ 0x2c ^ (0xba ^ 0xbd) << (" ".length() << (" ".length() << " ".length())));
        bulletProtection[44] = (0x1d ^ 0x10) << " ".length() ^ (0xab ^ 0xa6);
        bulletProtection[45] = (0x8c ^ 0xb7 ^ (2 ^ 0x13) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[46] = "   ".length() << "   ".length();
        bulletProtection[47] = (0x50 ^ 0x5d) << (0x70 ^ 0x75);
        bulletProtection[48] = 127 + 119 - 208 + 143 ^ (0x39 ^ 0x12) << (" ".length() << " ".length());
        bulletProtection[49] = ((0x57 ^ 0x7c) << (" ".length() << " ".length())) + (0xea ^ 0x89) - ((7 ^ 0x5a) << " ".length())
                + ((0x74 ^ 0x23) << (" ".length() << " ".length()));
        bulletProtection[50] = (0x35 ^ 0x38) << " ".length();
        bulletProtection[51] = (172 + 79 - 238 + 188 << " ".length()) + (110 + 125 - 167 + 93)
                - (107 + 5 - -123 + 4 << " ".length()) + ((0xfc ^ 0xa7) << (" ".length() << " ".length()));
        bulletProtection[52] = (0x67 ^ 0x4e) << (" ".length() << " ".length()) ^ 144 + 24 - 28 + 51;
        bulletProtection[53] = 259 + 377 - 576 + 405;
        bulletProtection[54] = (0xb7 ^ 0xb0) << (" ".length() << " ".length());
        bulletProtection[55] = ((0x4f ^ 0x1e) << " ".length()) + ((0x64 ^ 1) << (" ".length() << " ".length()))
                - (34 + 28 - 54 + 137) + ((0x19 ^ 0x16) << (" ".length() << " ".length()));
        bulletProtection[56] = (0xc ^ 1) << " ".length() ^ (0xae ^ 0xa9);
        bulletProtection[57] = (0xf ^ 0x6a ^ (0x9c ^ 0xa1) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[58] = ((0x34 ^ 0x31) << (" ".length() << " ".length()) ^ (0x1d ^ 6)) << " ".length();
        bulletProtection[59] = " ".length() << ((0xa1 ^ 0xac) << " ".length() ^ (0xb9 ^ 0xaa));
        bulletProtection[60] = 0x89 ^ 0x96;
        bulletProtection[61] = ("   ".length() << (0x66 ^ 0x63)) + ((0xb5 ^ 0xa2) << " ".length()) - -(169 + 164 - 236 + 78)
                + ((0xe1 ^ 0x88) << " ".length());
        bulletProtection[62] = " ".length() << (0x12 ^ 0x35 ^ (0x46 ^ 0x57) << " ".length());
        bulletProtection[63] = 349 + 52 - 251 + 207 + (139 + 208 - 306 + 458) - (368 + 128 - 195 + 92 << " ".length())
                + (68 + 404 - 432 + 433);
        bulletProtection[64] = (0xd2 ^ 0xc1) << "   ".length() ^ 180 + 170 - 168 + 3;
        bulletProtection[65] = 238 + 7 - 204 + 238 << " ".length();
        bulletProtection[66] = (0x5c ^ 0x4d) << " ".length();
        bulletProtection[67] = 172 + 457 - 189 + 75 + ((0xc ^ 0x1d) << (" ".length() << (" ".length() << " ".length())))
                - ((0xa ^ 0x4d) << (" ".length() << " ".length())) + ((0x77 ^ 0x54) << " ".length());
        bulletProtection[68] = 0x75 ^ 0x2a ^ (0x75 ^ 0x6a) << (" ".length() << " ".length());
        bulletProtection[69] = (100 + 132 - 206 + 183 << " ".length()) + ((0xc5 ^ 0x98) << (" ".length() << " ".length()))
                - (36 + 429 - 288 + 362) + ((0xe ^ 0x1b) << (" ".length() << (" ".length() << " ".length())));
        bulletProtection[70] = (0xff ^ 0x98) + ((7 ^ 0x12) << (" ".length() << " ".length()))
                - ((0xa0 ^ 0xb5) << (" ".length() << " ".length())) + ((0x7a ^ 0x19) << " ".length()) << " ".length();
        bulletProtection[71] = 0xa2 ^ 0x87;
        bulletProtection[72] = (235 + 107 - 140 + 49 ^ (0xd8 ^ 0x83) << " ".length()) << "   ".length();
        bulletProtection[73] = (0xbc ^ 0xaf) << " ".length();
        bulletProtection[74] = 131 + 303 - 201 + 82 << " ".length();
        bulletProtection[75] = 0x45 ^ 0x62;
        bulletProtection[76] = ((0xb1 ^ 0xb4) << (" ".length() << (" ".length() << " ".length()))) + (0x54 ^ 0x5b)
                - (0x55 ^ 0x70) + (0x48 ^ 0x2f) << (" ".length() << " ".length());
        bulletProtection[77] = (74 + 54 - 37 + 74 ^ (0xc0 ^ 0xc5) << (0x95 ^ 0x90)) << "   ".length();
        bulletProtection[78] = 109 + 165 - 73 + 128 << " ".length();
        bulletProtection[79] = 0x5b ^ 0x42 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[80] = (0x29 ^ 0x3c) << (0x16 ^ 0x13);
        bulletProtection[81] = (15 + 72 - -21 + 27 ^ (0xd3 ^ 0x9a) << " ".length()) << " ".length();
        bulletProtection[82] = 254 + 226 - 136 + 71 + ((0x89 ^ 0xb8) << "   ".length()) - (146 + 41 - 50 + 22 << " ".length())
                + ((0x83 ^ 0xb2) << (" ".length() << " ".length()));
        bulletProtection[83] = 0x6d ^ 0x46;
        bulletProtection[84] = (0x33 ^ 0x4a) + (11 + 77 - 20 + 259) - (89 + 339 - 242 + 173)
                + ((0xe4 ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        bulletProtection[85] = (0xb2 ^ 0xb9) << (" ".length() << " ".length());
        bulletProtection[86] = (172 + 184 - 333 + 210 << " ".length()) + ((0xfb ^ 0x9a) << " ".length()) - (74 + 450 - 380 + 327)
                + (241 + 134 - 122 + 8 << " ".length());
        bulletProtection[87] = 0x27 ^ 0xa;
        bulletProtection[88] = ("   ".length() << (" ".length() << " ".length())) + (" ".length() << " ".length())
                - -(0xc7 ^ 0x86) + ((0xba ^ 0x89) << " ".length()) << (" ".length() << " ".length());
        bulletProtection[89] = (0x18 ^ 0xf) << " ".length();
        bulletProtection[90] = ((0xe ^ 0x49) << "   ".length()) + (23 + 12 - -166 + 176) - (72 + 425 - 339 + 293 << " ".length())
                + (241 + 109 - 252 + 249 << " ".length());
        bulletProtection[91] = 6 ^ 0x5d ^ (0x41 ^ 0x5c) << (" ".length() << " ".length());
        bulletProtection[92] = 105 + 328 - -218 + 98;
        bulletProtection[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[94] = 119 + 220 - 247 + 669;
        bulletProtection[95] = (0x92 ^ 0x97) << (" ".length() << " ".length()) ^ (0x79 ^ 0x5c);
        bulletProtection[96] = 458 + 289 - 176 + 202;
        bulletProtection[97] = ((0x4c ^ 0x47) << (" ".length() << (" ".length() << " ".length())) ^ 25 + 162 - 60 + 42)
                << " ".length();
        bulletProtection[98] = ("   ".length() ^ (0x59 ^ 0x40) << " ".length())
                << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[99] = (0 ^ 0x49) << " ".length() ^ 128 + 87 - 158 + 104;
        bulletProtection[100] = 124 + 61 - 182 + 196 << (" ".length() << " ".length());
        bulletProtection[101] = (0x56 ^ 0x5b) << (" ".length() << " ".length());
        bulletProtection[102] = (233 + 14 - 184 + 186 << " ".length()) + (109 + 383 - 314 + 525) - (216 + 136 - 182 + 487)
                + (130 + 90 - 26 + 69);
        bulletProtection[103] = 0x34 ^ 1;
        bulletProtection[104] = (4 ^ 0x1d) + (" ".length() << (0x61 ^ 0x66)) - (0x66 ^ 0x1f) + (328 + 40 - 319 + 328)
                << " ".length();
        bulletProtection[105] = ((0x4a ^ 0x6f) << (" ".length() << " ".length()))
                + ((0xb0 ^ 0x9f) << (" ".length() << " ".length())) - ((0xb6 ^ 0xc3) << " ".length()) + (0x6d ^ 4)
                << (" ".length() << " ".length());
        bulletProtection[106] = 0x85 ^ 0xb2;
        bulletProtection[107] = 712 + 774 - 1458 + 811;
        bulletProtection[108] = (0x49 ^ 8 ^ (0xb7 ^ 0x94) << " ".length()) << "   ".length();
        bulletProtection[109] = 822 + 549 - 1293 + 771;
        bulletProtection[110] = (0x36 ^ 0x31) << " ".length() ^ (0x7d ^ 0x4a);
        bulletProtection[111] = (0x27 ^ 0x20) + ((0x7f ^ 0x18) << (" ".length() << " ".length()))
                - (117 + 67 - 173 + 140 << " ".length()) + (160 + 203 - 345 + 353 << " ".length());
        bulletProtection[112] = (0x19 ^ 0x10 ^ (0xc2 ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
        bulletProtection[113] = ((0x22 ^ 0x37) << (" ".length() << " ".length())) + ((0x18 ^ 0x7f) << " ".length())
                - (28 + 17 - 2 + 104) + ((0x68 ^ 0x4d) << " ".length()) << (" ".length() << " ".length());
        bulletProtection[114] = "   ".length() << "   ".length() ^ (0x75 ^ 0x56);
        bulletProtection[115] = ((0x74 ^ 0x37) << " ".length()) + (85 + 82 - 31 + 71) - (120 + 50 - 122 + 117 << " ".length())
                + ((0x41 ^ 0x2a) << (" ".length() << " ".length())) << " ".length();
        bulletProtection[116] = (8 + 43 - -22 + 72 ^ (0xf5 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        bulletProtection[117] = (282 + 301 - 398 + 164 << " ".length()) + (349 + 387 - 34 + 111)
                - (113 + 224 - 253 + 195 << (" ".length() << " ".length()))
                + ((0x58 ^ 0x23) << (" ".length() << " ".length()));
        bulletProtection[118] = 7 + 100 - 18 + 46 ^ (0x6b ^ 0x36) << " ".length();
        bulletProtection[119] = ((0x14 ^ 0x19) << " ".length() ^ (0x7a ^ 0x67))
                << (7 + 59 - 16 + 103 ^ (0x55 ^ 0x1a) << " ".length());
        bulletProtection[120] = ((0x41 ^ 0x44) << (" ".length() << " ".length()) ^ (0x80 ^ 0x8b)) << " ".length();
        bulletProtection[121] = (167 + 40 - 121 + 161 ^ (0x6f ^ 0x2c) << " ".length()) << "   ".length();
        bulletProtection[122] = 5 ^ 0x3a;
        bulletProtection[123] = (0x3e ^ 7) << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[124] = " ".length() << ("   ".length() << " ".length());
        bulletProtection[125] = (0x55 ^ 0x26) << "   ".length();
        bulletProtection[126] = 0x64 ^ 0x25;
        bulletProtection[127] = (" ".length() << (0x61 ^ 0x64) ^ (0x11 ^ 0x2c))
                << (136 + 31 - 126 + 118 ^ (0xea ^ 0xa7) << " ".length());
        bulletProtection[128] = ((0x30 ^ 0x21) << (" ".length() << " ".length()) ^ (0x50 ^ 0x35)) << " ".length();
        bulletProtection[129] = 243 + 877 - 728 + 487 + (30 + 630 - -48 + 23)
                - (69 + 134 - 61 + 131 << (" ".length() << " ".length())) + (256 + 385 - 331 + 107);
        bulletProtection[130] = (4 ^ 9) << (" ".length() << " ".length()) ^ (0x32 ^ 0x45);
        bulletProtection[131] = ((0x69 ^ 0x70) << "   ".length()) + (179 + 22 - 30 + 16) - ((0xdc ^ 0xbf) << " ".length())
                + (25 + 20 - -258 + 74 << " ".length());
        bulletProtection[132] = (0x3c ^ 0x2d) << (" ".length() << " ".length());
        bulletProtection[133] = ((0x22 ^ 0x15) << (" ".length() << (" ".length() << " ".length()))) + (588 + 327 - 739 + 545)
                - (457 + 205 - 356 + 451 << " ".length()) + (249 + 173 - 336 + 345 << " ".length());
        bulletProtection[134] = 0x70 ^ 0x35;
        bulletProtection[135] = 61 + 139 - 78 + 117 << (" ".length() << " ".length());
        bulletProtection[136] = (0x22 ^ 1) << " ".length();
        bulletProtection[137] = (78 + 34 - -2 + 27 << " ".length()) + (84 + 97 - -29 + 129)
                - (119 + 125 - 200 + 127 << " ".length()) + ((0x27 ^ 0x42) << " ".length()) << " ".length();
        bulletProtection[138] = (0x42 ^ 0x35 ^ (0x17 ^ 0x10) << " ".length()) << "   ".length();
        bulletProtection[139] = (0x43 ^ 0x4a) << "   ".length();
        bulletProtection[140] = ((0x63 ^ 0x5c) << " ".length()) + ((0x12 ^ 0xb) << "   ".length()) - (103 + 87 - 114 + 93)
                + (70 + 93 - 77 + 79 << " ".length()) << " ".length();
        bulletProtection[141] = 0x13 ^ 0x5a;
        bulletProtection[142] = 120 + 233 - 13 + 431 + ((0x2f ^ 8) << (" ".length() << (" ".length() << " ".length())))
                - (26 + 167 - 44 + 100 << " ".length()) + ((0x58 ^ 0x71) << " ".length());
        bulletProtection[143] = (0x58 ^ 0x7d) << " ".length();
        bulletProtection[144] = ((0x33 ^ 0x38) << (" ".length() << " ".length()) ^ (0x1f ^ 0x48)) << "   ".length();
        bulletProtection[145] = 0xe6 ^ 0xad;
        bulletProtection[146] = 668 + 527 - 959 + 519 + (185 + 29 - 45 + 138) - (92 + 6 - -321 + 86 << " ".length())
                + (294 + 459 - 124 + 308);
        bulletProtection[147] = (0x65 ^ 0x76) << (" ".length() << " ".length());
        bulletProtection[148] = ((0x9c ^ 0x8d) << (" ".length() << " ".length())) + ((0xa2 ^ 0xb1) << " ".length())
                - -(114 + 280 - 200 + 180) + (0xa1 ^ 0xb0) << " ".length();
        bulletProtection[149] = 73 + 53 - 114 + 131 ^ (0x60 ^ 1) << " ".length();
        bulletProtection[150] = ((0x42 ^ 0x7d) << " ".length()) + ((0x1e ^ 0x25) << "   ".length()) - (445 + 224 - 500 + 290)
                + ((0x25 ^ 8) << "   ".length()) << " ".length();
        bulletProtection[151] = (0x50 ^ 0x77) << " ".length();
        bulletProtection[152] = 284 + 273 - 550 + 494 << " ".length();
        bulletProtection[153] = (0x93 ^ 0x9a) << "   ".length() ^ (0x22 ^ 0x25);
        bulletProtection[154] = (102 + 114 - 75 + 268 << " ".length()) + (171 + 236 - 215 + 47 << (" ".length() << " ".length()))
                - ((0x6d ^ 6) << "   ".length()) + (0x77 ^ 0x20);
        bulletProtection[155] = (0xe7 ^ 0xb8 ^ (0x82 ^ 0xaf) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[156] = ((0x38 ^ 0x6b) << " ".length() ^ 45 + 123 - 101 + 86)
                << (" ".length() << (" ".length() << " ".length()));
        bulletProtection[157] = 0x74 ^ 0x2d ^ " ".length() << "   ".length();
        bulletProtection[158] = 340 + 829 - 713 + 555;
        bulletProtection[159] = (0x20 ^ 9) << " ".length();
        bulletProtection[160] = 15 + 192 - 47 + 347 << " ".length();
        bulletProtection[161] = "   ".length() << (0xbe ^ 0xbb) ^ (0x2a ^ 0x19);
        bulletProtection[162] = (0xb9 ^ 0xb2) + ((0x8c ^ 0x95) << (" ".length() << " ".length())) - (0x6c ^ 0x3b) + (0xa0 ^ 0xc7)
                << "   ".length();
        bulletProtection[163] = ((0x6f ^ 0x68) << (" ".length() << (" ".length() << " ".length())) ^ (0x5d ^ 0x38))
                << (" ".length() << " ".length());
        bulletProtection[164] = (0x2c ^ 1) + (188 + 317 - 420 + 256) - (0x80 ^ 0xb7) + ((0x60 ^ 0x39) << " ".length())
                << " ".length();
        bulletProtection[165] = (0x7c ^ 0xf) << " ".length() ^ 144 + 153 - 170 + 52;
        bulletProtection[166] = 131 + 77 - 55 + 102 << (" ".length() << " ".length());
        bulletProtection[167] = ((0x8c ^ 0x89) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0x34))
                << " ".length();
        bulletProtection[168] = 99 + 135 - 226 + 139 + ((0x8b ^ 0x80) << (0xb2 ^ 0xb7)) - (62 + 35 - -37 + 1 << " ".length())
                + (37 + 111 - 135 + 128 << " ".length()) << " ".length();
        bulletProtection[169] = 0x90 ^ 0xc7;
        bulletProtection[170] = 739 + 197 - 34 + 121;
        bulletProtection[171] = ((0xad ^ 0xa8) << (" ".length() << " ".length()) ^ (0xb ^ 0x14)) << "   ".length();
        bulletProtection[172] = " ".length()
                << (((0xb0 ^ 0x97) << (" ".length() << " ".length()) ^ 59 + 6 - -65 + 23) << " ".length());
        bulletProtection[173] = (0x66 ^ 0x4b) << " ".length();
        bulletProtection[174] = (0x7e ^ 0x2f ^ "   ".length() << (0xbd ^ 0xb8))
                & ("   ".length() ^ (0x81 ^ 0x98) << " ".length() ^ -" ".length());
        bulletProtection[175] = (440367 + 3382259 - 196611 + 1465592 << " ".length())
                + (330252541 + 629824328 - 182360208 + 244392054) - -(8483391 + 10818510 - 12102101 + 4689548)
                + (396485160 + 219678424 - 131648221 + 67135822 << " ".length());
        bulletProtection[176] = (0x4f ^ 0x62) << (" ".length() << " ".length());
        bulletProtection[177] = ((3 ^ 0x26) << " ".length()) + (108 + 14 - 4 + 11) - (23 + 152 - 89 + 77) + (0x5c ^ 3)
                << " ".length();
        bulletProtection[178] = (0x87 ^ 0xb2 ^ "   ".length() << "   ".length()) << "   ".length();
        bulletProtection[179] = (0x11 ^ 8) << (" ".length() << " ".length());
        bulletProtection[180] = ((1 ^ 0x2e) << " ".length() ^ (0x16 ^ 0x45)) << "   ".length();
        bulletProtection[181] = (0xa8 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ 69 + 17 - -50 + 21;
        bulletProtection[182] = 0xea ^ 0xb9 ^ " ".length() << (0x16 ^ 0x13);
        bulletProtection[183] = 2399 + 899 - 2832 + 2867 << " ".length();
        bulletProtection[184] = -(0xa1 ^ 0x88);
        bulletProtection[185] = 0xc0 ^ 0xa9;
        bulletProtection[186] = (112 + 4 - 89 + 132 ^ (0 ^ 0x21) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        bulletProtection[187] = 0xe3 ^ 0x8c;
        bulletProtection[188] = 0x32 ^ 0x53;
        bulletProtection[189] = (0xbc ^ 0x8b) << " ".length();
        bulletProtection[190] = -(0xbc ^ 0xa3);
        bulletProtection[191] = 0x1c ^ 0x7f;
        bulletProtection[192] = 0xae ^ 0x93 ^ (0x57 ^ 0x5c) << "   ".length();
        bulletProtection[193] = (0x91 ^ 0xa8) << " ".length();
        bulletProtection[194] = (0x4a ^ 0x71) << " ".length();
        bulletProtection[195] = -(0x25 ^ 0x29);
        bulletProtection[196] = 0x60 ^ 0x2f ^ (0x13 ^ 0x16) << "   ".length();
        bulletProtection[197] = (0x74 ^ 0x69) << (" ".length() << " ".length());
        bulletProtection[198] = -(0x37 ^ 0xa);
        bulletProtection[199] = -(0xed ^ 0xac);
        bulletProtection[200] = -(0x5f ^ 0x70);
        bulletProtection[201] = -(0x8f ^ 0xaa);
    }

    /**
     * Like the predicates below, a thin wrapper over one comparison, used so every bound and flag
     * test in the class goes through a named helper.
     */
    private static boolean isGreaterOrEqual(int lefta, int righta) {
        return lefta >= righta;
    }

    private static boolean isLess(int lefta, int righta) {
        return lefta < righta;
    }

    private static boolean isLessOrEqual(int lefta, int righta) {
        return lefta <= righta;
    }

    private static boolean isGreater(int lefta, int righta) {
        return lefta > righta;
    }

    /**
     * Defined through isZero, so both helpers change together if zero testing ever changes.
     */
    private static boolean isNonZero(int lefta) {
        return !isZero(lefta);
    }

    private static boolean isZero(int lefta) {
        return lefta == 0;
    }

    private static boolean isNonNegative(int lefta) {
        return lefta >= 0;
    }

    private static boolean isNegative(int lefta) {
        return lefta < 0;
    }

    private static boolean isNotPositive(int lefta) {
        return lefta <= 0;
    }

    private static boolean isPositive(int lefta) {
        return lefta > 0;
    }

    /**
     * Maps a long comparison to -1, 0 or 1 so formatDuration can test long values with the int
     * predicates above; it is the only caller.
     */
    private static int compareLong(long lefta, long righta) {
        return lefta < righta ? -1 : (lefta == righta ? 0 : 1);
    }

    /**
     * Resets every static field to null or false, so any method that reads the pool, a table, the
     * random source or the message list throws NullPointerException until cinitclone runs again,
     * and cos and angleOf also need buildTables. The static initializer does not rerun, so
     * cinitclone has to be called directly to restore state.
     */
    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanTable = null;
        random = null;
        connecting = false;
        accepted = false;
        messages = null;
        requestSent = false;
        bulletProtection = null;
    }
}
