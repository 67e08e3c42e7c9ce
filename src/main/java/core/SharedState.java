/*
 * Holds mutable static state (element and node references, a cached view, byte-array groups, a
 * long stamp, int constants and three boolean flags) next to small comparison helpers. Nothing
 * shown ties the fields together; clears() puts every one of the thirteen fields back to null,
 * false or zero.
 */
package core;

public final class SharedState extends StateBase
{
    /**
     * Public and mutable, so any caller can replace these references; clears() sets them back to
     * null.
     */
    public static Element[] elements;
    public static Component component;
    public static Node primaryNode;
    private static View cachedView;
    private static long stamp;
    private static byte[][] chunks;
    private static byte[][] blocks;
    private static byte[][] segments;
    public static boolean initialized;
    public static boolean active;
    public static Node secondaryNode;
    public static boolean finished;
    private static int[] constants;

    /**
     * Each helper from here to intNotEquals wraps one primitive or reference comparison and
     * returns its result unchanged.
     */
    private static boolean intEquals(int a, int b)
    {
        return a == b;
    }

    private static boolean intAtLeast(int a, int b)
    {
        return a >= b;
    }

    private static boolean intLess(int a, int b)
    {
        return a < b;
    }

    private static boolean intAtMost(int a, int b)
    {
        return a <= b;
    }

    private static boolean intGreater(int a, int b)
    {
        return a > b;
    }

    private static boolean refNotEquals(Object a, Object b)
    {
        return a != b;
    }

    private static boolean isNotNull(Object a)
    {
        return a != null;
    }

    private static boolean refEquals(Object a, Object b)
    {
        return a == b;
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    private static boolean isZero(int a)
    {
        return a == 0;
    }

    private static boolean isNonNegative(int a)
    {
        return a >= 0;
    }

    private static boolean isNegative(int a)
    {
        return a < 0;
    }

    private static boolean isNonPositive(int a)
    {
        return a <= 0;
    }

    private static boolean isPositive(int a)
    {
        return a > 0;
    }

    private static boolean intNotEquals(int a, int b)
    {
        return a != b;
    }

    /**
     * Yields -1, 0 or 1 rather than a difference, so no subtraction can overflow; for example,
     * compareLongs(3, 7) gives -1 and compareLongs(7, 7) gives 0.
     */
    private static int compareLongs(long a, long b)
    {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Same body as compareLongs, so both give identical results for the same pair.
     */
    private static int compareLongPair(long a, long b)
    {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    // Resets all static state of this class to its defaults.
    public static void clears()
    {
        elements = null;
        component = null;
        primaryNode = null;
        cachedView = null;
        stamp = 0L;
        chunks = null;
        blocks = null;
        segments = null;
        initialized = false;
        active = false;
        secondaryNode = null;
        finished = false;
        constants = null;
    }

    // Throws the given throwable without requiring it to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable a) throws T
    {
        // The cast to T is erased at runtime, so the throwable propagates unchanged; the return
        // never happens, which lets callers write throw sneakyThrow(e).
        throw (T) a;
    }
}
