/*
 * Holds panel state in static fields that every caller shares, along with small int and reference
 * comparison helpers and a reset. clears sets each of these fields back to null, zero or false, so
 * code that reads them afterwards must handle those defaults.
 */
package ui;

public final class AttachmentPanel extends Widget {
	public static Cell[] cells;
	public static Layout attachmentLayout;
	public static Block attachmentListener;
	private static Attachment tempAttachment;
	private static long templateTimeout;
	private static byte[][] cachedImage;
	private static byte[][] cachedImage2;
	private static byte[][] cachedImage3;
	public static boolean maximized;
	public static boolean active;
	public static Block attachmentBlock;
	public static boolean dropTarget;
	private static int[] attachmentCount;

	/**
	 * Each helper below wraps one primitive comparison or reference test. The object versions test
	 * identity with == and not equals.
	 */
	private static boolean intEquals(int i, int i1) {
	   return i == i1;
	}

	private static boolean intAtLeast(int i, int i1) {
	   return i >= i1;
	}

	private static boolean intBelow(int i, int i1) {
	   return i < i1;
	}

	private static boolean intAtMost(int i, int i1) {
	   return i <= i1;
	}

	private static boolean intAbove(int i, int i1) {
	   return i > i1;
	}

	private static boolean notSameObject(Object o, Object o1) {
	   return o != o1;
	}

	private static boolean notNull(Object o) {
	   return o != null;
	}

	private static boolean sameObject(Object o, Object o1) {
	   return o == o1;
	}

	private static boolean isNull(Object o) {
	   return o == null;
	}

	private static boolean nonZero(int i) {
	   return i != 0;
	}

	private static boolean isZero(int i) {
	   return i == 0;
	}

	private static boolean nonNegative(int i) {
	   return i >= 0;
	}

	private static boolean negative(int i) {
	   return i < 0;
	}

	private static boolean nonPositive(int i) {
	   return i <= 0;
	}

	private static boolean positive(int i) {
	   return i > 0;
	}

	private static boolean intNotEquals(int i, int i1) {
	   return i != i1;
	}

	/**
	 * Returns -1, 0 or 1 by comparing rather than subtracting. For example, Long.MIN_VALUE against
	 * 1 gives -1, where a subtraction would overflow.
	 */
	private static int compareLongs(long l, long l1) {
	   return l < l1 ? -1 : l == l1 ? 0 : 1;
	}

	/**
	 * Gives the same result as compareLongs for every pair of values.
	 */
	private static int compareLongValues(long l, long l1) {
	   return l < l1 ? -1 : l == l1 ? 0 : 1;
	}

	public static void clears() {
	   cells = null;
	   attachmentLayout = null;
	   attachmentListener = null;
	   tempAttachment = null;
	   templateTimeout = 0L;
	   cachedImage = null;
	   cachedImage2 = null;
	   cachedImage3 = null;
	   maximized = false;
	   active = false;
	   attachmentBlock = null;
	   dropTarget = false;
	   attachmentCount = null;
	}

	// Throws any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
	   // The cast to T is unchecked and erased at runtime, so the given throwable propagates
	   // unchanged. The RuntimeException return type is never produced; it only lets callers write
	   // throw rethrow$(e).
	   throw (T) thrown;
	}
}
