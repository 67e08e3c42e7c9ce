package game;

/**
 * The bot's item options (the first commit has no file for it; the upgrade task and the
 * controller call it): for the option in use (current), whether an item is still to be used for
 * it (enabled) and whether it is in force (ready). Using the item puts it in force; resume() asks
 * for the item again on the next run.
 */
public final class Options {
    public static int current;
    private static boolean[] enabled;
    private static boolean[] ready;

    static {
        cinitclone();
    }

    public static void cinitclone() {
        current = 0;
        enabled = new boolean[8];
        ready = new boolean[] {true, true, true, true, true, true, true, true};
    }

    public static boolean isEnabled(int option) {
        return enabled[option];
    }

    public static boolean isReady(int option) {
        return ready[option];
    }

    // The item was used: nothing more to use, the option is in force.
    public static void reset() {
        enabled[current] = false;
        ready[current] = true;
    }

    public static void resume() {
        enabled[current] = true;
    }
}
