/*
 * Holds integer game maths, small text helpers and a background server poll, all as static
 * members. Trigonometry works in whole degrees from lookup tables. The static initializer runs
 * cinitclone, which fills the constants array and the sine table. initTrigTables must then build
 * the cosine and tangent-ratio tables before cos, arctan or the scaled helpers are used. Every
 * index, shift, bound and label byte is read from constants. connectionLoop shares the running,
 * connected, sendPending and messages fields with other classes and installs a received item table
 * into MainMidlet. After clears, the table-reading methods throw until both setup methods run
 * again.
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
import java.util.Vector;

public final class GameUtil {

    // Sine and cosine for 0..90 degrees, scaled by 1 << 10
    private static short[] sinTable;
    /**
     * Filled only by initTrigTables, where entry i is the sine entry at the mirrored index
     * constants[173] - i. cos, and the scaled helpers that call it, throw a NullPointerException
     * until that method has run.
     */
    private static short[] cosTable;
    /**
     * Holds sine shifted left by constants[19] and divided by cosine for each degree, so it uses
     * the same fixed-point shift as cosScaled and sinScaled. arctan scans it upward from index
     * constants[174]. Degrees whose cosine entry is zero hold constants[175] instead of a
     * quotient.
     */
    private static int[]   tanRatioTable;
    /**
     * Created in cinitclone and shared by randomRange and randomInt. It is null after clears, so
     * both of those methods throw until cinitclone runs again.
     */
    private static Random  random;
    /**
     * Loop flag for connectionLoop. The loop tests it before each pass, and the pass that installs
     * an item table assigns it again just before jumping back to that test.
     */
    public static boolean running;
    /**
     * True only when the first line of the last reply matched the expected acknowledgement. While
     * it is false, each connection sends the greeting again before reading.
     */
    public static boolean connected;
    /**
     * Gets the trimmed entries split from the fifth line of each successful reply. Nothing in this
     * class removes entries; cinitclone replaces the whole Vector and clears nulls it.
     */
    public static Vector messages;
    /**
     * While this is false, each pass of connectionLoop calls Game.showExitPrompt before sleeping.
     * It is assigned from constants[1] right after the greeting is written.
     */
    public static boolean sendPending;
    /**
     * Every table size, index, bit shift, angle bound, port number and label byte used in this
     * class. initConstants must fill it before any other member reads it, and clears sets it to
     * null.
     */
    private static int[] constants;
    static {
    	Static.regClass(104);
    	// This must run inside the static initializer so that constants, the sine table, random
    	// and messages all exist before the first static method is called.
    	cinitclone();
    }
    /**
     * Rebuilds constants, then writes the sine table one entry at a time. Each line takes its
     * index from one constants entry and its value from another. After the table, it creates a
     * fresh Random and a fresh messages Vector. Calling it again discards queued messages. It does
     * not touch cosTable or tanRatioTable, so initTrigTables must follow whenever the sine table
     * is rebuilt.
     */
    public static void cinitclone() {
    	// This must come first, because every index and value read below comes from the array this
    	// call allocates.
    	initConstants();
    	// cosTable and tanRatioTable reuse the length constants[0]. Every index written here, and
    	// constants[173] itself, must stay below it, or the loop in initTrigTables goes out of
    	// bounds.
    	short[] table = new short[constants[0]];
        // Each value is narrowed to short, so any constants entry outside the short range would
        // wrap. The indices are not written in increasing constants order; the next entries only
        // show the pattern.
        table[constants[1]]    = (short)constants[2];
        table[constants[3]]    = (short)constants[4];
        table[constants[5]]    = (short)constants[6];
        table[constants[7]]    = (short)constants[8];
        table[constants[9]]    = (short)constants[10];
        table[constants[11]]    = (short)constants[12];
        table[constants[13]]   = (short)constants[14];
        table[constants[15]]   = (short)constants[16];
        table[constants[17]]   = (short)constants[18];
        table[constants[19]]   = (short)constants[20];
        table[constants[21]]   = (short)constants[22];
        table[constants[23]]   = (short)constants[24];
        table[constants[25]]   = (short)constants[26];
        table[constants[27]]   = (short)constants[28];
        table[constants[29]]   = (short)constants[30];
        table[constants[31]]   = (short)constants[32];
        table[constants[33]]   = (short)constants[34];
        // The index here reuses constants[2]. The same entry also serves as a byte position in the
        // host and message arrays inside connectionLoop, so changing it moves both.
        table[constants[2]]   = (short)constants[35];
        table[constants[36]]   = (short)constants[37];
        table[constants[38]]   = (short)constants[39];
        table[constants[40]]   = (short)constants[41];
        table[constants[42]]   = (short)constants[43];
        table[constants[44]]   = (short)constants[45];
        table[constants[46]]   = (short)constants[47];
        table[constants[48]]   = (short)constants[49];
        table[constants[50]]   = (short)constants[51];
        table[constants[52]]   = (short)constants[53];
        table[constants[54]]   = (short)constants[55];
        table[constants[56]]   = (short)constants[57];
        table[constants[58]]   = (short)constants[59];
        table[constants[60]]   = (short)constants[61];
        table[constants[62]]   = (short)constants[63];
        table[constants[64]]   = (short)constants[65];
        table[constants[66]]   = (short)constants[67];
        table[constants[68]]   = (short)constants[69];
        // constants[4] is an index here and a byte position in the key7 and key8 arrays. The
        // entries reused at the next three such lines, constants[6], constants[8] and
        // constants[10], are shared the same way.
        table[constants[4]]   = (short)constants[70];
        table[constants[71]]   = (short)constants[72];
        table[constants[73]]   = (short)constants[74];
        table[constants[75]]   = (short)constants[76];
        table[constants[77]]   = (short)constants[78];
        table[constants[79]]   = (short)constants[80];
        table[constants[81]]   = (short)constants[82];
        table[constants[83]]   = (short)constants[84];
        table[constants[85]]   = (short)constants[86];
        table[constants[87]]   = (short)constants[88];
        table[constants[89]]   = (short)constants[90];
        table[constants[91]]   = (short)constants[92];
        table[constants[93]]   = (short)constants[94];
        table[constants[95]]   = (short)constants[96];
        table[constants[97]]   = (short)constants[98];
        table[constants[99]]   = (short)constants[100];
        table[constants[101]]  = (short)constants[102];
        table[constants[103]]  = (short)constants[104];
        table[constants[6]]  = (short)constants[105];
        table[constants[106]]  = (short)constants[107];
        table[constants[108]]  = (short)constants[109];
        table[constants[110]]  = (short)constants[111];
        table[constants[112]]  = (short)constants[113];
        table[constants[114]]  = (short)constants[115];
        table[constants[116]]  = (short)constants[117];
        table[constants[118]]  = (short)constants[119];
        table[constants[120]]  = (short)constants[121];
        table[constants[122]]  = (short)constants[123];
        table[constants[124]]  = (short)constants[125];
        table[constants[126]]  = (short)constants[127];
        table[constants[128]]  = (short)constants[129];
        table[constants[130]]  = (short)constants[131];
        table[constants[132]]  = (short)constants[133];
        table[constants[134]]  = (short)constants[135];
        table[constants[136]]  = (short)constants[137];
        table[constants[8]]  = (short)constants[138];
        table[constants[139]]  = (short)constants[140];
        table[constants[141]]  = (short)constants[142];
        table[constants[143]]  = (short)constants[144];
        table[constants[145]]  = (short)constants[146];
        table[constants[147]]  = (short)constants[148];
        table[constants[149]]  = (short)constants[150];
        table[constants[151]]  = (short)constants[152];
        table[constants[153]]  = (short)constants[154];
        table[constants[155]]  = (short)constants[156];
        table[constants[157]]  = (short)constants[158];
        table[constants[159]]  = (short)constants[160];
        table[constants[161]]  = (short)constants[162];
        table[constants[163]]  = (short)constants[164];
        table[constants[165]]  = (short)constants[166];
        table[constants[167]]  = (short)constants[168];
        table[constants[169]]  = (short)constants[170];
        // This pair writes the same value, constants[170], as the line before. The next two lines
        // likewise share constants[172].
        table[constants[171]]  = (short)constants[170];
        table[constants[10]] = (short)constants[172];
        // constants[173] is both the last sine index written and the quarter-turn bound that sin,
        // cos, arctan and initTrigTables test against. The table therefore covers indices from the
        // start value up to that bound inclusive.
        table[constants[173]] = (short)constants[172];
        // The field is published only after every entry has been written, so no reader sees a
        // half-filled table through it.
        sinTable = table;
        // The generator is unseeded, so randomRange and randomInt produce a different sequence on
        // each run.
        random = new Random();
        messages = new Vector();
    }
    /**
     * Walks i from constants[174] up to and including constants[173]. For each degree it stores
     * the sine at the mirrored index as the cosine, then the scaled tangent ratio. It reads
     * sinTable, so it must follow cinitclone. cos and arctan depend on its output.
     */
    public static void initTrigTables() {
        cosTable = new short[constants[0]];
        tanRatioTable = new int[constants[0]];
        int i = constants[174];
        // The test is "not greater than", so the bound constants[173] itself gets an entry, which
        // is where the mirrored cosine reads the first sine slot.
        while (!isGreaterThan(i, constants[173])) {
            cosTable[i] = sinTable[constants[173] - i];
            // Integer division by a zero cosine would throw ArithmeticException, so that degree
            // stores constants[175] as its ratio instead.
            if (isZero(cosTable[i])) {
                tanRatioTable[i] = constants[175];
            } else {
                // Shifting left before dividing keeps fraction bits in the integer quotient.
                // arctan applies the same shift, constants[19], to dy / dx, so the two ratios can
                // be compared directly.
                tanRatioTable[i] = (sinTable[i] << constants[19]) / cosTable[i];
            }
            i++;
        }
    }

    /**
     * Normalizes the angle, then folds it into the tabled quarter. The first quarter reads the
     * table directly, the second mirrors about constants[176], the third subtracts constants[176]
     * and negates, and the rest mirror about constants[178] and negate. normalizeAngle corrects by
     * at most one turn, so callers must pass angles within one turn of the valid range. Otherwise
     * the final branch indexes outside the table.
     */
    public static final int sin(int angle) {
        int idx = normalizeAngle(angle);
        // The first quarter excludes constants[173] itself; that angle falls to the next test and
        // reads the mirrored slot constants[176] - idx instead.
        if (isNonNegative(idx) && isLessThan(idx, constants[173])) {
            return sinTable[idx];
        }
        if (isAtLeast(idx, constants[173]) && isLessThan(idx, constants[176])) {
            return sinTable[constants[176] - idx];
        }
        if (isAtLeast(idx, constants[176]) && isLessThan(idx, constants[177])) {
            return -sinTable[idx - constants[176]];
        }
        // Reached for every index of at least constants[177], including any index that
        // normalization left out of range.
        return -sinTable[constants[178] - idx];
    }

    /**
     * Mirrors sin's four-way fold but with cosine signs. The value is positive in the first and
     * last quarters and negated in the middle two. It reads cosTable, so initTrigTables must have
     * run.
     */
    public static final int cos(int angle) {
        int idx = normalizeAngle(angle);
        if (isNonNegative(idx) && isLessThan(idx, constants[173])) {
            return cosTable[idx];
        }
        if (isAtLeast(idx, constants[173]) && isLessThan(idx, constants[176])) {
            return -cosTable[constants[176] - idx];
        }
        if (isAtLeast(idx, constants[176]) && isLessThan(idx, constants[177])) {
            return -cosTable[idx - constants[176]];
        }
        return cosTable[constants[178] - idx];
    }

    /**
     * Finds the whole-degree angle of the vector (dx, dy). It takes the fixed-point ratio of dy to
     * dx, scans for a matching degree in the first quarter, and then moves that degree into the
     * right quarter from the signs of dx and dy. A zero dx skips the scan and returns one of two
     * fixed angles. The ratio uses int arithmetic, so dy must stay small enough to survive the
     * left shift.
     */
    public static final int arctan(int dx, int dy) {
        if (isNonZero(dx)) {
            // This uses the same shift as tanRatioTable, so the quotient is in the table's units.
            // Integer division truncates toward zero before the absolute value is taken.
            int ratio = (dy << constants[19]) / dx;
            int absRatio = Math.abs(ratio);
            int idx = constants[174];
            int angle;
            // first angle whose tangent reaches the ratio
            while (true) {
                // If no tabled ratio reaches the target, the angle falls back to constants[174]
                // rather than the quarter-turn bound.
                if (isGreaterThan(idx, constants[173])) {
                    angle = constants[174];
                    break;
                }
                // The scan picks the first degree whose ratio is at least the target, so a ratio
                // between two tabled degrees rounds up to the higher one.
                if (!isAtLeast(tanRatioTable[idx], absRatio)) {
                    idx++;
                    continue;
                }
                angle = idx;
                break;
            }
            // Each sign case rewrites the first-quarter angle. The x-negative, y-non-negative case
            // mirrors about constants[176]. The case where both are negative adds a literal 180.
            // The x-non-negative, y-negative case mirrors about constants[178]. When both are
            // non-negative the angle is kept.
            if (isNonNegative(dy) && isNegative(dx)) {
                angle = constants[176] - angle;
            }
            if (isNegative(dy) && isNegative(dx)) {
                angle += 180;
            }
            if (isNegative(dy) && !isNegative(dx)) {
                angle = constants[178] - angle;
            }
            return angle;
        } else if (isPositive(dy)) {
            return constants[173];
        } else {
            return constants[177];
        }
    }

    /**
     * Applies at most one correction: it subtracts 360 if the angle is at least constants[178], or
     * adds 360 if it is negative. For example, -400 becomes -40, which is still negative, so only
     * inputs within one turn of the range come back in range.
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
     * Multiplies the table cosine by scale, then shifts right by constants[19] to remove the
     * table's fixed-point factor. The arithmetic right shift rounds toward negative infinity, so a
     * product of -1 gives -1 rather than 0. The product is int, so a large scale can overflow
     * before the shift. The inner normalizeAngle call changes nothing for an angle that was
     * already normalized here.
     */
    public static int cosScaled(int angle, int scale) {
        return cos(normalizeAngle(angle)) * scale >> constants[19];
    }

    /**
     * Same scaling as cosScaled, using the sine table. Both helpers need the same shift,
     * constants[19], as initTrigTables for their results to agree.
     */
    public static int sinScaled(int angle, int scale) {
        return sin(normalizeAngle(angle)) * scale >> constants[19];
    }

    /**
     * Returns a value from min inclusive to max exclusive; for example, randomRange(3, 7) gives 3,
     * 4, 5 or 6. Random.nextInt throws IllegalArgumentException when max is not greater than min,
     * and max - min must not overflow.
     */
    public static int randomRange(int min, int max) {
        return min + random.nextInt(max - min);
    }

    // The character on the map with this name, or null.
    public static GameObject findByName(String name) {
        // Scans every character in order and returns the first whose name matches, so duplicate
        // names always resolve to the earliest one. The argument must not be null, because equals
        // is called on it. A character with a null name simply does not match.
        for (int i = 0; i < World.characters.size(); i++) {
            GameObject character = (GameObject) World.characters.elementAt(i);
            if (name.equals(character.name)) {
                return character;
            }
        }
        return null;
    }

    // Integer square root of the squared distance by Newton iteration
    public static int distance(int x1, int y1, int x2, int y2) {
        // The squared sum is int, so coordinate differences must be small enough for it not to
        // overflow. A sum that is zero, or one that has wrapped negative, returns constants[174]
        // at once.
        int diffSq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (isNotPositive(diffSq)) {
            return constants[174];
        }
        // This starting estimate comes from the squared sum itself, which is at or above the root
        // for any positive input, so the iteration below approaches from above.
        int estimate = (diffSq + constants[1]) / constants[3];
        int prev = estimate;
        do {
            prev = estimate;
            // One Newton step averages the estimate with diffSq divided by it, halving through
            // constants[3]. The loop stops once two estimates differ by no more than constants[1].
            estimate = (estimate + diffSq / estimate) / constants[3];
        } while (!isAtMost(Math.abs(prev - estimate), constants[1]));
        return estimate;
    }

    /**
     * Random.nextInt requires a positive bound and throws IllegalArgumentException for zero or a
     * negative value. The result runs from 0 up to bound minus one.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Positive values come back unchanged, and zero and negative values are negated, so the result
     * is never negative except for Integer.MIN_VALUE, which negates to itself.
     */
    public static int negate(int value) {
        if (isPositive(value)) {
            return value;
        }
        return -value;
    }

    /**
     * Moves the origin back by its current offset, then resets the clip to the full Game
     * screen size. The translation must come first so the clip rectangle is set against the
     * restored origin.
     */
    public static void flipPosition(ScaledGraphics g) {
        g.translateScaled(-g.getOriginX(), -g.getOriginY());
        // Game.screenWidth and Game.screenHeight are read at each call, so a changed screen size
        // applies from the next call on.
        g.setScaledClip(constants[174], constants[174], Game.screenWidth, Game.screenHeight);
    }

    /**
     * Splits recursively. Each level finds the first delimiter and recurses on the text after it
     * with count plus constants[1]. The deepest level, which finds none, allocates the array. Each
     * level then fills slot count on the way back. For "a,b" with count 0, the inner call on "b"
     * allocates two slots and fills slot 1, and the outer call fills slot 0 with the text before
     * the comma. The delimiter must be non-empty, since indexOf of an empty string is always 0 and
     * the recursion would never end.
     */
    public static String[] splitString(String input, String delimiter, int count) {
        int pos = input.indexOf(delimiter);
        String[] result;
        if (isNonNegative(pos)) {
            // Recursion depth equals the number of delimiters, so very long inputs with many
            // delimiters can exhaust the stack.
            result = splitString(input.substring(pos + delimiter.length()), delimiter, count + constants[1]);
        } else {
            // The array is sized here, at the deepest level, because only this level knows how
            // many pieces there are. Slots below the caller's starting count stay null.
            result = new String[count + constants[1]];
            pos = input.length();
        }
        // When no delimiter was found, pos was set to the input length just above, so this last
        // piece takes the rest of the text.
        result[count] = input.substring(constants[174], pos);
        return result;
    }

    /**
     * Turns the time left until targetTimeMs plus offsetMs into text with at most two units. Days
     * are shown with hours, hours with minutes, and minutes with seconds; seconds alone are shown
     * last. A single-digit second unit is preceded by the pad entry. The pad is dropped when the
     * second unit is ten or more. A zero hour or minute drops the second unit entirely. Zero
     * seconds are still shown. The result is empty once the target has passed.
     */
    public static String formatCountdown(long targetTimeMs, int offsetMs) {
        String result = "";
        // Despite its name, this value is in seconds. Integer division truncates, so 999 ms
        // remaining gives 0 and an empty result, while 1999 ms gives 1.
        long diffMs = (targetTimeMs + offsetMs - System.currentTimeMillis()) / 1000L;
        if (isNotPositive(compareLong(diffMs, 0L))) {
            return "";
        }
        long days = 0L;
        long hours = 0L;
        // minutes and seconds start from the whole difference. Only the branch that matches the
        // largest unit recomputes the pair that gets printed, so the other starting values are
        // never shown.
        long minutes = diffMs / 60L;
        long seconds = diffMs;
        if (isNonNegative(compareLong(diffMs, 86400L))) {
            // For example, 90061 seconds gives 1 day and 3661 / 3600 = 1 hour, the remainder being
            // taken before dividing by 3600.
            days = diffMs / 86400L;
            hours = diffMs % 86400L / 3600L;
        } else if (isNonNegative(compareLong(diffMs, 3600L))) {
            // For example, 7230 seconds gives 2 hours and 30 / 60 = 0 minutes, so the hours branch
            // below prints the hours alone.
            hours = diffMs / 3600L;
            minutes = diffMs % 3600L / 60L;
        } else if (isNonNegative(compareLong(diffMs, 60L))) {
            // For example, 125 seconds gives 2 minutes and 5 seconds, which the minutes branch
            // prints with the pad entry before the 5.
            minutes = diffMs / 60L;
            seconds = diffMs % 60L;
        } else {
            seconds = diffMs;
        }
        // Both sides of the days >= 10 test build the same three forms: days alone when hours is
        // 0, days plus pad plus hours when hours is 1 to 9, and days plus hours otherwise. With 1
        // day 1 hour, the pad form is chosen.
        if (isPositive(compareLong(days, 0L))) {
            if (isNonNegative(compareLong(days, 10L))) {
                if (isNegative(compareLong(hours, 1L))) {
                    // Unit labels are built as two-byte arrays decoded by
                    // StringDecoder.pairsToString. The same second byte always gives the same label,
                    // so each unit uses one fixed entry: constants[179] after days, constants[180]
                    // after hours, constants[181] after minutes, and constants[182] after seconds.
                    byte[] dayUnitBytes = new byte[constants[3]];
                    dayUnitBytes[constants[174]] = (byte)constants[174];
                    dayUnitBytes[constants[1]] = (byte)constants[179];
                    result = String.valueOf(new StringBuilder(String.valueOf(days)).append(StringDecoder.pairsToString(dayUnitBytes)));
                } else if (isNegative(compareLong(hours, 10L))) {
                    byte[] dayUnitBytes = new byte[constants[3]];
                    dayUnitBytes[constants[174]] = (byte)constants[174];
                    dayUnitBytes[constants[1]] = (byte)constants[179];
                    byte[] padBytes = new byte[constants[3]];
                    padBytes[constants[174]] = (byte)constants[174];
                    padBytes[constants[1]] = (byte)constants[93];
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                        .append(StringDecoder.pairsToString(dayUnitBytes))
                        .append(StringDecoder.pairsToString(padBytes))
                        .append(hours)
                        .append(StringDecoder.pairsToString(hourUnitBytes)));
                } else {
                    byte[] dayUnitBytes = new byte[constants[3]];
                    dayUnitBytes[constants[174]] = (byte)constants[174];
                    dayUnitBytes[constants[1]] = (byte)constants[179];
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                        .append(StringDecoder.pairsToString(dayUnitBytes))
                        .append(hours)
                        .append(StringDecoder.pairsToString(hourUnitBytes)));
                }
            } else {
                if (isNonNegative(compareLong(days, 10L))) {
                    return result;
                }
                if (isNegative(compareLong(hours, 1L))) {
                    byte[] dayUnitBytes = new byte[constants[3]];
                    dayUnitBytes[constants[174]] = (byte)constants[174];
                    dayUnitBytes[constants[1]] = (byte)constants[179];
                    result = String.valueOf(new StringBuilder(String.valueOf(days)).append(StringDecoder.pairsToString(dayUnitBytes)));
                } else if (isNegative(compareLong(hours, 10L))) {
                    byte[] dayUnitBytes = new byte[constants[3]];
                    dayUnitBytes[constants[174]] = (byte)constants[174];
                    dayUnitBytes[constants[1]] = (byte)constants[179];
                    byte[] padBytes = new byte[constants[3]];
                    padBytes[constants[174]] = (byte)constants[174];
                    padBytes[constants[1]] = (byte)constants[93];
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                        .append(StringDecoder.pairsToString(dayUnitBytes))
                        .append(StringDecoder.pairsToString(padBytes))
                        .append(hours)
                        .append(StringDecoder.pairsToString(hourUnitBytes)));
                } else {
                    byte[] dayUnitBytes = new byte[constants[3]];
                    dayUnitBytes[constants[174]] = (byte)constants[174];
                    dayUnitBytes[constants[1]] = (byte)constants[179];
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    result = String.valueOf(new StringBuilder(String.valueOf(days))
                        .append(StringDecoder.pairsToString(dayUnitBytes))
                        .append(hours)
                        .append(StringDecoder.pairsToString(hourUnitBytes)));
                }
            }
        } else if (isPositive(compareLong(hours, 0L))) {
            // This mirrors the days branch with hours and minutes, using the hour label,
            // constants[180], and the minute label, constants[181].
            if (isNonNegative(compareLong(hours, 10L))) {
                if (isNegative(compareLong(minutes, 1L))) {
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    result = String.valueOf(new StringBuilder(String.valueOf(hours)).append(StringDecoder.pairsToString(hourUnitBytes)));
                } else if (isNegative(compareLong(minutes, 10L))) {
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    byte[] padBytes = new byte[constants[3]];
                    padBytes[constants[174]] = (byte)constants[174];
                    padBytes[constants[1]] = (byte)constants[93];
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                        .append(StringDecoder.pairsToString(hourUnitBytes))
                        .append(StringDecoder.pairsToString(padBytes))
                        .append(minutes)
                        .append(StringDecoder.pairsToString(minuteUnitBytes)));
                } else {
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                        .append(StringDecoder.pairsToString(hourUnitBytes))
                        .append(minutes)
                        .append(StringDecoder.pairsToString(minuteUnitBytes)));
                }
            } else {
                if (isNonNegative(compareLong(hours, 10L))) {
                    return result;
                }
                if (isNegative(compareLong(minutes, 1L))) {
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    result = String.valueOf(new StringBuilder(String.valueOf(hours)).append(StringDecoder.pairsToString(hourUnitBytes)));
                } else if (isNegative(compareLong(minutes, 10L))) {
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    byte[] padBytes = new byte[constants[3]];
                    padBytes[constants[174]] = (byte)constants[174];
                    padBytes[constants[1]] = (byte)constants[93];
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                        .append(StringDecoder.pairsToString(hourUnitBytes))
                        .append(StringDecoder.pairsToString(padBytes))
                        .append(minutes)
                        .append(StringDecoder.pairsToString(minuteUnitBytes)));
                } else {
                    byte[] hourUnitBytes = new byte[constants[3]];
                    hourUnitBytes[constants[174]] = (byte)constants[174];
                    hourUnitBytes[constants[1]] = (byte)constants[180];
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    result = String.valueOf(new StringBuilder(String.valueOf(hours))
                        .append(StringDecoder.pairsToString(hourUnitBytes))
                        .append(minutes)
                        .append(StringDecoder.pairsToString(minuteUnitBytes)));
                }
            }
        } else if (isPositive(compareLong(minutes, 0L))) {
            // Unlike the larger units, seconds are never dropped here. A second count of 0 to 9
            // takes the pad form, so 2 minutes 0 seconds still shows a padded 0.
            if (isNonNegative(compareLong(minutes, 10L))) {
                if (isNonNegative(compareLong(seconds, 10L))) {
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    byte[] secondUnitBytes = new byte[constants[3]];
                    secondUnitBytes[constants[174]] = (byte)constants[174];
                    secondUnitBytes[constants[1]] = (byte)constants[182];
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                        .append(StringDecoder.pairsToString(minuteUnitBytes))
                        .append(seconds)
                        .append(StringDecoder.pairsToString(secondUnitBytes)));
                } else if (isNonNegative(compareLong(seconds, 10L))) {
                    return result;
                } else {
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    byte[] padBytes = new byte[constants[3]];
                    padBytes[constants[174]] = (byte)constants[174];
                    padBytes[constants[1]] = (byte)constants[93];
                    byte[] secondUnitBytes = new byte[constants[3]];
                    secondUnitBytes[constants[174]] = (byte)constants[174];
                    secondUnitBytes[constants[1]] = (byte)constants[182];
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                        .append(StringDecoder.pairsToString(minuteUnitBytes))
                        .append(StringDecoder.pairsToString(padBytes))
                        .append(seconds)
                        .append(StringDecoder.pairsToString(secondUnitBytes)));
                }
            } else {
                if (isNonNegative(compareLong(minutes, 10L))) {
                    return result;
                }
                if (isNonNegative(compareLong(seconds, 10L))) {
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    byte[] secondUnitBytes = new byte[constants[3]];
                    secondUnitBytes[constants[174]] = (byte)constants[174];
                    secondUnitBytes[constants[1]] = (byte)constants[182];
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                        .append(StringDecoder.pairsToString(minuteUnitBytes))
                        .append(seconds)
                        .append(StringDecoder.pairsToString(secondUnitBytes)));
                } else if (isNonNegative(compareLong(seconds, 10L))) {
                    return result;
                } else {
                    byte[] minuteUnitBytes = new byte[constants[3]];
                    minuteUnitBytes[constants[174]] = (byte)constants[174];
                    minuteUnitBytes[constants[1]] = (byte)constants[181];
                    byte[] padBytes = new byte[constants[3]];
                    padBytes[constants[174]] = (byte)constants[174];
                    padBytes[constants[1]] = (byte)constants[93];
                    byte[] secondUnitBytes = new byte[constants[3]];
                    secondUnitBytes[constants[174]] = (byte)constants[174];
                    secondUnitBytes[constants[1]] = (byte)constants[182];
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes))
                        .append(StringDecoder.pairsToString(minuteUnitBytes))
                        .append(StringDecoder.pairsToString(padBytes))
                        .append(seconds)
                        .append(StringDecoder.pairsToString(secondUnitBytes)));
                }
            }
        } else if (!isNegative(compareLong(seconds, 10L))) {
            byte[] secondUnitBytes = new byte[constants[3]];
            secondUnitBytes[constants[174]] = (byte)constants[174];
            secondUnitBytes[constants[1]] = (byte)constants[182];
            result = String.valueOf(new StringBuilder(String.valueOf(seconds)).append(StringDecoder.pairsToString(secondUnitBytes)));
        } else {
            byte[] padBytes = new byte[constants[3]];
            padBytes[constants[174]] = (byte)constants[174];
            padBytes[constants[1]] = (byte)constants[93];
            byte[] secondUnitBytes = new byte[constants[3]];
            secondUnitBytes[constants[174]] = (byte)constants[174];
            secondUnitBytes[constants[1]] = (byte)constants[182];
            result = String.valueOf(new StringBuilder(StringDecoder.pairsToString(padBytes)).append(seconds).append(StringDecoder.pairsToString(secondUnitBytes)));
        }
        return result;
    }

    // Polls the server until the item table has been received
    public static void connectionLoop() {
        // The loop tests running before each pass. The outer catch swallows any exception,
        // including an InterruptedException from the sleep, and returns to that test, so only
        // running ends the loop.
        while (!isZero(running ? 1 : 0)) {
            try {
                // Until the greeting has been written once, each pass asks the game to show its
                // exit prompt before waiting.
                if (isZero(sendPending ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Every pass, including the first, waits this fixed 3120 ms before opening a
                // connection.
                Thread.sleep(3120L);
                // The host name is assembled from two-byte pairs and decoded by
                // StringDecoder.pairsToString in the same way as the countdown labels. Its length
                // is constants[58].
                byte[] key1 = new byte[constants[58]];
                key1[constants[174]] = (byte)constants[174];
                key1[constants[1]] = (byte)constants[95];
                key1[constants[3]] = (byte)constants[174];
                key1[constants[5]] = (byte)constants[97];
                key1[constants[7]] = (byte)constants[174];
                key1[constants[9]] = (byte)constants[99];
                key1[constants[11]] = (byte)constants[174];
                key1[constants[13]] = (byte)constants[89];
                key1[constants[15]] = (byte)constants[174];
                key1[constants[17]] = (byte)constants[103];
                key1[constants[19]] = (byte)constants[174];
                key1[constants[21]] = (byte)constants[6];
                key1[constants[23]] = (byte)constants[174];
                key1[constants[25]] = (byte)constants[106];
                key1[constants[27]] = (byte)constants[174];
                key1[constants[29]] = (byte)constants[89];
                key1[constants[31]] = (byte)constants[174];
                key1[constants[33]] = (byte)constants[106];
                key1[constants[2]] = (byte)constants[174];
                key1[constants[36]] = (byte)constants[108];
                key1[constants[38]] = (byte)constants[174];
                key1[constants[40]] = (byte)constants[110];
                key1[constants[42]] = (byte)constants[174];
                key1[constants[44]] = (byte)constants[89];
                key1[constants[46]] = (byte)constants[174];
                key1[constants[48]] = (byte)constants[97];
                key1[constants[50]] = (byte)constants[174];
                key1[constants[52]] = (byte)constants[99];
                key1[constants[54]] = (byte)constants[174];
                key1[constants[56]] = (byte)constants[95];
                String host = StringDecoder.pairsToString(key1);
                int port = constants[183];
                // The try-with-resources block closes the socket at the end of every pass, so each
                // poll uses a fresh connection, even when the pass leaves by continue or an
                // exception.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // The autoflush flag is constants[1] != 0. When it is true, println pushes the
                    // greeting to the server at once, before the blocking readLine below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The greeting is sent only while connected is false. A pass that follows an
                    // accepted reply just reads from the new connection.
                    if (isZero(connected ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        sendPending = constants[1] != 0;
                    }
                    // readLine returns null at end of stream. The trim call then throws a
                    // NullPointerException, which the catch below turns into the failure dialog.
                    String resp = reader.readLine();
                    resp = resp.trim();
                    byte[] key2 = new byte[constants[3]];
                    key2[constants[174]] = (byte)constants[174];
                    key2[constants[1]] = (byte)constants[95];
                    // Only an exact match with this one-pair string sets connected. Any other
                    // first line clears it and is followed by an error line that is shown as a
                    // dialog.
                    if (resp.equals(StringDecoder.pairsToString(key2))) {
                        connected = true;
                    } else {
                        connected = false;
                    }
                    // A successful reply has this line layout: a data line, a count n, n bulletin
                    // lines, one more line, the item table and a message list. The reads must stay
                    // in this order to match the stream.
                    if (isNonZero(connected ? 1 : 0)) {
                        String data = reader.readLine();
                        // A count that is not an integer throws NumberFormatException, which goes
                        // to the outer failure dialog.
                        int bulletins = Integer.parseInt(reader.readLine());
                        StringBuffer bulletinText = new StringBuffer();
                        for (int i = constants[174]; !isAtLeast(i, bulletins); i++) {
                            byte[] key3 = new byte[constants[3]];
                            key3[constants[174]] = (byte)constants[174];
                            key3[constants[1]] = (byte)constants[19];
                            // The key3 separator is appended after every bulletin line, including
                            // the last, so the joined text ends with it when n is positive.
                            bulletinText.append(reader.readLine()).append(StringDecoder.pairsToString(key3));
                        }
                        String bulletin3 = reader.readLine();
                        // serverMessages receives three entries per successful reply, in this order.
                        // Nothing here removes older ones, so repeated passes keep appending.
                        ServerConnectScreen.serverMessages.addElement(data);
                        ServerConnectScreen.serverMessages.addElement(bulletinText.toString());
                        ServerConnectScreen.serverMessages.addElement(bulletin3);
                        String line4 = reader.readLine();
                        String line5 = reader.readLine();
                        byte[] key4 = new byte[constants[3]];
                        key4[constants[174]] = (byte)constants[174];
                        key4[constants[1]] = (byte)constants[85];
                        // The message list and the item table below are split on the same pair
                        // string, constants[85].
                        String[] messageArray = Utils.splitString(line5, StringDecoder.pairsToString(key4));
                        for (int j = constants[174]; !isAtLeast(j, messageArray.length); j++) {
                            messages.addElement(messageArray[j].trim());
                        }
                        // The dialog is cleared before the table is parsed. A parse failure then
                        // shows its own dialog, while the messages added above stay queued.
                        Game.activeDialog = null;
                        try {
                            byte[] key5 = new byte[constants[3]];
                            key5[constants[174]] = (byte)constants[174];
                            key5[constants[1]] = (byte)constants[85];
                            String[] kvPairs = Utils.splitString(line4, StringDecoder.pairsToString(key5));
                            // All five arrays are filled first and replace the old ones only
                            // once every entry has parsed. A failure part-way leaves the old
                            // ones in place.
                            String[] newNames = new String[kvPairs.length];
                            String[] newValues = new String[kvPairs.length];
                            short[] newSizes = new short[kvPairs.length];
                            byte[] newKinds = new byte[kvPairs.length];
                            int[] newIds = new int[kvPairs.length];
                            for (int k = constants[174]; !isAtLeast(k, kvPairs.length); k++) {
                                // Each entry must split into at least four fields on the key6
                                // pair. A missing field throws ArrayIndexOutOfBoundsException, and
                                // a non-numeric size or kind throws NumberFormatException. Either
                                // way the catch below shows a dialog and the current arrays stay
                                // in place.
                                String fields = kvPairs[k].trim();
                                byte[] key6 = new byte[constants[3]];
                                key6[constants[174]] = (byte)constants[174];
                                key6[constants[1]] = (byte)constants[112];
                                String[] splits = Utils.splitString(fields, StringDecoder.pairsToString(key6));
                                newNames[k] = splits[constants[174]];
                                newValues[k] = splits[constants[1]];
                                newSizes[k] = Short.parseShort(splits[constants[3]]);
                                newKinds[k] = Byte.parseByte(splits[constants[5]]);
                                // Ids are simply positions in the received list, so reordering
                                // entries on the server renumbers them.
                                newIds[k] = k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // These calls run only after all five arrays have been replaced, so
                            // each of them sees the new table.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            running = constants[174] != 0;
                            // continue closes the socket and goes straight to the loop test, which
                            // reads the running value just assigned.
                            continue;
                        } catch (Exception ex) {
                            // This failure dialog is built from pairs in the same way as the host
                            // name, with length constants[97].
                            byte[] key7 = new byte[constants[97]];
                            key7[constants[174]] = (byte)constants[174];
                            key7[constants[1]] = (byte)constants[147];
                            key7[constants[3]] = (byte)constants[58];
                            key7[constants[5]] = (byte)constants[184];
                            key7[constants[7]] = (byte)constants[174];
                            key7[constants[9]] = (byte)constants[185];
                            key7[constants[11]] = (byte)constants[174];
                            key7[constants[13]] = (byte)constants[62];
                            key7[constants[15]] = (byte)constants[174];
                            key7[constants[17]] = (byte)constants[186];
                            key7[constants[19]] = (byte)constants[174];
                            key7[constants[21]] = (byte)constants[187];
                            key7[constants[23]] = (byte)constants[174];
                            key7[constants[25]] = (byte)constants[188];
                            key7[constants[27]] = (byte)constants[174];
                            key7[constants[29]] = (byte)constants[179];
                            key7[constants[31]] = (byte)constants[174];
                            key7[constants[33]] = (byte)constants[62];
                            key7[constants[2]] = (byte)constants[174];
                            key7[constants[36]] = (byte)constants[179];
                            key7[constants[38]] = (byte)constants[174];
                            key7[constants[40]] = (byte)constants[188];
                            key7[constants[42]] = (byte)constants[174];
                            key7[constants[44]] = (byte)constants[189];
                            key7[constants[46]] = (byte)constants[174];
                            key7[constants[48]] = (byte)constants[180];
                            key7[constants[50]] = (byte)constants[174];
                            key7[constants[52]] = (byte)constants[62];
                            key7[constants[54]] = (byte)constants[174];
                            key7[constants[56]] = (byte)constants[182];
                            key7[constants[58]] = (byte)constants[174];
                            key7[constants[60]] = (byte)constants[190];
                            key7[constants[62]] = (byte)constants[174];
                            key7[constants[64]] = (byte)constants[191];
                            key7[constants[66]] = (byte)constants[174];
                            key7[constants[68]] = (byte)constants[180];
                            key7[constants[4]] = (byte)constants[174];
                            key7[constants[71]] = (byte)constants[62];
                            key7[constants[73]] = (byte)constants[174];
                            key7[constants[75]] = (byte)constants[182];
                            key7[constants[77]] = (byte)constants[174];
                            key7[constants[79]] = (byte)constants[192];
                            key7[constants[81]] = (byte)constants[174];
                            key7[constants[83]] = (byte)constants[193];
                            key7[constants[85]] = (byte)constants[174];
                            key7[constants[87]] = (byte)constants[194];
                            key7[constants[89]] = (byte)constants[174];
                            key7[constants[91]] = (byte)constants[192];
                            key7[constants[93]] = (byte)constants[174];
                            key7[constants[95]] = (byte)constants[193];
                            Game.showDialog(StringDecoder.pairsToString(key7));
                        }
                    } else {
                        // This is the refusal path. connected is now false, so the next pass sends
                        // the greeting again.
                        Game.showDialog(reader.readLine());
                    }
                } catch (Exception ex) {
                    // This handles any connect, I/O or parse error outside the item-table parse.
                    // After printing the trace and showing the key8 dialog, the loop sleeps and
                    // tries again.
                    ex.printStackTrace();
                    byte[] key8 = new byte[constants[108]];
                    key8[constants[174]] = (byte)constants[174];
                    key8[constants[1]] = (byte)constants[145];
                    key8[constants[3]] = (byte)constants[174];
                    key8[constants[5]] = (byte)constants[180];
                    key8[constants[7]] = (byte)constants[174];
                    key8[constants[9]] = (byte)constants[195];
                    key8[constants[11]] = (byte)constants[174];
                    key8[constants[13]] = (byte)constants[189];
                    key8[constants[15]] = (byte)constants[174];
                    key8[constants[17]] = (byte)constants[196];
                    key8[constants[19]] = (byte)constants[174];
                    key8[constants[21]] = (byte)constants[62];
                    key8[constants[23]] = (byte)constants[174];
                    key8[constants[25]] = (byte)constants[197];
                    key8[constants[27]] = (byte)constants[174];
                    key8[constants[29]] = (byte)constants[180];
                    key8[constants[31]] = (byte)constants[58];
                    key8[constants[33]] = (byte)constants[198];
                    key8[constants[2]] = (byte)constants[174];
                    key8[constants[36]] = (byte)constants[62];
                    key8[constants[38]] = (byte)constants[174];
                    key8[constants[40]] = (byte)constants[12];
                    key8[constants[42]] = (byte)constants[58];
                    key8[constants[44]] = (byte)constants[199];
                    key8[constants[46]] = (byte)constants[174];
                    key8[constants[48]] = (byte)constants[197];
                    key8[constants[50]] = (byte)constants[174];
                    key8[constants[52]] = (byte)constants[62];
                    key8[constants[54]] = (byte)constants[174];
                    key8[constants[56]] = (byte)constants[189];
                    key8[constants[58]] = (byte)constants[58];
                    key8[constants[60]] = (byte)constants[200];
                    key8[constants[62]] = (byte)constants[174];
                    key8[constants[64]] = (byte)constants[185];
                    key8[constants[66]] = (byte)constants[174];
                    key8[constants[68]] = (byte)constants[62];
                    key8[constants[4]] = (byte)constants[174];
                    key8[constants[71]] = (byte)constants[197];
                    key8[constants[73]] = (byte)constants[58];
                    key8[constants[75]] = (byte)constants[201];
                    key8[constants[77]] = (byte)constants[174];
                    key8[constants[79]] = (byte)constants[185];
                    key8[constants[81]] = (byte)constants[174];
                    key8[constants[83]] = (byte)constants[62];
                    key8[constants[85]] = (byte)constants[174];
                    key8[constants[87]] = (byte)constants[182];
                    key8[constants[89]] = (byte)constants[174];
                    key8[constants[91]] = (byte)constants[192];
                    key8[constants[93]] = (byte)constants[174];
                    key8[constants[95]] = (byte)constants[193];
                    key8[constants[97]] = (byte)constants[174];
                    key8[constants[99]] = (byte)constants[194];
                    key8[constants[101]] = (byte)constants[174];
                    key8[constants[103]] = (byte)constants[192];
                    key8[constants[6]] = (byte)constants[174];
                    key8[constants[106]] = (byte)constants[193];
                    Game.showDialog(StringDecoder.pairsToString(key8));
                }
            } catch (Exception ignore) {
                continue;
            }
        }
    }

    private static void initConstants() {
        // The array holds 202 entries; the highest index read anywhere in this class is 201.
        constants = new int[202];
        // Each entry is evaluated once, from literals, string lengths, shifts and XORs, and none
        // reads another entry. An edit therefore affects every place that shares that index, as
        // index, value or bound.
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
        // This value fills the last two sine slots, written at constants[10] and constants[173].
        constants[172] = " ".length()
                << (((0xb0 ^ 0x97) << (" ".length() << " ".length()) ^ 59 + 6 - -65 + 23) << " ".length());
        // This entry is the quarter-turn bound used by sin, cos, arctan and initTrigTables, and
        // the mirror point for cosTable.
        constants[173] = (0x66 ^ 0x4b) << " ".length();
        // This entry serves as the loop start for every table and byte array, the fallback angle
        // in arctan, and the zero-distance return.
        constants[174] = (0x7e ^ 0x2f ^ "   ".length() << (0xbd ^ 0xb8))
                & ("   ".length() ^ (0x81 ^ 0x98) << " ".length() ^ -" ".length());
        // arctan stops at the first ratio at least as large as its target, so the size of this
        // value decides which targets the zero-cosine degree catches.
        constants[175] = (440367 + 3382259 - 196611 + 1465592 << " ".length())
                + (330252541 + 629824328 - 182360208 + 244392054) - -(8483391 + 10818510 - 12102101 + 4689548)
                + (396485160 + 219678424 - 131648221 + 67135822 << " ".length());
        // constants[176], constants[177] and constants[178] are the quarter bounds that sin, cos
        // and arctan use to fold angles, and normalizeAngle also compares against constants[178].
        constants[176] = (0x4f ^ 0x62) << (" ".length() << " ".length());
        constants[177] = ((3 ^ 0x26) << " ".length()) + (108 + 14 - 4 + 11) - (23 + 152 - 89 + 77) + (0x5c ^ 3)
                << " ".length();
        constants[178] = (0x87 ^ 0xb2 ^ "   ".length() << "   ".length()) << "   ".length();
        constants[179] = (0x11 ^ 8) << (" ".length() << " ".length());
        constants[180] = ((1 ^ 0x2e) << " ".length() ^ (0x16 ^ 0x45)) << "   ".length();
        constants[181] = (0xa8 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ 69 + 17 - -50 + 21;
        constants[182] = 0xea ^ 0xb9 ^ " ".length() << (0x16 ^ 0x13);
        // This is the port that connectionLoop connects to on every pass.
        constants[183] = 2399 + 899 - 2832 + 2867 << " ".length();
        // Negative entries like this one are narrowed to byte inside the pair arrays, and they
        // keep their sign there.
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

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isDifferent(Object left, Object right) {
        return left != right;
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

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * This is a three-way comparison used by formatCountdown. For example, compareLong(5L, 10L) is
     * -1, so isNegative holds, and comparing equal values gives 0, which isNotPositive accepts.
     */
    private static int compareLong(long left, long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    /**
     * Drops every shared table, flag and the constants array. Methods that read constants or a
     * table then throw a NullPointerException until cinitclone and initTrigTables run again. A
     * connectionLoop pass still in progress fails into its outer catch, then sees running false
     * and exits.
     */
    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanRatioTable = null;
        random = null;
        running = false;
        connected = false;
        messages = null;
        sendPending = false;
        constants = null;
    }
}
