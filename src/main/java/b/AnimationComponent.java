/*
 * Holds the class's shared static state, a set of one-line comparison and null-check helpers, a
 * reset that clears that state, and a helper that throws any throwable unchecked. Nothing here is
 * per-instance; every member is static.
 */
package b;

public final class AnimationComponent extends BaseComponent {

   public static Definition[] definitions;
   public static Config config2;
   public static Handler handler;
   private static Sprite childSprite;
   private static long lastTick;
   private static byte[][] frameTableA;
   private static byte[][] frameTableB;
   private static byte[][] frameTableC;
   public static boolean debugMode;
   public static boolean closed;
   public static Handler fallback;
   public static boolean dirty;
   private static int[] constants37;


   /**
    * Each helper below wraps one primitive comparison or null test and returns its boolean result
    * unchanged.
    */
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
    * Compares references with != rather than equals, so two equal but distinct objects count as
    * not the same.
    */
   private static boolean isNotSame(Object left, Object right) {
      return left != right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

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

   /**
    * Gives -1, 0 or 1: for example, (3, 5) gives -1, (5, 5) gives 0 and (7, 5) gives 1.
    */
   private static int compareLongs(long left, long right) {
      return left < right?-1:(left == right?0:1);
   }

   /**
    * Produces the same result as compareLongs for every input.
    */
   private static int compareLongValues(long left, long right) {
      return left < right?-1:(left == right?0:1);
   }

   // Resets all static state of this class.
   public static void clears() {
      // Each field goes back to its Java default (null, 0L or false), so the order of these
      // assignments does not matter.
      definitions = null;
      config2 = null;
      handler = null;
      childSprite = null;
      lastTick = 0L;
      frameTableA = null;
      frameTableB = null;
      frameTableC = null;
      debugMode = false;
      closed = false;
      fallback = null;
      dirty = false;
      constants37 = null;
   }

   // Throws any throwable without having to declare checked exceptions.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so no ClassCastException occurs and the original throwable keeps
      // its own type; the RuntimeException return type lets callers write "throw rethrow(e)" to
      // end a path.
      throw (T) thrown;
   }
}
