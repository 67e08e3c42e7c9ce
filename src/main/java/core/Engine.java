/*
 * Holds a large set of static fields as process-wide shared state, so every Engine object and any
 * class reaching the public fields sees and changes the same values. A private table of 58 int
 * values is built by initConstants from literal arithmetic and stays null until that method runs.
 * Small private helpers wrap single comparisons and three-way long comparisons, and rethrow$
 * throws any Throwable without a checked declaration. clears puts every field back to null, false
 * or zero, including the constants table, so initConstants has to run again before that table is
 * read.
 */
package core;
import java.util.List;

/**
 * Runnable is declared, but every field here is static, so state belongs to the class and not to
 * any one Engine object; instance is only a static slot that this code sets to nothing but null,
 * in clears.
 */
public class Engine implements Runnable {
	public static Engine instance;
	public static boolean pending;
	private static Thread workerThread;
	public static Client client;
	public static Session session;
	private static Loader loader;
	public static boolean ready;
	public static int[] counts;
	public static int count;
	public static String currentName;
	private static long lastCheckMillis;
	public static Entry nameList;
	public static boolean debug;
	public static int counter;
	public static Entry[] historyX;
	public static Entry[] historyY;
	public static int pendingCount;
	public static int savedY;
	public static int height;
	private static long lastPurge;
	public static Entry focusedItem;
	public static boolean active;
	public static boolean enabled;
	public static boolean dirty;
	public static boolean ready2;
	public static int cacheVersion;
	public static int maxWidth;
	public static boolean active2;
	private static long lastMinuteTime;
	public static short[] attackIds;
	public static short[] interactIds;
	public static int sampleCount;
	public static long totalBytes;
	public static boolean flushing;
	private static Clock clock;
	private static long deadline;
	public static boolean beepOn;
	public static int beepLevel;
	public static boolean started;
	public static boolean sound;
	private static InputQueue inputQueue;
	public static Entry entries;
	public static boolean backlight;
	public static boolean autoSave;
	public static int lastCount;
	public static boolean repeat;
	public static long bytesRead;
	public static long bytesWritten;
	public static Menu menu;
	static Dispatcher dispatcher;
	public static ListView list;
	public static boolean initialized;
	private static Sidebar sidebar;
	private static Codec codec;
	private static Footer footer;
	public static Keyboard keyboard;
	public static InfoPanel info;
	public static CalendarView calendarView;
	public static int lastHour;
	public static boolean netEnabled;
	public static Entry logoutList;
	public static HelpScreen help;
	/**
	 * Raw List type: element types go unchecked, so code reading from messages or events must cast
	 * what it gets out.
	 */
	public static List messages;
	public static List events;
	public static boolean debugMode;
	public static int maxRetries;
	public static int tileSize;
	public static int gridSize;
	public static boolean finished;
	public static boolean greeted;
	public static Entry cursorItem;
	public static boolean closing;
	/**
	 * Indexed 0 to 57 once initConstants has run; it is null before that and again after clears,
	 * so a read in either window throws NullPointerException.
	 */
	private static int[] constants;

	// Fills the table of integer constants that the rest of the class reads.
	private static void initConstants() {
		// A fresh array is made on each call, so calling again replaces the table rather than
		// editing it, and anyone still holding the old array keeps the old values.
		constants = new int[58];
		// Traced: 0xac ^ 0xab is 7 and 0x4b ^ 0x4c is also 7, so 7 & ~7 leaves 0 in slot 0.
		constants[0] = (0xac ^ 0xab) & ~(0x4b ^ 0x4c);
		// A one-space literal has length 1 and a three-space literal has length 3; every length()
		// call in this method reduces to one of those two.
		constants[1] = " ".length();
		// 0x1c ^ 5 is 25, and shifting left by 3 gives 200.
		constants[2] = (0x1c ^ 5) << "   ".length();
		constants[3] = -" ".length();
		constants[4] = (0x62 ^ 0x6d) << " ".length();
		constants[5] = " ".length() << "   ".length();
		// Shift binds tighter than XOR, so this reads as 0xdb ^ 0xbc ^ (3 << 5), which is 103 ^
		// 96, giving 7.
		constants[6] = 0xdb ^ 0xbc ^ "   ".length() << (0x48 ^ 0x4d);
		constants[7] = (0x48 ^ 0x59) << " ".length() ^ (0xa5 ^ 0x82);
		constants[8] = " ".length() << " ".length();
		constants[9] = "   ".length();
		constants[10] = " ".length() << (" ".length() << " ".length());
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0x83 ^ 0x8a;
		constants[13] = ((0x6a ^ 0x21) << " ".length() ^ 68 + 40 - 72 + 111) << " ".length();
		constants[14] = 22 + 65 - 66 + 164 ^ (0x17 ^ 0x4e) << " ".length();
		constants[15] = "   ".length() << (" ".length() << " ".length());
		constants[16] = ((0x3b ^ 0x3e) << "   ".length() & ~((0x7a ^ 0x7f) << "   ".length()) ^ (0x69 ^ 0x6c))
				<< (" ".length() << (" ".length() << " ".length()));
		// Addition binds tighter than shift, so the whole sum is computed first and only then
		// shifted left by 1 << (1 << 1), which is 4 places.
		constants[17] = 4882 + 3270 - 7148 + 5583
				+ (31 + 54 - 53 + 103 << (" ".length() << (" ".length() << " ".length()))) - (894 + 812 - 1617 + 1238)
				+ (887 + 1744 - 1218 + 542) << (" ".length() << (" ".length() << " ".length()));
		constants[18] = 11594 + 22798 - 15009 + 3546 + (570 + 759 - -185 + 33 << (" ".length() << " ".length()))
				- (302 + 749 - 425 + 689 << (" ".length() << (" ".length() << " ".length())))
				+ (5147 + 8419 - -10877 + 2456 << " ".length()) << (" ".length() << " ".length());
		// Subtracting a negative literal adds it, so this is a plain sum that comes to 408375.
		constants[19] = 47526 + 15337 - -107649 + 237863;
		constants[20] = 130508 + 197549 - 273420 + 167724 + (639 + 1331 - 1664 + 1683 << "   ".length())
				- -(4643 + 178314 - 144657 + 209951) + (23074 + 168676 - 74917 + 70462);
		constants[21] = 288207 + 74237 - 340949 + 361926 + (7210 + 5170 - 12140 + 41953 << " ".length())
				- -(338544 + 215002 - -22559 + 43422) + (16734 + 2073 - 2320 + 7980);
		constants[22] = 2673 + 6215 - -2012 + 5169 << (0x61 ^ 0x66);
		constants[23] = 494449 + 669136 - 837814 + 1679640 << " ".length();
		constants[24] = 2923794 + 1545508 - 1169606 + 2515509 + (3236712 + 272964 - 3490675 + 3653072)
				- (420389 + 108453 - 433895 + 415448 << "   ".length()) + (323328 + 436203 - 635216 + 1891588);
		// Every running total here stays well below Integer.MAX_VALUE, so the int arithmetic does
		// not wrap and the result is 12243035.
		constants[25] = 10071166 + 11972821 - 15078146 + 5277194;
		constants[26] = 302 + 30 - -6 + 25 + (66 + 2 - -55 + 254) - (612 + 609 - 737 + 197)
				+ ((0xd6 ^ 0xb5) << (" ".length() << " ".length()));
		constants[27] = (0x2d ^ 0x14) << "   ".length();
		constants[28] = 339 + 191 - 200 + 127;
		constants[29] = "   ".length() << "   ".length();
		constants[30] = (0x39 ^ 0x30) << " ".length();
		constants[31] = (0x8e ^ 0x97) << " ".length();
		constants[32] = (12 + 103 - 71 + 113 ^ (0x40 ^ 0xd) << " ".length()) << " ".length();
		constants[33] = (0x47 ^ 0x5e) << (" ".length() << " ".length());
		constants[34] = 0x1d ^ 0xc;
		constants[35] = (0x9c ^ 0xb1) << (" ".length() << " ".length()) ^ 78 + 1 - -25 + 57;
		constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = ((0xae ^ 0xbd) << (" ".length() << (" ".length() << " ".length()))) + (139 + 155 - 217 + 132)
				- (288 + 10 - 150 + 207) + (319 + 266 - 87 + 39) << (" ".length() << (" ".length() << " ".length()));
		constants[38] = 109 + 52 - 102 + 82 + ((0xad ^ 0xa4) << (" ".length() << " ".length())) - (0x37 ^ 0x54)
				+ (79 + 1 - 24 + 123);
		constants[39] = (0x3b ^ 0x3e) << "   ".length();
		constants[40] = (0x27 ^ 0x28) << (" ".length() << " ".length());
		constants[41] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[42] = (0x9a ^ 0x81) << (" ".length() << " ".length()) ^ (0xdd ^ 0x88);
		// The inner shift runs before the XOR: (0x12 ^ 0x1f) << 3 is 104, 0x12 ^ 0x7f is 109, and
		// 109 ^ 104 is 5, so the slot holds 1 << 5, which is 32.
		constants[43] = " ".length() << (0x12 ^ 0x7f ^ (0x12 ^ 0x1f) << "   ".length());
		constants[44] = 52 + 10 - -66 + 29;
		constants[45] = 651 + 246 - 166 + 510;
		constants[46] = (0x4a ^ 0x33) + ((0xb0 ^ 0xbd) << "   ".length()) - ((0xa0 ^ 0xb9) << "   ".length())
				+ ((0xb4 ^ 0xad) << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
		// The additions finish before the XOR: 83 << 1 is 166, the sum is 189, and 166 ^ 189 gives
		// 27.
		constants[47] = (0x55 ^ 6) << " ".length() ^ 82 + 24 - -43 + 40;
		constants[48] = (0x7a ^ 0x73) << "   ".length();
		constants[49] = ((0xca ^ 0xc5) << " ".length() ^ (0x5b ^ 0x4e)) << " ".length();
		constants[50] = ((0x11 ^ 0x38) << (" ".length() << " ".length()) ^ 145 + 109 - 214 + 143) << " ".length();
		constants[51] = " ".length() << "   ".length() ^ (0x4c ^ 0x6f);
		constants[52] = 19 + 142 - 80 + 70 ^ (0x1a ^ 0x43) << " ".length();
		constants[53] = 1 ^ 0x22;
		constants[54] = 9 ^ 4;
		constants[55] = (0xc0 ^ 0xbb ^ (0x4e ^ 0x75) << " ".length()) << " ".length();
		constants[56] = 0x64 ^ 0x77;
		constants[57] = (0x5d ^ 0x50) + (2074 + 361 - -319 + 247) - (63 + 40 - -354 + 964)
				+ (428 + 431 - 501 + 77 << (" ".length() << " ".length())) << " ".length();
	}

	private static boolean isEqual(int left, int right) {
		return left == right;
	}

	private static boolean isGreaterOrEqual(int left, int right) {
		return left >= right;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static boolean isLessOrEqual(int left, int right) {
		return left <= right;
	}

	private static boolean isGreater(int left, int right) {
		return left > right;
	}

	/**
	 * Compares references with != rather than equals(), so two distinct objects with equal
	 * contents still count as not the same.
	 */
	private static boolean isNotSame(Object left, Object right) {
		return left != right;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	/**
	 * Reference identity only; two null arguments count as the same.
	 */
	private static boolean isSame(Object left, Object right) {
		return left == right;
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

	/**
	 * Zero counts as non-negative here and also as non-positive in isNonPositive, so the two
	 * helpers overlap at zero.
	 */
	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isNonPositive(int value) {
		return value <= 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isNotEqual(int left, int right) {
		return left != right;
	}

	// The following all return -1, 0 or 1 as the first value is less than, equal to or greater than the second.
	private static int compareLong(long left, long right) {
		// Uses direct comparisons instead of subtraction, so extreme pairs such as Long.MIN_VALUE
		// against Long.MAX_VALUE still give -1 rather than an overflowed sign.
		return left < right ? -1 : left == right ? 0 : 1;
	}

	/**
	 * Same body as compareLong; this and the five methods after it give identical results for any
	 * pair and can be swapped for one another.
	 */
	private static int compareLongs(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	private static int compareLongValues(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	private static int compareLongPair(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	private static int compareLongArgs(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	private static int compareLongOperands(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	private static int compareLongNumbers(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	// Resets every static field to its default value.
	public static void clears() {
		instance = null;
		pending = false;
		// Only the reference is dropped; nothing here interrupts or joins the thread it pointed
		// to.
		workerThread = null;
		client = null;
		session = null;
		loader = null;
		ready = false;
		counts = null;
		count = 0;
		currentName = null;
		lastCheckMillis = 0L;
		nameList = null;
		debug = false;
		counter = 0;
		historyX = null;
		historyY = null;
		pendingCount = 0;
		savedY = 0;
		height = 0;
		lastPurge = 0L;
		focusedItem = null;
		active = false;
		enabled = false;
		dirty = false;
		ready2 = false;
		cacheVersion = 0;
		maxWidth = 0;
		active2 = false;
		lastMinuteTime = 0L;
		attackIds = null;
		interactIds = null;
		sampleCount = 0;
		totalBytes = 0L;
		flushing = false;
		clock = null;
		deadline = 0L;
		beepOn = false;
		beepLevel = 0;
		started = false;
		sound = false;
		inputQueue = null;
		entries = null;
		backlight = false;
		autoSave = false;
		lastCount = 0;
		repeat = false;
		bytesRead = 0L;
		bytesWritten = 0L;
		menu = null;
		dispatcher = null;
		list = null;
		initialized = false;
		sidebar = null;
		codec = null;
		footer = null;
		keyboard = null;
		info = null;
		calendarView = null;
		lastHour = 0;
		netEnabled = false;
		logoutList = null;
		help = null;
		messages = null;
		events = null;
		debugMode = false;
		maxRetries = 0;
		tileSize = 0;
		gridSize = 0;
		finished = false;
		greeted = false;
		cursorItem = null;
		closing = false;
		// After this the table is gone, so initConstants must run again before anything reads
		// constants.
		constants = null;
	}

	/**
	 * Never returns normally; the RuntimeException return type only lets a caller write throw
	 * rethrow$(e) so the compiler sees that path end, while a checked exception passes through
	 * without being declared.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so no ClassCastException occurs and the original
		// object propagates unchanged; a null argument makes the throw raise NullPointerException
		// instead.
		throw (T) thrown;
	}
}
