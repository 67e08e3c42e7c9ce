/*
 * Integer trigonometry, random numbers, distance, text splitting and countdown formatting for the
 * game, plus a polling loop that fetches notices, a message queue and a catalog from a server.
 * Every method reads one shared constants array, which the static initializer fills through
 * cinitclone before building the 91-entry sine table. cos and bearing also need buildTangentTables
 * to have run, because only it creates the cosine and tangent tables. Angles are whole degrees and
 * trig results are scaled by 1024, so sinScaled and cosScaled shift the product back down by 10
 * bits. runNetworkLoop repeats while loaded is true and clears it once a catalog loads, and clears
 * nulls every shared field.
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

/**
 * All members are static and share the fields below, so every caller sees the same tables and the
 * same network state.
 */
public final class GameUtil {
    /**
     * Sine for 0 to 90 degrees inclusive, one entry per degree, scaled so that 90 degrees is 1024;
     * sin and cos fold every other angle onto it.
     */
    private static short[] sineTable;
    /**
     * cosTable[a] copies sineTable[90 - a]. It stays null until buildTangentTables runs, so cos
     * throws NullPointerException before that.
     */
    private static short[] cosTable;
    /**
     * Tangent per degree scaled by 1024, with Integer.MAX_VALUE at 90 degrees; bearing scans it,
     * so buildTangentTables has to run first.
     */
    private static int[] tanTable;

    /**
     * Created by cinitclone and nulled by clears; randomInRange and randomBelow both draw from it.
     */
    private static Random random;

    /**
     * Loop condition of runNetworkLoop: polling continues only while this is true, and a
     * successful catalog load sets it to false.
     */
    public static boolean loaded;
    /**
     * Holds the result of the status line on the latest connection; while it is false, each
     * connection starts by sending the handshake.
     */
    public static boolean authorized;

    /**
     * Receives the trimmed entries of the queue line that the server sends after an authorized
     * reply.
     */
    public static MessageQueue messageQueue;
    /**
     * Set once the handshake has been sent; until then each polling pass first calls
     * GameScreen.showDefaultInfo.
     */
    public static boolean greeted;

    /**
     * Shared number pool that every method here reads, filled by initConstants. Index and value
     * pairs for the sine table come first, angle bounds sit at 173 to 178 and the port at 183.
     */
    private static int[] constants;

    static {
        Static.regClass(104);
        // Fills constants and the sine table while the class loads; the cosine and tangent tables
        // are left to buildTangentTables.
        cinitclone();
    }

    /**
     * initConstants comes first because every later step indexes the constants array. After
     * clears, running this again restores the sine table, the random source and the queue, but not
     * the cosine or tangent tables.
     */
    public static void cinitclone() {
        initConstants();
        // constants[0] is 91, giving one slot per degree from 0 to 90. Slot 0 is never assigned
        // and keeps the default 0, which is sin 0.
        short[] table = new short[constants[0]];

        // Fill sine table with constants (values scaled by 1024)
        table[constants[1]] = (short) constants[2];
        // Each line stores a value slot at the index held in the slot before it; this one puts 36
        // at index 2.
        table[constants[3]] = (short) constants[4];
        table[constants[5]] = (short) constants[6];
        table[constants[7]] = (short) constants[8];
        table[constants[9]] = (short) constants[10];
        table[constants[11]] = (short) constants[12];
        table[constants[13]] = (short) constants[14];
        table[constants[15]] = (short) constants[16];
        table[constants[17]] = (short) constants[18];
        table[constants[19]] = (short) constants[20];
        table[constants[21]] = (short) constants[22];
        table[constants[23]] = (short) constants[24];
        table[constants[25]] = (short) constants[26];
        table[constants[27]] = (short) constants[28];
        table[constants[29]] = (short) constants[30];
        table[constants[31]] = (short) constants[32];
        table[constants[33]] = (short) constants[34];
        // Here the index slot is constants[2], whose value 18 doubles as an index, so 316 lands at
        // index 18.
        table[constants[2]] = (short) constants[35];
        table[constants[36]] = (short) constants[37];
        table[constants[38]] = (short) constants[39];
        table[constants[40]] = (short) constants[41];

        // More sine table values
        table[constants[42]] = (short) constants[43];
        table[constants[44]] = (short) constants[45];
        table[constants[46]] = (short) constants[47];
        table[constants[48]] = (short) constants[49];
        table[constants[50]] = (short) constants[51];
        table[constants[52]] = (short) constants[53];
        table[constants[54]] = (short) constants[55];
        table[constants[56]] = (short) constants[57];
        table[constants[58]] = (short) constants[59];
        table[constants[60]] = (short) constants[61];
        table[constants[62]] = (short) constants[63];
        table[constants[64]] = (short) constants[65];
        table[constants[66]] = (short) constants[67];
        table[constants[68]] = (short) constants[69];
        // The same reuse applies here: constants[4] is 36, so 602 goes to index 36.
        table[constants[4]] = (short) constants[70];
        table[constants[71]] = (short) constants[72];
        table[constants[73]] = (short) constants[74];
        table[constants[75]] = (short) constants[76];
        table[constants[77]] = (short) constants[78];
        table[constants[79]] = (short) constants[80];
        table[constants[81]] = (short) constants[82];
        table[constants[83]] = (short) constants[84];
        table[constants[85]] = (short) constants[86];
        table[constants[87]] = (short) constants[88];
        table[constants[89]] = (short) constants[90];
        table[constants[91]] = (short) constants[92];
        table[constants[93]] = (short) constants[94];
        table[constants[95]] = (short) constants[96];
        table[constants[97]] = (short) constants[98];
        table[constants[99]] = (short) constants[100];
        table[constants[101]] = (short) constants[102];
        table[constants[103]] = (short) constants[104];
        table[constants[6]] = (short) constants[105];
        table[constants[106]] = (short) constants[107];
        table[constants[108]] = (short) constants[109];
        table[constants[110]] = (short) constants[111];
        table[constants[112]] = (short) constants[113];
        table[constants[114]] = (short) constants[115];
        table[constants[116]] = (short) constants[117];
        table[constants[118]] = (short) constants[119];
        table[constants[120]] = (short) constants[121];
        table[constants[122]] = (short) constants[123];
        table[constants[124]] = (short) constants[125];
        table[constants[126]] = (short) constants[127];
        table[constants[128]] = (short) constants[129];
        table[constants[130]] = (short) constants[131];
        table[constants[132]] = (short) constants[133];
        table[constants[134]] = (short) constants[135];
        table[constants[136]] = (short) constants[137];
        table[constants[8]] = (short) constants[138];
        table[constants[139]] = (short) constants[140];
        table[constants[141]] = (short) constants[142];
        table[constants[143]] = (short) constants[144];
        table[constants[145]] = (short) constants[146];
        table[constants[147]] = (short) constants[148];
        table[constants[149]] = (short) constants[150];
        table[constants[151]] = (short) constants[152];
        table[constants[153]] = (short) constants[154];
        table[constants[155]] = (short) constants[156];
        table[constants[157]] = (short) constants[158];
        table[constants[159]] = (short) constants[160];
        table[constants[161]] = (short) constants[162];
        table[constants[163]] = (short) constants[164];
        table[constants[165]] = (short) constants[166];
        table[constants[167]] = (short) constants[168];
        table[constants[169]] = (short) constants[170];
        // Indexes 87 and 88 both get 1023, and the next two lines put 1024 at both 89 and 90.
        table[constants[171]] = (short) constants[170];
        table[constants[10]] = (short) constants[172];
        table[constants[173]] = (short) constants[172];

        // Assigned only after filling, so sineTable stays null rather than partial if any step
        // above throws.
        sineTable = table;
        random = new Random();
        messageQueue = new MessageQueue();
    }


    /**
     * Must run after cinitclone, since it reads sineTable and constants. For each degree a from 0
     * to 90 it mirrors the sine table to get cosine, then divides sine by cosine with 10 extra
     * bits. Example: a = 30 gives sin 512, cos sineTable[60] = 887 and tan 524288 / 887 = 591. At
     * a = 45 the division is 724 over 724, which gives 1024.
     */
    public static void buildTangentTables() {
        cosTable = new short[constants[0]];
        tanTable = new int[constants[0]];

        // constants[174] is 0 and constants[173] is 90, so the loop covers 0 to 90 inclusive.
        for (int angle = constants[174]; !isGreater(angle, constants[173]); ++angle) {
            cosTable[angle] = sineTable[constants[173] - angle];
            // Only a = 90 meets this, since sineTable[0] is the only zero slot; storing
            // Integer.MAX_VALUE avoids dividing by zero.
            if (isZero(cosTable[angle])) {
                // tangent is unbounded at 90 degrees
                tanTable[angle] = constants[175];
            } else {
                // The shift by 10 keeps the quotient in the same 1024 scale as the table values.
                tanTable[angle] = (sineTable[angle] << constants[19]) / cosTable[angle];
            }
        }
    }

    /**
     * Folds the angle into the first quadrant: 0 to 89 read the table directly, 90 to 179 read
     * table[180 - n], 180 to 269 negate table[n - 180], and 270 to 359 negate table[360 - n].
     * Example: sin(210) is -sineTable[30] = -512, and sin(90) reaches table[90] = 1024 through the
     * second case. Angles outside -360 to 719 are not brought into range by normalizeAngle and
     * index outside the table.
     */
    public static final int sin(int angle) {
        int normalized = normalizeAngle(angle);
        return isNonNegative(normalized) && isLess(normalized, constants[173]) ? sineTable[normalized] : (isAtLeast(normalized, constants[173]) && isLess(normalized, constants[176]) ? sineTable[constants[176] - normalized] : (isAtLeast(normalized, constants[176]) && isLess(normalized, constants[177]) ? -sineTable[normalized - constants[176]] : -sineTable[constants[178] - normalized]));
    }

    /**
     * Uses the same folding with cosine signs: the second and third quadrants are negative and the
     * fourth is positive. Example: cos(120) is -cosTable[60] = -sineTable[30] = -512. cosTable
     * must already be filled by buildTangentTables.
     */
    public static final int cos(int angle) {
        int normalized = normalizeAngle(angle);
        return isNonNegative(normalized) && isLess(normalized, constants[173]) ? cosTable[normalized] : (isAtLeast(normalized, constants[173]) && isLess(normalized, constants[176]) ? -cosTable[constants[176] - normalized] : (isAtLeast(normalized, constants[176]) && isLess(normalized, constants[177]) ? -cosTable[normalized - constants[176]] : cosTable[constants[178] - normalized]));
    }

    /**
     * Returns the direction of (dx, dy) in whole degrees, with 90 for straight positive dy and 270
     * for straight negative dy. It compares the slope |dy / dx|, scaled by 1024, against tanTable
     * to find a first-quadrant angle, then mirrors that angle by the signs of dx and dy. Example:
     * dx = -10, dy = 10 gives ratio 1024; tanTable[44] is 987 and tanTable[45] is 1024, so the
     * angle is 45, and dx < 0 with dy >= 0 turns it into 135.
     */
    public static final int bearing(int dx, int dy) {
        if (isNonZero(dx)) {
            // dy is shifted left 10 bits before dividing, so an |dy| of 2^21 or more wraps around
            // in int arithmetic.
            int ratio = Math.abs((dy << constants[19]) / dx);
            int angle = constants[174];

            // first angle whose tangent reaches the ratio
            while (true) {
                if (isGreater(angle, constants[173])) {
                    angle = constants[174];
                    break;
                }

                // The first angle whose tangent is at least the ratio is taken, which rounds the
                // slope up to the next whole degree.
                if (isAtLeast(tanTable[angle], ratio)) {
                    break;
                }

                ++angle;
            }


            // dx > 0 with dy >= 0 needs no mirroring and keeps the first-quadrant angle unchanged.
            int result = angle;
            if (isNonNegative(dy) && isNegative(dx)) {
                result = constants[176] - angle;
            }

            if (isNegative(dy) && isNegative(dx)) {
                result = angle + 180;
            }

            if (isNegative(dy) && !isNegative(dx)) {
                result = constants[178] - angle;
            }

            return result;
        } else {
            // With dx zero the direction is vertical: positive dy gives 90, and zero or negative
            // dy gives 270, so the zero vector reports 270.
            return isPositive(dy) ? constants[173] : constants[177];
        }
    }

    /**
     * Applies at most one 360 correction in each direction, so only inputs from -360 to 719 end up
     * in 0 to 359. Example: 400 becomes 40 and -30 becomes 330, but 800 becomes 440.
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
     * Projects a length onto the x axis: the 1024-scaled cosine times length, shifted right by 10.
     * Example: angle 60 and length 100 give 512 * 100 >> 10 = 50. Normalizing here and again
     * inside cos widens the accepted range to -720 to 1079. The shift rounds negative products
     * toward minus infinity, so -1536 gives -2.
     */
    public static int cosScaled(int angle, int length) {
        return cos(normalizeAngle(angle)) * length >> constants[19];
    }

    /**
     * Works like cosScaled but with the sine. Example: angle 30 and length 100 give 512 * 100 >>
     * 10 = 50.
     */
    public static int sinScaled(int angle, int length) {
        return sin(normalizeAngle(angle)) * length >> constants[19];
    }

    /**
     * Returns a value from min up to but not including max. max must exceed min, because
     * Random.nextInt throws IllegalArgumentException for a bound of zero or less. Example: (5, 8)
     * yields 5, 6 or 7.
     */
    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * Returns the Euclidean distance through an integer Newton iteration. The sum of squares is
     * computed in int, so it overflows past 2147483647, for example with differences of 32768 on
     * both axes; a negative sum falls into the zero case.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // A zero squared length means the points coincide, so 0 is returned without entering the
        // loop, which would otherwise divide by zero.
        if (isNotPositive(squared)) {
            return constants[174];
        } else {
            // integer square root by Newton's method
            int estimate = (squared + constants[1]) / constants[3];

            // Example: (0,0) to (3,4) gives squared = 25. The estimate goes 13, 7, 5, 5 and stops
            // at 5 when the change is at most 1.
            int previous;
            do {
                previous = estimate;
                estimate = (estimate + squared / estimate) / constants[3];
            } while (!isAtMost(Math.abs(previous - estimate), constants[1]));

            return estimate;
        }
    }

    /**
     * bound must be positive; the result runs from 0 to bound - 1.
     */
    public static int randomBelow(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Zero and negative values both take the negation branch; Integer.MIN_VALUE negates to itself
     * and stays negative.
     */
    public static int absolute(int value) {
        return isPositive(value) ? value : -value;
    }

    /**
     * Passes the negated current translation to painter.translate, then sets the clip to the full
     * GameScreen width and height starting at the origin.
     */
    public static void reverseMove(Painter painter) {
        painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
        painter.setClip(constants[174], constants[174], GameScreen.screenWidth, GameScreen.screenHeight);
    }

    /**
     * Splits text on every occurrence of separator, recursing once per separator found. The
     * deepest call sees no more separators, so it knows the total count and allocates an array of
     * index + 1 slots. Each call then fills its own slot as the recursion unwinds. Callers pass 0
     * as index, and a larger start leaves the leading slots null. Example: ("a,b", ",", 0)
     * recurses on "b" with index 1, which creates a two-slot array holding "b" at 1, and the outer
     * call stores "a" at 0.
     */
    public static String[] splitString(String text, String separator, int index) {
        int position = text.indexOf(separator);
        String[] parts;
        if (isNonNegative(position)) {
            parts = splitString(text.substring(position + separator.length()), separator, index + constants[1]);
        } else {
            parts = new String[index + constants[1]];
            // With no separator left, the whole remaining text fills this slot, so a trailing
            // separator yields a final empty string.
            position = text.length();
        }

        parts[index] = text.substring(constants[174], position);
        return parts;
    }

    /**
     * Formats the time left until startTime + duration, both in milliseconds, as at most two
     * units, each number followed by a unit label from TextCodec. Only the largest unit and the
     * one below it are shown. Hours after days and minutes after hours are left out when zero, and
     * a lower unit below 10 gets an extra TextCodec piece before it. Example: 3725 seconds left
     * gives hours 1 and minutes 2, printed with the extra piece before 2 and no seconds.
     */
    public static String formatCountdown(long startTime, int duration) {
        String empty = "";
        // Integer division truncates, so less than one second left already counts as zero.
        // duration is an int, so it spans at most 2147483647 ms, about 24.8 days.
        long remaining = (startTime + duration - System.currentTimeMillis()) / 1000L;
        if (isNotPositive(compareLong(remaining, 0L))) {
            return "";
        } else {
            long days = 0L;
            long hours = 0L;
            long minutes = remaining / 60L;
            long seconds = remaining;
            // Each case sets the two units it will print. In the seconds-only case, minutes keeps
            // its start value remaining / 60, which is 0 there, so the output falls through to the
            // seconds branches.
            if (isNonNegative(compareLong(remaining, 86400L))) {
                days = remaining / 86400L;
                hours = remaining % 86400L / 3600L;
            } else if (isNonNegative(compareLong(remaining, 3600L))) {
                hours = remaining / 3600L;
                minutes = remaining % 3600L / 60L;
            } else if (isNonNegative(compareLong(remaining, 60L))) {
                minutes = remaining / 60L;
                seconds = remaining % 60L;
            } else {
                seconds = remaining;
            }

            String result;
            // Days branch: the hours that follow are dropped when 0, get the extra piece when 1 to
            // 9, and are printed plain from 10 up. Example: 90061 seconds gives days 1 and hours
            // 1, so the extra piece goes before the 1 hour.
            if (isPositive(compareLong(days, 0L))) {
                if (isNonNegative(compareLong(days, 10L))) {
                    if (isNegative(compareLong(hours, 1L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(days))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})));
                    } else if (isNegative(compareLong(hours, 10L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(days))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(hours).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})));
                    } else {
                        result = String.valueOf((new StringBuilder(String.valueOf(days))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(hours).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})));
                    }
                } else {
                    if (isNonNegative(compareLong(days, 10L))) {
                        return empty;
                    }

                    if (isNegative(compareLong(hours, 1L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(days))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})));
                    } else if (isNegative(compareLong(hours, 10L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(days))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(hours).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})));
                    } else {
                        result = String.valueOf((new StringBuilder(String.valueOf(days))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(hours).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})));
                    }
                }
            } else if (isPositive(compareLong(hours, 0L))) {
                if (isNonNegative(compareLong(hours, 10L))) {
                    if (isNegative(compareLong(minutes, 1L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(hours))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})));
                    } else if (isNegative(compareLong(minutes, 10L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(hours))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(minutes).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})));
                    } else {
                        result = String.valueOf((new StringBuilder(String.valueOf(hours))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(minutes).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})));
                    }
                } else {
                    if (isNonNegative(compareLong(hours, 10L))) {
                        return empty;
                    }

                    if (isNegative(compareLong(minutes, 1L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(hours))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})));
                    } else if (isNegative(compareLong(minutes, 10L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(hours))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(minutes).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})));
                    } else {
                        result = String.valueOf((new StringBuilder(String.valueOf(hours))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(minutes).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})));
                    }
                }
            } else if (isPositive(compareLong(minutes, 0L))) {
                if (isNonNegative(compareLong(minutes, 10L))) {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(minutes))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(seconds).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})));
                    } else {
                        if (isNonNegative(compareLong(seconds, 10L))) {
                            return empty;
                        }

                        result = String.valueOf((new StringBuilder(String.valueOf(minutes))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(seconds).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})));
                    }
                } else {
                    if (isNonNegative(compareLong(minutes, 10L))) {
                        return empty;
                    }

                    if (isNonNegative(compareLong(seconds, 10L))) {
                        result = String.valueOf((new StringBuilder(String.valueOf(minutes))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(seconds).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})));
                    } else {
                        if (isNonNegative(compareLong(seconds, 10L))) {
                            return empty;
                        }

                        result = String.valueOf((new StringBuilder(String.valueOf(minutes))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(seconds).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})));
                    }
                }
            } else if (isNegative(compareLong(seconds, 10L))) {
                result = String.valueOf((new StringBuilder(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]}))).append(seconds).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})));
            } else {
                result = String.valueOf((new StringBuilder(String.valueOf(seconds))).append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})));
            }

            return result;
        }
    }

    /**
     * Polls the server while loaded is true and returns at once if it is false on entry. Each pass
     * opens a socket, sends ClientInfo.handshake until a pass has been authorized, and reads one
     * status line. An authorized reply continues with a header, a line count, that many body
     * lines, a footer, a catalog line and a queue line; installing the catalog clears loaded and
     * ends the loop. An unauthorized reply shows its next line in a dialog, failures show an error
     * dialog, and in both cases polling continues.
     */
    public static void runNetworkLoop() {

        while (!isZero(loaded ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    GameScreen.showDefaultInfo();
                }

                // The wait comes before the connection, so even the first attempt starts after
                // 3120 ms; an interrupt here is swallowed by the outer catch and the loop
                // continues.
                Thread.sleep(3120L);
                String host = TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[95], (byte) constants[174], (byte) constants[97], (byte) constants[174], (byte) constants[99], (byte) constants[174], (byte) constants[89], (byte) constants[174], (byte) constants[103], (byte) constants[174], (byte) constants[6], (byte) constants[174], (byte) constants[106], (byte) constants[174], (byte) constants[89], (byte) constants[174], (byte) constants[106], (byte) constants[174], (byte) constants[108], (byte) constants[174], (byte) constants[110], (byte) constants[174], (byte) constants[89], (byte) constants[174], (byte) constants[97], (byte) constants[174], (byte) constants[99], (byte) constants[174], (byte) constants[95]});
                // The port is 6666, taken from constants[183]; the host string comes from
                // TextCodec.
                int port = constants[183];

                // try-with-resources closes the socket, and with it its streams, at the end of
                // each pass whatever the outcome.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[1] != 0 is true, so the writer flushes on each println and the
                    // handshake is sent before the reply is read.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // Once a status line has matched, later passes skip the handshake and go
                    // straight to reading.
                    if (isZero(authorized ? 1 : 0)) {
                        writer.println(ClientInfo.handshake);
                        greeted = constants[1] != 0;
                    }

                    // A closed connection makes readLine return null and trim throw
                    // NullPointerException, which lands in the network error handler below.
                    String status = reader.readLine().trim();
                    authorized = status.equals(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[95]}));

                    String line;
                    if (isNonZero(authorized ? 1 : 0)) {
                        line = reader.readLine();
                        // A line count that is not a number throws NumberFormatException, which is
                        // also handled as a network error.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int i = constants[174]; !isAtLeast(i, lineCount); ++i) {
                            body.append(reader.readLine());
                            // Every body line, the last one included, gets a TextCodec separator
                            // appended after it.
                            body.append(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[19]}));
                        }

                        String footer = reader.readLine();
                        // Header, body and footer are appended in that order as three consecutive
                        // elements, before the catalog is parsed, so they remain even if the
                        // catalog step below fails.
                        Notices.messages37.addElement(line);
                        Notices.messages37.addElement(body.toString());
                        Notices.messages37.addElement(footer);
                        String catalogData = reader.readLine();
                        String queueData = reader.readLine();
                        // The queue line is split on a TextCodec separator, and each entry is
                        // trimmed before it is queued.
                        String[] parts = TextSplitter.split(queueData, TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[85]}));

                        for (int i = constants[174]; !isAtLeast(i, parts.length); ++i) {
                            messageQueue.addElement(parts[i].trim());
                        }

                        GameScreen.activeDialog = null;

                        try {
                            parts = TextSplitter.split(catalogData, TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[85]}));
                            // The five arrays run in parallel, one slot per catalog entry. They
                            // replace the old ones only once every entry has parsed, so a
                            // failing entry leaves the old ones in place.
                            String[] newKeys = new String[parts.length];
                            String[] newValues = new String[parts.length];
                            short[] newWeights = new short[parts.length];
                            byte[] newFlags = new byte[parts.length];
                            int[] newIndexes = new int[parts.length];

                            for (int i = constants[174]; !isAtLeast(i, parts.length); ++i) {
                                String entry = parts[i].trim();
                                // Each entry needs four fields: key, value, weight and flag. Fewer
                                // fields, or a weight or flag that does not parse into its short
                                // or byte range, throw and send control to the catalog error
                                // dialog.
                                String[] fields = TextSplitter.split(entry, TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[112]}));
                                newKeys[i] = fields[constants[174]];
                                newValues[i] = fields[constants[1]];
                                newWeights[i] = Short.parseShort(fields[constants[3]]);
                                newFlags[i] = Byte.parseByte(fields[constants[5]]);
                                // indexes starts as the identity mapping 0, 1, 2 and so on, one
                                // slot per entry.
                                newIndexes[i] = i;
                            }
                            Catalog.keys = newKeys;
                            Catalog.values = newValues;
                            Catalog.weights = newWeights;
                            Catalog.flags = newFlags;
                            Catalog.indexes = newIndexes;

                            // These steps run only after all five Catalog arrays have been
                            // replaced, so saving, cleanup and manager setup see the new catalog.
                            Catalog.saveData();
                            RecordCleaner.deleteLegacyStores();
                            GameScreen.initManagers();
                            GameScreen.mapView.refresh();
                            // constants[174] is 0, so this sets loaded to false, and the while
                            // condition ends the loop after this pass.
                            loaded = constants[174] != 0;
                        } catch (Exception catalogError) {
                            GameScreen.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[147], (byte) constants[58], (byte) constants[184], (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[186], (byte) constants[174], (byte) constants[187], (byte) constants[174], (byte) constants[188], (byte) constants[174], (byte) constants[179], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[179], (byte) constants[174], (byte) constants[188], (byte) constants[174], (byte) constants[189], (byte) constants[174], (byte) constants[180], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[190], (byte) constants[174], (byte) constants[191], (byte) constants[174], (byte) constants[180], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193], (byte) constants[174], (byte) constants[194], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193]}));
                        }
                    } else {
                        // When the status does not match, the next line becomes the dialog text.
                        line = reader.readLine();
                        GameScreen.showInfoDialog(line);
                    }
                } catch (Exception networkError) {
                    // Any failure while connecting or reading ends up here; loaded is untouched,
                    // so the next pass retries.
                    networkError.printStackTrace();
                    GameScreen.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte) constants[174], (byte) constants[145], (byte) constants[174], (byte) constants[180], (byte) constants[174], (byte) constants[195], (byte) constants[174], (byte) constants[189], (byte) constants[174], (byte) constants[196], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[197], (byte) constants[174], (byte) constants[180], (byte) constants[58], (byte) constants[198], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[12], (byte) constants[58], (byte) constants[199], (byte) constants[174], (byte) constants[197], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[189], (byte) constants[58], (byte) constants[200], (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[197], (byte) constants[58], (byte) constants[201], (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193], (byte) constants[174], (byte) constants[194], (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193]}));
                }
            } catch (Exception error) {
                // skip this pass and poll again
            }
        }
    }

    /**
     * Fills all 202 slots. Slot 0 is the sine table size and slots 1 to 172 pair indexes with
     * scaled sine values for cinitclone. Slots 173 to 178 are the angle bounds 90, 0,
     * Integer.MAX_VALUE, 180, 270 and 360 used by the trig code, and 183 is the port. The rest,
     * along with some low slots, feed the byte arrays given to TextCodec. Some low slots also
     * serve as small numbers, such as constants[19] = 10 for the 10-bit shift.
     */
    private static void initConstants() {
        constants = new int[202];
        constants[0] = 91;
        constants[1] = 1;
        constants[2] = 18;
        constants[3] = 2;
        constants[4] = 36;
        constants[5] = 3;
        constants[6] = 54;
        constants[7] = 4;
        constants[8] = 71;
        constants[9] = 5;
        constants[10] = 89;
        constants[11] = 6;
        constants[12] = 107;
        constants[13] = 7;
        constants[14] = 125;
        constants[15] = 8;
        constants[16] = 143;
        constants[17] = 9;
        constants[18] = 160;
        constants[19] = 10;
        constants[20] = 178;
        constants[21] = 11;
        constants[22] = 195;
        constants[23] = 12;
        constants[24] = 213;
        constants[25] = 13;
        constants[26] = 230;
        constants[27] = 14;
        constants[28] = 248;
        constants[29] = 15;
        constants[30] = 265;
        constants[31] = 16;
        constants[32] = 282;
        constants[33] = 17;
        constants[34] = 299;
        constants[35] = 316;
        constants[36] = 19;
        constants[37] = 333;
        constants[38] = 20;
        constants[39] = 350;
        constants[40] = 21;
        constants[41] = 367;
        constants[42] = 22;
        constants[43] = 384;
        constants[44] = 23;
        constants[45] = 400;
        constants[46] = 24;
        constants[47] = 416;
        constants[48] = 25;
        constants[49] = 433;
        constants[50] = 26;
        constants[51] = 449;
        constants[52] = 27;
        constants[53] = 465;
        constants[54] = 28;
        constants[55] = 481;
        constants[56] = 29;
        constants[57] = 496;
        constants[58] = 30;
        constants[59] = 512;
        constants[60] = 31;
        constants[61] = 527;
        constants[62] = 32;
        constants[63] = 543;
        constants[64] = 33;
        constants[65] = 558;
        constants[66] = 34;
        constants[67] = 573;
        constants[68] = 35;
        constants[69] = 587;
        constants[70] = 602;
        constants[71] = 37;
        constants[72] = 616;
        constants[73] = 38;
        constants[74] = 630;
        constants[75] = 39;
        constants[76] = 644;
        constants[77] = 40;
        constants[78] = 658;
        constants[79] = 41;
        constants[80] = 672;
        constants[81] = 42;
        constants[82] = 685;
        constants[83] = 43;
        constants[84] = 698;
        constants[85] = 44;
        constants[86] = 711;
        constants[87] = 45;
        constants[88] = 724;
        constants[89] = 46;
        constants[90] = 737;
        constants[91] = 47;
        constants[92] = 749;
        constants[93] = 48;
        constants[94] = 761;
        constants[95] = 49;
        constants[96] = 773;
        constants[97] = 50;
        constants[98] = 784;
        constants[99] = 51;
        constants[100] = 796;
        constants[101] = 52;
        constants[102] = 807;
        constants[103] = 53;
        constants[104] = 818;
        constants[105] = 828;
        constants[106] = 55;
        constants[107] = 839;
        constants[108] = 56;
        constants[109] = 849;
        constants[110] = 57;
        constants[111] = 859;
        constants[112] = 58;
        constants[113] = 868;
        constants[114] = 59;
        constants[115] = 878;
        constants[116] = 60;
        constants[117] = 887;
        constants[118] = 61;
        constants[119] = 896;
        constants[120] = 62;
        constants[121] = 904;
        constants[122] = 63;
        constants[123] = 912;
        constants[124] = 64;
        constants[125] = 920;
        constants[126] = 65;
        constants[127] = 928;
        constants[128] = 66;
        constants[129] = 935;
        constants[130] = 67;
        constants[131] = 943;
        constants[132] = 68;
        constants[133] = 949;
        constants[134] = 69;
        constants[135] = 956;
        constants[136] = 70;
        constants[137] = 962;
        constants[138] = 968;
        constants[139] = 72;
        constants[140] = 974;
        constants[141] = 73;
        constants[142] = 979;
        constants[143] = 74;
        constants[144] = 984;
        constants[145] = 75;
        constants[146] = 989;
        constants[147] = 76;
        constants[148] = 994;
        constants[149] = 77;
        constants[150] = 998;
        constants[151] = 78;
        constants[152] = 1002;
        constants[153] = 79;
        constants[154] = 1005;
        constants[155] = 80;
        constants[156] = 1008;
        constants[157] = 81;
        constants[158] = 1011;
        constants[159] = 82;
        constants[160] = 1014;
        constants[161] = 83;
        constants[162] = 1016;
        constants[163] = 84;
        constants[164] = 1018;
        constants[165] = 85;
        constants[166] = 1020;
        constants[167] = 86;
        constants[168] = 1022;
        constants[169] = 87;
        constants[170] = 1023;
        constants[171] = 88;
        constants[172] = 1024;
        constants[173] = 90;
        constants[174] = 0;
        constants[175] = Integer.MAX_VALUE;
        constants[176] = 180;
        constants[177] = 270;
        constants[178] = 360;
        constants[179] = 100;
        constants[180] = 104;
        constants[181] = 109;
        constants[182] = 115;
        constants[183] = 6666;
        constants[184] = -41;
        constants[185] = 105;
        constants[186] = 108;
        constants[187] = 111;
        constants[188] = 97;
        constants[189] = 110;
        constants[190] = -31;
        constants[191] = 99;
        constants[192] = 101;
        constants[193] = 114;
        constants[194] = 118;
        constants[195] = -12;
        constants[196] = 103;
        constants[197] = 116;
        constants[198] = -61;
        constants[199] = -65;
        constants[200] = -47;
        constants[201] = -37;
    }

    /**
     * Each comparison helper below wraps a single operator; the code above routes its tests
     * through them.
     */
    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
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
     * Maps a long comparison to -1, 0 or 1 so that the int helpers can test it; compareLong(5, 10)
     * is -1, which isNegative accepts.
     */
    private static int compareLong(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    /**
     * Nulls every static field and resets the flags to false. Afterwards, any method that reads
     * constants throws NullPointerException, and runNetworkLoop exits at once because loaded is
     * false. Calling cinitclone and then buildTangentTables rebuilds the tables.
     */
    public static void clears() {
        sineTable = null;
        cosTable = null;
        tanTable = null;
        random = null;
        loaded = false;
        authorized = false;
        messageQueue = null;
        greeted = false;
        constants = null;
    }
}
