/*
 * Holds shared static helpers: fixed-point sine, cosine and inverse-tangent lookups over whole
 * degrees, integer distance, random values, string splitting, a countdown formatter, and a loop
 * that polls a server for news and an item list. Loading the class runs cinitclone, which builds
 * the constants array that most methods index and then the sine table. initTables must run after
 * that to derive the cosine and tangent tables that cos and angle read. fetchLoop shares the
 * loaded, handshaked and greeted flags with other code and writes its results into Class_News,
 * Class_Items and this class's messages list. clears drops all of this state at once.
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

public final class Class_Util
{
	// Fixed-point (<< 10) lookup tables, indexed by degree from 0 to 90.
	private static short[] sinTable;
	/**
	 * Cosine table, filled by initTables by reading sinTable backwards; it stays null until then,
	 * so cos and cosScaled throw NullPointerException if called first.
	 */
	private static short[] cosTable;
	/**
	 * Sine-over-cosine ratio per degree in the same fixed-point scale, built by initTables; angle
	 * scans it to turn a slope back into degrees.
	 */
	private static int[] tanTable;
	/**
	 * One generator shared by randomBetween and randomInt, created in cinitclone and set to null
	 * by clears.
	 */
	private static Random random;
	/**
	 * fetchLoop keeps polling only while this is true and sets it false once an item list has
	 * fully parsed, so other code sets it true to request a fetch.
	 */
	public static boolean loaded;
	/**
	 * Result of checking the server's first reply line on the last connection; while it is false,
	 * each new connection sends Class_Session.handshake before reading.
	 */
	public static boolean handshaked;
	/**
	 * Gets the trimmed entries from the server's entry line on every accepted poll; it is never
	 * emptied by fetchLoop, only replaced by cinitclone or nulled by clears.
	 */
	public static Class_List messages;
	/**
	 * Becomes true once a handshake has been written; until then each poll round first calls
	 * Class_Screen.onIdle.
	 */
	public static boolean greeted;
	/**
	 * Computed integer values that the other methods use as indexes, shift counts, bounds and
	 * bytes for Class_Text.decode; built by initConstants.
	 */
	private static int[] constants;
	static {
		Static.regClass(104);
		// Running cinitclone from the static initializer means constants, sinTable, random and
		// messages exist before any static method is called; cosTable and tanTable still wait for
		// initTables.
		cinitclone();
	}
	/**
	 * Rebuilds constants, the sine table, the random generator and the messages list; being
	 * public, it can restore state after clears, though initTables must be called again
	 * afterwards.
	 */
	public static void cinitclone() {
		// Has to run first, because every index and value in the assignments below is read from
		// constants.
		initConstants();
		// The table is filled in a local array and stored into the static field only after every
		// entry is written; any index not written keeps Java's default of 0.
		final short[] sinTable = new short[constants[0]];
		sinTable[constants[1]] = (short)constants[2];
		sinTable[constants[3]] = (short)constants[4];
		sinTable[constants[5]] = (short)constants[6];
		sinTable[constants[7]] = (short)constants[8];
		sinTable[constants[9]] = (short)constants[10];
		sinTable[constants[11]] = (short)constants[12];
		sinTable[constants[13]] = (short)constants[14];
		sinTable[constants[15]] = (short)constants[16];
		sinTable[constants[17]] = (short)constants[18];
		sinTable[constants[19]] = (short)constants[20];
		sinTable[constants[21]] = (short)constants[22];
		sinTable[constants[23]] = (short)constants[24];
		sinTable[constants[25]] = (short)constants[26];
		sinTable[constants[27]] = (short)constants[28];
		sinTable[constants[29]] = (short)constants[30];
		sinTable[constants[31]] = (short)constants[32];
		sinTable[constants[33]] = (short)constants[34];
		sinTable[constants[2]] = (short)constants[35];
		sinTable[constants[36]] = (short)constants[37];
		sinTable[constants[38]] = (short)constants[39];
		sinTable[constants[40]] = (short)constants[41];
		sinTable[constants[42]] = (short)constants[43];
		sinTable[constants[44]] = (short)constants[45];
		sinTable[constants[46]] = (short)constants[47];
		sinTable[constants[48]] = (short)constants[49];
		sinTable[constants[50]] = (short)constants[51];
		sinTable[constants[52]] = (short)constants[53];
		sinTable[constants[54]] = (short)constants[55];
		sinTable[constants[56]] = (short)constants[57];
		sinTable[constants[58]] = (short)constants[59];
		sinTable[constants[60]] = (short)constants[61];
		sinTable[constants[62]] = (short)constants[63];
		sinTable[constants[64]] = (short)constants[65];
		sinTable[constants[66]] = (short)constants[67];
		sinTable[constants[68]] = (short)constants[69];
		sinTable[constants[4]] = (short)constants[70];
		sinTable[constants[71]] = (short)constants[72];
		sinTable[constants[73]] = (short)constants[74];
		sinTable[constants[75]] = (short)constants[76];
		sinTable[constants[77]] = (short)constants[78];
		sinTable[constants[79]] = (short)constants[80];
		sinTable[constants[81]] = (short)constants[82];
		sinTable[constants[83]] = (short)constants[84];
		sinTable[constants[85]] = (short)constants[86];
		sinTable[constants[87]] = (short)constants[88];
		sinTable[constants[89]] = (short)constants[90];
		sinTable[constants[91]] = (short)constants[92];
		sinTable[constants[93]] = (short)constants[94];
		sinTable[constants[95]] = (short)constants[96];
		sinTable[constants[97]] = (short)constants[98];
		sinTable[constants[99]] = (short)constants[100];
		sinTable[constants[101]] = (short)constants[102];
		sinTable[constants[103]] = (short)constants[104];
		sinTable[constants[6]] = (short)constants[105];
		sinTable[constants[106]] = (short)constants[107];
		sinTable[constants[108]] = (short)constants[109];
		sinTable[constants[110]] = (short)constants[111];
		sinTable[constants[112]] = (short)constants[113];
		sinTable[constants[114]] = (short)constants[115];
		sinTable[constants[116]] = (short)constants[117];
		sinTable[constants[118]] = (short)constants[119];
		sinTable[constants[120]] = (short)constants[121];
		sinTable[constants[122]] = (short)constants[123];
		sinTable[constants[124]] = (short)constants[125];
		sinTable[constants[126]] = (short)constants[127];
		sinTable[constants[128]] = (short)constants[129];
		sinTable[constants[130]] = (short)constants[131];
		sinTable[constants[132]] = (short)constants[133];
		sinTable[constants[134]] = (short)constants[135];
		sinTable[constants[136]] = (short)constants[137];
		sinTable[constants[8]] = (short)constants[138];
		sinTable[constants[139]] = (short)constants[140];
		sinTable[constants[141]] = (short)constants[142];
		sinTable[constants[143]] = (short)constants[144];
		sinTable[constants[145]] = (short)constants[146];
		sinTable[constants[147]] = (short)constants[148];
		sinTable[constants[149]] = (short)constants[150];
		sinTable[constants[151]] = (short)constants[152];
		sinTable[constants[153]] = (short)constants[154];
		sinTable[constants[155]] = (short)constants[156];
		sinTable[constants[157]] = (short)constants[158];
		sinTable[constants[159]] = (short)constants[160];
		sinTable[constants[161]] = (short)constants[162];
		sinTable[constants[163]] = (short)constants[164];
		sinTable[constants[165]] = (short)constants[166];
		sinTable[constants[167]] = (short)constants[168];
		sinTable[constants[169]] = (short)constants[170];
		sinTable[constants[171]] = (short)constants[170];
		sinTable[constants[10]] = (short)constants[172];
		sinTable[constants[173]] = (short)constants[172];
		// Publishing the finished table here replaces any earlier one in a single assignment.
		Class_Util.sinTable = sinTable;
		Class_Util.random = new Random();
		// A fresh list replaces any earlier one, so re-running cinitclone starts with no collected
		// messages.
		Class_Util.messages = new Class_List();
	}
	/**
	 * Derives cosTable and tanTable from sinTable, so it needs cinitclone to have run first, which
	 * the static initializer ensures; sin alone works without it, but cos, cosScaled and angle do
	 * not.
	 */
	public static void initTables() {
		// Both tables take the same length as sinTable, constants[0], so they share its degree
		// indexing.
		Class_Util.cosTable = new short[constants[0]];
		Class_Util.tanTable = new int[constants[0]];
		// Because the test is the negated gt, the loop includes constants[173] itself.
		for (int i = constants[174]; !gt(i, constants[173]); ++i) {
			// Reading sinTable from the other end of the range gives the cofunction: the cosine at
			// i is the sine at constants[173] - i.
			Class_Util.cosTable[i] = Class_Util.sinTable[constants[173] - i];
			// Dividing by a zero cosine would throw ArithmeticException, so that degree gets the
			// large sentinel constants[175] in place of a ratio.
			if (isZero(Class_Util.cosTable[i])) {
				Class_Util.tanTable[i] = constants[175];
			}
			else {
				// Shifting the sine left by constants[19] before the integer division keeps the
				// quotient in fixed point; without it most ratios below 1 would truncate to 0.
				// angle shifts y by the same amount so the two scales match.
				Class_Util.tanTable[i] = (Class_Util.sinTable[i] << constants[19]) / Class_Util.cosTable[i];
			}
		}
	}
	/**
	 * Returns the fixed-point sine of a whole-degree angle by normalizing it and folding it into
	 * the table's range with quadrant symmetry; the final return covers every degree the three
	 * tests reject.
	 */
	public static final int sin(final int angle) {
		final int degrees = normalize(angle);
		if (nonNegative(degrees) && lt(degrees, constants[173])) {
			return Class_Util.sinTable[degrees];
		}
		if (ge(degrees, constants[173]) && lt(degrees, constants[176])) {
			// Second range: the angle is reflected about constants[176] and the sine keeps its
			// sign.
			return Class_Util.sinTable[constants[176] - degrees];
		}
		if (ge(degrees, constants[176]) && lt(degrees, constants[177])) {
			// Third range: the table is read at the offset past constants[176] and the result is
			// negated.
			return -Class_Util.sinTable[degrees - constants[176]];
		}
		// Remaining range: reflected back from constants[178] and negated.
		return -Class_Util.sinTable[constants[178] - degrees];
	}
	/**
	 * Same quadrant folding as sin, but reads cosTable and uses the sign pattern plus, minus,
	 * minus, plus across the four ranges, so initTables must have run.
	 */
	public static final int cos(final int angle) {
		final int degrees = normalize(angle);
		if (nonNegative(degrees) && lt(degrees, constants[173])) {
			return Class_Util.cosTable[degrees];
		}
		if (ge(degrees, constants[173]) && lt(degrees, constants[176])) {
			return -Class_Util.cosTable[constants[176] - degrees];
		}
		if (ge(degrees, constants[176]) && lt(degrees, constants[177])) {
			return -Class_Util.cosTable[degrees - constants[176]];
		}
		return Class_Util.cosTable[constants[178] - degrees];
	}
	/**
	 * Turns a vector (x, y) into whole degrees by finding the first tanTable entry at least as
	 * large as the slope, then moving that result into the quadrant chosen by the signs of x and
	 * y.
	 */
	public static final int angle(final int x, final int y) {
		if (nonZero(x)) {
			// x is non-zero here, so the division cannot throw; the absolute value makes the scan
			// work on a first-quadrant slope, and the sign tests below restore the quadrant. Large
			// y can overflow in the shift.
			final int ratio = Math.abs((y << constants[19]) / x);
			int degrees = constants[174];
			// Linear scan from constants[174] up to constants[173]; if no entry reaches the ratio,
			// the angle falls back to constants[174].
			while (true) {
				if (gt(degrees, constants[173])) {
					degrees = constants[174];
					break;
				}
				if (ge(Class_Util.tanTable[degrees], ratio)) {
					break;
				}
				++degrees;
			}
			// Left half, y not negative: the angle is reflected to constants[176] minus the
			// first-quadrant result.
			if (nonNegative(y) && negative(x)) {
				degrees = constants[176] - degrees;
			}
			if (negative(y) && negative(x)) {
				// Both negative: the literal 180 moves the first-quadrant result into the opposite
				// quadrant.
				degrees += 180;
			}
			if (negative(y) && !negative(x)) {
				// Right half, y negative: the result is measured back from constants[178].
				return constants[178] - degrees;
			}
			return degrees;
		}
		// A vertical vector has no slope to scan: positive y gives constants[173], and any other
		// y, including the zero vector, gives constants[177].
		return positive(y) ? constants[173] : constants[177];
	}
	/**
	 * Brings an angle into range with one subtraction and one addition of 360 at most, so after
	 * the first check a negative value such as -30 becomes 330; inputs more than a turn outside
	 * the range are not fully reduced.
	 */
	public static final int normalize(final int angle) {
		int degrees = angle;
		if (ge(degrees, constants[178])) {
			degrees -= 360;
		}
		if (negative(degrees)) {
			degrees += 360;
		}
		return degrees;
	}
	public static int cosScaled(final int angle, final int length) {
		// The table value is fixed point, so multiplying by length and shifting right by
		// constants[19] gives a result in length's own units; the arithmetic shift rounds negative
		// results down.
		return cos(normalize(angle)) * length >> constants[19];
	}
	public static int sinScaled(final int angle, final int length) {
		// Sine counterpart of cosScaled with the same scaling and rounding.
		return sin(normalize(angle)) * length >> constants[19];
	}
	/**
	 * Returns a value from min up to but excluding max; max must exceed min, since Random.nextInt
	 * throws IllegalArgumentException for a bound that is not positive.
	 */
	public static int randomBetween(final int min, final int max) {
		return min + Class_Util.random.nextInt(max - min);
	}
	/**
	 * Euclidean distance between two points, rounded to an integer; the squared sum can overflow
	 * int for widely separated points.
	 */
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		// Identical points give a zero sum, which would make Newton's step divide by zero, so they
		// return constants[174] at once; an overflowed negative sum takes the same path.
		if (nonPositive(squared)) {
			return constants[174];
		}
		// Integer square root by Newton's iteration.
		int root = (squared + constants[1]) / constants[3];
		int previous;
		do {
			previous = root;
			root = (root + squared / root) / constants[3];
		} while (!le(Math.abs(previous - root), constants[1]));
		return root;
	}
	public static int randomInt(final int bound) {
		// bound must be positive or Random.nextInt throws IllegalArgumentException.
		return Class_Util.random.nextInt(bound);
	}
	public static int abs(final int value) {
		// Zero takes the negation branch and stays 0; Integer.MIN_VALUE stays negative because its
		// negation overflows.
		return positive(value) ? value : (-value);
	}
	/**
	 * Moves the origin back by the graphics object's current getX and getY offsets, then sets the
	 * clip to the full Class_Screen size starting at constants[174].
	 */
	public static void resetClip(final Class_Graphics graphics) {
		graphics.translate(-graphics.getX(), -graphics.getY());
		graphics.setClip(constants[174], constants[174], Class_Screen.screenWidth, Class_Screen.screenHeight);
	}
	/**
	 * Splits text on every occurrence of separator by recursing on what follows the first match;
	 * count is how many pieces already lie to the left, so callers pass the start index. Tracing
	 * "a;b" with ";" and count 0: the first call finds ";" at index 1 and recurses on "b", the
	 * deeper call finds no separator, allocates the array and stores "b" at its count, and the
	 * first call stores "a" at 0. separator must be non-empty, since an empty one matches at 0 on
	 * every call and the recursion never ends.
	 */
	public static String[] split(final String text, final String separator, final int count) {
		int index;
		final String[] parts;
		if (nonNegative(index = text.indexOf(separator))) {
			// The array comes back from the deepest call, which alone knows how many pieces there
			// are.
			parts = split(text.substring(index + separator.length()), separator, count + constants[1]);
		}
		else {
			// Only the last piece allocates: its count plus constants[1] is the total size. Text
			// ending in the separator yields an empty last piece.
			parts = new String[count + constants[1]];
			index = text.length();
		}
		// Each level writes its piece at its own count, so pieces land in their original order as
		// the recursion unwinds.
		parts[count] = text.substring(constants[174], index);
		return parts;
	}
	/**
	 * Builds a countdown string for the time left until start + duration, both in milliseconds;
	 * the division by 1000 truncates to whole seconds and a finished or overdue countdown gives an
	 * empty string.
	 */
	public static String formatRemaining(final long start, final int duration) {
		final long remaining = (start + duration - System.currentTimeMillis()) / 1000L;
		if (nonPositive(compare(remaining, 0L))) {
			return "";
		}
		// Only the two units that can be shown are filled: days with hours, hours with minutes, or
		// minutes with seconds. The initial minutes and seconds values are read only in the
		// branches that keep them.
		long days = 0L;
		long hours = 0L;
		long minutes = remaining / 60L;
		long seconds = remaining;
		if (nonNegative(compare(remaining, 86400L))) {
			days = remaining / 86400L;
			hours = remaining % 86400L / 3600L;
		}
		else if (nonNegative(compare(remaining, 3600L))) {
			hours = remaining / 3600L;
			minutes = remaining % 3600L / 60L;
		}
		else if (nonNegative(compare(remaining, 60L))) {
			minutes = remaining / 60L;
			seconds = remaining % 60L;
		}
		else {
			seconds = remaining;
		}
		// The largest non-zero unit is written first with its decoded suffix, then the next unit
		// with its own suffix; below 10 the next unit gets an extra decoded string in front. For
		// days and hours a next unit of 0 is left out, while minutes always carry seconds. With 2
		// hours and 3 minutes the result is 2, the hour suffix, the extra string, 3 and the minute
		// suffix.
		String s;
		if (positive(compare(days, 0L))) {
			if (nonNegative(compare(days, 10L))) {
				if (negative(compare(hours, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(days)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[179] })));
				}
				else if (negative(compare(hours, 10L))) {
					s = new StringBuilder(String.valueOf(days)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[179] })).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[93] })).append(hours).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
				}
				else {
					s = new StringBuilder(String.valueOf(days)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[179] })).append(hours).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
				}
			}
			else {
				if (nonNegative(compare(days, 10L))) {
					return "";
				}
				if (negative(compare(hours, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(days)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[179] })));
				}
				else if (negative(compare(hours, 10L))) {
					s = new StringBuilder(String.valueOf(days)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[179] })).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[93] })).append(hours).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
				}
				else {
					s = new StringBuilder(String.valueOf(days)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[179] })).append(hours).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
				}
			}
		}
		else if (positive(compare(hours, 0L))) {
			if (nonNegative(compare(hours, 10L))) {
				if (negative(compare(minutes, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(hours)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })));
				}
				else if (negative(compare(minutes, 10L))) {
					s = new StringBuilder(String.valueOf(hours)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[93] })).append(minutes).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
				}
				else {
					s = new StringBuilder(String.valueOf(hours)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).append(minutes).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
				}
			}
			else {
				if (nonNegative(compare(hours, 10L))) {
					return "";
				}
				if (negative(compare(minutes, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(hours)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })));
				}
				else if (negative(compare(minutes, 10L))) {
					s = new StringBuilder(String.valueOf(hours)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[93] })).append(minutes).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
				}
				else {
					s = new StringBuilder(String.valueOf(hours)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[180] })).append(minutes).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
				}
			}
		}
		else if (positive(compare(minutes, 0L))) {
			if (nonNegative(compare(minutes, 10L))) {
				if (negative(compare(seconds, 10L))) {
					s = new StringBuilder(String.valueOf(minutes)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
				}
				else if (negative(compare(seconds, 10L))) {
					return "";
				}
				else {
					s = new StringBuilder(String.valueOf(minutes)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).append(seconds).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
				}
			}
			else {
				if (nonNegative(compare(minutes, 10L))) {
					return "";
				}
				if (negative(compare(seconds, 10L))) {
					s = new StringBuilder(String.valueOf(minutes)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
				}
				else if (negative(compare(seconds, 10L))) {
					return "";
				}
				else {
					s = new StringBuilder(String.valueOf(minutes)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[181] })).append(seconds).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
				}
			}
		}
		else if (negative(compare(seconds, 10L))) {
			s = Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[93] }) + new StringBuilder(String.valueOf(seconds)).append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
		}
		else {
			s = String.valueOf(seconds) + Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[182] });
		}
		return s;
	}
	// Polls the server while loaded is set; a complete item list clears the flag.
	public static void fetchLoop() {
		try {
			// If loaded is false on entry the method returns without connecting.
			while (!isZero(Class_Util.loaded ? 1 : 0)) {
				try {
					if (isZero(Class_Util.greeted ? 1 : 0)) {
						Class_Screen.onIdle();
					}
					// The pause comes before every connection, including the first, so rounds are
					// at least 3.12 seconds apart.
					Thread.sleep(3120L);
					final String host = Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[95], (byte)constants[174], (byte)constants[97], (byte)constants[174], (byte)constants[99], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[103], (byte)constants[174], (byte)constants[6], (byte)constants[174], (byte)constants[106], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[106], (byte)constants[174], (byte)constants[108], (byte)constants[174], (byte)constants[110], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[97], (byte)constants[174], (byte)constants[99], (byte)constants[174], (byte)constants[95] });
					final int port = constants[183];
					try {
						// Holds the first failure from the connection block so that a later
						// failure from close is attached to it as suppressed, the way
						// try-with-resources does.
						Throwable primary = null;
						try {
							final Socket socket = Class_Net.connect(host, port);
							try {
								final OutputStream outputStream = socket.getOutputStream();
								// Autoflush is on, so println sends the handshake at once;
								// otherwise it could sit in the buffer while readLine below waits
								// for a reply.
								final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
								final InputStream inputStream = socket.getInputStream();
								final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
								// The handshake is sent only when the previous reply was not
								// accepted, so after one accepted reply later rounds skip it.
								if (isZero(Class_Util.handshaked ? 1 : 0)) {
									writer.println(Class_Session.handshake);
									Class_Util.greeted = (constants[1] != 0);
								}
								// A missing first line makes readLine return null and trim throw
								// NullPointerException, which the catch further down turns into a
								// stack trace and an error message.
								Class_Util.handshaked = reader.readLine().trim().equals(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[95] }));
								if (nonZero(Class_Util.handshaked ? 1 : 0)) {
									final String title = reader.readLine();
									// The count line must be a decimal int or
									// NumberFormatException reaches that same catch; a count of
									// zero or less reads no body lines.
									final int lineCount = Integer.parseInt(reader.readLine());
									final StringBuffer body = new StringBuffer();
									for (int i = constants[174]; lt(i, lineCount); ++i) {
										body.append(reader.readLine());
										// A decoded separator follows each body line, including
										// the last.
										body.append(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[19] }));
									}
									final String footer = reader.readLine();
									// Every accepted poll adds exactly three elements to
									// Class_News.messages: title, body, footer, in that order.
									Class_News.messages.addElement(title);
									Class_News.messages.addElement(body.toString());
									Class_News.messages.addElement(footer);
									// The item line comes before the entry line in the stream but
									// is parsed only after the entries are stored.
									final String itemData = reader.readLine();
									final String[] entries = Class_Strings.split(reader.readLine(), Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[85] }));
									for (int j = constants[174]; lt(j, entries.length); ++j) {
										Class_Util.messages.addElement(entries[j].trim());
									}
									// The dialog is cleared before item parsing, so it is gone
									// even when parsing then fails.
									Class_Screen.dialog = null;
									try {
										final String[] items = Class_Strings.split(itemData, Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[85] }));
										// All five arrays are filled by the loop first and replace
										// the old ones only once every item has parsed. After a
										// parse failure the old ones stay as they were.
										String[] newItemNames = new String[items.length];
										String[] newItemLabels = new String[items.length];
										short[] newItemSizes = new short[items.length];
										byte[] newItemFlags = new byte[items.length];
										int[] newItemIndexes = new int[items.length];
										for (int k = constants[174]; lt(k, items.length); ++k) {
											final String item = items[k].trim();
											// Each item needs at least four fields after
											// splitting; fewer throw
											// ArrayIndexOutOfBoundsException, and a size or flag
											// outside short or byte range throws
											// NumberFormatException, both caught below.
											final String[] fields = Class_Strings.split(item, Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[112] }));
											newItemNames[k] = fields[constants[174]];
											newItemLabels[k] = fields[constants[1]];
											newItemSizes[k] = Short.parseShort(fields[constants[3]]);
											newItemFlags[k] = Byte.parseByte(fields[constants[5]]);
											// The index array starts as the identity order.
											newItemIndexes[k] = k;
										}
										Class_Items.itemNames = newItemNames;
										Class_Items.itemLabels = newItemLabels;
										Class_Items.itemSizes = newItemSizes;
										Class_Items.itemFlags = newItemFlags;
										Class_Items.itemIndexes = newItemIndexes;
										// The dependent refreshes run only after all five arrays
										// are in place, in this order: items, catalog, screen,
										// menu.
										Class_Items.update();
										Class_Catalog.rebuild();
										Class_Screen.reload();
										Class_Screen.menu.refresh();
										// Clearing loaded ends the loop at the next while check,
										// so one fully parsed item list stops polling.
										Class_Util.loaded = (constants[174] != 0);
									}
									catch (Exception ex) {
										// After a parse failure loaded stays true, so the next
										// round connects and tries again.
										Class_Screen.showMessage(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[147], (byte)constants[58], (byte)constants[184], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[186], (byte)constants[174], (byte)constants[187], (byte)constants[174], (byte)constants[188], (byte)constants[174], (byte)constants[179], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[179], (byte)constants[174], (byte)constants[188], (byte)constants[174], (byte)constants[189], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[190], (byte)constants[174], (byte)constants[191], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193], (byte)constants[174], (byte)constants[194], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193] }));
									}
								}
								else {
									// When the first reply line does not match, the next line is
									// shown as the message and handshaked stays false, so the next
									// round sends the handshake again.
									Class_Screen.showMessage(reader.readLine());
								}
							}
							catch (Throwable t) {
								// The socket is closed before the failure is rethrown so the
								// connection does not stay open.
								primary = t;
								if (notNull(socket)) {
									socket.close();
								}
								throw primary;
							}
							if (notNull(socket)) {
								socket.close();
							}
							// After a normal round, continue goes straight back to the loaded
							// check.
							continue;
						}
						catch (Throwable t) {
							// A failure from connect arrives with primary still null and becomes
							// the primary; the primary rethrown from inside arrives as the same
							// object and is not added to itself; any other failure, such as one
							// from close, is added to it as suppressed.
							if (isNull(primary)) {
								primary = t;
							}
							else if (notSame(primary, t)) {
								primary.addSuppressed(t);
							}
							throw primary;
						}
					}
					catch (Exception ex) {
						// Any Exception from connecting, reading or closing is logged and
						// reported, and the loop carries on to the next round.
						ex.printStackTrace();
						Class_Screen.showMessage(Class_Text.decode(new byte[] { (byte)constants[174], (byte)constants[145], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[195], (byte)constants[174], (byte)constants[189], (byte)constants[174], (byte)constants[196], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[197], (byte)constants[174], (byte)constants[180], (byte)constants[58], (byte)constants[198], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[12], (byte)constants[58], (byte)constants[199], (byte)constants[174], (byte)constants[197], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[189], (byte)constants[58], (byte)constants[200], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[197], (byte)constants[58], (byte)constants[201], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193], (byte)constants[174], (byte)constants[194], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193] }));
					}
				}
				catch (Exception ex) {
					// Catches what the inner handlers let through, such as an InterruptedException
					// from sleep or an exception thrown while showing the error, and keeps
					// looping.
					continue;
				}
			}
		}
		catch (Throwable t) {
			// Only non-Exception throwables such as Errors reach here; they leave the method
			// unchanged through rethrow.
			throw rethrow(t);
		}
	}
	/**
	 * Allocates a new 202-entry array on each call and fills every entry with integer and
	 * string-length arithmetic, so calling it again after clears restores the same values.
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
	 * These wrappers give the comparisons used throughout the class a method form; each returns
	 * exactly the Java operator's result.
	 */
	private static boolean ge(final int a, final int b) {
		return a >= b;
	}
	private static boolean lt(final int a, final int b) {
		return a < b;
	}
	private static boolean le(final int a, final int b) {
		return a <= b;
	}
	private static boolean gt(final int a, final int b) {
		return a > b;
	}
	private static boolean notSame(final Object a, final Object b) {
		return a != b;
	}
	private static boolean notNull(final Object o) {
		return o != null;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean nonZero(final int value) {
		return value != 0;
	}
	private static boolean isZero(final int value) {
		return value == 0;
	}
	private static boolean nonNegative(final int value) {
		return value >= 0;
	}
	private static boolean negative(final int value) {
		return value < 0;
	}
	private static boolean nonPositive(final int value) {
		return value <= 0;
	}
	private static boolean positive(final int value) {
		return value > 0;
	}
	/**
	 * Orders two longs as -1, 0 or 1, which lets formatRemaining test long values with the int
	 * predicates below.
	 */
	private static int compare(final long a, final long b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}
	/**
	 * Drops all static state; afterwards cinitclone and then initTables must run again before the
	 * math methods work, and a running fetchLoop stops at its next loaded check.
	 */
	public static void clears() {
		sinTable = null;
		cosTable = null;
		tanTable = null;
		random = null;
		loaded = false;
		handshaked = false;
		messages = null;
		greeted = false;
		constants = null;
	}
	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
